package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * A meal type column of the meal supplements.
 */
public class HotelMealType {
    private String MealType;

    public String getMealType() {
        return MealType;
    }
}
