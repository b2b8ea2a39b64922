/*
 * Shows one outlet's details from the shared OutletModel, which must already hold a selected item
 * because every view reads it directly. initView fills the text fields and toolbar,
 * showLocationOnMaps asks for the map asynchronously, and onMapReady places a marker and zooms to
 * the outlet. The three action icons share one click handler, which shares the details as plain
 * text, opens the dialer with the mobile number, or opens directions from the device's position to
 * the outlet.
 */
package com.valrilio.goa.outlet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.outlet.setters.SetterRaynaOutletItem;

import java.util.HashMap;

import javax.annotation.Nullable;

public class ActivityRaynaOutletsDetails extends AppCompatActivity implements View.OnClickListener,
        OnMapReadyCallback {

    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;

    private TextView txt_hotel_address;
    private TextView txt_hotel_ContactAgent;
    private TextView txt_hotel_landline_no;
    private TextView txt_hotel_mobile_number;
    private ImageView image_share;
    private ImageView image_call_us;
    private ImageView image_navigation;
    private TextView txt_hotel_outlets_name;
    private TextView txt_hotel_emailid;

    /**
     * Set only when the map callback fires, so it is null until then.
     */
    private GoogleMap mGoogleMap;

    /**
     * Created anew on each navigation tap to read the current position.
     */
    GPSTracker gpsTracker;

    HashMap<String, Integer> mMarker = new HashMap<String, Integer>();
    /**
     * Cached in onMapReady; the other methods read the model directly instead.
     */
    private SetterRaynaOutletItem setterRaynaOutletItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raynaoutlets_deatils);
        initView();
        // The map is requested before the connectivity check, so the request is made even when the
        // screen then closes.
        showLocationOnMaps();
        // Without internet the screen finishes and the connection-failed screen starts, but
        // finish() does not return, so the listeners below are still set.
        if (!Utility.isInternet(ActivityRaynaOutletsDetails.this)) {
            Utility.showMessage(ActivityRaynaOutletsDetails.this, "No Internet Access");
            finish();
            startActivity(new Intent(ActivityRaynaOutletsDetails.this, ActivityConnectionFailed.class));
        }
        image_share.setOnClickListener(this);
        image_call_us.setOnClickListener(this);
        image_navigation.setOnClickListener(this);
    }

    private void showLocationOnMaps() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        txt_hotel_outlets_name = findViewById(R.id.txt_hotel_outlets_name);
        txt_hotel_address = findViewById(R.id.txt_hotel_address);
        txt_hotel_landline_no = findViewById(R.id.txt_hotel_landline_no);
        txt_hotel_ContactAgent = findViewById(R.id.txt_hotel_ContactAgent);
        txt_hotel_mobile_number = findViewById(R.id.txt_hotel_mobile_number);
        txt_hotel_emailid = findViewById(R.id.txt_hotel_emailid);
        image_share = findViewById(R.id.image_share);
        image_call_us = findViewById(R.id.image_call_us);
        image_navigation = findViewById(R.id.image_navigation);
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txt_hotel_outlets_name.setText(OutletModel.getInstance().getSetterRaynaOutletItem().getHotelOutlets());
        txt_hotel_address.setText(OutletModel.getInstance().getSetterRaynaOutletItem().getHotelAddress());

        // Contact details are trimmed and prefixed, so a null contact, landline, mobile or email
        // field throws NullPointerException here and stops onCreate.
        txt_hotel_ContactAgent.setText(": " + OutletModel.getInstance().getSetterRaynaOutletItem().getContactAgent().trim());
        txt_hotel_landline_no.setText(": +971" + OutletModel.getInstance().getSetterRaynaOutletItem().getLandline().trim());
        txt_hotel_mobile_number.setText(": +971" + OutletModel.getInstance().getSetterRaynaOutletItem().getMobileNumber().trim());
        txt_hotel_emailid.setText(": " + OutletModel.getInstance().getSetterRaynaOutletItem().getEmailID().trim());

        titleTextView.setText("Map View");
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_hotel_outlets_name, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_hotel_address, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_hotel_ContactAgent, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_hotel_landline_no, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_hotel_mobile_number, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_hotel_emailid, Fonts.MUSEO);
        // The toolbar becomes the action bar only after its title and back button are set up.
        setSupportActionBar(toolbar);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view match no case and do nothing.
        switch (view.getId()) {
            case R.id.image_share:
                // The shared text uses the raw, untrimmed model values, unlike the on-screen
                // fields.
                String shareHotelData = "Hotel Name:-" + OutletModel.getInstance().getSetterRaynaOutletItem().getHotelOutlets()
                        + "\nHotel Address:-" + OutletModel.getInstance().getSetterRaynaOutletItem().getHotelAddress()
                        + "\nConsultant Name:-" + OutletModel.getInstance().getSetterRaynaOutletItem().getContactAgent()
                        + "\nMobile No:-+971" + OutletModel.getInstance().getSetterRaynaOutletItem().getMobileNumber()
                        + "\nLandline No:-+971" + OutletModel.getInstance().getSetterRaynaOutletItem().getLandline()
                        + "\nEmail Id:-" + OutletModel.getInstance().getSetterRaynaOutletItem().getEmailID();

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareHotelData);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);

                break;
            case R.id.image_call_us:

                // The dialer gets the stored mobile number as it is, without the prefix added to
                // the on-screen text.
                String phoneNum = OutletModel.getInstance().getSetterRaynaOutletItem().getMobileNumber().toString();
                Log.d("dial", phoneNum);
                dialFuntion(phoneNum);

                break;
            case R.id.image_navigation:

                gpsTracker = new GPSTracker(ActivityRaynaOutletsDetails.this);
                double myLat = gpsTracker.getLatitude();
                double myLon = gpsTracker.getLongitude();

                String dlat = OutletModel.getInstance().getSetterRaynaOutletItem().getLattitude().toString();
                String dlon = OutletModel.getInstance().getSetterRaynaOutletItem().getLongitude().toString();
                // The device position is the source and the outlet the destination; e.g. device
                // 25.2,55.3 and outlet 25.1,55.2 give saddr=25.2,55.3&daddr=25.1,55.2.
                Intent googleMaps = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + myLat + "," + myLon + "&daddr=" + dlat + "," + dlon));
                startActivity(googleMaps);


                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and lets the user place the call, so
     * no call permission is needed.
     */
    public void dialFuntion(String mobileNumber) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + mobileNumber));
        startActivity(dialIntent);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        setterRaynaOutletItem = OutletModel.getInstance().getSetterRaynaOutletItem();
        // Only latitude is checked for null and empty text; non-numeric latitude or longitude
        // makes Double.parseDouble throw NumberFormatException.
        if (setterRaynaOutletItem.getLattitude() != null && !setterRaynaOutletItem.getLattitude().equalsIgnoreCase("")) {

            LatLng location = new LatLng(Double.parseDouble(setterRaynaOutletItem.getLattitude()), Double.parseDouble(setterRaynaOutletItem.getLongitude()));
            mGoogleMap.addMarker(new MarkerOptions()
                    .position(location).snippet(setterRaynaOutletItem.getHotelAddress())
                    .title(setterRaynaOutletItem.getHotelOutlets()));
            // The camera centres on the outlet at once, then animates to zoom level 14 around it.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 14.0f));
        }

    }

    /**
     * Returns true only when a telephony service exists and its SIM reports the ready state.
     */
    private boolean isTelephonyEnabled() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
