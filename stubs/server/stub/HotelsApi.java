// Stand-in for the app's API (see StandIn): the hotel calls, computed from stubs/data/hotels.json —
// destination lookup, hotel search, a hotel's rooms (and "show more" rooms), cancellation policy,
// essential information and adding rooms to the cart. Prices are AED, computed per night from the
// data's rates for the searched dates, rooms, adults and children (see "rules" in hotels.json).
//
// Calls (the api name of the POST body):
//   getcitieswithhotel            payload Prefix -> [[{Id, Name, TypeId, DetailId, FLAG, HotelCount, Country, CountryId}]]
//   getallhotellistasync          payload CityID, StarStart/StarEnd, CheckInDate/CheckOutDate (MM-dd-yyyy), Rooms
//                                 -> {"HotelDetails": [hotel]}; FinalSellingPrice is the cheapest room per room per night
//   GetHotelRoomDetailsDataNew /  payload HotelID (OwnsystemHotelId or RaynaId), dates, Rooms, HitOther
//   GetHotelRoomDetails           -> {HotelDetails, RoomDetails, CancellationDetails, ComplementaryDetails,
//                                 RoomRateDetails, HotelCommonInfo, HotelAllocations}; HitOther=true ("show more")
//                                 answers the room types marked "More" instead of the others. Package hotels of the
//                                 holidays area are served the same way: a HotelID not in hotels.json is looked up
//                                 with HolidaysApi.hotel (holidays.json "hotels", 9101+), or roomDetailsReply is
//                                 given a hotel entry of the same shape.
//   GetCancellationPolicyForHotelBedsAndTrvaco  payload ServiceId, RoomTypeID, ShortName (meal), RoomNo, Roomprice,
//                                 HotelSearch[0] (dates, Rooms) -> {"HotelService": [{"HotelCancellst": [...]}]}
//   getessentialInfoforhotelbeds  payload ServiceId/OwnsystemHotelId, RoomTypeID, MealId -> {"EssentialInformation"}
//   SaveHotelShoppingInCartXMLV1  payload LstShoppingCartData[0] -> {"Status": 0, "Message", "CartItemId"};
//                                 Status 1 with the reason when the hotel, room type, meal plan, occupancy or
//                                 dates do not hold.
//
// Cart item (Store.cart(GuestUserId)) of an added hotel: every key of the LstShoppingCartData entry the
// app sent (AgentId, GuestUserId, ServiceType "Hotel", ServiceName, ServiceId, ImagePath, CheckInDate,
// CheckOutDate (MM-dd-yyyy), NoOfAdults, NoOfChild, Nationality, ContractId, ContractName, OfficeID,
// XMLHotelId, XMLCountryId, XMLCityId, HotelType, ServiceTotal, AdultRate, TotalSurcharge (as sent, after
// the app's markup), SupplierName/AvailableToken/... for hotelbeds and Trvaco, ShoppingCartDetails [one per
// room: RoomNo, RoomName, RoomType, RoomTypeId, MealPlanCode, NoofAdults, NoofChild, Child1Age, Child2Age,
// Occupancy, FinalSellingPrice, SupplierName, ...]) plus what the stand-in computed:
//   "CartItemId"       id issued by Store.nextId()
//   "HotelName", "Address", "Rating", "CityId", "NoofNights"
//   "ComputedRooms"    [{RoomNo, RoomTypeId, RoomTypeName, MealId, MealName, NoofAdults, NoofChild,
//                       Child1Age, Child2Age, Price (AED for the stay, tourism fees left out as the app's
//                       ServiceTotal leaves them out), Surcharge (the fees)}]
//   "ComputedTotal"    sum of the rooms' Price (AED, no markup): what the app sends as ServiceTotal
//   "ComputedSurcharge" sum of the rooms' Surcharge (tourism fees)
package stub;

