/*
 * Holds a hotel tariff reply as eighteen separate lists, one per section. The sections run from
 * hotel info and settings, through rate and meal slabs, weekday and weekend rates, room capacity,
 * discount, cancellation and stop-sale data, to common policy and essential info. Each getter
 * returns its stored list directly, with no copying and no null check, so callers must test for
 * null before iterating.
 */
package com.valrilio.goa.raynab2b.tariffsheet.setter;

import java.util.List;

/**
 * The sections of a hotel tariff (the reply's TariffList). A section the search did not ask for
 * is absent and stays null.
 */
public class TariffList {
    private List<HotelInfo> HotelInfo;
    private List<HotelSetting> HotelSetting;
    private List<HotelRateSlab> HotelRateSlabs;
    private List<HotelBoardBasi> HotelBoardBasis;
    /**
     * This field and the three meal-rate and weekend fields like it keep an underscore that their
     * getters drop, so search by getter name when tracing where they are used.
     */
    private List<HotelRateWeek> HotelRate_Week;
    private List<HotelRateWeekend> HotelRate_Weekend;
    private List<HotelMealRateSlab> HotelMealRateSlabs;
    private List<HotelMealType> HotelMealType;
    private List<HotelMealRateWeek> HotelMealRate_Week;
    private List<HotelMealRateWeekend> HotelMealRate_Weekend;
    private List<RoomCapacity> RoomCapacity;
    private List<HotelDiscountPolicy> HotelDiscountPolicy;
    /**
     * Cancellation data is held in three separate lists, this one, the next and
     * HotelCancellationPolicy, each with its own getter. Nothing in this class links their rows.
     */
    private List<CancellationSlabe> CancellationSlabe;
    private List<CancellationRate> CancellationRate;
    private List<HotelCancellationPolicy> HotelCancellationPolicy;
    /**
     * This field is plural while most list fields here, such as HotelSetting, are singular; the
     * getters follow the field names.
     */
    private List<HotelStopSale> HotelStopSales;
    private List<HotelCommonPolicy> HotelCommonPolicy;
    private List<HotelEssentialInfo> HotelEssentialInfo;

    public List<HotelInfo> getHotelInfo() {
        return HotelInfo;
    }

    public List<HotelSetting> getHotelSetting() {
        return HotelSetting;
    }

    public List<HotelRateSlab> getHotelRateSlabs() {
        return HotelRateSlabs;
    }

    public List<HotelBoardBasi> getHotelBoardBasis() {
        return HotelBoardBasis;
    }

    public List<HotelRateWeek> getHotelRateWeek() {
        return HotelRate_Week;
    }

    public List<HotelRateWeekend> getHotelRateWeekend() {
        return HotelRate_Weekend;
    }

    public List<HotelMealRateSlab> getHotelMealRateSlabs() {
        return HotelMealRateSlabs;
    }

    public List<HotelMealType> getHotelMealType() {
        return HotelMealType;
    }

    public List<HotelMealRateWeek> getHotelMealRateWeek() {
        return HotelMealRate_Week;
    }

    public List<HotelMealRateWeekend> getHotelMealRateWeekend() {
        return HotelMealRate_Weekend;
    }

    public List<RoomCapacity> getRoomCapacity() {
        return RoomCapacity;
    }

    public List<HotelDiscountPolicy> getHotelDiscountPolicy() {
        return HotelDiscountPolicy;
    }

    public List<CancellationSlabe> getCancellationSlabe() {
        return CancellationSlabe;
    }

    public List<CancellationRate> getCancellationRate() {
        return CancellationRate;
    }

    public List<HotelCancellationPolicy> getHotelCancellationPolicy() {
        return HotelCancellationPolicy;
    }

    public List<HotelStopSale> getHotelStopSales() {
        return HotelStopSales;
    }

    public List<HotelCommonPolicy> getHotelCommonPolicy() {
        return HotelCommonPolicy;
    }

    public List<HotelEssentialInfo> getHotelEssentialInfo() {
        return HotelEssentialInfo;
    }
}
