// Stand-in for the app's API (see StandIn): the tour screens' calls — city lists, tour lists, tour and
// combo details, time slots, the wishlist save and tour coupons — computed from stubs/data/tours.json
// and what Store holds (carts and bookings, for the places left in a time slot; wishlists).
//
// tours.json (prices in AED, infants travel free):
//   cities[]     CityId (int), CityName, CountryId (text), CountryName
//   tourTypes[]  CityTourTypeID, CityTourTypeName; combos are listed under type 100
//   transfers[]  TransferPax ("0" without, "1" sharing, "2" private), TransferId, TransferName
//   tours[]      CityTourID (int), CityId, CountryId, CityTourTypeID, Categories (Activities, Holidays,
//                Transfers), TourName, descriptive texts, MainImage, Images[], reviews[], BookingCode
//                (a special offer when set), TimeZone ("+4"), ChildAge, InfantAge and
//     options[]  TourTimeOptionId (int), TourOptionName, TourOptionDescription, StartTime ("HH:mm:ss"),
//                CutOff (hours), AllowTodaysBooking, DateFlagCount, DisableChild, DisableInfant,
//                InfantCount, Multipletimeslot, timeSlots[] {Time "HH:mm", Capacity} and
//       rates[]  one per transfer kind (TransferPax, TransferId, TransferName):
//                - TransferPax "0"/"1", per person: AdultPrice, ChildPrice (the ticket),
//                  AdultServicePrice, ChildServicePrice (the transfer), OptionDiscount,
//                  OptionChildDiscount (taken off per person), TransferMinPax
//                - TransferPax "2", per vehicle, one entry per pax band: FromPax, ToPax, VehiclePrice,
//                  MinimumPrice (floor per person), AdultServicePrice, ChildServicePrice (ticket)
//   combos[]     ComboId, CityId, CountryId, Categories, ComboName, Discount (percent off its tours),
//                Tours [CityTourID, ...], MainImage, Duration
//   coupons[]    TourId (a tour's or a combo's id), BookingCode, Per (percent), FromDate, ToDate
//   InfantCapacity  adults per infant place
// A cart line (SaveShoppingCartv1) names its tour by ServiceId, its option by TourOptionId
// (= TourTimeOptionId) and its rate by TransferType (= TransferId); lineTotal() prices such a line
// the way the app's option screen does (before markup).
package stub;

