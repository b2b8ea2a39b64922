/*
 * Shows one tour's detail screen, filled from a gettourdetails request. onCreate works out the
 * tour id and builds the toolbar and views, then getTourDetail clears the detail TourModel holds
 * and posts the request. HandlerTourDetail gets the reply on the main thread, hides the progress
 * bar, and either closes the screen or passes the filtered reply to fillData. fillData fills the
 * text, gallery, inclusions, price and reviews. Book Now treats a hidden progress bar plus a
 * non-null detail in TourModel as the sign that loading has finished. TourModel's current normal
 * tour also supplies the fallback id, the first toolbar title and the name passed on to booking.
 */
package com.valrilio.goa.tourmodule;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.valrilio.goa.EnquireNowActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.UlTagHandler;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.adapters.DetailScreenImageAdapter;
import com.valrilio.goa.tourmodule.setters.CityTourImage;
import com.valrilio.goa.tourmodule.setters.Detail;
import com.valrilio.goa.tourmodule.setters.SetterTourDetailv2;
import com.valrilio.goa.tourmodule.setters.TourMainDetail;
import com.valrilio.goa.tourmodule.setters.TourReview;
import com.valrilio.goa.tourmodule.setters.TourTransferDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one tour: its pictures, rating, price from, overview, inclusions, schedule and guest
 * reviews, with Book Now (the traveller screen) and Enquire. The tour is TourModel's current
 * normal tour; list screens may also pass its id as "tripid".
 */
