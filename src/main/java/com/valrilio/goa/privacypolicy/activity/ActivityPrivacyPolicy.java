/*
 * Fetches the privacy policy from the server and shows it as a list of sections. onCreate sets the
 * layout and, when RaynaController.isHandleException is set, installs a crash handler. initViews
 * binds the toolbar and list and then calls callServer. callServer posts a Gson-serialised payload
 * through ThreadGetResponsePost. HandlerPrivacyPolicyResponse later receives the reply in msg.obj,
 * hides the progress bar, parses the reply with ParserPrivacyPolicy and hands the sections to
 * AdapterPrivacyPolicy. The connectivity check in onCreate runs after initViews, so the request
 * has already started by then.
 */
package com.valrilio.goa.privacypolicy.activity;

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
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.privacypolicy.adapter.AdapterPrivacyPolicy;
import com.valrilio.goa.privacypolicy.parser.ParserPrivacyPolicy;
import com.valrilio.goa.privacypolicy.setter.SetterPrivacyPolicy;
import com.valrilio.goa.privacypolicy.setter.SetterPrivacyPolicyPayload;
import com.valrilio.goa.thread.ThreadGetResponsePost;

import java.util.ArrayList;

public class ActivityPrivacyPolicy extends AppCompatActivity{

    private String TAG = "ActivityPrivacyPolicy";
    private Toolbar toolbar;
    private TextView toolbarTv;
    private ImageView backArrowImage;
    private ListView privacyPolicyListView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_terms);

        // The handler replaces the process-wide default for every thread, not just for this
        // screen.
        if (RaynaController.isHandleException)
        {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityPrivacyPolicy.this));
        }

        // This starts the server request as well, so the request goes out before the connectivity
        // check below.
        initViews();

        //Checking internet connection
        if (!Utility.isInternet(this)) {

            Utility.showMessage(this, "No Internet Access");
            // finish only marks this screen to close, so the startActivity after it still runs,
            // and back from the connection-failed screen does not return here.
            finish();
            startActivity(new Intent(this, ActivityConnectionFailed.class));
        }
    }

    private void initViews() {

        toolbar = findViewById(R.id.toolbar);
        toolbarTv = toolbar.findViewById(R.id.toolbar_text);
        toolbarTv.setText("Privacy Policy");
        backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        privacyPolicyListView = findViewById(R.id.terms_listview);
        progressBar = findViewById(R.id.privacyPolicy_progress);

        Fonts.getInstance().setTextViewFont(toolbarTv,Fonts.MUSEO_1);

        // get privacy & policy
        callServer();

    }

    private void callServer() {

        String url = getString(R.string.urlCommonAPIWeb);
        // The progress bar stays visible until handleMessage hides it, whether or not a reply
        // arrived.
        progressBar.setVisibility(View.VISIBLE);
        SetterPrivacyPolicyPayload payload = new SetterPrivacyPolicyPayload();
        payload.setToken(Pref.getInstance(this).getToken());
        // The endpoint URL is shared, so the apiname field names which request this is; the token
        // comes from stored preferences.
        payload.setApiname("getprivacypolicy");

        Gson gson = new Gson();
        String json = gson.toJson(payload);

        // The handler is created here on the main thread, so handleMessage runs there and may
        // touch the views directly.
        new ThreadGetResponsePost(this, new HandlerPrivacyPolicyResponse(), url, json).execute();

    }

    /**
     * This is a non-static inner class because it needs the activity's progress bar, list view and
     * context.
     */
    private class HandlerPrivacyPolicyResponse extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            // A null reply leaves the list without an adapter, so the screen stays empty with the
            // spinner hidden.
            if (response != null)
            {
                ArrayList<SetterPrivacyPolicy> listPrivacyPolicy = ParserPrivacyPolicy.getListPrivacyPolicy(response);
                AdapterPrivacyPolicy adapterPrivacyPolicy = new AdapterPrivacyPolicy(ActivityPrivacyPolicy.this, listPrivacyPolicy);
                privacyPolicyListView.setAdapter(adapterPrivacyPolicy);
            }

        }
    }

}
