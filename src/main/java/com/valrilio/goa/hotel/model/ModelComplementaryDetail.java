/*
 * Holds one eagerly created, shared list of complementary details, which starts null;
 * setComplementaryDetails replaces the list by reference, while addMoreComplementaryDetails
 * creates it if needed and appends, keeping duplicates.
 */
package com.valrilio.goa.hotel.model;

import com.valrilio.goa.hotel.setters.ComplementaryDetail;

import java.util.ArrayList;

public class ModelComplementaryDetail {
    private static ModelComplementaryDetail ourInstance = new ModelComplementaryDetail();
    private ArrayList<ComplementaryDetail> complementaryDetails;

    private ModelComplementaryDetail() {
    }

    public static ModelComplementaryDetail getInstance() {
        return ourInstance;
    }

    public ArrayList<ComplementaryDetail> getComplementaryDetails() {
        return complementaryDetails;
    }

    public void setComplementaryDetails(ArrayList<ComplementaryDetail> complementaryDetails) {
        this.complementaryDetails = complementaryDetails;
    }

    public void addMoreComplementaryDetails(ArrayList<ComplementaryDetail> arrayList) {
        // Creating the list here lets the first append work before any set call; a null argument
        // still fails inside addAll.
        if (complementaryDetails == null) {
            complementaryDetails = new ArrayList<>();
        }
        complementaryDetails.addAll(arrayList);
    }
}
