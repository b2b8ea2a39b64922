/*
 * Mirrors the voucher reply: Gson fills six top-level lists under their annotated keys, parsing
 * each element into one of four nested static classes, and everything is read back through getters
 * only. PassengerName and PackagePaymentPassenger share the Passenger type, so both lists hold a
 * full name with a service type id. A list whose key is missing stays null rather than empty, so
 * readers check for null before iterating.
 */
package com.valrilio.goa.holiday.modelvoucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A package booking as GetVoucherDetailsPackage returns it: the package line, its hotels and tours,
 * the passengers (by name and per service) and the cancellation charges.
 */
public class SetterVoucherDetails {
    /**
     * Typed as a list, so the booked package arrives as its elements; if the reply sends an empty
     * array, get(0) throws IndexOutOfBoundsException.
     */
    @SerializedName("PackageDetails")
    @Expose
    private List<PackageDetail> packageDetails;
    @SerializedName("HotelDetail")
    @Expose
    private List<HotelDetail> hotelDetail;
    @SerializedName("TourDetail")
    @Expose
    private List<TourDetail> tourDetail;
    @SerializedName("PassengerName")
    @Expose
    private List<Passenger> passengerName;
    @SerializedName("PackagePaymentPassenger")
    @Expose
    private List<Passenger> packagePaymentPassenger;
    @SerializedName("CancellationPolicy")
    @Expose
    private List<CancellationPolicy> cancellationPolicy;

    /**
     * Returns the list Gson built, not a copy, so changes a caller makes stay on this object.
     */
    public List<PackageDetail> getPackageDetails() {
        return packageDetails;
    }

    public List<HotelDetail> getHotelDetail() {
        return hotelDetail;
    }

    public List<TourDetail> getTourDetail() {
        return tourDetail;
    }

    public List<Passenger> getPassengerName() {
        return passengerName;
    }

    public List<Passenger> getPackagePaymentPassenger() {
        return packagePaymentPassenger;
    }

    /**
     * Null when the reply has no CancellationPolicy key, and empty when it sends an empty array.
     */
    public List<CancellationPolicy> getCancellationPolicy() {
        return cancellationPolicy;
    }

    /** The booked package: reference, status, dates, guests, amounts and the booker. */
    public static class PackageDetail {
        @SerializedName("ReferenceNo")
        @Expose
        private String referenceNo;
        @SerializedName("PackageBookingId")
        @Expose
        private Integer packageBookingId;
        @SerializedName("PackageName")
        @Expose
        private String packageName;
        @SerializedName("ShortDesc")
        @Expose
        private String shortDesc;
        @SerializedName("BookingStatus")
        @Expose
        private String bookingStatus;
        /**
         * BookingDate and TravelDate stay Strings in the reply's own format; no parsing happens
         * here.
         */
        @SerializedName("BookingDate")
        @Expose
        private String bookingDate;
        @SerializedName("TravelDate")
        @Expose
        private String travelDate;
        /**
         * Adult and Child are boxed, so a missing count is null, not 0; adding them as ints
         * without a null check throws NullPointerException.
         */
        @SerializedName("Adult")
        @Expose
        private Integer adult;
        @SerializedName("Child")
        @Expose
        private Integer child;
        /**
         * Amounts are Doubles, so a JSON number such as 1500 reads as 1500.0.
         */
        @SerializedName("TotalAmount")
        @Expose
        private Double totalAmount;
        @SerializedName("BaseAmount")
        @Expose
        private Double baseAmount;
        @SerializedName("CurrencyId")
        @Expose
        private String currencyId;
        /**
         * CurrencyFactor sits beside CurrencyId; no conversion of the amounts happens in this
         * class.
         */
        @SerializedName("CurrencyFactor")
        @Expose
        private Double currencyFactor;
        @SerializedName("CompanyName")
        @Expose
        private String companyName;
        @SerializedName("EmailId")
        @Expose
        private String emailId;
        @SerializedName("MobileNo")
        @Expose
        private String mobileNo;
        @SerializedName("PayId")
        @Expose
        private String payId;

        public String getReferenceNo() {
            return referenceNo;
        }

        public Integer getPackageBookingId() {
            return packageBookingId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getTravelDate() {
            return travelDate;
        }

        public Integer getAdult() {
            return adult;
        }

        public Integer getChild() {
            return child;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public Double getBaseAmount() {
            return baseAmount;
        }

        public String getCurrencyId() {
            return currencyId;
        }

        public Double getCurrencyFactor() {
            return currencyFactor;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getPayId() {
            return payId;
        }
    }

    /** A hotel stay of the package. */
    public static class HotelDetail {
        @SerializedName("HotelId")
        @Expose
        private Integer hotelId;
        @SerializedName("HotelName")
        @Expose
        private String hotelName;
        @SerializedName("RoomTypeName")
        @Expose
        private String roomTypeName;
        @SerializedName("MealName")
        @Expose
        private String mealName;
        @SerializedName("FromDate")
        @Expose
        private String fromDate;
        @SerializedName("ToDate")
        @Expose
        private String toDate;
        /**
         * NoofRooms is boxed, so it is null when the key is absent.
         */
        @SerializedName("NoofRooms")
        @Expose
        private Integer noofRooms;
        @SerializedName("TotalAmount")
        @Expose
        private Double totalAmount;
        @SerializedName("CityName")
        @Expose
        private String cityName;
        @SerializedName("Address")
        @Expose
        private String address;
        @SerializedName("Latitude")
        @Expose
        private String latitude;
        /**
         * The key here is Longitude, while XmlHotelRoomSearch writes Longitute, so the two models
         * do not share that key.
         */
        @SerializedName("Longitude")
        @Expose
        private String longitude;
        @SerializedName("HotelContactNo")
        @Expose
        private String hotelContactNo;
        @SerializedName("Status")
        @Expose
        private String status;
        @SerializedName("UseFulInformation")
        @Expose
        private String useFulInformation;

        public Integer getHotelId() {
            return hotelId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getRoomTypeName() {
            return roomTypeName;
        }

        public String getMealName() {
            return mealName;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getToDate() {
            return toDate;
        }

        public Integer getNoofRooms() {
            return noofRooms;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getHotelContactNo() {
            return hotelContactNo;
        }

        public String getStatus() {
            return status;
        }

        public String getUseFulInformation() {
            return useFulInformation;
        }
    }

    /** A passenger: the full name and, per service, the hotel or tour (ServiceTypeId) travelled on. */
    public static class Passenger {
        @SerializedName("FullName")
        @Expose
        private String fullName;
        /**
         * Boxed, so a passenger without ServiceTypeId has null here; comparing it to an int with
         * == unboxes it and throws NullPointerException.
         */
        @SerializedName("ServiceTypeId")
        @Expose
        private Integer serviceTypeId;

        public String getFullName() {
            return fullName;
        }

        public Integer getServiceTypeId() {
            return serviceTypeId;
        }
    }

    /** A cancellation charge of the package: the period and the amount. */
    public static class CancellationPolicy {
        @SerializedName("PackageName")
        @Expose
        private String packageName;
        @SerializedName("FromDate")
        @Expose
        private String fromDate;
        @SerializedName("ToDate")
        @Expose
        private String toDate;
        /**
         * Charges is a boxed Double, null when absent; FromDate and ToDate are Strings, so
         * ordering periods needs parsing them first.
         */
        @SerializedName("Charges")
        @Expose
        private Double charges;

        public String getPackageName() {
            return packageName;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getToDate() {
            return toDate;
        }

        public Double getCharges() {
            return charges;
        }
    }
}
