/*
 * Mutable holder for one itinerary tour, keyed by an int ItenararyId, carrying tour, option,
 * transfer, image and location strings. Each field is exposed through a plain getter and setter.
 */
package com.valrilio.goa.holiday.model;

public class lsttour {

    int ItenararyId;
    String TourName;
    String TourOptionName;
    String TransferName;
    /**
     * TourImage and Location are plain Strings stored as given, with no format check, and stay
     * null until their setters run.
     */
    String TourImage;
    String Location;

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }

    public int getItenararyId() {
        return ItenararyId;
    }

    public void setItenararyId(int itenararyId) {
        ItenararyId = itenararyId;
    }

    public String getTourOptionName() {
        return TourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        TourOptionName = tourOptionName;
    }

    public String getTransferName() {
        return TransferName;
    }

    public void setTransferName(String transferName) {
        TransferName = transferName;
    }

    public String getTourImage() {
        return TourImage;
    }

    public void setTourImage(String tourImage) {
        TourImage = tourImage;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }
}
