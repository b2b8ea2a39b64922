/*
 * Holds the gettourdetails reply exactly as Gson fills it. Setters let a caller replace the
 * option, transfer, image and review lists after narrowing them. The main details and the infant
 * capacity have no setter.
 */
package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the gettourdetails response: flat lists of option rows, transfer rows, images,
 * reviews and one main detail per city tour. TourDetailFilter narrows the lists to the main
 * details' tours.
 */
public class SetterTourDetailv2 {

    /**
     * Every list starts empty, so a reply without a key gives an empty list instead of null. A key
     * sent as JSON null still sets the field to null.
     */
    @SerializedName("Detail")
    @Expose
    private List<Detail> Detail = new ArrayList<>();

    /**
     * Transfer rows. ActivityTourDetail adds each row's adult selling price and final adult amount
     * when it works out the from-price.
     */
    @SerializedName("TourTransferDetail")
    @Expose
    private List<TourTransferDetail> TourTransferDetails = new ArrayList<>();

    @SerializedName("CityTourImage")
    @Expose
    private List<CityTourImage> CityTourImageList = new ArrayList<>();

    @SerializedName("CityTourReview")
    @Expose
    private List<TourReview> CityTourReview = new ArrayList<>();

    @SerializedName("TourMainDetail")
    @Expose
    private List<TourMainDetail> TourMainDetail = new ArrayList<>();

    /**
     * Kept as the text sent; only Gson sets it.
     */
    @SerializedName("InfantCapacity")
    @Expose
    private String InfantCapacity;

    public List<Detail> getDetail() {
        return Detail;
    }

    public void setDetail(List<Detail> detail) {
        Detail = detail;
    }

    public List<TourTransferDetail> getTourTransferDetails() {
        return TourTransferDetails;
    }

    public void setTourTransferDetails(List<TourTransferDetail> tourTransferDetails) {
        TourTransferDetails = tourTransferDetails;
    }

    public List<CityTourImage> getCityTourImageList() {
        return CityTourImageList;
    }

    public void setCityTourImageList(List<CityTourImage> cityTourImageList) {
        CityTourImageList = cityTourImageList;
    }

    public List<TourReview> getCityTourReview() {
        return CityTourReview;
    }

    public void setCityTourReview(List<TourReview> cityTourReview) {
        CityTourReview = cityTourReview;
    }

    /**
     * There is no setter, so this list only changes through Gson.
     */
    public List<TourMainDetail> getTourMainDetail() {
        return TourMainDetail;
    }

    public String getInfantCapacity() {
        return InfantCapacity;
    }
}
