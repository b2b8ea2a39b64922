/*
 * Binds an expandable list where each group row shows one hotel from the package and each child
 * row shows one room option with its price. Every group shares the same room list, so expanding
 * any hotel shows the same rooms. Prices are read from the models, scaled by room and night counts
 * from PackagePref, and divided by the exchange rate in RaynaCurrencyManager. Room selection,
 * cancellation-policy and hotel-selection taps are passed to the hosting HotelRoomXmlFragment. The
 * selected room and the cancellation position go into the HolidayTourModel singleton before the
 * fragment is called.
 */
package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.Fragment.HotelRoomXmlFragment;
import com.valrilio.goa.holiday.HolidayActivityXmlHotelRoomBreakup;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.HotelDetail;
import com.valrilio.goa.holiday.model.LstPackageHotelCancelpolicy;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.holiday.model.PkgRoomDetailList;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotelRoomXmlExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Receives the taps on the room select button, the cancellation icon and the hotel-added label
     * from every row.
     */
    HotelRoomXmlFragment mfragment;

    private Context _context;
    private HolidayCancelListAdapter holidayCancelListAdapter;
    private List<LstPackageHotelCancelpolicy> hotelCancelpolicies;
    private ArrayList<Integer> integerArrayList;
    private List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;
    private List<HotelDetail> header;
    private List<HotelDetail> mlstHotelDetails;
    private List<PkgRoomDetailList> child;
    private Context context;
    private PackageTourObject mHolidayHotelTourListObject;
    /**
     * Formats to at most two decimals using US symbols, so the output always has a dot separator
     * and can be parsed back with Double.valueOf on any device locale; for example 10/3 becomes
     * "3.33".
     */
    final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    private int cityId;
    private int countryId;
    private String packageName;

    private String[] dayArray;
    private int packageId;
    /**
     * Shared Volley image loader used by every group row's NetworkImageView.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private String date;
    String hotelPrice;
    private HotelRoomXmlFragment mCoFragment;

    Double[] surCharalue ;

    /**
     * Both header and mlstHotelDetails point to the same hotel list, so group count and group
     * binding always agree. The package tour object is taken from HolidayManager once, at
     * construction.
     */
    public HotelRoomXmlExpandableListAdapter(final Context context, List<HotelDetail> mlstHotelDetails, List<PkgRoomDetailList> childs, final String[] dayArray,
                                             int packageId, String packageName, int cityId, int countryId, String date, final HotelRoomXmlFragment mfragment) {
        this.mlstHotelDetails = mlstHotelDetails;
        this.header = mlstHotelDetails;
        this.dayArray = dayArray;
        this.context = context;
        this.child = childs;
        this.mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        this.cityId = cityId;
        this.countryId = countryId;
        this.packageName = packageName;
        this.packageId = packageId;
        this.mfragment = mfragment;
        this.date = date;
        surCharalue=new Double[mlstHotelDetails.size()];
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The group position is ignored: the child index is looked up in the single room list that
        // every group shares.
        return this.child.get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.childs, parent, false);
        }

        final TextView txttitleRmTyp = (TextView) convertView.findViewById(R.id.txttitleRoomCatagory);
        final TextView txttitleBdBasis = (TextView) convertView.findViewById(R.id.txttitleBoardBasis);
        final TextView txttitleRmprc = (TextView) convertView.findViewById(R.id.txttitleRoomPrice);
        final TextView txtRoomCatagory = (TextView) convertView.findViewById(R.id.txtRoomCatagory);
        final TextView txtBoardBasis = (TextView) convertView.findViewById(R.id.txtBoardBasis);
        final TextView txtRoomPrice = (TextView) convertView.findViewById(R.id.txtRoomPrice);
        ImageView ivCancellationPolicyImage = (ImageView) convertView.findViewById(R.id.ivCancellationPolicy);
        final TextView txtRoomNumbers = (TextView) convertView.findViewById(R.id.txt_roomNo);
        final Button btnRoomSelect = (Button) convertView.findViewById(R.id.btnRoomSelect);
        final LinearLayout linearlayoutRoomSelect = (LinearLayout) convertView.findViewById(R.id.linearlayoutPrice);


        // Tapping the price opens the breakup screen, passing that room's identifiers, meal and
        // final selling price as extras.
        txtRoomPrice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, HolidayActivityXmlHotelRoomBreakup.class);
                i.putExtra("RoomNo", child.get(childPosition).getRoomNo());
                i.putExtra("RoomTypeId", child.get(childPosition).getRoomTypeId());
                i.putExtra("RoomType", child.get(childPosition).getRoomTypeName());
                i.putExtra("BoardTypeID", child.get(childPosition).getBoardTypeID());
                i.putExtra("BoardType", child.get(childPosition).getMealId());
                i.putExtra("total", child.get(childPosition).getFinalSellingPrice());

                // Both position extras carry the same child index.
                i.putExtra("pagerPosition", childPosition);
                i.putExtra("getAdapterPosition", childPosition);
                context.startActivity(i);
            }
        });


        // Room and passenger counts are read from PackagePref on every bind, so a change there
        // shows on the next redraw.
        String packae_TOTAL_ROOMS = PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS();
        String packae_TOTAL_PASSANGERS = "" + PackagePref.getInstance(context).getPackageTotalPassangers();

        /*Show Heading Just for First Item*/
        if (childPosition != 0) {
            // Both branches set visibility because a recycled row may come from a different
            // position and would otherwise keep its old headings.
            txttitleRmTyp.setVisibility(View.GONE);
            txttitleBdBasis.setVisibility(View.GONE);
            txttitleRmprc.setVisibility(View.GONE);
            txtRoomNumbers.setVisibility(View.GONE);
        } else {
            txtRoomNumbers.setVisibility(View.VISIBLE);
            txttitleRmTyp.setVisibility(View.VISIBLE);
            txttitleBdBasis.setVisibility(View.VISIBLE);
            txttitleRmprc.setVisibility(View.VISIBLE);
        }

        // With an empty room list the text and row click are left unchanged, but the button and
        // icon listeners below are still set.
        if (child.size() > 0) {
            /*Insert Values in TextView*/
            String room_Type, meal_Type;
            Double price ;
            room_Type = child.get(childPosition).getRoomTypeName();
            meal_Type = child.get(childPosition).getMealId();
            // The final selling price is a string and must be numeric, or parseDouble throws here.
            price = Double.parseDouble(child.get(childPosition).getFinalSellingPrice());
            txtBoardBasis.setText(child.get(childPosition).getRoomTypeName() + "-" + child.get(childPosition).getMealName());

            if (!(RaynaCurrencyManager.currentCurrency.equals("AED"))) {
                // For any currency other than AED the price is divided by the exchange rate, for
                // example 300 / 4.0 = 75.0.
                Double convertedPrice = price / RaynaCurrencyManager.currentCurrencyExchangeValue;
                convertedPrice = Double.valueOf(newFormat.format(convertedPrice));


                // GTA and Hotelbeds prices are used as they are; for other suppliers the price is
                // multiplied by the total rooms, for example 75.0 × 2 rooms = 150.0.
                // PACKAE_TOTAL_ROOMS must be a numeric string.
                if (child.get(childPosition).getSupplierName().equalsIgnoreCase("gta") || child.get(childPosition).getSupplierName().equalsIgnoreCase("hotelbeds"))
                    convertedPrice = 1 * convertedPrice;
                else
                    convertedPrice = Double.valueOf(newFormat.format(Double.parseDouble(PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS()) * convertedPrice));
                txtRoomPrice.setText(convertedPrice.toString());

            } else {
                Double totalPrice;
                // In AED no conversion or rounding is applied, and only the room multiplier is
                // used, for example 300 × 2 = 600.0.
                if (child.get(childPosition).getSupplierName().equalsIgnoreCase("gta") || child.get(childPosition).getSupplierName().equalsIgnoreCase("hotelbeds"))
                    totalPrice = price;
                else
                    totalPrice = Double.parseDouble(PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS()) * price;
                txtRoomPrice.setText(totalPrice.toString());
            }


            txtRoomCatagory.setText(room_Type);
            // Builds text such as "3 Traveller in 2 Room" from the two preference values.
            txtRoomNumbers.setText(packae_TOTAL_PASSANGERS + " Traveller" + " in " + packae_TOTAL_ROOMS + " Room");
            // room_Type, meal_Type and price are effectively final locals captured by this
            // listener, which only logs them.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*Debug with Log.d to check the data of the clicked element*/
                    Log.d("RoomType Data", "RoomType:" + room_Type + ", MealType:" + meal_Type + ", Price:" + String.valueOf(price));
                }
            });
        }

        btnRoomSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen room is stored in the HolidayTourModel singleton before the fragment
                // is called, so the fragment can read it from there.
                HolidayTourModel.getInstance().setSelectedRoom(child.get(childPosition));
                HolidayTourModel.getInstance().setPackageRoomNo(child.get(childPosition).getRoomNo());
                mfragment.callActivitesTOur(v, groupPosition, childPosition);
            }
        });

        ivCancellationPolicyImage.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                String supplier = child.get(childPosition).getSupplierName();
                // The position is stored before the API call, so the cancellation result can be
                // matched to this room.
                HolidayTourModel.getInstance().setCurrentRoomCancellationPostion(childPosition);
                mfragment.callHotelRoomCancellationApi(supplier);

            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports the same count, the size of the shared room list.
        return this.child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.header.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.header.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.holiday_hotel_list_item, parent, false);
        }

        NetworkImageView img = (NetworkImageView) convertView.findViewById(R.id.imghotelIcon);
        Switch mySwitch = (Switch) convertView.findViewById(R.id.mySwitch);

        final TextView txtaddedtocart = (TextView) convertView.findViewById(R.id.hotel_added);
        final TextView imghotel_added = (TextView) convertView.findViewById(R.id.hotel_added_image);
        final LinearLayout linerLayoutOffer = (LinearLayout) convertView.findViewById(R.id.linerLayoutOffer);
        final TextView imgOffer = (TextView) convertView.findViewById(R.id.imgOffer);
        final TextView txtOfferPercentage = (TextView) convertView.findViewById(R.id.txtOfferPercentage);
        final TextView txtHotelTitle = (TextView) convertView.findViewById(R.id.txthotelTitle);
        final TextView txtHotelAddress = (TextView) convertView.findViewById(R.id.txthotelAddress);
        final TextView txtHotelAddress1 = (TextView) convertView.findViewById(R.id.txthotelAddress1);
        final TextView txtHotelAddress2 = (TextView) convertView.findViewById(R.id.txthotelAddress2);
        final TextView txtHotelAddress3 = (TextView) convertView.findViewById(R.id.txthotelAddress3);
        final TextView txtPerNight = (TextView) convertView.findViewById(R.id.txtPerNight);
        final TextView txtItemPrice = (TextView) convertView.findViewById(R.id.txtItemPrice);
        final TextView txtHotelDiscountedPrice = (TextView) convertView.findViewById(R.id.txtHotelDiscountedPrice);
        ImageView listItemHotelPin = (ImageView) convertView.findViewById(R.id.listItemHotelPin);


        RatingBar ratingBarHotel = (RatingBar) convertView.findViewById(R.id.ratingBarHotel);

        ImageView imgFreeWifi = (ImageView) convertView.findViewById(R.id.imgfreeWifi);
        ImageView imgAc = (ImageView) convertView.findViewById(R.id.imgAc);
        ImageView imgparking = (ImageView) convertView.findViewById(R.id.imgparking);
        ImageView imgresto = (ImageView) convertView.findViewById(R.id.imgresto);
        ImageView imgserviceman = (ImageView) convertView.findViewById(R.id.imgserviceman);
        CheckBox cbBox = (CheckBox) convertView.findViewById(R.id.cbBox);


        // Each bind shrinks the image from full size to nothing over 130 ms while shifting it
        // slightly. Because fillAfter is not set, the image returns to full size when the
        // animation ends.
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.5f);
        TranslateAnimation translate  = new TranslateAnimation(0, 1, 0, 0.5f);
        set.addAnimation(scale);
        set.addAnimation(translate);
        set.setDuration(130);
        img.startAnimation(set);


        /*Store the whole data set to holiday hotel object*/
        HotelDetail holidayHotelObject = mlstHotelDetails.get(groupPosition);

        // Any failure here, such as a null image URL, is only printed and the rest of the row
        // still binds. A null URL shows the placeholder.
        try {
            String hotelId = holidayHotelObject.getOwnsystemHotelId();

            /*Set Hotel Image to Network Image View*/
            String imgUrl = holidayHotelObject.getHotelFrontImage();
            // Escapes spaces and turns backslashes into slashes, for example "a b\c.jpg" becomes
            // "a%20b/c.jpg".
            imgUrl = imgUrl.replace(" ", "%20");
            imgUrl = imgUrl.replace("\\", "/");
            img.setDefaultImageResId(R.drawable.rayna_place_holder);
            Log.d("imagepath", "imagepath:" + imgUrl);
            img.setImageUrl(imgUrl, imageLoader);
        } catch (Exception e) {
            e.printStackTrace();
            img.setDefaultImageResId(R.drawable.rayna_place_holder);
            img.setImageUrl(null, imageLoader);
        }

        Fonts.getInstance().setTextViewFont(txtHotelTitle, Fonts.MUSEO_1);
        txtHotelTitle.setText(holidayHotelObject.getHotelName());

        Fonts.getInstance().setTextViewFont(txtHotelAddress, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHotelAddress1, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHotelAddress2, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHotelAddress3, Fonts.MUSEO_1);

        /** Changing the star Color */
        LayerDrawable stars = (LayerDrawable) ratingBarHotel.getProgressDrawable();
        // Layer 2 (the filled stars) and layer 0 (the background stars) of the rating bar are
        // tinted separately.
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        // The rating goes through a string into Float.valueOf, so it must print as a number.
        ratingBarHotel.setRating(Float.valueOf("" + holidayHotelObject.getRating()));

        Fonts.getInstance().setTextViewFont(txtItemPrice, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHotelDiscountedPrice, Fonts.MUSEO_1);

        /*Initializing the Display Price Variable*/
        String displayCurrency = "SAR";


        /*Check the currency name if change set the display currency*/
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR"))
            displayCurrency = RaynaCurrencyManager.currentCurrency;
        else if (RaynaCurrencyManager.currentCurrency.equals("AED"))
            displayCurrency = "AED";



        /*Initialising the Decimel Formate*/
        DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // The markup total below starts from 0.0, so both markup prices come from the same input.
        Double orignalTotalPrice = 0.0;

        /*Original and discounted price with markup, converted to the current currency*/
        double originalMarkupPrice = Markup.getTotalMarkupForHoliday(orignalTotalPrice + 0);
        // Converted only away from AED, then rounded to two decimals through newFormat.
        if (!(RaynaCurrencyManager.currentCurrency.equals("AED"))) {
            originalMarkupPrice = Double.valueOf(newFormat.format(originalMarkupPrice / RaynaCurrencyManager.currentCurrencyExchangeValue));
        }

        double discountMarkupPrice = Markup.getTotalMarkupForHoliday(orignalTotalPrice + 0);
        if (!(RaynaCurrencyManager.currentCurrency.equals("AED"))) {
            discountMarkupPrice = Double.valueOf(newFormat.format(discountMarkupPrice / RaynaCurrencyManager.currentCurrencyExchangeValue));
        }

        Double surcharge = 0.0;
        double originalDisplayPrice = originalMarkupPrice + surcharge;
        double discountTotalPrice = discountMarkupPrice + surcharge;


        // The struck-through price appears only when the two totals differ.
        if (originalDisplayPrice != discountTotalPrice) {
            txtItemPrice.setVisibility(View.VISIBLE);
            txtItemPrice.setPaintFlags(txtItemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // displayCurrency defaults to SAR, becomes AED when the current currency is AED, and
            // otherwise takes the current code, for example "USD".
            txtItemPrice.setText(displayCurrency + " " + RaynaUtils.displayCurrency(discountTotalPrice));
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same width whether or not a
            // struck price is shown.
            txtItemPrice.setVisibility(View.INVISIBLE);
        }

        // The stay price is the nightly selling price times the night count, divided by the
        // exchange rate. For example, 100 × 3 nights / 1.0 gives 300 before formatting. NO_NIGHTS
        // must be a numeric string. The field is overwritten on every group bind.
        hotelPrice = RaynaUtils.displayCurrency(holidayHotelObject.getFinalSellingPrice() * Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS()) / RaynaCurrencyManager.currentCurrencyExchangeValue) + "";

        Log.d("test", "Supplier Name" + holidayHotelObject.getSupplierName());

        // The same supplier rule as the room rows applies: GTA and Hotelbeds keep the value, and
        // other suppliers are multiplied by the total rooms, for example 300 × 2 = 600.0.
        if (holidayHotelObject.getSupplierName().equalsIgnoreCase("gta") || holidayHotelObject.getSupplierName().equalsIgnoreCase("hotelbeds"))
            hotelPrice = 1 * Double.parseDouble(hotelPrice) + "";
        else
            hotelPrice = Double.parseDouble(hotelPrice) * Double.parseDouble(PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS()) + "";


        txtHotelDiscountedPrice.setText(displayCurrency + " " + hotelPrice);


        txtPerNight.setText("for " + PackagePref.getInstance(context).getNO_NIGHTS() + " nights");


        txtHotelAddress.setText("Supplier Name:" + holidayHotelObject.getSupplierName());

        // The supplier line is shown only when the user preference enables it.
        if (Pref.getInstance(context).getShowSupplier()) {
            txtHotelAddress.setVisibility(View.VISIBLE);
        } else {
            txtHotelAddress.setVisibility(View.GONE);
        }

        txtHotelAddress2.setText("Room :" + PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS());

        // The amenity icons, checkbox, switch and pin in this layout are always hidden for package
        // hotels.
        cbBox.setVisibility(View.GONE);
        imgFreeWifi.setVisibility(View.GONE);
        imgAc.setVisibility(View.GONE);
        imgparking.setVisibility(View.GONE);
        imgresto.setVisibility(View.GONE);
        imgserviceman.setVisibility(View.GONE);
        mySwitch.setVisibility(View.GONE);
        listItemHotelPin.setVisibility(View.GONE);


        txtHotelAddress3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // Passes the group index to the fragment, which handles choosing this hotel.
        imghotel_added.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mfragment.selectHotel(v,groupPosition);
            }
        });

        // The board basis text is a fixed label and does not come from the hotel model.
        txtHotelAddress1.setText("Board Basis : "+"BB");

        return convertView;
    }

    /**
     * Callers change the shared lists first and then call this to redraw the groups and rooms.
     */
    public void insertItem() {
        notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
