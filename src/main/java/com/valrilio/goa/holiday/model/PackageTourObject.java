/*
 * Aggregates the hotel, tour, visa, meal and cancellation parts of a holiday package in two
 * styles. The first group of lists (hotels, package hotels, hotel details, tours, package tours,
 * visa, two meal lists and tour details) are package-private, unannotated and start as empty
 * ArrayLists. The second group (tour and hotel cancellation policies and the Xml package, hotel,
 * tour, transfer and option detail lists) are private, carry Gson @SerializedName and @Expose, and
 * start as null. Getters in the second group therefore return null when nothing has set them or
 * the JSON lacked the key. If Gson is built with excludeFieldsWithoutExposeAnnotation, only the
 * second group is read or written.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.holiday.modelvoucher.lstTour;

import java.util.ArrayList;
import java.util.List;

public class PackageTourObject{

    List<lstHotel> lstHotel = new ArrayList<>();
    List<lstPackageHotels> lstPackageHotels=new ArrayList<>();
    List<lstPackageHotelDetail> lstPackageHotelDetail=new ArrayList<>();
    /**
     * lstTour is the only list here whose element type is imported from the modelvoucher package;
     * every other element type is resolved in this model package.
     */
    List<lstTour> lstTour=new ArrayList<>();
    List<lstPackageTour> lstPackageTour=new ArrayList<>();

    public List<com.valrilio.goa.holiday.modelvoucher.lstTour> getLstTour() {
        return lstTour;
    }

    public void setLstTour(List<com.valrilio.goa.holiday.modelvoucher.lstTour> lstTour) {
        this.lstTour = lstTour;
    }

    public List<com.valrilio.goa.holiday.model.lstPackageHotelDetail> getLstPackageHotelDetail() {
        return lstPackageHotelDetail;
    }

    public void setLstPackageHotelDetail(List<com.valrilio.goa.holiday.model.lstPackageHotelDetail> lstPackageHotelDetail) {
        this.lstPackageHotelDetail = lstPackageHotelDetail;
    }

    public List<com.valrilio.goa.holiday.model.lstPackageTour> getLstPackageTour() {
        return lstPackageTour;
    }

    public void setLstPackageTour(List<com.valrilio.goa.holiday.model.lstPackageTour> lstPackageTour) {
        this.lstPackageTour = lstPackageTour;
    }

    public List<com.valrilio.goa.holiday.model.lstPackageVisa> getLstPackageVisa() {
        return lstPackageVisa;
    }

    public void setLstPackageVisa(List<com.valrilio.goa.holiday.model.lstPackageVisa> lstPackageVisa) {
        this.lstPackageVisa = lstPackageVisa;
    }

    /**
     * Field initialisers run at construction, wherever they sit among the methods, so the
     * accessors above already see these lists created.
     */
    List<lstPackageVisa> lstPackageVisa=new ArrayList<>();
    /**
     * lstmeallist and meallist hold different element types and have separate accessors; nothing
     * here keeps them in step.
     */
    List<lstmeallist> lstmeallist=new ArrayList<>();
    List<meallist> meallist=new ArrayList<>();

    public List<com.valrilio.goa.holiday.model.lstmeallist> getLstmeallist() {
        return lstmeallist;
    }

    public void setLstmeallist(List<com.valrilio.goa.holiday.model.lstmeallist> lstmeallist) {
        this.lstmeallist = lstmeallist;
    }

    public List<com.valrilio.goa.holiday.model.meallist> getMeallist() {
        return meallist;
    }

    public void setMeallist(List<com.valrilio.goa.holiday.model.meallist> meallist) {
        this.meallist = meallist;
    }



    public List<com.valrilio.goa.holiday.model.lstPackageTourDetail> getLstPackageTourDetail() {
        return lstPackageTourDetail;
    }

    public void setLstPackageTourDetail(List<com.valrilio.goa.holiday.model.lstPackageTourDetail> lstPackageTourDetail) {
        this.lstPackageTourDetail = lstPackageTourDetail;
    }

    List<lstPackageTourDetail> lstPackageTourDetail=new ArrayList<>();

    /**
     * Each key given here matches its field name. Because the annotation fixes the JSON key, the
     * field can be renamed without changing the JSON, provided the annotation stays.
     */
    @SerializedName("lstPackageTourCancelpolicy")
    @Expose
    private List<LstPackageTourCancelpolicy> lstPackageTourCancelpolicy;

    @SerializedName("lstPackageHotelCancelpolicy")
    @Expose
    private List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicy;

    /**
     * Here the JSON key differs from the field name. The key "PackageDetails" maps to
     * xmlHotelpackageDetailsList, and the accessors are named after the key (getPackageDetails)
     * rather than after the field. HotelDetails, TourDetails, TransferDetails and OptionDetails
     * follow the same pattern.
     */
    @SerializedName("PackageDetails")
    @Expose
    private List<XmlHotelPackageDetail> xmlHotelpackageDetailsList = null;

    @SerializedName("HotelDetails")
    @Expose
    private List<HotelDetail> hotelDetails = null;
    @SerializedName("TourDetails")
    @Expose
    private List<XmlHotelTourDetail> xmlHotelTourDetailsList =null;

    @SerializedName("TransferDetails")
    @Expose
    private List<XmlHotelTransferDetail> xmlHotelTransferDetailList = null;

    @SerializedName("OptionDetails")
    @Expose
    private List<XmlHotelOptionDetail> xmlHotelOptionDetailList = null;


    public List<HotelDetail> getHotelDetails() {
        return hotelDetails;
    }

    public void setHotelDetails(List<HotelDetail> hotelDetails) {
        this.hotelDetails = hotelDetails;
    }


    /**
     * Returns the list bound to the PackageDetails key. It is null when neither a setter nor Gson
     * has filled it.
     */
    public List<XmlHotelPackageDetail> getPackageDetails() {
        return xmlHotelpackageDetailsList;
    }

    public void setPackageDetails(List<XmlHotelPackageDetail> packageDetails) {
        this.xmlHotelpackageDetailsList = packageDetails;
    }

    public List<XmlHotelTourDetail> getTourDetails() {
        return xmlHotelTourDetailsList;
    }

    public void setTourDetails(List<XmlHotelTourDetail> tourDetails) {
        this.xmlHotelTourDetailsList = tourDetails;
    }

    public List<XmlHotelTransferDetail> getTransferDetails() {
        return xmlHotelTransferDetailList;
    }

    public void setTransferDetails(List<XmlHotelTransferDetail> transferDetails) {
        this.xmlHotelTransferDetailList = transferDetails;
    }

    public List<XmlHotelOptionDetail> getOptionDetails() {
        return xmlHotelOptionDetailList;
    }

    public void setOptionDetails(List<XmlHotelOptionDetail> optionDetails) {
        this.xmlHotelOptionDetailList = optionDetails;
    }


    public List<com.valrilio.goa.holiday.model.LstPackageTourCancelpolicy> getLstPackageTourCancelpolicy() {
        return lstPackageTourCancelpolicy;
    }

    public void setLstPackageTourCancelpolicy(List<com.valrilio.goa.holiday.model.LstPackageTourCancelpolicy> lstPackageTourCancelpolicy) {
        this.lstPackageTourCancelpolicy = lstPackageTourCancelpolicy;
    }

    public List<com.valrilio.goa.holiday.model.lstPackageHotels> getLstPackageHotels() {
        return lstPackageHotels;
    }

    public void setLstPackageHotels(List<com.valrilio.goa.holiday.model.lstPackageHotels> lstPackageHotels) {
        this.lstPackageHotels = lstPackageHotels;
    }

    public List<com.valrilio.goa.holiday.model.lstHotel> getLstHotel() {
        return lstHotel;
    }

    public void setLstHotel(List<com.valrilio.goa.holiday.model.lstHotel> lstHotel) {
        this.lstHotel = lstHotel;
    }

    public List<com.valrilio.goa.holiday.model.LstPackageHotelCancelpolicy> getLstPackageHotelCancelpolicy() {
        return lstPackageHotelCancelpolicy;
    }

    public void setLstPackageHotelCancelpolicy(List<com.valrilio.goa.holiday.model.LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicy) {
        this.lstPackageHotelCancelpolicy = lstPackageHotelCancelpolicy;
    }

}
