/*
 * Holds a booking request as nested records: a shopping transaction number, one list of tour
 * entries and one list of visa entries. Each tour entry groups OnlineBooking and
 * OnlineBookingDetail records. Each visa entry groups Visa_VisaDetail, Visa_OnlineVisaDetail and
 * Visa_PassengerDetails records. Every nested record is a flat set of String fields, filled
 * positionally by its constructor and exposed through getters and setters. No value is parsed,
 * validated or computed here, so amounts, counts, flags and dates keep whatever text the caller
 * passed in.
 */
package com.valrilio.goa.visamodule;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the payload; it is built empty and then filled through its setters or by appending to
 * the lists its getters return.
 */
public class BookingData {

    /**
     * Stays null until setShoppingTransNo is called, since no constructor sets it.
     */
    private String ShoppingTransNo;
    /**
     * Both lists start empty rather than null, so the getters can be iterated or appended to right
     * after construction.
     */
    private List<SaveTourDatum> SaveTourData = new ArrayList<>();
    private List<SaveVisaDatum> SaveVisaData = new ArrayList<>();

    public String getShoppingTransNo() {
        return ShoppingTransNo;
    }

    public void setShoppingTransNo(String shoppingTransNo) {
        ShoppingTransNo = shoppingTransNo;
    }

    /**
     * Returns the live list, not a copy, so entries added to the result become part of this
     * booking.
     */
    public List<SaveTourDatum> getSaveTourData() {
        return SaveTourData;
    }

    /**
     * Replaces the list reference outright; passing null makes the getter return null from then
     * on.
     */
    public void setSaveTourData(List<SaveTourDatum> saveTourData) {
        this.SaveTourData = saveTourData;
    }

    public List<SaveVisaDatum> getSaveVisaData() {
        return SaveVisaData;
    }

    public void setSaveVisaData(List<SaveVisaDatum> saveVisaData) {
        this.SaveVisaData = saveVisaData;
    }

    /**
     * Groups the three visa record lists of one visa entry. It has only the implicit no-argument
     * constructor, so its lists begin empty and are filled by appending or through the setters.
     */
    public static class SaveVisaDatum {
        private List<Visa_VisaDetail> Visa_VisaDetail = new ArrayList<>();
        private List<Visa_OnlineVisaDetail> Visa_OnlineVisaDetail = new ArrayList<>();
        private List<Visa_PassengerDetails> Visa_PassengerDetails = new ArrayList<>();

        public List<Visa_VisaDetail> getVisaVisaDetail() {
            return Visa_VisaDetail;
        }

        public void setVisaVisaDetail(List<Visa_VisaDetail> visaVisaDetail) {
            this.Visa_VisaDetail = visaVisaDetail;
        }

        public List<Visa_OnlineVisaDetail> getVisaOnlineVisaDetail() {
            return Visa_OnlineVisaDetail;
        }

        /**
         * Like the other list setters, this swaps in the given list reference, so later changes
         * made to that list are visible through the getter.
         */
        public void setVisaOnlineVisaDetail(List<Visa_OnlineVisaDetail> visaOnlineVisaDetail) {
            this.Visa_OnlineVisaDetail = visaOnlineVisaDetail;
        }

        public List<Visa_PassengerDetails> getVisaPassengerDetails() {
            return Visa_PassengerDetails;
        }

        public void setVisaPassengerDetails(List<Visa_PassengerDetails> visaPassengerDetails) {
            this.Visa_PassengerDetails = visaPassengerDetails;
        }

    }

    /**
     * Per-visa pricing and travel record; rate, total and the express flag are text, so any
     * arithmetic on them must parse them first.
     */
    public static class Visa_OnlineVisaDetail {
        private String VisaRate;
        private String VisaTravelDate;
        private String TotalAmount;
        private String ExpressVisa;
        private String VisaId;
        /**
         * Each of the three visa record types carries its own RandomId field, set from the
         * constructor's last argument.
         */
        private String RandomId;

        /**
         * All six parameters are Strings, so the compiler cannot catch two swapped arguments;
         * callers must follow the order rate, travel date, total, express flag, visa id, random
         * id.
         */
        public Visa_OnlineVisaDetail(String VisaRate, String VisaTravelDate,
                                     String TotalAmount, String ExpressVisa, String VisaId, String RandomId) {
            this.VisaRate = VisaRate;
            this.VisaTravelDate = VisaTravelDate;
            this.TotalAmount = TotalAmount;
            this.ExpressVisa = ExpressVisa;
            this.VisaId = VisaId;
            this.RandomId = RandomId;
        }

        public String getVisaRate() {
            return VisaRate;
        }

