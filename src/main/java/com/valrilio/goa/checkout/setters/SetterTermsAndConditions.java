/*
 * Holds one terms-and-conditions entry, made of an id, a title and a description, behind plain
 * getter and setter pairs.
 */
package com.valrilio.goa.checkout.setters;

public class SetterTermsAndConditions {
    /**
     * Gson fills these fields by their exact names, so renaming one changes which JSON key it
     * reads.
     */
    Integer Id ;
    String TermsAndConditionDescription ;
    String TermsAndConditionTittle;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getTermsAndConditionDescription() {
        return TermsAndConditionDescription;
    }

    public void setTermsAndConditionDescription(String termsAndConditionDescription) {
        TermsAndConditionDescription = termsAndConditionDescription;
    }

    public String getTermsAndConditionTittle() {
        return TermsAndConditionTittle;
    }

    public void setTermsAndConditionTittle(String termsAndConditionTittle) {
        TermsAndConditionTittle = termsAndConditionTittle;
    }
}
