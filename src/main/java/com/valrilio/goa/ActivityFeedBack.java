/*
 * Collects app feedback from a form, checks it and posts it as JSON to a web API. initviews binds
 * the views, tints the three rating bars and sets fonts. A tap on the submit button runs
 * isValidate, and only if that passes does sendFeedBack run. sendFeedBack copies the form into the
 * shared ActivityFeedBackObject, wraps it with an API name and the stored token, and hands the
 * JSON to ThreadGetResponsePost. The inner handler gets the reply, hides the progress bar that
 * sendFeedBack showed, and opens the thank-you screen with the entered name.
 */
package com.valrilio.goa;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.feedback.setters.SetterFeedBackPayload;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.toast.ActivityToast;
import com.valrilio.goa.toast.ToastConstant;

/**
 * Acts as its own click listener, but only the submit button is registered with it; the back arrow
 * has its own anonymous listener.
 */
public class ActivityFeedBack extends AppCompatActivity implements View.OnClickListener {
    private Button btnSubmit;

    private RatingBar ratingBarHelp, ratingBarEaseTouse, ratingBarDesign;

    private EditText edtFeedbackFullName, edtFeedbackMobile, edtFeedBackEmail, edtfeedBackText;
    private CheckBox checkTour, checkHolidy, checkVisa, checkHotel, checkTransfer;
    private ProgressBar progressBar;
    /**
     * Created once in initviews and reused for every submit; sendFeedBack overwrites each of its
     * fields before each send.
     */
    private ActivityFeedBackObject feedBackObject;
    private Toolbar toolbar;
    private ImageView actionBarBackButton;
    private TextView titleTextView, mShareTextView, mHelpfulTextView, mTextViewHelpful, mTxt_EaseUse, mTxt_EaseUseTextView, mTxt_Design, mTxt_DesignText, mSelectProduct;

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The default handler is set for every thread in the process, not just this screen, and
        // only when the flag is on.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityFeedBack.this));
        }
        // Runs after setContentView, since every findViewById in initviews needs the inflated
        // layout.
        initviews();
    }

    private void initviews() {
        feedBackObject = new ActivityFeedBackObject();
        progressBar = (ProgressBar) findViewById(R.id.progressFeedBack);
        btnSubmit = (Button) findViewById(R.id.btnFeedbackSend);
        edtFeedbackFullName = (EditText) findViewById(R.id.edtFeedbackFullName);
        edtFeedbackMobile = (EditText) findViewById(R.id.edtFeedbackMobile);
        edtFeedBackEmail = (EditText) findViewById(R.id.edtFeedBackEmail);
        edtfeedBackText = (EditText) findViewById(R.id.edtfeedBackText);
        checkTour = (CheckBox) findViewById(R.id.checkTour);
        checkHolidy = (CheckBox) findViewById(R.id.checkHolidy);
        checkVisa = (CheckBox) findViewById(R.id.checkVisa);
        checkHotel = (CheckBox) findViewById(R.id.checkHotel);
        checkTransfer = (CheckBox) findViewById(R.id.checkTransfer);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title and the back arrow are looked up inside the toolbar rather than in the whole
        // layout.
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);

        mShareTextView = (TextView) findViewById(R.id.shareYourExperienceTextView);
        mHelpfulTextView = (TextView) findViewById(R.id.txt_Helpful);
        mTextViewHelpful = (TextView) findViewById(R.id.txt_HelpfulText);
        mTxt_EaseUse = (TextView) findViewById(R.id.txt_EaseUse);
        mTxt_EaseUseTextView = (TextView) findViewById(R.id.txt_EaseUseText);
        mTxt_Design = (TextView) findViewById(R.id.txt_Design);
        mTxt_DesignText = (TextView) findViewById(R.id.txt_DesignText);
        mSelectProduct = (TextView) findViewById(R.id.txt_selectProduct);

        // Reuses the toolbar's drawer icon view as a back arrow that simply closes this screen.
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTextView.setText("Feedback");
        setSupportActionBar(toolbar);
        ratingBarHelp = (RatingBar) findViewById(R.id.ratingBarHelp);
        ratingBarEaseTouse = (RatingBar) findViewById(R.id.ratingBarEaseTouse);
        ratingBarDesign = (RatingBar) findViewById(R.id.ratingBarDesign);
        // The cast requires each bar's progress drawable to be a LayerDrawable, otherwise it
        // throws ClassCastException. In the usual rating bar layer list, layer 2 (filled stars)
        // gets colorstar and layer 0 (background stars) gets colorstaruselceted, while layer 1 is
        // left as is.
        LayerDrawable stars = (LayerDrawable) ratingBarHelp.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        LayerDrawable stars1 = (LayerDrawable) ratingBarEaseTouse.getProgressDrawable();
        stars1.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars1.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        LayerDrawable stars2 = (LayerDrawable) ratingBarDesign.getProgressDrawable();
        stars2.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars2.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        // The submit button is the only view routed through this activity's onClick.
        btnSubmit.setOnClickListener(this);
        Fonts.getInstance().setButtonFont(btnSubmit, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(mShareTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(mHelpfulTextView, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(mTextViewHelpful, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(mTxt_EaseUse, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(mTxt_EaseUseTextView, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(mTxt_Design, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(mTxt_DesignText, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(mSelectProduct, Fonts.MUSEO);


        Fonts.getInstance().setCheckBoxFont(checkTour, Fonts.MUSEO);
        Fonts.getInstance().setCheckBoxFont(checkHolidy, Fonts.MUSEO);
        Fonts.getInstance().setCheckBoxFont(checkVisa, Fonts.MUSEO);
        Fonts.getInstance().setCheckBoxFont(checkHotel, Fonts.MUSEO);
        Fonts.getInstance().setCheckBoxFont(checkTransfer, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(edtFeedbackFullName, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(edtFeedbackMobile, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(edtFeedBackEmail, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(edtfeedBackText, Fonts.MUSEO);


    }

    @Override
    public void onClick(View v) {
        // Only the submit button's id is handled; any other view is ignored.
        switch (v.getId()) {
            case R.id.btnFeedbackSend:
                // Nothing is sent unless every field passes; isValidate has already put the error
                // on the failing field.
                if (isValidate()) {
                    sendFeedBack();
                }
                break;

        }
    }

    /**
     * Checks the fields in the order name, mobile, email, feedback text and returns false at the
     * first failure, so one error shows per tap and later fields go unchecked. The mobile check
     * counts characters only: "12345 6789" is ten characters and passes, while "987654321" is nine
     * and fails. Every path that reaches the end has set isValidate to true, so the final return
     * is true.
     */
    private boolean isValidate() {
        boolean isValidate = false;
        if (edtFeedbackFullName.getText().length() > 0) {
            if (edtFeedbackMobile.getText().length() < 10) {
                edtFeedbackMobile.setError("please enter minimum 10-digit mobile number");
                return false;
            } else {
                isValidate = true;
            }
        } else {
            edtFeedbackFullName.setError("please enter full name");
            return false;
        }
        // An empty email gets its own message; non-empty text is then matched by isValidEmail.
        if (edtFeedBackEmail.getText().length() > 0) {
            if (isValidEmail(edtFeedBackEmail.getText().toString())) {
                isValidate = true;
            } else {
                edtFeedBackEmail.setError("please enter valid email id");
                return false;
            }
        } else {
            edtFeedBackEmail.setError("please enter email id");
            return false;
        }
        if (edtfeedBackText.getText().length() > 0) {
            isValidate = true;
        } else {
            edtfeedBackText.setError("please enter feedback text");
            return false;
        }

        return isValidate;
    }


    // Shows the thank-you screen once the feedback request has completed.
    private class HandlerFeedbackResponseRecive extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            Log.d("test", "Response:" + msg.toString());

            Intent intent = new Intent(ActivityFeedBack.this, ActivityToast.class);
            intent.putExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_FEEDBACK);
            // The name is read again from the field at reply time, not from feedBackObject, so an
            // edit made while waiting would show.
            intent.putExtra(ToastConstant.TOAST_USER_NAME, edtFeedbackFullName.getText().toString());
            Log.d("ToastConstant", "Toast" + ToastConstant.TOAST_TYPE);
            startActivity(intent);

        }
    }

    /**
     * Expects isValidate to have passed.
     */
    private void sendFeedBack() {

        feedBackObject.setUserName(edtFeedbackFullName.getText().toString());
        feedBackObject.setEmailId(edtFeedBackEmail.getText().toString());
        feedBackObject.setMobileNumber(edtFeedbackMobile.getText().toString());
        feedBackObject.setFeedBackText(edtfeedBackText.getText().toString());
        // Ratings are floats rounded to whole stars, so 3.5 becomes 4 and 2.4 becomes 2.
        feedBackObject.setHelpFullRating(Math.round(ratingBarHelp.getRating()));
        feedBackObject.setEasyOfUseRating(Math.round(ratingBarEaseTouse.getRating()));
        feedBackObject.setDesignRating(Math.round(ratingBarDesign.getRating()));
        // Each checkbox becomes 1 when checked and 0 when not, filling the object's Integer flags.
        if (checkTour.isChecked()) {
            feedBackObject.setIsTourSelected(1);
        } else {
            feedBackObject.setIsTourSelected(0);
        }
        if (checkHolidy.isChecked()) {
            feedBackObject.setIsHolidaySelected(1);
        } else {
            feedBackObject.setIsHolidaySelected(0);
        }
        if (checkVisa.isChecked()) {
            feedBackObject.setIsVisaSelected(1);
        } else {
            feedBackObject.setIsVisaSelected(0);
        }
        if (checkHotel.isChecked()) {
            feedBackObject.setIsHotelSelected(1);
        } else {
            feedBackObject.setIsHotelSelected(0);
        }
        if (checkTransfer.isChecked()) {
            feedBackObject.setIsTransferSelected(1);
        } else {
            feedBackObject.setIsTransferSelected(0);
        }


        Gson gson = new Gson();
        Log.d("test", "response after created:" + gson.toJson(feedBackObject));
        // Shown before the request starts; only the response handler hides it again.
        progressBar.setVisibility(View.VISIBLE);
        // The feedback object is nested as the payload beside the API name and the stored token,
        // and Gson takes its keys from the field annotations.
        SetterFeedBackPayload setterFeedBackPayload = new SetterFeedBackPayload();
        setterFeedBackPayload.setApiname("saveuserfeedback");
        setterFeedBackPayload.setPayload(feedBackObject);
        setterFeedBackPayload.setToken(Pref.getInstance(ActivityFeedBack.this).getToken());

        String payload = gson.toJson(setterFeedBackPayload);

        // The URL comes from a string resource, and a new handler instance receives the reply for
        // this request.
        new ThreadGetResponsePost(ActivityFeedBack.this, new HandlerFeedbackResponseRecive(), getResources().getString(R.string.urlCommonAPIWeb), payload).execute();
    }

}
