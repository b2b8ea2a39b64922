/*
 * Shows a voucher's cancellation charges as rows in a LinearLayout. onCreate loads the shared
 * voucher details from the ModelVoucherDetails singleton before calling initviews, because
 * initviews reads that field straight away. initviews reads the intent extras and sets up the
 * toolbar. It then turns each cancellation policy into one text line and passes the array to
 * showViewsNew. showViewsNew splits each line on "@@@" and ":" to choose between label rows,
 * bullet rows and single rows. onClick closes the activity when the back icon or the
 * review_book_now view is tapped.
 */
package com.valrilio.goa.holiday;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.modelvoucher.ModelVoucherDetails;
import com.valrilio.goa.holiday.modelvoucher.SetterVoucherDetails;

import java.util.List;

/**
 * Shows the cancellation charges of the loaded voucher; the toolbar's left icon becomes a back
 * arrow that closes the activity.
 */
public class HolidayCancellationPolicyActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView titleTxt,addinfoText;
    /**
     * Holds the voucher data that initviews reads. It is set in onCreate before initviews runs.
     */
    SetterVoucherDetails setterVoucherDetails;
    int currentItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_cancellation_policy);
        // The singleton must already hold voucher details at this point, since initviews calls
        // getCancellationPolicy on this object right away.
        setterVoucherDetails = ModelVoucherDetails.geInstance().getSetterVoucherDetails();
        initviews();

    }

    private void initviews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If extras exist but "TRAVELERES" is missing or is not a whole number, parseInt
            // throws NumberFormatException and onCreate fails.
            currentItem = Integer.parseInt(bundle.getString("TRAVELERES"));
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView buttonMenu = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);

        Fonts.getInstance().setTextViewFont(titleTxt,Fonts.MUSEO_1);
        titleTxt.setText("Cancellation Policy");
        // The drawer icon is reused as a back arrow. onClick finishes the activity when a view
        // with id sliding_drawer is tapped.
        buttonMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        buttonMenu.setVisibility(View.VISIBLE);

        buttonMenu.setOnClickListener(this);

        LinearLayout linlayHotelDetailInclusion = (LinearLayout) findViewById(R.id.linlayHotelDetailInclusion);
        // One bullet per charge of the loaded voucher, its dates and its amount in AED.
        List<SetterVoucherDetails.CancellationPolicy> policies = setterVoucherDetails.getCancellationPolicy();
        // An empty policy list gives a zero-length array, so showViewsNew only clears the layout
        // and no rows appear.
        String[] charges = new String[policies.size()];
        for (int i = 0; i < charges.length; i++) {
            // For example, a policy with from A, to B and charges 100 gives "A TO B : AED 100". It
            // has no "@@@", so showViewsNew shows it through its plain single-row branch.
            charges[i] = policies.get(i).getFromDate() + " TO " + policies.get(i).getToDate() + " : AED " + policies.get(i).getCharges();
        }
        showViewsNew(charges, charges.length, linlayHotelDetailInclusion, false);

    }

    /**
     * Shows the first len entries of inclusion, so len must not exceed inclusion.length. When
     * specialrequest is set, a single multi-section entry is cut to its first two sections.
     */
    public void showViewsNew(String inclusion[], int len, LinearLayout linlay, boolean specialrequest) {
        // Clearing first means a repeat call replaces the rows instead of adding to them.
        linlay.removeAllViews();
        String finalstring = "";

        for (int i = 0; i < len; i++) {
            View item_inclusion = View.inflate(this, R.layout.item_inclusion, null);
            TextView txtItemInclusionBullet = (TextView) item_inclusion.findViewById(R.id.txtItemInclusionBullet);
            TextView txtItemInclusionData = (TextView) item_inclusion.findViewById(R.id.txtItemInclusionData);
            // "@@@" separates the sections inside one entry. An entry without it splits into one
            // element and goes to the plain branch at the bottom.
            String li[] = (inclusion[i].split("@@@"));
            if (li.length > 1) {
                // When the array holds one entry, each of its sections is split into a label and
                // data.
                if(inclusion.length==1)
                {
                    int itemcount =0;
                    if(specialrequest)
                    {
                        // Both settings give two, so a special request shows at most the first two
                        // sections. Because li.length is at least 2 here, the index never goes
                        // past the array.
                        itemcount =2;
                        if(li.length>2)
                        {
                            itemcount = 2;
                        }
                    }
                    else
                    {
                        // Without a special request, every section of the single entry is shown.
                        itemcount = li.length;
                    }


                    for(int ii = 0;ii<itemcount;ii++) {
                        // Only lin[0] and lin[1] are used. For "Note: a: b", the label is "Note"
                        // and the data is " a", and " b" is dropped.
                        String lin[] = (li[ii].split(":"));
                        if (lin.length > 1) {

                            // A blank label adds no label row, but non-blank data after it still
                            // gets its own row.
                            if (!lin[0].trim().equals("")) {
                                View item_inclusionlable = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txtInclusionLable = (TextView) item_inclusionlable.findViewById(R.id.txtInclusionLable);
                                Fonts.getInstance().setTextViewFont(txtInclusionLable, Fonts.MUSEO);
                                txtInclusionLable.setText(Html.fromHtml(lin[0].trim()) + ":");
                                linlay.addView(item_inclusionlable);
                            }
                            if (!lin[1].trim().equals("")) {
                                View item_inclusion1 = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtItemInclusionBullet1 = (TextView) item_inclusion1.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData1 = (TextView) item_inclusion1.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtItemInclusionData1, Fonts.MUSEO);
                                txtItemInclusionData1.setText(Html.fromHtml(lin[1]));
                                linlay.addView(item_inclusion1);
                            }
                        }
                        else
                        {

                            // In this branch, a section with no colon is only logged and adds no
                            // view. The branch for three or more sections shows such a section as
                            // a bullet row.
                            Log.d("test" , "this only ");
                            Log.d("test" , "label:"+lin[0]);
                        }
                    }
                }
                else if (li.length > 2) {
                    for (int ii = 0; ii < li.length; ii++) {
                        String lin[] = (li[ii].split(":"));

                        if (lin.length > 1) {
                            Log.d("test" , "label with data");
                            Log.d("test" , "label:"+lin[0]);
                            Log.d("test" , "data:"+lin[1]);
                            if (!lin[0].trim().equals("")) {
                                View item_inclusionlable = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txtInclusionLable = (TextView) item_inclusionlable.findViewById(R.id.txtInclusionLable);
                                    Log.d("test" , "after splitting:"+lin[0].trim());
                                Fonts.getInstance().setTextViewFont(txtInclusionLable, Fonts.MUSEO);
                                txtInclusionLable.setText(Html.fromHtml(lin[0].trim()) + ":");
                                linlay.addView(item_inclusionlable);
                            }

                            if (!lin[1].trim().equals("")) {
                                View item_inclusion1 = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtItemInclusionBullet1 = (TextView) item_inclusion1.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData1 = (TextView) item_inclusion1.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtItemInclusionData1, Fonts.MUSEO);
                                txtItemInclusionData1.setText(Html.fromHtml(lin[1]));
                                linlay.addView(item_inclusion1);
                            }

                        } else {

                            Log.d("test" , "this only ");
                            Log.d("test" , "label:"+lin[0]);
                            // A section with no colon is shown whole as a single bullet row.
                            View item_inclusion2 = View.inflate(this, R.layout.item_inclusion, null);
                            TextView txtItemInclusionBullet1 = (TextView) item_inclusion2.findViewById(R.id.txtItemInclusionBullet);
                            TextView txtItemInclusionData1 = (TextView) item_inclusion2.findViewById(R.id.txtItemInclusionData);
                            Fonts.getInstance().setTextViewFont(txtItemInclusionData1, Fonts.MUSEO);
                            txtItemInclusionData1.setText(Html.fromHtml(lin[0]));
                            linlay.addView(item_inclusion2);

                        }
                    }
                } else {

                    // Here the array has several entries and this entry has exactly two sections.
                    // Only the first section is shown, using the row inflated at the top of the
                    // loop, and the second is only logged.
                    Log.d("test" , "solit 0:"+li[0]);
                    Log.d("test" , "split 1:"+li[1]);
                    txtItemInclusionData.setText(Html.fromHtml(li[0]));
                    // A blank first section adds no row.
                    if (!li[0].trim().equals("")) {
                        linlay.addView(item_inclusion);
                    }
                }
            } else {
                if (finalstring.equals("")) {
                    if (!inclusion[i].equals("")) {
                        finalstring = "\u2022" + inclusion[i];
                    }
                } else {
                    finalstring += "<br><br>" + "\u2022" + inclusion[i];
                }
                // Blank or whitespace-only entries add no row. Each other entry gets one row, with
                // its HTML rendered by Html.fromHtml.
                if (!inclusion[i].trim().equals("")) {

                    Fonts.getInstance().setTextViewFont(txtItemInclusionData, Fonts.MUSEO);
                    txtItemInclusionData.setText(Html.fromHtml(inclusion[i]));
                    linlay.addView(item_inclusion);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both handled ids close the activity. Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.sliding_drawer:
                finish();
                break;
            case R.id.review_book_now:
                finish();
                break;

        }
    }
}
