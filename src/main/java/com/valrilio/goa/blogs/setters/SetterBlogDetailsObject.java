package com.valrilio.goa.blogs.setters;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a category's "posts" array: the post id, its title and its picture.
 */
public class SetterBlogDetailsObject {

    @SerializedName("ID")
    private String ID;
    @SerializedName("post_title")
    private String postTitle;
    @SerializedName("image")
    private String image;

    public String getID() {
        return ID;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getImage() {
        return image;
    }
}
