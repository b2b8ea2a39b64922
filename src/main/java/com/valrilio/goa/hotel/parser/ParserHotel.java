/*
 * Turns JSON text into typed objects with Gson, using static methods and no shared state. Each
 * array parser reads a top-level JSON array into an array of one setter type and copies it into a
 * new ArrayList, the list type the model holders take in their set and append methods. getMap
 * instead reads a JSON object into an android ArrayMap of field names to values.
 */
package com.valrilio.goa.hotel.parser;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.goa.hotel.setters.ComplementaryDetail;
import com.valrilio.goa.hotel.setters.HotelAllocation;
import com.valrilio.goa.hotel.setters.HotelCommonInfo;
import com.valrilio.goa.hotel.setters.LstHotelDetail;
import com.valrilio.goa.hotel.setters.LstRoomDetail;
import com.valrilio.goa.hotel.setters.RoomRateDetail;
import com.valrilio.goa.hotel.setters.SetterCancellationPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ParserHotel {
    public static ArrayList<LstHotelDetail> parseHotelDetail(String result) {
        Gson gson = new Gson();
        LstHotelDetail[] response = gson.fromJson(result, LstHotelDetail[].class);
        // Arrays.asList gives a fixed-size view, so copying into a new ArrayList yields a list
        // that can grow when appended to later. If Gson returns null, as for null input, asList
        // throws NullPointerException; malformed JSON throws JsonSyntaxException from fromJson.
        List<LstHotelDetail> list = Arrays.asList(response);
        ArrayList<LstHotelDetail> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        return arrayList;
    }

    public static ArrayList<LstRoomDetail> getRooms(String result) {
        Gson gson = new Gson();
        // Same steps as parseHotelDetail, here for arrays of room details.
        LstRoomDetail[] response = gson.fromJson(result, LstRoomDetail[].class);
        List<LstRoomDetail> list = Arrays.asList(response);
        ArrayList<LstRoomDetail> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        return arrayList;
    }

    public static ArrayList<SetterCancellationPolicy> parseHotelCancellationPolicy(String result) {
        Gson gson = new Gson();
        SetterCancellationPolicy[] response = gson.fromJson(result, SetterCancellationPolicy[].class);
        List<SetterCancellationPolicy> list = Arrays.asList(response);
        ArrayList<SetterCancellationPolicy> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        return arrayList;
    }

    public static ArrayMap<String, Object> getMap(String roomresp1) {
        Gson gson = new Gson();
        // Gson builds its own Map type, so copy it into an ArrayMap
        Map<String, Object> map = gson.fromJson(roomresp1,
                new TypeToken<Map<String, Object>>() {
                }.getType());
        // Gson returns null for null input or a JSON null; this method passes that on instead of
        // building an empty map.
        if (map == null) {
            return null;
        }
        // Values keep Gson's default types for Object: numbers arrive as Double, nested objects as
        // maps and arrays as lists.
        ArrayMap<String, Object> hmap = new ArrayMap<>();
        hmap.putAll(map);
        return hmap;

    }

    public static ArrayList<ComplementaryDetail> parserComplimentaryDetail(String result) {
        Gson gson = new Gson();
        // Parses complementary details with the same copy-into-ArrayList steps, so the result can
        // go straight to addMoreComplementaryDetails.
        ComplementaryDetail[] response = gson.fromJson(result, ComplementaryDetail[].class);
        List<ComplementaryDetail> list = Arrays.asList(response);
        ArrayList<ComplementaryDetail> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        return arrayList;
    }

    public static ArrayList<RoomRateDetail> parseRoomRateDetail(String result) {
        Gson gson = new Gson();
        RoomRateDetail[] response = gson.fromJson(result, RoomRateDetail[].class);
        List<RoomRateDetail> list = Arrays.asList(response);
        ArrayList<RoomRateDetail> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        return arrayList;
    }

    public static ArrayList<HotelCommonInfo> parseCommonInfo(String result) {
        Gson gson = new Gson();
        HotelCommonInfo[] response = gson.fromJson(result, HotelCommonInfo[].class);
        List<HotelCommonInfo> list = Arrays.asList(response);
        ArrayList<HotelCommonInfo> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        return arrayList;
    }

    public static ArrayList<HotelAllocation> parseHotelAllocation(String result) {
        Gson gson = new Gson();
        HotelAllocation[] response = gson.fromJson(result, HotelAllocation[].class);
        List<HotelAllocation> list = Arrays.asList(response);
        ArrayList<HotelAllocation> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        return arrayList;
    }
}
