/*
 * Holds one process-wide flag, created on first getInstance, telling whether the next picked file
 * counts as a passport; createListData reads it when a pick returns.
 */
package com.valrilio.goa.visamodule.visauploaddocument;

public class ModelSelectedDocument {
    public boolean isPassport;
    private static ModelSelectedDocument modelSelectedDocument;

    private ModelSelectedDocument() {
    }

    public static ModelSelectedDocument getInstance(){
        if(modelSelectedDocument == null){
            modelSelectedDocument = new ModelSelectedDocument();
        }
        return modelSelectedDocument;
    }

    public boolean isPassport() {
        return isPassport;
    }

    public void setPassport(boolean passport) {
        isPassport = passport;
    }
}
