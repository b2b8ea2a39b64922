/*
 * Turns JSON response strings into blog model objects with Gson: one method maps a single object,
 * and two map a JSON array into a growable ArrayList. Each call creates its own Gson instance, so
 * the methods share no state and can be called in any order.
 */
package com.valrilio.goa.blogs.parser;

import com.google.gson.Gson;
import com.valrilio.goa.blogs.setters.SetterBlogDetails;
import com.valrilio.goa.blogs.setters.SetterBlogDetailsObject;
import com.valrilio.goa.blogs.setters.SetterCategoriesBlog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserBlog {

    public static SetterBlogDetails getBlogDetails(String response) {
        Gson gson = new Gson();
        // Gson fills the model's fields by matching them to the JSON keys through reflection.
        return gson.fromJson(response, SetterBlogDetails.class);
    }

    public static ArrayList<SetterBlogDetailsObject> getBlogDetailList(String response) {
        Gson gson = new Gson();
        // The response must be a top-level JSON array, because it is read as an array type.
        SetterBlogDetailsObject[] detailsObjects = gson.fromJson(response, SetterBlogDetailsObject[].class);

        // Arrays.asList gives a fixed-size view of the array. Its contents are copied into a new
        // ArrayList so callers can add to or remove from the result.
        List<SetterBlogDetailsObject> listBlogDetails = Arrays.asList(detailsObjects);
        ArrayList<SetterBlogDetailsObject> alBlogDetails = new ArrayList<SetterBlogDetailsObject>();
        alBlogDetails.addAll(listBlogDetails);
        return alBlogDetails;
    }

    public static ArrayList<SetterCategoriesBlog> getBlogCategories(String response){
        Gson gson = new Gson();

        // Same array-to-ArrayList pattern as the blog detail list, applied to category objects.
        SetterCategoriesBlog[] categoriesBlogs = gson.fromJson(response, SetterCategoriesBlog[].class);
        List<SetterCategoriesBlog> categoriesBlogList = Arrays.asList(categoriesBlogs);
        ArrayList<SetterCategoriesBlog> alBlogCategories = new ArrayList<SetterCategoriesBlog>();
        alBlogCategories.addAll(categoriesBlogList);
        return alBlogCategories;

    }
}
