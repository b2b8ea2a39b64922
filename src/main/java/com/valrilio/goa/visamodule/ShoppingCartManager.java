/*
 * Keeps one shared shopping cart for the app: a list of cart items, several lists of screen
 * callbacks, the payment card info and the last parsed save replies. Screens register callbacks
 * here, and the broadcast methods call each one in registration order. Totals are summed from the
 * cart items. sendBookingPackageRequest joins the first cart item with package, room and
 * hotel/tour selections held elsewhere into one JSON save request sent through NetworkManager.
 * Replies reach onNetworkResponseReceived, are parsed with Gson and passed to the single save
 * listener, so registerShoppingCartListener must run before a request is sent or its reply is
 * dropped.
 */
package com.valrilio.goa.visamodule;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.valrilio.goa.holiday.payloadSetter.ModelRoomData;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkResponseListener;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.visamodule.visalisteners.ActivityCheckoutFinishListener;
import com.valrilio.goa.visamodule.visalisteners.ActivityClearShoppingCartListener;
import com.valrilio.goa.visamodule.visalisteners.ActivityFinishListener;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shopping.ClearPreviousActivities;

/**
 * Implements NetworkResponseListener so that, once registerShoppingCartListener has registered it
 * with NetworkManager, it receives the replies to the cart save requests.
 */
public class ShoppingCartManager implements NetworkResponseListener
{
    /**
     * The ACCEPTURL, EXCEPTIONURL, PSPID, CARDNO, CN, CVC, expiry and SHASIGN names and values
     * below are read only by sendAliasRequest, which joins them as name=value pairs without URL
     * encoding.
     */
    private static final String ACCEPTURL = "ACCEPTURL";
    private static final String ACCEPTURL_VALUE = "www.agency.example";

    private static final String EXCEPTIONURL = "EXCEPTIONURL";
    private static final String EXCEPTIONURL_VALUE = "www.agency.example";

    private static final String CARDNO = "CARDNO";
    private static final String CARDNO_VALUE = "4111111111111111";

    private static final String PSPID = "PSPID";
    private static final String PSPID_VALUE = "PSPID_PLACEHOLDER";

    private static final String AMPERSAND = "&";
    private static final String EQUAL = "=";
    private static final String SHASIGN = "SHASIGN";
    /**
     * Used only inside the string that generateSHA hashes and never placed in the request body
     * itself.
     */
    private static final String SHA_KEY = "SHA_KEY_PLACEHOLDER";

    private static final String ECOM_CARDINFO_EXPDATE_MONTH = "ECOM_CARDINFO_EXPDATE_MONTH";
    private static final String ECOM_CARDINFO_EXPDATE_MONTH_VALUE = "05";

    private static final String ECOM_CARDINFO_EXPDATE_YEAR = "ECOM_CARDINFO_EXPDATE_YEAR";
    private static final String ECOM_CARDINFO_EXPDATE_YEAR_VALUE = "2017";

    private static final String CVC = "CVC";
    private static final String CVC_VALUE = "123";

    private static final String AMOUNT = "AMOUNT";
    private static final String BaseCurrencyAmount = "250";

    private static final String IsLead = "1";
    private static final String ConversionFactor = "1";
    private static final String Mobile = "5550100000";
    private static final String CreditCardCharges = "0";
    private static final String ReconfirmBooking = "0";
    private static final String PaymentMethod = "Credit Card";
    private static final String PaymentStatus = "1";
    private static final String BookedBy = "Guest";
    private static final String Message = "test Booking";
    private static final String AgentId = "345";
    private static final String Country = "India";
    private static final String Type = "Tour";
    private static final String CurrencyId = "AED";


    private static final String OPERATION = "OPERATION";
    private static final String OPERATION_VALUE = "SAL";

    private static final String CURRENCY = "CURRENCY";
    private static final String CURRENCY_VALUE = "AED";

    private static final String CN = "CN";
    private static final String CN_VALUE = "TEST";

    private static final String ORDERID = "ORDERID";
    private static final String ORDERID_VALUE = "RTTM_";


    private static final String ED = "ED";

    private static final String CREDIT_CARD = "5399999999999999";


