/*
 * Backs a list of tour rows, each showing the tour's name, rating, review count, image, an
 * optional "Special Offer" tag and a price converted into the current currency. Tapping a row or
 * its "more" card stores the tour in the TourModel singleton and opens the traveller-count or
 * detail screen. The heart icon flips the tour's selected flag and posts an add or delete wishlist
 * request. The adapter shows mTourList, which is the caller's own list object, and keeps
 * backupTourList as a snapshot taken at construction; resetFilter and filterDuration rebuild
 * mTourList from that snapshot, filterTransfer narrows whatever is currently shown, and the sort
 * and reset methods then tell the owning ToursFragment to show or hide its empty text.
 */
package com.valrilio.goa.tourmodule.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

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
import com.valrilio.goa.tourmodule.ActivitySelectNoOfTraveller;
import com.valrilio.goa.tourmodule.ActivityTourDetail;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.fragments.ToursFragment;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseAdapter whose rows come from mTourList; filtering and sorting edit that list in place and
 * then call notifyDataSetChanged so the list view rebinds.
 */
public class AdapterTourList extends BaseAdapter {
    /**
     * Starts as an empty list, so when the constructor gets a null context getCount stays 0;
     * otherwise it is replaced by the caller's list, and changes made here are visible to the
     * caller.
     */
    private List<TourList> mTourList = new ArrayList<TourList>();
    private Context context;
    private LayoutInflater mInflater;
    private int mLastPosition = -1;
    private static final DecimalFormat newFormat = new DecimalFormat("#.##");
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * Separate copy of the starting tours, so clearing mTourList during filtering does not lose
     * them; resetFilter reorders this copy in place.
     */
    private List<TourList> backupTourList;
    private ToursFragment toursFragment;

    /**
     * With a null context nothing is assigned: mInflater stays null, so getView returns
     * convertView untouched, and the tour list stays empty.
     */
    public AdapterTourList(Context c, List<TourList> mTourList, ToursFragment toursFragment) {
        if (c != null) {
            mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mTourList = mTourList;
            context = c;
            backupTourList = new ArrayList<TourList>();
            backupTourList.addAll(mTourList);
            this.toursFragment = toursFragment;
        }
    }

