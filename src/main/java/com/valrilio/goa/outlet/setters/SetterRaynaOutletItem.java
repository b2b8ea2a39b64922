package com.valrilio.goa.outlet.setters;

/**
 * One outlet of the outlet list. Gson maps the capitalised field names to the JSON keys; the
 * coordinates come as text. The two distance fields are filled on the device: the distance
 * service's text ("2.3 mi") and the number read from it for sorting.
 */
public class SetterRaynaOutletItem {

    private String HotelOutlets;
    private String HotelAddress;
    private String ContactAgent;
    private String Landline;
    private String MobileNumber;
    private String EmailID;
    private String Lattitude;
    private String Longitude;

    private transient String distance;
    private transient Double distanceInDigit;

    public String getHotelOutlets() {
        return HotelOutlets;
    }

    public String getHotelAddress() {
        return HotelAddress;
    }

    public String getContactAgent() {
        return ContactAgent;
    }

    public String getLandline() {
        return Landline;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getEmailID() {
        return EmailID;
    }

    public String getLattitude() {
        return Lattitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Double getDistanceInDigit() {
        return distanceInDigit;
    }

    public void setDistanceInDigit(double distanceInDigit) {
        this.distanceInDigit = distanceInDigit;
    }
}