    private static final String TAG = "ShoppingCartManager";
    /**
     * Created on first use by getInstance and held in a static field from then on, so every screen
     * shares the same cart, listeners and payment info.
     */
    private static ShoppingCartManager mInstance;
    private Context context;
    /**
     * Cart items in the order they were added. getShoppingCartList returns this same list object,
     * so callers see later changes until clearShoppingCartList swaps in a new list.
     */
    private ArrayList<ShoppingCartObject> mShoppingCartObjects;
    private ArrayList<ActivityFinishListener> mActivityFinishListeners;
    /**
     * Last package save reply parsed by onNetworkResponseReceived. It is null until the first
     * reply arrives and is overwritten by each later one.
     */
    private ShoppingCartResponsePackageObject mShoppingCartResponsePackageObject;
    /**
     * Last plain cart save reply, with the same null-until-first-reply and overwrite rules as the
     * package reply.
     */
    private ShoppingCartResponseObject mShoppingCartResponseObject;
    /**
     * Only one save listener is kept, and registering another replaces it. While it is null,
     * onNetworkResponseReceived ignores every reply.
     */
    private SaveShoppingCartResponseListener mSaveShoppingCartResponseListener;
    /**
     * Card details stored by setPaymentInfoObject. sendBookingPackageRequest reads the card type
     * without a null check, so this must be set before that call.
     */
    private PaymentInfoObject mPaymentInfoObject;
    // For clearshopping cart in case of end of activity
    private ArrayList<ActivityClearShoppingCartListener> mClearShoppingCartListener;
    private ArrayList<ShoppingCartCountListener> mShoppingCartCountListener;
    private ArrayList<ActivityCheckoutFinishListener> mActivityCheckoutFinishListener;
    private ArrayList<ClearPreviousActivities> mClearPreviousActivities;
    public int appliedIndex;
    public static boolean isUserApplied;
    public static boolean isUserAllowedToAll;
    public static int isUserAllowd = 0;
    /**
     * A single item kept apart from the cart. Setting it neither adds it to nor removes it from
     * mShoppingCartObjects.
     */
    private ShoppingCartObject currentShoppinCartObject;
    int value = -1;

    /**
     * Private so that instances come only from getInstance. Every listener list starts empty
     * rather than null, so the register and broadcast methods need no null checks.
     */
    private ShoppingCartManager() {
        mShoppingCartObjects = new ArrayList<>();
        mActivityFinishListeners = new ArrayList<>();
        mClearShoppingCartListener = new ArrayList<>();
        mShoppingCartCountListener = new ArrayList<>();
        mActivityCheckoutFinishListener = new ArrayList<>();
        mClearPreviousActivities = new ArrayList<>();
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ShoppingCartManager getInstance() {
        if (mInstance == null) {
            mInstance = new ShoppingCartManager();
        }
        return mInstance;
    }

    /**
     * The contains check uses equals, so a listener that registers again is not added twice and is
     * called only once per sendCallBack.
     */
    public void registerListener(ActivityFinishListener pActivityFinishListener) {
        if (!mActivityFinishListeners.contains(pActivityFinishListener)) {
            mActivityFinishListeners.add(pActivityFinishListener);
        }
    }

    /**
     * Removes the first equal entry. Calling it for a listener that was never registered does
     * nothing.
     */
    public void deRegisterListener(ActivityFinishListener pActivityFinishListener) {
        mActivityFinishListeners.remove(pActivityFinishListener);
    }

    /**
     * Uses the same duplicate guard as registerListener; listeners added here are called by
     * ShoppingCartCountCallBack.
     */
    public void registerShoppingCartCountListener(ShoppingCartCountListener pActivityFinishListener) {
        if (!mShoppingCartCountListener.contains(pActivityFinishListener)) {
            mShoppingCartCountListener.add(pActivityFinishListener);
        }
    }

    public void deRegisterShoppingCartCountListener(ShoppingCartCountListener pActivityFinishListener) {
        mShoppingCartCountListener.remove(pActivityFinishListener);
    }

    /**
     * Uses the same duplicate guard; listeners added here are called by
     * sendClearShoppingCartCallBack.
     */
    public void registerClearShoppingCartListener(ActivityClearShoppingCartListener pActivityFinishListener) {
        if (!mClearShoppingCartListener.contains(pActivityFinishListener)) {
            mClearShoppingCartListener.add(pActivityFinishListener);
        }
    }

    /**
     * Uses the same duplicate guard; listeners added here are called by
     * sendCheckoutClearShoppingCartCallBack.
     */
    public void registerCheckoutClearShoppingCartListener(ActivityCheckoutFinishListener pActivityFinishListener) {
        if (!mActivityCheckoutFinishListener.contains(pActivityFinishListener)) {
            mActivityCheckoutFinishListener.add(pActivityFinishListener);
        }
    }

    /**
     * Overload of deRegisterListener chosen by argument type. It removes the listener from the
     * clear-cart list only, not from the finish list.
     */
    public void deRegisterListener(ActivityClearShoppingCartListener pActivityFinishListener) {
        mClearShoppingCartListener.remove(pActivityFinishListener);
    }

    public void deRegisterCheckoutListener(ActivityCheckoutFinishListener pActivityFinishListener) {
        mActivityCheckoutFinishListener.remove(pActivityFinishListener);
    }

    /**
     * Uses the same duplicate guard; listeners added here are called by clearActivity.
     */
    public void registerClearActivitiesListener(ClearPreviousActivities pActivityFinishListener) {
        if (!mClearPreviousActivities.contains(pActivityFinishListener)) {
            mClearPreviousActivities.add(pActivityFinishListener);
        }
    }

    public void deRegisterClearActivityListenerListener(ClearPreviousActivities pActivityFinishListener) {
        mClearPreviousActivities.remove(pActivityFinishListener);
    }

    /**
     * Calls onClearListener on each registered listener in registration order. A listener that
     * deregisters itself inside the callback changes the list during this for-each loop, which
     * then throws ConcurrentModificationException.
     */
    public void clearActivity() {
        for (ClearPreviousActivities pActivityFinishListener : mClearPreviousActivities) {
            pActivityFinishListener.onClearListener();
        }
    }

    /**
     * Registers this manager with NetworkManager and stores the single listener that save replies
     * are passed to. Call it before sendBookingPackageRequest, because replies that arrive while
     * no listener is stored are dropped.
     */
    public void registerShoppingCartListener(SaveShoppingCartResponseListener pShoppingCartResponseListener) {
        NetworkManager.getInstance().registerListener(this);
        mSaveShoppingCartResponseListener = pShoppingCartResponseListener;
    }

    /**
     * Undoes both registration steps, so replies that arrive after this call are ignored.
     */
    public void deregisterShoppingCartListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        mSaveShoppingCartResponseListener = null;
    }

