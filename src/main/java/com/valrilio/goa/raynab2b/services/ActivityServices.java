/*
 * Shows a static services screen: a toolbar titled "Services" with a back arrow, and sixteen text
 * views whose text comes from the layout and which are only given fonts here. onCreate runs
 * initToolbar, initView and setTypeFace in that order. setTypeFace must come last because it uses
 * the views that the two init methods assign. Tapping the arrow goes back through onBackPressed.
 */
package com.valrilio.goa.raynab2b.services;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;

public class ActivityServices extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitleTV;
    private ImageView arrowBack;
    /**
     * These sixteen views are assigned by id in initView and afterwards only restyled, never given
     * text in code.
     */
    private TextView text1_tv;
    private TextView text2_tv;
    private TextView text3_tv;
    private TextView text4_tv;
    private TextView text5_tv;
    private TextView text6_tv;
    private TextView text7_tv;
    private TextView text8_tv;
    private TextView text9_tv;
    private TextView text10_tv;
    private TextView text11_tv;
    private TextView text12_tv;
    private TextView text13_tv;
    private TextView text14_tv;
    private TextView text15_tv;
    private TextView text16_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        initToolbar();
        initView();
        setTypeFace();
    }

    private void setTypeFace() {
        // The fonts alternate by number: odd views get MUSEO_1 and even views get MUSEO. For
        // example, text1 gets MUSEO_1, text2 gets MUSEO and text3 gets MUSEO_1 again, so adding a
        // view in the middle shifts the pattern.
        Fonts.getInstance().setTextViewFont(text1_tv, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text2_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text3_tv, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text4_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text5_tv, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text6_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text7_tv, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text8_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text9_tv, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text10_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text11_tv, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text12_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text13_tv, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text14_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text15_tv, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(text16_tv, Fonts.MUSEO, false);

        // This runs after initToolbar, so it replaces the title's ARIAL (flag true) with MUSEO_1
        // (flag false).
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
    }

    private void initView() {
        // Each id must exist in activity_services, since findViewById returns null for a missing
        // id and that null would then reach setTypeFace.
        text1_tv = findViewById(R.id.text1_tv);
        text2_tv = findViewById(R.id.text2_tv);
        text3_tv = findViewById(R.id.text3_tv);
        text4_tv = findViewById(R.id.text4_tv);
        text5_tv = findViewById(R.id.text5_tv);
        text6_tv = findViewById(R.id.text6_tv);
        text7_tv = findViewById(R.id.text7_tv);
        text8_tv = findViewById(R.id.text8_tv);
        text9_tv = findViewById(R.id.text9_tv);
        text10_tv = findViewById(R.id.text10_tv);
        text11_tv = findViewById(R.id.text11_tv);
        text12_tv = findViewById(R.id.text12_tv);
        text13_tv = findViewById(R.id.text13_tv);
        text14_tv = findViewById(R.id.text14_tv);
        text15_tv = findViewById(R.id.text15_tv);
        text16_tv = findViewById(R.id.text16_tv);

    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        // Without the toolbar, the arrow gets no listener and toolbarTitleTV stays null, yet
        // setTypeFace still passes that title to Fonts.
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("Services");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The arrow is the only view given this listener, so any other id falls through with no
        // action.
        if (v.getId() == R.id.arrow_back) {
            onBackPressed();
        }
    }
}
