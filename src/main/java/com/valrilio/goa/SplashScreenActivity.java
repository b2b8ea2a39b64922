/*
 * Launch screen that picks one of three white-label flows and then hands off to the login screen
 * or the main tours screen. onCreate starts the push service and checks connectivity; with no
 * connection it shows a message, closes itself and opens the connection-failed screen. Otherwise
 * getToken posts a token request whose handler saves the token and agent id in Pref, and
 * mobileMode wires the three buttons, registration and currency setup. A button press, or the
 * timer when tabstand is set, calls callServer, which posts the request with the token held in
 * Pref at that moment. HandlerB2BResponse parses the reply into the ModelWhiteLableAPIDetails
 * singleton, routes by intentType and finishes the splash only on success.
 */
package com.valrilio.goa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.PushNotificationService;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.gcm.GcmManager;
import com.valrilio.goa.holiday.model.HolidayModel;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.listners.RegistrationIdResponseListener;
import com.valrilio.goa.login.RaynaLoginManager;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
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

/**
 * Fields here are shared between onCreate, callServer and the two response handlers; every handler
 * callback runs on the main thread because the handlers are created there.
 */
public class SplashScreenActivity extends Activity implements RegistrationIdResponseListener, View.OnClickListener {
    private static final String TAG = SplashScreenActivity.class.getSimpleName();
    /**
     * Holds the value read from default SharedPreferences under REGISTRATION_ID, or an empty
     * string when none is stored.
     */
    private String regId;
    private static final String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";
    private String userEmail, userName, userPassword, userId;
    private String userUniqueNo, currentCurrency;
    String url = "";
    List<Integer> list = new ArrayList<Integer>();
    Set<Integer> uniqueno;
    private int loginType = -1;
    private RelativeLayout relativeLayoutButtons;
    private Context context;
    private TextView raynaB2B, raynaB2C, concierge;
    /**
     * When true, the button bar is hidden, the timer starts the B2C flow on its own, and the
     * response handler switches off some home sections and marks the model as a tab stand.
     */
    private boolean tabstand = false;
    /**
     * Set by callServer to raynab2b, raynab2c or concierge before the request is sent, and written
     * to Pref as the key url.
     */
    private String intentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        PushNotificationService pushNotification = new PushNotificationService();
        Intent intent = new Intent(getApplicationContext(), pushNotification.getClass());
        startService(intent);

        // Returning here keeps getToken and mobileMode from running, so no request is sent and no
        // views are wired without a connection.
        if (!Utility.isInternet(SplashScreenActivity.this)) {
            Utility.showMessage(SplashScreenActivity.this, "No Internet Access");
            finish();
            Intent i = new Intent(SplashScreenActivity.this, ActivityConnectionFailed.class);
            startActivity(i);
            return;
        }

        // The token request starts before the buttons are wired, so it is usually under way before
        // any press.
        getToken();

