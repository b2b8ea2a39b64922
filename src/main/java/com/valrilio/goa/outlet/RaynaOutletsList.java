/*
 * Shows the outlets list sorted by distance from the device. onResume checks that the GPS provider
 * is on, otherwise it asks the user to open location settings. getRaynaOutlets starts
 * ThreadGetResponse, whose reply reaches HandlerOutlets. HandlerOutlets parses the outlets into
 * setterRaynaOutletItems and calls getDistanceApi. When a location is available,
 * ThreadOutletDistance writes a distance string into each shared item, and HandelerDistanceLoading
 * then parses, sorts and binds the list. With no location, the list is bound unsorted at once.
 */
package com.valrilio.goa.outlet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.outlet.adapters.AdpaterRaynaOutlets;
import com.valrilio.goa.outlet.setters.SetterRaynaOutletItem;
import com.valrilio.goa.outlet.threads.ThreadOutletDistance;
import com.valrilio.goa.thread.ThreadGetResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;

public class RaynaOutletsList extends AppCompatActivity {


    private ListView listView;
    private ArrayList<SetterRaynaOutletItem> setterRaynaOutletItems;
    private ProgressBar progressBar;

    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;

    protected Context context;
    protected String latitude, longitude;
    /**
     * Used only by onResume to check whether the GPS provider is enabled.
     */
    protected LocationManager locationManager;
    protected LocationListener locationListener;
    public static final int REQUEST_LOCATION_SERVICE = 1;

    /**
     * Scratch value reused across the loop in HandelerDistanceLoading; it holds the numeric part
     * of the current item's distance text.
     */
    private String Distance;
    //Current Location track class
    GPSTracker gps;

    //Outlets list adapter
    AdpaterRaynaOutlets adpaterRaynaOutlets;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rayna_outlet_list);

        //Exception Handling
        if (RaynaController.isHandleException) {
            // Installed process-wide, so it applies to crashes on any thread, not only this
            // screen's.
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(
                    RaynaOutletsList.this));
        }
        /******************************GPS Code to get current location Lat and long******************************************/
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Created before any fetch because getDistanceApi reads the current position from it.
        gps = new GPSTracker(RaynaOutletsList.this);

        initView();

        // initView runs first, so the layout exists even when the screen closes here and hands
        // over to the connection-failed screen.
        if (!Utility.isInternet(RaynaOutletsList.this)) {
            Utility.showMessage(RaynaOutletsList.this, "No Internet Access");
            finish();
            Intent intent = new Intent(RaynaOutletsList.this, ActivityConnectionFailed.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the location settings page, so the
        // outlets are fetched again each time and the dialog reappears while GPS stays off.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            getRaynaOutlets();
        } else {
            RaynaOutletsList.this.showGPSDisabledAlertToUser();
        }
    }


    //Get Distance From Current Location
    public void getDistanceApi() {

        // Both branches end with the list bound and the progress bar hidden. With no location
        // there is no second callback, so this branch does that itself and keeps the server's
        // order.
        if (gps.canGetLocation()) {
            Log.d("test", "latlong:" +gps.getLatitude()+"&"+gps.getLongitude());
            new ThreadOutletDistance(context, setterRaynaOutletItems, new HandelerDistanceLoading(), gps.getLatitude(), gps.getLongitude()).execute();
        } else {
            adpaterRaynaOutlets = new AdpaterRaynaOutlets(RaynaOutletsList.this, setterRaynaOutletItems);
            listView.setAdapter(adpaterRaynaOutlets);
            progressBar.setVisibility(View.GONE);
        }


    }

    //Ask the user to enable GPS
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Goto Settings Page To Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // After the user leaves settings, onResume checks the provider
                                // again.
                                startActivity(callGPSSettingIntent);
                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Cancel still loads the outlets, so the list appears even with GPS off.
                        getRaynaOutlets();
                    }
                });
        alertDialogBuilder.create().show();
    }

    //intialize view
    public void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        //Action Bar Initialization
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);

        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTextView.setText("Outlets Near Me");

        setSupportActionBar(toolbar);
        listView = (ListView) findViewById(R.id.list_hotel_outlet_list);

        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
    }

    //Get Rayna outlets
    public void getRaynaOutlets() {

        // Stays visible until getDistanceApi or HandelerDistanceLoading hides it.
        progressBar.setVisibility(View.VISIBLE);
        String strUrl = getResources().getString(R.string.urlRaynaOutletsList);
        // The response body comes back as msg.obj to HandlerOutlets on the main thread.
        new ThreadGetResponse(RaynaOutletsList.this, new HandlerOutlets(), strUrl).execute();

    }


    //Response of Rayna outlets
    public class HandlerOutlets extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A null body or a JSONException leaves the list unbound and the progress bar still
            // showing.
            String strJsonResponse = (String) msg.obj;
            if (strJsonResponse != null) {
                JSONArray arrRayna;
                try {
                    // Parsing as a JSONArray first means only array-shaped text reaches the
                    // parser.
                    arrRayna = new JSONArray(strJsonResponse);
                    // This replaces the list reference on each fetch, so the distance task and the
                    // adapter both get the new list.
                    setterRaynaOutletItems = OutletParser.getRaynaOutletList(arrRayna.toString());

                    getDistanceApi();


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    public class HandelerDistanceLoading extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The message carries no data, because ThreadOutletDistance has already written the
            // distances into these same items.
            progressBar.setVisibility(View.GONE);

            for (int i = 0; i < setterRaynaOutletItems.size(); i++) {
                if (setterRaynaOutletItems.get(i).getDistance() != null) {
                    // Example: "1,234 mi" is cut at the first space to "1,234". Removing the comma
                    // gives 1234.0, which is used for sorting.
                    Distance = setterRaynaOutletItems.get(i).getDistance().substring(0, setterRaynaOutletItems.get(i).getDistance().indexOf(" "));
                    setterRaynaOutletItems.get(i).setDistanceInDigit(Double.parseDouble(Distance.replace(",", "")));
                } else {
                    // Outlets without a distance go to the end of the list
                    setterRaynaOutletItems.get(i).setDistanceInDigit(1e31);
                }

            }

            //sort The Array List
            Collections.sort(setterRaynaOutletItems, new Comparator<SetterRaynaOutletItem>() {
                @Override
                public int compare(SetterRaynaOutletItem s1, SetterRaynaOutletItem s2) {
                    // Sorts in ascending order. Collections.sort is stable, so equal distances,
                    // including all the 1e31 items, keep their server order.
                    return s1.getDistanceInDigit().compareTo(s2.getDistanceInDigit());
                }
            });
            adpaterRaynaOutlets = new AdpaterRaynaOutlets(RaynaOutletsList.this, setterRaynaOutletItems);
            listView.setAdapter(adpaterRaynaOutlets);
        }


    }
}
