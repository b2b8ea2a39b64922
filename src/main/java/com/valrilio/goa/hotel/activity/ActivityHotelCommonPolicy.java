/*
 * Lists the hotel's common policy entries from ModelHotelCommonInfo, or shows a no-data message
 * when that list is null. The list is read when the activity object is constructed, so it must
 * already be loaded. The select-room button opens ActivitySelectRoomType, and the toolbar back
 * arrow returns to the previous screen.
 */
package com.valrilio.goa.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.adapters.AdapterHotelCommonPolicy;
import com.valrilio.goa.hotel.model.ModelHotelCommonInfo;
import com.valrilio.goa.hotel.setters.HotelCommonInfo;

import java.util.ArrayList;

public class ActivityHotelCommonPolicy extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;

    private ListView list_commonPolicy;
    private TextView txt_noData;
    private Button btnSelectRoom;

    /**
     * An empty but non-null list still shows the list view with no rows and keeps the no-data text
     * hidden.
     */
    private ArrayList<HotelCommonInfo> arrayList = ModelHotelCommonInfo.getInstance().getHotelCommonInfos();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_common_policy);
        // initView must come before setTypeFace and the adapter code, which both use the views it
        // finds.
        initToolbar();
        initView();
        setTypeFace();

        if (arrayList != null) {
            AdapterHotelCommonPolicy adapterHotelCommonPolicy = new AdapterHotelCommonPolicy(ActivityHotelCommonPolicy.this, arrayList);
            list_commonPolicy.setAdapter(adapterHotelCommonPolicy);
            txt_noData.setVisibility(View.GONE);
        } else {
            list_commonPolicy.setVisibility(View.GONE);
            txt_noData.setVisibility(View.VISIBLE);
        }
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_noData, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(btnSelectRoom, Fonts.MUSEO);
    }

    private void initView() {
        list_commonPolicy = (ListView) findViewById(R.id.list_commonPolicy);
        txt_noData = (TextView) findViewById(R.id.txt_noData);
        btnSelectRoom = (Button) findViewById(R.id.btnHotelDescriptionSelectRoom);
        btnSelectRoom.setOnClickListener(this);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);

        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        titleTextView.setText("Hotel Description");
        setSupportActionBar(toolbar);

        actionBarBackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts the room selection screen without finishing this one, so going back returns
            // here.
            case R.id.btnHotelDescriptionSelectRoom:
                Intent intent = new Intent(ActivityHotelCommonPolicy.this, ActivitySelectRoomType.class);
                startActivity(intent);
                break;

            // Last case, so no break is needed.
            case R.id.sliding_drawer:
                onBackPressed();
        }
    }
}
