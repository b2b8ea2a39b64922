/*
 * Binds the rows of a RecyclerView that lists the hotels included in a holiday package. Each row
 * shows one entry of the hotel detail list, chosen through an index list, with its image, name,
 * rating, price and room and board text. Prices are built by summing matching entries of the
 * package object held by HolidayManager, adding surcharges, applying holiday markup and converting
 * from AED at the current exchange rate. Tapping the add control builds a hotel-and-tour selection
 * with company, agent and sub-agent totals and stores it in ModelCustomHotelTourSelection and
 * PackagePref. It also marks the row in HolidayHotelActivity.listStatus and opens the itinerary
 * screen. Tapping the cancellation text filters the hotel cancel policies into a field, which
 * showSpinnerDialog then lists in a popup.
 */
package com.valrilio.goa.holiday.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.checkoutpackage.passangerinfo.PassangerHolidayMainDetail;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.HolidayDetailItineraryActivity;
import com.valrilio.goa.holiday.HolidayHotelActivity;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.model.LstPackageHotelCancelpolicy;
import com.valrilio.goa.holiday.model.LstPackageTourCancelpolicy;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.holiday.model.lstPackageHotelDetail;
import com.valrilio.goa.holiday.payloadSetter.CustomHotelTourDatum;
import com.valrilio.goa.holiday.payloadSetter.CustomHotelTourSelection;
import com.valrilio.goa.holiday.payloadSetter.LstTour;
import com.valrilio.goa.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.valrilio.goa.holiday.payloadSetter.ModelRoomData;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions are not indexes into the detail list. Each one is mapped through
 * integerArrayList, so the number of rows comes from the index list.
 */
public class PackageHotelIncludedAdapter2 extends RecyclerView.Adapter<PackageHotelIncludedAdapter2.HotelIncludedViewHolder> {
    private Context context;
    /**
     * Maps each adapter position to an index in mlstHotelDetails. For example, [3, 0] makes row 0
     * show detail 3 and row 1 show detail 0. Every value must be a valid index into the detail
     * list.
     */
    private ArrayList<Integer> integerArrayList;
    private List<lstPackageHotelDetail> mlstHotelDetails;
    /**
     * Shared Volley image loader from RaynaController. The row's NetworkImageView uses it to fetch
     * and cache the thumbnail.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private String[] dayArray;
    /**
     * Package object captured once in the constructor. The click handlers check its cancel policy
     * list, while most other code fetches the package object from HolidayManager again on each
     * use.
     */
    private PackageTourObject mHolidayHotelTourListObject;
    private int packageId,cityId,countryId;
    private String packageName,date;
    /**
     * Written on every bind with the number of nights times the row's price. Because the field is
     * shared by all rows, it holds the value of the most recently bound row.
     */
    String hotelPrice;
    /**
     * Surcharge total per adapter position. It is filled during bind and read back by the add
     * click, so the click does not have to repeat the surcharge loop. It is sized to the detail
     * list, so the index list must not be longer than that.
     */
    Double[] surCharalue;
    /**
     * Rebuilt as a new list on each cancellation or add click. showSpinnerDialog reads whatever
     * this field holds when it runs.
     */
    private List<LstPackageHotelCancelpolicy> hotelCancelpolicies;
    private HolidayCancelListAdapter holidayCancelListAdapter;
    /**
     * Hotel cancel policy list taken from the package object at construction. The click handlers
     * read their entries from this list.
     */
    private List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;

    /**
     * The package object in HolidayManager must already be loaded when the adapter is created,
     * because the constructor reads it and its cancel policy list straight away.
     */
    public PackageHotelIncludedAdapter2(Context context, List<lstPackageHotelDetail> hotelDetailList,String[] dayArray,int packageId,String packageName,int cityId,
                                        int countryId,String date,ArrayList<Integer> integerArrayList) {
        this.mlstHotelDetails = hotelDetailList;
        this.dayArray=dayArray;
        this.context = context;
        this.mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        this.lstPackageHotelCancelpolicies=HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelCancelpolicy();
        this.cityId=cityId;
        this.countryId=countryId;
        this.packageName=packageName;
        this.packageId=packageId;
        this.date=date;
        // One slot per detail entry. Every slot is null until its row has been bound.
        this.surCharalue=new Double[hotelDetailList.size()];
        this.integerArrayList=integerArrayList;
    }

