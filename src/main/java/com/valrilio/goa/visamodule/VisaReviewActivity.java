/*
 * Screen that lists reviews for the visa currently held in VisaModel and starts the traveller
 * detail screen from it. On creation it wires the toolbar back arrow and the book button to
 * onClick and fills the list from getSetterVisaDetail, so VisaModel must hold a SetterVisaDetail
 * before this activity starts. The book button reads the first visa detail and its rates and
 * passes the name, amounts, id, image URL and processing times as intent extras.
 */
package com.valrilio.goa.visamodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.visamodule.visaobject.VisaRate;
import com.valrilio.goa.visamodule.visaobject.VisaReview;
import com.valrilio.goa.visamodule.visasetter.SetterVisaDetail;

import java.util.List;

public class VisaReviewActivity extends Activity implements View.OnClickListener {

    private Button btnEnquire;
    private TextView titleTxt;
    private Toolbar toolbar;
    private ListView reviewListView;
    private SetterVisaDetail visaListObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tour_review_activity);
        initviews();


    }

    private void initviews() {
        btnEnquire = findViewById(R.id.review_book_now);
        Fonts.getInstance().setButtonFont(btnEnquire, Fonts.MUSEO_1);
        btnEnquire.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        ImageView backimg = toolbar.findViewById(R.id.sliding_drawer);
        titleTxt = toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Reviews");
        Fonts.getInstance().setTextViewFont(titleTxt, Fonts.MUSEO_1);
        backimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        backimg.setVisibility(View.VISIBLE);
        backimg.setOnClickListener(this);


        reviewListView = findViewById(R.id.tours_review_listview);
        // A null review list leaves the ListView without an adapter, so it shows nothing.
        List<VisaReview> visaReviews = VisaModel.getInstance().getSetterVisaDetail().getVisaReview();
        if (visaReviews != null) {
            AdapterVisaReview adapterVisaReview = new AdapterVisaReview(VisaReviewActivity.this, visaReviews);
            reviewListView.setAdapter(adapterVisaReview);
        }


    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the book button have this activity as their click listener.
        switch (v.getId()) {
            case R.id.sliding_drawer:
                finish();
                break;


            case R.id.review_book_now:

                // Rate 0 supplies the normal amount and processing time, and rate 1, when present,
                // supplies the express amount and time.
                VisaRate rate = VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0);
                Intent intent = new Intent(VisaReviewActivity.this, VisaTravellerDetailActivity.class);
                intent.putExtra("VISA_TYPE", VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getVisaName());
                // Amounts arrive as strings and are parsed here. Text that is not a number throws
                // NumberFormatException.
                intent.putExtra("VISA_AMOUNT", Double.parseDouble(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getFinalVisaRate()));
                // With a single rate the express extras are not put, so the next screen finds them
                // absent.
                if (VisaModel.getInstance().getSetterVisaDetail().getVisaRates().size() > 1) {
                    VisaRate rate1 = VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(1);
                    intent.putExtra("VISA_EXPRESS_AMOUNT", Double.parseDouble(rate1.getFinalVisaRate()));
                    intent.putExtra("EXPRESS_PROCESSING_TIME", rate1.getExpressProcessTime());
                }
                intent.putExtra("VISA_ID", Integer.parseInt(VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getVisaId()));
                String img = null;
                // The option image is used when it is non-null and non-empty, and the main image
                // otherwise. Spaces become %20 in either case.
                if (VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath() == null) {
                    img = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getMainImage().replaceAll(" ", "%20");
                } else {
                    if (!VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath().isEmpty()) {
                        img = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath().replaceAll(" ", "%20");
                    } else {
                        img = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getMainImage().replaceAll(" ", "%20");
                    }
                }
                String visaImg = img;
                // A path that does not start with http is treated as relative and prefixed with
                // the white-label CDN path. For example, "img/a b.png" becomes "img/a%20b.png" and
                // then the CDN path plus that.
                if (!img.startsWith("http")) {
                    visaImg = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + img;
                }
                // Encoding again also covers spaces in the CDN prefix, which the earlier replace
                // never saw.
                intent.putExtra("VISA_IMAGE", visaImg.replaceAll(" ", "%20"));
                intent.putExtra("NORMAL_PROCESSING_TIME", rate.getNormalProcessTime());
                startActivity(intent);
                break;


        }
    }
}
