/*
 * Process-wide holder for tour query settings. It builds name-value parameter lists for tour
 * requests and keeps the current filter choices in public static fields that other classes read
 * and write directly. clearAllFilters returns those choices to their defaults but keeps the
 * current tour type selected.
 */
package com.valrilio.goa.tourmodule;

import android.util.Log;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TourManager {

    private static final String TAG = "TourManager";
    private static final String HEIGHT_PARAM = "Height";
    private static final String WIDTH_PARAM = "Width";
    private static final String TYPE_PARAM = "TypeId";
    private static final String TOUR_TYPE_ID_PARAM = "TourTypeId";
    private static final String PAGE_NO_PARAM = "PageNo";
    private static final String ROW_ID_PARAM = "RowId";
    private static final String SORT_OPTION_PARAM = "SortOption";
    private static final String TOUR_TYPE_ID = "TourID";
    public static final String ROW_SIZE = "100";
    private static final String ROW_HEIGHT = "250";
    /**
     * Not final, so assigning a new value changes the Width sent by every later
     * getDefaultToursParams call.
     */
    public static String ROW_WIDTH = "300";
    private static final String TOUR_ID = "TourTypeId";
    public String tripId;

    private String tourId;

    public String date;

    public static String WIDTH = "250";
    public static String HEIGHT = "250";

    private static TourManager mTourManager;

    private static final String TOUR_VALUE = "0";

    /**
     * -1 means no current tour type; in that case clearAllFilters leaves tourTypeIds empty.
     */
    public static int currentTourType = -1;

    public static String sortOption = "0";

    public static boolean isTicket;

    public static boolean isSharing;

    public static boolean isPrivate;

    public static boolean isTourTypeIdChanged;

    public static int clearAllTourType;

    public static String TourMinPrice;

    public static String TourMaxPrice;


    public static ArrayList<Integer> durationIds = new ArrayList<>();

    /**
     * Starts null; clearAllFilters creates it on its first run.
     */
    public static ArrayList<Integer> tourTypeIds;

    private static final String DURATION_IDS = "DurationIds";

    private static final String TOUR_IDS = "TourTypeIds";

    private static final String IS_TICKET = "IsTicket";

    private static final String IS_PRIVATE = "IsPrivate";

    private static final String IS_SHARING = "IsSharing";

    private static final String TOTAL_ROW = "TotalRow";


    private TourManager() {
    }

    /**
     * Created lazily on the first call and reused afterwards; the constructor is private, so this
     * is the only way to get an instance.
     */
    public static TourManager getInstance() {
        if (mTourManager == null) {
            mTourManager = new TourManager();
        }
        return mTourManager;
    }

    /**
     * With the defaults this yields Height=250 and Width=300. A fresh list is built on each call,
     * so callers may append their own pairs.
     */
    public ArrayList<NameValuePair> getDefaultToursParams() {
        ArrayList<NameValuePair> tourParams = new ArrayList<>();
        tourParams.add(new BasicNameValuePair(HEIGHT_PARAM, ROW_HEIGHT));
        tourParams.add(new BasicNameValuePair(WIDTH_PARAM, ROW_WIDTH));
        return tourParams;
    }

    public ArrayList<NameValuePair> getToursParams() {
        ArrayList<NameValuePair> tourParams = new ArrayList<>();
        // Always the single pair TypeId=0.
        tourParams.add(new BasicNameValuePair(TYPE_PARAM, TOUR_VALUE));
        return tourParams;
    }

    /**
     * Resets the flags, sets sortOption to "0" and empties durationIds. Existing tour type IDs are
     * removed, and currentTourType is added back when it is set.
     */
    public void clearAllFilters() {
        // TourMinPrice, TourMaxPrice, clearAllTourType and isTourTypeIdChanged are left as they
        // are.
        Log.d(TAG, "clearing all filters");
        isSharing = false;
        isPrivate = false;
        isTicket = false;
        sortOption = "0";
        // Example: with currentTourType 7 the list ends as [7]; with -1 it ends empty.
        if (tourTypeIds == null) {
            tourTypeIds = new ArrayList<>();
        }
        tourTypeIds.clear();
        if (currentTourType != -1) {
            tourTypeIds.add(currentTourType);
        }
        if (durationIds == null) {
            durationIds = new ArrayList<>();
        }
        durationIds.clear();
    }


    public void setTourId(String tourId) {

        this.tourId = tourId;
    }
}
