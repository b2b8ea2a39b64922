// Stand-in for the app's API (see StandIn): the visa area's calls, computed from stubs/data/visa.json.
//
// The calls (all POSTed to urlVisaDetailMB, .../api/Visa/GetVisaAPIDetailsMB, as {apiname, token, payload}):
//   GetAllCountry          {}                                -> {"listofvisa": [{CountryId, CountryName, ImagePath, Description}]}
//                          (the sign-up GetAllCountry is a GET on .../Common/GetAllCountry and stays CoreApi's:
//                          this area's GetAllCountry is registered on the visa path only)
//   VisaListCountryWise    {CountryId}                       -> {"lstNationlity": [...], "lstLiving": [...]}
//   getvisaoptiontype      {CountryId, LivingId}             -> [ {VisaId, VisaOptionId, VisaOptionName, VisaTypeImage,
//                                                                 VisaRate, FinalVisaRate, VisaRateDiscountAmount} ]  (top-level array)
//   getvisadetailcachenew  {CountryId, LivingId, VisaOptionId, NoPrice, ShowAllReviews, ShowvisaDescription}
//                                                            -> {VisaDetails, VisaRates, VisaReview, VisaAllDescription,
//                                                                RestrictedCountryList, ArrivalCountryList, VisaProcessingType, HolidayList}
//   sendvisainquiry        {FirstName, LastName, Email, MobileNo, Date, Nationality, Message, CountryId, VisaData[...]}
//                                                            -> {"status": "0", "EnquiryId": "VE..."} or {"status": "1", "Message"}
//   SaveUserVisaDocumentNew {lstVisa: [{isPassport, ByteString (Base64 image), FileName, PassportNo, BookingId, ...}]}
//                                                            -> {"Status": 0 | 1 | 2, "Message"}
//
// stubs/data/visa.json (read by CartApi too, for the visa items of the cart):
//   "processingTypes": [{ProcessingTypeId, ProcessingType}]   "1" = Normal, "2" = Express (the cart item's ExpressVisa)
//   "nationalities":   [{NationalityId, Nationality, CountryId, CountryName}]   NationalityId = the id of its country
//   "livingIn":        [{LivingId, LivingName}]
//   "countries": [{CountryId (int), CountryName, ImagePath (full URL), Description, MainImage (CDN-relative),
//                  livingIds: [LivingId...]            where applicants may live,
//                  restrictedNationalityIds: [...]     nationalities refused ("This Country is Restricted."),
//                  onArrivalNationalityIds: [...]      nationalities that get the visa on arrival,
//                  holidays: [{HolidayDate, WeekDay, HolidayName}],
//                  options: [{VisaId (int), VisaOptionId (int), VisaName, VisaOptionName, VisaTypeImage, OptionImagePath,
//                             livingIds (optional: offered only to those living there; absent = every living of the country),
//                             normal:  {SellingRate, DiscountRate, ProcessTime (days, text)},
//                             express: {SellingRate, DiscountRate, ProcessTime}   (optional),
//                             description (HTML), howToApply (HTML),
//                             reviews: [{ReviewId, GuestName, ReviewTitle, ReviewContent, VisitMonth, Rating}]}]}]
//   Rates are AED per visa; the final rate is SellingRate - DiscountRate. VisaId and VisaOptionId are unique over
//   all countries. The cart's visa item (LstShoppingCart) carries ServiceId = VisaId, VisaOptionId, CountryId,
//   LivingId, Nationality (a NationalityId), ExpressVisa (a ProcessingTypeId) and NumbersOfVisa: option(...) and
//   finalRate(...) below give the option and its AED rate for such an item.
package stub;

