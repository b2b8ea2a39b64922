/*
 * Lists the hotel bookings in a shopping cart, one row per hotel with a nested row per booked
 * room, and offers a per-row options dialog to delete a booking or view its cancellation policy.
 * getView fills each row from a ShoppingCartHotelObject, and the options icon opens a dialog. The
 * delete action posts a DeleteShoppingCartItem request, and the cancellation action builds a
 * request whose shape depends on the hotel's provider. Each request runs through a background
 * web-call class that hands its JSON reply to a Handler inner class: the delete handler asks the
 * owning fragment to drop the matching row, and the policy handler stores the parsed policy in a
 * shared model and opens a separate activity. The fields mDetails and mRoomTypeName carry text
 * from the request step to the policy handler, so each new policy request overwrites what the
 * previous one set.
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
import com.valrilio.goa.shoppingcart.fragments.FragmentHotelShoppingCart;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.shoppingcart.parser.ShoppingCartParser;
import com.valrilio.goa.shoppingcart.setters.ExtraHotelParams;
import com.valrilio.goa.shoppingcart.setters.HotelRoomsType;
import com.valrilio.goa.shoppingcart.setters.HotelSearchlst;
import com.valrilio.goa.shoppingcart.setters.Room;
import com.valrilio.goa.shoppingcart.setters.RoomType;
import com.valrilio.goa.shoppingcart.setters.RoomTypeList;
import com.valrilio.goa.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.valrilio.goa.shoppingcart.setters.ShoppingCartHotelObject;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;
import com.valrilio.goa.thread.ThreadGetResponsePost;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the caller's list by reference rather than a copy, so getCount and getView reflect changes
 * made to that list once the adapter is notified.
 */