        public void setVisaRate(String visaRate) {
            // Setters overwrite a single field and do no checks, so an empty or null string is
            // stored as is.
            VisaRate = visaRate;
        }

        public String getVisaTravelDate() {
            return VisaTravelDate;
        }

        public void setVisaTravelDate(String visaTravelDate) {
            VisaTravelDate = visaTravelDate;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public String getExpressVisa() {
            return ExpressVisa;
        }

        public void setExpressVisa(String expressVisa) {
            ExpressVisa = expressVisa;
        }

        public String getVisaId() {
            return VisaId;
        }

        public void setVisaId(String visaId) {
            VisaId = visaId;
        }

        public String getRandomId() {
            return RandomId;
        }

        public void setRandomId(String randomId) {
            RandomId = randomId;
        }

    }

    /**
     * Names one passenger of a visa entry; IsLead is text, not a boolean, so its stored value is
     * whatever string the caller chose.
     */
    public static class Visa_PassengerDetails {
        private String Name;
        private String IsLead;
        private String RandomId;

        /**
         * Arguments go in the order name, lead flag, random id.
         */
        public Visa_PassengerDetails(String Name, String IsLead, String RandomId) {
            this.Name = Name;
            this.IsLead = IsLead;
            this.RandomId = RandomId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getIsLead() {
            return IsLead;
        }

        /**
         * Accepts any string; nothing here limits the lead flag to a fixed set of values.
         */
        public void setIsLead(String isLead) {
            IsLead = isLead;
        }

        public String getRandomId() {
            return RandomId;
        }

        public void setRandomId(String randomId) {
            RandomId = randomId;
        }

    }

    /**
     * Contact, count and price record of a visa entry; the visa count, AED total and conversion
     * factor are all kept as unparsed text.
     */
    public static class Visa_VisaDetail {
        private String VisaType;
        private String NoOfVisa;
        private String TotalAED;
        private String Mobile;
        private String Country;
        private String EmailId;
        private String CurrencyId;
        private String GuestUserId;
        private String ConversionFactor;
        private String RandomId;


        /**
         * Ten String parameters are assigned positionally, in the same order as the fields above;
         * because every type is String, swapped arguments still compile and are stored without
         * complaint.
         */
        public Visa_VisaDetail(String VisaType, String NoOfVisa, String TotalAED, String Mobile,
                               String Country, String EmailId, String CurrencyId, String GuestUserId, String ConversionFactor,
                               String RandomId) {
            this.VisaType = VisaType;
            this.NoOfVisa = NoOfVisa;
            this.TotalAED = TotalAED;
            this.Mobile = Mobile;
            this.Country = Country;
            this.EmailId = EmailId;
            this.CurrencyId = CurrencyId;
            this.GuestUserId = GuestUserId;
            this.ConversionFactor = ConversionFactor;
            this.RandomId = RandomId;
        }

        public String getVisaType() {
            return VisaType;
        }

        public void setVisaType(String visaType) {
            VisaType = visaType;
        }

        public String getNoOfVisa() {
            return NoOfVisa;
        }

        public void setNoOfVisa(String noOfVisa) {
            NoOfVisa = noOfVisa;
        }

        public String getTotalAED() {
            return TotalAED;
        }

        public void setTotalAED(String totalAED) {
            TotalAED = totalAED;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public String getEmailId() {
            return EmailId;
        }

        public void setEmailId(String emailId) {
            EmailId = emailId;
        }

        public String getCurrencyId() {
            return CurrencyId;
        }

        public void setCurrencyId(String currencyId) {
            CurrencyId = currencyId;
        }

        public String getGuestUserId() {
            return GuestUserId;
        }

        public void setGuestUserId(String guestUserId) {
            GuestUserId = guestUserId;
        }

        public String getConversionFactor() {
            return ConversionFactor;
        }

        public void setConversionFactor(String conversionFactor) {
            ConversionFactor = conversionFactor;
        }

        public String getRandomId() {
            return RandomId;
        }

        public void setRandomId(String randomId) {
            RandomId = randomId;
        }

    }

    /**
     * Like SaveVisaDatum, it has only the implicit constructor, and both of its lists start empty.
     */
    public static class SaveTourDatum {

        /**
         * Starts empty, so a tour entry with no bookings added still yields an empty list rather
         * than null.
         */
        private List<OnlineBooking> onlineBooking = new ArrayList<>();
        private List<OnlineBookingDetail> onlineBookingDetails = new ArrayList<>();

        public List<OnlineBooking> getOnlineBooking() {
            return onlineBooking;
        }

        public void setOnlineBooking(List<OnlineBooking> onlineBooking) {
            this.onlineBooking = onlineBooking;
        }

