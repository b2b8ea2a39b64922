package com.valrilio.goa.blogs;

import com.valrilio.goa.blogs.setters.SetterBlogDetailsObject;
import com.valrilio.goa.blogs.setters.SetterCategoriesBlog;

/**
 * Carries the chosen blog category and post from one blog screen to the next, in place of
 * Intent extras. One instance for the process.
 */
public class ModelBlog {

    private static ModelBlog modelBlog;
    private SetterCategoriesBlog setterCategoriesBlog;
    private SetterBlogDetailsObject setterBlogDetailsObject;

    private ModelBlog() {
    }

    public static ModelBlog getInstance() {
        if (modelBlog == null) {
            modelBlog = new ModelBlog();
        }
        return modelBlog;
    }

    public SetterCategoriesBlog getSetterCategoriesBlog() {
        return setterCategoriesBlog;
    }

    public void setSetterCategoriesBlog(SetterCategoriesBlog setterCategoriesBlog) {
        this.setterCategoriesBlog = setterCategoriesBlog;
    }

    public SetterBlogDetailsObject getSetterBlogDetailsObject() {
        return setterBlogDetailsObject;
    }

    public void setSetterBlogDetailsObject(SetterBlogDetailsObject setterBlogDetailsObject) {
        this.setterBlogDetailsObject = setterBlogDetailsObject;
    }
}
