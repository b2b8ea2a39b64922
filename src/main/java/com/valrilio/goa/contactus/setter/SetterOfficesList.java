package com.valrilio.goa.contactus.setter;

/**
 * One office of the office list. Gson maps the capitalised field names to the JSON keys; the
 * coordinates come as text and MapActivity parses them.
 */
public class SetterOfficesList {

    private String OfficeName;
    private String OfficeAddress;
    private String OfficeType;
    private String LandLineNumber;
    private String FaxNumber;
    private String EmailId;
    private String Latitude;
    private String Longitude;

    public String getOfficeName() {
        return OfficeName;
    }

    public String getOfficeAddress() {
        return OfficeAddress;
    }

    public String getOfficeType() {
        return OfficeType;
    }

    public String getLandLineNumber() {
        return LandLineNumber;
    }

    public String getFaxNumber() {
        return FaxNumber;
    }

    public String getEmailId() {
        return EmailId;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }
}
