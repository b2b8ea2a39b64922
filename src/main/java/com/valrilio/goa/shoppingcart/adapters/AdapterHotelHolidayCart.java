/*
 * Shows each hotel in a holiday shopping cart as one list row, with one nested row per room, and
 * gives each row an options dialog offering delete and cancellation policy. Delete posts a
 * DeleteShoppingCartItem request, and HandlerDeleteResponse later asks FragmentHolidayShoppingCart
 * to drop the package. Cancellation policy builds a payload whose shape depends on the provider
 * and posts it; HandlerShowCancellationPolicy then stores the parsed result in ModelShoppingCart
 * and opens ActivitySCCancellationPolicy. The adapter keeps three fields of mutable state between
 * a click and its asynchronous response: alertDialog, mDetails and currentPosition. Room prices
 * are divided by the current exchange value unless the current currency is AED.
 */
package com.valrilio.goa.shoppingcart.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.payload.Payload;
import com.valrilio.goa.hotel.payload.SetterSearchCriteria;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.shoppingcart.ActivitySCCancellationPolicy;
import com.valrilio.goa.shoppingcart.ModelShoppingCart;
import com.valrilio.goa.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.valrilio.goa.shoppingcart.parser.ShoppingCartParser;
import com.valrilio.goa.shoppingcart.setters.ExtraHotelParams;
import com.valrilio.goa.shoppingcart.setters.HotelRoomsType;
import com.valrilio.goa.shoppingcart.setters.HotelSearchlst;
import com.valrilio.goa.shoppingcart.setters.Room;
import com.valrilio.goa.shoppingcart.setters.RoomType;
import com.valrilio.goa.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.valrilio.goa.shoppingcart.setters.ShoppingCartHotelObject;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;
import com.valrilio.goa.thread.ThreadGetResponsePost;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter for hotel cart items. It keeps the list it was given by reference, so rows reflect
 * whatever that list holds at the next notifyDataSetChanged.
 */
public class AdapterHotelHolidayCart extends BaseAdapter {


    private Context context;

    private ArrayList<ShoppingCartHotelObject> listHotelShoppingCart;
    private LayoutInflater inflater;
    private FragmentHolidayShoppingCart fragmentHolidayShoppingCart;
    /**
     * Works out to 86,400,000, which still fits in an int before it is widened to long.
     */
    private final long DAY_IN_MILLIS = 1000 * 60 * 60 * 24;
    private SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * Holds the position of the last delete tapped. The tracking event reads it and expects it to
     * still index the same item.
     */
    private int currentPosition;
    /**
     * Prints at most two decimals and no trailing zeros, so 50.0 shows as "50" and 10/3 shows as
     * "3.33". The instance is static, so every adapter instance shares it.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##");
    /**
     * Summary line for the cancellation screen. It is filled just before the policy request is
     * sent and read only when the response arrives.
     */
    private String mDetails="";


    /**
     * Holds the dialog opened most recently from any row. The delete and cancel listeners dismiss
     * whatever this field holds when they are tapped.
     */
    private AlertDialog alertDialog;

    /**
     * Passing the fragment in lets the delete handler hand removal back to it. The adapter itself
     * never edits the list.
     */
    public AdapterHotelHolidayCart(Context ctx, ArrayList<ShoppingCartHotelObject> listHotelShoppingCart, FragmentHolidayShoppingCart fragmentHolidayShoppingCart) {
        this.context = ctx;
        this.listHotelShoppingCart = listHotelShoppingCart;
        this.fragmentHolidayShoppingCart = fragmentHolidayShoppingCart;
    }

    @Override
    public int getCount() {
        return listHotelShoppingCart.size();
    }

    @Override
    public Object getItem(int i) {
        return listHotelShoppingCart.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are only stable until the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Standard holder pattern: a fresh view gets its child views looked up once and stored in
        // its tag. A recycled view reuses that holder.
        View vi = view;
        ViewHolder holder;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.layout_hotel_shoppingcart_list_row, viewGroup, false);
            vi.setTag(holder);

