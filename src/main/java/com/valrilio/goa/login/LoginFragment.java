/*
 * Login screen fragment that checks the email and password fields and sends the login through the
 * RaynaLoginManager singleton. It registers for the manager's callbacks while its view is built
 * and drops the login listener in onDestroyView. The stored key URL picks between two flows: the
 * standard one, and a concierge one that adds a concierge-id field and hides the social and
 * sign-up options. The login mode set before each request decides what onLoginResponseReceived
 * reads back from the form, and responses are saved into AppPreference and Pref. A forgot-password
 * dialog posts the email on a background task whose reply comes back through a Handler. While a
 * request runs the scroll view holding the form is hidden and a progress bar shown, and each
 * failure callback shows the form again.
 */
package com.valrilio.goa.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.thread.ThreadLoadHotelFromSearch;

import java.util.Hashtable;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick from View.OnClickListener serves only the two social buttons that initView points at
 * this fragment; the sign-in button and the text links use their own listeners.
 */
public class LoginFragment extends Fragment implements View.OnClickListener,
        LoginResponceListener, ForgotPasswordResponseListener {

    private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private final String TAG = "LoginFragment";
    private int RESULT_OK = 1;
    private Button buttonSignIn;
    private Button buttonSignUp;
    private EditText editTextUserName;
    private EditText editTextUserPassword;
    private Button facebookButton;
    private ProgressBar progressBar;
    private ScrollView raynaScrollView;
    /**
     * Inflated layout that setupScreen and the login helpers search by id; it is not inflated on a
     * tablet in landscape.
     */
    private View rootView;
    /**
     * Request code for google sign-in
     */
    private static final int RC_SIGN_IN = 0;
    private static final int REQUEST_CODE_RESOLVE_ERR = 1;
    /**
     * Email of the account being logged in. It is set by sendLoginRequestMethod or
     * googlePlusRequest and written to AppPreference when a response arrives.
     */
    private String emailId;

    private boolean mIntentInProgress;
    private boolean mSignInClicked;
    private ConnectionResult mConnectionResult;
    LinearLayout linear_newuser;

    // For Email
    EditText userNameEditText, userPasswordEditText, userConceiegeId;
    /**
     * Error labels under the email and password fields. The sign-in check and
     * onLoginResponseFailed show them in red, and the field watchers hide them once text is typed.
     */
    TextView userEmptyText, passwordEmptyText;

    private Toolbar toolbar;

    //for firebase events tracking
    private FirebaseAnalytics mFirebaseAnalytics;
    private ProgressDialog mForgotPassDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // When the controller flag is set, the process-wide default uncaught exception handler is
        // replaced on every view creation with one bound to the host activity.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }

        // Phones always inflate the form; tablets inflate it only in portrait. On a tablet in
        // landscape nothing is inflated and initView is skipped, so rootView keeps its earlier
        // value (null the first time), and progressBar and the other view fields stay unset.
        if (Utility.isTablet(getActivity())) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.d(TAG, "Tablet Mode : ");
                rootView = inflater.inflate(R.layout.login_fragment_layout, container, false);
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                initView(rootView);
            }
        } else {
            Log.d(TAG, "Mobile Mode : ");
            rootView = inflater.inflate(R.layout.login_fragment_layout, container, false);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            initView(rootView);
        }

        return rootView;
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Binds the form views into fields and wires the social buttons to this fragment's onClick. It
     * registers for login and forgot-password callbacks, applies the bundled font and adjusts the
     * form for the concierge flow. setupScreen then adds the remaining click handlers.
     */
    private void initView(View view) {

        userConceiegeId = view.findViewById(R.id.editText_ConceiegeId);
        userNameEditText = (EditText) view.findViewById(R.id.editText_mail);
        userPasswordEditText = (EditText) view.findViewById(R.id.editTextPassword);
        userEmptyText = (TextView) view.findViewById(R.id.email_empty_text);
        passwordEmptyText = (TextView) view.findViewById(R.id.pass_empty_text);
        linear_newuser = view.findViewById(R.id.linear_newuser);
        TextView forgotPassword = (TextView) view.findViewById(R.id.forgot_password_text);
        raynaScrollView = (ScrollView) view.findViewById(R.id.rayna_login_scrollview);

        Button signIn = (Button) view.findViewById(R.id.btn_signIn_submit);
        progressBar = (ProgressBar) view.findViewById(R.id.login_progress_bar);
        facebookButton = (Button) view.findViewById(R.id.facebook_login_button);
        Button googleButton = (Button) view.findViewById(R.id.google_login_button);
        facebookButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);

        TextView newUserText = (TextView) view.findViewById(R.id.new_user_Text);
        newUserText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The pager is a static field of the login activity; the new-user link moves it
                // ten pages past the current one.
                int currentItem = RaynaTourLoginAcivity.mViewPager.getCurrentItem();
                RaynaTourLoginAcivity.mViewPager.setCurrentItem(currentItem + 10);
            }
        });

        // Registration goes to a singleton, so it outlives this call; the login listener is
        // dropped again in onDestroyView.
        RaynaLoginManager.getInstance().registerListener(this);
        RaynaLoginManager.getInstance().registerForgotPasswordListener(this);

        // The font is read from the app's assets each time the view is built, and createFromAsset
        // throws if the file is not there.
        Typeface fontType = Typeface.createFromAsset(getActivity()
                .getAssets(), "ARIAL.TTF");
        forgotPassword.setTypeface(fontType);
        signIn.setTypeface(fontType);
        facebookButton.setTypeface(fontType);
        googleButton.setTypeface(fontType);

        newUserText.setTypeface(fontType);
        // The stored key URL selects the flow. The concierge value, matched without regard to
        // case, also changes how sendLoginRequestMethod builds the request.
        String KeyUrl = Pref.getInstance(getActivity()).getKeyUrl();
        Log.d("weburl", KeyUrl);

        // Concierge build: hide social and sign-up options
        if (KeyUrl.equalsIgnoreCase("concierge")) {
            facebookButton.setVisibility(View.GONE);
            googleButton.setVisibility(View.GONE);
            userConceiegeId.setVisibility(View.VISIBLE);
            linear_newuser.setVisibility(View.GONE);
            newUserText.setVisibility(View.GONE);

        }
        setupScreen();

    }

    /**
     * Adds the sign-in and forgot-password click handlers. It looks views up through rootView, so
     * it must run after onCreateView has inflated it.
     */
    private void setupScreen() {

        Button sendSignInRequest = (Button) rootView.findViewById(R.id.btn_signIn_submit);
        sendSignInRequest.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // For Email Start Here
                userNameEditText = (EditText) rootView.findViewById(R.id.editText_mail);
                userPasswordEditText = (EditText) rootView.findViewById(R.id.editTextPassword);
                userEmptyText = (TextView) rootView.findViewById(R.id.email_empty_text);
                passwordEmptyText = (TextView) rootView.findViewById(R.id.pass_empty_text);
                // On each click the fields are looked up again and a watcher is attached to each.
                // A watcher clears its field's red error state as soon as the field holds any
                // text, and does nothing when the field is emptied.
                userNameEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            // Removing the alert icon, resetting the background tint to white and
                            // hiding the label undoes what the empty-field branch below applied.
                            userNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            Drawable d = userNameEditText.getBackground();
                            d.clearColorFilter();
                            userNameEditText.setOnKeyListener(null);
                            d = userNameEditText.getBackground();
                            d.setColorFilter(Color.WHITE,
                                             PorterDuff.Mode.SRC_IN);
                            userEmptyText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });

                userPasswordEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            userPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            Drawable d = userPasswordEditText.getBackground();
                            d.clearColorFilter();
                            userPasswordEditText.setOnKeyListener(null);
                            d = userPasswordEditText.getBackground();
                            d.setColorFilter(Color.WHITE,
                                             PorterDuff.Mode.SRC_IN);
                            passwordEmptyText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                });

                String userNameStr = userNameEditText.getText().toString();
                String userPasswordStr = userPasswordEditText.getText().toString();
                if (userNameStr == null || userNameStr.isEmpty() || userPasswordStr == null
                        || userPasswordStr.isEmpty()) {

                    if (userNameStr.isEmpty()) {
                        userNameEditText.setHighlightColor(Color.RED);
                        userEmptyText.setText("Please enter the valid email address");
                        userEmptyText.setTextColor(Color.RED);
                        userEmptyText.setVisibility(View.VISIBLE);
                        Drawable d = userNameEditText.getBackground();
                        d.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        userNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.alert, 0);
                    } else if (!userNameStr.isEmpty() && userPasswordStr.isEmpty()) {
                        userPasswordEditText.setHighlightColor(Color.RED);
                        Drawable d = userPasswordEditText.getBackground();
                        d.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        passwordEmptyText.setText("Please enter the valid password");
                        passwordEmptyText.setTextColor(Color.RED);
                        passwordEmptyText.setVisibility(View.VISIBLE);
                        userPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.alert, 0);
                    }
                } else {
                    // With both fields filled, the progress bar is shown and the form hidden while
                    // the request runs; a failure callback shows the form again.
                    toggleProgress(true);
                    sendLoginRequestMethod();
                    raynaScrollView.setVisibility(View.GONE);
                }

            }
        });

        TextView forgotPassword = (TextView) rootView.findViewById(R.id.forgot_password_text);
        forgotPassword.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                LayoutInflater forgotPasswordInflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View forgotPasswardDialogView = forgotPasswordInflater.inflate(R.layout.forgot_password_dialog,
                                                                               null);
                final EditText emailAddress = (EditText) forgotPasswardDialogView.findViewById(R.id.email_edittext);
                emailAddress.getBackground().setColorFilter(getResources().getColor(R.color.actbar_color),
                                                            PorterDuff.Mode.SRC_ATOP);
                // With cancelling off, neither back nor an outside touch closes the dialog, so it
                // closes only through its cancel or send button.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(forgotPasswardDialogView);
                dialog.setCancelable(false);
                View cancelBtn = dialog.findViewById(R.id.btnDialogForgotCancel);
                cancelBtn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                View sendBtn = dialog.findViewById(R.id.btnDialogForgotOk);
                sendBtn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Send closes the dialog, shows progress and then hides the form until the
                        // reply arrives.
                        dialog.dismiss();
                        toggleProgress(true);

                        // The typed email is wrapped in a post object and serialized by Gson into
                        // the JSON body. The background task posts it to the forgot-password URL
                        // from resources and hands the reply to
                        // HandlerForgotPasswordResponseRecive.
                        RaynaForgotPasswordPostObject forgotPass = new RaynaForgotPasswordPostObject(emailAddress.getText().toString());
                        String postData = new Gson().toJson(forgotPass);
                        Log.d("test", "payload:" + postData);
                        ThreadLoadHotelFromSearch loadThread = new ThreadLoadHotelFromSearch(getActivity(),
                                                                                             new HandlerForgotPasswordResponseRecive(),
                                                                                             getString(R.string.urlForgotPassword),
                                                                                             postData);
                        loadThread.execute();
                        raynaScrollView.setVisibility(View.GONE);

                    }
                });

                dialog.show();

            }
        });
    }

    private boolean isValidEmail(String email) {
        Pattern pattern;
        pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        return pattern.matcher(email).matches();
    }

    /**
     * The null guard covers a fragment whose form was never built, as on a tablet in landscape, so
     * callbacks arriving then return early instead of touching a missing view.
     */
    public void toggleProgress(boolean visibility) {

        if (progressBar == null) {
            return;
        }
        if (visibility) {
            // The spinner is tinted light grey each time it is shown. MULTIPLY combines that grey
            // with the drawable's own colours rather than replacing them.
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(getResources().getColor(R.color.light_grey),
                                    android.graphics.PorterDuff.Mode.MULTIPLY);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean getAllowEnterTransitionOverlap() {

        return super.getAllowEnterTransitionOverlap();
    }

    /**
     * Returns true only for the sign-in button id when both the email and password fields hold
     * text; any other id, or an empty field, gives false.
     */
    private boolean validateData(int id) {
        if (id == R.id.btn_signIn_submit) {
            EditText userEMail = (EditText) rootView.findViewById(R.id.editText_mail);
            EditText userPassword = (EditText) rootView.findViewById(R.id.editTextPassword);
            if ((userEMail.getText().toString().isEmpty()) || (userPassword.getText().toString().isEmpty())) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the typed credentials, sets the login mode and remembers the email, then picks the
     * request by key URL. The concierge flow sends the concierge id, email and password, and any
     * other value sends only email and password. The two field assignments here are what
     * onLoginResponseReceived and the concierge success callback read back later.
     */
    private void sendLoginRequestMethod() {
        editTextUserName = (EditText) rootView.findViewById(R.id.editText_mail);
        editTextUserPassword = (EditText) rootView.findViewById(R.id.editTextPassword);

        String userName = editTextUserName.getText().toString();
        String userPassword = editTextUserPassword.getText().toString();

        toggleProgress(true);
        // This mode is what makes onLoginResponseReceived read editTextUserName, which is assigned
        // just above only on this path.
        RaynaLoginManager.getInstance().setCurrentLoginMode(RaynaLoginManager.RAYNA_LOGIN);
        String keyUrl = Pref.getInstance(getActivity()).getKeyUrl();
        Log.d("weburl", keyUrl);
        emailId = userName;
        if (keyUrl.equalsIgnoreCase("concierge")) {
            RaynaLoginManager.getInstance()
                    .sendLoginRequestForConcierge(getActivity(), new RaynaLoginObject(userConceiegeId.getText()
                            .toString(), userName, userPassword));

        } else {
            RaynaLoginManager.getInstance()
                    .sendLoginRequest(getActivity(), new RaynaLoginObject(userName, userPassword));
        }
    }


    /**
     * Entry point for a finished Google sign-in. It sets the GPLUS_LOGIN mode, shows progress and
     * saves the email and display name to AppPreference before any response arrives. It then sends
     * the id and email through the login manager.
     */
    public void googlePlusRequest(String userId, String userEMail, String userName) {

        RaynaLoginManager.getInstance().setCurrentLoginMode(RaynaLoginManager.GPLUS_LOGIN);
        toggleProgress(true);
        Log.d("test", "id:-" + userId);
        Log.d("test", "emailId:-" + userEMail);
        emailId = userEMail;
        AppPreference appPreference = new AppPreference(getActivity());
        appPreference.setEmail(emailId);
        appPreference.setUserName(userName);

        JSONObject data = new JSONObject();
        try {
            data.put("email_id", appPreference.getEmail());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RaynaLoginManager.getInstance().sendGooglePlusSignInRequest(userId, userEMail);
    }

    /**
     * Routes clicks from the two social buttons by view id; any other id does nothing.
     */
    private void toggleVisibility(int id) {
        View signInLayout = rootView.findViewById(R.id.signInLayout);
        Bundle params = new Bundle();
        switch (id) {

            // For this button the method only records the login mode.
            case R.id.facebook_login_button:
                Log.d("fb", "clicked on fb button");
                RaynaLoginManager.getInstance().setCurrentLoginMode(RaynaLoginManager.FB_LOGIN);

                break;

            // Google sign-in records the mode, hides the form and hands off to the host activity,
            // which must be a RaynaTourLoginAcivity or the cast throws ClassCastException.
            case R.id.google_login_button:
                Log.d("test", "clicked on g+ button");
                RaynaLoginManager.getInstance().setCurrentLoginMode(RaynaLoginManager.GPLUS_LOGIN);
                raynaScrollView.setVisibility(View.GONE);
                ((RaynaTourLoginAcivity) getActivity()).signInWithLatestGplus();
                break;

            default:
                break;
        }
    }

    /**
     * Drops the login listener registered in initView, so the singleton stops calling back into
     * this fragment once its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RaynaLoginManager.getInstance().deregisterListener();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only when signedIn is true does it open RaynaToursActivity and finish the host, so back does
     * not return to login; false does nothing.
     */
    private void updateUI(boolean signedIn) {
        if (signedIn) {
            Intent intent = new Intent(getActivity(), RaynaToursActivity.class);
            startActivity(intent);

            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        toggleVisibility(v.getId());
    }

    /**
     * Runs for every login mode. A non-null response is saved as the login flag, mode, user id,
     * name, email and cart count. The host activity is finished in all cases, including a null
     * response.
     */
    @Override
    public void onLoginResponseReceived(SignInResponseObject loginResponse) {
        Log.d("test", "far==");
        Log.d("test", "response:" + loginResponse);
        toggleProgress(false);
        if (RaynaLoginManager.getInstance().getCurrentLoginMode() == RaynaLoginManager.RAYNA_LOGIN) {
            // RAYNA_LOGIN is set only in sendLoginRequestMethod, which also assigns
            // editTextUserName and editTextUserPassword, so both fields are bound when this reads
            // them into the manager's static fields.
            RaynaLoginManager.userEmail = emailId = editTextUserName.getText().toString();
            RaynaLoginManager.userPassword = editTextUserPassword.getText().toString();
        }

        if (loginResponse != null) {
            final AppPreference appPreference = new AppPreference(getActivity());
            appPreference.setLoginFlag(true);
            appPreference.setLogintype(RaynaLoginManager.getInstance().getCurrentLoginMode());
            appPreference.setUserId(loginResponse.getId());
            appPreference.setUserName(loginResponse.getName());
            // emailId comes from the form for RAYNA_LOGIN and from googlePlusRequest for the
            // Google mode.
            appPreference.setEmail(emailId);

            // The server's cart count is kept in Pref alongside the login data.
            Pref.getInstance(getActivity()).setShoppingCartCount(loginResponse.getCartCount());

            JSONObject loginData = new JSONObject();
            try {
                loginData.put("email_id", appPreference.getEmail());
            } catch (JSONException e) {
                Log.d("test", "Exception " + e.toString());
            }

        }
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("Email_id", emailId);
        getActivity().finish();
    }

    @Override
    public void onLoginResponseFailed() {
        // Marks both fields red, with the alert icon and error labels, whatever the reason for the
        // failure, and shows the form again. It uses the views bound in initView.
        toggleProgress(false);
        Log.e("test", "onLoginResponseFailed");
        Log.d("test", "failed");
        userNameEditText.setHighlightColor(Color.RED);
        userEmptyText.setText("Please enter the valid email address");
        userEmptyText.setTextColor(Color.RED);
        userEmptyText.setVisibility(View.VISIBLE);
        Drawable d = userNameEditText.getBackground();
        d.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        userNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.alert, 0);

        userPasswordEditText.setHighlightColor(Color.RED);
        Drawable dd = userPasswordEditText.getBackground();
        dd.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        passwordEmptyText.setText("Please enter the valid password");
        passwordEmptyText.setTextColor(Color.RED);
        passwordEmptyText.setVisibility(View.VISIBLE);
        userPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.alert, 0);

        raynaScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginResponseReceivedConcierge(SignInResponseObjectConcierge loginResponseConcierge) {

        // Stores the concierge id as the user id, the typed email as the user name, and the hotel
        // name and id from the response. editTextUserName is bound by sendLoginRequestMethod, the
        // only place in this class the concierge request is sent from. Unlike the standard path,
        // this neither finishes the host nor shows the form again.
        Log.d("TAG", "onLoginResponseReceivedConcierge");
        Log.d("tester", "response:" + loginResponseConcierge);

        toggleProgress(false);
        if (loginResponseConcierge != null) {
            AppPreference appPreference = new AppPreference(getActivity());
            appPreference.setLoginFlag(true);
            appPreference.setLogintype(RaynaLoginManager.getInstance().getCurrentLoginMode());
            appPreference.setUserId(userConceiegeId.getText().toString());
            appPreference.setUserName(editTextUserName.getText().toString());
            appPreference.setHotelName(loginResponseConcierge.getHotelname());
            appPreference.setId(loginResponseConcierge.getId());
        }
    }

    @Override
    public void onLoginResponseFailedConcierge() {
        // A failed concierge login is reported as a connection problem, and the form is shown
        // again.
        toggleProgress(false);
        showToast("No Internet Connection");
        raynaScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onForgotPasswordResponseReceived() {
        // Shows the text the manager holds in forgotPasswordErrorDescription, as the failure path
        // does, and makes the form visible again.
        toggleProgress(false);
        Log.d("test", "response:forgot password");
        showToast(RaynaLoginManager.getInstance().forgotPasswordErrorDescription);
        raynaScrollView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onForgotPasswordResponseFailed() {
        toggleProgress(false);
        String errorString = RaynaLoginManager.getInstance().forgotPasswordErrorDescription;
        // The server's message is shown when it has one; an empty or null message falls back to
        // the connection text. The form is shown again in both cases.
        if (errorString != null && !errorString.isEmpty()) {

            showToast(errorString);

            raynaScrollView.setVisibility(View.VISIBLE);
        } else {
            showToast("No Internet Connection");
            raynaScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the forgot-password reply from the background task. It is created inside a click
     * handler on the main thread with no Looper given, so it binds to that thread's Looper and
     * handleMessage can update views.
     */
    private class HandlerForgotPasswordResponseRecive extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The reply arrives as a String in msg.obj. For example, {"errorDescription":"Mail
            // sent"} shows "Mail sent" as a toast and brings the form back.
            String responseString = (String) msg.obj;
            toggleProgress(false);

            try {
                // If parsing fails or the key is missing, the exception is logged, the connection
                // text is shown and the form is made visible again.
                JSONObject responseObj = new JSONObject(responseString);
                String errorDescription = responseObj.getString("errorDescription");

                showToast(errorDescription);


                raynaScrollView.setVisibility(View.VISIBLE);

            } catch (JSONException e) {
                e.printStackTrace();
                showToast("No Internet Connection");
                raynaScrollView.setVisibility(View.VISIBLE);
            }
        }
    }
}
