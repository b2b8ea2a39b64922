package com.valrilio.goa.visamodule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.visamodule.visaadapters.AdapterVisaActivity;
import com.valrilio.goa.visamodule.visaobject.Payload;
import com.valrilio.goa.visamodule.visasetter.Listofvisa;
import com.valrilio.goa.visamodule.visasetter.SetterVisaPayload;

import java.util.ArrayList;

/**
 * The visa countries. The list comes from GetAllCountry and shows one row per country;
 * AdapterVisaActivity makes a tap on a country's image the current visa country and opens
 * ActivityVisaSearch for it.
 */
public class ActivityVisaCategories extends AppCompatActivity implements View.OnClickListener {

    private ListView visaListView;
    private ProgressBar progressBar;
    private TextView noDataTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_categories);
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        initToolbar();
        visaListView = findViewById(R.id.visa_category_listview);
        progressBar = findViewById(R.id.visa_category_progress_bar);
        noDataTextView = findViewById(R.id.visa_category_no_data);
        getAllCountry();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTextView = toolbar.findViewById(R.id.toolbar_text);
        ImageView actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Visas");
        setSupportActionBar(toolbar);
    }

    private void getAllCountry() {
        progressBar.setVisibility(View.VISIBLE);
        noDataTextView.setVisibility(View.GONE);
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("GetAllCountry");
        setterVisaPayload.setToken(Pref.getInstance(this).getToken());
        setterVisaPayload.setPayload(new Payload());
        String url = getResources().getString(R.string.urlVisaDetailMB);
        new ThreadGetResponsePost(this, new HandlerGetAllCountry(), url, new Gson().toJson(setterVisaPayload)).execute();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sliding_drawer) {
            finish();
        }
    }

    /**
     * Shows the countries of the reply, or the no-data text when there are none or the request
     * failed.
     */
    private class HandlerGetAllCountry extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            ArrayList<Listofvisa> countries = response == null ? new ArrayList<Listofvisa>() : VisaParser.getAllVisaUAEFirst(response);
            if (countries.isEmpty()) {
                noDataTextView.setVisibility(View.VISIBLE);
            } else {
                visaListView.setAdapter(new AdapterVisaActivity(ActivityVisaCategories.this, countries));
            }
        }
    }
}
