package com.valrilio.goa.raynab2b.tariffsheet.setter;

import java.util.ArrayList;

/**
 * A room row of the week-day meal supplements (HotelMealRate_Week); prices are filled in by
 * the caller.
 */
public class HotelMealRateWeek {
    private String RoomsTypeName;
    private String RateType;
    private transient ArrayList<Double> mealRateArrayList;

    public String getRoomsTypeName() {
        return RoomsTypeName;
    }

    public String getRateType() {
        return RateType;
    }

    public ArrayList<Double> getMealRateArrayList() {
        return mealRateArrayList;
    }

    public void setMealRateArrayList(ArrayList<Double> mealRateArrayList) {
        this.mealRateArrayList = mealRateArrayList;
    }
}
