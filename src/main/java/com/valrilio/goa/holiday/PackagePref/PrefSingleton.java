/*
 * Stores lists of hotel option details and time slots as JSON strings in the app's default
 * preferences, under keys chosen by the caller. One lazily created instance holds the preferences
 * and an editor. Each write serializes the list with Gson and commits at once, and each read
 * parses the stored JSON back into a typed list.
 */
package com.valrilio.goa.holiday.PackagePref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.goa.holiday.model.XmlHotelOptionDetail;
import com.valrilio.goa.tourmodule.setters.TimeSlot;

import java.lang.reflect.Type;
import java.util.List;

public class PrefSingleton {

    private SharedPreferences mMyPreferences;
    SharedPreferences.Editor  editor;
    private Context mContext;
    private static PrefSingleton mInstance = null;

    private PrefSingleton(Context cntxt){
        mContext = cntxt;
        mMyPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = mMyPreferences.edit();

    }

    /**
     * Later calls return the first instance and ignore their context.
     */
    public static PrefSingleton getInstance(Context cntxt){
        if (mInstance == null) {
            mInstance = new PrefSingleton(cntxt);
        }
        return mInstance;
    }



    public void writePreferenceoptionDetailListForCart(String key,List<XmlHotelOptionDetail> userData){
        Gson gson = new Gson();
        editor.putString(key, gson.toJson(userData));
        editor.commit();
    }
    public List<XmlHotelOptionDetail> retrieveoptionDetailListForCart(String key){
        Gson gson = new Gson();
        // A missing key gives "", which Gson parses to null, so callers get null rather than an
        // empty list.
        String jsonUserData = mMyPreferences.getString(key, "");
        // The anonymous TypeToken subclass keeps the element type at runtime. Without it, Gson
        // would build generic maps instead of XmlHotelOptionDetail objects.
        Type userDataType = new TypeToken<List<XmlHotelOptionDetail>>(){}.getType();
        return gson.fromJson(jsonUserData, userDataType);
    }




    /**
     * Time slots share the default preference file with hotel option lists, so each key must hold
     * only one list type.
     */
    public void writePreferenceTimeSlot(String key,List<TimeSlot> userData){
        Gson gson = new Gson();
        editor.putString(key, gson.toJson(userData));
        editor.commit();
    }
    public List<TimeSlot> retrieveTimeSlotListForCart(String key){
        Gson gson = new Gson();
        String jsonUserData = mMyPreferences.getString(key, "");
        Type userDataType = new TypeToken<List<TimeSlot>>(){}.getType();
        return gson.fromJson(jsonUserData, userDataType);
    }

}
