/*
 * Holds the details passed between package screens in a preference file of its own, separate from
 * PackagePref's. These include the package, city and country identifiers and names, the travel and
 * formatted dates, traveller info, the selected hotel position, the current tour and transfer
 * type, and an itinerary edit status. As in PackagePref, one lazily created instance keeps a
 * SharedPreferences handle and a single editor. Each setter puts one string and commits
 * immediately, and each getter returns the stored string, or "" when none exists.
 */
package com.valrilio.goa.holiday.PackagePref;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PackagePrefPassingDeatail {

    /**
     * Preference file name. Keys here such as "cityId" or "packageId" also appear in PackagePref,
     * but because the file names differ, their values never mix.
     */
    private static final String PREF_NAME = "Package_passing_detail";
    /**
     * The key string "position" also appears in PackagePref, but each class uses its own file, so
     * the two hold independent values.
     */
    private static final String KEY_POSITION_SELETEDHOTEL="position";
    /**
     * Itinerary edit status has its own entry, separate from KEY_CURRENTTOUR.
     */
    private static final String KEY_ITNERYEDIT_STATUS="0";
    private static final String KEY_CITY_ID = "cityId";
    private static final String KEY_COUNTRY_ID = "countryId";
    private static final String KEY_CITY_Name = "cityName";
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final String KEY_COUNTRY_Name = "countryName";
    private static final String KEY_TRAVEL_DATE_a = "travel_date";
    private static final String KEY_PACKAGETRAVELERS = "packagetravelers";
    private static final String KEY_PACKAGE_ID = "packageId";
    /**
     * Separate from KEY_ITNERYEDIT_STATUS; see that constant.
     */
    private static final String KEY_CURRENTTOUR = "currentTour";
    private static final String KEY_CURRENT_TRANSFER_TYPE = "currentTransferType";
    private static final String KEY_CURRENT_TRANSFER_TYPE_ID = "currentTransferid";
    /**
     * Cached instance from getInstance. Once set, it is kept for the life of the process.
     */
    public static PackagePrefPassingDeatail pref;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    /**
     * Written by setFORMMATED_DATE1 and setFORMMATED_DATE2 and read back by getFORMATTED_DATE1 and
     * getFORMATTED_DATE2 as plain strings. No date formatting happens in this class.
     */
    private static final String KEY_FORMATTED_DATE1="date1";
    private static final String KEY_FORMATTED_DATE2="date2";
    /**
     * Silences the lint warning for edit() without commit(). Each setter commits the shared editor
     * itself.
     */
    @SuppressLint("CommitPrefEdits")
    private PackagePrefPassingDeatail(Context context) {

        // MODE_MULTI_PROCESS makes Android recheck the file for outside changes when
        // getSharedPreferences is called again. This class calls it only once, here.
        this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
        this.editor = this.preferences.edit();
    }

    /**
     * The first call builds the instance. Later calls return it and ignore their context argument.
     */
    public static PackagePrefPassingDeatail getInstance(Context context) {
        if (pref == null) {
            pref = new PackagePrefPassingDeatail(context);

        }
        return pref;
    }

    public String getPACKAGE_ID() {
        return this.preferences.getString(KEY_PACKAGE_ID, "");
    }

    public void setPACKAGE_ID(String PACKAGE_ID ) {
        this.editor.putString(KEY_PACKAGE_ID, PACKAGE_ID);
        this.editor.commit();
    }

    public String getCITY_ID() {
        return this.preferences.getString(KEY_CITY_ID, "");
    }

    public void setCITY_ID(String CITY_ID ) {
        this.editor.putString(KEY_CITY_ID,CITY_ID);
        this.editor.commit();
    }


    public String getCITY_Name() {
        return this.preferences.getString(KEY_CITY_Name, "");
    }

    public void setCITY_Name(String CITY_Name ) {
        this.editor.putString(KEY_CITY_Name,CITY_Name);
        this.editor.commit();
    }

    public String getPACKAGE_NAME() {
        return this.preferences.getString(KEY_PACKAGE_NAME, "");
    }

    public void setPACKAGE_NAME(String PACKAGE_NAME) {
        this.editor.putString(KEY_PACKAGE_NAME,PACKAGE_NAME);
        this.editor.commit();
    }

    public String getCOUNTRY_Name() {
        return this.preferences.getString(KEY_COUNTRY_Name, "");
    }

    public void setCOUNTRY_Name(String COUNTRY_Name) {
        this.editor.putString(KEY_COUNTRY_Name,COUNTRY_Name);
        this.editor.commit();
    }

    public String getCOUNTRY_ID() {
        return this.preferences.getString(KEY_COUNTRY_ID, "");
    }

    public void setCOUNTRY_ID(String COUNTRY_ID) {
        this.editor.putString(KEY_COUNTRY_ID,COUNTRY_ID);
        this.editor.commit();
    }

    /**
     * Traveller details are held as one string formatted by the caller. Returns "" when unset.
     */
    public String getPACKAGETRAVELERS() {
        return this.preferences.getString(KEY_PACKAGETRAVELERS, "");
    }

    public void setPACKAGETRAVELERS(String PACKAGETRAVELERS) {
        this.editor.putString(KEY_PACKAGETRAVELERS,PACKAGETRAVELERS);
        this.editor.commit();
    }
    /**
     * Reads "travel_date", an entry separate from the two formatted date keys, so updating one
     * date does not update the others.
     */
    public String getKEY_TRAVEL_DATE_a() {
        return this.preferences.getString(KEY_TRAVEL_DATE_a, "");
    }

    public void setKEY_TRAVEL_DATE_a(String travelDate ) {
        this.editor.putString(KEY_TRAVEL_DATE_a, travelDate);
        this.editor.commit();
    }
    /**
     * Returns "" until a hotel position is saved, so a caller using it as an index must check for
     * the empty case.
     */
    public String getPOSITION_SELETEDHOTEL() {
        return this.preferences.getString(KEY_POSITION_SELETEDHOTEL, "");
    }

    public void setPOSITION_SELETEDHOTEL(String positionSelectedHotel ) {
        this.editor.putString(KEY_POSITION_SELETEDHOTEL,positionSelectedHotel);
        this.editor.commit();
    }

    /**
     * Reads its own entry, separate from getITNERYEDIT_STATUS.
     */
    public String getCURRENTTOUR() {
        return this.preferences.getString(KEY_CURRENTTOUR, "");
    }

    public void setCURRENTTOUR(String currentTour ) {
        this.editor.putString(KEY_CURRENTTOUR, currentTour);
        this.editor.commit();
    }



    /**
     * The transfer type and its id live under separate keys and are written by separate setters.
     * Nothing here keeps them in step, so a caller changing one must also set the other.
     */
    public String getCURRENT_TRANSFER_TYPE() {
        return this.preferences.getString(KEY_CURRENT_TRANSFER_TYPE, "");
    }

    public void setCURRENT_TRANSFER_TYPE(String currentTransferType ) {
        this.editor.putString(KEY_CURRENT_TRANSFER_TYPE, currentTransferType);
        this.editor.commit();
    }

  public String getCURRENT_TRANSFER_TYPE_ID() {
        return this.preferences.getString(KEY_CURRENT_TRANSFER_TYPE_ID, "");
    }

    public void setCURRENT_TRANSFER_TYPE_ID(String currentTransferTypeId ) {
        this.editor.putString(KEY_CURRENT_TRANSFER_TYPE_ID, currentTransferTypeId);
        this.editor.commit();
    }

    public String getFORMATTED_DATE1() {
        return this.preferences.getString(KEY_FORMATTED_DATE1, "");
    }

    public void setFORMMATED_DATE1(String lKEY_FORMATTED_DATE1 ) {
        this.editor.putString(KEY_FORMATTED_DATE1, lKEY_FORMATTED_DATE1);
        this.editor.commit();
    }

    public String getFORMATTED_DATE2() {
        return this.preferences.getString(KEY_FORMATTED_DATE2, "");
    }

    public void setFORMMATED_DATE2(String lKEY_FORMATTED_DATE2 ) {
        this.editor.putString(KEY_FORMATTED_DATE2,lKEY_FORMATTED_DATE2);
        this.editor.commit();
    }

    /**
     * Reads an entry separate from getCURRENTTOUR.
     */
    public String getITNERYEDIT_STATUS() {
        return this.preferences.getString(KEY_ITNERYEDIT_STATUS, "");
    }

    /**
     * Stores whatever string the caller passes as the status. getITNERYEDIT_STATUS returns ""
     * until the first set.
     */
    public void setITNERYEDIT_STATUS(String itineraryEditStatus ) {
        this.editor.putString(KEY_ITNERYEDIT_STATUS, itineraryEditStatus);
        this.editor.commit();
    }
}