    /**
     * Opens an HTTP connection on the calling thread and decodes the response into a Bitmap. On
     * Android this must run off the main thread, which rejects network work. It returns null on
     * IOException, and BitmapFactory also returns null when the bytes are not a decodable image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public HotelIncludedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
               .inflate(R.layout.holiday_hotel_list_item, parent, false);
        return new HotelIncludedViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final HotelIncludedViewHolder holder, final int position) {
        // Uses the holder's current adapter position rather than the position argument, and maps
        // it through integerArrayList to pick the detail entry. All the handlers below close over
        // this entry.
        final lstPackageHotelDetail details = mlstHotelDetails.get(integerArrayList.get(holder.getAdapterPosition()));
        // Any failure while building the image URL, such as missing white-label details, is only
        // printed. The rest of the row still binds, with the image left unset.
        try {
            String hid=details.getOwnsystemHotelId();
            String imagepath="";
            String imageResolution = "/1-ThumbNail.jpg";
            // The thumbnail URL is the CDN path, then "/Images/Dubai/", the hotel id and
            // "/1-ThumbNail.jpg".
            imagepath=ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path()+"/Images/Dubai/"+hid+imageResolution;
            // Spaces become %20 and backslashes become forward slashes. For example, a hotel id
            // "12 A" gives ".../Images/Dubai/12%20A/1-ThumbNail.jpg".
            imagepath=imagepath.replace(" ", "%20");
            imagepath=imagepath.replace("\\", "/");
            // The placeholder is set before the URL, so it shows while the image loads and if
            // loading fails.
            holder.imghotelIcon.setDefaultImageResId(R.drawable.rayna_place_holder);
            Log.d("imagepath", "imagepath:" + imagepath);
            holder.imghotelIcon.setImageUrl(imagepath, imageLoader);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Fonts.getInstance().setTextViewFont(holder.txthotelTitle,Fonts.MUSEO_1);
        holder.txthotelTitle.setText(details.getHotelName());

        Fonts.getInstance().setTextViewFont(holder.txthotelAddress,Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txthotelAddress1,Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txthotelAddress2,Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.cancellationPolicyText,Fonts.MUSEO_1);

        // The cast requires the rating bar's progress drawable to be a LayerDrawable. Layer 2 is
        // the filled-star layer and layer 0 the background layer, so each one gets its own tint.
        LayerDrawable stars = (LayerDrawable) holder.ratingBarHotel.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        // The rating goes through its text form. Float.valueOf throws NumberFormatException if
        // that text is not a number.
        holder.ratingBarHotel.setRating(Float.valueOf(details.getRating() + ""));

        Fonts.getInstance().setTextViewFont(holder.txtItemPrice,Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txtHotelDiscountedPrice,Fonts.MUSEO_1);

        String currency="";

        // Both branches assign the current currency code, so the label prefix is always that code.
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            currency = RaynaCurrencyManager.currentCurrency;
        }else {
            currency = RaynaCurrencyManager.currentCurrency;
        }

        // "#.##" keeps at most two decimals. For example, 10.0 / 3 formats as "3.33" and 20.5
        // stays "20.5".
        DecimalFormat df2 = new DecimalFormat("#.##");

        double strikePrice = 0.0, discountedPrice = 0.0;
        Double perNightPrice = 0.0, surchargeRoomTotal=0.0;
        String roomTypeName="";

        // Both totals receive the same values in the loop below, so they are equal when it ends.
        double roomSellingTotal=0.0,companySellingTotal = 0.0;

        // Adds up the final selling price of every package detail entry with the same hotel id,
        // board type and room type. Hotel ids are compared with parseInt, so they must be numeric
        // text. roomTypeName keeps the room type name of the last match and is used to pick
        // surcharges below.
        for (int y=0;y<HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size();y++)
        {
            if (Integer.parseInt(details.getOwnsystemHotelId())== Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(y).getOwnsystemHotelId())&&
                    details.getBoardTypeID().equalsIgnoreCase(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(y).getBoardTypeID()) &&
                    details.getRoomTypeId().equalsIgnoreCase(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(y).getRoomTypeId()))
            {
                // Final selling prices are numeric strings parsed with Double.valueOf. For
                // example, two matching entries priced "100" and "150" give a total of 250.
                roomSellingTotal = roomSellingTotal + Double.valueOf(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(y).getFinalSellingPrice());
                companySellingTotal=companySellingTotal+Double.valueOf(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(y).getFinalSellingPrice());
                roomTypeName = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(y).getRoomTypeName();
                Log.d("holidayPrice",""+roomSellingTotal);
            }
        }

        // Adds the package hotel surcharges for this row's hotel and room type, checking the
        // board type against the meal id of this row's own detail.
        for (int i=0;i<HolidayManager.getInstance().getPackageTourObject().getLstPackageHotels().size();i++) {
            // If the first loop found no match, roomTypeName is still "", so only hotels with an
            // empty room type name can add a surcharge.
            if (Integer.parseInt(details.getOwnsystemHotelId()) == HolidayManager.getInstance().getPackageTourObject().getLstPackageHotels().get(i).getRaynaId() && HolidayManager.getInstance().getPackageTourObject().getLstPackageHotels().get(i).getRaynaRoomTypeName().equalsIgnoreCase(roomTypeName)
                    && details.getBoardTypeID().equalsIgnoreCase(details.getMealId())) {
                surchargeRoomTotal = surchargeRoomTotal + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotels().get(i).getPrice();
            }
        }
        // The surcharge is stored under this row's adapter position so the add click can start its
        // totals from it.
        surCharalue[holder.getAdapterPosition()]=surchargeRoomTotal;

        // Both per-night values start from the same sum, because the two selling totals are equal.
        perNightPrice = roomSellingTotal  + surchargeRoomTotal;
        double perNightPriceNew=companySellingTotal + surchargeRoomTotal;

        // Markup is applied in AED first. For any other currency the price is then divided by the
        // exchange value and rounded to two decimals. For example, 500 at a rate of 3.6725 gives
        // 136.147..., which is stored as 136.15.
        perNightPrice = Markup.getTotalMarkupForHoliday(perNightPrice);

        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            double convertedPrice = perNightPrice / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue();

            convertedPrice = Double.valueOf(df2.format(convertedPrice));

            perNightPrice = convertedPrice;
        }

        // Same markup, conversion and rounding as above, applied to the second value.
        perNightPriceNew = Markup.getTotalMarkupForHoliday(perNightPriceNew);

        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            double convertedPrice = perNightPriceNew / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue();

            convertedPrice = Double.valueOf(df2.format(convertedPrice));

            perNightPriceNew = convertedPrice;
        }

        strikePrice = perNightPrice + 0.0;
        discountedPrice =perNightPriceNew + 0.0;

        // txtItemPrice, drawn struck through, carries discountedPrice and is shown only when the
        // two values differ. Otherwise it is made INVISIBLE, which keeps its space in the layout.
        if(strikePrice!=discountedPrice ) {
            holder.txtItemPrice.setVisibility(View.VISIBLE);
            holder.txtItemPrice.setText(currency + " " + RaynaUtils.displayCurrency(discountedPrice));
            // The strike flag is ORed into the existing paint flags. It stays set on a recycled
            // view even after the view is hidden.
            holder.txtItemPrice.setPaintFlags(holder.txtItemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.txtItemPrice.setVisibility(View.INVISIBLE);
        }
        // NO_NIGHTS must be integer text. For example, 3 nights with a price of 136.15 gives a
        // value of 408.45.
        hotelPrice = "" +RaynaUtils.displayCurrency(Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS())*strikePrice);

        // The main price text shows strikePrice. Below it, the label states the nights count read
        // from PackagePref.
        holder.txtHotelDiscountedPrice.setText(currency + " " + RaynaUtils.displayCurrency(strikePrice));
        holder.txtPerNight.setText("for "+ PackagePref.getInstance(context).getNO_NIGHTS()+" nights");

        // The amenity icons, the switch and the pin are hidden again on every bind, because
        // recycled views may come back with other states.
        holder.imgfreeWifi.setVisibility(View.GONE);
        holder.imgAc.setVisibility(View.GONE);
        holder.imgparking.setVisibility(View.GONE);
        holder.imgresto.setVisibility(View.GONE);
        holder.imgserviceman.setVisibility(View.GONE);
        holder.mySwitch.setVisibility(View.GONE);
        holder.listItemHotelPin.setVisibility(View.GONE);

        // Keeps a policy only when four keys match this row's entry: hotel id against service type
        // id, board type, room number, and room type against service detail id. Each of these must
        // be integer text, or parseInt throws. The filtered list must be in the field before
        // showSpinnerDialog is called.
        holder.cancellationPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hotelCancelpolicies =new ArrayList<>();
                // The null check and the loop bound use the package object's policy list, while
                // the entries are read from the list captured in the constructor. Both must
                // therefore hold the same items.
                if (mHolidayHotelTourListObject.getLstPackageHotelCancelpolicy()!=null && !mHolidayHotelTourListObject.getLstPackageHotelCancelpolicy().isEmpty()){
                    for (int i=0;i<mHolidayHotelTourListObject.getLstPackageHotelCancelpolicy().size();i++) {

                        if (Integer.parseInt(details.getOwnsystemHotelId()) == Integer.parseInt(lstPackageHotelCancelpolicies.get(i).getServiceTypeId())
                                && Integer.parseInt(details.getBoardTypeID()) == lstPackageHotelCancelpolicies.get(i).getBoardTypeId()
                                && Integer.parseInt(details.getRoomNo()) == lstPackageHotelCancelpolicies.get(i).getRoomNo()&&
                                Integer.parseInt(details.getRoomTypeId()) == lstPackageHotelCancelpolicies.get(i).getServiceDetailId()) {
                            hotelCancelpolicies.add(lstPackageHotelCancelpolicies.get(i));
                        }
                    }
                }

                showSpinnerDialog();

            }
        });

        // The add click runs a fixed sequence. It stores the price and hotel cancel policies,
        // marks the row, totals the room prices, builds the per-day hotel and tour selection,
        // opens the itinerary, stores the tour policies and finally rebinds all rows.
        holder.hotel_added_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records this row's company selling price as the package hotel price in the
                // shared selection model.
                ModelCustomHotelTourSelection.getInstance().setPackageHotelSellingPrice(details.getCompanySellingPrice());

                hotelCancelpolicies =new ArrayList<>();

                if (mHolidayHotelTourListObject.getLstPackageHotelCancelpolicy()!=null && !mHolidayHotelTourListObject.getLstPackageHotelCancelpolicy().isEmpty()){
                    for (int i=0;i<mHolidayHotelTourListObject.getLstPackageHotelCancelpolicy().size();i++) {

                        if (Integer.parseInt(details.getOwnsystemHotelId()) == Integer.parseInt(lstPackageHotelCancelpolicies.get(i).getServiceTypeId())
                                && Integer.parseInt(details.getBoardTypeID()) == lstPackageHotelCancelpolicies.get(i).getBoardTypeId()
                                && Integer.parseInt(details.getRoomNo()) == lstPackageHotelCancelpolicies.get(i).getRoomNo()&&
                                Integer.parseInt(details.getRoomTypeId()) == lstPackageHotelCancelpolicies.get(i).getServiceDetailId()) {
                            hotelCancelpolicies.add(lstPackageHotelCancelpolicies.get(i));
                        }
                    }
                }

                // The stored list is the one just built. Later clicks replace the field with a new
                // list, so the stored list keeps its contents.
                ModelCustomHotelTourSelection.getInstance().setLstPackageHotelCancelpolicies(hotelCancelpolicies);
                Log.d("test","cancelation Poklicy"+ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().size());

                // Marks this position as chosen, so later binds take the selected branch near the
                // end of onBindViewHolder.
                HolidayHotelActivity.changeListStatus(holder.getAdapterPosition());
                // All six totals start from this row's stored surcharge. For example, a surcharge
                // of 40 makes every total begin at 40.
                Double companyBuyingTotal = surCharalue[holder.getAdapterPosition()];
                Log.d("surcharge",""+companyBuyingTotal);
                Double roomSellingTotal = companyBuyingTotal + 0.0;
                Double companySellingTotal = roomSellingTotal + 0.0;
                Double agentBuyingTotal = companySellingTotal;
                Double agentSellingTotal = agentBuyingTotal;
                Double subAgentBuyingTotal = agentSellingTotal;
                Double subAgentSellingTotal = subAgentBuyingTotal;

                Double tourMarkupTotal = 0.0;
                String hotelPriceNew = "";

                // For each room in ModelRoomData, finds the first detail entry with the same hotel
                // id and room number, then adds this row's own prices once. Setting n to size - 1
                // ends the inner loop after that match. For example, two rooms that each match, a
                // final selling price of 200 and a surcharge of 40 give roomSellingTotal = 440.
                for (int m = 0; m < ModelRoomData.getInstance().getRoomData().getRoomData().size(); m++) {
                    for (int n = 0; n < HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size(); n++) {
                        if (Integer.parseInt(details.getOwnsystemHotelId()) == Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(n).getOwnsystemHotelId()) &&
                                ("" + ModelRoomData.getInstance().getRoomData().getRoomData().get(m).getRoomNo()).equals("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(n).getRoomNo())) {

                            roomSellingTotal = roomSellingTotal + Double.valueOf(details.getFinalSellingPrice());
                            companyBuyingTotal = companyBuyingTotal + Double.valueOf(details.getCompanyBuyingPrice());
                            companySellingTotal = companySellingTotal + Double.valueOf(details.getCompanySellingPrice());
                            // A null agent or sub-agent price sets that total to 0.0, replacing
                            // whatever had been summed so far.
                            agentBuyingTotal = details.getAgentBuyingPrice()!=null?agentBuyingTotal + Double.valueOf(details.getAgentBuyingPrice()):0.0;
                            agentSellingTotal = details.getAgentSellingPrice()!=null?agentSellingTotal + Double.valueOf(details.getAgentSellingPrice()):0.0;
                            subAgentBuyingTotal = details.getSubAgentBuyingPice()!=null?subAgentBuyingTotal + Double.valueOf(details.getSubAgentBuyingPice()):0.0;
                            subAgentSellingTotal = details.getSubAgentSellingPrice()!=null? subAgentSellingTotal + Double.valueOf(details.getSubAgentSellingPrice()):0.0;

                            Log.d("holidayPrice",""+roomSellingTotal);
                            n = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size() - 1;
                        }
                    }
                    // hotelPriceNew is set only on the last room, after all rooms have been added.
                    // It stays "" when the room list is empty.
                    if (m == ModelRoomData.getInstance().getRoomData().getRoomData().size() - 1) {

                        hotelPriceNew = "" + RaynaUtils.displayCurrency(roomSellingTotal);
                        Log.d("hotelPriceNew",""+hotelPriceNew);

                    }
                }

                // Acts on the first detail entry whose hotel id matches and whose room number, as
                // text, equals PACKAE_TOTAL_ROOMS. Setting j to size - 1 after handling it means
                // the itinerary screen is opened at most once per click.
                for (int j = 0; j < HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size(); j++) {
                    Log.d("BoardBasis",""+HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getMealName());

                    if ((Integer.parseInt(details.getOwnsystemHotelId())==Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getOwnsystemHotelId())&&
                            PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS().equals("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getRoomNo()))) {

                        Log.d("BoardBasis","in "+HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getMealName());

                        // The chosen entry's room type, meal name and room count are written to
                        // the row straight away. The notifyDataSetChanged call at the end of the
                        // click rebinds the row anyway.
                        holder.txthotelAddress.setText("Room Type :" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getRoomTypeName());
                        Log.d("test","RoomType"+ HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getRoomTypeName());
                        holder.txthotelAddress1.setText("Board Basis : " + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getMealName());
                        holder.txthotelAddress2.setText("Rooms : " + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getRoomNo() + " Units");
                        holder.listItemHotelPin.setVisibility(View.GONE);
                        holder.txthotelAddress2.setVisibility(View.VISIBLE);

                        try{
                            List<LstTour> tour = new ArrayList<>();
                            CustomHotelTourSelection hotelTourObject = new CustomHotelTourSelection();
                            List<CustomHotelTourDatum> hotelTourData = new ArrayList<>();

                            // Builds NO_NIGHTS + 1 hotel entries, one per day index; for example,
                            // 3 nights gives 4 entries. Day i also indexes getLstTour, so that
                            // list needs at least that many items. Any exception inside the try
                            // stops the remaining days.
                            for (int i = 0; i < Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS()) + 1; i++) {

                                CustomHotelTourDatum hotelDatum = new CustomHotelTourDatum();
                                hotelDatum.setHotelId("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getOwnsystemHotelId());
                                hotelDatum.setNoofUnit("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getRoomNo());
                                hotelDatum.setRoomType("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getRoomTypeName());
                                hotelDatum.setMealType("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getMealName());
                                hotelDatum.setRoomTypeId("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getRoomTypeId());
                                hotelDatum.setMealId("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getBoardTypeID());
                                hotelDatum.setStatus("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getBookingStatus());
                                hotelDatum.setBoardTypeId("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getBoardTypeID());
                                hotelDatum.setHotelMapId("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getHotelMapingId());
                                // Every day gets the same room selling total as a plain number,
                                // without display formatting.
                                hotelDatum.setPrice("" + roomSellingTotal);
                                hotelDatum.setExtraBedPrice("0");
                                hotelDatum.setHotelName(""+details.getHotelName());
                                hotelDatum.setRating(Float.valueOf(details.getRating()+""));

                                Log.d("test","tourCount"+ HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().size());

                                // For each package tour on the same itinerary as day i's tour,
                                // adds every tour detail whose city tour id equals that tour's id.
                                // Tour ids must be integer text.
                                for (int k = 0;k < HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().size(); k++) {
                                    if (HolidayManager.getInstance().getPackageTourObject().getLstTour().get(i).getItenararyId() == HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().get(k).getItenararyId()) {

                                        for (int m = 0;m < HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().size(); m++) {
                                            if (HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getCityTourID() ==
                                                    Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().get(k).getTourId())) {

                                                LstTour modelTour = new LstTour();
                                                modelTour.setTourId(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getCityTourID());
                                                modelTour.setTourOption(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getTourOptionName());
                                                modelTour.setTransfer(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getTransferName());
                                                modelTour.setTourOptionId("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getTourTimeOptionId());
                                                modelTour.setTransferId("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getTransferId());
                                                modelTour.setAdultPrice("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getFinalAdultAmount());
                                                modelTour.setChildPrice("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getFinalChildAmount());
                                                modelTour.setTourName(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getTourName());

                                                // Markup is applied to the tour's total price after
                                                // parsing it as a float. The marked-up value is both
                                                // displayed on the tour and added to the tour total.
                                                Double tourPrice = Markup.getTotalMarkupForHoliday(Float.valueOf(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getTotalPrice()).floatValue());

                                                // The tour total and the six price totals are never
                                                // reset between days. Each day's hotel entry
                                                // therefore carries running sums that include all
                                                // earlier days.
                                                tourMarkupTotal = tourMarkupTotal + tourPrice;

                                                companyBuyingTotal = companyBuyingTotal + HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getCompanyBuyingPrice();
                                                companySellingTotal = companySellingTotal + HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getCompanySellingPrice();
                                                // When a tour's agent or sub-agent price is null,
                                                // the running total is left unchanged here. The
                                                // hotel loop above sets it to 0.0 in that case
                                                // instead.
                                                agentBuyingTotal = HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getAgentBuyingPrice()!=null?agentBuyingTotal + HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getAgentBuyingPrice():agentBuyingTotal;
                                                agentSellingTotal = HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getAgentSellingPrice()!=null?agentSellingTotal + HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getAgentSellingPrice():agentSellingTotal;
                                                subAgentBuyingTotal = HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getSubAgentBuyingPice()!=null?subAgentBuyingTotal + HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getSubAgentBuyingPice():subAgentBuyingTotal;
                                                subAgentSellingTotal = HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getSubAgentSellingPrice()!=null? subAgentSellingTotal + HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getSubAgentSellingPrice():subAgentSellingTotal;

                                                modelTour.setTotalTourPrice("" + RaynaUtils.displayCurrency(tourPrice));
                                                modelTour.setCompanySellingPrice(""+HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(m).getCompanySellingPrice());

                                                tour.add(modelTour);
                                            }
                                        }
                                    }

                                    // copy the itinerary day of the matching tour onto the package tour
                                    for (int n = 0; n < HolidayManager.getInstance().getPackageTourObject().getLstTour().size(); n++) {
                                        if (HolidayManager.getInstance().getPackageTourObject().getLstTour().get(n).getItenararyId() == HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().get(k).getItenararyId()) {
                                            HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().get(k).setItenararyDay(HolidayManager.getInstance().getPackageTourObject().getLstTour().get(n).getItenararyDay());
                                        }
                                    }
                                }

                                // Running totals are stored as display-formatted strings produced
                                // by RaynaUtils.displayCurrency.
                                hotelDatum.setCompanyBuyingPrice(""+RaynaUtils.displayCurrency(companyBuyingTotal));
                                hotelDatum.setCompanySellingPrice(""+ RaynaUtils.displayCurrency(companySellingTotal));
                                hotelDatum.setAgentBuyingPrice(""+ RaynaUtils.displayCurrency(agentBuyingTotal));
                                hotelDatum.setAgentSellingPrice(""+ RaynaUtils.displayCurrency(agentSellingTotal));
                                hotelDatum.setSubAgentBuyingPice(""+ RaynaUtils.displayCurrency(subAgentBuyingTotal));
                                hotelDatum.setSubAgentSellingPrice(""+RaynaUtils.displayCurrency(subAgentSellingTotal));

                                PassangerHolidayMainDetail holidayMainDetail=new PassangerHolidayMainDetail();
                                holidayMainDetail.setLstTours(tour);
                                // The same tour list object is given to every day's entry, so each
                                // entry also sees tours added for later days.
                                hotelDatum.setLstTour(tour);
                                hotelTourData.add(hotelDatum);
                                hotelTourObject.setCustomHotelTourDatum(hotelTourData);
                                // The selection is replaced on every day pass. The last stored
                                // selection holds all days' entries, because hotelTourData is the
                                // same list each time.
                                ModelCustomHotelTourSelection.getInstance().setCustomHotelTourSelection(hotelTourObject);

                                // Both prices are rewritten on each day pass, so the values left
                                // in PackagePref come from the last pass.
                                PackagePref.getInstance(context).setPACKAE_HOTEL_PRICE("" + hotelPriceNew);
                                PackagePref.getInstance(context).setPACKAE_TOUR_PRICE("" + tourMarkupTotal);
                            }
                        } catch (Exception e) {
                            // A parse or index failure only prints the trace. The labels are
                            // already set and the itinerary screen still opens below.
                            e.printStackTrace();
                        }

                        j = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size() - 1;

                        // The extra keys are read by the itinerary screen. The package name
                        // travels under the key "com.valrilio.goa", so these keys must stay
                        // in step with that screen.
                        Intent intent = new Intent(context, HolidayDetailItineraryActivity.class);
                        intent.putExtra("PACKAGEID", packageId);
                        intent.putExtra("com.valrilio.goa", packageName);
                        intent.putExtra("CITYID", cityId);
                        intent.putExtra("COUNTRYID", countryId);
                        intent.putExtra("Date", date);
                        context.startActivity(intent);


                        Log.d("breakfastPrice","CompanyBuyingPrice:"+companyBuyingTotal);
                        Log.d("breakfastPrice","CompanySellingPrice:"+companySellingTotal);
                        Log.d("breakfastPrice","AgentBuyingPrice:"+agentBuyingTotal);
                        Log.d("breakfastPrice","AgentSellingPrice:"+agentSellingTotal);
                        Log.d("breakfastPrice","SubAgentBuyingPice:"+subAgentBuyingTotal);
                        Log.d("breakfastPrice","SubAgentSellingPrice:"+subAgentSellingTotal);
                        Log.d("breakfastPrice","TotalAmount:"+RaynaUtils.displayCurrency(Double.valueOf(Double.valueOf(hotelPriceNew) + tourMarkupTotal)));
                        Log.d("breakfastPrice","-----------------------------------");

                    }
                }

                // Copies each tour cancel policy field by field into new objects, so the stored
                // list does not share objects with the package object. Only the seven fields set
                // below are carried over.
                List<LstPackageTourCancelpolicy> list=new ArrayList<>();

                for (int i=0;i<HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().size();i++)
                {
                    LstPackageTourCancelpolicy policy=new LstPackageTourCancelpolicy();
                    policy.setFromDate(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getFromDate());
                    policy.setToDate(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getToDate());
                    policy.setBaseCharges(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getBaseCharges());
                    policy.setCharges(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getCharges());
                    policy.setServiceDetailId(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getServiceDetailId());
                    policy.setServiceTypeId(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getServiceTypeId());
                    policy.setServiceTypeName(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getServiceTypeName());
                    list.add(policy);

                }

                Log.d("test","tour cancellation policy size: "+list.size());

                ModelCustomHotelTourSelection.getInstance().setLstPackageTourCancelpolicies(list);

                // Rebinds every row so the new listStatus flag and the stored selection show
                // across the list.
                notifyDataSetChanged();

            }
        });

        // listStatus is indexed by adapter position, so it must be at least as long as the item
        // count. A selected row matches only on hotel id and board type, while an unselected row
        // also requires the room type id to match.
        if (HolidayHotelActivity.listStatus[holder.getAdapterPosition()]) {
            for (int j = 0; j < HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size(); j++) {
                if (Integer.parseInt(details.getOwnsystemHotelId())==Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getOwnsystemHotelId()) &&
                        details.getBoardTypeID().equalsIgnoreCase(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getBoardTypeID())
                        ){
                    holder.txthotelAddress.setText("Room Type :" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getRoomTypeName());
                    Log.d("test","RoomType"+ HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getRoomTypeName());
                    holder.txthotelAddress1.setText("Board Basis : " + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getMealName());
                    // The unit count comes from the number of rooms in ModelRoomData, not from the
                    // matched entry's room number.
                    holder.txthotelAddress2.setText("Rooms : " + ModelRoomData.getInstance().getRoomData().getRoomData().size() + " Units");
                    holder.listItemHotelPin.setVisibility(View.GONE);
                    holder.txthotelAddress1.setVisibility(View.VISIBLE);
                    holder.txthotelAddress2.setVisibility(View.VISIBLE);
                    // Ends the loop after the first match, so a later entry of the same hotel
                    // cannot overwrite the labels.
                    j = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size() - 1;
                }
            }
        }
        else {
            // An unselected row matches on hotel id, board type and numeric room type id, all of
            // which must parse as integers.
            for (int j = 0; j < HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size(); j++) {
                if (Integer.parseInt(details.getOwnsystemHotelId())==Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getOwnsystemHotelId())&&
                        details.getBoardTypeID().equalsIgnoreCase(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getBoardTypeID()) &&
                        Integer.parseInt(details.getRoomTypeId())==Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getRoomTypeId())){
                    holder.txthotelAddress.setText("Room Type :" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getRoomTypeName());
                    Log.d("test","RoomType"+ HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getRoomTypeName());
                    holder.txthotelAddress1.setText("Board Basis : " + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(j).getMealName());
                    holder.txthotelAddress2.setText("Rooms : " + ModelRoomData.getInstance().getRoomData().getRoomData().size() + " Units");
                    holder.listItemHotelPin.setVisibility(View.GONE);
                    holder.txthotelAddress1.setVisibility(View.VISIBLE);
                    holder.txthotelAddress2.setVisibility(View.VISIBLE);
                    // Stops at the first matching entry, as in the selected branch.
                    j = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size() - 1;
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes from the index list, not from the detail list.
        return integerArrayList.size();
    }

    /**
     * Finds all row views once per inflated view, so binds can set them without further lookups.
     */
    public class HotelIncludedViewHolder extends RecyclerView.ViewHolder {
        TextView txthotelTitle,txtOfferPercentage,txthotelAddress,txthotelAddress1,txthotelAddress2,cancellationPolicyText,txtPerNight,txtItemPrice,txtHotelDiscountedPrice;
        RatingBar ratingBarHotel;
        ImageView imgfreeWifi,imgAc,imgparking, imgresto,imgserviceman, listItemHotelPin;
        TextView imgOffer;
        LinearLayout linerLayoutOffer;
        private NetworkImageView imghotelIcon;
        private Switch mySwitch;
        private TextView hotel_added,hotel_added_image;

