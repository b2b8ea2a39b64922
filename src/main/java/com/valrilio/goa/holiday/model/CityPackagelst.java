/*
 * Holds one city's id, name, image path and owning country id, set and read through plain
 * accessors with no checks or defaults.
 */
package com.valrilio.goa.holiday.model;

public class CityPackagelst {
    /**
     * CityId and CountryId are boxed Integers, so they read as null until set, and unboxing them
     * then throws.
     */
    private Integer CityId;
    private String CityName, ImagePath;
    private Integer CountryId;

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        this.ImagePath = imagePath;
    }

    public Integer getCityId() {
        return CityId;
    }

    public void setCityId(Integer cityId) {
        CityId = cityId;
    }

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer countryId) {
        CountryId = countryId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }
}
