package com.valrilio.goa.passengerdetail.model;

import com.valrilio.goa.passengerdetail.setters.SetterMainDetail;

/**
 * Hands the checkout item being filled in (AdapterCheckout) to the tour, visa and hotel traveller
 * screens, and the booking reference on screen to the visa document upload.
 */
public class ModelPassengerDetail {

    private static ModelPassengerDetail modelPassengerDetail;

    private SetterMainDetail currentMainDetail;
    private String currentReffrenceNumber;

    private ModelPassengerDetail() {
    }

    public static ModelPassengerDetail getInstance() {
        if (modelPassengerDetail == null) {
            modelPassengerDetail = new ModelPassengerDetail();
        }
        return modelPassengerDetail;
    }

    public SetterMainDetail getCurrentMainDetail() {
        return currentMainDetail;
    }

    public void setCurrentMainDetail(SetterMainDetail currentMainDetail) {
        this.currentMainDetail = currentMainDetail;
    }

    public String getCurrentReffrenceNumber() {
        return currentReffrenceNumber;
    }

    public void setCurrentReffrenceNumber(String currentReffrenceNumber) {
        this.currentReffrenceNumber = currentReffrenceNumber;
    }
}
