/*
 * Shows a list of offices fetched from the network. onCreate builds the toolbar and list, then
 * does one of two things. With no internet it hands off to the connection-failed screen; otherwise
 * it starts a background fetch whose String reply comes back through HandlerOfficeResponse. That
 * handler parses the JSON into office records, binds them to the list through AdapterOffice and
 * keeps them in setterOfficesLists. onItemClick reads that list to put the tapped office into the
 * shared OfficeModel.
 */
package com.valrilio.goa.contactus;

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

import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.contactus.adapter.AdapterOffice;
import com.valrilio.goa.contactus.model.OfficeModel;
import com.valrilio.goa.contactus.parser.OfficeParser;
import com.valrilio.goa.contactus.setter.SetterOfficesList;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.thread.ThreadGetResponse;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityContactUs extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private Toolbar toolbar;
    private ImageView backArrowImage;
    private ListView list_offices;
    private ProgressBar progressBar;
    private ArrayList<SetterOfficesList> setterOfficesLists;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_list);
        // The global uncaught-exception handler is replaced only when
        // RaynaController.isHandleException is set, and it then applies to every thread of the
        // process, not just this screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // initView must run before getOfficeList, because the fetch shows progressBar and the
        // reply fills list_offices.
        initView();
        // Without a connection no request is made: the screen closes and the connection-failed
        // activity is launched instead.
        if (!Utility.isInternet(ActivityContactUs.this)) {
            Utility.showMessage(ActivityContactUs.this, "No Internet Access");
            finish();
            startActivity(new Intent(ActivityContactUs.this, ActivityConnectionFailed.class));
        } else {
            getOfficeList();
        }

    }


    public void getOfficeList() {
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.urlGetallofficedetailWeb);
        // The handler is created here on the main thread, so it binds to the main looper and
        // handleMessage can touch views directly.
        new ThreadGetResponse(this, new HandlerOfficeResponse(), url).execute();

    }

    private void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_text = toolbar.findViewById(R.id.toolbar_text);

        backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        list_offices = (ListView) findViewById(R.id.list_offices);
        list_offices.setOnItemClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);

        // The toolbar's drawer icon is reused as a back arrow that simply closes this screen.
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityContactUs.this.finish();
            }
        });

        toolbar_text.setText("Contact Us");
        Fonts.getInstance().setTextViewFont(toolbar_text, Fonts.MUSEO_1);
        setSupportActionBar(toolbar);

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // setterOfficesLists stays null until a reply has been parsed, so taps before then are
        // ignored; afterwards position indexes the same list the adapter shows.
        if(setterOfficesLists != null) {
            OfficeModel.getInstance().setSetterOfficesList(setterOfficesLists.get(position));
            Log.d("test", "postion of Link " + position);
        }
    }

    private class HandlerOfficeResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden before the response is checked, so a null reply leaves an
            // empty list with no message.
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    // The response is parsed as a JSONArray first, so anything that is not an
                    // array throws JSONException here, which is logged and shown to the user.
                    JSONArray jsonArray = new JSONArray(response);
                    ArrayList<SetterOfficesList> mSetterOfficesLists = OfficeParser.getOfficeList(jsonArray.toString());
                    AdapterOffice adapterOffice = new AdapterOffice(ActivityContactUs.this, mSetterOfficesLists);
                    list_offices.setAdapter(adapterOffice);
                    // The list is stored only after the adapter is set, and both run on the main
                    // thread, so onItemClick never sees offices that are not on screen.
                    setterOfficesLists = mSetterOfficesLists;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(ActivityContactUs.this, "Unable to load offices");
                }
            }
        }
    }
}
