/*
 * Keeps the holiday package booking values (travellers, rooms, nights, prices, city and package
 * identifiers, dates and selected list positions) in one private preference file, so values stored
 * on one screen can be read later. A single lazily created instance holds a SharedPreferences
 * handle and one editor. Every setter puts one value and commits it at once, and every getter
 * reads straight from preferences, so a stored value is visible to any later getInstance caller
 * and survives app restarts. Most values are strings that read back as "" when unset; the tour and
 * passenger totals are ints that default to 0.
 */
package com.valrilio.goa.holiday.PackagePref;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PackagePref {

    /**
     * Name of the preference file. Every key below resolves only inside this file, so the same key
     * strings used with other preference file names never clash with these.
     */
    private static final String PREF_NAME = "Package Raynatours App";
    /**
     * Each key string is the name saved on disk. Changing one leaves values saved under the old
     * string unreachable, and its getter then returns the default.
     */
    private static final String PACKAE_TOTAL_ADULT = "adult";
    private static final String PACKAE_TOTAL_CHILD = "child";
    private static final String PACKAE_TOUR_PRICE = "tourPrice";
    private static final String PACKAE_HOTEL_PRICE = "hotelprice";
    private static final String PACKAE_TOTAL_ROOM = "rooms";
    /**
     * "searchNights" is a separate entry from KEY_NO_NIGHTS ("nights"). Writing one leaves the
     * other unchanged.
     */
    private static final String PACKAE_NUMBER_NIGHTS = "searchNights";
    /**
     * Preference keys are case-sensitive, so "cityname" here and "cityName" under KEY_CITY_Name
     * are two independent entries with their own getters and setters.
     */
    private static final String PACKAE_CITY_NAME = "cityname";
    private static final String PACKAE_NATIONALITY = "indian";
    private static final String KEY_COUNTRY_ID = "countryId";
    private static final String KEY_PACKAGE_NAME = "packageName";

    private static final String KEY_CITY_Name = "cityName";
    private static final String KEY_PRICE = "price";
    private static final String KEY_COMPANY_MARKUP = "companyMarkup";
    private static final String KEY_CITY_ID = "cityId";
    private static final String KEY_PACKAGE_ID = "packageId";
    private static final String KEY_SUBAGENT_MARKUP = "SubAgentPercentage";
    private static final String KEY_TRAVEL_DATE = "date";
    private static final String KEY_END_DATE = "enddate";
    private static final String KEY_NO_NIGHTS = "nights";
    private static final String KEY_NO_DAYS = "days";
    private static final String KEY_TOTAL_AMOUNT = "totalAmount";
    private static final String PACKAGE_TOTAL_TOURS = "package_total_tours";
    private static final String PACKAGE_TOTAL_PASSENGERS = "package_total_passengers";
    private static final String PACKAGE_ROOM_LIST = "package_room_list";
    private static final String KEY_POSITION_SELETEDOPTION = "position";
    private static final String KEY_POSITION_SELETEDROOM = "positionRoom";
    /**
     * Cached instance handed out by getInstance. Once set, this static field keeps the same object
     * for the life of the process.
     */
    public static PackagePref pref;

    /**
     * Created once in the constructor and shared by every setter. Each setter commits right after
     * its put, so no change is left pending between calls.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    /**
     * Silences the lint warning about calling edit() without committing. The editor is kept and
     * committed later, inside each setter.
     */
    @SuppressLint("CommitPrefEdits")
    private PackagePref(Context context) {

        // MODE_PRIVATE limits the file to this app.
        this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    /**
     * The first call builds the instance and every later call returns that same one. Context
     * arguments on later calls are ignored, so only the first caller's context is kept.
     */
    public static PackagePref getInstance(Context context) {
        if (pref == null) {
            pref = new PackagePref(context);

        }
        return pref;
    }

    /**
     * Returns "" until a room position has been saved, so a caller that parses the result as a
     * number must handle the empty case.
     */
    public String getPOSITION_SELETEDROOM() {
        return this.preferences.getString(KEY_POSITION_SELETEDROOM, "");
    }

    public void setPOSITION_SELETEDROOM(String POSITION_SELETEDROOM ) {
        this.editor.putString(KEY_POSITION_SELETEDROOM, POSITION_SELETEDROOM);
        // commit writes to disk before returning, so a getter called right afterwards sees the new
        // value.
        this.editor.commit();
    }




    /**
     * This value is stored with putInt, so read it only through getInt; reading this key with
     * getString would throw ClassCastException. Returns 0 when the key is unset.
     */
    public int getPackageTotalTours() {
        return this.preferences.getInt(PACKAGE_TOTAL_TOURS, 0);
    }

    public void setPackageTotalTours(int totalTours ) {
        this.editor.putInt(PACKAGE_TOTAL_TOURS, totalTours);
        this.editor.commit();
    }


    /**
     * Reads the same PACKAGE_TOTAL_PASSENGERS entry that setPackageTotalPassengers writes, and
     * returns 0 when it is unset.
     */
    public int getPackageTotalPassangers() {
        return this.preferences.getInt(PACKAGE_TOTAL_PASSENGERS, 0);
    }

    public void setPackageTotalPassengers(int totalPassengers ) {
        this.editor.putInt(PACKAGE_TOTAL_PASSENGERS, totalPassengers);
        this.editor.commit();
    }

    public String getPACKAGE_ID() {
        return this.preferences.getString(KEY_PACKAGE_ID, "");
    }

    public void setPACKAGE_ID(String PACKAGE_ID ) {
        this.editor.putString(KEY_PACKAGE_ID, PACKAGE_ID);
        this.editor.commit();
    }

    public String getSUBAGENT_MARKUP() {
        return this.preferences.getString(KEY_SUBAGENT_MARKUP, "");
    }

    public void setSUBAGENT_MARKUP(String SUBAGENT_MARKUP ) {
        this.editor.putString(KEY_SUBAGENT_MARKUP, SUBAGENT_MARKUP);
        this.editor.commit();
    }


    public String getPACKAGE_NAME() {
        return this.preferences.getString(KEY_PACKAGE_NAME, "");
    }

    public void setPACKAGE_NAME(String PACKAGE_NAME ) {
        this.editor.putString(KEY_PACKAGE_NAME, PACKAGE_NAME);
        this.editor.commit();
    }


    /**
     * Returns the room list exactly as the caller stored it, as one string. This class neither
     * builds nor parses that string.
     */
    public String getPACKAGE_ROOM_LIST() {
        return this.preferences.getString(PACKAGE_ROOM_LIST, "");
    }

    public void setPACKAGE_ROOM_LIST(String roomList ) {
        this.editor.putString(PACKAGE_ROOM_LIST, roomList);
        this.editor.commit();
    }

    /**
     * The price is kept as text. Arithmetic needs the caller to parse it, and the "" default is
     * not a number.
     */
    public String getPRICE() {
        return this.preferences.getString(KEY_PRICE, "");
    }

    public void setPRICE(String price ) {
        this.editor.putString(KEY_PRICE,price);
        this.editor.commit();
    }

    public String getCITY_ID() {
        return this.preferences.getString(KEY_CITY_ID, "");
    }

    public void setCITY_ID(String CITY_ID ) {
        this.editor.putString(KEY_CITY_ID,CITY_ID);
        this.editor.commit();
    }


    /**
     * Reads "cityName", which is distinct from the "cityname" entry behind getPACKAE_CITY_NAME.
     */
    public String getCITY_Name() {
        return this.preferences.getString(KEY_CITY_Name, "");
    }

    public void setCITY_Name(String CITY_Name ) {
        this.editor.putString(KEY_CITY_Name,CITY_Name);
        this.editor.commit();
    }

    public String getCOUNTRY_ID() {
        return this.preferences.getString(KEY_COUNTRY_ID, "");
    }

    public void setCOUNTRY_ID(String COUNTRY_ID ) {
        this.editor.putString(KEY_COUNTRY_ID,COUNTRY_ID);
        this.editor.commit();
    }

    /**
     * Reads the lowercase "cityname" entry, which is independent of getCITY_Name.
     */
    public String getPACKAE_CITY_NAME() {
        return this.preferences.getString(PACKAE_CITY_NAME, "");
    }

    public void setPACKAE_CITY_NAME(String cityName) {
        this.editor.putString(PACKAE_CITY_NAME,cityName);
        this.editor.commit();
    }

    public String getTRAVEL_DATE() {
        return this.preferences.getString(KEY_TRAVEL_DATE, "");
    }

    public void setTRAVEL_DATE(String TRAVEL_DATE) {
        this.editor.putString(KEY_TRAVEL_DATE,TRAVEL_DATE);
        this.editor.commit();
    }

    public String getEND_DATE() {
        return this.preferences.getString(KEY_END_DATE, "");
    }

    public void setEND_DATE(String END_DATE) {
        this.editor.putString(KEY_END_DATE,END_DATE);
        this.editor.commit();
    }

    /**
     * Reads the "nights" entry. getPACKAE_NUMBER_NIGHTS reads the separate "searchNights" value,
     * so setting one never updates the other.
     */
    public String getNO_NIGHTS() {
        return this.preferences.getString(KEY_NO_NIGHTS, "");
    }

    public void setNO_NIGHTS(String NO_NIGHTS) {
        this.editor.putString(KEY_NO_NIGHTS,NO_NIGHTS);
        this.editor.commit();
    }

    public String getNO_DAYS() {
        return this.preferences.getString(KEY_NO_DAYS, "");
    }

    public void setNO_DAYS(String NO_DAYS) {
        this.editor.putString(KEY_NO_DAYS,NO_DAYS);
        this.editor.commit();
    }

    /**
     * Markup is stored as a string, like KEY_SUBAGENT_MARKUP, so any percentage maths needs the
     * caller to parse it.
     */
    public String getCOMPANY_MARKUP() {
        return this.preferences.getString(KEY_COMPANY_MARKUP, "");
    }

    public void setCOMPANY_MARKUP(String COMPANY_MARKUP) {
        this.editor.putString(KEY_COMPANY_MARKUP,COMPANY_MARKUP);
        this.editor.commit();
    }
    public String getTOTAL_AMOUNT() {
        return this.preferences.getString(KEY_TOTAL_AMOUNT, "");
    }

    public void setTOTAL_AMOUNT(String TOTAL_AMOUNT) {
        this.editor.putString(KEY_TOTAL_AMOUNT,TOTAL_AMOUNT);
        this.editor.commit();
    }


    /**
     * Returns "" until setPackaeNationality stores a value.
     */
    public String getPackaeNationality() {
        return this.preferences.getString(PACKAE_NATIONALITY, "");
    }

    public void setPackaeNationality(String nationality) {
        this.editor.putString(PACKAE_NATIONALITY,nationality);
        this.editor.commit();
    }

    public String getPACKAE_TOTAL_ADULT() {
        return this.preferences.getString(PACKAE_TOTAL_ADULT, "");
    }

    public void setPACKAE_TOTAL_ADULT(String totalAdult) {
        this.editor.putString(PACKAE_TOTAL_ADULT,totalAdult);
        this.editor.commit();
    }

    public String getPACKAE_TOTAL_CHILD() {
        return this.preferences.getString(PACKAE_TOTAL_CHILD, "");
    }

    public void setPACKAE_TOTAL_CHILD(String totalChild) {
        this.editor.putString(PACKAE_TOTAL_CHILD,totalChild);
        this.editor.commit();
    }

    /**
     * The room count is stored as a string, unlike the int totals for tours and passengers, so it
     * has to be read with this getter and not with getInt.
     */
    public String getPACKAE_TOTAL_ROOMS() {
        return this.preferences.getString(PACKAE_TOTAL_ROOM, "");
    }

    public void setPACKAE_TOTAL_ROOMS(String PACKAE_TOTAL_ROOMS) {
        this.editor.putString(PACKAE_TOTAL_ROOM,PACKAE_TOTAL_ROOMS);
        this.editor.commit();
    }

    public String getPACKAE_NUMBER_NIGHTS() {
        return this.preferences.getString(PACKAE_NUMBER_NIGHTS, "");
    }

    public void setPACKAE_NUMBER_NIGHTS(String numberNights) {
        this.editor.putString(PACKAE_NUMBER_NIGHTS,numberNights);
        this.editor.commit();
    }
    public String getPACKAE_HOTEL_PRICE() {
        return this.preferences.getString(PACKAE_HOTEL_PRICE, "");
    }

    public void setPACKAE_HOTEL_PRICE(String hotelPrice) {
        this.editor.putString(PACKAE_HOTEL_PRICE,hotelPrice);
        this.editor.commit();
    }
    public String getPACKAE_TOUR_PRICE() {
        return this.preferences.getString(PACKAE_TOUR_PRICE, "");
    }

    public void setPACKAE_TOUR_PRICE(String tourPrice) {
        this.editor.putString(PACKAE_TOUR_PRICE,tourPrice);
        this.editor.commit();
    }
    /**
     * Returns "" until a position is saved, so a caller using it as a list index must check for
     * the empty case first.
     */
    public String getPOSITION_SELETED_OPTION() {
        return this.preferences.getString(KEY_POSITION_SELETEDOPTION, "");
    }

    public void setPOSITION_SELETED_OPTION(String POSITION_SELETED_OPTION) {
        this.editor.putString(KEY_POSITION_SELETEDOPTION, POSITION_SELETED_OPTION);
        this.editor.commit();
    }
}