            holder.txt_hotelName = (TextView) vi.findViewById(R.id.txt_hotelName);
            holder.img_hotelOptions = (ImageView) vi.findViewById(R.id.img_hotelOptions);
            holder.linLay_rooms = (LinearLayout) vi.findViewById(R.id.linLay_rooms);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every recycled row is rebound from the item at this position, including its click
        // listener and room rows.
        final ShoppingCartHotelObject shoppingCartHotelObject = listHotelShoppingCart.get(position);
        Fonts.getInstance().setTextViewFont(holder.txt_hotelName, Fonts.MUSEO_1);


        holder.txt_hotelName.setText(shoppingCartHotelObject.getHotelName());

        // A new listener is attached on each bind, replacing the one from the row's previous item.
        // The final position captured here is the one the dialog actions use.
        holder.img_hotelOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View alertLayout = inflater.inflate(R.layout.sort_dialog_activity, null);

                TextView edit_details_text = (TextView) alertLayout.findViewById(R.id.edit_details_text);
                TextView delete_item_text = (TextView) alertLayout.findViewById(R.id.delete_item_text);
                TextView cancellation_text = (TextView) alertLayout.findViewById(R.id.cancellation_text);
                // Only delete and cancellation policy are offered for hotel items.
                edit_details_text.setVisibility(View.GONE);

                delete_item_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int userCartId = listHotelShoppingCart.get(position).getUserCartId();
                        removeProductFromCart(userCartId, listHotelShoppingCart.get(position).getPackageId());
                        // The row leaves the list only when the delete response reaches
                        // HandlerDeleteResponse, which removes by the package id taken here. The
                        // tracking call just below reads currentPosition, so it has to be set
                        // before that call.
                        currentPosition = position;

                        if (Pref.getInstance(context).getIsMoengage() == 0)
                            TrackingMoEngageEvent();

