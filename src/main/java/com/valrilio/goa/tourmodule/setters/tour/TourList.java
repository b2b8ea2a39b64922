/*
 * Describes one tour as Gson decodes it from a JSON listing. Annotated fields take their values
 * from the keys named in @SerializedName, covering pricing, discounts, images, rating, counts and
 * a nested list of LstTransfer entries. Fields without annotations, such as the favorite marker,
 * supplier name, selection flag and type, are filled through setters, or by their own names when
 * the Gson instance does not require @Expose. The accessors only store or return one field each,
 * so nothing here computes a price or picks a discount.
 */
package com.valrilio.goa.tourmodule.setters.tour;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.tourmodule.setters.LstTransfer;

import java.util.List;

public class TourList {

    private String Favorite;

    private String SupplierName;
    /**
     * Kept as a String despite holding a count: Gson stores a numeric JSON value here as its text,
     * so callers must parse it before doing arithmetic.
     */
    @SerializedName("CouponCount")
    @Expose
    private String CouponCount;
    @SerializedName("CityTourTypeId")
    @Expose
    private Integer CityTourTypeId;
    @SerializedName("CityTourTypeName")
    @Expose
    private String CityTourTypeName;
    @SerializedName("CityTourID")
    @Expose
    private Integer CityTourID;
    @SerializedName("TourName")
    @Expose
    private String TourName;
    @SerializedName("TourDescription")
    @Expose
    private String TourDescription;
    @SerializedName("Duration")
    @Expose
    private String Duration;
    @SerializedName("ReportingTime")
    @Expose
    private String ReportingTime;
    /**
     * FinalAdultAmount, FinalChildAmount and SpecialRate are boxed Doubles, so a missing key gives
     * null, which callers can tell apart from a real amount of 0.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private Double FinalAdultAmount;
    @SerializedName("Discount")
    @Expose
    private Double Discount;
    @SerializedName("DiscountName")
    @Expose
    private String discountName;
    @SerializedName("DiscountType")
    @Expose
    private String discountType;
    @SerializedName("BookingCode")
    @Expose
    private String bookingCode;

    @SerializedName("FinalChildAmount")
    @Expose
    private Double FinalChildAmount;
    @SerializedName("SpecialRate")
    @Expose
    private Double SpecialRate;
    @SerializedName("MainImage")
    @Expose
    private String MainImage;
    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;
    /**
     * Declared as Object, so Gson chooses the runtime type from the JSON token (a string, number,
     * map, list or null). The same holds for Height, Width and ImagePathMobile, and callers must
     * check the type with instanceof before casting.
     */
    @SerializedName("StartTime")
    @Expose
    private Object StartTime;
    @SerializedName("Rating")
    @Expose
    private Double Rating;
    @SerializedName("ReviewCount")
    @Expose
    private Integer ReviewCount;
    @SerializedName("Height")
    @Expose
    private Object Height;
    @SerializedName("Width")
    @Expose
    private Object Width;
    @SerializedName("ImagePathMobile")
    @Expose
    private Object ImagePathMobile;
    @SerializedName("ImageID")
    @Expose
    private Integer ImageID;
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    /**
     * IsPercentage and IsDiscount are doubles rather than booleans, so flag tests compare numbers.
     * As primitives, a missing key leaves 0.0, which looks the same as an explicit 0 in the JSON.
     */
    @SerializedName("IsPercentage")
    @Expose
    private double IsPercentage;
    @SerializedName("IsDiscount")
    @Expose
    private double IsDiscount;
    /**
     * OptionDiscount and TransferDiscount sit alongside separate Week and Weekend variants.
     * Nothing in this class chooses between them, so the reader decides which one applies for a
     * given date.
     */
    @SerializedName("OptionDiscount")
    @Expose
    private double OptionDiscount;
    @SerializedName("TransferDiscount")
    @Expose
    private double TransferDiscount;
    /**
     * Stored exactly as received; it is not recomputed from the option or transfer discounts when
     * those setters are called.
     */
    @SerializedName("FinalDiscountAmount")
    @Expose
    private double FinalDiscountAmount;
    @SerializedName("OptionDiscountWeek")
    @Expose
    private double OptionDiscountWeek;
    @SerializedName("OptionDiscountWeekend")
    @Expose
    private double OptionDiscountWeekend;
    @SerializedName("TransferDiscountWeek")
    @Expose
    private double TransferDiscountWeek;
    @SerializedName("TransferDiscountWeekend")
    @Expose
    private double TransferDiscountWeekend;

    /**
     * Neither isSelected nor type is annotated. isSelected starts false on each instance, and type
     * stays null until setType is called.
     */
    private boolean isSelected;
    private String type;

    /**
     * Unlike ComboList, this class annotates the undiscounted adult amount, so Gson fills it from
     * the JSON key.
     */
    @SerializedName("FinalAdultAmountWithoutDiscount")
    @Expose
    private Double FinalAdultAmountWithoutDiscount;
    /**
     * Gson uses the declared List<LstTransfer> type to build each element as an LstTransfer. A
     * missing key leaves the list null rather than empty, so callers need a null check before
     * iterating.
     */
    @Expose
    @SerializedName("lstTransfers")
    private List<LstTransfer> lstTransfers;
    private double PrivateAmount;

    public String getCouponCount() {
        return CouponCount;
    }

    public void setCouponCount(String couponCount) {
        CouponCount = couponCount;
    }

