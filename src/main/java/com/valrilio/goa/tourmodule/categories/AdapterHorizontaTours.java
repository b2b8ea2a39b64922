/*
 * Binds a horizontal list of tour cards, showing each tour's name, marked-up price in the current
 * currency, rating, review count, image, a special-offer badge and a wishlist heart. Tapping a
 * card or its "more" view stores the tour in the TourModel singleton and opens the traveller-count
 * or detail screen. The heart toggles the tour's selected flag in the shared list and either posts
 * SaveTourInWishList or calls AdapterTourList.removeFromWishList. The coupon flow posts
 * getcouponstourwise, parses the reply in HandlerOfferListRessponse, and shows it in a dialog held
 * in the dialog field. copyOfferCode reads that field, so it only works after displayDialoug has
 * run.
 */
package com.valrilio.goa.tourmodule.categories;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.ActivitySelectNoOfTraveller;
import com.valrilio.goa.tourmodule.ActivityTourDetail;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.adapters.AdapterTourList;
import com.valrilio.goa.tourmodule.XmlTourOfferCodeAdapter;
import com.valrilio.goa.tourmodule.categories.views.TourView;
import com.valrilio.goa.tourmodule.setters.SetterOfferMain;
import com.valrilio.goa.tourmodule.setters.SettetOffer;
import com.valrilio.goa.tourmodule.setters.TourOffer;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterHorizontaTours extends RecyclerView.Adapter {


    private final double epsilon = 0.0000001d;
    /**
     * Holds the caller's list by reference, so the selected flags set by the heart listener change
     * the caller's TourList objects too.
     */
    private ArrayList<TourList> list;
    private Context context;
    /**
     * Null until displayDialoug first runs. After that it holds the most recently created offer
     * dialog, which copyOfferCode and the close button dismiss.
     */
    Dialog dialog = null;
    private DecimalFormat newFormat = new DecimalFormat("#.##");
    private ImageLoader imageLoader;

    public AdapterHorizontaTours(Context context, ArrayList<TourList> list) {
        // Fetched once from the RaynaController singleton and reused for every card's
        // NetworkImageView.
        this.imageLoader = RaynaController.getInstance().getImageLoader();
        this.list = list;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder keeps no view references, so onBindViewHolder looks up each child view by id
        // on every bind.
        return new ChipViewHolder(new TourView(parent.getContext()));

    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        TextView tour_name = (TextView) holder.itemView.findViewById(R.id.tour_name);
        TextView text_dollar_value = (TextView) holder.itemView.findViewById(R.id.text_dollar_value);
        TextView text_from_usd = (TextView) holder.itemView.findViewById(R.id.text_from_usd);
        RatingBar ratingBar = (RatingBar) holder.itemView.findViewById(R.id.ratingBar);
        TextView text_reviews = (TextView) holder.itemView.findViewById(R.id.text_reviews);
        NetworkImageView tour_image = (NetworkImageView) holder.itemView.findViewById(R.id.tour_image);
        TextView txtoffer = (TextView) holder.itemView.findViewById(R.id.txtComboDiscont);
        TextView txtComboOffer = (TextView) holder.itemView.findViewById(R.id.txtCombo_offer);
        Fonts.getInstance().setTextViewFont(tour_name, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(text_dollar_value, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtComboOffer, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text_from_usd, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtoffer, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text_reviews, Fonts.MUSEO);
        final ImageView imgAddToWishList = (ImageView) holder.itemView.findViewById(R.id.imgAddToWishList);

        // Any non-empty booking code shows the "Special Offer" badge. getBookingCode must not
        // return null, or isEmpty throws here.
        if (!list.get(position).getBookingCode().isEmpty()) {
            txtoffer.setVisibility(View.VISIBLE);
            txtoffer.setText("Special Offer");
        } else {
            txtoffer.setVisibility(View.GONE);
        }

        TourList item = list.get(position);
        // Long names are cut in the middle with an ellipsis, and the width is capped at 5 ems.
        tour_name.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tour_name.setMaxEms(5);
        tour_name.setText(item.getTourName());

        // The cast assumes the RatingBar uses a LayerDrawable. Layer 2 is the filled progress and
        // is tinted colorstar, layer 0 is the background and is tinted colorstaruselceted, and
        // layer 1 keeps its default look.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        // Every branch produces "From " followed by the current currency code, for example "From
        // SAR" or "From EUR".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                text_from_usd.setText("From AED");
            } else {
                text_from_usd.setText("From SAR");
            }
        } else {
            text_from_usd.setText("From " + RaynaCurrencyManager.currentCurrency);
        }

        Log.d("test", "tour price: " + item.getFinalAdultAmount());

        double Totalprice;

        // Markup is applied to the adult amount before any conversion. AED is treated as the base
        // currency and shown as is. Any other currency divides by its exchange value: a marked-up
        // 100 with an exchange value of 4 displays 25. Because this is double division, an
        // exchange value of 0 would display Infinity.
        double totalmarkup = Markup.getTotalMarkup(item.getFinalAdultAmount());
        Log.d("test", "totalprice afeter markup:" + totalmarkup + "currancy fact:" + RaynaCurrencyManager.currentCurrencyExchangeValue);

        if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
            Totalprice = totalmarkup;
        } else {
            Totalprice = totalmarkup / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue();
        }

        text_dollar_value.setText(RaynaUtils.displayCurrency(Totalprice));
        // The rating goes through its string form, so that string must parse as a float or the
        // bind throws NumberFormatException.
        ratingBar.setRating(Float.parseFloat(String.valueOf(item.getRating())));

        String reviewCount = String.valueOf(item.getReviewCount());
        // A review count of exactly 0 shows a "new" label instead of "0 Reviews".
        if (reviewCount.equals("0")) {
            text_reviews.setText("New to Example Tours");
        } else {
            text_reviews.setText(reviewCount + " Reviews");
        }
        Fonts.getInstance().setTextViewFont(text_reviews, Fonts.MUSEO);
        // The placeholder shows until the image loader delivers the main image, and it stays if
        // the URL fails to load.
        tour_image.setDefaultImageResId(R.drawable.rayna_place_holder);
        tour_image.setImageUrl(item.getMainImage(), imageLoader);
        txtComboOffer.setVisibility(View.GONE);

        // The listener writes the tour into TourModel before starting ActivitySelectNoOfTraveller,
        // and the tour name also travels as the "tourName" extra. The list lookup uses the
        // position captured at bind time, while the image lookup uses getAdapterPosition().
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                TourModel.getInstance().setCurrentTourNormal(list.get(position));
                TourModel.getInstance().setCurrentTourMainImage(list.get(holder.getAdapterPosition()).getMainImage());
                Intent intent = new Intent(view.getContext(), ActivitySelectNoOfTraveller.class);
                intent.putExtra("tourName", list.get(position).getTourName());
                view.getContext().startActivity(intent);
            }
        });

        // Requests the coupons for this tour. The reply arrives in HandlerOfferListRessponse,
        // which opens the offer dialog.
        holder.itemView.findViewById(R.id.txtCombo_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addtoOfferList(list.get(position));
            }
        });

        // Follows the same TourModel setup as the card click but opens ActivityTourDetail and
        // sends no extra.
        holder.itemView.findViewById(R.id.cv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                TourModel.getInstance().setCurrentTourNormal(list.get(position));
                TourModel.getInstance().setCurrentTourMainImage(list.get(holder.getAdapterPosition()).getMainImage());
                Intent intent = new Intent(view.getContext(), ActivityTourDetail.class);
                view.getContext().startActivity(intent);
            }
        });

        // Recycled views keep the previous card's icon, so the heart is reset from the item's flag
        // on every bind.
        if (list.get(position).isSelected()) {
            imgAddToWishList.setImageResource(R.drawable.hart);
        } else {
            imgAddToWishList.setImageResource(R.drawable.heart_unfill);
        }

        imgAddToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting sends SaveTourInWishList and deselecting DeleteUserWishlistItem.
                if (!list.get(position).isSelected()) {
                    // The flag and the icon change before the request is sent. If the reply does
                    // not have Status 1, only the toast is skipped and the flag stays set.
                    list.get(position).setSelected(true);
                    imgAddToWishList.setImageResource(R.drawable.hart);
                    addtoWishList(list.get(position));
                } else {
                    list.get(position).setSelected(false);
                    imgAddToWishList.setImageResource(R.drawable.heart_unfill);
                    // The city tour id is converted to a string before it is passed to the shared
                    // removal routine in AdapterTourList.
                    AdapterTourList.removeFromWishList(context, list.get(position).getCityTourID() + "", false);
                }
            }
        });
    }

    /**
     * Builds the getcouponstourwise request, which carries the token, agent id, rate category id,
     * tour id and a travel date, then posts it asynchronously.
     */
    public void addtoOfferList(TourList currentTours) {
        String url = context.getResources().getString(R.string.urlTourDetail);
        Log.d("test", "url:" + url);
        SetterOfferMain setterofferMain = new SetterOfferMain();
        setterofferMain.setAPIName("getcouponstourwise");
        setterofferMain.setToken(Pref.getInstance(context).getToken());
        SettetOffer settetOffer = new SettetOffer();
        // The agent id comes from the first Home entry of the white-label details, so an empty
        // Home list throws IndexOutOfBoundsException here.
        settetOffer.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        settetOffer.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        settetOffer.setTourId(currentTours.getCityTourID() + "");
        // coupons are requested for tomorrow's date
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        settetOffer.setTravelDate(dateFormat.format(calendar.getTime()));
        setterofferMain.setPayload(settetOffer);
        String sPayload = new Gson().toJson(setterofferMain);
        Log.d("test", "Payload prepared for getcouponstourwise");
        // The handler passed here reads the server reply from msg.obj in handleMessage.
        new ThreadGetResponsePost(context, new HandlerOfferListRessponse(), url, sPayload).execute();

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds the SaveTourInWishList request with the token, user id, preferred city id, tour id
     * and a ComboId of "0", then posts it to the tour-detail URL.
     */
    public void addtoWishList(TourList currentTours) {
        String url = context.getResources().getString(R.string.urlTourDetail);
        Log.d("test", "url:" + url);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveTourInWishList");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        Payload payload = new Payload();
        AppPreference appPreference = new AppPreference(context);
        String userName = appPreference.getUserName();
        // guests are identified by the device id
        if (userName != null && !userName.isEmpty()) {
            payload.setUserId(appPreference.getUserId());
        } else {
            payload.setUserId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        // TourModel must already hold a preferred city, or getCityId is called on null.
        payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId() + "");
        payload.setTourId(currentTours.getCityTourID() + "");
        payload.setComboId("0");
        commonPayload.setPayload(payload);
        String sPayload = new Gson().toJson(commonPayload);
        Log.d("test", "Payload prepared for SaveTourInWishList");
        new ThreadGetResponsePost(context, new HandlerWishListRessponse(), url, sPayload).execute();
    }

    /**
     * Copies the text shown in the given TextView to the clipboard and closes the offer dialog.
     * The dialog field must be non-null, which means displayDialoug must have run first.
     */
    public void copyOfferCode(TextView txtOfferCode) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(txtOfferCode.getText());
        dialog.dismiss();
        Toast.makeText(context, "Coupan code copied to clipboard ", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Handles the SaveTourInWishList reply. A null reply is ignored, and the success toast appears
     * only when the JSON "Status" equals 1.
     */
    public class HandlerWishListRessponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Log.d("test", "Response add WISHLIST" + result);
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Status") == 1) {
                        Toast.makeText(context, "Item successfully added in wishlist", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Handles the coupon reply, which is expected to be a JSON array of TourOffer objects. A
     * non-empty array opens the dialog and an empty array shows a toast.
     */
    public class HandlerOfferListRessponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Log.d("test", "Response add WISHLIST" + result);
            Gson gson = new Gson();

            try {
                ArrayList<TourOffer> finalOrder = new ArrayList<>();
                ArrayList<TourOffer> allOffer = new ArrayList<>();
                TourOffer[] tourOffers = gson.fromJson(result, TourOffer[].class);
                allOffer.addAll(Arrays.asList(tourOffers));
                if (allOffer.size() > 0) {
                    displayDialoug(allOffer);
                } else {
                    Toast.makeText(context, "Today's date Offer Not Available ", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A plain holder with no cached views, since binding looks up children by id on the itemView.
     */
    private class ChipViewHolder extends RecyclerView.ViewHolder {
        public ChipViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Creates a new dialog on each call and replaces the dialog field, so copyOfferCode and the
     * close button act on the newest one. It is titleless, with a transparent background, full
     * width and wrap-content height.
     */
    private void displayDialoug(final ArrayList<TourOffer> listOffer) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poup_offer_code_tour);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView txtTitleCancellationPolicy = (TextView) dialog.findViewById(R.id.txtTitleCancellationPolicy);
        ListView listViewOffer = (ListView) dialog.findViewById(R.id.listViewOffer);
        // Passes this adapter to XmlTourOfferCodeAdapter, which gives it a reference to
        // copyOfferCode and the dialog field it dismisses.
        XmlTourOfferCodeAdapter adapter = new XmlTourOfferCodeAdapter(context, listOffer, null, this);
        if (listOffer.size() > 0) {
            listViewOffer.setAdapter(adapter);
        } else {
            Toast.makeText(context, "Offer Not Available", Toast.LENGTH_SHORT).show();
        }
        Fonts.getInstance().setTextViewFont(txtTitleCancellationPolicy, Fonts.MUSEO);
        ImageView closeButton;
        closeButton = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
        // Dismisses whichever dialog the field holds when the button is tapped, which is this one
        // unless a newer dialog has since replaced it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
