/*
 * A plain holder with no logic: each setter stores the reference it is given and each getter
 * returns that same reference, so a list changed after being set is changed here too.
 */
package com.valrilio.goa.checkupdatedrate;

import com.valrilio.goa.shoppingcart.setters.LstShoppingCart;
import com.valrilio.goa.shoppingcart.setters.ObjectUpdatedRatesDetail;

import java.util.ArrayList;

/**
 * What ThreadGetUpdatedRates worked out from the latest rates: the repriced cart lines (tours and
 * visas, and hotels apart), the totals per service and overall, and the old/new price rows the
 * cart screen shows in its rate-change dialog.
 */
public class SetterUpdatedSaveData {

    /**
     * Holds tour and visa lines, while hotel lines go in listShoppingCartHotel, so code that walks
     * the whole cart must read both lists.
     */
    private ArrayList<LstShoppingCart> listShoppingCart;
    private ArrayList<LstShoppingCart> listShoppingCartHotel;
    /**
     * The totals are primitive doubles that read 0.0 until they are set, so an unset total cannot
     * be told apart from a real zero.
     */
    private double totalTourPrice;
    private double totalVisaPrice;
    private double totalHotelPrice;
    /**
     * Stored exactly as given; nothing here checks that it equals the sum of the three service
     * totals.
     */
    private double updatedtotal;
    /**
     * Null until setRatesDetails is called; the two cart lists likewise start as null, not empty.
     */
    private ArrayList<ObjectUpdatedRatesDetail> ratesDetails;

    public ArrayList<LstShoppingCart> getListShoppingCart() {
        return listShoppingCart;
    }

    public void setListShoppingCart(ArrayList<LstShoppingCart> listShoppingCart) {
        this.listShoppingCart = listShoppingCart;
    }

    public ArrayList<LstShoppingCart> getListShoppingCartHotel() {
        return listShoppingCartHotel;
    }

    public void setListShoppingCartHotel(ArrayList<LstShoppingCart> listShoppingCartHotel) {
        this.listShoppingCartHotel = listShoppingCartHotel;
    }

    public double getTotalTourPrice() {
        return totalTourPrice;
    }

    public void setTotalTourPrice(double totalTourPrice) {
        this.totalTourPrice = totalTourPrice;
    }

    public double getTotalVisaPrice() {
        return totalVisaPrice;
    }

    public void setTotalVisaPrice(double totalVisaPrice) {
        this.totalVisaPrice = totalVisaPrice;
    }

    public double getTotalHotelPrice() {
        return totalHotelPrice;
    }

    public void setTotalHotelPrice(double totalHotelPrice) {
        this.totalHotelPrice = totalHotelPrice;
    }

    public double getUpdatedtotal() {
        return updatedtotal;
    }

    public void setUpdatedtotal(double updatedtotal) {
        this.updatedtotal = updatedtotal;
    }

    public ArrayList<ObjectUpdatedRatesDetail> getRatesDetails() {
        return ratesDetails;
    }

    public void setRatesDetails(ArrayList<ObjectUpdatedRatesDetail> ratesDetails) {
        this.ratesDetails = ratesDetails;
    }
}
