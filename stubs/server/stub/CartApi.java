// Stand-in for the app's API (see StandIn): the cart area's calls — the cart (add, edit, list, delete,
// offers, rate re-check, cancellation policies), checkout (credit limit, terms, card payment, booking) and
// the bookings (list, vouchers, documents and their files, e-mails, cancellation) — computed from the carts
// and bookings in Store, stubs/data/cart.json, and the tour and visa prices of stubs/data/tours.json and
// stubs/data/visa.json.
//
// Calls (POSTed as {apiname, token, payload}; all to urlCommonAPIWeb unless said otherwise):
//   SaveShoppingCartv1 / UpdateUserShoppingCartItemv1   {lstShoppingCart: [line]} -> {Status 0, Message, UserCartIds}
//       A "City Tour" or "Visa" line adds a cart item (UserCartId "0"), replaces one (UpdateFinal "0" with its
//       UserCartId) or, from the checkout's rate dialog (UpdateFinal "1"), takes the accepted ServiceTotal.
//   GetShoppingCartList      {GuestUserId}          -> {AllServiceType: [row], RoomType: [room], CartIndexItem, CartIndexControl}
//   UpdateOfferCartStatus    {CartId}               -> {Status 0, Message, CartId, Items}: drops the offers applied to the cart
//   getofferstatus           {CartId, OfferCode, IsCardApply} -> {IsCardOffer, CardNoList, Message, TourList}
//   DeleteShoppingCartItem   {GuestUserId, UserCartId | ComboId | PackageId} -> {Status, Message, Items}
//   getcancellationpolicy    {UserCartId, IsCombo}  -> {AllServiceType: [rule]} (tours, combos, visas)
//   GetCancellationPolicyForHotelBedsAndTrvaco(New) / getcancellationpolicyxml {UserCartId | HotelSearch[0].UserCartId}
//       -> {HotelService: [{HotelCancellst: [rule]}]} for a cart hotel; without a cart item, HotelsApi's answer
//          (hotel screens, package hotels)
//   GetItemLatestRatesXMLV1  {ItemList}             -> {TourComboCart, VisaCart, HotelCart}: today's rates of the items
//   updateusershoppingcarthotelitem (urlHotelWebAPI) {lstShoppingCart} -> {Status, Message}: new hotel totals
//   GetCreditLimit (https://xmlapi.tours.example/...) {AgentId} -> [{CreditLimit: [{CreditLimit, UsedLimit, AvailableLimit}]}]
//   gettermsandcondition     {}                     -> [{Id, TermsAndConditionTittle, TermsAndConditionDescription}]
//   ForPaymentGateway        {CardNo, NameOnCard, ExpiryMonth, ExpiryYear, CvcNo, Amount, Currency, EmailId}
//       -> {Status, PayId, Message}. Card payment is a billing service: this stand-in answers declined
//       (Status 1) unless Store.cardPaymentsSucceed, which only code among the tests sets.
//   SaveShoppingCartBooking  {GuestUserId, AgentId, ShoppingTransNo (PayId), PaymentTypeName, PrimaryMailId,
//                             PrimaryMobileNo, TotalAmount, LocalCurrency, LocalCurrencyFactor, lstPassenger}
//       -> {Status, ReferenceNo, BookingId, Message}: books the cart's items and empties the cart. A card booking
//       needs a PayId the payment call issued; a credit-limit booking needs the agent's available limit.
//   GuestUserBookingList     {GuestId}              -> [BookingListObject row], one per voucher
//   getbookingdetailscommon  {RefNo}                -> [voucher] (SetterVoucher shape)
//   GetPdfLink_v1 / GetVoucherPdfLink / GetZipLink / getpdfitinerary / getproformapdflink
//       -> {Status 0, PdfLink: Base64 of the file's URL, Message}; the files are served (GET) until the matching
//          DeleteDownloadedVoucher / DeleteZipLink / deletedownloadeditinerary. GetVoucherPdfLink with
//          IsDownloadVoucher "0" and getproformapdflink with "1" e-mail the document to ToMailId instead (MAILS).
//   UpdateDownloadTicket     {BookingId, ReferenceNo} -> marks the ticket downloaded
//   TourCancelConfirmv1 (urlTourDetailMB) {ReferenceNo, BookingId, cancellationReason} -> {Status 0 | 1, Message}
//   SaveHotelCancellationxml (urlHotelWebAPI) {ReferenceNo, BookingId, CancelReson} -> {Status 0 | 1, Message}
//
// Cart items (Store.cart(userId)): JsonObjects with "ServiceType" ("City Tour", "Visa" or "Hotel"), "CartItemId"
// (= UserCartId) and the keys of GetShoppingCartList's AllServiceType row: the items this class saves hold them,
// and items other areas save are rendered the same way (keys they lack get defaults). Keys read from any item:
//   UserCartId/CartItemId, ServiceType, ServiceId, ServiceName, ServiceTotal, CheckInDate / CheckOutDate
//   (yyyy-MM-dd'T'HH:mm:ss), NoOfAdults, NoOfChild, NoofNights, ComboId, ComboName, LogicalFlag (1 for the first
//   row of an item), PackageId, PackageName, PackageRoomNo, Provider, Nationality, JsonDataForHotel, ...;
//   a hotel's rooms as "RoomType": [{RoomNumber, RoomType, RoomTypeId, MealId, MealPlanCode, Occupancy,
//   RNoOfAdults, RNoOfChild, ChildAge1, ChildAge2, AgentSellingPrice (the room's total), ...}].
// Tour prices: ToursApi.lineTotal of the item's tour, option (TourOptionId), transfer (TransferId or TransferType) and
// party, a combo's tours with the combo's Discount per cent off; the rate re-check gives them per head (TransferPax
// "1", before the combo's discount, which the app applies). Visa prices: VisaApi.finalRate per visa.
// Bookings (Store.BOOKINGS, by reference): {ReferenceNo, GuestUserId, AgentId, Email, PayId, PaymentTypeName,
// Vouchers: [voucher]}; bookings other areas make may carry "BookingListRows" (BookingListObject shape) instead.
// cart.json: "cardOffers", "creditLimits", "terms", "cancellation" rules and "bookings" present from the start.
package stub;

