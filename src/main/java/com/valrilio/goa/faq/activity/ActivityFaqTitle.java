/*
 * Loads the FAQ categories from the common web API and shows them in a ListView. onCreate builds
 * the screen with mobileMode, which starts getFAQ at once. The connectivity check runs afterwards
 * and, when offline, finishes this screen and opens ActivityConnectionFailed. getFAQ hands a JSON
 * payload and a HandlerFAQResponse to ThreadGetResponsePost. handleMessage then receives the
 * response body, hides the progress bar and fills the list through ParserFaq and AdapterFaqList.
 */
package com.valrilio.goa.faq.activity;

import android.content.Intent;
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
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.faq.adapter.AdapterFaqList;
import com.valrilio.goa.faq.parser.ParserFaq;
import com.valrilio.goa.faq.setter.SetterFaq;
import com.valrilio.goa.faq.setter.SetterFaqPayload;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.thread.ThreadGetResponsePost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityFaqTitle extends AppCompatActivity {

    private final String TAG = ActivityFaqTitle.class.getSimpleName();
    private ListView faqListview;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private TextView toolbarTxt;
    private ArrayList<SetterFaq> setterFaqArrayList;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When RaynaController.isHandleException is set, uncaught exceptions on any thread without
        // its own handler go to DefaultExceptionHandler instead of the platform default.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityFaqTitle.this));
        }
        mobileMode();
        // Runs after mobileMode, so the FAQ request has already started by the time the device
        // turns out to be offline.
        isInternet(); // check for network connection
    }

    private void isInternet() {

        if (!Utility.isInternet(ActivityFaqTitle.this)) {
            Utility.showMessage(ActivityFaqTitle.this, "No Internet Access");
            ActivityFaqTitle.this.finish();
            startActivity(new Intent(ActivityFaqTitle.this, ActivityConnectionFailed.class));
        }

    }


    /**
     * Same setup as mobileMode, plus the MUSEO_1 font on the toolbar title.
     */
    private void tabletMode() {
        setContentView(R.layout.faq_title_list);
        progressBar = findViewById(R.id.faqTitleProgressBar);
        faqListview = (ListView) findViewById(R.id.faq_list);
        toolbar = findViewById(R.id.toolbar);
        ImageView searchimage = toolbar.findViewById(R.id.search_image);
        ImageView drawerimage = toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = toolbar.findViewById(R.id.toolbar_text);
        drawerimage.setVisibility(View.VISIBLE);
        toolbarTxt.setText("FAQ's");
        drawerimage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        drawerimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityFaqTitle.this.finish();
            }
        });
        setSupportActionBar(toolbar);
        Fonts.getInstance().setTextViewFont(toolbarTxt, Fonts.MUSEO_1);

        getFAQ();
    }

    private void mobileMode() {
        setContentView(R.layout.faq_title_list);
        progressBar = findViewById(R.id.faqTitleProgressBar);
        faqListview = (ListView) findViewById(R.id.faq_list);
        toolbar = findViewById(R.id.toolbar);
        ImageView searchimage = toolbar.findViewById(R.id.search_image);
        ImageView drawerimage = toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = toolbar.findViewById(R.id.toolbar_text);
        drawerimage.setVisibility(View.VISIBLE);
        toolbarTxt.setText("FAQ's");
        drawerimage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        drawerimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityFaqTitle.this.finish();
            }
        });
        setSupportActionBar(toolbar);
        getFAQ();

    }

    private void getFAQ() {
        // The progress bar is shown here and hidden only in HandlerFAQResponse, so it stays
        // visible until the background work reports back.
        progressBar.setVisibility(View.VISIBLE);
        String urlString = getResources().getString(R.string.urlCommonAPIWeb);
        SetterFaqPayload faqPayload = new SetterFaqPayload();
        // The stored token and the API name GetFAQCategory are the only payload fields set before
        // Gson turns it into a JSON string.
        faqPayload.setToken(Pref.getInstance(ActivityFaqTitle.this).getToken());
        faqPayload.setApiname("GetFAQCategory");
        Gson gson = new Gson();
        String payload = gson.toJson(faqPayload);
        new ThreadGetResponsePost(ActivityFaqTitle.this, new HandlerFAQResponse(), urlString, payload).execute();

    }


    /**
     * Created in getFAQ on the UI thread. Its no-argument Handler constructor binds it to that
     * thread's Looper, so handleMessage can touch views directly. As an inner class, it uses
     * progressBar and faqListview of the enclosing activity.
     */
    public class HandlerFAQResponse extends Handler {

        public HandlerFAQResponse() {

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.obj is read as the response body String. When it is null, only the progress bar
            // is hidden, and the list keeps its previous state without any message.
            final String responseFAQ = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            if (responseFAQ != null) {
                try {
                    // The body must be a JSON array. It is parsed and serialised again before
                    // ParserFaq reads it. A parse failure is printed and shown as a message, and
                    // the list stays empty.
                    JSONArray jsonArrayResponse = new JSONArray(responseFAQ);
                    ArrayList<SetterFaq> setterFaqsArrayList = ParserFaq.getListFAQ(jsonArrayResponse.toString());

                    AdapterFaqList adapterFaqList = new AdapterFaqList(ActivityFaqTitle.this, setterFaqsArrayList);
                    faqListview.setAdapter(adapterFaqList);
                    // Keeps the parsed categories on the activity after the adapter has been set.
                    setterFaqArrayList = setterFaqsArrayList;

                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(ActivityFaqTitle.this, "Unable to load FAQ's");
                }
            }
        }
    }
}
