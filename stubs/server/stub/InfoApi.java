// Stand-in for the app's API (see StandIn): the information screens' calls — about us, privacy policy,
// FAQ, the blog, offices, outlets, the wishlist, the home banners and their coupons — computed from
// stubs/data/info.json and the wishlists in Store; plus a stand-in for the outside distance service
// (maps.googleapis.com Distance Matrix) that computes distances from the coordinates it is sent.
//
// Wishlist items (Store.wishlist(userId), userId = the payload's UserId) are JsonObjects with
//   "TourId" and "ComboId" (text; the one not used is "0"), as SaveTourInWishList sends them, and the
//   display values the saving call took from its catalogue:
//   a tour:  "TourName", "MainImage", "Rating", "ReviewCount", "FinalAdultAmount" (number, AED),
//            "Duration", "IsDiscount" ("1"/"0");
//   a combo: "ComboName", "ImagePath", "Rating", "ReviewCount", "FinalAdultAmount".
// GetUserWishlistItem renders them as {"TourList": [...], "ComboList": [...]}; a missing rating or
// review count is shown as "0".
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registers one handler per call name on the StandIn. The app-API handlers rebuild their replies
 * on every call from the info data and from each user's wishlist list in Store, locking that list
 * while reading or removing. The distance handler never contacts the outside service and answers
 * only from the numbers it is sent.
 */
final class InfoApi {
    private static final String DATA = "info";
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static final double METRES_PER_MILE = 1609.344;
    /** Average road speed the distance stand-in assumes for its durations, in km/h. */
    private static final double AVERAGE_SPEED_KMH = 40;

    private InfoApi() {
    }

    static void register(StandIn s) {
        s.on("getaboutus", r -> Data.array(DATA, "aboutUs"));
        s.on("getprivacypolicy", r -> Data.array(DATA, "privacyPolicy"));
        s.on("GetFAQCategory", r -> faqCategories());

        // blog: urlBloglist (.../get_category_index/) and blog_api.php?for=cp&cat=... / ?for=sp&post_id=...
        s.on("get_category_index", r -> blogCategories());
        s.on("blog_api.php", InfoApi::blog);

        s.on("GetAllOfficeDetail", r -> Data.array(DATA, "offices"));
        s.on("GetOutletList", r -> Data.array(DATA, "outlets"));

        s.on("GetUserWishlistItem", InfoApi::wishlist);
        s.on("DeleteUserWishlistItem", InfoApi::deleteFromWishlist);

        s.on("GetBannerImages", r -> banners());
        s.on("GetBannerCoupon", InfoApi::bannerCoupons);

        s.on("/maps/api/distancematrix/json", InfoApi::distanceMatrix);
    }

    // ---- FAQ -------------------------------------------------------------------------------

