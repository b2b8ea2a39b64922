/*
 * Shows one room slot of a multi-room hotel booking as a list of room cards inside a view pager
 * page. The constructor takes the shared room lists, the policy map and the rate map from
 * ModelHotelData. If a slot in HotelModel's selected list is already chosen, it narrows this page
 * to that room's supplier. Binding a card works out its cancellation text, surcharge, occupancy
 * icons, status badge and converted prices. Tapping select stores the room in HotelModel at
 * pagerPosition, then either pages forward or checks every slot and asks the hosting
 * ActivitySelectRoomType to prepare the shopping cart.
 */
package com.valrilio.goa.hotel.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.activity.ActivityCancellationPolicy;
import com.valrilio.goa.hotel.activity.ActivityHotelDetail;
import com.valrilio.goa.hotel.activity.ActivityHotelRoomBreakup;
import com.valrilio.goa.hotel.activity.ActivityHotelRoomBreakup2;
import com.valrilio.goa.hotel.activity.ActivitySelectRoomType;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.model.ModelHotelData;
import com.valrilio.goa.hotel.model.ModelSearchCriteria;
import com.valrilio.goa.hotel.payload.Payload;
import com.valrilio.goa.hotel.payload.RoomDetails;
import com.valrilio.goa.hotel.payload.SetterSearchCriteria;
import com.valrilio.goa.hotel.setters.LstRoomDetail;
import com.valrilio.goa.hotel.setters.RoomRateDetail;
import com.valrilio.goa.hotel.setters.SetterAllRoomDetails;
import com.valrilio.goa.hotel.setters.SetterCancellationPolicy;
import com.valrilio.goa.hotel.setters.SetterCommonRoomDetails;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.shoppingcart.setters.HotelSearchlst;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;
import com.valrilio.goa.views.WrapContentHeightViewPager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One adapter exists per pager page. pagerPosition picks which slot's room list it shows and which
 * row of the shared two-dimensional arrays it writes.
 */
public class AdapterSelectRoomType extends RecyclerView.Adapter<AdapterSelectRoomType.ViewHolder> {

    /**
     * Cards shown by this adapter: either the slot's own list or a supplier-filtered copy built in
     * the constructor. Card positions index this list, and every click handler reads it with
     * getAdapterPosition.
     */
    private ArrayList<SetterCommonRoomDetails> mainRoomDetailsArrayList;
    /**
     * Per-slot room lists shared through ModelHotelData. Index pagerPosition is this page's slot.
     */
    private ArrayList<SetterAllRoomDetails> allRoomDetailsArrayList ;
    /**
     * Rate lines keyed by hotel id, room number, room type id and meal id joined with no
     * separator. Replaced in the constructor by the shared map, and read in onBindViewHolder to
     * sum surcharges.
     */
    private HashMap<String, ArrayList<RoomRateDetail>> roomRateDetailMap = new HashMap<>();

    private Context context;
    private int pagerPosition ;
    private int pagerSize;
    private WrapContentHeightViewPager viewPager;
    /**
     * Cancellation text per [slot][card]. The first ViewHolder sizes it, onBindViewHolder fills
     * it, and the rate breakup screens receive it as the "cancelPolicy" extra.
     */
    private String[][] cancelPolicy;
    Pref pref;
    /**
     * Surcharge sum per [slot][card]. Sized in the constructor only after mainRoomDetailsArrayList
     * is chosen, because getItemCount reads that list's size.
     */
    private Double[][] surchargevalue;
    /**
     * When true, each card's room name is followed by " - " and the supplier name in upper case.
     */
    private boolean showSupplier = false;
    /**
     * format1 parses policy ToDate strings written month/day/year with a 12-hour clock and AM/PM.
     * format2 prints the same instant as day/month/year for the card text.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    private SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    private float scale ;
    /**
     * Supplier of the first slot already marked selected in HotelModel. It stays null when no slot
     * is selected, which leaves this page unfiltered.
     */
    String selectedSupplier=null;
    /**
     * Cancellation policies, keyed the same way as roomRateDetailMap.
     */
    private HashMap<String, ArrayList<SetterCancellationPolicy>> allPolicyDetailsHashMap = new HashMap<>();

    /**
     * The shared data is read first. The surcharge array is sized last, after the card list is
     * chosen.
     */
    public AdapterSelectRoomType(Context context,  int pagerPosition, int pagerSize, WrapContentHeightViewPager viewPager) {

        this.allRoomDetailsArrayList=ModelHotelData.getInstance().getHotelData().getAllRoomDetailsArrayList();
        this.allPolicyDetailsHashMap=ModelHotelData.getInstance().getHotelData().getAllPolicyDetailsHashMap();
        this.roomRateDetailMap= ModelHotelData.getInstance().getHotelData().getRoomRateDetailMap();

        pref = Pref.getInstance(this.context);

        this.context=context;
        this.pagerPosition=pagerPosition;
        this.pagerSize = pagerSize;
        this.viewPager = viewPager;

        // Read once here, so changing the preference later does not relabel cards this adapter
        // already shows.
        showSupplier = pref.getShowSupplier();

        // Stops at the first selected slot. If room 1 and room 2 were chosen from different
        // suppliers, only room 1's supplier filters this page.
        for(int i=0;i<HotelModel.getInstance().getSelectedRoomDetailsArrayList().size();i++){
            if(HotelModel.getInstance().getSelectedRoomDetailsArrayList().get(i).getRoomSelected()){
                selectedSupplier =HotelModel.getInstance().getSelectedRoomDetailsArrayList().get(i).getSupplierName();
                break;
            }
        }

        //filter rooms according to the supplier
        if(selectedSupplier!=null){
            // The filtered list replaces this slot's list in the shared model, so anything that
            // later reads this slot sees only that supplier's rooms.
            mainRoomDetailsArrayList=getFliterRoomDetailsArraList(selectedSupplier);
            allRoomDetailsArrayList.get(pagerPosition).setCommonRoomDetailsArrayList(mainRoomDetailsArrayList);
            ModelHotelData.getInstance().getHotelData().setAllRoomDetailsArrayList(allRoomDetailsArrayList);
        }else{
            mainRoomDetailsArrayList=allRoomDetailsArrayList.get(pagerPosition).getCommonRoomDetailsArrayList();
        }

        // Density converts dp to pixels for the occupancy icons. For example, 20dp at density 2.0
        // gives (int)(40 + 0.5) = 40 px.
        this.scale = this.context.getResources().getDisplayMetrics().density;
        this.surchargevalue=new Double[pagerSize][getItemCount()];

    }

