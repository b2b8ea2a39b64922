/*
 * Shows the cancellation policy for one room option taken from the shared hotel data, under a
 * toolbar subtitle built from the saved search. onCreate reads the pager and adapter positions
 * from the intent and looks up that room's cached policies by a key built from hotel, room number,
 * room type and meal. initView then renders them: the end date of the first zero-charge policy
 * becomes the free-cancellation deadline, and if none is free the room is marked non-refundable.
 * When the intent sets isHotelBedsOrTrvco, a POST request is also sent, and
 * CancelationPolityHandler replaces the policies with the parsed reply and renders the view again.
 */
package com.valrilio.goa.hotel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.adapters.AdapterCancellationPolicy;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.model.ModelHotelData;
import com.valrilio.goa.hotel.model.ModelSearchCriteria;
import com.valrilio.goa.hotel.payload.Payload;
import com.valrilio.goa.hotel.payload.RoomDetails;
import com.valrilio.goa.hotel.payload.SetterSearchCriteria;
import com.valrilio.goa.hotel.setters.LstRoomDetail;
import com.valrilio.goa.hotel.setters.SetterAllRoomDetails;
import com.valrilio.goa.hotel.setters.SetterCancellationPolicy;
import com.valrilio.goa.hotel.setters.SetterCommonRoomDetails;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.shoppingcart.parser.ShoppingCartParser;
import com.valrilio.goa.shoppingcart.setters.HotelCancellst;
import com.valrilio.goa.shoppingcart.setters.HotelSearchlst;
import com.valrilio.goa.shoppingcart.setters.HotelService;
import com.valrilio.goa.shoppingcart.setters.Room;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

