/*
 * Shows a holiday package's inclusions on a screen that the toolbar arrow and the bottom button
 * both close. onCreate reads the text from the "Inclusion" intent extra. If the text holds the
 * "@@@@" separator, it is split and passed to showViews, which fills a LinearLayout with inflated
 * rows. Otherwise the LinearLayout is hidden and the whole text is rendered as HTML in a single
 * TextView. initviews must run after setContentView, because every view it looks up comes from
 * that inflated layout.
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

public class HolidayDetailInclusionActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "HolidayCategoryActivity";
    private ListView reviewListView;
    private Toolbar toolbar;
    private TextView titleTxt;
    private Button btnBack;
    private LinearLayout linearLayoutInclusion;
    /**
     * Raw text from the "Inclusion" extra. It can mix "@@@@" separators with HTML markup, and
     * onCreate picks the display path from this string alone.
     */
    private String inclusionDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_detail_inclusion);
        inclusionDetails = getIntent().getExtras().getString("Inclusion");
        linearLayoutInclusion = findViewById(R.id.linlayHotelDetailInclusion);

        initviews();
        // Example: "Hotel@@@@Breakfast@@@@" splits to ["Hotel", "Breakfast"] because split drops
        // trailing empty pieces, giving two rows. Text that is only "@@@@" splits to an empty
        // array, so the loop in showViews never runs and the layout ends up empty.
        if (inclusionDetails.contains("@@@@")) {
            Log.d(TAG, "inclusionDetails 1");
            String[] arrray = inclusionDetails.split("@@@@");
            // No entry can still contain "@@@@" after this split, so the inner split in showViews
            // yields one piece per entry and every entry takes the bullet-row path.
            showViews(arrray, arrray.length, linearLayoutInclusion, false);

        } else {
            Log.d(TAG, "inclusionDetails 2");
            // Without a separator the row container is hidden, and the activity layout's own data
            // TextView shows the text with its HTML markup rendered.
            linearLayoutInclusion.setVisibility(View.GONE);
            TextView txtItemInclusionData = findViewById(R.id.txtItemInclusionData);
            txtItemInclusionData.setText(Html.fromHtml(inclusionDetails));
        }
    }

    /**
     * Sets the fixed button label and title, and routes both the button and the toolbar arrow to
     * this activity's onClick.
     */
    private void initviews() {
        btnBack = findViewById(R.id.review_book_now);
        btnBack.setText("Back");
        Fonts.getInstance().setButtonFont(btnBack, Fonts.ARIAL);
        btnBack.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        ImageView drawerImage = toolbar.findViewById(R.id.sliding_drawer);
        titleTxt = toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Inclusions");
        drawerImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        drawerImage.setVisibility(View.VISIBLE);
        drawerImage.setOnClickListener(this);
        //Toolbar end

        reviewListView = (ListView) findViewById(R.id.tours_review_listview);
        linearLayoutInclusion = findViewById(R.id.linlayHotelDetailInclusion);
    }

    @Override
    public void onClick(View v) {
        // Both views close the screen the same way; clicks from any other view fall through the
        // switch and do nothing.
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
     * Rebuilds ll from the first length entries, so length must not exceed entries.length. The
     * branch taken depends on entries.length, not on length. Each entry is split again on "@@@@": one
     * piece gives a bullet row, and several pieces give label and data rows.
     */
    public void showViews(String[] entries, int length, LinearLayout ll, boolean onlyTwoParam) {
        // Clearing first means a repeated call replaces the rows instead of appending after the
        // old ones.
        ll.removeAllViews();
        String str = "";
        int limit;
        for (int i = 0; i < length; i++) {
            View entryView = View.inflate(this, R.layout.item_inclusion, null);
            TextView txtItemInclusionBullet = entryView.findViewById(R.id.txtItemInclusionBullet);
            TextView txtItemInclusionData = entryView.findViewById(R.id.txtItemInclusionData);

            String[] innerArray = entries[i].split("@@@@");

            // A single piece skips to the bullet-row path at the bottom; two or more pieces choose
            // among the three branches below by entries.length and piece count.
            if (innerArray.length > 1) {
                if (entries.length == 1) {
                    // Example with pieces ["A:1", "B:2", "C:3"]: onlyTwoParam true gives limit 2,
                    // so only A and B are shown, while false shows all three.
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
                        // Splits on every colon but uses only the first two parts. "Meals:
                        // Breakfast: daily" gives label "Meals:" and data " Breakfast". "Meals:"
                        // alone yields one part, because split drops the trailing empty string.
                        String[] finalArray = innerArray[j].split(":");
                        if (finalArray.length > 1) {
                            if (!finalArray[0].trim().equals("")) {
                                View lableView = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txtInclusionLable = (TextView) lableView.findViewById(R.id.txtInclusionLable);
                                txtInclusionLable.setTextColor(getResources().getColor(R.color.app_toolbar));
                                // Adding ":" turns the Spanned into a plain String, so only the
                                // label's text shows and its HTML styling is lost.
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
                            // In the single-entry branch a piece without a colon is only logged
                            // and adds no row.
                            Log.d(TAG, "this only ");
                            Log.d(TAG, "label:" + finalArray[0]);
                        }
                    }
                } else {
                    // With several entries and more than two pieces, every piece is shown. Here a
                    // piece without a colon becomes a data row holding the whole piece instead of
                    // being skipped.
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
                        // Exactly two pieces: the first becomes a data row, added only if it is
                        // not blank. The second becomes a label row placed after it, with no colon
                        // appended, and it is added even when blank.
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

                // Blank or whitespace-only entries add no row, so adjacent separators leave no
                // empty rows in the list.
                if (!entries[i].trim().equals("")) {
                    txtItemInclusionData.setText(Html.fromHtml(entries[i]));
                    ll.addView(entryView);
                }
            }
        }
    }


}
