// Stand-in for the app's API (see StandIn): the holiday package calls, computed from stubs/data/holidays.json,
// the hotels of stubs/data/hotels.json (through HotelsApi.roomDetailsReply), the tours of stubs/data/tours.json
// (through ToursApi) and what Store holds (carts, bookings). Prices are AED before the app's markup.
//
// Calls (POSTed as {apiname | APIName, token, payload}; the app sends them to NetworkManager's package URLs):
//   GetAllPackage            -> {Url, CityPackagelst: [{CityId, CityName, ImagePath, CountryId}]}, after a network's
//                            latency (the screen expects its menu to exist before the list comes)
//   GetPackageList           {CountryId, CityId, CheckInDate yyyy/MM/dd, NoofNights ("0" all), SearchPara {Rooms}}
//                            -> [{PackageId, NoOfNights, ReviewCount, PackageName, ImagePath, ImageCaptionName,
//                                HotelList, TourList, Rating, TotalPrice}] of the city (and nights)
//   getpackagelistpricev1    same search with SearchPara1 {Rooms (all)} -> {PackagePrice: [{PackageId, TotalPrice,
//                            Percentage, SubAgentPercentage}]}; TotalPrice = the cheapest package hotel for the rooms
//                            and nights + every included tour at its cheapest option and transfer for the guests;
//                            0 when no package hotel fits (the app then offers an enquiry only)
//   GetPackageDetail         {PackageId} -> {CDNImagePath, PackageDetail: [detail], Images, PackageReview}
//   SavePackageInquiry       {FirstName, LastName, Email, Mobile, Message, PackageId, ...} -> {Status: enquiry no.,
//                            Message "... Enquiry No=<no>"}; Status "" when name, e-mail or mobile is empty
//   GetPackageHotelXmlDetails {PackageId, CheckInDate/CheckOutDate MM-dd-yyyy, Rooms} -> {HotelDetails (the package
//                            hotels with their cheapest price per room per night for this stay, cheapest first),
//                            TourDetails (one per tour and itinerary day), TransferDetails, OptionDetails (one per
//                            tour option and transfer, with its rates), PackageDetails, lstPackageTour,
//                            lstTour (the package's days: ItenararyId, ItenararyName, ItenararyDay, ImagePath),
//                            lstPackageTourCancelpolicy, lstPackageHotelCancelpolicy}
//   GetItenararyDetailByDay  {PackageId, ItenararyId (a day's UniqueDayId), HotelId (RaynaId), NoofUnit, RoomType,
//                            MealType, lstTour [{TourId, TourOption, Transfer}]} -> {Url, lstItenary: [day]}
//   saveshoppingcartpackage  {Payload {GuestUserId, PackageId, LstShoppingCartData [Hotel line, City Tour lines]}}
//                            -> {Status "0", Message "... successfully"} | {Status "1", Message "This Package has
//                            already exist in cart."} | {Status "1", Message: why the hotel or a tour does not hold}
//   SavePackageShopCartItem(B2B) {Payload {PackageId, PayId, GuestUserId, Adult, Child, TravelDate, Passengers,
//                            HotelData, TourData, ...}} -> {Status, Message, ReferenceNumber}: books the package when
//                            PayId is a payment the card stand-in accepted; the cart's lines of that package go
//   GetVoucherDetailsPackage(B2B) {ReferenceNo} -> the booking's voucher (SetterVoucherDetails shape) or {}
//   GetVoucherPdfLinkHotel / GetVoucherPdfLinkTour / GetProformaPdfLinkPackage {ReferenceNo, EmailId, ...}
//                            -> {Status, Message, PdfLink}: Base64 of a document URL (.../PackageDocument.pdf,
//                            served by GET until DeleteDownloadedVoucherPackage), or with an EmailId the document
//                            is mailed (MAILS) and PdfLink is ""
//   GetPdfLink {ReferenceNo (PackageBookingId), TourId} -> {Status, Message, PdfLink} a tour's tickets;
//   UpdateDownloadTicketForPackage {Optionid} -> {Status 0} marks that tour's tickets downloaded
//   CancelPackage {ReferenceNumber, ServiceType, ServiceTypeId} -> text: cancels the hotel or tour (or all);
//                            "Booking Already Cancelled" when it was
//   SendPackageVoucherToUser {ReferenceNo, EmailId} -> {Message}
//   PayNow / PayNowSandbox (GET, urlPaymentLive / urlPaymentSandBox) -> the card payment page: its
//                            ProcessPayment(...) posts to ProcessPackageCardPayment and calls app.process(ref,
//                            payId, "Success" | "DECLINE"). Card payment is a billing service: it answers DECLINE
//                            unless Store.cardPaymentsSucceed, which only code among the tests sets.
//
// Package hotels and tours other areas serve: a package's Hotels are OwnsystemHotelIds of hotels.json (Dubai, Abu
// Dhabi), so GetHotelRoomDetailsDataNew and GetCancellationPolicyForHotelBedsAndTrvaco (HotelsApi) answer them; the
// Goa package hotels live in holidays.json "hotels" (ids 9101+, the same shape) and HolidaysApi.hotel(id) finds
// them. Package tours are CityTourIDs / TourTimeOptionIds of tours.json, so gettourtimeslot (ToursApi) answers them.
//
// Cart items (Store.cart(GuestUserId)) of saveshoppingcartpackage, one per line, all with "PackageId",
// "PackageName", "PackageCartId" (shared by the lines of one package) and "CartItemId" (Store.nextId()):
//   the hotel: ServiceType "Hotel", ServiceId/OwnsystemHotelId, ServiceName (hotel), ImagePath, CheckInDate /
//     CheckOutDate (yyyy-MM-dd'T'HH:mm:ss), NoofNights, NoOfAdults, NoOfChild, Nationality, Provider (supplier),
//     ServiceTotal (computed: the rooms' prices for the stay), "RoomType": [{RoomNumber, RoomType, RoomTypeId, MealId,
//     MealPlanCode, Occupancy, RNoOfAdults, RNoOfChild, ChildAge1, ChildAge2, AgentSellingPrice}], LogicalFlag 1
//   each tour: ServiceType "City Tour", ServiceId (CityTourID), ServiceName (tour), TourOption (option name),
//     TourOptionId, TransferType (TransferId), ProductType (its name), TourStartTime and StartTime, TourDuration,
//     CheckInDate (the tour date), NoOfAdults, NoOfChild, ServiceTotal (computed from tours.json), XMLHotelId (slot EventID), LogicalFlag 1
//   and "Sent": the line as the app sent it.
// Bookings (Store.BOOKINGS, by ReferenceNo): {ReferenceNo, GuestUserId, AgentId, Email, PayId, PaymentTypeName,
//   "PackageVoucher": the GetVoucherDetailsPackage reply, "BookingListRows": [one row, ServiceName "Package"]}.
package stub;