    @Override
    public int getCount() {
        return mTourList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTourList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id refers to a different tour after any filter or
        // sort.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Without an inflater no row can be built, and the given convertView (possibly null) is
        // returned as is.
        if (mInflater != null) {
            final TourList mItem = (TourList) getItem(position);
            final ViewHolder holder;
            // Standard view recycling: a holder is made and tagged only when a row is first
            // inflated, and fonts are set only then because a recycled row keeps them.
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
                holder.txtDiscont = (TextView) convertView.findViewById(R.id.txtComboDiscont);
                holder.imgAddToWishList = (ImageView) convertView.findViewById(R.id.imgAddToWishList);
                holder.cv_more = (CardView) convertView.findViewById(R.id.cv_more);
                Fonts.getInstance().setTextViewFont(holder.toursName, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(holder.dollarText, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(holder.fromCurrency, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(holder.txtDiscont, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(holder.textReviews, Fonts.MUSEO);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A non-empty booking code marks the tour as a special offer; the else branch hides
            // the tag again, so a recycled row does not keep the previous tour's label.
            if (!mTourList.get(position).getBookingCode().isEmpty()) {
                holder.txtDiscont.setVisibility(View.VISIBLE);
                holder.txtDiscont.setText("Special Offer");
                holder.txtDiscont.setShadowLayer(5, 0, 0, Color.BLACK);
            } else {
                holder.txtDiscont.setVisibility(View.GONE);
            }
            // Caps the name width at 5 ems and cuts long names in the middle, keeping their start
            // and end visible.
            holder.toursName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            holder.toursName.setMaxEms(5);
            holder.toursName.setText(mItem.getTourName());
            double mRatings = mItem.getRating();
            int totalReviews = mItem.getReviewCount();
            mItem.getFinalAdultAmount();
            Double mprice = mItem.getFinalAdultAmount();


            // A RatingBar's progress drawable layers are background (0), secondary progress (1)
            // and progress (2), so filled stars get one colour and empty stars another.
            LayerDrawable stars = (LayerDrawable) holder.ratingBarReviews.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
            // Each branch yields "From " plus the currency code, for example "From SAR" or "From
            // USD".
            if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {

                if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    holder.fromCurrency.setText("From AED");
                } else {
                    holder.fromCurrency.setText("From SAR");
                }
            } else {
                holder.fromCurrency.setText("From " + RaynaCurrencyManager.currentCurrency);
            }

            // The adult price gets the markup first, and the result is divided by the exchange
            // value unless the current currency is AED; for example, a marked-up 200 with an
            // exchange value of 4 is shown as 50.
            double amt = Markup.getTotalMarkup(mprice);
            if (String.valueOf(amt) == null || String.valueOf(amt).isEmpty()) {
            } else {
                if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    amt = amt / RaynaCurrencyManager.currentCurrencyExchangeValue;
                }
                holder.dollarText.setText(RaynaUtils.displayCurrency(amt));
            }
            // The rating is turned into a float by printing it and parsing it back.
            holder.ratingBarReviews.setRating(Float.parseFloat(String.valueOf(mItem.getRating())));
            String reviews = String.valueOf(mItem.getReviewCount());
            // A review count of zero shows a newcomer label instead of "0 Reviews".
            if (reviews.equals("0")) {
                holder.textReviews.setText("New to Wanderly");
            } else {
                holder.textReviews.setText(reviews + " Reviews");
            }
            // The placeholder shows until the main image arrives through the shared Volley
            // ImageLoader; giving a recycled NetworkImageView a new URL replaces the earlier row's
            // image.
            holder.networkImageView.setDefaultImageResId(R.drawable.rayna_place_holder);
            int id = mItem.getCityTourID();
            String url = mItem.getImagePath();
            Log.d("test", "Image Url z:" + mItem.getMainImage());
            holder.networkImageView.setImageUrl(mItem.getMainImage(), imageLoader);
            mLastPosition = position;

            // Listeners are set again on every bind, so they capture this bind's position and read
            // the tour from mTourList at click time; the position is sent under both
            // "TOUR_POSITION" and "pos".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                    TourModel.getInstance().setCurrentTourNormal(mTourList.get(position));
                    TourModel.getInstance().setCurrentTourMainImage(mTourList.get(position).getMainImage());
                    Intent in = new Intent(parent.getContext(),
                            ActivitySelectNoOfTraveller.class);
                    in.putExtra("TOUR_POSITION", position);
                    in.putExtra("pos", position);
                    in.putExtra("tripid", mTourList.get(position).getCityTourID());
                    in.putExtra("tourName", mTourList.get(position).getTourName());
                    parent.getContext().startActivity(in);
                    Log.d("test", "Tour ID:" + mTourList.get(position).getCityTourID());
                }
            });

            // Same TourModel setup as a row tap, but it opens the detail screen and sends no
            // tourName extra.
            holder.cv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                    TourModel.getInstance().setCurrentTourNormal(mTourList.get(position));
                    TourModel.getInstance().setCurrentTourMainImage(mTourList.get(position).getMainImage());
                    Intent in = new Intent(parent.getContext(),
                            ActivityTourDetail.class);
                    in.putExtra("TOUR_POSITION", position);
                    in.putExtra("pos", position);
                    in.putExtra("tripid", mTourList.get(position).getCityTourID());
                    parent.getContext().startActivity(in);
                }
            });

            // Both branches set the icon, because a recycled row may still show the previous
            // tour's heart.
            if (mTourList.get(position).isSelected()) {
                holder.imgAddToWishList.setImageResource(R.drawable.hart);
            } else {
                holder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);
            }
            holder.imgAddToWishList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag and icon change at once, before any reply; an add shows a toast
                    // only when the server answers Status 1, and the reply to a remove is ignored.
                    if (!mTourList.get(position).isSelected()) {
                        mTourList.get(position).setSelected(true);
                        holder.imgAddToWishList.setImageResource(R.drawable.hart);
                        addtoWishList(mTourList.get(position));
                    } else {
                        mTourList.get(position).setSelected(false);
                        holder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);
                        removeFromWishList(context, "" + mTourList.get(position).getCityTourID(), false);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Posts a SaveTourInWishList request for the given tour, and its reply goes to
     * HandlerWishListRessponse; the city id comes from TourModel's current preferred city, which
     * must be set before this is called.
     */
    public void addtoWishList(TourList currentTour) {
        String endPoints = context.getResources().getString(R.string.urlTourDetail);
        Log.d("test", "url:" + endPoints);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveTourInWishList");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        Payload payload = new Payload();
        AppPreference appPreference = new AppPreference(context);
        String uname = appPreference.getUserName();
        // A logged-in user, meaning one with a non-empty stored user name, is identified by the
        // stored user id; otherwise the device's ANDROID_ID is used, so guest wishlists are tied
        // to the device.
        String id = "";
        if (uname != null && !uname.isEmpty()) {
            id = appPreference.getUserId();
        } else {
            id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        payload.setUserId(id);
        payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
        payload.setTourId("" + currentTour.getCityTourID());
        // A tour entry sends combo id "0"; removeFromWishList sets only one of the two ids.
        payload.setComboId("0");
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonString = gson.toJson(commonPayload);
        // Log only the inner payload so the token stays out of the log
        Log.d("test", "Payload:" + gson.toJson(payload));
        new ThreadGetResponsePost(context, new HandlerWishListRessponse(), endPoints, jsonString).execute();
    }

    /**
     * Sends DeleteUserWishlistItem for a tour, or for a combo when combo is true, for the same
     * user as addtoWishList. The tour and combo lists call it too. The reply is not read: the
     * heart is emptied at the tap, as it is filled at the tap when adding.
     */
    public static void removeFromWishList(Context context, String id, boolean combo) {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("DeleteUserWishlistItem");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        Payload payload = new Payload();
        AppPreference appPreference = new AppPreference(context);
        String uname = appPreference.getUserName();
        if (uname != null && !uname.isEmpty()) {
            payload.setUserId(appPreference.getUserId());
        } else {
            payload.setUserId(Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
        }
        if (combo) {
            payload.setComboId(id);
        } else {
            payload.setTourId(id);
        }
        commonPayload.setPayload(payload);
        new ThreadGetResponsePost(context, new Handler(), context.getResources().getString(R.string.urlTourDetail),
                new Gson().toJson(commonPayload)).execute();
    }

    /**
     * Keeps the tours whose transfer names appear in the selected transfer options, then applies
     * the sort code. It works on the list as currently shown, so repeated calls narrow it further;
     * only resetFilter or filterDuration brings back removed tours.
     */
    public void filterTransfer(String sortFilter, int filterTime, boolean privateTransfer, boolean sharingTransfer,
                               boolean withoutTransferSelected) {
        List<TourList> tempList = new ArrayList<>();
        tempList.addAll(mTourList);
        List<String> selectedTransferList = new ArrayList<>();
        if (privateTransfer) {
            selectedTransferList.add(ToursFragment.FilterTransferPrivate);
        }
        if (sharingTransfer) {
            selectedTransferList.add(ToursFragment.FilterTransferSharing);
        }
        if (withoutTransferSelected) {
            selectedTransferList.add(ToursFragment.FilterTransferWithoutTransfer);
        }
        // The selected labels are joined into one string such as "[A, B]", and each transfer name
        // is then tested as a case-insensitive substring of it; a name that is only part of a
        // label also matches.
        String selectedTransferString = selectedTransferList.toString();
        // The tours were copied to tempList first, so mTourList can be cleared and refilled while
        // looping over the copy.
        mTourList.clear();
        Log.d("test", "transfers:" + tempList.size());
        for (TourList currentTour : tempList) {
            Log.d("test", "test:" + currentTour.getLstTransfers().size());
            // Tours with no transfer entries are always dropped, and only the first entry's
            // transfer names are checked.
            if (currentTour.getLstTransfers().size() > 0) {
                boolean already = false;
                for (int i = 0; i < currentTour.getLstTransfers().get(0).getTransferName().size(); i++) {
                    String currentTransferName = currentTour.getLstTransfers().get(0).getTransferName().get(i).getTransferName();
                    if (selectedTransferString.toLowerCase(Locale.ENGLISH).contains(currentTransferName.toLowerCase(Locale.ENGLISH))) {
                        already = true;
                    }
                }
                if (already) {
                    mTourList.add(currentTour);
                }
            }
        }

        // "0" sorts low to high and "1" high to low. Any other value keeps the filtered order,
        // refreshes the rows and leaves the empty-view state unchanged.
        if (sortFilter.equals("0")) {
            filterLtoH();
        } else if (sortFilter.equals("1")) {
            filterHtoL();
        } else {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Sorts by final adult amount in ascending order and then reverses the list; because
     * Collections.sort is stable, tours with equal prices end up in the reverse of their earlier
     * relative order.
     */
    public void filterHtoL() {
        Log.d("test", "mTourList size:" + mTourList.size());
        Collections.sort(mTourList, new Comparator<TourList>() {
            @Override
            public int compare(TourList lhs, TourList rhs) {
                return lhs.getFinalAdultAmount().compareTo(rhs.getFinalAdultAmount());
            }
        });
        Collections.reverse(mTourList);
        this.notifyDataSetChanged();

        // After the refresh, the fragment's empty text is shown only when nothing is left; this is
        // skipped when no fragment was passed in.
        if (mTourList.size() > 0) {
            if (toursFragment != null) {
                toursFragment.hideWmptyTextView();
            }
        } else {
            if (toursFragment != null) {
                toursFragment.showWmptyTextView();
            }
        }
    }

    /**
     * Ascending price sort; tours with equal prices keep their earlier relative order because
     * Collections.sort is stable.
     */
    public void filterLtoH() {
        Log.d("test", "mTourList size:" + mTourList.size());
        Collections.sort(mTourList, new Comparator<TourList>() {
            @Override
            public int compare(TourList lhs, TourList rhs) {
                return lhs.getFinalAdultAmount().compareTo(rhs.getFinalAdultAmount());
            }
        });
        this.notifyDataSetChanged();

        if (mTourList.size() > 0) {
            if (toursFragment != null) {
                toursFragment.hideWmptyTextView();
            }
        } else {
            if (toursFragment != null) {
                toursFragment.showWmptyTextView();
            }
        }
    }

    /**
     * Maps filter positions 0 to 4 to maximum durations of 3, 4, 5, 6 and 10, and any other
     * position to 16. It rebuilds mTourList from the backup snapshot, returns that same list, and
     * does not call notifyDataSetChanged itself.
     */
    private List<TourList> filterDuration(int filterPosition) {
        int maxDur = 3;
        switch (filterPosition) {
            case 0:
                maxDur = 3;
                break;
            case 1:
                maxDur = 4;
                break;
            case 2:
                maxDur = 5;
                break;
            case 3:
                maxDur = 6;
                break;
            case 4:
                maxDur = 10;
                break;
            default:
                maxDur = 16;
        }
        mTourList.clear();
        Log.d("test", "backuplist:" + backupTourList.size());
        for (TourList currentFilterTour : backupTourList) {
            String duration = currentFilterTour.getDuration();
            String[] days;
            // Only the number before the first space is read, and the unit word is ignored. For
            // "2-3 Days" the lower bound 2 is used, and "1.5 Hours" is cut down to 1; the tour is
            // kept when that number is at most maxDur.
            days = duration.split(" ");
            int minDur = 0;
            if (days[0].contains("-")) {
                minDur = (int) Double.parseDouble(days[0].split("-")[0]);
            } else {
                minDur = (int) Double.parseDouble(days[0]);
            }
            if (minDur <= maxDur) {
                Log.d("Duration added: ", "" + currentFilterTour.getDuration());
                mTourList.add(currentFilterTour);
            }
        }
        return mTourList;
    }

    /**
     * Caches a row's child views so that binding avoids calling findViewById again.
     */
    private class ViewHolder {
        TextView toursName;
        TextView dollarText;
        RatingBar ratingBarReviews;
        TextView textReviews;
        NetworkImageView networkImageView;
        TextView txtDiscont;
        TextView fromCurrency;
        ImageView imgAddToWishList;
        CardView cv_more;
        ProgressBar imageLoadingBar;
    }

    /**
     * Restores every tour from the backup snapshot in ascending price order; the backup itself is
     * sorted in place, so later duration filters also walk it in price order.
     */
    public void resetFilter() {
        if (mTourList != null && backupTourList != null) {
            mTourList.clear();
            Collections.sort(backupTourList, new Comparator<TourList>() {
                @Override
                public int compare(TourList lhs, TourList rhs) {
                    return lhs.getFinalAdultAmount().compareTo(rhs.getFinalAdultAmount());
                }
            });
            mTourList.addAll(backupTourList);
            this.notifyDataSetChanged();

            if (mTourList.size() > 0) {
                if (toursFragment != null) {
                    toursFragment.hideWmptyTextView();
                }
            } else {
                if (toursFragment != null) {
                    toursFragment.showWmptyTextView();
                }
            }
        }
    }

    /**
     * Handles the reply to addtoWishList. It is built with Handler's default constructor, so it
     * runs on the looper of the thread that called addtoWishList.
     */
    public class HandlerWishListRessponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply is expected as a String in msg.obj. A null reply, a Status other than 1,
            // or JSON that fails to parse all end without any message to the user; a parse failure
            // only prints its stack trace.
            String response = (String) msg.obj;
            Log.d("test", "teResponse add WISHLIST" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("Status") == 1) {
                        Toast.makeText(context, "Item successfully added in wishlist",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }
    }
}
