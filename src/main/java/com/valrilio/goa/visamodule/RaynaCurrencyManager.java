/*
 * Keeps the selected currency, its symbol and the last fetched exchange rate in static fields that
 * the whole app reads, and notifies registered listeners. sendCurrencyRequest hands NetworkManager
 * a CURRENCY request; the reply is handled in onNetworkResponseReceived, this manager having been
 * registered with NetworkManager by registerNetworkListener. The parsed rate goes to every
 * response listener, while change listeners hear of a currency switch only when
 * sendCurrencyChangeCallBack is called.
 */
package com.valrilio.goa.visamodule;

import android.content.Context;
import android.util.Log;

import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkResponseListener;
import com.valrilio.goa.currency.RaynaCurrencyChangeListener;
import com.valrilio.goa.currency.RaynaCurrencyResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class RaynaCurrencyManager implements NetworkResponseListener {

    private static final String TAG = RaynaCurrencyManager.class.getSimpleName();

    private static RaynaCurrencyManager mInstance = null;

    public static String currentCurrency = "AED"; /// set default currency
    public static String currentCurrencySymbol = "د.إ"; /// set default currency symbol
    /**
     * Null until the first currency response is parsed, so readers must handle that case.
     */
    public static Double currentCurrencyExchangeValue;

    private ArrayList<RaynaCurrencyResponseListener> mCurrencyResponseListener = new ArrayList<>();
    private ArrayList<RaynaCurrencyChangeListener> mActivityCurrencyChangeListener = new ArrayList<>();

    private RaynaCurrencyManager() {
    }

    /**
     * Creates the single instance lazily on the first call; the constructor is private, so this is
     * the only way to obtain one.
     */
    public static RaynaCurrencyManager getInstance() {
        if (mInstance == null) {
            mInstance = new RaynaCurrencyManager();
        }
        return mInstance;
    }

    // method get to register the object of the activity to listen the currency response and currency exchange value
    public void registerListener(RaynaCurrencyResponseListener listener) {
        // deregisterListener sets the list to null, so it is rebuilt here; there is no duplicate
        // check, so a listener added twice is called twice per response.
        if (mCurrencyResponseListener == null) {
            mCurrencyResponseListener = new ArrayList<RaynaCurrencyResponseListener>();
        }

        mCurrencyResponseListener.add(listener);
    }

    public void registerNetworkListener() {
        NetworkManager.getInstance().registerListener(this);
    }

    // method to deregister the object of the activity
    public void deregisterListener() {

        // Drops every response listener at once, not just one, and unhooks this manager from
        // NetworkManager, so registerNetworkListener must be called again to register it.
        NetworkManager.getInstance().deRegisterListener(this);
        if (mCurrencyResponseListener != null) {
            mCurrencyResponseListener.clear();
        }
        mCurrencyResponseListener = null;
    }

    public void registerCurrencyChangeListener(RaynaCurrencyChangeListener listener) {
        // Unlike response listeners, change listeners are kept free of duplicates.
        if (!mActivityCurrencyChangeListener.contains(listener)) {
            mActivityCurrencyChangeListener.add(listener);
        }
    }

    // method to deregister the object of the activity
    public void deRegisterListener(RaynaCurrencyChangeListener listener) {

        mActivityCurrencyChangeListener.remove(listener);
    }

    public void sendCurrencyChangeCallBack() {
        for (RaynaCurrencyChangeListener listener : mActivityCurrencyChangeListener) {
            listener.onCurrencyChangeListener();
        }
    }


    // method to send the request to get currency exchange value
    public void sendCurrencyRequest(Context context, String serviceId) {

        NetworkManager.getInstance().sendJsonArrayRequest(context, NetworkManager.getInstance().getCurrencyUrl(serviceId), NetworkManager.RequestType.CURRENCY);
    }

    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType) {

        Log.d(TAG, "onNetworkResponseReceived");
        android.util.Log.d(TAG, "test123visa");

        if (requestType == NetworkManager.RequestType.CURRENCY) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // Only the ExchangeRate of the first array element is read; an empty array or a
                // missing or non-numeric field throws JSONException, which is printed, leaving the
                // old rate in place and no listener notified.
                currentCurrencyExchangeValue = jsonArray.getJSONObject(0).getDouble("ExchangeRate");

                if (mCurrencyResponseListener != null) {
                    for (int i = 0; i < mCurrencyResponseListener.size(); i++) {
                        mCurrencyResponseListener.get(i).onCurrencyResponsReceived();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {

    }
}
