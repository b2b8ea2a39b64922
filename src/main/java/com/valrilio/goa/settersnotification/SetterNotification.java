/*
 * Holds a push message's display text, its picture link and the ids that say what it opens, with
 * getters only. NotificationType is an int that is zero when absent, while every id is a string
 * that stays null when absent, so code choosing a target should check both.
 */
package com.valrilio.goa.settersnotification;

/**
 * A push message as PushNotificationService shows it: title, sub-title, picture, and what it opens.
 */
public class SetterNotification {

    private String Title;
    private String SubTitel;
    private int NotificationType;
    private String Cityid;
    private String CountryId;
    private String TourId;
    private String ComboId;
    private String TourName;
    private String CountryName;
    private String ImagUrl;

    public String getTitle() {
        return Title;
    }

    public String getSubTitel() {
        return SubTitel;
    }

    public int getNotificationType() {
        return NotificationType;
    }

    public String getCityid() {
        return Cityid;
    }

    public String getCountryId() {
        return CountryId;
    }

    public String getTourId() {
        return TourId;
    }

    public String getComboId() {
        return ComboId;
    }

    public String getTourName() {
        return TourName;
    }

    public String getCountryName() {
        return CountryName;
    }

    public String getImagUrl() {
        return ImagUrl;
    }
}