import static stub.StandIn.round2;
import static stub.StandIn.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class CartApi {
    private static final String DATA = "cart";
    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String POLICY_DATE = "MM/dd/yyyy hh:mm:ss a";

    /** E-mails the stand-in "sent": {To, Subject, ReferenceNo, Document}. */
    public static final List<JsonObject> MAILS = Collections.synchronizedList(new ArrayList<>());
    /** Card payments received: {PayId (empty when declined), Amount, Card (last four digits), Status}. */
    public static final List<JsonObject> PAYMENTS = Collections.synchronizedList(new ArrayList<>());
    /** Issued document files by name (the last segment of their URL). */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    /** Pay ids of paid card payments not yet used by a booking. */
    private static final Map<String, Double> PAID = new ConcurrentHashMap<>();

    private static StandIn server;
    /** HotelsApi's answer for a hotel not in a cart (hotel screens, package hotels). */
    private static StandIn.Handler hotelScreensPolicy;

    private CartApi() {
    }

    /** Forgets what was received (tests call it between cases, with Store.reset). */
    public static void reset() {
        MAILS.clear();
        PAYMENTS.clear();
        FILES.clear();
        PAID.clear();
    }

    static void register(StandIn s) {
        server = s;
        hotelScreensPolicy = s.handler("GetCancellationPolicyForHotelBedsAndTrvaco");
        s.on("SaveShoppingCartv1", CartApi::saveLines);
        s.on("UpdateUserShoppingCartItemv1", CartApi::saveLines);
        s.on("GetShoppingCartList", CartApi::cartList);
        s.on("UpdateOfferCartStatus", CartApi::updateOfferStatus);
        s.on("getofferstatus", CartApi::offerStatus);
        s.on("DeleteShoppingCartItem", CartApi::deleteItem);
        s.on("getcancellationpolicy", CartApi::itemPolicy);
        s.on("GetCancellationPolicyForHotelBedsAndTrvaco", CartApi::hotelPolicy);
        s.on("GetCancellationPolicyForHotelBedsAndTrvacoNew", CartApi::hotelPolicy);
        s.on("getcancellationpolicyxml", CartApi::hotelPolicy);
        s.on("GetItemLatestRatesXMLV1", CartApi::latestRates);
        s.on("updateusershoppingcarthotelitem", CartApi::updateHotelItems);
        s.on("GetCreditLimit", r -> creditLimit(Request.text(r.payload(), "AgentId", "")));
        s.on("gettermsandcondition", r -> Data.array(DATA, "terms"));
        s.on("ForPaymentGateway", CartApi::cardPayment);
        s.on("SaveShoppingCartBooking", CartApi::book);
        s.on("GuestUserBookingList", CartApi::bookingList);
        s.on("getbookingdetailscommon", CartApi::bookingDetails);
        s.on("GetPdfLink_v1", CartApi::ticketLink);
        s.on("UpdateDownloadTicket", CartApi::ticketDownloaded);
        s.on("GetVoucherPdfLink", CartApi::voucherLink);
        s.on("GetZipLink", CartApi::zipLink);
        s.on("getpdfitinerary", CartApi::itineraryLink);
        s.on("getproformapdflink", CartApi::proformaLink);
        s.on("DeleteDownloadedVoucher", CartApi::deleteFile);
        s.on("DeleteZipLink", CartApi::deleteFile);
        s.on("deletedownloadeditinerary", CartApi::deleteFile);
        s.on("TourCancelConfirmv1", CartApi::cancelTour);
        s.on("SaveHotelCancellationxml", CartApi::cancelHotel);
    }

    // ---- small helpers -------------------------------------------------------------------------

    private static String text(JsonObject o, String key, String fallback) {
        String v = Request.text(o, key, null);
        return v == null || v.isEmpty() ? fallback : v;
    }

    private static double number(JsonObject o, String key, double fallback) {
        try {
            return Double.parseDouble(text(o, key, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int integer(JsonObject o, String key, int fallback) {
        return (int) Math.round(number(o, key, fallback));
    }

    /** The user a payload speaks for: GuestUserId, GuestId, CartId or UserId. */
    private static String user(JsonObject p) {
        for (String key : new String[] {"GuestUserId", "GuestId", "CartId", "UserId"}) {
            String v = text(p, key, null);
            if (v != null && !v.equals("0")) {
                return v;
            }
        }
        return "0";
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /** A date the app sent ("yyyy/MM/dd/HH/mm", "MM-dd-yyyy", "yyyy-MM-dd...") as yyyy-MM-dd'T'HH:mm:ss. */
    private static String iso(String date) {
        if (date == null || date.isEmpty()) {
            return format(ISO, new Date());
        }
        for (String pattern : new String[] {ISO, "yyyy/MM/dd/HH/mm", "yyyy-MM-dd", "MM-dd-yyyy", "yyyy/MM/dd", "dd-MMM-yyyy"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
                f.setLenient(false);
                return format(ISO, f.parse(date));
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return date;
    }

    private static Date parseIso(String date) {
        try {
            return new SimpleDateFormat(ISO, Locale.ENGLISH).parse(iso(date));
        } catch (ParseException e) {
            return new Date();
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = Request.field(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Every cart item of every user. */
    private static List<JsonObject> allItems() {
        List<JsonObject> all = new ArrayList<>();
        for (List<JsonObject> cart : Store.CARTS.values()) {
            synchronized (cart) {
                all.addAll(cart);
            }
        }
        return all;
    }

    private static String itemId(JsonObject item) {
        return text(item, "CartItemId", text(item, "UserCartId", "0"));
    }

    private static JsonObject findItem(String userCartId) {
        for (JsonObject item : allItems()) {
            if (itemId(item).equals(userCartId)) {
                return item;
            }
        }
        return null;
    }

    // ---- catalogue prices ----------------------------------------------------------------------

    private static JsonObject byId(JsonArray list, String key, String id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject tour(String cityTourId) {
        return byId(Data.array("tours", "tours"), "CityTourID", cityTourId);
    }

    static JsonObject combo(String comboId) {
        return byId(Data.array("tours", "combos"), "ComboId", comboId);
    }

    private static JsonObject tourOption(JsonObject tour, String optionId) {
        JsonObject option = tour == null ? null : byId(tour.getAsJsonArray("options"), "TourTimeOptionId", optionId);
        if (option == null && tour != null && tour.getAsJsonArray("options").size() > 0) {
            option = tour.getAsJsonArray("options").get(0).getAsJsonObject();
        }
        return option;
    }

    /** The option's rate for a transfer (by TransferId, else by name) and a party size. */
    private static JsonObject rate(JsonObject option, String transfer, int pax) {
        JsonObject found = null;
        for (JsonElement e : option.getAsJsonArray("rates")) {
            JsonObject r = e.getAsJsonObject();
            boolean same = text(r, "TransferId", "").equals(transfer) || text(r, "TransferName", "").equalsIgnoreCase(transfer);
            if (!same) {
                continue;
            }
            if (!"2".equals(text(r, "TransferPax", "0")) || (pax >= integer(r, "FromPax", 0) && pax <= integer(r, "ToPax", Integer.MAX_VALUE))) {
                return r;
            }
            found = r;
        }
        if (found == null && option.getAsJsonArray("rates").size() > 0) {
            found = option.getAsJsonArray("rates").get(0).getAsJsonObject();
        }
        return found;
    }

    /**
     * Today's {adult unit, child unit, combo discount %} of a tour cart item, priced by ToursApi.lineTotal (the
     * tours' own pricing); the units are before the combo's discount, as the app's rate re-check applies it.
     * Null when tours.json does not price the item's option and transfer.
     */
    private static double[] tourRates(JsonObject item) {
        String tourId = text(item, "ServiceId", "");
        String optionId = text(item, "TourOptionId", "");
        String transfer = text(item, "TransferId", text(item, "TransferType", ""));
        int adults = integer(item, "NoOfAdults", 1);
        int children = integer(item, "NoOfChild", 0);
        JsonObject combo = combo(text(item, "ComboId", "0"));
        double discount = combo == null ? 0 : number(combo, "Discount", 0);
        double undo = (100 - discount) / 100;
        Double total = ToursApi.lineTotal(tourId, optionId, transfer, adults, children, discount);
        if (total == null) {
            return null;
        }
        if (children == 0 || adults == 0) {
            return adults > 0 ? new double[] {total / undo / adults, 0, discount} : new double[] {0, total / undo / children, discount};
        }
        // A private transfer's share per head depends on the party's size: price the party as adults for the adult unit.
        double adult = ToursApi.lineTotal(tourId, optionId, transfer, adults + children, 0, discount) / undo / (adults + children);
        return new double[] {adult, (total / undo - adult * adults) / children, discount};
    }

    private static double tourTotal(JsonObject item, double[] rates) {
        double total = integer(item, "NoOfAdults", 1) * rates[0] + integer(item, "NoOfChild", 0) * rates[1];
        return round2(total * (100 - rates[2]) / 100);
    }

    private static String processingName(String processingTypeId) {
        JsonObject type = byId(Data.array("visa", "processingTypes"), "ProcessingTypeId", processingTypeId);
        return type == null ? "Normal" : type.get("ProcessingType").getAsString();
    }

    // ---- SaveShoppingCartv1 / UpdateUserShoppingCartItemv1 ----------------------------------------

    private static Object saveLines(Request r) {
        JsonObject p = r.payload();
        JsonArray lines = array(p, "lstShoppingCart");
        if (lines.size() == 0) {
            return status(1, "No item was sent");
        }
        JsonArray ids = new JsonArray();
        boolean firstOfCombo = true;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            if ("1".equals(text(line, "UpdateFinal", ""))) {
                JsonObject item = findItem(text(line, "UserCartId", "0"));
                if (item != null) {
                    acceptRate(item, line);
                    ids.add(itemId(item));
                }
                continue;
            }
            String user = text(line, "GuestUserId", user(p));
            JsonObject saved = saveLine(user, text(line, "AgentId", text(p, "AgentId", "")), line, p, firstOfCombo);
            if (saved == null) {
                return status(1, "This item is not available");
            }
            firstOfCombo = false;
            ids.add(itemId(saved));
        }
        JsonObject out = status(0, lines.size() > 1 ? "Items saved in your cart" : "Item saved in your cart");
        out.add("UserCartIds", ids);
        return out;
    }

    /** The totals the user accepted in the checkout's rate dialog. */
    private static void acceptRate(JsonObject item, JsonObject line) {
        item.addProperty("ServiceTotal", number(line, "ServiceTotal", number(item, "ServiceTotal", 0)));
        if ("Visa".equalsIgnoreCase(text(item, "ServiceType", ""))) {
            item.addProperty("AdultRate", number(line, "AdultRate", number(item, "AdultRate", 0)));
        }
        item.remove("OfferCode");
        item.addProperty("Discount", 0);
    }

    /**
     * Saves one tour or visa line for a user: a new item, or the edit of the item its UserCartId names.
     * Returns the item, or null when the catalogue does not hold what the line names.
     */
    public static JsonObject saveLine(String user, String agentId, JsonObject line, JsonObject payload, boolean firstOfCombo) {
        String type = text(line, "ServiceType", "City Tour");
        JsonObject item = "Visa".equalsIgnoreCase(type) ? visaItem(line) : tourItem(line, payload);
        if (item == null) {
            return null;
        }
        item.addProperty("GuestUserId", user);
        item.addProperty("AgentId", agentId);
        JsonObject old = findItem(text(line, "UserCartId", "0"));
        List<JsonObject> cart = Store.cart(user);
        if (old != null) {
            // An edit names its line by UserCartId alone: the line stays in its package.
            for (String keep : new String[] {"CartItemId", "UserCartId", "LogicalFlag", "PackageCartId", "PackageId", "PackageName"}) {
                if (old.has(keep)) {
                    item.add(keep, old.get(keep));
                }
            }
            synchronized (cart) {
                cart.remove(old);
                cart.add(item);
            }
            return item;
        }
        int id = Store.nextId();
        item.addProperty("CartItemId", id);
        item.addProperty("UserCartId", id);
        item.addProperty("LogicalFlag", !"0".equals(text(item, "ComboId", "0")) && !firstOfCombo ? 2 : 1);
        cart.add(item);
        return item;
    }

    private static JsonObject tourItem(JsonObject line, JsonObject payload) {
        JsonObject tour = tour(text(line, "ServiceId", ""));
        if (tour == null && text(line, "ServiceTotal", null) == null) {
            return null;
        }
        JsonObject item = new JsonObject();
        item.addProperty("ServiceType", "City Tour");
        item.addProperty("ServiceId", text(line, "ServiceId", ""));
        item.addProperty("ServiceName", tour != null ? tour.get("TourName").getAsString() : text(line, "ServiceName", ""));
        JsonObject option = tourOption(tour, text(line, "TourOptionId", ""));
        item.addProperty("TourOptionId", option != null ? option.get("TourTimeOptionId").getAsInt() : integer(line, "TourOptionId", 0));
        item.addProperty("TourOption", option != null ? option.get("TourOptionName").getAsString() : text(line, "ServiceName", ""));
        item.addProperty("Multipletimeslot", option != null && option.has("Multipletimeslot") && option.get("Multipletimeslot").getAsBoolean());
        // The line starts at the time the user chose (a slot's), else at its option's start.
        String startTime = text(line, "TourStartTime", option != null && option.has("StartTime") ? option.get("StartTime").getAsString() : "00:00:00");
        item.addProperty("StartTime", startTime);
        item.addProperty("TourStartTime", startTime);
        item.addProperty("XMLHotelId", text(line, "XMLHotelId", "0"));
        item.addProperty("TransferId", text(line, "TransferType", ""));
        int adults = integer(line, "NoOfAdults", 1);
        int children = integer(line, "NoOfChilds", 0);
        JsonObject rate = option == null ? null : rate(option, text(line, "TransferType", ""), adults + children);
        item.addProperty("ProductType", rate != null ? rate.get("TransferName").getAsString() : text(line, "TransferType", ""));
        item.addProperty("CheckInDate", iso(text(line, "TravelDate", null)));
        item.addProperty("NoOfAdults", adults);
        item.addProperty("NoOfChild", children);
        item.addProperty("Infant", text(line, "Infant", "0"));
        item.addProperty("CityId", integer(line, "CityId", tour != null && tour.has("CityId") ? tour.get("CityId").getAsInt() : 0));
        item.addProperty("CountryId", integer(line, "CountryId", 0));
        String comboId = text(line, "ComboId", "0");
        item.addProperty("ComboId", Integer.parseInt(comboId));
        JsonObject combo = combo(comboId);
        item.addProperty("ComboName", combo != null ? combo.get("ComboName").getAsString() : "");
        item.addProperty("PackageId", integer(line, "PackageId", integer(payload, "PackageId", 0)));
        item.addProperty("PackageName", text(line, "PackageName", text(payload, "PackageName", "")));
        item.addProperty("TourStatus", "Available");
        item.addProperty("TourDuration", text(line, "TourDuration", tour != null && tour.has("Duration") ? tour.get("Duration").getAsString() : ""));
        item.addProperty("PickUpPoint", text(line, "PickUp", ""));
        item.addProperty("Provider", text(line, "Provider", "oth"));
        item.addProperty("ImagePath", tour != null && tour.has("MainImage") ? tour.get("MainImage").getAsString() : "");
        item.addProperty("BookingStatus", "1");
        double[] rates = tourRates(item);
        double computed = rates != null ? tourTotal(item, rates) : number(line, "ServiceTotal", 0);
        // The app sends the total it priced (with the agent's markup); the catalogue price is the base.
        double total = number(line, "ServiceTotal", computed);
        item.addProperty("ServiceTotal", total);
        item.addProperty("BaseServiceTotal", computed);
        item.addProperty("AdultRate", rates != null ? rates[0] : number(line, "AdultRate", 0));
        item.addProperty("ChildRate", rates != null ? rates[1] : number(line, "ChildRate", 0));
        item.addProperty("AgentBuyingPrice", computed);
        item.addProperty("Discount", 0);
        return item;
    }

    private static JsonObject visaItem(JsonObject line) {
        String optionId = text(line, "VisaOptionId", "");
        String processing = text(line, "ExpressVisa", "1");
        JsonObject option = VisaApi.option(optionId);
        Double rate = VisaApi.finalRate(optionId, processing);
        if (option == null || rate == null) {
            return null;
        }
        int count = integer(line, "NumbersOfVisa", integer(line, "NoOfAdults", 1));
        JsonObject item = new JsonObject();
        item.addProperty("ServiceType", "Visa");
        item.addProperty("ServiceId", option.get("VisaId").getAsString());
        item.addProperty("ServiceName", option.get("VisaName").getAsString());
        item.addProperty("VisaOptionId", option.get("VisaOptionId").getAsInt());
        item.addProperty("TourOption", option.get("VisaOptionName").getAsString());
        item.addProperty("ProductType", processingName(processing));
        item.addProperty("ExpressVisa", processing);
        JsonObject times = option.getAsJsonObject("2".equals(processing) ? "express" : "normal");
        item.addProperty("TourDuration", times != null && times.has("ProcessTime") ? times.get("ProcessTime").getAsString() : "");
        item.addProperty("NoOfAdults", count);
        item.addProperty("NoOfChild", 0);
        item.addProperty("CheckInDate", iso(text(line, "TravelDate", null)));
        item.addProperty("CountryId", option.get("CountryId").getAsInt());
        item.addProperty("LivingId", text(line, "LivingId", ""));
        item.addProperty("Nationality", text(line, "Nationality", ""));
        item.addProperty("VisaReqFor", text(line, "VisaReqFor", ""));
        item.addProperty("ImagePath", text(line, "ImagePath", ""));
        item.addProperty("ComboId", 0);
        item.addProperty("PackageId", 0);
        item.addProperty("AdultRate", rate);
        item.addProperty("ServiceTotal", round2(rate * count));
        item.addProperty("BaseServiceTotal", round2(rate * count));
        item.addProperty("Discount", 0);
        item.addProperty("BookingStatus", "1");
        return item;
    }

    // ---- GetShoppingCartList -------------------------------------------------------------------

    private static final String[] STRING_KEYS = {"ServiceId", "ServiceName", "ComboName", "PackageName", "PackageRoomNo", "TourOption",
        "ProductType", "TourStatus", "StartTime", "TourStartTime", "CheckInDate", "CheckOutDate", "StrCheckInDate", "StrCheckOutDate",
        "XMLHotelId", "XMLCityId", "LivingId", "JsonDataForHotel", "ExpressVisa", "BookingStatus", "VisaReqFor", "Nationality", "EntryDate",
        "HotelCity", "ImagePath", "TourLanguage", "Provider", "PickUpPoint", "DeviceId", "Infant", "TourDuration", "MappingId"};
    private static final String[] NUMBER_KEYS = {"ComboId", "PackageId", "CountryId", "VisaOptionId", "CityId", "NoOfAdults", "NoOfChild",
        "NoofNights", "Percentage", "ServiceTotal", "Discount", "AdultRate", "ChildRate", "A", "C", "BaseServiceTotal", "BaseAdultRate",
        "BaseChildRate", "SubTotal", "Total", "AgentBuyingPrice", "TourOptionId"};

    /** One item as GetShoppingCartList's AllServiceType row. */
    static JsonObject row(JsonObject item) {
        JsonObject row = new JsonObject();
        String id = itemId(item);
        row.addProperty("UserCartId", Integer.parseInt(id));
        String type = text(item, "ServiceType", "City Tour");
        row.addProperty("ServiceType", type.equalsIgnoreCase("Tour") || type.equalsIgnoreCase("City Tours") ? "City Tour" : type);
        row.addProperty("LogicalFlag", integer(item, "LogicalFlag", 1));
        row.addProperty("GuestUserId", integer(item, "GuestUserId", 0));
        row.addProperty("GuestUser", true);
        row.addProperty("Multipletimeslot", "true".equalsIgnoreCase(text(item, "Multipletimeslot", "false")));
        for (String key : STRING_KEYS) {
            row.addProperty(key, text(item, key, defaultText(key, type)));
        }
        // hotels HotelsApi saved: dates as MM-dd-yyyy, the supplier as SupplierName
        row.addProperty("CheckInDate", iso(row.get("CheckInDate").getAsString()));
        row.addProperty("CheckOutDate", iso(row.get("CheckOutDate").getAsString()));
        row.addProperty("Provider", text(item, "Provider", text(item, "SupplierName", "oth")));
        for (String key : NUMBER_KEYS) {
            row.addProperty(key, number(item, key, key.equals("NoOfAdults") ? 1 : 0));
        }
        if (!row.has("BaseServiceTotal") || row.get("BaseServiceTotal").getAsDouble() == 0) {
            row.addProperty("BaseServiceTotal", row.get("ServiceTotal").getAsDouble());
        }
        row.add("CartIndexItemList", new JsonArray());
        return row;
    }

    private static String defaultText(String key, String type) {
        switch (key) {
            case "TourStatus":
                return "Available";
            case "StartTime":
            case "TourStartTime":
                return "00:00:00";
            case "CheckInDate":
            case "CheckOutDate":
                return format(ISO, new Date());
            case "BookingStatus":
                return "1";
            case "Provider":
                return "Hotel".equalsIgnoreCase(type) ? "oth" : "oth";
            case "XMLHotelId":
            case "Infant":
            case "PackageRoomNo":
                return "0";
            default:
                return "";
        }
    }

    /** A hotel item's rooms as GetShoppingCartList's RoomType rows. */
    private static JsonArray rooms(JsonObject item) {
        JsonArray out = new JsonArray();
        JsonArray rooms = array(item, "RoomType");
        if (rooms.size() == 0) {
            // a hotel HotelsApi saved: the rooms it priced
            rooms = array(item, "ComputedRooms");
        }
        int id = Integer.parseInt(itemId(item));
        double total = number(item, "ServiceTotal", 0);
        int n = 0;
        for (JsonElement e : rooms) {
            n++;
            JsonObject room = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("UserCartId", id);
            r.addProperty("UserCartDetailId", text(room, "UserCartDetailId", id + "" + n));
            r.addProperty("RoomNumber", integer(room, "RoomNumber", integer(room, "RoomNo", n)));
            for (String key : new String[] {"RoomTypeId", "MealId", "Occupancy", "ContractID", "EachoToken"}) {
                r.addProperty(key, text(room, key, ""));
            }
            r.addProperty("RoomType", text(room, "RoomType", text(room, "RoomTypeName", "")));
            r.addProperty("MealPlanCode", text(room, "MealPlanCode", text(room, "MealId", "")));
            r.addProperty("RNoOfAdults", integer(room, "RNoOfAdults", integer(room, "NoofAdults", 1)));
            r.addProperty("RNoOfChild", integer(room, "RNoOfChild", integer(room, "NoofChild", 0)));
            r.addProperty("ChildAge1", integer(room, "ChildAge1", integer(room, "Child1Age", 0)));
            r.addProperty("ChildAge2", integer(room, "ChildAge2", integer(room, "Child2Age", 0)));
            double price = number(room, "AgentSellingPrice", number(room, "Price", round2(total / rooms.size())));
            r.addProperty("AgentSellingPrice", price);
            r.addProperty("RoomTypeRate", number(room, "RoomTypeRate", price));
            r.addProperty("CompanyBuyingPrice", text(room, "CompanyBuyingPrice", String.valueOf(price)));
            out.add(r);
        }
        return out;
    }

    private static Object cartList(Request r) {
        String user = user(r.payload());
        JsonArray rows = new JsonArray();
        JsonArray rooms = new JsonArray();
        List<JsonObject> cart = Store.cart(user);
        synchronized (cart) {
            for (JsonObject item : cart) {
                rows.add(row(item));
                if ("Hotel".equalsIgnoreCase(text(item, "ServiceType", ""))) {
                    rooms.addAll(rooms(item));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("AllServiceType", rows);
        out.add("RoomType", rooms);
        out.add("CartIndexItem", new JsonArray());
        out.add("CartIndexControl", new JsonArray());
        return out;
    }

    // ---- offers --------------------------------------------------------------------------------

    /** Drops the offers applied to the cart: each item is back at its price. */
    private static Object updateOfferStatus(Request r) {
        String user = user(r.payload());
        int cleared = 0;
        List<JsonObject> cart = Store.cart(user);
        synchronized (cart) {
            for (JsonObject item : cart) {
                if (item.has("OfferCode")) {
                    item.addProperty("ServiceTotal", number(item, "ServiceTotal", 0) + number(item, "Discount", 0));
                    item.addProperty("Discount", 0);
                    item.remove("OfferCode");
                    cleared++;
                }
            }
        }
        JsonObject out = status(0, cleared == 0 ? "Offer status is up to date" : cleared + " offer(s) removed from the cart");
        out.addProperty("CartId", user);
        out.addProperty("Items", cart.size());
        return out;
    }

    private static boolean valid(JsonObject coupon) {
        String today = format("yyyy-MM-dd", new Date());
        return text(coupon, "FromDate", "0000").compareTo(today) <= 0 && text(coupon, "ToDate", "9999").compareTo(today) >= 0;
    }

    private static Object offerStatus(Request r) {
        JsonObject p = r.payload();
        String user = user(p);
        String code = text(p, "OfferCode", "").trim();
        JsonObject out = new JsonObject();
        out.addProperty("IsCardOffer", 0);
        out.add("CardNoList", new JsonArray());
        out.add("TourList", null);
        JsonObject cardOffer = null;
        for (JsonElement e : Data.array(DATA, "cardOffers")) {
            if (e.getAsJsonObject().get("OfferCode").getAsString().equalsIgnoreCase(code)) {
                cardOffer = e.getAsJsonObject();
            }
        }
        List<JsonObject> coupons = new ArrayList<>();
        if (cardOffer != null) {
            out.addProperty("IsCardOffer", 1);
            for (JsonElement bin : cardOffer.getAsJsonArray("BinNumbers")) {
                JsonObject b = new JsonObject();
                b.add("BinNumber", bin);
                out.getAsJsonArray("CardNoList").add(b);
            }
            if (!"1".equals(text(p, "IsCardApply", "0"))) {
                out.addProperty("Message", "This offer is for selected cards: enter your card number");
                return out;
            }
            for (JsonElement t : cardOffer.getAsJsonArray("TourIds")) {
                JsonObject c = new JsonObject();
                c.add("TourId", t);
                c.add("BookingCode", cardOffer.get("OfferCode"));
                c.add("Per", cardOffer.get("Per"));
                coupons.add(c);
            }
        } else {
            for (JsonElement e : Data.array("tours", "coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("BookingCode").getAsString().equalsIgnoreCase(code)) {
                    if (!valid(c)) {
                        out.addProperty("Message", "The promo code " + code + " has expired");
                        return out;
                    }
                    coupons.add(c);
                }
            }
            if (coupons.isEmpty()) {
                out.addProperty("Message", "Invalid promo code " + code);
                return out;
            }
        }
        JsonArray applied = new JsonArray();
        List<JsonObject> cart = Store.cart(user);
        synchronized (cart) {
            for (JsonObject coupon : coupons) {
                String target = text(coupon, "TourId", "");
                for (JsonObject item : cart) {
                    boolean combo = !"0".equals(text(item, "ComboId", "0"));
                    boolean match = combo ? text(item, "ComboId", "").equals(target) : text(item, "ServiceId", "").equals(target);
                    if (!"City Tour".equalsIgnoreCase(text(item, "ServiceType", "")) || !match || item.has("OfferCode")) {
                        continue;
                    }
                    double price = number(item, "ServiceTotal", 0);
                    double discount = round2(price * number(coupon, "Per", 0) / 100);
                    item.addProperty("ServiceTotal", round2(price - discount));
                    item.addProperty("Discount", discount);
                    item.addProperty("OfferCode", code);
                    JsonObject t = new JsonObject();
                    t.addProperty("ComboId", integer(item, "ComboId", 0));
                    t.addProperty("ServiceId", combo ? text(item, "ComboId", "") : text(item, "ServiceId", ""));
                    t.addProperty("UserCartId", integer(item, "CartItemId", 0));
                    t.addProperty("ServiceTotal", round2(price - discount));
                    t.addProperty("DiscountPrice", discount);
                    applied.add(t);
                }
            }
        }
        if (applied.size() == 0) {
            out.addProperty("Message", "The promo code " + code + " does not apply to the items in your cart");
            return out;
        }
        out.addProperty("Message", "Promo code " + code + " applied");
        out.add("TourList", applied);
        return out;
    }

    // ---- DeleteShoppingCartItem ----------------------------------------------------------------

    private static Object deleteItem(Request r) {
        JsonObject p = r.payload();
        String user = user(p);
        String id = text(p, "UserCartId", text(p, "ShoppingCartId", "0"));
        String comboId = text(p, "ComboId", "0");
        String packageId = text(p, "PackageId", "0");
        int removed = 0;
        List<JsonObject> cart = Store.cart(user);
        synchronized (cart) {
            for (Iterator<JsonObject> it = cart.iterator(); it.hasNext(); ) {
                JsonObject item = it.next();
                boolean hit = !"0".equals(packageId) ? text(item, "PackageId", "0").equals(packageId)
                        : !"0".equals(id) ? itemId(item).equals(id)
                        : !"0".equals(comboId) && text(item, "ComboId", "0").equals(comboId);
                if (hit) {
                    it.remove();
                    removed++;
                }
            }
        }
        JsonObject out = removed > 0 ? status(0, "Item removed from your cart") : status(1, "The item is no longer in your cart");
        out.addProperty("Items", cart.size());
        return out;
    }

    // ---- cancellation policies -----------------------------------------------------------------

    /** The rules of a service kind in cart.json: [{HoursBefore, Percentage}], latest deadline first. */
    private static JsonArray rules(String kind) {
        return Data.object(DATA, "cancellation").getAsJsonArray(kind);
    }

    /**
     * The windows of a service dated travel: each rule charges its percentage of the price from its deadline
     * (HoursBefore the travel date) to the next deadline; before the first deadline it is free.
     * Returns [{from, to, percentage, amount}].
     */
    private static List<Object[]> windows(String kind, Date travel, Date booked, double price) {
        List<Object[]> out = new ArrayList<>();
        Date start = booked;
        JsonArray rules = rules(kind);
        for (int i = 0; i < rules.size(); i++) {
            JsonObject rule = rules.get(i).getAsJsonObject();
            Date deadline = new Date(travel.getTime() - (long) (number(rule, "HoursBefore", 0) * 3600_000L));
            if (i == 0 && deadline.after(start)) {
                out.add(new Object[] {start, deadline, 0.0, 0.0});
            }
            Date from = deadline.before(start) ? start : deadline;
            Date to = i + 1 < rules.size()
                    ? new Date(travel.getTime() - (long) (number(rules.get(i + 1).getAsJsonObject(), "HoursBefore", 0) * 3600_000L))
                    : travel;
            if (to.before(from)) {
                continue;
            }
            double percentage = number(rule, "Percentage", 100);
            out.add(new Object[] {from, to, percentage, round2(price * percentage / 100)});
        }
        return out;
    }

    private static Object itemPolicy(Request r) {
        JsonObject p = r.payload();
        String id = text(p, "UserCartId", "0");
        boolean isCombo = "true".equalsIgnoreCase(text(p, "IsCombo", "false"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : allItems()) {
            if (isCombo ? text(item, "ComboId", "0").equals(id) : itemId(item).equals(id)) {
                items.add(item);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject item : items) {
            boolean visa = "Visa".equalsIgnoreCase(text(item, "ServiceType", ""));
            for (Object[] w : windows(visa ? "visa" : "tour", parseIso(text(item, "CheckInDate", null)), new Date(), number(item, "ServiceTotal", 0))) {
                JsonObject rule = new JsonObject();
                rule.addProperty("UserCartId", Integer.parseInt(itemId(item)));
                rule.addProperty("IsCombo", isCombo ? 1 : 0);
                rule.addProperty("TourId", text(item, "ServiceId", ""));
                rule.addProperty("TourName", text(item, "TourOption", text(item, "ServiceName", "")));
                rule.addProperty("FromDate", format(ISO, (Date) w[0]));
                rule.addProperty("ToDate", format(ISO, (Date) w[1]));
                rule.addProperty("CancellationPercentage", (Double) w[2]);
                rule.addProperty("CancellationAmount", (Double) w[3]);
                rows.add(rule);
            }
        }
        JsonObject out = new JsonObject();
        out.add("AllServiceType", rows);
        out.add("HotelService", new JsonArray());
        return out;
    }

    /** The first object of a payload list, or an empty one. */
    private static JsonObject first(JsonObject p, String key) {
        JsonArray list = array(p, key);
        return list.size() > 0 && list.get(0).isJsonObject() ? list.get(0).getAsJsonObject() : new JsonObject();
    }

    private static Object hotelPolicy(Request r) throws Exception {
        JsonObject p = r.payload();
        JsonObject search = first(p, "HotelSearch");
        if (search.size() == 0) {
            search = first(p, "HotelSearchlst");
        }
        String id = text(p, "UserCartId", text(search, "UserCartId", "0"));
        JsonObject item = findItem(id);
        if (item == null) {
            // not a cart item: the hotel screens' answer
            return hotelScreensPolicy.handle(r);
        }
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement e : rooms(item)) {
            rooms.add(e.getAsJsonObject());
        }
        Date checkIn = parseIso(text(item, "CheckInDate", null));
        String supplier = text(item, "Provider", text(item, "SupplierName", "oth"));
        JsonArray list = new JsonArray();
        for (JsonObject room : rooms) {
            for (Object[] w : windows("hotel", checkIn, new Date(), number(room, "AgentSellingPrice", 0))) {
                JsonObject rule = new JsonObject();
                rule.addProperty("RoomNo", text(room, "RoomNumber", "1"));
                rule.addProperty("RoomTypeId", text(room, "RoomTypeId", ""));
                rule.addProperty("RoomTypeName", text(room, "RoomType", "Room"));
                rule.addProperty("MealId", text(room, "MealId", text(room, "MealPlanCode", "")));
                rule.addProperty("BoardTypeID", text(room, "MealPlanCode", ""));
                rule.addProperty("SupplierName", supplier);
                rule.addProperty("OwnsystemHotelId", text(item, "ServiceId", ""));
                rule.addProperty("FromDate", format(POLICY_DATE, (Date) w[0]));
                rule.addProperty("ToDate", format(POLICY_DATE, (Date) w[1]));
                rule.addProperty("AgentCancellationPrice", String.valueOf(w[3]));
                rule.addProperty("CompanyCancellationPrice", String.valueOf(w[3]));
                list.add(rule);
            }
        }
        JsonObject service = new JsonObject();
        service.add("HotelCancellst", list);
        JsonArray services = new JsonArray();
        services.add(service);
        JsonObject out = new JsonObject();
        out.add("AllServiceType", new JsonArray());
        out.add("HotelService", services);
        return out;
    }

    // ---- GetItemLatestRatesXMLV1 ---------------------------------------------------------------

    private static Object latestRates(Request r) {
        Map<String, JsonObject> combos = new LinkedHashMap<>();
        JsonArray visas = new JsonArray();
        JsonArray hotels = new JsonArray();
        for (JsonElement e : array(r.payload(), "ItemList")) {
            JsonObject asked = e.getAsJsonObject();
            JsonObject item = findItem(text(asked, "UserCartId", "0"));
            if (item == null) {
                continue;
            }
            String type = text(item, "ServiceType", "");
            if ("Visa".equalsIgnoreCase(type)) {
                Double rate = VisaApi.finalRate(text(item, "VisaOptionId", ""), text(item, "ExpressVisa", "1"));
                JsonObject v = new JsonObject();
                v.addProperty("UserCartId", itemId(item));
                v.addProperty("ServiceID", integer(item, "ServiceId", 0));
                v.addProperty("NoOfAdult", integer(item, "NoOfAdults", 1));
                v.addProperty("ServiceTotal", rate != null ? rate : number(item, "AdultRate", 0));
                v.addProperty("Discount", 0.0);
                visas.add(v);
            } else if ("Hotel".equalsIgnoreCase(type)) {
                hotels.addAll(hotelRates(item, text(asked, "UserCartDetailId", null)));
            } else {
                String comboId = text(item, "ComboId", "0");
                String key = "0".equals(comboId) ? "item_" + itemId(item) : "combo_" + comboId;
                JsonObject cart = combos.get(key);
                double[] rates = tourRates(item);
                if (rates == null) {
                    // Not in the catalogue: today's rate is what the item costs.
                    int pax = Math.max(1, integer(item, "NoOfAdults", 1) + integer(item, "NoOfChild", 0));
                    rates = new double[] {number(item, "BaseServiceTotal", number(item, "ServiceTotal", 0)) / pax,
                        number(item, "BaseServiceTotal", number(item, "ServiceTotal", 0)) / pax, 0};
                }
                if (cart == null) {
                    cart = new JsonObject();
                    cart.addProperty("NoOfAdult", integer(item, "NoOfAdults", 1));
                    cart.addProperty("NoOfChild", integer(item, "NoOfChild", 0));
                    cart.addProperty("ComboID", Integer.parseInt(comboId));
                    cart.addProperty("Discount", rates[2]);
                    cart.add("Tourdata", new JsonArray());
                    combos.put(key, cart);
                }
                cart.getAsJsonArray("Tourdata").add(tourdatum(item, rates));
            }
        }
        JsonObject out = new JsonObject();
        JsonArray tours = new JsonArray();
        combos.values().forEach(tours::add);
        out.add("TourComboCart", tours);
        out.add("VisaCart", visas);
        out.add("HotelCart", hotels);
        return out;
    }

    /** A tour item's rate, given per head (TransferPax "1") as the stand-in prices it. */
    private static JsonObject tourdatum(JsonObject item, double[] rates) {
        JsonObject d = new JsonObject();
        d.addProperty("UserCartId", itemId(item));
        d.addProperty("CityTourID", text(item, "ServiceId", ""));
        d.addProperty("ComboId", text(item, "ComboId", "0"));
        d.addProperty("TourId", text(item, "ServiceId", ""));
        d.addProperty("TourName", text(item, "ServiceName", ""));
        d.addProperty("TourOptionId", text(item, "TourOptionId", ""));
        d.addProperty("TourOptionName", text(item, "TourOption", ""));
        d.addProperty("TransferId", text(item, "TransferId", ""));
        d.addProperty("TransferName", text(item, "ProductType", ""));
        d.addProperty("TransferPax", "1");
        d.addProperty("AdultSellingPrice", String.valueOf(rates[0]));
        d.addProperty("ChildSellingPrice", String.valueOf(rates[1]));
        d.addProperty("AdultServicePrice", "0");
        d.addProperty("ChildServicePrice", "0");
        for (String zero : new String[] {"IsDiscount", "OptionDiscount", "OptionChildDiscount", "TransferDiscount", "TransferChildDiscount",
            "MinimumPrice", "MinimumPriceDiscount", "FromPax", "ToPax", "TransferMinPax"}) {
            d.addProperty(zero, "0");
        }
        d.addProperty("NoOfAdults", text(item, "NoOfAdults", "1"));
        d.addProperty("NoOfChilds", text(item, "NoOfChild", "0"));
        return d;
    }

    /** A hotel item's rooms as HotelCart entries (one per room, or the one UserCartDetailId names). */
    private static JsonArray hotelRates(JsonObject item, String detailId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rooms(item)) {
            JsonObject room = e.getAsJsonObject();
            if (detailId != null && !detailId.equals(room.get("UserCartDetailId").getAsString())) {
                continue;
            }
            JsonObject h = new JsonObject();
            h.addProperty("UserCartId", Integer.parseInt(itemId(item)));
            h.addProperty("UserCartDetailId", room.get("UserCartDetailId").getAsString().replaceAll("\\D", ""));
            h.add("NoofAdults", room.get("RNoOfAdults"));
            h.add("NoofChild", room.get("RNoOfChild"));
            h.add("Child1Age", room.get("ChildAge1"));
            h.add("Child2Age", room.get("ChildAge2"));
            JsonObject detail = new JsonObject();
            detail.addProperty("RoomNo", room.get("RoomNumber").getAsString());
            detail.add("RoomTypeName", room.get("RoomType"));
            detail.add("RoomTypeId", room.get("RoomTypeId"));
            detail.add("MealId", room.get("MealId"));
            detail.addProperty("SupplierName", text(item, "Provider", "oth"));
            String price = String.valueOf(room.get("AgentSellingPrice").getAsDouble());
            detail.addProperty("AgentBuyingPrice", price);
            detail.addProperty("AgentSellingPrice", price);
            detail.addProperty("SubAgentBuyingPice", "0");
            detail.addProperty("FinalSellingPrice", price);
            JsonArray details = new JsonArray();
            details.add(detail);
            h.add("RoomDetails", details);
            h.add("CancellationDetails", new JsonArray());
            h.add("HotelAllocations", new JsonArray());
            h.add("HotelRateBreakup", new JsonArray());
            out.add(h);
        }
        return out;
    }

    /** New hotel totals accepted in the checkout's rate dialog. */
    private static Object updateHotelItems(Request r) {
        int updated = 0;
        for (JsonElement e : array(r.payload(), "lstShoppingCart")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = findItem(text(line, "UserCartId", "0"));
            if (item != null) {
                item.addProperty("ServiceTotal", number(line, "ServiceTotal", number(item, "ServiceTotal", 0)));
                updated++;
            }
        }
        return status(updated > 0 ? 0 : 1, updated + " hotel item(s) updated");
    }

    // ---- credit limit, terms, payment ----------------------------------------------------------

    /** The agent's limit (cart.json creditLimits) less what its credit-limit bookings still owe. */
    static double availableLimit(String agentId) {
        JsonObject limits = Data.object(DATA, "creditLimits");
        double limit = limits.has(agentId) ? limits.get(agentId).getAsDouble() : 0;
        return round2(limit - usedLimit(agentId));
    }

    private static double usedLimit(String agentId) {
        double used = 0;
        for (JsonObject booking : bookings()) {
            if (agentId.equals(text(booking, "AgentId", "")) && "Credit Limit".equalsIgnoreCase(text(booking, "PaymentTypeName", ""))) {
                used += bookingTotal(booking);
            }
        }
        return used;
    }

    private static Object creditLimit(String agentId) {
        JsonObject limit = new JsonObject();
        JsonObject limits = Data.object(DATA, "creditLimits");
        limit.addProperty("AgentId", agentId);
        limit.addProperty("CreditLimit", String.valueOf(limits.has(agentId) ? limits.get(agentId).getAsDouble() : 0));
        limit.addProperty("UsedLimit", String.valueOf(round2(usedLimit(agentId))));
        limit.addProperty("AvailableLimit", String.valueOf(availableLimit(agentId)));
        JsonArray list = new JsonArray();
        list.add(limit);
        JsonObject wrap = new JsonObject();
        wrap.add("CreditLimit", list);
        JsonArray out = new JsonArray();
        out.add(wrap);
        return out;
    }

    private static Object cardPayment(Request r) {
        JsonObject p = r.payload();
        String card = text(p, "CardNo", "").replaceAll("\\s", "");
        double amount = number(p, "Amount", number(p, "TotalAmount", 0));
        JsonObject record = new JsonObject();
        record.addProperty("Card", card.length() > 4 ? card.substring(card.length() - 4) : card);
        record.addProperty("Amount", amount);
        JsonObject out;
        if (card.length() < 12 || amount <= 0) {
            out = status(1, "The card details are not complete");
            out.addProperty("PayId", "");
        } else if (!Store.cardPaymentsSucceed) {
            out = status(1, "Payment declined by the card issuer. No amount was charged.");
            out.addProperty("PayId", "");
        } else {
            String payId = "PAY" + Store.nextId();
            PAID.put(payId, amount);
            out = status(0, "Payment of AED " + round2(amount) + " received");
            out.addProperty("PayId", payId);
        }
        record.add("PayId", out.get("PayId"));
        record.add("Status", out.get("Status"));
        PAYMENTS.add(record);
        return out;
    }

    // ---- SaveShoppingCartBooking ---------------------------------------------------------------

    private static Object book(Request r) {
        JsonObject p = r.payload();
        String user = user(p);
        String agentId = text(p, "AgentId", "");
        List<JsonObject> cart = Store.cart(user);
        List<JsonObject> items;
        synchronized (cart) {
            items = new ArrayList<>(cart);
        }
        if (items.isEmpty()) {
            return status(1, "Your cart is empty");
        }
        double total = 0;
        for (JsonObject item : items) {
            total += number(item, "ServiceTotal", 0);
        }
        total = round2(total);
        String payment = text(p, "PaymentTypeName", "Credit Card");
        String payId = text(p, "ShoppingTransNo", "");
        if ("Credit Limit".equalsIgnoreCase(payment)) {
            if (availableLimit(agentId) < total) {
                return status(1, "Your credit limit is not enough for this booking");
            }
        } else {
            Double paid = PAID.get(payId);
            if (paid == null) {
                return status(1, "The payment was not received. The booking was not made.");
            }
            if (paid + 0.01 < total) {
                return status(1, "The payment of AED " + paid + " does not cover the booking of AED " + total);
            }
            PAID.remove(payId);
        }
        String email = text(p, "PrimaryMailId", "");
        String reference = "RT-" + format("yyyyMMddHHmmss", new Date()) + "-" + Store.nextId();
        JsonObject booking = new JsonObject();
        booking.addProperty("ReferenceNo", reference);
        booking.addProperty("GuestUserId", user);
        booking.addProperty("AgentId", agentId);
        booking.addProperty("Email", email);
        booking.addProperty("Mobile", text(p, "PrimaryMobileNo", ""));
        booking.addProperty("PayId", payId);
        booking.addProperty("PaymentTypeName", payment);
        booking.addProperty("BookingDate", format(ISO, new Date()));
        booking.add("Vouchers", vouchers(reference, items, array(p, "lstPassenger"), p, email));
        Store.BOOKINGS.put(reference, booking);
        synchronized (cart) {
            cart.removeAll(items);
        }
        JsonObject out = status(0, "Booking confirmed: " + reference);
        out.addProperty("ReferenceNo", reference);
        out.addProperty("BookingId", booking.getAsJsonArray("Vouchers").get(0).getAsJsonObject().get("BookingId").getAsInt());
        out.addProperty("TotalAmount", total);
        return out;
    }

    /** One voucher per cart item, a combo's tours in one voucher. */
    private static JsonArray vouchers(String reference, List<JsonObject> items, JsonArray passengers, JsonObject p, String email) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject item : items) {
            String comboId = text(item, "ComboId", "0");
            groups.computeIfAbsent("0".equals(comboId) ? "item_" + itemId(item) : "combo_" + comboId, k -> new ArrayList<>()).add(item);
        }
        String bookedAt = format(ISO, new Date());
        JsonArray out = new JsonArray();
        for (List<JsonObject> group : groups.values()) {
            JsonObject head = group.get(0);
            JsonObject v = new JsonObject();
            v.addProperty("BookingId", Store.nextId());
            v.addProperty("ReferenceNo", reference);
            v.addProperty("BookingDate", bookedAt);
            v.addProperty("BookingStatus", "Vouchered");
            v.addProperty("Email", email);
            v.addProperty("Mobile", text(p, "PrimaryMobileNo", ""));
            v.addProperty("ShoppingTransactionNumber", text(p, "ShoppingTransNo", ""));
            v.addProperty("PaymentMethod", text(p, "PaymentTypeName", "Credit Card"));
            v.addProperty("LocalCurrency", text(p, "LocalCurrency", "AED"));
            v.addProperty("LocalCurrencyFactor", number(p, "LocalCurrencyFactor", 1));
            v.addProperty("ComboName", text(head, "ComboName", ""));
            v.addProperty("Adult", integer(head, "NoOfAdults", 1));
            v.addProperty("Children", integer(head, "NoOfChild", 0));
            v.addProperty("Infant", integer(head, "Infant", 0));
            v.addProperty("CountryId", integer(head, "CountryId", 0));
            v.addProperty("SupplierName", text(head, "Provider", "oth").toUpperCase(Locale.ROOT));
            v.addProperty("SupplierRefNo", "-");
            v.addProperty("Isgenraltypeticket", "0");
            boolean visa = "Visa".equalsIgnoreCase(text(head, "ServiceType", ""));
            if (visa) {
                v.addProperty("NoOfVisa", text(head, "NoOfAdults", "1"));
                v.addProperty("ProcessingType", text(head, "ProductType", "Normal"));
                v.addProperty("ProcessingTime", text(head, "TourDuration", ""));
                JsonObject nationality = byId(Data.array("visa", "nationalities"), "NationalityId", text(head, "Nationality", ""));
                v.addProperty("Nationality", nationality != null ? nationality.get("Nationality").getAsString() : text(head, "Nationality", ""));
                v.addProperty("Duration", text(head, "TourDuration", ""));
                v.addProperty("IsDocumentUploaded", false);
            }
            JsonArray names = new JsonArray();
            JsonArray lines = new JsonArray();
            JsonArray policies = new JsonArray();
            String remark = "";
            for (JsonObject item : group) {
                JsonObject line = bookingLine(item);
                lines.add(line);
                String kind = visa ? "visa" : "Hotel".equalsIgnoreCase(text(item, "ServiceType", "")) ? "hotel" : "tour";
                int lineId = Integer.parseInt(line.get("BookingId").getAsString());
                for (Object[] w : windows(kind, parseIso(text(item, "CheckInDate", null)), new Date(), number(item, "ServiceTotal", 0))) {
                    JsonObject rule = new JsonObject();
                    rule.addProperty("BookingId", lineId);
                    rule.addProperty("BookingDetailId", lineId);
                    rule.addProperty("FromDate", format(POLICY_DATE, (Date) w[0]));
                    rule.addProperty("ToDate", format(POLICY_DATE, (Date) w[1]));
                    rule.addProperty("CancellationPercentage", (Double) w[2]);
                    rule.addProperty("CancellationAmount", (Double) w[3]);
                    policies.add(rule);
                }
                for (JsonElement e : passengers) {
                    JsonObject pax = e.getAsJsonObject();
                    if (!itemId(item).equals(text(pax, "UserCartId", ""))) {
                        continue;
                    }
                    String name = (text(pax, "Prefix", "") + " " + text(pax, "FirstName", "") + " " + text(pax, "LastName", "")).trim();
                    boolean known = false;
                    for (JsonElement n : names) {
                        known |= n.getAsJsonObject().get("Name").getAsString().equals(name);
                    }
                    if (!known) {
                        JsonObject n = new JsonObject();
                        n.addProperty("Name", name);
                        n.addProperty("Lead", "1".equals(text(pax, "Lead", "0")) ? 1 : 0);
                        n.addProperty("PassportNo", text(pax, "PassportNo", ""));
                        names.add(n);
                    }
                    line.addProperty("Pickup", text(pax, "Pickup", line.get("Pickup").getAsString()));
                    line.addProperty("OperationsDetails", text(pax, "OperationsDetails", ""));
                    remark = text(pax, "Remark", remark);
                }
            }
            v.add("PassengerDetails", names);
            v.addProperty("PassengerName", names.size() > 0 ? names.get(0).getAsJsonObject().get("Name").getAsString() : "");
            v.addProperty("SpecialRequest", remark.isEmpty() ? null : remark);
            v.add("BookingList", lines);
            v.add("CancellationPolicy", policies);
            out.add(v);
        }
        return out;
    }

    /** A cart item as a voucher's booking line (TourBookingList shape). */
    private static JsonObject bookingLine(JsonObject item) {
        String type = text(item, "ServiceType", "City Tour");
        JsonObject l = new JsonObject();
        String id = String.valueOf(Store.nextId());
        l.addProperty("BookingId", id);
        l.addProperty("Id", id);
        l.addProperty("ServiceName", type.equalsIgnoreCase("Visa") || type.equalsIgnoreCase("Hotel") ? capital(type) : "City Tour");
        l.addProperty("ProductName", type.equalsIgnoreCase("Visa") || type.equalsIgnoreCase("Hotel") ? text(item, "ServiceName", "")
                : text(item, "TourOption", text(item, "ServiceName", "")));
        l.addProperty("ProductId", integer(item, "ServiceId", 0));
        l.addProperty("TravelDate", text(item, "CheckInDate", format(ISO, new Date())));
        l.addProperty("CheckOutDate", text(item, "CheckOutDate", text(item, "CheckInDate", format(ISO, new Date()))));
        l.addProperty("TransferType", text(item, "ProductType", ""));
        l.addProperty("TotalAmount", number(item, "ServiceTotal", 0));
        l.addProperty("TourStartTime", text(item, "TourStartTime", text(item, "StartTime", "")));
        l.addProperty("Pickup", text(item, "PickUpPoint", ""));
        l.addProperty("XMLHotelId", text(item, "XMLHotelId", "0"));
        l.addProperty("BookingStatus", type.equalsIgnoreCase("Visa") ? "In Process" : "Vouchered");
        l.addProperty("ComboId", integer(item, "ComboId", 0));
        l.addProperty("Provider", text(item, "Provider", "oth"));
        l.addProperty("IsXMLSupplier", false);
        l.addProperty("AgentVoucherNo", "V" + id);
        l.addProperty("Ispaymentverified", 0);
        l.addProperty("BarcodeType", 0);
        l.addProperty("TimeZone", "+04:00");
        l.addProperty("RoomType", type.equalsIgnoreCase("Visa") ? text(item, "TourOption", "") : text(item, "RoomTypeName", roomNames(item)));
        boolean tour = !type.equalsIgnoreCase("Visa") && !type.equalsIgnoreCase("Hotel");
        JsonObject catalogue = tour ? tour(text(item, "ServiceId", "")) : null;
        l.addProperty("TicketType", tour ? "1" : "0");
        l.addProperty("Isgenraltypeticket", "0");
        l.addProperty("IsTicketDownloded", 0);
        l.addProperty("TicketNotAvialabel", 0);
        JsonArray tickets = new JsonArray();
        if (tour) {
            JsonObject t = new JsonObject();
            t.addProperty("NoOfTicket", integer(item, "NoOfAdults", 1) + integer(item, "NoOfChild", 0));
            Calendar c = Calendar.getInstance();
            c.setTime(parseIso(text(item, "CheckInDate", null)));
            c.add(Calendar.DAY_OF_MONTH, 1);
            t.addProperty("ExpiryDate", format("dd MMM yyyy", c.getTime()));
            tickets.add(t);
        }
        l.add("TicketCountList", tickets);
        l.addProperty("ImportantInfo", catalogue != null && catalogue.has("ReportingTime") ? "Report at " + catalogue.get("ReportingTime").getAsString() : "");
        l.addProperty("EssentialInformation", catalogue != null && catalogue.has("TourInclusion") ? catalogue.get("TourInclusion").getAsString().replace("@@@@@", ", ") : "");
        l.addProperty("HotelAddress", text(item, "HotelCity", ""));
        l.addProperty("Latitude", "");
        l.addProperty("Longitude", "");
        l.addProperty("TelePhoneNo", "");
        l.addProperty("StarCategory", 0);
        return l;
    }

    private static String capital(String s) {
        return s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1).toLowerCase(Locale.ROOT);
    }

    private static String roomNames(JsonObject item) {
        StringBuilder names = new StringBuilder();
        for (JsonElement e : rooms(item)) {
            names.append(names.length() > 0 ? ", " : "").append(e.getAsJsonObject().get("RoomType").getAsString());
        }
        return names.toString();
    }

    // ---- bookings ------------------------------------------------------------------------------

    /** All bookings, the ones cart.json lists being there from the start (again after Store.reset). */
    private static List<JsonObject> bookings() {
        for (JsonElement e : Data.array(DATA, "bookings")) {
            JsonObject seed = e.getAsJsonObject();
            Store.BOOKINGS.putIfAbsent(seed.get("ReferenceNo").getAsString(), seed);
        }
        return new ArrayList<>(Store.BOOKINGS.values());
    }

    private static JsonObject booking(String reference) {
        bookings();
        return reference == null ? null : Store.BOOKINGS.get(reference.trim());
    }

    private static double bookingTotal(JsonObject booking) {
        double total = 0;
        for (JsonElement v : array(booking, "Vouchers")) {
            for (JsonElement l : array(v.getAsJsonObject(), "BookingList")) {
                String status = text(l.getAsJsonObject(), "BookingStatus", "");
                if (!status.equalsIgnoreCase("Cancelled") && !status.contains("Reject")) {
                    total += number(l.getAsJsonObject(), "TotalAmount", 0);
                }
            }
        }
        return total;
    }

    private static Object bookingList(Request r) {
        String guest = user(r.payload());
        JsonArray out = new JsonArray();
        for (JsonObject booking : bookings()) {
            if (!guest.equals(text(booking, "GuestUserId", ""))) {
                continue;
            }
            for (JsonElement row : array(booking, "BookingListRows")) {
                out.add(row);
            }
            for (JsonElement e : array(booking, "Vouchers")) {
                JsonObject v = e.getAsJsonObject();
                JsonArray lines = array(v, "BookingList");
                if (lines.size() == 0) {
                    continue;
                }
                JsonObject first = lines.get(0).getAsJsonObject();
                double total = 0;
                String status = null;
                for (JsonElement l : lines) {
                    total += number(l.getAsJsonObject(), "TotalAmount", 0);
                    status = status == null ? text(l.getAsJsonObject(), "BookingStatus", "") : status;
                }
                String service = text(first, "ServiceName", "City Tour");
                JsonObject row = new JsonObject();
                row.add("BookingId", v.get("BookingId"));
                row.add("ReferenceNo", v.get("ReferenceNo"));
                row.addProperty("ProductName", text(first, "ProductName", ""));
                row.addProperty("City", text(first, "HotelAddress", ""));
                row.add("BookingDate", v.get("BookingDate"));
                row.addProperty("TravelDate", text(first, "TravelDate", ""));
                row.addProperty("TotalAmount", round2(total));
                row.addProperty("CurrencyId", text(v, "LocalCurrency", "AED"));
                row.addProperty("BookingStatus", "In Process".equalsIgnoreCase(status) && "Visa".equalsIgnoreCase(service) ? "Application In process" : status);
                row.addProperty("ComboId", text(first, "ComboId", "0"));
                row.addProperty("ComboName", text(v, "ComboName", ""));
                row.addProperty("ServiceName", "City Tour".equalsIgnoreCase(service) ? "Tour" : service);
                out.add(row);
            }
        }
        return out;
    }

    private static Object bookingDetails(Request r) {
        JsonObject booking = booking(text(r.payload(), "RefNo", text(r.payload(), "ReferenceNo", null)));
        return booking == null ? new JsonArray() : array(booking, "Vouchers");
    }

    /** The voucher and its booking line for a line's BookingId, or null. */
    private static JsonObject[] line(String bookingId) {
        for (JsonObject booking : bookings()) {
            for (JsonElement v : array(booking, "Vouchers")) {
                for (JsonElement l : array(v.getAsJsonObject(), "BookingList")) {
                    if (text(l.getAsJsonObject(), "BookingId", "").equals(bookingId)) {
                        return new JsonObject[] {booking, v.getAsJsonObject(), l.getAsJsonObject()};
                    }
                }
                if (text(v.getAsJsonObject(), "BookingId", "").equals(bookingId)) {
                    JsonArray lines = array(v.getAsJsonObject(), "BookingList");
                    return new JsonObject[] {booking, v.getAsJsonObject(), lines.size() > 0 ? lines.get(0).getAsJsonObject() : new JsonObject()};
                }
            }
        }
        return null;
    }

    /**
     * The adults and children that cart lines (this class's and package lines) and booked lines that are not cancelled
     * hold on a tour time slot: lines keep the slot's EventID, which names the slot and the date, as XMLHotelId.
     */
    static int heldPlaces(String eventId) {
        int places = 0;
        for (JsonObject item : allItems()) {
            if (eventId.equals(text(item, "XMLHotelId", ""))) {
                places += integer(item, "NoOfAdults", 0) + integer(item, "NoOfChild", 0);
            }
        }
        // Store's bookings as they stand: bookings() would also put cart.json's, which hold no slot, into Store.
        for (JsonObject booking : Store.BOOKINGS.values()) {
            for (JsonElement v : array(booking, "Vouchers")) {
                for (JsonElement l : array(v.getAsJsonObject(), "BookingList")) {
                    JsonObject line = l.getAsJsonObject();
                    if (eventId.equals(text(line, "XMLHotelId", "")) && !"Cancelled".equals(text(line, "BookingStatus", ""))) {
                        for (JsonElement t : array(line, "TicketCountList")) {
                            places += integer(t.getAsJsonObject(), "NoOfTicket", 0);
                        }
                    }
                }
            }
        }
        return places;
    }

    // ---- documents -----------------------------------------------------------------------------

    /** Makes a file downloadable at https://{host}/Downloads/{name} and returns the Base64 of that URL. */
    private static String publish(Request r, String name, byte[] content) {
        FILES.put(name, content);
        server.on(name, get -> {
            byte[] file = FILES.get(name);
            if (file == null) {
                throw new StandIn.HttpError(404, "the file " + name + " was removed");
            }
            return file;
        });
        String host = r.host == null ? "localhost" : r.host;
        String url = "https://" + host + "/Downloads/" + name;
        return Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8));
    }

    /** A small valid PDF whose one page shows the given lines. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 780 Td (" + pdfText(title) + ") Tj /F1 11 Tf");
        for (String line : lines) {
            text.append(" 0 -18 Td (").append(pdfText(line)).append(") Tj");
        }
        text.append(" ET");
        String stream = text.toString();
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        return s.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static List<String> describe(JsonObject booking, JsonObject voucher, JsonObject line) {
        List<String> out = new ArrayList<>();
        out.add("Reference: " + text(booking, "ReferenceNo", ""));
        out.add("Booked on: " + text(booking, "BookingDate", ""));
        if (voucher != null) {
            out.add("Lead passenger: " + text(voucher, "PassengerName", ""));
        }
        if (line != null) {
            out.add(text(line, "ServiceName", "") + ": " + text(line, "ProductName", ""));
            out.add("Date: " + text(line, "TravelDate", "") + "  Status: " + text(line, "BookingStatus", ""));
            out.add("Amount: AED " + number(line, "TotalAmount", 0));
        }
        return out;
    }

    private static JsonObject link(int status, String message, String pdfLink) {
        JsonObject out = status(status, message);
        out.addProperty("PdfLink", pdfLink);
        return out;
    }

    private static Object ticketLink(Request r) {
        JsonObject[] found = line(text(r.payload(), "BookingId", ""));
        if (found == null) {
            return link(1, "No booking " + text(r.payload(), "BookingId", ""), "");
        }
        if (!"Vouchered".equalsIgnoreCase(text(found[2], "BookingStatus", ""))) {
            return link(1, "The ticket is not available for a booking that is " + text(found[2], "BookingStatus", ""), "");
        }
        List<String> lines = describe(found[0], found[1], found[2]);
        for (JsonElement t : array(found[2], "TicketCountList")) {
            lines.add("Tickets: " + text(t.getAsJsonObject(), "NoOfTicket", "") + "  valid till " + text(t.getAsJsonObject(), "ExpiryDate", ""));
        }
        String name = "Ticket-" + text(found[2], "BookingId", "") + ".pdf";
        return link(0, "Ticket ready", publish(r, name, pdf("Ticket", lines)));
    }

    private static Object ticketDownloaded(Request r) {
        JsonObject[] found = line(text(r.payload(), "BookingId", ""));
        if (found == null) {
            return status(1, "No booking " + text(r.payload(), "BookingId", ""));
        }
        found[2].addProperty("IsTicketDownloded", 1);
        return status(0, "Ticket marked as downloaded");
    }

    private static Object voucherLink(Request r) {
        JsonObject p = r.payload();
        JsonObject booking = booking(text(p, "ReferenceNo", null));
        if (booking == null) {
            return link(1, "No booking " + text(p, "ReferenceNo", ""), "");
        }
        JsonObject[] found = line(text(p, "BookingId", ""));
        JsonObject voucher = found != null ? found[1] : null;
        JsonObject line = found != null ? found[2] : null;
        List<String> lines = describe(booking, voucher, line);
        lines.add("Emergency: " + text(p, "UserEmergency1", "") + " " + text(p, "UserEmergency2", ""));
        if ("0".equals(text(p, "IsDownloadVoucher", "1"))) {
            String to = text(p, "ToMailId", text(booking, "Email", ""));
            mail(to, "Your voucher " + text(booking, "ReferenceNo", ""), booking, "Voucher");
            return link(0, "The voucher was sent to " + to, "");
        }
        String name = "Voucher-" + text(booking, "ReferenceNo", "") + "-" + text(p, "BookingId", "all") + ".pdf";
        return link(0, "Voucher ready", publish(r, name, pdf("Voucher", lines)));
    }

    private static Object zipLink(Request r) {
        JsonObject[] found = line(text(r.payload(), "BookingId", ""));
        if (found == null) {
            return link(1, "No booking " + text(r.payload(), "BookingId", ""), "");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            int n = 0;
            for (JsonElement t : array(found[2], "TicketCountList")) {
                int count = integer(t.getAsJsonObject(), "NoOfTicket", 1);
                for (int i = 1; i <= count; i++) {
                    zip.putNextEntry(new ZipEntry("Ticket-" + text(found[2], "BookingId", "") + "-" + (++n) + ".pdf"));
                    List<String> lines = describe(found[0], found[1], found[2]);
                    lines.add("Ticket " + n + " of " + count);
                    zip.write(pdf("Ticket", lines));
                    zip.closeEntry();
                }
            }
            if (n == 0) {
                zip.putNextEntry(new ZipEntry("Voucher-" + text(found[2], "BookingId", "") + ".pdf"));
                zip.write(pdf("Voucher", describe(found[0], found[1], found[2])));
                zip.closeEntry();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String name = "Tickets-" + text(found[2], "BookingId", "") + ".zip";
        return link(0, "Tickets ready", publish(r, name, bytes.toByteArray()));
    }

    private static Object itineraryLink(Request r) {
        JsonObject booking = booking(text(r.payload(), "ReferenceNo", null));
        if (booking == null) {
            return link(1, "No booking " + text(r.payload(), "ReferenceNo", ""), "");
        }
        List<String> lines = describe(booking, null, null);
        for (JsonElement v : array(booking, "Vouchers")) {
            for (JsonElement l : array(v.getAsJsonObject(), "BookingList")) {
                JsonObject line = l.getAsJsonObject();
                if (!"Cancelled".equalsIgnoreCase(text(line, "BookingStatus", ""))) {
                    lines.add(text(line, "TravelDate", "").split("T")[0] + "  " + text(line, "TourStartTime", "") + "  " + text(line, "ProductName", ""));
                }
            }
        }
        String name = "Itinerary-" + text(booking, "ReferenceNo", "") + ".pdf";
        return link(0, "Itinerary ready", publish(r, name, pdf("Itinerary", lines)));
    }

    private static Object proformaLink(Request r) {
        JsonObject p = r.payload();
        JsonObject booking = booking(text(p, "ReferenceNo", null));
        if (booking == null) {
            return link(1, "No booking " + text(p, "ReferenceNo", ""), "");
        }
        if ("1".equals(text(p, "IsDownloadVoucher", "0"))) {
            String to = text(p, "ToMailId", text(booking, "Email", ""));
            mail(to, "Proforma invoice " + text(booking, "ReferenceNo", ""), booking, "Proforma");
            return link(0, "The proforma invoice was sent to " + to, "");
        }
        List<String> lines = describe(booking, null, null);
        for (JsonElement v : array(booking, "Vouchers")) {
            for (JsonElement l : array(v.getAsJsonObject(), "BookingList")) {
                JsonObject line = l.getAsJsonObject();
                lines.add(text(line, "ProductName", "") + "  " + text(line, "BookingStatus", "") + "  AED " + number(line, "TotalAmount", 0));
            }
        }
        lines.add("Total: AED " + round2(bookingTotal(booking)));
        String name = "Proforma-" + text(booking, "ReferenceNo", "") + ".pdf";
        return link(0, "Proforma invoice ready", publish(r, name, pdf("Proforma Invoice", lines)));
    }

    private static void mail(String to, String subject, JsonObject booking, String document) {
        JsonObject m = new JsonObject();
        m.addProperty("To", to);
        m.addProperty("Subject", subject);
        m.addProperty("ReferenceNo", text(booking, "ReferenceNo", ""));
        m.addProperty("Document", document);
        MAILS.add(m);
    }

    /** Removes the files issued for a reference or booking line (DeleteDownloadedVoucher, DeleteZipLink, ...). */
    private static Object deleteFile(Request r) {
        JsonObject p = r.payload();
        String key = text(p, "BookingId", text(p, "ReferenceNo", ""));
        int removed = 0;
        for (Iterator<String> it = FILES.keySet().iterator(); it.hasNext(); ) {
            String name = it.next();
            boolean proforma = "true".equalsIgnoreCase(text(p, "IsProforma", "false"));
            boolean hit = !key.isEmpty() && name.contains(key) && (!proforma || name.startsWith("Proforma"));
            if ("deletedownloadeditinerary".equalsIgnoreCase(r.name)) {
                hit = hit && name.startsWith("Itinerary");
            } else if ("DeleteZipLink".equalsIgnoreCase(r.name)) {
                hit = hit && name.endsWith(".zip");
            }
            if (hit) {
                it.remove();
                removed++;
            }
        }
        return status(0, removed + " file(s) removed");
    }

    // ---- cancellation --------------------------------------------------------------------------

    /** The charge for cancelling a booking line now, under its voucher's policy. */
    private static double charge(JsonObject voucher, JsonObject line) {
        Date now = new Date();
        SimpleDateFormat f = new SimpleDateFormat(POLICY_DATE, Locale.ENGLISH);
        for (JsonElement e : array(voucher, "CancellationPolicy")) {
            JsonObject rule = e.getAsJsonObject();
            if (!text(rule, "BookingId", "").equals(text(line, "BookingId", ""))) {
                continue;
            }
            try {
                if (!now.before(f.parse(text(rule, "FromDate", ""))) && now.before(f.parse(text(rule, "ToDate", "")))) {
                    return number(rule, "CancellationAmount", 0);
                }
            } catch (ParseException ignored) {
                // a rule without dates does not apply
            }
        }
        return number(line, "TotalAmount", 0);
    }

    private static String cancel(JsonObject[] found, String reason) {
        JsonObject line = found[2];
        double fee = round2(charge(found[1], line));
        line.addProperty("BookingStatus", "Cancelled");
        line.addProperty("CancellationReason", reason);
        line.addProperty("CancellationCharge", fee);
        return "Booking cancelled. Cancellation charge AED " + fee + ", refund AED " + round2(number(line, "TotalAmount", 0) - fee);
    }

    /** Status 0 (cancelled: the app reloads the voucher) or 1 with the reason it cannot be cancelled. */
    private static Object cancelTour(Request r) {
        JsonObject p = r.payload();
        JsonObject[] found = line(text(p, "BookingId", ""));
        if (found == null || !text(found[0], "ReferenceNo", "").equals(text(p, "ReferenceNo", ""))) {
            return status(1, "No booking " + text(p, "BookingId", "") + " under " + text(p, "ReferenceNo", ""));
        }
        String reason = text(p, "cancellationReason", "");
        if (reason.trim().length() <= 8) {
            return status(1, "Cancellation reason must be more than 8 characters!");
        }
        String state = text(found[2], "BookingStatus", "");
        if (state.equalsIgnoreCase("Cancelled") || state.equalsIgnoreCase("Completed")) {
            return status(1, "This booking is " + state + " and cannot be cancelled");
        }
        return status(0, cancel(found, reason));
    }

    /** Status 0 (cancelled: the app reloads the voucher) or 1 with the reason it cannot be cancelled. */
    private static Object cancelHotel(Request r) {
        JsonObject p = r.payload();
        JsonObject[] found = line(text(p, "BookingId", ""));
        if (found == null) {
            return status(1, "No booking " + text(p, "BookingId", ""));
        }
        String state = text(found[2], "BookingStatus", "");
        if (state.equalsIgnoreCase("Cancelled") || state.equalsIgnoreCase("Completed")) {
            return status(1, "This booking is " + state + " and cannot be cancelled");
        }
        return status(0, cancel(found, text(p, "CancelReson", "")));
    }
}