    /**
     * Like clearActivity, this calls each listener in registration order, and the same rule
     * against deregistering inside the callback applies.
     */
    public void sendCallBack() {
        for (ActivityFinishListener pActivityFinishListener : mActivityFinishListeners) {
            pActivityFinishListener.onActivityFinish();
        }
    }

    public void ShoppingCartCountCallBack() {
        for (ShoppingCartCountListener pActivityFinishListener : mShoppingCartCountListener) {
            pActivityFinishListener.onShoppingCartCountListener();
        }
    }

    public void sendClearShoppingCartCallBack() {
        for (ActivityClearShoppingCartListener pActivityClearShoppingCartListener : mClearShoppingCartListener) {
            pActivityClearShoppingCartListener.onClearShoppingCartListener();
        }
    }

    public void sendCheckoutClearShoppingCartCallBack() {
        for (ActivityCheckoutFinishListener pActivityCheckoutFinishListener : mActivityCheckoutFinishListener) {
            pActivityCheckoutFinishListener.onActivityCheckoutFinishListener();
        }
    }

    /**
     * Appends without a duplicate check, so an item added twice is counted twice by every price
     * total.
     */
    public void addShoppingCartObject(ShoppingCartObject pShoppingCartObject) {
        if (mShoppingCartObjects == null) {
            mShoppingCartObjects = new ArrayList<>();
        }
        mShoppingCartObjects.add(pShoppingCartObject);
    }

    /**
     * Removes only the first equal item. An item that is not in the cart leaves the cart
     * unchanged.
     */
    public void removeShoppingCart(ShoppingCartObject object) {
        mShoppingCartObjects.remove(object);
    }

    /**
     * Returns the live list rather than a new one, so callers that modify it change the cart
     * itself.
     */
    public ArrayList<ShoppingCartObject> getShoppingCartList() {
        if (mShoppingCartObjects == null) {
            mShoppingCartObjects = new ArrayList<>();
        }
        return mShoppingCartObjects;
    }

    /**
     * Sums getVisaPrice over every item, whatever its item type. For example, items at 100 and
     * 50.5 give "150.5", and an empty cart gives "0.0".
     */
    public String calculateVisaPrice() {
        double i = 0;
        for (int j = 0; j < mShoppingCartObjects.size(); j++) {

            i = i + (Double.valueOf(mShoppingCartObjects.get(j).getVisaPrice()));
        }
        return Double.toString(i);
    }

    /**
     * Sums getTotalPrice the same way as calculateVisaPrice, again across every item type.
     */
    public String calculateTourPriceTotal() {

        double i = 0;
        for (int j = 0; j < mShoppingCartObjects.size(); j++) {
            i = i + Double.valueOf(mShoppingCartObjects.get(j).getTotalPrice());
        }
        return Double.toString(i);
    }

    /**
     * Returns the email of the person on the first cart item, or an empty string when the cart is
     * empty.
     */
    public String getPrimaryEmail() {
        if (mShoppingCartObjects.size() != 0)
            return (mShoppingCartObjects.get(0).getPersonObject().getEmail().toString());
        else
            return "";
    }

