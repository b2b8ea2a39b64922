/*
 * Gson-mapped room offer whose fields, prices included, are all strings read from the keys named
 * in SerializedName and exposed only through getters, so callers must parse occupancy, ids and
 * amounts. The one part set after parsing is the cancellation policy, attached through its setter
 * and null until then. It has no Expose mark, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation neither reads nor writes it; a default Gson would map it
 * under its Java field name.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One room offer of a package hotel (RoomDetails of GetHotelRoomDetailsDataNew): room type, meal,
 * supplier tokens and the prices for the whole stay. The room's cancellation policy is kept on it
 * once loaded.
 */
public class PkgRoomDetailList {
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("RoomTypeCode")
    @Expose
    private String roomTypeCode;
    /**
     * Occupancy is text: Integer.parseInt("2") gives 2, while a blank value throws
     * NumberFormatException.
     */
    @SerializedName("AdultsOccupancy")
    @Expose
    private String adultsOccupancy;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("MealName")
    @Expose
    private String mealName;
    @SerializedName("Board")
    @Expose
    private String board;
    @SerializedName("BoardType")
    @Expose
    private String boardType;
    /**
     * Accepts either spelling of the key; if a reply holds both, the one Gson reads last sets the
     * field.
     */
    @SerializedName(value = "BoardTypeID", alternate = {"BoardTypeId"})
    @Expose
    private String boardTypeID;
    @SerializedName("Characteristic")
    @Expose
    private String characteristic;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    /**
     * Gson uses the SerializedName key rather than the field name, so the field's Java casing has
     * no effect on parsing.
     */
    @SerializedName("XMLHotelCode")
    @Expose
    private String xMLHotelCode;
    @SerializedName("XmlHotelCity")
    @Expose
    private String xmlHotelCity;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("ContractID")
    @Expose
    private String contractID;
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    @SerializedName("OfficeID")
    @Expose
    private String officeID;
    /**
     * These token and session values are held exactly as received; nothing in this class reads,
     * checks or builds them.
     */
    @SerializedName("AvailToken")
    @Expose
    private String availToken;
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("SHRUI")
    @Expose
    private String sHRUI;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("OfferDescription")
    @Expose
    private String offerDescription;
    /**
     * Key spellings are matched character for character against the reply, so changing any
     * SerializedName here leaves that field null.
     */
    @SerializedName("IncudedOfferDiscount")
    @Expose
    private String incudedOfferDiscount;
    @SerializedName("GrossWitohutDiscount")
    @Expose
    private String grossWitohutDiscount;
    /**
     * Each price tier arrives as its own string and none is computed from another here; for a stay
     * total, Double.parseDouble("240.50") gives 240.5.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private String finalSellingPrice;
    @SerializedName("CompanyBuyingPrice")
    @Expose
    private String companyBuyingPrice;
    @SerializedName("CompanySellingPrice")
    @Expose
    private String companySellingPrice;
    @SerializedName("AgentBuyingPrice")
    @Expose
    private String agentBuyingPrice;
    @SerializedName("AgentSellingPrice")
    @Expose
    private String agentSellingPrice;
    @SerializedName("SubAgentBuyingPice")
    @Expose
    private String subAgentBuyingPice;
    @SerializedName("SubAgentSellingPrice")
    @Expose
    private String subAgentSellingPrice;

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public String getAdultsOccupancy() {
        return adultsOccupancy;
    }

    public String getMealId() {
        return mealId;
    }

    public String getMealName() {
        return mealName;
    }

    public String getBoard() {
        return board;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getBoardTypeID() {
        return boardTypeID;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public String getXMLHotelCode() {
        return xMLHotelCode;
    }

    public String getXmlHotelCity() {
        return xmlHotelCity;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getContractID() {
        return contractID;
    }

    public String getContractName() {
        return contractName;
    }

    public String getOfficeID() {
        return officeID;
    }

    public String getAvailToken() {
        return availToken;
    }

    public String getEchoToken() {
        return echoToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSHRUI() {
        return sHRUI;
    }

    public String getType() {
        return type;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public String getIncudedOfferDiscount() {
        return incudedOfferDiscount;
    }

    public String getGrossWitohutDiscount() {
        return grossWitohutDiscount;
    }

    public String getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public String getCompanyBuyingPrice() {
        return companyBuyingPrice;
    }

    public String getCompanySellingPrice() {
        return companySellingPrice;
    }

    public String getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public String getAgentSellingPrice() {
        return agentSellingPrice;
    }

    public String getSubAgentBuyingPice() {
        return subAgentBuyingPice;
    }

    public String getSubAgentSellingPrice() {
        return subAgentSellingPrice;
    }

   /** The room's cancellation policy once loaded (GetCancellationPolicyForHotelBedsAndTrvaco). */
   private PackageXmlHotelRoomCancellationPolicy mPackageXmlHotelRoomCancellationPolicyObj;

   /**
    * Returns null until the setter has been called for this room.
    */
   public PackageXmlHotelRoomCancellationPolicy getmPackageXmlHotelRoomCancellationPolicyObj() {
       return mPackageXmlHotelRoomCancellationPolicyObj;
   }

   /**
    * Stores the given reference, so later changes to that policy object show through this room;
    * passing null detaches it.
    */
   public void setmPackageXmlHotelRoomCancellationPolicyObj(PackageXmlHotelRoomCancellationPolicy policy) {
       this.mPackageXmlHotelRoomCancellationPolicyObj = policy;
   }
}
