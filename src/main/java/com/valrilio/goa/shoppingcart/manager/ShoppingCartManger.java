/*
 * Keeps one shared copy of the cart for the whole app process: the five item lists, the per-kind
 * totals and counts written by the cart tabs, the combined lists built at checkout, and the
 * old-rate map for the rate re-check. Replacing any of the five lists or setting any of the five
 * counts runs countChanged, which marks the Observable changed and notifies registered observers
 * with no argument. The price setters and the combined-list methods notify no one. Every getter
 * returns the held object itself, so callers share and may change the same list or map.
 */
package com.valrilio.goa.shoppingcart.manager;

import com.valrilio.goa.shoppingcart.ShoppingCartObject;
import com.valrilio.goa.shoppingcart.setters.LstVisaCart;
import com.valrilio.goa.shoppingcart.setters.ObjectUpdatedRatesDetail;
import com.valrilio.goa.shoppingcart.setters.ShoppingCartHotelObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

/**
 * Process-wide holder of the loaded cart: the five item lists (tours, package tours, visas, hotels,
 * package hotels), the totals and counts the cart tabs write, and the old prices kept for the rate
 * re-check at checkout. Observers (the cart screen) are told whenever a list is replaced or a count
 * changes, so they can show the cart or the empty text.
 */
public class ShoppingCartManger extends Observable {

    /**
     * Created lazily by getShoppingCartManager, and the private constructor keeps it the only
     * instance, so every caller sees the same lists and totals.
     */
    private static ShoppingCartManger shoppingCartManger;

    /**
     * All five lists start empty rather than null, so getTotalCount can call size() before any
     * load; a setter given null would make that call throw.
     */
    private ArrayList<ShoppingCartObject> listShoppingCartTours = new ArrayList<>();
    private ArrayList<ShoppingCartObject> pkg_listShoppingCartTours = new ArrayList<>();
    private ArrayList<LstVisaCart> listVisaShoopingCart = new ArrayList<>();
    private ArrayList<ShoppingCartHotelObject> listShoppingCartHotel = new ArrayList<>();
    private ArrayList<ShoppingCartHotelObject> pkg_listShoppingCartHotel = new ArrayList<>();

    /**
     * Regular and package tours (and hotels) together, filled when checkout is pressed.
     */
    private ArrayList<ShoppingCartObject> allpkgActiviesTours = new ArrayList<>();
    /**
     * Like the combined tour list above, this is filled only by addAll, which appends: calling the
     * add method twice without a clear in between holds each item twice.
     */
    private ArrayList<ShoppingCartHotelObject> allholtelpkgHotel = new ArrayList<>();

    /**
     * Totals are plain stored values that nothing here computes from the lists: each stays at
     * whatever a tab last set, starting at 0.0, and setting one notifies no observer.
     */
    private double totalTourPrice, totalVisaPrice, totalHotelPrice, totalPkgTourPrice, totalPkgHotelPrice;
    private double totalBuingPrice, totalPkgBuingPrice, totalConciergePrice, discountedAmount;
    /**
     * Counts are set by callers and are kept apart from the list sizes; each setter notifies
     * observers even when the value is unchanged.
     */
    private int tourCount, visaCount, hotelCount, packageTourCount, packageHotelCount;

    /**
     * Keyed by a String the caller chooses; the setter swaps the whole map, so a reference taken
     * earlier from the getter still points to the old map.
     */
    private HashMap<String, ObjectUpdatedRatesDetail> updatedRatesDetailHashMap = new HashMap<>();

    private ShoppingCartManger() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ShoppingCartManger getShoppingCartManager() {
        if (shoppingCartManger == null) {
            shoppingCartManger = new ShoppingCartManger();
        }
        return shoppingCartManger;
    }

    /**
     * Items of every kind held in the five lists.
     */
    public int getTotalCount() {
        // Counts from the current list sizes, not from the count fields; e.g. 2 tours, 0 package
        // tours, 1 visa, 3 hotels and 0 package hotels give 6.
        return listShoppingCartTours.size() + pkg_listShoppingCartTours.size() + listVisaShoopingCart.size()
                + listShoppingCartHotel.size() + pkg_listShoppingCartHotel.size();
    }

    /**
     * setChanged must come first: Observable.notifyObservers does nothing unless the changed flag
     * is set, and it clears the flag before telling observers.
     */
    private void countChanged() {
        setChanged();
        notifyObservers();
    }

    public ArrayList<ShoppingCartObject> getListShoppingCartTours() {
        // Returns the live list; adding or removing items through it changes getTotalCount but
        // sends no notification, unlike the setter.
        return listShoppingCartTours;
    }

    public void setListShoppingCartTours(ArrayList<ShoppingCartObject> listShoppingCartTours) {
        // Keeps the caller's list object itself, not a copy, then notifies observers.
        this.listShoppingCartTours = listShoppingCartTours;
        countChanged();
    }

