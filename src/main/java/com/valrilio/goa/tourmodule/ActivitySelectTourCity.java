/*
 * Lists the cities that have tours in one category and opens the category screen for the city the
 * user taps. onCreate reads the category (default "Activities") and an optional destination id,
 * then initViews wires up the toolbar and list and calls getCityTours. getCityTours posts a JSON
 * request on ThreadGetResponsePost and passes it a HandlerCityResponse. The handler parses the
 * reply, builds an image path for each city, sorts the cities by minimum price and fills the list.
 * onItemClick stores the chosen city in TourModel and Pref before starting ActivityNewCategory.
 */
package com.valrilio.goa.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.adapters.AdapterCity;
import com.valrilio.goa.tourmodule.setters.SetterPrefferdCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySelectTourCity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private ListView listView;
    /**
     * This value is used in the title, the "no item" text, the request payload, the adapter and
     * the extra passed to the next screen.
     */
    private String category;
    /**
     * Assigned only after a successful, non-empty parse, and holds the same sorted list the
     * adapter shows, so a tapped position indexes it directly. While it is null, taps do nothing.
     */
    private ArrayList<SetterPrefferdCity> listPrefferCity;
    private TextView noItemAvailable;
    private ProgressBar progressBar;
    Intent i;
    /**
     * Stays 0 when the "destinations" extra is absent. getCityTours checks the same extra again,
     * so 0 is never sent as a country id.
     */
    private int DestinationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_citytours);

        // Replaces the process-wide default uncaught-exception handler, and only while the
        // controller flag is set.
        if(RaynaController.isHandleException == true){
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivitySelectTourCity.this));
        }

        i = getIntent();
        category = i.getStringExtra("category_for_tour");
        if (category == null) {
            category = "Activities";
        }
        if(i.hasExtra("destinations")){
           DestinationId = i.getIntExtra("destinations",0);
        }
        initViews();
    }

    private void initViews() {
        Log.d("test", "guest user id:" + new AppPreference(this).getUserId());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        noItemAvailable = (TextView) findViewById(R.id.txt_no_item_available);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(noItemAvailable, Fonts.MUSEO_1);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);

        progressBar = (ProgressBar) findViewById(R.id.tourPrefferCityProgress);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // For example, category "Holidays" gives "No Holidays Available" here and "Holidays City"
        // as the title.
        noItemAvailable.setText("No " + category + " Available");

        titleTextView.setText(category + " City");
        setSupportActionBar(toolbar);
        listView = (ListView) findViewById(R.id.listViewSelectCity);
        listView.setOnItemClickListener(this);
        // Runs last because the request needs progressBar, the intent and category to be set
        // already.
        getCityTours();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        if (listPrefferCity != null) {
            TourModel.getInstance().setCurrentPrefferCity(listPrefferCity.get(i));
            TourModel.getInstance().setCurrentPrefferCity(listPrefferCity.get(i));
            Pref pref = Pref.getInstance(ActivitySelectTourCity.this);
            // Appending "" turns the city id into the string form the preference setter takes.
            pref.setLastVisitedCityId(listPrefferCity.get(i).getCityId() + "");
            pref.setLastVisitedCountryId(listPrefferCity.get(i).getCountryId());
            pref.setLastVisitedCityName(listPrefferCity.get(i).getCityName());

            Intent intent = new Intent(this, ActivityNewCategory.class);
            // Only the three listed categories are forwarded; any other category starts
            // ActivityNewCategory without the "category_for_tour" extra.
            switch (category){
                case "Activities":
                    intent.putExtra("category_for_tour","Activities");
                    break;
                case "Holidays":
                    intent.putExtra("category_for_tour","Holidays");
                    break;
                case "Transfers":
                    intent.putExtra("category_for_tour","Transfers");
                    break;
            }

            startActivity(intent);
        }

    }

    /**
     * Gets the raw response string in msg.obj. It is created in getCityTours on the UI thread, so
     * handleMessage runs there and may change views directly.
     */
    public class HandlerCityResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden for every outcome. On a null response the list stays empty and the "no item"
            // text stays hidden; a JSON error shows the "no item" text.
            progressBar.setVisibility(View.GONE);

            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "CdnPath" or "lstCityTour" key throws JSONException, which hides
                    // the list and shows the "no item" text.
                    String cdnPath = jsonObject.getString("CdnPath");
                    ArrayList<SetterPrefferdCity> list = TourParser.getListSetterCity(jsonObject.getJSONArray("lstCityTour").toString());
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // No separator is added, so CdnPath must end with a slash. For
                            // example, "X/" and city "Paris" give "X/assets/img/images/Paris.jpg".
                            list.get(i).setImagePath(cdnPath + "assets/img/images/" + list.get(i).getCityName() + ".jpg");
                        }
                        // Sorts ascending by the natural order of getMinPrice, so the cheapest
                        // city comes first in both the adapter and listPrefferCity.
                        Collections.sort(list, new Comparator<SetterPrefferdCity>() {
                            @Override
                            public int compare(SetterPrefferdCity setterPrefferdCity, SetterPrefferdCity t1) {
                                return setterPrefferdCity.getMinPrice().compareTo(t1.getMinPrice());
                            }
                        });
                        AdapterCity adapterCity = new AdapterCity(ActivitySelectTourCity.this, list, category);
                        listView.setAdapter(adapterCity);
                        listPrefferCity = list;
                    } else {
                        // An empty city array is handled the same way as a parse failure.
                        listView.setVisibility(View.GONE);
                        noItemAvailable.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listView.setVisibility(View.GONE);
                    noItemAvailable.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void getCityTours() {
        ModelWhiteLableAPIDetails models = ModelWhiteLableAPIDetails.geInstance();
        // If the white-label API details are not loaded, no request is sent and the progress bar
        // is never shown, so the screen stays empty.
        if (models.getSetterWhiteLableAPIDetails() == null) {
            return;
        }

            progressBar.setVisibility(View.VISIBLE);
            String url = getResources().getString(R.string.urlTourDetailMB);
            CommonPayload commonPayload = new CommonPayload();
            commonPayload.setToken(Pref.getInstance(this).getToken());
            commonPayload.setApiname("GetAllCityTourListFromCache");
            Payload payload = new Payload();
            payload.setCategoryType(category);
            if(i.hasExtra("destinations")){
                payload.setCountryId(String.valueOf(DestinationId));
            }
            commonPayload.setPayload(payload);
            String jsonStr = new Gson().toJson(commonPayload);
            // The request body is the Gson JSON of commonPayload, which carries the token, the API
            // name and the category/country payload.
            new ThreadGetResponsePost(ActivitySelectTourCity.this, new HandlerCityResponse(), url, jsonStr).execute();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