        public List<OnlineBookingDetail> getOnlineBookingDetails() {
            return onlineBookingDetails;
        }

        public void setOnlineBookingDetails(List<OnlineBookingDetail> onlineBookingDetails) {
            this.onlineBookingDetails = onlineBookingDetails;
        }

    }

    /**
     * One tour line with passenger counts, rates, base amounts, buying and markup rates and two
     * separate travel date fields; nothing here ties these values together, so any total must be
     * computed and kept consistent by the caller.
     */
    public static class OnlineBookingDetail {
        private String CityTourId;
        private String TourName;
        private String Duration;
        private String Adult;
        private String Children;
        private String AdultRate;
        private String ChildRate;
        /**
         * TravelDate and TourTravelDate are stored independently; the constructor takes the first
         * as its eighth argument and the second as its last.
         */
        private String TravelDate;
        private String TotalAmount;
        private String TourStartTime;
        private String pickup;
        private String TransferType;
        private String MaxOccupancy;
        /**
         * The base amounts are held apart from TotalAmount, AdultRate and ChildRate, and none of
         * them is derived from another here.
         */
        private String BaseTotalAmount;
        private String BaseAdultAmount;
        private String BaseChildAmount;
        private String AdultBuyingRate;
        private String ChildBuyingRate;
        private String AdultMarkupRate;
        private String ChildMarkupRate;
        private String TourTravelDate;

        /**
         * Twenty-one String parameters map one to one, in order, onto the fields declared above;
         * when a field is added, the parameter list, the assignments and every call site must
         * change together.
         */
        public OnlineBookingDetail(String cityTourId, String tourName, String duration, String adult, String children, String adultRate, String childRate, String travelDate, String totalAmount, String tourStartTime, String pickup, String transferType,
                                   String maxOccupancy, String baseTotalAmount,
                                   String baseAdultAmount, String baseChildAmount,
                                   String adultBuyingRate, String childBuyingRate,
                                   String adultMarkupRate, String childMarkupRate, String tourTravelDate) {

            CityTourId = cityTourId;
            TourName = tourName;
            Duration = duration;
            Adult = adult;
            Children = children;
            AdultRate = adultRate;
            ChildRate = childRate;
            TravelDate = travelDate;
            TotalAmount = totalAmount;
            TourStartTime = tourStartTime;
            this.pickup = pickup;
            TransferType = transferType;
            MaxOccupancy = maxOccupancy;
            BaseTotalAmount = baseTotalAmount;
            BaseAdultAmount = baseAdultAmount;
            BaseChildAmount = baseChildAmount;
            AdultBuyingRate = adultBuyingRate;
            ChildBuyingRate = childBuyingRate;
            AdultMarkupRate = adultMarkupRate;
            ChildMarkupRate = childMarkupRate;
            TourTravelDate = tourTravelDate;

        }

        public String getCityTourId() {
            return CityTourId;
        }


        public void setCityTourId(String cityTourId) {
            CityTourId = cityTourId;
        }


        public String getTourName() {
            return TourName;
        }


        public void setTourName(String tourName) {
            TourName = tourName;
        }


        public String getDuration() {
            return Duration;
        }


        public void setDuration(String duration) {
            Duration = duration;
        }


        public String getAdult() {
            return Adult;
        }


        public void setAdult(String adult) {
            Adult = adult;
        }


        public String getChildren() {
            return Children;
        }


        public void setChildren(String children) {
            Children = children;
        }


        public String getAdultRate() {
            return AdultRate;
        }


        public void setAdultRate(String adultRate) {
            AdultRate = adultRate;
        }


        public String getChildRate() {
            return ChildRate;
        }


        public void setChildRate(String childRate) {
            ChildRate = childRate;
        }


        public String getTravelDate() {
            return TravelDate;
        }


        public void setTravelDate(String travelDate) {
            TravelDate = travelDate;
        }


        public String getTotalAmount() {
            return TotalAmount;
        }


        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }


        public String getTourStartTime() {
            return TourStartTime;
        }


        public void setTourStartTime(String tourStartTime) {
            TourStartTime = tourStartTime;
        }


        public String getPickup() {
            return pickup;
        }


        public void setPickup(String pickup) {
            this.pickup = pickup;
        }


        public String getTransferType() {
            return TransferType;
        }


        public void setTransferType(String transferType) {
            TransferType = transferType;
        }


        public String getMaxOccupancy() {
            return MaxOccupancy;
        }


        public void setMaxOccupancy(String maxOccupancy) {
            MaxOccupancy = maxOccupancy;
        }

        public String getBaseTotalAmount() {
            return BaseTotalAmount;
        }