    public ArrayList<ShoppingCartObject> getPkg_listShoppingCartTours() {
        return pkg_listShoppingCartTours;
    }

    public void setPkg_listShoppingCartTours(ArrayList<ShoppingCartObject> pkg_listShoppingCartTours) {
        this.pkg_listShoppingCartTours = pkg_listShoppingCartTours;
        countChanged();
    }

    public ArrayList<LstVisaCart> getListVisaShoopingCart() {
        return listVisaShoopingCart;
    }

    public void setListVisaShoopingCart(ArrayList<LstVisaCart> listVisaShoopingCart) {
        this.listVisaShoopingCart = listVisaShoopingCart;
        countChanged();
    }

    public ArrayList<ShoppingCartHotelObject> getListShoppingCartHotel() {
        return listShoppingCartHotel;
    }

    public void setListShoppingCartHotel(ArrayList<ShoppingCartHotelObject> listShoppingCartHotel) {
        this.listShoppingCartHotel = listShoppingCartHotel;
        countChanged();
    }

    public ArrayList<ShoppingCartHotelObject> getPkg_listShoppingCartHotel() {
        return pkg_listShoppingCartHotel;
    }

    public void setPkg_listShoppingCartHotel(ArrayList<ShoppingCartHotelObject> pkg_listShoppingCartHotel) {
        this.pkg_listShoppingCartHotel = pkg_listShoppingCartHotel;
        countChanged();
    }

    public ArrayList<ShoppingCartObject> getAllpkgActiviesTours() {
        return allpkgActiviesTours;
    }

    public void AdddAllpkgActiviesTours(ArrayList<ShoppingCartObject> tours) {
        // Appends the given tours; passing null makes addAll throw NullPointerException.
        allpkgActiviesTours.addAll(tours);
    }

    public void clearAllpkgActiviesTours() {
        // Empties the combined tour list in place, so any list object returned earlier by the
        // getter is emptied too.
        allpkgActiviesTours.clear();
    }

    public ArrayList<ShoppingCartHotelObject> getAllholtelpkgHotel() {
        return allholtelpkgHotel;
    }

    public void addallholtelpkgHotel(ArrayList<ShoppingCartHotelObject> hotels) {
        allholtelpkgHotel.addAll(hotels);
    }

    public void clearAllholtelList() {
        allholtelpkgHotel.clear();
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

    public double getTotalPkgTourPrice() {
        return totalPkgTourPrice;
    }

    public void setTotalPkgTourPrice(double totalPkgTourPrice) {
        this.totalPkgTourPrice = totalPkgTourPrice;
    }

    public double getTotalPkgHotelPrice() {
        return totalPkgHotelPrice;
    }

    public void setTotalPkgHotelPrice(double totalPkgHotelPrice) {
        this.totalPkgHotelPrice = totalPkgHotelPrice;
    }

    public double getTotalBuingPrice() {
        return totalBuingPrice;
    }

    public void setTotalBuingPrice(double totalBuingPrice) {
        this.totalBuingPrice = totalBuingPrice;
    }

    public void setTotalPkgBuingPrice(double totalPkgBuingPrice) {
        this.totalPkgBuingPrice = totalPkgBuingPrice;
    }

    public double getTotalConciergePrice() {
        return totalConciergePrice;
    }

    public void setTotalConciergePrice(double totalConciergePrice) {
        this.totalConciergePrice = totalConciergePrice;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public int getTourCount() {
        return tourCount;
    }

    public void setTourCount(int tourCount) {
        this.tourCount = tourCount;
        countChanged();
    }

    public int getVisaCount() {
        return visaCount;
    }

    public void setVisaCount(int visaCount) {
        this.visaCount = visaCount;
        countChanged();
    }

    public int getHotelCount() {
        return hotelCount;
    }

    public void setHotelCount(int hotelCount) {
        this.hotelCount = hotelCount;
        countChanged();
    }

    public int getPackageTourCount() {
        return packageTourCount;
    }

    public void setPackageTourCount(int packageTourCount) {
        this.packageTourCount = packageTourCount;
        countChanged();
    }

    public int getPackageHotelCount() {
        return packageHotelCount;
    }

    public void setPackageHotelCount(int packageHotelCount) {
        this.packageHotelCount = packageHotelCount;
        countChanged();
    }

    public HashMap<String, ObjectUpdatedRatesDetail> getUpdatedRatesDetailHashMap() {
        return updatedRatesDetailHashMap;
    }

    /**
     * Replaces the map reference; a null argument leaves the getter returning null.
     */
    public void setUpdatedRatesDetailHashMap(HashMap<String, ObjectUpdatedRatesDetail> updatedRatesDetailHashMap) {
        this.updatedRatesDetailHashMap = updatedRatesDetailHashMap;
    }
}
