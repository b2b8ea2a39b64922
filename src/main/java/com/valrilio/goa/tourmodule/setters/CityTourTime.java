/*
 * Carries the schedule details of a city tour, with Gson mapping the JSON keys srno, CityTourID,
 * Duration, DeparturePoint, DepartureTime, ReportingTime, TourLanguage and Meals onto fields.
 * Every value, times and durations included, stays a String exactly as received, and nothing here
 * parses or checks it. A key missing from the payload leaves its field null.
 */
package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityTourTime {

    @SerializedName("srno")
    @Expose
    private String srno;

    /**
     * The key is spelled CityTourID here, while CityTourImage reads CityTourId; Gson matches keys
     * by exact case, so a payload sending the other spelling leaves this field null.
     */
    @SerializedName("CityTourID")
    @Expose
    private String CityTourID;

    @SerializedName("Duration")
    @Expose
    private String Duration;

    @SerializedName("DeparturePoint")
    @Expose
    private String DeparturePoint;

    /**
     * DepartureTime and ReportingTime are separate raw strings, so any format or ordering between
     * them is left to the caller.
     */
    @SerializedName("DepartureTime")
    @Expose
    private String DepartureTime;

    @SerializedName("ReportingTime")
    @Expose
    private String ReportingTime;

    @SerializedName("TourLanguage")
    @Expose
    private String TourLanguage;

    @SerializedName("Meals")
    @Expose
    private String Meals;

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(String cityTourID) {
        CityTourID = cityTourID;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getDeparturePoint() {
        return DeparturePoint;
    }

    public void setDeparturePoint(String departurePoint) {
        DeparturePoint = departurePoint;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public String getReportingTime() {
        return ReportingTime;
    }

    public void setReportingTime(String reportingTime) {
        ReportingTime = reportingTime;
    }

    public String getTourLanguage() {
        return TourLanguage;
    }

    public void setTourLanguage(String tourLanguage) {
        TourLanguage = tourLanguage;
    }

    public String getMeals() {
        return Meals;
    }

    public void setMeals(String meals) {
        Meals = meals;
    }
}