        public HotelIncludedViewHolder(View itemView) {
            super(itemView);

            imghotelIcon=(NetworkImageView)itemView.findViewById(R.id.imghotelIcon);
            mySwitch=(Switch)itemView.findViewById(R.id.mySwitch);
            hotel_added=(TextView) itemView.findViewById(R.id.hotel_added);
            hotel_added_image=(TextView) itemView.findViewById(R.id.hotel_added_image);

            linerLayoutOffer=(LinearLayout)itemView.findViewById(R.id.linerLayoutOffer);
            imgOffer=(TextView)itemView.findViewById(R.id.imgOffer);
            txtOfferPercentage=(TextView)itemView.findViewById(R.id.txtOfferPercentage);

            txthotelTitle=(TextView) itemView.findViewById(R.id.txthotelTitle);
            txthotelAddress=(TextView) itemView.findViewById(R.id.txthotelAddress);
            txthotelAddress1=(TextView) itemView.findViewById(R.id.txthotelAddress1);
            txthotelAddress2=(TextView) itemView.findViewById(R.id.txthotelAddress2);
            // The cancellation text is the view with id txthotelAddress3 in the row layout.
            cancellationPolicyText=(TextView)itemView.findViewById(R.id.txthotelAddress3);

            txtPerNight=(TextView) itemView.findViewById(R.id.txtPerNight);
            txtItemPrice=(TextView) itemView.findViewById(R.id.txtItemPrice);
            txtHotelDiscountedPrice=(TextView) itemView.findViewById(R.id.txtHotelDiscountedPrice);

            listItemHotelPin=(ImageView) itemView.findViewById(R.id.listItemHotelPin);
            ratingBarHotel = (RatingBar) itemView.findViewById(R.id.ratingBarHotel);

            imgfreeWifi = (ImageView) itemView.findViewById(R.id.imgfreeWifi);
            imgAc = (ImageView) itemView.findViewById(R.id.imgAc);
            imgparking = (ImageView) itemView.findViewById(R.id.imgparking);
            imgresto = (ImageView) itemView.findViewById(R.id.imgresto);
            imgserviceman = (ImageView) itemView.findViewById(R.id.imgserviceman);
        }
    }

    /**
     * Builds a new dialog and list adapter on each call and lists whatever hotelCancelpolicies
     * holds at that moment. The caller must fill the field first.
     */
    private void showSpinnerDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poup_cancellation_holiday);
        // The transparent window background lets the layout draw its own shape, and the width is
        // stretched to the screen while the height wraps the list.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txtTitleCancellationPolicy = (TextView) dialog.findViewById(R.id.txtTitleCancellationPolicy);
        Fonts.getInstance().setTextViewFont(txtTitleCancellationPolicy,Fonts.MUSEO);

        final ListView listViewSpinner = (ListView) dialog.findViewById(R.id.listViewSpinner);
        // The adapter is created over the field's current list, so a later click that replaces the
        // field does not change a dialog that is already open.
        holidayCancelListAdapter = new HolidayCancelListAdapter(context,hotelCancelpolicies);
        listViewSpinner.setAdapter(holidayCancelListAdapter);

        final ImageView imgCloseDialog = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog. The filtered policy list stays in the field
                // until the next click replaces it.
                dialog.dismiss();
            }
        });


        dialog.show();
    }

}
