/*
 * Shows a screen whose only actions close it. onCreate inflates layout_connection_failed, wires
 * btnTryAgain, and sets up the toolbar's back arrow if the layout has a toolbar. Both buttons call
 * finish(), which returns to whatever activity lies below on the back stack.
 */
package com.valrilio.goa.raynab2b.network;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;

public class ActivityConnectionFailed extends AppCompatActivity {

    //TOOLBAR
    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews and initToolbar, because both look up views by
        // id in this layout.
        setContentView(R.layout.layout_connection_failed);
        initViews();
        initToolbar();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);

        // The null check lets the layout omit the toolbar; btnTryAgain still closes the screen
        // without it.
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);

            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);

            toolbarTitleTV.setText("Connection Failed");
            setSupportActionBar(toolbar);

            arrowBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    private void initViews() {
        // The lookup result is used without a null check, so the layout must contain btnTryAgain
        // or onCreate throws.
        findViewById(R.id.btnTryAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