public class ActivityCancellationPolicy extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private TextView titleTextView, subTitle;
    private ImageView actionBarBackButton;

    private ListView list_cpolicy;
    private TextView txt_roomType, txtLastDateToCancel;
    /**
     * Read when the activity object is constructed, before onCreate, so the hotel data in
     * ModelHotelData must already be loaded; keys follow the format built in
     * getCancellationPolicy.
     */
    private HashMap<String, ArrayList<SetterCancellationPolicy>> allPolicyDetailsHashMap = ModelHotelData.getInstance().getHotelData().getAllPolicyDetailsHashMap();

    private String mealId, roomName;
    /**
     * Taken from the intent; when true, onCreate also requests the policy from the server instead
     * of relying only on the cached map.
     */
    private Boolean isHotelBedsOrTrvco = false;
    /**
     * format prints the subtitle check-in and check-out as day plus short month name; format1 must
     * match the pattern of each policy's toDate (month/day/year, 12-hour time, AM/PM); format2
     * prints the deadline as day/month/year and drops the time.
     */
    private SimpleDateFormat format = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
    private SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    private SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    /**
     * Index into allRoomDetailsArrayList and then into that entry's common room details list; both
     * stay 0 when the intent has no extras.
     */
    private int pagerPosition = 0, adapterPosition = 0;
    private ArrayList<SetterAllRoomDetails> allRoomDetailsArrayList = ModelHotelData.getInstance().getHotelData().getAllRoomDetailsArrayList();
    /**
     * Stays null when the intent has no extras or the map has no entry for the room; initView then
     * clears the deadline text and sets no adapter.
     */
    ArrayList<SetterCancellationPolicy> policies;

    /**
     * Obtained at construction with the activity as context; supplies the last selected check-in,
     * check-out and night count for the subtitle.
     */
    Pref pref = Pref.getInstance(ActivityCancellationPolicy.this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_cancellation_policy);
        // Installs the handler for every thread of the process, not just this screen, whenever the
        // flag is set.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }



        // Without extras, positions stay 0, policies stays null and isHotelBedsOrTrvco stays
        // false, so no request is made.
        if (getIntent().getExtras() != null) {
            pagerPosition = getIntent().getIntExtra("pagerPosition", 0);
            adapterPosition = getIntent().getIntExtra("getAdapterPosition", 0);
            roomName = getIntent().getStringExtra("roomname");
            mealId = getIntent().getStringExtra("mealId");
            isHotelBedsOrTrvco = getIntent().getBooleanExtra("isHotelBedsOrTrvco", false);

            // Throws IndexOutOfBoundsException if either position lies outside its list.
            SetterCommonRoomDetails setterCommonRoomDetails = allRoomDetailsArrayList.get(pagerPosition).getCommonRoomDetailsArrayList().get(adapterPosition);

            policies = getCancellationPolicy(setterCommonRoomDetails);
        }

        // The request runs asynchronously, so the screen is first drawn from the cached policies
        // and drawn again when the reply reaches the handler.
        if (isHotelBedsOrTrvco){
            getCancellationPolicyForHotelbeds();
        }

        initToolbar();
        // initView must run before setTypeFace, which styles the TextViews that initView finds.
        initView();
        setTypeFace();
    }

    /**
     * Fills a Payload from the selected room's current detail plus the last search, wraps it with
     * the session token and API name, and posts it as JSON; the reply goes to
     * CancelationPolityHandler.
     */
    private void getCancellationPolicyForHotelbeds() {
        String url = getString(R.string.urlCommonAPIWeb);

        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(ActivityCancellationPolicy.this).getToken());

        AppPreference appPreference = new AppPreference(ActivityCancellationPolicy.this);
        appPreference.getUserId();
        Payload payload = new Payload();
        Gson gson = new Gson();

        SetterCommonRoomDetails setterCommonRoomDetails = allRoomDetailsArrayList.get(pagerPosition).getCommonRoomDetailsArrayList().get(adapterPosition);

        LstRoomDetail lstRoomDetail = setterCommonRoomDetails.getCurrenRoomDetail();

        setterSearchCriteria.setApiname("GetCancellationPolicyForHotelBedsAndTrvaco");
        payload.setContractName(lstRoomDetail.getContractName());

        // Falls back to the contract ID when the room detail carries no contract name.
        if (payload.getContractName() == null)
            payload.setContractName(lstRoomDetail.getContractID());

        payload.setEchoToken(lstRoomDetail.getEchoToken());
        payload.setRoomNo(lstRoomDetail.getRoomNo() + "");
        payload.setRoomTypeID(lstRoomDetail.getRoomTypeId());
        payload.setAvailableToken(lstRoomDetail.getAvailToken());
        payload.setBoard(lstRoomDetail.getBoard());
        payload.setBoardType(lstRoomDetail.getBoardType());
        payload.setCharacteristic(lstRoomDetail.getCharacteristic());
        payload.setCityCode(lstRoomDetail.getXmlHotelCity());
        payload.setRoomprice(lstRoomDetail.getAgentSellingPrice());
        payload.setCompanyBuy(lstRoomDetail.getCompanyBuyingPrice());
        payload.setRoomTypeCode(lstRoomDetail.getRoomTypeCode());
        payload.setSessionId(lstRoomDetail.getSessionId());
        payload.setShortName(lstRoomDetail.getMealId());

        payload.setsHRUI(lstRoomDetail.getsHRUI());
        payload.setSupplierName(lstRoomDetail.getSupplierName());
        payload.setType(lstRoomDetail.getType());
        payload.setIspackage("0");
        payload.setOfficeId(lstRoomDetail.getOfficeID());
        payload.setServiceId(lstRoomDetail.getOwnsystemHotelId());
        payload.setxMLHotelId("" + lstRoomDetail.getxMLHotelCode());

        payload.setHotelSearch(getHotelSearchData());

        setterSearchCriteria.setPayload(payload);

        // The whole criteria object, with token, API name and nested payload, becomes the POST
        // body.
        String payloadJson = gson.toJson(setterSearchCriteria);

        new WebServicePOST(ActivityCancellationPolicy.this, new CancelationPolityHandler(), url, payloadJson).execute();
    }

    /**
     * Returns a one-element list describing the last search, read from ModelSearchCriteria, plus
     * the agent ID of the first Home entry of the white-label details; that Home list must not be
     * empty. Star range 1 to 5 and the mobile, availability and B2B flags are fixed values.
     */
    private List<HotelSearchlst> getHotelSearchData() {
        Payload lastSearchCriteria = ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload();

        HotelSearchlst hotelSearchlst = new HotelSearchlst();
        List<Home> homeArrayList = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome();
        hotelSearchlst.setAgentID("" + homeArrayList.get(0).getAgentId());
        hotelSearchlst.setCheckInDate(lastSearchCriteria.getCheckInDate());
        hotelSearchlst.setCheckOutDate(lastSearchCriteria.getCheckOutDate());
        hotelSearchlst.setCityID(lastSearchCriteria.getCityID());
        hotelSearchlst.setCityName(lastSearchCriteria.getCityName());
        hotelSearchlst.setCountryCode(lastSearchCriteria.getCountryCode());
        hotelSearchlst.setCountryID(lastSearchCriteria.getCountryID());
        hotelSearchlst.setCurrentDate(lastSearchCriteria.getCurrentDate());
        hotelSearchlst.setResidency(lastSearchCriteria.getResidency());
        hotelSearchlst.setHotelID(lastSearchCriteria.getHotelID());
        hotelSearchlst.setHotelName("");
        hotelSearchlst.setIsAvailable("1");
        hotelSearchlst.setIsB2BOrB2C("0");
        hotelSearchlst.setIsMobile("1");
        hotelSearchlst.setLocation("");
        hotelSearchlst.setNationality(lastSearchCriteria.getNationality());
        hotelSearchlst.setNoofNights("" + lastSearchCriteria.getNoofNights());
        hotelSearchlst.setStarEnd("5");
        hotelSearchlst.setStarStart("1");
        hotelSearchlst.setUserName("");
        hotelSearchlst.setMappingId(lastSearchCriteria.getMappingId());
        hotelSearchlst.setSuppilerName(lastSearchCriteria.getSupplierName());

        List<Room> roomArrayList = new ArrayList<>();
        // Copies each searched room; string concatenation turns child ages and child count into
        // text.
        for (int i=0; i<lastSearchCriteria.getRooms().size(); i++) {
            RoomDetails roomDetails = lastSearchCriteria.getRooms().get(i);
            Room room = new Room();
            room.setChild1Age("" + roomDetails.getChild1Age());
            room.setChild2Age("" + roomDetails.getChild2Age());
            room.setNoOfChild("" + roomDetails.getNoOfChild());
            room.setNoofAdults(roomDetails.getNoofAdults());
            room.setRoomNo(roomDetails.getRoomNo());
            room.setRoomName(roomDetails.getRoomName());
            room.setRoomType(roomDetails.getRoomType());

            roomArrayList.add(room);
        }
        hotelSearchlst.setRooms(roomArrayList);

        List<HotelSearchlst> hotelSearchArrayList = new ArrayList<>();
        hotelSearchArrayList.add(hotelSearchlst);

        return hotelSearchArrayList;
    }

    /**
     * The subtitle joins the selected hotel's name, check-in and check-out, and the night count,
     * separated by " | ".
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);

        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Cancellation Policy");

        subTitle = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        subTitle.setText(HotelModel.getInstance().getSelectedHotelDetails().getHotelName() + " | "
                + format.format(pref.getLastSelectedCheckin())
                + " - " + format.format(pref.getLastSelectedCheckout()) + " | "
                + pref.getLastSelectedNoOffNights() + " night(s)");
        setSupportActionBar(toolbar);
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_roomType, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtLastDateToCancel, Fonts.MUSEO);
    }

    /**
     * Called from onCreate and again from the handler; each call finds the views again and sets a
     * new adapter, so the list reflects the current policies.
     */
    private void initView() {
        txt_roomType = (TextView) findViewById(R.id.txt_roomType);
        txtLastDateToCancel = (TextView) findViewById(R.id.txtLastDateToCancel);
        list_cpolicy = (ListView) findViewById(R.id.list_cpolicy);

        txt_roomType.setText(roomName +" - "+mealId);

        if (policies != null) {
            // The first policy with no cancellation charge marks the free-cancellation deadline
            String toDate = null;
            boolean isRefundable = false;
            for (SetterCancellationPolicy setterCancellationPolicy: policies){
                // Throws on a null or non-numeric price; "0" and "0.00" both count as free. For
                // prices "0", "50", "100" the loop stops at the first entry and takes its toDate.
                if (Double.parseDouble(setterCancellationPolicy.getAgentCancellationPrice()) == 0) {
                    toDate = setterCancellationPolicy.getToDate();
                    isRefundable = true;
                    break;
                }
            }

            if (isRefundable) {
                long refundableDate = 0;
                try {
                    Calendar c = Calendar.getInstance();
                    // toDate must match format1 exactly, or parse throws ParseException.
                    c.setTime(format1.parse(toDate));
                    refundableDate = c.getTimeInMillis();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                txtLastDateToCancel.setText("Free Cancellation Before " + format2.format(refundableDate));
                txtLastDateToCancel.setTextColor(ContextCompat.getColor(ActivityCancellationPolicy.this, R.color.greenselectroom));
            } else {
                txtLastDateToCancel.setText("[Non Refundable]");
                txtLastDateToCancel.setTextColor(ContextCompat.getColor(ActivityCancellationPolicy.this, R.color.colorRed));
            }

            AdapterCancellationPolicy adapterCancellationPolicy = new AdapterCancellationPolicy(ActivityCancellationPolicy.this,
                    policies);
            list_cpolicy.setAdapter(adapterCancellationPolicy);
        } else {
            // With no policies the deadline line is blanked and the list keeps whatever adapter it
            // already had.
            txtLastDateToCancel.setText("");
            txtLastDateToCancel.setTextColor(ContextCompat.getColor(ActivityCancellationPolicy.this, R.color.colorRed));
        }
    }

    /**
     * Builds the lookup key by joining the owner-system hotel ID, room number, room type ID and
     * meal ID with no separator, so hotel 12, room 1, type 34 and meal "BB" give "12134BB".
     * Returns the mapped list, or null when the key is absent.
     */
    private ArrayList<SetterCancellationPolicy> getCancellationPolicy(SetterCommonRoomDetails setterCommonRoomDetails) {
        String id = "";

        id = setterCommonRoomDetails.getCurrenRoomDetail().getOwnsystemHotelId()
                + setterCommonRoomDetails.getCurrenRoomDetail().getRoomNo()
                + setterCommonRoomDetails.getCurrenRoomDetail().getRoomTypeId()
                + setterCommonRoomDetails.getCurrenRoomDetail().getMealId();

        if (allPolicyDetailsHashMap.containsKey(id)) {
            return allPolicyDetailsHashMap.get(id);
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back arrow registers this listener.
        if (v.getId() == R.id.sliding_drawer) {
            onBackPressed();
        }
    }


    /**
     * Receives the WebServicePOST result as a String in msg.obj. A non-null reply always replaces
     * policies, built only from the cancellation entries of the first hotel service; a null reply
     * keeps the current policies. Both cases redraw the screen.
     */
    private class CancelationPolityHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String result = (String) msg.obj;

            if (result != null) {
                // Replaced even when the reply has no hotel service, which leaves an empty list;
                // initView then finds no free entry and shows "[Non Refundable]".
                policies = new ArrayList<SetterCancellationPolicy>();
                // The reply string is parsed twice, once for the emptiness check and once for the
                // loop.
                if (!ShoppingCartParser.getCancellationPolicy(result).getHotelService().isEmpty())
                for (HotelCancellst hotelCancellst: ShoppingCartParser.getCancellationPolicy(result).getHotelService().get(0).getHotelCancellst()) {
                    SetterCancellationPolicy setterCancellationPolicy = new SetterCancellationPolicy();
                    setterCancellationPolicy.setAgentCancellationPrice(hotelCancellst.getAgentCancellationPrice());
                    setterCancellationPolicy.setBoardTypeID(hotelCancellst.getBoardTypeID());
                    setterCancellationPolicy.setCompanyCancellationPrice(hotelCancellst.getCompanyCancellationPrice());
                    setterCancellationPolicy.setFromDate(hotelCancellst.getFromDate());
                    setterCancellationPolicy.setMealId(hotelCancellst.getMealId());
                    setterCancellationPolicy.setOwnsystemHotelId(hotelCancellst.getOwnsystemHotelId());
                    setterCancellationPolicy.setRoomNo(hotelCancellst.getRoomNo());
                    setterCancellationPolicy.setRoomTypeId(hotelCancellst.getRoomTypeId());
                    setterCancellationPolicy.setRoomTypeName(hotelCancellst.getRoomTypeName());
                    setterCancellationPolicy.setSupplierName(hotelCancellst.getSupplierName());
                    setterCancellationPolicy.setToDate(hotelCancellst.getToDate());

                    policies.add(setterCancellationPolicy);
                }


            }

            // Redraws the deadline, room label and list from the new policies.
            initView();
            setTypeFace();
        }
    }
}