    public String getFavorite() {
        return Favorite;
    }

    public void setFavorite(String favorite) {
        Favorite = favorite;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public Double getFinalAdultAmountWithoutDiscount() {
        return FinalAdultAmountWithoutDiscount;
    }

    public void setFinalAdultAmountWithoutDiscount(Double finalAdultAmountWithoutDiscount) {
        FinalAdultAmountWithoutDiscount = finalAdultAmountWithoutDiscount;
    }

    public Double getDiscount() {
        return Discount;
    }

    public void setDiscount(Double discount) {
        Discount = discount;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getCityTourTypeId() {
        return CityTourTypeId;
    }

    public void setCityTourTypeId(Integer CityTourTypeId) {
        this.CityTourTypeId = CityTourTypeId;
    }

    public String getCityTourTypeName() {
        return CityTourTypeName;
    }

    public void setCityTourTypeName(String CityTourTypeName) {
        this.CityTourTypeName = CityTourTypeName;
    }

    public Integer getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(Integer CityTourID) {
        this.CityTourID = CityTourID;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String TourName) {
        this.TourName = TourName;
    }

    public String getTourDescription() {
        return TourDescription;
    }

    public void setTourDescription(String TourDescription) {
        this.TourDescription = TourDescription;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    public Double getFinalAdultAmount() {
        return FinalAdultAmount;
    }

    public void setFinalAdultAmount(Double FinalAdultAmount) {
        this.FinalAdultAmount = FinalAdultAmount;
    }

    public Double getFinalChildAmount() {
        return FinalChildAmount;
    }

    public void setFinalChildAmount(Double FinalChildAmount) {
        this.FinalChildAmount = FinalChildAmount;
    }

    public Double getSpecialRate() {
        return SpecialRate;
    }

    public void setSpecialRate(Double SpecialRate) {
        this.SpecialRate = SpecialRate;
    }

    public String getMainImage() {
        return MainImage;
    }

    public void setMainImage(String MainImage) {
        this.MainImage = MainImage;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String ImagePath) {
        this.ImagePath = ImagePath;
    }

    public Object getStartTime() {
        return StartTime;
    }

    public void setStartTime(Object StartTime) {
        this.StartTime = StartTime;
    }

    public Double getRating() {
        return Rating;
    }

    public void setRating(Double Rating) {
        this.Rating = Rating;
    }

    public Integer getReviewCount() {
        return ReviewCount;
    }

    public void setReviewCount(Integer ReviewCount) {
        this.ReviewCount = ReviewCount;
    }

    public Object getHeight() {
        return Height;
    }

    public void setHeight(Object Height) {
        this.Height = Height;
    }

    public Object getWidth() {
        return Width;
    }

    public void setWidth(Object Width) {
        this.Width = Width;
    }

    public Object getImagePathMobile() {
        return ImagePathMobile;
    }

    public void setImagePathMobile(Object ImagePathMobile) {
        this.ImagePathMobile = ImagePathMobile;
    }

    public Integer getImageID() {
        return ImageID;
    }

    public void setImageID(Integer ImageID) {
        this.ImageID = ImageID;
    }

    public String getReportingTime() {
        return ReportingTime;
    }

    public void setReportingTime(String ReportingTime) {
        this.ReportingTime = ReportingTime;
    }

    public double getFinalDiscountAmount() {
        return FinalDiscountAmount;
    }

    public void setFinalDiscountAmount(double finalDiscountAmount) {
        FinalDiscountAmount = finalDiscountAmount;
    }

    public double getOptionDiscountWeek() {
        return OptionDiscountWeek;
    }

    public void setOptionDiscountWeek(double optionDiscountWeek) {
        OptionDiscountWeek = optionDiscountWeek;
    }

    public double getOptionDiscountWeekend() {
        return OptionDiscountWeekend;
    }

    public void setOptionDiscountWeekend(double optionDiscountWeekend) {
        OptionDiscountWeekend = optionDiscountWeekend;
    }

    public double getTransferDiscountWeek() {
        return TransferDiscountWeek;
    }

    public void setTransferDiscountWeek(double transferDiscountWeek) {
        TransferDiscountWeek = transferDiscountWeek;
    }

    public double getTransferDiscountWeekend() {
        return TransferDiscountWeekend;
    }

    /**
     * Takes an Integer, which is unboxed and widened into the double field. A null argument
     * therefore throws NullPointerException, and the getter returns a double.
     */
    public void setTransferDiscountWeekend(Integer transferDiscountWeekend) {
        TransferDiscountWeekend = transferDiscountWeekend;
    }

    public double getIsPercentage() {
        return IsPercentage;
    }

    public void setIsPercentage(double isPercentage) {
        IsPercentage = isPercentage;
    }

    public double getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(double isDiscount) {
        IsDiscount = isDiscount;
    }

    public double getOptionDiscount() {
        return OptionDiscount;
    }

    public void setOptionDiscount(double optionDiscount) {
        OptionDiscount = optionDiscount;
    }

    public double getTransferDiscount() {
        return TransferDiscount;
    }

    public void setTransferDiscount(double transferDiscount) {
        TransferDiscount = transferDiscount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object. The setter likewise keeps the reference it is given.
     */
    public List<LstTransfer> getLstTransfers() {
        return lstTransfers;
    }

    public void setLstTransfers(List<LstTransfer> lstTransfers) {
        this.lstTransfers = lstTransfers;
    }
}
