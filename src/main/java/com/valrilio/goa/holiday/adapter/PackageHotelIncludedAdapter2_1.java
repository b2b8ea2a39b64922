/*
 * Binds a list of HotelDetail entries into RecyclerView rows for a holiday package, showing each
 * hotel's image, name, star rating and price in the current currency, plus night and room counts
 * read from PackagePref. The constructor takes the package tour object and its cancel policies
 * from the HolidayManager singleton and sizes one surcharge slot per hotel. onBindViewHolder fills
 * a holder inflated from holiday_hotel_list_item, writes that row's slot and the shared hotelPrice
 * field, and hides the controls this list does not use. A tap on a row's hotel_added_image is
 * passed to the supplied ItemClickListener with the row position. A private method shows
 * cancellation policies in a dialog, and a static helper fetches a bitmap over HTTP.
 */
package com.valrilio.goa.holiday.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.listener.ItemClickListener;
import com.valrilio.goa.holiday.model.HotelDetail;
import com.valrilio.goa.holiday.model.LstPackageHotelCancelpolicy;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.markup.Markup;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PackageHotelIncludedAdapter2_1 extends RecyclerView.Adapter<PackageHotelIncludedAdapter2_1.HotelIncludedViewHolder> {


    /**
     * Shared Volley image loader from the RaynaController singleton, used by every row's
     * NetworkImageView.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    private Context context;

    private List<HotelDetail> mlstHotelDetails;
    private ArrayList<Integer> integerArrayList;

    private List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;
    private HolidayCancelListAdapter holidayCancelListAdapter;
    private PackageTourObject mHolidayHotelTourListObject;
    private List<LstPackageHotelCancelpolicy> hotelCancelpolicies;
    private String[] dayArray;
    /**
     * Overwritten on every bind, so it holds the night total of the last row bound, not of any
     * particular hotel.
     */
    String hotelPrice;

    private int cityId;
    private int countryId;
    private String packageName, date;
    private int packageId;
    private ItemClickListener clickListener;
    /**
     * One slot per hotel, indexed by adapter position; its length is fixed at construction, so the
     * list must not grow beyond that size while this adapter is in use.
     */
    Double[] surCharalue;

    /**
     * HolidayManager must already hold a package tour object, because its cancel-policy list is
     * read here without a null check.
     */
    public PackageHotelIncludedAdapter2_1(Context context, List<HotelDetail> mlstHotelDetails, String[] dayArray, int packageId, String packageName, int cityId, int countryId, String date, ItemClickListener clickListener) {

        this.mlstHotelDetails = mlstHotelDetails;
        this.dayArray = dayArray;

        this.context = context;
        this.mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        this.lstPackageHotelCancelpolicies = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelCancelpolicy();

        this.cityId = cityId;
        this.countryId = countryId;
        this.packageName = packageName;
        this.packageId = packageId;
        this.date = date;
        this.surCharalue = new Double[this.mlstHotelDetails.size()];
        this.clickListener = clickListener;
    }


    @Override
    public HotelIncludedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holiday_hotel_list_item, parent, false);
        return new PackageHotelIncludedAdapter2_1.HotelIncludedViewHolder(itemView);
    }

    /**
     * Blocking download with HttpURLConnection, so it must run off the main thread, where Android
     * rejects network calls. It returns null on an IOException, and BitmapFactory also returns
     * null for data it cannot decode. The finally block closes the stream through
     * Utility.closeQuietly and disconnects on both success and failure.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        } finally {
            Utility.closeQuietly(input);
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    @Override
    public void onBindViewHolder(final HotelIncludedViewHolder holder, final int position) {
        HotelDetail hotel = mlstHotelDetails.get(position);
        try {
            hotel.getOwnsystemHotelId();
            // Escapes spaces and turns backslashes into slashes, so "img\a b.jpg" becomes
            // "img/a%20b.jpg". If the front image path is null, replace throws and the catch
            // swallows it, so neither the placeholder nor a URL is set for this row.
            String imagepath = hotel.getHotelFrontImage().replace(" ", "%20").replace("\\", "/");
            holder.imghotelIcon.setDefaultImageResId(R.drawable.rayna_place_holder);
            Log.d("imagepath", "imagepath:" + imagepath);
            holder.imghotelIcon.setImageUrl(imagepath, imageLoader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Fonts.getInstance().setTextViewFont(holder.txthotelTitle, Fonts.MUSEO_1);
        holder.txthotelTitle.setText(hotel.getHotelName());

        Fonts.getInstance().setTextViewFont(holder.txthotelAddress, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txthotelAddress1, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txthotelAddress2, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.cancellationPolicyText, Fonts.MUSEO_1);

        // In a RatingBar's layer list, index 0 is the background and index 2 the filled progress,
        // so filled and empty stars get separate colours.
        LayerDrawable stars = (LayerDrawable) holder.ratingBarHotel.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        // The rating is turned into a string and parsed back, so a value whose text is not a
        // number throws NumberFormatException here.
        holder.ratingBarHotel.setRating(Float.valueOf("" + hotel.getRating()));

        Fonts.getInstance().setTextViewFont(holder.txtItemPrice, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txtHotelDiscountedPrice, Fonts.MUSEO_1);
        // For AED or SAR the nested ternary picks that literal, and otherwise it concatenates the
        // code onto an empty string, so in each case the label is the current currency code, for
        // example "USD".
        String currentCurrency = RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR") ? RaynaCurrencyManager.currentCurrency.equals("AED") ? "AED" : "SAR" : "" + RaynaCurrencyManager.currentCurrency;
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        Double markupTotalAdult = 0.0;
        Double markupTotalChildren = 0.0;

        Double markupTotal = 0.0;
        // Stores this row's surcharge under its current adapter position.
        this.surCharalue[holder.getAdapterPosition()] = markupTotal;
        markupTotalAdult = markupTotalAdult + markupTotal;

        Double markupTotalChild = 0.0;
        markupTotalChildren = markupTotalChildren + markupTotalChild;

        markupTotalAdult = Markup.getTotalMarkupForHoliday(markupTotalAdult);
        // Amounts are held in AED, so any other currency, SAR included, is divided by the exchange
        // value and rounded to two places. For example, 100 / 3.67 = 27.2479... is formatted as
        // "27.25" and parsed back to 27.25. Locale.US keeps '.' as the decimal mark so
        // Double.valueOf can parse the text.
        markupTotalAdult = RaynaCurrencyManager.currentCurrency.equals("AED") ? markupTotalAdult : Double.valueOf(df.format(markupTotalAdult / RaynaCurrencyManager.currentCurrencyExchangeValue));
        markupTotalChildren = Markup.getTotalMarkupForHoliday(markupTotalChildren);
        markupTotalChildren = RaynaCurrencyManager.currentCurrency.equals("AED") ? markupTotalChildren : Double.valueOf(df.format(markupTotalChildren / RaynaCurrencyManager.currentCurrencyExchangeValue));

        Double markupPercentage = 0.0;
        double final_adult_amount = markupTotalAdult + markupPercentage;
        double final_children_amount = markupTotalChildren + markupPercentage;
        // Both totals start at 0.0 and pass through the same markup and conversion steps. The
        // struck-through child price is shown only when the two totals differ; otherwise INVISIBLE
        // keeps its layout space.
        if (final_adult_amount != final_children_amount) {
            holder.txtItemPrice.setVisibility(View.VISIBLE);
            holder.txtItemPrice.setText(currentCurrency + " " + RaynaUtils.displayCurrency(final_children_amount));
            holder.txtItemPrice.setPaintFlags(holder.txtItemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.txtItemPrice.setVisibility(View.INVISIBLE);
        }
        // NO_NIGHTS is stored as text and must parse as an integer, or this throws
        // NumberFormatException and the row fails to bind.
        double priceTOPay = final_adult_amount * Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS());
        hotelPrice = "" + RaynaUtils.displayCurrency(priceTOPay);
        // The visible price comes from the hotel's final selling price, not from the markup totals
        // above.
        holder.txtHotelDiscountedPrice.setText(currentCurrency + " " + RaynaUtils.displayCurrency(hotel.getFinalSellingPrice().doubleValue()));
        holder.txtPerNight.setText("for " + PackagePref.getInstance(context).getNO_NIGHTS() + " nights");

        holder.txthotelAddress2.setText("Room :" + PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS());


        // A recycled holder could keep visibility from an earlier use, so these controls are
        // hidden again on every bind.
        holder.cbBox.setVisibility(View.GONE);
        holder.imgfreeWifi.setVisibility(View.GONE);
        holder.imgAc.setVisibility(View.GONE);
        holder.imgparking.setVisibility(View.GONE);
        holder.imgresto.setVisibility(View.GONE);
        holder.imgserviceman.setVisibility(View.GONE);
        holder.mySwitch.setVisibility(View.GONE);
        holder.listItemHotelPin.setVisibility(View.GONE);

        holder.cancellationPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Reports the position captured at bind time; if items move without a rebind, this can
        // differ from the holder's current position.
        holder.hotel_added_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(view, position);
            }
        });
        holder.txthotelAddress1.setText("Board Basis : BB");
    }


    @Override
    public int getItemCount() {
        return mlstHotelDetails.size();

    }

    /**
     * Builds a title-less dialog with a transparent background that spans the full width and wraps
     * its height. It lists hotelCancelpolicies through HolidayCancelListAdapter, and the close
     * icon dismisses it.
     */
    private void showSpinnerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poup_cancellation_holiday);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView txtTitle = dialog.findViewById(R.id.txtTitleCancellationPolicy);
        Fonts.getInstance().setTextViewFont(txtTitle, Fonts.MUSEO);

        ListView listViewPolicies = dialog.findViewById(R.id.listViewSpinner);
        // A new list adapter is created on each call and stored in the field, replacing the one
        // from any earlier dialog.
        holidayCancelListAdapter = new HolidayCancelListAdapter(context, hotelCancelpolicies);
        listViewPolicies.setAdapter(holidayCancelListAdapter);

        ImageView closeLayout = dialog.findViewById(R.id.img_close_cancelPolicy);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Finds every row view once, when the holder is created, so binding does not repeat
     * findViewById lookups.
     */
    public class HotelIncludedViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {


        private CheckBox cbBox;
        private NetworkImageView imghotelIcon;
        private Switch mySwitch;
        private TextView hotel_added;
        private TextView hotel_added_image;


        LinearLayout linerLayoutOffer;
        TextView imgOffer;
        TextView txtOfferPercentage;
        TextView txthotelTitle;
        TextView txthotelAddress;
        TextView txthotelAddress1;
        TextView txthotelAddress2;
        TextView cancellationPolicyText;
        TextView txtPerNight;
        TextView txtItemPrice;
        TextView txtHotelDiscountedPrice;
        ImageView listItemHotelPin;

        RatingBar ratingBarHotel;
        ImageView imgfreeWifi;
        ImageView imgAc;
        ImageView imgparking;
        ImageView imgresto;
        ImageView imgserviceman;

        public HotelIncludedViewHolder(View itemView) {
            super(itemView);
            // The whole row is routed to this holder's onClick, which takes no action; selection
            // is reported only through hotel_added_image.
            itemView.setOnClickListener(this);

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
            // The cancellation-policy label is bound to the layout's txthotelAddress3 view.
            cancellationPolicyText = (TextView) itemView.findViewById(R.id.txthotelAddress3);
            txtPerNight = (TextView) itemView.findViewById(R.id.txtPerNight);
            txtItemPrice = (TextView) itemView.findViewById(R.id.txtItemPrice);
            txtHotelDiscountedPrice = (TextView) itemView.findViewById(R.id.txtHotelDiscountedPrice);
            listItemHotelPin = (ImageView)itemView.findViewById(R.id.listItemHotelPin);

            ratingBarHotel = (RatingBar) itemView.findViewById(R.id.ratingBarHotel);

            imgfreeWifi = (ImageView) itemView.findViewById(R.id.imgfreeWifi);
            imgAc = (ImageView) itemView.findViewById(R.id.imgAc);
            imgparking = (ImageView) itemView.findViewById(R.id.imgparking);
            imgresto = (ImageView) itemView.findViewById(R.id.imgresto);
            imgserviceman = (ImageView) itemView.findViewById(R.id.imgserviceman);
            // Uses the generic findViewById, so no cast is needed, unlike the lines above.
            cbBox = itemView.findViewById(R.id.cbBox);

        }

        @Override
        public void onClick(View view) {

        }
    }
}