    /**
     * Keeps this slot's cards whose current room detail names the supplier, ignoring case, in
     * their original order. If none match, the page is empty.
     */
    private ArrayList<SetterCommonRoomDetails> getFliterRoomDetailsArraList(String selectedSupplier) {
        ArrayList<SetterCommonRoomDetails> filteredRoomDetails=new ArrayList<>();
        for(SetterCommonRoomDetails setterCommonRoomDetails:this.allRoomDetailsArrayList.get(pagerPosition).getCommonRoomDetailsArrayList()){
            if(setterCommonRoomDetails.getCurrenRoomDetail().getSupplierName().equalsIgnoreCase(selectedSupplier)){
                filteredRoomDetails.add(setterCommonRoomDetails);
            }
        }
        return filteredRoomDetails;
    }

    /**
     * Looks up this room's policy list by hotel id, room number, room type id and meal id
     * concatenated as text. Returns null when the map has no such key, which setupCancelPolicy
     * turns into an empty label.
     */
    @Nullable
    private ArrayList<SetterCancellationPolicy> getCancellationPolicy(SetterCommonRoomDetails setterCommonRoomDetails) {
        String mapKey = setterCommonRoomDetails.getCurrenRoomDetail().getOwnsystemHotelId()
                + setterCommonRoomDetails.getCurrenRoomDetail().getRoomNo()
                + setterCommonRoomDetails.getCurrenRoomDetail().getRoomTypeId()
                + setterCommonRoomDetails.getCurrenRoomDetail().getMealId();
        if(allPolicyDetailsHashMap.containsKey(mapKey))
            return allPolicyDetailsHashMap.get(mapKey);
        return null;
    }

