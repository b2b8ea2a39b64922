/*
 * Holds one visa country entry (id, name, image path and description) as a plain bean with one
 * getter and setter per field.
 */
package com.valrilio.goa.visamodule.visaobject;

public class LstVisaCountry {
    /**
     * CountryId is a boxed Integer, so an unset id reads as null and unboxing it throws
     * NullPointerException.
     */
    private Integer CountryId;
    private String CountryName;
    private String ImagePath;
    private String Description;

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer countryId) {
        CountryId = countryId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
