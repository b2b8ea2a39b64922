/*
 * Binds a list of XmlHotelTourDetail tours into hotel-style RecyclerView rows, each showing the
 * tour name, a CDN image, a converted price, a star rating and a room description, with a checkbox
 * that reports taps back to the ActivitesFragment. Most of what a row shows is read from
 * singletons during onBindViewHolder rather than from the tour itself: HolidayManager for the
 * package and room search, HolidayTourModel for the selected hotel, PackagePref for nights and the
 * selected room, and RaynaCurrencyManager for the currency and rate. The file also holds a static
 * bitmap download helper and a cancellation policy popup built around HolidayCancelListAdapter.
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
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.Fragment.ActivitesFragment;
import com.valrilio.goa.holiday.HolidayActivityTourTransfer;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.listener.ItemClickListener;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.LstPackageHotelCancelpolicy;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.holiday.model.PackageXmlHotelRoomSerarchbject;
import com.valrilio.goa.holiday.model.XmlHotelTourDetail;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PackageHotelIncludedAdapter2_1HotelXmlTour extends RecyclerView.Adapter<PackageHotelIncludedAdapter2_1HotelXmlTour.HotelIncludedViewHolder> {

    private Context context;
    private List<LstPackageHotelCancelpolicy> hotelCancelpolicies;
    private PackageTourObject mHolidayHotelTourListObject;
    private String[] dayArray;
    private ProgressBar mProgressBar;
    /**
     * Both indexes are re-read from shared state on every bind, so they hold whatever the most
     * recently bound row used.
     */
    int positionSelectedHotel, positionSelectedRoom;
    private PackageXmlHotelRoomSerarchbject mPackageXmlHotelRoomSerarchbject;
    private List<XmlHotelTourDetail> mHotelXmlTourList;
    private ArrayList<Integer> integerArrayList;
    private HolidayCancelListAdapter holidayCancelListAdapter;
    private ItemClickListener clickListener;
    /**
     * Overwritten on each bind with the total for the nights in PackagePref, so it holds the value
     * of the most recently bound row.
     */
    String hotelPrice;
    private int cityId, countryId, packageId;
    private String packageName, date;
    /**
     * Volley loader shared through the RaynaController singleton; NetworkImageView uses it to
     * fetch and cache row images.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;

    private ActivitesFragment mfragment;

    /**
     * Needs HolidayManager to already hold a package tour object, because its cancel policy list
     * is read here. The surcharge array is sized from the tour list at this point, so its length
     * stays fixed if the list later grows.
     */
    public PackageHotelIncludedAdapter2_1HotelXmlTour(Context context, List<XmlHotelTourDetail> mHotelXmlTourList, String[] dayArray, int packageId, String packageName, int cityId, int countryId, String date, ActivitesFragment mfragment) {

        this.mHotelXmlTourList = mHotelXmlTourList;
        this.dayArray = dayArray;
        this.context = context;
        this.mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        this.lstPackageHotelCancelpolicies = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelCancelpolicy();
        this.cityId = cityId;
        this.countryId = countryId;
        this.packageName = packageName;
        this.packageId = packageId;
        this.date = date;
        surCharalue = new Double[this.mHotelXmlTourList.size()];
        this.mfragment=mfragment;

    }

    /**
     * Opens the connection and decodes the image on the calling thread, so Android forbids calling
     * it from the main thread. An IOException gives null instead of a Bitmap, and the connection
     * is disconnected on every path, including success.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public HotelIncludedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holiday_hotel_list_item, parent, false);
        return new HotelIncludedViewHolder(view);
    }

    /**
     * One slot per tour, indexed by adapter position; a position must stay below the list size
     * captured in the constructor.
     */
    Double[] surCharalue;

    @Override
    public void onBindViewHolder(HotelIncludedViewHolder holder, int position) {
        XmlHotelTourDetail mXmlHotelTourDetail = mHotelXmlTourList.get(position);
        try {
            // Joins the CDN base path from the white-label settings with the tour's image path,
            // then encodes spaces and turns backslashes into slashes, so "img\a b.jpg" becomes
            // "img/a%20b.jpg". If this line throws, the catch skips both the placeholder and the
            // URL for this bind.
            String strImageUrlLink = (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + mXmlHotelTourDetail.getImagePath()).replace(" ", "%20").replace("\\", "/");
            holder.imghotelIcon.setDefaultImageResId(R.drawable.rayna_place_holder);
            Log.d("imagepath", "imagepath:" + strImageUrlLink);
            holder.imghotelIcon.setImageUrl(strImageUrlLink, imageLoader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Fonts.getInstance().setTextViewFont(holder.txthotelTitle, Fonts.MUSEO_1);
        holder.txthotelTitle.setText(mXmlHotelTourDetail.getTourName());
        Fonts.getInstance().setTextViewFont(holder.txthotelAddress, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txthotelAddress1, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txthotelAddress2, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.cancellationPolicyText, Fonts.MUSEO_1);

        // Casts the rating bar's progress drawable to a layer list, then tints the filled stars
        // (layer 2) and the empty stars (layer 0) with the app's star colours.
        LayerDrawable stars = (LayerDrawable) holder.ratingBarHotel.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        Fonts.getInstance().setTextViewFont(holder.txtItemPrice, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txtHotelDiscountedPrice, Fonts.MUSEO_1);

        String strCurrencyType = "";
        // Each branch gives back the current currency code itself; this code is the prefix for the
        // discounted price.
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                strCurrencyType = "AED";
            } else {
                strCurrencyType = "SAR";
            }
        } else {
            strCurrencyType = RaynaCurrencyManager.currentCurrency;
        }
        // A Locale.US symbol set keeps '.' as the decimal separator, so Double.valueOf can parse
        // the formatted text again; "#.##" keeps at most two decimals.
        DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        double dbNetPriceBasic = 0.00, dbNetPrice = 0.00;
        Double dbBasicAmount = 0.00;
        Double dbFinalAmount = 0.00;

        surCharalue[holder.getAdapterPosition()] = 0.00;
        dbNetPrice = dbNetPrice + 0.00;
        dbNetPriceBasic = dbNetPriceBasic + 0.00;

        // The total goes through the holiday markup and then, for non-AED currencies, is divided
        // by the exchange rate and rounded by the format above, e.g. 10 at rate 3.67 gives 2.7247,
        // formatted "2.72".
        dbNetPrice = Markup.getTotalMarkupForHoliday(dbNetPrice);
        if (!RaynaCurrencyManager.currentCurrency.equals(("AED"))) {
            dbNetPrice = Double.valueOf(format.format(dbNetPrice / RaynaCurrencyManager.currentCurrencyExchangeValue));

        }

        dbNetPriceBasic = Markup.getTotalMarkupForHoliday(dbNetPriceBasic);
        if (!RaynaCurrencyManager.currentCurrency.equals(("AED"))) {
            dbNetPriceBasic = Double.valueOf(format.format(dbNetPriceBasic / RaynaCurrencyManager.currentCurrencyExchangeValue));
        }
        // The struck-through original price is shown only when the net and basic totals differ
        // after markup and conversion; when they match, the view stays INVISIBLE so the row keeps
        // its layout space.
        if ((dbNetPrice + dbFinalAmount) != (dbNetPriceBasic + dbBasicAmount)) {
            holder.txtItemPrice.setVisibility(View.VISIBLE);
            holder.txtItemPrice.setText("" + (mXmlHotelTourDetail.getFinalAdultAmount()));
            holder.txtItemPrice.setText("" + (mXmlHotelTourDetail.getFinalAdultAmount()));
            holder.txtItemPrice.setPaintFlags(holder.txtItemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.txtItemPrice.setVisibility(View.INVISIBLE);
        }


        // The nights count from PackagePref must be an integer string; this parse sits outside the
        // try blocks, so a NumberFormatException here would leave the bind.
        hotelPrice = "" + RaynaUtils.displayCurrency((dbNetPrice + dbFinalAmount) * (Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS())));
        try {
            positionSelectedHotel = HolidayTourModel.getInstance().getCurrentSelectedHotelPostion();

            // The rating comes from the hotel at the currently selected hotel position in the
            // package, so every row shows the same rating.
            holder.ratingBarHotel.setRating(Float.valueOf("" + (mHolidayHotelTourListObject.getHotelDetails().get(positionSelectedHotel).getRating())));
            // The adult amount is divided by the exchange rate before formatting, e.g. 367 at rate
            // 3.67 gives 100 with the currency code in front.
            holder.txtHotelDiscountedPrice.setText(strCurrencyType + " " + RaynaUtils.displayCurrency(Double.valueOf((mXmlHotelTourDetail.getFinalAdultAmount()) / RaynaCurrencyManager.currentCurrencyExchangeValue)));
            // The inner try keeps a bad room index from reaching the outer catch; an exception in
            // the rating or price lines above still skips the room text, since they share the
            // outer try.
            try {
                mPackageXmlHotelRoomSerarchbject = HolidayManager.getInstance().getPackageXmlHotelRoomSerarchbject();
                // With no room search loaded, the room text keeps whatever the recycled view last
                // showed.
                if(mPackageXmlHotelRoomSerarchbject != null)
                {
                    // The selected room index is stored as a string in PackagePref and picks the
                    // room whose type name and meal id form the room line.
                    positionSelectedRoom = Integer.parseInt(PackagePref.getInstance(context).getPOSITION_SELETEDROOM());
                    holder.txthotelAddress.setText(mPackageXmlHotelRoomSerarchbject.getRoomDetails().get(positionSelectedRoom).getRoomTypeName() + " " + mPackageXmlHotelRoomSerarchbject.getRoomDetails().get(positionSelectedRoom).getMealId());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "for N nights" label is filled in but hidden, along with the amenity icons, switch,
        // pin and added-image view below.
        holder.txtPerNight.setVisibility(View.GONE);
        holder.txtPerNight.setText("for " + PackagePref.getInstance(context).getNO_NIGHTS() + " nights");


        holder.imgfreeWifi.setVisibility(View.GONE);

        holder.imgAc.setVisibility(View.GONE);

        holder.imgparking.setVisibility(View.GONE);

        holder.imgresto.setVisibility(View.GONE);

        holder.imgserviceman.setVisibility(View.GONE);
        holder.mySwitch.setVisibility(View.GONE);
        holder.listItemHotelPin.setVisibility(View.GONE);
        holder.hotel_added_image.setVisibility(View.GONE);
        holder.cancellationPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Tapping this view opens the tour transfer screen through the adapter's context.
        holder.hotel_added_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HolidayActivityTourTransfer.class);
                context.startActivity(intent);


            }
        });


        // The checkbox is set from the model on every bind because rows are recycled; without this
        // a reused row would keep the previous tour's tick.
        if(mXmlHotelTourDetail.isChecked()){
            holder.cbBox.setChecked(true);
        }
        else
            holder.cbBox.setChecked(false);
        // The tap is passed to the fragment with the position captured at bind time and the tapped
        // view; the adapter itself does not change the tour's checked flag, and the next bind
        // reads it from the model.
        holder.cbBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mfragment.checkedTourlist(position,view);
            }
        });
        // Every row shows the same fixed board basis label, whatever the tour.
        holder.txthotelAddress1.setText("Board Basis : BB");

    }


    @Override
    public int getItemCount() {
        // The row count follows the tour list passed to the constructor.
        return mHotelXmlTourList.size();
    }

    /**
     * Caches a row's child views once at creation, so each bind can reach them without repeated
     * lookups.
     */
    public class HotelIncludedViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linerLayoutOffer;
        TextView imgOffer, txtOfferPercentage;
        TextView txthotelTitle, txthotelAddress, txthotelAddress1, txthotelAddress2, cancellationPolicyText, txtPerNight, txtItemPrice, txtHotelDiscountedPrice;
        RatingBar ratingBarHotel;
        private NetworkImageView imghotelIcon;
        ImageView imgfreeWifi, imgAc, imgparking, imgresto, imgserviceman;
        private Switch mySwitch;
        private TextView hotel_added, hotel_added_image;
        ImageView listItemHotelPin;
        private CheckBox cbBox;


        public HotelIncludedViewHolder(final View itemView) {
            super(itemView);
            cbBox =  itemView.findViewById(R.id.cbBox);
            // Starts ticked, but every bind overwrites this state from the tour's checked flag.
            cbBox.setChecked(true);
            imghotelIcon = (NetworkImageView) itemView.findViewById(R.id.imghotelIcon);
            mySwitch = (Switch) itemView.findViewById(R.id.mySwitch);
            hotel_added = (TextView) itemView.findViewById(R.id.hotel_added);
            hotel_added_image = (TextView) itemView.findViewById(R.id.hotel_added_image);


            linerLayoutOffer = (LinearLayout) itemView.findViewById(R.id.linerLayoutOffer);
            imgOffer = (TextView) itemView.findViewById(R.id.imgOffer);
            txtOfferPercentage = (TextView) itemView.findViewById(R.id.txtOfferPercentage);

            txthotelTitle = (TextView) itemView.findViewById(R.id.txthotelTitle);
            txthotelAddress = (TextView) itemView.findViewById(R.id.txthotelAddress);
            txthotelAddress1 = (TextView) itemView.findViewById(R.id.txthotelAddress1);
            txthotelAddress2 = (TextView) itemView.findViewById(R.id.txthotelAddress2);
            // The cancellation policy text is taken from the view with id txthotelAddress3.
            cancellationPolicyText = (TextView) itemView.findViewById(R.id.txthotelAddress3);


            txtPerNight = (TextView) itemView.findViewById(R.id.txtPerNight);


            txtItemPrice = (TextView) itemView.findViewById(R.id.txtItemPrice);
            txtHotelDiscountedPrice = (TextView) itemView.findViewById(R.id.txtHotelDiscountedPrice);

            listItemHotelPin = (ImageView) itemView.findViewById(R.id.listItemHotelPin);

            ratingBarHotel = (RatingBar) itemView.findViewById(R.id.ratingBarHotel);


            imgfreeWifi = (ImageView) itemView.findViewById(R.id.imgfreeWifi);


            imgAc = (ImageView) itemView.findViewById(R.id.imgAc);

            imgparking = (ImageView) itemView.findViewById(R.id.imgparking);

            imgresto = (ImageView) itemView.findViewById(R.id.imgresto);

            imgserviceman = (ImageView) itemView.findViewById(R.id.imgserviceman);

        }


    }


    /**
     * Builds a title-less popup with a transparent background that spans the screen width, lists
     * the hotelCancelpolicies field through a HolidayCancelListAdapter, and closes when the close
     * icon is tapped.
     */
    private void showSpinnerDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poup_cancellation_holiday);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView textView = (TextView) dialog.findViewById(R.id.txtTitleCancellationPolicy);
        Fonts.getInstance().setTextViewFont(textView, Fonts.MUSEO);
        ListView listViewSpinner = (ListView) dialog.findViewById(R.id.listViewSpinner);
        // The list adapter is rebuilt each time the popup opens and stored in a field, so it
        // reflects the policy list held at that moment.
        holidayCancelListAdapter = new HolidayCancelListAdapter(context, hotelCancelpolicies);
        listViewSpinner.setAdapter(holidayCancelListAdapter);
        ImageView imgCloseCancelPolicy = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
        imgCloseCancelPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
