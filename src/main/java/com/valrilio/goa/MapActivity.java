/*
 * Shows one office, taken from OfficeModel's SetterOfficesList, as a marker on a Google map.
 * onCreate parses the office's latitude and longitude strings into a LatLng and asks for the map
 * asynchronously. onMapReady then adds a marker titled with the office name, with the address as
 * its snippet, and zooms the camera to it.
 */
package com.valrilio.goa;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.contactus.model.OfficeModel;
import com.valrilio.goa.contactus.setter.SetterOfficesList;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {
    SetterOfficesList setterOfficesList;
    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;
    LatLng firstAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);
        //when device is not connected with internet
        if (!Utility.isInternet(MapActivity.this)) {
            // finish() does not return from onCreate, so the map setup below still runs after the
            // connection-failed screen is started.
            finish();
            Intent i = new Intent(MapActivity.this, ActivityConnectionFailed.class);
            startActivity(i);
        }
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        setterOfficesList = OfficeModel.getInstance().getSetterOfficesList();
        // Parses text such as "25.2" into 25.2. Text that is not a number throws
        // NumberFormatException, and a null value throws NullPointerException.
        double dLatitude = Double.parseDouble(setterOfficesList.getLatitude());
        double dLongitude = Double.parseDouble(setterOfficesList.getLongitude());
        firstAddress = new LatLng(dLatitude, dLongitude);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        Marker marker = googleMap.addMarker(new MarkerOptions().position(firstAddress)
                .title(setterOfficesList.getOfficeName()).snippet
                        (setterOfficesList.getOfficeAddress()));
        // Animates the camera to the marker at zoom level 15.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                marker.getPosition(), 15));
    }
}
