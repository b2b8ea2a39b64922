// Stand-in for the app's API (see StandIn): what the server holds in memory for its users —
// accounts, tokens, carts, wishlists, bookings and top-ups. Shared by the area *Api classes.
package stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {
    /** Accounts by e-mail (lower case): Id, Name, Email, Password, ... as the area that made them wrote. */
    public static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    /** Tokens the token call issued. */
    public static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    /**
     * Cart items by user id (guest or signed in). Each item is a JsonObject with at least "ServiceType"
     * (Tour, Visa, Hotel, Package ...) and "CartItemId" (issued by {@link #nextId()}), plus what the
     * saving call sent and the prices the stand-in computed; CartApi renders them for GetShoppingCartList.
     */
    public static final Map<String, List<JsonObject>> CARTS = new ConcurrentHashMap<>();
    /** Wishlist items by user id. */
    public static final Map<String, List<JsonObject>> WISHLISTS = new ConcurrentHashMap<>();
    /** Bookings by reference number. */
    public static final Map<String, JsonObject> BOOKINGS = new ConcurrentHashMap<>();
    /** Agents' top-ups by agent id. */
    public static final Map<String, List<JsonObject>> TOPUPS = new ConcurrentHashMap<>();
    /**
     * The card-payment service is a billing service: its stand-in answers unpaid (declined).
     * Only code among the tests sets this.
     */
    public static volatile boolean cardPaymentsSucceed = false;

    private static final AtomicInteger IDS = new AtomicInteger(1000);

    private Store() {
    }

    public static int nextId() {
        return IDS.incrementAndGet();
    }

    public static List<JsonObject> cart(String userId) {
        return CARTS.computeIfAbsent(String.valueOf(userId), k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    public static List<JsonObject> wishlist(String userId) {
        return WISHLISTS.computeIfAbsent(String.valueOf(userId), k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** Forgets what the users did (tests call it between cases). */
    public static void reset() {
        USERS.clear();
        TOKENS.clear();
        CARTS.clear();
        WISHLISTS.clear();
        BOOKINGS.clear();
        TOPUPS.clear();
        cardPaymentsSucceed = false;
        B2bApi.reset();
        CoreApi.reset();
        if (StandIn.get() != null) {
            StandIn.get().forgetReceived();
        }
    }
}
