/*
 * Shows a confirmation screen after an enquiry, feedback or user-removal action, with its text
 * picked by an integer type passed in the starting Intent. onCreate inflates the layout, initViews
 * binds and styles the widgets, then getData reads the extras and showSelectedData fills the
 * widgets. That order matters because the fill step writes to views that exist only after binding.
 * The toolbar back arrow and the home button both go through onClick, which picks the next screen
 * from the stored key URL.
 */
package com.valrilio.goa.toast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.activity.ActivityHome;

public class ActivityToast extends AppCompatActivity implements View.OnClickListener {

    private Button btnHome;
    private TextView txtToastRefNo;
    private TextView txtName;
    private TextView txtTostDescription;
    private String rtNumber = "";
    private String name = "";
    private int selectedToastType;
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_toast);
        // The default uncaught-exception handler is process-wide, so when the flag is on it
        // replaces the previous handler for every thread that has no handler of its own.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        initViews();
        getData();
    }

    private void getData() {

        // A missing type extra yields 0, which equals TOAST_ENQUIRY, so the enquiry text is shown
        // by default. Missing string extras return null, which replaces the empty-string defaults
        // and is printed as the word null by the concatenations below.
        selectedToastType = getIntent().getIntExtra(ToastConstant.TOAST_TYPE, 0);
        rtNumber = getIntent().getStringExtra(ToastConstant.TOAST_RT_NUMBER);
        name = getIntent().getStringExtra(ToastConstant.TOAST_USER_NAME);
        showSelectedData();
    }

    private void initViews() {
        btnHome = (Button) findViewById(R.id.btnToastHome);
        txtName = (TextView) findViewById(R.id.txtToastName);
        txtTostDescription = (TextView) findViewById(R.id.txtToasData);
        txtToastRefNo = (TextView) findViewById(R.id.txtToastRefNo);
        Fonts.getInstance().setButtonFont(btnHome, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtToastRefNo, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtTostDescription, Fonts.MUSEO);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title and back arrow are looked up inside the toolbar's own hierarchy, and the
        // drawer view is reused as a back arrow by swapping its image and forcing it visible.
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);

        btnHome.setOnClickListener(this);
        actionBarBackButton.setOnClickListener(this);

        setSupportActionBar(toolbar);
    }

    private void showSelectedData() {
        txtName.setText("Hey " + name + "," );
        String titleTxt = "";
        String description = "";
        // Feedback and remove-user toasts carry no reference, so the line is hidden; every other
        // type, including unknown values, shows it with rtNumber appended.
        if (selectedToastType == ToastConstant.TOAST_FEEDBACK)
            txtToastRefNo.setVisibility(View.GONE);
        else if (selectedToastType == ToastConstant.TOAST_REMOVEUSER)
            txtToastRefNo.setVisibility(View.GONE);
        else {
            txtToastRefNo.setVisibility(View.VISIBLE);
            txtToastRefNo.setText("Reference No: " + rtNumber);


        }
        // TOAST_REMOVEUSER and any unlisted value match no case, which leaves the title and
        // description as empty strings. For an enquiry with rtNumber R123, the description is the
        // first text, a space, R123, a period, then the second text, with no space after the
        // period.
        switch (selectedToastType) {

            case ToastConstant.TOAST_ENQUIRY:
                titleTxt = getResources().getString(R.string.title_toast_inquiry);
                description = getResources().getString(R.string.text_toast_inquiry_first) + " " + rtNumber + "." + getResources().getString(R.string.text_toast_inquiry_second);
                break;
            case ToastConstant.TOAST_VISA_ENQUIRY:
                titleTxt = getResources().getString(R.string.title_toast_visa_inquiry);
                description = getResources().getString(R.string.text_toast_visa_inquiry_first) + " " + rtNumber + "." + getResources().getString(R.string.text_toast_visa_inquiry_second);
                break;
            case ToastConstant.TOAST_HOLIDAY_ENQUIRY:
                titleTxt = getResources().getString(R.string.title_toast_holiday);
                description = "" + getResources().getString(R.string.text_toast_holiday);
                break;
            case ToastConstant.TOAST_FEEDBACK:
                titleTxt = getResources().getString(R.string.title_toast_feedback_enquiry);
                description = getResources().getString(R.string.text_toast_feedback_enquiry);
                break;

        }

        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        titleTextView.setText(titleTxt);
        txtTostDescription.setText(description);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.sliding_drawer:

                // A key URL equal to raynab2b, ignoring case, opens ActivityHome with CLEAR_TOP,
                // so an existing instance is reused and the activities above it are removed. Any
                // other value starts RaynaToursActivity as a plain new screen. This path does not
                // finish the toast screen.
                if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {

                    Intent intent = new Intent(ActivityToast.this, ActivityHome.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } else {

                    startActivity(new Intent(ActivityToast.this, RaynaToursActivity.class));
                }


                break;
            case R.id.btnToastHome:
                // finish only marks the activity to close once control returns, so the
                // startActivity calls below still run. Unlike the back arrow, this path drops the
                // toast screen from the back stack.
                ActivityToast.this.finish();

                if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {

                    Intent intent = new Intent(ActivityToast.this, ActivityHome.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } else {

                    startActivity(new Intent(ActivityToast.this, RaynaToursActivity.class));
                }


                break;

        }

    }
}