                        // The field read here was assigned below, before show(), so by the time a
                        // tap is possible it refers to this dialog.
                        alertDialog.dismiss();
                        // The list is still unchanged at this point, so this redraw shows the same
                        // rows until the delete response arrives.
                        notifyDataSetChanged();
                    }
                });

                cancellation_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // Cleared first so an earlier hotel's summary is not left behind.
                        // showCancellationPolicy writes the new one before sending the request.
                        mDetails="";
                        showCancellationPolicy(listHotelShoppingCart.get(position));
                    }
                });


                // The builder's create() is used instead of its show(), so the custom layout is
                // attached with setView before the dialog appears.
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alertDialog = alert.create();
                alertDialog.setCancelable(true);
                alertDialog.setView(alertLayout);
                alertDialog.show();
            }
        });

        // Recycled rows still hold the previous item's room views, so the container is emptied
        // before new rooms are added.
        holder.linLay_rooms.removeAllViews();

        ArrayList<RoomType> roomTypeArrayList = shoppingCartHotelObject.getRoomTypeArrayList();

        for (int i = 0; i < roomTypeArrayList.size(); i++) {
            // Each room gets its own inflated row. In the GTA and hotelbeds case, rows after the
            // first are built but never attached.
            View roomRow = View.inflate(context, R.layout.layout_hotel_shoppingcart_roomlist_row, null);

            TextView txt_roomNo = (TextView) roomRow.findViewById(R.id.txt_roomNo);
            TextView txt_roomNo_text = (TextView) roomRow.findViewById(R.id.text1);

            TextView txt_roomType = (TextView) roomRow.findViewById(R.id.txt_roomType);
            TextView txt_roomType_text = (TextView) roomRow.findViewById(R.id.text2);

            TextView txt_mealType = (TextView) roomRow.findViewById(R.id.txt_mealType);
            TextView txt_mealType_text = (TextView) roomRow.findViewById(R.id.text3);

            TextView txt_checkIn = (TextView) roomRow.findViewById(R.id.txt_checkIn);
            TextView txt_checkIn_text = (TextView) roomRow.findViewById(R.id.text4);

            TextView txt_checkout = (TextView) roomRow.findViewById(R.id.txt_checkOut);
            TextView txt_checkout_text = (TextView) roomRow.findViewById(R.id.text5);

            TextView txt_adultCount = (TextView) roomRow.findViewById(R.id.txt_adultCount);
            TextView txt_adultCount_text = (TextView) roomRow.findViewById(R.id.text6);

            TextView txt_childCount = (TextView) roomRow.findViewById(R.id.txt_childCount);

            TextView txt_total = (TextView) roomRow.findViewById(R.id.tex7);
            TextView txt_total_amt = (TextView) roomRow.findViewById(R.id.txt_total);

            Fonts.getInstance().setTextViewFont(txt_roomNo, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_roomNo_text, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_roomType, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txt_roomType_text, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_mealType, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txt_mealType_text, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_checkIn, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txt_checkIn_text, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_checkout, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txt_checkout_text, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_adultCount, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txt_adultCount_text, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_childCount, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txt_total, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_total_amt, Fonts.MUSEO_1);

            txt_roomNo.setText("Room " + roomTypeArrayList.get(i).getRoomNumber());
            // Keeps only the text before the first colon, so "Deluxe:12" shows as "Deluxe". A
            // value with no colon is shown whole.
            txt_roomType.setText(roomTypeArrayList.get(i).getRoomType().split(":")[0]);
            txt_mealType.setText(roomTypeArrayList.get(i).getMealId().split(":")[0]);
            // Check-in and check-out come from the hotel item, so every room row of one hotel
            // shows the same dates.
            txt_checkIn.setText(RaynaUtils.displayDate(listHotelShoppingCart.get(position).getCheckInDate()));
            txt_checkout.setText(RaynaUtils.displayDate(listHotelShoppingCart.get(position).getCheckOutDate()));
            txt_adultCount.setText("" + roomTypeArrayList.get(i).getRNoOfAdults());
            txt_childCount.setText("" + roomTypeArrayList.get(i).getRNoOfChild());
            txt_total.setText("Total " + RaynaCurrencyManager.currentCurrency );
            // Per-room agent selling price, converted, then formatted. For example, 200 with an
            // exchange value of 4 shows as "50".
            txt_total_amt.setText(newFormat.format(getConvertedAmount(roomTypeArrayList.get(i).getAgentSellingPrice())));

            // GTA and hotelbeds show a single row with the booking's total guest counts
            if (shoppingCartHotelObject.getProvider().equalsIgnoreCase("GTA") || shoppingCartHotelObject.getProvider().equalsIgnoreCase("hotelbeds")) {
                // Only the first room's row is kept. Its per-room guest counts are overwritten
                // with the hotel item's totals, while the price stays the first room's price.
                if (i == 0) {
                    txt_adultCount.setText("" + shoppingCartHotelObject.getNoOfAdults());
                    txt_childCount.setText("" + shoppingCartHotelObject.getNoOfChild());
                    holder.linLay_rooms.addView(roomRow);
                }
            } else {
                // All other providers list every room with its own guest counts and price.
                holder.linLay_rooms.addView(roomRow);
            }
        }

        return vi;
    }

    /**
     * Builds a delete-hotel tracking record from the item at currentPosition. It only logs the
     * record as JSON here. The delete listener calls it only when getIsMoengage() returns 0.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        setterMoEnginTrack.setHotelId(listHotelShoppingCart.get(currentPosition).getHotelId());
        setterMoEnginTrack.setHotelName(listHotelShoppingCart.get(currentPosition).getHotelName());
        setterMoEnginTrack.setService("Hotel");
        setterMoEnginTrack.setPrice(listHotelShoppingCart.get(currentPosition).getServiceTotal());
        setterMoEnginTrack.setAdult(listHotelShoppingCart.get(currentPosition).getNoOfAdults());
        setterMoEnginTrack.setChild(listHotelShoppingCart.get(currentPosition).getNoOfChild());

        AppPreference appPreference = new AppPreference(context);
        // The email is added only for a logged-in user, so guest deletes produce a record without
        // an email.
        if (appPreference.getLoginFlag()) {
            setterMoEnginTrack.setEmail(appPreference.getEmail());
        }
        String json = new Gson().toJson(setterMoEnginTrack);
        try {
            // The Gson output is reparsed into a JSONObject only for logging. A parse failure is
            // printed and otherwise ignored.
            JSONObject jsonObject = new JSONObject(json);
            Log.d("test", "Track Event: Delete Hotel:" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts the cancellation-policy request for one hotel. Its result comes back
     * through HandlerShowCancellationPolicy, which is created here on the calling thread; that is
     * the UI thread, since the call comes from a click.
     */
    private void showCancellationPolicy(ShoppingCartHotelObject shoppingCartHotelObject) {

        String urlCommonApiWeb = context.getString(R.string.urlCommonAPIWeb);

        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(context).getToken());

        AppPreference appPreference = new AppPreference(context);
        String userId = appPreference.getUserId();

         // Summary of the form hotel name | check-in - check-out | N night(s). Both dates are
         // converted from FORMAT6 to FORMAT12, and the handler passes this string to the
         // cancellation screen.
         mDetails = shoppingCartHotelObject.getHotelName() + " | " + RaynaUtils
                .getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT12, shoppingCartHotelObject.getCheckInDate())
                + " - " + RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT12, shoppingCartHotelObject.getCheckOutDate()) +
                " | " + shoppingCartHotelObject.getNoofNights() + " night(s)";

        Payload payload = new Payload();

        // hotelbeds and trvaco are checked without regard to case. Their request carries the
        // supplier-specific fields stored in the item's extra params. Any other provider, or a
        // null one, takes the cart-id based request in the else branch.
        if (shoppingCartHotelObject.getProvider() != null && (shoppingCartHotelObject.getProvider().equalsIgnoreCase("hotelbeds")
                || shoppingCartHotelObject.getProvider().equalsIgnoreCase("trvaco"))) {

            if (shoppingCartHotelObject.getProvider().equalsIgnoreCase("hotelbeds")) {
                // Only the first room's company buying price is sent, and only for hotelbeds.
                payload.setCompanyBuy(shoppingCartHotelObject.getRoomTypeArrayList().get(0).getCompanyBuyingPrice() + "");
            }

            String extraParams = shoppingCartHotelObject.getExtraParams();

            // extraParams is a JSON string. Each field below is copied from the object Gson builds
            // from it.
            ExtraHotelParams extraHotelParams = new Gson().fromJson(extraParams, ExtraHotelParams.class);

            setterSearchCriteria.setApiname("GetCancellationPolicyForHotelBedsAndTrvaco");
            payload.setAvailableToken(extraHotelParams.getAvailableToken());
            payload.setBoard(extraHotelParams.getBoard());
            payload.setBoardType(extraHotelParams.getBoardType());
            payload.setCharacteristic(extraHotelParams.getCharacteristic());
            payload.setCityCode(extraHotelParams.getCityCode());
            payload.setContractName(extraHotelParams.getContractName());
            payload.setEchoToken(extraHotelParams.getEchoToken());
            payload.setIspackage(extraHotelParams.getIspackage() + "");
            payload.setOfficeId(extraHotelParams.getOfficeId());
            payload.setRoomNo(extraHotelParams.getRoomNo() + "");
            payload.setRoomprice(extraHotelParams.getRoomprice() + "");
            payload.setRoomTypeCode(extraHotelParams.getRoomTypeCode());
            payload.setRoomTypeID(extraHotelParams.getRoomTypeID());
            payload.setServiceId(extraHotelParams.getServiceId());
            payload.setSessionId(extraHotelParams.getSessionId());
            payload.setShortName(extraHotelParams.getShortName());
            payload.setsHRUI(extraHotelParams.getsHRUI());
            payload.setSupplierName(extraHotelParams.getSupplierName());
            payload.setType(extraHotelParams.getType());
            payload.setxMLHotelId(extraHotelParams.getxMLHotelId());
            // Same search block as the other branch, but here it goes through setHotelSearch
            // rather than setHotelSearchlst.
            payload.setHotelSearch(getHotelSearchDate(shoppingCartHotelObject));

        } else {
            // This request identifies the item by guest user id and cart id rather than supplier
            // fields. The current date is formatted with FORMAT11.
            setterSearchCriteria.setAPIName("getcancellationpolicyxml");
            payload.setGuestUserId(userId);
            payload.setUserCartId(shoppingCartHotelObject.getUserCartId() + "");
            payload.setCombo(false);
            payload.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
            payload.setHotelSearchlst(getHotelSearchDate(shoppingCartHotelObject));
        }

        setterSearchCriteria.setPayload(payload);
        Gson gson = new Gson();
        Log.d("test", "Payload:" + gson.toJson(setterSearchCriteria));
        // The JSON is built a second time for sending. Its content matches the logged copy,
        // because nothing changes in between.
        new WebServicePOST(context, new HandlerShowCancellationPolicy(), urlCommonApiWeb, gson.toJson(setterSearchCriteria)).execute();
    }

    /**
     * Returns a one-element list describing the hotel search the item came from. It has fixed
     * filter values, one Room per RoomType, and a provider-specific tail.
     */
    private List<HotelSearchlst> getHotelSearchDate(ShoppingCartHotelObject shoppingCartHotelObject) {

        HotelSearchlst hotelSearchlst = new HotelSearchlst();
        List<Home> home = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome();

        // The agent id always comes from the first Home entry of the white-label details, so that
        // list must not be empty.
        hotelSearchlst.setAgentID(home.get(0).getAgentId() + "");
        // Dates are reformatted from FORMAT6 to FORMAT3 for this request. The summary above uses
        // FORMAT12 instead.
        hotelSearchlst.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT3, shoppingCartHotelObject.getCheckInDate()));
        hotelSearchlst.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT3, shoppingCartHotelObject.getCheckOutDate()));
        hotelSearchlst.setCityID(shoppingCartHotelObject.getCityId());
        hotelSearchlst.setMappingId(shoppingCartHotelObject.getMappingId());
        hotelSearchlst.setHotelName("");
        // Fixed search filters, sent identically for every hotel: stars 1 to 5, available only,
        // mobile, and empty name, location and user name.
        hotelSearchlst.setIsAvailable("1");
        hotelSearchlst.setIsB2BOrB2C("0");
        hotelSearchlst.setIsMobile("1");
        hotelSearchlst.setLocation("");
        hotelSearchlst.setNationality(shoppingCartHotelObject.getNationality());
        hotelSearchlst.setNoofNights(shoppingCartHotelObject.getNoofNights() + "");
        hotelSearchlst.setStarEnd("5");
        hotelSearchlst.setStarStart("1");
        hotelSearchlst.setUserName("");
        hotelSearchlst.setHotelID(shoppingCartHotelObject.getHotelId());

        List<Room> roomList = new ArrayList<Room>();
        // Room entries keep the cart's room order. Room name and room type are both filled from
        // the occupancy value.
        for (int i = 0; i < shoppingCartHotelObject.getRoomTypeArrayList().size(); i++) {
            Room room = new Room();
            room.setChild1Age(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getChildAge1() + "");
            room.setChild2Age(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getChildAge2() + "");
            room.setNoOfChild(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getRNoOfChild() + "");
            room.setNoofAdults(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getRNoOfAdults() + "");
            room.setRoomName(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getOccupancy());
            room.setRoomNo(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getRoomNumber() + "");
            room.setRoomType(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getOccupancy());
            roomList.add(room);
        }
        hotelSearchlst.setRooms(roomList);

        // hotelbeds and trvaco identify location by country code and id. Other providers instead
        // get the cart id, the supplier name, and per-room type and meal ids.
        if (shoppingCartHotelObject.getProvider().equalsIgnoreCase("hotelbeds") || shoppingCartHotelObject.getProvider().equalsIgnoreCase("trvaco")) {
            hotelSearchlst.setCityName("");
            hotelSearchlst.setCountryCode(shoppingCartHotelObject.getHotelCity());
            hotelSearchlst.setCountryID(shoppingCartHotelObject.getXMLCountryId());
            hotelSearchlst.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
            hotelSearchlst.setHotelType("available");
            hotelSearchlst.setResidency(shoppingCartHotelObject.getNationality());
        } else {
            hotelSearchlst.setUserCartId(shoppingCartHotelObject.getUserCartId() + "");
            hotelSearchlst.setMappingId(shoppingCartHotelObject.getMappingId());
            hotelSearchlst.setSuppilerName(shoppingCartHotelObject.getProvider());

            List<HotelRoomsType> hotelRoomsTypeList = new ArrayList<HotelRoomsType>();

            // One HotelRoomsType per cart room, paired to its Room entry by room number.
            for (int i = 0; i < shoppingCartHotelObject.getRoomTypeArrayList().size(); i++) {
                HotelRoomsType hotelRoomsType = new HotelRoomsType();
                hotelRoomsType.setRoomNo(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getRoomNumber() + "");
                hotelRoomsType.setRoomTypeId(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getRoomTypeId());
                hotelRoomsType.setMealId(shoppingCartHotelObject.getRoomTypeArrayList().get(i).getMealId());
                hotelRoomsTypeList.add(hotelRoomsType);
            }
            hotelSearchlst.setRoomsType(hotelRoomsTypeList);
        }

        List<HotelSearchlst> hotelSearchlstList = new ArrayList<HotelSearchlst>();
        hotelSearchlstList.add(hotelSearchlst);

        return hotelSearchlstList;
    }

    /**
     * Sends DeleteShoppingCartItem for one cart id. The local list is left untouched here, and
     * HandlerDeleteResponse removes the package's rows through the fragment.
     */
    private void removeProductFromCart(int userCartId, int packageId) {

        // Carries the auth token from Pref and the API name. The cart id, guest user id and agent
        // id go in the payload below.
        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(context).getToken());
        setterSearchCriteria.setAPIName("DeleteShoppingCartItem");
        String urlCommonApiWeb = context.getString(R.string.urlCommonAPIWeb);

        AppPreference appPreference = new AppPreference(context);
        String userId = appPreference.getUserId();
        Payload payload = new Payload();
        payload.setGuestUserId(userId);
        payload.setUserCartId(userCartId + "");
        List<Home> home = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome();
        // The agent id comes from the first Home entry, the same source getHotelSearchDate uses.
        payload.setAgentID(home.get(0).getAgentId() + "");

        setterSearchCriteria.setPayload(payload);

        Gson gson = new Gson();

        // The package id is bound into the handler now, so removal does not depend on row
        // positions when the response returns.
        new ThreadGetResponsePost(context, new HandlerDeleteResponse(packageId), urlCommonApiWeb,
                gson.toJson(setterSearchCriteria)).execute();
    }

    private class ViewHolder {
        private TextView txt_hotelName;
        private ImageView img_hotelOptions;
        private LinearLayout linLay_rooms;
    }

    private double getConvertedAmount(double convertedAmount) {
        // Amounts are taken to be in AED. Any other currency divides by the exchange value, so 10
        // with an exchange value of 3 gives 3.333…, which newFormat shows as "3.33".
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            convertedAmount = convertedAmount / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        return convertedAmount;
    }

    /**
     * Receives the policy response string in msg.obj. A null response leaves the user on the cart
     * with no message.
     */
    private class HandlerShowCancellationPolicy extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String webResponse = (String) msg.obj;
            Log.d("test", "Response:" + webResponse);

            if (webResponse != null) {
                SetterCancellationPolicyResponse setterCancellationPolicyResponse = ShoppingCartParser.getCancellationPolicy(webResponse);
                // The parsed policy is stored in the shared ModelShoppingCart instance rather than
                // in the Intent. Only the service name and the mDetails summary travel as extras.
                ModelShoppingCart.getInstance().setSetterCancellationPolicyResponse(setterCancellationPolicyResponse);

                Intent intent = new Intent(context, ActivitySCCancellationPolicy.class);
                intent.putExtra("serviceName","Hotel");
                intent.putExtra("hotelDetails",mDetails);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Handles the delete response for one package. The row is removed only when the response
     * parses and contains a "Message" field.
     */
    private class HandlerDeleteResponse extends Handler {
        private final int packageId;

        HandlerDeleteResponse(int packageId) {
            this.packageId = packageId;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String webResponse = (String) msg.obj;
            Log.d("test", "Response:" + webResponse);

            if (webResponse != null) {

                try {
                    JSONObject jsonObject = new JSONObject(webResponse);
                    // getString throws if "Message" is absent. The catch then skips
                    // deleteDataHolidayHotel, so the item stays in the list.
                    Toast.makeText(context, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                    // Removal is delegated to the fragment by package id, not by position, so the
                    // removal stays correct even if the list has shifted since the tap.
                    fragmentHolidayShoppingCart.deleteDataHolidayHotel(packageId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
