/*
 * Loads terms and conditions from the common web API and lists them. onCreate inflates the layout
 * and calls initView, which wires the toolbar and starts the request at once. The internet check
 * runs afterwards, so without a connection the request has already been started when the screen
 * finishes and opens the connection-failed activity. The request body is a Gson-serialised payload
 * with the stored token and the API name, posted by ThreadGetResponsePost. The response reaches
 * HandlerTACResponse, which hides the progress bar, parses the JSON array and sets the list
 * adapter.
 */
package com.valrilio.goa.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.checkout.adapters.TermsAdapter;
import com.valrilio.goa.checkout.parser.ParserTermsAndCondition;
import com.valrilio.goa.checkout.setters.SetterTermsAndConditions;
import com.valrilio.goa.checkout.setters.SetterTermsAndConditionsPayload;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.thread.ThreadGetResponsePost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CheckoutTermsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView backArrowImage;
    private ListView termListView;
    private ProgressBar progressBar;
    private ArrayList<SetterTermsAndConditions> setterTermsAndConditionsArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_terms);
        initView();

        // This runs after initView, so a request and the progress bar are already started when the
        // connection is found missing.
        if (!Utility.isInternet(CheckoutTermsActivity.this)) {
            Utility.showMessage(CheckoutTermsActivity.this, "No Internet Access");

            // finish() only marks this activity to close, so the following startActivity still
            // opens the connection-failed screen.
            finish();
            startActivity(new Intent(CheckoutTermsActivity.this, ActivityConnectionFailed.class));
        }
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);

        titleTextView.setText("Terms & Conditions");
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);

        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);

        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        termListView = (ListView) findViewById(R.id.terms_listview);
        progressBar = (ProgressBar) findViewById(R.id.privacyPolicy_progress);

        getTermsAndConditions();
    }

    private void getTermsAndConditions() {
        progressBar.setVisibility(View.VISIBLE);

        // The endpoint comes from a string resource, so it can differ per build without code
        // changes.
        String urlStringCommonAPI = getResources().getString(R.string.urlCommonAPIWeb);

        SetterTermsAndConditionsPayload setterTermsAndCondition = new SetterTermsAndConditionsPayload();
        // The token comes from stored preferences and is sent inside the JSON body, not as a
        // header.
        setterTermsAndCondition.setToken(Pref.getInstance(CheckoutTermsActivity.this).getToken());
        setterTermsAndCondition.setApiname("gettermsandcondition");

        String payloadInString = ((new Gson().toJson(setterTermsAndCondition)));

        Log.d("test", "payload:" + payloadInString);
        // The Handler is created here on the main thread with no Looper argument, so handleMessage
        // runs on the UI thread and may touch views.
        new ThreadGetResponsePost(CheckoutTermsActivity.this, new HandlerTACResponse(), urlStringCommonAPI, payloadInString).execute();
    }

    public class HandlerTACResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden for every response, including a null one, so the spinner never stays after a
            // reply.
            progressBar.setVisibility(View.GONE);

            String responseTACString = (String) msg.obj;
            // A null response shows no message and leaves the list without an adapter.
            if (responseTACString != null) {
                try {
                    // Building a JSONArray first rejects anything that is not a JSON array. The
                    // exception is printed and reported to the user, and the list stays empty.
                    JSONArray jsonArray = new JSONArray(responseTACString);

                    // The parser receives the array converted back to text, not the raw response
                    // string.
                    ArrayList<SetterTermsAndConditions> setterTermsAndConditionses = ParserTermsAndCondition.getListTermsAndConditions(jsonArray.toString());
                    TermsAdapter termsAdapter = new TermsAdapter(CheckoutTermsActivity.this, setterTermsAndConditionses);
                    termListView.setAdapter(termsAdapter);
                    setterTermsAndConditionsArrayList = setterTermsAndConditionses;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(CheckoutTermsActivity.this, "Unable to load Terms & Conditions");
                }
            }
        }
    }
}
