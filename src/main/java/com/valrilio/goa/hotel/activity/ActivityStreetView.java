/*
 * Opens a Street View panorama at the coordinates of the hotel currently selected in HotelModel,
 * under a toolbar whose left icon acts as a back button. onCreate sets up the toolbar, applies the
 * title font, reads the hotel and then asks the panorama fragment for its panorama asynchronously.
 * The ready callback turns the hotel's latitude and longitude strings into a LatLng and moves the
 * panorama there.
 */
package com.valrilio.goa.hotel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.setters.LstHotelDetail;

import javax.annotation.Nullable;

public class ActivityStreetView extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback,View.OnClickListener {
    private TextView titleTextView;
    private LstHotelDetail hotelDetail;
    private Toolbar toolbar;
    private ImageView actionBarBackButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_street_view_map);
        initToolbar();
        // This must run after initToolbar, because titleTextView is only assigned there.
        setTypeFace();

        // The hotel is read before the async request, so the ready callback can use hotelDetail.
        hotelDetail= HotelModel.getInstance().getSelectedHotelDetails();
        final StreetViewPanoramaFragment streetViewPanoramaFragment = (StreetViewPanoramaFragment)
                getFragmentManager().findFragmentById(R.id.street_view_panorama_fragment);
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(titleTextView,Fonts.MUSEO_1);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        // The toolbar's drawer icon is reused here as a back arrow, and onClick handles its id.
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        titleTextView.setText("Street View");
        setSupportActionBar(toolbar);

        actionBarBackButton.setOnClickListener(this);

    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        panorama.setStreetNamesEnabled(true);
        panorama.setUserNavigationEnabled(true);
        panorama.setZoomGesturesEnabled(true);

        String lat=hotelDetail.getLatitude();
        String lng=hotelDetail.getLongitute();
        // Commas are removed from both strings before parsing, because Double.parseDouble throws
        // NumberFormatException on a comma. For example, "55.27," becomes "55.27".
        if(lat.contains(",")){
            lat=lat.replace(",", "");
        }
        if(lng.contains(",")){
            lng=lng.replace(",","");
        }
        final LatLng latLng=new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));

        StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
                .zoom(panorama.getPanoramaCamera().zoom)
                .tilt(panorama.getPanoramaCamera().tilt)
                .bearing(panorama.getPanoramaCamera().bearing).build();

        // A zero duration applies the panorama's current zoom, tilt and bearing immediately rather
        // than animating them.
        panorama.animateTo(camera, 0);
        // The second argument is a search radius in meters: Street View uses the nearest panorama
        // within 300 m of the hotel.
        panorama.setPosition(latLng, 300);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sliding_drawer:
                onBackPressed();
                break;
        }
    }
}
