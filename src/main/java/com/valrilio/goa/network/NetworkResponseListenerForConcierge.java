package com.valrilio.goa.network;

/**
 * Told of the replies to NetworkManager's concierge requests.
 */
public interface NetworkResponseListenerForConcierge {
    void onNetworkResponseReceivedForConcierge(String response, NetworkManager.RequestType requestType);

    void onNetworkResponseForConcierge(NetworkManager.RequestType requestType);
}
