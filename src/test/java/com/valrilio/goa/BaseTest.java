package com.valrilio.goa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkResponseListener;
import com.valrilio.goa.pref.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.StandIn;
import stub.Store;

/** The shared network base: the threads and NetworkManager against the stand-in. */
public class BaseTest extends AppTest {

    @Test
    public void splashStoresTheTokenItsThreadFetched() {
        // Setting up the splash screen starts its token fetch off the main thread, so the test
        // idles until Pref holds a non-empty token rather than reading it at once.
        Robolectric.buildActivity(ActivitySplash.class).setup();
        Pref pref = Pref.getInstance(RuntimeEnvironment.getApplication());
        idleUntil(() -> pref.getToken() != null && !pref.getToken().isEmpty());
        assertTrue(Store.TOKENS.contains(pref.getToken()));
        assertEquals("android", StandIn.get().last("GetTokenWeb").body().get("Apptype").getAsString());
    }

    @Test
    public void networkManagerTellsListenersOfRepliesAndFailures() {
        List<String> heard = new ArrayList<>();
        // Each callback appends "TYPE reply" or "TYPE failed", so the list's order shows which
        // request was answered and how.
        NetworkResponseListener listener = new NetworkResponseListener() {
            @Override
            public void onNetworkResponseReceived(String response, NetworkManager.RequestType type) {
                heard.add(type + " " + response);
            }

            @Override
            public void onNetworkResponseFailed(NetworkManager.RequestType type) {
                heard.add(type + " failed");
            }
        };
        NetworkManager manager = NetworkManager.getInstance();
        manager.registerListener(listener);
        try {
            manager.sendJsonArrayRequest(RuntimeEnvironment.getApplication(), manager.getCurrencyUrl("USD"),
                    NetworkManager.RequestType.CURRENCY);
            // Waiting on the list's size, not on a fixed time, keeps the assertion from racing the
            // reply.
            idleUntil(() -> heard.size() == 1);
            assertTrue(heard.get(0), heard.get(0).startsWith("CURRENCY [{") && heard.get(0).contains("AmtToExch"));

            // This URL is expected to fail, and the failure must reach onNetworkResponseFailed
            // under the type it was sent with, here MY_BOOKING_LIST.
            manager.sendJsonArrayRequest(RuntimeEnvironment.getApplication(),
                    "https://xmlapi.travelportal.example/api/NoSuchCall", NetworkManager.RequestType.MY_BOOKING_LIST);
            idleUntil(() -> heard.size() == 2);
            assertEquals("MY_BOOKING_LIST failed", heard.get(1));
        } finally {
            // The manager comes from getInstance, so a listener left registered would go on
            // hearing later tests' replies; finally removes it even when an assertion fails.
            manager.deRegisterListener(listener);
        }
    }
}
