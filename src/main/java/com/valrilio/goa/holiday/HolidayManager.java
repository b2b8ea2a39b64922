/*
 * Builds request bodies for the holiday-package endpoints, sends them through the NetworkManager
 * singleton tagged with a RequestType, and turns the replies back into model objects. Each send
 * method reads its inputs from shared singletons such as the Pref token, PackagePref,
 * ModelRoomData, ModelCustomHotelTourSelection, HolidayTourModel and ModelWhiteLableAPIDetails,
 * not only from its arguments. Replies arrive in onNetworkResponseReceived, which picks a branch
 * by RequestType, deserialises the body with Gson, caches the result in a field and calls the
 * listener registered for that flow; screens then read the cached result through the getters. A
 * screen must register its listener before sending and should read a getter only after the success
 * callback, and the cancellation-policy request needs the hotel tour reply cached first.
 */
package com.valrilio.goa.holiday;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.PackagePref.PackagePrefPassingDeatail;
import com.valrilio.goa.holiday.listener.HolidayDetailsResponceListener;
import com.valrilio.goa.holiday.listener.HolidayListResponceListener;
import com.valrilio.goa.holiday.listener.HolidayResponceListener;
import com.valrilio.goa.holiday.listener.InterfaceHolidayPerDayDetails;
import com.valrilio.goa.holiday.listener.InterfaceHotelHolidayListener;
import com.valrilio.goa.holiday.listener.InterfaceXmlHotelRoomCancellationListener;
import com.valrilio.goa.holiday.listener.InterfaceXmlHotelRoomSearchHolidayListener;
import com.valrilio.goa.holiday.listener.PackageEnquiryResponseListener;
import com.valrilio.goa.holiday.model.HolidayEnquiryPostObject;
import com.valrilio.goa.holiday.model.HolidayListObject;
import com.valrilio.goa.holiday.model.HolidayLstShoppingCartDatum;
import com.valrilio.goa.holiday.model.HolidayObject;
import com.valrilio.goa.holiday.model.HolidayShoppingCartDetail;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.HotelDetail;
import com.valrilio.goa.holiday.model.PackageEnquiryObject;
import com.valrilio.goa.holiday.model.PackageEnquiryResponseObject;
import com.valrilio.goa.holiday.model.PackageHotelXmlTourObject;
import com.valrilio.goa.holiday.model.PackageItineraryPerDay;
import com.valrilio.goa.holiday.model.PackageObject;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.holiday.model.PackageXmlHotelRoomCancellationPolicy;
import com.valrilio.goa.holiday.model.PackageXmlHotelRoomSerarchbject;
import com.valrilio.goa.holiday.model.PkgRoomDetailList;
import com.valrilio.goa.holiday.model.SetterPackageXmlHotelAddToCart;
import com.valrilio.goa.holiday.model.SetterPackageXmlHotelRoomCancellationPayload;
import com.valrilio.goa.holiday.model.SetterPackageXmlHotelRoomCancellationPolicy;
import com.valrilio.goa.holiday.model.SetterPackageXmlHotelRoomSearch;
import com.valrilio.goa.holiday.model.XmlHotelOptionDetail;
import com.valrilio.goa.holiday.model.XmlHotelRoomSearch;
import com.valrilio.goa.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.valrilio.goa.holiday.payloadSetter.ModelRoomData;
import com.valrilio.goa.holiday.payloadSetter.PayloadCityHotelXmlTour;
import com.valrilio.goa.holiday.payloadSetter.RoomDatum;
import com.valrilio.goa.holiday.payloadSetter.SetterPackageHotelXML;
import com.valrilio.goa.holiday.payloadSetter.SetterPackageHotelXMLTour;
import com.valrilio.goa.holiday.payloadSetter.SetterPackageXmlHoteAddToCartlPayload;
import com.valrilio.goa.holiday.payloadSetter.SetterPackageXmlHotelPayload;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkResponseListener;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.tourmodule.setters.TimeSlot;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance, handed out by getInstance, serves every flow, so each flow has a single listener
 * slot and a single cached reply that the next successful reply of the same type overwrites.
 */
public class HolidayManager implements NetworkResponseListener
{
    /**
     * Log tag for the network callbacks; the send methods log under other fixed tags.
     */
    private static final String TAG = HolidayManager.class.getSimpleName();

    /**
     * Form-field name that getPackageListParams uses to carry the package id.
     */
    private static final String PACKAGE_ID_PARAM = "PackageId";
    private static final String PACKAGE_REGION_ID = "subregionid";

    /**
     * Created on the first getInstance call and then reused, so cached replies and listener slots
     * are shared by every caller in the process.
     */
    private static HolidayManager mInstance;
    /**
     * Last PACKAGE_ALL reply that Gson turned into an object; null until then, and returned by
     * getPackages.
     */
    private HolidayObject mPackageList;

    /**
     * Last PACKAGE_LIST reply, wrapped with Arrays.asList, so it is a fixed-size list backed by
     * the parsed array: set works, but add or remove throws UnsupportedOperationException.
     */
    private List<HolidayListObject> mHolidayList;
    /**
     * Last PACKAGE_DETAIL reply, returned by getHolidayDetailsObject.
     */
    private PackageObject mHolidayDetailsObject;

    private HolidayResponceListener mHolidayResponceListener;
    private HolidayListResponceListener mHolidayListResponceListener;
    /**
     * Shared by the details and tour-included registrations; whichever registered last receives
     * PACKAGE_DETAIL replies and failures.
     */
    private HolidayDetailsResponceListener mDetailsResponceListener;
    /**
     * Set only when an enquiry reply carries a non-empty status; an empty or null status leaves
     * the earlier object in place.
     */
    private PackageEnquiryResponseObject newPackageEnquiryResponseObject;
    /**
     * Replaced with a new empty list each time registerPackageEnquiryListener runs.
     */
    private ArrayList<PackageEnquiryObject> mPackageEnquiryObject;
    /**
     * Last PACKAGE_HOTEL_TOUR_DETAILS reply or the object passed to setPackageTourObject; the
     * cancellation-policy request reads the selected hotel and its rooms from it.
     */
    private PackageTourObject mPackageTourObject;
    /**
     * Last PACKAGE_HOTELXML_TOUR_DETAILS reply; it reports through the same hotel listener as the
     * hotel tour reply.
     */
    private PackageHotelXmlTourObject mPackageHotelXmlTourObject;
    /**
     * Last room search reply, stored only while a room search listener is registered, or the
     * object passed to setmPackageXmlHotelRoomSerarchbject.
     */
    private PackageXmlHotelRoomSerarchbject mPackageXmlHotelRoomSerarchbject;
    /**
     * Last cancellation-policy reply, stored only while the cancellation listener is registered.
     */
    private PackageXmlHotelRoomCancellationPolicy mpackageXmlHotelRoomCancellationPolicy;
    /**
     * Last per-day itinerary reply whose itinerary list was non-empty; a reply with a null or
     * empty list keeps the previous value.
     */
    private PackageItineraryPerDay mPackageItineraryPerDay;

    /**
     * Both formats are fixed to English, so the digits they produce do not depend on the device
     * locale.
     */
    private  SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
    private  SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    /**
     * Listener slots for the enquiry, hotel tour, room search, room cancellation and per-day
     * itinerary flows; each is set by its register method and cleared by its deregister method.
     */
    private PackageEnquiryResponseListener mPackageEnquiryResponseListener;
    private InterfaceHotelHolidayListener mInterfaceHotelHolidayListener;
    private InterfaceXmlHotelRoomSearchHolidayListener  minterfaceXmlHotelRoomSearchHolidayListener;
    private InterfaceXmlHotelRoomCancellationListener minterfaceXmlHotelRoomCancellationListener;
    private InterfaceHolidayPerDayDetails mInterfaceHolidayPerDayDetails;

    /**
     * Public enquiry number: the status text of the last enquiry reply whose status was non-empty.
     */
    public String packageEnquiryNo;