import static stub.StandIn.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class HotelsApi {
    private static final String DATA = "hotels";
    private static final DateTimeFormatter RATE_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter[] DATES = {
            DateTimeFormatter.ofPattern("MM-dd-yyyy", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.ENGLISH)};

    private HotelsApi() {
    }

    static void register(StandIn s) {
        s.on("getcitieswithhotel", HotelsApi::cities);
        s.on("getallhotellistasync", HotelsApi::hotelList);
        s.on("GetHotelRoomDetailsDataNew", r -> roomDetails(r.payload()));
        s.on("GetHotelRoomDetails", r -> roomDetails(r.payload()));
        s.on("GetCancellationPolicyForHotelBedsAndTrvaco", r -> cancellationPolicy(r.payload()));
        s.on("getessentialInfoforhotelbeds", r -> essentialInfo(r.payload()));
        s.on("SaveHotelShoppingInCartXMLV1", r -> addToCart(r.payload()));
    }

    // ---- the search a request describes ---------------------------------------------------

    /** One searched room: adults and the children's ages. */
    private static final class Occupancy {
        final int adults;
        final List<Integer> childAges = new ArrayList<>();

        Occupancy(int adults) {
            this.adults = adults;
        }
    }

    /** Dates and rooms of a request. */
    private static final class Search {
        LocalDate checkIn;
        int nights;
        final List<Occupancy> rooms = new ArrayList<>();
    }

    private static Search search(JsonObject payload) {
        Search s = new Search();
        s.checkIn = date(Request.text(payload, "CheckInDate", null));
        LocalDate out = date(Request.text(payload, "CheckOutDate", null));
        if (s.checkIn != null && out != null && out.isAfter(s.checkIn)) {
            s.nights = (int) ChronoUnit.DAYS.between(s.checkIn, out);
        } else {
            s.nights = Math.max(1, number(Request.text(payload, "NoofNights", "1")).intValue());
        }
        if (s.checkIn == null) {
            s.checkIn = LocalDate.now();
        }
        JsonElement rooms = Request.field(payload, "Rooms");
        if (rooms != null && rooms.isJsonArray()) {
            for (JsonElement e : rooms.getAsJsonArray()) {
                s.rooms.add(occupancy(e.getAsJsonObject(), "NoofAdults", "NoOfChild"));
            }
        }
        if (s.rooms.isEmpty()) {
            s.rooms.add(new Occupancy(2));
        }
        return s;
    }

    /** A room's occupancy from its adults and children keys (children: NoOfChild or NoofChild). */
    private static Occupancy occupancy(JsonObject room, String adultsKey, String childrenKey) {
        Occupancy o = new Occupancy(Math.max(1, number(Request.text(room, adultsKey, "2")).intValue()));
        int children = number(Request.text(room, childrenKey, Request.text(room, "NoofChild", "0"))).intValue();
        for (int i = 1; i <= children; i++) {
            o.childAges.add(number(Request.text(room, "Child" + i + "Age", "0")).intValue());
        }
        return o;
    }

    // ---- data ----------------------------------------------------------------------------

    private static JsonObject data() {
        return Data.load(DATA).getAsJsonObject();
    }

    private static JsonObject hotel(JsonObject data, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("hotels")) {
            JsonObject h = e.getAsJsonObject();
            if (id.equals(h.get("OwnsystemHotelId").getAsString()) || id.equals(h.get("RaynaId").getAsString())
                    || id.equalsIgnoreCase(h.get("XMLHotelCode").getAsString())) {
                return h;
            }
        }
        return null;
    }

    private static JsonObject city(JsonObject data, int cityId) {
        for (JsonElement e : data.getAsJsonArray("cities")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == cityId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject roomType(JsonObject hotel, String roomTypeId) {
        for (JsonElement e : hotel.getAsJsonArray("RoomTypes")) {
            if (e.getAsJsonObject().get("RoomTypeId").getAsString().equals(roomTypeId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String supplier(JsonObject hotel, JsonObject roomType) {
        return roomType.has("SupplierName") ? roomType.get("SupplierName").getAsString() : hotel.get("SupplierName").getAsString();
    }

    private static String contractId(JsonObject hotel, JsonObject roomType) {
        return (roomType.has("ContractID") ? roomType : hotel).get("ContractID").getAsString();
    }

    private static String contractName(JsonObject hotel, JsonObject roomType) {
        return (roomType.has("ContractName") ? roomType : hotel).get("ContractName").getAsString();
    }

    /** Suppliers whose one offer covers all the searched rooms (no room number). */
    private static boolean coversAllRooms(String supplier) {
        return supplier.equalsIgnoreCase("hotelbeds") || supplier.equalsIgnoreCase("gta");
    }

    private static boolean fits(JsonObject roomType, Occupancy o) {
        return o.adults <= roomType.get("MaxAdults").getAsInt() && o.childAges.size() <= roomType.get("MaxChildren").getAsInt();
    }

    private static boolean fitsAll(JsonObject roomType, Search s) {
        for (Occupancy o : s.rooms) {
            if (!fits(roomType, o)) {
                return false;
            }
        }
        return true;
    }

    private static String roomStatus(JsonObject roomType) {
        return roomType.has("Status") ? roomType.get("Status").getAsString() : "Available";
    }

    // ---- prices --------------------------------------------------------------------------

    /** The nights of one room for one room type and meal plan: rates after the offer and fees. */
    private static final class Stay {
        final List<LocalDate> dates = new ArrayList<>();
        final List<Double> rates = new ArrayList<>();
        final List<Double> fees = new ArrayList<>();
        double gross;
        double rate;
        double fee;

        double total() {
            return round(rate + fee);
        }

        void add(Stay other) {
            gross += other.gross;
            rate += other.rate;
            fee += other.fee;
            for (int i = 0; i < other.dates.size(); i++) {
                if (i < dates.size()) {
                    rates.set(i, round(rates.get(i) + other.rates.get(i)));
                    fees.set(i, round(fees.get(i) + other.fees.get(i)));
                } else {
                    dates.add(other.dates.get(i));
                    rates.add(other.rates.get(i));
                    fees.add(other.fees.get(i));
                }
            }
        }
    }

    private static Stay stay(JsonObject data, JsonObject hotel, JsonObject roomType, String mealId, Occupancy o,
                             LocalDate checkIn, int nights) {
        JsonObject rules = data.getAsJsonObject("rules");
        JsonObject rates = roomType.getAsJsonObject("Rates");
        double perPerson = data.getAsJsonObject("meals").getAsJsonObject(mealId).get("PerPerson").getAsDouble();
        int infantAge = rules.get("InfantAge").getAsInt();
        int children = 0;
        for (int age : o.childAges) {
            if (age > infantAge) {
                children++;
            }
        }
        double base = (o.adults == 1 ? rates.get("Single").getAsDouble() : rates.get("Double").getAsDouble())
                + Math.max(0, o.adults - 2) * rates.get("ExtraAdult").getAsDouble()
                + children * rates.get("Child").getAsDouble()
                + perPerson * o.adults + perPerson * 0.5 * children;
        double offer = hotel.has("Offer") ? hotel.getAsJsonObject("Offer").get("Percent").getAsDouble() : 0;
        double fee = supplier(hotel, roomType).equalsIgnoreCase("oth") ? hotel.get("TourismFee").getAsDouble() : 0;
        List<String> weekend = new ArrayList<>();
        for (JsonElement d : rules.getAsJsonArray("WeekendDays")) {
            weekend.add(d.getAsString());
        }
        Stay stay = new Stay();
        for (int n = 0; n < nights; n++) {
            LocalDate day = checkIn.plusDays(n);
            DayOfWeek dow = day.getDayOfWeek();
            double night = base * (weekend.contains(dow.name()) ? 1 + hotel.get("WeekendPercent").getAsDouble() / 100 : 1);
            double rate = round(night * (1 - offer / 100));
            stay.dates.add(day);
            stay.rates.add(rate);
            stay.fees.add(fee);
            stay.gross += round(night);
            stay.rate += rate;
            stay.fee += fee;
        }
        stay.gross = round(stay.gross);
        stay.rate = round(stay.rate);
        stay.fee = round(stay.fee);
        return stay;
    }

    /** The stay of all searched rooms together (one offer covering them). */
    private static Stay allRooms(JsonObject data, JsonObject hotel, JsonObject roomType, String mealId, Search s) {
        Stay all = new Stay();
        for (Occupancy o : s.rooms) {
            all.add(stay(data, hotel, roomType, mealId, o, s.checkIn, s.nights));
        }
        return all;
    }

    // ---- getcitieswithhotel --------------------------------------------------------------

    private static JsonArray cities(Request r) {
        String prefix = Request.text(r.payload(), "Prefix", "").trim().toLowerCase(Locale.ROOT);
        JsonObject data = data();
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("Name").getAsString().toLowerCase(Locale.ROOT).contains(prefix)
                    && !c.get("Country").getAsString().toLowerCase(Locale.ROOT).contains(prefix)) {
                continue;
            }
            int count = 0;
            for (JsonElement h : data.getAsJsonArray("hotels")) {
                if (h.getAsJsonObject().get("CityId").getAsInt() == c.get("Id").getAsInt()) {
                    count++;
                }
            }
            JsonObject d = new JsonObject();
            d.add("Id", c.get("Id"));
            d.add("Name", c.get("Name"));
            d.addProperty("TypeId", "city");
            d.add("DetailId", c.get("Id"));
            d.addProperty("FLAG", 1);
            d.addProperty("HotelCount", count);
            d.add("Country", c.get("Country"));
            d.add("CountryId", c.get("CountryId"));
            list.add(d);
        }
        JsonArray reply = new JsonArray();
        reply.add(list);
        return reply;
    }

    // ---- getallhotellistasync ------------------------------------------------------------

    private static JsonObject hotelList(Request r) {
        JsonObject payload = r.payload();
        JsonObject data = data();
        Search s = search(payload);
        int cityId = number(Request.text(payload, "CityID", "0")).intValue();
        int starStart = number(Request.text(payload, "StarStart", "1")).intValue();
        int starEnd = number(Request.text(payload, "StarEnd", "5")).intValue();
        JsonArray hotels = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("hotels")) {
            JsonObject h = e.getAsJsonObject();
            int rating = h.get("Rating").getAsInt();
            if (h.get("CityId").getAsInt() != cityId || rating < starStart || rating > starEnd) {
                continue;
            }
            JsonObject detail = hotelDetail(data, h, s);
            if (detail != null) {
                hotels.add(detail);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("HotelDetails", hotels);
        return reply;
    }

    /**
     * A hotel as the list and detail screens read it, priced at its cheapest room type and meal plan
     * that fits every searched room (per room per night); null when no room type fits.
     */
    private static JsonObject hotelDetail(JsonObject data, JsonObject h, Search s) {
        double best = -1;
        double bestGross = 0;
        boolean available = false;
        for (JsonElement e : h.getAsJsonArray("RoomTypes")) {
            JsonObject rt = e.getAsJsonObject();
            if (rt.has("More") || !fitsAll(rt, s)) {
                continue;
            }
            available |= roomStatus(rt).equals("Available");
            for (JsonElement m : rt.getAsJsonArray("Meals")) {
                Stay all = allRooms(data, h, rt, m.getAsString(), s);
                double perNight = all.total() / s.nights / s.rooms.size();
                if (best < 0 || perNight < best) {
                    best = perNight;
                    bestGross = (all.gross + all.fee) / s.nights / s.rooms.size();
                }
            }
        }
        if (best < 0) {
            return null;
        }
        JsonObject city = city(data, h.get("CityId").getAsInt());
        String host = data.get("imageHost").getAsString();
        JsonObject d = new JsonObject();
        for (String key : new String[] {"OwnsystemHotelId", "RaynaId", "HotelName", "Address", "Location", "Rating",
                "Latitude", "Longitute", "SupplierName", "MappingId", "ContractID", "ContractName", "OfficeID",
                "XMLHotelCode", "Description"}) {
            d.add(key, h.get(key));
        }
        d.addProperty("CityId", String.valueOf(h.get("CityId").getAsInt()));
        d.addProperty("CountryId", city == null ? "" : city.get("CountryId").getAsString());
        d.addProperty("XMLCountry", city == null ? "" : city.get("CountryId").getAsString());
        d.addProperty("FinalSellingPrice", round(best));
        d.addProperty("BeforeDiscountPrice", h.has("Offer") ? round(bestGross) : 0);
        if (h.has("Offer")) {
            d.add("OfferText", h.getAsJsonObject("Offer").get("Text"));
        }
        d.addProperty("BookingStatus", available ? "Available" : "OnRequest");
        d.addProperty("EchoToken", echoToken(h, s));
        d.addProperty("SessionId", sessionId(s));
        JsonArray images = new JsonArray();
        for (JsonElement i : h.getAsJsonArray("Images")) {
            JsonObject image = new JsonObject();
            image.addProperty("ImagePath", host + i.getAsString());
            images.add(image);
        }
        if (images.size() > 0) {
            d.add("HotelFrontImage", images.get(0).getAsJsonObject().get("ImagePath"));
        }
        d.add("lstHotelImages", images);
        return d;
    }

    private static String echoToken(JsonObject hotel, Search s) {
        return "ET-" + hotel.get("OwnsystemHotelId").getAsString() + "-" + s.checkIn.format(DateTimeFormatter.BASIC_ISO_DATE)
                + "-" + s.nights;
    }

    private static String sessionId(Search s) {
        StringBuilder key = new StringBuilder(s.checkIn.toString()).append('/').append(s.nights);
        for (Occupancy o : s.rooms) {
            key.append('/').append(o.adults).append(o.childAges);
        }
        return "HS" + Integer.toHexString(key.toString().hashCode());
    }

    // ---- GetHotelRoomDetailsDataNew / GetHotelRoomDetails --------------------------------

    private static JsonObject roomDetails(JsonObject payload) {
        JsonObject data = data();
        String id = Request.text(payload, "HotelID", null);
        JsonObject h = hotel(data, id);
        if (h == null) {
            h = HolidaysApi.hotel(id); // a package hotel of holidays.json (the Goa hotels 9101+)
        }
        if (h == null) {
            return new JsonObject();
        }
        return roomDetailsReply(data, h, payload);
    }

    /**
     * The room details reply for a hotel entry in the shape of hotels.json's "hotels" (the holidays
     * area may call it for a package hotel of its own data).
     */
    static JsonObject roomDetailsReply(JsonObject hotel, JsonObject payload) {
        return roomDetailsReply(data(), hotel, payload);
    }

    private static JsonObject roomDetailsReply(JsonObject data, JsonObject h, JsonObject payload) {
        Search s = search(payload);
        JsonElement hit = Request.field(payload, "HitOther");
        boolean more = hit != null && hit.isJsonPrimitive() && hit.getAsString().equalsIgnoreCase("true");
        JsonObject city = city(data, h.get("CityId").getAsInt());
        JsonObject meals = data.getAsJsonObject("meals");
        JsonObject rules = data.getAsJsonObject("rules");
        JsonArray rooms = new JsonArray();
        JsonArray rateDetails = new JsonArray();
        JsonArray policies = new JsonArray();
        JsonArray allocations = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("RoomTypes")) {
            JsonObject rt = e.getAsJsonObject();
            if (rt.has("More") != more) {
                continue;
            }
            String supplier = supplier(h, rt);
            boolean coversAll = coversAllRooms(supplier);
            boolean offered = false;
            for (JsonElement m : rt.getAsJsonArray("Meals")) {
                String mealId = m.getAsString();
                if (coversAll) {
                    if (fitsAll(rt, s)) {
                        Stay all = allRooms(data, h, rt, mealId, s);
                        rooms.add(room(h, rt, city, meals, rules, mealId, null, all, s));
                        addRates(rateDetails, h, rt, mealId, null, all);
                        offered = true;
                    }
                    continue;
                }
                for (int i = 0; i < s.rooms.size(); i++) {
                    Occupancy o = s.rooms.get(i);
                    if (!fits(rt, o)) {
                        continue;
                    }
                    Stay stay = stay(data, h, rt, mealId, o, s.checkIn, s.nights);
                    rooms.add(room(h, rt, city, meals, rules, mealId, i + 1, stay, s));
                    addRates(rateDetails, h, rt, mealId, i + 1, stay);
                    if (supplier.equalsIgnoreCase("oth")) {
                        for (JsonElement p : windows(h, rt, s.checkIn, stay.total())) {
                            JsonObject policy = p.getAsJsonObject();
                            policy.addProperty("OwnsystemHotelId", h.get("OwnsystemHotelId").getAsString());
                            policy.addProperty("RoomNo", String.valueOf(i + 1));
                            policy.addProperty("RoomTypeId", rt.get("RoomTypeId").getAsString());
                            policy.addProperty("RoomTypeName", rt.get("Name").getAsString());
                            policy.addProperty("MealId", mealId);
                            policy.addProperty("BoardTypeID", mealId);
                            policy.addProperty("SupplierName", supplier);
                            policies.add(policy);
                        }
                    }
                    offered = true;
                }
            }
            if (offered) {
                JsonObject allocation = new JsonObject();
                allocation.add("OwnsystemHotelId", h.get("OwnsystemHotelId"));
                allocation.add("RoomTypeId", rt.get("RoomTypeId"));
                allocation.addProperty("AllocationId", "AL-" + rt.get("RoomTypeId").getAsString());
                allocation.addProperty("RoomsAvailable", roomStatus(rt).equals("Available") ? 5 : 0);
                allocations.add(allocation);
            }
        }
        JsonArray hotels = new JsonArray();
        JsonObject detail = hotelDetail(data, h, s);
        if (detail != null) {
            hotels.add(detail);
        }
        JsonArray amenities = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("Amenities")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.add("OwnsystemHotelId", h.get("OwnsystemHotelId"));
            c.add("ComplementaryName", a.get("Name"));
            c.add("ComplementaryText", a.get("Text"));
            c.add("ImagePath", a.get("Icon"));
            amenities.add(c);
        }
        JsonArray common = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("Policies")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.add("CommonPolicyName", p.get("Name"));
            c.add("CommonPolicyManagementText", p.get("Text"));
            common.add(c);
        }
        JsonObject reply = new JsonObject();
        reply.add("HotelDetails", hotels);
        reply.add("RoomDetails", rooms);
        reply.add("CancellationDetails", policies);
        reply.add("ComplementaryDetails", amenities);
        reply.add("RoomRateDetails", rateDetails);
        reply.add("HotelCommonInfo", common);
        reply.add("HotelAllocations", allocations);
        return reply;
    }

    /** One room offer (LstRoomDetail); roomNo is null for offers that cover all rooms. */
    private static JsonObject room(JsonObject h, JsonObject rt, JsonObject city, JsonObject meals, JsonObject rules,
                                   String mealId, Integer roomNo, Stay stay, Search s) {
        String supplier = supplier(h, rt);
        String rtId = rt.get("RoomTypeId").getAsString();
        String day = s.checkIn.format(DateTimeFormatter.BASIC_ISO_DATE);
        double total = stay.total();
        JsonObject offer = h.has("Offer") ? h.getAsJsonObject("Offer") : null;
        JsonObject d = new JsonObject();
        d.add("OwnsystemHotelId", h.get("OwnsystemHotelId"));
        if (roomNo != null) {
            d.addProperty("RoomNo", roomNo);
        }
        d.addProperty("RoomTypeId", rtId);
        d.add("RoomTypeName", rt.get("Name"));
        d.add("RoomTypeCode", rt.get("Code"));
        d.addProperty("MealId", mealId);
        d.add("MealName", meals.getAsJsonObject(mealId).get("Name"));
        d.addProperty("BoardTypeId", mealId);
        d.addProperty("Board", mealId);
        d.add("BoardType", meals.getAsJsonObject(mealId).get("Name"));
        d.add("Characteristic", rt.get("Code"));
        d.addProperty("Type", "ROOM");
        d.addProperty("SupplierName", supplier);
        d.addProperty("BookingStatus", roomStatus(rt));
        d.addProperty("AdultsOccupancy", rt.get("MaxAdults").getAsString());
        d.addProperty("ChildOccupancy", rt.get("MaxChildren").getAsString());
        d.addProperty("MaxExtrabed", rt.get("MaxExtraBed").getAsString());
        d.addProperty("FinalSellingPrice", text(total));
        d.addProperty("GrossWitohutDiscount", offer == null ? "" : text(stay.gross + stay.fee));
        d.addProperty("IncudedOfferDiscount", text(offer == null ? 0 : stay.gross - stay.rate));
        d.addProperty("AgentSellingPrice", text(total));
        d.addProperty("AgentBuyingPrice", text(total * rules.get("AgentBuying").getAsDouble()));
        d.addProperty("CompanySellingPrice", text(total));
        d.addProperty("CompanyBuyingPrice", text(total * rules.get("CompanyBuying").getAsDouble()));
        d.addProperty("SubAgentBuyingPice", text(total));
        d.addProperty("SubAgentSellingPrice", text(total));
        d.addProperty("OfferCode", offer == null ? "" : offer.get("Code").getAsString());
        d.addProperty("OfferDescription", offer == null ? "" : offer.get("Description").getAsString());
        d.addProperty("EssentialInfo", coversAllRooms(supplier) ? "ThirdPartyRoomItemEssentialInformationText"
                : h.get("EssentialInfo").getAsString());
        d.addProperty("ContractID", contractId(h, rt));
        d.addProperty("ContractName", contractName(h, rt));
        d.add("OfficeID", h.get("OfficeID"));
        d.addProperty("CityId", String.valueOf(h.get("CityId").getAsInt()));
        d.addProperty("CountryId", city == null ? "" : city.get("CountryId").getAsString());
        d.addProperty("XmlHotelCity", city == null ? "" : city.get("XmlCity").getAsString());
        d.add("XMLHotelCode", h.get("XMLHotelCode"));
        d.addProperty("AllocationDetails", "AL-" + rtId);
        d.addProperty("RoomRateSlabId", contractId(h, rt) + "-" + rtId + "-" + mealId);
        d.addProperty("AvailToken", "AV-" + h.get("OwnsystemHotelId").getAsString() + "-" + rtId + "-" + mealId + "-" + day
                + "-" + s.nights);
        d.addProperty("EchoToken", echoToken(h, s));
        d.addProperty("SessionId", sessionId(s));
        d.addProperty("SHRUI", supplier.toUpperCase(Locale.ROOT) + "|" + rtId + "|" + mealId + "|" + day + "|" + s.nights
                + "|" + s.rooms.size());
        return d;
    }

    /** The night rates of an offer ("A Rate") and its tourism fees, one RoomRateDetail per night and kind. */
    private static void addRates(JsonArray out, JsonObject h, JsonObject rt, String mealId, Integer roomNo, Stay stay) {
        for (int n = 0; n < stay.dates.size(); n++) {
            out.add(rate(h, rt, mealId, roomNo, stay.dates.get(n), "A Rate", stay.rates.get(n)));
            if (stay.fees.get(n) > 0) {
                out.add(rate(h, rt, mealId, roomNo, stay.dates.get(n), "Tourism Fee", stay.fees.get(n)));
            }
        }
    }

    private static JsonObject rate(JsonObject h, JsonObject rt, String mealId, Integer roomNo, LocalDate day,
                                   String type, double amount) {
        JsonObject r = new JsonObject();
        r.add("OwnsystemHotelId", h.get("OwnsystemHotelId"));
        if (roomNo != null) {
            r.addProperty("RoomNo", roomNo);
        }
        r.add("RoomTypeId", rt.get("RoomTypeId"));
        r.add("RoomTypeName", rt.get("Name"));
        r.addProperty("MealId", mealId);
        r.addProperty("SupplierName", supplier(h, rt));
        r.addProperty("ContractID", contractId(h, rt));
        r.addProperty("RateType", type);
        r.addProperty("Date", day.atStartOfDay().format(RATE_DATE));
        r.addProperty("Rate", text(amount));
        r.addProperty("BookingStatus", roomStatus(rt));
        return r;
    }

    // ---- cancellation --------------------------------------------------------------------

    /**
     * The cancellation windows of a booking of the given price from today to check-in, from the
     * hotel's rule (or the room type's NonRefundable): free until the first step, then each step's
     * Percent of the price from DaysBefore check-in to the next step (the last one up to the end of
     * the check-in day). Windows already past are left out; the first one left starts today.
     */
    private static JsonArray windows(JsonObject h, JsonObject rt, LocalDate checkIn, double price) {
        JsonObject rule = h.getAsJsonObject("Cancellation");
        LocalDate today = LocalDate.now();
        List<LocalDate> starts = new ArrayList<>();
        List<Double> percents = new ArrayList<>();
        if (rule.has("NonRefundable") || (rt != null && rt.has("NonRefundable"))) {
            starts.add(today);
            percents.add(100d);
        } else {
            starts.add(today);
            percents.add(0d);
            for (JsonElement e : rule.getAsJsonArray("Steps")) {
                starts.add(checkIn.minusDays(e.getAsJsonObject().get("DaysBefore").getAsInt()));
                percents.add(e.getAsJsonObject().get("Percent").getAsDouble());
            }
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < starts.size(); i++) {
            LocalDate from = starts.get(i).isBefore(today) ? today : starts.get(i);
            LocalDateTime to = (i + 1 < starts.size() ? starts.get(i + 1) : checkIn.plusDays(1)).atStartOfDay().minusSeconds(1);
            if (to.isBefore(from.atStartOfDay())) {
                continue;
            }
            JsonObject w = new JsonObject();
            w.addProperty("FromDate", from.atStartOfDay().format(RATE_DATE));
            w.addProperty("ToDate", to.format(RATE_DATE));
            w.addProperty("AgentCancellationPrice", text(price * percents.get(i) / 100));
            w.addProperty("CompanyCancellationPrice", text(price * percents.get(i) / 100));
            out.add(w);
        }
        return out;
    }

    private static JsonObject cancellationPolicy(JsonObject payload) {
        JsonObject data = data();
        JsonObject h = hotel(data, Request.text(payload, "ServiceId", Request.text(payload, "XMLHotelId", null)));
        JsonArray list = new JsonArray();
        if (h != null) {
            JsonObject rt = roomType(h, Request.text(payload, "RoomTypeID", ""));
            JsonObject searchPayload = firstHotelSearch(payload);
            Search s = search(searchPayload);
            String mealId = Request.text(payload, "ShortName", Request.text(payload, "MealId", ""));
            double price = number(Request.text(payload, "Roomprice", "")).doubleValue();
            if (price <= 0 && rt != null && data.getAsJsonObject("meals").has(mealId)) {
                price = allRooms(data, h, rt, mealId, s).total();
            }
            String roomNo = Request.text(payload, "RoomNo", "1");
            for (JsonElement e : windows(h, rt, s.checkIn, price)) {
                JsonObject w = e.getAsJsonObject();
                w.addProperty("RoomNo", roomNo.equals("null") ? "1" : roomNo);
                w.addProperty("RoomTypeId", rt == null ? Request.text(payload, "RoomTypeID", "") : rt.get("RoomTypeId").getAsString());
                w.addProperty("RoomTypeName", rt == null ? "" : rt.get("Name").getAsString());
                w.addProperty("MealId", mealId);
                w.addProperty("BoardTypeID", mealId);
                w.addProperty("SupplierName", rt == null ? h.get("SupplierName").getAsString() : supplier(h, rt));
                w.addProperty("OwnsystemHotelId", h.get("OwnsystemHotelId").getAsString());
                list.add(w);
            }
        }
        JsonObject service = new JsonObject();
        service.add("HotelCancellst", list);
        JsonArray services = new JsonArray();
        services.add(service);
        JsonObject reply = new JsonObject();
        reply.add("HotelService", services);
        return reply;
    }

    private static JsonObject firstHotelSearch(JsonObject payload) {
        for (String key : new String[] {"HotelSearch", "HotelSearchlst"}) {
            JsonElement e = Request.field(payload, key);
            if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0) {
                return e.getAsJsonArray().get(0).getAsJsonObject();
            }
        }
        return payload;
    }

    // ---- getessentialInfoforhotelbeds ----------------------------------------------------

    private static JsonObject essentialInfo(JsonObject payload) {
        JsonObject data = data();
        JsonObject h = hotel(data, Request.text(payload, "OwnsystemHotelId", Request.text(payload, "ServiceId", null)));
        JsonObject reply = new JsonObject();
        if (h == null) {
            reply.add("EssentialInformation", null);
            return reply;
        }
        JsonObject rt = roomType(h, Request.text(payload, "RoomTypeID", ""));
        String mealId = Request.text(payload, "MealId", Request.text(payload, "ShortName", ""));
        JsonObject meal = data.getAsJsonObject("meals").getAsJsonObject(mealId);
        Search s = search(firstHotelSearch(payload));
        StringBuilder text = new StringBuilder("<b>").append(h.get("HotelName").getAsString());
        if (rt != null) {
            text.append(" - ").append(rt.get("Name").getAsString());
        }
        if (meal != null) {
            text.append(" (").append(meal.get("Name").getAsString()).append(')');
        }
        text.append("</b><br/>Check-in ").append(s.checkIn.format(SHOWN)).append(", check-out ")
                .append(s.checkIn.plusDays(s.nights).format(SHOWN)).append(" (").append(s.nights).append(" night(s)).<br/>")
                .append(h.get("EssentialInfo").getAsString());
        reply.addProperty("EssentialInformation", text.toString());
        return reply;
    }

    // ---- SaveHotelShoppingInCartXMLV1 ----------------------------------------------------

    private static JsonObject addToCart(JsonObject payload) {
        JsonObject data = data();
        JsonElement items = Request.field(payload, "LstShoppingCartData");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            return status(1, "No hotel to add to the cart");
        }
        JsonObject datum = items.getAsJsonArray().get(0).getAsJsonObject();
        JsonArray details = Request.field(datum, "ShoppingCartDetails") == null ? new JsonArray()
                : Request.field(datum, "ShoppingCartDetails").getAsJsonArray();
        String hotelId = Request.text(datum, "ServiceId", null);
        if (hotelId == null && details.size() > 0) {
            hotelId = Request.text(details.get(0).getAsJsonObject(), "OwnsystemHotelId", null);
        }
        JsonObject h = hotel(data, hotelId);
        if (h == null) {
            return status(1, "Hotel not found");
        }
        if (details.size() == 0) {
            return status(1, "Please select a room");
        }
        LocalDate in = date(Request.text(datum, "CheckInDate", null));
        LocalDate out = date(Request.text(datum, "CheckOutDate", null));
        if (in == null || out == null || !out.isAfter(in)) {
            return status(1, "Invalid check-in or check-out date");
        }
        int nights = (int) ChronoUnit.DAYS.between(in, out);
        JsonObject meals = data.getAsJsonObject("meals");
        List<Occupancy> occupancies = new ArrayList<>();
        List<JsonObject> roomTypes = new ArrayList<>();
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            JsonObject rt = roomType(h, Request.text(d, "RoomTypeId", ""));
            String mealId = Request.text(d, "MealPlanCode", "");
            if (rt == null) {
                return status(1, "Room type not available");
            }
            if (!rt.getAsJsonArray("Meals").contains(new JsonPrimitive(mealId))) {
                return status(1, "Meal plan not available for " + rt.get("Name").getAsString());
            }
            Occupancy o = occupancy(d, "NoofAdults", "NoofChild");
            if (!fits(rt, o)) {
                return status(1, rt.get("Name").getAsString() + " does not take " + o.adults + " adult(s) and "
                        + o.childAges.size() + " child(ren)");
            }
            occupancies.add(o);
            roomTypes.add(rt);
        }
        String supplier = supplier(h, roomTypes.get(0));
        JsonArray computed = new JsonArray();
        double total = 0;
        double surcharge = 0;
        for (int i = 0; i < details.size(); i++) {
            JsonObject d = details.get(i).getAsJsonObject();
            JsonObject rt = roomTypes.get(i);
            String mealId = Request.text(d, "MealPlanCode", "");
            Stay stay = stay(data, h, rt, mealId, occupancies.get(i), in, nights);
            JsonObject room = new JsonObject();
            room.addProperty("RoomNo", coversAllRooms(supplier) ? String.valueOf(i + 1) : Request.text(d, "RoomNo", String.valueOf(i + 1)));
            room.add("RoomTypeId", rt.get("RoomTypeId"));
            room.add("RoomTypeName", rt.get("Name"));
            room.addProperty("MealId", mealId);
            room.add("MealName", meals.getAsJsonObject(mealId).get("Name"));
            room.addProperty("NoofAdults", occupancies.get(i).adults);
            room.addProperty("NoofChild", occupancies.get(i).childAges.size());
            room.addProperty("Child1Age", occupancies.get(i).childAges.size() > 0 ? occupancies.get(i).childAges.get(0) : 0);
            room.addProperty("Child2Age", occupancies.get(i).childAges.size() > 1 ? occupancies.get(i).childAges.get(1) : 0);
            room.addProperty("Price", stay.rate);
            room.addProperty("Surcharge", stay.fee);
            computed.add(room);
            total += stay.rate;
            surcharge += stay.fee;
        }
        JsonObject item = datum.deepCopy();
        int id = Store.nextId();
        item.addProperty("ServiceType", "Hotel");
        item.addProperty("CartItemId", id);
        item.add("HotelName", h.get("HotelName"));
        item.add("Address", h.get("Address"));
        item.add("Rating", h.get("Rating"));
        item.addProperty("CityId", String.valueOf(h.get("CityId").getAsInt()));
        item.addProperty("NoofNights", nights);
        item.add("ComputedRooms", computed);
        item.addProperty("ComputedTotal", round(total));
        item.addProperty("ComputedSurcharge", round(surcharge));
        Store.cart(Request.text(datum, "GuestUserId", "")).add(item);
        JsonObject reply = status(0, "Hotel added to cart successfully");
        reply.addProperty("CartItemId", id);
        return reply;
    }

    // ---- helpers -------------------------------------------------------------------------

    private static LocalDate date(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        if (t.length() > 10) {
            t = t.substring(0, 10);
        }
        for (DateTimeFormatter f : DATES) {
            try {
                return LocalDate.parse(t, f);
            } catch (RuntimeException notThisFormat) {
                // next format
            }
        }
        return null;
    }

    private static Number number(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** An amount as the app's parsers read it: plain digits, at most two decimals ("480", "432.5"). */
    private static String text(double value) {
        return BigDecimal.valueOf(round(value)).stripTrailingZeros().toPlainString();
    }
}
