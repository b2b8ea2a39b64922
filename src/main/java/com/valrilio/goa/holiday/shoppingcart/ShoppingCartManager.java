/*
 * Keeps one process-wide shopping cart: the cart items, listener lists for activity-level
 * callbacks, the payment info, and the last parsed save-cart responses. For a holiday package
 * booking, sendBookingPackageRequest reads passenger, hotel, tour, cancellation and pricing data
 * from several singletons and preference stores. It wraps that data as a "Payload" beside a token
 * and an API name, and posts it through NetworkManager. The reply comes back through
 * onNetworkResponseReceived or onNetworkResponseFailed and is passed to the one
 * SaveShoppingCartResponseListener. That listener exists only after registerShoppingCartListener
 * has run, which also subscribes this manager to NetworkManager. Other helpers add up cart prices,
 * classify card numbers by prefix and length, and build a SHA-1-signed alias payment string.
 */
package com.valrilio.goa.holiday.shoppingcart;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.checkoutpackage.model.ModelPassangerDetailHoliday;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.valrilio.goa.holiday.payloadSetter.ModelRoomData;
import com.valrilio.goa.holiday.shoppingcartlisteners.ActivityCheckoutFinishListener;
import com.valrilio.goa.holiday.shoppingcartlisteners.ActivityClearShoppingCartListener;
import com.valrilio.goa.holiday.shoppingcartlisteners.ActivityFinishListener;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkManager.RequestType;
import com.valrilio.goa.network.NetworkResponseListener;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shopping.ClearPreviousActivities;

/**
 * Implements NetworkResponseListener so NetworkManager can deliver replies to this single
 * instance. Only the SAVE_SHOPPING_CART and SAVE_SHOPPING_CART_PACKAGE request types are acted on;
 * replies of any other type pass through both callbacks with no effect.
 */
public class ShoppingCartManager implements NetworkResponseListener
{
    int value = -1;

    /**
     * Created on first use by getInstance and kept for the life of the process, so every screen
     * sees the same cart, listeners and responses.
     */
    private static ShoppingCartManager mInstance = null;
    /**
     * The cart items in insertion order. addShoppingCartObject and getShoppingCartList recreate
     * the list if it is ever null. clearShoppingCartList swaps in a new list, so a reference a
     * caller took earlier through getShoppingCartList does not see items added afterwards.
     */
    private ArrayList<ShoppingCartObject> mShoppingCartObjects	= new ArrayList<>();
    /**
     * Each listener list is filled by its register method, which skips an instance already present
     * (contains compares with equals), and is emptied by the matching deregister method.
     */
    private ArrayList<ActivityFinishListener> mActivityFinishListeners							= new ArrayList<>();
    private ArrayList<ActivityClearShoppingCartListener> mClearShoppingCartListener				= new ArrayList<>();
    private ArrayList<ShoppingCartCountListener> mShoppingCartCountListener				= new ArrayList<>();
    private ArrayList<ActivityCheckoutFinishListener> mActivityCheckoutFinishListener			= new ArrayList<>();
    private ArrayList<ClearPreviousActivities> mClearPreviousActivities							= new ArrayList<>();
    /**
     * A single slot rather than a list, so each call to registerShoppingCartListener replaces the
     * previous listener. While it is null, save responses are dropped unparsed and failures are
     * not reported.
     */
    private SaveShoppingCartResponseListener mSaveShoppingCartResponseListener = null;
    /**
     * Stays null until setPaymentInfoObject is called and again after clearPaymentInfoObject.
     * getPaymentInfoDetail returns an empty string while it is null.
     */
    private PaymentInfoObject mPaymentInfoObject = null;
    /**
     * The most recent parsed reply for each save request type. A later reply of the same type
     * overwrites it, and it stays null until the first reply arrives while a listener is
     * registered.
     */
    private ShoppingCartResponseObject mShoppingCartResponseObject							= null;
    private ShoppingCartResponsePackageObject mShoppingCartResponsePackageObject							= null;
    /**
     * Only stored and returned here; the shown methods never read it themselves.
     */
    private ShoppingCartObject currentShoppinCartObject  = null;


    public static boolean isUserApplied = false;
    public static int isUserAllowd = 0;
    public static boolean isUserAllowedToAll = false;
    public int appliedIndex ;

    private Context context;

    /**
     * Appended after each name=value pair that feeds the SHA-1 signature in sendAliasRequest. It
     * is never sent as a parameter of its own.
     */
    private static final String SHA_KEY                                 = "YOUR_SHA_KEY";
    // SHA-1 Signature Input Request
    private static final String ACCEPTURL_VALUE                         = "www.tours.example";
    /**
     * Each name constant pairs with its _VALUE constant. sendAliasRequest joins each pair as
     * NAME=VALUE and separates the pairs with AMPERSAND.
     */
    private static final String ACCEPTURL                               = "ACCEPTURL";
    private static final String EXCEPTIONURL_VALUE                      = "www.tours.example";
    private static final String EXCEPTIONURL                            = "EXCEPTIONURL";
    private static final String PSPID_VALUE                             = "YOUR_PSPID";
    private static final String PSPID                                   = "PSPID";
    private static final String EQUAL                                   = "=";
    private static final String AMPERSAND                               = "&";
    private static final String CARDNO_VALUE                            = "4111111111111111";
    private static final String CARDNO                                  = "CARDNO";
    private static final String CN_VALUE                                = "TEST";
    private static final String CN                                      = "CN";
    private static final String CVC_VALUE                               = "123";
    private static final String CVC                                     = "CVC";
    private static final String ECOM_CARDINFO_EXPDATE_MONTH_VALUE       = "05";
    private static final String ECOM_CARDINFO_EXPDATE_MONTH             = "ECOM_CARDINFO_EXPDATE_MONTH";
    private static final String ECOM_CARDINFO_EXPDATE_YEAR_VALUE        = "2017";
    private static final String ECOM_CARDINFO_EXPDATE_YEAR              = "ECOM_CARDINFO_EXPDATE_YEAR";
    private static final String OPERATION_VALUE                         = "SAL";
    private static final String OPERATION                               = "OPERATION";
    private static final String ORDERID_VALUE                           = "RTTM_";
    private static final String ORDERID                                 = "ORDERID";
    private static final String AMOUNT                                  = "AMOUNT";
    private static final String CURRENCY_VALUE                          = "AED";
    private static final String CURRENCY                                = "CURRENCY";
    private static final String SHASIGN                                 = "SHASIGN";
    private static final String CREDIT_CARD                             = "5399999999999999";
    private static final String TAG                                     = ShoppingCartManager.class.getSimpleName();