import static stub.StandIn.round2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ToursApi {
    private static final String DATA = "tours";
    static final int COMBO_TYPE_ID = 100;
    private static final DateTimeFormatter SLOT_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter OFFER_DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.ENGLISH);

    private ToursApi() {
    }

    static void register(StandIn s) {
        s.on("GetAllCityTourListFromCache", ToursApi::cities);
        s.on("getTourlist", ToursApi::tourList);
        s.on("gettourdetails", ToursApi::tourDetails);
        s.on("gettourtimeslot", ToursApi::timeSlots);
        s.on("SaveTourInWishList", ToursApi::saveInWishList);
        s.on("getcouponstourwise", ToursApi::coupons);
    }

    // ---- catalogue look-ups (also for other areas' stand-ins) ----------------------------------

    /** The tour with this CityTourID, or null. */
    static JsonObject tour(String id) {
        return byId(Data.array(DATA, "tours"), "CityTourID", id);
    }

    /** The combo with this ComboId, or null. */
    static JsonObject combo(String id) {
        return byId(Data.array(DATA, "combos"), "ComboId", id);
    }

    /** The tour's option with this TourTimeOptionId, or null. */
    static JsonObject option(JsonObject tour, String optionId) {
        return byId(tour.getAsJsonArray("options"), "TourTimeOptionId", optionId);
    }

    /** The option's rate entries for one transfer (several pax bands for a private transfer). */
    static List<JsonObject> rates(JsonObject option, String transferId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : option.getAsJsonArray("rates")) {
            if (e.getAsJsonObject().get("TransferId").getAsString().equals(transferId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * The price of adults and children on one option and transfer, before markup: per person
     * (ticket + transfer - option discount) for shared and no transfer; for a private transfer the
     * vehicle price of the pax band spread over the group (at least the band's minimum per person),
     * several vehicles when the group is larger than every band, plus the ticket. A combo takes its
     * discount percent off instead of the option discounts. Null when the option has no such rate.
     */
    static Double lineTotal(String tourId, String optionId, String transferId, int adults, int children,
                            double comboDiscountPercent) {
        JsonObject tour = tour(tourId);
        JsonObject option = tour == null ? null : option(tour, optionId);
        List<JsonObject> rates = option == null ? new ArrayList<>() : rates(option, transferId);
        if (rates.isEmpty()) {
            return null;
        }
        boolean combo = comboDiscountPercent > 0;
        JsonObject first = rates.get(0);
        double adult;
        double child;
        if (!"2".equals(first.get("TransferPax").getAsString())) {
            adult = num(first, "AdultPrice") + num(first, "AdultServicePrice");
            child = num(first, "ChildPrice") + num(first, "ChildServicePrice");
            if (!combo) {
                adult -= num(first, "OptionDiscount");
                child -= num(first, "OptionChildDiscount");
            }
        } else {
            double base = privateBasePerPerson(rates, Math.max(1, adults + children));
            adult = base + num(first, "AdultServicePrice");
            child = base + num(first, "ChildServicePrice");
        }
        double total = adult * adults + child * children;
        return combo ? total * (100 - comboDiscountPercent) / 100 : total;
    }

    private static double privateBasePerPerson(List<JsonObject> bands, int pax) {
        for (JsonObject b : bands) {
            if (num(b, "FromPax") <= pax && pax <= num(b, "ToPax")) {
                return Math.max(num(b, "VehiclePrice") / pax, num(b, "MinimumPrice"));
            }
        }
        int maxPax = 0;
        for (JsonObject b : bands) {
            maxPax = Math.max(maxPax, (int) num(b, "ToPax"));
        }
        double sum = 0;
        for (int left = pax; left > 0; left -= maxPax) {
            int inVehicle = Math.min(left, maxPax);
            JsonObject band = bands.get(0);
            for (JsonObject b : bands) {
                if (num(b, "FromPax") <= inVehicle && inVehicle <= num(b, "ToPax")) {
                    band = b;
                    break;
                }
            }
            sum += Math.max(num(band, "VehiclePrice") / inVehicle, num(band, "MinimumPrice")) * inVehicle;
        }
        return sum / pax;
    }

    /** The lowest adult price per person of a tour (before markup), without and with its discounts. */
    static double[] fromPrice(JsonObject tour) {
        double without = Double.MAX_VALUE;
        double with = Double.MAX_VALUE;
        for (JsonElement o : tour.getAsJsonArray("options")) {
            for (JsonElement r : o.getAsJsonObject().getAsJsonArray("rates")) {
                JsonObject rate = r.getAsJsonObject();
                double price;
                double discount = 0;
                if ("2".equals(rate.get("TransferPax").getAsString())) {
                    price = Math.max(num(rate, "VehiclePrice") / num(rate, "ToPax"), num(rate, "MinimumPrice"))
                            + num(rate, "AdultServicePrice");
                } else {
                    price = num(rate, "AdultPrice") + num(rate, "AdultServicePrice");
                    discount = num(rate, "OptionDiscount");
                }
                without = Math.min(without, price);
                with = Math.min(with, price - discount);
            }
        }
        return new double[]{round2(without), round2(with)};
    }

    // ---- GetAllCityTourListFromCache -------------------------------------------------------

    /** The cities with tours or combos in the category (and country, when sent), with count and lowest price. */
    private static JsonObject cities(Request r) {
        JsonObject p = r.payload();
        String category = Request.text(p, "CategoryType", "");
        String country = Request.text(p, "CountryId", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : Data.array(DATA, "cities")) {
            JsonObject city = e.getAsJsonObject();
            String cityId = city.get("CityId").getAsString();
            if (!country.isEmpty() && !country.equals(city.get("CountryId").getAsString())) {
                continue;
            }
            int count = 0;
            double min = Double.MAX_VALUE;
            for (JsonObject item : listItems(cityId, category)) {
                count++;
                min = Math.min(min, item.get("FinalAdultAmount").getAsDouble());
            }
            if (count == 0) {
                continue;
            }
            JsonObject c = new JsonObject();
            c.addProperty("CityId", city.get("CityId").getAsInt());
            c.addProperty("CityName", city.get("CityName").getAsString());
            c.addProperty("CountryId", city.get("CountryId").getAsString());
            c.addProperty("MinPrice", min);
            c.addProperty("Count", count);
            c.addProperty("ImagePath", "");
            list.add(c);
        }
        JsonObject out = new JsonObject();
        out.addProperty("CdnPath", Data.load(DATA).getAsJsonObject().get("cdnPath").getAsString());
        out.add("lstCityTour", list);
        return out;
    }

    // ---- getTourlist -----------------------------------------------------------------------

    private static JsonObject tourList(Request r) {
        JsonObject p = r.payload();
        JsonArray list = new JsonArray();
        for (JsonObject item : listItems(Request.text(p, "CityId", ""), Request.text(p, "CategoryType", ""))) {
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("TourList", list);
        return out;
    }

    /** The city's tours and combos in the category (any category when none is sent), as list entries. */
    private static List<JsonObject> listItems(String cityId, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Data.array(DATA, "tours")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("CityId").getAsString().equals(cityId) && inCategory(t, category)) {
                out.add(tourEntry(t));
            }
        }
        for (JsonElement e : Data.array(DATA, "combos")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("CityId").getAsString().equals(cityId) && inCategory(c, category)) {
                out.add(comboEntry(c));
            }
        }
        return out;
    }

    private static boolean inCategory(JsonObject item, String category) {
        if (category.isEmpty()) {
            return true;
        }
        for (JsonElement c : item.getAsJsonArray("Categories")) {
            if (c.getAsString().equalsIgnoreCase(category)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject tourEntry(JsonObject t) {
        double[] price = fromPrice(t);
        String id = t.get("CityTourID").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("Type", "tour");
        o.addProperty("CityTourID", id);
        o.addProperty("CityTourTypeID", t.get("CityTourTypeID").getAsString());
        o.addProperty("CityTourTypeName", typeName(t.get("CityTourTypeID").getAsInt()));
        o.addProperty("TourName", t.get("TourName").getAsString());
        o.addProperty("Duration", t.get("Duration").getAsString());
        o.addProperty("MainImage", t.get("MainImage").getAsString());
        o.addProperty("Rating", rating(t));
        o.addProperty("ReviewCount", String.valueOf(t.getAsJsonArray("reviews").size()));
        o.addProperty("FinalAdultAmountWithoutDiscount", price[0]);
        o.addProperty("FinalAdultAmount", price[1]);
        o.addProperty("FinalChildAmount", String.valueOf(childFromPrice(t)));
        boolean discounted = price[1] < price[0];
        o.addProperty("IsDiscount", discounted ? "1" : "0");
        o.addProperty("IsPercentage", "0");
        o.addProperty("Discount", discounted ? String.valueOf(round2(price[0] - price[1])) : "0");
        o.addProperty("DiscountType", "2");
        o.addProperty("DiscountName", discounted ? "Option discount" : "");
        o.addProperty("TransferDiscount", "0");
        o.addProperty("BookingCode", t.get("BookingCode").getAsString());
        o.addProperty("CouponCount", String.valueOf(couponsFor(id, null).size()));
        o.add("lstTransfers", transferNames(t));
        return o;
    }

    private static JsonObject comboEntry(JsonObject c) {
        double sum = 0;
        double rating = 0;
        int reviews = 0;
        for (JsonElement id : c.getAsJsonArray("Tours")) {
            JsonObject t = tour(id.getAsString());
            sum += fromPrice(t)[0];
            for (JsonElement rv : t.getAsJsonArray("reviews")) {
                rating += rv.getAsJsonObject().get("Rating").getAsDouble();
                reviews++;
            }
        }
        double discount = c.get("Discount").getAsDouble();
        String id = c.get("ComboId").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("Type", "combo");
        o.addProperty("CityTourID", id);
        o.addProperty("CityTourTypeID", String.valueOf(COMBO_TYPE_ID));
        o.addProperty("CityTourTypeName", typeName(COMBO_TYPE_ID));
        o.addProperty("TourName", c.get("ComboName").getAsString());
        o.addProperty("Duration", c.get("Duration").getAsString());
        o.addProperty("MainImage", c.get("MainImage").getAsString());
        o.addProperty("Rating", reviews == 0 ? "0" : String.valueOf(round2(rating / reviews)));
        o.addProperty("ReviewCount", String.valueOf(reviews));
        o.addProperty("FinalAdultAmountWithoutDiscount", round2(sum));
        o.addProperty("FinalAdultAmount", round2(sum * (100 - discount) / 100));
        o.addProperty("FinalChildAmount", "0");
        o.addProperty("IsDiscount", discount > 0 ? "1" : "0");
        o.addProperty("IsPercentage", "1");
        o.addProperty("Discount", String.valueOf(discount));
        o.addProperty("DiscountType", "1");
        o.addProperty("DiscountName", discount > 0 ? "Combo discount" : "");
        o.addProperty("TransferDiscount", "0");
        o.addProperty("BookingCode", "");
        o.addProperty("CouponCount", String.valueOf(couponsFor(id, null).size()));
        o.add("lstTransfers", new JsonArray());
        return o;
    }

    private static double childFromPrice(JsonObject t) {
        double min = Double.MAX_VALUE;
        for (JsonElement o : t.getAsJsonArray("options")) {
            for (JsonElement r : o.getAsJsonObject().getAsJsonArray("rates")) {
                JsonObject rate = r.getAsJsonObject();
                if (!"2".equals(rate.get("TransferPax").getAsString())) {
                    min = Math.min(min, num(rate, "ChildPrice") + num(rate, "ChildServicePrice") - num(rate, "OptionChildDiscount"));
                }
            }
        }
        return min == Double.MAX_VALUE ? 0 : round2(min);
    }

    /** The names of the transfer kinds a tour offers, as [{"TransferName": [{"TransferName": ...}]}]. */
    private static JsonArray transferNames(JsonObject t) {
        List<String> names = new ArrayList<>();
        for (JsonElement o : t.getAsJsonArray("options")) {
            for (JsonElement r : o.getAsJsonObject().getAsJsonArray("rates")) {
                String name = r.getAsJsonObject().get("TransferName").getAsString();
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
        JsonArray inner = new JsonArray();
        for (String name : names) {
            JsonObject n = new JsonObject();
            n.addProperty("TransferName", name);
            inner.add(n);
        }
        JsonObject entry = new JsonObject();
        entry.add("TransferName", inner);
        JsonArray out = new JsonArray();
        out.add(entry);
        return out;
    }

    // ---- gettourdetails --------------------------------------------------------------------

    /**
     * The tour (or every tour of the combo) as option rows per transfer kind, main details, images
     * and reviews. The id comes as "TourID" (traveller screen) or "TourId" (combo screen); an
     * unknown id gets an empty reply, which the app reads as an inactive tour.
     */
    private static Object tourDetails(Request r) {
        JsonObject p = r.payload();
        String id = Request.text(p, "TourID", Request.text(p, "TourId", ""));
        boolean isCombo = Boolean.parseBoolean(Request.text(p, "IsCombo", "false"));
        List<JsonObject> tours = new ArrayList<>();
        String comboName = "";
        double comboDiscount = 0;
        if (isCombo) {
            JsonObject c = combo(id);
            if (c == null) {
                return "";
            }
            comboName = c.get("ComboName").getAsString();
            comboDiscount = c.get("Discount").getAsDouble();
            for (JsonElement t : c.getAsJsonArray("Tours")) {
                tours.add(tour(t.getAsString()));
            }
        } else {
            JsonObject t = tour(id);
            if (t == null) {
                return "";
            }
            tours.add(t);
        }
        JsonArray details = new JsonArray();
        JsonArray mains = new JsonArray();
        JsonArray images = new JsonArray();
        JsonArray reviews = new JsonArray();
        for (JsonObject t : tours) {
            String tourId = t.get("CityTourID").getAsString();
            for (JsonElement o : t.getAsJsonArray("options")) {
                for (JsonElement rate : o.getAsJsonObject().getAsJsonArray("rates")) {
                    details.add(detailRow(t, o.getAsJsonObject(), rate.getAsJsonObject(), comboName, comboDiscount));
                }
            }
            JsonObject m = new JsonObject();
            m.addProperty("CityTourID", tourId);
            m.addProperty("CountryID", t.get("CountryId").getAsString());
            m.addProperty("CityID", t.get("CityId").getAsString());
            for (String key : new String[]{"TourName", "TourDescription", "TourInclusion", "CancellationName", "Duration",
                    "DeparturePoint", "ReportingTime", "TourLanguage", "Meals"}) {
                m.addProperty(key, t.get(key).getAsString());
            }
            m.addProperty("ReviewCount", String.valueOf(t.getAsJsonArray("reviews").size()));
            m.addProperty("Rating", rating(t));
            mains.add(m);
            int n = 0;
            for (JsonElement i : t.getAsJsonArray("Images")) {
                JsonObject img = new JsonObject();
                img.addProperty("ImagePath", i.getAsString());
                img.addProperty("ImageId", tourId + "-" + (++n));
                img.addProperty("CityTourId", tourId);
                images.add(img);
            }
            for (JsonElement rv : t.getAsJsonArray("reviews")) {
                JsonObject review = rv.getAsJsonObject().deepCopy();
                review.addProperty("TourId", tourId);
                reviews.add(review);
            }
        }
        JsonObject out = new JsonObject();
        out.add("Detail", details);
        out.add("TourTransferDetail", new JsonArray());
        out.add("CityTourImage", images);
        out.add("CityTourReview", reviews);
        out.add("TourMainDetail", mains);
        out.addProperty("InfantCapacity", Data.load(DATA).getAsJsonObject().get("InfantCapacity").getAsString());
        return out;
    }

    /** One option row for one transfer kind (or one pax band of a private transfer), all values as text. */
    private static JsonObject detailRow(JsonObject t, JsonObject o, JsonObject rate, String comboName, double comboDiscount) {
        boolean isPrivate = "2".equals(rate.get("TransferPax").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("CityTourID", t.get("CityTourID").getAsString());
        d.addProperty("CityID", t.get("CityId").getAsString());
        d.addProperty("CountryID", t.get("CountryId").getAsString());
        for (String key : new String[]{"TourName", "Duration", "DeparturePoint", "ReportingTime", "TourLanguage", "Meals",
                "ChildAge", "InfantAge", "BookingCode", "TimeZone"}) {
            d.addProperty(key, t.get(key).getAsString());
        }
        d.addProperty("TourTimeOptionId", o.get("TourTimeOptionId").getAsString());
        d.addProperty("TourOptionName", o.get("TourOptionName").getAsString());
        d.addProperty("TourOptionDescription", o.get("TourOptionDescription").getAsString());
        d.addProperty("StartTime", o.get("StartTime").getAsString());
        d.addProperty("TourOptionDepartureTime", o.get("StartTime").getAsString());
        d.addProperty("CutOff", o.get("CutOff").getAsString());
        d.addProperty("AllowTodaysBooking", o.get("AllowTodaysBooking").getAsString());
        d.addProperty("DateFlagCount", o.get("DateFlagCount").getAsString());
        d.addProperty("DateFlag", "0");
        d.addProperty("DisableChild", o.get("DisableChild").getAsString());
        d.addProperty("DisableInfant", o.get("DisableInfant").getAsString());
        d.addProperty("InfantCount", o.get("InfantCount").getAsString());
        d.addProperty("Multipletimeslot", String.valueOf(o.get("Multipletimeslot").getAsBoolean()));
        d.addProperty("SupplierName", "oth");
        d.addProperty("IsXMLSupplier", "false");
        d.addProperty("SupplierTourOptionId", o.get("TourTimeOptionId").getAsString());
        d.addProperty("SupplierEventId", "0");
        d.addProperty("ResourceId", "");
        d.addProperty("TransferPax", rate.get("TransferPax").getAsString());
        d.addProperty("TransferId", rate.get("TransferId").getAsString());
        d.addProperty("TransferName", rate.get("TransferName").getAsString());
        d.addProperty("TransferMinPax", rate.get("TransferMinPax").getAsString());
        // The app reads a row as the transfer's price (*SellingPrice: per vehicle for a private
        // transfer, per person otherwise) plus the ticket (*ServicePrice); without a transfer it
        // reads the ticket alone.
        double adult;
        double child;
        double adultTicket;
        double childTicket;
        if (isPrivate) {
            adult = num(rate, "VehiclePrice");
            child = adult;
            adultTicket = num(rate, "AdultServicePrice");
            childTicket = num(rate, "ChildServicePrice");
            d.addProperty("FromPax", rate.get("FromPax").getAsString());
            d.addProperty("ToPax", rate.get("ToPax").getAsString());
            d.addProperty("MinimumPrice", String.valueOf(num(rate, "MinimumPrice")));
        } else {
            adult = num(rate, "AdultServicePrice");
            child = num(rate, "ChildServicePrice");
            adultTicket = num(rate, "AdultPrice");
            childTicket = num(rate, "ChildPrice");
            d.addProperty("FromPax", "1");
            d.addProperty("ToPax", "999");
            d.addProperty("MinimumPrice", "0");
        }
        double optionDiscount = isPrivate ? 0 : num(rate, "OptionDiscount");
        double optionChildDiscount = isPrivate ? 0 : num(rate, "OptionChildDiscount");
        d.addProperty("AdultSellingPrice", String.valueOf(adult));
        d.addProperty("ChildSellingPrice", String.valueOf(child));
        d.addProperty("AdultServicePrice", String.valueOf(adultTicket));
        d.addProperty("ChildServicePrice", String.valueOf(childTicket));
        d.addProperty("MaxPrice", String.valueOf(adult));
        d.addProperty("MinimumPriceDiscount", "0");
        d.addProperty("OptionDiscount", String.valueOf(optionDiscount));
        d.addProperty("OptionChildDiscount", String.valueOf(optionChildDiscount));
        d.addProperty("TransferDiscount", "0");
        d.addProperty("TransferChildDiscount", "0");
        d.addProperty("IsDiscount", optionDiscount > 0 ? "1" : "0");
        d.addProperty("IsPercentage", "0");
        d.addProperty("DiscountType", "");
        d.addProperty("DiscountName", optionDiscount > 0 ? "Option discount" : "");
        double perPerson = adult + adultTicket;
        d.addProperty("FinalAdultAmountWithoutDiscount", String.valueOf(perPerson));
        d.addProperty("FinalAdultAmount", String.valueOf(perPerson - optionDiscount));
        d.addProperty("ComboName", comboName);
        d.addProperty("ComboDiscount", String.valueOf(comboDiscount));
        return d;
    }

    // ---- gettourtimeslot -------------------------------------------------------------------

    /**
     * The slots of every multi-slot option of the tour on the date sent ("dd/MM/yyyy"); the app keeps
     * those of the option it opened. Places left = capacity less the adults and children that cart and
     * booked lines hold for the slot and date; none left, or a past date, is sold out (Status "2").
     */
    private static JsonObject timeSlots(Request r) {
        JsonObject p = r.payload();
        JsonObject t = tour(Request.text(p, "TourID", Request.text(p, "TourId", "")));
        LocalDate date = LocalDate.parse(Request.text(p, "SelectedDate", ""), SLOT_DATE);
        JsonArray slots = new JsonArray();
        if (t != null) {
            for (JsonElement e : t.getAsJsonArray("options")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("timeSlots")) {
                    continue;
                }
                int n = 0;
                for (JsonElement s : o.getAsJsonArray("timeSlots")) {
                    JsonObject slot = s.getAsJsonObject();
                    n++;
                    String time = slot.get("Time").getAsString();
                    String ownId = o.get("TourTimeOptionId").getAsString() + n;
                    String eventId = "EV" + ownId + date.format(DateTimeFormatter.BASIC_ISO_DATE);
                    int available = slot.get("Capacity").getAsInt() - CartApi.heldPlaces(eventId);
                    boolean open = available > 0 && !date.isBefore(LocalDate.now());
                    JsonObject out = new JsonObject();
                    out.addProperty("TourTimeOptionId", o.get("TourTimeOptionId").getAsString());
                    out.addProperty("EventID", eventId);
                    out.addProperty("StartDateTime", date + "T" + time + ":00");
                    out.addProperty("Status", open ? "0" : "2");
                    out.addProperty("Available", String.valueOf(Math.max(available, 0)));
                    out.addProperty("OwnTourTimeSlotId", ownId);
                    slots.add(out);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("TimeSlot", slots);
        return out;
    }

    // ---- SaveTourInWishList ----------------------------------------------------------------

    /** Keeps the tour or combo (ComboId not "0") in the user's wishlist with what the wishlist screen shows. */
    private static JsonObject saveInWishList(Request r) {
        JsonObject p = r.payload();
        String userId = Request.text(p, "UserId", "");
        String tourId = Request.text(p, "TourId", "0");
        String comboId = Request.text(p, "ComboId", "0");
        boolean isCombo = !comboId.isEmpty() && !comboId.equals("0");
        JsonObject found = isCombo ? combo(comboId) : tour(tourId);
        JsonObject out = new JsonObject();
        if (found == null || userId.isEmpty()) {
            out.addProperty("Status", 0);
            out.addProperty("Message", "Item could not be added to the wishlist");
            return out;
        }
        List<JsonObject> items = Store.wishlist(userId);
        synchronized (items) {
            for (JsonObject item : items) {
                if (isCombo ? comboId.equals(Request.text(item, "ComboId", "0"))
                        : tourId.equals(Request.text(item, "TourId", "0")) && "0".equals(Request.text(item, "ComboId", "0"))) {
                    out.addProperty("Status", 2);
                    out.addProperty("Message", "Item is already in your wishlist");
                    return out;
                }
            }
            JsonObject entry = isCombo ? comboEntry(found) : tourEntry(found);
            JsonObject item = new JsonObject();
            item.addProperty("UserId", userId);
            item.addProperty("CityId", Request.text(p, "CityId", found.get("CityId").getAsString()));
            item.addProperty("TourId", isCombo ? "0" : tourId);
            item.addProperty("ComboId", isCombo ? comboId : "0");
            if (isCombo) {
                item.addProperty("ComboName", entry.get("TourName").getAsString());
                item.addProperty("ImagePath", entry.get("MainImage").getAsString());
            } else {
                item.addProperty("TourName", entry.get("TourName").getAsString());
                item.addProperty("MainImage", entry.get("MainImage").getAsString());
                item.addProperty("Duration", entry.get("Duration").getAsString());
                item.addProperty("IsDiscount", entry.get("IsDiscount").getAsString());
            }
            item.addProperty("Rating", entry.get("Rating").getAsString());
            item.addProperty("ReviewCount", entry.get("ReviewCount").getAsString());
            item.addProperty("FinalAdultAmount", entry.get("FinalAdultAmount").getAsDouble());
            items.add(item);
        }
        out.addProperty("Status", 1);
        out.addProperty("Message", "Item successfully added in wishlist");
        return out;
    }

    // ---- getcouponstourwise ----------------------------------------------------------------

    /** The coupons of the tour or combo valid on the travel date sent ("yyyy/MM/dd"), as an array. */
    private static JsonArray coupons(Request r) {
        JsonObject p = r.payload();
        String date = Request.text(p, "TravelDate", "");
        JsonArray out = new JsonArray();
        for (JsonObject c : couponsFor(Request.text(p, "TourId", ""), date.isEmpty() ? null : LocalDate.parse(date, OFFER_DATE))) {
            JsonObject o = new JsonObject();
            o.addProperty("BookingCode", c.get("BookingCode").getAsString());
            o.addProperty("Per", c.get("Per").getAsString());
            out.add(o);
        }
        return out;
    }

    /** The coupons of a tour or combo id, valid on the date (or today when none is given). */
    private static List<JsonObject> couponsFor(String id, LocalDate date) {
        LocalDate day = date == null ? LocalDate.now() : date;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Data.array(DATA, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("TourId").getAsString().equals(id)
                    && !day.isBefore(LocalDate.parse(c.get("FromDate").getAsString()))
                    && !day.isAfter(LocalDate.parse(c.get("ToDate").getAsString()))) {
                out.add(c);
            }
        }
        return out;
    }

    // ---- small helpers ---------------------------------------------------------------------

    private static JsonObject byId(JsonArray items, String key, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String typeName(int typeId) {
        for (JsonElement e : Data.array(DATA, "tourTypes")) {
            if (e.getAsJsonObject().get("CityTourTypeID").getAsInt() == typeId) {
                return e.getAsJsonObject().get("CityTourTypeName").getAsString();
            }
        }
        return "";
    }

    /** The average of the tour's review ratings, "0" without reviews. */
    private static String rating(JsonObject t) {
        JsonArray reviews = t.getAsJsonArray("reviews");
        if (reviews.size() == 0) {
            return "0";
        }
        double sum = 0;
        for (JsonElement rv : reviews) {
            sum += rv.getAsJsonObject().get("Rating").getAsDouble();
        }
        return String.valueOf(round2(sum / reviews.size()));
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

}
