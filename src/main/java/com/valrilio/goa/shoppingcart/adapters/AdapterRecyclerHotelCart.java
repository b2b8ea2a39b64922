/*
 * Renders each hotel in the shopping cart as a list row and handles the per-row options dialog,
 * which offers deleting the item or viewing its cancellation policy. Binding lists one sub-row per
 * room type, with prices converted into the current currency. Both dialog actions send a JSON
 * request built from a SetterSearchCriteria and a Payload, run in the background, and handle the
 * reply in a Handler inner class. A delete shows the server message and asks the holiday fragment
 * to refresh. A cancellation-policy reply is parsed into the ModelShoppingCart singleton before
 * the policy screen is opened.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.RaynaUtils.DATE_FORMAT;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.payload.Payload;
import com.valrilio.goa.hotel.payload.SetterSearchCriteria;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.shoppingcart.ActivitySCCancellationPolicy;
import com.valrilio.goa.shoppingcart.ModelShoppingCart;
import com.valrilio.goa.shoppingcart.ShoppingCartObject;
import com.valrilio.goa.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.valrilio.goa.shoppingcart.fragments.FragmentTourShopingCart;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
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
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over a caller-owned list of hotel cart entries; it also holds state shared by every
 * row's dialog and the request reply handlers.
 */
public class AdapterRecyclerHotelCart extends RecyclerView.Adapter<AdapterRecyclerHotelCart.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Stored by reference in the constructor, so positions used by binding, deletion and tracking
     * all index this same list, and the caller's later changes show here after a notify.
     */
    private ArrayList<ShoppingCartHotelObject> listHotelShoppingCart;
    private Context context;
    /**
     * Receives updateData with the package id once a delete request returns a response.
     */
    private FragmentHolidayShoppingCart fragmentHolidayShoppingCart;
    private FragmentTourShopingCart fragmentTourShopingCart;
    /**
     * One field shared by all rows: each options tap replaces it with a new dialog, and the delete
     * and cancellation listeners dismiss whatever it holds when clicked, which is the dialog shown
     * most recently.
     */
    private AlertDialog alertDialog;
    /**
     * Written by the delete listener just before TrackingMoEngageEvent runs, because that method
     * reads the row to report from this field rather than from a parameter.
     */
    private int currentPosition;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds; the product is computed in int arithmetic and
     * fits well below the int limit before widening to long.
     */
    private final long DAY_IN_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * Pattern with a literal T between date and time; the English locale keeps the formatting
     * independent of the device language.
     */
    private SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * Summary text shown on the cancellation screen. showCancellationPolicy fills it before
     * sending its request, and the reply handler reads it later, so it always reflects the most
     * recent request.
     */
    private String mDetails = "";
    /**
     * Room type sent to the cancellation screen. It is set from the first room on one provider
     * branch and set to null on the other, then read by the reply handler in the same way as
     * mDetails.
     */
    private String mRoomTypeName;

    /**
     * Only the holiday fragment is taken here; it is the fragment that HandlerDeleteResponse calls
     * after a delete.
     */
    public AdapterRecyclerHotelCart(Context context, ArrayList<ShoppingCartHotelObject> listObjects, FragmentHolidayShoppingCart fragmentHolidayShoppingCart) {
        this.context = context;
        this.listHotelShoppingCart = listObjects;
        this.fragmentHolidayShoppingCart = fragmentHolidayShoppingCart;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotel_shoppingcart_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Final because the click listeners below capture it, together with position.
        final ShoppingCartHotelObject dataHolder = listHotelShoppingCart.get(position);
        Fonts.getInstance().setTextViewFont(holder.txt_hotelName, Fonts.MUSEO_1);

        holder.txt_hotelName.setText(dataHolder.getHotelName());
        holder.tour_pkgname_text.setText(dataHolder.getPackageName());
        holder.tour_pkgname_text.setSelected(true);
        // A new dialog view and AlertDialog are built on every tap, so no state carries over from
        // a previous dialog.
        holder.img_hotelOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View dialogView = inflater.inflate(R.layout.sort_dialog_activity, null);

                TextView editDetailsText = (TextView) dialogView.findViewById(R.id.edit_details_text);
                TextView delete_item_text = (TextView) dialogView.findViewById(R.id.delete_item_text);
                TextView cancellation_text = (TextView) dialogView.findViewById(R.id.cancellation_text);

                // Hotel rows offer only delete and cancellation policy, so the edit entry is
                // hidden.
                editDetailsText.setVisibility(View.GONE);

                delete_item_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the delete request asynchronously and does not change the list
                        // here. The row disappears only after HandlerDeleteResponse asks the
                        // fragment to update its data.
                        removeProductFromCart(listHotelShoppingCart.get(position).getUserCartId(), listHotelShoppingCart.get(position).getPackageId());
                        // Must be assigned before TrackingMoEngageEvent below, because that method
                        // reads the row from this field.
                        currentPosition = position;

                        // The tracking event is built only when this preference value is 0.
                        if (Pref.getInstance(context).getIsMoengage() == 0) {
                            TrackingMoEngageEvent();
                        }
                        alertDialog.dismiss();
                        // Rebinds all rows against the list as it is now; because the delete is
                        // still in flight, the item is usually still present at this point.
                        AdapterRecyclerHotelCart.this.notifyDataSetChanged();
                    }
                });

                cancellation_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        mDetails = "";
                        // The dialog is dismissed first; the policy screen opens only when the
                        // reply arrives in HandlerShowCancellationPolicy.
                        showCancellationPolicy(listHotelShoppingCart.get(position));
                    }
                });

                AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);
                alertDialog = alertdialog.create();
                alertDialog.setCancelable(true);

                alertDialog.setView(dialogView);
                alertDialog.show();
            }
        });

        // Holders are recycled, so room rows from an earlier bind must be removed or they would
        // pile up under the new hotel.
        holder.linLay_rooms.removeAllViews();
        //Show RoomType Data
        ArrayList<RoomType> roomTypeArrayList = dataHolder.getRoomTypeArrayList();
        // One inflated room row per room type. Whether each row is attached depends on the
        // provider check further down.
        for (int j = 0; j < roomTypeArrayList.size(); j++) {
            final View view = View.inflate(context, R.layout.layout_hotel_shoppingcart_roomlist_row, null);
            TextView txt_roomNo = (TextView) view.findViewById(R.id.txt_roomNo);
            TextView text1 = (TextView) view.findViewById(R.id.text1);

            TextView txt_roomType = (TextView) view.findViewById(R.id.txt_roomType);
            TextView text2 = (TextView) view.findViewById(R.id.text2);

            TextView txt_mealType = (TextView) view.findViewById(R.id.txt_mealType);
            TextView text3 = (TextView) view.findViewById(R.id.text3);

            TextView txt_checkIn = (TextView) view.findViewById(R.id.txt_checkIn);
            TextView text4 = (TextView) view.findViewById(R.id.text4);

            TextView txt_checkOut = (TextView) view.findViewById(R.id.txt_checkOut);
            TextView text5 = (TextView) view.findViewById(R.id.text5);

            TextView txt_adultCount = (TextView) view.findViewById(R.id.txt_adultCount);
            TextView text6 = (TextView) view.findViewById(R.id.text6);

            TextView txt_childCount = (TextView) view.findViewById(R.id.txt_childCount);
            TextView tex7 = (TextView) view.findViewById(R.id.tex7);

            TextView txt_total = (TextView) view.findViewById(R.id.txt_total);

            Fonts.getInstance().setTextViewFont(txt_roomNo, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO_1);

            Fonts.getInstance().setTextViewFont(txt_roomType, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(text2, Fonts.MUSEO_1);

            Fonts.getInstance().setTextViewFont(txt_mealType, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(text3, Fonts.MUSEO_1);

            Fonts.getInstance().setTextViewFont(txt_checkIn, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(text4, Fonts.MUSEO_1);

            Fonts.getInstance().setTextViewFont(txt_checkOut, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(text5, Fonts.MUSEO_1);

            Fonts.getInstance().setTextViewFont(txt_adultCount, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(text6, Fonts.MUSEO_1);

            Fonts.getInstance().setTextViewFont(txt_childCount, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(tex7, Fonts.MUSEO_1);

            Fonts.getInstance().setTextViewFont(txt_total, Fonts.MUSEO_1);

            // Room numbers are 1-based display labels, giving text such as "Room 2".
            txt_roomNo.setText("Room " + roomTypeArrayList.get(j).getRoomNumber());
            // Keeps only the text before the first colon: "Deluxe:12" shows "Deluxe", and a value
            // without a colon is shown whole.
            txt_roomType.setText(roomTypeArrayList.get(j).getRoomType().split(":")[0]);
            txt_mealType.setText(roomTypeArrayList.get(j).getMealId().split(":")[0]);
            // Check-in and check-out come from the hotel entry, so every room row of one hotel
            // shows the same dates.
            txt_checkIn.setText(RaynaUtils.displayDate(listHotelShoppingCart.get(position).getCheckInDate()));
            txt_checkOut.setText(RaynaUtils.displayDate(listHotelShoppingCart.get(position).getCheckOutDate()));
            txt_adultCount.setText(roomTypeArrayList.get(j).getRNoOfAdults() + "");
            txt_childCount.setText(roomTypeArrayList.get(j).getRNoOfChild() + "");
            tex7.setText("Total " + RaynaCurrencyManager.currentCurrency);
            // Each room's agent selling price is converted and then formatted with at most two
            // decimals, as shown at getConvertedAmount and newFormat.
            txt_total.setText(newFormat.format(getConvertedAmount(roomTypeArrayList.get(j).getAgentSellingPrice().doubleValue())));


            // For these two provider strings only the first room row is attached, and its adult
            // and child counts are replaced with the hotel-level totals. The other rows are
            // inflated but never added. Every other provider gets one attached row per room type.
            if (dataHolder.getProvider().equalsIgnoreCase("GTA") || dataHolder.getProvider().equalsIgnoreCase("hotelbeds")) {
                if (j == 0) {
                    txt_adultCount.setText(dataHolder.getNoOfAdults() + "");
                    txt_childCount.setText(dataHolder.getNoOfChild() + "");
                    holder.linLay_rooms.addView(view);
                }
            } else {
                holder.linLay_rooms.addView(view);
            }

            // The room number label is shown only when the hotel has more than one room type. This
            // runs after addView, but it changes the same view object, so it still takes effect.
            if (roomTypeArrayList.size() > 1) {
                txt_roomNo.setVisibility(View.VISIBLE);
            } else {
                txt_roomNo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per hotel entry; room types are nested inside a row rather than counted as rows.
        return listHotelShoppingCart.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not repeat findViewById for
     * the hotel-level fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_hotelName, tour_pkgname_text, pkgnmae_title_textview;
        private ImageView img_hotelOptions;
        private LinearLayout linLay_rooms, linLayShopingCartPkgInfo;

        public ViewHolder(View view) {
            super(view);
            txt_hotelName = (TextView) view.findViewById(R.id.txt_hotelName);
            tour_pkgname_text = (TextView) view.findViewById(R.id.tour_pkgname_text);
            pkgnmae_title_textview = (TextView) view.findViewById(R.id.pkgnmae_title_textview);
            img_hotelOptions = (ImageView) view.findViewById(R.id.img_hotelOptions);
            linLay_rooms = (LinearLayout) view.findViewById(R.id.linLay_rooms);
            linLayShopingCartPkgInfo = (LinearLayout) view.findViewById(R.id.linLayShopingCartPkgInfo);
            // The package info block is made visible for every hotel row, whether or not the entry
            // belongs to a package.
            linLayShopingCartPkgInfo.setVisibility(View.VISIBLE);
            Fonts.getInstance().setTextViewFont(pkgnmae_title_textview, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(tour_pkgname_text, Fonts.MUSEO);
        }
    }

    /**
     * Builds a tracking object from the row at currentPosition, adding the email only when the
     * user is logged in. It serialises the object with Gson, re-parses the JSON into a JSONObject
     * and logs it. A parse failure is only printed.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        setterMoEnginTrack.setHotelId(listHotelShoppingCart.get(currentPosition).getHotelId());
        setterMoEnginTrack.setHotelName(listHotelShoppingCart.get(currentPosition).getHotelName());
        setterMoEnginTrack.setService("Hotel");
        setterMoEnginTrack.setPrice(listHotelShoppingCart.get(currentPosition).getServiceTotal());
        setterMoEnginTrack.setAdult(listHotelShoppingCart.get(currentPosition).getNoOfAdults());
        setterMoEnginTrack.setChild(listHotelShoppingCart.get(currentPosition).getNoOfChild());
        AppPreference mAppPreference = new AppPreference(context);
        if (mAppPreference.getLoginFlag()) {
            setterMoEnginTrack.setEmail(mAppPreference.getEmail());
        }

        Gson gson = new Gson();
        String mMoEngageObject = gson.toJson(setterMoEnginTrack);
        try {
            JSONObject mJsonObject = new JSONObject(mMoEngageObject);
            Log.d("test", "Track Event: Delete Hotel:" + mJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created inside click handling on the UI thread, so a Handler with no arguments delivers the
     * request result on that thread, where starting an activity is allowed.
     */
    private class HandlerShowCancellationPolicy extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The request result arrives as a String in msg.obj. A null result means nothing is
            // stored and no screen opens.
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                //parse string response into SetterCancellationPolicyResponse class and set that class object into ModelShoppingCart
                SetterCancellationPolicyResponse mCancellationPolicyResponse = ShoppingCartParser.getCancellationPolicy(response);
                // Stored in the singleton before the activity starts so that the policy screen can
                // read the parsed response when it opens.
                ModelShoppingCart.getInstance().setSetterCancellationPolicyResponse(mCancellationPolicyResponse);

                //open the cancellation policy screen with the hotel details as extras
                Intent intent = new Intent(context, ActivitySCCancellationPolicy.class);
                // The extras carry the summary and room type captured by showCancellationPolicy at
                // request time.
                intent.putExtra("serviceName", "Hotel");
                intent.putExtra("hotelDetails", mDetails);
                Log.d("test", "vvv " + mRoomTypeName);
                intent.putExtra("roomType", mRoomTypeName);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Builds a cancellation-policy request for one hotel and posts it. Two named providers use an
     * API name plus payload fields copied from the entry's extra-params JSON; every other
     * provider, including a null one, uses a cart-based payload. Both branches attach a search
     * list from getHotelSearchDate.
     */
    private void showCancellationPolicy(ShoppingCartHotelObject mShoppingCartHotelObject) {
        String url = context.getString(R.string.urlCommonAPIWeb);
        SetterSearchCriteria mSetterSearchCriteria = new SetterSearchCriteria();
        mSetterSearchCriteria.setToken(Pref.getInstance(context).getToken());
        String mGuestUserId = new AppPreference(context).getUserId();
        // Produces text in the form "Hotel name | check-in - check-out | 3 night(s)", with both
        // dates reformatted from FORMAT6 to FORMAT12.
        mDetails = mShoppingCartHotelObject.getHotelName() + " | " +
                RaynaUtils.getDateString(DATE_FORMAT.FORMAT6, DATE_FORMAT.FORMAT12, mShoppingCartHotelObject.getCheckInDate()) +
                " - " + RaynaUtils.getDateString(DATE_FORMAT.FORMAT6, DATE_FORMAT.FORMAT12, mShoppingCartHotelObject.getCheckOutDate()) +
                " | " + mShoppingCartHotelObject.getNoofNights() + " night(s)";
        //create payload
        Payload mPayload = new Payload();

        // The null check guards only this condition. Any other provider value, including null,
        // falls through to the cart-based branch.
        if (mShoppingCartHotelObject.getProvider() != null && (mShoppingCartHotelObject.getProvider().equalsIgnoreCase("hotelbeds") ||
                mShoppingCartHotelObject.getProvider().equalsIgnoreCase("trvaco"))) {
            // mRoomTypeName is taken from the first room type on this branch, so the room list
            // must not be empty here.
            mRoomTypeName = mShoppingCartHotelObject.getRoomTypeArrayList().get(0).getRoomType();

            if (mShoppingCartHotelObject.getProvider().equalsIgnoreCase("hotelbeds")){
                // Only one of the two providers sends a company buying price, taken from the first
                // room and turned into a string.
                mPayload.setCompanyBuy(mShoppingCartHotelObject.getRoomTypeArrayList().get(0).getCompanyBuyingPrice() + "");
            }


            Gson gson = new Gson();
            // Extra params are stored on the cart entry as a JSON string; Gson maps it onto
            // ExtraHotelParams, and the lines below copy its fields into the payload.
            ExtraHotelParams extraHotelParams = gson.fromJson(mShoppingCartHotelObject.getExtraParams(), ExtraHotelParams.class);

            mSetterSearchCriteria.setApiname("GetCancellationPolicyForHotelBedsAndTrvaco");
            mPayload.setAvailableToken(extraHotelParams.getAvailableToken());
            mPayload.setBoard(extraHotelParams.getBoard());
            mPayload.setBoardType(extraHotelParams.getBoardType());
            mPayload.setCharacteristic(extraHotelParams.getCharacteristic());
            mPayload.setCityCode(extraHotelParams.getCityCode());
            mPayload.setContractName(extraHotelParams.getContractName());
            mPayload.setEchoToken(extraHotelParams.getEchoToken());
            // Numeric values are sent as strings by appending an empty string, so 2 becomes "2".
            mPayload.setIspackage(extraHotelParams.getIspackage() + "");
            mPayload.setOfficeId(extraHotelParams.getOfficeId());
            mPayload.setRoomNo(extraHotelParams.getRoomNo() + "");
            mPayload.setRoomprice(extraHotelParams.getRoomprice() + "");
            mPayload.setRoomTypeCode(extraHotelParams.getRoomTypeCode());
            mPayload.setRoomTypeID(extraHotelParams.getRoomTypeID());
            mPayload.setServiceId(extraHotelParams.getServiceId());
            mPayload.setSessionId(extraHotelParams.getSessionId());
            mPayload.setShortName(extraHotelParams.getShortName());
            mPayload.setsHRUI(extraHotelParams.getsHRUI());
            mPayload.setSupplierName(extraHotelParams.getSupplierName());
            mPayload.setType(extraHotelParams.getType());
            mPayload.setxMLHotelId(extraHotelParams.getxMLHotelId());
            // This branch attaches the search list through setHotelSearch, while the other branch
            // uses setHotelSearchlst.
            mPayload.setHotelSearch(getHotelSearchDate(mShoppingCartHotelObject));
        } else {
            //set some keys in setterSearchCriteria
            mSetterSearchCriteria.setAPIName("getcancellationpolicyxml");
            // Reset so that a room type from an earlier request on the other branch is not passed
            // to the screen.
            mRoomTypeName = null;

            //add keys in payload
            mPayload.setGuestUserId(mGuestUserId);
            mPayload.setUserCartId(mShoppingCartHotelObject.getUserCartId() + "");
            mPayload.setCombo(false);
            // The current device time is sent formatted with FORMAT11.
            mPayload.setCurrentDate(RaynaUtils.getDateString(DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
            mPayload.setHotelSearchlst(getHotelSearchDate(mShoppingCartHotelObject));
        }
        // The payload is attached only after both branches have filled it.
        mSetterSearchCriteria.setPayload(mPayload);
        //Use Gson to convert setterSearchCriteria to json string, use that json string as payload
        Gson gson = new Gson();
        Log.d("test", "Payload:" + gson.toJson(mPayload));
        //Create async task for getting response from url and set payload in async
        new WebServicePOST(context, new HandlerShowCancellationPolicy(), url, gson.toJson(mSetterSearchCriteria)).execute();
    }

    /**
     * Wraps one hotel search entry, describing the cart hotel and its rooms, in a single-element
     * list.
     */
    private List<HotelSearchlst> getHotelSearchDate(ShoppingCartHotelObject mShoppingCartHotelObject) {
        HotelSearchlst setterHotelSearch = new HotelSearchlst();
        List<Home> mListHome = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome();
        // The agent id comes from the first Home entry of the white-label details; an empty list
        // throws IndexOutOfBoundsException here.
        setterHotelSearch.setAgentID(mListHome.get(0).getAgentId() + "");

        // Both dates are reformatted from FORMAT6, the format the cart stores, into FORMAT3.
        setterHotelSearch.setCheckInDate(RaynaUtils.getDateString(DATE_FORMAT.FORMAT6, DATE_FORMAT.FORMAT3, mShoppingCartHotelObject.getCheckInDate()));

        setterHotelSearch.setCheckOutDate(RaynaUtils.getDateString(DATE_FORMAT.FORMAT6, DATE_FORMAT.FORMAT3, mShoppingCartHotelObject.getCheckOutDate()));

        setterHotelSearch.setCityID(mShoppingCartHotelObject.getCityId());
        setterHotelSearch.setHotelName("");
        // Fixed flags are sent as strings: available "1", B2B-or-B2C "0", mobile "1".
        setterHotelSearch.setIsAvailable(1 + "");
        setterHotelSearch.setIsB2BOrB2C(0 + "");
        setterHotelSearch.setIsMobile(1 + "");
        setterHotelSearch.setLocation("");
        setterHotelSearch.setNationality(mShoppingCartHotelObject.getNationality());
        setterHotelSearch.setNoofNights(mShoppingCartHotelObject.getNoofNights() + "");
        // The star filter covers 1 through 5.
        setterHotelSearch.setStarEnd(5 + "");
        setterHotelSearch.setStarStart(1 + "");
        setterHotelSearch.setUserName("");
        setterHotelSearch.setHotelID(mShoppingCartHotelObject.getHotelId());
        setterHotelSearch.setMappingId(mShoppingCartHotelObject.getMappingId());

        // One Room per room type, copying child ages, occupant counts and room number. Occupancy
        // fills both the room name and the room type.
        List<Room> listRooms = new ArrayList<>();
        for (int i = 0; i < mShoppingCartHotelObject.getRoomTypeArrayList().size(); i++) {
            Room setterRooms = new Room();
            setterRooms.setChild1Age(mShoppingCartHotelObject.getRoomTypeArrayList().get(i).getChildAge1() + "");
            setterRooms.setChild2Age(mShoppingCartHotelObject.getRoomTypeArrayList().get(i).getChildAge2() + "");
            setterRooms.setNoOfChild(mShoppingCartHotelObject.getRoomTypeArrayList().get(i).getRNoOfChild() + "");
            setterRooms.setNoofAdults(mShoppingCartHotelObject.getRoomTypeArrayList().get(i).getRNoOfAdults() + "");
            setterRooms.setRoomName(mShoppingCartHotelObject.getRoomTypeArrayList().get(i).getOccupancy());
            setterRooms.setRoomNo(mShoppingCartHotelObject.getRoomTypeArrayList().get(i).getRoomNumber() + "");
            setterRooms.setRoomType(mShoppingCartHotelObject.getRoomTypeArrayList().get(i).getOccupancy());
            listRooms.add(setterRooms);
        }

        setterHotelSearch.setRooms(listRooms);

        // The same two providers as in showCancellationPolicy get country, residency and date
        // fields. Every other provider gets cart, supplier and per-room type ids instead.
        if (mShoppingCartHotelObject.getProvider().equalsIgnoreCase("hotelbeds") ||
                mShoppingCartHotelObject.getProvider().equalsIgnoreCase("trvaco")) {
            setterHotelSearch.setCityName("");
            setterHotelSearch.setCountryCode(mShoppingCartHotelObject.getHotelCity());
            setterHotelSearch.setCountryID(mShoppingCartHotelObject.getXMLCountryId());
            setterHotelSearch.setCurrentDate(RaynaUtils.getDateString(DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
            setterHotelSearch.setHotelType("available");
            setterHotelSearch.setResidency(mShoppingCartHotelObject.getNationality());
        } else {
            // Mapping id was already set above; it is set again here with the same value.
            setterHotelSearch.setUserCartId(mShoppingCartHotelObject.getUserCartId() + "");
            setterHotelSearch.setMappingId(mShoppingCartHotelObject.getMappingId());
            setterHotelSearch.setSuppilerName(mShoppingCartHotelObject.getProvider());

            // Pairs each room number with its room type id and meal plan code, in the same order
            // as the room list.
            List<HotelRoomsType> listHotelRoomsType = new ArrayList<>();
            for (int i = 0; i < mShoppingCartHotelObject.getRoomTypeArrayList().size(); i++) {
                HotelRoomsType setterHotelRoomsType = new HotelRoomsType();
                setterHotelRoomsType.setRoomNo(mShoppingCartHotelObject.getRoomTypeArrayList().get(i).getRoomNumber() + "");
                setterHotelRoomsType.setRoomTypeId(mShoppingCartHotelObject.getRoomTypeArrayList().get(i).getRoomTypeId());
                setterHotelRoomsType.setMealId(mShoppingCartHotelObject.getRoomTypeArrayList().get(i).getMealPlanCode());
                listHotelRoomsType.add(setterHotelRoomsType);
            }
            setterHotelSearch.setRoomsType(listHotelRoomsType);
        }

        List<HotelSearchlst> listPayloadHotelResults = new ArrayList<>();
        listPayloadHotelResults.add(setterHotelSearch);
        return listPayloadHotelResults;
    }

    /**
     * Carries the deleted item's package id so the fragment can refresh that package once the
     * server replies.
     */
    private class HandlerDeleteResponse extends Handler {
        Integer PackageId;

        public HandlerDeleteResponse(int PackageId) {
            this.PackageId = PackageId;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                try {
                    // The reply must have a "Message" key. If it is missing or the body is not
                    // JSON, a JSONException is only printed, and updateData is skipped because it
                    // follows inside the same try.
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(context, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                    fragmentHolidayShoppingCart.updateData(PackageId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts a delete for one cart item, then runs the package tracking step at once, without
     * waiting for the reply.
     */
    private void removeProductFromCart(int userCartId, int pkgId) {
        SetterSearchCriteria mSetterSearchCriteria = new SetterSearchCriteria();
        mSetterSearchCriteria.setToken(Pref.getInstance(context).getToken());
        mSetterSearchCriteria.setAPIName("DeleteShoppingCartItem");
        String mGuestUserId = new AppPreference(context).getUserId();


        Payload mPayload = new Payload();
        mPayload.setGuestUserId(mGuestUserId);
        mPayload.setUserCartId(userCartId + "");
        // Combo id is always sent as "0".
        mPayload.setComboId(0 + "");
        // Both branches send the package id as a string, so a non-package item sends "0".
        if (pkgId != 0) {
            mPayload.setPackageId(pkgId + "");
        } else {
            mPayload.setPackageId(0 + "");
        }
        // Uses the same first-Home agent id lookup as getHotelSearchDate, with the same empty-list
        // failure.
        mPayload.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");

        mSetterSearchCriteria.setPayload(mPayload);

        Gson gson = new Gson();
        String url = context.getString(R.string.urlCommonAPIWeb);
        //create Async class object for getting string response
        new ThreadGetResponsePost(context, new HandlerDeleteResponse(pkgId), url, gson.toJson(mSetterSearchCriteria)).execute();

        trackBeatoutEvent(pkgId + "");
    }

    /**
     * Computes package hotel and tour totals for the id and reads the cart manager's running
     * totals into locals. The attribute table holds only the service key "Packages".
     */
    private void trackBeatoutEvent(String pkgID) {

        // Passing pkgId + "" from removeProductFromCart keeps the later Integer.parseInt calls
        // numeric; a 0 id matches entries whose package id is 0.
        pkgHotelTotalPrice(pkgID);
        pkgTourTotalPrice(pkgID);
        pkgHotelTotalPrice("" + pkgID);

        Hashtable<String, Object> attr = new Hashtable<>();
        attr.put("service", "Packages");

        double toursPrice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();
        double visaPrice = ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
        double hotelPrice = ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice();
        double PkgHotelPrice = ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();
        double PkgTourPrice = ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();

        double Price = ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();
        double Price1 = ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
    }

    /**
     * Sums serviceTotal over package hotel entries whose package id equals the parsed id. For
     * example, entries of 150 and 200 with id 7, plus one with id 9, give 350 for "7"; no match
     * gives 0.0.
     */
    double pkgHotelTotalPrice(String mPkgId) {
        double pkgHotelPrice = 0.0;
        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size(); i++) {
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().get(i).getPackageId() ==
                    Integer.parseInt(mPkgId)) {
                pkgHotelPrice = pkgHotelPrice + ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().get(i).getServiceTotal();
            }
        }
        return pkgHotelPrice;
    }

    /**
     * Same matching as pkgHotelTotalPrice, but over package tours and summing getTotalPrice.
     */
    double pkgTourTotalPrice(String mPkgId) {
        double pkgTourPrice = 0.0;
        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size(); i++) {
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().get(i).getPackageId() ==
                    Integer.parseInt(mPkgId)) {
                pkgTourPrice = pkgTourPrice + ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().get(i).getTotalPrice();
            }
        }
        return pkgTourPrice;
    }

    /**
     * Shows at most two decimals and drops trailing zeros, with DecimalFormat's default half-even
     * rounding: 100.50 shows "100.5", 12.0 shows "12" and 123.456 shows "123.46". Being static, it
     * is shared by all adapter instances.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##");

    /**
     * Prices are held in AED. Any other current currency divides by the exchange value, so 300
     * with an exchange value of 3.0 becomes 100.0. An exchange value of 0 gives Infinity, because
     * this is double division.
     */
    private double getConvertedAmount(double amount) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return amount / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            return amount;
        }
    }
}
