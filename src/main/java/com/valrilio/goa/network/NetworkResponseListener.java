package com.valrilio.goa.network;

/**
 * Told of the replies to NetworkManager's requests; each listener picks its request types.
 */
public interface NetworkResponseListener {
    void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType);

    void onNetworkResponseFailed(NetworkManager.RequestType requestType);
}
