/*
 * Binds each SetterOfferResponse to an offer card and opens a detail screen when the card is
 * tapped. Cards whose position is divisible by 3 are drawn larger, which matches the full-width
 * spans set by the fragment's grid; the other cards are compact. The discount text depends on the
 * service type (Hotel, Combo or anything else). Amounts are converted from AED using the shared
 * currency and rate in RaynaCurrencyManager. A Tour or Combo tap stores the selection in the
 * TourModel singleton before starting the activity, while a Hotel tap passes its ids as intent
 * extras.
 */
package com.valrilio.goa.raynab2b.offer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.hotel.activity.ActivityHotel;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.offer.setter.SetterOfferResponse;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.ActivityTourDetail;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.SetterPrefferdCity;
import com.valrilio.goa.tourmodule.setters.tour.ComboList;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.util.ArrayList;

public class AdapterOffers extends RecyclerView.Adapter<AdapterOffers.ViewHolder> {

    private Context mContext;
    private ArrayList<SetterOfferResponse> mList;
    /**
     * A single loader is taken from the app controller when the adapter is built and is shared by
     * every card image.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    public AdapterOffers(Context mContext, ArrayList<SetterOfferResponse> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    /**
     * Every position gets its own view type, so a holder is only ever rebound to the same
     * position. This means changes made during binding, such as hiding the rating bar (which
     * binding never reverses), cannot carry over to a different offer.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public AdapterOffers.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_offers_raynab2b, parent, false);
        return new AdapterOffers.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Fonts.getInstance().setTextViewFont(holder.hotelNameTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.discountTV, Fonts.MUSEO_1, false);

        // This uses the same modulo-3 test as the span lookup, so full-width cards get a 180dp
        // image and 16sp name while half-width cards get 120dp and 12sp. At a display density of
        // 2.0, 180dp becomes 360 px.
        if (holder.getAdapterPosition() % 3 == 0) {
            holder.imageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, mContext.getResources().getDisplayMetrics());
            // A negative scaleX mirrors the bar horizontally; compact cards are also shrunk to 75%
            // in both directions.
            holder.ratingBar.setScaleX(-1);
            holder.hotelNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            holder.ratingBar.setScaleX(-0.75f);
            holder.ratingBar.setScaleY(0.75f);
            holder.imageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, mContext.getResources().getDisplayMetrics());
            holder.hotelNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        holder.imageView.setImageUrl(mList.get(holder.getAdapterPosition()).getImagePath(), imageLoader);


        // The hotel name is preferred, and the product name is used when the offer has no hotel
        // name.
        if (mList.get(holder.getAdapterPosition()).getHotelName() == null)
            holder.hotelNameTV.setText(mList.get(holder.getAdapterPosition()).getProductName());
        else
            holder.hotelNameTV.setText(mList.get(holder.getAdapterPosition()).getHotelName());

        // Selection is what allows a TextView set to marquee ellipsizing to scroll its text.
        holder.offerValidityTV.setSelected(true);

        if (mList.get(holder.getAdapterPosition()).getOfferValidity() != null) {
            // The word "OfferValidity" in the server text is replaced, so "OfferValidity: 30 days"
            // is shown as "Offer: 30 days".
            String val = mList.get(holder.getAdapterPosition()).getOfferValidity().replace("OfferValidity", "Offer");
            Fonts.getInstance().setTextViewFont(holder.offerValidityTV, Fonts.MUSEO_1, false);
            holder.offerValidityTV.setText(val);
        } else {
            Fonts.getInstance().setTextViewFont(holder.offerValidityTV, Fonts.MUSEO, false);
            // With no validity value, the validity heading is hidden and a fixed 8sp label is
            // shown instead.
            holder.validityTV.setVisibility(View.GONE);
            holder.offerValidityTV.setText("valid for All Market");
            holder.offerValidityTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        }

        if ("Hotel".equalsIgnoreCase(mList.get(holder.getAdapterPosition()).getServiceTypeName())) {
            // In the RatingBar's layer list, index 0 is the background and index 2 is the progress
            // layer, so filled stars are tinted orange and empty stars grey.
            LayerDrawable stars = (LayerDrawable) holder.ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.parseColor("#F47F25"), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(Color.parseColor("#A7A7A7"), PorterDuff.Mode.SRC_ATOP);
            if (mList.get(holder.getAdapterPosition()).getStarCategory() != null) {
                // The star category must parse as a float, for example "4" gives four stars; a
                // non-numeric value throws.
                holder.ratingBar.setRating(Float.parseFloat(mList.get(holder.getAdapterPosition()).getStarCategory()));
            } else {
                holder.ratingBar.setVisibility(View.GONE);
            }
        } else {
            holder.ratingBar.setVisibility(View.GONE);
        }

        String currency = "";
        // The prefix always ends up as the currency code followed by a space, for example "USD ".
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            currency = RaynaCurrencyManager.currentCurrency + " ";
        } else {
            currency = RaynaCurrencyManager.currentCurrency.equals("AED") ? "AED " : "SAR ";
        }
        if ("Hotel".equalsIgnoreCase(mList.get(holder.getAdapterPosition()).getServiceTypeName())) {
            if (mList.get(holder.getAdapterPosition()).getDisAmount() != null) {
                // For hotels, a DisAmount of "0" means getPer is a percentage, so "10" is shown as
                // "10 % Discount". Any other value makes getPer an AED amount that is converted. A
                // null DisAmount leaves the discount text unchanged.
                if (mList.get(holder.getAdapterPosition()).getDisAmount().equalsIgnoreCase("0")) {
                    holder.discountTV.setText(mList.get(holder.getAdapterPosition()).getPer() + " % Discount");
                } else {
                    double price = Double.parseDouble(mList.get(holder.getAdapterPosition()).getPer());
                    holder.discountTV.setText("Save " + currency + Utils.displayCurrency(getConvertedAmount(price)));
                }
            }
        } else if ("Combo".equalsIgnoreCase(mList.get(holder.getAdapterPosition()).getServiceTypeName())) {
            // Combo discounts are shown as a percentage, and "0.00" shows nothing. getDiscount
            // must be non-null here.
            if (!mList.get(holder.getAdapterPosition()).getDiscount().equalsIgnoreCase("0.00")) {
                holder.discountTV.setText(mList.get(holder.getAdapterPosition()).getDiscount() + " % Discount");
            }
        } else {
            // For other types, a non-empty, non-zero saveoffer is shown as a converted saving. "0"
            // leaves the text unset, and a missing value falls back to the offer text.
            if (mList.get(holder.getAdapterPosition()).getSaveoffer() != null && !mList.get(holder.getAdapterPosition()).getSaveoffer().equalsIgnoreCase("")) {
                if (!mList.get(holder.getAdapterPosition()).getSaveoffer().equalsIgnoreCase("0")) {
                    double price = Double.parseDouble(mList.get(holder.getAdapterPosition()).getSaveoffer());
                    holder.discountTV.setText("Save " + currency + Utils.displayCurrency(getConvertedAmount(price)));
                }
            } else {
                holder.discountTV.setText(mList.get(holder.getAdapterPosition()).getOfferText());
            }
        }
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An offer with no service type ignores taps.
                if (mList.get(holder.getAdapterPosition()).getServiceTypeName() != null) {
                    if (mList.get(holder.getAdapterPosition()).getServiceTypeName().equalsIgnoreCase("Tour")) {
                        Intent tourDetail = new Intent(mContext, ActivityTourDetail.class);
                        // The intent carries no extras, so the tour's city and id reach the next
                        // screen only through TourModel, which must be set before startActivity.
                        TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                        SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                        // CityID and RaynaId must be integer strings, or parseInt throws a
                        // NumberFormatException while handling the tap.
                        setterPrefferdCity.setCityId(Integer.parseInt(mList.get(holder.getAdapterPosition()).getCityID()));
                        TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
                        TourList normalTour = new TourList();
                        normalTour.setCityTourID(Integer.parseInt(mList.get(holder.getAdapterPosition()).getRaynaId()));
                        TourModel.getInstance().setCurrentTourNormal(normalTour);
                        mContext.startActivity(tourDetail);
                    } else if (mList.get(holder.getAdapterPosition()).getServiceTypeName().equalsIgnoreCase("Combo")) {
                        Intent comboDetail = new Intent(mContext, ActivityComboDetail.class);
                        TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                        SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                        setterPrefferdCity.setCityId(Integer.parseInt(mList.get(holder.getAdapterPosition()).getCityID()));
                        TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
                        ComboList comboList = new ComboList();
                        comboList.setComboId(Integer.parseInt(mList.get(holder.getAdapterPosition()).getRaynaId()));
                        comboList.setComboName(mList.get(holder.getAdapterPosition()).getProductName());
                        TourModel.getInstance().setCurrentComboNormal(comboList);
                        // The combo discount is parsed as a double, so it must be numeric here as
                        // well.
                        TourModel.getInstance().setCurrentComboNormalv2(comboList, Double.parseDouble(mList.get(holder.getAdapterPosition()).getDiscount()));
                        mContext.startActivity(comboDetail);
                    } else if (mList.get(holder.getAdapterPosition()).getServiceTypeName().equalsIgnoreCase("Hotel")) {
                        // Hotel ids are passed as strings together with a flag that marks the
                        // launch as coming from an offer.
                        Intent intent = new Intent(mContext, ActivityHotel.class);
                        intent.putExtra("isFromOfferHotel", true);
                        intent.putExtra("hotelID", mList.get(holder.getAdapterPosition()).getRaynaId());
                        intent.putExtra("hotel_city_ID", mList.get(holder.getAdapterPosition()).getCityID());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * AED is the base currency; any other currency divides the amount by the shared exchange
     * value, for example 100 AED at a rate of 4 gives 25.
     */
    private double getConvertedAmount(double amount) {
        return (RaynaCurrencyManager.currentCurrency.equals("AED") ? amount : amount / RaynaCurrencyManager.currentCurrencyExchangeValue);
    }

    /**
     * Item ids are simply positions, so they change whenever the list order changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the card's views once per inflated item, so binding does not repeat the
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private NetworkImageView imageView;
        private TextView discountTV, discountHeadingTV, hotelNameTV, offerValidityTV, validityTV;
        private RatingBar ratingBar;
        private CardView mainLayout;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.lay_img_image1);
            hotelNameTV = view.findViewById(R.id.hotel_name_tv);
            ratingBar = view.findViewById(R.id.rating_bar);
            offerValidityTV = view.findViewById(R.id.offer_validity_tv);
            validityTV = view.findViewById(R.id.validity_tv);
            discountTV = view.findViewById(R.id.discount_tv);
            discountHeadingTV = view.findViewById(R.id.discount_heading_tv);
            mainLayout = view.findViewById(R.id.main_layout);
        }
    }
}
