package com.valrilio.goa.faq.setter;

/**
 * One FAQ category as GetFAQCategory returns it: its name and the text of its questions and
 * answers ("Question? Answer. Next question? Answer."), which ActivityFaqDetailList splits.
 * Gson maps the capitalised field names to the JSON keys.
 */
public class SetterFaq {

    private String FAQCategory;
    private String FAQDetail;

    public String getFAQCategory() {
        return FAQCategory;
    }

    public String getFAQDetail() {
        return FAQDetail;
    }
}
