package com.valrilio.goa.blogs.setters;

/**
 * One entry of the blog index's "catagories" array: the category name and how many posts it has.
 * Gson maps the field names to the JSON keys.
 */
public class SetterCategoriesBlog {

    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
