/*
 * Singleton that fetches two kinds of visa data through NetworkManager and passes the outcome to
 * screen-side listeners. A caller registers a listener, which also registers this manager with
 * NetworkManager, and then sends a request. When NetworkManager calls back,
 * onNetworkResponseReceived picks a branch by RequestType, parses the body with Gson, stores the
 * result in a field and signals the listener; the screen then reads the data through the getters.
 * A listener must be registered before its response arrives, because the success path calls it
 * directly. The class also carries public static fields that hold selection values across screens.
 */
package com.valrilio.goa.visamodule;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkResponseListener;
import com.valrilio.goa.visamodule.visalisteners.VisaCountryListResponseListener;
import com.valrilio.goa.visamodule.visalisteners.VisaListResponseListener;
import com.valrilio.goa.visamodule.visaobject.VisaCountryListObject;
import com.valrilio.goa.visamodule.visaobject.VisaListObject;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class VisaManager implements NetworkResponseListener {

    /*
        response listener
     */

    private static final String TAG = "VisaManager";
    /**
     * At most one listener of each kind is held, and registering again replaces the previous one.
     */
    private VisaListResponseListener mVisaListResponseListener;
    private VisaCountryListResponseListener mVisaCountryListResponseListener;


    /*
        object to store data get from the response
     */

    private VisaCountryListObject mVisaCountryListObject;
    private VisaListObject mVisaListObject;
    private ArrayList<VisaListObject> mVisaList;

    /**
     * Created lazily by getInstance and kept for the life of the process, so stored results and
     * listeners survive between screens.
     */
    private static VisaManager mInstance;

    private VisaManager() {

    }

    public static VisaManager getInstance() {
        if (mInstance == null) {
            mInstance = new VisaManager();
        }
        return mInstance;
    }

    /*
        register listener and deregister listeners receiving response
        from the server
     */

    public void registerListener(VisaListResponseListener pResponseListener) {
        // getVisaList returns null until this first runs. Every call swaps in a fresh empty list
        // and drops whatever the previous list held.
        mVisaList = new ArrayList<>();
        NetworkManager.getInstance().registerListener(this);
        this.mVisaListResponseListener = pResponseListener;
    }

    public void deregisterListener() {
        // Both deregister methods remove the same object from NetworkManager, just as both
        // register methods add it.
        NetworkManager.getInstance().deRegisterListener(this);
        this.mVisaListResponseListener = null;
    }


    public void registerCountryListListener(VisaCountryListResponseListener pResponseListener) {
        NetworkManager.getInstance().registerListener(this);
        this.mVisaCountryListResponseListener = pResponseListener;
    }

    public void deregisterCountryListListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        this.mVisaCountryListResponseListener = null;
    }

    /*
        sendVisaRequest to get url and parameters to send request
        for getting visa list
     */

    public void sendVisaRequest(Context pContext, ArrayList<NameValuePair> params) {

        String lVisaUrl = NetworkManager.getInstance().getVisaList();

        // With null params the base URL is sent unchanged. Otherwise the pairs are form-encoded as
        // UTF-8 and appended; for example, the list from getVisaActiveParams("42") gives base +
        // "?CountryId=42".
        if (params != null) {
            lVisaUrl = lVisaUrl + "?" + URLEncodedUtils.format(params, "utf-8");
        }

        // format percent-encodes the percent signs inside a value, so a value that already held
        // %2F arrives as %252F. This replace turns that back into a literal slash.
        lVisaUrl = lVisaUrl.replace("%252F", "/");

        NetworkManager.getInstance().sendJsonObjectRequest(pContext,
                0
                , lVisaUrl, null
                , NetworkManager.RequestType.VISA_LIST);
    }

    /*
        sendVisaCountryRequest to get url and parameters to send request
        for getting visa list
*/
    public void sendVisaCountryRequest(Context pContext) {

        String lVisaCountryUrl = NetworkManager.getInstance().getVisaCountryList();


        Log.d("test", "Visa url:" + lVisaCountryUrl);

        NetworkManager.getInstance().sendJsonObjectRequest(pContext,
                0
                , lVisaCountryUrl, null
                , NetworkManager.RequestType.VISA_COUNTRY_LIST);
    }


   /*
        getter methods to get objects to work with the ui
     */

    public VisaListObject getmVisaListObject() {
        return mVisaListObject;
    }

    public ArrayList<VisaListObject> getVisaList() {
        return mVisaList;
    }


    public VisaCountryListObject getCountryList() {
        return mVisaCountryListObject;
    }

    /*
        responses logic to parse data and send
        objects back to the ui
     */

    @Override
    public void onNetworkResponseReceived(String pResponse, NetworkManager.RequestType pRequestType) {
        Log.d(TAG, "onNetworkResponseReceived");

        Gson lGson = new Gson();

        // Responses of any other request type match neither branch and are ignored.
        if (pRequestType == NetworkManager.RequestType.VISA_LIST) {
            VisaListObject lVisaListObject = lGson.fromJson(pResponse, VisaListObject.class);


            // Gson yields null for a null or empty body, and that case is reported as a failure.
            if (lVisaListObject != null) {

                // response with no data

                if (lVisaListObject.getLstVisa().isEmpty()) {
                    // mVisaListObject is replaced only when the list has entries. After an empty
                    // response, getmVisaListObject still returns the previous result, or null if
                    // there was none.
                    mVisaListResponseListener.onEmptyResponseReceived();

                } else {

                    // this one is for response with data
                    mVisaListObject = lVisaListObject;
                    mVisaListResponseListener.onVisaListResponsereceived();
                }
            } else {
                mVisaListResponseListener.onVisaListResponseFailed();
            }
        } else if (pRequestType == NetworkManager.RequestType.VISA_COUNTRY_LIST) {
            VisaCountryListObject lVisaCountryListObject = lGson.fromJson(pResponse, VisaCountryListObject.class);

            if (lVisaCountryListObject != null) {
                // Stored whenever parsing succeeds, even if its country list is empty.
                mVisaCountryListObject = lVisaCountryListObject;

                Log.d(TAG, "Visa list size : " + lVisaCountryListObject.getLstVisaCountry().size());

                mVisaCountryListResponseListener.onVisaCountryListResponseReceived();
            } else {
                mVisaCountryListResponseListener.onVisaCountryListResponseFailed();
            }
        }
    }


    /*
        callBack method to notify when response from the server fails
     */

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType pRequestType) {
        Log.d(TAG, "onNetworkResponseFailed");


        // A failure goes only to the listener for the matching type, and it is dropped when that
        // listener is null.
        if (pRequestType == NetworkManager.RequestType.VISA_LIST) {
            if (mVisaListResponseListener != null) {
                mVisaListResponseListener.onVisaListResponseFailed();
            }
        }

        if (pRequestType == NetworkManager.RequestType.VISA_COUNTRY_LIST) {
            if (mVisaCountryListResponseListener != null) {
                mVisaCountryListResponseListener.onVisaCountryListResponseFailed();
            }
        }
    }


    /*
        this is for adding parameters for the url
     */

    private static String TYPE_ID = "CountryId";

    /**
     * Builds the single CountryId pair for sendVisaRequest. A null id becomes the text "null"
     * through String.valueOf.
     */
    public ArrayList<NameValuePair> getVisaActiveParams(String pCountryId) {

        ArrayList<NameValuePair> lNameValuePairs = new ArrayList<NameValuePair>();

        lNameValuePairs.add(new BasicNameValuePair(TYPE_ID, String.valueOf(pCountryId)));

        return lNameValuePairs;
    }


    /**
     * These are static, so one set of values is shared by every caller for the whole process,
     * separate from the instance fields below.
     */
    public static Integer VISAID;
    public static String VisaImagePath;
    public static String VISANAME;
    public static Double VISAEXPRESSAMOUNT;
    public static Double VISAFINALAMOUNT;
    public static int ClickedVisaPosition;
    public static String SelectedDate;
    public static String SelectedNationality;
    public static int SelectedPosition;
    public static int isEditClicked;
    public static String normalTime;
    public static String expressTIme;
    public static String NoOfVisa;

    public String visaName;
    public int visaID;
    public double visaFinalAmount;
    public double visaExpressAmount;
    public int selectedVisaImagePosition;
}