public class AdapterHotelShoppingCart extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ShoppingCartHotelObject> listHotelShoppingCart;
    /**
     * The options dialog shown most recently. Each click on an options icon builds a new dialog
     * and stores it here, and the delete and cancellation listeners dismiss whichever dialog this
     * field holds.
     */
    private AlertDialog alertDialog;
    private FragmentHotelShoppingCart fragmentHotelShoppingCart;
    /**
     * Shared by all rows. Holds the position of the latest delete click, read by the delete
     * tracking event. The delete response handler finds its row by user cart id instead.
     */
    private int currentPosition;
    /**
     * Full room type text of the first room of the hotel whose policy was last requested, passed
     * on to the policy screen. Unlike the list rows, it is not cut at the first colon.
     */
    private String mRoomTypeName;

    /**
     * 1000 * 60 * 60 * 24 is 86,400,000, which stays within int range before it is widened to
     * long.
     */
    private final long DAY_IN_MILLIS = 1000 * 60 * 60 * 24;
    /**
     * Up to two decimals, trailing zeros dropped, no grouping. For example, 1234.5678 becomes
     * "1234.57" and 100.0 becomes "100". The decimal separator is always a point, whatever the
     * device's locale.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    private SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    public AdapterHotelShoppingCart(Context context, ArrayList<ShoppingCartHotelObject> listHotelShoppingCart, FragmentHotelShoppingCart fragmentHotelShoppingCart) {

        this.context = context;
        this.listHotelShoppingCart = listHotelShoppingCart;
        this.fragmentHotelShoppingCart = fragmentHotelShoppingCart;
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
        // Positions double as ids, so an item's id changes once a row before it is removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Looked up again on every call and kept in the field, so the constructor does not need to
        // obtain it.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        View rowView = view;
        // A null view means no recycled row is available, so a new row is inflated and its child
        // views are cached in a ViewHolder stored as the tag. Otherwise the cached holder is
        // reused and its views are refilled below.
        if (view == null) {

            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.layout_hotel_shoppingcart_list_row, viewGroup, false);
            rowView.setTag(holder);
            holder.txt_hotelName = (TextView) rowView.findViewById(R.id.txt_hotelName);
            holder.img_hotelOptions = (ImageView) rowView.findViewById(R.id.img_hotelOptions);
            holder.linLay_rooms = (LinearLayout) rowView.findViewById(R.id.linLay_rooms);

        } else {
            holder = (ViewHolder) view.getTag();
        }


        final ShoppingCartHotelObject setterShoppingCartHotel = listHotelShoppingCart.get(position);


        Fonts.getInstance().setTextViewFont(holder.txt_hotelName, Fonts.MUSEO_1);

        holder.txt_hotelName.setText(setterShoppingCartHotel.getHotelName());

        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so the captured position matches the hotel now shown.
        holder.img_hotelOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog layout is inflated afresh on each click. Its edit action is hidden,
                // which leaves delete and cancellation policy as the choices.
                View layout = ((LayoutInflater) context.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sort_dialog_activity, null);

                TextView txtEditDetails = (TextView) layout.findViewById(R.id.edit_details_text);
                TextView txtDeleteItem = (TextView) layout.findViewById(R.id.delete_item_text);
                TextView txtCancellationPolicy = (TextView) layout.findViewById(R.id.cancellation_text);

                txtEditDetails.setVisibility(View.GONE);

                txtDeleteItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only sends the delete request. The row leaves the list when
                        // HandlerDeleteResponse receives a reply carrying a Message and asks the
                        // fragment to remove the matching cart id.
                        removeProductFromCart(listHotelShoppingCart.get(position).getUserCartId());
                        currentPosition = position;
                        //Track Event
                        if (Pref.getInstance(context).getIsMoengage() == 0) {
                            TrackingMoEngageEvent(currentPosition);
                        }

                        alertDialog.dismiss();
                        notifyDataSetChanged();
                    }
                });
                txtCancellationPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        alertDialog.dismiss();
                        // Cleared first so that the policy screen does not receive the previous
                        // hotel's text. showCancellationPolicy fills it again before it posts the
                        // request.
                        mDetails = "";
                        showCancellationPolicy(listHotelShoppingCart.get(position));
                    }
                });
                // A fresh dialog is built for each click and stored in alertDialog so that the
                // inner listeners can dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                alertDialog = builder.create();
                alertDialog.setCancelable(true);
                alertDialog.setView(layout);
                alertDialog.show();
            }
        });

        // A recycled row still holds the room views of its previous hotel, so the container is
        // emptied before this hotel's rooms are added.
        holder.linLay_rooms.removeAllViews();

        ArrayList<RoomType> listRooms = setterShoppingCartHotel.getRoomTypeArrayList();

        for (int index = 0; index < listRooms.size(); index++) {

            // Each room row is inflated with no parent. From here on, the parameter view serves as
            // a local variable and no longer refers to the recycled row.
            view = View.inflate(context, R.layout.layout_hotel_shoppingcart_roomlist_row, null);

            TextView txtRoomNo = (TextView) view.findViewById(R.id.txt_roomNo);
            TextView tv_text1 = (TextView) view.findViewById(R.id.text1);
            TextView txtRoomType = (TextView) view.findViewById(R.id.txt_roomType);
            TextView tv_text2 = (TextView) view.findViewById(R.id.text2);
            TextView txtMealType = (TextView) view.findViewById(R.id.txt_mealType);
            TextView tv_text3 = (TextView) view.findViewById(R.id.text3);
            TextView txtCheckIn = (TextView) view.findViewById(R.id.txt_checkIn);
            TextView tv_text4 = (TextView) view.findViewById(R.id.text4);
            TextView txtCheckOut = (TextView) view.findViewById(R.id.txt_checkOut);
            TextView tv_text5 = (TextView) view.findViewById(R.id.text5);
            TextView txtAdultCount = (TextView) view.findViewById(R.id.txt_adultCount);
            TextView tv_text6 = (TextView) view.findViewById(R.id.text6);
            TextView txtChildCount = (TextView) view.findViewById(R.id.txt_childCount);
            TextView tv_text7 = (TextView) view.findViewById(R.id.tex7);
            TextView txtTotal = (TextView) view.findViewById(R.id.txt_total);

            Fonts.getInstance().setTextViewFont(txtRoomNo, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(tv_text1, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtRoomType, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(tv_text2, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtMealType, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(tv_text3, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtCheckIn, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(tv_text4, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtCheckOut, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(tv_text5, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtAdultCount, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(tv_text6, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtChildCount, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(tv_text7, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtTotal, Fonts.MUSEO_1);

            txtRoomNo.setText("Room " + listRooms.get(index).getRoomNumber());
            // Only the text before the first colon is shown, so "Deluxe:DBL" displays as "Deluxe".
            // Text without a colon shows in full.
            txtRoomType.setText(listRooms.get(index).getRoomType().split(":")[0]);
            txtMealType.setText(listRooms.get(index).getMealId().split(":")[0]);
            txtCheckIn.setText(RaynaUtils.displayDate(listHotelShoppingCart.get(position).getCheckInDate()));
            txtCheckOut.setText(RaynaUtils.displayDate(listHotelShoppingCart.get(position).getCheckOutDate()));
            // Concatenation with the empty string turns the numeric counts into text.
            txtAdultCount.setText("" + listRooms.get(index).getRNoOfAdults());
            txtChildCount.setText("" + listRooms.get(index).getRNoOfChild());
            tv_text7.setText("Total " + RaynaCurrencyManager.currentCurrency);
            // The price is converted from AED by getConvertedAmount and then formatted by
            // newFormat. For example, 500 with an exchange value of 4 shows as "125", and 500 with
            // an exchange value of 3 shows as "166.67".
            txtTotal.setText(newFormat.format(getConvertedAmount(listRooms.get(index).getAgentSellingPrice())));

            // The room number label appears only when the hotel has more than one room, so a
            // single-room booking shows no "Room 1" header.
            if (listRooms.size() > 1) {
                txtRoomNo.setVisibility(View.VISIBLE);
            } else {
                txtRoomNo.setVisibility(View.GONE);
            }

            // GTA and hotelbeds bookings show a single row with the booking's totals
            if (setterShoppingCartHotel.getProvider().equalsIgnoreCase("GTA") ||
                    setterShoppingCartHotel.getProvider().equalsIgnoreCase("hotelbeds")) {
                txtRoomNo.setVisibility(View.GONE);
                // Only the first room's view is attached, and it shows the hotel-level adult and
                // child counts instead of that room's own counts. Later rooms are inflated but not
                // added, and an empty room list shows no room row at all.
                if (index == 0) {
                    txtAdultCount.setText("" + setterShoppingCartHotel.getNoOfAdults());
                    txtChildCount.setText("" + setterShoppingCartHotel.getNoOfChild());
                    holder.linLay_rooms.addView(view);
                }

            } else {
                holder.linLay_rooms.addView(view);
            }
        }

        return rowView;
    }


    /**
     * Caches the three row views found once at inflation, so rebinding a recycled row skips
     * findViewById.
     */
    private class ViewHolder {

        private TextView txt_hotelName;
        private ImageView img_hotelOptions;
        private LinearLayout linLay_rooms;
    }

    /**
     * Builds a tracking object for the hotel at currentPosition with its id, name, service total,
     * and adult and child counts. It adds the stored email only when the login flag is set,
     * serialises the object with Gson and logs the resulting JSON. The property table and the cart
     * total built below stay local to this method.
     */
    private void TrackingMoEngageEvent(int i) {

        //Moengage Track Event: Delete
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        setterMoEnginTrack.setHotelId(listHotelShoppingCart.get(currentPosition).getHotelId());
        setterMoEnginTrack.setHotelName(listHotelShoppingCart.get(currentPosition).getHotelName());
        setterMoEnginTrack.setService("Hotel");
        setterMoEnginTrack.setPrice(listHotelShoppingCart.get(currentPosition).getServiceTotal());
        setterMoEnginTrack.setAdult(listHotelShoppingCart.get(currentPosition).getNoOfAdults());
        setterMoEnginTrack.setChild(listHotelShoppingCart.get(currentPosition).getNoOfChild());
        AppPreference appPreference = new AppPreference(context);
        if (appPreference.getLoginFlag())
            setterMoEnginTrack.setEmail(appPreference.getEmail());
        Gson gson = new Gson();
        String jsonMoEnginTrack = gson.toJson(setterMoEnginTrack);

        try {
            JSONObject trackevent = new JSONObject(jsonMoEnginTrack);
            Log.d("test", "Track Event: Delete Hotel:" + trackevent.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Hashtable<String, Object> properties = new Hashtable<String, Object>();
        properties.put("service", "Hotel");

        // Sums the cart manager's five category totals. The next line assigns this hotel's service
        // total, rounded through newFormat, to the same variable.
        double totalPrice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() +
                ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice() +
                ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
        // Parsing the formatted text back works because newFormat always uses a point separator.
        // For example, 250.456 becomes "250.46" and then 250.46.
        totalPrice = Double.valueOf(newFormat.format(listHotelShoppingCart.get(currentPosition).getServiceTotal()));


    }

    /**
     * Summary text for the policy screen in the form "name | check-in - check-out | N night(s)".
     * For example, a 3-night stay ends in "| 3 night(s)".
     */
    private String mDetails = "";

    /**
     * Builds one of three request shapes. Multi-room trvaco bookings send a per-room list to the
     * "New" API. Hotelbeds bookings and single-room trvaco bookings send flat fields taken from
     * the booking's extra parameters. Every other provider, including a null one, sends the user
     * cart id to getcancellationpolicyxml. The request is then posted, and
     * HandlerShowCancellationPolicy opens the policy screen with the reply.
     */
    private void showCancellationPolicy(ShoppingCartHotelObject setterShoppingCartHotel) {

        String url = context.getString(R.string.urlCommonAPIWeb);

        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(context).getToken());

        AppPreference aPreference = new AppPreference(context);
        String userId = aPreference.getUserId();

        // These dates are converted from FORMAT6 to FORMAT12 for the summary text only. The
        // request itself uses FORMAT3 dates from getHotelSearchDate.
        String cinDate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT12, setterShoppingCartHotel.getCheckInDate());
        String coutDate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT12, setterShoppingCartHotel.getCheckOutDate());

        mDetails = setterShoppingCartHotel.getHotelName() + " | " + cinDate + " - " + coutDate + " | " + setterShoppingCartHotel.getNoofNights() + " night(s)";
        // Requires at least one room, because get(0) on an empty room list throws.
        mRoomTypeName = setterShoppingCartHotel.getRoomTypeArrayList().get(0).getRoomType();

        Payload payload = new Payload();

        // The null check sends bookings without a provider to the generic branch below.
        if (setterShoppingCartHotel.getProvider() != null &&
                (setterShoppingCartHotel.getProvider().equalsIgnoreCase("hotelbeds") || setterShoppingCartHotel.getProvider().equalsIgnoreCase("trvaco"))) {

            Gson gson1 = new Gson();
            // Gson parses the booking's extra parameters string into ExtraHotelParams, which
            // supplies most of the provider-specific fields in both sub-branches.
            ExtraHotelParams extraHotelParams = gson1.fromJson(setterShoppingCartHotel.getExtraParams(), ExtraHotelParams.class);

            // Only trvaco bookings with two or more rooms take the per-room path. A single-room
            // trvaco booking falls through to the flat payload.
            if (setterShoppingCartHotel.getRoomTypeArrayList().size() > 1 && setterShoppingCartHotel.getProvider().equalsIgnoreCase("trvaco")) {

                Log.d("test", "Cancellation policy for trvaco Rooms :" + setterShoppingCartHotel.getRoomTypeArrayList().size());

                setterSearchCriteria.setApiname("GetCancellationPolicyForHotelBedsAndTrvacoNew");

                // Each room gets its own entry that combines its prices, ids, token and meal code
                // with the city, service, session, supplier and hotel id shared from the extra
                // parameters.
                List<RoomTypeList> listRooms = new ArrayList<>();
                for (RoomType roomType : setterShoppingCartHotel.getRoomTypeArrayList()) {
                    RoomTypeList roomTypeList = new RoomTypeList();
                    roomTypeList.setCompanyBuy(roomType.getCompanyBuyingPrice());
                    roomTypeList.setContractName(roomType.getContractID());
                    roomTypeList.setRoomNo("" + roomType.getRoomNumber());
                    roomTypeList.setRoomprice("" + roomType.getRoomTypeRate());
                    roomTypeList.setRoomTypeID(roomType.getRoomTypeId());
                    roomTypeList.setRoomTypeName(roomType.getRoomType());
                    roomTypeList.setEchoToken(roomType.getEachoToken());
                    roomTypeList.setShortName(roomType.getMealPlanCode());

                    roomTypeList.setCityCode(extraHotelParams.getCityCode());
                    roomTypeList.setServiceId(extraHotelParams.getServiceId());
                    roomTypeList.setSessionId(extraHotelParams.getSessionId());
                    roomTypeList.setSupplierName(extraHotelParams.getSupplierName());
                    roomTypeList.setxMLHotelId(extraHotelParams.getxMLHotelId());

                    listRooms.add(roomTypeList);
                }

                payload.setRoomTypeList(listRooms);

            } else {

                // Only hotelbeds adds a company buying price, and it takes that price from the
                // first room.
                if (setterShoppingCartHotel.getProvider().equalsIgnoreCase("hotelbeds")) {
                    payload.setCompanyBuy("" + setterShoppingCartHotel.getRoomTypeArrayList().get(0).getCompanyBuyingPrice());
                }

                setterSearchCriteria.setApiname("GetCancellationPolicyForHotelBedsAndTrvaco");

                payload.setAvailableToken(extraHotelParams.getAvailableToken());
                payload.setBoard(extraHotelParams.getBoard());
                payload.setBoardType(extraHotelParams.getBoardType());
                payload.setCharacteristic(extraHotelParams.getCharacteristic());
                payload.setCityCode(extraHotelParams.getCityCode());
                payload.setContractName(extraHotelParams.getContractName());
                payload.setEchoToken(extraHotelParams.getEchoToken());
                payload.setIspackage("" + extraHotelParams.getIspackage());
                payload.setOfficeId(extraHotelParams.getOfficeId());
                payload.setRoomNo("" + extraHotelParams.getRoomNo());
                payload.setRoomprice("" + extraHotelParams.getRoomprice());
                payload.setRoomTypeCode(extraHotelParams.getRoomTypeCode());
                payload.setRoomTypeID(extraHotelParams.getRoomTypeID());
                payload.setServiceId(extraHotelParams.getServiceId());
                payload.setSessionId(extraHotelParams.getSessionId());
                payload.setShortName(extraHotelParams.getShortName());
                payload.setsHRUI(extraHotelParams.getsHRUI());
                payload.setSupplierName(extraHotelParams.getSupplierName());
                payload.setType(extraHotelParams.getType());
                payload.setxMLHotelId(extraHotelParams.getxMLHotelId());

            }

            // Both provider sub-branches attach the search built by getHotelSearchDate through
            // setHotelSearch, while the generic branch uses setHotelSearchlst.
            payload.setHotelSearch(getHotelSearchDate(setterShoppingCartHotel));

        } else {

            // The generic request identifies the booking by guest user id and user cart id, and it
            // stamps the current time in FORMAT11.
            setterSearchCriteria.setAPIName("getcancellationpolicyxml");
            payload.setGuestUserId(userId);
            payload.setUserCartId("" + setterShoppingCartHotel.getUserCartId());
            payload.setCombo(false);
            payload.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
            payload.setHotelSearchlst(getHotelSearchDate(setterShoppingCartHotel));

        }

        setterSearchCriteria.setPayload(payload);

        Gson gson = new Gson();
        Log.d("test", "Payload:" + gson.toJson(setterSearchCriteria));
        // The request runs asynchronously, and the JSON reply or null arrives at
        // HandlerShowCancellationPolicy.
        new WebServicePOST(context, new HandlerShowCancellationPolicy(), url, gson.toJson(setterSearchCriteria)).execute();
    }

    private class HandlerShowCancellationPolicy extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String jsonCancellationPolicy = (String) msg.obj;
            Log.d("test", "Response:" + jsonCancellationPolicy);

            // A null reply shows nothing and reports no error, and the dialog has already been
            // dismissed by then.
            if (jsonCancellationPolicy != null) {

                SetterCancellationPolicyResponse cancellationPolicyResponse = ShoppingCartParser.getCancellationPolicy(jsonCancellationPolicy);

                // The parsed policy goes into the ModelShoppingCart singleton rather than into the
                // intent. Only the service name, the summary text and the room type travel as
                // extras.
                ModelShoppingCart.getInstance().setSetterCancellationPolicyResponse(cancellationPolicyResponse);

                Intent intent = new Intent(context, ActivitySCCancellationPolicy.class);
                intent.putExtra("serviceName", "Hotel");
                intent.putExtra("hotelDetails", mDetails);
                Log.d("test", "vvv " + mRoomTypeName);
                intent.putExtra("roomType", mRoomTypeName);
                context.startActivity(intent);
            }
        }

    }

    /**
     * Returns a one-element list holding a search description of the booking: dates in FORMAT3,
     * fixed filters, and one Room per room type, plus fields that depend on the provider.
     */
    private List<HotelSearchlst> getHotelSearchDate(ShoppingCartHotelObject setterShoppingCartHotel) {

        HotelSearchlst searchlst = new HotelSearchlst();
        List<Home> homesetters = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome();
        // The agent id comes from the first Home entry of the shared white-label details, so that
        // list must not be empty.
        searchlst.setAgentID("" + homesetters.get(0).getAgentId());
        searchlst.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT3, setterShoppingCartHotel.getCheckInDate()));
        searchlst.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT3, setterShoppingCartHotel.getCheckOutDate()));
        searchlst.setCityID(setterShoppingCartHotel.getCityId());
        searchlst.setHotelName("");
        // Fixed search filters: available hotels only, marked as mobile, with a star range of 1 to
        // 5 and empty name, location and user name.
        searchlst.setIsAvailable("1");
        searchlst.setIsB2BOrB2C("0");
        searchlst.setIsMobile("1");
        searchlst.setLocation("");
        searchlst.setNationality(setterShoppingCartHotel.getNationality());
        searchlst.setNoofNights("" + setterShoppingCartHotel.getNoofNights());
        searchlst.setStarEnd("5");
        searchlst.setStarStart("1");
        searchlst.setUserName("");
        searchlst.setHotelID(setterShoppingCartHotel.getHotelId());
        searchlst.setMappingId(setterShoppingCartHotel.getMappingId());

        List<Room> listRoom = new ArrayList<>();
        for (int index = 0; index < setterShoppingCartHotel.getRoomTypeArrayList().size(); index++) {
            Room room = new Room();
            room.setChild1Age("" + setterShoppingCartHotel.getRoomTypeArrayList().get(index).getChildAge1());
            room.setChild2Age("" + setterShoppingCartHotel.getRoomTypeArrayList().get(index).getChildAge2());
            room.setNoOfChild("" + setterShoppingCartHotel.getRoomTypeArrayList().get(index).getRNoOfChild());
            room.setNoofAdults("" + setterShoppingCartHotel.getRoomTypeArrayList().get(index).getRNoOfAdults());
            // The occupancy value fills both the room name and the room type of each Room.
            room.setRoomName(setterShoppingCartHotel.getRoomTypeArrayList().get(index).getOccupancy());
            room.setRoomNo("" + setterShoppingCartHotel.getRoomTypeArrayList().get(index).getRoomNumber());
            room.setRoomType(setterShoppingCartHotel.getRoomTypeArrayList().get(index).getOccupancy());
            listRoom.add(room);
        }

        searchlst.setRooms(listRoom);

        // This calls equalsIgnoreCase on the provider directly. Hotelbeds and trvaco bookings get
        // country, residency and current-date fields.
        if (setterShoppingCartHotel.getProvider().equalsIgnoreCase("hotelbeds") ||
                setterShoppingCartHotel.getProvider().equalsIgnoreCase("trvaco")) {
            searchlst.setCityName("");
            searchlst.setCountryCode(setterShoppingCartHotel.getHotelCity());
            searchlst.setCountryID(setterShoppingCartHotel.getXMLCountryId());
            searchlst.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
            searchlst.setHotelType("available");
            searchlst.setResidency(setterShoppingCartHotel.getNationality());
        } else {
            // Other providers get the cart id, the supplier name taken from the provider, and
            // per-room type ids with meal plan codes. The mapping id is set a second time with the
            // same value.
            searchlst.setUserCartId("" + setterShoppingCartHotel.getUserCartId());
            searchlst.setMappingId(setterShoppingCartHotel.getMappingId());
            searchlst.setSuppilerName(setterShoppingCartHotel.getProvider());

            List<HotelRoomsType> listHotelRoomsTypes = new ArrayList<>();

            for (int index = 0; index < setterShoppingCartHotel.getRoomTypeArrayList().size(); index++) {
                HotelRoomsType hotelRoomsType = new HotelRoomsType();
                hotelRoomsType.setRoomNo("" + setterShoppingCartHotel.getRoomTypeArrayList().get(index).getRoomNumber());
                hotelRoomsType.setRoomTypeId(setterShoppingCartHotel.getRoomTypeArrayList().get(index).getRoomTypeId());
                hotelRoomsType.setMealId(setterShoppingCartHotel.getRoomTypeArrayList().get(index).getMealPlanCode());

                listHotelRoomsTypes.add(hotelRoomsType);
            }

            searchlst.setRoomsType(listHotelRoomsTypes);
        }

        List<HotelSearchlst> listHotelSearch = new ArrayList<>();
        listHotelSearch.add(searchlst);

        return listHotelSearch;
    }

    /**
     * Posts a DeleteShoppingCartItem request that carries the guest user id, the cart id and the
     * first Home entry's agent id.
     */
    private void removeProductFromCart(int userCartId) {

        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(context).getToken());
        setterSearchCriteria.setAPIName("DeleteShoppingCartItem");

        AppPreference appPreference = new AppPreference(context);
        String userId = appPreference.getUserId();

        Payload payload = new Payload();
        payload.setGuestUserId(userId);
        payload.setUserCartId("" + userCartId);

        List<Home> homesetters = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome();

        payload.setAgentID("" + homesetters.get(0).getAgentId());

        setterSearchCriteria.setPayload(payload);
        Gson gson = new Gson();

        String url = context.getString(R.string.urlCommonAPIWeb);

        // The handler keeps the cart id rather than a position, so the reply removes the right row
        // even if positions have shifted in the meantime.
        new ThreadGetResponsePost(
                context, new HandlerDeleteResponse(userCartId), url, gson.toJson(setterSearchCriteria)).execute();

    }

    /**
     * On a reply, shows the server's "Message" and removes the row with the deleted user cart id.
     */
    private class HandlerDeleteResponse extends Handler {

        private final int userCartId;

        HandlerDeleteResponse(int userCartId) {
            this.userCartId = userCartId;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String jsonDelete = (String) msg.obj;
            Log.d("test", "Response:" + jsonDelete);

            if (jsonDelete != null) {

                try {
                    JSONObject object = new JSONObject(jsonDelete);
                    // getString throws when "Message" is missing, so the catch below then skips
                    // the row removal too.
                    Toast.makeText(context, object.getString("Message"), Toast.LENGTH_LONG).show();
                    // Only the first row with a matching id is removed, through the fragment. If
                    // no row matches, nothing changes.
                    for (int index = 0; index < listHotelShoppingCart.size(); index++) {
                        if (listHotelShoppingCart.get(index).getUserCartId() == userCartId) {
                            fragmentHotelShoppingCart.deleteData(index);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

    }

    /**
     * Amounts are treated as AED. An AED selection passes the amount through unchanged, so 1000
     * stays 1000. Any other currency divides by the current exchange value, so 1000 with a value
     * of 4 gives 250. An exchange value of 0 yields Infinity rather than an exception.
     */
    private double getConvertedAmount(double amt) {

        String selectedCurrency = RaynaCurrencyManager.currentCurrency;

        double amount = 0.0;

        if (!selectedCurrency.equals("AED")) {
            amount = amt / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            amount = amt;
        }
        return amount;
    }
}
