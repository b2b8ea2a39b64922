// Stand-in for the app's API (see StandIn): the agents' (B2B) calls, computed from stubs/data/b2b.json, the
// countries and currencies of core.json, the tours of tours.json, the hotels of hotels.json and what the agents
// do (profiles, sub-agents, sub-users, passwords and card top-ups are kept in memory).
//
// Calls (POSTed as {apiname, token, payload} to .../api/Common/GetCommonAPIDetails or .../api/Tariff/GetTariffAPIDetails):
//   SignIn (agents; the app users' SignIn of CoreApi on its own paths is passed on)
//                       {AgentCode, UserName, Password} -> {Status 0, <login details>} | {Status 1, Message}
//   ForgetPassMail      {EmailId, Url, CompanyName}     -> {Status, Message}; the mail is kept in MAILS
//   getalloffersbysite  {Page, AgentId, Url, RateCategoryId} -> {CdnPath, HotelOfferPromoClasslst: [offer]}
//   GetAgentDashboardDtl {AgentId, SubUserId, UserType} -> [{Vouchered, Cancelled, Completed, Confirmed, RecActivities}]
//   GetSubAgentList     {AgentId}                       -> [{SubAgentList: [..], SubUserList: [..]}]
//   GetMyBooking        {UserId, UserType, SubUserId, filters}  -> [booking row]; the agent's history and the
//                       bookings the cart made for it (Store.BOOKINGS, cart.json)
//   GetAgentProfileDtl  {AgentId}                       -> [{CreditLimit, ProfileDetails, SubAgentList, SubUserList}]
//   UpdateAgentProfile / ChangeSubAgentStatus / ChangeSubUserStatus / UpdateSubUser / AgentUserSignUp
//                       -> {Status, Message}
//   GetVoucherReport / GetReceiptReport / GetInvoiceReport / GetCustomerReport / getprofitreport
//                       {AgentId, SubUserId, bookingid, indate, outdate (dd-MMM-yyyy), service} -> [row]
//   GetTopUpList        {AgentId, Fromdate, ToDate (dd/MM/yyyy)} -> [{TranNo, CheqDate, AgentName, CardType, OnAccountAmount}]
//   SaveAgentTopUpData  {AgentId, Amount, TopUpDate, CardNo, CardType, PayId} -> {Status, Message}: kept in
//                       Store.TOPUPS only when the PayId was paid on the payment page below
//   ChangePassMail      {AgentCode, UserName, OldPassword, NewPassword, ConfirmPassword} -> {Status, Message}
//   gettariffserchitems / gettourtariffdata / GetHotelForTariff / GetHotelRegionForTariff / gethoteltariffdata
//   getbookingdetailscommon {RefNo} -> a booking of the agents' history as the checkout's voucher (others: CartApi's)
//   GET .../GetCityCountryWise?countryid=N -> [{CityName, Cityid}]
//   GET http(s)://ifconfig.co/json -> {ip}: the caller's address (an outside IP-echo service)
//   GET https://testing.agentportal.example/PaymentFromMobSandbox.aspx: the card payment page. Its script
//       ProcessPayment(...) posts the card to .../PaymentFromMobSandbox.aspx/Process and calls back
//       app.process(orderId, payId, status). Card payment is a billing service: this stand-in answers
//       "DECLINE" unless Store.cardPaymentsSucceed, which only code among the tests sets.
package stub;

