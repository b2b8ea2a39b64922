/*
 * Holds one cart row as Gson builds it from the GetShoppingCartList reply, one object per row,
 * with every value read back through a getter and no logic of its own. Fields declared as int,
 * double or boolean keep 0, 0.0 or false when the reply lacks the key or sends null. Integer,
 * Double, Boolean and String fields become null in that case. Only the traveller-field list can be
 * replaced after parsing.
 */
package com.valrilio.goa.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One row of GetShoppingCartList's AllServiceType list: a tour (one row per tour of a combo),
 * a visa or a hotel in the user's cart. Field names are the reply's keys.
 */
public class AllServiceType {

    @SerializedName("UserCartId")
    @Expose
    private Integer UserCartId;

    @SerializedName("ServiceType")
    @Expose
    private String ServiceType;

    @SerializedName("ServiceId")
    @Expose
    private String ServiceId;

    @SerializedName("ServiceName")
    @Expose
    private String ServiceName;

    /**
     * Boxed Integer: null when the reply omits it, so unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("LogicalFlag")
    @Expose
    private Integer LogicalFlag;

    /**
     * Compare boxed ids with equals, or after a null check, because == on two Integer objects
     * compares identity outside the small cached range of -128 to 127.
     */
    @SerializedName("ComboId")
    @Expose
    private Integer ComboId;

    @SerializedName("ComboName")
    @Expose
    private String ComboName;

    @SerializedName("PackageId")
    @Expose
    private Integer PackageId;

    @SerializedName("PackageName")
    @Expose
    private String PackageName;

    /**
     * Room number held as text; turning it into a number needs parsing, which fails on null or on
     * text that is not digits.
     */
    @SerializedName("PackageRoomNo")
    @Expose
    private String PackageRoomNo;

    /**
     * CityId is a primitive int while CountryId is an Integer, so a missing city reads as 0 and a
     * missing country reads as null.
     */
    @SerializedName("CityId")
    @Expose
    private int CityId;

    @SerializedName("CountryId")
    @Expose
    private Integer CountryId;

    @SerializedName("NoOfAdults")
    @Expose
    private int NoOfAdults;

    @SerializedName("NoOfChild")
    @Expose
    private int NoOfChild;

    /**
     * Infant is a String while the adult and child counts are ints, so an infant count needs
     * Integer.parseInt, which throws NumberFormatException on null or empty text.
     */
    @SerializedName("Infant")
    @Expose
    private String Infant;

    @SerializedName("NoofNights")
    @Expose
    private int NoofNights;

    @SerializedName("GuestUserId")
    @Expose
    private int GuestUserId;

    /**
     * Primitive boolean, false when the key is missing; Gson reads fields directly, so the
     * getter's name getGuestUser has no effect on parsing.
     */
    @SerializedName("GuestUser")
    @Expose
    private boolean GuestUser;

    @SerializedName("TourOption")
    @Expose
    private String TourOption;

    @SerializedName("TourOptionId")
    @Expose
    private Integer TourOptionId;

    @SerializedName("ProductType")
    @Expose
    private String ProductType;

    @SerializedName("TourStatus")
    @Expose
    private String TourStatus;

    @SerializedName("StartTime")
    @Expose
    private String StartTime;

    @SerializedName("TourStartTime")
    @Expose
    private String TourStartTime;

    /**
     * Boxed Boolean, null when absent: using getMultipletimeslot() directly in an if throws
     * NullPointerException, while Boolean.TRUE.equals treats null as false.
     */
    @SerializedName("Multipletimeslot")
    @Expose
    private Boolean Multipletimeslot;

    @SerializedName("TourDuration")
    @Expose
    private String TourDuration;

    @SerializedName("TourLanguage")
    @Expose
    private String TourLanguage;

    @SerializedName("PickUpPoint")
    @Expose
    private String PickUpPoint;

    /**
     * Dates are kept as the text received and this class parses none of them; CheckInDate and
     * StrCheckInDate are separate keys and may hold different strings.
     */
    @SerializedName("CheckInDate")
    @Expose
    private String CheckInDate;

    @SerializedName("CheckOutDate")
    @Expose
    private String CheckOutDate;

    @SerializedName("StrCheckInDate")
    @Expose
    private String StrCheckInDate;

    @SerializedName("StrCheckOutDate")
    @Expose
    private String StrCheckOutDate;

    @SerializedName("EntryDate")
    @Expose
    private String EntryDate;

    /**
     * Money fields are doubles, and 0.0 means either zero or a missing key; the class keeps no
     * link between them, so ServiceTotal, SubTotal and Total are taken as sent, not computed.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private double ServiceTotal;

    @SerializedName("Discount")
    @Expose
    private double Discount;

    @SerializedName("AdultRate")
    @Expose
    private double AdultRate;

    @SerializedName("ChildRate")
    @Expose
    private double ChildRate;

    @SerializedName("A")
    @Expose
    private double A;

    @SerializedName("C")
    @Expose
    private double C;

    /**
     * The Base fields are separate keys from ServiceTotal, AdultRate and ChildRate and are stored
     * with no conversion between them.
     */
    @SerializedName("BaseServiceTotal")
    @Expose
    private double BaseServiceTotal;

    @SerializedName("BaseAdultRate")
    @Expose
    private double BaseAdultRate;

    @SerializedName("BaseChildRate")
    @Expose
    private double BaseChildRate;

    @SerializedName("SubTotal")
    @Expose
    private double SubTotal;

