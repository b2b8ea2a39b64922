/*
 * Shows a form for a booking reference and an email address. Tapping the check button validates
 * both and opens the booking detail screen with them passed as intent extras. onCreate may install
 * a process-wide crash handler and then calls mobileMode, which sets the layout and binds the
 * toolbar, the fields, the click listener and the fonts. onClick depends on those fields having
 * been bound by mobileMode first. The toolbar arrow and the home menu item both leave the screen.
 */
package com.valrilio.goa.booking;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.raynab2b.font.Fonts;

public class MyBookingActivity extends AppCompatActivity implements
        View.OnClickListener {


    /**
     * View fields are null until mobileMode binds them after setContentView.
     */
    private Button checkStatusButton;
    private EditText referenceEditText;
    private EditText bookingEmailId;
    private TextView booking_status_type;
    private ProgressBar mProgressBar;
    private TextView bookingStatusText;
    private Toolbar toolbar;
    private ImageView backButton, backArrowImage;
    /**
     * Log tag for this screen.
     */
    private final String TAG = "MyBookingActivity";


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Thread.setDefaultUncaughtExceptionHandler replaces the handler for the whole process,
        // not just this screen. Each creation of this activity while the flag is set installs a
        // new handler built around this activity, replacing the previous one.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(
                    MyBookingActivity.this));
        }
        mobileMode();

    }


    private void mobileMode() {
        Log.d(TAG, "Mobile Mode : ");
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.mybooking_offline);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_text);
        title.setText("My Trips");

        // The toolbar image with id sliding_drawer is shown with a back-arrow icon, and tapping it
        // calls finish directly instead of going through onBackPressed.
        backButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registering the toolbar as the action bar routes its menu items, including home, to
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        checkStatusButton = (Button) findViewById(R.id.booking_status_check_button);
        referenceEditText = (EditText) findViewById(R.id.booking_status_editText);
        bookingEmailId = (EditText) findViewById(R.id.booking_email_editText);
        booking_status_type = (TextView) findViewById(R.id.booking_status_type);
        mProgressBar = (ProgressBar) findViewById(R.id.check_my_bookingstatus_progressBar);
        bookingStatusText = (TextView) findViewById(R.id.booking_status_text);
        // The activity handles this click itself, and onClick tells views apart by id.
        checkStatusButton.setOnClickListener(this);

        /* setting font */
        Fonts.getInstance().setTextViewFont(title, Fonts.MUSEO_1);
        Fonts.getInstance().setEditTextFont(referenceEditText, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(bookingEmailId, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(bookingStatusText, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(booking_status_type, Fonts.MUSEO);
        Fonts.getInstance().setButtonFont(checkStatusButton, Fonts.MUSEO);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.booking_status_check_button:
                // The reference is trimmed, so input made only of spaces counts as empty and
                // triggers the first toast.
                String referenceNumber = referenceEditText.getText().toString()
                        .trim();
                Intent intent;
                // The reference is checked before the email, so one tap shows at most one toast,
                // and the detail screen opens only when both are non-empty.
                if (referenceNumber == null || referenceNumber.isEmpty()) {
                    Toast.makeText(MyBookingActivity.this,
                            "Please enter your reference number.",
                            Toast.LENGTH_SHORT).show();
                } else if (bookingEmailId.getText().toString() == null || bookingEmailId.getText().toString().isEmpty()) {
                    Toast.makeText(MyBookingActivity.this,
                            "Please enter your Email id.",
                            Toast.LENGTH_SHORT).show();
                } else
                {
                    // Passes the trimmed reference under REF, the email as typed under EMAIL, and
                    // two boolean flags, both true. Any screen that reads these extras must use
                    // exactly the same key strings.
                    intent = new Intent(MyBookingActivity.this,
                            ActivityBookingDetail.class);
                    intent.putExtra("REF", referenceNumber);
                    intent.putExtra("IS_FROM_MY_BOOKING", true);
                    intent.putExtra("EMAIL", bookingEmailId.getText().toString());
                    Log.d("TAG", "ref==" + referenceNumber + bookingEmailId.getText().toString());
                    intent.putExtra("MYBOOKING", true);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home item goes through onBackPressed, unlike the arrow image, which
            // calls finish.
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        // Any other item goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
