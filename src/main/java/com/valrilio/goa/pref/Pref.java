/*
 * Keeps the app's small persisted settings, such as a token and agent id, last-visited tour,
 * combo, visa and city choices, and last hotel search inputs, in one private SharedPreferences
 * file opened through a lazily created shared instance. Callers obtain it with getInstance, then
 * use paired getters and setters, each bound to one key constant and one value type. Every setter
 * puts its value into a single shared editor and commits straight away, so the write reaches
 * storage before the call returns and no edit stays pending. Getters never touch the editor; they
 * read the preferences object and fall back to a per-key default, mostly an empty string, 0 or
 * false.
 */
package com.valrilio.goa.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {

    public static final String RAYNAB2C = "raynab2c";
    public static final String RAYNAB2B = "raynab2b";
    /**
     * Name of the preferences file; changing it would make every getter read a fresh, empty file
     * and return its defaults.
     */
    private static final String PREF_NAME = "Raynatours App";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_AGENT_ID = "agent_id";
    private static final String GUEST_USER_ID = "guest_user_id";
    private static final String KEY_SHOPPINGCART_COUNT = "shopping_cart_count";
    public static final String KEY_LAST_VISITED_TOURID = "last_tourId";
    public static final String KEY_LAST_VISITED_CITY_ID = "last_city_id";
    public static final String KEY_LAST_VISITED_CITY_NAME = "last_city_name";
    public static final String KEY_LAST_VISITED_COUNTRY_ID = "last_country_id";
    public static final String KEY_LAST_VISITED_TOURNAME = "last_visited_tour_name";
    public static final String KEY_LAST_VISITED_COMBOID = "last_comboId";
    public static final String KEY_LAST_VISITEDT_TOUR_TYPE = "last_visited_tour_type";
    public static final String KEY_LAST_VISITED_COMBONAME = "last_visited_combo_name";
    public static final String KEY_LAST_VISITED_VISA_COUNTRY_NAME = "last_visited_visa_country_name";
    public static final String KEY_LAST_VISITED_COUNTRY_ID_VISA = "last_country_id_visa";
    public static final String KEY_LAST_VISITED_VISA_ID = "last_visa_id";
    public static final String KEY_LAST_VISITED_VISAOPTION_ID = "last_visa_option_id";
    public static final String KEY_LAST_VISITED_VISA_OPTION_NAME = "last_visited_visa_option_name";
    public static final String KEY_LAST_VISITED_NATIONALITY_ID_VISA = "last_visa_nationality_id";
    public static final String KEY_LAST_VISITED_LIVING_ID_VISA = "last_visa_living_id";
    public static final String LAST_SELECTED_CITY_ID = "last_selected_city_id";
    public static final String LAST_SELECTED_ADULTS = "last_selected_adult";
    public static final String LAST_SELECTED_NO_OFF_NIGHTS = "last_selected_no_off_nights";
    public static final String LAST_SELECTED_CHILD = "last_selected_child";
    public static final String LAST_SELECTED_CHECKIN = "last_selected_checkin";
    public static final String LAST_SELECTED_CHECKOUT = "last_selected_checkout";

    /**
     * This constant is the storage key used by getPackaeNationality and setPackaeNationality; its
     * text names the key, not a stored value.
     */
    private static final String PACKAE_NATIONALITY = "indian";
    public static final String CONCIERGE = "concierge";
    private static final String KEY_URL = "weburl";
    public static final String LAST_SELECTED_HOTEL = "last_selected_hotel";
    public static final String LST_VISITED_HOTEL = "lst_visited_hotel";
    public static final String LAST_SELECTED_HOTEL_ID = "last_selected_hotel_id";
    public static final String LAST_SELECTED_DESTINTION = "last_selected_destination";
    public static final String LAST_SELECTED_ROOM_LIST = "last_selected_room_list";
    public static final String LAST_SELECTED_NATIONALITY = "last_selected_nationality";
    public static final String LAST_SELECTED_TOTAL_ROOMS = "last_selected_total_rooms";
    public static final String HOLIDAY_LAST_CITY_ID = "holiday_last_city_id";
    public static final String HOLIDAY_LAST_COUNTRY_ID = "holiday_last_country_id";
    public static final String HOLIDAY_LAST_CITY_NAME = "holiday_last_city_name";
    public static final String SHOW_SUPPLIER = "show_supplier";
    public static final String IS_MOENGAGE = "is_moengage";
    /**
     * Shared instance, null until the first getInstance call; being public and non-final, other
     * code can read or replace it directly.
     */
    public static Pref pref;
    public static final String TOUR_CATEGORY_NAME = "tour_category_name";
    public static final String KEY_MO_ENGAGE_TOKEN = "key_mo_engage_token";
    public static final String KEY_NEWUSER = "is_new_user";
    public static final String PAYMENT_MODE = "payment_mode";


    private SharedPreferences preferences;
    /**
     * Created once in the constructor and reused by every setter; since each setter commits right
     * after its put, nothing waits in it between calls.
     */
    private SharedPreferences.Editor editor;


    /**
     * Private, so instances come only from getInstance; the context is used here only to open the
     * file and is not kept.
     */
    private Pref(Context context) {
        // MODE_PRIVATE limits the file to this app's own processes.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, so the context
     * passed on any later call is ignored.
     */
    public static Pref getInstance(Context context) {
        if (pref == null) {
            pref = new Pref(context);
        }
        return pref;
    }

    public int getIsMoengage() {
        // Stored as an int; reading a key with a getter of another type throws ClassCastException,
        // so changing a key's type needs both methods changed and old stored data handled.
        return preferences.getInt(IS_MOENGAGE, 0);
    }

    public void setIsMoengage(int isMoengage) {
        editor.putInt(IS_MOENGAGE, isMoengage);
        // commit writes synchronously and returns a success boolean, which is dropped here, so a
        // failed write goes unnoticed.
        editor.commit();
    }

    public String getTourCategoryName() {
        return preferences.getString(TOUR_CATEGORY_NAME, "");
    }

    public void setTourCategoryName(String TourCategoryName) {
        editor.putString(TOUR_CATEGORY_NAME, TourCategoryName);
        editor.commit();
    }

    public String getMoEngageToken() {
        return preferences.getString(KEY_MO_ENGAGE_TOKEN, "");
    }

    public void setMoEngageToken(String token) {
        editor.putString(KEY_MO_ENGAGE_TOKEN, token);
        editor.commit();
    }

    /**
     * Returns true on every call without reading any stored value.
     */
    public boolean getPaymentMode() {
        return true;
    }

    public int getHolidayLastCityId() {
        // Yields 0 when no holiday city id has been saved, so callers must treat 0 as "none".
        return preferences.getInt(HOLIDAY_LAST_CITY_ID, 0);
    }

    public void setHolidayLastCityId(int HolidayLastCityId) {
        editor.putInt(HOLIDAY_LAST_CITY_ID, HolidayLastCityId);
        editor.commit();
    }

    public int getHolidayLastCountryId() {
        return preferences.getInt(HOLIDAY_LAST_COUNTRY_ID, 0);
    }

    public void setHolidayLastCountryId(int HolidayCountryId) {
        editor.putInt(HOLIDAY_LAST_COUNTRY_ID, HolidayCountryId);
        editor.commit();
    }

    public String getHolidayLastCityName() {
        return preferences.getString(HOLIDAY_LAST_CITY_NAME, "");
    }

    public void setHolidayLastCityName(String HolidayLastCityName) {
        editor.putString(HOLIDAY_LAST_CITY_NAME, HolidayLastCityName);
        editor.commit();
    }

    public String getKeyLastVisitedVisaCountryName() {
        return preferences.getString(KEY_LAST_VISITED_VISA_COUNTRY_NAME, "");
    }

    public void setKeyLastVisitedVisaCountryName(String LastVisitedVisaCountryName) {
        editor.putString(KEY_LAST_VISITED_VISA_COUNTRY_NAME, LastVisitedVisaCountryName);
        editor.commit();
    }

    /**
     * Like the other int counts here, reads 0 before anything is stored.
     */
    public int getLastSelectedTotalRooms() {
        return preferences.getInt(LAST_SELECTED_TOTAL_ROOMS, 0);
    }

    public void setLastSelectedTotalRooms(int SelectedTotalRooms) {
        editor.putInt(LAST_SELECTED_TOTAL_ROOMS, SelectedTotalRooms);
        editor.commit();
    }

    public String getLastSelectedNationality() {
        return preferences.getString(LAST_SELECTED_NATIONALITY, "");
    }

    public void setLastSelectedNationality(String SelectedNationality) {
        editor.putString(LAST_SELECTED_NATIONALITY, SelectedNationality);
        editor.commit();
    }

    /**
     * The room list is kept as one string; whatever structure a caller encodes into it is not
     * parsed or checked here.
     */
    public String getLastSelectedRoomList() {
        return preferences.getString(LAST_SELECTED_ROOM_LIST, "");
    }

    public void setLastSelectedRoomList(String SelectedRoomList) {
        editor.putString(LAST_SELECTED_ROOM_LIST, SelectedRoomList);
        editor.commit();
    }

    public String getLastSelectedDestintion() {
        return preferences.getString(LAST_SELECTED_DESTINTION, "");
    }

    public void setLastSelectedDestintion(String SelectedDestination) {
        editor.putString(LAST_SELECTED_DESTINTION, SelectedDestination);
        editor.commit();
    }

    public String getLastSelectedHotelId() {
        return preferences.getString(LAST_SELECTED_HOTEL_ID, "");
    }

    public void setLastSelectedHotelId(String SelectedHotelID) {
        editor.putString(LAST_SELECTED_HOTEL_ID, SelectedHotelID);
        editor.commit();
    }

    public String getLstVisitedHotel() {
        // Stored as a single string like the room list; an empty string means nothing was saved.
        return preferences.getString(LST_VISITED_HOTEL, "");
    }

    public void setLstVisitedHotel(String LstVisitedHotels) {
        editor.putString(LST_VISITED_HOTEL, LstVisitedHotels);
        editor.commit();
    }

    /**
     * Adults and child counts both default to 0 when no search has been stored.
     */
    public int getLastSelectedAdults() {
        return preferences.getInt(LAST_SELECTED_ADULTS, 0);
    }

    public void setLastSelectedAdults(int SelectedAdult) {
        editor.putInt(LAST_SELECTED_ADULTS, SelectedAdult);
        editor.commit();
    }

    public int getLastSelectedCityId() {
        return preferences.getInt(LAST_SELECTED_CITY_ID, 0);
    }

    public void setLastSelectedCityId(int SelectedCityId) {
        editor.putInt(LAST_SELECTED_CITY_ID, SelectedCityId);
        editor.commit();
    }

    public int getLastSelectedNoOffNights() {
        return preferences.getInt(LAST_SELECTED_NO_OFF_NIGHTS, 0);
    }

    public void setLastSelectedNoOffNights(int SelectedNoOffNights) {
        editor.putInt(LAST_SELECTED_NO_OFF_NIGHTS, SelectedNoOffNights);
        editor.commit();
    }

    public int getLastSelectedChild() {
        return preferences.getInt(LAST_SELECTED_CHILD, 0);
    }

    public void setLastSelectedChild(int SelectedChild) {
        editor.putInt(LAST_SELECTED_CHILD, SelectedChild);
        editor.commit();
    }

    /**
     * Returns a boxed Long; with nothing stored it yields 0, since the int default 0 is widened to
     * long and then boxed.
     */
    public Long getLastSelectedCheckin() {
        return preferences.getLong(LAST_SELECTED_CHECKIN, 0);
    }

    /**
     * putLong takes a primitive long, so passing null here unboxes and throws NullPointerException
     * before anything is stored.
     */
    public void setLastSelectedCheckin(Long SelectedCheckin) {
        editor.putLong(LAST_SELECTED_CHECKIN, SelectedCheckin);
        editor.commit();
    }

    public Long getLastSelectedCheckout() {
        return preferences.getLong(LAST_SELECTED_CHECKOUT, 0);
    }

    /**
     * Same null rule as setLastSelectedCheckin: the Long is unboxed before it is stored.
     */
    public void setLastSelectedCheckout(Long SelectedCheckout) {
        editor.putLong(LAST_SELECTED_CHECKOUT, SelectedCheckout);
        editor.commit();
    }

    public String getPackaeNationality() {
        // Returns "" when no value is stored under this key.
        return preferences.getString(PACKAE_NATIONALITY, "");
    }

    public void setPackaeNationality(String nationality) {
        editor.putString(PACKAE_NATIONALITY, nationality);
        editor.commit();
    }

    public String getKeyUrl() {
        return preferences.getString(KEY_URL, "");
    }

    public void setKeyUrl(String weburl) {
        editor.putString(KEY_URL, weburl);
        editor.commit();
    }

    public String getToken() {
        // An empty string means no token has been saved yet.
        return preferences.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }

    /**
     * The cart count is kept as a string, so getShoppinCartCount returns "" rather than 0 when
     * never set, and any numeric use needs parsing by the caller.
     */
    public void setShoppingCartCount(String CartCount) {
        editor.putString(KEY_SHOPPINGCART_COUNT, CartCount);
        editor.commit();
    }

    public String getShoppinCartCount() {
        return preferences.getString(KEY_SHOPPINGCART_COUNT, "");
    }


    public void setGuestUserId(String guestUserId){
        // Chained put then commit, the same effect as the two-line setters elsewhere.
        editor.putString(GUEST_USER_ID,guestUserId).commit();
    }
    public String getGuesUserId(){
       return preferences.getString(GUEST_USER_ID,"");
    }



    public String getAgentId() {
        return preferences.getString(KEY_AGENT_ID, "");
    }

    public void setAgentId(String AgentId) {
        editor.putString(KEY_AGENT_ID, AgentId);
        editor.commit();
    }


    public String getLastVisitedCityId() {
        // "-1" until a city is visited: ActivitySplash's /tour/catagory/ link checks for it.
        return preferences.getString(KEY_LAST_VISITED_CITY_ID, "-1");
    }

    public void setLastVisitedCityId(String LastVisitedCityId) {
        editor.putString(KEY_LAST_VISITED_CITY_ID, LastVisitedCityId);
        editor.commit();
    }

    /**
     * Reads the key written by setLastVisitedCountryId further down; with no value it returns ""
     * rather than the "-1" used for the city id.
     */
    public String getLastVistedCountryId() {
        return preferences.getString(KEY_LAST_VISITED_COUNTRY_ID, "");
    }

    public String getLastVisitedCityName() {
        return preferences.getString(KEY_LAST_VISITED_CITY_NAME, "");
    }

    public void setLastVisitedCityName(String LastVisitedCityIName) {
        editor.putString(KEY_LAST_VISITED_CITY_NAME, LastVisitedCityIName);
        editor.commit();
    }

    public String getLastVisitedTourId() {
        return preferences.getString(KEY_LAST_VISITED_TOURID, "");
    }

    public void setLastVisitedTourId(String LastVisitedTourId) {
        editor.putString(KEY_LAST_VISITED_TOURID, LastVisitedTourId);
        editor.commit();
    }

    /**
     * Combo id and combo name use separate keys, so setting one leaves the other as it was.
     */
    public String getLastVisitedComboId() {
        return preferences.getString(KEY_LAST_VISITED_COMBOID, "");
    }

    public void setLastVisitedComboId(String LastVisitedComboId) {
        editor.putString(KEY_LAST_VISITED_COMBOID, LastVisitedComboId);
        editor.commit();
    }

    public void setLastVisitedTourType(int LastVisitedtourType) {
        // Stored as an int under its own key; reading it with getString would throw
        // ClassCastException.
        editor.putInt(KEY_LAST_VISITEDT_TOUR_TYPE, LastVisitedtourType);
        editor.commit();
    }

    public int getLastVisidetTourType() {
        // Defaults to 1, not 0, when no tour type has been stored.
        return preferences.getInt(KEY_LAST_VISITEDT_TOUR_TYPE, 1);
    }


    public String getLastVisitedComboName() {
        return preferences.getString(KEY_LAST_VISITED_COMBONAME, "");
    }

    public void setLastVisitedComboName(String comboName) {
        editor.putString(KEY_LAST_VISITED_COMBONAME, comboName);
        editor.commit();
    }


    public String getLastVisitedTourName() {
        return preferences.getString(KEY_LAST_VISITED_TOURNAME, "");
    }

    public void setLastVisitedTourName(String tourName) {
        editor.putString(KEY_LAST_VISITED_TOURNAME, tourName);
        editor.commit();
    }


    public String getLastVisitedVisaCountryId() {
        // Uses a separate key from getLastVistedCountryId, so visa and tour country choices are
        // remembered independently.
        return preferences.getString(KEY_LAST_VISITED_COUNTRY_ID_VISA, "");
    }

    public void setLastVisitedVisaCountryId(String VisaCountryId) {
        editor.putString(KEY_LAST_VISITED_COUNTRY_ID_VISA, VisaCountryId);
        editor.commit();
    }


    public void setLastVisitedCountryId(String LastVisitedCountryId) {
        editor.putString(KEY_LAST_VISITED_COUNTRY_ID, LastVisitedCountryId);
        editor.commit();
    }

    public String getLastVisitedVisaId() {
        return preferences.getString(KEY_LAST_VISITED_VISA_ID, "");
    }

    public void setLastVisitedVisaId(String VisaId) {
        editor.putString(KEY_LAST_VISITED_VISA_ID, VisaId);
        editor.commit();
    }

    public String getLastVisitedVisaOptionId() {
        return preferences.getString(KEY_LAST_VISITED_VISAOPTION_ID, "");
    }

    public void setLastVisitedVisaOptionId(String VisaOptionId) {
        editor.putString(KEY_LAST_VISITED_VISAOPTION_ID, VisaOptionId);
        editor.commit();
    }


    /**
     * Written under the key that getLastVisitedNationalityId reads.
     */
    public void setLastVisitedNationality(String nationalityId) {
        editor.putString(KEY_LAST_VISITED_NATIONALITY_ID_VISA,
                nationalityId).commit();
    }

    public String getLastVisitedNationalityId() {
        return preferences.getString(KEY_LAST_VISITED_NATIONALITY_ID_VISA,
                "");
    }


    /**
     * Paired with getLastVisitedGetLivingId, which reads this key.
     */
    public void setLastVisitedLivingInId(String livingId) {
        editor.putString(KEY_LAST_VISITED_LIVING_ID_VISA,
                livingId).commit();
    }

    public String getLastVisitedGetLivingId() {
        // Default is the string "0", unlike the "" default of the other visa getters, so callers
        // see "0" before any living-in id is saved.
        return preferences.getString(KEY_LAST_VISITED_LIVING_ID_VISA,
                "0");
    }


    public String getLastVisitedVisaOptionName() {
        // Returns "" until a visa option name has been stored.
        return preferences.getString(KEY_LAST_VISITED_VISA_OPTION_NAME, "");
    }

    public void setLastVisitedVisaOptionName(String VisaOptionNAme) {
        editor.putString(KEY_LAST_VISITED_VISA_OPTION_NAME, VisaOptionNAme);
        editor.commit();
    }


    public boolean getIsNewUser() {
        // Defaults to true, so the user counts as new until a false value is stored.
        return preferences.getBoolean(KEY_NEWUSER, true);
    }

    public void setIsNewUser(boolean isNewUser) {
        editor.putBoolean(KEY_NEWUSER, isNewUser);
        editor.commit();
    }

    public boolean getShowSupplier() {
        // Defaults to false until setShowSupplier(true) is stored.
        return preferences.getBoolean(SHOW_SUPPLIER, false);
    }

    public void setShowSupplier(boolean showSupplier) {
        editor.putBoolean(SHOW_SUPPLIER, showSupplier);
        editor.commit();
    }

}
