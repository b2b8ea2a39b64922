// Stand-in for the app's API (see StandIn): the core area's calls — the token, the white-label
// settings, currencies and their rates, the country list, sign-in / sign-up / forgot-password /
// account removal, the concierge sign-in, the tour of a banner coupon, the general enquiry,
// feedback and crash reports, and the
// outside live-chat page —
// computed from stubs/data/core.json and the accounts in Store.USERS.
//
// Accounts (Store.USERS, key = e-mail in lower case) are JsonObjects with "Id", "Name", "Email",
// "Password", "Country", "UserUniqueNo", "AgentId" and "Active" (false once the account was removed).
// The accounts listed under "users" in core.json exist from the start.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CoreApi {
    private static final String DATA = "core";

    /** Agent id each issued token belongs to. */
    private static final Map<String, String> TOKEN_AGENTS = new ConcurrentHashMap<>();
    /** General enquiries received (the payload plus the issued "EnquiryId"). */
    public static final List<JsonObject> ENQUIRIES = Collections.synchronizedList(new ArrayList<>());
    /** Feedback received (the payload plus the issued "FeedbackId"). */
    public static final List<JsonObject> FEEDBACKS = Collections.synchronizedList(new ArrayList<>());
    /** Crash reports received (the payload plus the issued "LogId"). */
    public static final List<JsonObject> EXCEPTIONS = Collections.synchronizedList(new ArrayList<>());

    /** Overrides of core.json "app" for tests; null = as the data says. */
    private static volatile Integer minimumAppVersion;
    private static volatile Boolean appDisabled;

    private CoreApi() {
    }

    /** Apps older than this version get isForceFullyUpdate=1 with their token (null: core.json). */
    public static void setMinimumAppVersion(Integer version) {
        minimumAppVersion = version;
    }

    /** Whether the token call answers isTempOff=1 (null: core.json). */
    public static void setAppDisabled(Boolean disabled) {
        appDisabled = disabled;
    }

    /** Forgets the overrides and what was received (tests call it between cases, with Store.reset). */
    public static void reset() {
        minimumAppVersion = null;
        appDisabled = null;
        TOKEN_AGENTS.clear();
        ENQUIRIES.clear();
        FEEDBACKS.clear();
        EXCEPTIONS.clear();
    }

    static void register(StandIn s) {
        // urlGetTokenWeb (the app) and urlGetToken (the chooser and the agents' splash)
        s.on("GetTokenWeb", CoreApi::token);
        s.on("GetToken", CoreApi::token);

        // urlWhitelableWeb with apiname GetWhiteLabelConfigSetting; the chooser sends the URL as its
        // apiname, so its call is known by the path's last segment
        s.on("GetWhiteLabelConfigSetting", CoreApi::whiteLabel);
        s.on("GetWhiteLableAPIDetails", CoreApi::whiteLabel);

        s.on("getcurrencylist", CoreApi::currencyList);
        s.on("GetCurrency", CoreApi::currencyRate);
        s.on("GetAllCountry", r -> Data.array(DATA, "countries"));

        // User/SignIn (the app's accounts) and ConciergeLogin/SignIn (hotel desks)
        s.on("SignIn", r -> r.path.toLowerCase(Locale.ROOT).contains("conciergelogin") ? conciergeSignIn(r) : signIn(r));
        s.on("GuestUserSignUp", CoreApi::signUp);
        s.on("ForgotPassword", CoreApi::forgotPassword);
        s.on("DeactiveLoginUser", CoreApi::deactivate);

        // urlTourDetail with apiname GetTourId: the tour a banner coupon is for
        s.on("GetTourId", CoreApi::tourForCoupon);

        s.on("generalenquiry", CoreApi::generalEnquiry);
        s.on("saveuserfeedback", CoreApi::feedback);
        s.on("logexception", CoreApi::logException);

        // the live-chat page LiveChat opens (outside service): https://tawk.to/chat/<property>/<widget>
        s.on("YOUR_WIDGET_ID", CoreApi::chatPage);
    }

    // ---- token and white label -------------------------------------------------------------

    /** A token for a known API user, with the kill-switch flags worked out from the app version. */
    private static JsonObject token(Request r) {
        JsonObject body = r.body();
        String user = Request.text(body, "UserName", "");
        String password = Request.text(body, "Password", "");
        JsonObject out = new JsonObject();
        JsonObject apiUser = null;
        for (JsonElement e : Data.array(DATA, "apiUsers")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("UserName").getAsString().equals(user) && u.get("Password").getAsString().equals(password)) {
                apiUser = u;
            }
        }
        if (apiUser == null) {
            out.addProperty("Status", 1);
            out.addProperty("Message", "Invalid API user name or password");
            return out;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Store.TOKENS.add(token);
        TOKEN_AGENTS.put(token, apiUser.get("AgentId").getAsString());

        JsonObject app = Data.object(DATA, "app");
        int minimum = minimumAppVersion != null ? minimumAppVersion : app.get("minimumVersion").getAsInt();
        boolean disabled = appDisabled != null ? appDisabled : app.get("disabled").getAsBoolean();
        int version;
        try {
            version = Integer.parseInt(Request.text(body, "Appversion", String.valueOf(minimum)).trim());
        } catch (NumberFormatException e) {
            version = 0;
        }
        out.addProperty("Token", token);
        out.addProperty("AgentId", apiUser.get("AgentId").getAsString());
        out.addProperty("IsMoEngage", 0);
        out.addProperty("isForceFullyUpdate", version < minimum ? 1 : 0);
        out.addProperty("isTempOff", disabled ? 1 : 0);
        return out;
    }

    private static JsonObject failure(String message) {
        return StandIn.status(1, message);
    }

    /**
     * The settings of the agent the payload names (AgentId), else of the agent the token was issued
     * for. Each call gives a new guest user id.
     */
    private static JsonObject whiteLabel(Request r) {
        if (!r.validToken()) {
            return failure("Invalid token");
        }
        String agentId = Request.text(r.payload(), "AgentId", TOKEN_AGENTS.get(r.token()));
        JsonObject agent = null;
        for (JsonElement e : Data.array(DATA, "agents")) {
            if (e.getAsJsonObject().get("AgentId").getAsString().equals(agentId)) {
                agent = e.getAsJsonObject();
            }
        }
        if (agent == null) {
            return failure("No settings for agent " + agentId);
        }
        JsonObject home = new JsonObject();
        home.add("AgentId", agent.get("AgentId"));
        for (Map.Entry<String, JsonElement> flag : agent.getAsJsonObject("flags").entrySet()) {
            home.add(flag.getKey(), flag.getValue());
        }
        home.addProperty("GuestUserId", Store.nextId());
        home.add("CompanyName", agent.get("CompanyName"));
        home.add("CompanyId", agent.get("CompanyId"));
        home.add("WebSiteLogo", agent.get("WebSiteLogo"));

        JsonObject out = new JsonObject();
        out.addProperty("Status", 0);
        out.add("Home", one(home));
        JsonObject login = new JsonObject();
        login.add("AgentId", agent.get("AgentId"));
        login.addProperty("SignUp", !agent.get("RegisterNow").getAsString().isEmpty());
        out.add("Login", one(login));
        out.add("RegisterNow", agent.get("RegisterNow"));
        out.add("Payment", agent.getAsJsonArray("payments"));
        JsonObject voucher = new JsonObject();
        voucher.add("LogoUrl", agent.get("voucherLogo"));
        out.add("Voucher", one(voucher));
        JsonArray contacts = new JsonArray();
        for (JsonElement number : agent.getAsJsonArray("contactNumbers")) {
            JsonObject c = new JsonObject();
            c.add("ConNumber", number);
            contacts.add(c);
        }
        out.add("Contact", contacts);
        out.add("AppStyle", one(agent.getAsJsonObject("appStyle")));
        out.add("IsShowSupplier", agent.get("IsShowSupplier"));
        out.add("RateCategoryId", agent.get("RateCategoryId"));
        out.add("CDN_Path", agent.get("CDN_Path"));
        return out;
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    // ---- currencies ------------------------------------------------------------------------

    private static Object currencyList(Request r) {
        if (!r.validToken()) {
            return failure("Invalid token");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.array(DATA, "currencies")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[] {"CurrencyId", "CurrencyCode", "CurrencyShortname", "CurrencyFullName", "CurrencySymbol"}) {
                row.add(key, c.get(key));
            }
            out.add(row);
        }
        return out;
    }

    /** GET .../GetCurrency?CurrencyId=USD: how many AED one unit of that currency costs (the app divides AED prices by it). */
    private static JsonArray currencyRate(Request r) {
        String code = r.param("CurrencyId", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.array(DATA, "currencies")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("CurrencyShortname").getAsString().equalsIgnoreCase(code)
                    || c.get("CurrencyId").getAsString().equals(code)) {
                JsonObject rate = new JsonObject();
                rate.add("CurrencyId", c.get("CurrencyId"));
                rate.add("CurrencyShortname", c.get("CurrencyShortname"));
                rate.addProperty("BaseCurrency", "AED");
                rate.add("AmtToExch", c.get("AmtToExch"));
                rate.add("ExchangeRate", c.get("AmtToExch"));
                out.add(rate);
            }
        }
        return out;
    }

    // ---- accounts --------------------------------------------------------------------------

    /** The account for an e-mail (created in Store from core.json "users" on first use), or null. */
    static JsonObject account(String email) {
        String key = email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return null;
        }
        JsonObject stored = Store.USERS.get(key);
        if (stored != null) {
            return stored;
        }
        for (JsonElement e : Data.array(DATA, "users")) {
            JsonObject seed = e.getAsJsonObject();
            if (seed.get("Email").getAsString().equalsIgnoreCase(key)) {
                seed.addProperty("Active", true);
                JsonObject prior = Store.USERS.putIfAbsent(key, seed);
                return prior != null ? prior : seed;
            }
        }
        return null;
    }

    private static boolean active(JsonObject account) {
        return account != null && (!account.has("Active") || account.get("Active").getAsBoolean());
    }

    /** User/SignIn {"username","password"}: Status 1 with the account, else Status 0. */
    private static JsonObject signIn(Request r) {
        JsonObject body = r.body();
        JsonObject account = account(Request.text(body, "username", ""));
        JsonObject out = new JsonObject();
        if (!active(account) || !account.get("Password").getAsString().equals(Request.text(body, "password", null))) {
            out.addProperty("Status", 0);
            out.addProperty("Message", "Invalid email or password");
            return out;
        }
        String id = account.get("Id").getAsString();
        out.addProperty("Status", 1);
        out.addProperty("Id", id);
        out.add("Name", account.get("Name"));
        out.add("UserUniqueNo", account.get("UserUniqueNo"));
        out.add("Email", account.get("Email"));
        out.addProperty("CartCount", String.valueOf(Store.cart(id).size()));
        return out;
    }

    /** ConciergeLogin/SignIn {"ConciergeCode","UserName","password"}: Status "1" with the hotel. */
    private static JsonObject conciergeSignIn(Request r) {
        JsonObject body = r.body();
        JsonObject out = new JsonObject();
        for (JsonElement e : Data.array(DATA, "conciergeUsers")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("ConciergeCode").getAsString().equalsIgnoreCase(Request.text(body, "ConciergeCode", ""))
                    && u.get("UserName").getAsString().equalsIgnoreCase(Request.text(body, "UserName", ""))
                    && u.get("Password").getAsString().equals(Request.text(body, "password", null))) {
                out.addProperty("Status", "1");
                out.add("Hotelname", u.get("Hotelname"));
                out.add("Id", u.get("Id"));
                return out;
            }
        }
        out.addProperty("Status", "0");
        out.addProperty("Message", "Invalid concierge code, user name or password");
        return out;
    }

    /** GuestUserSignUp: a new account; Status 0 with its GuestId, else Status 1 and why. */
    private static JsonObject signUp(Request r) {
        if (!r.validToken()) {
            return failure("Invalid token");
        }
        JsonObject p = r.payload();
        String name = Request.text(p, "FirstName", "").trim();
        String email = Request.text(p, "EmailId", "").trim();
        String password = Request.text(p, "Password", "");
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return failure("Name, email and password are required");
        }
        synchronized (Store.USERS) {
            if (active(account(email))) {
                return failure("An account with " + email + " already exists");
            }
            int id = Store.nextId();
            JsonObject account = new JsonObject();
            account.addProperty("Id", String.valueOf(id));
            account.addProperty("Name", name);
            account.addProperty("Email", email);
            account.addProperty("Password", password);
            account.addProperty("Country", Request.text(p, "Country", ""));
            account.addProperty("AgentId", Request.text(p, "UserId", ""));
            account.addProperty("CompanyName", Request.text(p, "CompanyName", ""));
            account.addProperty("UserUniqueNo", "GT" + id);
            account.addProperty("Active", true);
            Store.USERS.put(email.toLowerCase(Locale.ROOT), account);
            JsonObject out = new JsonObject();
            out.addProperty("Status", 0);
            out.addProperty("Message", "Registered successfully");
            out.addProperty("GuestId", id);
            return out;
        }
    }

    /** urlForgotPassword {"EmailId"}: Status "1" when the account exists (a reset mail is "sent"). */
    private static JsonObject forgotPassword(Request r) {
        String email = Request.text(r.body(), "EmailId", "").trim();
        JsonObject account = account(email);
        JsonObject out = new JsonObject();
        if (email.isEmpty()) {
            out.addProperty("Status", "0");
            out.addProperty("errorDescription", "Please enter your email address");
        } else if (!active(account)) {
            out.addProperty("Status", "0");
            out.addProperty("errorDescription", "No account found for " + email);
        } else {
            int sent = account.has("ResetMailsSent") ? account.get("ResetMailsSent").getAsInt() : 0;
            account.addProperty("ResetMailsSent", sent + 1);
            out.addProperty("Status", "1");
            out.addProperty("errorDescription", "A link to reset your password has been sent to " + email);
        }
        return out;
    }

    /** urlDeactiveloginUser {"Request":{"GuestLoginEmail"}}: 0 removed, 1 unknown, 2 removed before. */
    private static JsonObject deactivate(Request r) {
        JsonElement request = Request.field(r.body(), "Request");
        String email = request != null && request.isJsonObject()
                ? Request.text(request.getAsJsonObject(), "GuestLoginEmail", "").trim() : "";
        JsonObject account = account(email);
        JsonObject out = new JsonObject();
        if (account == null) {
            out.addProperty("Status", 1);
            out.addProperty("Message", email.isEmpty() ? "Please enter your email address" : "No account found for " + email);
        } else if (!active(account)) {
            out.addProperty("Status", 2);
            out.addProperty("Message", "The account " + email + " was already deleted");
        } else {
            account.addProperty("Active", false);
            out.addProperty("Status", 0);
            out.addProperty("Message", "Your account " + email + " has been deleted");
        }
        return out;
    }

    /**
     * GetTourId {"couponcode"}: the tour the coupon is for — a tour's own BookingCode or a tour
     * coupon of tours.json, else core.json "couponTours" (the home banners' coupons); TourId 0 when
     * none.
     */
    private static JsonObject tourForCoupon(Request r) {
        if (!r.validToken()) {
            return failure("Invalid token");
        }
        String code = Request.text(r.payload(), "couponcode", "").trim();
        int tourId = 0;
        for (JsonElement e : Data.array("tours", "tours")) {
            if (!code.isEmpty() && code.equalsIgnoreCase(Request.text(e.getAsJsonObject(), "BookingCode", ""))) {
                tourId = e.getAsJsonObject().get("CityTourID").getAsInt();
            }
        }
        for (String[] list : new String[][] {{"tours", "coupons", "BookingCode"}, {DATA, "couponTours", "CouponCode"}}) {
            for (JsonElement e : Data.array(list[0], list[1])) {
                if (tourId == 0 && code.equalsIgnoreCase(e.getAsJsonObject().get(list[2]).getAsString())) {
                    tourId = e.getAsJsonObject().get("TourId").getAsInt();
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("Status", 0);
        out.addProperty("TourId", tourId);
        return out;
    }

    // ---- enquiry, feedback, crash reports --------------------------------------------------

    /** generalenquiry: "status" "0" with the issued EnquiryId, else "1". */
    private static JsonObject generalEnquiry(Request r) {
        JsonObject out = new JsonObject();
        JsonObject p = r.payload();
        String email = Request.text(p, "Email", "").trim();
        if (!r.validToken() || Request.text(p, "FirstName", "").trim().isEmpty() || !email.contains("@")) {
            out.addProperty("status", "1");
            out.addProperty("Message", r.validToken() ? "First name and a valid email are required" : "Invalid token");
            return out;
        }
        String id = "ENQ" + Store.nextId();
        JsonObject enquiry = p.deepCopy();
        enquiry.addProperty("EnquiryId", id);
        ENQUIRIES.add(enquiry);
        out.addProperty("status", "0");
        out.addProperty("EnquiryId", id);
        out.addProperty("Message", "Thank you " + Request.text(p, "FirstName", "") + ", we will contact you at " + email);
        return out;
    }

    /** saveuserfeedback: Status 0 with the issued FeedbackId and the average of the three ratings. */
    private static JsonObject feedback(Request r) {
        if (!r.validToken()) {
            return failure("Invalid token");
        }
        JsonObject p = r.payload();
        int sum = 0;
        for (String key : new String[] {"HelpFullRating", "EasyOfUseRating", "DesignRating"}) {
            sum += Integer.parseInt(Request.text(p, key, "0"));
        }
        int id = Store.nextId();
        JsonObject stored = p.deepCopy();
        stored.addProperty("FeedbackId", id);
        FEEDBACKS.add(stored);
        JsonObject out = new JsonObject();
        out.addProperty("Status", 0);
        out.addProperty("FeedbackId", id);
        out.addProperty("AverageRating", Math.round(sum / 3.0 * 10) / 10.0);
        out.addProperty("Message", "Thank you for your feedback");
        return out;
    }

    /** A plain chat page naming the property and widget of the path. */
    private static String chatPage(Request r) {
        String[] parts = r.path.split("/");
        String property = parts.length >= 2 ? parts[parts.length - 2] : "";
        return "<html><head><title>Live chat</title></head><body><h3>Live chat</h3><p>Chat room of property "
                + property + ", widget " + parts[parts.length - 1]
                + "</p><p>An agent will join you shortly.</p></body></html>";
    }

    /** logexception: Status 0 with the issued LogId. */
    private static JsonObject logException(Request r) {
        JsonObject p = r.payload();
        int id = Store.nextId();
        JsonObject stored = p.deepCopy();
        stored.addProperty("LogId", id);
        EXCEPTIONS.add(stored);
        JsonObject out = new JsonObject();
        out.addProperty("Status", 0);
        out.addProperty("LogId", id);
        return out;
    }
}
