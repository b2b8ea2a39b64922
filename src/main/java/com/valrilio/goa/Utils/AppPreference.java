/*
 * Persists login, user, currency and app-launch values in one private SharedPreferences file named
 * by APP_NAME_KEY. Each setter writes a single key through the shared editor and commits at once.
 * Each getter reads the stored value back with a fixed default, so separate instances opened on
 * the same file see each other's writes. clearPreference wipes every key, after which every getter
 * returns its default.
 */
package com.valrilio.goa.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    private static final String ID = "Id";
    private static final String GUEST_USER_ID = "GuestUserId";
    public static final String APP_NAME_KEY = "raynatour";
    public static final String LOGIN_FLAG_KEY = "login";
    public static final String USER_NAME_KEY = "username";
    public static final String MOBILE_KEY = "mobile";
    public static final String USER_ID_KEY = "userid";
    public static final String EMAIL_KEY = "email";
    public static final String SESSION_ID_KEY = "sessionid";
    public static final String lOGIN_TYPE_KEY = "logintype";
    private static final String COLOR= "BLUE";
    private static final String HOTEL_NAME = "hotelName";
    private static final String APP_VERSION = "appVersion";
    /**
     * The key is used exactly as written, trailing space included, so any other code reading this
     * value must use the same string.
     */
    private static final String FIRST_TIME_APP_LAUCH ="FIRST_TIME_APP_LAUCH ";
    public static final String REGISTRATION_ID_KEY = "regkey";


    public SharedPreferences preferences;
    /**
     * One editor is created per instance and reused by every setter; each commit writes
     * synchronously on the calling thread, and its boolean result is ignored.
     */
    private SharedPreferences.Editor editor;
    private String userName;
    private String mobileNo;
    private String userId;
    private String email;
    private String sessionid;
    private int logintype;
    private boolean loginFlag;
    private String hotelName;
    private int Id;
    private int appVersion;

    private String RegistrationId;
    private String currentCurrency;
    private String currentCurrencySymbol;

    private int GuestUserId;

    public AppPreference(Context context){
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(APP_NAME_KEY.trim(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }



    public int getGuestUserId() {
        // Returns -1 until setGuestUserId has run, or again after clearPreference.
        return preferences.getInt(GUEST_USER_ID, -1);
    }

    public void setGuestUserId(int guestUserId) {
        this.GuestUserId = guestUserId;
        editor.putInt(GUEST_USER_ID, GuestUserId);
        editor.commit();
    }

    public int getId() {
        // Integer.MIN_VALUE stands for no stored value, so any stored id, including 0 or other
        // negative numbers, can be told apart from never set.
        return preferences.getInt(ID, Integer.MIN_VALUE);
    }

    public void setId(int Id) {
        this.Id = Id;
        editor.putInt(ID, Id);
        editor.commit();
    }

    public String getHotelName() {
        return preferences.getString(HOTEL_NAME, "");
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
        editor.putString(HOTEL_NAME, hotelName);
        editor.commit();
    }


    public boolean getLoginFlag() {
        return preferences.getBoolean(LOGIN_FLAG_KEY, false);
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
        editor.putBoolean(LOGIN_FLAG_KEY, loginFlag);
        editor.commit();
    }

    public String getUserName() {
        return preferences.getString(USER_NAME_KEY, "");
    }

    public void setUserName(String userName) {
        this.userName = userName;
        editor.putString(USER_NAME_KEY, userName);
        editor.commit();
    }

    public String getMobileNo() {
        return preferences.getString(MOBILE_KEY, "");
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
        editor.putString(MOBILE_KEY, mobileNo);
        editor.commit();

    }

    public String getUserId() {
        // Unlike the other string getters, the default here is "0" rather than empty, so a missing
        // user id never compares equal to "".
        return preferences.getString(USER_ID_KEY, "0");
    }

    public void setUserId(String userId) {
        this.userId = userId;
        editor.putString(USER_ID_KEY, userId);
        editor.commit();
    }

    public String getEmail() {
        return preferences.getString(EMAIL_KEY, "");
    }

    public void setEmail(String email) {
        this.email = email;
        editor.putString(EMAIL_KEY, email);
        editor.commit();
    }

    public void clearPreference() {
        // Removes every key in the file, including the currency choice and the launch marker; for
        // example, getCurrentCurrency then returns "AED" again and getLoginFlag returns false.
        editor.clear();
        editor.commit();
    }

    public String getSessionid() {
        return preferences.getString(SESSION_ID_KEY, "");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
        editor.putString(SESSION_ID_KEY, sessionid);
        editor.commit();
    }

    public int getLogintype() {
        // Returns -1 until a login type is stored.
        return preferences.getInt(lOGIN_TYPE_KEY, -1);
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
        editor.putInt(lOGIN_TYPE_KEY, logintype);
        editor.commit();
    }

    /**
     * Static and fixed: returns the COLOR constant without touching preferences.
     */
    public static String getCOLOR() {
        return COLOR;
    }

    public String getCurrentCurrency() {
        // The currency keys are literal strings rather than class constants; the defaults are
        // "AED" and a fixed symbol string.
        return preferences.getString("current_currency", "AED");
    }

    public void setCurrentCurrency(String currentCurrency) {
        this.currentCurrency = currentCurrency;
        editor.putString("current_currency", currentCurrency);
        editor.commit();
    }

    public String getCurrentCurrencySymbol() {
        return preferences.getString("current_currency_symbol", "د.إ");
    }

    public void setCurrentCurrencySymbol(String currentCurrencySymbol) {
        this.currentCurrencySymbol = currentCurrencySymbol;
        editor.putString("current_currency_symbol", currentCurrencySymbol);
        editor.commit();
    }
    public String getRegistrationId() {
        return preferences.getString(REGISTRATION_ID_KEY, "");
    }

    public void setRegistrationId(String registrationId) {
        RegistrationId = registrationId;
        editor.putString(REGISTRATION_ID_KEY, registrationId);
        editor.commit();
    }

    public int getAppVersion() {
        // Before setAppVersion has run this returns Integer.MIN_VALUE, so comparing it with any
        // real version code, such as 5, shows a difference.
        return preferences.getInt(APP_VERSION, Integer.MIN_VALUE);
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
        editor.putInt(APP_VERSION, appVersion);
        editor.commit();
    }
    public int getFIRST_TIME_APP_LAUCH() {
        // Defaults to 0 until setFIRST_TIME_APP_LAUCH stores a value.
        return preferences.getInt(FIRST_TIME_APP_LAUCH, 0);
    }

    public void setFIRST_TIME_APP_LAUCH(int firstTimeAppLaunch) {
        this.appVersion = firstTimeAppLaunch;
        editor.putInt(FIRST_TIME_APP_LAUCH, firstTimeAppLaunch);
        editor.commit();
    }




}
