/*
 * Turns reply strings into the tariff sheet objects with a new Gson per call, mapping JSON keys
 * onto the setter classes' fields of the same name, such as RaynaHotelName. The two list readers
 * parse to an array and then wrap it, while the other readers return the parsed object directly.
 */
package com.valrilio.goa.raynab2b.tariffsheet.parser;

import com.google.gson.Gson;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterHotelListResponse;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterHotelRegionResponse;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterHotelTariffResult;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterTourSearchItemsResponse;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterTourTariffResult;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Gson readers for the tariff sheet replies.
 */
public class ParserTariffSheet {

    /**
     * A JSON array of hotels.
     */
    public static ArrayList<SetterHotelListResponse> getHotelList(String response) {
        // A reply that is not a JSON array, or that is malformed, makes Gson throw a
        // JsonSyntaxException.
        SetterHotelListResponse[] array = new Gson().fromJson(response, SetterHotelListResponse[].class);
        // Arrays.asList gives a fixed-size view; copying it into a new ArrayList lets callers add
        // or remove elements.
        return new ArrayList<>(Arrays.asList(array));
    }

    /**
     * A JSON array of regions.
     */
    public static ArrayList<SetterHotelRegionResponse> getHotelRegion(String response) {
        SetterHotelRegionResponse[] array = new Gson().fromJson(response, SetterHotelRegionResponse[].class);
        return new ArrayList<>(Arrays.asList(array));
    }

    public static SetterHotelTariffResult getHotelTariffResult(String response) {
        // Fields whose keys are absent from the JSON stay null, or 0 and false for primitives.
        return new Gson().fromJson(response, SetterHotelTariffResult.class);
    }

    /**
     * Returns null for an empty body.
     */
    public static SetterTourTariffResult getTourTariffResult(String response) {
        return new Gson().fromJson(response, SetterTourTariffResult.class);
    }

    public static SetterTourSearchItemsResponse getTourSearchItems(String response) {
        // Gson ignores keys that have no matching field.
        return new Gson().fromJson(response, SetterTourSearchItemsResponse.class);
    }
}