public class ActivityTourDetail extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView titleTextView, txtTourName, txtReviewCount, txtPriceFrom, txtPrice,
            txtDescription, txtDuration, txtDeparturePoint, txtReportingTime, txtLanguage, txtMeals;
    private RatingBar ratingBar;
    private Gallery gallery;
    private LinearLayout inclusionLayout, reviewLayout;
    /**
     * Sent as TourID in the request. The intent's "tripid" extra wins if present; otherwise the
     * current normal tour's id is used.
     */
    private int tourId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_detail);
        // When the flag is on, this screen installs the app's handler as the process-wide default
        // for uncaught exceptions.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // getIntExtra takes its default as an already evaluated argument, so TourModel must hold a
        // current normal tour even when "tripid" is passed.
        tourId = getIntent().getIntExtra("tripid", TourModel.getInstance().getCurrentTourNormal().getCityTourID());
        initToolbar();
        initViews();
        getTourDetail();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title starts as the list's tour name; fillData replaces it with the name from the
        // reply.
        titleTextView.setText(TourModel.getInstance().getCurrentTourNormal().getTourName());
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        setSupportActionBar(toolbar);
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.tourDetailProgressBar);
        gallery = (Gallery) findViewById(R.id.tourDetailGallery);
        txtTourName = (TextView) findViewById(R.id.txtTourDetailName);
        ratingBar = (RatingBar) findViewById(R.id.tourDetailRatingBar);
        txtReviewCount = (TextView) findViewById(R.id.txtTourDetailReviewCount);
        txtPriceFrom = (TextView) findViewById(R.id.txtTourDetailPriceFrom);
        txtPrice = (TextView) findViewById(R.id.txtTourDetailPrice);
        txtDescription = (TextView) findViewById(R.id.txtTourDetailDescription);
        inclusionLayout = (LinearLayout) findViewById(R.id.linLayTourDetailInclusion);
        txtDuration = (TextView) findViewById(R.id.txtScheduleDuration);
        txtDeparturePoint = (TextView) findViewById(R.id.txtScheduleDeparturePoint);
        txtReportingTime = (TextView) findViewById(R.id.txtScheduleReportingTime);
        txtLanguage = (TextView) findViewById(R.id.txtScheduleTourLang);
        txtMeals = (TextView) findViewById(R.id.txtScheduleMeal);
        reviewLayout = (LinearLayout) findViewById(R.id.linLayReview);
        Button bookButton = (Button) findViewById(R.id.btnTourDetailBookNow);
        Button enquireButton = (Button) findViewById(R.id.enquire_now_button);

        Fonts.getInstance().setTextViewFont(txtTourName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtPrice, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtDescription, Fonts.MUSEO);
        Fonts.getInstance().setButtonFont(bookButton, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(enquireButton, Fonts.MUSEO_1);

        // In the rating bar's layered drawable, layer 2 is tinted as the filled stars and layer 0
        // as the empty ones. showReviews repeats this for each review row.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Booking starts once the detail has loaded; the traveller screen loads the rates.
                if (progressBar.getVisibility() == View.GONE
                        && TourModel.getInstance().getSetterTourDetailv2() != null) {
                    Intent intent = new Intent(ActivityTourDetail.this, ActivitySelectNoOfTraveller.class);
                    intent.putExtra("tourName", TourModel.getInstance().getCurrentTourNormal().getTourName());
                    intent.putExtra("isFromTourDetail", true);
                    startActivity(intent);
                }
            }
        });
        enquireButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityTourDetail.this, EnquireNowActivity.class);
                intent.putExtra("ISFROMHOME", true);
                startActivity(intent);
            }
        });
    }

    private void getTourDetail() {
        // The bar stays visible until the handler runs, and Book Now does nothing while it is
        // shown.
        progressBar.setVisibility(View.VISIBLE);
        // Clearing the held detail first stops Book Now from starting with a previous tour's
        // detail while this request is in flight.
        TourModel.getInstance().setSetterTourDetailv2(null);
        String url = getResources().getString(R.string.urlTourDetailMB);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("gettourdetails");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        payload.setTourID("" + tourId);
        payload.setIsCombo(false);
        payload.setNoPrice("1");
        // The city id is sent only when a preferred city is set; otherwise the payload leaves it
        // unset.
        if (TourModel.getInstance().getCurrentPrefferCity() != null) {
            payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
        }
        commonPayload.setPayload(payload);
        // The Handler is created on the main thread, so handleMessage runs there. The request body
        // is the whole envelope serialized by Gson.
        new ThreadGetResponsePost(this, new HandlerTourDetail(), url, new Gson().toJson(commonPayload)).execute();
    }

    /**
     * Fills the screen from the detail reply. A missing or unreadable reply shows the combo
     * screen's message and closes.
     */
    private class HandlerTourDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            // A null reply means the request failed, so parsing is skipped.
            SetterTourDetailv2 tourDetails = response == null ? null : TourParser.getPlainTourDetailsv2(response);
            // fillData reads element 0, so at least one main detail is required. Any other outcome
            // shows a short toast and closes the screen.
            if (tourDetails == null || tourDetails.getTourMainDetail() == null || tourDetails.getTourMainDetail().isEmpty()) {
                Toast.makeText(ActivityTourDetail.this, "Tour Details not available", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Filtering narrows the flat lists to the main details' tours before anything is
            // shown.
            fillData(TourDetailFilter.filterDetail(tourDetails));
        }
    }

    private void fillData(SetterTourDetailv2 tourDetails) {
        TourMainDetail mainDetail = tourDetails.getTourMainDetail().get(0);
        titleTextView.setText(mainDetail.getTourName());
        txtTourName.setText(mainDetail.getTourName());
        // A missing or empty rating leaves the bar at its layout value.
        if (mainDetail.getRating() != null && !mainDetail.getRating().isEmpty()) {
            ratingBar.setRating(Float.parseFloat(mainDetail.getRating()));
        }
        txtReviewCount.setText(mainDetail.getReviewCount() + " Reviews");
        // fromHtml drops the markup and the text is shown plain. String.valueOf means a null
        // description reaches fromHtml as the text "null", not as null.
        txtDescription.setText(Html.fromHtml(String.valueOf(mainDetail.getTourDescription())).toString());

        // Pictures: the detail's images, else the list's main image.
        List<CityTourImage> images = new ArrayList<>(tourDetails.getCityTourImageList());
        // The list is a copy, so the fallback image is not added to the reply object. With no
        // detail images and a main image from the list, the gallery shows that one picture, tagged
        // "0" with this tour's id.
        if (images.isEmpty() && TourModel.getInstance().getCurrentTourMainImage() != null) {
            images.add(new CityTourImage(TourModel.getInstance().getCurrentTourMainImage(), "0", mainDetail.getCityTourID()));
        }
        gallery.setAdapter(new DetailScreenImageAdapter(this, images));

        // Inclusions come as HTML pieces joined by "@@@@@", one bullet row each.
        inclusionLayout.removeAllViews();
        if (mainDetail.getTourInclusion() != null) {
            // UlTagHandler renders the list markup, then the text is cut at each "@@@@@". For
            // example "A@@@@@ @@@@@B" gives "A", " " and "B"; the blank piece is skipped.
            String[] inclusions = String.valueOf(Html.fromHtml(mainDetail.getTourInclusion(), null, new UlTagHandler())).split("@@@@@");
            for (String inclusion : inclusions) {
                if (inclusion.trim().isEmpty()) {
                    continue;
                }
                View view = View.inflate(this, R.layout.item_inclusion, null);
                TextView textView = (TextView) view.findViewById(R.id.txtItemInclusionData);
                Fonts.getInstance().setTextViewFont(textView, Fonts.MUSEO);
                textView.setText(inclusion.trim());
                inclusionLayout.addView(view);
            }
        }

        txtDuration.setText(mainDetail.getDuration());
        txtDeparturePoint.setText(mainDetail.getDeparturePoint());
        txtReportingTime.setText(mainDetail.getReportingTime());
        txtLanguage.setText(mainDetail.getTourLanguage());
        txtMeals.setText(mainDetail.getMeals());

        // Price and reviews come last and both read the filtered lists.
        showPrice(tourDetails);
        showReviews(tourDetails.getCityTourReview());
    }

    /**
     * "From" price: the lowest adult price over option rows (selling plus service price) and
     * transfer rows (selling plus final adult amount), with markup, in the chosen currency.
     */
    private void showPrice(SetterTourDetailv2 tourDetails) {
        // Stays null until a row is seen, so a reply with no option or transfer rows hides both
        // price views.
        Double minPrice = null;
        for (Detail detail : tourDetails.getDetail()) {
            // For example, selling 100 plus service 20 gives 120; the smallest sum over all rows
            // becomes the minimum.
            double price = Double.parseDouble(detail.getAdultSellingPrice()) + Double.parseDouble(detail.getAdultServicePrice());
            if (minPrice == null || price < minPrice) {
                minPrice = price;
            }
        }
        for (TourTransferDetail transferDetail : tourDetails.getTourTransferDetails()) {
            // Transfer rows add the final adult amount instead of a service price, and compete for
            // the same minimum.
            double price = Double.parseDouble(transferDetail.getAdultSellingPrice()) + Double.parseDouble(transferDetail.getFinalAdultAmount());
            if (minPrice == null || price < minPrice) {
                minPrice = price;
            }
        }
        if (minPrice == null) {
            txtPriceFrom.setVisibility(View.GONE);
            txtPrice.setVisibility(View.GONE);
            return;
        }
        // Markup is added to the base minimum first. Any currency other than AED is then divided
        // by the exchange value: a marked-up 120 with a value of 3.67 gives about 32.7, which
        // Math.round shows as 33.
        double price = Markup.getTotalMarkup(minPrice);
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            price = price / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        txtPriceFrom.setText("From " + RaynaCurrencyManager.currentCurrency);
        txtPrice.setText(RaynaUtils.displayCurrency(Math.round(price)));
    }

    private void showReviews(List<TourReview> reviews) {
        reviewLayout.removeAllViews();
        // The reviews heading is hidden when the filtered list holds no reviews; the rows are
        // rebuilt from scratch each time.
        findViewById(R.id.txtTourDetailReviewsLabel).setVisibility(reviews.isEmpty() ? View.GONE : View.VISIBLE);
        for (TourReview review : reviews) {
            View reviewView = View.inflate(this, R.layout.tour_review_list_row, null);
            reviewLayout.addView(reviewView);
            RatingBar reviewStar = (RatingBar) reviewView.findViewById(R.id.tour_review);
            LayerDrawable stars = (LayerDrawable) reviewStar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
            // The rating comes as text and is parsed for the bar.
            reviewStar.setRating(Float.valueOf(review.getRating()));
            ((TextView) reviewView.findViewById(R.id.text_review_date)).setText(review.getVisitMonth());
            ((TextView) reviewView.findViewById(R.id.user_name)).setText(review.getGuestName().trim());
            ((TextView) reviewView.findViewById(R.id.text_review)).setText(review.getReviewContent().trim());
            ((TextView) reviewView.findViewById(R.id.text_review_title)).setText(review.getReviewTitle());
            String imgUrl = "Review/" + review.getReviewId() + "/" + review.getImagePath().trim();
            imgUrl = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + imgUrl;
            ((NetworkImageView) reviewView.findViewById(R.id.user_image)).setImageUrl(imgUrl.replaceAll(" ", "%20"),
                    RaynaController.getInstance().getImageLoader());
        }
    }
}
