/*
 * Runs the launch screen. After a connectivity check it requests an API token, and the reply to
 * that request triggers a white label configuration request whose reply decides which screen opens
 * next. Both requests go through ThreadGetResponsePost with a Handler subclass whose handleMessage
 * runs on the main thread and reads the raw reply from msg.obj. Steps pass state through fields
 * and shared singletons: the token is saved in Pref before callServer reads it back, and
 * intentType, set by callServer, picks the branch in the configuration handler. Meanwhile it loads
 * the saved currency, logs signing certificate hashes and checks for a stored push registration
 * ID.
 */
package com.valrilio.goa.raynab2b.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.PushNotificationService;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.gcm.GcmManager;
import com.valrilio.goa.holiday.model.HolidayModel;
import com.valrilio.goa.listners.RegistrationIdResponseListener;
import com.valrilio.goa.login.RaynaLoginManager;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.valrilio.goa.raynab2b.sharedpreference.RaynaB2BPreferences;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;
import com.valrilio.goa.splashsetter.SetterWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.token.SetterToken;
import com.valrilio.goa.tourmodule.TourModel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplashScreen extends AppCompatActivity implements RegistrationIdResponseListener, View.OnClickListener {
    private static final String TAG = "SplashScreenActivity";
    private static final String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";
    /**
     * Holds the value read from the REGISTRATION_ID preference by registerGCM; it is an empty
     * string when none is stored.
     */
    private String regId;
    private RaynaB2BPreferences raynaB2BPreferences;
    private TextView titleTV;
    /**
     * Set to the application context in mobileMode and later passed to Pref.getInstance inside the
     * configuration handler.
     */
    private Context context;
    /**
     * intentType is written by callServer ("raynab2b", "raynab2c" or "concierge") and read by
     * HandlerB2BResponse to choose the next screen.
     */
    private String currentCurrency, intentType;
    /**
     * These values are only copied into RaynaLoginManager by initializeData.
     */
    private String userName, userUniqueNo, userEmail, userId, userPassword;
    String url = "";
    private int loginType = -1;
    Set<Integer> uniqueno;
    /**
     * When true, the delayed splash thread requests the value 1 configuration, and the response
     * handler turns off holidays, and for the value 1 path visa too, and marks the model as tab
     * stand.
     */
    private boolean tabstand = false;
    List<Integer> list = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_raynab2b);

        // Start Push Notification Service
        PushNotificationService pushNotificationService = new PushNotificationService();
        // Only the class of the new instance is used to build the Intent, so the service is
        // started by the system and not by this object.
        startService(new Intent(getApplicationContext(), pushNotificationService.getClass()));

        // check for the internet connection

        if (!Utility.isInternet(this)) {
            Utility.showMessage(this, "No Internet Access");
            // finish only schedules the activity to close, so the startActivity call below still
            // runs and opens the failure screen.
            finish();
            startActivity(new Intent(this, ActivityConnectionFailed.class));
        } else {

            // The token request runs asynchronously. Its reply is handled on the main looper after
            // onCreate returns, so mobileMode has already set context by then.
            getToken();

            mobileMode();
        }
    }

    /**
     * Registers for GCM, loads the saved currency, prepares the splash animation and,
     * after 3000 milliseconds, requests the white label settings when running on a tab stand.
     */
    private void mobileMode() {
        Log.d(TAG, "Mobile Mode : ");
        this.context = getApplicationContext();
        registerGCM();
        AppPreference appPreference = new AppPreference(this);

        // Runs before the currency setup and only logs; a failure there does not stop the splash
        // flow.
        packageInfo();

        // Get the currency in local shared preferences
        currentCurrency = appPreference.getCurrentCurrency();

        Animation topToCenterAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_screen_top_to_center);
        topToCenterAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        topToCenterAnimation.setFillAfter(true);

        // Set the current currency in the currency manager
        RaynaCurrencyManager.currentCurrency = currentCurrency;

        // Set currency symbol  from shared preference
        RaynaCurrencyManager.currentCurrencySymbol = appPreference.getCurrentCurrencySymbol();

        // Check whether current currency is aed or not
        // If not then send request to change currency
        RaynaCurrencyManager.getInstance().registerNetworkListener();
        // AED needs no request; any other saved currency code sends a conversion request through
        // the currency manager, whose network listener was registered on the line above.
        if (!currentCurrency.equals("AED"))
            RaynaCurrencyManager.getInstance().sendCurrencyRequest(this, currentCurrency);

        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the finally block still runs, so the tab stand
                    // check happens early instead of being skipped.
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // callServer creates a Handler, and a Handler built without a Looper needs the
                    // calling thread to have one, which the background thread lacks, so the call
                    // is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tabstand)
                                callServer(1);
                        }
                    });
                }
            }
        };

        splashThread.start();

        titleTV = (TextView) findViewById(R.id.title_tv);

        //set typeface
        Fonts.getInstance().setTextViewFont(titleTV, Fonts.MUSEO_1, true);
        raynaB2BPreferences = new RaynaB2BPreferences(this);
        ModelWhiteLableAPIDetails modelWhiteLableAPIDetails = ModelWhiteLableAPIDetails.geInstance();
        // Only logs whether a previous response already filled the shared white label model.
        if (modelWhiteLableAPIDetails.getSetterWhiteLableAPIDetails() != null)
            Log.d("WhiteLableAPI", "not null");
        else
            Log.d("WhiteLableAPI", "is null");
    }

    private void packageInfo() {
        PackageInfo info;
        try {
            // GET_SIGNATURES fills info.signatures for the fixed package name, which the loop
            // below hashes.
            info = getPackageManager().getPackageInfo("com.valrilio.goa", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                // Each signing certificate is hashed and logged in Base64. Base64.DEFAULT adds a
                // line break. Both exceptions are ignored, so nothing is logged on failure.
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d(TAG, Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e1) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    private void initializeData() {
        // Each chained assignment writes the same value to a static field and to a field of the
        // singleton instance.
        RaynaLoginManager.getInstance().name = RaynaLoginManager.userName = userName;
        RaynaLoginManager.getInstance().UserUniqueNo = RaynaLoginManager.userUniqueNo = userUniqueNo;
        RaynaLoginManager.userEmail = userEmail;
        RaynaLoginManager.getInstance().userId = userId;
        RaynaLoginManager.userPassword = userPassword;
    }

    /**
     * Get GCM Regid and call API.
     */
    public String registerGCM() {
        // get isregistered from shared preference
        regId = PreferenceManager.getDefaultSharedPreferences(this).getString("REGISTRATION_ID", "");
        Log.d(TAG, "Registration Id checking whether registered or not");
        // On an empty value the background task is started, but regId is not updated by it, so
        // this call still returns the empty string.
        if (TextUtils.isEmpty(regId)) {
            registerInBackground();
            Log.d(TAG, "If found empty then registered : " + regId);
        } else {
            Log.d(TAG, "RegId already available. RegId: " + regId);
        }
        return regId;
    }

    /**
     * Starts the background registration task.
     */
    private void registerInBackground() {
        new RegisterInBackgroundTask().execute(null, null, null);
    }

    /**
     * Stores the registration ID in the shared preferences and sends it to the server.
     *
     * @param registrationId registration ID
     */
    private void storeRegistrationId(Context context, String registrationId) {
        Log.d(TAG, "Registration Id" + registrationId);

        Log.d("test", "registored id:" + registrationId);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes synchronously, so the ID is saved before the server request below is sent.
        editor.putString("REGISTRATION_ID", registrationId);
        editor.commit();

        sendRegistrationRequest(registrationId);
    }

    /**
     * Send registration request for GCM Regid.
     *
     * @param registrationId registration ID
     */
    private void sendRegistrationRequest(String registrationId) {
        // send request for register gcm regid to the server
        GcmManager.getInstance().registerRegistrationIdListener(this);
        GcmManager.getInstance().sendRegistrationIdRequest(this,
                GcmManager.getInstance().getRegistrationIdParam(registrationId));
    }

    /**
     * Registration ID success
     */
    @Override
    public void onRegistrationIdResponseReceived() {
        Log.d(TAG, "onRegistrationIdResponseReceived");
    }

    /**
     * Registration ID failed
     */
    @Override
    public void onRegistrationIdResponseFailed() {
        Log.d(TAG, "onRegistrationIdResponseFailed");
    }

    @Override
    public void onClick(View v) {
        // Each button picks one configuration: raynaB2B maps to 0, raynaB2B C to 1 and concierge
        // to 2, and any other view does nothing.
        if (v.getId() == R.id.raynaB2B) {
            callServer(0);
        } else if (v.getId() == R.id.raynaB2C) {
            callServer(1);
        } else if (v.getId() == R.id.concierge) {
            callServer(2);
        }
    }

    /**
     * Builds a request with apiname, a payload object holding AgentId and Url, and the token
     * stored by HandlerGetTokenResponse, then posts it. Any value other than 0, 1 or 2 leaves the
     * payload empty and intentType unchanged. A JSONException is only printed, and the partly
     * built payload is still sent.
     */
    private void callServer(int value) {
        JSONObject payloadString = new JSONObject();
        try {
            payloadString.put("apiname", "GetWhiteLabelConfigSetting");
            JSONObject jsonObject = new JSONObject();
            if (value == 0) {
                jsonObject.put("AgentId", "12085");
                jsonObject.put("Url", "www.agentportal.example");
                // The URL stored in the shared model matches the Url sent in the payload, so later
                // screens can read which configuration is active.
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agentportal.example");
                AppPreference appPreference = new AppPreference(this);
                appPreference.setUserId("0");
                intentType = "raynab2b";
                Pref.getInstance(this).setKeyUrl(intentType);
            } else if (value == 1) {
                jsonObject.put("AgentId", "11981");
                jsonObject.put("Url", "www.travelshop.example");
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.travelshop.example");
                // The value 1 and value 2 paths clear the tour markup, and only the value 1 path
                // also clears the holiday markup.
                TourModel.getInstance().setAgentMarkup(0.0);
                HolidayModel.getInstance().setAgentMarkupHoliday(0.0);
                intentType = "raynab2c";
                Pref.getInstance(this).setKeyUrl(intentType);
            } else if (value == 2) {
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("desk.travelshop.example");
                TourModel.getInstance().setAgentMarkup(0.0);
                jsonObject.put("AgentId", "11897");
                jsonObject.put("Url", "desk.travelshop.example");
                intentType = "concierge";
                Pref.getInstance(this).setKeyUrl(intentType);
            }

            payloadString.put("payload", jsonObject);
            // This reads the token saved by HandlerGetTokenResponse just before callServer(0). A
            // callServer call made before the token arrives sends whatever value Pref returns at
            // that moment.
            payloadString.put("token", Pref.getInstance(this).getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Call thread to check for the ids
        new ThreadGetResponsePost(this, new HandlerB2BResponse(),
                "https://api.travel-portal.example/api/WhiteLable/GetWhiteLableAPIDetails", payloadString.toString()).execute();
    }

    /**
     * Parses the configuration reply, stores it in the shared model, saves the supplier flag and
     * opens the screen chosen by intentType.
     */
    private class HandlerB2BResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null or malformed response fails inside the try and is caught by the catch at the
            // end. The splash then opens the connection failed screen.
            String response = (String) msg.obj;
            try {
                Log.d(TAG, "response:" + response);
                JSONObject object = new JSONObject(response);
                // optInt returns 0 when "Status" is missing or not a number, so only an explicit 1
                // is treated as a failure and any other reply is parsed as configuration.
                if (object.optInt("Status") == 1) {
                    Utility.showMessage(ActivitySplashScreen.this, "Some issues are occured");
                } else {
                    // Gson maps the whole reply onto SetterWhiteLableAPIDetails. Storing it in the
                    // singleton lets the next activities read the same object.
                    SetterWhiteLableAPIDetails setterWhiteLableAPIDetails = new Gson().fromJson(response, SetterWhiteLableAPIDetails.class);
                    ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(setterWhiteLableAPIDetails);
                    Log.d("My Response", "signInObject.getRateCategoryId():" + setterWhiteLableAPIDetails.getRateCategoryId());

                    Log.d("test", "ActivitySplashScreen showSupplier : " + setterWhiteLableAPIDetails.getIsShowSupplier());
                    // Only an IsShowSupplier of exactly 1 turns the flag on; 0 or any other number
                    // saves false.
                    boolean showSupplier = (setterWhiteLableAPIDetails.getIsShowSupplier() == 1);
                    Pref.getInstance(ActivitySplashScreen.this).setShowSupplier(showSupplier);

                    // equalsIgnoreCase is called on intentType, so the field must have been set by
                    // callServer before the reply arrives, or the catch below handles the
                    // exception.
                    if (intentType.equalsIgnoreCase("raynab2b")) {
                        // getHome().get(0) throws when the home list is empty. The catch below
                        // then opens the connection failed screen.
                        Pref.getInstance(context).setGuestUserId("" + setterWhiteLableAPIDetails.getHome().get(0).getGuestUserId());

                        // On a tab stand the holidays option is turned off in the stored model
                        // before RaynaToursActivity opens; otherwise the login screen opens.
                        if (tabstand) {
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHolidays(false);
                            ModelWhiteLableAPIDetails.geInstance().setTabStand(true);
                            startActivity(new Intent(ActivitySplashScreen.this, RaynaToursActivity.class));
                        } else {
                            startActivity(new Intent(ActivitySplashScreen.this, ActivityLoginRaynaB2B.class));
                        }
                    } else if (intentType.equalsIgnoreCase("concierge")) {
                        // The concierge path only opens the login screen and saves no guest user
                        // ID.
                        startActivity(new Intent(ActivitySplashScreen.this, ActivityLoginRaynaB2B.class));
                    } else {
                        // Every value 1 reply turns off concierge in the stored configuration
                        // before the tab stand and login checks.
                        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(false);
                        if (tabstand) {
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHolidays(false);
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setVisa(false);
                            ModelWhiteLableAPIDetails.geInstance().setTabStand(true);
                        }
                        AppPreference appPreference = new AppPreference(ActivitySplashScreen.this);
                        // A logged-in user keeps the guest ID saved in AppPreference, which is
                        // copied into Pref. Otherwise the first home entry's guest ID becomes both
                        // the guest and user ID, and the cart count is reset to an empty string.
                        if (appPreference.getLoginFlag()) {
                            Log.d("test", "user is already login");
                            Pref.getInstance(context).setGuestUserId("" + appPreference.getGuestUserId());
                        } else {
                            appPreference.setGuestUserId(setterWhiteLableAPIDetails.getHome().get(0).getGuestUserId());
                            appPreference.setUserId("" + setterWhiteLableAPIDetails.getHome().get(0).getGuestUserId());
                            Pref.getInstance(ActivitySplashScreen.this).setShoppingCartCount("");
                        }

                        startActivity(new Intent(ActivitySplashScreen.this, RaynaToursActivity.class));
                    }

                    // The splash closes after a successful response or an exception. On a Status
                    // of 1 it stays on screen.
                    finish();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // This path covers JSON errors, a null reply, a missing first home entry and a
                // null intentType. The splash closes and the connection failed screen opens.
                Utility.showMessage(ActivitySplashScreen.this, "Some issues are occured");
                finish();
                startActivity(new Intent(ActivitySplashScreen.this, ActivityConnectionFailed.class));
            }
        }
    }

    /**
     * Background task started when no registration ID is stored; it only logs.
     */
    class RegisterInBackgroundTask extends android.os.AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... par) {
            // Returns an empty result, and onPostExecute below does nothing with it, so no
            // registration ID is stored from this task.
            Log.d("RegisterActivity", "AsyncTask completed: ");
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * The endpoint comes from string resources, and the credentials are fixed values serialized to
     * JSON by Gson.
     */
    public void getToken() {
        String url = getResources().getString(R.string.urlGetToken);
        SetterToken setterToken = new SetterToken();

        setterToken.setUserName("test");
        setterToken.setPassword("YOUR_PASSWORD");
        setterToken.setServiceName("RaynaTours");

        Gson gson = new Gson();
        String payload = gson.toJson(setterToken);
        Log.d("test", "url:" + url);
        // Request the API token from the server
        new ThreadGetResponsePost(this, new HandlerGetTokenResponse(), url, payload).execute();
    }

    /**
     * Handles the token reply and, on success, starts the value 0 configuration request. A parse
     * failure closes the splash and opens the connection failed screen.
     */
    public class HandlerGetTokenResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;

            // A null response ends the flow here without an error. A missing "Token" or "AgentId"
            // key makes getString throw, so callServer(0) is skipped and the connection failed
            // screen opens.
            if (response != null) {
                try {
                    JSONObject object = new JSONObject(response);
                    String token = object.getString("Token");
                    String agentId = object.getString("AgentId");

                    // Token and agent ID are saved before callServer(0) because callServer reads
                    // the token back from Pref when it builds the request.
                    Pref.getInstance(ActivitySplashScreen.this).setToken(token);
                    Pref.getInstance(ActivitySplashScreen.this).setAgentId(agentId);

                    // callServer is always called with 0 here, so every successful token reply
                    // leads to the "raynab2b" branch of HandlerB2BResponse.
                    callServer(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(ActivitySplashScreen.this, "Some issues are occured");
                    finish();
                    startActivity(new Intent(ActivitySplashScreen.this, ActivityConnectionFailed.class));
                }
            }
        }
    }
}