        mobileMode();


    }

    private void mobileMode() {
        Log.d(TAG, "Mobile Mode : ");
        // Application context that the response handler later passes to Pref.getInstance.
        context = getApplicationContext();
        relativeLayoutButtons = (RelativeLayout) findViewById(R.id.relayButtoms);
        raynaB2B = (TextView) findViewById(R.id.raynaB2B);
        raynaB2C = (TextView) findViewById(R.id.raynaB2C);
        concierge = (TextView) findViewById(R.id.concierge);

        if (tabstand) {
            relativeLayoutButtons.setVisibility(View.GONE);
        } else {
            relativeLayoutButtons.setVisibility(View.VISIBLE);
        }


        raynaB2B.setOnClickListener(this);
        raynaB2C.setOnClickListener(this);
        concierge.setOnClickListener(this);


        registerGCM();

        AppPreference appPreference = new AppPreference(this);
        packageInfo();
        currentCurrency = appPreference.getCurrentCurrency();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_screen_top_to_center);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setFillAfter(true);
        findViewById(R.id.name_rayna).setAnimation(anim);
        // The static currency fields must be set before the manager registers its listener and
        // sends a request, since both run right after.
        RaynaCurrencyManager.currentCurrency = currentCurrency;
        RaynaCurrencyManager.currentCurrencySymbol = appPreference.getCurrentCurrencySymbol();
        RaynaCurrencyManager.getInstance().registerNetworkListener();

        // currentCurrency must not be null here because equals is called on it; a request is sent
        // only for a stored currency other than AED.
        if (!currentCurrency.equals("AED")) {
            RaynaCurrencyManager.getInstance().sendCurrencyRequest(this, currentCurrency);
        }

        // After the splash delay, tablet stands go straight to the B2C flow
        Thread splashThread = new Thread() {
            // Sleeps 3000 ms off the main thread; the finally block makes the UI step run even if
            // the sleep is interrupted.
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // callServer creates a Handler, which binds to the calling thread's Looper, so
                    // it has to run on the main thread rather than this worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tabstand) {
                                callServer(1);

                            }
                        }
                    });
                }
            }
        };
        splashThread.start();

        // Only logs whether white-label details were already loaded into the singleton; nothing
        // branches on it.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            Log.d("WhiteLableAPI", "not null");

        } else {
            Log.d("WhiteLableAPI", "is null");
        }


    }

    // Logs the SHA hash of the app's signing certificates
    private void packageInfo() {
        try {
            // Reads the signing certificates of the given package; if the package or the SHA
            // algorithm is not found, the exception is swallowed and nothing is logged.
            PackageInfo info = getPackageManager().getPackageInfo("com.valrilio.goa",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest per signature means each logged Base64 value covers exactly one
                // certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d(TAG, Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Copies the cached user fields into RaynaLoginManager, setting both its static fields and the
     * matching fields of its singleton instance.
     */
    private void initializeData() {
        RaynaLoginManager.getInstance().name = RaynaLoginManager.userName = userName;
        RaynaLoginManager.getInstance().UserUniqueNo = RaynaLoginManager.userUniqueNo = userUniqueNo;
        RaynaLoginManager.userEmail = userEmail;
        RaynaLoginManager.getInstance().userId = userId;
        RaynaLoginManager.userPassword = userPassword;
    }

    /**
     * Returns the stored id as read before any background work starts, so when nothing is stored
     * the result is an empty string.
     */
    public String registerGCM() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        regId = prefs.getString("REGISTRATION_ID", "");
        Log.d(TAG, "Registration Id checking whether registered or not");
        if (TextUtils.isEmpty(regId)) {
            registerInBackground();
            Log.d(TAG, "If found empty then registered : " + regId);
        } else {
            Log.d(TAG, "RegId already available. RegId: " + regId);
        }
        return regId;

    }

    private void registerInBackground() {
        new android.os.AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(
                    Void... params) {
                Log.d("RegisterActivity", "AsyncTask completed: ");
                return "";
            }


            @Override
            protected void onPostExecute(String result) {

            }

        }.execute(null, null, null);
    }


    /**
     * commit writes the preference synchronously before the id is sent on to the server.
     */
    private void storeRegistrationId(Context context, String regId) {
        Log.d(TAG, "Registration Id" + regId);
        Log.d("test", "registored id:" + regId);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SplashScreenActivity.this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("REGISTRATION_ID", regId);
        editor.commit();
        sendRegistrationRequest(regId);
    }

    private void sendRegistrationRequest(String registrationId) {
        // The listener is registered before the request so the success or failure callback reaches
        // this activity.
        GcmManager.getInstance().registerRegistrationIdListener(this);
        GcmManager.getInstance().sendRegistrationIdRequest(this, GcmManager.getInstance().getRegistrationIdParam(registrationId));

    }

    @Override
    public void onRegistrationIdResponseReceived() {
        Log.d(TAG, "onRegistrationIdResponseReceived");

    }

    @Override
    public void onRegistrationIdResponseFailed() {
        Log.d(TAG, "onRegistrationIdResponseFailed");

    }

    @Override
    public void onClick(View v) {
        // Maps the buttons to flow numbers: B2B is 0, B2C is 1, concierge is 2.
        if (v.getId() == R.id.raynaB2B) {
            callServer(0);
        } else if (v.getId() == R.id.raynaB2C) {
            callServer(1);

        } else if (v.getId() == R.id.concierge) {
            callServer(2);
        }
    }

    /**
     * Builds a body such as {"apiname": ..., "payload": {"AgentId": "11981", "Url": ...}, "token":
     * ...} for i = 1; any i other than 0, 1 or 2 sends an empty payload and leaves intentType as
     * it was.
     */
    private void callServer(int i) {

        // The same address is used as the request URL and is also sent inside the body under
        // apiname.
        String apiname = "https://xmlapi.tours-api.example/api/WhiteLable/GetWhiteLableAPIDetails";

        JSONObject mainObject = new JSONObject();
        JSONObject jsonObject = null;
        try {

            mainObject.put("apiname", apiname);

            jsonObject = new JSONObject();
            if (i == 0) {
                jsonObject.put("AgentId", "12085");
                jsonObject.put("Url", "www.agentportal.example");
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agentportal.example");
                AppPreference appPreference = new AppPreference(SplashScreenActivity.this);
                // The B2B flow resets the stored user id to "0" before login.
                appPreference.setUserId("0");
                intentType = "raynab2b";
                Pref.getInstance(SplashScreenActivity.this).setKeyUrl(intentType);
            } else if (i == 1) {
                jsonObject.put("AgentId", "11981");
                jsonObject.put("Url", "www.travelshop.example");
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.travelshop.example");
                // B2C zeroes the tour, holiday and hotel markups, while concierge below zeroes
                // only the tour markup.
                TourModel.getInstance().setAgentMarkup(0.0);
                HolidayModel.getInstance().setAgentMarkupHoliday(0.0);
                HotelModel.getInstance().setB2bMarkup(0.0);
                intentType = "raynab2c";
                Pref.getInstance(SplashScreenActivity.this).setKeyUrl(intentType);
            } else if (i == 2) {
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("desk.travelshop.example");
                TourModel.getInstance().setAgentMarkup(0.0);
                jsonObject.put("AgentId", "11897");
                jsonObject.put("Url", "desk.travelshop.example");
                intentType = "concierge";
                Pref.getInstance(SplashScreenActivity.this).setKeyUrl(intentType);
            }


            mainObject.put("payload", jsonObject);
            // The token is read from Pref at build time, so a press before the token response
            // arrives sends whatever Pref held then.
            mainObject.put("token", Pref.getInstance(SplashScreenActivity.this).getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "payloadString:" + jsonObject);

        // The handler is created after intentType is assigned, so its copied intentType matches
        // this request.
        new ThreadGetResponsePost(this, new HandlerB2BResponse(), apiname, mainObject.toString()).execute();


    }

    /**
     * Serializes a SetterToken with Gson and posts it to the url from the urlGetToken string
     * resource.
     */
    public void getToken() {
        String url = getResources().getString(R.string.urlGetToken);
        SetterToken token = new SetterToken();
        token.setUserName("test");
        token.setPassword("YOUR_PASSWORD");
        token.setServiceName("RaynaTours");
        Gson gson = new Gson();
        String payloadToken = gson.toJson(token);
        Log.d("test", "url:" + url);
        new ThreadGetResponsePost(this, new HandlerGetTokenResponse(), url, payloadToken).execute();
    }

    public class HandlerGetTokenResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A null response is ignored without a message; a reply lacking Token or AgentId makes
            // getString throw, which shows the error text and stores neither value.
            String jsonResponse = (String) msg.obj;
            if (jsonResponse != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    String token = jsonObject.getString("Token");
                    String agentid = jsonObject.getString("AgentId");
                    Pref.getInstance(SplashScreenActivity.this).setToken(token);
                    Pref.getInstance(SplashScreenActivity.this).setAgentId(agentid);

                    Log.d("test", "token received");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(SplashScreenActivity.this, "Some issues are occured");
                }
            }


        }
    }


    private class HandlerB2BResponse extends Handler {
        /**
         * Copied when the handler is built, so a later button press that changes the activity's
         * intentType does not redirect a reply already pending.
         */
        private final String intentType = SplashScreenActivity.this.intentType;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            try {
                Log.d(TAG, "response:" + response);

                // Any exception from parsing or routing falls to the catch at the end, shows the
                // error text and leaves the splash open.
                JSONObject jsonObject = new JSONObject(response);
                // optInt yields 0 when Status is absent, so a reply without Status is handled as a
                // success.
                int status = jsonObject.optInt("Status");
                if (status == 1) {
                    Utility.showMessage(SplashScreenActivity.this, "Some issues are occured");
                } else {
                    // The same JSON string is parsed a second time by Gson into the details
                    // object, which later screens read from the singleton.
                    SetterWhiteLableAPIDetails setterWhiteLableAPIDetails = new Gson().fromJson(response, SetterWhiteLableAPIDetails.class);
                    ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(setterWhiteLableAPIDetails);


                    Log.d("test", "SplashScreenActivity showSupplier : " + setterWhiteLableAPIDetails.getIsShowSupplier());
                    boolean show = false;
                    // Only an IsShowSupplier value of exactly 1 turns supplier display on; every
                    // other value turns it off.
                    if (setterWhiteLableAPIDetails.getIsShowSupplier() == 1) {
                        show = true;
                    } else {
                        show = false;
                    }
                    Pref.getInstance(SplashScreenActivity.this).setShowSupplier(show);


                    if (intentType.equalsIgnoreCase("raynab2b")) {
                        // Assumes the Home list has at least one entry; an empty list throws and
                        // ends in the error message without finishing.
                        Pref.getInstance(context).setGuestUserId("" + setterWhiteLableAPIDetails.getHome().get(0).getGuestUserId());
                        if (tabstand) {
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHolidays(false);
                            Intent intent = new Intent(SplashScreenActivity.this, RaynaToursActivity.class);
                            ModelWhiteLableAPIDetails.geInstance().setTabStand(true);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SplashScreenActivity.this, ActivityLoginRaynaB2B.class);
                            startActivity(intent);
                        }


                    } else if (intentType.equalsIgnoreCase("concierge")) {
                        Intent intent = new Intent(SplashScreenActivity.this, ActivityLoginRaynaB2B.class);
                        startActivity(intent);
                    } else {
                        // Reached for raynab2c and any other intentType that is not raynab2b or
                        // concierge; the concierge flag is cleared for this flow.
                        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(false);
                        if (tabstand) {
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHolidays(false);
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setVisa(false);
                            ModelWhiteLableAPIDetails.geInstance().setTabStand(true);
                        }

                        AppPreference appPreference = new AppPreference(SplashScreenActivity.this);
                        // A logged-in user keeps the guest id already stored; otherwise the
                        // response's guest id becomes both the guest and user id and the cart
                        // count is reset.
                        if (appPreference.getLoginFlag()) {
                            Log.d("test", "user is already login");
                            Pref.getInstance(context).setGuestUserId("" + appPreference.getGuestUserId());
                        } else {
                            appPreference.setGuestUserId(setterWhiteLableAPIDetails.getHome().get(0).getGuestUserId());
                            appPreference.setUserId("" + setterWhiteLableAPIDetails.getHome().get(0).getGuestUserId());
                            Pref.getInstance(SplashScreenActivity.this).setShoppingCartCount("");
                        }
                        Intent intent = new Intent(SplashScreenActivity.this, RaynaToursActivity.class);
                        startActivity(intent);
                    }


                    // Runs only after a successful routing, so on Status 1 or an exception the
                    // splash stays open for another try.
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utility.showMessage(SplashScreenActivity.this, "Some issues are occured");
            }
        }


    }
}
