/*
 * Binds a list of combo tours into rows of the tour_package_list_row layout for a ListView,
 * showing the name, a marked-up price in the current currency, an offer badge, an image and a
 * wishlist heart. getView fills each row, and its click listeners copy the tapped item into the
 * TourModel singleton before opening either the traveller-count screen or the combo detail screen.
 * Tapping the heart flips the item's selected flag and then either posts a save request through
 * addtoWishList, whose reply HandlerWishListRessponse reads, or asks AdapterTourList to remove the
 * combo. filterHtoL, filterLtoH and resetFilter reorder the rows by adult amount and redraw the
 * list.
 */
package com.valrilio.goa.tourmodule.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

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
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.ActivitySelectNoOfTraveller;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.tour.ComboList;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterComboList extends BaseAdapter {

    private static final DecimalFormat newFormat = new DecimalFormat("#.##");
    private LayoutInflater mInflater;
    /**
     * Rows on screen. The constructor points this at the caller's list object itself, so sorting
     * here also reorders the caller's list.
     */
    private List<TourList> mTourList = new ArrayList<>();
    /**
     * Copy of the items taken at construction. resetFilter rebuilds the rows from it, so items
     * later dropped from the caller's list still come back.
     */
    private List<TourList> backupTourList;
    /**
     * Position of the last bound row. It starts at -1 so the first row bound counts as moving
     * down. getView compares against it to pick the entry animation.
     */
    private int mLastPosition = -1;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private Context context;


    /**
     * With a null context nothing is set and mInflater and backupTourList stay null, so getView
     * and resetFilter need this adapter to be built with a non-null context.
     */
    public AdapterComboList(Context context, List<TourList> comboList) {
        if (context != null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mTourList = comboList;
            this.context = context;
            backupTourList = new ArrayList<TourList>();
            backupTourList.addAll(comboList);
        }
    }


    @Override
    public Object getItem(int position) {
        return mTourList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        final TourList item = (TourList) getItem(position);
        // Only a freshly inflated row looks up its views and sets fonts. A recycled row reuses the
        // holder stored in its tag, and its views keep those fonts.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tour_package_list_row, parent, false);
            convertView.setTag(holder);

            holder.toursName = (TextView) convertView.findViewById(R.id.tour_name);
            holder.dollarText = (TextView) convertView.findViewById(R.id.text_dollar_value);
            holder.fromCurrency = (TextView) convertView.findViewById(R.id.text_from_usd);
            holder.ratingBarReviews = (RatingBar) convertView.findViewById(R.id.ratingBar);
            holder.textReviews = (TextView) convertView.findViewById(R.id.text_reviews);
            holder.networkImageView = (NetworkImageView) convertView.findViewById(R.id.tour_image);
            holder.txtDiscount = (TextView) convertView.findViewById(R.id.txtComboDiscont);
            holder.imgAddToWishList = convertView.findViewById(R.id.imgAddToWishList);
            holder.cv_more = (CardView) convertView.findViewById(R.id.cv_more);

            Fonts.getInstance().setTextViewFont(holder.toursName, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.dollarText, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.fromCurrency, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(holder.txtDiscount, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(holder.textReviews, Fonts.MUSEO);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The heart is set on every bind because a recycled row may still show the icon of the
        // item it held before.
        if (mTourList.get(position).isSelected()) {
            holder.imgAddToWishList.setImageResource(R.drawable.hart);
        } else {
            holder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);
        }

        // Any non-zero discount, positive or negative, shows the badge. GONE rather than INVISIBLE
        // also frees the badge's space in the row.
        if (mTourList.get(position).getDiscount() != 0) {
            holder.txtDiscount.setVisibility(View.VISIBLE);
            holder.txtDiscount.setText("Special Offer");
            holder.txtDiscount.setShadowLayer(3, 0, 0, Color.BLACK);
        } else {
            holder.txtDiscount.setVisibility(View.GONE);
        }
        holder.toursName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        holder.toursName.setMaxEms(5);

        holder.toursName.setText(item.getTourName());
        Double finalAdultAmount = item.getFinalAdultAmount();
        Log.d("test", "price Adapter Combo list:" + item.getFinalAdultAmount());
        // The marked-up amount is the base for display, and only a non-AED currency is converted
        // below.
        double price = Markup.getTotalMarkup(finalAdultAmount);


        holder.textReviews.setVisibility(View.GONE);
        // currency type //
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                holder.fromCurrency.setText("From AED");
            } else {
                holder.fromCurrency.setText("From SAR");
            }
        } else {
            holder.fromCurrency.setText("From " + RaynaCurrencyManager.currentCurrency);
        }
        double displayPrice = price;

        Log.d("test", "totalprice afeter markup:" + displayPrice + "currancy fact:" + RaynaCurrencyManager.currentCurrencyExchangeValue);
        // Non-AED currencies divide by the exchange value: a marked-up 100 with an exchange value
        // of 4 shows 25. AED shows the marked-up amount unchanged and unrounded.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            displayPrice = displayPrice / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }

        holder.dollarText.setText(RaynaUtils.displayCurrency(displayPrice));

        holder.ratingBarReviews.setVisibility(View.GONE);

        holder.networkImageView.setDefaultImageResId(R.drawable.rayna_place_holder);
        holder.networkImageView.setImageUrl(item.getMainImage(), imageLoader);


        // A row with a higher position than the last bound one slides up from the bottom, and any
        // other row drops from the top. After binding 3, binding 4 picks up_from_bottom and
        // binding 2 picks down_from_top.
        convertView.startAnimation(AnimationUtils.loadAnimation(parent.getContext(),
                (position > mLastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top));
        mLastPosition = position;
        // Listeners - List Item click
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TourModel receives both the TourList item and a ComboList copy of its fields
                // before the traveller-count screen starts. Only the tour name travels in the
                // Intent.
                TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                TourModel.getInstance().setCurrentComboNormalv2(mTourList.get(position));
                ComboList comboList = new ComboList();
                comboList.setComboDescription(mTourList.get(position).getTourDescription());
                comboList.setComboId(mTourList.get(position).getCityTourID());
                comboList.setComboName(mTourList.get(position).getTourName());
                comboList.setDiscount(mTourList.get(position).getDiscount());
                // getDiscountType must hold an integer string, because Integer.parseInt throws
                // NumberFormatException otherwise and the tap fails before any screen opens.
                comboList.setDiscountType(Integer.parseInt(mTourList.get(position).getDiscountType()));
                comboList.setFinalAdultAmount(mTourList.get(position).getFinalAdultAmount());
                comboList.setImagePath(mTourList.get(position).getMainImage());
                TourModel.getInstance().setCurrentComboNormal(comboList);
                TourModel.getInstance().setCurrentComboDiscount(mTourList.get(position).getDiscount());
                Intent intent = new Intent(parent.getContext(), ActivitySelectNoOfTraveller.class);
                intent.putExtra("tourName", mTourList.get(position).getTourName());
                parent.getContext().startActivity(intent);

            }
        });

        // Sets up TourModel the same way as a row tap, but opens the combo detail screen with no
        // Intent extras.
        holder.cv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                TourModel.getInstance().setCurrentComboNormalv2(mTourList.get(position));
                ComboList comboList = new ComboList();
                comboList.setComboDescription(mTourList.get(position).getTourDescription());
                comboList.setComboId(mTourList.get(position).getCityTourID());
                comboList.setComboName(mTourList.get(position).getTourName());
                comboList.setDiscount(mTourList.get(position).getDiscount());
                comboList.setDiscountType(Integer.parseInt(mTourList.get(position).getDiscountType()));
                comboList.setFinalAdultAmount(mTourList.get(position).getFinalAdultAmount());
                comboList.setImagePath(mTourList.get(position).getMainImage());
                TourModel.getInstance().setCurrentComboNormal(comboList);
                TourModel.getInstance().setCurrentComboDiscount(mTourList.get(position).getDiscount());
                Intent intent = new Intent(parent.getContext(), ActivityComboDetail.class);
                parent.getContext().startActivity(intent);
            }
        });

        holder.imgAddToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting saves the combo in the server's wishlist and unselecting removes it.
                if (!mTourList.get(position).isSelected()) {
                    // The flag and icon change at once, before any server reply, and nothing
                    // reverts them if the request fails.
                    mTourList.get(position).setSelected(true);
                    holder.imgAddToWishList.setImageResource(R.drawable.hart);
                    addtoWishList(mTourList.get(position));
                } else {
                    mTourList.get(position).setSelected(false);
                    holder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);
                    // Removal goes through AdapterTourList's static helper, which receives the
                    // combo id as a string.
                    AdapterTourList.removeFromWishList(context, mTourList.get(position).getCityTourID() + "", true);
                }

            }
        });

        return convertView;
    }

    /**
     * Receives the POST reply text in msg.obj. It is created in addtoWishList with no Looper
     * argument, so it is bound to the Looper of the thread that called that method, and the Toast
     * is shown there.
     */
    public class HandlerWishListRessponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response add WISHLIST" + response);

            try {
                JSONObject object = new JSONObject(response);
                // Only a Status of 1 gives feedback, and any other status is ignored quietly. A
                // reply that is not JSON or has no Status key ends in the JSONException catch and
                // is only logged.
                if (object.getInt("Status") == 1) {
                    Toast.makeText(context, "Item successfully added in wishlist", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Builds the SaveTourInWishList request body, serialises it with Gson and posts it
     * asynchronously, with the reply going to a new HandlerWishListRessponse. The tour id is fixed
     * at "0" and the combo's city tour id fills the combo id. TourModel must already hold a
     * current preferred city, because its id is read here.
     */
    public void addtoWishList(TourList combo) {
        String url = context.getResources().getString(R.string.urlTourDetail);
        Log.d("test", "url:" + url);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveTourInWishList");
        commonPayload.setToken(Pref.getInstance(context).getToken());

        Payload payload = new Payload();

        AppPreference appPreference = new AppPreference(context);
        String userName = appPreference.getUserName();
        // A user with a stored name is identified by the saved user id. A guest falls back to the
        // device's ANDROID_ID, so the request still carries an id.
        if (userName != null && !userName.isEmpty()) {
            payload.setUserId(appPreference.getUserId());
        } else {
            payload.setUserId(Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
        }
        payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId() + "");
        payload.setTourId("0");
        payload.setComboId(combo.getCityTourID() + "");
        commonPayload.setPayload(payload);
        String json = new Gson().toJson(commonPayload);
        Log.d("test", "Payload:" + json);
        new ThreadGetResponsePost(context, new HandlerWishListRessponse(), url, json).execute();
    }

    @Override
    public int getCount() {
        return mTourList.size();
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    private class ViewHolder {

        TextView toursName, dollarText, textReviews, fromCurrency, txtDiscount;
        RatingBar ratingBarReviews;
        NetworkImageView networkImageView;
        ProgressBar imageLoadingBar;
        ImageView imgAddToWishList;
        CardView cv_more;


    }

    /**
     * Sorts ascending by adult amount, then reverses for highest first: 30, 10, 20 becomes 10, 20,
     * 30 and then 30, 20, 10. Because the sort is stable, items with equal amounts end up in
     * reverse of their earlier order.
     */
    public void filterHtoL() {
        Collections.sort(mTourList, new Comparator<TourList>() {

            @Override
            public int compare(TourList p1, TourList p2) {
                return p1.getFinalAdultAmount().compareTo(p2.getFinalAdultAmount()); // Ascending
            }

        });
        Collections.reverse(mTourList);
        notifyDataSetChanged();
    }

    /**
     * Lowest price first, so 30, 10, 20 becomes 10, 20, 30. Every item needs a non-null amount,
     * since Double.compareTo is called on it.
     */
    public void filterLtoH() {
        Collections.sort(mTourList, new Comparator<TourList>() {

            @Override
            public int compare(TourList p1, TourList p2) {
                return p1.getFinalAdultAmount().compareTo(p2.getFinalAdultAmount()); // Ascending
            }

        });
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list holding every item from the construction-time copy, sorted lowest price
     * first. After this, the caller's list is no longer the one shown, and later sorts reorder
     * only the new list.
     */
    public void resetFilter() {
        mTourList = new ArrayList<>();
        Collections.sort(backupTourList, new Comparator<TourList>() {

            @Override
            public int compare(TourList p1, TourList p2) {
                return p1.getFinalAdultAmount().compareTo(p2.getFinalAdultAmount()); // Ascending
            }

        });
        mTourList.addAll(backupTourList);
        notifyDataSetChanged();
    }


    private void setFont(ViewHolder holder) {

    }
}
