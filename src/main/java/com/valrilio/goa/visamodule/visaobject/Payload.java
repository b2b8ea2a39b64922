/*
 * Gathers in one object the fields for visa lookups, reviews, pricing and shopping cart items,
 * mapped to JSON keys with Gson annotations. Most fields are Strings, whether they hold ids,
 * counts, dates or flags, so any numeric or yes/no meaning is left to whoever reads them.
 * Annotated fields use the key given in @SerializedName; the rest use their Java field name as the
 * key. There is no logic beyond getters and setters, so a field left unset stays null, and a
 * default Gson setup omits it from the JSON it writes.
 */
package com.valrilio.goa.visamodule.visaobject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.shoppingcart.setters.ItemList;
import com.valrilio.goa.shoppingcart.setters.LstShoppingCart;

import java.util.List;

public class Payload {
    @SerializedName("CountryId")
    @Expose
    private String countryId;

    @SerializedName("ShowAllReviews")
    @Expose
    private String showAllReviews;

    @SerializedName("ShowvisaDescription")
    @Expose
    private String showvisaDescription;

    @SerializedName("NoPrice")
    @Expose
    private String noPrice;

    /**
     * Key VisaId belongs to a separate field from visaID (key VisaID) and iD (key ID). Gson
     * matches keys case-sensitively, so a JSON body fills only the field whose key it spells
     * exactly.
     */
    @SerializedName("VisaId")
    @Expose
    private String visaId;

    @SerializedName("ID")
    @Expose
    private String iD;

    @SerializedName("isHotel")
    @Expose
    private String isHotel;

    @SerializedName("VisaID")
    @Expose
    private String visaID;

    /**
     * Both lists start as null, unlike the list fields in LstVisa, so callers must check or set
     * them before iterating.
     */
    @SerializedName("ItemList")
    @Expose
    private List<ItemList> itemList;


    @SerializedName("VisaName")
    @Expose
    private String visaName;

    @SerializedName("TravelDate")
    @Expose
    private String travelDate;

    /**
     * NumbersOfVisa is text as well; a count like 2 arrives as "2" and needs parsing before use as
     * a number.
     */
    @SerializedName("NumbersOfVisa")
    @Expose
    private String numbersOfVisa;

    @SerializedName("LivingId")
    @Expose
    private String livingId;

    @SerializedName("Nationality")
    @Expose
    private String nationality;

    @SerializedName("Express")
    @Expose
    private String express;

    /**
     * TotalAED is a String, so a total such as 150.50 must be parsed before any arithmetic, and a
     * malformed value only fails at that parse.
     */
    @SerializedName("TotalAED")
    @Expose
    private String totalAED;

    @SerializedName("UserId")
    @Expose
    private String userId;

    @SerializedName("VisaOptionId")
    @Expose
    private String visaOptionId;

    @SerializedName("CouponCode")
    @Expose
    private String couponCode;

    private String GuestUserId;
    private String ShoppingCartId;
    private String LivingIn;


    private String RateCategoryId;
    private String Url;
    /**
     * IsSubAgent is a boxed Boolean read through isSubAgent(). When unset it returns null, and
     * using it in an if or assigning it to a boolean throws NullPointerException.
     */
    private Boolean IsSubAgent;
    private Integer Percentage;
    /**
     * Key lstShoppingCart starts lowercase, unlike the capitalised keys above, so the JSON must
     * match that exact spelling.
     */
    @SerializedName("lstShoppingCart")
    @Expose
    private List<LstShoppingCart> lstShoppingCart;

    private String DeviceId;
    private String AgentId;
    private String UserCartId;

    public String getShowAllReviews() {
        return showAllReviews;
    }

    public void setShowAllReviews(String showAllReviews) {
        this.showAllReviews = showAllReviews;
    }

    public String getShowvisaDescription() {
        return showvisaDescription;
    }

    public void setShowvisaDescription(String showvisaDescription) {
        this.showvisaDescription = showvisaDescription;
    }

    public String getNoPrice() {
        return noPrice;
    }

    public void setNoPrice(String noPrice) {
        this.noPrice = noPrice;
    }

    public String getIsHotel() {
        return isHotel;
    }

    public void setIsHotel(String isHotel) {
        this.isHotel = isHotel;
    }

    public List<LstShoppingCart> getLstShoppingCart() {
        return lstShoppingCart;
    }

    public void setLstShoppingCart(List<LstShoppingCart> lstShoppingCart) {
        this.lstShoppingCart = lstShoppingCart;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }


    public String getVisaId() {
        return visaId;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getVisaID() {
        return visaID;
    }

    public void setVisaID(String visaID) {
        this.visaID = visaID;
    }

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getNumbersOfVisa() {
        return numbersOfVisa;
    }

    public void setNumbersOfVisa(String numbersOfVisa) {
        this.numbersOfVisa = numbersOfVisa;
    }

    public String getLivingId() {
        return livingId;
    }

    public void setLivingId(String livingId) {
        this.livingId = livingId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getTotalAED() {
        return totalAED;
    }

    public void setTotalAED(String totalAED) {
        this.totalAED = totalAED;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(String visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public String getGuestUserId() {
        return GuestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        GuestUserId = guestUserId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getShoppingCartId() {
        return ShoppingCartId;
    }

    public void setShoppingCartId(String shoppingCartId) {
        ShoppingCartId = shoppingCartId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    public String getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(String userCartId) {
        UserCartId = userCartId;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    public String getLivingIn() {
        return LivingIn;
    }

    public void setLivingIn(String livingIn) {
        LivingIn = livingIn;
    }

    public String getRateCategoryId() {
        return RateCategoryId;
    }

    public void setRateCategoryId(String rateCategoryId) {
        RateCategoryId = rateCategoryId;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public Boolean isSubAgent() {
        return IsSubAgent;
    }

    /**
     * The setter name drops the Is prefix, but it writes the same IsSubAgent field.
     */
    public void setSubAgent(Boolean subAgent) {
        IsSubAgent = subAgent;
    }

    /**
     * Percentage is a boxed Integer, so an unset value reads as null rather than 0.
     */
    public Integer getPercentage() {
        return Percentage;
    }

    public void setPercentage(Integer percentage) {
        Percentage = percentage;
    }
}
