/*
 * One process-wide instance, made when the class loads, holds every filter choice, so all screens
 * that call getInstance share and change the same values. The absolute price limits come from the
 * loaded hotels, and the current limits narrow inside them. resetFilterSettings copies the
 * absolute limits back into the current ones, so setMinLimit and setMaxLimit must be called first
 * for a reset to show the new range.
 */
package com.valrilio.goa.hotel.setters;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel list's filter choices, kept while the list screen lives: price range (AED before
 * markup; the range bar has 50 ticks from the cheapest to the dearest hotel), offers only, star
 * classes and suppliers. resetFilterSettings clears the choices and keeps the price limits.
 */
public class SetterFilterSettings {
    /**
     * Eager creation needs no null check; the instance lasts until the process ends, so choices
     * carry across list screens unless reset.
     */
    private static SetterFilterSettings ourInstance = new SetterFilterSettings();

    private static final int RANGE_BAR_TICK_COUNT = 50;

    /**
     * These boxed Doubles start at 0, so a reset before the first setMinLimit and setMaxLimit
     * gives a range of 0 to 0.
     */
    private Double minLimit = 0d;
    private Double maxLimit = 0d;
    private Double currentMinLimit = 0d;
    private Double currentMaxLimit = 0d;
    /**
     * Tick indices run from 0 to RANGE_BAR_TICK_COUNT - 1. With 50 ticks the full range is 0 to
     * 49, which is the end value the field starts with.
     */
    private int startIndicePosition;
    private int endIndicePosition = RANGE_BAR_TICK_COUNT - 1;
    /**
     * The cb_ star flags and the star list are separate state; nothing here keeps them in step, so
     * a caller that changes one has to update the other.
     */
    private boolean cb_offer;
    private boolean cb_oneStar;
    private boolean cb_twoStar;
    private boolean cb_threeStar;
    private boolean cb_fourStar;
    private boolean cb_fiveStar;
    /**
     * The star list has no setter, so callers add to it and remove from it through the list the
     * getter returns.
     */
    private List<Integer> selectedHotelByStarsList = new ArrayList<>();
    private List<String> selectedHotelBySupplierSelected = new ArrayList<>();
    /**
     * 0 all hotels, 1 available only, 2 on request only.
     */
    private int hotelAvailability;
    private LstHotelDetail hotelDetail;

    private SetterFilterSettings() {
    }

    public static SetterFilterSettings getInstance() {
        return ourInstance;
    }

    public void resetFilterSettings() {
        currentMinLimit = minLimit;
        currentMaxLimit = maxLimit;
        startIndicePosition = 0;
        endIndicePosition = RANGE_BAR_TICK_COUNT - 1;
        cb_offer = false;
        cb_oneStar = false;
        cb_twoStar = false;
        cb_threeStar = false;
        cb_fourStar = false;
        cb_fiveStar = false;
        // New lists replace the old ones instead of clearing them. A list a caller fetched before
        // the reset keeps its entries and no longer reflects the filter.
        selectedHotelByStarsList = new ArrayList<>();
        selectedHotelBySupplierSelected = new ArrayList<>();
        hotelAvailability = 0;
    }

    public int getRangeBarTickCount() {
        return RANGE_BAR_TICK_COUNT;
    }

    public Double getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(Double minLimit) {
        this.minLimit = minLimit;
    }

    public Double getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(Double maxLimit) {
        this.maxLimit = maxLimit;
    }

    public Double getCurrentMinLimit() {
        return currentMinLimit;
    }

    public void setCurrentMinLimit(Double currentMinLimit) {
        this.currentMinLimit = currentMinLimit;
    }

    public Double getCurrentMaxLimit() {
        return currentMaxLimit;
    }

    public void setCurrentMaxLimit(Double currentMaxLimit) {
        this.currentMaxLimit = currentMaxLimit;
    }

    public int getStartIndicePosition() {
        return startIndicePosition;
    }

    public void setStartIndicePosition(int startIndicePosition) {
        this.startIndicePosition = startIndicePosition;
    }

    public int getEndIndicePosition() {
        return endIndicePosition;
    }

    public void setEndIndicePosition(int endIndicePosition) {
        this.endIndicePosition = endIndicePosition;
    }

    public boolean isCb_offer() {
        return cb_offer;
    }

    public void setCb_offer(boolean cb_offer) {
        this.cb_offer = cb_offer;
    }

    public boolean isCb_oneStar() {
        return cb_oneStar;
    }

    public void setCb_oneStar(boolean cb_oneStar) {
        this.cb_oneStar = cb_oneStar;
    }

    public boolean isCb_twoStar() {
        return cb_twoStar;
    }

    public void setCb_twoStar(boolean cb_twoStar) {
        this.cb_twoStar = cb_twoStar;
    }

    public boolean isCb_threeStar() {
        return cb_threeStar;
    }

    public void setCb_threeStar(boolean cb_threeStar) {
        this.cb_threeStar = cb_threeStar;
    }

    public boolean isCb_fourStar() {
        return cb_fourStar;
    }

    public void setCb_fourStar(boolean cb_fourStar) {
        this.cb_fourStar = cb_fourStar;
    }

    public boolean isCb_fiveStar() {
        return cb_fiveStar;
    }

    public void setCb_fiveStar(boolean cb_fiveStar) {
        this.cb_fiveStar = cb_fiveStar;
    }

    public List<Integer> getSelectedHotelByStarsList() {
        return selectedHotelByStarsList;
    }

    public List<String> getSelectedHotelBySupplierSelected() {
        return selectedHotelBySupplierSelected;
    }

    public void setSelectedHotelBySupplierSelected(List<String> selectedHotelBySupplierSelected) {
        this.selectedHotelBySupplierSelected = selectedHotelBySupplierSelected;
    }

    public int getHotelAvailability() {
        return hotelAvailability;
    }

    /**
     * The hotel the list starts with (the cheapest, after a reply).
     */
    public void setHotelDetail(LstHotelDetail hotelDetail) {
        // resetFilterSettings leaves this field alone, so the starting hotel survives a reset.
        this.hotelDetail = hotelDetail;
    }
}