    /**
     * The first call creates the manager and every later call returns that same object, which is
     * what lets a reply cached for one screen be read by the next.
     */
    public static HolidayManager getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new HolidayManager();
        }
        return mInstance;
    }

    /**
     * Adds this manager to NetworkManager's listeners and fills the slot that PACKAGE_ALL replies
     * report to; register before sendPackageRequest so the reply has a listener to call.
     */
    public void registerPackageListener(HolidayResponceListener listener)
    {
        NetworkManager.getInstance().registerListener(this);
        mHolidayResponceListener = listener;
    }

    /**
     * Every deregister method passes this same object to deRegisterListener, so whatever that call
     * does to reply delivery covers all flows served by this manager, not just the package flow.
     */
    public void deregisterPackageListener()
    {
        NetworkManager.getInstance().deRegisterListener(this);
        mHolidayResponceListener = null;
    }



    /**
     * Slot for PACKAGE_LIST replies and failures, which sendPackageListRequest asks for.
     */
    public void registerHolidayListListener(HolidayListResponceListener listener)
    {
        NetworkManager.getInstance().registerListener(this);
        mHolidayListResponceListener = listener;
    }

    public void deregisterHolidayListListener()
    {
        NetworkManager.getInstance().deRegisterListener(this);
        mHolidayListResponceListener = null;
    }

    /**
     * Slot for PACKAGE_DETAIL replies and failures, which sendPackageDetailsRequest asks for; it
     * shares its field with registerHolidayTourIncludedListener.
     */
    public void registerHolidayDetailsListener(HolidayDetailsResponceListener listener)
    {
        NetworkManager.getInstance().registerListener(this);
        mDetailsResponceListener = listener;
    }

    /**
     * One slot serves both PACKAGE_HOTEL_TOUR_DETAILS and PACKAGE_HOTELXML_TOUR_DETAILS replies,
     * so the callback alone does not tell a screen which of the two requests answered.
     */
    public void registerHotelHolidayListener(InterfaceHotelHolidayListener listener)
    {
        NetworkManager.getInstance().registerListener(this);
        this.mInterfaceHotelHolidayListener = listener;
    }
    public void DeregisterHotelHolidayListener()
    {
        NetworkManager.getInstance().deRegisterListener(this);
        mInterfaceHotelHolidayListener = null;
    }

    /**
     * Room search replies are delivered only while this slot is set; with it null the reply is
     * neither cached nor reported.
     */
    public void registerXmlHotelRoomHolidayListener(InterfaceXmlHotelRoomSearchHolidayListener listener)
    {
        NetworkManager.getInstance().registerListener(this);
        this.minterfaceXmlHotelRoomSearchHolidayListener = listener;
    }

    /**
     * The same rule holds for cancellation-policy replies: with this slot null the reply is
     * dropped without being cached.
     */
    public void registerXmlHotelRoomCancellationListener(InterfaceXmlHotelRoomCancellationListener listener)
    {
        NetworkManager.getInstance().registerListener(this);
        this.minterfaceXmlHotelRoomCancellationListener = listener;
    }

    public void DeregisterXmlHotelRoomHolidayListener()
    {
        NetworkManager.getInstance().deRegisterListener(this);
        minterfaceXmlHotelRoomSearchHolidayListener = null;
    }
    public void DeregisterXmlHotelRoomCancellationListener()
    {
        NetworkManager.getInstance().deRegisterListener(this);
        minterfaceXmlHotelRoomCancellationListener = null;
    }

    /**
     * Slot for PACKAGE_ITINERARY_PERDAY_DETAILS, which both per-day request methods use, so one
     * listener receives the answers to either.
     */
    public void registerHotelHolidayPerDayListener(InterfaceHolidayPerDayDetails listener)
    {
        NetworkManager.getInstance().registerListener(this);
        this.mInterfaceHolidayPerDayDetails = listener;
    }

    public void DeregisterHotelHolidayPerDayListener()
    {
        NetworkManager.getInstance().deRegisterListener(this);
        mInterfaceHolidayPerDayDetails = null;
    }
    /**
     * Clears the field that registerHolidayTourIncludedListener also writes, so it silences that
     * listener too.
     */
    public void deregisterHolidayDetailsListener()
    {
        NetworkManager.getInstance().deRegisterListener(this);
        mDetailsResponceListener = null;
    }

    /**
     * Writes the same field as registerHolidayDetailsListener, replacing a details listener
     * already set there.
     */
    public void registerHolidayTourIncludedListener(HolidayDetailsResponceListener listener)
    {
        NetworkManager.getInstance().registerListener(this);
        mDetailsResponceListener = listener;
    }

    /**
     * Clears the shared details field, so this also stops PACKAGE_DETAIL callbacks to a listener
     * set through registerHolidayDetailsListener.
     */
    public void deregisterHolidayTourIncludedListener()
    {
        NetworkManager.getInstance().deRegisterListener(this);
        mDetailsResponceListener = null;
    }

    /**
     * Starts an enquiry flow: the enquiry list is reset before the listener is stored, and the
     * reply is matched by PACKAGE_ENQUIRY.
     */
    public void registerPackageEnquiryListener(PackageEnquiryResponseListener listener)
    {
        mPackageEnquiryObject = new ArrayList<PackageEnquiryObject>();
        NetworkManager.getInstance().registerListener(this);
        mPackageEnquiryResponseListener=listener;
    }

    public void deregisterPackageEnquiryListener(PackageEnquiryResponseListener listener)
    {
        NetworkManager.getInstance().deRegisterListener(this);
        mPackageEnquiryResponseListener =null;
    }

    /**
     * Requests all packages for a fixed search of one double room with two adults and no children,
     * whatever the user chose. The body holds token, apiname and payload.SearchPara.Rooms; a
     * JSONException stops building, but the partly filled object is still sent, and the
     * PACKAGE_ALL reply reaches the package listener.
     */
    public void sendPackageRequest(Context context)
    {
        String url = NetworkManager.getInstance().getAllPackages();
        Log.d("test","url package:"+url);
        url.replace("%252F", "/");
        Log.d("TAG1", url);

        JSONObject jsonObject = new JSONObject();
        try
        {
            // The token is read from Pref on each call, so a token stored between calls is picked
            // up.
            jsonObject.put("token", Pref.getInstance(context).getToken());
            jsonObject.put("apiname", "GetAllPackage");

            JSONObject  payload = new JSONObject();
            JSONObject searchParam = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            JSONObject json = new JSONObject();
            // Fixed room entry: RoomNo 1, two adults, zero children and both child ages 0.
            json.put("RoomNo", 1);
            json.put("RoomName", "Double");
            json.put("RoomType", "Double");
            json.put("NoofAdults", 2);
            json.put("NoofChild", 0);
            json.put("Child1Age",0);
            json.put("Child2Age",0);
            jsonArray.put(json);
            searchParam.put("Rooms", jsonArray);
            payload.put("SearchPara", searchParam);
            jsonObject.put("payload", payload);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        Log.d("test", "sendPackageRequest jsonObject:" + jsonObject.toString());
        // Sent as a JSON object under PACKAGE_ALL, which onNetworkResponseReceived parses into a
        // HolidayObject.
        NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_ALL);

    }

    /**
     * Requests packages for a country and city, taking the check-in date, night count and
     * nationality from PackagePref and the occupancy from ModelRoomData. Only the first room is
     * sent: three chosen rooms still give a Rooms array with one entry, and no chosen rooms give
     * an empty array. The reply is a JSON array parsed under PACKAGE_LIST.
     */
    public void sendPackageListRequest(Context context, String countryId, String cityId)
    {
        String url = NetworkManager.getInstance().getPackageList();
        url.replace("%252F", "/");
        Log.d("TAG1", url);

        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("token", Pref.getInstance(context).getToken());
            jsonObject.put("apiname", "GetPackageList");

             JSONObject  payload = new JSONObject();

            payload.put("CountryId", countryId);
            payload.put("CityId", cityId);
            // PackagePref values are read at send time, so they must be saved before this call.
            payload.put("CheckInDate", PackagePref.getInstance(context).getTRAVEL_DATE());
            payload.put("NoofNights", PackagePref.getInstance(context).getPACKAE_NUMBER_NIGHTS());

            JSONObject searchParam = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            // Only index 0 is copied; the guard keeps get(0) from throwing when no room was
            // chosen.
            if(ModelRoomData.getInstance().getRoomData().getRoomData().size()>0)
            {
                JSONObject json = new JSONObject();
                json.put("RoomNo", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getRoomNo());
                json.put("RoomName", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getRoomName());
                json.put("RoomType", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getRoomType());
                json.put("NoofAdults", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getNoofAdults());
                json.put("NoofChild", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getNoofChild());
                json.put("Child1Age", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getChild1Age());
                json.put("Child2Age", ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getChild2Age());
                jsonArray.put(json);
            }

            searchParam.put("Rooms", jsonArray);
            // Nationality sits next to Rooms inside SearchPara, not at payload level.
            searchParam.put("Nationality",PackagePref.getInstance(context).getPackaeNationality());
            payload.put("SearchPara", searchParam);

            jsonObject.put("payload", payload);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        Log.d("test", "package list jsonObject:" + jsonObject.toString());
        // This request alone goes out as a string body through sendPostRequestVolley rather than
        // sendJsonObjectRequest.
        NetworkManager.getInstance().sendPostRequestVolley(context, Request.Method.POST, url, jsonObject.toString(), NetworkManager.RequestType.PACKAGE_LIST);

    }

    /**
     * Requests the detail of one package; the payload carries only PackageId, and the
     * PACKAGE_DETAIL reply is parsed into a PackageObject for the details listener.
     */
    public void sendPackageDetailsRequest(Context context, String packageId,String countryId,String cityId)
    {
        String url = NetworkManager.getInstance().getPackageDetail();
        url.replace("%252F", "/");
        Log.d("TAG1", url);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Pref.getInstance(context).getToken());
            jsonObject.put("apiname", "GetPackageDetail");

            JSONObject  payload = new JSONObject();
            payload.put("PackageId",packageId);
            jsonObject.put("payload", payload);


        }catch (JSONException e){e.printStackTrace();}

        Log.d("test", "PackageId:" + packageId);
        NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_DETAIL);

    }


    /**
     * Requests the tour list of a city. The body is built from setter objects, serialised with
     * Gson and parsed back into a JSONObject because sendJsonObjectRequest takes a JSONObject;
     * Gson skips null fields by default, so those keys are left out. The reply comes back as
     * PACKAGE_HOTELXML_TOUR_DETAILS to the hotel holiday listener.
     */
    public void sendPackageHotelxmlTourRequest(Context context,String citiId)
    {
        String url = NetworkManager.getInstance().getPackageHotelXmlTourDetails();

        url.replace("%252F", "/");
        Log.d("TAG1", url);

        SetterPackageHotelXMLTour hotelXML = new SetterPackageHotelXMLTour();
        hotelXML.setApiname("getTourlist");
        PayloadCityHotelXmlTour payloadCityHotelXmlTour = new PayloadCityHotelXmlTour();
        payloadCityHotelXmlTour.setCityId(citiId);
        hotelXML.setPayload(payloadCityHotelXmlTour);

        hotelXML.setToken(Pref.getInstance(context).getToken());

        String requestJson = new Gson().toJson(hotelXML);

       try {

            // If this parse throws, the exception is printed and nothing is sent, so no listener
            // callback follows.
            JSONObject jsonObjectnew = new JSONObject(requestJson.toString());

           Log.d("test", "package Hotelxmltourlist jsonObject:" + jsonObjectnew.toString());
            Log.d("test", "package Hotelxmltour detail url:" + url);
            Log.d("test", "CityId:" + citiId);
                   NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObjectnew, NetworkManager.RequestType.PACKAGE_HOTELXML_TOUR_DETAILS);

        }catch (JSONException e){e.printStackTrace();}

    }

    /**
     * Requests the hotels and tours of a package for the chosen stay. Check-in comes from
     * pickupDate and check-out from the PackagePref end date, each passed through getDateString
     * with the same two format constants; HotelID "0" and the 1 to 5 star range are fixed. Every
     * room in ModelRoomData is copied, so two rooms give two Rooms entries. The reply is cached in
     * mPackageTourObject, which the cancellation-policy request later reads.
     */
    public void sendPackageHotelTourRequest(Context context, String packageId,String countyId,String cityId, String pickupDate, String cityName, String nationality)
    {
       String url = NetworkManager.getInstance().getPackageHotelTourDetails();

        url.replace("%252F", "/");
        Log.d("TAG1", url);

        SetterPackageHotelXML packageHotelXML = new SetterPackageHotelXML();
        packageHotelXML.setApiname("GetPackageHotelXmlDetails");
        packageHotelXML.setToken(Pref.getInstance(context).getToken());


        SetterPackageXmlHotelPayload setterPackageXmlHotelPayload = new SetterPackageXmlHotelPayload();
        // The agent id comes from the first home entry of the white-label details and is appended
        // to "" to make it text; an empty home list makes get(0) throw.
        setterPackageXmlHotelPayload.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()+"");
        setterPackageXmlHotelPayload.setPackageId(packageId);
        setterPackageXmlHotelPayload.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(context).getEND_DATE()));
        setterPackageXmlHotelPayload.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, pickupDate));
        setterPackageXmlHotelPayload.setCityID(cityId);
        setterPackageXmlHotelPayload.setCountryID(countyId);
        setterPackageXmlHotelPayload.setCityName(cityName);
        setterPackageXmlHotelPayload.setHotelID("0");
        setterPackageXmlHotelPayload.setIsB2BOrB2C("0");
        // The same nationality value fills both Nationality and Residency.
        setterPackageXmlHotelPayload.setNationality(nationality);
        setterPackageXmlHotelPayload.setResidency(nationality);
        // The round trip through Integer.parseInt normalises the night count, so "05" is sent as
        // "5"; a value that is not an integer throws NumberFormatException, which nothing in this
        // method catches.
        setterPackageXmlHotelPayload.setNoofNights(Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS())+"");


        // Each selected room becomes one RoomDatum in the same order, so the request has as many
        // Rooms entries as ModelRoomData holds.
        List<RoomDatum> list = new ArrayList<>();
        for(int i= 0; i<ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++)
        {
            RoomDatum roomDatum = new RoomDatum();
            roomDatum.setRoomNo(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
            roomDatum.setRoomName(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomName());
            roomDatum.setRoomType(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomType());
            roomDatum.setNoofAdults(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofAdults());
            roomDatum.setNoofChild(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofChild());
            roomDatum.setChild1Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild1Age());
            roomDatum.setChild2Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild2Age());
            list.add(roomDatum);
        }

        setterPackageXmlHotelPayload.setRooms(list);

        setterPackageXmlHotelPayload.setStarEnd("5");
        setterPackageXmlHotelPayload.setStarStart("1");
        // CurrentDate is the send time from checkInOutDateFormat, not a stay date.
        setterPackageXmlHotelPayload.setCurrentDate(checkInOutDateFormat());




        packageHotelXML.setPayload(setterPackageXmlHotelPayload);



       // Serialised with Gson, so null fields of the setter objects are left out of the request.
       String requestJson = new Gson().toJson(packageHotelXML);


        try {

            JSONObject jsonObjectnew = new JSONObject(requestJson.toString());

            Log.d("test", "package list jsonObject:" + jsonObjectnew.toString());
            Log.d("test", "package tour detail url:" + url);
            Log.d("test", "PackageId:" + packageId);
            NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObjectnew, NetworkManager.RequestType.PACKAGE_HOTEL_TOUR_DETAILS);

        }catch (JSONException e){e.printStackTrace();}

    }

    /**
     * Requests one day of a custom itinerary. day is 1-based: the selection for day 3 is read at
     * index 2, and the request goes out only when at least day selections exist; otherwise the
     * method returns without sending and no listener is called. Hotel, unit, room type and meal
     * come from that day's selection, and each tour of the day becomes one lstTour entry. The
     * reply comes back as PACKAGE_ITINERARY_PERDAY_DETAILS.
     */
    public void sendPackageGetItenararyDetailByDay(Context context, String packageId,String itenararyId,int day,ArrayList<HotelDetail> hotelDetailArrayList, List<PkgRoomDetailList> pkgRoomDetailList)
    {
        // The size check is the only guard here; day must also be at least 1, since index day-1 is
        // read below.
        if(ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().size()>=day) {


            String url = NetworkManager.getInstance().getPackageItenararyDetailByDay();
            HolidayManager.getInstance().getPackageTourObject();
            url.replace("%252F", "/");
            Log.d("TAG1", url);

            JSONObject jsonObject = new JSONObject();
            try
            {
                jsonObject.put("token", Pref.getInstance(context).getToken());
                jsonObject.put("apiname", "GetItenararyDetailByDay");

                JSONObject payload = new JSONObject();
                payload.put("PackageId", packageId);
                payload.put("ItenararyId", itenararyId);

                // The null checks send "" rather than leaving a key out, so HotelId, NoofUnit,
                // RoomType and MealType are all present in the payload.
                if (ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(day-1).getHotelId() == null) {
                    payload.put("HotelId", "");
                } else {
                    payload.put("HotelId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(day-1).getHotelId());
                }

                if (ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(day-1).getNoofUnit() == null) {
                    payload.put("NoofUnit", "");
                } else {
                    payload.put("NoofUnit", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(day-1).getNoofUnit());
                }

                if (ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(day-1).getRoomType() == null) {
                    payload.put("RoomType", "");
                } else {
                    payload.put("RoomType", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(day-1).getRoomType());
                }

                if (ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(day-1).getMealType() == null) {
                    payload.put("MealType", "");
                } else {
                    payload.put("MealType", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(day-1).getMealType());
                }

                JSONArray jsonArray = new JSONArray();

                // One lstTour entry per tour of the day, in list order; a day without tours sends
                // an empty array.
                for (int i = 0; i < ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(day-1).getLstTour().size(); i++)
                {
                    JSONObject json = new JSONObject();

                    json.put("TourId", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(day-1).getLstTour().get(i).getTourId());
                    json.put("TourOption", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(day-1).getLstTour().get(i).getTourOption());
                    json.put("Transfer", ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(day-1).getLstTour().get(i).getTransfer());
                    jsonArray.put(json);
                }
                payload.put("lstTour", jsonArray);

                jsonObject.put("payload", payload);


            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            Log.d("test", "sendPackageGetItenararyDetailByDay jsonObject:" + jsonObject.toString());
            Log.d("test", "sendPackageGetItenararyDetailByDay detail url:" + url);
            Log.d("test", "PackageId:" + packageId);
            // Sent even if building threw a JSONException, in which case the object holds only the
            // keys added before the failure.
            NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_ITINERARY_PERDAY_DETAILS);

        }
    }


     /**
      * Requests one itinerary day for a hotel picked from supplier search results. Hotel and room
      * fields come from the hotel and room selected in HolidayTourModel, and lstTour holds the
      * checked tours whose day number equals that of itinerary entry day; here day is a 0-based
      * index into the itinerary list, unlike the 1-based day of
      * sendPackageGetItenararyDetailByDay. The reply is handled under
      * PACKAGE_ITINERARY_PERDAY_DETAILS like that method's.
      */
     public void sendXmlPackageGetItenararyDetailByDay(Context context, String packageId,String itenararyId,int day)
     {

         String url = NetworkManager.getInstance().getPackageItenararyDetailByDay();
         HolidayManager.getInstance().getPackageXmlHotelRoomSerarchbject();

         url.replace("%252F", "/");
         Log.d("TAG1", url);

         JSONObject jsonObject = new JSONObject();
         try
         {
             jsonObject.put("token", Pref.getInstance(context).getToken());
             jsonObject.put("apiname", "GetItenararyDetailByDay");

             JSONObject payload = new JSONObject();
             payload.put("PackageId", packageId);
             payload.put("ItenararyId", itenararyId);

            // HotelId is the selected hotel's RaynaId, or "" when that is null.
            if (HolidayTourModel.getInstance().getSelectedhotelDetail().getRaynaId() == null)
            payload.put("HotelId", "");
            else
            payload.put("HotelId", HolidayTourModel.getInstance().getSelectedhotelDetail().getRaynaId());

             // gta and hotelbeds rooms are always sent as a single unit
             if (HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().toLowerCase().toString().equalsIgnoreCase("gta"))
             {
                if (HolidayTourModel.getInstance().getSelectedRoom().getRoomNo() != null)
                payload.put("NoofUnit", "1");
                else
                 payload.put("NoofUnit", "1");
            }
            else if(HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds"))
            {
                if (HolidayTourModel.getInstance().getSelectedRoom().getRoomNo()  == null) {
                payload.put("NoofUnit", "1");
                } else {
                payload.put("NoofUnit", "1");
                }
             }
            else
            {
                // Other suppliers send the selected room's RoomNo as NoofUnit, or "" when it is
                // null; the selected room must have a supplier name, since the comparisons above
                // call methods on it.
                if (HolidayTourModel.getInstance().getSelectedRoom().getRoomNo()  == null)
                payload.put("NoofUnit", "");
                else
                payload.put("NoofUnit", HolidayTourModel.getInstance().getSelectedRoom().getRoomNo());
            }


            // RoomType carries the room type name and MealType the meal id, each "" when null.
            if (HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName() == null)
            payload.put("RoomType", "");
            else
            payload.put("RoomType", HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName());

            if (HolidayTourModel.getInstance().getSelectedRoom().getMealId() == null)
            payload.put("MealType", "");
            else
            payload.put("MealType", HolidayTourModel.getInstance().getSelectedRoom().getMealId());



             JSONArray jsonArray = new JSONArray();
             PackagePrefPassingDeatail.getInstance(context).getCURRENT_TRANSFER_TYPE_ID();

            // This inner try catches any exception, so a missing itinerary entry or a day text
            // that is not a number ends the tour loop early; tours added before the failure stay
            // in lstTour and the request is still sent.
            try {
                    // The requested day number as text, taken from the itinerary entry at index
                    // day and parsed on each loop pass below.
                    String currentDay = HolidayTourModel.getInstance().getItinerayperdayList().get(day).getDay();

                    // only the checked tours that belong to the requested day
                    for (int i = 0; i < HolidayTourModel.getInstance().getCheckedTourList().size(); i++)
                    {
                        JSONObject json = new JSONObject();
                        int requestedDay = Integer.parseInt(currentDay);
                        int tourDay = Integer.parseInt(HolidayTourModel.getInstance().getCheckedTourList().get(i).getDay());
                        // Example: with the requested day "2" and checked tours on days 1, 2 and
                        // 2, the two day-2 tours are sent and the other is skipped.
                        if (requestedDay == tourDay)
                        {
                            if (HolidayTourModel.getInstance().getCheckedTourList().get(i).getTourId() == null) {
                                json.put("TourId", "");
                            } else {
                                json.put("TourId", HolidayTourModel.getInstance().getCheckedTourList().get(i).getTourId());
                            }

                            // TourOption is the option name of the tour's XmlHotelOptionDetail, or
                            // "" when that is null.
                            if (HolidayTourModel.getInstance().getCheckedTourList().get(i).getXmlHotelOptionDetailitem().getTourOptionName() == null) {
                                json.put("TourOption", "");
                            } else {
                                json.put("TourOption", HolidayTourModel.getInstance().getCheckedTourList().get(i).getXmlHotelOptionDetailitem().getTourOptionName());
                            }

                            json.put("Transfer", HolidayTourModel.getInstance().getCheckedTourList().get(i).getTransferType());
                            jsonArray.put(json);
                        }
                    }

            }
              catch (Exception e)
            {
              e.printStackTrace();
             }

             payload.put("lstTour", jsonArray);
             jsonObject.put("payload", payload);


         }
         catch (JSONException e)
         {
             e.printStackTrace();
         }

         Log.d("test", "sendPackageGetItenararyDetailByDay jsonObject:" + jsonObject.toString());
         Log.d("test", "sendPackageGetItenararyDetailByDay detail url:" + url);
         Log.d("test", "PackageId:" + packageId);
         // Sent under the same request type as the custom-itinerary request, so its reply goes to
         // the same per-day listener and fills the same cached field.
         NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObject, NetworkManager.RequestType.PACKAGE_ITINERARY_PERDAY_DETAILS);

     }

    public void sendXmlPackageAddToCart(Context context)
    {

    }

    /**
     * Saves a package enquiry built from the form bean, the package arguments and the PackagePref
     * totals. PhoneNo comes from the second contact entry of the white-label details, so at least
     * two contacts must exist or get(1) throws. The IsB2C flag and URL depend on the stored key
     * URL. The PACKAGE_ENQUIRY reply sets packageEnquiryNo when its status is non-empty.
     */
    public void sendPackageEnquiryRequest(Context context, HolidayEnquiryPostObject bean, String countryId, String cityId, String packageId, String packageName, String noofNights, String travelDate, String price)
    {
        new Gson();

        String url = NetworkManager.getInstance().getPackageEnquiryRequest();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Pref.getInstance(context).getToken());
            jsonObject.put("apiname", "SavePackageInquiry");

            JSONObject  payload = new JSONObject();
            // AgentId is put as the raw value from the first home entry, while the other requests
            // convert it to text first.
            payload.put("AgentId",ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            payload.put("FirstName",bean.getFirstName());
            payload.put("LastName",bean.getLastName());
            payload.put("EnquiryType","Holiday Package");
            payload.put("Email",bean.getEmail());
            payload.put("Mobile",bean.getMobile());
            payload.put("PhoneNo",ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
            payload.put("Message",bean.getMessage());

            payload.put("CountryId", countryId);
            payload.put("CityId", cityId);
            // Adult and child totals come from PackagePref, not from ModelRoomData.
            payload.put("NoOfAdults",PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
            payload.put("NoOfChilds",PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
            payload.put("PackageId",packageId);
            payload.put("PackageName",packageName);
            payload.put("TotalAmount",price);
            payload.put("Duration",noofNights);
            payload.put("TravelDate",travelDate);
            payload.put("Nationality",PackagePref.getInstance(context).getPackaeNationality());
            RaynaCurrencyManager.getInstance();
            // LocalCurrency is the value held in RaynaCurrencyManager's static currentCurrency
            // field at send time.
            payload.put("LocalCurrency",RaynaCurrencyManager.currentCurrency);

              // A stored key URL equal to the fixed key, ignoring case, sends IsB2C "false" with
              // one site URL, and any other value sends "true" with the other; getKeyUrl must not
              // return null, since equalsIgnoreCase is called on it.
              if(Pref.getInstance(context).getKeyUrl().equalsIgnoreCase("raynab2b"))
            {
                payload.put("IsB2C","false");
                payload.put("URL","www.agent-portal.example");

            }
            else
            {
                payload.put("IsB2C","true");
                payload.put("URL","www.holiday-shop.example");

            }


            jsonObject.put("payload", payload);

        }catch (JSONException e){e.printStackTrace();}



        Log.d("test", "SavePackageInquiry jsonObject:" + jsonObject.toString());
        NetworkManager.getInstance().sendJsonObjectRequest(context,Request.Method.POST,url,jsonObject, NetworkManager.RequestType.PACKAGE_ENQUIRY);


    }

    /**
     * Builds form parameters for a package id: 42 gives a one-element list holding PackageId=42.
     */
    public ArrayList<NameValuePair> getPackageListParams(int packageid) {
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair(PACKAGE_ID_PARAM, String.valueOf(packageid)));
        return nameValuePairs;
    }

    /**
     * Searches the rooms of one supplier hotel for the package stay. Hotel fields come from the
     * first element of hotelDetailArrayList, so the list must not be empty; the country code fills
     * CountryCode, Nationality and Residency, and IsSearchFor names the hotel's supplier. The
     * request also carries an XmlHotelRoomSearch copy of that hotel's ids, tokens and price. The
     * PACKAGE_XMlHOTEL_ROOM_SEARCH reply is cached only while a room search listener is
     * registered.
     */
    public void sendPackageXmlHotelRoomSearch(Context context, String packageId, String countryId, String cityId, String pickupDate, String cityName, String countryCode, ArrayList<HotelDetail> hotelDetailArrayList)
    {
        String url = NetworkManager.getInstance().getPackageHotelTourDetails();
        // The URL read from NetworkManager is replaced by a fixed address, so the address on this
        // line is the one the request uses.
        url = "https://webapi.example/api/Hotel/GetHotelAPIDetails";
        url = url.replace("%252F", "/");
        Log.d("TAG1", url);
        SetterPackageXmlHotelRoomSearch setterPackageXmlHotelRoomSearch = new SetterPackageXmlHotelRoomSearch();
        setterPackageXmlHotelRoomSearch.setAPIName("GetHotelRoomDetailsDataNew");
        setterPackageXmlHotelRoomSearch.setToken(Pref.getInstance(context).getToken());


        SetterPackageXmlHotelPayload setterPackageXmlHotelPayload = new SetterPackageXmlHotelPayload();
        setterPackageXmlHotelPayload.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()+"");
        setterPackageXmlHotelPayload.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(context).getEND_DATE()));
        setterPackageXmlHotelPayload.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, pickupDate));
        setterPackageXmlHotelPayload.setCityID(cityId);
        setterPackageXmlHotelPayload.setCountryID(countryId);
        setterPackageXmlHotelPayload.setCityName(cityName);
        setterPackageXmlHotelPayload.setCountryCode(countryCode);
        // HotelID is the hotel's own system id here, whereas the hotel tour request sends "0".
        setterPackageXmlHotelPayload.setHotelID(hotelDetailArrayList.get(0).getOwnsystemHotelId());
        setterPackageXmlHotelPayload.setIsB2BOrB2C("0");
        setterPackageXmlHotelPayload.setNationality(countryCode);
        setterPackageXmlHotelPayload.setResidency(countryCode);
        setterPackageXmlHotelPayload.setIsSearchFor(hotelDetailArrayList.get(0).getSupplierName());
        setterPackageXmlHotelPayload.setNoofNights(Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS())+"");


        List<RoomDatum> list = new ArrayList<>();
        for(int i= 0; i<ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++)
        {
            RoomDatum roomDatum = new RoomDatum();
            roomDatum.setRoomNo(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
            roomDatum.setRoomName(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomName());
            roomDatum.setRoomType(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomType());
            roomDatum.setNoofAdults(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofAdults());
            roomDatum.setNoofChild(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofChild());
            roomDatum.setChild1Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild1Age());
            roomDatum.setChild2Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild2Age());
            list.add(roomDatum);
        }

        setterPackageXmlHotelPayload.setRooms(list);
        setterPackageXmlHotelPayload.setStarEnd("5");
        setterPackageXmlHotelPayload.setStarStart("1");

        setterPackageXmlHotelPayload.setCurrentDate(checkInOutDateFormat());
        // IsPackage is "1" in this search; the cancellation payload sends Ispackage "0".
        setterPackageXmlHotelPayload.setIsPackage("1");
        // A missing mapping id is sent as "" so Gson does not drop the key.
        if(hotelDetailArrayList.get(0).getMappingId()==null)
        setterPackageXmlHotelPayload.setMappingId("");
        else
        setterPackageXmlHotelPayload.setMappingId(hotelDetailArrayList.get(0).getMappingId());

         setterPackageXmlHotelRoomSearch.setPayload(setterPackageXmlHotelPayload);


        //----------------------------------------------Setter hotel xml----------------------------------------------------------------------------

        HotelDetail hotelDetail = hotelDetailArrayList.get(0);

        XmlHotelRoomSearch hotelRoomSearch = new XmlHotelRoomSearch();
        hotelRoomSearch.setOwnsystemHotelId(hotelDetail.getOwnsystemHotelId());
        hotelRoomSearch.setRaynaId(hotelDetail.getRaynaId());
        hotelRoomSearch.setHotelName(hotelDetail.getHotelName());
        hotelRoomSearch.setHotelFrontImage(hotelDetail.getHotelFrontImage());
        hotelRoomSearch.setAddress(hotelDetail.getAddress());
        hotelRoomSearch.setLocation(hotelDetail.getLocation());
        hotelRoomSearch.setXMLCode(hotelDetail.getXMLCode());
        // The rating is turned into text, parsed as a double and truncated, so 4.5 becomes 4 and
        // 3.9 becomes 3; a null rating becomes the text "null" and throws NumberFormatException.
        hotelRoomSearch.setRating((int)Double.parseDouble(hotelDetail.getRating()+""));
        // Appending "" turns the coordinates into text; a null coordinate becomes the text "null".
        hotelRoomSearch.setLatitude(hotelDetail.getLatitude()+"");
        hotelRoomSearch.setLongitute(hotelDetail.getLongitute()+"");
        hotelRoomSearch.setFinalSellingPrice(hotelDetail.getFinalSellingPrice());
        hotelRoomSearch.setSupplierName(hotelDetail.getSupplierName());
        hotelRoomSearch.setContractName(hotelDetail.getContractName());
        hotelRoomSearch.setAvailToken(hotelDetail.getAvailToken());
        hotelRoomSearch.setGIITACode(hotelDetail.getGIITACode());
        hotelRoomSearch.setEchoToken(hotelDetail.getEchoToken());
        hotelRoomSearch.setSessionId(hotelDetail.getSessionId());

        // The hotel copy travels beside the payload in the same request object.
        setterPackageXmlHotelRoomSearch.setHotelRoomSearch(hotelRoomSearch);
        //----------------------------------------------Setter hotel xml----------------------------------------------------------------------------



         String requestJson = new Gson().toJson(setterPackageXmlHotelRoomSearch);


        try {

            JSONObject jsonObjectnew = new JSONObject(requestJson.toString());

            Log.d("test", "package list jsonObject:" + jsonObjectnew.toString());
            Log.d("test", "package tour detail url:" + url);
            Log.d("test", "PackageId:" + packageId);
            NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObjectnew, NetworkManager.RequestType.PACKAGE_XMlHOTEL_ROOM_SEARCH);

        }catch (JSONException e){e.printStackTrace();}

    }

    /**
     * Requests the cancellation policy of one room, found through cached state: the hotel at
     * HolidayTourModel's selected hotel position in mPackageTourObject, that hotel's attached room
     * search object, and the room at the current cancellation position. The hotel tour reply must
     * be cached and both positions set before the call. Each room field is sent as text, with null
     * turned into "", and a one-element HotelSearch list repeats the stay, rooms and nationality.
     * The reply is cached only while the cancellation listener is registered.
     */
    public void sendPackageXmlHotelRoomCancellationPolicy(Context context, String totalPrice, String countryId, String cityId, String pickupDate, String cityName, String nationality)
    {


        String url = NetworkManager.getInstance().getPackageHotelTourDetails();
        PackageTourObject packageTourObject = HolidayManager.getInstance().getPackageTourObject();
        PackageXmlHotelRoomSerarchbject packageXmlHotelRoomSerarchbject = packageTourObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj();
        // As in the room search, the URL from NetworkManager is replaced by a fixed address before
        // sending.
        url = "https://webapi.example/api/Common/GetCommonAPIDetails";
        url = url.replace("%252F", "/");
        Log.d("TAG1", url);


        SetterPackageXmlHotelRoomCancellationPolicy setterPackageXmlHotelRoomCancellationPolicy = new SetterPackageXmlHotelRoomCancellationPolicy();
        setterPackageXmlHotelRoomCancellationPolicy.setApiname("GetCancellationPolicyForHotelBedsAndTrvaco");
        setterPackageXmlHotelRoomCancellationPolicy.setToken(Pref.getInstance(context).getToken());
        SetterPackageXmlHotelRoomCancellationPayload setterPackageXmlHotelRoomCancellationPayload = new SetterPackageXmlHotelRoomCancellationPayload();

        int currentPostion =HolidayTourModel.getInstance().getCurrentRoomCancellationPostion();
        // The room position comes from HolidayTourModel, so the screen must store it before
        // calling.
        PkgRoomDetailList pkgRoomDetailList = packageXmlHotelRoomSerarchbject.getRoomDetails().get(currentPostion);

        // Each pair below sends "" for a null field and otherwise the value turned into text by
        // appending it to "".
        if(pkgRoomDetailList.getAvailToken()==null)
           setterPackageXmlHotelRoomCancellationPayload.setAvailableToken("");
        else
           setterPackageXmlHotelRoomCancellationPayload.setAvailableToken(""+pkgRoomDetailList.getAvailToken());

        if(pkgRoomDetailList.getBoard()==null)
        setterPackageXmlHotelRoomCancellationPayload.setBoard("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setBoard(""+pkgRoomDetailList.getBoard());

        if(pkgRoomDetailList.getBoardType()==null)
        setterPackageXmlHotelRoomCancellationPayload.setBoardType("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setBoardType(""+pkgRoomDetailList.getBoardType());

        if(pkgRoomDetailList.getCharacteristic()==null)
        setterPackageXmlHotelRoomCancellationPayload.setCharacteristic("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setCharacteristic(""+pkgRoomDetailList.getCharacteristic());

        if(pkgRoomDetailList.getXmlHotelCity()==null)
        setterPackageXmlHotelRoomCancellationPayload.setCityCode("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setCityCode(""+pkgRoomDetailList.getXmlHotelCity());

        // Trvaco expects the contract id in place of the contract name
        if(pkgRoomDetailList.getSupplierName().equalsIgnoreCase("Trvaco")) {

            if (pkgRoomDetailList.getContractName() == null)
                setterPackageXmlHotelRoomCancellationPayload.setContractName("");
            else
                setterPackageXmlHotelRoomCancellationPayload.setContractName("" + pkgRoomDetailList.getContractID());
        }
        else
        {
            if (pkgRoomDetailList.getContractName() == null)
                setterPackageXmlHotelRoomCancellationPayload.setContractName("");
            else
                setterPackageXmlHotelRoomCancellationPayload.setContractName("" + pkgRoomDetailList.getContractName());
        }


        // For the supplier tested here setCompanyBuy is not called, so CompanyBuy keeps the
        // payload object's default; other suppliers send the company buying price.
        if(pkgRoomDetailList.getSupplierName().equalsIgnoreCase("Trvaco")) {
        }
        else
        {
            if(pkgRoomDetailList.getCompanyBuyingPrice()==null)
            setterPackageXmlHotelRoomCancellationPayload.setCompanyBuy("");
            else
            setterPackageXmlHotelRoomCancellationPayload.setCompanyBuy(""+pkgRoomDetailList.getCompanyBuyingPrice());
        }


        if(pkgRoomDetailList.getEchoToken()==null)
        setterPackageXmlHotelRoomCancellationPayload.setEchoToken("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setEchoToken(""+pkgRoomDetailList.getEchoToken());


        // Ispackage is "0" in this payload.
        setterPackageXmlHotelRoomCancellationPayload.setIspackage("0");

        if(pkgRoomDetailList.getOfficeID()==null)
        setterPackageXmlHotelRoomCancellationPayload.setOfficeId("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setOfficeId(""+pkgRoomDetailList.getOfficeID());

        if(pkgRoomDetailList.getRoomNo()==null)
        setterPackageXmlHotelRoomCancellationPayload.setRoomNo("");
        else
         setterPackageXmlHotelRoomCancellationPayload.setRoomNo(""+pkgRoomDetailList.getRoomNo());

        if(pkgRoomDetailList.getRoomTypeCode()==null)
        setterPackageXmlHotelRoomCancellationPayload.setRoomTypeCode("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setRoomTypeCode(""+pkgRoomDetailList.getRoomTypeCode());

        if(pkgRoomDetailList.getRoomTypeId()==null)
        setterPackageXmlHotelRoomCancellationPayload.setRoomTypeID("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setRoomTypeID(""+pkgRoomDetailList.getRoomTypeId());

        // Roomprice is the agent selling price appended to "", so a null price is sent as the text
        // "null".
        setterPackageXmlHotelRoomCancellationPayload.setRoomprice(""+pkgRoomDetailList.getAgentSellingPrice());


        if(pkgRoomDetailList.getSHRUI()==null)
        setterPackageXmlHotelRoomCancellationPayload.setSHRUI("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setSHRUI(""+pkgRoomDetailList.getSHRUI());

        // The hotel's own system id travels as ServiceId.
        if(pkgRoomDetailList.getOwnsystemHotelId()==null)
        setterPackageXmlHotelRoomCancellationPayload.setServiceId("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setServiceId(""+pkgRoomDetailList.getOwnsystemHotelId());

        if(pkgRoomDetailList.getSessionId()==null)
        setterPackageXmlHotelRoomCancellationPayload.setSessionId("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setSessionId(""+pkgRoomDetailList.getSessionId());

        // The meal id travels as ShortName.
        if(pkgRoomDetailList.getMealId()==null)
        setterPackageXmlHotelRoomCancellationPayload.setShortName("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setShortName(""+pkgRoomDetailList.getMealId());


        if(pkgRoomDetailList.getSupplierName()==null)
        setterPackageXmlHotelRoomCancellationPayload.setSupplierName("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setSupplierName(""+pkgRoomDetailList.getSupplierName());


        if(pkgRoomDetailList.getType()==null)
        setterPackageXmlHotelRoomCancellationPayload.setType("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setType(""+pkgRoomDetailList.getType());


        if(pkgRoomDetailList.getXMLHotelCode()==null)
        setterPackageXmlHotelRoomCancellationPayload.setXMLHotelId("");
        else
        setterPackageXmlHotelRoomCancellationPayload.setXMLHotelId(""+pkgRoomDetailList.getXMLHotelCode());


        //-------------------------------------------------------------------------------------------------------------------
        SetterPackageXmlHotelPayload setterPackageXmlHotelPayload = new SetterPackageXmlHotelPayload();
        setterPackageXmlHotelPayload.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()+"");
        setterPackageXmlHotelPayload.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(context).getEND_DATE()));
        setterPackageXmlHotelPayload.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, pickupDate));
        setterPackageXmlHotelPayload.setCityID(cityId);
        setterPackageXmlHotelPayload.setCountryID(countryId);
        setterPackageXmlHotelPayload.setCityName(cityName);
        setterPackageXmlHotelPayload.setCountryCode("");
        // GiataId comes from the hotel at the same selected position used to find the room.
        setterPackageXmlHotelPayload.setGiataId(packageTourObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getGIITACode());


        // The hotel search fields here are fixed: HotelID "0", an empty name, location and country
        // code, and IsAvailable and IsMobile "1".
        setterPackageXmlHotelPayload.setHotelID("0");
        setterPackageXmlHotelPayload.setHotelName("");
        setterPackageXmlHotelPayload.setIsAvailable("1");
        setterPackageXmlHotelPayload.setIsB2BOrB2C("0");
        setterPackageXmlHotelPayload.setIsMobile("1");
        setterPackageXmlHotelPayload.setLocation("");
        setterPackageXmlHotelPayload.setNationality(nationality);
        setterPackageXmlHotelPayload.setResidency(nationality);
        // The same night-count parse as the other hotel requests: a NO_NIGHTS value that is not an
        // integer throws NumberFormatException.
        setterPackageXmlHotelPayload.setNoofNights(Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS())+"");

        List<RoomDatum> list = new ArrayList<>();
        for(int i= 0; i<ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++)
        {
            RoomDatum roomDatum = new RoomDatum();
            roomDatum.setRoomNo(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
            roomDatum.setRoomName(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomName());
            roomDatum.setRoomType(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomType());
            roomDatum.setNoofAdults(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofAdults());
            roomDatum.setNoofChild(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofChild());
            roomDatum.setChild1Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild1Age());
            roomDatum.setChild2Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild2Age());
            list.add(roomDatum);
        }




        setterPackageXmlHotelPayload.setRooms(list);
        setterPackageXmlHotelPayload.setStarEnd("5");
        setterPackageXmlHotelPayload.setStarStart("1");
        setterPackageXmlHotelPayload.setUserName("");
        setterPackageXmlHotelPayload.setHotelType("available");
        setterPackageXmlHotelPayload.setCurrentDate(checkInOutDateFormat());

        // HotelSearch is a list, but it holds exactly this one payload.
        List<SetterPackageXmlHotelPayload> setterPackageXmlHotelPayloads = new ArrayList<>();
        setterPackageXmlHotelPayloads.add(setterPackageXmlHotelPayload);


        setterPackageXmlHotelRoomCancellationPayload.setHotelSearch(setterPackageXmlHotelPayloads);

        setterPackageXmlHotelRoomCancellationPolicy.setPayload(setterPackageXmlHotelRoomCancellationPayload);



      String requestJson = new Gson().toJson(setterPackageXmlHotelRoomCancellationPolicy);


       try {

            JSONObject jsonObjectnew = new JSONObject(requestJson.toString());

            Log.d("test", "Cancellation list jsonObject:" + jsonObjectnew.toString());
            Log.d("test", "Cancellation Room detail url:" + url);
         NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObjectnew, NetworkManager.RequestType.PACKAGE_XMlHOTEL_ROOM_CANCELLATIONPOLICY);

        }catch (JSONException e){e.printStackTrace();}

    }

    /**
     * Saves the package to the shopping cart. The first cart entry is the hotel, built from
     * HolidayTourModel's selected room and first selected hotel; then each option in
     * getOptionDetailListForCart adds a city tour entry. The list argument is attached as
     * HotelSearch only for the two suppliers tested below, and an empty list goes out otherwise.
     * The request is sent under SAVE_SHOPPING_CART_PACKAGE.
     */
    public void sendPackageXmlCallAddtoCartch(Context context, String checkInDate, String travelDate, List<SetterPackageXmlHotelRoomSearch> list)
    {
        String url = NetworkManager.getInstance().getPackageItenararyDetailByDay();
        url.replace("%252F", "/");
        Log.d("TAG1", url);


        SetterPackageXmlHotelAddToCart setterPackageXmlHotelAddToCart = new SetterPackageXmlHotelAddToCart();
        setterPackageXmlHotelAddToCart.setAPIName("saveshoppingcartpackage");
        setterPackageXmlHotelAddToCart.setToken(Pref.getInstance(context).getToken());


        SetterPackageXmlHoteAddToCartlPayload setterPackageXmlHoteAddToCartlPayload = new SetterPackageXmlHoteAddToCartlPayload();
         // getAgentId() must not be null, since toString is called on it.
         setterPackageXmlHoteAddToCartlPayload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId().toString());
        setterPackageXmlHoteAddToCartlPayload.setUrl("www.travel-site.example");
        setterPackageXmlHoteAddToCartlPayload.setPercentage("0");


        // IsB2B is true only when the current white-label URL matches the fixed portal address,
        // ignoring case.
        if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example"))
            setterPackageXmlHoteAddToCartlPayload.setIsB2B(true);
        else
            setterPackageXmlHoteAddToCartlPayload.setIsB2B(false);



        setterPackageXmlHoteAddToCartlPayload.setPercentage("0.0");
        setterPackageXmlHoteAddToCartlPayload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        setterPackageXmlHoteAddToCartlPayload.setIsB2C(true);
        // The package id comes from PackagePref, so the chosen package must be saved there first.
        setterPackageXmlHoteAddToCartlPayload.setPackageId(PackagePref.getInstance(context).getPACKAGE_ID());
        // The guest user id from AppPreference is sent as text.
        setterPackageXmlHoteAddToCartlPayload.setGuestUserId(new AppPreference(context).getGuestUserId()+"");

        setterPackageXmlHoteAddToCartlPayload.setIsSubAgent("false");

         setterPackageXmlHoteAddToCartlPayload.setParentId("0");

        List<HolidayLstShoppingCartDatum> shoppingCartDataList = new ArrayList<>();


        HolidayLstShoppingCartDatum holidayLstShoppingCartDatum = new HolidayLstShoppingCartDatum();

        // AdultRate and, further down, ServiceTotal both take the selected room's final selling
        // price.
        holidayLstShoppingCartDatum.setAdultRate(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice());

        // Check-in uses the checkInDate argument and check-out the PackagePref end date, both
        // through getDateString.
        holidayLstShoppingCartDatum.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, checkInDate));
        holidayLstShoppingCartDatum.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(context).getEND_DATE()));

        holidayLstShoppingCartDatum.setChildRate("0");
        // The first selected hotel is the one booked.
        HotelDetail selectedHotel = HolidayTourModel.getInstance().getSelectedHotelList().get(0);
        holidayLstShoppingCartDatum.setContractId(selectedHotel.getContractID()+"");
        holidayLstShoppingCartDatum.setCountryId(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());
        holidayLstShoppingCartDatum.setMappingId(selectedHotel.getMappingId());
        holidayLstShoppingCartDatum.setHotelType(selectedHotel.getBookingStatus());
        holidayLstShoppingCartDatum.setImagePath(selectedHotel.getHotelFrontImage());
        holidayLstShoppingCartDatum.setInfant("0");
        holidayLstShoppingCartDatum.setIsGuestUser("0");
        holidayLstShoppingCartDatum.setNationality(PackagePrefPassingDeatail.getInstance(context).getCOUNTRY_Name());
        holidayLstShoppingCartDatum.setNoOfAdults(PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
        holidayLstShoppingCartDatum.setNoOfChild(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
        holidayLstShoppingCartDatum.setOwnsystemHotelId(selectedHotel.getOwnsystemHotelId());
        holidayLstShoppingCartDatum.setPercentage("0.0");
        holidayLstShoppingCartDatum.setServiceId(selectedHotel.getOwnsystemHotelId());
        holidayLstShoppingCartDatum.setServiceName(selectedHotel.getHotelName());
        holidayLstShoppingCartDatum.setServiceTotal(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice());

        List<HolidayShoppingCartDetail> holidayShoppingCartDetailArrayList = new ArrayList<>();
        HolidayShoppingCartDetail holidayShoppingCartDetail = new HolidayShoppingCartDetail();

        holidayShoppingCartDetail.setTotalSurcharge("0.0");
        holidayShoppingCartDetail.setAgentBuyingPrice(HolidayTourModel.getInstance().getSelectedRoom().getAgentBuyingPrice()+"");
        holidayShoppingCartDetail.setAgentSellingPrice(HolidayTourModel.getInstance().getSelectedRoom().getAgentSellingPrice()+"");
        // Child ages come from the first room only and call toString, so at least one room with
        // non-null ages is needed.
        holidayShoppingCartDetail.setChild1Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getChild1Age().toString());
        holidayShoppingCartDetail.setChild2Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(0).getChild2Age().toString());
        holidayShoppingCartDetail.setCityId(HolidayTourModel.getInstance().getSelectedRoom().getCityId());
        holidayShoppingCartDetail.setCompanyBuyingPrice(HolidayTourModel.getInstance().getSelectedRoom().getCompanyBuyingPrice());
        holidayShoppingCartDetail.setCompanySellingPrice(HolidayTourModel.getInstance().getSelectedRoom().getCompanySellingPrice());
        holidayShoppingCartDetail.setCountryId(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());



        // discount in percent of the gross price without discount
        double discountPer = 0.0;
         // The discount is the share of the gross price that the final price saves, in percent. A
         // final price of 80 against a gross of 100 gives finalPercentOfGross = 80 and
         // discountPer = 20, shown as "Save
         // 20.0% in discounts*". When the gross price is null or empty this step is skipped and
         // the discount stays 0.0. A price string that is not a number throws
         // NumberFormatException out of this method, because nothing here catches it.
         if(HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount()!=null && !HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount().isEmpty())
         {
              double finalPercentOfGross = (Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice())*100)/Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount());
              discountPer=100-finalPercentOfGross;
        }

        // String.valueOf keeps the full double, so a final price of 85 against a gross of 90 puts
        // a long fraction near 5.56 into both the value and the text.
        holidayShoppingCartDetail.setDiscountPer(String.valueOf(discountPer));
        holidayShoppingCartDetail.setDiscountPerText("Save "+String.valueOf(discountPer)+"% in discounts*");

        if(selectedHotel.getEssentialInformation()==null)
        holidayShoppingCartDetail.setEssentialInformation("");
        else
        holidayShoppingCartDetail.setEssentialInformation(selectedHotel.getEssentialInformation());

        // This FinalSellingPrice comes from the selected hotel, while the cart entry's AdultRate
        // and ServiceTotal come from the selected room; the hotel price must not be null for
        // toString.
        holidayShoppingCartDetail.setFinalSellingPrice(selectedHotel.getFinalSellingPrice().toString());


        // A gross price that is null or empty is sent as "0.0", matching the zero discount
        // computed for that case above.
        if(HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount()!=null) {
            if (!HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount().isEmpty())
                holidayShoppingCartDetail.setGrossWitohutDiscount(HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount());
            else
                holidayShoppingCartDetail.setGrossWitohutDiscount("0.0");
        }
        else
        {
            holidayShoppingCartDetail.setGrossWitohutDiscount("0.0");
        }


        // A null included offer discount is sent as "0.0".
        if(HolidayTourModel.getInstance().getSelectedRoom().getIncudedOfferDiscount()==null)
        holidayShoppingCartDetail.setIncudedOfferDiscount("0.0");
        else
        holidayShoppingCartDetail.setIncudedOfferDiscount(HolidayTourModel.getInstance().getSelectedRoom().getIncudedOfferDiscount());


        holidayShoppingCartDetail.setMealPlanCode(HolidayTourModel.getInstance().getSelectedRoom().getMealId());
        holidayShoppingCartDetail.setNoofAdults(PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
        holidayShoppingCartDetail.setNoofChild(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());

        // The adult occupancy text is parsed as an integer: 1 gives Single, 2 and every other
        // number give Double, and text that is not a number throws NumberFormatException.
        switch (Integer.parseInt(HolidayTourModel.getInstance().getSelectedRoom().getAdultsOccupancy())) {
            case 1:
                holidayShoppingCartDetail.setOccupancy("Single");
                break;
            case 2:
                holidayShoppingCartDetail.setOccupancy("Double");
                break;
            default:
                holidayShoppingCartDetail.setOccupancy("Double");

        }

        if(HolidayTourModel.getInstance().getSelectedRoom().getOfferDescription()==null)
        holidayShoppingCartDetail.setOfferDescription("");
        else
        holidayShoppingCartDetail.setOfferDescription(HolidayTourModel.getInstance().getSelectedRoom().getOfferDescription());


        holidayShoppingCartDetail.setOwnsystemHotelId(selectedHotel.getOwnsystemHotelId());

        // RoomName and RoomType are both the room type name and meal id joined by a dash, so
        // "Deluxe" with "BB" gives "Deluxe-BB"; a null part appears as "null".
        holidayShoppingCartDetail.setRoomName( HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName()+"-"+HolidayTourModel.getInstance().getSelectedRoom().getMealId());

        // This room number is replaced further down, where the supplier decides the final value.
        if(HolidayTourModel.getInstance().getSelectedRoom().getRoomNo()==null)
        holidayShoppingCartDetail.setRoomNo("0");
        else
        holidayShoppingCartDetail.setRoomNo(HolidayTourModel.getInstance().getSelectedRoom().getRoomNo());


        holidayShoppingCartDetail.setRoomType( HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName()+"-"+HolidayTourModel.getInstance().getSelectedRoom().getMealId());
        holidayShoppingCartDetail.setRoomTypeId(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeId());
        holidayShoppingCartDetail.setSPUI("");
        // PurchaseToken is the selected hotel's session id.
        holidayShoppingCartDetail.setPurchaseToken(selectedHotel.getSessionId());


        // The same rule as the gross price: a null or empty sub-agent buying price is sent as
        // "0.0".
        if(HolidayTourModel.getInstance().getSelectedRoom().getSubAgentBuyingPice()!=null) {
            if (!HolidayTourModel.getInstance().getSelectedRoom().getSubAgentBuyingPice().isEmpty())
                holidayShoppingCartDetail.setSubAgentBuyingPice(HolidayTourModel.getInstance().getSelectedRoom().getSubAgentBuyingPice());
            else
                holidayShoppingCartDetail.setSubAgentBuyingPice("0.0");
        }
        else
        {
            holidayShoppingCartDetail.setSubAgentBuyingPice("0.0");
        }


        // SubAgentSellingPrice is what Markup.getTotalMarkupForHotel returns for the parsed
        // sub-agent selling price, or 0.0 when that price is null or empty; a price that is not a
        // number throws NumberFormatException.
        double subAgentSellingMarkup = 0.0;
         if(HolidayTourModel.getInstance().getSelectedRoom().getSubAgentSellingPrice()!=null && !HolidayTourModel.getInstance().getSelectedRoom().getSubAgentSellingPrice().isEmpty())
             subAgentSellingMarkup = Markup.getTotalMarkupForHotel(Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getSubAgentSellingPrice()));

         holidayShoppingCartDetail.setSubAgentSellingPrice(String.valueOf(subAgentSellingMarkup));

         holidayShoppingCartDetail.setSupplierName(selectedHotel.getSupplierName());



         // hotelbeds and trvaco bookings carry the supplier room data and the hotel search
         if(HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds") || HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("trvaco"))
    {
         holidayLstShoppingCartDatum.setAvailableToken(HolidayTourModel.getInstance().getSelectedRoom().getAvailToken());
         holidayLstShoppingCartDatum.setBoard(HolidayTourModel.getInstance().getSelectedRoom().getBoard());
         holidayLstShoppingCartDatum.setBoardType(HolidayTourModel.getInstance().getSelectedRoom().getBoardType());
         holidayLstShoppingCartDatum.setCharacteristic(HolidayTourModel.getInstance().getSelectedRoom().getCharacteristic());
         holidayLstShoppingCartDatum.setCityCode(HolidayTourModel.getInstance().getSelectedRoom().getXmlHotelCity());
         holidayLstShoppingCartDatum.setRoomprice(HolidayTourModel.getInstance().getSelectedRoom().getAgentSellingPrice());
         // getRoomTypeCode must not be null for these suppliers, since toString is called on it.
         holidayLstShoppingCartDatum.setRoomTypeCode(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeCode().toString());
         holidayLstShoppingCartDatum.setSessionId(HolidayTourModel.getInstance().getSelectedRoom().getSessionId());
         holidayLstShoppingCartDatum.setShortName(HolidayTourModel.getInstance().getSelectedRoom().getMealId());
         holidayLstShoppingCartDatum.setsHRUI(HolidayTourModel.getInstance().getSelectedRoom().getSHRUI());
         holidayLstShoppingCartDatum.setSupplierName(HolidayTourModel.getInstance().getSelectedRoom().getSupplierName());
         holidayLstShoppingCartDatum.setType(HolidayTourModel.getInstance().getSelectedRoom().getType());
        // Ispackage is "1" on the hotel cart entry, unlike the "0" of the cancellation payload.
        holidayLstShoppingCartDatum.setIspackage("1");

        // The caller's hotel search list goes out as HotelSearch.
        setterPackageXmlHoteAddToCartlPayload.setHotelSearch(list);

    }
    else
    {
        setterPackageXmlHoteAddToCartlPayload.setHotelSearch(new ArrayList<>());
    }

            // The two suppliers tested here book room number "1"; other suppliers send the
            // selected room's number as it is, null included, replacing the "0" default set above.
            if(HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("gta") || HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds"))
                holidayShoppingCartDetail.setRoomNo("1");
                 else
                 holidayShoppingCartDetail.setRoomNo(HolidayTourModel.getInstance().getSelectedRoom().getRoomNo());


        // The hotel entry gets exactly one detail and is added to the cart list first, before any
        // tour.
        holidayShoppingCartDetailArrayList.add(holidayShoppingCartDetail);

        holidayLstShoppingCartDatum.setShoppingCartDetails(holidayShoppingCartDetailArrayList);

        holidayLstShoppingCartDatum.setServiceType("Hotel");
        holidayLstShoppingCartDatum.setTotalSurcharge("0.0");
        holidayLstShoppingCartDatum.setVisaReqFor(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());
        holidayLstShoppingCartDatum.setXMLCityId(selectedHotel.getXmlHotelCity());
        holidayLstShoppingCartDatum.setXMLCountryId(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());
        holidayLstShoppingCartDatum.setXMLHotelId(selectedHotel.getXMLHotelCode());
        holidayLstShoppingCartDatum.setXmlHotelCity(selectedHotel.getXmlHotelCity());


        shoppingCartDataList.add(holidayLstShoppingCartDatum);

        // ---------------------------------------------------------------------------------------------------------------------------

        HolidayTourModel.getInstance().getOptionDetailListForCart().size();



        // Each option becomes one city tour entry, in list order. The loop also reads
        // getCheckedTourList at the same index, so that list must hold at least as many entries as
        // the option list or IndexOutOfBoundsException is thrown.
        for (int i = 0; i < HolidayTourModel.getInstance().getOptionDetailListForCart().size(); i++)
        {

        HolidayLstShoppingCartDatum holidayLstShoppingCartDatumxml = new HolidayLstShoppingCartDatum();
            XmlHotelOptionDetail xmlHotelOptionDetail = HolidayTourModel.getInstance().getOptionDetailListForCart().get(i);

        // A missing or empty time slot list is caught and leaves timeSlot null, which the
        // multiple-slot branch below maps to ids "0" and 0.
        TimeSlot   timeSlot = null;
           try {
               timeSlot = HolidayTourModel.getInstance().getOptionDetailListForCart().get(i).gettimeSlotListForCart().get(0);
           }
           catch (Exception e)
          {
             e.printStackTrace();
          }



        // The two supplier names tested are passed on in lower case; any other supplier name is
        // sent as oth, so "OTH" and an unknown name both become oth.
        if(xmlHotelOptionDetail.getSupplierName().equalsIgnoreCase("BurjKhalifa"))
            holidayLstShoppingCartDatumxml.setProvider(xmlHotelOptionDetail.getSupplierName().toLowerCase());
        else if(xmlHotelOptionDetail.getSupplierName().equalsIgnoreCase("oth"))
            holidayLstShoppingCartDatumxml.setProvider(xmlHotelOptionDetail.getSupplierName().toLowerCase());
        else
            holidayLstShoppingCartDatumxml.setProvider("oth");

             try{
        // StrCheckOutDate receives the send time from checkInOutDateFormat, not a stay date.
        holidayLstShoppingCartDatumxml.setStrCheckOutDate(""+checkInOutDateFormat());

        }catch (Exception e){e.printStackTrace();}



        // tours with multiple time slots are booked on the first selected slot
        if(xmlHotelOptionDetail.getMultipletimeslot()==1)
        {
            // With a slot, XMLHotelId is its event id and OwnTourTimeSlotId its parsed slot id; a
            // slot id that is not a number throws NumberFormatException, which is not caught here.
            if(timeSlot!=null)
                holidayLstShoppingCartDatumxml.setXMLHotelId(timeSlot.getEventID());
            else
                holidayLstShoppingCartDatumxml.setXMLHotelId("0");

            if(timeSlot!=null)
                holidayLstShoppingCartDatumxml.setOwnTourTimeSlotId(Integer.parseInt(timeSlot.getOwnTourTimeSlotId()));
            else
                holidayLstShoppingCartDatumxml.setOwnTourTimeSlotId(0);

        }
        else
        {
            // Options without multiple time slots send id "0" and slot 0.
            holidayLstShoppingCartDatumxml.setXMLHotelId("0");
            holidayLstShoppingCartDatumxml.setOwnTourTimeSlotId(0);
        }




        holidayLstShoppingCartDatumxml.setComboId("0");
        // City and country of each tour come from PackagePrefPassingDeatail, not from the option.
        holidayLstShoppingCartDatumxml.setCityId(PackagePrefPassingDeatail.getInstance(context).getCITY_ID());
        holidayLstShoppingCartDatumxml.setCountryId(PackagePrefPassingDeatail.getInstance(context).getCOUNTRY_ID());
        holidayLstShoppingCartDatumxml.setDiscount(0);

        holidayLstShoppingCartDatumxml.setNoOfAdults(PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
        holidayLstShoppingCartDatumxml.setNoOfChilds(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
        holidayLstShoppingCartDatumxml.setPickUp("Hotel lobby");
        holidayLstShoppingCartDatumxml.setServiceId( ""+xmlHotelOptionDetail.getTourId());
        holidayLstShoppingCartDatumxml.setServiceName( xmlHotelOptionDetail.getTourOptionName());
        holidayLstShoppingCartDatumxml.setInfant("0");
        holidayLstShoppingCartDatumxml.setServiceTotal("100.0");
        holidayLstShoppingCartDatumxml.setServiceType("City Tour");

        List<HolidayShoppingCartDetail> holidayShoppingCartDetailList1 = new ArrayList<>();
        // Each tour entry carries one detail object with none of its setters called.
        HolidayShoppingCartDetail holidayShoppingCartDetail1 = new HolidayShoppingCartDetail();
        holidayShoppingCartDetailList1.add(holidayShoppingCartDetail1);

        holidayLstShoppingCartDatumxml.setShoppingCartDetails(holidayShoppingCartDetailList1);
        holidayLstShoppingCartDatumxml.setTourDuration( xmlHotelOptionDetail.getDuration());
        holidayLstShoppingCartDatumxml.setTourOptionId(xmlHotelOptionDetail.getTourOptionId());
        holidayLstShoppingCartDatumxml.setTourStartTime(xmlHotelOptionDetail.getStartTime());

        // The transfer id is appended to "" so it goes out as text.
        holidayLstShoppingCartDatumxml.setTransferType(xmlHotelOptionDetail.getTransferId()+"");

        // Reads the checked tour at the same index as the option, pairing the two lists by
        // position.
        String currentDay = HolidayTourModel.getInstance().getCheckedTourList().get(i).getDay();
         if (currentDay.equalsIgnoreCase("1"))
         {
         holidayLstShoppingCartDatumxml.setTravelDate(travelDate);
         }
         else
         {
         holidayLstShoppingCartDatumxml.setTravelDate(travelDate);
         }


         holidayLstShoppingCartDatumxml.setTravelDate(travelDate);
        // BookingStatusLive carries the option's transfer pax value.
        holidayLstShoppingCartDatumxml.setBookingStatusLive(xmlHotelOptionDetail.getTransferPax());

        shoppingCartDataList.add(holidayLstShoppingCartDatumxml);
        }

        // ---------------------------------------------------------------------------------------------------------------------------

        setterPackageXmlHoteAddToCartlPayload.setLstShoppingCartData(shoppingCartDataList);



                   setterPackageXmlHotelAddToCart.setPayload(setterPackageXmlHoteAddToCartlPayload);




          String requestJson = new Gson().toJson(setterPackageXmlHotelAddToCart);


       try {

            JSONObject jsonObjectnew = new JSONObject(requestJson.toString());

            Log.d("test", "Cancellation list jsonObject:" + jsonObjectnew.toString());
            Log.d("test", "Cancellation Room detail url:" + url);
             // Sent under SAVE_SHOPPING_CART_PACKAGE to the URL from
             // getPackageItenararyDetailByDay, the same address the per-day requests use.
             NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, url, jsonObjectnew, NetworkManager.RequestType.SAVE_SHOPPING_CART_PACKAGE);

        }catch (JSONException e){e.printStackTrace();}

    }


    /**
     * Parses the reply by request type, stores it in the matching field and tells the matching
     * listener. Listeners are called here without null checks, except the room search and room
     * cancellation ones, whose replies are dropped once the hotel room page has deregistered. Any
     * other listener must therefore be registered before its request is sent and stay registered
     * until the reply arrives.
     */
    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType)
    {
        Log.d(TAG, "onNetworkResponseReceived");

        // Gson's fromJson returns null for an empty body and throws JsonSyntaxException for
        // malformed JSON, which nothing in this method catches.
        Gson gson = new Gson();
        if (requestType == NetworkManager.RequestType.PACKAGE_ALL)
        {
            Log.d(TAG, "onNetworkResponseReceived PACKAGE_ALL");
            HolidayObject holidayObject = gson.fromJson(response, HolidayObject.class);
            Log.d(TAG, "onNetworkResponseReceived PACKAGE_ALL:" + holidayObject);
            // A null result comes from an empty body and is reported as failure, without touching
            // the cached list.
            if (holidayObject != null)
            {
                mPackageList = holidayObject;
                mHolidayResponceListener.onPackageResponsereceived();
            }
            else
            {
                mHolidayResponceListener.onPackageResponseFailed();
            }
        }
        else if (requestType == NetworkManager.RequestType.PACKAGE_LIST)

        {
            Log.d(TAG, "onNetworkResponseReceived PACKAGE_LIST");
            HolidayListObject[] holiday = gson.fromJson(response, HolidayListObject[].class);

            // The list reply is a JSON array; a null array from an empty body becomes a null list
            // and reports failure.
            List<HolidayListObject> holidayListObject= holiday != null ? Arrays.asList(holiday) : null;
            Log.d(TAG, "onNetworkResponseReceived PACKAGE_LIST:" + holidayListObject);
            if (holidayListObject != null)
            {
                mHolidayList = holidayListObject;
                if (mHolidayList == null)
                {
                    mHolidayListResponceListener.onEmptyResponseReceived();
                }
                else {
                    mHolidayListResponceListener.onPackageListResponsereceived();
                }
            }
            else
            {
                mHolidayListResponceListener.onPackageListResponseFailed();
            }
        }

        else if (requestType == NetworkManager.RequestType.PACKAGE_DETAIL)
        {
            Log.d("test", "Response in detail:" + response);
            PackageObject holidayDetailObject = gson.fromJson(response, PackageObject.class);
            Log.d("test", "Response in detail:" + holidayDetailObject);
            if (holidayDetailObject != null)
            {
                // The reply is cached before the callback, so the listener can read
                // getHolidayDetailsObject inside it.
                mHolidayDetailsObject = holidayDetailObject;
                mDetailsResponceListener.onPackageDetailsResponsereceived();
            }
            else
            {
                mDetailsResponceListener.onPackageDetailsResponseFailed();
            }

        }

        else if(requestType==NetworkManager.RequestType.PACKAGE_ENQUIRY)

        {

            // A null enquiry reply calls no listener at all, so the enquiry screen gets no
            // callback.
            PackageEnquiryResponseObject mobject= gson.fromJson(response,PackageEnquiryResponseObject.class);
            Log.d(TAG, String.valueOf(mobject));
            if(mobject!=null) {

                Log.e(TAG, mobject.toString());

                 // The status decides the outcome: non-empty text is kept as packageEnquiryNo with
                 // the whole reply and reported as success, an empty string calls
                 // onEmptyResponseReceived, and a null status reports failure; a status of "1234"
                 // becomes the enquiry number.
                 if(mobject.getStatus()!=null && !mobject.getStatus().isEmpty()) {
                     packageEnquiryNo=mobject.getStatus();
                     Log.e(TAG, mobject.getStatus());
                     this.newPackageEnquiryResponseObject=mobject;
                     mPackageEnquiryResponseListener.onPackageResponseReceived();
                 }
                 else if(mobject.getStatus()!=null && mobject.getStatus().isEmpty())
                 {
                     mPackageEnquiryResponseListener.onEmptyResponseReceived();
                 }
                 else
                 {
                     mPackageEnquiryResponseListener.onPackageResponseFailed();
                 }
            }

        }

        else if(requestType==NetworkManager.RequestType.PACKAGE_HOTEL_TOUR_DETAILS)
        {


             Log.d("test", "Response in detail coming:" + response);

            PackageTourObject packageTourObject = gson.fromJson(response,PackageTourObject.class);
            if(packageTourObject!=null)
            {
                // Caching before the callback lets the listener read getPackageTourObject inside
                // onHotelHolidayResponseReceived.
                mPackageTourObject = packageTourObject;
               mInterfaceHotelHolidayListener.onHotelHolidayResponseReceived();
            }
             else
              {
                 mInterfaceHotelHolidayListener.onHotelHolidayResponseFailed();
              }

        }
        else if(requestType==NetworkManager.RequestType.PACKAGE_HOTELXML_TOUR_DETAILS)
        {

            PackageHotelXmlTourObject  packageHotelXmlTourObject = gson.fromJson(response,PackageHotelXmlTourObject.class);
            if(packageHotelXmlTourObject!=null)
            {
                mPackageHotelXmlTourObject = packageHotelXmlTourObject;
                mInterfaceHotelHolidayListener.onHotelHolidayResponseReceived();
            }
            else
            {
                mInterfaceHotelHolidayListener.onHotelHolidayResponseFailed();
            }

        }

        else if(requestType==NetworkManager.RequestType.PACKAGE_XMlHOTEL_ROOM_SEARCH && minterfaceXmlHotelRoomSearchHolidayListener != null)
        {
            PackageXmlHotelRoomSerarchbject packageXmlHotelRoomSerarchbject = gson.fromJson(response,PackageXmlHotelRoomSerarchbject.class);
            if(packageXmlHotelRoomSerarchbject!=null)
            {
                // The same order holds here: cache first, then callback.
                mPackageXmlHotelRoomSerarchbject = packageXmlHotelRoomSerarchbject;
                minterfaceXmlHotelRoomSearchHolidayListener.onXmlHotelRoomHolidayResponseReceived();
            }
            else
            {
                minterfaceXmlHotelRoomSearchHolidayListener.onXmlHotelRoomHolidayResponseFailed();
            }

        }
        else if(requestType==NetworkManager.RequestType.PACKAGE_XMlHOTEL_ROOM_CANCELLATIONPOLICY && minterfaceXmlHotelRoomCancellationListener != null)
        {
            PackageXmlHotelRoomCancellationPolicy packageXmlHotelRoomCancellationPolicy = gson.fromJson(response,PackageXmlHotelRoomCancellationPolicy.class);
            if(packageXmlHotelRoomCancellationPolicy!=null)
            {
                mpackageXmlHotelRoomCancellationPolicy = packageXmlHotelRoomCancellationPolicy;
                minterfaceXmlHotelRoomCancellationListener.onXmlHotelRoomCancellationResponseReceived();
            }
            else
            {
                minterfaceXmlHotelRoomCancellationListener.onXmlHotelRoomCancellationResponseFailed();
            }

        }
        else if(requestType==NetworkManager.RequestType.PACKAGE_ITINERARY_PERDAY_DETAILS)
        {

            Log.d("test", "Response in detail:" + response);
            PackageItineraryPerDay packageItineraryPerDay = gson.fromJson(response, PackageItineraryPerDay.class);
            Log.d("test", "Response in detail:" + packageItineraryPerDay);
            if (packageItineraryPerDay != null)
            {

            // A reply with no itinerary entries counts as a failure and leaves the previously
            // cached day in place.
            if(packageItineraryPerDay.getLstItenary()==null || packageItineraryPerDay.getLstItenary().isEmpty()) {
                mInterfaceHolidayPerDayDetails.onHolidayPerDayDetailsResponseFailed();
            }
            else {
                mPackageItineraryPerDay = packageItineraryPerDay;
                mInterfaceHolidayPerDayDetails.onHolidayPerDayDetailsResponseReceived();
            }

            }
            else
            {
                mInterfaceHolidayPerDayDetails.onHolidayPerDayDetailsResponseFailed();
            }

        }

    }

    /**
     * Transport failures are reported per request type; unlike the success path, every branch
     * checks its listener for null first, so a failure after deregistering is ignored.
     */
    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType)
    {
        Log.d(TAG, "onNetworkResponseFailed");
        if (requestType == NetworkManager.RequestType.PACKAGE_ALL)
        {
            if (mHolidayResponceListener != null)
            {
                mHolidayResponceListener.onPackageResponseFailed();
            }
        }
        else if (requestType == NetworkManager.RequestType.PACKAGE_ALL)
        {
            if (mHolidayListResponceListener != null)
            {
                mHolidayListResponceListener.onPackageListResponseFailed();
            }
        }
        else if (requestType == NetworkManager.RequestType.PACKAGE_DETAIL)
        {
            if (mDetailsResponceListener != null)
            {
                mDetailsResponceListener.onPackageDetailsResponseFailed();
            }
        }
        else if(requestType==NetworkManager.RequestType.PACKAGE_ENQUIRY)
        {
            if(mPackageEnquiryResponseListener!=null) {
                Log.e("TAG","failed");
                mPackageEnquiryResponseListener.onPackageResponseFailed();
            }
        }

        else if (requestType == NetworkManager.RequestType.PACKAGE_LIST)
        {
            if (mHolidayListResponceListener != null)
            {
                mHolidayListResponceListener.onPackageListResponseFailed();
            }
        }

        else if(requestType==NetworkManager.RequestType.PACKAGE_HOTEL_TOUR_DETAILS || requestType==NetworkManager.RequestType.PACKAGE_HOTELXML_TOUR_DETAILS)
        { if (mInterfaceHotelHolidayListener != null)
            {
                mInterfaceHotelHolidayListener.onHotelHolidayResponseFailed();
            }

        }
        else if(requestType==NetworkManager.RequestType.PACKAGE_XMlHOTEL_ROOM_SEARCH)
        { if (minterfaceXmlHotelRoomSearchHolidayListener != null)
        {
            minterfaceXmlHotelRoomSearchHolidayListener.onXmlHotelRoomHolidayResponseFailed();
        }
        }

        else if(requestType==NetworkManager.RequestType.PACKAGE_XMlHOTEL_ROOM_CANCELLATIONPOLICY)
        { if (minterfaceXmlHotelRoomCancellationListener != null)
            {
                minterfaceXmlHotelRoomCancellationListener.onXmlHotelRoomCancellationResponseFailed();
            }
        }
        else  if(requestType==NetworkManager.RequestType.PACKAGE_ITINERARY_PERDAY_DETAILS)
        {
            if (mInterfaceHolidayPerDayDetails != null)
            {
                mInterfaceHolidayPerDayDetails.onHolidayPerDayDetailsResponseFailed();
            }
        }

    }

    /**
     * Null until an enquiry reply with a non-empty status arrives.
     */
    public PackageEnquiryResponseObject getPackageEnquiryResponseObject() {
        return newPackageEnquiryResponseObject;
    }


    /**
     * The last per-day reply with a non-empty itinerary, from either per-day request.
     */
    public PackageItineraryPerDay getPackageItineraryPerDay()
    {
        return mPackageItineraryPerDay;
    }


    public PackageTourObject getPackageTourObject()
    {
        return mPackageTourObject;
    }

    /**
     * Lets a screen replace the cached hotel tour reply; the cancellation-policy request reads
     * whatever is stored here.
     */
    public void setPackageTourObject(PackageTourObject mPackageTourObject) {
        this.mPackageTourObject = mPackageTourObject;
    }

    public PackageHotelXmlTourObject getPackageHotelXmlTourObject()
    {
        return mPackageHotelXmlTourObject;
    }

    /**
     * Lets a screen replace the cached room search reply.
     */
    public void setmPackageXmlHotelRoomSerarchbject(PackageXmlHotelRoomSerarchbject mPackageXmlHotelRoomSerarchbject) {
        this.mPackageXmlHotelRoomSerarchbject = mPackageXmlHotelRoomSerarchbject;
    }

    public PackageXmlHotelRoomSerarchbject getPackageXmlHotelRoomSerarchbject()
    {
        return mPackageXmlHotelRoomSerarchbject;
    }

    public PackageXmlHotelRoomCancellationPolicy getPackageXmlHotelRoomCancellationPolicy()
    {
        return  mpackageXmlHotelRoomCancellationPolicy;
    }

    public PackageObject getHolidayDetailsObject()
    {
        return mHolidayDetailsObject;
    }

    /**
     * Null until the first list reply parses.
     */
    public List<HolidayListObject> getHolidayListObject() {
        return mHolidayList;
    }

    /**
     * Null until a PACKAGE_ALL reply parses.
     */
    public HolidayObject getPackages()
    {
        return mPackageList;
    }

    /**
     * Formats the current time as year/month/day/hour/minute using hh, a 12-hour hour with no AM
     * or PM marker, so 02:05 and 14:05 on the same day give the same text; the default locale
     * applies. setLenient only affects parsing, so it does not change this result, and an
     * exception leaves the empty string as the return value.
     */
    private  String checkInOutDateFormat() {

        DateFormat dateFormat = null;
        String currentTime = "";

        try
        {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd/hh/mm");
            dateFormat.setLenient(false);
            currentTime = dateFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentTime;

    }

}
