/*
 * Shows holiday terms and conditions. onCreate reads the text from the "Inclusion" intent extra,
 * and initviews then sets it into the layout's data TextView. The toolbar arrow and the bottom
 * button both call finish through onClick. showViews is a row builder: it clears a LinearLayout
 * and fills it with bullet, label and data rows cut from "@@@"-delimited strings.
 */
package com.valrilio.goa.holiday;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;

public class HolidayDetailTermsConditionActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "HolidayCategoryActivity";
    private ListView reviewListView;
    private Toolbar toolbar;
    private TextView titleTxt, txtItemInclusionData;
    private Button btnBack;
    private LinearLayout linearLayoutInclusion;
    /**
     * Must be assigned before initviews runs, because initviews copies it straight into the view.
     */
    private String termsText;
    private String additionalInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_detail_termscondition);
        // Read before initviews so that the view receives this text.
        termsText = getIntent().getExtras().getString("Inclusion");
        Log.d("test", "inclusionDetails..." + termsText);
        initviews();
    }

    private void initviews() {
        btnBack = findViewById(R.id.review_book_now);
        btnBack.setText("Back");
        Fonts.getInstance().setButtonFont(btnBack, Fonts.ARIAL);
        btnBack.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        ImageView drawerImage = toolbar.findViewById(R.id.sliding_drawer);
        titleTxt = toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Terms & Conditions");
        drawerImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        drawerImage.setVisibility(View.VISIBLE);
        drawerImage.setOnClickListener(this);
        //Toolbar end
        txtItemInclusionData = findViewById(R.id.txtItemInclusionData);
        // Plain setText shows any HTML tags as literal characters, unlike the Html.fromHtml
        // rendering that showViews uses for row text.
        txtItemInclusionData.setText(termsText);
    }

    @Override
    public void onClick(View v) {
        // Back arrow and bottom button both end the activity; any other view id is ignored.
        switch (v.getId()) {
            case R.id.sliding_drawer:
                finish();
                break;
            case R.id.review_book_now:
                finish();
                break;
        }
    }

    /**
     * Builds rows the same way as the inclusions screen, but entries are split on "@@@" (three
     * characters). length must not exceed entries.length, and the branch taken depends on entries.length.
     */
    public void showViews(String[] entries, int length, LinearLayout ll, boolean onlyTwoParam) {
        // Removing existing children first lets a repeated call rebuild the list instead of adding
        // to it.
        ll.removeAllViews();
        String str = "";
        int limit;
        for (int i = 0; i < length; i++) {
            View entryView = View.inflate(this, R.layout.item_inclusion, null);
            TextView txtItemInclusionBullet = entryView.findViewById(R.id.txtItemInclusionBullet);
            TextView txtItemInclusionData = entryView.findViewById(R.id.txtItemInclusionData);

            // Splitting on "@@@" means a four-character "@@@@" leaves a stray "@" at the start of
            // the next piece: "A@@@@B" gives ["A", "@B"].
            String[] innerArray = entries[i].split("@@@");

            // One piece falls through to the bullet row at the end; two or more pieces choose a
            // branch by entries.length and piece count.
            if (innerArray.length > 1) {
                if (entries.length == 1) {
                    // onlyTwoParam matters only for a single entry and caps the loop at two
                    // pieces. For example, five pieces show two when it is true and five when it
                    // is false.
                    if (onlyTwoParam) {
                        if (innerArray.length <= 2) {
                            limit = innerArray.length;
                        } else {
                            limit = 2;
                        }
                    } else {
                        limit = innerArray.length;
                    }
                    for (int j = 0; j < limit; j++) {
                        // Only the first two colon parts are used. "Check-in: 2 PM: local" gives
                        // label "Check-in:" and data " 2 PM", and "Note:" yields a single part
                        // because trailing empties are dropped.
                        String[] finalArray = innerArray[j].split(":");
                        if (finalArray.length > 1) {
                            if (!finalArray[0].trim().equals("")) {
                                View lableView = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txtInclusionLable = (TextView) lableView.findViewById(R.id.txtInclusionLable);
                                txtInclusionLable.setTextColor(getResources().getColor(R.color.app_toolbar));
                                // Concatenating ":" converts the rendered HTML to plain text, so
                                // the label keeps its words but loses its styling.
                                txtInclusionLable.setText(Html.fromHtml(finalArray[0].trim()) + ":");
                                ll.addView(lableView);
                            }
                            if (!finalArray[1].trim().equals("")) {
                                View subView = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtItemInclusionBullet1 = subView.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData1 = subView.findViewById(R.id.txtItemInclusionData);
                                txtItemInclusionData1.setText(Html.fromHtml(finalArray[1]));
                                ll.addView(subView);
                            }
                        } else {
                            // For a single entry, a piece without a colon is only logged and
                            // produces no row.
                            Log.d(TAG, "this only ");
                            Log.d(TAG, "label:" + finalArray[0]);
                        }
                    }
                } else {
                    // With several entries and three or more pieces, colon pieces give a label
                    // then a data row. A piece without a colon is shown whole as a data row.
                    if (innerArray.length > 2) {
                        for (int j = 0; j < innerArray.length; j++) {
                            String[] finalArray = innerArray[j].split(":");
                            if (finalArray.length > 1) {
                                Log.d(TAG, "label with data");
                                Log.d(TAG, "label:" + finalArray[0]);
                                Log.d(TAG, "data:" + finalArray[1]);
                                if (!finalArray[0].trim().equals("")) {
                                    View lableView = View.inflate(this, R.layout.item_inclusionlable, null);
                                    TextView txtInclusionLable = (TextView) lableView.findViewById(R.id.txtInclusionLable);
                                    txtInclusionLable.setTextColor(getResources().getColor(R.color.app_toolbar));
                                    Log.d("inclusionDetails", "after splitting:" + finalArray[0].trim());
                                    txtInclusionLable.setText(Html.fromHtml(finalArray[0].trim()) + ":");
                                    ll.addView(lableView);
                                }
                                if (!finalArray[1].trim().equals("")) {
                                    View subView = View.inflate(this, R.layout.item_inclusion, null);
                                    TextView txtItemInclusionBullet1 = subView.findViewById(R.id.txtItemInclusionBullet);
                                    TextView txtItemInclusionData1 = subView.findViewById(R.id.txtItemInclusionData);
                                    txtItemInclusionData1.setText(Html.fromHtml(finalArray[1]));
                                    ll.addView(subView);
                                }
                            } else {
                                Log.d(TAG, "this only ");
                                Log.d(TAG, "label:" + finalArray[0]);
                                View subView = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtItemInclusionBullet1 = subView.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData1 = subView.findViewById(R.id.txtItemInclusionData);
                                txtItemInclusionData1.setText(Html.fromHtml(finalArray[0]));
                                ll.addView(subView);
                            }
                        }
                    } else {
                        // Exactly two pieces: the first goes into the entry's data row, added only
                        // when not blank. The second becomes a label row after it, with no colon
                        // appended and added even if blank.
                        Log.d(TAG, "solit 0:" + innerArray[0]);
                        Log.d(TAG, "split 1:" + innerArray[1]);
                        txtItemInclusionData.setText(Html.fromHtml(innerArray[0]));
                        if (!innerArray[0].trim().equals("")) {
                            ll.addView(entryView);
                        }
                        View lableView = View.inflate(this, R.layout.item_inclusionlable, null);
                        TextView txtInclusionLable = (TextView) lableView.findViewById(R.id.txtInclusionLable);
                        txtInclusionLable.setTextColor(getResources().getColor(R.color.app_toolbar));
                        Log.d(TAG, "after splitting:" + innerArray[1].trim());
                        txtInclusionLable.setText(Html.fromHtml(innerArray[1].trim()));
                        ll.addView(lableView);
                    }
                }

            } else {
                if (str.equals("")) {
                    if (!entries[i].equals("")) {
                        str = "\u2022" + entries[i];
                    }
                } else {
                    str = str + "<br><br>" + "\u2022" + entries[i];
                }

                // Whitespace-only entries are skipped, so no empty row appears between adjacent
                // separators.
                if (!entries[i].trim().equals("")) {
                    txtItemInclusionData.setText(Html.fromHtml(entries[i]));
                    ll.addView(entryView);
                }
            }
        }
    }


}