    @SerializedName("Total")
    @Expose
    private double Total;

    /**
     * Declared int, so Gson rejects a fractional number under this key with a JsonSyntaxException,
     * which fails the whole parse.
     */
    @SerializedName("Percentage")
    @Expose
    private int Percentage;

    /**
     * Boxed Double: null when absent, unlike the other prices, which fall back to 0.0; assigning a
     * null value to a double throws.
     */
    @SerializedName("AgentBuyingPrice")
    @Expose
    private Double AgentBuyingPrice;

    @SerializedName("VisaOptionId")
    @Expose
    private Integer VisaOptionId;

    @SerializedName("VisaReqFor")
    @Expose
    private String VisaReqFor;

    @SerializedName("Nationality")
    @Expose
    private String Nationality;

    @SerializedName("LivingId")
    @Expose
    private String LivingId;

    @SerializedName("ExpressVisa")
    @Expose
    private String ExpressVisa;

    @SerializedName("BookingStatus")
    @Expose
    private String BookingStatus;

    @SerializedName("HotelCity")
    @Expose
    private String HotelCity;

    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;

    @SerializedName("Provider")
    @Expose
    private String Provider;

    @SerializedName("MappingId")
    @Expose
    private String MappingId;

    @SerializedName("XMLHotelId")
    @Expose
    private String XMLHotelId;

    @SerializedName("XMLCityId")
    @Expose
    private String XMLCityId;

    /**
     * The hotel supplier details arrive as JSON text inside this String, and Gson does not parse
     * them here. Reading them needs a second fromJson into ExtraHotelParams, which throws on text
     * that is not valid JSON.
     */
    @SerializedName("JsonDataForHotel")
    @Expose
    private String JsonDataForHotel;

    @SerializedName("DeviceId")
    @Expose
    private String DeviceId;

    /**
     * Parsed from the reply when present, otherwise null; the field is not final, so
     * setCartIndexItemList can swap it later.
     */
    @SerializedName("CartIndexItemList")
    @Expose
    private List<CartIndexItem> CartIndexItemList;

    public Integer getUserCartId() {
        return UserCartId;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public Integer getLogicalFlag() {
        return LogicalFlag;
    }

    public Integer getComboId() {
        return ComboId;
    }

    public String getComboName() {
        return ComboName;
    }

    public Integer getPackageId() {
        return PackageId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getPackageRoomNo() {
        return PackageRoomNo;
    }

    public int getCityId() {
        return CityId;
    }

    public Integer getCountryId() {
        return CountryId;
    }

    public int getNoOfAdults() {
        return NoOfAdults;
    }

    public int getNoOfChild() {
        return NoOfChild;
    }

    public String getInfant() {
        return Infant;
    }

    public int getNoofNights() {
        return NoofNights;
    }

    public int getGuestUserId() {
        return GuestUserId;
    }

    public boolean getGuestUser() {
        return GuestUser;
    }

    public String getTourOption() {
        return TourOption;
    }

    public Integer getTourOptionId() {
        return TourOptionId;
    }

    public String getProductType() {
        return ProductType;
    }

    public String getTourStatus() {
        return TourStatus;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getTourStartTime() {
        return TourStartTime;
    }

    public Boolean getMultipletimeslot() {
        return Multipletimeslot;
    }

    public String getTourDuration() {
        return TourDuration;
    }

    public String getTourLanguage() {
        return TourLanguage;
    }

    public String getPickUpPoint() {
        return PickUpPoint;
    }

    public String getCheckInDate() {
        return CheckInDate;
    }

    public String getCheckOutDate() {
        return CheckOutDate;
    }

    public String getStrCheckInDate() {
        return StrCheckInDate;
    }

    public String getStrCheckOutDate() {
        return StrCheckOutDate;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public double getServiceTotal() {
        return ServiceTotal;
    }

    public double getDiscount() {
        return Discount;
    }

    public double getAdultRate() {
        return AdultRate;
    }

    public double getChildRate() {
        return ChildRate;
    }

    public double getA() {
        return A;
    }

    public double getC() {
        return C;
    }

    public double getBaseServiceTotal() {
        return BaseServiceTotal;
    }

    public double getBaseAdultRate() {
        return BaseAdultRate;
    }

    public double getBaseChildRate() {
        return BaseChildRate;
    }

    public double getSubTotal() {
        return SubTotal;
    }

    public double getTotal() {
        return Total;
    }

    public int getPercentage() {
        return Percentage;
    }

    public Double getAgentBuyingPrice() {
        return AgentBuyingPrice;
    }

    public Integer getVisaOptionId() {
        return VisaOptionId;
    }

    public String getVisaReqFor() {
        return VisaReqFor;
    }

    public String getNationality() {
        return Nationality;
    }

    public String getLivingId() {
        return LivingId;
    }

    public String getExpressVisa() {
        return ExpressVisa;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public String getHotelCity() {
        return HotelCity;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public String getProvider() {
        return Provider;
    }

    public String getMappingId() {
        return MappingId;
    }

    public String getXMLHotelId() {
        return XMLHotelId;
    }

    public String getXMLCityId() {
        return XMLCityId;
    }

    public String getJsonDataForHotel() {
        return JsonDataForHotel;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public List<CartIndexItem> getCartIndexItemList() {
        return CartIndexItemList;
    }

    public void setCartIndexItemList(List<CartIndexItem> cartIndexItemList) {
        // Stores the given list reference, not a copy, and accepts null.
        this.CartIndexItemList = cartIndexItemList;
    }
}
