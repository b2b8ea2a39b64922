/*
 * Shows a list of currencies fetched from the common web API and applies the user's choice.
 * onCreate posts a getcurrencylist request. The JSON reply arrives in HandlerCurrencyListResponse,
 * which decodes the HTML-encoded symbols and builds the screen through tabletMode or mobileMode. A
 * row click asks RaynaCurrencyManager for the rate of the chosen currency, stores the choice in
 * AppPreference and in the manager's static fields, and notifies the currency-change listeners.
 * The manager then calls back onCurrencyResponsReceived, which marks the first launch done and
 * restarts the home screen, or onCurrencyResponseFailed, which shows the list again and restores
 * the earlier currency.
 */
package com.valrilio.goa.currency;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.raynab2b.currency.parser.ParserCurrency;
import com.valrilio.goa.raynab2b.currency.setter.SetterCurrencyListResponse;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class RaynaCurrencyActivity extends AppCompatActivity implements RaynaCurrencyResponseListener {

    private final String TAG = RaynaCurrencyActivity.class.getSimpleName();
    /**
     * Parsed currency rows, null until the list reply arrives. The same list is handed to the
     * adapter and read by position in the click handlers, so the rows shown and the rows clicked
     * line up.
     */
    private ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses;
    private ListView currencyList;
    private RaynaCurrencyListAdapter currencyAdapter;
    private ProgressBar progressBar;
    private TextView toolbarTxt;
    /**
     * Holds the first-launch flag that the layout, click and back handlers read. It is 0 until a
     * rate reply succeeds, and onCurrencyResponsReceived then sets it to 1.
     */
    AppPreference preference;
    private Toolbar toolbar;
    /**
     * Currency and symbol that were current just before the latest saveCurrencyToPreferences call.
     * onCurrencyResponseFailed writes them back when previousCurrency is non-null.
     */
    private String previousCurrency;
    private String previousCurrencySymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Installs the crash handler only when the controller flag is set. A default
        // uncaught-exception handler applies to every thread that has no handler of its own.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        preference = new AppPreference(this);
        // No layout is set here. The content view is built only once the currency list reply
        // arrives, so the screen has no views until then.
        getCurrencyList();
    }

    /**
     * Builds a payload with the stored token and the getcurrencylist API name, serialises it with
     * Gson and posts it to the common API URL. The reply is read back as a String from msg.obj in
     * HandlerCurrencyListResponse.
     */
    private void getCurrencyList() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("getcurrencylist");
        Gson g = new Gson();
        Log.d("test", "payload:" + g.toJson(setterPayload));
        new WebServicePOST(this, new HandlerCurrencyListResponse(), getString(R.string.urlCommonAPIWeb), g.toJson(setterPayload)).execute();
    }

    /**
     * A null reply is ignored, so no layout is set. A reply that is not a JSON array shows a toast
     * and closes the screen.
     */
    private class HandlerCurrencyListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;

            if (response != null) {
                try {
                    // Parsing into a JSONArray first makes sure the reply is an array.
                    // ParserCurrency then gets its text back through toString.
                    JSONArray currencyListResponse = new JSONArray(response);
                    setterCurrencyListResponses = ParserCurrency.getCurrencyList(currencyListResponse.toString());
                    // Symbols arrive HTML-encoded, so each one is decoded in place; for example
                    // "&#36;" becomes "$". API 24 and up takes the mode flag, and older versions
                    // use the one-argument form.
                    for (int i = 0; i < setterCurrencyListResponses.size(); i++) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            setterCurrencyListResponses.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml(setterCurrencyListResponses.get(i).getCurrencySymbol(), Html.FROM_HTML_MODE_LEGACY)));
                        } else {
                            setterCurrencyListResponses.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml(setterCurrencyListResponses.get(i).getCurrencySymbol())));
                        }
                    }

                    // On a tablet, the tablet layout is built in portrait orientation and the
                    // mobile layout otherwise.
                    if (Utility.isTablet(RaynaCurrencyActivity.this)) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            tabletMode();
                        } else {
                            mobileMode();
                        }
                    } else {
                        mobileMode();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RaynaCurrencyActivity.this, "Unable to load currency list", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    /**
     * Sets the content view and wires up the toolbar, the progress bar, the list and click
     * handling. It must run after setterCurrencyListResponses is filled, because the adapter is
     * built from that list.
     */
    private void tabletMode() {
        Log.d(TAG, "Tablet Mode : ");
        setContentView(R.layout.activity_rayna_currency);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView drawerIamge = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        drawerIamge.setVisibility(View.VISIBLE);
        toolbarTxt.setText("Select Currency");
        drawerIamge.setImageResource(R.drawable.ic_action_bar_back_arrow);
        drawerIamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(toolbar);

        progressBar = (ProgressBar) findViewById(R.id.currency_progress_bar);

        // Tints the spinner by multiplying its indeterminate drawable with light grey.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
        currencyList = (ListView) findViewById(R.id.currency_list);
        currencyAdapter = new RaynaCurrencyListAdapter(this, setterCurrencyListResponses);
        currencyList.setAdapter(currencyAdapter);
        // While the first-launch flag is 0, the back arrow is hidden. This matches onBackPressed,
        // which in that state closes the whole task.
        if (preference.getFIRST_TIME_APP_LAUCH() == 0) {
            drawerIamge.setVisibility(View.GONE);
        } else {
            drawerIamge.setVisibility(View.VISIBLE);
        }

        // Registers this screen for rate replies. The manager calls onCurrencyResponsReceived or
        // onCurrencyResponseFailed on every registered listener.
        RaynaCurrencyManager.getInstance().registerListener(this);

        currencyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // On first launch any selection is applied, even the current default
                if (preference.getFIRST_TIME_APP_LAUCH() == 0) {
                    // Hides the toolbar and list and shows the spinner while the rate request is
                    // pending. onCurrencyResponseFailed shows them again.
                    progressBar.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                    currencyList.setVisibility(View.GONE);
                    // Context.getColor(int) exists only from API 23, so older versions keep the
                    // default list background.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        currencyList.setBackgroundColor(getColor(R.color.action_bar_blue));
                    }
                    // saveCurrencyToPreferences records the old currency before storing the new
                    // one, which lets a failed rate reply roll back to it.
                    RaynaCurrencyManager.getInstance().sendCurrencyRequest(RaynaCurrencyActivity.this, setterCurrencyListResponses.get(position).getCurrencyShortname());
                    saveCurrencyToPreferences(setterCurrencyListResponses.get(position).getCurrencyShortname(), setterCurrencyListResponses.get(position).getCurrencySymbol());
                    Log.d("Sending Call Back", "Sending Call Back");
                    RaynaCurrencyManager.getInstance().sendCurrencyChangeCallBack();
                } else {
                    // After the first launch, the chosen short name is compared with the manager's
                    // current one. Picking the currency already active only shows a toast and
                    // closes the screen.
                    if (!setterCurrencyListResponses.get(position).getCurrencyShortname().equals(RaynaCurrencyManager.currentCurrency)) {
                        progressBar.setVisibility(View.VISIBLE);
                        toolbar.setVisibility(View.GONE);
                        currencyList.setVisibility(View.GONE);
                        RaynaCurrencyManager.getInstance().sendCurrencyRequest(RaynaCurrencyActivity.this, setterCurrencyListResponses.get(position).getCurrencyShortname());
                        saveCurrencyToPreferences(setterCurrencyListResponses.get(position).getCurrencyShortname(), setterCurrencyListResponses.get(position).getCurrencySymbol());
                        Log.d("Sending Call Back", "Sending Call Back");
                        RaynaCurrencyManager.getInstance().sendCurrencyChangeCallBack();
                    } else {
                        Toast.makeText(RaynaCurrencyActivity.this, RaynaCurrencyManager.currentCurrency + " currency is already set!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Builds the same screen as tabletMode from the same layout resource. The only difference is
     * that a first-launch click here leaves the list background as it is.
     */
    private void mobileMode() {
        Log.d(TAG, "Mobile Mode : ");
        setContentView(R.layout.activity_rayna_currency);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView drawerIamge = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        drawerIamge.setVisibility(View.VISIBLE);
        toolbarTxt.setText("Select Currency");
        drawerIamge.setImageResource(R.drawable.ic_action_bar_back_arrow);
        drawerIamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(toolbar);

        progressBar = (ProgressBar) findViewById(R.id.currency_progress_bar);

        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
        currencyList = (ListView) findViewById(R.id.currency_list);
        currencyAdapter = new RaynaCurrencyListAdapter(this, setterCurrencyListResponses);
        currencyList.setAdapter(currencyAdapter);
        if (preference.getFIRST_TIME_APP_LAUCH() == 0) {
            drawerIamge.setVisibility(View.GONE);
        } else {
            drawerIamge.setVisibility(View.VISIBLE);
        }

        RaynaCurrencyManager.getInstance().registerListener(this);


        currencyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (preference.getFIRST_TIME_APP_LAUCH() == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                    currencyList.setVisibility(View.GONE);
                    RaynaCurrencyManager.getInstance().sendCurrencyRequest(RaynaCurrencyActivity.this, setterCurrencyListResponses.get(position).getCurrencyShortname());
                    saveCurrencyToPreferences(setterCurrencyListResponses.get(position).getCurrencyShortname(), setterCurrencyListResponses.get(position).getCurrencySymbol());
                    Log.d("Sending Call Back", "Sending Call Back");
                    RaynaCurrencyManager.getInstance().sendCurrencyChangeCallBack();
                } else {
                    if (!setterCurrencyListResponses.get(position).getCurrencyShortname().equals(RaynaCurrencyManager.currentCurrency)) {
                        progressBar.setVisibility(View.VISIBLE);
                        toolbar.setVisibility(View.GONE);
                        currencyList.setVisibility(View.GONE);
                        RaynaCurrencyManager.getInstance().sendCurrencyRequest(RaynaCurrencyActivity.this, setterCurrencyListResponses.get(position).getCurrencyShortname());
                        saveCurrencyToPreferences(setterCurrencyListResponses.get(position).getCurrencyShortname(), setterCurrencyListResponses.get(position).getCurrencySymbol());
                        Log.d("Sending Call Back", "Sending Call Back");
                        RaynaCurrencyManager.getInstance().sendCurrencyChangeCallBack();
                    } else {
                        Toast.makeText(RaynaCurrencyActivity.this, RaynaCurrencyManager.currentCurrency + " currency is already set!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Records the manager's current pair as the previous pair, then writes the new pair to
     * AppPreference and to the manager's static fields. For example, picking USD while AED is
     * current leaves previousCurrency as AED and currentCurrency as USD.
     */
    private void saveCurrencyToPreferences(String currency, String symbol) {
        previousCurrency = RaynaCurrencyManager.currentCurrency;
        previousCurrencySymbol = RaynaCurrencyManager.currentCurrencySymbol;
        AppPreference appPreference = new AppPreference(this);
        appPreference.setCurrentCurrency(currency);
        appPreference.setCurrentCurrencySymbol(symbol);

        RaynaCurrencyManager.currentCurrency = currency;
        RaynaCurrencyManager.currentCurrencySymbol = symbol;
    }

    /**
     * Runs once the manager has parsed a rate reply. It closes this screen, sets the first-launch
     * flag to 1 and starts a fresh task. For the raynab2b key URL that is RaynaToursActivity when
     * the white-label details report tab stand, and ActivityHome otherwise; for any other key URL
     * it is RaynaToursActivity.
     */
    @Override
    public void onCurrencyResponsReceived() {
        Log.d("test", "currancy change:");
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        finish();
        Toast.makeText(this, "Currency is set to " + RaynaCurrencyManager.currentCurrency, Toast.LENGTH_SHORT).show();
        preference.setFIRST_TIME_APP_LAUCH(1);
        if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent in = new Intent(this, RaynaToursActivity.class);
                // Together these flags clear the existing task and make the target its new root,
                // so Back does not lead to screens opened before the change.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            } else {
                Intent in = new Intent(this, ActivityHome.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            }
        } else {
            Intent in = new Intent(this, RaynaToursActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(in);
        }

    }

    @Override
    public void onBackPressed() {
        // While the first-launch flag is 0, back closes every activity in the task through
        // finishAffinity instead of returning to the previous screen.
        if (preference.getFIRST_TIME_APP_LAUCH() == 0) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs when the rate request fails or its reply cannot be parsed. The list and toolbar
     * reappear so another currency can be picked.
     */
    @Override
    public void onCurrencyResponseFailed() {
        Log.d("test", "currancy failed:");
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        currencyList.setVisibility(View.VISIBLE);
        // previousCurrency stays null until a click on this screen has saved a currency. Once set,
        // the earlier pair is saved again and the change listeners are notified a second time.
        if (previousCurrency != null) {
            saveCurrencyToPreferences(previousCurrency, previousCurrencySymbol);
            RaynaCurrencyManager.getInstance().sendCurrencyChangeCallBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen listens for rate results: dropping the listeners lets go of it, and the
        // manager goes on listening for the rate replies of the next screens.
        RaynaCurrencyManager.getInstance().deregisterListener();
        RaynaCurrencyManager.getInstance().registerNetworkListener();
    }
}
