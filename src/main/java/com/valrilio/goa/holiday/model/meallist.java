/*
 * Mutable holder for one meal booking line: restaurant, room-rate slab and meal-type ids, the meal
 * type name, adult and child counts, and a buying price and a final price. All are reached through
 * plain accessors.
 */
package com.valrilio.goa.holiday.model;

public class meallist {
    int RestaurantId;
    int RoomRateSlabId;
    int MealTypeId;
    String MealType;
    /**
     * The counts are int and default to 0, and nothing here rejects negative values.
     */
    int NoofAdult;
    int NoofChild;
    Double CompanyBuyingPrice;
    /**
     * FinalMealPrice is stored as set and is not derived from CompanyBuyingPrice or the counts in
     * this class. Both prices are boxed Double and null until assigned.
     */
    Double FinalMealPrice;

    public int getRestaurantId() {
        return RestaurantId;
    }

    public void setRestaurantId(int restaurantId) {
        RestaurantId = restaurantId;
    }

    public int getRoomRateSlabId() {
        return RoomRateSlabId;
    }

    public void setRoomRateSlabId(int roomRateSlabId) {
        RoomRateSlabId = roomRateSlabId;
    }

    public int getMealTypeId() {
        return MealTypeId;
    }

    public void setMealTypeId(int mealTypeId) {
        MealTypeId = mealTypeId;
    }

    public String getMealType() {
        return MealType;
    }

    public void setMealType(String mealType) {
        MealType = mealType;
    }

    public int getNoofAdult() {
        return NoofAdult;
    }

    public void setNoofAdult(int noofAdult) {
        NoofAdult = noofAdult;
    }

    public int getNoofChild() {
        return NoofChild;
    }

    public void setNoofChild(int noofChild) {
        NoofChild = noofChild;
    }

    public Double getCompanyBuyingPrice() {
        return CompanyBuyingPrice;
    }

    public void setCompanyBuyingPrice(Double companyBuyingPrice) {
        CompanyBuyingPrice = companyBuyingPrice;
    }

    public Double getFinalMealPrice() {
        return FinalMealPrice;
    }

    public void setFinalMealPrice(Double finalMealPrice) {
        FinalMealPrice = finalMealPrice;
    }
}
