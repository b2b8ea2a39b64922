/*
 * Shows a toolbar titled "Affiliated Brands" with a visible back arrow above a grid of thirteen
 * fixed drawable images, which are handed to AdapterRaynaGroupCompany. onCreate sets up the
 * toolbar, finds the grid, restyles the title and then attaches the adapter. Tapping the arrow
 * calls onBackPressed.
 */
package com.valrilio.goa.raynab2b.raynagroupcompany;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.raynagroupcompany.adapter.AdapterRaynaGroupCompany;

public class ActivityRaynaGroupCompany extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private TextView toolbarTitleTV;
    private ImageView arrowBack;

    private GridView raynaGroupGV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rayna_group_company);
        // initView must run before the adapter is set below, because it assigns raynaGroupGV.
        // setTypeFace runs after initToolbar, so the title ends with MUSEO_1 rather than the ARIAL
        // set there.
        initToolbar();
        initView();
        setTypeFace();

        // The adapter receives this array in this order, so the grid's contents and order change
        // only by editing the list.
        Integer[] imageList = {
                R.drawable.rayna,
                R.drawable.deep_sea,
                R.drawable.rayna_desrt,
                R.drawable.alkhajee1,
                R.drawable.aisha,
                R.drawable.little_mer,
                R.drawable.al_jawh,
                R.drawable.aryan_cruise,
                R.drawable.grand_cusin,
                R.drawable.knrrent,
                R.drawable.knr_transport,
                R.drawable.sahm_event,
                R.drawable.raasha
        };

        raynaGroupGV.setAdapter(new AdapterRaynaGroupCompany(this,imageList));
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
    }


    private void initView() {


        raynaGroupGV = findViewById(R.id.rayna_group_gv);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        // If the layout has no toolbar, arrowBack and toolbarTitleTV stay null, and setTypeFace is
        // then passed a null title view.
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("Affiliated Brands");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        // Only the arrow registers this listener, so this id is the one case acted on and any
        // other view is ignored.
        if (view.getId() == R.id.arrow_back) {
            onBackPressed();
        }
    }

}
