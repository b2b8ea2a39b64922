package com.valrilio.goa.blogs.setters;

import com.google.gson.annotations.SerializedName;

/**
 * A single post as the blog's single-post call returns it: title, picture and text.
 */
public class SetterBlogDetails {

    @SerializedName("post_title")
    private String postTitle;
    @SerializedName("image")
    private String image;
    @SerializedName("post_content")
    private String cotent;

    public String getPostTitle() {
        return postTitle;
    }

    public String getImage() {
        return image;
    }

    public String getCotent() {
        return cotent;
    }
}