    private static final String AgentId = "345";
    private static final String CreditCardCharges = "0";
    private static final String BookedBy = "Guest";
    private static final String Country  = "India";
    private static final String IsLead  = "1";
    private static final String BaseCurrencyAmount  = "250";
    private static final String Message  = "test Booking";
    private static final String Mobile  = "55501234567";

    private static final String CurrencyId = "AED";
    private static final String ConversionFactor  = "1";
    private static final String PaymentStatus  = "1";
    private static final String Type  = "Tour";
    private static final String ReconfirmBooking  = "0";
    private static final String PaymentMethod  = "Credit Card";

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ShoppingCartManager() {
    }

    // No Synch Singleton
    public static ShoppingCartManager getInstance() {
        // The instance is created lazily on the first call. Every later call returns that same
        // object.
        if (mInstance == null) {
            mInstance = new ShoppingCartManager();
        }
        return mInstance;
    }

    /**
     * Registering the same listener twice has no extra effect, so a screen may register again on
     * every resume without getting duplicate callbacks.
     */
    public void registerListener(ActivityFinishListener pListener) {
        if (!mActivityFinishListeners.contains(pListener)) {
            mActivityFinishListeners.add(pListener);
        }
    }

    /**
     * Removes the first equal entry. Removing a listener that was never registered does nothing.
     */
    public void deRegisterListener(ActivityFinishListener pListener) {
        mActivityFinishListeners.remove(pListener);
    }

    /**
     * Same de-duplicating rule as the other register methods. These listeners are only called when
     * some caller invokes ShoppingCartCountCallBack.
     */
    public void registerShoppingCartCountListener(ShoppingCartCountListener pListener) {
        if (!mShoppingCartCountListener.contains(pListener)) {
            mShoppingCartCountListener.add(pListener);
        }
    }

    public void deRegisterShoppingCartCountListener(ShoppingCartCountListener pListener) {
        mShoppingCartCountListener.remove(pListener);
    }

    /**
     * Listeners added here are notified by sendClearShoppingCartCallBack.
     */
    public void registerClearShoppingCartListener(ActivityClearShoppingCartListener pListener)
    {
        if (!mClearShoppingCartListener.contains (pListener))
        {
            mClearShoppingCartListener.add (pListener);
        }
    }

    /**
     * Listeners added here are notified by sendCheckoutClearShoppingCartCallBack, separately from
     * the clear-cart listeners.
     */
    public void registerCheckoutClearShoppingCartListener(ActivityCheckoutFinishListener pListener)
    {
        if (!mActivityCheckoutFinishListener.contains (pListener))
        {
            mActivityCheckoutFinishListener.add (pListener);
        }
    }

    /**
     * An overload of deRegisterListener. Java chooses between the two by the argument's static
     * type, so the finish listener list is left untouched.
     */
    public void deRegisterListener(ActivityClearShoppingCartListener pListener)
    {
        mClearShoppingCartListener.remove(pListener);
    }

    public void deRegisterCheckoutListener(ActivityCheckoutFinishListener pListener)
    {
        mActivityCheckoutFinishListener.remove(pListener);
    }

    /**
     * Listeners added here are notified by clearActivity.
     */
    public void registerClearActivitiesListener(ClearPreviousActivities pListener) {
        if (!mClearPreviousActivities.contains(pListener)) {
            mClearPreviousActivities.add(pListener);
        }
    }

    public void deRegisterClearActivityListenerListener(ClearPreviousActivities pListener)
    {
        mClearPreviousActivities.remove(pListener);
    }

    /**
     * Must run before a save request is sent; otherwise onNetworkResponseReceived returns at once
     * because no listener is set. It registers this manager with NetworkManager on every call and
     * replaces any listener stored before.
     */
    public void registerShoppingCartListener(SaveShoppingCartResponseListener pListener)
    {
        NetworkManager.getInstance ().registerListener (this);
        mSaveShoppingCartResponseListener = pListener;
    }
    /**
     * After this call, replies and failures for save requests are no longer passed on, even for
     * requests that are still in flight.
     */
    public void deregisterShoppingCartListener()
    {
        NetworkManager.getInstance ().deRegisterListener (this);
        mSaveShoppingCartResponseListener = null;
    }

    /**
     * Calls every registered finish listener in registration order. A listener that deregisters
     * itself inside the callback changes the list during the for-each loop, which makes ArrayList
     * throw ConcurrentModificationException. The same holds for the other callback loops below.
     */
    public void sendCallBack()
    {
        for (ActivityFinishListener listener : mActivityFinishListeners)
        {
            listener.onActivityFinish();
        }
    }

    /**
     * Notification is manual: adding or removing cart items does not call this method, so callers
     * must call it after changing the cart for count listeners to refresh.
     */
    public void ShoppingCartCountCallBack()
    {
        for (ShoppingCartCountListener listener : mShoppingCartCountListener)
        {
            listener.onShoppingCartCountListener();
        }
    }

