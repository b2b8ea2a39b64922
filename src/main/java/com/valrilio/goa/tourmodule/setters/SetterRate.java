/*
 * Carries one rate option for a city tour as Gson maps it from JSON: identifiers, adult and child
 * amounts, transfer details, discount settings, passenger range and booking flags. Each
 * @SerializedName fixes the JSON key apart from the Java field name, so a field can be renamed
 * without breaking parsing as long as its annotation stays. Almost every value, prices, counts and
 * flags included, is held as a String and returned exactly as stored. No method parses, validates
 * or derives anything, so callers must convert values and handle null, empty or non-numeric text
 * themselves. Four fields have no annotations and are filled only by their setters or by Gson's
 * field-name matching.
 */
package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterRate {

  /**
   * CityTourID and TransferId are kept as text, so equality checks must use equals, and "01" and
   * "1" count as different ids.
   */
  @SerializedName("CityTourID")
  @Expose
  private String CityTourID;
  @SerializedName("TourName")
  @Expose
  private String TourName;
  @SerializedName("FinalAdultAmount")
  @Expose
  private String FinalAdultAmount;
  @SerializedName("FinalChildAmount")
  @Expose
  private String FinalChildAmount;
  /**
   * Declared as Object, so Gson picks the runtime type from the JSON shape: null, a String, a
   * Double for numbers, a Boolean, a List, or a map for nested objects. Callers must check with
   * instanceof before casting.
   */
  @SerializedName("TransferType")
  @Expose
  private Object TransferType;
  @SerializedName("TransferId")
  @Expose
  private String TransferId;
  @SerializedName("DefaultRate")
  @Expose
  private String DefaultRate;
  @SerializedName("MaxOccupancy")
  @Expose
  private String MaxOccupancy;
  /**
   * Uses the same Object typing as TransferType, so its runtime class depends on what the JSON
   * holds.
   */
  @SerializedName("Vehicle")
  @Expose
  private Object Vehicle;
  @SerializedName("TransferName")
  @Expose
  private String TransferName;
  @SerializedName("AdultSellingPrice")
  @Expose
  private String AdultSellingPrice;
  @SerializedName("ChildSellingPrice")
  @Expose
  private String ChildSellingPrice;

  /**
   * The field name is lower camel case while the JSON key is capitalised. The annotation, not the
   * field name, decides the key, and the same holds for transferMinPax and the two service prices.
   */
  @SerializedName("TransferPax")
  @Expose
  private String transferPax;

  @SerializedName("TransferChildDiscount")
  @Expose
  private String TransferChildDiscount;

  @SerializedName("TransferMinPax")
  @Expose
  private String transferMinPax;


  /**
   * Departure time and description are stored as delivered; no time parsing or formatting happens
   * in this class.
   */
  @SerializedName("TourOptionDepartureTime")
  @Expose
  private String TourOptionDepartureTime;

  @SerializedName("TourOptionDescription")
  @Expose
  private String TourOptionDescription;

  /**
   * This is a separate key from FinalAdultAmount; nothing here links or compares the two values.
   */
  @SerializedName("FinalAdultAmount1")
  @Expose
  private String FinalAdultAmount1;

  @SerializedName("TourTimeOptionId")
  @Expose
  private String TourTimeOptionId;

  /**
   * FromPax and ToPax arrive as text. Comparing them as strings orders them lexically, so "10"
   * sorts before "9" unless both are parsed to numbers first.
   */
  @SerializedName("FromPax")
  @Expose
  private String FromPax;

  @SerializedName("ToPax")
  @Expose
  private String ToPax;

  /**
   * The week and weekend discounts for options and transfers are four independent fields; choosing
   * between them by date is left to callers.
   */
  @SerializedName("OptionDiscountWeek")
  @Expose
  private String OptionDiscountWeek;

  @SerializedName("OptionDiscountWeekend")
  @Expose
  private String OptionDiscountWeekend;

  @SerializedName("TransferDiscountWeek")
  @Expose
  private String TransferDiscountWeek;

  @SerializedName("TransferDiscountWeekend")
  @Expose
  private String TransferDiscountWeekend;

  @SerializedName("OptionDiscount")
  @Expose
  private String OptionDiscount;

  @SerializedName("TransferDiscount")
  @Expose
  private String TransferDiscount;

  /**
   * This flag is carried as text rather than Boolean, so its value is whatever string the JSON
   * supplied; no conversion happens here.
   */
  @SerializedName("IsPercentage")
  @Expose
  private String IsPercentage;

  @SerializedName("IsDiscount")
  @Expose
  private String IsDiscount;

  @SerializedName("AdultServicePrice")
  @Expose
  private String adultServicePrice;

  @SerializedName("ChildServicePrice")
  @Expose
  private String childServicePrice;

  private String ByOrder;

  //supplier tour option id
  @SerializedName("SupplierTourOptionId")
  @Expose
  private String SupplierTourOptionId;

  @SerializedName("MaxPrice")
  @Expose
  private String MaxPrice;

  @SerializedName("MinimumPrice")
  @Expose
  private String MinimumPrice;

  /**
   * Unannotated like ByOrder, so under default naming it binds only to a JSON key spelled
   * supplierName.
   */
  private String supplierName;

  //XML enable or false
  private Boolean IsXMLSupplier;

  /**
   * Held as a String, not a Boolean, so testing it needs a comparison against the text the service
   * sends.
   */
  @SerializedName("AllowTodaysBooking")
  @Expose
  private String AllowTodaysBooking;

  /**
   * Unannotated, unlike the other discount fields, so it follows the same default-name binding as
   * ByOrder.
   */
  private String OptionChildDiscount;


  @SerializedName("MinimumPriceDiscount")
  @Expose
  private String MinimumPriceDiscount;


  /**
   * DisableChild and DisableInfant are plain strings as well; this class does no check on their
   * content.
   */
  @SerializedName("DisableChild")
  @Expose
  private String DisableChild;

  @SerializedName("DisableInfant")
  @Expose
  private String DisableInfant;

  /**
   * @return The DisableChild
   */
  public String getDisableChild() {
    return DisableChild;
  }

  /**
   * @param DisableChild The DisableChild
   */
  public void setDisableChild(String DisableChild) {
    this.DisableChild = DisableChild;
  }

  /**
   * @return The DisableInfant
   */
  public String getDisableInfant() {
    return DisableInfant;
  }

  /**
   * @param DisableInfant The DisableInfant
   */
  public void setDisableInfant(String DisableInfant) {
    this.DisableInfant = DisableInfant;
  }

  public String getAllowTodaysBooking() {
    return AllowTodaysBooking;
  }

  public void setAllowTodaysBooking(String allowTodaysBooking) {
    // Assigns without this. because the lowercase parameter does not shadow the capitalised field.
    // Renaming the parameter to match the field would turn this line into a self-assignment.
    AllowTodaysBooking = allowTodaysBooking;
  }

  public String getSupplierName() {
    return supplierName;
  }

  public void setSupplierName(String supplierName) {
    this.supplierName = supplierName;
  }

  /**
   * The accessor pair is named XMLSupplier while the field is IsXMLSupplier. It returns a Boolean
   * that is null until set, so using it directly as a condition, as in if (rate.getXMLSupplier()),
   * throws NullPointerException when it is unset.
   */
  public Boolean getXMLSupplier() {
    return IsXMLSupplier;
  }

  public void setXMLSupplier(Boolean XMLSupplier) {
    IsXMLSupplier = XMLSupplier;
  }

  /**
   * Returns the raw text of MaxPrice; paired with getMinimumPrice it gives a range only after the
   * caller parses both values.
   */
  public String getMaxPrice() {
    return MaxPrice;
  }

  public void setMaxPrice(String maxPrice) {
    MaxPrice = maxPrice;
  }

  public String getSupplierTourOptionId() {
    return SupplierTourOptionId;
  }

  public void setSupplierTourOptionId(String supplierTourOptionId) {
    SupplierTourOptionId = supplierTourOptionId;
  }

  public String getTransferPax() {
    return transferPax;
  }

  public void setTransferPax(String transferPax) {
    this.transferPax = transferPax;
  }

  public String getTransferChildDiscount() {
    return TransferChildDiscount;
  }

  public void setTransferChildDiscount(String transferChildDiscount) {
    TransferChildDiscount = transferChildDiscount;
  }

  public String getTransferMinPax() {
    return transferMinPax;
  }

  public void setTransferMinPax(String transferMinPax) {
    this.transferMinPax = transferMinPax;
  }

  public String getTourOptionDescription() {
    return TourOptionDescription;
  }

  public void setTourOptionDescription(String tourOptionDescription) {
    TourOptionDescription = tourOptionDescription;
  }

  public String getTourOptionDepartureTime() {
    return TourOptionDepartureTime;
  }

  public void setTourOptionDepartureTime(String tourOptionDepartureTime) {
    TourOptionDepartureTime = tourOptionDepartureTime;
  }

  /**
   * @return The MinimumPrice
   */
  public String getMinimumPrice() {
    return MinimumPrice;
  }

  /**
   * @param MinimumPrice The MinimumPrice
   */
  public void setMinimumPrice(String MinimumPrice) {
    this.MinimumPrice = MinimumPrice;
  }

  /**
   * @return The CityTourID
   */
  public String getCityTourID() {
    return CityTourID;
  }

  /**
   * @param CityTourID The CityTourID
   */
  public void setCityTourID(String CityTourID) {
    this.CityTourID = CityTourID;
  }

  /**
   * @return The TourName
   */
  public String getTourName() {
    return TourName;
  }

  /**
   * @param TourName The TourName
   */
  public void setTourName(String TourName) {
    this.TourName = TourName;
  }

  /**
   * @return The FinalAdultAmount
   */
  public String getFinalAdultAmount() {
    return FinalAdultAmount;
  }

  /**
   * @param FinalAdultAmount The FinalAdultAmount
   */
  public void setFinalAdultAmount(String FinalAdultAmount) {
    this.FinalAdultAmount = FinalAdultAmount;
  }

  /**
   * @return The FinalChildAmount
   */
  public String getFinalChildAmount() {
    return FinalChildAmount;
  }

  /**
   * @param FinalChildAmount The FinalChildAmount
   */
  public void setFinalChildAmount(String FinalChildAmount) {
    this.FinalChildAmount = FinalChildAmount;
  }

  /**
   * @return The TransferType
   */
  public Object getTransferType() {
    // Returns the stored Object without conversion, so a cast to String fails with
    // ClassCastException when the JSON held a number or an object.
    return TransferType;
  }

  /**
   * @param TransferType The TransferType
   */
  public void setTransferType(Object TransferType) {
    this.TransferType = TransferType;
  }

  /**
   * @return The TransferId
   */
  public String getTransferId() {
    return TransferId;
  }

  /**
   * @param TransferId The TransferId
   */
  public void setTransferId(String TransferId) {
    this.TransferId = TransferId;
  }

  /**
   * @return The DefaultRate
   */
  public String getDefaultRate() {
    // Returns DefaultRate as raw text, like every other price field.
    return DefaultRate;
  }

  /**
   * @param DefaultRate The DefaultRate
   */
  public void setDefaultRate(String DefaultRate) {
    this.DefaultRate = DefaultRate;
  }

  /**
   * @return The MaxOccupancy
   */
  public String getMaxOccupancy() {
    return MaxOccupancy;
  }

  /**
   * @param MaxOccupancy The MaxOccupancy
   */
  public void setMaxOccupancy(String MaxOccupancy) {
    this.MaxOccupancy = MaxOccupancy;
  }

  /**
   * @return The Vehicle
   */
  public Object getVehicle() {
    return Vehicle;
  }

  /**
   * @param Vehicle The Vehicle
   */
  public void setVehicle(Object Vehicle) {
    this.Vehicle = Vehicle;
  }

  /**
   * @return The TransferName
   */
  public String getTransferName() {
    return TransferName;
  }

  /**
   * @param TransferName The TransferName
   */
  public void setTransferName(String TransferName) {
    this.TransferName = TransferName;
  }

  /**
   * @return The AdultSellingPrice
   */
  public String getAdultSellingPrice() {
    return AdultSellingPrice;
  }

  /**
   * @param AdultSellingPrice The AdultSellingPrice
   */
  public void setAdultSellingPrice(String AdultSellingPrice) {
    this.AdultSellingPrice = AdultSellingPrice;
  }

  /**
   * @return The ChildSellingPrice
   */
  public String getChildSellingPrice() {
    return ChildSellingPrice;
  }

  /**
   * @param ChildSellingPrice The ChildSellingPrice
   */
  public void setChildSellingPrice(String ChildSellingPrice) {
    this.ChildSellingPrice = ChildSellingPrice;
  }

  /**
   * @return The FinalAdultAmount1
   */
  public String getFinalAdultAmount1() {
    return FinalAdultAmount1;
  }

  /**
   * @param FinalAdultAmount1 The FinalAdultAmount1
   */
  public void setFinalAdultAmount1(String FinalAdultAmount1) {
    this.FinalAdultAmount1 = FinalAdultAmount1;
  }

  /**
   * @return The TourTimeOptionId
   */
  public String getTourTimeOptionId() {
    return TourTimeOptionId;
  }

  /**
   * @param TourTimeOptionId The TourTimeOptionId
   */
  public void setTourTimeOptionId(String TourTimeOptionId) {
    this.TourTimeOptionId = TourTimeOptionId;
  }

  /**
   * @return The FromPax
   */
  public String getFromPax() {
    return FromPax;
  }

  /**
   * @param FromPax The FromPax
   */
  public void setFromPax(String FromPax) {
    this.FromPax = FromPax;
  }

  /**
   * @return The ToPax
   */
  public String getToPax() {
    return ToPax;
  }

  /**
   * @param ToPax The ToPax
   */
  public void setToPax(String ToPax) {
    this.ToPax = ToPax;
  }

  /**
   * @return The OptionDiscountWeek
   */
  public String getOptionDiscountWeek() {
    return OptionDiscountWeek;
  }

  /**
   * @param OptionDiscountWeek The OptionDiscountWeek
   */
  public void setOptionDiscountWeek(String OptionDiscountWeek) {
    this.OptionDiscountWeek = OptionDiscountWeek;
  }

  /**
   * @return The OptionDiscountWeekend
   */
  public String getOptionDiscountWeekend() {
    return OptionDiscountWeekend;
  }

  /**
   * @param OptionDiscountWeekend The OptionDiscountWeekend
   */
  public void setOptionDiscountWeekend(String OptionDiscountWeekend) {
    this.OptionDiscountWeekend = OptionDiscountWeekend;
  }

  /**
   * @return The TransferDiscountWeek
   */
  public String getTransferDiscountWeek() {
    return TransferDiscountWeek;
  }

  /**
   * @param TransferDiscountWeek The TransferDiscountWeek
   */
  public void setTransferDiscountWeek(String TransferDiscountWeek) {
    this.TransferDiscountWeek = TransferDiscountWeek;
  }

  /**
   * @return The TransferDiscountWeekend
   */
  public String getTransferDiscountWeekend() {
    return TransferDiscountWeekend;
  }

  /**
   * @param TransferDiscountWeekend The TransferDiscountWeekend
   */
  public void setTransferDiscountWeekend(String TransferDiscountWeekend) {
    this.TransferDiscountWeekend = TransferDiscountWeekend;
  }

  /**
   * @return The OptionDiscount
   */
  public String getOptionDiscount() {
    return OptionDiscount;
  }

  /**
   * @param OptionDiscount The OptionDiscount
   */
  public void setOptionDiscount(String OptionDiscount) {
    this.OptionDiscount = OptionDiscount;
  }

  /**
   * @return The TransferDiscount
   */
  public String getTransferDiscount() {
    return TransferDiscount;
  }

  /**
   * @param TransferDiscount The TransferDiscount
   */
  public void setTransferDiscount(String TransferDiscount) {
    this.TransferDiscount = TransferDiscount;
  }

  /**
   * @return The IsPercentage
   */
  public String getIsPercentage() {
    return IsPercentage;
  }

  /**
   * @param IsPercentage The IsPercentage
   */
  public void setIsPercentage(String IsPercentage) {
    this.IsPercentage = IsPercentage;
  }

  /**
   * @return The IsDiscount
   */
  public String getIsDiscount() {
    return IsDiscount;
  }

  /**
   * @param IsDiscount The IsDiscount
   */
  public void setIsDiscount(String IsDiscount) {
    this.IsDiscount = IsDiscount;
  }

  /**
   * Service prices sit beside the selling prices as separate fields; no total is computed from
   * them here.
   */
  public String getAdultServicePrice() {
    return adultServicePrice;
  }

  public void setAdultServicePrice(String adultServicePrice) {
    this.adultServicePrice = adultServicePrice;
  }

  public String getChildServicePrice() {
    return childServicePrice;
  }

  public void setChildServicePrice(String childServicePrice) {
    this.childServicePrice = childServicePrice;
  }

  /**
   * ByOrder is reached only through this pair of accessors and the default name binding; nothing
   * in the class orders rates by it.
   */
  public String getByOrder() {
    return ByOrder;
  }

  public void setByOrder(String byOrder) {
    ByOrder = byOrder;
  }

  public String getOptionChildDiscount() {
    return OptionChildDiscount;
  }

  public void setOptionChildDiscount(String optionChildDiscount) {
    OptionChildDiscount = optionChildDiscount;
  }

  /**
   * Returns the stored text as is; the class never relates it to MinimumPrice.
   */
  public String getMinimumPriceDiscount() {
    return MinimumPriceDiscount;
  }

  public void setMinimumPriceDiscount(String minimumPriceDiscount) {
    MinimumPriceDiscount = minimumPriceDiscount;
  }

}
