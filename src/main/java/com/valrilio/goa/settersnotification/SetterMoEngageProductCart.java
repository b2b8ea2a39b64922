/*
 * Holds one cart product's name, service type and travel date for a purchase record. It has
 * setters only, so its values are read by serialising the whole object rather than through
 * getters.
 */
package com.valrilio.goa.settersnotification;

/**
 * One product of a tracked purchase (see SetterMoEnginTrack.setListProductCart).
 */
public class SetterMoEngageProductCart {

    private String Productname;
    private String ServiceType;
    private String TravelDate;

    public void setProductname(String productname) {
        Productname = productname;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public void setTravelDate(String travelDate) {
        TravelDate = travelDate;
    }
}
