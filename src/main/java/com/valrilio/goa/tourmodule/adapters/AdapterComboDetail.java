/*
 * Builds one scrollable detail page per tour of a combo for a ViewPager, filling it from the Tour
 * at that position. instantiateItem inflates the page, fills the schedule, gallery, rating, price,
 * inclusions, description and up to five reviews, then wires click listeners that expand or
 * collapse each section. The returned view is itself the page key, which isViewFromObject and
 * destroyItem rely on. Price and discount come from shared singletons (the current currency and
 * the current combo in TourModel), so every page uses the same rate and discount. The context must
 * be an ActivityComboDetail, because inclusion rows are built by that activity's showViews.
 */
package com.valrilio.goa.tourmodule.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.UlTagHandler;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.CityTourTime;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.valrilio.goa.tourmodule.setters.TourReview;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of tours; each page is built on demand and removed when the
 * pager destroys it.
 */
public class AdapterComboDetail extends PagerAdapter {
    private Context context;
    private List<Tour> list;
    private LayoutInflater inflater;
    /**
     * Loader taken from the RaynaController singleton and used only to fetch review avatar images.
     */
    ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * Shared by every page and by the inclusion click listeners; each use assigns it just before
     * reading it, so it only holds the inclusion text of the page being handled at that moment.
     */
    private String inclusionDescriptionString;

    /**
     * The context is also cast to ActivityComboDetail inside instantiateItem, so it must be that
     * activity.
     */
    public AdapterComboDetail(Context context, List<Tour> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // One page per tour; the list must not be null.
        return list.size();
    }

