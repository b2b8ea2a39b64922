/*
 * Carries one item's data as mutable fields with matching getters and setters, with no logic or
 * checks of its own. It groups a title and type, a cart id, lists of item, hotel, pickup,
 * operation and combo-tour entries, visa and transfer strings, selection flags, and two
 * string-keyed maps, one of string lists and one of Android View lists. Every setter stores the
 * reference it is given, so a list or map passed in stays shared with the caller, and later
 * changes on either side show on both. Only the title has an initializer; the other object fields
 * and the Integer option id read null until set, and the booleans and ints read false and 0.
 */
package com.valrilio.goa.passengerdetail.setters;

import android.view.View;

import com.valrilio.goa.shoppingcart.setters.CartIndexItem;
import com.valrilio.goa.tourmodule.setters.Tour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetterMainDetail {
    /**
     * Starts as an empty string, so getItemTitle returns "" rather than null before setItemTitle
     * is called.
     */
    private String ItemTitle = "";
    /**
     * getItemType and setItemType read and write this field, not the lower-case itemType declared
     * further down.
     */
    private int ItemType;
    private String userShoppingCartId;
    private ArrayList<SetterItem> listSetterItems;
    /**
     * Exposed as isCombo() and setCombo(), the bean naming for a boolean property called combo.
     */
    private boolean isCombo;
    private String nationality;
    private String countryId;
    private String visaId;
    private String processingType;
    private String visaOptionName;
    /**
     * Boxed Integer, so it can hold null; it is null until set, and unboxing the getter's result
     * into an int in that state throws NullPointerException.
     */
    private Integer visaOptionId;
    private String transferType;
    private ArrayList<SetterHotelItem> setterHotelItems;
    /**
     * False until setFirstItemForTour(true) is called, as Java gives boolean fields that default.
     */
    private boolean isFirstItemForTour;
    private boolean isCheckAllSelected;
    private HashMap<String, List<String>> stringListHashMap;
    /**
     * Holds references to Android View objects, so those views stay reachable for as long as this
     * object is reachable.
     */
    private HashMap<String, List<View>> stringViewListHashMap;
    private List<CartIndexItem> cartIndexItemList;
    private List<LstOperationsDetails> lstOperationsDetails;
    private List<Tour> listComboTours;
    private int itemType;
    private List<LstPickup> lstPickupList;

    /**
     * Returns the stored map itself, so edits made through the result change this object's state
     * too.
     */
    public HashMap<String, List<View>> getStringViewListHashMap() {
        return stringViewListHashMap;
    }

    public void setStringViewListHashMap(HashMap<String, List<View>> stringViewListHashMap) {
        this.stringViewListHashMap = stringViewListHashMap;
    }

    /**
     * Same sharing as the view map: the returned map is the one passed to the setter.
     */
    public HashMap<String, List<String>> getStringListHashMap() {
        return stringListHashMap;
    }

    public void setStringListHashMap(HashMap<String, List<String>> stringListHashMap) {
        this.stringListHashMap = stringListHashMap;
    }

    public List<CartIndexItem> getCartIndexItemList() {
        return cartIndexItemList;
    }

    public void setCartIndexItemList(List<CartIndexItem> cartIndexItemList) {
        this.cartIndexItemList = cartIndexItemList;
    }

    public List<LstOperationsDetails> getLstOperationsDetails() {
        return lstOperationsDetails;
    }

    public void setLstOperationsDetails(List<LstOperationsDetails> lstOperationsDetails) {
        this.lstOperationsDetails = lstOperationsDetails;
    }

    public List<Tour> getListComboTours() {
        return listComboTours;
    }

    public void setListComboTours(List<Tour> listComboTours) {
        this.listComboTours = listComboTours;
    }

    public List<LstPickup> getLstPickupList() {
        return lstPickupList;
    }

    public void setLstPickupList(List<LstPickup> lstPickupList) {
        this.lstPickupList = lstPickupList;
    }

    /**
     * The hotel list is typed as ArrayList, so callers must pass that class or a subclass rather
     * than any List.
     */
    public ArrayList<SetterHotelItem> getSetterHotelItems() {
        return setterHotelItems;
    }

    public void setSetterHotelItems(ArrayList<SetterHotelItem> setterHotelItems) {
        this.setterHotelItems = setterHotelItems;
    }

    public String getItemTitle() {
        return ItemTitle;
    }

    public void setItemTitle(String itemTitle) {
        ItemTitle = itemTitle;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public String getUserShoppingCartId() {
        return userShoppingCartId;
    }

    public void setUserShoppingCartId(String userShoppingCartId) {
        this.userShoppingCartId = userShoppingCartId;
    }

    /**
     * Returns the live ArrayList given to setListSetterItems, or null if none was set.
     */
    public ArrayList<SetterItem> getListSetterItems() {
        return listSetterItems;
    }

    public void setListSetterItems(ArrayList<SetterItem> listSetterItems) {
        this.listSetterItems = listSetterItems;
    }

    public boolean isCombo() {
        return isCombo;
    }

    public void setCombo(boolean combo) {
        isCombo = combo;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getVisaId() {
        return visaId;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

    public String getVisaOptionName() {
        return visaOptionName;
    }

    public void setVisaOptionName(String visaOptionName) {
        this.visaOptionName = visaOptionName;
    }

    /**
     * May return null; see the field note on unboxing.
     */
    public Integer getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(Integer visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public boolean isFirstItemForTour() {
        return isFirstItemForTour;
    }

    public void setFirstItemForTour(boolean firstItemForTour) {
        isFirstItemForTour = firstItemForTour;
    }

    public boolean isCheckAllSelected() {
        return isCheckAllSelected;
    }

    public void setCheckAllSelected(boolean checkAllSelected) {
        isCheckAllSelected = checkAllSelected;
    }
}
