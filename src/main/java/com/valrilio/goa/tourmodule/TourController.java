/*
 * Lazily created singleton registered as a network response listener; both the success callback
 * and the failure callback have empty bodies, so responses routed here have no effect.
 */
package com.valrilio.goa.tourmodule;

import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkResponseListener;

public class TourController implements NetworkResponseListener {

    private static final String TAG = "TourController";
    private static TourController mInstance;

    public static TourController getInstance() {

        if (mInstance == null) {
            mInstance = new TourController();
        }
        return mInstance;
    }

    @Override
    public void onNetworkResponseReceived(String responseObject, NetworkManager.RequestType requestType) {
    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {
    }


}
