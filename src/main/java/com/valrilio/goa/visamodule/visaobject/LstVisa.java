/*
 * Describes one visa offer: its ids, type, country, link and image, plus the rate and review
 * lists, an average rating and a description object. All of these sit in fields behind plain
 * accessors.
 */
package com.valrilio.goa.visamodule.visaobject;

import com.valrilio.goa.visamodule.visasetter.VisaAllDescription;

import java.util.ArrayList;
import java.util.List;

public class LstVisa {
    private Integer VisaId;
    private String VisaType;
    private Integer CountryId;
    /**
     * Typed Object rather than String, so it accepts any value; callers must cast it or call
     * toString before using it as text.
     */
    private Object CountryName;
    private String URL;
    private String ImagePath;
    /**
     * Both lists start empty, so their getters never return null unless a setter is passed null.
     * The getters hand back the live list, so adding to it changes this object.
     */
    private List<VisaRate> VisaRates = new ArrayList<>();
    private List<VisaReview> VisaReview = new ArrayList<>();
    private Integer AverageRating;
    private VisaAllDescription visaAllDescription;

    public VisaAllDescription getVisaAllDescription() {
        return visaAllDescription;
    }

    public void setVisaAllDescription(VisaAllDescription visaAllDescription) {
        this.visaAllDescription = visaAllDescription;
    }

    public List<VisaRate> getVisaRates() {
        return VisaRates;
    }

    /**
     * Keeps the passed list reference instead of copying it, so later changes to that list show
     * through here.
     */
    public void setVisaRates(List<VisaRate> visaRates) {
        VisaRates = visaRates;
    }

    public List<VisaReview> getVisaReview() {
        return VisaReview;
    }

    public void setVisaReview(List<VisaReview> visaReview) {
        VisaReview = visaReview;
    }

    public Integer getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(Integer averageRating) {
        AverageRating = averageRating;
    }

    public Integer getVisaId() {
        return VisaId;
    }

    public void setVisaId(Integer visaId) {
        VisaId = visaId;
    }

    public String getVisaType() {
        return VisaType;
    }

    public void setVisaType(String visaType) {
        VisaType = visaType;
    }

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer countryId) {
        CountryId = countryId;
    }

    public Object getCountryName() {
        return CountryName;
    }

    public void setCountryName(Object countryName) {
        CountryName = countryName;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String url) {
        URL = url;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
