/*
 * Binds a mixed list of tours and combos into tour_package_list_row rows, showing the name, a star
 * rating, a review count, a rounded price in the current currency, an offer badge, an image and
 * the wishlist state. A row tap reads the item's type. Combos are copied into TourModel and open
 * the combo detail screen. Tours are stored in TourModel and open the tour detail screen with the
 * position and id as extras. Within this class there is no sorting, no row animation and no click
 * handling on the heart.
 */
package com.valrilio.goa.tourmodule.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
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

import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.ActivityTourDetail;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.tour.ComboList;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterHomeTourList extends BaseAdapter {

    /**
     * US symbols keep '.' as the decimal separator, so Double.valueOf can parse the formatted text
     * in any device locale.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    private LayoutInflater mInflater;
    private List<TourList> mTourList = new ArrayList<>();
    private List<TourList> backupTourList;
    private int mLastPosition = -1;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private Context context;

    public AdapterHomeTourList(Context context, List<TourList> tourList) {
        if (context != null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Holds the caller's list object itself. No backup copy is taken because this adapter
            // never reorders rows.
            mTourList = tourList;
            this.context = context;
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

        // mInflater stays null when the constructor got a null context. In that case convertView
        // is returned unchanged, which is null for a row shown for the first time.
        if (mInflater != null) {
            final ViewHolder holder;
            final TourList item = (TourList) getItem(position);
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
                holder.imgAddToWishList = convertView.findViewById(R.id.imgAddToWishList);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // The badge shows only when the isDiscount flag is exactly 1, a different field from
            // the discount amount AdapterComboList tests.
            if (mTourList.get(position).getIsDiscount() == 1) {
                holder.txtDiscont.setVisibility(View.VISIBLE);
                holder.txtDiscont.setText("Special Offer");
                holder.txtDiscont.setShadowLayer(5, 0, 0, Color.BLACK);
            } else {
                holder.txtDiscont.setVisibility(View.GONE);
            }

            holder.toursName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            holder.toursName.setMaxEms(5);
            holder.toursName.setText(item.getTourName());

            double rating = item.getRating();
            int ReviewCount = item.getReviewCount();
            Double finalAdultAmount = item.getFinalAdultAmount();

            Double finalPrice = finalAdultAmount;


            // A RatingBar's progress drawable is a LayerDrawable whose layer 0 is the empty-star
            // background and layer 2 is the filled progress. Tinting them sets the unfilled and
            // filled star colours, and this is redone on every bind.
            LayerDrawable stars = (LayerDrawable) holder.ratingBarReviews.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

            if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    holder.fromCurrency.setText("From AED");
                } else {
                    holder.fromCurrency.setText("From SAR");
                }
            } else {
                holder.fromCurrency.setText("From " + RaynaCurrencyManager.currentCurrency);
            }
            // For non-AED currencies the price is divided, rounded to a whole number, formatted
            // and parsed back. For example, 100 with an exchange value of 3.67 gives 27.248, which
            // rounds to 27 and shows 27. AED skips conversion but is still rounded for display, so
            // 100.6 shows 101.
            double totalPriceAfterMarkup = Markup.getTotalMarkup(finalPrice);
            if (String.valueOf(totalPriceAfterMarkup) != null && !String.valueOf(totalPriceAfterMarkup).isEmpty()) {
                if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    totalPriceAfterMarkup = totalPriceAfterMarkup / RaynaCurrencyManager.currentCurrencyExchangeValue;

                    totalPriceAfterMarkup = Double.valueOf(newFormat.format(Math.round(totalPriceAfterMarkup)));

                }
                holder.dollarText.setText(RaynaUtils.displayCurrency(Math.round(totalPriceAfterMarkup)));
            }


            // The double rating is turned into the float RatingBar takes by passing it through its
            // string form.
            holder.ratingBarReviews.setRating(Float.parseFloat(String.valueOf(rating)));
            String reviewCount = String.valueOf(ReviewCount);
            // Zero reviews shows a fixed new-listing text instead of "0 Reviews".
            if (reviewCount.equals("0")) {
                holder.textReviews.setText("New to Travelnest");
            } else {
                holder.textReviews.setText(reviewCount + " Reviews");

            }


            holder.networkImageView.setDefaultImageResId(R.drawable.gujju_water_mark);
            int tempID = item.getCityTourID();
            String tempImgPath = item.getImagePath();

            Log.d("test", "Image Url z:" + item.getMainImage());
            holder.networkImageView.setImageUrl(item.getMainImage(), imageLoader);


            // On Last Positon
            mLastPosition = position;
            // Listeners - List Item click
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Type is matched case-insensitively. An item whose type is neither combo nor
                    // tour does nothing on tap.
                    if (mTourList.get(position).getType().equalsIgnoreCase("combo")) {
                        TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                        TourModel.getInstance().setCurrentComboNormalv2(mTourList.get(position));
                        TourModel.getInstance().setCurrentComboDiscount(mTourList.get(position).getDiscount());
                        ComboList comboList = new ComboList();
                        comboList.setComboDescription(mTourList.get(position).getTourDescription());
                        comboList.setComboId(mTourList.get(position).getCityTourID());
                        comboList.setComboName(mTourList.get(position).getTourName());
                        comboList.setDiscount(mTourList.get(position).getDiscount());
                        // getDiscountType must hold an integer string, or Integer.parseInt throws
                        // before the detail screen opens.
                        comboList.setDiscountType(Integer.parseInt(mTourList.get(position).getDiscountType()));
                        comboList.setFinalAdultAmount(mTourList.get(position).getFinalAdultAmount());
                        comboList.setImagePath(mTourList.get(position).getMainImage());
                        TourModel.getInstance().setCurrentComboNormal(comboList);
                        Intent intent = new Intent(v.getContext(), ActivityComboDetail.class);
                        v.getContext().startActivity(intent);
                    } else if (mTourList.get(position).getType().equalsIgnoreCase("tour")) {
                        // Tour items go to TourModel whole. ActivityTourDetail receives the list
                        // position under two keys, plus the city tour id as tripid.
                        TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                        TourModel.getInstance().setCurrentTourNormal(mTourList.get(position));
                        Intent intent = new Intent(parent.getContext(), ActivityTourDetail.class);
                        intent.putExtra("TOUR_POSITION", position);
                        intent.putExtra("pos", position);
                        intent.putExtra("tripid",mTourList.get(position).getCityTourID());
                        parent.getContext().startActivity(intent);

                        Log.d("test", "Tour ID:"+mTourList.get(position).getCityTourID());

                    }


                }
            });
            // The heart is set on every bind so a recycled row drops the previous item's state.
            // This adapter only reads isSelected and never changes it.
            if (mTourList.get(position).isSelected()) {
                holder.imgAddToWishList.setImageResource(R.drawable.hart);
            } else {
                holder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);
            }


            return convertView;
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return mTourList.size();
    }

    /**
     * Caches a row's child views, and the holder is reused through the row's tag.
     */
    private class ViewHolder {

        TextView toursName, dollarText, textReviews, fromCurrency, txtDiscont;
        RatingBar ratingBarReviews;
        ImageView imgAddToWishList;
        NetworkImageView networkImageView;
        ProgressBar imageLoadingBar;

    }


}