    /**
     * Builds the SavePackageShopCartItemB2B request: an outer object with the stored token, the
     * API name and a Payload. The Payload is assembled from package preferences, the room and
     * hotel/tour selection singletons, the first cart item and the payment info. Each of these is
     * read without a null or size check, so the cart must hold at least one item, payment info
     * must be set and the selections must be loaded.
     */
    public void sendBookingPackageRequest(String pTranactionID, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Token", Pref.getInstance(context).getToken());
            jsonObject.put("APIName", "SavePackageShopCartItemB2B");

            JSONObject jsonObjectPayLoad = new JSONObject();

            jsonObjectPayLoad.put("PackageId", PackagePref.getInstance(ShoppingCartManager.this.context).getPACKAGE_ID());
            // The local currency code and exchange factor are read from the currency manager when
            // the request is built.
            jsonObjectPayLoad.put("LocalCurrency", RaynaCurrencyManager.getInstance().currentCurrency);
            jsonObjectPayLoad.put("LocalCurrencyFactor", "" + RaynaCurrencyManager.getInstance().currentCurrencyExchangeValue);
            // The stored key url picks the GuestUserId source. For the B2B key, the white label
            // agent id is sent; for any other key, the AppPreference user id is sent.
            if (!Pref.getInstance(context).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                jsonObjectPayLoad.put("GuestUserId", "" + new AppPreference(RaynaController.getInstance().getApplicationContext()).getUserId());
            } else {
                jsonObjectPayLoad.put("GuestUserId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            }

            // The agent id always comes from the first home entry of the white label details.
            jsonObjectPayLoad.put("AgentId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());

            //======= paymenttype and other details===========//

            jsonObjectPayLoad.put("PaymentType", "1");
            jsonObjectPayLoad.put("InCancellation", "1");
            jsonObjectPayLoad.put("CreditCardCharges", "0.00");
            // The same transaction id fills both TransactionId and PayId.
            jsonObjectPayLoad.put("TransactionId", pTranactionID);
            jsonObjectPayLoad.put("PayId", pTranactionID);
            jsonObjectPayLoad.put("CardType", ShoppingCartManager.getInstance().getPaymentInfoObject().getCardType());
            jsonObjectPayLoad.put("PaymentComesFrom", "");
            // Adult and child counts come from the first room only.
            jsonObjectPayLoad.put("Adult", "" + ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getNoofAdults());
            jsonObjectPayLoad.put("Child", "" + ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getNoofChild());
            jsonObjectPayLoad.put("TravelDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(ShoppingCartManager.this.context).getTRAVEL_DATE()));
            jsonObjectPayLoad.put("ShoppingTransNo", "");
            jsonObjectPayLoad.put("TotalAmount", PackagePref.getInstance(ShoppingCartManager.this.context).getTOTAL_AMOUNT());
            // Booking time comes from the device clock in the default time zone, with year, month,
            // day, hour and minute separated by slashes.
            jsonObjectPayLoad.put("BookDate", "" + new SimpleDateFormat("yyyy/MM/dd/HH/mm").format(Calendar.getInstance().getTime()));
            // The B2B key url sends IsB2B "true" with the agent portal url; any other key sends
            // "false" with the agency url. AgentMarkUp is "0" in both cases.
            if (!Pref.getInstance(context).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                jsonObjectPayLoad.put("AgentMarkUp", "0");
                jsonObjectPayLoad.put("IsB2B", "false");
                jsonObjectPayLoad.put("url", "test.agency.example");
            } else {
                jsonObjectPayLoad.put("AgentMarkUp", "0");
                jsonObjectPayLoad.put("IsB2B", "true");
                jsonObjectPayLoad.put("url", "testing.agentportal.example");
            }


            // This local variable shadows the field, but getShoppingCartList returns that same
            // list.
            ArrayList<ShoppingCartObject> mShoppingCartObjects = getInstance().getShoppingCartList();

            // Passengers holds exactly one lead passenger, taken from the first cart item's person
            // details. People on other cart items are not sent.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectTemp = new JSONObject();
            jsonObjectTemp.put("UserCartId", "1");
            jsonObjectTemp.put("ServiceType", PackagePref.getInstance(ShoppingCartManager.this.context).getPACKAGE_NAME());
            jsonObjectTemp.put("FirstName", mShoppingCartObjects.get(0).getPersonDetails().getFirstName());
            jsonObjectTemp.put("LastName", mShoppingCartObjects.get(0).getPersonDetails().getLastName());
            jsonObjectTemp.put("Pickup", mShoppingCartObjects.get(0).getPersonDetails().getPickUpPoint());
            jsonObjectTemp.put("Passport", "");
            jsonObjectTemp.put("Photo", "");
            jsonObjectTemp.put("Lead", "1");
            jsonObjectTemp.put("Email", mShoppingCartObjects.get(0).getPersonDetails().getEmail());
            jsonObjectTemp.put("Mobile", mShoppingCartObjects.get(0).getPersonDetails().getMobile());
            jsonObjectTemp.put("Nationality", PackagePref.getInstance(context).getPackaeNationality());
            jsonObjectTemp.put("Message", mShoppingCartObjects.get(0).getPersonDetails().getRemark());
            jsonObjectTemp.put("Prefix", "");
            jsonObjectTemp.put("Gender", "");
            // BirthDate is filled from the package travel date, using the same date formatting as
            // TravelDate.
            jsonObjectTemp.put("BirthDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(ShoppingCartManager.this.context).getTRAVEL_DATE()));
            jsonObjectTemp.put("RoomNo", "1");
            jsonObjectTemp.put("RoomType", "1");
            jsonObjectTemp.put("PaxType", "1");
            jsonObjectTemp.put("ChildAge", "1");
            jsonObjectTemp.put("IsCombo", "0");

            jsonArray.put(0, jsonObjectTemp);
            jsonObjectPayLoad.put("Passengers", jsonArray);


            // Packages holds a single entry. Because Discount is "0", the prices with and without
            // discount both equal the stored total amount.
            JSONArray jsonArrayPackages = new JSONArray();

            JSONObject jsonObjectPackages = new JSONObject();
            jsonObjectPackages.put("PackageId", PackagePref.getInstance(ShoppingCartManager.this.context).getPACKAGE_ID());
            jsonObjectPackages.put("PackageName", PackagePref.getInstance(ShoppingCartManager.this.context).getPACKAGE_NAME());
            jsonObjectPackages.put("NoOfNights", PackagePref.getInstance(ShoppingCartManager.this.context).getNO_NIGHTS());
            jsonObjectPackages.put("Discount", "0");
            jsonObjectPackages.put("PriceWithoutDiscount", PackagePref.getInstance(ShoppingCartManager.this.context).getTOTAL_AMOUNT());
            jsonObjectPackages.put("TotalPrice", PackagePref.getInstance(ShoppingCartManager.this.context).getTOTAL_AMOUNT());
            jsonObjectPackages.put("CountryId", PackagePref.getInstance(ShoppingCartManager.this.context).getCOUNTRY_ID());


            jsonArrayPackages.put(0, jsonObjectPackages);
            jsonObjectPayLoad.put("Packages", jsonArrayPackages);


            //===================== Hotel Array ================================//

            JSONArray jsonArrayHotelData = new JSONArray();
            // Adds one HotelData entry per selected hotel, written at index k so the array order
            // matches the selection list. Dates run from travel date to end date. Adult, child,
            // room and city values come from package preferences, so they repeat on every hotel.
            for (int k = 0; k < ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size(); k++) {

                JSONObject jsonObjectHotel = new JSONObject();
                jsonObjectHotel.put("HotelId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getHotelId());
                jsonObjectHotel.put("RoomTypeId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getRoomTypeId());
                jsonObjectHotel.put("MealId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getMealId());
                jsonObjectHotel.put("HotelMapId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getHotelMapId());
                jsonObjectHotel.put("NoofNights", PackagePref.getInstance(ShoppingCartManager.this.context).getNO_NIGHTS());

                jsonObjectHotel.put("Price", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getPrice());
                jsonObjectHotel.put("ExtraBedPrice", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getExtraBedPrice());
                jsonObjectHotel.put("IsExtraBed", "0");
                jsonObjectHotel.put("NoofRooms", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getNoofUnit());
                jsonObjectHotel.put("FromDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(ShoppingCartManager.this.context).getTRAVEL_DATE()));
                jsonObjectHotel.put("ToDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(ShoppingCartManager.this.context).getEND_DATE()));
                jsonObjectHotel.put("HotelName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getHotelName());
                jsonObjectHotel.put("RoomTypeName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getRoomType());
                jsonObjectHotel.put("MealName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getMealType());
                jsonObjectHotel.put("Descritpion", "Hotel");
                jsonObjectHotel.put("Adult", PackagePref.getInstance(ShoppingCartManager.this.context).getPACKAE_TOTAL_ADULT());
                jsonObjectHotel.put("Child", PackagePref.getInstance(ShoppingCartManager.this.context).getPACKAE_TOTAL_CHILD());
                jsonObjectHotel.put("RoomNo", PackagePref.getInstance(ShoppingCartManager.this.context).getPACKAE_TOTAL_ROOMS());
                jsonObjectHotel.put("CityName", PackagePref.getInstance(ShoppingCartManager.this.context).getPACKAE_CITY_NAME());

                jsonArrayHotelData.put(k, jsonObjectHotel);
            }
            jsonObjectPayLoad.put("HotelData", jsonArrayHotelData);


            //== Tour array ==//
            JSONArray jsonArrayTourData = new JSONArray();


            // TourData flattens the tours of every selected hotel into one array in selection
            // order. For example, hotels holding two tours and one tour give three entries. Each
            // tour uses the package travel date and traveller totals, and appending an empty
            // string sends TourId as a string.
            for (int k = 0; k < ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size(); k++) {

                for (int i = 0; i < ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getLstTour().size(); i++) {
                    JSONObject jsonObjectTour = new JSONObject();
                    jsonObjectTour.put("TourId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getLstTour().get(i).getTourId() + "");
                    jsonObjectTour.put("TourOptionId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getLstTour().get(i).getTourOptionId());
                    jsonObjectTour.put("TransferId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getLstTour().get(i).getTransferId());
                    jsonObjectTour.put("UniqueId", "4");
                    jsonObjectTour.put("AdultPrice", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getLstTour().get(i).getAdultPrice());
                    jsonObjectTour.put("ChildPrice", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getLstTour().get(i).getChildPrice());
                    jsonObjectTour.put("TourDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(ShoppingCartManager.this.context).getTRAVEL_DATE()));
                    jsonObjectTour.put("Adult", PackagePref.getInstance(ShoppingCartManager.this.context).getPACKAE_TOTAL_ADULT());
                    jsonObjectTour.put("Child", PackagePref.getInstance(ShoppingCartManager.this.context).getPACKAE_TOTAL_CHILD());
                    jsonObjectTour.put("TourName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getLstTour().get(i).getTourName());
                    jsonObjectTour.put("TourOptionName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getLstTour().get(i).getTourOption());
                    jsonObjectTour.put("TransferName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getLstTour().get(i).getTransfer());
                    jsonObjectTour.put("Description", "Tour");

                    jsonArrayTourData.put(jsonObjectTour);
                }


            }
            jsonObjectPayLoad.put("TourData", jsonArrayTourData);


            //==== cancellation policy array==//

            JSONArray jsonArrayCancellationData = new JSONArray();
            // A single cancellation entry covers travel date to end date, with Charges fixed at
            // "100".
            JSONObject jsonObjectCancellationData = new JSONObject();

            jsonObjectCancellationData.put("FromDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(ShoppingCartManager.this.context).getTRAVEL_DATE()));
            jsonObjectCancellationData.put("ToDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(ShoppingCartManager.this.context).getEND_DATE()));
            jsonObjectCancellationData.put("Charges", "100");

            jsonArrayCancellationData.put(0, jsonObjectCancellationData);

            jsonObjectPayLoad.put("CancellationData", jsonArrayCancellationData);


            //==== WiseRateData Array ===//

            JSONArray jsonArrayAgentWiseRateData = new JSONArray();
            JSONObject jsonObjectAgentWiseRateData = new JSONObject();

            String keyUrl = Pref.getInstance(ShoppingCartManager.this.context).getKeyUrl();
            // The stored total amount is parsed here. A value that is not a number throws
            // NumberFormatException, which the JSONException catch below does not handle.
            Double total = Double.parseDouble(PackagePref.getInstance(ShoppingCartManager.this.context).getTOTAL_AMOUNT());
            // For a B2B login of user type Agent, the agent markup percent is taken off total to
            // get d, then the company markup percent is taken off d. For example, total 1000,
            // agent markup 10 and company markup 5 give d = 900 and a company buying price of 900
            // - 45 = 855, formatted by displayCurrency. For SubAgent or any other user type, the
            // rate object is sent empty.
            if (keyUrl.equalsIgnoreCase("raynab2b")) {
                if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
                    Double d = total - ((total / 100) * TourModel.getInstance().getAgentMarkup());

                    jsonObjectAgentWiseRateData.put("CompanyBuyingPrice", "" + RaynaUtils.displayCurrency(d - ((d / 100) * Double.parseDouble(PackagePref.getInstance(ShoppingCartManager.this.context).getCOMPANY_MARKUP()))));
                    jsonObjectAgentWiseRateData.put("CompanySellingPrice", "" + d);
                    jsonObjectAgentWiseRateData.put("AgentSellingPrice", "" + total);
                    jsonObjectAgentWiseRateData.put("AgentBuyingPrice", "" + d);
                    jsonObjectAgentWiseRateData.put("SubAgentSellingPrice", "0");
                    jsonObjectAgentWiseRateData.put("SubagentBuyingPrice", "0");
                } else if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
                    // for Sub /agent
                }
            } else {
                // Outside B2B, only the company markup is taken off: total 1000 with markup 5
                // gives a buying price of 950. The other three prices are total itself, stored as
                // numbers rather than the strings used in the agent branch.
                jsonObjectAgentWiseRateData.put("CompanyBuyingPrice", RaynaUtils.displayCurrency(total - ((total / 100) * Double.parseDouble(PackagePref.getInstance(ShoppingCartManager.this.context).getCOMPANY_MARKUP()))));
                jsonObjectAgentWiseRateData.put("CompanySellingPrice", total);
                jsonObjectAgentWiseRateData.put("AgentSellingPrice", total);
                jsonObjectAgentWiseRateData.put("AgentBuyingPrice", total);
                jsonObjectAgentWiseRateData.put("SubAgentSellingPrice", "0");
                jsonObjectAgentWiseRateData.put("SubagentBuyingPrice", "0");

            }
            jsonArrayAgentWiseRateData.put(0, jsonObjectAgentWiseRateData);


            jsonObjectPayLoad.put("AgentWiseRateData", jsonArrayAgentWiseRateData);

            Log.d(TAG, "TourData:" + jsonArrayTourData);
            Log.d(TAG, "CancellationData:" + jsonArrayCancellationData);
            Log.d(TAG, "AgentWiseRateData:" + jsonArrayAgentWiseRateData);
            jsonObject.put("Payload", jsonObjectPayLoad);


        } catch (JSONException e) {
            // A JSONException is only printed, and the request below is still sent with whatever
            // fields were set before the failure.
            e.printStackTrace();
        }

        Log.d(TAG, "SavePackageShopCartItemB2B request sent");

        // The request is tagged SAVE_SHOPPING_CART_PACKAGE. Its reply goes to the package branch
        // of onNetworkResponseReceived and its failure to onNetworkResponseFailed. The application
        // context is used, not the context passed in.
        NetworkManager.getInstance().sendJsonObjectRequest(RaynaController.getInstance().getApplicationContext(), 1, NetworkManager.getInstance().getAllPackages(), jsonObject, NetworkManager.RequestType.SAVE_SHOPPING_CART_PACKAGE);
    }


    /**
     * Hashes the UTF-8 bytes of mergeString with SHA-1 and returns the 20-byte digest as 40
     * lowercase hex characters through convertToHex. If SHA-1 or UTF-8 is unavailable, the
     * exception is only printed and the input string is returned unhashed.
     */
    private String generateSHA(String mergeString) {

        String strSHA = mergeString;
        MessageDigest msgDgt = null;
        try {
            msgDgt = MessageDigest.getInstance("SHA-1");

            msgDgt.reset();
            msgDgt.update(strSHA.getBytes("UTF-8"));

            byte[] digesta = msgDgt.digest();
            strSHA = convertToHex(digesta);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, strSHA);

        return strSHA;

    }

    private int getRandomId() {
        Random rand = new Random();
        rand.nextInt(10000);
        return rand.nextInt(10000);
    }


    /**
     * Hashes the signed string into SHASIGN and sends a form-style body to the alias payment url.
     * Only the ACCEPTURL, EXCEPTIONURL and PSPID pairs are signed, in that alphabetical order. The
     * card number, holder name, CVC and expiry pairs go into the body but not into the hash.
     */
    public void sendAliasRequest() {
        // signed string: each parameter followed by the SHA key
        String mergeString = ACCEPTURL
                + EQUAL
                + ACCEPTURL_VALUE
                + SHA_KEY
                + EXCEPTIONURL
                + EQUAL
                + EXCEPTIONURL_VALUE
                + SHA_KEY
                + PSPID
                + EQUAL
                + PSPID_VALUE
                + SHA_KEY;

        String strSHA = generateSHA(mergeString);
        StringBuilder builder = new StringBuilder();

        // Pairs are joined with "&" and written unencoded, with SHASIGN last, so the body starts
        // with "ACCEPTURL=", then that value, then "&CARDNO=".
        builder.append(ACCEPTURL).append(EQUAL).append(ACCEPTURL_VALUE)
                .append(AMPERSAND)
                .append(CARDNO).append(EQUAL).append(CARDNO_VALUE)
                .append(AMPERSAND)
                .append(CN).append(EQUAL).append(CN_VALUE)
                .append(AMPERSAND)
                .append(CVC).append(EQUAL).append(CVC_VALUE)
                .append(AMPERSAND)
                .append(ECOM_CARDINFO_EXPDATE_MONTH).append(EQUAL).append(ECOM_CARDINFO_EXPDATE_MONTH_VALUE)
                .append(AMPERSAND)
                .append(ECOM_CARDINFO_EXPDATE_YEAR).append(EQUAL).append(ECOM_CARDINFO_EXPDATE_YEAR_VALUE)
                .append(AMPERSAND)
                .append(PSPID).append(EQUAL).append(PSPID_VALUE)
                .append(AMPERSAND)
                .append(SHASIGN).append(EQUAL).append(strSHA);

        String params = builder.toString();
        NetworkManager.getInstance().sendPaymentRequest(NetworkManager.getInstance().getAliasPaymentUrl(), params);

    }

    public void sendBookingRequest(String payId) {
    }

    public void sendOrderRequest() {
    }

    public void sendSALRequest() {
    }

    public void sendPaymentRequest() {
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first. The do-while runs exactly
     * twice, because two_halfs++ < 1 is true for 0 and false for 1. For the byte 0xA3 (-93 in
     * Java), the sign-extended int shifted right by 4 and masked gives 10, written as 'a'. The low
     * nibble 3 gives '3', so the result is "a3".
     */
    private String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte aData : data) {
            int half = (aData >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                buf.append((0 <= half) && (half <= 9) ? (char) ('0' + half) : (char) ('a' + (half - 10)));
                half = aData & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * Empties the old list before replacing it, so a caller still holding it from
     * getShoppingCartList also sees an empty cart. Items added afterwards go to the new list,
     * which that caller does not see.
     */
    public void clearShoppingCartList() {
        if (mShoppingCartObjects != null) {
            mShoppingCartObjects.clear();
        }
        mShoppingCartObjects = new ArrayList<ShoppingCartObject>();
    }

    /**
     * Ignores every reply while no save listener is set. Otherwise the reply is parsed with Gson
     * into the object for its request type and stored for the getters before the listener is told.
     * A null parse result, which Gson returns for empty input, is reported as a failure. Other
     * request types are ignored, and Gson throws on malformed JSON, which is not caught here.
     */
    @Override
    public void onNetworkResponseReceived(String pResponse, NetworkManager.RequestType pRequestType) {
        if (mSaveShoppingCartResponseListener == null) {
            return;
        }
        Gson gson = new Gson();
        Log.d(TAG, pResponse);
        if (pRequestType == NetworkManager.RequestType.SAVE_SHOPPING_CART) {
            mShoppingCartResponseObject = gson.fromJson(pResponse, ShoppingCartResponseObject.class);
            if (mShoppingCartResponseObject != null) {
                mSaveShoppingCartResponseListener.onShoppingCartResponseReceived();
            } else {
                mSaveShoppingCartResponseListener.onShoppingCartResponseFailed();
            }
        } else if (pRequestType == NetworkManager.RequestType.SAVE_SHOPPING_CART_PACKAGE) {
            mShoppingCartResponsePackageObject = gson.fromJson(pResponse, ShoppingCartResponsePackageObject.class);
            if (mShoppingCartResponsePackageObject != null) {
                mSaveShoppingCartResponseListener.onShoppingCartResponseReceived();
            } else {
                mSaveShoppingCartResponseListener.onShoppingCartResponseFailed();
            }
        }
    }

    /**
     * Read this after onShoppingCartResponseReceived, because it is null before the first plain
     * cart reply arrives.
     */
    public ShoppingCartResponseObject getShoppingCartResponseObject() {
        return mShoppingCartResponseObject;
    }

    public ShoppingCartResponsePackageObject getShoppingCartResponsePackageObject() {
        return mShoppingCartResponsePackageObject;
    }

    public PaymentInfoObject getPaymentInfoObject() {
        return mPaymentInfoObject;
    }

    /**
     * Replaces any earlier payment info; clearPaymentInfoObject sets it back to null.
     */
    public void setPaymentInfoObject(PaymentInfoObject pPaymentInfoObject) {
        mPaymentInfoObject = pPaymentInfoObject;
    }

    /**
     * Shows the card number from index 12 onward, so a 16-character number yields its last four
     * characters. With no payment info set, it returns an empty string. A number shorter than 12
     * characters makes substring throw.
     */
    public String getPaymentInfoDetail() {
        String s = "";
        if (mPaymentInfoObject != null) {
            s = "Card No - " + mPaymentInfoObject.getCardNo().substring(12);
        }
        return s;
    }

    public void clearPaymentInfoObject() {
        mPaymentInfoObject = null;
    }

    /**
     * Adds the two all-item sums, so every item's total and visa price count whatever its type.
     * Items with total 200 and visa 80 give "280.0".
     */
    public String getTotalPrice() {
        double d = Double.valueOf(ShoppingCartManager.getInstance().calculateTourPriceTotal());
        double d2 = Double.valueOf(ShoppingCartManager.getInstance().calculateVisaPrice());
        return (String.valueOf(d + d2));
    }

    /**
     * Counts totals only from type 1 items and visa prices only from type 2 items; items of any
     * other type add nothing. Take a type 1 item with total 200 and visa 50, and a type 2 item
     * with total 0 and visa 80. This gives "280.0", while getTotalPrice gives "330.0".
     */
    public String getFinalCalculatedPrice() {

        double d1 = 0, d2 = 0;
        ArrayList<ShoppingCartObject> mdata = ShoppingCartManager.getInstance().getShoppingCartList();

        if (mdata != null) {
            for (int i = 0; i < ShoppingCartManager.getInstance().getShoppingCartList().size(); i++) {
                if (ShoppingCartManager.getInstance().getShoppingCartList().get(i).getItemType() == 1) {
                    d1 = d1 + ShoppingCartManager.getInstance().getShoppingCartList().get(i).getTotalPrice();
                }
                if (ShoppingCartManager.getInstance().getShoppingCartList().get(i).getItemType() == 2) {
                    d2 = d2 + ShoppingCartManager.getInstance().getShoppingCartList().get(i).getVisaPrice();
                }
            }
        }

        return (String.valueOf(d1 + d2));
    }


    /**
     * Forwards a failure only for the two save request types and only while a save listener is
     * set. No stored response object is changed.
     */
    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType pRequestType) {
        if (pRequestType == NetworkManager.RequestType.SAVE_SHOPPING_CART || pRequestType == NetworkManager.RequestType.SAVE_SHOPPING_CART_PACKAGE) {
            if (mSaveShoppingCartResponseListener != null) {
                mSaveShoppingCartResponseListener.onShoppingCartResponseFailed();
            }

        }

    }

    public ShoppingCartObject getCurrentShoppinCartObject() {
        return currentShoppinCartObject;
    }

    public void setCurrentShoppinCartObject(
            ShoppingCartObject currentShoppinCartObject) {
        this.currentShoppinCartObject = currentShoppinCartObject;
    }
}
