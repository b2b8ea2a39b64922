/*
 * Sends a coupon check to the server and reports the outcome to one registered listener, through a
 * lazily created shared instance. registerListener must come first: it resets the stored response
 * and subscribes this manager to NetworkManager callbacks. sendCouponRequest turns a CouponObject
 * into JSON with Gson and posts it as a COUPON request. The reply is parsed into a
 * CouponResponseObject. It is kept and reported as received only when its status is 1; any other
 * status, or a network failure, is reported as failed.
 */
package shopping;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponManager implements NetworkResponseListener {

    public boolean isCouponApplied = false;
    private CouponResponseListener mCouponResponseListener;
    private CouponResponseObject couponResponseObject;
     private static CouponManager mInstance;
    private static final String TAG = "CouponManager";

    CouponManager(){}

    /**
     * The instance is created on first call and returned on every later call.
     */
    public static CouponManager getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new CouponManager();
            return mInstance;
        }
        return mInstance;

    }

    /**
     * Resets the stored response, so getCoupanObject returns an empty object until a successful
     * reply arrives.
     */
    public void registerListener(CouponResponseListener mCouponResponseListener){
        couponResponseObject = new CouponResponseObject();
        NetworkManager.getInstance().registerListener(this);
        this.mCouponResponseListener = mCouponResponseListener;
    }
    public void deregisterListener(){
        NetworkManager.getInstance().deRegisterListener(this);
        mCouponResponseListener = null;
    }


    /**
     * Gson writes the object's field names as JSON keys. If the JSONObject cannot be built,
     * couponObj stays null and is posted as is.
     */
    public void sendCouponRequest(Context mContext, CouponObject couponObject){

        Gson gsonObj = new Gson();

        JSONObject couponObj = null;
        try {
            couponObj = new JSONObject(gsonObj.toJson(couponObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("test", "JSon payload:" + couponObj);

        NetworkManager.getInstance().sendJsonObjectRequest(mContext, Request.Method.POST, NetworkManager.getInstance().getCouponRequest(), couponObj, NetworkManager.RequestType.COUPON);
    }

    public  CouponResponseObject getCoupanObject() {
        return couponResponseObject;
    }


    @Override
    public void onNetworkResponseReceived(String jsonResponse, NetworkManager.RequestType requestType) {
        Gson gsonObj = new Gson();
        // Responses for other request types pass through without any callback.
        if (requestType == NetworkManager.RequestType.COUPON) {
            Log.d(TAG, "Coupon");
            CouponResponseObject couponResponseObject1 = gsonObj.fromJson(jsonResponse, CouponResponseObject.class);
            // If Gson yields null for the reply, neither callback fires.
            if(couponResponseObject1 != null){
                Log.d(TAG,"Status" + couponResponseObject1.getStatus());
            // Only status 1 replaces the stored response; any other status leaves the earlier one
            // in place.
            if(couponResponseObject1.getStatus() == 1) {
                this.couponResponseObject = couponResponseObject1;
                mCouponResponseListener.onCoupanResponseReceived();
                Log.d(TAG,"true");
            }else{
                mCouponResponseListener.onCoupanResponseFailed();
                Log.d(TAG,"failed");
            }
        }
        }
    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {
        // A network failure is reported only while a listener is registered.
        if (requestType == NetworkManager.RequestType.COUPON) {
            if (mCouponResponseListener != null) {
                mCouponResponseListener.onCoupanResponseFailed();
            }
        }
    }


}