    private Tour getItem(int position) {
        return list.get(position);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Tour item = getItem(position);
        View itemView = inflater.inflate(R.layout.item_combo_detail, container, false);

        TextView labelDuration = (TextView) itemView.findViewById(R.id.txtTourDetailDurationLabel);
        TextView labeldeparturePoint = (TextView) itemView.findViewById(R.id.txtTourDetailDeparturePointLabel);
        TextView labeldepartureTime = (TextView) itemView.findViewById(R.id.txtTourDetailDepartureTimeLabel);
        TextView labelReportingTime = (TextView) itemView.findViewById(R.id.txtTourDetaiReportingTimeLabel);
        TextView labelTourLang = (TextView) itemView.findViewById(R.id.txtTourDetaiTourLangLabel);
        TextView labelLabelMeal = (TextView) itemView.findViewById(R.id.txtScheduleMealLabel);
        Fonts.getInstance().setTextViewFont(labelDuration, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(labeldeparturePoint, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(labeldepartureTime, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(labelReportingTime, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(labelTourLang, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(labelLabelMeal, Fonts.MUSEO_1);
        TextView txtScheduleDuration = (TextView) itemView.findViewById(R.id.txtScheduleDuration);
        TextView txtScheduleDeparturePoint = (TextView) itemView.findViewById(R.id.txtScheduleDeparturePoint);
        TextView txtScheduleDepartureTime = (TextView) itemView.findViewById(R.id.txtScheduleDepartureTime);
        TextView txtScheduleReportingTime = (TextView) itemView.findViewById(R.id.txtScheduleReportingTime);
        TextView txtScheduleTourLang = (TextView) itemView.findViewById(R.id.txtScheduleTourLang);
        TextView txtScheduleMeal = (TextView) itemView.findViewById(R.id.txtScheduleMeal);
        TextView holiday_destination_detail_text = (TextView) itemView.findViewById(R.id.holiday_destination_detail_text);
        final ImageView imgCheckDownSchedule = (ImageView) itemView.findViewById(R.id.imgCheckDownSchedule);
        final ImageView imgArrowReview = (ImageView) itemView.findViewById(R.id.imgArrowReview);
        TextView hliday_inclusion_text = (TextView) itemView.findViewById(R.id.hliday_inclusion_text);
        TextView holiday_itenary_text = (TextView) itemView.findViewById(R.id.holiday_itenary_text);
        TextView holiday_review_text = (TextView) itemView.findViewById(R.id.holiday_review_text_lab);
        Fonts.getInstance().setTextViewFont(holiday_review_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(hliday_inclusion_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holiday_itenary_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holiday_destination_detail_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtScheduleDuration, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtScheduleDeparturePoint, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtScheduleDepartureTime, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtScheduleReportingTime, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtScheduleTourLang, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtScheduleMeal, Fonts.MUSEO);
        final LinearLayout schedule_layout = (LinearLayout) itemView.findViewById(R.id.linLayTourdetailSchedule);
        // Only the first schedule entry is shown, so each tour needs at least one CityTourTime or
        // get(0) throws.
        CityTourTime cityTourTime = list.get(position).getCityTourTime().get(0);
        if (cityTourTime != null) {
            txtScheduleDuration.setText(cityTourTime.getDuration());
            txtScheduleDeparturePoint.setText(cityTourTime.getDeparturePoint());
            // An empty departure time is replaced with a prompt to contact the supplier; the
            // getter must return non-null for equalsIgnoreCase to work.
            if (cityTourTime.getDepartureTime().equalsIgnoreCase(""))
                txtScheduleDepartureTime.setText("Kindly contact to local supplier");
            else
                txtScheduleDepartureTime.setText(cityTourTime.getDepartureTime());
            txtScheduleReportingTime.setText(cityTourTime.getReportingTime());
            txtScheduleTourLang.setText(cityTourTime.getTourLanguage());
            // Meals are trimmed first, so a value made only of spaces hides both the value and its
            // label instead of showing a blank row.
            if (cityTourTime.getMeals().trim().equalsIgnoreCase("")) {
                txtScheduleMeal.setVisibility(View.GONE);
                itemView.findViewById(R.id.txtScheduleMealLabel).setVisibility(View.GONE);
            } else
                txtScheduleMeal.setText(cityTourTime.getMeals());
        }
        ((RelativeLayout) itemView.findViewById(R.id.relayContainer)).getLayoutTransition().setDuration(5000);
        ((LinearLayout) itemView.findViewById(R.id.holiday_inclusion_layout)).getLayoutTransition().setDuration(5000);

        final ScrollView scrollView = (ScrollView) itemView.findViewById(R.id.scrollViewComboDetail);

        Gallery gallery = (Gallery) itemView.findViewById(R.id.gallery1);
        // The gallery gets its own adapter over this tour's image list.
        gallery.setAdapter(new DetailScreenImageAdapter(context, list.get(position).getCityTourImages()));
        TextView reviewIndicator = (TextView) itemView.findViewById(R.id.holiday_review_text_from);
        Fonts.getInstance().setTextViewFont(reviewIndicator, Fonts.MUSEO);
        // For example, a review count of 12 shows "12 Reviews".
        reviewIndicator.setText(list.get(position).getReviewCount() + " Reviews");
        TextView cancellationNameTv = (TextView) itemView.findViewById(R.id.cancellation_name_text);
        Fonts.getInstance().setTextViewFont(cancellationNameTv, Fonts.MUSEO_1);
        cancellationNameTv.setText(list.get(position).getCancellationName());
        TextView priceOld = (TextView) itemView.findViewById(R.id.holiday_detail_price_text_strike);
        Fonts.getInstance().setTextViewFont(priceOld, Fonts.MUSEO);
        RatingBar ratingBar = (RatingBar) itemView.findViewById(R.id.holiday_rating_bar);
        // Going through String.valueOf lets the rating be parsed whatever numeric type getRating
        // returns; a value that is not a number throws here.
        ratingBar.setRating(Float.parseFloat(String.valueOf(list.get(position).getRating())));
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // In the RatingBar's layer list, index 2 is the filled-star layer and index 0 the
        // background, so filled and empty stars get separate tints.
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        TextView priceText = (TextView) itemView.findViewById(R.id.holiday_detail_price_text);
        Fonts.getInstance().setTextViewFont(priceText, Fonts.MUSEO_1);
        TextView priceHeader = (TextView) itemView.findViewById(R.id.holiday_detail_text_from);
        Fonts.getInstance().setTextViewFont(priceHeader, Fonts.MUSEO);
        final ImageView imgInclusionArrow = (ImageView) itemView.findViewById(R.id.imgComboArrowInclusion);
        final ImageView imgOverViewArrow = (ImageView) itemView.findViewById(R.id.imgComboArrowOverView);
        // Every branch produces "From " followed by the current currency code.
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                priceHeader.setText("From AED");
            else
                priceHeader.setText("From SAR");
        } else
            priceHeader.setText("From " + RaynaCurrencyManager.currentCurrency);
        // The markup is applied to the minimum price first; for any currency other than AED the
        // result is then divided by the exchange value. For example, 367 after markup with a rate
        // of 3.67 gives 100.
        double tempPrice = Markup.getTotalMarkup(item.getMinPrice());
        if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
            tempPrice = (tempPrice / RaynaCurrencyManager.currentCurrencyExchangeValue);
        // The discount comes from the combo held in TourModel, not from this tour, so all pages of
        // the pager share it.
        if (TourModel.getInstance().getCurrentComboNormalv2() != null) {
            if (TourModel.getInstance().getCurrentComboNormalv2().getDiscount() > 0) {
                priceOld.setVisibility(View.VISIBLE);
                priceOld.setPaintFlags(priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                priceOld.setText(RaynaUtils.displayCurrency(tempPrice));
                double discount = TourModel.getInstance().getCurrentComboNormalv2().getDiscount();
                priceOld.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                priceOld.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Takes the percentage off the converted price: 100 with a discount of 10 becomes
                // 100 - 1000/100 = 90. The struck-out old price keeps the value from before this
                // step.
                tempPrice = (((tempPrice - (discount * tempPrice) / 100)));
                priceText.setText(RaynaUtils.displayCurrency(tempPrice));
                priceText.setTextColor(context.getResources().getColor(R.color.redbutton));
            } else {
                priceOld.setVisibility(View.GONE);
                priceText.setTextColor(context.getResources().getColor(R.color.app_toolbar));
                // Without a discount the price is rounded to a whole number before display, while
                // the discounted price above is passed on unrounded.
                priceText.setText(RaynaUtils.displayCurrency(Math.round(tempPrice)));
            }
        } else {
            priceOld.setVisibility(View.GONE);
            priceText.setText(RaynaUtils.displayCurrency((Math.round(tempPrice))));
            priceText.setTextColor(context.getResources().getColor(R.color.app_toolbar));
        }
        final LinearLayout linearLayoutInclussion = (LinearLayout) itemView.findViewById(R.id.linlayTourDemo);
        if (list.get(position) != null) {
            inclusionDescriptionString = list.get(position).getTourInclusion();
            // The inclusion HTML is rendered with the custom list tag handler, turned into plain
            // text and split on the "@@@@@" marker; each piece is handed to the activity, which
            // fills the inclusion layout.
            final String[] split = String.valueOf(Html.fromHtml(inclusionDescriptionString, null, new UlTagHandler())).split("@@@@@");
            ((ActivityComboDetail) context).showViews(split, split.length, linearLayoutInclussion, true);
        }
        final LinearLayout destinationLayout = (LinearLayout) itemView.findViewById(R.id.holiday_destination_detail_layout);
        final TextView txtDescription = (TextView) itemView.findViewById(R.id.holiday_destination_details_value_text);
        Fonts.getInstance().setTextViewFont(txtDescription, Fonts.MUSEO);
        // Android 7.0 (API 24) and up need the flagged fromHtml overload; older versions use the
        // single-argument form. Either way the markup is dropped by toString().
        if (Build.VERSION.SDK_INT >= 24)
            txtDescription.setText(Html.fromHtml(list.get(position).getTourDescription(), Html.FROM_HTML_MODE_LEGACY).toString());
        else
            txtDescription.setText(Html.fromHtml(list.get(position).getTourDescription()).toString());
        // The page must be added to the pager container before instantiateItem returns.
        container.addView(itemView, 0);
        itemView.findViewById(R.id.holiday_inclusion_layout).setOnClickListener(new View.OnClickListener() {
            // Kept per page, so pages toggle independently. It starts true to match the
            // inclusions being shown expanded at first.
            private boolean isClicked = true;

            @Override
            public void onClick(View v) {
                // The first click lands in the else branch because the flag starts true: showViews
                // is called with a count of 0 and the arrow turns down. The next click passes the
                // full piece count and turns the arrow up, and so on.
                if (!isClicked) {
                    isClicked = true;
                    // The inclusion text is parsed again on each click from this page's own tour,
                    // so the shared field never carries another page's value into this one.
                    inclusionDescriptionString = list.get(position).getTourInclusion();
                    final String[] split = String.valueOf(Html.fromHtml(inclusionDescriptionString, null, new UlTagHandler())).split("@@@@@");
                    ((ActivityComboDetail) context).showViews(split, split.length, linearLayoutInclussion, false);
                    imgInclusionArrow.setImageResource(R.drawable.chup);
                } else {
                    isClicked = false;
                    inclusionDescriptionString = list.get(position).getTourInclusion();
                    final String[] split = String.valueOf(Html.fromHtml(inclusionDescriptionString, null, new UlTagHandler())).split("@@@@@");
                    ((ActivityComboDetail) context).showViews(split, 0, linearLayoutInclussion, true);
                    imgInclusionArrow.setImageResource(R.drawable.chdown);
                }
            }
        });
        destinationLayout.setOnClickListener(new View.OnClickListener() {
            // Starts false, so the first click expands the description.
            private boolean isClickedOver;

            @Override
            public void onClick(View v) {
                if (!isClickedOver) {
                    isClickedOver = true;
                    txtDescription.setVisibility(View.VISIBLE);
                    // When shown, a very large line limit lets the whole description appear; when
                    // hidden the limit drops to 0 along with the visibility change.
                    txtDescription.setMaxLines(5000);
                    imgOverViewArrow.setImageResource(R.drawable.chup);
                    Log.d("test", "bottom:" + scrollView.getBottom());
                } else {
                    isClickedOver = false;
                    txtDescription.setVisibility(View.GONE);
                    txtDescription.setMaxLines(0);
                    imgOverViewArrow.setImageResource(R.drawable.chdown);
                    // Posted so it runs after the collapse has been laid out; it scrolls by zero
                    // pixels.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollBy(0, 0);
                        }
                    });
                }
            }
        });

        itemView.findViewById(R.id.schedule_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This toggle reads the layout's current visibility instead of keeping a flag, so
                // it stays correct whatever state the layout starts in.
                if (schedule_layout.getVisibility() == View.VISIBLE) {
                    schedule_layout.setVisibility(View.GONE);
                    imgCheckDownSchedule.setImageResource(R.drawable.chdown);
                } else {
                    schedule_layout.setVisibility(View.VISIBLE);
                    imgCheckDownSchedule.setImageResource(R.drawable.chup);
                }
            }
        });
        // set up the reviews
        final ArrayList<TourReview> reviews = new ArrayList<>();
        // Copies the tour's reviews into a local list that the listener and the loop below both
        // read; getTourReviews must not return null.
        reviews.addAll(list.get(position).getTourReviews());
        final LinearLayout linLayReview = (LinearLayout) itemView.findViewById(R.id.linLayReview);
        itemView.findViewById(R.id.holiday_review_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (linLayReview.getVisibility() == View.VISIBLE) {
                    linLayReview.setVisibility(View.GONE);
                    imgArrowReview.setImageResource(R.drawable.chdown);
                } else {
                    linLayReview.setVisibility(View.VISIBLE);
                    // The arrow change and the scroll are posted so they run after the newly
                    // visible review list has been laid out. The scroll moves by half the
                    // ScrollView's bottom coordinate.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            imgArrowReview.setImageResource(R.drawable.chup);
                            scrollView.smoothScrollBy(0, (scrollView.getBottom()) / 2);
                        }
                    });
                }
            }
        });
        int length = reviews.size();
        // Caps the rows at five: 8 reviews give 5 rows, 3 give 3.
        if (length > 5) {
            length = 5;
        }
        LinearLayout holiday_review_layout = (LinearLayout) itemView.findViewById(R.id.holiday_review_layout);
        // With no reviews the whole review header is hidden, so its expand listener can never be
        // clicked.
        if (length == 0)
            holiday_review_layout.setVisibility(View.GONE);
        else
            holiday_review_layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < length; i++) {
            // Each row is inflated without a parent and added to the review list before its fields
            // are filled.
            View reviewView = View.inflate(context, R.layout.tour_review_list_row, null);
            linLayReview.addView(reviewView);
            TextView reviewDate = (TextView) reviewView.findViewById(R.id.text_review_date);
            RatingBar reviewStar = (RatingBar) reviewView.findViewById(R.id.tour_review);
            TextView reviewUsername = (TextView) reviewView.findViewById(R.id.user_name);
            TextView reviewContent = (TextView) reviewView.findViewById(R.id.text_review);
            TextView reviewTitle = (TextView) reviewView.findViewById(R.id.text_review_title);
            NetworkImageView reviewImageUserView = (NetworkImageView) reviewView.findViewById(R.id.user_image);
            Fonts.getInstance().setTextViewFont(reviewUsername, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(reviewTitle, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(reviewContent, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(reviewDate, Fonts.MUSEO_1);
            LayerDrawable stars2 = (LayerDrawable) reviewStar.getProgressDrawable();
            stars2.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            stars2.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
            // Name and content are trimmed; a null from either getter would throw here.
            String name = reviews.get(i).getGuestName().trim();
            String content2 = reviews.get(i).getReviewContent().trim();
            reviewUsername.setText(name);
            reviewContent.setText(content2);
            reviewDate.setText(reviews.get(i).getVisitMonth());
            reviewStar.setRating(Float.valueOf(reviews.get(i).getRating()));
            reviewTitle.setText(reviews.get(i).getReviewTitle());
            // The relative path is built as Review/<id>/<image path>. Because it begins with
            // "Review/", the CDN path from the white-label details is always put in front of it.
            String imgUrl = "Review/" + reviews.get(i).getReviewId() + "/" + reviews.get(i).getImagePath().trim();
            if (!imgUrl.startsWith("http"))
                imgUrl = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + imgUrl;
            Log.d("test", "url:" + imgUrl);
            // Spaces are percent-encoded so the URL is valid for the network image request.
            reviewImageUserView.setImageUrl(imgUrl.replaceAll(" ", "%20"), imageLoader);
        }
        // The page view itself is returned as the key object the pager stores for this position.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so the cast is valid and removing it undoes the addView from
        // instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab or title for a page is the tour name at that position.
        return list.get(position).getTourName();
    }

    /**
     * Restores nothing; pages are rebuilt from the list each time instantiateItem runs.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

}