        public void setBaseTotalAmount(String baseTotalAmount) {
            BaseTotalAmount = baseTotalAmount;
        }

        public String getBaseAdultAmount() {
            return BaseAdultAmount;
        }

        public void setBaseAdultAmount(String baseAdultAmount) {
            BaseAdultAmount = baseAdultAmount;
        }

        public String getBaseChildAmount() {
            return BaseChildAmount;
        }

        public void setBaseChildAmount(String baseChildAmount) {
            BaseChildAmount = baseChildAmount;
        }

        public String getAdultBuyingRate() {
            return AdultBuyingRate;
        }

        public void setAdultBuyingRate(String adultBuyingRate) {
            AdultBuyingRate = adultBuyingRate;
        }

        public String getChildBuyingRate() {
            return ChildBuyingRate;
        }

        public void setChildBuyingRate(String childBuyingRate) {
            ChildBuyingRate = childBuyingRate;
        }

        public String getAdultMarkupRate() {
            return AdultMarkupRate;
        }

        public void setAdultMarkupRate(String adultMarkupRate) {
            AdultMarkupRate = adultMarkupRate;
        }

        public String getChildMarkupRate() {
            return ChildMarkupRate;
        }

        public void setChildMarkupRate(String childMarkupRate) {
            ChildMarkupRate = childMarkupRate;
        }

        public String getTourTravelDate() {
            return TourTravelDate;
        }


        public void setTourTravelDate(String tourTravelDate) {
            TourTravelDate = tourTravelDate;
        }


    }

    /**
     * Lead-guest and currency record of one tour entry; TotalAmount, BaseCurrencyAmount and
     * ConversionFactor are text and are not checked against each other here.
     */
    public static class OnlineBooking {

        private String CurrencyId;
        private String GuestUserId;
        private String Name;
        private String Email;
        private String Mobile;
        private String Country;
        private String TotalAmount;
        private String LastName;
        private String BaseCurrencyAmount;
        private String ConversionFactor;
        private String IsLead;
        private String ComboId;
        /**
         * Stored from the constructor's last argument.
         */
        private String TourTimeOptionId;

        /**
         * Thirteen String parameters in this order: currency id, guest user id, name, email,
         * mobile, country, total, last name, base currency amount, conversion factor, lead flag,
         * combo id, tour time option id.
         */
        public OnlineBooking(String currencyId, String guestUserId, String name, String email, String mobile, String country, String totalAmount, String lastName, String baseCurrencyAmount, String conversionFactor, String isLead, String ComboId, String tourTimeOptionId) {
            // Writes the currency id and conversion factor to logcat at debug level under the tag
            // "test" on every construction, before any field is assigned; string concatenation
            // turns a null argument into the text "null" rather than throwing.
            Log.d("test", "currancy id:" + currencyId);
            Log.d("test", "conversion factor:" + conversionFactor);

            this.CurrencyId = currencyId;
            this.GuestUserId = guestUserId;
            this.Name = name;
            this.Email = email;
            this.Mobile = mobile;
            this.Country = country;
            this.TotalAmount = totalAmount;
            this.LastName = lastName;
            this.BaseCurrencyAmount = baseCurrencyAmount;
            this.ConversionFactor = conversionFactor;
            this.IsLead = isLead;
            // The parameter ComboId shares the field's name, so the this qualifier makes this line
            // assign the field instead of assigning the parameter to itself.
            this.ComboId = ComboId;
            this.TourTimeOptionId = tourTimeOptionId;
        }

        public String getCurrencyId() {
            return CurrencyId;
        }

        public void setCurrencyId(String currencyId) {
            CurrencyId = currencyId;
        }

        public String getGuestUserId() {
            return GuestUserId;
        }

        public void setGuestUserId(String guestUserId) {
            GuestUserId = guestUserId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String lastName) {
            LastName = lastName;
        }

        public String getBaseCurrencyAmount() {
            return BaseCurrencyAmount;
        }

        public void setBaseCurrencyAmount(String baseCurrencyAmount) {
            BaseCurrencyAmount = baseCurrencyAmount;
        }

        public String getConversionFactor() {
            return ConversionFactor;
        }

        public void setConversionFactor(String conversionFactor) {
            ConversionFactor = conversionFactor;
        }

        public String getIsLead() {
            return IsLead;
        }

        public void setIsLead(String isLead) {
            IsLead = isLead;
        }

        /**
         * Returns the combo id passed to the constructor, or the value from the last setComboId
         * call.
         */
        public String getComboId() {
            return ComboId;
        }

        public void setComboId(String comboId) {
            ComboId = comboId;
        }

    }
}
