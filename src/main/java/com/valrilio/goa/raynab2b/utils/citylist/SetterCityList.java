/*
 * Data holder for one city that Gson fills from JSON; a default Gson instance matches JSON keys to
 * these exact field names, capitals included.
 */
package com.valrilio.goa.raynab2b.utils.citylist;

public class SetterCityList {
    private String CityName;
    private int Cityid;

    public int getCityid() {
        return Cityid;
    }

    public void setCityid(int cityid) {
        Cityid = cityid;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }
}