import static stub.StandIn.money;
import static stub.StandIn.round2;
import static stub.StandIn.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class B2bApi {
    private static final String DATA = "b2b";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    private static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);

    /** Agencies and sub-agents by AgentId (b2b.json "agents" on first use, then as changed or registered). */
    private static final Map<String, JsonObject> AGENTS = new ConcurrentHashMap<>();
    /** Sub-users by SubUserID. */
    private static final Map<String, JsonObject> SUB_USERS = new ConcurrentHashMap<>();
    /** PayIds the payment page issued as paid, with their amounts. */
    private static final Map<String, Double> PAID = new ConcurrentHashMap<>();
    /** Mails sent (forgotten password, password changed): {To, Subject, Text}. */
    public static final List<JsonObject> MAILS = Collections.synchronizedList(new ArrayList<>());

    private B2bApi() {
    }

    /** Forgets what the agents changed (tests call it between cases, with Store.reset). */
    public static synchronized void reset() {
        AGENTS.clear();
        SUB_USERS.clear();
        PAID.clear();
        MAILS.clear();
    }

    static void register(StandIn s) {
        StandIn.Handler appSignIn = s.handler("SignIn");
        s.on("SignIn", r -> r.path.toLowerCase(Locale.ROOT).endsWith("getcommonapidetails") || appSignIn == null
                ? signIn(r) : appSignIn.handle(r));
        s.on("ForgetPassMail", B2bApi::forgotPassword);
        s.on("getalloffersbysite", B2bApi::offers);
        s.on("GetAgentDashboardDtl", B2bApi::dashboard);
        s.on("GetSubAgentList", B2bApi::subAgentList);
        s.on("GetMyBooking", B2bApi::myBookings);
        s.on("GetAgentProfileDtl", B2bApi::profile);
        s.on("UpdateAgentProfile", B2bApi::updateProfile);
        s.on("ChangeSubAgentStatus", B2bApi::subAgentStatus);
        s.on("ChangeSubUserStatus", B2bApi::subUserStatus);
        s.on("UpdateSubUser", B2bApi::updateSubUser);
        s.on("AgentUserSignUp", B2bApi::signUp);
        s.on("GetVoucherReport", r -> report(r, "voucher"));
        s.on("GetInvoiceReport", r -> report(r, "invoice"));
        s.on("GetCustomerReport", r -> report(r, "customer"));
        s.on("getprofitreport", r -> report(r, "profit"));
        s.on("GetReceiptReport", B2bApi::receipts);
        s.on("GetTopUpList", B2bApi::topUpList);
        s.on("SaveAgentTopUpData", B2bApi::saveTopUp);
        s.on("ChangePassMail", B2bApi::changePassword);
        s.on("gettariffserchitems", B2bApi::tariffSearchItems);
        s.on("gettourtariffdata", B2bApi::tourTariff);
        s.on("GetHotelForTariff", B2bApi::tariffHotels);
        s.on("GetHotelRegionForTariff", B2bApi::tariffRegions);
        s.on("gethoteltariffdata", B2bApi::hotelTariff);
        StandIn.Handler cartVoucher = s.handler("getbookingdetailscommon");
        s.on("getbookingdetailscommon", r -> {
            JsonObject booking = historyBooking(Request.text(r.payload(), "RefNo", ""));
            return booking != null ? voucher(booking) : cartVoucher != null ? cartVoucher.handle(r) : new JsonArray();
        });
        s.on("GetCityCountryWise", B2bApi::cities);
        s.on("/json", B2bApi::ipEcho);
        s.on("/PaymentFromMobSandbox.aspx", r -> PAYMENT_PAGE);
        s.on("/PaymentFromMobSandbox.aspx/Process", B2bApi::cardPayment);
    }

    // ---- accounts ------------------------------------------------------------------------------

    private static synchronized void load() {
        if (AGENTS.isEmpty()) {
            for (JsonElement e : Data.array(DATA, "agents")) {
                AGENTS.put(e.getAsJsonObject().get("AgentId").getAsString(), e.getAsJsonObject());
            }
            for (JsonElement e : Data.array(DATA, "subUsers")) {
                SUB_USERS.put(e.getAsJsonObject().get("SubUserID").getAsString(), e.getAsJsonObject());
            }
        }
    }

    private static JsonObject agent(String agentId) {
        load();
        return agentId == null ? null : AGENTS.get(agentId.trim());
    }

    private static JsonObject agentByCode(String code) {
        load();
        for (JsonObject a : AGENTS.values()) {
            if (a.get("AgentCode").getAsString().equalsIgnoreCase(code.trim())) {
                return a;
            }
        }
        return null;
    }

    private static List<JsonObject> subAgentsOf(String parentId) {
        load();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sorted(AGENTS.values(), "AgentId")) {
            if (String.valueOf(a.get("ParentId").getAsInt()).equals(parentId)) {
                out.add(a);
            }
        }
        return out;
    }

    private static List<JsonObject> subUsersOf(String agentId) {
        load();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : sorted(SUB_USERS.values(), "SubUserID")) {
            if (u.get("AgentID").getAsString().equals(agentId)) {
                out.add(u);
            }
        }
        return out;
    }

    private static List<JsonObject> sorted(java.util.Collection<JsonObject> all, String idKey) {
        List<JsonObject> out = new ArrayList<>(all);
        out.sort((a, b) -> Long.compare(a.get(idKey).getAsLong(), b.get(idKey).getAsLong()));
        return out;
    }

    /** The agent's sign-in, or a sub-user's (agent code of its agency and its own user name). */
    private static JsonObject signIn(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        String code = Request.text(p, "AgentCode", "");
        String user = Request.text(p, "UserName", "");
        String password = Request.text(p, "Password", "");
        JsonObject agent = agentByCode(code);
        if (agent == null) {
            return status(1, "Invalid agent code, user name or password");
        }
        JsonObject out = status(0, "Login successful");
        if (agent.get("UserName").getAsString().equalsIgnoreCase(user)) {
            if (!agent.get("Password").getAsString().equals(password)) {
                return status(1, "Invalid agent code, user name or password");
            }
            String state = agent.get("StatusFlag").getAsString();
            if (!"Active".equalsIgnoreCase(state)) {
                return status(1, "Pending".equalsIgnoreCase(state) ? "Your registration is awaiting approval"
                        : "Your account is suspended. Please contact your agency.");
            }
            loginDetails(out, agent);
            out.addProperty("UserName", agent.get("UserName").getAsString());
            out.add("EmailId", agent.get("EmailID1"));
            out.add("MobileNo", agent.get("MobileNo"));
            out.addProperty("SubUserID", "0");
            return out;
        }
        for (JsonObject u : subUsersOf(agent.get("AgentId").getAsString())) {
            if (u.get("UserName").getAsString().equalsIgnoreCase(user)) {
                if (!u.get("Password").getAsString().equals(password)) {
                    return status(1, "Invalid agent code, user name or password");
                }
                if (!"Active".equalsIgnoreCase(u.get("StatusFlag").getAsString())) {
                    return status(1, "Your account is suspended. Please contact your agency.");
                }
                loginDetails(out, agent);
                // A sub-user works under its agency: the agency's id and its own rights.
                out.addProperty("UserType", "SubUser");
                out.addProperty("IsSubuser", true);
                out.addProperty("ParentId", agent.get("AgentId").getAsInt());
                out.addProperty("SubUserID", u.get("SubUserID").getAsString());
                out.addProperty("UserName", u.get("UserName").getAsString());
                out.add("AgentName", u.get("Name"));
                out.add("EmailId", u.get("EmailId"));
                out.add("MobileNo", u.get("MobileNo"));
                for (String right : new String[] {"CanBook", "CanVoucher", "CanBookWithinCancellationDeadlIne"}) {
                    out.add(right, u.get(right));
                }
                out.add("HasHotelRight", u.get("Hotel"));
                out.add("HasTourRight", u.get("Tour"));
                out.add("HasHolidaysRight", u.get("Holidays"));
                out.add("HasTariffRight", u.get("Tariff"));
                return out;
            }
        }
        return status(1, "Invalid agent code, user name or password");
    }

    private static void loginDetails(JsonObject out, JsonObject agent) {
        for (String key : new String[] {"AgentId", "AgentCode", "AgentName", "UserType", "IsParent", "IsSubuser", "ParentId",
                "ParentMarkup", "MapCategoryId", "CanBook", "CanVoucher", "CanBookWithinCancellationDeadlIne", "HasHotelRight",
                "HasTourRight", "HasHolidaysRight", "HasVisaRight", "HasTariffRight", "AgentCreditType", "Percentage"}) {
            out.add(key, agent.get(key));
        }
        JsonObject currency = currency(agent.get("PreferredCurrencyID").getAsString());
        out.addProperty("CurrencyShortName", currency == null ? "AED" : currency.get("CurrencyShortname").getAsString());
        out.addProperty("SelectCurrencyID", currency == null ? 1 : currency.get("CurrencyId").getAsInt());
        out.addProperty("GuestUserId", Store.nextId());
    }

    private static JsonObject forgotPassword(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        String email = Request.text(r.payload(), "EmailId", "").trim();
        load();
        for (JsonObject a : AGENTS.values()) {
            if (a.get("EmailID1").getAsString().equalsIgnoreCase(email)) {
                mail(email, "Your login details", "Agent code " + a.get("AgentCode").getAsString() + ", user name "
                        + a.get("UserName").getAsString() + ". " + Request.text(r.payload(), "CompanyName", ""));
                return status(0, "Your login details have been sent to " + email);
            }
        }
        for (JsonObject u : SUB_USERS.values()) {
            if (u.get("EmailId").getAsString().equalsIgnoreCase(email)) {
                mail(email, "Your login details", "User name " + u.get("UserName").getAsString());
                return status(0, "Your login details have been sent to " + email);
            }
        }
        return status(1, "No account is registered with " + email);
    }

    private static void mail(String to, String subject, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("To", to);
        m.addProperty("Subject", subject);
        m.addProperty("Text", text);
        MAILS.add(m);
    }

    private static JsonObject changePassword(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        JsonObject agent = agentByCode(Request.text(p, "AgentCode", ""));
        String user = Request.text(p, "UserName", "");
        String newPassword = Request.text(p, "NewPassword", "");
        JsonObject account = null;
        if (agent != null && agent.get("UserName").getAsString().equalsIgnoreCase(user)) {
            account = agent;
        } else if (agent != null) {
            for (JsonObject u : subUsersOf(agent.get("AgentId").getAsString())) {
                if (u.get("UserName").getAsString().equalsIgnoreCase(user)) {
                    account = u;
                }
            }
        }
        if (account == null) {
            return status(1, "Account not found");
        }
        if (!account.get("Password").getAsString().equals(Request.text(p, "OldPassword", ""))) {
            return status(1, "The old password is not correct");
        }
        if (newPassword.isEmpty() || !newPassword.equals(Request.text(p, "ConfirmPassword", ""))) {
            return status(1, "The new password and its confirmation do not match");
        }
        account.addProperty("Password", newPassword);
        mail(Request.text(p, "EmailId", ""), "Your password was changed", "The password of " + user + " was changed.");
        return status(0, "Your password has been changed successfully");
    }

    // ---- profile, sub-agents and sub-users -----------------------------------------------------

    private static Object profile(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject agent = agent(Request.text(r.payload(), "AgentId", ""));
        JsonArray out = new JsonArray();
        if (agent == null) {
            return out;
        }
        String id = agent.get("AgentId").getAsString();
        JsonObject item = new JsonObject();
        item.add("CreditLimit", one(credit(agent)));
        item.add("ProfileDetails", one(profileDetail(agent)));
        JsonArray subAgents = new JsonArray();
        for (JsonObject a : subAgentsOf(id)) {
            JsonObject row = new JsonObject();
            for (String key : new String[] {"AgentCode", "AgentName", "PhoneNo", "MobileNo", "RegistrationDate", "ActiveSuspendDate",
                    "StatusFlag", "MarkUp", "CanBook", "CanVoucher", "CanBookWithinCancellationDeadlIne"}) {
                row.add(key, a.get(key));
            }
            row.addProperty("AgentID", a.get("AgentId").getAsInt());
            subAgents.add(row);
        }
        item.add("SubAgentList", subAgents);
        JsonArray subUsers = new JsonArray();
        for (JsonObject u : subUsersOf(id)) {
            JsonObject row = u.deepCopy();
            row.remove("Password");
            subUsers.add(row);
        }
        item.add("SubUserList", subUsers);
        out.add(item);
        return out;
    }

    /**
     * AED figures. An agency the checkout's credit limits know (cart.json) shares them with the checkout; the others
     * use their own limit. Card top-ups add to what is available.
     */
    private static JsonObject credit(JsonObject agent) {
        String id = agent.get("AgentId").getAsString();
        double limit = agent.get("creditLimit").getAsDouble();
        double used = agent.get("utilized").getAsDouble();
        JsonObject cartLimits = cartCreditLimits();
        if (cartLimits != null && cartLimits.has(id)) {
            limit = cartLimits.get(id).getAsDouble();
            used = limit - CartApi.availableLimit(id);
        }
        double topUps = 0;
        for (JsonObject t : topUps(id)) {
            topUps += t.get("Amount").getAsDouble();
        }
        JsonObject c = new JsonObject();
        c.addProperty("CreditLimit", money(limit));
        c.addProperty("UtilizeLimit", money(used));
        c.addProperty("AvailableLimit", money(limit - used + topUps));
        return c;
    }

    private static JsonObject cartCreditLimits() {
        try {
            return Data.object("cart", "creditLimits");
        } catch (RuntimeException noCartData) {
            return null;
        }
    }

    private static JsonObject profileDetail(JsonObject agent) {
        JsonObject d = new JsonObject();
        for (String key : new String[] {"AgentCode", "CompanyName", "AgentName", "Designation", "Address", "Website", "CountryID",
                "CityID", "PostalCode", "PhoneNo", "MobileNo", "UserName", "EmailID1", "SkypeId", "WhatsUpId", "PreferredCurrencyID"}) {
            d.add(key, agent.get(key));
        }
        d.addProperty("CountryName", countryName(agent.get("CountryID").getAsString()));
        d.addProperty("CityName", cityName(agent.get("CountryID").getAsString(), agent.get("CityID").getAsString()));
        return d;
    }

    private static JsonObject updateProfile(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        JsonObject agent = agent(Request.text(p, "AgentId", ""));
        if (agent == null) {
            return status(1, "Agent not found");
        }
        String parentId = Request.text(p, "ParentId", "0");
        if (!"0".equals(parentId) && !String.valueOf(agent.get("ParentId").getAsInt()).equals(parentId)) {
            return status(1, "This agent is not your sub-agent");
        }
        String[][] fields = {{"CompanyName", "CompanyName"}, {"AgentName", "AgentName"}, {"Address", "Address"},
                {"WebSite", "Website"}, {"PinCode", "PostalCode"}, {"MobileNo", "MobileNo"}, {"TelephoneNo", "PhoneNo"},
                {"EmailID", "EmailID1"}, {"SkypeId", "SkypeId"}, {"Designation", "Designation"}, {"WhatsAPPNo", "WhatsUpId"},
                {"MarkUp", "MarkUp"}};
        for (String[] f : fields) {
            String value = Request.text(p, f[0], null);
            if (value != null) {
                agent.addProperty(f[1], value);
            }
        }
        String country = Request.text(p, "CountryID", null);
        String city = Request.text(p, "CityID", null);
        if (country != null && !"0".equals(country)) {
            if (countryName(country).isEmpty()) {
                return status(1, "Please select a valid country");
            }
            if (city == null || cityName(country, city).isEmpty()) {
                return status(1, "Please select a city of " + countryName(country));
            }
            agent.addProperty("CountryID", Integer.parseInt(country));
            agent.addProperty("CityID", Integer.parseInt(city));
        }
        String currency = Request.text(p, "PreferedCurrencyID", null);
        if (currency != null && currency(currency) != null) {
            agent.addProperty("PreferredCurrencyID", Integer.parseInt(currency(currency).get("CurrencyCode").getAsString()));
        }
        if (Request.text(p, "MarkUp", null) != null && "true".equalsIgnoreCase(Request.text(p, "IsSubAgent", ""))) {
            agent.addProperty("ParentMarkup", (int) Double.parseDouble(Request.text(p, "MarkUp", "0")));
        }
        for (String right : new String[] {"CanBook", "CanVoucher", "CanBookWithinCancellationDeadlIne"}) {
            String value = Request.text(p, right, null);
            if (value != null) {
                agent.addProperty(right, Boolean.parseBoolean(value));
            }
        }
        return status(0, "Profile of " + agent.get("AgentCode").getAsString() + " updated successfully");
    }

    private static JsonObject subAgentStatus(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject agent = agent(Request.text(r.payload(), "AgentId", ""));
        if (agent == null || agent.get("ParentId").getAsInt() == 0) {
            return status(1, "Sub-agent not found");
        }
        // "2" suspends, "0" activates.
        boolean suspend = "2".equals(Request.text(r.payload(), "StatusFlag", ""));
        agent.addProperty("StatusFlag", suspend ? "Suspended" : "Active");
        agent.addProperty("ActiveSuspendDate", LocalDate.now().format(DAY));
        return status(0, agent.get("AgentCode").getAsString() + (suspend ? " is suspended" : " is active"));
    }

    private static JsonObject subUserStatus(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        load();
        JsonObject user = SUB_USERS.get(Request.text(r.payload(), "AgentId", ""));
        if (user == null) {
            return status(1, "Sub-user not found");
        }
        // "0" suspends, "1" activates.
        boolean suspend = "0".equals(Request.text(r.payload(), "StatusFlag", ""));
        user.addProperty("StatusFlag", suspend ? "Suspended" : "Active");
        return status(0, user.get("SubUserCode").getAsString() + (suspend ? " is suspended" : " is active"));
    }

    private static JsonObject updateSubUser(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        load();
        JsonObject user = SUB_USERS.get(Request.text(p, "AgentId", ""));
        if (user == null || !user.get("AgentID").getAsString().equals(Request.text(p, "ParentId", ""))) {
            return status(1, "Sub-user not found");
        }
        user.addProperty("MobileNo", Request.text(p, "MobileNo", user.get("MobileNo").getAsString()));
        user.addProperty("PhoneNo", Request.text(p, "TelephoneNo", user.get("PhoneNo").getAsString()));
        setRights(user, p);
        return status(0, "Sub-user " + user.get("SubUserCode").getAsString() + " updated successfully");
    }

    private static void setRights(JsonObject target, JsonObject p) {
        for (String right : new String[] {"CanBook", "CanVoucher", "CanBookWithinCancellationDeadlIne", "Hotel", "Tour", "Holidays", "Tariff"}) {
            target.addProperty(right, Boolean.parseBoolean(Request.text(p, right, "false")));
        }
    }

    /** A sub-user (IsSubUser), a sub-agent (IsSubAgent) of the sending agency, or a new agency awaiting approval. */
    private static JsonObject signUp(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        String userName = Request.text(p, "UserName", "").trim();
        String password = Request.text(p, "Password", "");
        if (userName.isEmpty() || password.isEmpty()) {
            return status(1, "Please enter a user name and a password");
        }
        String today = LocalDate.now().format(DAY);
        synchronized (B2bApi.class) {
            load();
            if ("true".equalsIgnoreCase(Request.text(p, "IsSubUser", ""))) {
                JsonObject agency = agent(Request.text(p, "AgentId", ""));
                if (agency == null) {
                    return status(1, "Agent not found");
                }
                String agencyId = agency.get("AgentId").getAsString();
                if (agency.get("UserName").getAsString().equalsIgnoreCase(userName)) {
                    return status(1, "The user name " + userName + " is already taken");
                }
                for (JsonObject u : subUsersOf(agencyId)) {
                    if (u.get("UserName").getAsString().equalsIgnoreCase(userName)) {
                        return status(1, "The user name " + userName + " is already taken");
                    }
                }
                JsonObject u = new JsonObject();
                int id = Store.nextId();
                u.addProperty("SubUserID", id);
                u.addProperty("AgentID", Integer.parseInt(agencyId));
                u.addProperty("SubUserCode", String.format(Locale.ROOT, "%s-U%02d", agency.get("AgentCode").getAsString(), subUsersOf(agencyId).size() + 1));
                u.addProperty("UserName", userName);
                u.addProperty("Password", password);
                u.addProperty("Name", userName);
                u.addProperty("PhoneNo", Request.text(p, "TelephoneNo", ""));
                u.addProperty("MobileNo", Request.text(p, "MobileNo", ""));
                u.addProperty("EmailId", "");
                u.addProperty("RegistrationDate", today);
                u.addProperty("StatusFlag", "Active");
                setRights(u, p);
                SUB_USERS.put(String.valueOf(id), u);
                return status(0, "Sub-user " + u.get("SubUserCode").getAsString() + " created successfully");
            }
            String email = Request.text(p, "EmailID", "").trim();
            for (JsonObject a : AGENTS.values()) {
                if (a.get("EmailID1").getAsString().equalsIgnoreCase(email)) {
                    return status(1, "An agent is already registered with " + email);
                }
            }
            boolean subAgent = "true".equalsIgnoreCase(Request.text(p, "IsSubAgent", ""));
            JsonObject parent = subAgent ? agent(Request.text(p, "AgentId", "")) : null;
            if (subAgent && parent == null) {
                return status(1, "Agent not found");
            }
            JsonObject a = Data.array(DATA, "agents").get(0).getAsJsonObject();
            int id = Store.nextId();
            a.addProperty("AgentId", String.valueOf(id));
            a.addProperty("AgentCode", subAgent
                    ? String.format(Locale.ROOT, "%s-S%02d", parent.get("AgentCode").getAsString(), subAgentsOf(parent.get("AgentId").getAsString()).size() + 1)
                    : "GA" + id);
            a.addProperty("UserName", userName);
            a.addProperty("Password", password);
            a.addProperty("UserType", subAgent ? "SubAgent" : "Agent");
            a.addProperty("IsParent", !subAgent);
            a.addProperty("ParentId", subAgent ? parent.get("AgentId").getAsInt() : 0);
            a.addProperty("MarkUp", subAgent ? Request.text(p, "MarkUp", "0") : "0");
            a.addProperty("ParentMarkup", subAgent ? (int) Double.parseDouble(Request.text(p, "MarkUp", "0")) : 0);
            a.addProperty("AgentName", Request.text(p, "AgentName", ""));
            a.addProperty("CompanyName", Request.text(p, "CompanyName", ""));
            a.addProperty("Address", Request.text(p, "Address", ""));
            a.addProperty("CountryID", Integer.parseInt(Request.text(p, "CountryID", "0")));
            a.addProperty("CityID", Integer.parseInt(Request.text(p, "CityID", "0")));
            a.addProperty("PostalCode", Request.text(p, "PinCode", ""));
            a.addProperty("MobileNo", Request.text(p, "ISD_MobileCode", "") + Request.text(p, "MobileNo", ""));
            a.addProperty("PhoneNo", Request.text(p, "TelephoneNo", ""));
            a.addProperty("EmailID1", email);
            a.addProperty("Website", "");
            a.addProperty("SkypeId", "");
            a.addProperty("WhatsUpId", "");
            a.addProperty("Designation", "Owner");
            a.addProperty("RegistrationDate", today);
            a.addProperty("ActiveSuspendDate", today);
            a.addProperty("creditLimit", 0);
            a.addProperty("utilized", 0);
            for (String right : new String[] {"CanBook", "CanVoucher", "CanBookWithinCancellationDeadlIne"}) {
                a.addProperty(right, !subAgent || Boolean.parseBoolean(Request.text(p, right, "false")));
            }
            // A new agency is checked before it may sign in; a parent vouches for its sub-agents.
            a.addProperty("StatusFlag", subAgent ? "Active" : "Pending");
            AGENTS.put(String.valueOf(id), a);
            return status(0, subAgent ? "Sub-agent " + a.get("AgentCode").getAsString() + " created successfully"
                    : "Thank you for registering. Your agent code is " + a.get("AgentCode").getAsString()
                    + "; your account will be activated after verification.");
        }
    }

    private static Object subAgentList(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        String id = Request.text(r.payload(), "AgentId", "");
        JsonArray agents = new JsonArray();
        for (JsonObject a : subAgentsOf(id)) {
            JsonObject row = new JsonObject();
            row.addProperty("AgentID", a.get("AgentId").getAsInt());
            for (String key : new String[] {"AgentCode", "AgentName", "PhoneNo", "RegistrationDate", "ActiveSuspendDate"}) {
                row.add(key, a.get(key));
            }
            agents.add(row);
        }
        JsonArray users = new JsonArray();
        for (JsonObject u : subUsersOf(id)) {
            JsonObject row = new JsonObject();
            for (String key : new String[] {"SubUserID", "AgentID", "SubUserCode", "Name", "PhoneNo", "RegistrationDate"}) {
                row.add(key, u.get(key));
            }
            users.add(row);
        }
        JsonObject item = new JsonObject();
        item.add("SubAgentList", agents);
        item.add("SubUserList", users);
        return one(item);
    }

    // ---- bookings, dashboard and reports -------------------------------------------------------

    /** The history of b2b.json and the bookings the checkout made (cart.json and Store.BOOKINGS) as booking rows. */
    private static List<JsonObject> allBookings() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Data.array(DATA, "bookings")) {
            out.add(e.getAsJsonObject());
        }
        Map<String, JsonObject> cart = new LinkedHashMap<>();
        try {
            for (JsonElement e : Data.array("cart", "bookings")) {
                cart.put(e.getAsJsonObject().get("ReferenceNo").getAsString(), e.getAsJsonObject());
            }
        } catch (RuntimeException noCartData) {
            // no checkout bookings from the start
        }
        cart.putAll(Store.BOOKINGS);
        for (JsonObject b : cart.values()) {
            JsonObject row = fromCart(b);
            if (row != null) {
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject fromCart(JsonObject b) {
        try {
            JsonObject voucher = b.getAsJsonArray("Vouchers").get(0).getAsJsonObject();
            JsonObject line = voucher.getAsJsonArray("BookingList").get(0).getAsJsonObject();
            String service = line.get("ServiceName").getAsString();
            double total = 0;
            for (JsonElement v : b.getAsJsonArray("Vouchers")) {
                for (JsonElement l : v.getAsJsonObject().getAsJsonArray("BookingList")) {
                    total += l.getAsJsonObject().get("TotalAmount").getAsDouble();
                }
            }
            JsonObject row = new JsonObject();
            row.add("PNRNo", b.get("ReferenceNo"));
            row.addProperty("AgentId", Request.text(b, "AgentId", ""));
            row.addProperty("SubUserId", 0);
            row.addProperty("ServiceType", service.toLowerCase(Locale.ROOT).contains("hotel") ? "Hotel"
                    : service.toLowerCase(Locale.ROOT).contains("tour") ? "Tour" : "Holidays");
            row.addProperty("ServiceName", Request.text(line, "ProductName", service));
            row.addProperty("BookingStatus", Request.text(voucher, "BookingStatus", "Confirmed"));
            row.addProperty("CurrentBookingDate", LocalDate.parse(b.get("BookingDate").getAsString().substring(0, 10)).format(DAY));
            String travel = Request.text(line, "TravelDate", b.get("BookingDate").getAsString()).substring(0, 10);
            row.addProperty("ServiceDate", LocalDate.parse(travel).format(DAY));
            row.addProperty("DeadlineDate", LocalDate.parse(travel).minusDays(1).format(DAY));
            row.addProperty("CancellationDate", "");
            row.addProperty("CustomerName", Request.text(voucher, "PassengerName", ""));
            row.addProperty("PayType", Request.text(b, "PaymentTypeName", ""));
            row.addProperty("CountryId", 0);
            row.addProperty("CityId", 0);
            row.addProperty("SupplierRefNo", Request.text(voucher, "SupplierRefNo", ""));
            row.addProperty("Buy", Math.round(total * 0.9 * 100) / 100.0);
            row.addProperty("Sell", total);
            return row;
        } catch (RuntimeException notABookingWithLines) {
            return null;
        }
    }

    /** A booking of the agents' history (b2b.json) by its reference, or null. */
    private static JsonObject historyBooking(String pnr) {
        for (JsonElement e : Data.array(DATA, "bookings")) {
            if (e.getAsJsonObject().get("PNRNo").getAsString().equalsIgnoreCase(pnr.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A booking of the agents' history as the checkout's voucher (getbookingdetailscommon, CartApi's shape): one
     * line, free cancellation until its deadline and 100 % after it.
     */
    private static JsonArray voucher(JsonObject b) {
        String pnr = b.get("PNRNo").getAsString();
        String id = pnr.substring(pnr.lastIndexOf('-') + 1) + "1";
        boolean hotel = "Hotel".equals(b.get("ServiceType").getAsString());
        String name = b.get("ServiceName").getAsString();
        LocalDate travel = day(b.get("ServiceDate").getAsString());
        int nights = hotel && name.matches(".*, \\d+ nights?") ? Integer.parseInt(name.replaceAll(".*, (\\d+) nights?", "$1")) : 0;
        JsonObject agent = agent(b.get("AgentId").getAsString());
        double sell = b.get("Sell").getAsDouble();
        DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00", Locale.US);
        DateTimeFormatter policyDay = DateTimeFormatter.ofPattern("MM/dd/yyyy '12:00:00 AM'", Locale.US);

        JsonObject l = new JsonObject();
        l.addProperty("BookingId", id);
        l.addProperty("Id", id);
        l.addProperty("ServiceName", hotel ? "Hotel" : "City Tour");
        l.addProperty("ProductName", hotel ? name.split(" - ")[0] : name);
        l.addProperty("ProductId", 0);
        l.addProperty("TravelDate", travel.format(iso));
        l.addProperty("CheckOutDate", travel.plusDays(nights).format(iso));
        l.addProperty("TransferType", hotel ? "" : "Sharing Transfers");
        l.addProperty("TotalAmount", sell);
        l.addProperty("TourStartTime", hotel ? "" : "09:00:00");
        l.addProperty("Pickup", "");
        l.add("BookingStatus", b.get("BookingStatus"));
        l.addProperty("ComboId", 0);
        l.addProperty("Provider", "oth");
        l.addProperty("IsXMLSupplier", false);
        l.addProperty("AgentVoucherNo", "V" + id);
        l.addProperty("Ispaymentverified", 0);
        l.addProperty("BarcodeType", 0);
        l.addProperty("TimeZone", "+04:00");
        l.addProperty("RoomType", hotel && name.contains(" - ") ? name.substring(name.indexOf(" - ") + 3).replaceAll(", \\d+ nights?$", "") : "");
        l.addProperty("TicketType", hotel ? "0" : "1");
        l.addProperty("Isgenraltypeticket", "0");
        l.addProperty("IsTicketDownloded", 0);
        l.addProperty("TicketNotAvialabel", 0);
        l.add("TicketCountList", new JsonArray());
        l.addProperty("ImportantInfo", "");
        l.addProperty("EssentialInformation", "");
        l.addProperty("HotelAddress", hotel ? cityName(b.get("CountryId").getAsString(), b.get("CityId").getAsString()) : "");
        l.addProperty("Latitude", "");
        l.addProperty("Longitude", "");
        l.addProperty("TelePhoneNo", "");
        l.addProperty("StarCategory", 0);

        JsonObject v = new JsonObject();
        v.addProperty("BookingId", Integer.parseInt(id));
        v.addProperty("ReferenceNo", pnr);
        v.addProperty("BookingDate", day(b.get("CurrentBookingDate").getAsString()).format(iso));
        v.add("BookingStatus", b.get("BookingStatus"));
        v.add("Email", agent == null ? null : agent.get("EmailID1"));
        v.add("Mobile", agent == null ? null : agent.get("MobileNo"));
        v.addProperty("ShoppingTransactionNumber", "");
        v.add("PaymentMethod", b.get("PayType"));
        v.addProperty("LocalCurrency", "AED");
        v.addProperty("LocalCurrencyFactor", 1.0);
        v.addProperty("ComboName", "");
        v.addProperty("Adult", 2);
        v.addProperty("Children", 0);
        v.addProperty("Infant", 0);
        v.add("CountryId", b.get("CountryId"));
        v.addProperty("SupplierName", "OTH");
        v.add("SupplierRefNo", b.get("SupplierRefNo"));
        v.addProperty("Isgenraltypeticket", "0");
        v.add("PassengerName", b.get("CustomerName"));
        JsonObject pax = new JsonObject();
        pax.add("Name", b.get("CustomerName"));
        pax.addProperty("Lead", 1);
        pax.addProperty("PassportNo", "");
        v.add("PassengerDetails", one(pax));
        v.add("BookingList", one(l));
        JsonArray policies = new JsonArray();
        LocalDate deadline = day(b.get("DeadlineDate").getAsString());
        LocalDate[][] spans = {{day(b.get("CurrentBookingDate").getAsString()), deadline}, {deadline, travel}};
        for (int i = 0; i < 2; i++) {
            JsonObject policy = new JsonObject();
            policy.addProperty("BookingId", Integer.parseInt(id));
            policy.addProperty("BookingDetailId", Integer.parseInt(id));
            policy.addProperty("FromDate", spans[i][0].format(policyDay));
            policy.addProperty("ToDate", spans[i][1].format(policyDay));
            policy.addProperty("CancellationPercentage", i == 0 ? 0.0 : 100.0);
            policy.addProperty("CancellationAmount", i == 0 ? 0.0 : sell);
            policies.add(policy);
        }
        v.add("CancellationPolicy", policies);
        return one(v);
    }

    /** The bookings of an agent (and of its sub-users); a sub-user id other than "0"/"-1" keeps that sub-user's. */
    private static List<JsonObject> bookingsOf(String agentId, String subUserId) {
        List<JsonObject> out = new ArrayList<>();
        boolean oneUser = subUserId != null && !subUserId.isEmpty() && !"0".equals(subUserId) && !"-1".equals(subUserId);
        for (JsonObject b : allBookings()) {
            if (b.get("AgentId").getAsString().equals(agentId)
                    && (!oneUser || b.get("SubUserId").getAsString().equals(subUserId))) {
                out.add(b);
            }
        }
        out.sort((a, b) -> day(b.get("CurrentBookingDate").getAsString()).compareTo(day(a.get("CurrentBookingDate").getAsString())));
        return out;
    }

    private static Object dashboard(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String s : new String[] {"Vouchered", "Cancelled", "Completed", "Confirmed"}) {
            counts.put(s, 0);
        }
        JsonArray recent = new JsonArray();
        for (JsonObject b : bookingsOf(Request.text(p, "AgentId", ""), Request.text(p, "SubUserId", "-1"))) {
            counts.computeIfPresent(b.get("BookingStatus").getAsString(), (k, v) -> v + 1);
            if (recent.size() < 5) {
                JsonObject a = new JsonObject();
                a.add("ServiceName", b.get("ServiceName"));
                a.add("CurrentBookingDate", b.get("CurrentBookingDate"));
                a.addProperty("AgentBuyingPrice", money(b.get("Buy").getAsDouble()));
                recent.add(a);
            }
        }
        JsonObject out = new JsonObject();
        counts.forEach(out::addProperty);
        out.add("RecActivities", recent);
        return one(out);
    }

    private static Object myBookings(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        String status = Request.text(p, "CurrentBookingStatus", "All");
        String service = service(Request.text(p, "ServiceType", "All"));
        String ref = Request.text(p, "ReferenceNumber", "").trim();
        String supplierRef = Request.text(p, "SupplierRefNo", "").trim();
        String country = Request.text(p, "BookingCountry", "0");
        String city = Request.text(p, "BookingCity", "0");
        String pay = Request.text(p, "PayType", "");
        JsonArray out = new JsonArray();
        for (JsonObject b : bookingsOf(Request.text(p, "UserId", ""), Request.text(p, "SubUserId", "0"))) {
            if ((!status.isEmpty() && !"All".equalsIgnoreCase(status) && !status.equalsIgnoreCase(b.get("BookingStatus").getAsString()))
                    || (service != null && !service.equalsIgnoreCase(b.get("ServiceType").getAsString()))
                    || (!ref.isEmpty() && !b.get("PNRNo").getAsString().toLowerCase(Locale.ROOT).contains(ref.toLowerCase(Locale.ROOT)))
                    || (!supplierRef.isEmpty() && !b.get("SupplierRefNo").getAsString().equalsIgnoreCase(supplierRef))
                    || (!"0".equals(country) && !country.isEmpty() && !b.get("CountryId").getAsString().equals(country))
                    || (!"0".equals(city) && !city.isEmpty() && !b.get("CityId").getAsString().equals(city))
                    || (!pay.isEmpty() && !"All".equalsIgnoreCase(pay) && !pay.equalsIgnoreCase(b.get("PayType").getAsString()))
                    || !within(b.get("CurrentBookingDate").getAsString(), Request.text(p, "BookingDateFrom", ""), Request.text(p, "BookingDateTo", ""))
                    || !within(b.get("ServiceDate").getAsString(), Request.text(p, "ServiceDateFrom", ""), Request.text(p, "ServiceDateTo", ""))
                    || !within(b.get("DeadlineDate").getAsString(), Request.text(p, "DeadlineDateFrom", ""), Request.text(p, "DeadlineDateTo", ""))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[] {"PNRNo", "ServiceType", "BookingStatus", "CancellationDate", "CurrentBookingDate",
                    "CustomerName", "PayType"}) {
                row.add(key, b.get(key));
            }
            row.add("ChargeDate", b.get("DeadlineDate"));
            row.addProperty("AgentName", agentName(b.get("AgentId").getAsString()));
            out.add(row);
        }
        return out;
    }

    /** The booking's service type a filter names; null for all ("Activities" are tours). */
    private static String service(String filter) {
        if (filter == null || filter.isEmpty() || "All".equalsIgnoreCase(filter) || filter.startsWith("Service")) {
            return null;
        }
        return "Activities".equalsIgnoreCase(filter) ? "Tour" : filter;
    }

    private static Object report(Request r, String kind) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        String service = service(Request.text(p, "service", "All"));
        String ref = Request.text(p, "bookingid", "").trim();
        JsonArray out = new JsonArray();
        double balance = 0;
        for (JsonObject b : reversed(bookingsOf(Request.text(p, "AgentId", ""), Request.text(p, "SubUserId", "-1")))) {
            String bookingStatus = b.get("BookingStatus").getAsString();
            if ((service != null && !service.equalsIgnoreCase(b.get("ServiceType").getAsString()))
                    || (!ref.isEmpty() && !b.get("PNRNo").getAsString().toLowerCase(Locale.ROOT).contains(ref.toLowerCase(Locale.ROOT)))
                    || !within(b.get("CurrentBookingDate").getAsString(), Request.text(p, "indate", ""), Request.text(p, "outdate", ""))
                    || ("voucher".equals(kind) && !"Vouchered".equalsIgnoreCase(bookingStatus) && !"Completed".equalsIgnoreCase(bookingStatus))
                    || (!"customer".equals(kind) && "Cancelled".equalsIgnoreCase(bookingStatus))) {
                continue;
            }
            double sell = b.get("Sell").getAsDouble();
            double buy = b.get("Buy").getAsDouble();
            JsonObject row = new JsonObject();
            row.add("PNRNo", b.get("PNRNo"));
            row.addProperty("AgentName", agentName(b.get("AgentId").getAsString()));
            row.add("CurrentBookingDate", b.get("CurrentBookingDate"));
            row.addProperty("ServiceReport", "profit".equals(kind) && "Tour".equals(b.get("ServiceType").getAsString())
                    ? "Activities" : b.get("ServiceType").getAsString());
            if ("profit".equals(kind)) {
                balance += sell - buy;
                row.addProperty("Buy", buy);
                row.addProperty("Sell", sell);
                row.addProperty("Profit", round2(sell - buy));
                row.addProperty("BalanceData", round2(balance));
            } else {
                row.add("CustomerName", b.get("CustomerName"));
                row.add("CheckInDate", b.get("ServiceDate"));
                row.add("BookingStatus", b.get("BookingStatus"));
                row.addProperty("BookingTotalAmount", sell);
            }
            if ("customer".equals(kind)) {
                // The sale is debited; a cancelled booking is credited back.
                double credit = "Cancelled".equalsIgnoreCase(bookingStatus) ? sell : 0;
                balance += sell - credit;
                row.addProperty("Debit", sell);
                row.addProperty("Credit", credit);
                row.addProperty("Balance", round2(sell - credit));
                row.addProperty("BalanceData", round2(balance));
                row.add("AgainstPNR", b.get("PNRNo"));
            }
            out.add(row);
        }
        return out;
    }

    private static List<JsonObject> reversed(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** Receipts: the agent's payments to the agency (b2b.json) and its card top-ups. */
    private static Object receipts(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        String agentId = Request.text(p, "AgentId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : Data.array(DATA, "receipts")) {
            JsonObject rc = e.getAsJsonObject();
            if (rc.get("AgentId").getAsString().equals(agentId)) {
                rows.add(rc);
            }
        }
        for (JsonObject t : topUps(agentId)) {
            JsonObject rc = new JsonObject();
            rc.add("TranNo", t.get("TranNo"));
            rc.addProperty("TransactionDate", LocalDate.parse(t.get("CheqDate").getAsString(), SLASH).format(DAY));
            rc.addProperty("TransactionType", "Card Top Up (" + t.get("CardType").getAsString() + ")");
            rc.addProperty("Amount", (int) Math.round(t.get("Amount").getAsDouble()));
            rc.addProperty("Remark", "Deposit by card");
            rows.add(rc);
        }
        JsonArray out = new JsonArray();
        for (JsonObject rc : rows) {
            if (within(rc.get("TransactionDate").getAsString(), Request.text(p, "indate", ""), Request.text(p, "outdate", ""))) {
                JsonObject row = rc.deepCopy();
                row.remove("AgentId");
                out.add(row);
            }
        }
        return out;
    }

    // ---- top-ups and the card payment page -----------------------------------------------------

    private static List<JsonObject> topUps(String agentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Data.array(DATA, "topups")) {
            if (e.getAsJsonObject().get("AgentId").getAsString().equals(agentId)) {
                out.add(e.getAsJsonObject());
            }
        }
        List<JsonObject> saved = Store.TOPUPS.get(agentId);
        if (saved != null) {
            synchronized (saved) {
                out.addAll(saved);
            }
        }
        return out;
    }

    private static Object topUpList(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        String agentId = Request.text(p, "AgentId", "");
        LocalDate from = slash(Request.text(p, "Fromdate", ""));
        LocalDate to = slash(Request.text(p, "ToDate", ""));
        JsonArray out = new JsonArray();
        for (JsonObject t : topUps(agentId)) {
            LocalDate date = LocalDate.parse(t.get("CheqDate").getAsString(), SLASH);
            if ((from != null && date.isBefore(from)) || (to != null && date.isAfter(to))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("TranNo", t.get("TranNo"));
            row.add("CheqDate", t.get("CheqDate"));
            row.addProperty("AgentName", agentName(agentId));
            row.add("CardType", t.get("CardType"));
            row.addProperty("OnAccountAmount", money(t.get("Amount").getAsDouble()));
            out.add(row);
        }
        return out;
    }

    /** Records a top-up only for a PayId the payment page issued as paid, and only once. */
    private static JsonObject saveTopUp(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        String agentId = Request.text(p, "AgentId", "");
        Double paid = PAID.remove(Request.text(p, "PayId", ""));
        if (agent(agentId) == null || paid == null) {
            return status(1, "The payment was not received; the top-up was not saved.");
        }
        JsonObject t = new JsonObject();
        t.addProperty("AgentId", agentId);
        t.addProperty("TranNo", "TU-" + Store.nextId());
        t.addProperty("CheqDate", Request.text(p, "TopUpDate", LocalDate.now().format(SLASH)));
        t.addProperty("CardType", Request.text(p, "CardType", ""));
        t.addProperty("Amount", paid);
        t.addProperty("PayId", Request.text(p, "PayId", ""));
        Store.TOPUPS.computeIfAbsent(agentId, k -> Collections.synchronizedList(new ArrayList<>())).add(t);
        return status(0, "Top-up " + t.get("TranNo").getAsString() + " of AED " + money(paid) + " saved");
    }

    private static JsonObject cardPayment(Request r) {
        JsonObject card = r.body();
        JsonObject out = new JsonObject();
        out.addProperty("orderId", "ORD" + Store.nextId());
        String number = Request.text(card, "cardNumber", "").replace(" ", "");
        double amount;
        try {
            amount = Double.parseDouble(Request.text(card, "amount", "0"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (Store.cardPaymentsSucceed && number.length() >= 12 && amount > 0) {
            String payId = "PAY" + Store.nextId();
            PAID.put(payId, amount);
            out.addProperty("payId", payId);
            out.addProperty("status", "Success");
        } else {
            out.addProperty("payId", "");
            out.addProperty("status", "DECLINE");
        }
        return out;
    }

    private static final String PAYMENT_PAGE = "<!DOCTYPE html>\n<html><head><title>Card payment (stand-in)</title></head>\n"
            + "<body><h3>Card payment</h3><p id=\"state\">Waiting for the card details...</p>\n<script>\n"
            + "function ProcessPayment(cardNumber, nameOnCard, cvv, month, year, amount, email, cardType) {\n"
            + "  document.getElementById('state').innerText = 'Processing...';\n"
            + "  var x = new XMLHttpRequest();\n"
            + "  x.open('POST', '/PaymentFromMobSandbox.aspx/Process');\n"
            + "  x.setRequestHeader('Content-Type', 'application/json');\n"
            + "  x.onload = function () {\n"
            + "    var reply = JSON.parse(x.responseText);\n"
            + "    document.getElementById('state').innerText = reply.status;\n"
            + "    app.process(reply.orderId, reply.payId, reply.status);\n"
            + "  };\n"
            + "  x.send(JSON.stringify({cardNumber: cardNumber, nameOnCard: nameOnCard, cvv: cvv, month: month, year: year,\n"
            + "    amount: amount, email: email, cardType: cardType}));\n"
            + "}\n</script></body></html>\n";

    // ---- offers ---------------------------------------------------------------------------------

    /** The offers shown on the page asked for that are valid today; savings are worked out from the products' prices. */
    private static Object offers(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        String page = Request.text(r.payload(), "Page", "default");
        LocalDate today = LocalDate.now();
        JsonArray list = new JsonArray();
        for (JsonElement e : Data.array(DATA, "offers")) {
            JsonObject o = e.getAsJsonObject();
            boolean onPage = false;
            for (JsonElement pg : o.getAsJsonArray("pages")) {
                onPage |= pg.getAsString().equalsIgnoreCase(page);
            }
            if (!onPage || today.isBefore(LocalDate.parse(o.get("FromDate").getAsString()))
                    || today.isAfter(LocalDate.parse(o.get("ToDate").getAsString()))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[] {"BannerTypeName", "ServiceTypeName", "RaynaId", "CityID", "ProductName", "HotelName",
                    "ImagePath", "ProductImagePath", "OfferValidity", "OfferText"}) {
                if (o.has(key)) {
                    row.add(key, o.get(key));
                }
            }
            row.add("ServiceType", o.get("ServiceTypeName"));
            row.addProperty("FromDate", LocalDate.parse(o.get("FromDate").getAsString()).format(DAY));
            row.addProperty("ToDate", LocalDate.parse(o.get("ToDate").getAsString()).format(DAY));
            String type = o.get("ServiceTypeName").getAsString();
            if ("Hotel".equals(type)) {
                JsonObject hotel = hotel(o.get("RaynaId").getAsString());
                row.addProperty("StarCategory", hotel == null ? "0" : hotel.get("Rating").getAsString());
                row.addProperty("Address", hotel == null ? "" : hotel.get("Address").getAsString());
                if (o.has("SaveAmount")) {
                    row.addProperty("DisAmount", "1");
                    row.addProperty("Per", money(o.get("SaveAmount").getAsDouble()));
                } else {
                    row.addProperty("DisAmount", "0");
                    row.addProperty("Per", o.get("Percent").getAsString());
                }
            } else if ("Combo".equals(type)) {
                JsonObject combo = combo(o.get("RaynaId").getAsString());
                row.addProperty("Discount", money(combo == null ? 0 : combo.get("Discount").getAsDouble()));
            } else if (o.has("Percent")) {
                JsonObject tour = tour(o.get("RaynaId").getAsString());
                double adult = tour == null ? 0 : lowestAdultRate(tour);
                row.addProperty("Saveoffer", money(adult * o.get("Percent").getAsDouble() / 100));
            } else {
                row.addProperty("Saveoffer", "");
            }
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("CdnPath", Data.load(DATA).getAsJsonObject().get("cdnPath").getAsString());
        out.add("HotelOfferPromoClasslst", list);
        return out;
    }

    private static double lowestAdultRate(JsonObject tour) {
        double lowest = Double.MAX_VALUE;
        for (JsonElement o : tour.getAsJsonArray("options")) {
            for (JsonElement rate : o.getAsJsonObject().getAsJsonArray("rates")) {
                JsonObject rt = rate.getAsJsonObject();
                if (rt.has("AdultPrice")) {
                    lowest = Math.min(lowest, rt.get("AdultPrice").getAsDouble() - number(rt, "OptionDiscount"));
                }
            }
        }
        return lowest == Double.MAX_VALUE ? 0 : lowest;
    }

    // ---- tour tariff sheet ----------------------------------------------------------------------

    /** What the tour tariff can be asked for: the countries, cities and tour types of tours.json, and the transfer types. */
    private static Object tariffSearchItems(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject tours = Data.load("tours").getAsJsonObject();
        JsonArray countries = new JsonArray();
        JsonArray cities = new JsonArray();
        JsonArray tourTypes = new JsonArray();
        Set<String> seenCountries = ConcurrentHashMap.newKeySet();
        Set<String> seenTypes = ConcurrentHashMap.newKeySet();
        for (JsonElement e : tours.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (seenCountries.add(c.get("CountryId").getAsString())) {
                JsonObject country = new JsonObject();
                country.addProperty("CountryId", c.get("CountryId").getAsString());
                country.add("CountryName", c.get("CountryName"));
                countries.add(country);
            }
            JsonObject city = new JsonObject();
            city.addProperty("CountryId", c.get("CountryId").getAsInt());
            city.addProperty("CityId", c.get("CityId").getAsString());
            city.add("CityName", c.get("CityName"));
            cities.add(city);
        }
        for (JsonElement e : tours.getAsJsonArray("tours")) {
            JsonObject t = e.getAsJsonObject();
            String key = t.get("CityId").getAsString() + "/" + t.get("CityTourTypeID").getAsString();
            if (seenTypes.add(key)) {
                JsonObject type = new JsonObject();
                type.addProperty("CityId", t.get("CityId").getAsInt());
                type.addProperty("CityTourTypeId", t.get("CityTourTypeID").getAsInt());
                type.addProperty("TourType", tourTypeName(tours, t.get("CityTourTypeID").getAsInt()));
                tourTypes.add(type);
            }
        }
        JsonArray transfers = new JsonArray();
        for (JsonElement e : Data.object(DATA, "tourTariff").getAsJsonArray("transferTypes")) {
            JsonObject type = new JsonObject();
            type.addProperty("TransferId", e.getAsJsonArray().get(0).getAsInt());
            type.addProperty("TransferType", e.getAsJsonArray().get(1).getAsString());
            transfers.add(type);
        }
        JsonObject out = new JsonObject();
        out.add("Countries", countries);
        out.add("Cities", cities);
        out.add("TourTypes", tourTypes);
        out.add("TransferTypes", transfers);
        return out;
    }

    private static String tourTypeName(JsonObject tours, int id) {
        for (JsonElement e : tours.getAsJsonArray("tourTypes")) {
            if (e.getAsJsonObject().get("CityTourTypeID").getAsInt() == id) {
                return e.getAsJsonObject().get("CityTourTypeName").getAsString();
            }
        }
        return "Tours";
    }

    /**
     * One period per calendar month of the dates asked for; each tour option of the city's tours of that type with its
     * AED rates for the season and tariff type: without transfers, sharing, and private per person for 1 to 10 pax.
     */
    private static Object tourTariff(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        JsonObject settings = Data.object(DATA, "tourTariff");
        LocalDate from = slash(Request.text(p, "FromDate", ""));
        LocalDate to = slash(Request.text(p, "ToDate", ""));
        boolean all = "1".equals(Request.text(p, "All", "0"));
        List<String> transfers = new ArrayList<>();
        JsonElement asked = Request.field(p, "Transfers");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement e : asked.getAsJsonArray()) {
                transfers.add(e.getAsString());
            }
        }
        int fromPax = intOf(Request.text(p, "FromPax", "1"), 1);
        int toPax = intOf(Request.text(p, "ToPax", "10"), 10);
        double typeFactor = 1.0;
        JsonElement tourtype = Request.field(p, "tourtype");
        if (tourtype != null && tourtype.isJsonObject()) {
            for (Map.Entry<String, JsonElement> t : settings.getAsJsonObject("tariffTypes").entrySet()) {
                JsonElement chosen = Request.field(tourtype.getAsJsonObject(), t.getKey());
                if (chosen != null && chosen.getAsBoolean()) {
                    typeFactor = t.getValue().getAsDouble();
                    break;
                }
            }
        }
        List<JsonObject> tours = new ArrayList<>();
        for (JsonElement e : Data.array("tours", "tours")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("CityId").getAsString().equals(Request.text(p, "CityId", ""))
                    && t.get("CityTourTypeID").getAsString().equals(Request.text(p, "TourTypeId", ""))) {
                tours.add(t);
            }
        }
        JsonArray list = new JsonArray();
        if (from != null && to != null && !from.isAfter(to)) {
            for (LocalDate[] period : months(from, to)) {
                double factor = settings.getAsJsonObject("seasons").get(String.valueOf(period[0].getMonthValue())).getAsDouble() * typeFactor;
                JsonArray sheet = new JsonArray();
                for (JsonObject t : tours) {
                    for (JsonElement o : t.getAsJsonArray("options")) {
                        sheet.add(tariffRow(p, t, o.getAsJsonObject(), factor, all, transfers, fromPax, toPax));
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("FromDate", period[0].format(SLASH));
                item.addProperty("ToDate", period[1].format(SLASH));
                item.add("TariffSheet", sheet);
                list.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("List", list);
        return out;
    }

    private static JsonObject tariffRow(JsonObject p, JsonObject tour, JsonObject option, double factor, boolean all,
                                        List<String> transfers, int fromPax, int toPax) {
        JsonObject row = new JsonObject();
        row.addProperty("TourOption", tour.get("TourName").getAsString() + " - " + option.get("TourOptionName").getAsString());
        row.addProperty("Duration", all || "1".equals(Request.text(p, "Duration", "0")) ? tour.get("Duration").getAsString() : "");
        row.addProperty("OptionDescription", all || "1".equals(Request.text(p, "Description", "0"))
                ? option.get("TourOptionDescription").getAsString() : "");
        row.addProperty("PickupTime", all || "1".equals(Request.text(p, "Pickup", "0"))
                ? tour.get("DeparturePoint").getAsString() + ", " + option.get("StartTime").getAsString().substring(0, 5) : "");
        row.addProperty("TourInclusion", all || "1".equals(Request.text(p, "Inclusion", "0"))
                ? tour.get("TourInclusion").getAsString().replace("@@@@@", "<br>") : "");
        JsonObject without = null;
        JsonObject sharing = null;
        List<JsonObject> privates = new ArrayList<>();
        for (JsonElement e : option.getAsJsonArray("rates")) {
            JsonObject rate = e.getAsJsonObject();
            switch (rate.get("TransferId").getAsString()) {
                case "3":
                    without = rate;
                    break;
                case "1":
                    sharing = rate;
                    break;
                default:
                    privates.add(rate);
            }
        }
        if (without != null && (all || transfers.contains("41865"))) {
            row.addProperty("WithoutAdultRate", money((without.get("AdultPrice").getAsDouble() - number(without, "OptionDiscount")) * factor));
            row.addProperty("WithoutChildRate", money((without.get("ChildPrice").getAsDouble() - number(without, "OptionChildDiscount")) * factor));
        }
        if (sharing != null && (all || transfers.contains("41843"))) {
            row.addProperty("SharingAdultRate", money((sharing.get("AdultPrice").getAsDouble() + number(sharing, "AdultServicePrice")
                    - number(sharing, "OptionDiscount")) * factor));
            row.addProperty("SharingChildRate", money((sharing.get("ChildPrice").getAsDouble() + number(sharing, "ChildServicePrice")
                    - number(sharing, "OptionChildDiscount")) * factor));
        }
        if (all || transfers.contains("41844")) {
            for (int pax = 1; pax <= 10; pax++) {
                if (!all && (pax < fromPax || pax > toPax)) {
                    continue;
                }
                for (JsonObject rate : privates) {
                    if (pax >= rate.get("FromPax").getAsInt() && pax <= rate.get("ToPax").getAsInt()) {
                        // The vehicle is shared by the party, at least the minimum per head, plus the tour itself.
                        double share = Math.max(rate.get("VehiclePrice").getAsDouble() / pax, number(rate, "MinimumPrice"));
                        row.addProperty("PrivateGroupRate" + pax, money((share + number(rate, "AdultServicePrice")) * factor));
                        row.addProperty("PrivateGroupRateChild" + pax, money((share + number(rate, "ChildServicePrice")) * factor));
                    }
                }
            }
        }
        return row;
    }

    // ---- hotel tariff sheet ---------------------------------------------------------------------

    private static Object tariffHotels(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        String prefix = Request.text(r.payload(), "Prefix", "").trim().toLowerCase(Locale.ROOT);
        JsonArray hotels = new JsonArray();
        for (JsonElement e : Data.array("hotels", "hotels")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("HotelName").getAsString().toLowerCase(Locale.ROOT).contains(prefix)) {
                JsonObject row = new JsonObject();
                row.add("RaynaHotelName", h.get("HotelName"));
                row.addProperty("RaynaId", h.get("RaynaId").getAsInt());
                hotels.add(row);
            }
        }
        return one(hotels);
    }

    private static Object tariffRegions(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonArray regions = new JsonArray();
        if (hotel(Request.text(r.payload(), "RaynaId", "")) != null) {
            for (JsonElement e : hotelSetting(Request.text(r.payload(), "RaynaId", ""), "regions").getAsJsonArray()) {
                JsonObject row = new JsonObject();
                row.add("RegionName", e);
                regions.add(row);
            }
        }
        return one(regions);
    }

    /** A hotel's setting from b2b.json "hotelTariffs" (its own, else the defaults). */
    private static JsonElement hotelSetting(String raynaId, String key) {
        JsonObject all = Data.object(DATA, "hotelTariffs");
        JsonObject own = all.getAsJsonObject(raynaId);
        return own != null && own.has(key) ? own.get(key) : all.getAsJsonObject("_default").get(key);
    }

    /**
     * The hotel's tariff for the dates, region and sections asked for: one rate period per calendar month (shaded
     * months carry a surcharge), week-day and weekend room rates per board and meal supplements, with the extra
     * markup added; TariffList is null for an unknown hotel or a wrong date range.
     */
    private static Object hotelTariff(Request r) {
        if (!r.validToken()) {
            return status(1, "Invalid token");
        }
        JsonObject p = r.payload();
        String raynaId = Request.text(p, "RaynaId", "0");
        if ("0".equals(raynaId)) {
            raynaId = Request.text(p, "raynaId", "0");
        }
        JsonObject hotel = hotel(raynaId);
        LocalDate from = slash(Request.text(p, "FromDate", ""));
        LocalDate to = slash(Request.text(p, "ToDate", ""));
        JsonObject out = new JsonObject();
        if (hotel == null || from == null || to == null || from.isAfter(to)) {
            out.add("TariffList", JsonNull.INSTANCE);
            return out;
        }
        final String id = raynaId;
        double markup = 1 + intOf(Request.text(p, "Extramarkup", "0"), 0) / 100.0;
        List<LocalDate[]> periods = months(from, to);
        JsonObject seasons = hotelSetting(id, "seasons").getAsJsonObject();
        List<Integer> surcharge = new ArrayList<>();
        for (JsonElement m : hotelSetting(id, "surchargeMonths").getAsJsonArray()) {
            surcharge.add(m.getAsInt());
        }
        double weekend = hotelSetting(id, "weekendFactor").getAsDouble();
        JsonArray rooms = hotelSetting(id, "rooms").getAsJsonArray();
        JsonArray stopSales = new JsonArray();
        for (JsonElement e : hotelSetting(id, "stopSales").getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (!day(s.get("FromDate").getAsString()).isAfter(to) && !day(s.get("ToDate").getAsString()).isBefore(from)) {
                stopSales.add(s);
            }
        }
        JsonObject tariff = new JsonObject();
        JsonObject info = new JsonObject();
        info.add("RaynaHotelName", hotel.get("HotelName"));
        info.addProperty("StarCategory", hotel.get("Rating").getAsString());
        info.add("PropertyName", hotelSetting(id, "propertyName"));
        info.add("Address", hotel.get("Address"));
        info.add("HotelContactNo", hotelSetting(id, "contact"));
        String cityName = hotelCity(hotel.get("CityId").getAsString());
        info.addProperty("City", cityName.contains(",") ? cityName.substring(0, cityName.indexOf(',')) : cityName);
        info.addProperty("Country", cityName.contains(",") ? cityName.substring(cityName.indexOf(',') + 2) : "");
        info.add("ExtrabedPolicy", hotelSetting(id, "extrabedPolicy"));
        info.add("MealPolicy", hotelSetting(id, "mealPolicy"));
        tariff.add("HotelInfo", one(info));
        JsonObject essential = new JsonObject();
        essential.add("Description", hotelSetting(id, "description"));
        tariff.add("HotelEssentialInfo", one(essential));
        JsonArray slabs = new JsonArray();
        for (LocalDate[] period : periods) {
            JsonObject slab = new JsonObject();
            slab.addProperty("SlabPeriod", period[0].format(DAY) + " " + period[1].format(DAY));
            slab.addProperty("Surcharge", surcharge.contains(period[0].getMonthValue()));
            slabs.add(slab);
        }
        if ("1".equals(Request.text(p, "Rateonly", "0"))) {
            JsonObject setting = new JsonObject();
            setting.addProperty("SlabWise", "SlabWise");
            setting.add("WeekDays", hotelSetting(id, "weekDays"));
            setting.add("WeekendDays", hotelSetting(id, "weekendDays"));
            tariff.add("HotelSetting", one(setting));
            tariff.add("HotelRateSlabs", slabs);
            tariff.add("HotelMealRateSlabs", slabs);
            JsonArray boards = new JsonArray();
            for (JsonElement b : hotelSetting(id, "boards").getAsJsonArray()) {
                JsonObject board = new JsonObject();
                board.addProperty("ShortName", b.getAsJsonArray().get(0).getAsString());
                boards.add(board);
            }
            tariff.add("HotelBoardBasis", boards);
            JsonArray meals = new JsonArray();
            for (JsonElement m : hotelSetting(id, "meals").getAsJsonArray()) {
                JsonObject meal = new JsonObject();
                meal.addProperty("MealType", m.getAsJsonArray().get(0).getAsString());
                meals.add(meal);
            }
            tariff.add("HotelMealType", meals);
            JsonArray rateWeek = new JsonArray();
            JsonArray rateWeekend = new JsonArray();
            JsonArray mealWeek = new JsonArray();
            JsonArray mealWeekend = new JsonArray();
            for (JsonElement e : rooms) {
                JsonArray room = e.getAsJsonArray();
                for (int w = 0; w < 2; w++) {
                    double dayFactor = w == 0 ? 1 : weekend;
                    JsonObject rate = new JsonObject();
                    rate.addProperty("RoomsTypeName", room.get(0).getAsString());
                    rate.addProperty("Occupancy", room.get(1).getAsString());
                    JsonObject meal = new JsonObject();
                    meal.addProperty("RoomsTypeName", room.get(0).getAsString());
                    meal.addProperty("RateType", "Per person");
                    int n = 0;
                    int m = 0;
                    for (LocalDate[] period : periods) {
                        double season = seasons.get(String.valueOf(period[0].getMonthValue())).getAsDouble();
                        boolean closed = stoppedSale(stopSales, room.get(0).getAsString(), period);
                        for (JsonElement b : hotelSetting(id, "boards").getAsJsonArray()) {
                            double price = (room.get(2).getAsDouble() * season * dayFactor + b.getAsJsonArray().get(1).getAsDouble()) * markup;
                            rate.addProperty("Price" + (++n), closed ? "N/A" : money(price));
                        }
                        for (JsonElement mt : hotelSetting(id, "meals").getAsJsonArray()) {
                            meal.addProperty("Price" + (++m), round2(mt.getAsJsonArray().get(1).getAsDouble() * season * dayFactor * markup));
                        }
                    }
                    (w == 0 ? rateWeek : rateWeekend).add(rate);
                    (w == 0 ? mealWeek : mealWeekend).add(meal);
                }
            }
            tariff.add("HotelRate_Week", rateWeek);
            tariff.add("HotelRate_Weekend", rateWeekend);
            tariff.add("HotelMealRate_Week", mealWeek);
            tariff.add("HotelMealRate_Weekend", mealWeekend);
        }
        if ("1".equals(Request.text(p, "Occupancy", "0"))) {
            JsonArray capacity = new JsonArray();
            for (JsonElement e : hotelSetting(id, "capacity").getAsJsonArray()) {
                JsonObject c = new JsonObject();
                c.addProperty("RoomName", e.getAsJsonArray().get(0).getAsString());
                c.addProperty("RoomCapacity", e.getAsJsonArray().get(1).getAsString());
                c.addProperty("ChildCapacity", e.getAsJsonArray().get(2).getAsString());
                c.addProperty("ExtraBed", e.getAsJsonArray().get(3).getAsString());
                capacity.add(c);
            }
            tariff.add("RoomCapacity", capacity);
        }
        if ("1".equals(Request.text(p, "Offers", "0"))) {
            JsonArray discounts = new JsonArray();
            for (JsonElement e : hotelSetting(id, "discounts").getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("Region", Request.text(p, "Region", "All Markets"));
                d.addProperty("RoomTypeName", rooms.get(0).getAsJsonArray().get(0).getAsString());
                discounts.add(d);
            }
            tariff.add("HotelDiscountPolicy", discounts);
        }
        if ("1".equals(Request.text(p, "Cancelpolicy", "0"))) {
            JsonArray rules = hotelSetting(id, "cancellation").getAsJsonArray();
            tariff.add("CancellationSlabe", slabs);
            JsonArray rates = new JsonArray();
            JsonArray policies = new JsonArray();
            for (JsonElement e : rooms) {
                String roomName = e.getAsJsonArray().get(0).getAsString();
                JsonObject rate = new JsonObject();
                rate.addProperty("RoomTypeName", roomName);
                int n = 0;
                for (LocalDate[] period : periods) {
                    rate.addProperty("PolicyText" + (++n), surcharge.contains(period[0].getMonthValue())
                            ? "Non-refundable" : cancellationText(rules));
                }
                rates.add(rate);
                for (JsonElement rule : rules) {
                    JsonObject rl = rule.getAsJsonObject();
                    JsonObject policy = new JsonObject();
                    policy.addProperty("RaynaRoomTypeName", roomName);
                    policy.addProperty("FromDate", from.format(DAY));
                    policy.addProperty("ToDate", to.format(DAY));
                    policy.addProperty("CancellationFromDuration", rl.get("from").getAsInt());
                    policy.addProperty("CancellationToDuration", rl.get("to").getAsInt());
                    policy.addProperty("CancellationNights", rl.get("nights").getAsInt());
                    policy.addProperty("CancellationPercentage", rl.get("percent").getAsInt());
                    policy.addProperty("NoShowNights", 0);
                    policy.addProperty("NoShowPercentage", 100);
                    policies.add(policy);
                }
            }
            tariff.add("CancellationRate", rates);
            tariff.add("HotelCancellationPolicy", policies);
        }
        if ("1".equals(Request.text(p, "Stopsales", "0"))) {
            tariff.add("HotelStopSales", stopSales);
        }
        if ("1".equals(Request.text(p, "Hoteldesc", "0"))) {
            tariff.add("HotelCommonPolicy", hotelSetting(id, "commonPolicies"));
        }
        out.add("TariffList", tariff);
        return out;
    }

    private static boolean stoppedSale(JsonArray stopSales, String room, LocalDate[] period) {
        for (JsonElement e : stopSales) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("RoomType").getAsString().equals(room) && !day(s.get("FromDate").getAsString()).isAfter(period[1])
                    && !day(s.get("ToDate").getAsString()).isBefore(period[0])) {
                return true;
            }
        }
        return false;
    }

    private static String cancellationText(JsonArray rules) {
        StringBuilder text = new StringBuilder();
        for (JsonElement e : rules) {
            JsonObject rl = e.getAsJsonObject();
            text.append(text.length() > 0 ? "; " : "").append(rl.get("from").getAsInt()).append("-").append(rl.get("to").getAsInt())
                    .append(" days: ").append(rl.get("percent").getAsInt() == 0 ? "free" : rl.get("percent").getAsInt() + "%");
        }
        return text.toString();
    }

    // ---- outside GETs ---------------------------------------------------------------------------

    /** GET .../GetCityCountryWise?countryid=N: the cities of a country (core.json ids). */
    private static JsonArray cities(Request r) {
        JsonArray out = new JsonArray();
        JsonElement list = Data.object(DATA, "cities").get(r.param("countryid", "").trim());
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject c = new JsonObject();
                c.addProperty("CityName", e.getAsJsonArray().get(1).getAsString());
                c.addProperty("Cityid", e.getAsJsonArray().get(0).getAsInt());
                out.add(c);
            }
        }
        return out;
    }

    /** The IP-echo service: the caller's address. */
    private static JsonObject ipEcho(Request r) {
        JsonObject out = new JsonObject();
        // Only the ip field is returned, taken from the caller's remote address. The public
        // ifconfig.co service's JSON reply also carries further fields, such as the country and
        // other details of the address.
        out.addProperty("ip", r.remote);
        return out;
    }

    // ---- lookups and helpers --------------------------------------------------------------------

    private static String agentName(String agentId) {
        JsonObject a = agent(agentId);
        return a == null ? "" : a.get("AgentCode").getAsString() + " - " + a.get("AgentName").getAsString();
    }

    private static String countryName(String countryId) {
        for (JsonElement e : Data.array("core", "countries")) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(countryId)) {
                return e.getAsJsonObject().get("GroupValue").getAsString();
            }
        }
        return "";
    }

    private static String cityName(String countryId, String cityId) {
        JsonElement list = Data.object(DATA, "cities").get(countryId);
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.getAsJsonArray().get(0).getAsString().equals(cityId)) {
                    return e.getAsJsonArray().get(1).getAsString();
                }
            }
        }
        return "";
    }

    /** A currency of core.json by its CurrencyCode (the profile's preferred currency) or CurrencyId. */
    private static JsonObject currency(String code) {
        for (JsonElement e : Data.array("core", "currencies")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("CurrencyCode").getAsString().equals(code) || c.get("CurrencyId").getAsString().equals(code)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject hotel(String raynaId) {
        for (JsonElement e : Data.array("hotels", "hotels")) {
            if (e.getAsJsonObject().get("RaynaId").getAsString().equals(raynaId.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String hotelCity(String cityId) {
        for (JsonElement e : Data.array("hotels", "cities")) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(cityId)) {
                return e.getAsJsonObject().get("Name").getAsString();
            }
        }
        return "";
    }

    private static JsonObject tour(String id) {
        for (JsonElement e : Data.array("tours", "tours")) {
            if (e.getAsJsonObject().get("CityTourID").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject combo(String id) {
        for (JsonElement e : Data.array("tours", "combos")) {
            if (e.getAsJsonObject().get("ComboId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Calendar months from..to, each cut to the range: [[first, last], ...]. */
    private static List<LocalDate[]> months(LocalDate from, LocalDate to) {
        List<LocalDate[]> out = new ArrayList<>();
        LocalDate start = from;
        while (!start.isAfter(to)) {
            LocalDate end = start.withDayOfMonth(start.lengthOfMonth());
            if (end.isAfter(to)) {
                end = to;
            }
            out.add(new LocalDate[] {start, end});
            start = end.plusDays(1);
        }
        return out;
    }

    private static LocalDate day(String ddMmmYyyy) {
        return LocalDate.parse(ddMmmYyyy, DAY);
    }

    private static LocalDate slash(String ddMmYyyy) {
        try {
            return ddMmYyyy == null || ddMmYyyy.trim().isEmpty() ? null : LocalDate.parse(ddMmYyyy.trim(), SLASH);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Whether a dd-MMM-yyyy date lies in [from, to]; an empty or unreadable bound is open. */
    private static boolean within(String date, String from, String to) {
        if (date == null || date.isEmpty()) {
            return from.isEmpty() && to.isEmpty();
        }
        LocalDate d = day(date);
        try {
            if (!from.trim().isEmpty() && d.isBefore(day(from.trim()))) {
                return false;
            }
            return to.trim().isEmpty() || !d.isAfter(day(to.trim()));
        } catch (DateTimeParseException e) {
            return true;
        }
    }

    private static int intOf(String text, int fallback) {
        try {
            return (int) Double.parseDouble(text.replace("%", "").trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }
}
