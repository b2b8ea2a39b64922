/*
 * Holds the package add-to-cart body as Gson fields, each written under the exact, case-sensitive
 * key of its SerializedName. There are setters only, so the object is filled and serialized, never
 * read back. String and list fields left null are dropped under Gson's default, but the two
 * boolean flags and the rate category id are primitives and are always written.
 */
package com.valrilio.goa.holiday.payloadSetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.holiday.model.HolidayLstShoppingCartDatum;
import com.valrilio.goa.holiday.model.SetterPackageXmlHotelRoomSearch;
import java.util.List;

/**
 * Payload of saveshoppingcartpackage: who adds the package (agent, guest user, B2B/B2C), the
 * package, the hotel search (hotelbeds / trvaco only) and the cart lines (the hotel, then one per
 * tour option).
 */
public class SetterPackageXmlHoteAddToCartlPayload {
    /**
     * The key AgentId differs in case from AgentID in SetterPackageXmlHotelPayload; each class
     * keeps its own spelling.
     */
    @SerializedName("AgentId")
    @Expose
    private String agentId;
    @SerializedName("Url")
    @Expose
    private String url;
    @SerializedName("Percentage")
    @Expose
    private String percentage;
    /**
     * Never null, so an unset IsB2B goes out as false rather than being left out; the same holds
     * for IsB2C.
     */
    @SerializedName("IsB2B")
    @Expose
    private boolean isB2B;
    @SerializedName("IsB2C")
    @Expose
    private boolean isB2C;
    /**
     * An unset rate category is sent as 0.
     */
    @SerializedName("RateCategoryId")
    @Expose
    private int rateCategoryId;
    @SerializedName("PackageId")
    @Expose
    private String packageId;
    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;
    /**
     * Text, unlike the IsB2B and IsB2C booleans, so the JSON value is a quoted string.
     */
    @SerializedName("IsSubAgent")
    @Expose
    private String isSubAgent;
    @SerializedName("ParentId")
    @Expose
    private String parentId;
    @SerializedName("HotelSearch")
    @Expose
    private List<SetterPackageXmlHotelRoomSearch> hotelSearch;
    /**
     * Stored by reference, so items added to the list after setLstShoppingCartData still reach the
     * JSON.
     */
    @SerializedName("LstShoppingCartData")
    @Expose
    private List<HolidayLstShoppingCartDatum> lstShoppingCartData;

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setIsB2B(boolean isB2B) {
        this.isB2B = isB2B;
    }

    public void setIsB2C(boolean isB2C) {
        this.isB2C = isB2C;
    }

    public void setRateCategoryId(int rateCategoryId) {
        this.rateCategoryId = rateCategoryId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public void setIsSubAgent(String isSubAgent) {
        this.isSubAgent = isSubAgent;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setHotelSearch(List<SetterPackageXmlHotelRoomSearch> hotelSearch) {
        this.hotelSearch = hotelSearch;
    }

    public void setLstShoppingCartData(List<HolidayLstShoppingCartDatum> lstShoppingCartData) {
        this.lstShoppingCartData = lstShoppingCartData;
    }
}
