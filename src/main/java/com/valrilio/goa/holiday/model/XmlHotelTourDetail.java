/*
 * Holds one tour as read from JSON (ids, name, day, image, amount and transfer) plus screen state
 * kept in fields without annotations: a checked flag, a joined name, the chosen option and three
 * option lists. The lists are split by transfer kind (sharing, private and without). Each is
 * filled by its add method and emptied by its clear method. Each list is final, so it is the same
 * object for the life of the tour and changes only in place.
 */
package com.valrilio.goa.holiday.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One tour included in a package (TourDetails of GetPackageHotelXmlDetails) on one day of its
 * itinerary. The screens tick it, pick its transfer and option, and keep the options per transfer.
 */
public class XmlHotelTourDetail {
    @SerializedName("TourId")
    @Expose
    private Integer tourId;
    @SerializedName("TourName")
    @Expose
    private String tourName;
    @SerializedName("Day")
    @Expose
    private String day;
    /**
     * A primitive int, so a reply without UniqueDayId gives 0 rather than null.
     */
    @SerializedName("UniqueDayId")
    @Expose
    private int uniqueDayId;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    /**
     * Boxed and writable: a caller may replace the amount read from the reply, and a missing key
     * leaves null, which throws NullPointerException if unboxed.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private Double finalAdultAmount;
    /**
     * TransferId is a String here, while XmlHotelOptionDetail holds TransferId as an Integer, so
     * matching the two needs a conversion.
     */
    @SerializedName("TransferId")
    @Expose
    private String transferId;
    @SerializedName("TransferType")
    @Expose
    private String transferType;

    public Integer getTourId() {
        return tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public String getDay() {
        return day;
    }

    public int getUniqueDayId() {
        return uniqueDayId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Double getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public void setFinalAdultAmount(Double finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

   /**
    * False for each new tour until setChecked runs.
    */
   private boolean checked;
   private String tourConncatName;
   /**
    * Stores the reference passed in, so later changes to that option object show here as well.
    */
   private XmlHotelOptionDetail xmlHotelOptionDetailitem;
   /**
    * Created empty and final, so the getters never return null and a clear call leaves the same
    * list object in place.
    */
   private final List<XmlHotelOptionDetail> sharingoptionDetailList = new ArrayList<>();
   private final List<XmlHotelOptionDetail> privateoptionDetailList = new ArrayList<>();
   private final List<XmlHotelOptionDetail> withoutoptionDetailList = new ArrayList<>();

   public boolean isChecked() {
       return checked;
   }

   public void setChecked(boolean checked) {
       this.checked = checked;
   }

   /** The names of the tours of this tour's day, joined with "/". */
   public String getTourConncatName() {
       return tourConncatName;
   }

   public void setTourConncatName(String tourConncatName) {
       this.tourConncatName = tourConncatName;
   }

   /** The option chosen for this tour. */
   public XmlHotelOptionDetail getXmlHotelOptionDetailitem() {
       return xmlHotelOptionDetailitem;
   }

   public void setXmlHotelOptionDetailitem(XmlHotelOptionDetail xmlHotelOptionDetailitem) {
       this.xmlHotelOptionDetailitem = xmlHotelOptionDetailitem;
   }

   public List<XmlHotelOptionDetail> getSharingoptionDetailList() {
       return sharingoptionDetailList;
   }

   /**
    * Appends without replacing: calling it twice with the same two options leaves four entries, so
    * refreshing the list needs a clear call first. Null makes addAll throw NullPointerException.
    */
   public void addSharingoptionDetailList(List<XmlHotelOptionDetail> options) {
       sharingoptionDetailList.addAll(options);
   }

   public void clearSharingoptionDetailList() {
       sharingoptionDetailList.clear();
   }

   public List<XmlHotelOptionDetail> getPrivateoptionDetailList() {
       return privateoptionDetailList;
   }

   /**
    * Appends to the private list in the same way, keeping duplicates; the clear method below
    * empties it.
    */
   public void addPrivateoptionDetailLis(List<XmlHotelOptionDetail> options) {
       privateoptionDetailList.addAll(options);
   }

   public void clearPrivateoptionDetailLis() {
       privateoptionDetailList.clear();
   }

   /**
    * Returns the live list, so callers see changes made elsewhere, and their own changes land in
    * place.
    */
   public List<XmlHotelOptionDetail> getWithoutoptionDetailList() {
       return withoutoptionDetailList;
   }

   public void addWithoutoptionDetailList(List<XmlHotelOptionDetail> options) {
       withoutoptionDetailList.addAll(options);
   }

   public void clearWithoutoptionDetailList() {
       withoutoptionDetailList.clear();
   }
}
