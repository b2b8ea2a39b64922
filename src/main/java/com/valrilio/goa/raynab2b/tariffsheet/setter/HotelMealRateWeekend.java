package com.valrilio.goa.raynab2b.tariffsheet.setter;

import java.util.ArrayList;

/**
 * A room row of the weekend meal supplements (HotelMealRate_Weekend); prices are filled in
 * by the caller.
 */
public class HotelMealRateWeekend {
    private String RoomsTypeName;
    private String RateType;
    private transient ArrayList<Double> mealRateWeekendArrayList;

    public String getRoomsTypeName() {
        return RoomsTypeName;
    }

    public String getRateType() {
        return RateType;
    }

    public ArrayList<Double> getMealRateWeekendArrayList() {
        return mealRateWeekendArrayList;
    }

    public void setMealRateWeekendArrayList(ArrayList<Double> mealRateWeekendArrayList) {
        this.mealRateWeekendArrayList = mealRateWeekendArrayList;
    }
}
