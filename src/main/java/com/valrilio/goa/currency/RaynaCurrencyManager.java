/*
 * Keeps currency state in public static fields and passes rate requests and replies between
 * NetworkManager and screens. sendCurrencyRequest asks NetworkManager for a JSON array from the
 * currency URL. The reply returns through onNetworkResponseReceived, which stores the exchange
 * value and notifies the response listeners, or through the failure path. A separate list of
 * change listeners is called whenever sendCurrencyChangeCallBack runs.
 */
package com.valrilio.goa.currency;

import android.content.Context;
import android.util.Log;

import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RaynaCurrencyManager implements NetworkResponseListener{

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RaynaCurrencyManager mInstance;
    /**
     * Screens waiting for a rate reply. deregisterListener clears this list and sets it to null,
     * and registerListener creates it again.
     */
    private ArrayList<RaynaCurrencyResponseListener> mCurrencyResponseListener = new ArrayList<>();

    /**
     * Screens told of a currency change. registerCurrencyChangeListener refuses duplicates.
     */
    private ArrayList<RaynaCurrencyChangeListener> mActivityCurrencyChangeListener = new ArrayList<>();

    private static final String TAG = RaynaCurrencyManager.class.getSimpleName();

    public static String currentCurrency = "AED";
    /**
     * Both exchange values start at 1.0 and are overwritten by each successfully parsed rate
     * reply.
     */
    public static Double currentCurrencyExchangeValue = 1.0;
    public static Double currentCurrencyExchangeValueTariff = 1.0;
    public static String currentCurrencySymbol = "د.إ";

    private RaynaCurrencyManager() {
    }

    public static RaynaCurrencyManager getInstance() {
        if (mInstance == null) {
            mInstance = new RaynaCurrencyManager();
        }
        return mInstance;
    }

    /**
     * Recreates the list if deregisterListener set it to null. The same listener can be added more
     * than once.
     */
    public void registerListener(RaynaCurrencyResponseListener obj) {
        if (mCurrencyResponseListener == null) {
            mCurrencyResponseListener = new ArrayList<>();
        }
        mCurrencyResponseListener.add(obj);
    }

    public void registerNetworkListener() {
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Stops network callbacks to this manager and drops every response listener, so no screen is
     * told of later rate results until one registers again.
     */
    public void deregisterListener() {
        NetworkManager.getInstance().deRegisterListener(this);

        if (mCurrencyResponseListener != null) {
            mCurrencyResponseListener.clear();
        }
        mCurrencyResponseListener = null;
    }

    public void registerCurrencyChangeListener(RaynaCurrencyChangeListener obj) {
        if (!mActivityCurrencyChangeListener.contains(obj)) {
            mActivityCurrencyChangeListener.add(obj);
        }
    }

    public void deRegisterListener(RaynaCurrencyChangeListener obj) {
        mActivityCurrencyChangeListener.remove(obj);
    }

    public void sendCurrencyChangeCallBack() {
        // Listeners are called in the order they registered.
        for (RaynaCurrencyChangeListener mListener : mActivityCurrencyChangeListener) {
            mListener.onCurrencyChangeListener();
        }
    }

    /**
     * NetworkManager builds the URL from the short name. The CURRENCY request type is how both
     * network callbacks below pick out these replies.
     */
    public void sendCurrencyRequest(Context context, String shortName) {
        Log.d("test", "url:" + NetworkManager.getInstance().getCurrencyUrl(shortName));
        NetworkManager.getInstance().sendJsonArrayRequest(context, NetworkManager.getInstance().getCurrencyUrl(shortName), NetworkManager.RequestType.CURRENCY);
    }

    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType) {
        Log.d(TAG, "onNetworkResponseReceived");
        Log.d(TAG, "test");
        Log.d("TAG", "manager=" + requestType);

        // Replies of any other request type are ignored here.
        if (requestType == NetworkManager.RequestType.CURRENCY) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // Only the first element is read. An empty array throws, and then listeners are
                // told of the failure.
                JSONObject object = jsonArray.getJSONObject(0);

                // Both values come from the same AmtToExch field. For example, a reply of
                // [{"AmtToExch":0.27}] sets each of them to 0.27. A missing field throws
                // JSONException and takes the failure path.
                currentCurrencyExchangeValue = object.getDouble("AmtToExch");
                currentCurrencyExchangeValueTariff = object.getDouble("AmtToExch");
                if (mCurrencyResponseListener != null) {
                    for (int i = 0; i < mCurrencyResponseListener.size(); i++) {
                        mCurrencyResponseListener.get(i).onCurrencyResponsReceived();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onNetworkResponseFailed(NetworkManager.RequestType.CURRENCY);
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {
        // Failures of other request types notify no one, and neither does a failure after
        // deregisterListener has set the list to null.
        if (requestType == NetworkManager.RequestType.CURRENCY && mCurrencyResponseListener != null) {
            for (int i = 0; i < mCurrencyResponseListener.size(); i++) {
                mCurrencyResponseListener.get(i).onCurrencyResponseFailed();
            }
        }
    }
}
