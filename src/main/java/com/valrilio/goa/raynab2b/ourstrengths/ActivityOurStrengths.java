/*
 * Shows the activity_our_strengths layout under a toolbar titled Our Strengths whose back arrow
 * leaves the screen. It uses the same setup order as the online booking options screen, but with
 * six numbered text views and no header views.
 */
package com.valrilio.goa.raynab2b.ourstrengths;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;

public class ActivityOurStrengths extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView arrowBack;

    private TextView toolbarTitleTV;

    private TextView text1_tv;
    private TextView text2_tv;
    private TextView text3_tv;
    private TextView text4_tv;
    private TextView text5_tv;
    private TextView text6_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating first lets the later findViewById calls find views in this layout; called
        // earlier, they would return null.
        setContentView(R.layout.activity_our_strengths);

        initToolbar();
        initView();
        // Runs last because it reads text1_tv to text6_tv and toolbarTitleTV, which the two calls
        // above fill.
        setTypeFace();
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(text1_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text2_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text3_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text4_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text5_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text6_tv, Fonts.MUSEO, false);
        // Comes after the ARIAL call in initToolbar, so it is the final font call on the title.
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
    }

    private void initView() {
        text1_tv = findViewById(R.id.text1_tv);
        text2_tv = findViewById(R.id.text2_tv);
        text3_tv = findViewById(R.id.text3_tv);
        text4_tv = findViewById(R.id.text4_tv);
        text5_tv = findViewById(R.id.text5_tv);
        text6_tv = findViewById(R.id.text6_tv);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_raynab2b);
        // Without a toolbar_raynab2b view this block is skipped, no back arrow listener is
        // attached and toolbarTitleTV stays null when setTypeFace runs.
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("Our Strengths");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Leaves the screen the same way the system back button does.
        if (v.getId() == R.id.arrow_back) {
            onBackPressed();
        }
    }
}