    /**
     * Calls each clear-cart listener. It does not empty the cart itself; clearShoppingCartList
     * does that.
     */
    public void sendClearShoppingCartCallBack()
    {
        for (ActivityClearShoppingCartListener listener : mClearShoppingCartListener)
        {
            listener.onClearShoppingCartListener();
        }

    }

    /**
     * Calls each checkout-finish listener in registration order.
     */
    public void sendCheckoutClearShoppingCartCallBack()
        {
            for (ActivityCheckoutFinishListener listener : mActivityCheckoutFinishListener)
        {
            listener.onActivityCheckoutFinishListener();
        }

    }

    /**
     * Calls onClearListener on each registered ClearPreviousActivities listener.
     */
    public void clearActivity() {
        for (ClearPreviousActivities listener : mClearPreviousActivities) {
            listener.onClearListener();
        }
    }

    /**
     * Duplicates are not checked, so adding the same object twice counts its prices twice in every
     * total below. No listener is notified.
     */
    public void addShoppingCartObject(ShoppingCartObject pShoppingCartObject)
    {
        if (null == mShoppingCartObjects)
        {
            mShoppingCartObjects = new ArrayList<ShoppingCartObject>();
        }
        mShoppingCartObjects.add(pShoppingCartObject);
    }

    /**
     * Removes the first element equal to the argument and does nothing if it is absent. Count
     * listeners are not notified.
     */
    public void removeShoppingCart(ShoppingCartObject pShoppingCartObject)
    {
        mShoppingCartObjects.remove(pShoppingCartObject);
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes to it alter the totals and
     * emails computed here.
     */
    public ArrayList<ShoppingCartObject> getShoppingCartList()
    {
        if (null == mShoppingCartObjects)
        {
            mShoppingCartObjects = new ArrayList<ShoppingCartObject>();
        }
        return mShoppingCartObjects;
    }

    /**
     * Adds the visa price of every item, whatever its item type, and returns the sum as a string.
     * An empty cart gives "0.0". Two items with visa prices 100 and 50.5 give "150.5".
     */
    public String calculateVisaPrice()
    {
        double price = 0;
        for (int i = 0; i < mShoppingCartObjects.size(); i++)
            price+=Double.valueOf(mShoppingCartObjects.get(i).getVisaPrice());

        return Double.toString(price);
    }

    /**
     * Adds getTotalPrice of every item, whatever its item type. An empty cart returns "0.0".
     */
    public String calculateTourPriceTotal()
    {
        double price = 0;
        for (int i = 0; i < mShoppingCartObjects.size(); i++)
        {
            price+=Double.valueOf(mShoppingCartObjects.get(i).getTotalPrice());
        }


        return Double.toString(price);
    }

    /**
     * Takes the email from the first item's person object and returns an empty string for an empty
     * cart. A first item without a person object throws NullPointerException.
     */
    public String getPrimaryEmail()
    {
        if (mShoppingCartObjects.size() != 0)
        return this.mShoppingCartObjects.get(0).getPersonObject().getEmail().toString();
        else
            return "";

    }

    /**
     * Like getPrimaryEmail, but reads getPersonDetails of the first item instead of
     * getPersonObject.
     */
    public String getEmail()
    {
        if (mShoppingCartObjects.size() != 0)
        return this.mShoppingCartObjects.get(0).getPersonDetails().getEmail().toString();
        else
            return "";

    }

    /**
     * Tests the number against each pattern in order and returns the first brand that matches, or
     * "invalid". The input must be digits only, since spaces or dashes fail every pattern, and a
     * null argument makes Pattern.matches throw. Accepted lengths: visa is 4 plus 12 or 15 digits
     * (13 or 16 in all); mastercard is 51 to 55 plus 14 digits (16); american express is 34 or 37
     * plus 13 (15); diners is 300 to 305, 36 or 38, giving 14 digits; discover is 6011 or 65xx
     * plus 12 (16); jcb is 2131 or 1800 plus 11 (15), or 35 plus three digits plus 11 (16).
     */
    public String getCardType(String pCardNumber)
    {

        String visa = "^4[0-9]{12}(?:[0-9]{3})?$";
        String master = "^5[1-5][0-9]{14}$";
        String ae = "^3[47][0-9]{13}$";
        String dinners = "^3(?:0[0-5]|[68][0-9])[0-9]{11}$";
        String discover = "^6(?:011|5[0-9]{2})[0-9]{12}$";
        String jcb = "^(?:2131|1800|35\\d{3})\\d{11}$";

        if(Pattern.matches(visa, pCardNumber))
            return "visa";

        if(Pattern.matches(master, pCardNumber))
            return "mastercard";

        if(Pattern.matches(ae, pCardNumber))
            return "american express";

        if(Pattern.matches(dinners, pCardNumber))
            return "diners";

        if(Pattern.matches(discover, pCardNumber))
            return "discovers";

        if(Pattern.matches(jcb, pCardNumber))
            return "jcb";

        return "invalid";


    }

    /**
     * Builds and posts the SavePackageShopCartItem request. TransactionNum is reused as
     * TransactionId, PayId, ShoppingTransNo and each passenger's AgentReferenceNo. Only
     * JSONException is caught. A NumberFormatException from the count or amount parsing, or an
     * index error from the selection lists, escapes to the caller and nothing is sent.
     */
    public void sendBookingPackageRequest(String TransactionNum,Context mcontext)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            // The outer object holds only Token, APIName and, once the whole payload has been
            // built, Payload.
            jsonObject.put("Token", Pref.getInstance(mcontext).getToken());
            jsonObject.put("APIName", "SavePackageShopCartItem");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("PackageId", PackagePref.getInstance(context).getPACKAGE_ID());
            jsonObject1.put("LocalCurrency", RaynaCurrencyManager.currentCurrency);
            jsonObject1.put("LocalCurrencyFactor", String.valueOf(RaynaCurrencyManager.currentCurrencyExchangeValue));
            // With the "raynab2b" key URL, GuestUserId is the white-label agent id, so it equals
            // AgentId. Otherwise it is the user id saved in AppPreference.
            if (Pref.getInstance(mcontext).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                jsonObject1.put("GuestUserId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());

            } else {
                jsonObject1.put("GuestUserId", "" + new AppPreference(RaynaController.getInstance().getApplicationContext()).getUserId());
            }

            jsonObject1.put("AgentId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());

            jsonObject1.put("PaymentType", "1");
            jsonObject1.put("InCancellation", "1");
            jsonObject1.put("CreditCardCharges", "0.00");
            jsonObject1.put("TransactionId", TransactionNum);
            jsonObject1.put("PayId", TransactionNum);
            jsonObject1.put("CardType", "");
            jsonObject1.put("PaymentComesFrom", "");
            jsonObject1.put("Adult", "" + PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
            jsonObject1.put("Child", "" + PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
            jsonObject1.put("TravelDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(context).getTRAVEL_DATE()));
            jsonObject1.put("ShoppingTransNo", TransactionNum);
            jsonObject1.put("TotalAmount",PackagePref.getInstance(context).getTOTAL_AMOUNT());
            // BookDate is formatted with the default locale, as year/month/day/hour/minute
            // separated by slashes.
            jsonObject1.put("BookDate", ""+ new SimpleDateFormat("yyyy/MM/dd/HH/mm").format(Calendar.getInstance().getTime()));
            jsonObject1.put("Status","Success");
            jsonObject1.put("Brand","visa");

            SimpleDateFormat dfDate = new SimpleDateFormat("ddMMyyHHmmss");
            Calendar c = Calendar.getInstance();
            // The package id, an underscore, then two-digit day, month, year, hour, minute and
            // second of the current time. Two bookings of the same package in the same second get
            // the same value.
            jsonObject1.put("PaymentgatewayInternalTransactionNo", PackagePref.getInstance(context).getPACKAGE_ID()  + "_" + dfDate.format(c.getTime()));

            // Chooses IsB2B 1 and the B2B portal url for the "raynab2b" key URL, otherwise IsB2B 2
            // and the B2C url. AgentMarkUp is "0" in both branches.
            if (Pref.getInstance(mcontext).getKeyUrl().equalsIgnoreCase("raynab2b")) {

                jsonObject1.put("AgentMarkUp", "0");
                jsonObject1.put("IsB2B", 1);
                jsonObject1.put("url", "www.b2b-portal.example");
            } else {

                jsonObject1.put("AgentMarkUp", "0");
                jsonObject1.put("IsB2B", 2);
                jsonObject1.put("url", "www.b2c-portal.example");
            }

            ShoppingCartManager.getInstance().getShoppingCartList();
            JSONArray jsonArray = new JSONArray();
            // Both counts must be integer strings. The NumberFormatException thrown otherwise is
            // not caught here.
            Integer adultCount= Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
            Integer childCount= Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
            int passengerCount = adultCount+childCount;
            Log.d("test","Total"+passengerCount);
            // Only passenger 0 gets a Package and a Tour entry, and every passenger gets a Hotel
            // entry. With 2 adults and 1 child the array holds Package, Tour and Hotel for
            // passenger 0, then Hotel for passengers 1 and 2: five entries. The passenger list and
            // the pickup list must each hold at least adult plus child entries.
            for (int g=0;g<passengerCount;g++){
                if (g==0){
                    jsonArray.put(getPassangeObject(mcontext,g,"Package",TransactionNum));
                    jsonArray.put(getPassangeObject(mcontext,g,"Tour",TransactionNum));
                }

                jsonArray.put(getPassangeObject(mcontext,g,"Hotel",TransactionNum));

            }


            // Always exactly one package entry. PriceWithoutDiscount and TotalPrice are both the
            // stored total amount, with Discount "0".
            JSONArray jsonArray1 = new JSONArray();
            JSONObject Package = new JSONObject();
            Package.put("PackageId", PackagePref.getInstance(context).getPACKAGE_ID());
            Package.put("PackageName", PackagePref.getInstance(context).getPACKAGE_NAME());
            Package.put("NoOfNights", PackagePref.getInstance(context).getNO_NIGHTS());
            Package.put("Discount","0");
            Package.put("PriceWithoutDiscount", PackagePref.getInstance(context).getTOTAL_AMOUNT());
            Package.put("TotalPrice", PackagePref.getInstance(context).getTOTAL_AMOUNT());
            Package.put("CountryId", PackagePref.getInstance(context).getCOUNTRY_ID());

            jsonArray1.put(0,Package);

            // One entry per room. Room i is paired with hotel selection i, so the selection list
            // needs at least as many entries as there are rooms. Every entry repeats the total
            // room count as NoofRooms and the package-level selling price as both Price and
            // HotelCompanySellingPrice.
            JSONArray HotelData = new JSONArray();
            for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++)
            {
                JSONObject HotelObject = new JSONObject();
                HotelObject.put("HotelId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getHotelId());
                HotelObject.put("RoomTypeId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getRoomTypeId());
                HotelObject.put("MealId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getMealId());
                HotelObject.put("HotelMapId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getHotelMapId());
                HotelObject.put("NoofNights", PackagePref.getInstance(context).getNO_NIGHTS());
                HotelObject.put("Price",ModelCustomHotelTourSelection.getInstance().getPackageHotelSellingPrice());
                HotelObject.put("ExtraBedPrice",ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getExtraBedPrice());
                HotelObject.put("IsExtraBed", "0");
                HotelObject.put("NoofRooms", "" +  ModelRoomData.getInstance().getRoomData().getRoomData().size());
                HotelObject.put("FromDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(context).getTRAVEL_DATE()));
                HotelObject.put("ToDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(context).getEND_DATE()));
                HotelObject.put("HotelName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getHotelName());
                HotelObject.put("RoomTypeName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getRoomType());
                HotelObject.put("MealName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getMealType());
                HotelObject.put("Descritpion", "Hotel");
                HotelObject.put("Adult", PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
                HotelObject.put("Child", PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
                HotelObject.put("RoomNo", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
                HotelObject.put("CityName", PackagePref.getInstance(context).getPACKAE_CITY_NAME());
                HotelObject.put("HotelCompanySellingPrice",ModelCustomHotelTourSelection.getInstance().getPackageHotelSellingPrice());
                HotelObject.put("Status", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getStatus());
                HotelObject.put("BoardTypeId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(i).getBoardTypeId());


                HotelData.put(i,HotelObject);
            }

            // Tours come only from the first hotel selection's tour list. Tour i is paired with
            // package itinerary tour i and pickup entry i, so those lists must be at least as
            // long.
            JSONArray TourData = new JSONArray();
            HolidayManager.getInstance().getPackageTourObject();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            int counter = 0;

            // Within the loop, getTRAVEL_DATE must be a string the Date(String) constructor can
            // parse; otherwise it throws IllegalArgumentException, which is not caught here.
            for (int i = 0; i < ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(0).getLstTour().size(); i++)
            {
                String myDate = PackagePref.getInstance(context).getTRAVEL_DATE();
                JSONObject TourObject = new JSONObject();
                TourObject.put("TourId", ""+ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(0).getLstTour().get(i).getTourId());
                TourObject.put("TourOptionId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(0).getLstTour().get(i).getTourOptionId());
                TourObject.put("TransferId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(0).getLstTour().get(i).getTransferId());
                TourObject.put("UniqueId", "4");
                TourObject.put("AdultPrice",ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(0).getLstTour().get(i).getAdultPrice());
                TourObject.put("ChildPrice",ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(0).getLstTour().get(i).getChildPrice());
                // itinerary day ("DayN") gives the tour's offset from the travel date
                int day = Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().get(i).getItenararyDay().replace("Day",""));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(myDate));
                // Day N falls N-1 days after the travel date, so "Day1" is the travel date itself
                // and "Day3" is two days later. The result is formatted as yyyy/MM/dd in the US
                // locale before RaynaUtils.setDateForPacakge converts it.
                calendar.add(Calendar.DATE, day-1);
                TourObject.put("TourDate", RaynaUtils.setDateForPacakge(simpleDateFormat.format(calendar.getTime())));
                TourObject.put("Adult", PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
                TourObject.put("Child",PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
                TourObject.put("TourName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(0).getLstTour().get(i).getTourName());
                TourObject.put("TourOptionName", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(0).getLstTour().get(i).getTourOption());
                TourObject.put("TransferName",ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(0).getLstTour().get(i).getTransfer());
                TourObject.put("TotalAmount",ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(0).getLstTour().get(i).getTotalTourPrice());
                // Uses the parsed day number, so "Day3" in a city named Dubai yields "Day 3 in
                // Dubai".
                TourObject.put("Description", "Day " + day + " in "+ PackagePref.getInstance(context).getPACKAE_CITY_NAME());
                TourObject.put("TourCompanySellingPrice",ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(0).getLstTour().get(i).getCompanySellingPrice());
                TourObject.put("Status","0");
                TourObject.put("Infants","0");

                TourObject.put("Pickup", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getLstPickupList().get(i).getPickup());
                // counter always equals i here, so the entries fill the array in order with no
                // gaps.
                TourData.put(counter,TourObject);
                counter++;

            }

            JSONArray CancellationData = new JSONArray();

            // One entry per hotel cancellation policy. An empty policy list sends an empty
            // CancellationData array.
            for (int j = 0; j < ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().size(); j++)
            {
                JSONObject CancellationObject = new JSONObject();
                CancellationObject.put("FromDate",ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(j).getFromDate());
                CancellationObject.put("ToDate",ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(j).getToDate());
                CancellationObject.put("BaseCharges", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(j).getBaseCharges());
                CancellationObject.put("Charges", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(j).getCharges());
                CancellationObject.put("ServiceTypeId", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(j).getServiceTypeId());
                CancellationObject.put("ServiceDetailId", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(j).getServiceDetailId());
                CancellationObject.put("ServiceTypeName", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(j).getServiceTypeName());

                CancellationData.put(j,CancellationObject);

            }

            JSONArray AgentWiseRateData = new JSONArray();
            JSONObject AgentWiseObject = new JSONObject();

            String type = Pref.getInstance(context).getKeyUrl();
            // The stored total amount must parse as a double. It becomes the agent or sub-agent
            // selling price shown in the B2B branches.
            Double ta = Double.parseDouble(PackagePref.getInstance(context).getTOTAL_AMOUNT());
            // Every branch reads its prices from the last hotel selection (size minus 1); an empty
            // selection list makes that index -1 and throws. A "raynab2b" user whose type is
            // neither Agent nor SubAgent gets no price fields, but the empty object is still
            // added.
            if (type.equalsIgnoreCase("raynab2b"))
            {
                // For an Agent, AgentSellingPrice is the displayed total and both sub-agent prices
                // are "0".
                if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent"))
                {
                    int k = ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size()-1;
                    AgentWiseObject.put("CompanyBuyingPrice", ""+ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getCompanyBuyingPrice());
                    AgentWiseObject.put("CompanySellingPrice",""+ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getCompanySellingPrice());
                    AgentWiseObject.put("AgentSellingPrice",""+ RaynaUtils.displayCurrency(ta));
                    AgentWiseObject.put("AgentBuyingPrice",""+ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getAgentBuyingPrice());
                    AgentWiseObject.put("SubAgentSellingPrice", "0");
                    AgentWiseObject.put("SubagentBuyingPrice","0");
                }
                else if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent"))
                {
                    int k = ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size()-1;
                    AgentWiseObject.put("CompanyBuyingPrice", ""+ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getCompanyBuyingPrice());
                    AgentWiseObject.put("CompanySellingPrice",""+ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getCompanySellingPrice());
                    AgentWiseObject.put("AgentSellingPrice",""+ ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getAgentSellingPrice());
                    AgentWiseObject.put("AgentBuyingPrice",""+ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getAgentBuyingPrice());
                    AgentWiseObject.put("SubAgentSellingPrice",""+ RaynaUtils.displayCurrency(ta));
                    AgentWiseObject.put("SubagentBuyingPrice",""+ ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getSubAgentBuyingPice());

                }
            }
            else {

                // For any key URL other than "raynab2b", all company and agent prices come from
                // the selection and the sub-agent prices are "0".
                int k = ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size()-1;
                AgentWiseObject.put("CompanyBuyingPrice", ""+ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getCompanyBuyingPrice());
                AgentWiseObject.put("CompanySellingPrice",""+ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getCompanySellingPrice());
                AgentWiseObject.put("AgentSellingPrice",""+ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getAgentSellingPrice());
                AgentWiseObject.put("AgentBuyingPrice",""+ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(k).getAgentBuyingPrice());
                AgentWiseObject.put("SubAgentSellingPrice", "0");
                AgentWiseObject.put("SubagentBuyingPrice","0");
            }

            AgentWiseRateData.put(0,AgentWiseObject);

            // The arrays are attached only after they are complete. A JSONException raised earlier
            // skips this block and the Payload assignment below.
            jsonObject1.put("Passengers",jsonArray);
            jsonObject1.put("Packages",jsonArray1);
            jsonObject1.put("HotelData",HotelData);
            jsonObject1.put("TourData",TourData);
            jsonObject1.put("CancellationData",CancellationData);
            jsonObject1.put("AgentWiseRateData",AgentWiseRateData);



            Log.d(TAG,"percentage:"+PackagePref.getInstance(context).getCOMPANY_MARKUP());
            Log.d(TAG,"TourData:"+TourData);
            Log.d(TAG,"CancellationData:"+CancellationData);
            Log.d(TAG,"AgentWiseRateData:"+AgentWiseRateData);
            jsonObject.put("Payload", jsonObject1);

        } catch (JSONException e)
        {
            // After a JSONException the request is still posted, with whatever the outer object
            // held at that point, which may be no Payload at all.
            e.printStackTrace();
        }

        Log.d(TAG,"SavePackageShopCartItem request sent");
        // This request type sends the reply to the package branch of onNetworkResponseReceived and
        // parses it as ShoppingCartResponsePackageObject.
        RequestType type		= RequestType.SAVE_SHOPPING_CART_PACKAGE;
        int method				= Request.Method.POST;
        String url				= NetworkManager.getInstance ().getPackageDetail ();
        // Posts through the application context rather than the caller's context, so the request
        // does not depend on the calling screen staying alive.
        NetworkManager.getInstance ().sendJsonObjectRequest (RaynaController.getInstance().getApplicationContext(), method, url, jsonObject, type);
    }

    public void sendSALRequest()
    {

    }

    /**
     * Hashes the UTF-8 bytes of the input with SHA-1 and returns 40 lowercase hex characters
     * produced by convertToHex. If the algorithm or the encoding were unavailable, the input
     * string is returned unhashed.
     */
    private String generateSHA(String pRequest)
    {
        String result = pRequest;
        try
        {
            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            crypt.reset();
            crypt.update(pRequest.getBytes("UTF-8"));
            result = convertToHex (crypt.digest());
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace ();
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace ();
        }
        Log.d (TAG, result);
        return result;
    }

    private JSONObject getPassangeObject(Context context, int mainIndex, int passIndex, String serviceType, String agentREf) {
        JSONObject personObject = new JSONObject();
        try {
            personObject.put("UserCartId", "1");
            personObject.put("ServiceType", serviceType);
            personObject.put("FirstName", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(mainIndex).getFirstName());
            personObject.put("LastName", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(mainIndex).getLastname());
            personObject.put("Pickup", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getLstPickupList().get(passIndex).getPickup());
            personObject.put("Passport", "");
            personObject.put("Photo", "");
            personObject.put("Lead", "1");
            personObject.put("Email", ModelPassangerDetailHoliday.getInstance().getPrimaryEmailID());
            personObject.put("Mobile", ModelPassangerDetailHoliday.getInstance().getPrimaryMobileNo());
            personObject.put("Nationality", PackagePref.getInstance(context).getPackaeNationality());
            personObject.put("Message", "");
            personObject.put("Prefix",  ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(mainIndex).getPrefix());
            personObject.put("Gender", "");
            personObject.put("BirthDate", RaynaUtils.setDateForPacakge(PackagePref.getInstance(this.context).getTRAVEL_DATE()));
            personObject.put("RoomNo", "1");
            personObject.put("RoomType", "1");
            personObject.put("PaxType", "1");
            personObject.put("ChildAge", "1");
            personObject.put("IsCombo", "0");
            personObject.put("AgentReferenceNo", agentREf);
            personObject.put("ServiceTypeId", ModelCustomHotelTourSelection.getInstance().getLstPackageTourCancelpolicies().get(passIndex).getServiceTypeId());
            personObject.put("ServiceDetailId ", ModelCustomHotelTourSelection.getInstance().getLstPackageTourCancelpolicies().get(passIndex).getServiceDetailId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return personObject;
    }

    /**
     * Builds one passenger entry for the given service type. index selects the passenger and the
     * pickup entry, and for "Tour" also the tour cancellation policy. "Hotel" always uses hotel
     * cancellation policy 0, and "Package" uses the stored package id as both ids. Lead is "1"
     * only for "Package".
     */
    private JSONObject getPassangeObject(Context context, int index, String string, String agentREf) {
        JSONObject personObject = new JSONObject();
        try {
            personObject.put("UserCartId", "0");
            personObject.put("ServiceType",string);
            personObject.put("FirstName", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(index).getFirstName());
            personObject.put("LastName",ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(index).getLastname());
            personObject.put("Pickup", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getLstPickupList().get(index).getPickup());
            personObject.put("Passport", "");
            personObject.put("Photo", "");
            if (string.equals("Package"))
                personObject.put("Lead", "1");
            else
                personObject.put("Lead","0");

            personObject.put("Email", ModelPassangerDetailHoliday.getInstance().getPrimaryEmailID());
            personObject.put("Mobile", ModelPassangerDetailHoliday.getInstance().getPrimaryMobileNo());
            personObject.put("Nationality", PackagePref.getInstance(context).getPackaeNationality());
            personObject.put("Message", ModelPassangerDetailHoliday.getInstance().getPrimaryRemark());
            personObject.put("Prefix", ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList().get(index).getPrefix());
            personObject.put("Gender", "");
            personObject.put("BirthDate",RaynaUtils.setDateForPacakge(PackagePref.getInstance(this.context).getTRAVEL_DATE()));
            personObject.put("RoomNo","1");
            personObject.put("RoomType", "");
            personObject.put("PaxType", "male");
            personObject.put("ChildAge", "0");
            personObject.put("IsCombo", "0");
            personObject.put("AgentReferenceNo", agentREf);


            // A string other than the three cases leaves ServiceTypeId and ServiceDetailId out of
            // the entry. A null string would already have thrown at the equals call above.
            switch (string)
            {
                case "Hotel":
                    personObject.put("ServiceTypeId", ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(0).getServiceTypeId());
                    // toString throws NullPointerException if the policy has no ServiceDetailId.
                    // That exception is not a JSONException, so it escapes this method.
                    personObject.put("ServiceDetailId",ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().get(0).getServiceDetailId().toString());
                    break;

                case "Tour":
                    personObject.put("ServiceTypeId", ModelCustomHotelTourSelection.getInstance().getLstPackageTourCancelpolicies().get(index).getServiceTypeId());
                    personObject.put("ServiceDetailId", ModelCustomHotelTourSelection.getInstance().getLstPackageTourCancelpolicies().get(index).getServiceDetailId().toString());
                break;

                case "Package":
                    personObject.put("ServiceTypeId", PackagePref.getInstance(this.context).getPACKAGE_ID());
                    personObject.put("ServiceDetailId",PackagePref.getInstance(this.context).getPACKAGE_ID());
                break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return personObject;
    }

    private int getRandomId()
    {
        Random r = new Random();
        r.nextInt(10000);


        return r.nextInt(10000);
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first, so a 20-byte SHA-1 digest
     * becomes 40 characters.
     */
    private String convertToHex(byte[] pData)
    {
        StringBuilder buf = new StringBuilder();
        for (byte d : pData)
        {
            // d is sign-extended when widened to int, so the mask keeps only the high nibble. For
            // the byte 0xAF, (d >>> 4) & 0xf is 10 and d & 0xf is 15.
            int h = (d >>> 4) & 0xf;
            int count = 0;
            // first pass writes the high nibble, second the low nibble
            while (true)
            {
                if (h >= 0 && h <= 9)
                {
                    h += '0';
                }
                else
                {
                    // Maps 10 to 15 onto 'a' to 'f'. With the byte 0xAF, 10 becomes 'a' and then
                    // 15 becomes 'f', giving "af".
                    h -= 10;
                    h += 'a';
                }
                buf.append ((char) h);
                h = d & 0xf;
                count++;
                if (count > 1)
                {
                    break;
                }
            }
        }
        return buf.toString();
    }

    /**
     * The posted string is the fixed ACCEPTURL, CARDNO, CN, CVC, expiry month, expiry year and
     * PSPID pairs, plus SHASIGN. The signature covers a different set: the ACCEPTURL, EXCEPTIONURL
     * and PSPID pairs, in that order, each followed by SHA_KEY, hashed by generateSHA.
     */
    public void sendAliasRequest()
    {
        String shaSign = ACCEPTURL + EQUAL + ACCEPTURL_VALUE + AMPERSAND +
                CARDNO + EQUAL + CARDNO_VALUE + AMPERSAND +
                CN + EQUAL + CN_VALUE + AMPERSAND +
                CVC + EQUAL + CVC_VALUE + AMPERSAND +
                ECOM_CARDINFO_EXPDATE_MONTH + EQUAL + ECOM_CARDINFO_EXPDATE_MONTH_VALUE + AMPERSAND +
                ECOM_CARDINFO_EXPDATE_YEAR + EQUAL + ECOM_CARDINFO_EXPDATE_YEAR_VALUE + AMPERSAND +
                PSPID + EQUAL + PSPID_VALUE + AMPERSAND +
                SHASIGN + EQUAL + generateSHA (ACCEPTURL + EQUAL + ACCEPTURL_VALUE +
                        SHA_KEY +
                        EXCEPTIONURL + EQUAL + EXCEPTIONURL_VALUE +
                        SHA_KEY +
                        PSPID + EQUAL + PSPID_VALUE +
                        SHA_KEY);

        // The signed string goes to NetworkManager's alias payment URL. No request type is passed,
        // so no reply comes back through this manager's callbacks.
        NetworkManager.getInstance ().sendPaymentRequest (NetworkManager.getInstance ().getAliasPaymentUrl (), shaSign);
    }

    public void sendOrderRequest()
    {
    }

    /**
     * Empties the current list before replacing it, so lists already handed out are emptied too,
     * and later additions go to the new list. No clear or count listener is notified.
     */
    public void clearShoppingCartList()
    {

        if (mShoppingCartObjects != null)
        {
            mShoppingCartObjects.clear ();
        }
        mShoppingCartObjects = new ArrayList<ShoppingCartObject>();
    }

    /**
     * Returns without parsing when no save listener is registered, so the stored response objects
     * keep their previous values. A null result from Gson, as for an empty body, is reported as a
     * failure. Malformed JSON makes Gson throw, and that exception is not caught here.
     */
    @Override
    public void onNetworkResponseReceived(String pResponse, RequestType pRequestType)
    {
        if (null == mSaveShoppingCartResponseListener)
        {
            return;
        }

        Gson gson = new Gson ();
        Log.d (TAG, pResponse);
        if (pRequestType == RequestType.SAVE_SHOPPING_CART)
        {
            // The regular save reply replaces mShoppingCartResponseObject. The package reply in
            // the branch below replaces only mShoppingCartResponsePackageObject.
            mShoppingCartResponseObject = gson.fromJson (pResponse, ShoppingCartResponseObject.class);
            if (mShoppingCartResponseObject != null)
            {
                mSaveShoppingCartResponseListener.onShoppingCartResponseReceived ();
            } else
            {
                mSaveShoppingCartResponseListener.onShoppingCartResponseFailed ();
            }
        }
        else if (pRequestType == RequestType.SAVE_SHOPPING_CART_PACKAGE)
        {

            mShoppingCartResponsePackageObject = gson.fromJson (pResponse, ShoppingCartResponsePackageObject.class);
            if (mShoppingCartResponsePackageObject != null)
            {
                mSaveShoppingCartResponseListener.onShoppingCartResponseReceived ();
            } else
            {
                mSaveShoppingCartResponseListener.onShoppingCartResponseFailed ();
            }
        }
    }

    /**
     * Holds the last parsed reply, or null before the first one.
     */
    public ShoppingCartResponseObject getShoppingCartResponseObject()
    {
        return mShoppingCartResponseObject;
    }
    public ShoppingCartResponsePackageObject getShoppingCartResponsePackageObject()
    {
        return mShoppingCartResponsePackageObject;
    }

    public PaymentInfoObject getPaymentInfoObject()
    {
        return mPaymentInfoObject;
    }

    public void setPaymentInfoObject(PaymentInfoObject pInfoObject)
    {
        mPaymentInfoObject = pInfoObject;
    }

    /**
     * Shows the card number from index 12 onwards, so a 16-digit number gives its last four
     * digits. A number shorter than 12 characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public String getPaymentInfoDetail()
    {
        String result = "";
        if (mPaymentInfoObject != null)
        {
            result = "Card No - " + mPaymentInfoObject.getCardNo ().substring(12);
        }
        return result;
    }

    public void clearPaymentInfoObject()
    {
        mPaymentInfoObject = null;
    }

    /**
     * Adds every item's total price and visa price regardless of item type, passing through the
     * string results of the two sum methods. Unlike getFinalCalculatedPrice, a tour item's visa
     * price and a visa item's total price both count here.
     */
    public String getTotalPrice()
    {
        double tcp= Double.valueOf(ShoppingCartManager.getInstance().calculateTourPriceTotal());
        double vp = Double.valueOf(ShoppingCartManager.getInstance().calculateVisaPrice());
        return String.valueOf(tcp + vp);
    }

    /**
     * Counts the total price only for TOUR items and the visa price only for VISA items. A TOUR
     * item with total 200 and a VISA item with visa price 80 give "280.0", and an empty cart gives
     * "0.0".
     */
    public String getFinalCalculatedPrice()
    {
        double  bookingamount = 0.0 ;
        double visaamount = 0.0;


        if (ShoppingCartManager.getInstance().getShoppingCartList()  != null) {

            for (int i = 0; i < ShoppingCartManager.getInstance().getShoppingCartList().size(); i++) {
                if (ShoppingCartManager.getInstance().getShoppingCartList().get(i).getItemType() == ShoppingCartObject.TOUR) {
                    bookingamount = bookingamount + ShoppingCartManager.getInstance().getShoppingCartList().get(i).getTotalPrice();

                }
                if (ShoppingCartManager.getInstance().getShoppingCartList().get(i).getItemType() == ShoppingCartObject.VISA) {
                    visaamount = visaamount + ShoppingCartManager.getInstance().getShoppingCartList().get(i).getVisaPrice();

                }
            }
        }

        return  String.valueOf(bookingamount + visaamount);
    }

    /**
     * Failures of either save request type reach the listener's failure callback only while a
     * listener is registered. Failures of other request types are ignored.
     */
    @Override
    public void onNetworkResponseFailed(RequestType pRequestType) {
        if (pRequestType == RequestType.SAVE_SHOPPING_CART || pRequestType == RequestType.SAVE_SHOPPING_CART_PACKAGE)
        {
            if (null != mSaveShoppingCartResponseListener)
            {
                mSaveShoppingCartResponseListener.onShoppingCartResponseFailed();
            }

        }
    }

    public ShoppingCartObject getCurrentShoppinCartObject() {
        return currentShoppinCartObject;
    }

    /**
     * Stores the item as given; it is not checked against or added to the cart list.
     */
    public void setCurrentShoppinCartObject(ShoppingCartObject currentShoppinCartObject) {
        this.currentShoppinCartObject = currentShoppinCartObject;
    }
}