import static stub.StandIn.round2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class HolidaysApi {
    private static final String DATA = "holidays";
    private static final long LATENCY_MS = 300;
    private static final String DOCUMENT_URL = "https://webapi.travelportal.example/api/Package/PackageDocument.pdf";
    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM-dd-yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter POLICY = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    private static final String[] DATE_PATTERNS = {"yyyy/MM/dd", "MM-dd-yyyy", "MM/dd/yyyy", "yyyy-MM-dd", "dd-MM-yyyy",
        "dd/MM/yyyy", "dd-MMM-yyyy", "EEE MMM dd yyyy"};

    /** Payments the card stand-in accepted: PayId -> amount. */
    static final Map<String, String> PAID = new ConcurrentHashMap<>();
    /** Documents mailed: {To, Document, ReferenceNo}. */
    static final List<JsonObject> MAILS = Collections.synchronizedList(new ArrayList<>());
    /** Enquiries received: {EnquiryNo, PackageId, FirstName, Email, Mobile, Message}. */
    static final List<JsonObject> ENQUIRIES = Collections.synchronizedList(new ArrayList<>());
    /** Document links handed out and not yet deleted. */
    private static final Set<String> DOCUMENTS = ConcurrentHashMap.newKeySet();

    private HolidaysApi() {
    }

    static void register(StandIn s) {
        s.on("GetAllPackage", r -> {
            // A network's latency: the destinations screen fills its toolbar menu on its first
            // frame and expects the list to come after it (HolidayCategoryActivity.currentMenu).
            Thread.sleep(LATENCY_MS);
            return destinations();
        });
        s.on("GetPackageList", r -> packageList(r.payload()));
        s.on("getpackagelistpricev1", r -> priceList(r.payload()));
        s.on("GetPackageDetail", r -> detail(r.payload()));
        s.on("SavePackageInquiry", r -> enquiry(r.payload()));
        s.on("GetPackageHotelXmlDetails", r -> hotelsAndTours(r.payload()));
        s.on("GetItenararyDetailByDay", r -> dayDetail(r.payload()));
        s.on("saveshoppingcartpackage", r -> addToCart(r.payload()));
        s.on("SavePackageShopCartItem", r -> book(r.payload()));
        s.on("SavePackageShopCartItemB2B", r -> book(r.payload()));
        s.on("GetVoucherDetailsPackage", r -> voucher(r.payload()));
        s.on("GetVoucherDetailsPackageB2B", r -> voucher(r.payload()));
        s.on("GetVoucherPdfLinkHotel", r -> document(r.payload(), "hotel"));
        s.on("GetVoucherPdfLinkTour", r -> document(r.payload(), "tour"));
        s.on("GetProformaPdfLinkPackage", r -> document(r.payload(), "proforma"));
        s.on("DeleteDownloadedVoucherPackage", r -> deleteDocuments(r.payload()));
        s.on("GetPdfLink", r -> tickets(r.payload()));
        s.on("UpdateDownloadTicketForPackage", r -> ticketsDownloaded(r.payload()));
        s.on("PackageDocument.pdf", HolidaysApi::documentFile);
        s.on("CancelPackage", r -> cancel(r.payload()));
        s.on("SendPackageVoucherToUser", r -> sendVoucher(r.payload()));
        s.on("PayNow", r -> paymentPage());
        s.on("PayNowSandbox", r -> paymentPage());
        s.on("ProcessPackageCardPayment", r -> cardPayment(r.body()));
    }

    // ---- data ------------------------------------------------------------------------------

    private static JsonObject data() {
        return Data.load(DATA).getAsJsonObject();
    }

    private static String host() {
        return data().get("imageHost").getAsString();
    }

    static JsonObject packageById(String id) {
        for (JsonElement e : data().getAsJsonArray("packages")) {
            if (e.getAsJsonObject().get("PackageId").getAsString().equals(String.valueOf(id).trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A package hotel by OwnsystemHotelId or RaynaId: hotels.json's, else holidays.json's own. */
    static JsonObject hotel(String id) {
        if (id == null) {
            return null;
        }
        for (JsonArray list : new JsonArray[] {Data.array("hotels", "hotels"), data().getAsJsonArray("hotels")}) {
            for (JsonElement e : list) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("OwnsystemHotelId").getAsString().equals(id.trim()) || h.get("RaynaId").getAsString().equals(id.trim())) {
                    return h;
                }
            }
        }
        return null;
    }

    private static JsonObject destination(int cityId) {
        for (JsonElement e : data().getAsJsonArray("destinations")) {
            if (e.getAsJsonObject().get("CityId").getAsInt() == cityId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The supplier city code of a hotel city (hotels.json "cities"), or "". */
    private static String xmlCity(int cityId) {
        for (JsonElement e : Data.array("hotels", "cities")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == cityId) {
                return e.getAsJsonObject().get("XmlCity").getAsString();
            }
        }
        return "";
    }

    private static String text(JsonObject o, String key, String fallback) {
        return Request.text(o, key, fallback);
    }

    private static double number(JsonObject o, String key, double fallback) {
        try {
            return Double.parseDouble(text(o, key, String.valueOf(fallback)).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = Request.field(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }


    static LocalDate date(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String v = s.trim();
        if (v.length() > 10 && v.charAt(4) == '/' && v.charAt(10) == '/') {
            v = v.substring(0, 10);
        }
        if (v.contains("T")) {
            v = v.substring(0, v.indexOf('T'));
        }
        for (String p : DATE_PATTERNS) {
            try {
                return LocalDate.parse(v, DateTimeFormatter.ofPattern(p, Locale.ENGLISH));
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        return null;
    }

    // ---- the search: rooms and guests --------------------------------------------------------

    /** The rooms of a request (Rooms of the payload or of its SearchPara / SearchPara1). */
    private static JsonArray rooms(JsonObject payload) {
        JsonArray rooms = array(payload, "Rooms");
        for (String key : new String[] {"SearchPara1", "SearchPara"}) {
            JsonElement sp = Request.field(payload, key);
            if (rooms.size() == 0 && sp != null && sp.isJsonObject()) {
                rooms = array(sp.getAsJsonObject(), "Rooms");
            }
        }
        if (rooms.size() == 0) {
            JsonObject room = new JsonObject();
            room.addProperty("NoofAdults", 2);
            room.addProperty("NoofChild", 0);
            rooms.add(room);
        }
        return rooms;
    }

    private static int adults(JsonArray rooms) {
        int n = 0;
        for (JsonElement e : rooms) {
            n += (int) number(e.getAsJsonObject(), "NoofAdults", 2);
        }
        return n;
    }

    private static int children(JsonArray rooms) {
        int n = 0;
        for (JsonElement e : rooms) {
            n += (int) number(e.getAsJsonObject(), "NoofChild", number(e.getAsJsonObject(), "NoOfChild", 0));
        }
        return n;
    }

    /** A hotel search payload in the keys HotelsApi reads. */
    private static JsonObject search(LocalDate checkIn, int nights, JsonArray rooms) {
        JsonObject p = new JsonObject();
        p.addProperty("CheckInDate", checkIn.format(MDY));
        p.addProperty("CheckOutDate", checkIn.plusDays(nights).format(MDY));
        p.addProperty("NoofNights", String.valueOf(nights));
        p.add("Rooms", rooms);
        return p;
    }

    /** The hotel's offer for a stay (HotelDetails[0] of the room details), or null when no room fits. */
    private static JsonObject offer(JsonObject hotel, JsonObject search) {
        JsonObject reply = HotelsApi.roomDetailsReply(hotel, search);
        JsonArray hotels = reply.getAsJsonArray("HotelDetails");
        return hotels == null || hotels.size() == 0 ? null : hotels.get(0).getAsJsonObject();
    }

    /** The cheapest price of a tour for the guests over its package options and every transfer, or null. */
    private static Double cheapestTour(JsonObject dayTour, int adults, int children) {
        Double best = null;
        String tourId = dayTour.get("TourId").getAsString();
        JsonObject tour = ToursApi.tour(tourId);
        if (tour == null) {
            return null;
        }
        for (JsonElement o : dayTour.getAsJsonArray("Options")) {
            JsonObject option = ToursApi.option(tour, o.getAsString());
            if (option == null) {
                continue;
            }
            for (JsonElement r : option.getAsJsonArray("rates")) {
                Double price = ToursApi.lineTotal(tourId, o.getAsString(), r.getAsJsonObject().get("TransferId").getAsString(),
                        adults, children, 0);
                if (price != null && (best == null || price < best)) {
                    best = price;
                }
            }
        }
        return best;
    }

    /** The package's price for the stay and guests: cheapest hotel + cheapest tours; 0 without a hotel. */
    private static double packagePrice(JsonObject pkg, LocalDate checkIn, JsonArray rooms) {
        int nights = pkg.get("NoOfNights").getAsInt();
        JsonObject search = search(checkIn, nights, rooms);
        double hotel = -1;
        for (JsonElement id : pkg.getAsJsonArray("Hotels")) {
            JsonObject h = hotel(id.getAsString());
            JsonObject offer = h == null ? null : offer(h, search);
            if (offer != null) {
                double stay = offer.get("FinalSellingPrice").getAsDouble() * nights * rooms.size();
                hotel = hotel < 0 ? stay : Math.min(hotel, stay);
            }
        }
        if (hotel < 0) {
            return 0;
        }
        double tours = 0;
        for (JsonElement d : pkg.getAsJsonArray("Days")) {
            for (JsonElement t : d.getAsJsonObject().getAsJsonArray("Tours")) {
                Double p = cheapestTour(t.getAsJsonObject(), adults(rooms), children(rooms));
                tours += p == null ? 0 : p;
            }
        }
        return round2(hotel + tours);
    }

    /** Packages of the searched city and nights ("0" or absent: any). */
    private static List<JsonObject> packagesFor(JsonObject payload) {
        List<JsonObject> out = new ArrayList<>();
        String city = text(payload, "CityId", "");
        String nights = text(payload, "NoofNights", "0");
        for (JsonElement e : data().getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("CityId").getAsString().equals(city.trim())) {
                continue;
            }
            if (!nights.trim().isEmpty() && !nights.trim().equals("0") && !p.get("NoOfNights").getAsString().equals(nights.trim())) {
                continue;
            }
            out.add(p);
        }
        return out;
    }

    private static LocalDate checkIn(JsonObject payload) {
        LocalDate d = date(text(payload, "CheckInDate", null));
        return d == null ? LocalDate.now().plusDays(1) : d;
    }

    // ---- GetAllPackage, GetPackageList, getpackagelistpricev1 ---------------------------------

    private static JsonObject destinations() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("destinations")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.add("CityId", d.get("CityId"));
            c.add("CityName", d.get("CityName"));
            c.add("ImagePath", d.get("ImagePath"));
            c.add("CountryId", d.get("CountryId"));
            list.add(c);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Url", host());
        out.add("CityPackagelst", list);
        return out;
    }

    private static JsonArray packageList(JsonObject payload) {
        JsonArray out = new JsonArray();
        JsonArray rooms = rooms(payload);
        for (JsonObject p : packagesFor(payload)) {
            List<String> hotels = new ArrayList<>();
            for (JsonElement id : p.getAsJsonArray("Hotels")) {
                JsonObject h = hotel(id.getAsString());
                if (h != null) {
                    hotels.add(h.get("HotelName").getAsString());
                }
            }
            List<String> tours = new ArrayList<>();
            for (JsonElement d : p.getAsJsonArray("Days")) {
                for (JsonElement t : d.getAsJsonObject().getAsJsonArray("Tours")) {
                    JsonObject tour = ToursApi.tour(t.getAsJsonObject().get("TourId").getAsString());
                    if (tour != null) {
                        tours.add(tour.get("TourName").getAsString());
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.add("PackageId", p.get("PackageId"));
            row.add("NoOfNights", p.get("NoOfNights"));
            row.addProperty("ReviewCount", p.getAsJsonArray("Reviews").size());
            row.add("PackageName", p.get("PackageName"));
            row.addProperty("ImagePath", host() + p.get("ImagePath").getAsString());
            row.add("ImageCaptionName", p.get("ImageCaptionName"));
            row.addProperty("HotelList", String.join(", ", hotels));
            row.addProperty("TourList", String.join(", ", tours));
            row.add("Rating", p.get("Rating"));
            row.addProperty("TotalPrice", packagePrice(p, checkIn(payload), rooms));
            out.add(row);
        }
        return out;
    }

    private static JsonObject priceList(JsonObject payload) {
        JsonArray prices = new JsonArray();
        JsonArray rooms = rooms(payload);
        for (JsonObject p : packagesFor(payload)) {
            JsonObject row = new JsonObject();
            row.add("PackageId", p.get("PackageId"));
            row.addProperty("TotalPrice", packagePrice(p, checkIn(payload), rooms));
            row.addProperty("Percentage", 0);
            row.addProperty("SubAgentPercentage", 0);
            prices.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("PackagePrice", prices);
        return out;
    }

    // ---- GetPackageDetail, SavePackageInquiry -----------------------------------------------

    private static JsonObject detail(JsonObject payload) {
        JsonObject p = packageById(text(payload, "PackageId", ""));
        JsonObject out = new JsonObject();
        out.addProperty("CDNImagePath", host());
        JsonArray details = new JsonArray();
        JsonArray images = new JsonArray();
        JsonArray reviews = new JsonArray();
        if (p != null) {
            JsonArray rs = p.getAsJsonArray("Reviews");
            double[] stars = new double[6];
            for (JsonElement e : rs) {
                JsonObject r = e.getAsJsonObject();
                stars[Math.max(1, Math.min(5, (int) Math.round(r.get("Rating").getAsDouble())))]++;
                JsonObject review = r.deepCopy();
                review.add("PackageId", p.get("PackageId"));
                reviews.add(review);
            }
            JsonObject d = new JsonObject();
            d.add("PackageId", p.get("PackageId"));
            d.add("PackageName", p.get("PackageName"));
            d.addProperty("ShortDesc", p.get("ShortDesc").getAsString());
            for (String key : new String[] {"Inclusion", "TermCondition", "CancellationPolicy", "ChildPolicy", "FAQDetail",
                "UseFulInformation", "Rating"}) {
                d.add(key, p.get(key));
            }
            d.addProperty("Reviews", rs.size());
            d.addProperty("ReviewCount", rs.size());
            for (int i = 1; i <= 5; i++) {
                d.addProperty("Star" + i + "ReviewCount", stars[i]);
            }
            details.add(d);
            int id = 1;
            for (JsonElement e : p.getAsJsonArray("Images")) {
                JsonObject image = new JsonObject();
                image.addProperty("ImageId", id++);
                image.addProperty("ImagePath", host() + e.getAsString());
                images.add(image);
            }
        }
        out.add("PackageDetail", details);
        out.add("Images", images);
        out.add("PackageReview", reviews);
        return out;
    }

    private static JsonObject enquiry(JsonObject payload) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"FirstName", "Email", "Mobile"}) {
            if (text(payload, key, "").trim().isEmpty()) {
                out.addProperty("Status", "");
                out.addProperty("Message", key + " is required");
                return out;
            }
        }
        JsonObject p = packageById(text(payload, "PackageId", ""));
        String no = "HE" + Store.nextId();
        JsonObject e = new JsonObject();
        e.addProperty("EnquiryNo", no);
        for (String key : new String[] {"PackageId", "FirstName", "LastName", "Email", "Mobile", "Message", "TravelDate"}) {
            e.addProperty(key, text(payload, key, ""));
        }
        ENQUIRIES.add(e);
        out.addProperty("Status", no);
        out.addProperty("Message", "Thank you, we have received your enquiry for "
                + (p == null ? text(payload, "PackageName", "the package") : p.get("PackageName").getAsString())
                + ". Enquiry No=" + no);
        return out;
    }

    // ---- GetPackageHotelXmlDetails ------------------------------------------------------------

    private static JsonObject hotelsAndTours(JsonObject payload) {
        JsonObject p = packageById(text(payload, "PackageId", ""));
        JsonObject out = new JsonObject();
        JsonArray hotels = new JsonArray();
        JsonArray tourDetails = new JsonArray();
        JsonArray options = new JsonArray();
        JsonArray packageTours = new JsonArray();
        JsonArray tourPolicies = new JsonArray();
        JsonArray hotelPolicies = new JsonArray();
        JsonArray packages = new JsonArray();
        JsonArray days = new JsonArray();
        if (p != null) {
            LocalDate in = checkIn(payload);
            int nights = p.get("NoOfNights").getAsInt();
            JsonArray rooms = rooms(payload);
            JsonObject search = search(in, nights, rooms);
            List<JsonObject> offers = new ArrayList<>();
            for (JsonElement id : p.getAsJsonArray("Hotels")) {
                JsonObject h = hotel(id.getAsString());
                JsonObject offer = h == null ? null : offer(h, search);
                if (offer == null) {
                    continue;
                }
                offer.addProperty("HotelFrontImage", host() + h.getAsJsonArray("Images").get(0).getAsString());
                offer.add("latitude", h.get("Latitude"));
                offer.add("longitute", h.get("Longitute"));
                offer.add("XMLCode", h.get("XMLHotelCode"));
                offer.add("GIITACode", h.get("MappingId"));
                offer.addProperty("XmlHotelCity", xmlCity(h.get("CityId").getAsInt()));
                offer.addProperty("AvailToken", "AV-" + h.get("OwnsystemHotelId").getAsString() + "-" + in.format(MDY));
                offer.add("EssentialInformation", h.get("EssentialInfo"));
                offers.add(offer);
                hotelPolicies.addAll(policies(p, in, offer.get("FinalSellingPrice").getAsDouble() * nights * rooms.size(),
                        h.get("OwnsystemHotelId").getAsString(), "Hotel"));
            }
            offers.sort((a, b) -> Double.compare(a.get("FinalSellingPrice").getAsDouble(), b.get("FinalSellingPrice").getAsDouble()));
            offers.forEach(hotels::add);
            int adults = adults(rooms);
            int children = children(rooms);
            for (JsonElement de : p.getAsJsonArray("Days")) {
                JsonObject day = de.getAsJsonObject();
                JsonObject itinerary = new JsonObject();
                itinerary.add("ItenararyId", day.get("UniqueDayId"));
                itinerary.add("ItenararyName", day.get("Heading"));
                itinerary.addProperty("ItenararyDay", "Day" + day.get("Day").getAsString());
                itinerary.addProperty("ImagePath", host() + day.get("CityImage").getAsString());
                itinerary.addProperty("ImagePath1", host() + day.get("CityImage").getAsString());
                days.add(itinerary);
                for (JsonElement te : day.getAsJsonArray("Tours")) {
                    JsonObject dayTour = te.getAsJsonObject();
                    JsonObject tour = ToursApi.tour(dayTour.get("TourId").getAsString());
                    if (tour == null) {
                        continue;
                    }
                    JsonObject t = new JsonObject();
                    t.add("TourId", tour.get("CityTourID"));
                    t.add("TourName", tour.get("TourName"));
                    t.addProperty("Day", day.get("Day").getAsString());
                    t.add("UniqueDayId", day.get("UniqueDayId"));
                    t.addProperty("ImagePath", tour.get("MainImage").getAsString().replace(host(), ""));
                    tourDetails.add(t);
                    JsonObject pt = new JsonObject();
                    pt.add("ItenararyId", day.get("UniqueDayId"));
                    pt.addProperty("TourId", tour.get("CityTourID").getAsString());
                    pt.add("TourName", tour.get("TourName"));
                    pt.addProperty("ItenararyDay", "Day" + day.get("Day").getAsString());
                    pt.add("CityName", destination(p.get("CityId").getAsInt()).get("CityName"));
                    packageTours.add(pt);
                    for (JsonElement oe : dayTour.getAsJsonArray("Options")) {
                        JsonObject option = ToursApi.option(tour, oe.getAsString());
                        if (option == null) {
                            continue;
                        }
                        for (JsonElement re : option.getAsJsonArray("rates")) {
                            options.add(optionDetail(tour, option, re.getAsJsonObject(), adults, children));
                        }
                        Double price = cheapestTour(dayTour, adults, children);
                        tourPolicies.addAll(policies(p, in.plusDays(day.get("Day").getAsInt() - 1L), price == null ? 0 : price,
                                tour.get("CityTourID").getAsString(), "Tour", option.get("TourTimeOptionId").getAsInt()));
                    }
                }
            }
            JsonObject pd = new JsonObject();
            pd.add("PackageId", p.get("PackageId"));
            pd.add("PackageName", p.get("PackageName"));
            pd.add("NoOfNights", p.get("NoOfNights"));
            packages.add(pd);
        }
        out.add("HotelDetails", hotels);
        out.add("TourDetails", tourDetails);
        out.add("TransferDetails", Data.array("tours", "transfers"));
        out.add("OptionDetails", options);
        out.add("PackageDetails", packages);
        out.add("lstPackageTour", packageTours);
        out.add("lstTour", days);
        out.add("lstPackageTourCancelpolicy", tourPolicies);
        out.add("lstPackageHotelCancelpolicy", hotelPolicies);
        return out;
    }

    /** One option of a package tour on one transfer, in the keys of XmlHotelOptionDetail. */
    private static JsonObject optionDetail(JsonObject tour, JsonObject option, JsonObject rate, int adults, int children) {
        boolean vehicle = "2".equals(rate.get("TransferPax").getAsString());
        double adult = vehicle ? number(rate, "VehiclePrice", 0) : number(rate, "AdultPrice", 0);
        double child = vehicle ? number(rate, "VehiclePrice", 0) : number(rate, "ChildPrice", 0);
        double discount = number(rate, "OptionDiscount", 0);
        int pax = Math.max(1, adults + children);
        double perAdult = vehicle
                ? Math.max(adult / pax, number(rate, "MinimumPrice", 0)) + number(rate, "AdultServicePrice", 0)
                : adult + number(rate, "AdultServicePrice", 0) - discount;
        double perChild = vehicle
                ? Math.max(adult / pax, number(rate, "MinimumPrice", 0)) + number(rate, "ChildServicePrice", 0)
                : child + number(rate, "ChildServicePrice", 0) - number(rate, "OptionChildDiscount", 0);
        JsonObject o = new JsonObject();
        o.add("TourId", tour.get("CityTourID"));
        o.add("TourOptionId", option.get("TourTimeOptionId"));
        o.add("SupplierTourOptionId", option.get("TourTimeOptionId"));
        o.add("TourOptionName", option.get("TourOptionName"));
        o.addProperty("TransferId", rate.get("TransferId").getAsInt());
        o.addProperty("TransferPax", rate.get("TransferPax").getAsString());
        // As ToursApi maps a rate for the app: the transfer (per vehicle or per person) as
        // *SellingPrice, the ticket as *ServicePrice.
        o.addProperty("AdultSellingPrice", String.valueOf(vehicle ? adult : number(rate, "AdultServicePrice", 0)));
        o.addProperty("ChildSellingPrice", String.valueOf(vehicle ? child : number(rate, "ChildServicePrice", 0)));
        o.addProperty("AdultServicePrice", String.valueOf(vehicle ? number(rate, "AdultServicePrice", 0) : adult));
        o.addProperty("ChildServicePrice", String.valueOf(vehicle ? number(rate, "ChildServicePrice", 0) : child));
        o.addProperty("FinalAdultAmount", String.valueOf(round2(perAdult)));
        o.addProperty("FinalChildAmount", String.valueOf(round2(perChild)));
        o.addProperty("MinimumPrice", String.valueOf(number(rate, "MinimumPrice", 0)));
        o.addProperty("MinimumPriceDiscount", "0");
        o.addProperty("OptionDiscount", String.valueOf(discount));
        o.addProperty("OptionChildDiscount", String.valueOf(number(rate, "OptionChildDiscount", 0)));
        o.addProperty("TransferDiscount", "0");
        o.addProperty("TransferChildDiscount", "0");
        o.addProperty("IsDiscount", discount > 0 ? "1" : "0");
        o.addProperty("FromPax", String.valueOf((int) number(rate, "FromPax", 1)));
        o.addProperty("ToPax", String.valueOf((int) number(rate, "ToPax", 99)));
        o.addProperty("TransferMinPax", String.valueOf((int) number(rate, "TransferMinPax", 1)));
        o.addProperty("DefaultTransfer", "1");
        o.addProperty("Byorder", "0");
        o.add("Duration", tour.get("Duration"));
        o.add("StartTime", option.get("StartTime"));
        o.addProperty("SupplierName", "oth");
        o.addProperty("ResourceId", "0");
        o.addProperty("IsXMLSupplier", "0");
        o.addProperty("Multipletimeslot", option.has("timeSlots") ? 1 : 0);
        return o;
    }

    /** The cancellation charges of a service of the package from its CancellationSteps. */
    private static JsonArray policies(JsonObject pkg, LocalDate start, double price, String serviceId, String kind,
                                      Object... detailId) {
        JsonArray out = new JsonArray();
        JsonArray steps = pkg.getAsJsonArray("CancellationSteps");
        LocalDate today = LocalDate.now();
        LocalDate from = today;
        double percent = 0;
        for (int i = 0; i <= steps.size(); i++) {
            LocalDate to = i < steps.size() ? start.minusDays(steps.get(i).getAsJsonObject().get("DaysBefore").getAsInt())
                    : start.plusDays(1);
            if (to.isAfter(from)) {
                JsonObject w = new JsonObject();
                w.addProperty("FromDate", from.atStartOfDay().format(POLICY));
                w.addProperty("ToDate", to.atStartOfDay().minusSeconds(1).format(POLICY));
                w.addProperty("BaseCharges", round2(price * percent / 100));
                w.addProperty("Charges", round2(price * percent / 100));
                w.addProperty("ServiceTypeId", serviceId);
                w.addProperty("ServiceDetailId", detailId.length > 0 ? (Integer) detailId[0] : 0);
                w.addProperty("ServiceTypeName", kind);
                w.addProperty("RoomNo", 1);
                w.addProperty("BoardTypeId", 0);
                out.add(w);
                from = to;
            }
            if (i < steps.size()) {
                percent = steps.get(i).getAsJsonObject().get("Percent").getAsDouble();
            }
        }
        return out;
    }

    // ---- GetItenararyDetailByDay ---------------------------------------------------------------

    private static JsonObject dayDetail(JsonObject payload) {
        JsonObject p = packageById(text(payload, "PackageId", ""));
        JsonArray days = new JsonArray();
        JsonObject day = null;
        if (p != null) {
            for (JsonElement e : p.getAsJsonArray("Days")) {
                if (e.getAsJsonObject().get("UniqueDayId").getAsString().equals(text(payload, "ItenararyId", "").trim())) {
                    day = e.getAsJsonObject();
                }
            }
        }
        if (day != null) {
            JsonObject h = hotel(text(payload, "HotelId", null));
            String city = destination(p.get("CityId").getAsInt()).get("CityName").getAsString();
            JsonObject d = new JsonObject();
            d.add("DayHeading", day.get("Heading"));
            d.add("Description", day.get("Description"));
            d.addProperty("CityImage", host() + day.get("CityImage").getAsString());
            d.addProperty("Location", city);
            d.addProperty("HotelName", h == null ? "" : h.get("HotelName").getAsString());
            d.addProperty("HotelImage", h == null ? "" : host() + h.getAsJsonArray("Images").get(0).getAsString());
            d.addProperty("Rating", h == null ? "0" : String.valueOf(h.get("Rating").getAsInt()));
            d.addProperty("RoomType", text(payload, "RoomType", ""));
            JsonObject meals = Data.object("hotels", "meals");
            String meal = text(payload, "MealType", "");
            d.addProperty("MealType", meals.has(meal) ? meals.getAsJsonObject(meal).get("Name").getAsString() : meal);
            d.addProperty("Unit", (int) number(payload, "NoofUnit", 1));
            JsonArray tours = new JsonArray();
            for (JsonElement e : array(payload, "lstTour")) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject tour = ToursApi.tour(text(sent, "TourId", ""));
                if (tour == null) {
                    continue;
                }
                JsonObject t = new JsonObject();
                t.add("ItenararyId", day.get("UniqueDayId"));
                t.add("TourName", tour.get("TourName"));
                t.addProperty("TourOptionName", text(sent, "TourOption", ""));
                t.addProperty("TransferName", text(sent, "Transfer", ""));
                t.add("TourImage", tour.get("MainImage"));
                t.addProperty("Location", city);
                tours.add(t);
            }
            d.add("lsttour", tours);
            days.add(d);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Url", host());
        out.add("lstItenary", days);
        return out;
    }

    // ---- saveshoppingcartpackage ---------------------------------------------------------------

    private static JsonObject status(String status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("Status", status);
        out.addProperty("Message", message);
        return out;
    }

    private static JsonObject addToCart(JsonObject payload) {
        String user = text(payload, "GuestUserId", "0");
        String packageId = text(payload, "PackageId", "0");
        JsonObject p = packageById(packageId);
        if (p == null) {
            return status("1", "Package not found");
        }
        List<JsonObject> cart = Store.cart(user);
        synchronized (cart) {
            for (JsonObject item : cart) {
                if (text(item, "PackageId", "").equals(packageId)) {
                    return status("1", "This Package has already exist in cart.");
                }
            }
        }
        String packageCartId = String.valueOf(Store.nextId());
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array(payload, "LstShoppingCartData")) {
            JsonObject line = e.getAsJsonObject();
            String type = text(line, "ServiceType", "");
            JsonObject item = type.equalsIgnoreCase("Hotel") ? hotelItem(p, line) : tourItem(line);
            if (item.has("Error")) {
                return status("1", item.get("Error").getAsString());
            }
            item.addProperty("CartItemId", String.valueOf(Store.nextId()));
            item.addProperty("UserCartId", item.get("CartItemId").getAsString());
            item.addProperty("PackageCartId", packageCartId);
            item.add("PackageId", p.get("PackageId"));
            item.add("PackageName", p.get("PackageName"));
            item.addProperty("GuestUserId", user);
            item.addProperty("LogicalFlag", 1);
            item.add("Sent", line);
            items.add(item);
        }
        if (items.stream().noneMatch(i -> "Hotel".equals(text(i, "ServiceType", "")))) {
            return status("1", "Please choose a hotel for the package");
        }
        cart.addAll(items);
        return status("0", "Package added to the cart successfully");
    }

    /** The hotel line of a package: its rooms priced for the stay, or an "Error". */
    private static JsonObject hotelItem(JsonObject pkg, JsonObject line) {
        JsonObject item = new JsonObject();
        JsonObject h = hotel(text(line, "OwnsystemHotelId", text(line, "ServiceId", null)));
        LocalDate in = date(text(line, "CheckInDate", null));
        LocalDate out = date(text(line, "CheckOutDate", null));
        if (h == null || in == null) {
            item.addProperty("Error", "The hotel is not available for this package");
            return item;
        }
        int nights = out != null && out.isAfter(in) ? (int) ChronoUnit.DAYS.between(in, out) : pkg.get("NoOfNights").getAsInt();
        JsonArray rooms = new JsonArray();
        JsonArray details = array(line, "ShoppingCartDetails");
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            JsonObject room = new JsonObject();
            room.addProperty("NoofAdults", (int) number(d, "NoofAdults", 2));
            room.addProperty("NoofChild", (int) number(d, "NoofChild", 0));
            room.addProperty("Child1Age", (int) number(d, "Child1Age", 0));
            room.addProperty("Child2Age", (int) number(d, "Child2Age", 0));
            rooms.add(room);
        }
        if (rooms.size() == 0) {
            item.addProperty("Error", "No rooms were sent for the hotel");
            return item;
        }
        JsonObject reply = HotelsApi.roomDetailsReply(h, search(in, nights, rooms));
        JsonArray cartRooms = new JsonArray();
        double total = 0;
        int adults = 0;
        int children = 0;
        for (int i = 0; i < details.size(); i++) {
            JsonObject d = details.get(i).getAsJsonObject();
            String roomTypeId = text(d, "RoomTypeId", "");
            String meal = text(d, "MealPlanCode", "");
            JsonObject offer = null;
            for (JsonElement re : reply.getAsJsonArray("RoomDetails")) {
                JsonObject r = re.getAsJsonObject();
                boolean sameRoom = !r.has("RoomNo") || r.get("RoomNo").getAsInt() == i + 1;
                if (sameRoom && text(r, "RoomTypeId", "").equals(roomTypeId) && text(r, "MealId", "").equals(meal)) {
                    offer = r;
                }
            }
            if (offer == null) {
                item.addProperty("Error", "The room chosen is not available for room " + (i + 1));
                return item;
            }
            double price = offer.has("RoomNo") || i == 0 ? offer.get("FinalSellingPrice").getAsDouble() : 0;
            total += price;
            adults += rooms.get(i).getAsJsonObject().get("NoofAdults").getAsInt();
            children += rooms.get(i).getAsJsonObject().get("NoofChild").getAsInt();
            JsonObject room = new JsonObject();
            room.addProperty("RoomNumber", i + 1);
            room.add("RoomType", offer.get("RoomTypeName"));
            room.addProperty("RoomTypeId", roomTypeId);
            room.addProperty("MealId", meal);
            room.addProperty("MealPlanCode", meal);
            room.addProperty("Occupancy", text(d, "Occupancy", ""));
            room.add("RNoOfAdults", rooms.get(i).getAsJsonObject().get("NoofAdults"));
            room.add("RNoOfChild", rooms.get(i).getAsJsonObject().get("NoofChild"));
            room.add("ChildAge1", rooms.get(i).getAsJsonObject().get("Child1Age"));
            room.add("ChildAge2", rooms.get(i).getAsJsonObject().get("Child2Age"));
            room.addProperty("AgentSellingPrice", round2(price));
            cartRooms.add(room);
        }
        item.addProperty("ServiceType", "Hotel");
        item.add("ServiceId", h.get("OwnsystemHotelId"));
        item.add("OwnsystemHotelId", h.get("OwnsystemHotelId"));
        item.add("ServiceName", h.get("HotelName"));
        item.addProperty("ImagePath", host() + h.getAsJsonArray("Images").get(0).getAsString());
        item.addProperty("CheckInDate", in.atStartOfDay().format(ISO));
        item.addProperty("CheckOutDate", in.plusDays(nights).atStartOfDay().format(ISO));
        item.addProperty("NoofNights", nights);
        item.addProperty("NoOfAdults", adults);
        item.addProperty("NoOfChild", children);
        item.addProperty("Nationality", text(line, "Nationality", ""));
        item.add("Provider", h.get("SupplierName"));
        item.add("CityId", h.get("CityId"));
        item.addProperty("ServiceTotal", round2(total));
        item.add("RoomType", cartRooms);
        return item;
    }

    /** A tour line of a package priced from tours.json, or an "Error". */
    private static JsonObject tourItem(JsonObject line) {
        JsonObject item = new JsonObject();
        String tourId = text(line, "ServiceId", "");
        String optionId = text(line, "TourOptionId", "");
        String transferId = text(line, "TransferType", "");
        int adults = (int) number(line, "NoOfAdults", 1);
        int children = (int) number(line, "NoOfChilds", number(line, "NoOfChild", 0));
        JsonObject tour = ToursApi.tour(tourId);
        JsonObject option = tour == null ? null : ToursApi.option(tour, optionId);
        Double price = ToursApi.lineTotal(tourId, optionId, transferId, adults, children, 0);
        LocalDate day = date(text(line, "TravelDate", null));
        if (option == null || price == null) {
            item.addProperty("Error", "The tour option is not available with this transfer");
            return item;
        }
        if (day != null && day.getDayOfWeek() == DayOfWeek.FRIDAY && tour.has("ClosedOnFriday")) {
            item.addProperty("Error", "You cannot book this tour for Friday");
            return item;
        }
        item.addProperty("ServiceType", "City Tour");
        item.addProperty("ServiceId", tourId);
        item.add("ServiceName", tour.get("TourName"));
        item.add("TourOption", option.get("TourOptionName"));
        item.addProperty("TourOptionId", Integer.parseInt(optionId));
        item.addProperty("TransferType", transferId);
        item.add("ProductType", ToursApi.rates(option, transferId).get(0).get("TransferName"));
        item.add("TourStartTime", option.get("StartTime"));
        item.add("StartTime", option.get("StartTime"));
        item.add("TourDuration", tour.get("Duration"));
        item.addProperty("CheckInDate", (day == null ? LocalDate.now() : day).atStartOfDay().format(ISO));
        item.addProperty("CheckOutDate", (day == null ? LocalDate.now() : day).atStartOfDay().format(ISO));
        item.addProperty("NoOfAdults", adults);
        item.addProperty("NoOfChild", children);
        item.addProperty("XMLHotelId", text(line, "XMLHotelId", "0"));
        item.add("ImagePath", tour.get("MainImage"));
        item.add("CityId", tour.get("CityId"));
        item.addProperty("Provider", "oth");
        item.addProperty("ServiceTotal", round2(price));
        return item;
    }

    // ---- the card payment page -------------------------------------------------------------------

    private static String paymentPage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Card payment</title><script>\n"
                + "function ProcessPayment(name, month, year, card, cvv, amount, gateway, type, email, contact) {\n"
                + "  var xhr = new XMLHttpRequest();\n"
                + "  xhr.open('POST', '/api/Payment/ProcessPackageCardPayment', false);\n"
                + "  xhr.setRequestHeader('Content-Type', 'application/json');\n"
                + "  xhr.send(JSON.stringify({NameOnCard: name, ExpiryMonth: month, ExpiryYear: year, CardNo: card,\n"
                + "    CvcNo: cvv, Amount: amount, Gateway: gateway, Type: type, EmailId: email, Contact: contact}));\n"
                + "  var r = JSON.parse(xhr.responseText);\n"
                + "  document.getElementById('state').innerHTML = r.Message;\n"
                + "  app.process(r.MerchantReference, r.PayId, r.Status);\n"
                + "}\n</script></head><body><h3>Card payment</h3><p id=\"state\">Waiting for the card details...</p>"
                + "</body></html>";
    }

    /** The card payment: DECLINE unless the tests let card payments succeed (a billing service). */
    private static JsonObject cardPayment(JsonObject body) {
        String card = text(body, "CardNo", "").replaceAll("\\s", "");
        String reference = "MR" + Store.nextId();
        JsonObject out = new JsonObject();
        out.addProperty("MerchantReference", reference);
        // In this stub a card payment is declined unless Store.cardPaymentsSucceed is set; once it
        // is set, any 15- or 16-digit card number is accepted. The name, expiry month and year,
        // CVC and amount are never checked, and no money moves. A card payment gateway, by
        // contrast, checks the card with its issuer and can accept or decline it.
        if (!Store.cardPaymentsSucceed || !card.matches("\\d{15,16}")) {
            out.addProperty("Status", "DECLINE");
            out.addProperty("PayId", "");
            out.addProperty("Message", "The card payment was declined");
            return out;
        }
        String payId = "PF" + Store.nextId();
        PAID.put(payId, text(body, "Amount", "0"));
        out.addProperty("Status", "Success");
        out.addProperty("PayId", payId);
        out.addProperty("Message", "Payment of " + text(body, "Amount", "0") + " received");
        return out;
    }

    // ---- SavePackageShopCartItem: the booking ----------------------------------------------------

    private static JsonObject book(JsonObject payload) {
        JsonObject out = new JsonObject();
        String payId = text(payload, "PayId", text(payload, "TransactionId", ""));
        JsonObject p = packageById(text(payload, "PackageId", ""));
        if (p == null || !PAID.containsKey(payId)) {
            out.addProperty("Status", "1");
            out.addProperty("Message", p == null ? "Package not found" : "The payment was not received");
            return out;
        }
        PAID.remove(payId);
        int adults = (int) number(payload, "Adult", 1);
        int children = (int) number(payload, "Child", 0);
        LocalDate travel = date(text(payload, "TravelDate", null));
        if (travel == null) {
            travel = LocalDate.now().plusDays(1);
        }
        int nights = p.get("NoOfNights").getAsInt();
        String ref = "PKG-" + Store.nextId();
        int bookingId = Store.nextId();
        String user = text(payload, "GuestUserId", "0");

        JsonArray hotelData = array(payload, "HotelData");
        JsonArray hotels = new JsonArray();
        double total = 0;
        if (hotelData.size() > 0) {
            JsonObject first = hotelData.get(0).getAsJsonObject();
            JsonObject h = hotel(text(first, "HotelId", null));
            JsonArray rooms = new JsonArray();
            for (int i = 0; i < hotelData.size(); i++) {
                JsonObject room = new JsonObject();
                room.addProperty("NoofAdults", adults / hotelData.size() + (i < adults % hotelData.size() ? 1 : 0));
                room.addProperty("NoofChild", children / hotelData.size() + (i < children % hotelData.size() ? 1 : 0));
                rooms.add(room);
            }
            JsonObject offer = h == null ? null : offer(h, search(travel, nights, rooms));
            double price = offer == null ? 0 : offer.get("FinalSellingPrice").getAsDouble() * nights * rooms.size();
            double chosen = 0;
            for (JsonElement re : h == null ? new JsonArray() : HotelsApi.roomDetailsReply(h, search(travel, nights, rooms))
                    .getAsJsonArray("RoomDetails")) {
                JsonObject r = re.getAsJsonObject();
                if (text(r, "RoomTypeId", "").equals(text(first, "RoomTypeId", "")) && text(r, "MealId", "").equals(text(first, "MealId", ""))) {
                    chosen += r.get("FinalSellingPrice").getAsDouble();
                }
            }
            if (chosen > 0) {
                price = chosen;
            }
            total += price;
            JsonObject d = new JsonObject();
            d.addProperty("HotelId", h == null ? (int) number(first, "HotelId", 0) : h.get("OwnsystemHotelId").getAsInt());
            d.addProperty("HotelName", h == null ? text(first, "HotelName", "") : h.get("HotelName").getAsString());
            d.addProperty("RoomTypeName", text(first, "RoomTypeName", ""));
            d.addProperty("MealName", text(first, "MealName", ""));
            d.addProperty("FromDate", travel.format(DMY));
            d.addProperty("ToDate", travel.plusDays(nights).format(DMY));
            d.addProperty("CityName", destination(p.get("CityId").getAsInt()).get("CityName").getAsString());
            d.addProperty("Address", h == null ? "" : h.get("Address").getAsString());
            d.addProperty("Latitude", h == null ? "" : h.get("Latitude").getAsString());
            d.addProperty("Longitude", h == null ? "" : h.get("Longitute").getAsString());
            d.addProperty("HotelContactNo", "+971 40000000");
            d.addProperty("NoofRooms", hotelData.size());
            d.addProperty("Status", "Confirmed");
            d.addProperty("TotalAmount", round2(price));
            d.addProperty("UseFulInformation", h == null ? "" : h.get("EssentialInfo").getAsString());
            hotels.add(d);
        }
        JsonArray tours = new JsonArray();
        for (JsonElement e : array(payload, "TourData")) {
            JsonObject sent = e.getAsJsonObject();
            String tourId = text(sent, "TourId", "");
            JsonObject tour = ToursApi.tour(tourId);
            JsonObject option = tour == null ? null : ToursApi.option(tour, text(sent, "TourOptionId", ""));
            Double price = ToursApi.lineTotal(tourId, text(sent, "TourOptionId", ""), text(sent, "TransferId", ""), adults, children, 0);
            total += price == null ? 0 : price;
            LocalDate day = date(text(sent, "TourDate", null));
            JsonObject t = new JsonObject();
            t.addProperty("TourId", (int) number(sent, "TourId", 0));
            t.addProperty("abc", tour == null ? text(sent, "TourName", "") : tour.get("TourName").getAsString());
            t.addProperty("TourName", tour == null ? text(sent, "TourName", "") : tour.get("TourName").getAsString());
            t.addProperty("TourOptionName", option == null ? text(sent, "TourOptionName", "") : option.get("TourOptionName").getAsString());
            t.addProperty("TransferName", text(sent, "TransferName", ""));
            t.addProperty("AdultRate", (int) Math.round(price == null || adults + children == 0 ? 0 : price / (adults + children)));
            t.addProperty("ChildRate", (int) Math.round(price == null || adults + children == 0 ? 0 : price / (adults + children)));
            t.addProperty("Days", text(sent, "Description", ""));
            t.addProperty("StartTime", option == null ? "" : option.get("StartTime").getAsString());
            t.addProperty("PickupPoint", text(sent, "Pickup", ""));
            t.addProperty("TotalAmount", round2(price == null ? 0 : price));
            t.addProperty("TourDate", (day == null ? travel : day).format(DMY));
            t.addProperty("Adult", adults);
            t.addProperty("Children", children);
            t.addProperty("Duration", tour == null ? "" : tour.get("Duration").getAsString());
            t.addProperty("Status", "Confirmed");
            t.addProperty("TourOptionId", (int) number(sent, "TourOptionId", 0));
            t.addProperty("Infant", 0);
            t.addProperty("UseFulInformation", tour == null ? "" : tour.get("TourDescription").getAsString());
            t.addProperty("IsTicketDownloded", "0");
            t.addProperty("TicketType", "PDF");
            t.addProperty("TicketNotAvialabel", "");
            t.addProperty("IsPredefine", "0");
            t.add("TicketCountList", new JsonArray());
            tours.add(t);
        }
        JsonArray names = new JsonArray();
        JsonArray perService = new JsonArray();
        String email = "";
        String mobile = "";
        for (JsonElement e : array(payload, "Passengers")) {
            JsonObject person = e.getAsJsonObject();
            String name = (text(person, "Prefix", "") + " " + text(person, "FirstName", "") + " " + text(person, "LastName", "")).trim();
            JsonObject n = new JsonObject();
            n.addProperty("FullName", name);
            if ("Package".equalsIgnoreCase(text(person, "ServiceType", ""))) {
                names.add(n);
                email = text(person, "Email", email);
                mobile = text(person, "Mobile", mobile);
            }
            JsonObject s = n.deepCopy();
            s.addProperty("ServiceTypeId", (int) number(person, "ServiceTypeId", 0));
            perService.add(s);
        }
        JsonObject pd = new JsonObject();
        pd.addProperty("ReferenceNo", ref);
        pd.addProperty("PackageBookingId", bookingId);
        pd.add("PackageName", p.get("PackageName"));
        pd.addProperty("ShortDesc", nights + " Nights / " + (nights + 1) + " Days");
        pd.addProperty("BookingStatus", "Confirmed");
        pd.addProperty("BookingDate", LocalDate.now().format(DMY));
        pd.addProperty("TravelDate", travel.format(DMY));
        pd.addProperty("Adult", adults);
        pd.addProperty("Child", children);
        pd.addProperty("TotalAmount", round2(total));
        pd.addProperty("BaseAmount", round2(total));
        pd.addProperty("CurrencyId", "AED");
        pd.addProperty("CurrencyFactor", 1);
        pd.addProperty("CompanyName", "Holiday desk");
        pd.addProperty("EmailId", email);
        pd.addProperty("MobileNo", mobile);
        pd.addProperty("PayId", payId);
        JsonArray packageDetails = new JsonArray();
        packageDetails.add(pd);
        JsonArray cancellation = new JsonArray();
        for (JsonElement e : policies(p, travel, total, p.get("PackageId").getAsString(), "Package")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.add("PackageName", p.get("PackageName"));
            c.add("FromDate", w.get("FromDate"));
            c.add("ToDate", w.get("ToDate"));
            c.add("Charges", w.get("Charges"));
            cancellation.add(c);
        }
        JsonObject voucher = new JsonObject();
        voucher.add("PackageDetails", packageDetails);
        voucher.add("HotelDetail", hotels);
        voucher.add("TourDetail", tours);
        voucher.add("PassengerName", names);
        voucher.add("PackagePaymentPassenger", perService);
        voucher.add("CancellationPolicy", cancellation);

        JsonObject row = new JsonObject();
        row.addProperty("BookingId", bookingId);
        row.addProperty("ReferenceNo", ref);
        row.add("ProductName", p.get("PackageName"));
        row.add("City", destination(p.get("CityId").getAsInt()).get("CityName"));
        row.addProperty("BookingDate", LocalDate.now().format(DMY));
        row.addProperty("TravelDate", travel.format(DMY));
        row.addProperty("TotalAmount", round2(total));
        row.addProperty("CurrencyId", "AED");
        row.addProperty("BookingStatus", "Confirmed");
        row.addProperty("ComboId", "0");
        row.addProperty("ComboName", "");
        row.addProperty("ServiceName", "Package");
        row.addProperty("DateInLong", travel.atStartOfDay().toEpochSecond(java.time.ZoneOffset.UTC) * 1000);
        JsonArray rows = new JsonArray();
        rows.add(row);

        JsonObject booking = new JsonObject();
        booking.addProperty("ReferenceNo", ref);
        booking.addProperty("GuestUserId", user);
        booking.addProperty("AgentId", text(payload, "AgentId", ""));
        booking.addProperty("Email", email);
        booking.addProperty("PayId", payId);
        booking.addProperty("PaymentTypeName", "Card");
        booking.add("PackageVoucher", voucher);
        booking.add("BookingListRows", rows);
        Store.BOOKINGS.put(ref, booking);

        List<JsonObject> cart = Store.cart(user);
        synchronized (cart) {
            cart.removeIf(item -> text(item, "PackageId", "").equals(p.get("PackageId").getAsString()));
        }
        out.addProperty("Status", "0");
        out.addProperty("Message", "Booking confirmed");
        out.addProperty("ReferenceNumber", ref);
        return out;
    }

    // ---- vouchers: details, documents, tickets, e-mail, cancellation ----------------------------

    private static JsonObject booking(JsonObject payload) {
        String ref = text(payload, "ReferenceNo", text(payload, "ReferenceNumber", null));
        JsonObject b = ref == null ? null : Store.BOOKINGS.get(ref.trim());
        return b != null && b.has("PackageVoucher") ? b : null;
    }

    private static JsonObject voucher(JsonObject payload) {
        JsonObject b = booking(payload);
        return b == null ? new JsonObject() : b.getAsJsonObject("PackageVoucher");
    }

    private static JsonObject packageLine(JsonObject booking) {
        return booking.getAsJsonObject("PackageVoucher").getAsJsonArray("PackageDetails").get(0).getAsJsonObject();
    }

    private static String link(String ref, String kind) {
        String url = DOCUMENT_URL + "?ref=" + ref + "&doc=" + kind;
        DOCUMENTS.add(ref + "|" + kind);
        return Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject document(JsonObject payload, String kind) {
        JsonObject b = booking(payload);
        JsonObject out = new JsonObject();
        if (b == null) {
            out.addProperty("Status", "1");
            out.addProperty("Message", "Booking not found");
            out.addProperty("PdfLink", "");
            return out;
        }
        String ref = b.get("ReferenceNo").getAsString();
        String doc = kind.equals("tour") ? "tour-" + text(payload, "TourId", "") : kind;
        String mail = text(payload, "EmailId", "").trim();
        out.addProperty("Status", "0");
        if (mail.isEmpty()) {
            out.addProperty("Message", "Document ready");
            out.addProperty("PdfLink", link(ref, doc));
        } else {
            JsonObject m = new JsonObject();
            m.addProperty("To", mail);
            m.addProperty("Document", doc);
            m.addProperty("ReferenceNo", ref);
            MAILS.add(m);
            out.addProperty("Message", "The " + (kind.equals("proforma") ? "proforma invoice" : "voucher") + " has been sent to " + mail);
            out.addProperty("PdfLink", "");
        }
        return out;
    }

    private static JsonObject deleteDocuments(JsonObject payload) {
        String ref = text(payload, "ReferenceNo", "").trim();
        DOCUMENTS.removeIf(d -> d.startsWith(ref + "|"));
        JsonObject out = new JsonObject();
        out.addProperty("Status", 0);
        out.addProperty("Message", "Deleted");
        return out;
    }

    /** The tickets of a tour of a package booking; ReferenceNo carries the PackageBookingId. */
    private static JsonObject tickets(JsonObject payload) {
        String id = text(payload, "ReferenceNo", "").trim();
        JsonObject out = new JsonObject();
        for (JsonObject b : Store.BOOKINGS.values()) {
            if (b.has("PackageVoucher") && (packageLine(b).get("PackageBookingId").getAsString().equals(id)
                    || b.get("ReferenceNo").getAsString().equals(id))) {
                out.addProperty("Status", "0");
                out.addProperty("Message", "Tickets ready");
                out.addProperty("PdfLink", link(b.get("ReferenceNo").getAsString(), "tickets-" + text(payload, "TourId", "")));
                return out;
            }
        }
        out.addProperty("Status", "1");
        out.addProperty("Message", "Booking not found");
        out.addProperty("PdfLink", "");
        return out;
    }

    private static JsonObject ticketsDownloaded(JsonObject payload) {
        String option = text(payload, "Optionid", "").trim();
        for (JsonObject b : Store.BOOKINGS.values()) {
            if (!b.has("PackageVoucher")) {
                continue;
            }
            for (JsonElement e : b.getAsJsonObject("PackageVoucher").getAsJsonArray("TourDetail")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("TourOptionId").getAsString().equals(option) || t.get("TourId").getAsString().equals(option)) {
                    t.addProperty("IsTicketDownloded", "1");
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("Status", 0);
        out.addProperty("Message", "Updated");
        return out;
    }

    /** GET of a document link: a small PDF naming the booking and the document, while the link lives. */
    private static Object documentFile(Request r) {
        String ref = r.param("ref", "");
        String doc = r.param("doc", "");
        JsonObject b = Store.BOOKINGS.get(ref);
        if (b == null || !DOCUMENTS.contains(ref + "|" + doc)) {
            throw new StandIn.HttpError(404, "no such document");
        }
        String title = "Package " + doc + " " + ref + " " + packageLine(b).get("PackageName").getAsString();
        String content = "BT /F1 14 Tf 40 780 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R"
                + "/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                + "4 0 obj<</Length " + content.length() + ">>stream\n" + content + "\nendstream endobj\n"
                + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        return pdf.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Cancels the hotel or tour named by ServiceType / ServiceTypeId, or the whole package. */
    private static String cancel(JsonObject payload) {
        JsonObject b = booking(payload);
        if (b == null) {
            return "Booking not found";
        }
        JsonObject v = b.getAsJsonObject("PackageVoucher");
        JsonObject pd = packageLine(b);
        if ("Cancelled".equals(pd.get("BookingStatus").getAsString())) {
            return "Booking Already Cancelled";
        }
        String type = text(payload, "ServiceType", "Package");
        String id = text(payload, "ServiceTypeId", "").trim();
        boolean hotel = type.equalsIgnoreCase("Hotel");
        boolean tour = type.equalsIgnoreCase("Tour") || type.equalsIgnoreCase("City Tour");
        String done = null;
        for (JsonElement e : v.getAsJsonArray(hotel ? "HotelDetail" : "TourDetail")) {
            JsonObject s = e.getAsJsonObject();
            String sid = s.get(hotel ? "HotelId" : "TourId").getAsString();
            if ((hotel || tour) && sid.equals(id)) {
                if ("Cancelled".equals(s.get("Status").getAsString())) {
                    return "Booking Already Cancelled";
                }
                s.addProperty("Status", "Cancelled");
                done = text(s, hotel ? "HotelName" : "TourName", "");
            }
        }
        boolean all = true;
        for (String key : new String[] {"HotelDetail", "TourDetail"}) {
            for (JsonElement e : v.getAsJsonArray(key)) {
                if (!hotel && !tour) {
                    e.getAsJsonObject().addProperty("Status", "Cancelled");
                }
                all &= "Cancelled".equals(e.getAsJsonObject().get("Status").getAsString());
            }
        }
        if (all) {
            pd.addProperty("BookingStatus", "Cancelled");
            b.getAsJsonArray("BookingListRows").get(0).getAsJsonObject().addProperty("BookingStatus", "Cancelled");
        }
        b.addProperty("CancelReason", text(payload, "Reason", ""));
        return done != null ? done + " of booking " + b.get("ReferenceNo").getAsString() + " has been cancelled"
                : "Booking " + b.get("ReferenceNo").getAsString() + " has been cancelled";
    }

    private static JsonObject sendVoucher(JsonObject payload) {
        JsonObject b = booking(payload);
        JsonObject out = new JsonObject();
        String mail = text(payload, "EmailId", "").trim();
        if (b == null || mail.isEmpty()) {
            out.addProperty("Message", b == null ? "Booking not found" : "Please enter an e-mail address");
            return out;
        }
        JsonObject m = new JsonObject();
        m.addProperty("To", mail);
        m.addProperty("Document", "voucher");
        m.addProperty("ReferenceNo", b.get("ReferenceNo").getAsString());
        MAILS.add(m);
        out.addProperty("Message", "The voucher has been sent to " + mail);
        return out;
    }
}