    /**
     * Prints at most two decimals and drops trailing zeros. For example, 150.456 prints as 150.46
     * and 150.0 prints as 150.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##");
    /**
     * Passes the amount through Markup.getTotalMarkupForHotel. For any currency other than AED it
     * then divides by currentCurrencyExchangeValue. For example, a marked-up 367 with an exchange
     * value of 3.67 gives 100.
     */
    private double getConvertedAmount(double total) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return Markup.getTotalMarkupForHotel(total) / (RaynaCurrencyManager.currentCurrencyExchangeValue);
        } else {
            return Markup.getTotalMarkupForHotel(total);
        }
    }

    /**
     * Giving each position its own view type means RecyclerView hands a holder back only to the
     * same position. Even so, onBindViewHolder clears the occupancy icons because a holder can be
     * bound again.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids equal positions, so an id follows the position, not the room.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the view itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_item_room, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The policy text is worked out first because it picks the colour. Exactly "[Non
        // Refundable]", ignoring case, is red; anything else is green, including "" for a room
        // with no policy entry.
        SetterCommonRoomDetails setterCommonRoomDetail = mainRoomDetailsArrayList.get(holder.getAdapterPosition());
        String cancellationPolicy = setupCancelPolicy(setterCommonRoomDetail);
        if(cancellationPolicy.equalsIgnoreCase("[Non Refundable]")){
            holder.txtOfferName.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        }else{
            holder.txtOfferName.setTextColor(ContextCompat.getColor(context, R.color.greenselectroom));
        }
        holder.txtOfferName.setText(cancellationPolicy);
        // Cached so the rate breakup screens opened from onClick get the same text without
        // recomputing it.
        cancelPolicy[pagerPosition][holder.getAdapterPosition()] = cancellationPolicy;

        //MAX OCCUPANCY
        if (holder.linLay_maxOccupancy.getChildCount() > 0) {
            // Removes the icons from an earlier bind, so binding again does not add a second set.
            holder.linLay_maxOccupancy.removeAllViews();
        }

        // Same key format as getCancellationPolicy, used here to find this room's rate lines.
        String mapKey = setterCommonRoomDetail.getCurrenRoomDetail().getOwnsystemHotelId()
                + setterCommonRoomDetail.getCurrenRoomDetail().getRoomNo()
                + setterCommonRoomDetail.getCurrenRoomDetail().getRoomTypeId()
                + setterCommonRoomDetail.getCurrenRoomDetail().getMealId();

        Log.d("test", "Supplier : "+setterCommonRoomDetail.getCurrenRoomDetail().getSupplierName()+"\nkey# : "+mapKey);
        // A missing key gives a null list, which getSurchargeAmount turns into 0. The sum is also
        // written onto the room detail, so a room selected later carries its surcharge with it.
        surchargevalue[pagerPosition][holder.getAdapterPosition()]= getSurchargeAmount(roomRateDetailMap.get(mapKey));
        setterCommonRoomDetail.getCurrenRoomDetail().setCalculatedSurcharge(surchargevalue[pagerPosition][holder.getAdapterPosition()]);

        // Up to two adults are drawn as that many 20dp person icons. Three or more are drawn as
        // one icon with the count beside it: "2" gives two icons, "4" gives one icon plus "4". The
        // value must be a whole-number string, or parseInt throws.
        if (Integer.parseInt(setterCommonRoomDetail.getCurrenRoomDetail().getAdultsOccupancy()) <= 2) {
            for (int i = 0; i < Integer.parseInt(setterCommonRoomDetail.getCurrenRoomDetail().getAdultsOccupancy()); i++) {

                View v = View.inflate(context, R.layout.layout_hotel_occupancy_image, null);
                ImageView img = (ImageView) v.findViewById(R.id.imgView_occupancy);
                img.setLayoutParams(new LinearLayout.LayoutParams((int) (20 * scale + 0.5f), (int) (20 * scale + 0.5f)));
                img.setImageResource(R.drawable.ic_action_person_24dp);
                holder.linLay_maxOccupancy.addView(v);

            }
        } else {
            View v = View.inflate(context, R.layout.layout_hotel_occupancy_image, null);
            ImageView img = (ImageView) v.findViewById(R.id.imgView_occupancy);
            img.setLayoutParams(new LinearLayout.LayoutParams((int) (20 * scale + 0.5f), (int) (20 * scale + 0.5f)));
            img.setImageResource(R.drawable.ic_action_person_24dp);
            TextView txt_occupancy = (TextView) v.findViewById(R.id.txt_occupancy);
            txt_occupancy.setText(setterCommonRoomDetail.getCurrenRoomDetail().getAdultsOccupancy());
            txt_occupancy.setVisibility(View.VISIBLE);

            holder.linLay_maxOccupancy.addView(v);
        }

        // Children follow the same rule with smaller 12dp person icons, and "0" adds nothing.
        if (Integer.parseInt(setterCommonRoomDetail.getCurrenRoomDetail().getChildOccupancy()) <= 2) {
            for (int i = 0; i < Integer.parseInt(setterCommonRoomDetail.getCurrenRoomDetail().getChildOccupancy()); i++) {

                View v = View.inflate(context, R.layout.layout_hotel_occupancy_image, null);
                ImageView img = (ImageView) v.findViewById(R.id.imgView_occupancy);
                img.setLayoutParams(new LinearLayout.LayoutParams((int) (12 * scale + 0.5f), (int) (12 * scale + 0.5f)));
                img.setImageResource(R.drawable.ic_action_person_24dp);
                holder.linLay_maxOccupancy.addView(v);

            }
        } else {
            View v = View.inflate(context, R.layout.layout_hotel_occupancy_image, null);
            ImageView img = (ImageView) v.findViewById(R.id.imgView_occupancy);
            img.setLayoutParams(new LinearLayout.LayoutParams((int) (12 * scale + 0.5f), (int) (12 * scale + 0.5f)));
            img.setImageResource(R.drawable.ic_action_person_24dp);
            TextView txt_occupancy = (TextView) v.findViewById(R.id.txt_occupancy);
            txt_occupancy.setText(setterCommonRoomDetail.getCurrenRoomDetail().getChildOccupancy());
            txt_occupancy.setVisibility(View.VISIBLE);

            holder.linLay_maxOccupancy.addView(v);
        }

        // Extra beds follow the same rule using the bed icon at 20dp.
        if (Integer.parseInt(setterCommonRoomDetail.getCurrenRoomDetail().getMaxExtrabed()) <= 2) {
            for (int i = 0; i < Integer.parseInt(setterCommonRoomDetail.getCurrenRoomDetail().getMaxExtrabed()); i++) {

                View v = View.inflate(context, R.layout.layout_hotel_occupancy_image, null);
                ImageView img = (ImageView) v.findViewById(R.id.imgView_occupancy);
                img.setLayoutParams(new LinearLayout.LayoutParams((int) (20 * scale + 0.5f), (int) (20 * scale + 0.5f)));
                img.setImageResource(R.drawable.ic_hotel);
                holder.linLay_maxOccupancy.addView(v);

            }
        } else {
            View v = View.inflate(context, R.layout.layout_hotel_occupancy_image, null);
            ImageView img = (ImageView) v.findViewById(R.id.imgView_occupancy);
            img.setLayoutParams(new LinearLayout.LayoutParams((int) (20 * scale + 0.5f), (int) (20 * scale + 0.5f)));
            img.setImageResource(R.drawable.ic_hotel);
            TextView txt_occupancy = (TextView) v.findViewById(R.id.txt_occupancy);
            txt_occupancy.setText(setterCommonRoomDetail.getCurrenRoomDetail().getMaxExtrabed());
            txt_occupancy.setVisibility(View.VISIBLE);

            holder.linLay_maxOccupancy.addView(v);
        }

        //CHECK AVAILABILITY BOOKING STATUS
        if (setterCommonRoomDetail.getCurrenRoomDetail().getBookingStatus().equalsIgnoreCase("available")) {
            RaynaUtils.customRectangleView(context, holder.txtHotelAvailablity, R.color.greenselectroom, R.color.greenselectroom, 4, 1);
        } else if (setterCommonRoomDetail.getCurrenRoomDetail().getBookingStatus().equalsIgnoreCase("onrequest")) {
            RaynaUtils.customRectangleView(context, holder.txtHotelAvailablity, R.color.orange_select_room, R.color.orange_select_room, 4, 1);
        } else {
            RaynaUtils.customRectangleView(context, holder.txtHotelAvailablity, R.color.text_color_gray, R.color.text_color_gray, 4, 1);
        }
        holder.txtHotelAvailablity.setText(setterCommonRoomDetail.getCurrenRoomDetail().getBookingStatus());

        //ROOM NAME
        holder.txtRoomName.setText(setterCommonRoomDetail.getCurrenRoomDetail().getRoomTypeName()+ (showSupplier ? " - "+setterCommonRoomDetail.getCurrenRoomDetail().getSupplierName().toUpperCase() : ""));

        //OFFERS
        if (setterCommonRoomDetail.getCurrenRoomDetail().getOfferCode() != null && !setterCommonRoomDetail.getCurrenRoomDetail().getOfferCode().equalsIgnoreCase("")) {
            holder.txtSaveOffer.setText(setterCommonRoomDetail.getCurrenRoomDetail().getOfferCode());
        } else {
            holder.txtSaveOffer.setText(context.getString(R.string.no_offers_available));
        }

        //TOTAL
        String nightTxt = "Total for " + pref.getLastSelectedNoOffNights() + " night(s)";
        if (setterCommonRoomDetail.getCurrenRoomDetail().getSupplierName().equalsIgnoreCase("GTA") ||
                setterCommonRoomDetail.getCurrenRoomDetail().getSupplierName().equalsIgnoreCase("hotelbeds"))
            nightTxt += "(All Rooms)";
        holder.txtNumberOfNight.setText(nightTxt);

        //TEXT PRICE
        if (setterCommonRoomDetail.getCurrenRoomDetail().getGrossWitohutDiscount() == null) {
            holder.txtPrice.setVisibility(View.GONE);
            holder.txtDicountedPrice.setVisibility(View.VISIBLE);

            if (String.valueOf(setterCommonRoomDetail.getCurrenRoomDetail().getFinalSellingPrice()) != null && !String.valueOf(setterCommonRoomDetail.getCurrenRoomDetail().getFinalSellingPrice()).isEmpty()) {
                holder.txtDicountedPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(Double.parseDouble(setterCommonRoomDetail.getCurrenRoomDetail().getFinalSellingPrice()))));
            }
        } else {
            if (setterCommonRoomDetail.getCurrenRoomDetail().getGrossWitohutDiscount().isEmpty()||Double.parseDouble(setterCommonRoomDetail.getCurrenRoomDetail().getGrossWitohutDiscount())<=0) {
                holder.txtPrice.setVisibility(View.GONE);
                holder.txtDicountedPrice.setVisibility(View.VISIBLE);
                if (String.valueOf(setterCommonRoomDetail.getCurrenRoomDetail().getFinalSellingPrice()) != null && !String.valueOf(setterCommonRoomDetail.getCurrenRoomDetail().getFinalSellingPrice()).isEmpty()) {


                    holder.txtDicountedPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(Double.parseDouble(setterCommonRoomDetail.getCurrenRoomDetail().getFinalSellingPrice()))));
                }
            } else {
                holder.txtPrice.setVisibility(View.VISIBLE);
                // Strike-through is OR-ed onto the existing paint flags. In the other branches
                // this view is hidden, so the flag is not seen there.
                holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtDicountedPrice.setVisibility(View.VISIBLE);

                holder.txtPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(Double.parseDouble(setterCommonRoomDetail.getCurrenRoomDetail().getGrossWitohutDiscount()))));
                holder.txtDicountedPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(Double.parseDouble(setterCommonRoomDetail.getCurrenRoomDetail().getFinalSellingPrice()))));

            }
        }

        //TXT MEAL BASE
        holder.txtMealBase.setText(setterCommonRoomDetail.getCurrenRoomDetail().getMealName());
        Log.d("test ","EssentialInfo :"+setterCommonRoomDetail.getCurrenRoomDetail().getEssentialInfo());
        //ESSENTIAL INFO
        if(setterCommonRoomDetail.getCurrenRoomDetail().getEssentialInfo()!=null &&
                !setterCommonRoomDetail.getCurrenRoomDetail().getEssentialInfo().isEmpty()
                ){
            holder.btnEssentialInfo.setVisibility(View.VISIBLE);
        }else{
            holder.btnEssentialInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Sums the Rate of each line whose rate type is not "A Rate" and whose supplier is "oth", both
     * compared ignoring case. For example, lines (A Rate, oth, 100), (B Rate, oth, 25) and (B
     * Rate, gta, 10) give 25. A null list gives 0, and a non-numeric Rate throws
     * NumberFormatException.
     */
    private double getSurchargeAmount(ArrayList<RoomRateDetail> roomRateDetails) {
        double surchargeAmount=0;
        if(roomRateDetails!=null){
            for(RoomRateDetail roomRateDetail:roomRateDetails){
                if(!roomRateDetail.getRateType().equalsIgnoreCase("A Rate")&&roomRateDetail.getSupplierName().equalsIgnoreCase("oth")){
                    surchargeAmount+=Double.parseDouble(roomRateDetail.getRate());
                }
            }
        }

        return surchargeAmount;
    }

    /**
     * Returns "" when the room has no policy entry. Returns "[Non Refundable]" when no policy has
     * a zero agent cancellation price. Otherwise returns "Free Cancellation Before " with the
     * first zero-price policy's ToDate reprinted as day/month/year.
     */
    private String setupCancelPolicy(SetterCommonRoomDetails setterCommonRoomDetail) {
        if(getCancellationPolicy(setterCommonRoomDetail)!=null){
            ArrayList<SetterCancellationPolicy> policies=getCancellationPolicy(setterCommonRoomDetail);
            if(policies!=null){
                String assignedToDate=null;
                boolean isHasFreeCancellationPolicy=false;
                for(SetterCancellationPolicy policy:policies){
                    // A zero agent price marks the free window, and the first such policy in list
                    // order wins. Its ToDate is the last moment cancellation is free.
                    if(Double.parseDouble(policy.getAgentCancellationPrice())==0){
                        isHasFreeCancellationPolicy=true;
                        assignedToDate=policy.getToDate();//free policy stay available till, Beyond that non-refundable
                        break;
                    }
                }

                if(isHasFreeCancellationPolicy){

                    // If the ToDate cannot be parsed, the exception is only printed and
                    // millisecond stays 0. The label then shows instant 0 formatted in the device
                    // time zone.
                    long millisecond=0;
                    try {
                        Date date = null;
                        date=format1.parse(assignedToDate);

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        millisecond = cal.getTimeInMillis();

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    return "Free Cancellation Before "+format2.format(millisecond);

                }else{
                    return "[Non Refundable]";
                }

            }else{
                return "[Non Refundable]";
            }
        }else
            return "";
    }

    @Override
    public int getItemCount() {
        return mainRoomDetailsArrayList.size();
    }

    /**
     * Text containing "ThirdPartyRoomItemEssentialInformationText" is fetched from the server
     * instead. essentialInfo then stays empty, so no dialog opens here;
     * EssentialInfoDetailsHandler shows one when the reply arrives. Any other text is shown at
     * once.
     */
    private void showEssentialInfo(int cardPos) {
        String essentialInfo = "";
        if(mainRoomDetailsArrayList.get(cardPos).getCurrenRoomDetail().getEssentialInfo()
                .contains("ThirdPartyRoomItemEssentialInformationText")){
            getEssentialInfoForThirdPartySupplier(cardPos);
        }
        else{
            essentialInfo=mainRoomDetailsArrayList.get(cardPos).getCurrenRoomDetail().getEssentialInfo();
        }

        if(!essentialInfo.isEmpty())
            showDialog(context,"Essential Information",essentialInfo);
    }

    /**
     * Builds a request with apiname getessentialInfoforhotelbeds, the session token, and a payload
     * copied from the card's current room detail plus the search data. Gson serialises it, and it
     * is posted to the hotel web API URL. The reply goes to EssentialInfoDetailsHandler.
     */
    private void getEssentialInfoForThirdPartySupplier(final int cardPos) {

        String url = context.getString(R.string.urlHotelWebAPI);

        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(context).getToken());
        new AppPreference(context).getUserId();
        Payload payload = new Payload();


        Gson gson = new Gson();
        // Reads the card through the shared slot list. When the constructor filtered by supplier
        // it stored this same list there, so cardPos points at the tapped card.
        LstRoomDetail cr = allRoomDetailsArrayList.get(pagerPosition).getCommonRoomDetailsArrayList().get(cardPos).getCurrenRoomDetail();


        setterSearchCriteria.setApiname("getessentialInfoforhotelbeds");
        payload.setContractName(cr.getContractName());
        payload.setEchoToken(cr.getEchoToken());
        payload.setRoomNo(""+cr.getRoomNo());
        payload.setRoomTypeID(cr.getRoomTypeId());
        payload.setAvailToken(cr.getAvailToken());
        payload.setBoard(cr.getBoard());
        payload.setBoardType(cr.getBoardType());
        payload.setCharacteristic(cr.getCharacteristic());
        payload.setCityCode(cr.getXmlHotelCity());
        payload.setRoomprice(cr.getAgentSellingPrice());
        payload.setRoomTypeCode(cr.getRoomTypeCode());
        payload.setSessionId(cr.getSessionId());
        payload.setShortName(cr.getMealId());
        payload.setsHRUI(cr.getsHRUI());
        payload.setSupplierName(cr.getSupplierName());
        payload.setType(cr.getType());
        payload.setIspackage("0");
        payload.setOfficeId(cr.getOfficeID());
        payload.setServiceId(cr.getOwnsystemHotelId());
        payload.setxMLHotelId(""+cr.getxMLHotelCode());
        payload.setMealId(cr.getMealId());
        payload.setOwnsystemHotelId(cr.getOwnsystemHotelId());
        payload.setRoomTypeID(cr.getRoomTypeId());
        payload.setXmlHotelCity(cr.getXmlHotelCity());
        payload.setxMLHotelCode(cr.getxMLHotelCode());

        // Attaches the original search (dates, city, nationality, rooms) so the server can match
        // the room against it.
        payload.setHotelSearch(this.getHotelSearchData());

        setterSearchCriteria.setPayload(payload);
        String postData = gson.toJson(setterSearchCriteria);
        new WebServicePOST(context, new EssentialInfoDetailsHandler(), url, postData).execute();
    }

    /**
     * Copies the last search criteria from ModelSearchCriteria into a single-element
     * HotelSearchlst list. The agent id is taken from the first Home entry of the white-label
     * details, so an empty Home list throws IndexOutOfBoundsException. Hotel name, location and
     * user name are sent empty, and the star range is 1 to 5.
     */
    private List<HotelSearchlst> getHotelSearchData() {
        //Setting HotSearchSetter Data
        Payload payload = ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload();
        HotelSearchlst hotelSearchDetails = new HotelSearchlst();

        List<Home> homeList = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome();
        hotelSearchDetails.setAgentID(homeList.get(0).getAgentId() + "");
        hotelSearchDetails.setCheckInDate(payload.getCheckInDate());
        hotelSearchDetails.setCheckOutDate(payload.getCheckOutDate());
        hotelSearchDetails.setCityID(payload.getCityID());
        hotelSearchDetails.setCityName(payload.getCityName());
        hotelSearchDetails.setCountryCode(payload.getCountryCode());
        hotelSearchDetails.setCountryID(payload.getCountryID());
        hotelSearchDetails.setCurrentDate(payload.getCurrentDate());
        hotelSearchDetails.setResidency(payload.getResidency());
        hotelSearchDetails.setHotelID(payload.getHotelID());
        hotelSearchDetails.setHotelName("");
        hotelSearchDetails.setIsAvailable("1");
        hotelSearchDetails.setIsB2BOrB2C("0");
        hotelSearchDetails.setIsMobile("1");
        hotelSearchDetails.setLocation("");
        hotelSearchDetails.setNationality(payload.getNationality());
        hotelSearchDetails.setNoofNights(payload.getNoofNights() + "");
        hotelSearchDetails.setStarEnd("5");
        hotelSearchDetails.setStarStart("1");
        hotelSearchDetails.setUserName("");
        hotelSearchDetails.setMappingId(payload.getMappingId());
        hotelSearchDetails.setSuppilerName(payload.getSupplierName());

        // Each searched room becomes a shopping-cart Room. Numeric child fields are turned into
        // text by concatenating with "".
        List<com.valrilio.goa.shoppingcart.setters.Room> roomsList = new ArrayList<>();
        for (int i = 0; i < payload.getRooms().size(); i++) {
            RoomDetails room = payload.getRooms().get(i);
            com.valrilio.goa.shoppingcart.setters.Room shoppingCartRoom = new com.valrilio.goa.shoppingcart.setters.Room();
            shoppingCartRoom.setChild1Age(room.getChild1Age() + "");
            shoppingCartRoom.setChild2Age(room.getChild2Age() + "");
            shoppingCartRoom.setNoOfChild(room.getNoOfChild() + "");
            shoppingCartRoom.setNoofAdults(room.getNoofAdults());
            shoppingCartRoom.setRoomNo(room.getRoomNo());
            shoppingCartRoom.setRoomName(room.getRoomName());
            shoppingCartRoom.setRoomType(room.getRoomType());
            roomsList.add(shoppingCartRoom);
        }

        hotelSearchDetails.setRooms(roomsList);
        List<HotelSearchlst> hotelSearchlstDetails = new ArrayList<>();
        hotelSearchlstDetails.add(hotelSearchDetails);
        return hotelSearchlstDetails;
    }

    /**
     * A Handler built with no Looper argument uses the looper of the thread that created it, here
     * the click thread. A null reply is ignored. A reply without an EssentialInformation key
     * throws JSONException, which is logged and no dialog appears.
     */
    private class EssentialInfoDetailsHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String essentialInfo = null;
                    String essentialInformation=jsonObject.getString("EssentialInformation");
                    essentialInfo = essentialInformation==null ? "No Essential information available" : essentialInformation;
                    showDialog(context,"Essential Information",essentialInfo);

                } catch (JSONException e) {
                    Log.e("test", "ex " + e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows a full-width popup without a title bar from the poup_message layout. The message is
     * parsed as HTML, so tags in the text render, and the close image dismisses it. The context
     * must be able to show windows, which an Activity can.
     */
    private void showDialog(Context activity, String title, String message) {

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poup_message);
        // The transparent window background lets only the layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);

        Fonts.getInstance().setTextViewFont(txtTitle, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtMessage, Fonts.MUSEO);

        txtTitle.setText(title);
        txtMessage.setText(Html.fromHtml(message));

        dialog.findViewById(R.id.img_close_cancelPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Walks the selected slots in order. An unselected slot before any selected GTA or hotelbeds
     * slot shows an alert and stops the walk. After such a slot, each later slot that is not
     * itself a selected GTA or hotelbeds room is overwritten with slot 0's detail. Clearing
     * swapLinear makes later selections use the check-all branch in onClick. For example,
     * [selected hotelbeds, unselected] copies slot 0 into slot 1 and opens the cart, while
     * [unselected, selected gta] alerts for Room No 1.
     */
    private void gotoShoppingCart() {

        ActivityHotelDetail.swapLinear =false;
        Boolean isAllFalse=false;
        Boolean isAllRoomSelected=false;
        for (int i=0;i<HotelModel.getInstance().getSelectedRoomDetailsArrayList().size();i++){

            LstRoomDetail roomDetail=HotelModel.getInstance().getSelectedRoomDetailsArrayList().get(i);

            if(roomDetail.getRoomSelected()&&(roomDetail.getSupplierName().equalsIgnoreCase("gta")||roomDetail.getSupplierName().equalsIgnoreCase("hotelbeds"))){
                isAllRoomSelected=true;
                isAllFalse=true;
            }else if(!roomDetail.getRoomSelected() && !isAllRoomSelected){
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setMessage("Please Select Room Type and Meal Basis for Room No: "+(i+1));
                final int finalI = i;
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        viewPager.setCurrentItem(finalI,true);
                    }
                });
                alertDialog.show();
                // the shopping cart is not opened while a room is still unselected
                isAllFalse=false;
                break;
            }else if(isAllRoomSelected){
                // Normalises slot 0's gross value: null or empty becomes "", and any other value
                // is re-parsed. For example, "150" becomes "150.0", and a non-numeric value
                // throws.
                LstRoomDetail roomDetaill=HotelModel.getInstance().getSelectedRoomDetailsArrayList().get(0);
                if(roomDetaill.getGrossWitohutDiscount()==null){
                    roomDetaill.setGrossWitohutDiscount("");
                }else{
                    if(roomDetaill.getGrossWitohutDiscount().isEmpty())
                        roomDetaill.setGrossWitohutDiscount("");
                    else
                        roomDetaill.setGrossWitohutDiscount(String.valueOf(Double.parseDouble(roomDetaill.getGrossWitohutDiscount())));
                }

                roomDetaill.setRoomSelected(true);
                HotelModel.getInstance().getSelectedRoomDetailsArrayList().set(i, roomDetaill);
                isAllFalse=true;
            }else{
                isAllFalse=true;
            }
        }//-end for(room-iteration)

        // isAllFalse stays false for an empty list or after the alert, so the cart opens only when
        // the walk finished without stopping.
        if (isAllFalse) {//try to open shopping-cart
            Log.d("test","RoomSelect: open shopping cart");
            // The context must be an ActivitySelectRoomType, or this cast throws
            // ClassCastException.
            ActivitySelectRoomType roomTypeActivity = (ActivitySelectRoomType) context;
            roomTypeActivity.prepareShoppingCartData();
        }

    }

    /**
     * Holds one card's views. One shared listener handles the select, policy, meal, essential-info
     * and rate-breakup taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView img_cancelPolicy;
        private TextView btnRoomSelect;
        private TextView btnShowDetails;
        private TextView btnEssentialInfo;
        private TextView txtPrice;
        private TextView txtDicountedPrice;
        private TextView txtMealBase;
        private TextView txtHotelAvailablity;
        private LinearLayout layoutMore = null;
        private LinearLayout lstVisibleMore = null;
        private TextView txtSaveOffer;
        private TextView txtRoomName,text1;
        private LinearLayout linLay_maxOccupancy;
        private TextView txtOfferName, text2, text3, text4;
        private TextView txtNumberOfNight;
        private TextView txtRateBreakup;
        private LinearLayout linLay_rate;

        public ViewHolder(View itemView) {
            super(itemView);

            //Text-view

            if (cancelPolicy == null) cancelPolicy = new String[pagerSize][getItemCount()];
            img_cancelPolicy = (ImageView) itemView.findViewById(R.id.img_cancelPolicy);

            btnRoomSelect = (TextView) itemView.findViewById(R.id.btnRoomSelect);
            btnShowDetails = (TextView) itemView.findViewById(R.id.btnShowDetails);
            btnEssentialInfo = (TextView) itemView.findViewById(R.id.btnEssentialInfo);
            txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
            txtDicountedPrice = (TextView) itemView.findViewById(R.id.txtDicountedPrice);
            txtMealBase = (TextView) itemView.findViewById(R.id.txtMealBase);
            txtHotelAvailablity = (TextView) itemView.findViewById(R.id.txtHotelAvailablity);
            layoutMore = (LinearLayout) itemView.findViewById(R.id.layoutMore);
            txtSaveOffer = (TextView) itemView.findViewById(R.id.txtSaveOffer);
            txtRoomName = (TextView) itemView.findViewById(R.id.txtRoomName);

            text1 = (TextView) itemView.findViewById(R.id.text1);
            linLay_maxOccupancy = (LinearLayout) itemView.findViewById(R.id.linLay_maxOccupancy);
            txtOfferName = (TextView) itemView.findViewById(R.id.txtOfferName);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            text3 = (TextView) itemView.findViewById(R.id.text3);
            text4 = (TextView) itemView.findViewById(R.id.text4);

            txtNumberOfNight = (TextView) itemView.findViewById(R.id.txtNumberOfNight);
            txtDicountedPrice = (TextView) itemView.findViewById(R.id.txtDicountedPrice);


            txtRateBreakup = (TextView) itemView.findViewById(R.id.txtRateBreakup);
            // Underlined so the rate breakup link reads as tappable.
            txtRateBreakup.setPaintFlags(txtRateBreakup.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            linLay_rate = (LinearLayout) itemView.findViewById(R.id.linLay_rate);


            //Tool box Text Font
            Fonts.getInstance().setTextViewFont(txtRoomName, Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txtHotelAvailablity, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txtMealBase, Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(txtOfferName, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(text2, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(text3, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(text4, Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(txtNumberOfNight, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txtPrice, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txtDicountedPrice, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txtSaveOffer, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(btnRoomSelect, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(btnShowDetails, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txtRateBreakup, Fonts.MUSEO);
            // The meal label gets a white box with a gray border. It is also the tap target for
            // the meal popup.
            RaynaUtils.customRectangleView(context, txtMealBase, R.color.white, R.color.text_color_gray, 0, 0.5);

            //Listener

            btnRoomSelect.setOnClickListener(this);
            img_cancelPolicy.setOnClickListener(this);
            txtMealBase.setOnClickListener(this);

            txtRateBreakup.setOnClickListener(this);

            // Toggles the extra details and flips the button text between "Details" and "Hide".
            // The state lives in this holder's views.
            btnShowDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutMore != null && layoutMore.getVisibility() == View.VISIBLE) {
                        layoutMore.setVisibility(View.GONE);
                        btnShowDetails.setText("Details");
                    } else {
                        layoutMore.setVisibility(View.VISIBLE);
                        btnShowDetails.setText("Hide");
                    }
                }
            });

            btnEssentialInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Every case reads the card at getAdapterPosition when the tap happens.
            switch (v.getId()) {
                case R.id.btnRoomSelect:
                    Log.d("test","RoomSelect: open tab "+(pagerPosition+1));
                    // roomDetail is the card's own current detail, so the setters below change the
                    // card's data as well as the stored selection.
                    LstRoomDetail roomDetail=mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail();

                    // Re-parses the price, so "180" is stored as "180.0". A non-numeric price
                    // throws here.
                    roomDetail.setFinalSellingPrice(String.valueOf(Double.parseDouble(mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getFinalSellingPrice())));
                    if(mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getGrossWitohutDiscount()==null){
                        roomDetail.setGrossWitohutDiscount("");
                    }else{
                        if(mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getGrossWitohutDiscount().isEmpty())
                            roomDetail.setGrossWitohutDiscount("");
                        else
                            roomDetail.setGrossWitohutDiscount(String.valueOf(Double.parseDouble(mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getGrossWitohutDiscount())));
                    }
                    roomDetail.setRoomSelected(true);

                    Toast.makeText(context, "Room Selected: " +roomDetail.getRoomTypeName()+" - "+roomDetail.getMealName(), Toast.LENGTH_SHORT).show();

                    // Slot pagerPosition of the selected list now holds this room. The list must
                    // already have at least pagerPosition + 1 entries.
                    HotelModel.getInstance().getSelectedRoomDetailsArrayList().set(pagerPosition,roomDetail);

                    // swapLinear picks the flow. When set, selection moves page by page; when
                    // cleared, each selection re-checks every slot.
                    if(ActivityHotelDetail.swapLinear) {
                        Log.d("Test","pagerPosition : "+pagerPosition+" pagerSize : "+(pagerSize-1));
                        // Before the last page, a GTA or hotelbeds room goes straight to the cart
                        // check. Other rooms refresh the pager adapter and move to the next page
                        // after a one-second delay. On the last page the cart check runs.
                        if(pagerPosition<pagerSize-1){
                            if(roomDetail.getSupplierName().equalsIgnoreCase("gta") || roomDetail.getSupplierName().equalsIgnoreCase("hotelbeds")) {
                                gotoShoppingCart();
                            }else {
                                // Created on the click thread, so the delayed page change runs on
                                // that thread too.
                                Handler handler=new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewPager.getAdapter().notifyDataSetChanged();
                                        viewPager.setCurrentItem(pagerPosition+1, true);
                                    }
                                }, 1000);
                            }
                        } else
                            gotoShoppingCart();
                    }else {
                        // Checks every slot in order. An unselected slot seen before any selected
                        // GTA or hotelbeds slot shows an alert that jumps to that room and stops
                        // the loop. Every slot after the first selected GTA or hotelbeds slot
                        // gets that slot's choice, since one choice from those suppliers covers
                        // all rooms.
                        Boolean isAllFalse = false;
                        Boolean isAllRoomSelected = false;
                        LstRoomDetail allRoomsDetail = null;
                        for (int i = 0; i < HotelModel.getInstance().getSelectedRoomDetailsArrayList().size(); i++) {

                            LstRoomDetail roomDetaill = HotelModel.getInstance().getSelectedRoomDetailsArrayList().get(i);

                            if (roomDetaill.getRoomSelected() && (roomDetaill.getSupplierName().equalsIgnoreCase("gta") || roomDetaill.getSupplierName().equalsIgnoreCase("hotelbeds"))) {
                                isAllRoomSelected = true;
                                isAllFalse = true;
                                if (allRoomsDetail == null)
                                    allRoomsDetail = roomDetaill;
                            } else if (!roomDetaill.getRoomSelected() && !isAllRoomSelected) {
                                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                alertDialog.setMessage("Please Select Room Type and Meal Basis for Room No: " + (i + 1));
                                final int finalI = i;
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        viewPager.setCurrentItem(finalI, true);
                                    }
                                });
                                alertDialog.show();
                                isAllFalse = false;
                                break;
                            } else if (i==(HotelModel.getInstance().getSelectedRoomDetailsArrayList().size()-1)) {
                                isAllFalse = true;
                            }

                            // Compared by reference, so the slot holding allRoomsDetail keeps it
                            // and every later slot gets the same object.
                            if (isAllRoomSelected && roomDetaill != allRoomsDetail) {
                                HotelModel.getInstance().getSelectedRoomDetailsArrayList().set(i, allRoomsDetail);
                            }
                        }

                        if (isAllFalse) {//try to open shopping-cart
                            Log.d("test", "RoomSelect: open shopping cart");
                            ActivitySelectRoomType roomTypeActivity = (ActivitySelectRoomType) context;
                            roomTypeActivity.prepareShoppingCartData();
                        }
                    }
                    break;
                // A card with a policy entry opens ActivityCancellationPolicy with the flag set to
                // false. Without an entry, hotelbeds and trvaco rooms still open it with the flag
                // set to true, and any other supplier gets a "No Policy Available" toast.
                case R.id.img_cancelPolicy:
                    String supplier = mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getSupplierName();
                    if(getCancellationPolicy(mainRoomDetailsArrayList.get(getAdapterPosition()))!=null){
                        Intent cancellationPolicy = new Intent(context, ActivityCancellationPolicy.class);
                        cancellationPolicy.putExtra("pagerPosition", pagerPosition);
                        cancellationPolicy.putExtra("getAdapterPosition", getAdapterPosition());
                        cancellationPolicy.putExtra("roomname", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomTypeName());
                        cancellationPolicy.putExtra("mealId", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getMealName());
                        cancellationPolicy.putExtra("isHotelBedsOrTrvco", false);
                        context.startActivity(cancellationPolicy);
                    }else if(supplier.equalsIgnoreCase("hotelbeds")||supplier.equalsIgnoreCase("trvaco")){
                        Intent cancellationPolicy = new Intent(context, ActivityCancellationPolicy.class);
                        cancellationPolicy.putExtra("pagerPosition", pagerPosition);
                        cancellationPolicy.putExtra("getAdapterPosition", getAdapterPosition());
                        cancellationPolicy.putExtra("roomname", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomTypeName());
                        cancellationPolicy.putExtra("mealId", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getMealName());
                        cancellationPolicy.putExtra("isHotelBedsOrTrvco",true);
                        context.startActivity(cancellationPolicy);
                    }else{
                        Toast.makeText(context,"No Policy Available",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btnEssentialInfo:
                    showEssentialInfo(getAdapterPosition());
                    break;
                case R.id.linLay_rate:
                    context.startActivity(new Intent(context, ActivityHotelRoomBreakup2.class).putExtra("RoomNo",mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomNo()).putExtra("RoomTypeId", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomTypeId()).putExtra("RoomType", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomTypeName()).putExtra("BoardTypeID", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getBoardTypeId()).putExtra("BoardType", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getMealId()).putExtra("total",mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getFinalSellingPrice()).putExtra("pagerPosition", pagerPosition).putExtra("getAdapterPosition", getAdapterPosition()).putExtra("cancelPolicy", cancelPolicy[pagerPosition][getAdapterPosition()]));
                    break;
                // Opens ActivityHotelRoomBreakup with the room's keys, its final selling price as
                // "total", and the policy text that onBindViewHolder cached for this card.
                case R.id.txtRateBreakup:
                    context.startActivity(new Intent(context, ActivityHotelRoomBreakup.class).putExtra("RoomNo", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomNo()).putExtra("RoomTypeId", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomTypeId()).putExtra("RoomType", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomTypeName()).putExtra("BoardTypeID", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getBoardTypeId()).putExtra("BoardType", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getMealId()).putExtra("total",mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getFinalSellingPrice()).putExtra("pagerPosition", pagerPosition).putExtra("getAdapterPosition", getAdapterPosition()).putExtra("cancelPolicy", cancelPolicy[pagerPosition][getAdapterPosition()]));
                    break;
                case R.id.txtMealBase:

                    // Lists each distinct meal option once, with duplicates judged by equals. Each
                    // menu item id is the option's index in getListRoomDetail, so a skipped
                    // duplicate does not shift later ids.
                    PopupMenu popup = new PopupMenu(context, txtMealBase);
                    ArrayList<LstRoomDetail> rDetails=new ArrayList<>();
                    for(int i=0;i<mainRoomDetailsArrayList.get(getAdapterPosition()).getListRoomDetail().size();i++){
                        LstRoomDetail lstRoomDetail=mainRoomDetailsArrayList.get(getAdapterPosition()).getListRoomDetail().get(i);
                        if(!rDetails.contains(lstRoomDetail)){
                            rDetails.add(lstRoomDetail);
                            popup.getMenu().add(Menu.NONE, i, Menu.NONE,lstRoomDetail.getMealName());
                        }
                    }

                    //adding click listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The chosen option becomes the card's current detail. It takes effect
                            // on every later read of this card, including a later select tap.
                            mainRoomDetailsArrayList.get(getAdapterPosition()).setCurrenRoomDetail(mainRoomDetailsArrayList.get(getAdapterPosition()).getListRoomDetail().get(item.getItemId()));

                            //close menu
                            popup.dismiss();
                            // Rebinds every card, so this card's price, policy text, surcharge and
                            // occupancy are recomputed for the new meal option.
                            notifyDataSetChanged();

                            return false;
                        }
                    });

                    //displaying the popup
                    popup.show();
                    break;
            }
        }
    }
}