    /** Each category with its questions and answers joined into one text: "Question? Answer. ...". */
    private static JsonArray faqCategories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.array(DATA, "faq")) {
            JsonObject category = e.getAsJsonObject();
            StringBuilder detail = new StringBuilder();
            for (JsonElement q : category.getAsJsonArray("questions")) {
                if (detail.length() > 0) {
                    detail.append(' ');
                }
                detail.append(q.getAsJsonObject().get("q").getAsString()).append("? ")
                        .append(q.getAsJsonObject().get("a").getAsString());
            }
            JsonObject item = new JsonObject();
            item.add("FAQCategoryId", category.get("FAQCategoryId"));
            item.add("FAQCategory", category.get("FAQCategory"));
            item.addProperty("FAQDetail", detail.toString());
            out.add(item);
        }
        return out;
    }

    // ---- blog ------------------------------------------------------------------------------

    /** The categories in order of first appearance, each with its number of posts. */
    private static JsonObject blogCategories() {
        List<String> names = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (JsonElement e : Data.array(DATA, "blogPosts")) {
            String name = e.getAsJsonObject().get("category").getAsString();
            int i = names.indexOf(name);
            if (i < 0) {
                names.add(name);
                counts.add(1);
            } else {
                counts.set(i, counts.get(i) + 1);
            }
        }
        JsonArray categories = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            JsonObject c = new JsonObject();
            c.addProperty("name", names.get(i));
            c.addProperty("count", counts.get(i));
            categories.add(c);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "ok");
        out.addProperty("count", names.size());
        out.add("catagories", categories);
        return out;
    }

    private static Object blog(Request r) {
        String what = r.param("for", "");
        if (what.equalsIgnoreCase("cp")) {
            String category = r.param("cat", "").trim();
            JsonArray posts = new JsonArray();
            for (JsonElement e : Data.array(DATA, "blogPosts")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("category").getAsString().equalsIgnoreCase(category)) {
                    JsonObject item = new JsonObject();
                    item.add("ID", p.get("ID"));
                    item.add("post_title", p.get("post_title"));
                    item.add("image", p.get("image"));
                    posts.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", "ok");
            out.addProperty("category", category);
            out.addProperty("count", posts.size());
            out.add("posts", posts);
            return out;
        }
        if (what.equalsIgnoreCase("sp")) {
            String id = r.param("post_id", "").trim();
            for (JsonElement e : Data.array(DATA, "blogPosts")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("ID").getAsString().equals(id)) {
                    return p;
                }
            }
            throw new StandIn.HttpError(404, "no blog post " + id);
        }
        throw new StandIn.HttpError(400, "blog_api.php: unknown for=" + what);
    }

    // ---- wishlist --------------------------------------------------------------------------

    private static String userId(Request r) {
        return Request.text(r.payload(), "UserId", "");
    }

    private static JsonObject wishlist(Request r) {
        JsonArray tours = new JsonArray();
        JsonArray combos = new JsonArray();
        List<JsonObject> items = Store.wishlist(userId(r));
        synchronized (items) {
            for (JsonObject item : items) {
                String comboId = Request.text(item, "ComboId", "0");
                if (!comboId.isEmpty() && !comboId.equals("0")) {
                    JsonObject c = new JsonObject();
                    c.addProperty("ComboId", comboId);
                    c.addProperty("ComboName", Request.text(item, "ComboName", ""));
                    c.addProperty("ImagePath", Request.text(item, "ImagePath", ""));
                    c.addProperty("Rating", Request.text(item, "Rating", "0"));
                    c.addProperty("ReviewCount", Request.text(item, "ReviewCount", "0"));
                    c.addProperty("FinalAdultAmount", Request.text(item, "FinalAdultAmount", "0"));
                    combos.add(c);
                } else {
                    JsonObject t = new JsonObject();
                    t.addProperty("CityTourID", Request.text(item, "TourId", ""));
                    t.addProperty("TourName", Request.text(item, "TourName", ""));
                    t.addProperty("MainImage", Request.text(item, "MainImage", ""));
                    t.addProperty("Rating", Request.text(item, "Rating", "0"));
                    t.addProperty("ReviewCount", Request.text(item, "ReviewCount", "0"));
                    t.addProperty("FinalAdultAmount", Double.parseDouble(Request.text(item, "FinalAdultAmount", "0")));
                    t.addProperty("Duration", Request.text(item, "Duration", ""));
                    t.addProperty("IsDiscount", Request.text(item, "IsDiscount", "0"));
                    t.addProperty("isCombo", false);
                    tours.add(t);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("Status", 1);
        out.add("TourList", tours);
        out.add("ComboList", combos);
        return out;
    }

    /** Removes the user's items with the ComboId sent (when it is set) or else the TourId sent. */
    private static JsonObject deleteFromWishlist(Request r) {
        JsonObject payload = r.payload();
        String comboId = Request.text(payload, "ComboId", "");
        String tourId = Request.text(payload, "TourId", "");
        boolean combo = !comboId.isEmpty() && !comboId.equals("0");
        int removed = 0;
        List<JsonObject> items = Store.wishlist(userId(r));
        synchronized (items) {
            for (int i = items.size() - 1; i >= 0; i--) {
                JsonObject item = items.get(i);
                boolean match = combo ? comboId.equals(Request.text(item, "ComboId", "0"))
                        : !tourId.isEmpty() && tourId.equals(Request.text(item, "TourId", "0"))
                        && "0".equals(Request.text(item, "ComboId", "0"));
                if (match) {
                    items.remove(i);
                    removed++;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("Status", removed > 0 ? 1 : 0);
        out.addProperty("Message", removed > 0 ? "Item removed from your wishlist" : "Item not found in your wishlist");
        return out;
    }

    // ---- banners ---------------------------------------------------------------------------

    private static boolean activeToday(JsonObject o) {
        LocalDate today = LocalDate.now();
        return !today.isBefore(LocalDate.parse(o.get("FromDate").getAsString()))
                && !today.isAfter(LocalDate.parse(o.get("ToDate").getAsString()));
    }

    /** The banners running today. */
    private static JsonArray banners() {
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.array(DATA, "banners")) {
            JsonObject b = e.getAsJsonObject();
            if (activeToday(b)) {
                JsonObject item = new JsonObject();
                item.add("ID", b.get("ID"));
                item.add("ImagePath", b.get("ImagePath"));
                item.add("URL", b.get("URL"));
                item.add("ImageTitle", b.get("ImageTitle"));
                out.add(item);
            }
        }
        return out;
    }

    /** The coupon asked for by ?CouponCode= (any case), or every coupon running today when none is asked. */
    private static JsonArray bannerCoupons(Request r) {
        String code = r.param("CouponCode", "").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.array(DATA, "bannerCoupons")) {
            JsonObject c = e.getAsJsonObject();
            boolean active = activeToday(c);
            if (code.isEmpty() ? active : c.get("CouponCode").getAsString().equalsIgnoreCase(code)) {
                c.addProperty("Status", active ? "Active" : "Expired");
                out.add(c);
            }
        }
        return out;
    }

    // ---- distance service (maps.googleapis.com/maps/api/distancematrix/json) ---------------

    /**
     * One row per origin and one element per destination ("lat,lng" each, several joined by '|'):
     * the great-circle (haversine) distance, in miles for units=imperial and kilometres otherwise,
     * and a driving time at an average speed.
     */
    private static JsonObject distanceMatrix(Request r) {
        boolean imperial = r.param("units", "metric").equalsIgnoreCase("imperial");
        // The real Distance Matrix service geocodes addresses and place names; here only "lat,lng"
        // pairs are understood, anything else gives an element with status NOT_FOUND, and no API
        // key is looked at.
        String[] origins = r.param("origins", "").split("\\|");
        String[] destinations = r.param("destinations", "").split("\\|");
        // These echo the text that was sent, where the real service returns the addresses it
        // resolved.
        JsonArray originAddresses = new JsonArray();
        JsonArray destinationAddresses = new JsonArray();
        for (String o : origins) {
            originAddresses.add(o);
        }
        for (String d : destinations) {
            destinationAddresses.add(d);
        }
        JsonArray rows = new JsonArray();
        for (String o : origins) {
            double[] from = latLng(o);
            JsonArray elements = new JsonArray();
            for (String d : destinations) {
                double[] to = latLng(d);
                JsonObject element = new JsonObject();
                if (from == null || to == null) {
                    element.addProperty("status", "NOT_FOUND");
                } else {
                    // This is a straight great-circle distance on a sphere of radius 6371008.8 m
                    // rather than a road route as the real service measures, so 0,0 to 0,1 gives
                    // about 111,195 m.
                    double metres = haversine(from[0], from[1], to[0], to[1]);
                    JsonObject distance = new JsonObject();
                    distance.addProperty("text", distanceText(metres, imperial));
                    distance.addProperty("value", Math.round(metres));
                    // The time assumes a fixed 40 km/h (about 11.11 m/s) with no road or traffic
                    // data, so 111,195 m gives 10,008 s, written as "2 hours 47 mins".
                    long seconds = Math.round(metres / (AVERAGE_SPEED_KMH * 1000 / 3600));
                    JsonObject duration = new JsonObject();
                    duration.addProperty("text", durationText(seconds));
                    duration.addProperty("value", seconds);
                    element.add("distance", distance);
                    element.add("duration", duration);
                    element.addProperty("status", "OK");
                }
                elements.add(element);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("destination_addresses", destinationAddresses);
        out.add("origin_addresses", originAddresses);
        out.add("rows", rows);
        // The top-level status is OK even when origins or destinations are missing, a case the
        // real service answers with INVALID_REQUEST; an empty parameter becomes one blank entry
        // whose elements are NOT_FOUND.
        out.addProperty("status", "OK");
        return out;
    }

    private static double[] latLng(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[] {lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** As the real service writes it: "2.3 mi", "1,234 mi", "12.5 km". */
    private static String distanceText(double metres, boolean imperial) {
        double value = imperial ? metres / METRES_PER_MILE : metres / 1000;
        String unit = imperial ? " mi" : " km";
        return value >= 1000 ? String.format(Locale.US, "%,.0f", value) + unit
                : String.format(Locale.US, "%.1f", value) + unit;
    }

    private static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        if (minutes < 60) {
            return minutes + (minutes == 1 ? " min" : " mins");
        }
        long hours = minutes / 60;
        long rest = minutes % 60;
        return hours + (hours == 1 ? " hour " : " hours ") + rest + (rest == 1 ? " min" : " mins");
    }
}
