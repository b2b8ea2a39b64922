/*
 * Static helpers that turn JSON text from the server into visa model objects with Gson. Most take
 * a top-level JSON array, let Gson build a typed array, and copy it into a new ArrayList. Unlike
 * the fixed-size view from Arrays.asList, that list can grow or shrink. The two list-of-visa
 * methods first read the listofvisa array out of a wrapping object with org.json and pass its text
 * to Gson. Only JSONException is caught; Gson parse errors reach the caller.
 */
package com.valrilio.goa.visamodule;

import com.google.gson.Gson;
import com.valrilio.goa.copuncode.setters.SetterCoupenCode;
import com.valrilio.goa.visamodule.visaobject.LstVisaCountry;
import com.valrilio.goa.visamodule.visasetter.Listofvisa;
import com.valrilio.goa.visamodule.visasetter.SetterVisaDetail;
import com.valrilio.goa.visamodule.visasetter.SetterVisaOption;
import com.valrilio.goa.visamodule.setters.Visa;
import com.valrilio.goa.visamodule.visauploaddocument.PayloadVisaDocuments;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisaParser {

    public static ArrayList<LstVisaCountry> getAllVisaCountry(String allVisa) {
        ArrayList<LstVisaCountry> allvisas=new ArrayList<>();
        // A null or empty string makes Gson return null, and Arrays.asList then throws
        // NullPointerException. The same holds for each array helper here.
        List<LstVisaCountry> list=Arrays.asList(new Gson().fromJson(allVisa, LstVisaCountry[].class));
        allvisas.addAll(list);
        return allvisas;
    }

    public static ArrayList<PayloadVisaDocuments> getListUploadedDocuments(String uploadedDocs){
        List<PayloadVisaDocuments> list=Arrays.asList(new Gson().fromJson(uploadedDocs, PayloadVisaDocuments[].class));
        ArrayList<PayloadVisaDocuments> uploadedlist=new ArrayList<>();
        uploadedlist.addAll(list);
        return uploadedlist;
    }

    public static ArrayList<SetterVisaOption> getVisaOptions(String visaOptions) {
        List<SetterVisaOption> visaOptionlist=Arrays.asList(new Gson().fromJson(visaOptions, SetterVisaOption[].class));
        ArrayList<SetterVisaOption> listofVisaOptions=new ArrayList<>();
        listofVisaOptions.addAll(visaOptionlist);
        return listofVisaOptions;
    }

    public static ArrayList<SetterVisaDetail> getVisaDetails(String visaDetails) {
        List<SetterVisaDetail> visaDetailList=Arrays.asList(new Gson().fromJson(visaDetails, SetterVisaDetail[].class));
        ArrayList<SetterVisaDetail> listofVisaDetails=new ArrayList<>();
        listofVisaDetails.addAll(visaDetailList);
        return listofVisaDetails;

    }

   public static ArrayList<Visa> getVisaShoppingCartList(String shoppingCartVisa) {
        List<Visa> listOfVisaCart=Arrays.asList(new Gson().fromJson(shoppingCartVisa, Visa[].class));
        ArrayList<Visa> arrayListOfVisa=new ArrayList<>();
        arrayListOfVisa.addAll(listOfVisaCart);

        return arrayListOfVisa;
    }

    /**
     * Parses a single object rather than an array, and returns null for null or empty input.
     */
    public static SetterCoupenCode getCoupenCode(String coupenCodeResponse){
        return new Gson().fromJson(coupenCodeResponse, SetterCoupenCode.class);
    }

    public static ArrayList<Listofvisa> getAllVisa(String profilevisadetail) {
        ArrayList<Listofvisa> visaDetailArrayList=new ArrayList<>();
        try {
            // A body that is not an object, or that lacks an array named listofvisa, throws
            // JSONException. That exception is logged and the empty list is returned.
            JSONObject rootObject=new JSONObject(profilevisadetail);
            JSONArray array=rootObject.getJSONArray("listofvisa");
            List<Listofvisa> list=Arrays.asList(new Gson().fromJson(array.toString(), Listofvisa[].class));
            visaDetailArrayList.addAll(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return visaDetailArrayList;
    }


    public static ArrayList<Listofvisa> getAllVisaUAEFirst(String json) {
        ArrayList<Listofvisa> visaArrayList = new ArrayList<>();
        ArrayList<Listofvisa> tempArrayList = new ArrayList<>();

        try {
            JSONObject rootObject = new JSONObject(json);
            JSONArray array = rootObject.getJSONArray("listofvisa");

            ArrayList<Listofvisa> list = new ArrayList<Listofvisa>(Arrays.asList(new Gson().fromJson(array.toString(), Listofvisa[].class)));

            visaArrayList.addAll(list);

            // country 13063 is moved to the front of the list
            for (Listofvisa listofvisa : visaArrayList) {
                if (listofvisa.getCountryId() == 13063) {
                    // Each match is inserted at index 0, so several matches end up at the front in
                    // reverse order while the others keep their order. For example, [A, M1, B, M2]
                    // becomes [M2, M1, A, B].
                    tempArrayList.add(0, listofvisa);
                } else
                    tempArrayList.add(listofvisa);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On JSONException this list is still empty, since it is filled only after parsing
        // succeeds.
        return tempArrayList;
    }

    public static SetterVisaDetail getVisaDetails_v2(String visaDetailsV2) {
        return new Gson().fromJson(visaDetailsV2, SetterVisaDetail.class);
    }
}