import static stub.StandIn.money;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class VisaApi {
    private static final String DATA = "visa";
    /** The path of urlVisaDetailMB: every visa call is posted there. */
    private static final String VISA_PATH = "/api/Visa/GetVisaAPIDetailsMB";
    private static final String NORMAL = "1";
    private static final String EXPRESS = "2";
    /** Reviews shown when the caller does not ask for all of them. */
    private static final int FEW_REVIEWS = 2;

    /** Visa enquiries received, oldest first, each with the EnquiryId issued. */
    static final List<JsonObject> ENQUIRIES = Collections.synchronizedList(new ArrayList<>());
    /** Visa documents received, by booking id: {PassportNo, FileName, isPassport, Size}. */
    static final Map<String, List<JsonObject>> DOCUMENTS = new ConcurrentHashMap<>();

    private VisaApi() {
    }

    static void register(StandIn s) {
        s.on(VISA_PATH, VisaApi::dispatch);
        // the names no other area uses also answer on any path
        s.on("VisaListCountryWise", VisaApi::nationalitiesAndLiving);
        s.on("getvisaoptiontype", VisaApi::options);
        s.on("getvisadetailcachenew", VisaApi::detail);
        s.on("sendvisainquiry", VisaApi::enquiry);
        s.on("SaveUserVisaDocumentNew", VisaApi::documents);
    }

    private static Object dispatch(Request r) throws Exception {
        switch (String.valueOf(r.name).toLowerCase(Locale.ROOT)) {
            case "getallcountry":
                return countries();
            case "visalistcountrywise":
                return nationalitiesAndLiving(r);
            case "getvisaoptiontype":
                return options(r);
            case "getvisadetailcachenew":
                return detail(r);
            case "sendvisainquiry":
                return enquiry(r);
            case "saveuservisadocumentnew":
                return documents(r);
            default:
                throw new StandIn.HttpError(404, "no visa stand-in for " + r.name);
        }
    }

    // ---- for CartApi -------------------------------------------------------------------------

    /** The option with this VisaOptionId (its country's id added as "CountryId"), or null. */
    static JsonObject option(String visaOptionId) {
        for (JsonElement c : Data.array(DATA, "countries")) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("options")) {
                if (o.getAsJsonObject().get("VisaOptionId").getAsString().equals(visaOptionId)) {
                    JsonObject option = o.getAsJsonObject();
                    option.add("CountryId", c.getAsJsonObject().get("CountryId"));
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * The final AED rate of one visa of an option for a processing type id ("1" normal, "2" express),
     * or null when the option or that processing type is not offered.
     */
    static Double finalRate(String visaOptionId, String processingTypeId) {
        JsonObject option = option(visaOptionId);
        if (option == null) {
            return null;
        }
        JsonObject rate = option.getAsJsonObject(EXPRESS.equals(processingTypeId) ? "express" : "normal");
        return rate == null ? null : finalOf(rate);
    }

    // ---- GetAllCountry -----------------------------------------------------------------------

    /** The countries that offer at least one visa. */
    private static JsonObject countries() {
        JsonArray list = new JsonArray();
        for (JsonElement e : Data.array(DATA, "countries")) {
            JsonObject c = e.getAsJsonObject();
            if (c.getAsJsonArray("options").size() == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("CountryId", c.get("CountryId"));
            item.add("CountryName", c.get("CountryName"));
            item.add("ImagePath", c.get("ImagePath"));
            item.add("Description", c.get("Description"));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("listofvisa", list);
        return out;
    }

    // ---- VisaListCountryWise -----------------------------------------------------------------

    /** Every nationality, and the countries applicants for this country's visas may live in. */
    private static JsonObject nationalitiesAndLiving(Request r) {
        JsonObject country = country(Request.text(r.payload(), "CountryId", ""));
        JsonArray nationalities = new JsonArray();
        JsonArray living = new JsonArray();
        if (country != null) {
            String countryId = country.get("CountryId").getAsString();
            for (JsonElement n : Data.array(DATA, "nationalities")) {
                nationalities.add(n);
            }
            List<String> livingIds = strings(country.getAsJsonArray("livingIds"));
            for (JsonElement l : Data.array(DATA, "livingIn")) {
                JsonObject item = l.getAsJsonObject();
                if (livingIds.contains(item.get("LivingId").getAsString())) {
                    item.addProperty("CountryId", countryId);
                    living.add(item);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("lstNationlity", nationalities);
        out.add("lstLiving", living);
        return out;
    }

    // ---- getvisaoptiontype -------------------------------------------------------------------

    /** The options of the country offered to someone living in LivingId, with their normal rates. */
    private static JsonArray options(Request r) {
        JsonObject p = r.payload();
        JsonObject country = country(Request.text(p, "CountryId", ""));
        String livingId = Request.text(p, "LivingId", "");
        JsonArray out = new JsonArray();
        if (country == null || !strings(country.getAsJsonArray("livingIds")).contains(livingId)) {
            return out;
        }
        for (JsonElement e : country.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            if (!offeredTo(o, livingId)) {
                continue;
            }
            JsonObject normal = o.getAsJsonObject("normal");
            JsonObject item = new JsonObject();
            item.add("VisaId", o.get("VisaId"));
            item.add("VisaOptionId", o.get("VisaOptionId"));
            item.add("VisaOptionName", o.get("VisaOptionName"));
            item.add("VisaTypeImage", o.get("VisaTypeImage"));
            item.addProperty("VisaRate", normal.get("SellingRate").getAsDouble());
            item.addProperty("FinalVisaRate", finalOf(normal));
            item.addProperty("VisaRateDiscountAmount", normal.get("DiscountRate").getAsDouble());
            out.add(item);
        }
        return out;
    }

    // ---- getvisadetailcachenew ---------------------------------------------------------------

    private static JsonObject detail(Request r) {
        JsonObject p = r.payload();
        String optionId = Request.text(p, "VisaOptionId", "");
        boolean noPrice = "1".equals(Request.text(p, "NoPrice", "0"));
        boolean allReviews = "1".equals(Request.text(p, "ShowAllReviews", "0"));
        boolean descriptions = "1".equals(Request.text(p, "ShowvisaDescription", "0"));

        JsonObject country = null;
        JsonObject option = null;
        for (JsonElement c : Data.array(DATA, "countries")) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("options")) {
                if (o.getAsJsonObject().get("VisaOptionId").getAsString().equals(optionId)) {
                    country = c.getAsJsonObject();
                    option = o.getAsJsonObject();
                }
            }
        }
        JsonObject out = new JsonObject();
        JsonArray details = new JsonArray();
        JsonArray rates = new JsonArray();
        JsonArray reviews = new JsonArray();
        JsonArray descriptionList = new JsonArray();
        JsonArray inclusionList = new JsonArray();
        JsonArray restricted = new JsonArray();
        JsonArray arrival = new JsonArray();
        JsonArray processing = new JsonArray();
        JsonArray holidays = new JsonArray();
        if (option != null) {
            JsonArray allOfThem = option.getAsJsonArray("reviews");
            double ratingSum = 0;
            for (JsonElement e : allOfThem) {
                ratingSum += e.getAsJsonObject().get("Rating").getAsDouble();
                if (allReviews || reviews.size() < FEW_REVIEWS) {
                    reviews.add(e);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("VisaId", option.get("VisaId").getAsString());
            d.add("VisaName", option.get("VisaName"));
            d.add("CountryId", country.get("CountryId"));
            d.add("OptionImagePath", option.get("OptionImagePath"));
            d.add("MainImage", country.get("MainImage"));
            d.addProperty("ReviewCount", String.valueOf(allOfThem.size()));
            d.addProperty("Rating", String.valueOf(allOfThem.size() == 0 ? 0 : Math.round(ratingSum / allOfThem.size())));
            details.add(d);

            JsonObject normal = option.getAsJsonObject("normal");
            JsonObject express = option.getAsJsonObject("express");
            if (!noPrice) {
                rates.add(rate(option, "Normal", normal, normal, express));
                if (express != null) {
                    rates.add(rate(option, "Express", express, normal, express));
                }
            }
            for (JsonElement t : Data.array(DATA, "processingTypes")) {
                String id = t.getAsJsonObject().get("ProcessingTypeId").getAsString();
                if (NORMAL.equals(id) || (EXPRESS.equals(id) && express != null)) {
                    processing.add(t);
                }
            }
            if (descriptions) {
                JsonObject description = new JsonObject();
                description.add("VisaDescription", option.get("description"));
                descriptionList.add(description);
                JsonObject inclusion = new JsonObject();
                inclusion.add("VisaInclusion", option.get("howToApply"));
                inclusionList.add(inclusion);
            }
            List<String> restrictedIds = strings(country.getAsJsonArray("restrictedNationalityIds"));
            List<String> arrivalIds = strings(country.getAsJsonArray("onArrivalNationalityIds"));
            for (JsonElement n : Data.array(DATA, "nationalities")) {
                JsonObject nationality = n.getAsJsonObject();
                String id = nationality.get("NationalityId").getAsString();
                if (restrictedIds.contains(id)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("RestrictedCountryId", id);
                    item.add("RestrictedCountryName", nationality.get("CountryName"));
                    restricted.add(item);
                }
                if (arrivalIds.contains(id)) {
                    JsonObject item = new JsonObject();
                    item.add("ArrivalCountryName", nationality.get("CountryName"));
                    arrival.add(item);
                }
            }
            holidays = country.getAsJsonArray("holidays");
        }
        JsonObject all = new JsonObject();
        all.add("VisaDescription", descriptionList);
        all.add("VisaInclution", inclusionList);
        out.add("VisaDetails", details);
        out.add("VisaRates", rates);
        out.add("VisaReview", reviews);
        out.add("VisaAllDescription", all);
        out.add("RestrictedCountryList", restricted);
        out.add("ArrivalCountryList", arrival);
        out.add("VisaProcessingType", processing);
        out.add("HolidayList", holidays);
        return out;
    }

    /** One entry of VisaRates: this processing type's rates, with both processing times. */
    private static JsonObject rate(JsonObject option, String type, JsonObject rate, JsonObject normal, JsonObject express) {
        JsonObject out = new JsonObject();
        out.add("VisaName", option.get("VisaName"));
        out.addProperty("ProcessingTypeName", type);
        out.addProperty("VisaId", option.get("VisaId").getAsString());
        out.add("NormalProcessTime", normal.get("ProcessTime"));
        out.addProperty("ExpressProcessTime", express == null ? "" : express.get("ProcessTime").getAsString());
        out.addProperty("VisaSellingRate", money(rate.get("SellingRate").getAsDouble()));
        out.addProperty("VisaDiscountRate", money(rate.get("DiscountRate").getAsDouble()));
        out.addProperty("FinalVisaRate", money(finalOf(rate)));
        if (express != null) {
            out.addProperty("FinalExpressVisaRate", finalOf(express));
        }
        return out;
    }

    // ---- sendvisainquiry ---------------------------------------------------------------------

    /** Takes an enquiry about a known visa from someone with a name and an e-mail address. */
    private static JsonObject enquiry(Request r) {
        JsonObject p = r.payload();
        JsonObject out = new JsonObject();
        String missing = null;
        if (Request.text(p, "FirstName", "").trim().isEmpty()) {
            missing = "first name";
        } else if (!Request.text(p, "Email", "").contains("@")) {
            missing = "e-mail address";
        }
        JsonElement visaData = Request.field(p, "VisaData");
        if (missing == null) {
            if (visaData == null || !visaData.isJsonArray() || visaData.getAsJsonArray().size() == 0) {
                missing = "visa";
            } else {
                for (JsonElement v : visaData.getAsJsonArray()) {
                    if (!knownVisaId(Request.text(v.getAsJsonObject(), "VisaId", ""))) {
                        missing = "known visa";
                    }
                }
            }
        }
        if (missing != null) {
            out.addProperty("status", "1");
            out.addProperty("Message", "The enquiry needs a " + missing + ".");
            return out;
        }
        String enquiryId = "VE" + Store.nextId();
        JsonObject stored = p.deepCopy();
        stored.addProperty("EnquiryId", enquiryId);
        ENQUIRIES.add(stored);
        out.addProperty("status", "0");
        out.addProperty("EnquiryId", enquiryId);
        out.addProperty("Message", "Thank you, your enquiry " + enquiryId + " was received.");
        return out;
    }

    // ---- SaveUserVisaDocumentNew -------------------------------------------------------------

    /**
     * Status 1 (failed) when a file is not a readable JPEG/PNG image, or a passenger has not exactly one
     * passport and one photo; Status 2 (temporary issue) when documents of one of the passengers of this
     * booking are already being checked; else Status 0, and the documents are kept.
     */
    private static JsonObject documents(Request r) {
        JsonElement list = Request.field(r.payload(), "lstVisa");
        JsonObject out = new JsonObject();
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return status(out, 1, "No documents were sent.");
        }
        Map<String, int[]> perPassenger = new HashMap<>();
        List<JsonObject> received = new ArrayList<>();
        String bookingId = null;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject doc = e.getAsJsonObject();
            String fileName = Request.text(doc, "FileName", "");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(Request.text(doc, "ByteString", ""));
            } catch (IllegalArgumentException notBase64) {
                bytes = new byte[0];
            }
            if (fileName.isEmpty() || !isImage(bytes)) {
                return status(out, 1, "The file " + fileName + " is not a readable image.");
            }
            bookingId = Request.text(doc, "BookingId", "");
            String passport = Request.text(doc, "PassportNo", "");
            boolean isPassport = Boolean.parseBoolean(Request.text(doc, "isPassport", "false"));
            perPassenger.computeIfAbsent(passport, k -> new int[2])[isPassport ? 0 : 1]++;
            JsonObject kept = new JsonObject();
            kept.addProperty("PassportNo", passport);
            kept.addProperty("FileName", fileName);
            kept.addProperty("isPassport", isPassport);
            kept.addProperty("Size", bytes.length);
            received.add(kept);
        }
        for (Map.Entry<String, int[]> passenger : perPassenger.entrySet()) {
            if (passenger.getValue()[0] != 1 || passenger.getValue()[1] != 1) {
                return status(out, 1, "Passenger " + passenger.getKey() + " needs one passport copy and one photo.");
            }
        }
        List<JsonObject> kept = DOCUMENTS.computeIfAbsent(bookingId, k -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (kept) {
            for (JsonObject old : kept) {
                if (perPassenger.containsKey(old.get("PassportNo").getAsString())) {
                    return status(out, 2, "The documents of this booking are being checked; please try again later.");
                }
            }
            kept.addAll(received);
        }
        return status(out, 0, received.size() + " documents received for booking " + bookingId + ".");
    }

    private static JsonObject status(JsonObject out, int status, String message) {
        out.addProperty("Status", status);
        out.addProperty("Message", message);
        return out;
    }

    private static boolean isImage(byte[] b) {
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8;
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return jpeg || png;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static JsonObject country(String countryId) {
        for (JsonElement c : Data.array(DATA, "countries")) {
            if (c.getAsJsonObject().get("CountryId").getAsString().equals(countryId.trim())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean offeredTo(JsonObject option, String livingId) {
        JsonArray only = option.getAsJsonArray("livingIds");
        return only == null || strings(only).contains(livingId);
    }

    private static boolean knownVisaId(String visaId) {
        for (JsonElement c : Data.array(DATA, "countries")) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("options")) {
                if (o.getAsJsonObject().get("VisaId").getAsString().equals(visaId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static double finalOf(JsonObject rate) {
        return rate.get("SellingRate").getAsDouble() - rate.get("DiscountRate").getAsDouble();
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                out.add(e.getAsString());
            }
        }
        return out;
    }
}
