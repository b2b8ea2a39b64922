/*
 * Runs a holiday package enquiry form: it builds the form, reads the package details from the
 * launching intent's extras and prefills the date field from the stored travel date. It registers
 * itself with HolidayManager as the enquiry listener before anything can be sent. A tap on send
 * checks every field, swaps the send button for a wait button, builds a HolidayEnquiryPostObject
 * and passes it with the package details to HolidayManager. The manager then calls one of the
 * three listener methods at the end of the class, and each of them hides the spinner and brings
 * the send button back.
 */
package com.valrilio.goa.holiday;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.listener.PackageEnquiryResponseListener;
import com.valrilio.goa.holiday.model.HolidayEnquiryPostObject;
import com.valrilio.goa.toast.ActivityToast;
import com.valrilio.goa.toast.ToastConstant;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HolidayEnquieryActvity extends AppCompatActivity implements View.OnClickListener, PackageEnquiryResponseListener {

    private final String TAG = "HolidayEnquieryActvity";
    private String nationality = "";//For Nationality
    /**
     * servicetype is always "Package". The default checkinDate is replaced by the date field's
     * text before any request object is built.
     */
    private String packageName, servicetype = "Package", servicename = "", checkinDate = "Sun 30 Aug 2015";
    /**
     * None of the form's inputs change the guest counts, so every enquiry sends two adults and
     * zero children and infants. The three ids stay 0 when the intent has no extras.
     */
    private int packageId, countryId, cityId, noofAdults = 2,
            noofChild = 0, noofChildWithoutBed = 0, noofInfant = 0;
    private EditText firstNameEdit, lastNameEdit, emailEdit, mobileEdit, messageEdit;
    private Button sendEnquiry;
    private EditText dateEdit;
    /**
     * starttime, ProductType, bookingstatus and servicetotal are never reassigned, so every
     * enquiry sends them as empty or zero.
     */
    private String starttime = "", ProductType = "";
    private int bookingstatus = 0;
    private String servicetotal = "";
    private Toolbar toolbar;
    private ImageView actionBarBackButton;
    private TextView titleTextView;
    /**
     * duration and price are left null when there are no extras. String.valueOf then turns them
     * into the text "null" when the request is sent.
     */
    String duration, price;
    private ProgressBar mProgressBar;
    TextView headerText, orText, enquiryText;
    /**
     * Shown in place of sendEnquiry while a request is in flight; its clicks reach onClick but
     * match no case there.
     */
    Button processWait;
    private ImageView speakNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view lookup, listener wiring and field setup happens in mobileMode, so onCreate only
        // delegates.
        mobileMode();
        Log.d("test", "send enquiry");
    }

    private void mobileMode() {
        Log.d(TAG, "Mobile Mode : ");
        setContentView(R.layout.activity_holiday_enquiery_actvity);
        getIntent();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HolidayEnquieryActvity.this.finish();
            }
        });
        // Run after the back-arrow view is configured, so the toolbar becomes the action bar with
        // the custom back button already in place.
        setSupportActionBar(toolbar);

        headerText = (TextView) findViewById(R.id.headerText);
        orText = (TextView) findViewById(R.id.orText);
        enquiryText = (TextView) findViewById(R.id.enquiryText);

        Fonts.getInstance().setTextViewFont(headerText, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(orText, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(enquiryText, Fonts.MUSEO);

        mProgressBar = (ProgressBar) findViewById(R.id.home_progress_bar);
        firstNameEdit = (EditText) findViewById(R.id.enquiry_first_name);
        lastNameEdit = (EditText) findViewById(R.id.enquiry_last_name);
        emailEdit = (EditText) findViewById(R.id.enquiry_email);
        mobileEdit = (EditText) findViewById(R.id.enquiry_mobile);
        messageEdit = (EditText) findViewById(R.id.enquiry_message);
        dateEdit = (EditText) findViewById(R.id.enquiry_select_date);
        dateEdit.setOnClickListener(this);
        sendEnquiry = (Button) findViewById(R.id.send_enquiry_btn1);
        processWait = (Button) findViewById(R.id.send_enquiry_wait);
        processWait.setOnClickListener(this);
        sendEnquiry.setOnClickListener(this);
        speakNow = (ImageView) findViewById(R.id.speak_button);
        speakNow.setOnClickListener(this);

        Fonts.getInstance().setEditTextFont(firstNameEdit, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(lastNameEdit, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(emailEdit, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(mobileEdit, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(messageEdit, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(dateEdit, Fonts.MUSEO);
        Fonts.getInstance().setButtonFont(sendEnquiry, Fonts.MUSEO_1);

        Bundle bundle = getIntent().getExtras();
        // Registered before any send is possible, because HolidayManager reports results only
        // through the onPackageResponse and onEmptyResponse callbacks below.
        HolidayManager.getInstance().registerPackageEnquiryListener(this);

        if (bundle != null) {
            packageId = bundle.getInt("PACKAGEID");
            Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
            titleTextView.setText(bundle.getString("com.valrilio.goa"));
            packageName = bundle.getString("com.valrilio.goa");
            countryId = bundle.getInt("COUNTRYID");
            cityId = bundle.getInt("CITYID");
            duration = bundle.getString("Duration");
            price = bundle.getString("Price");
        }
        // The stored travel date is read as "yyyy/MM/dd" and shown as "MMMM dd, yyyy", the same
        // format selectDate writes. If parsing fails, dateSelected stays null and the field ends
        // up empty, so validation then asks for a date.
        String tDate, dateSelected = null;
        tDate = PackagePref.getInstance(this).getTRAVEL_DATE();
        SimpleDateFormat dfSet = new SimpleDateFormat("yyyy/MM/dd");
        Date date1;
            try {
                date1 = dfSet.parse(tDate);
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
                dateSelected = dateFormat.format(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        dateEdit.setText(dateSelected);
    }

    /**
     * The light-grey tint is applied with MULTIPLY each time the spinner is shown. Hiding it uses
     * GONE, so it gives up its layout space.
     */
    private void toggleProgress(boolean show) {

        if (show) {
            mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the tapped view's id: the send button, the date field or the call icon. All
     * text is trimmed first, so input made only of spaces counts as empty.
     */
    @Override
    public void onClick(View view) {
        String mMessage = null;
        String firstName;
        String message;
        String date;
        String email;
        String lastName;
        String mobileNumber;
        switch (view.getId()) {

            case R.id.send_enquiry_btn1:
                firstName = firstNameEdit.getText().toString().trim();
                lastName = lastNameEdit.getText().toString().trim();
                mobileNumber = mobileEdit.getText().toString().trim();
                email = emailEdit.getText().toString().trim();
                message = messageEdit.getText().toString().trim();
                date = dateEdit.getText().toString().trim();
                // Any one failed rule blocks sending. The chain below reports only the first
                // failure, in this order: first name, last name, mobile, email, message, date,
                // email format, mobile length. For example, if every field is filled and the email
                // is valid but the mobile is "12345" (5 characters, fewer than 10), the message is
                // "Please enter proper mobile number". The length counts every trimmed character,
                // including a leading plus or spaces inside the number.
                if ((Utility.isEmpty(firstName))
                        || (Utility.isEmpty(lastName))
                        || (Utility.isEmpty(mobileNumber))
                        || (Utility.isEmpty(email))
                        || (Utility.isEmpty(message))
                        || (Utility.isEmpty(date))
                        || (!Utility.isValidEmail(email))
                        || (mobileNumber.length() < 10)) {
                    if (Utility.isEmpty(firstName)) {
                        mMessage = "Please enter first name";
                    } else if (Utility.isEmpty(lastName)) {
                        mMessage = "Please enter last name";
                    } else if (Utility.isEmpty(mobileNumber)) {
                        mMessage = "Please enter mobile number";
                    } else if (Utility.isEmpty(email)) {
                        mMessage = "Please enter email address";
                    } else if (Utility.isEmpty(message)) {
                        mMessage = "Please enter message";
                    } else if (Utility.isEmpty(date)) {
                        mMessage = "Please enter date";
                    } else if (!Utility.isValidEmail(email)) {
                        mMessage = "Please enter vaild email address";
                    } else if (mobileNumber.length() < 10) {
                        mMessage = "Please enter proper mobile number";
                    }
                    if (mMessage != null) {
                        Utility.showMessage(HolidayEnquieryActvity.this, mMessage);
                    }
                } else {
                    // The date text goes out in the "MMMM dd, yyyy" display format, both inside
                    // the post object and again as the separate date argument.
                    checkinDate = date;
                    Log.d("test", "date:" + checkinDate);
                    toggleProgress(true);
                    // Swapping the buttons means the send button cannot be tapped again until one
                    // of the callbacks restores it.
                    sendEnquiry.setVisibility(View.GONE);
                    processWait.setVisibility(View.VISIBLE);
                    HolidayEnquiryPostObject mProductEnquiryPostObject = new HolidayEnquiryPostObject(
                            servicetype,
                            packageId,
                            servicename,
                            checkinDate,
                            noofAdults,
                            noofChild,
                            noofChildWithoutBed,
                            noofInfant,
                            starttime,
                            ProductType,
                            bookingstatus,
                            servicetotal,
                            firstName,
                            lastName,
                            nationality,
                            email,
                            mobileNumber,
                            message);

                    // The ids and strings are sent as text. An id missing from the extras is sent
                    // as "0", and a missing string is sent as "null".
                    HolidayManager.getInstance().sendPackageEnquiryRequest(this, mProductEnquiryPostObject,
                    String.valueOf(countryId), String.valueOf(cityId), String.valueOf(packageId), String.valueOf(packageName),
                    String.valueOf(duration), String.valueOf(date), String.valueOf(price));
                }
                break;
            case R.id.enquiry_select_date:
                selectDate();
                break;
            case R.id.speak_button:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed until the user confirms. It also needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:+971 40000000"));
                startActivity(intent);
                break;
        }

    }

    private void selectDate() {
        // Tomorrow is both the date the picker opens on and the earliest date it allows. Today and
        // past days cannot be chosen.
        Calendar NextDate = Calendar.getInstance();
        NextDate.add(Calendar.DATE, 1);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar pickedDate = Calendar.getInstance();
                        // The picker's month is zero-based like Calendar's, so it is passed
                        // straight through. The time of day stays at the current time, but the
                        // format drops it.
                        pickedDate.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
                        dateEdit.setText(dateFormat.format(pickedDate.getTimeInMillis()));
                    }
                },
                NextDate.get(Calendar.YEAR),
                NextDate.get(Calendar.MONTH),
                NextDate.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setMinDate(NextDate);
        datePickerDialog.setStyle(android.app.DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        datePickerDialog.show(getSupportFragmentManager(), "travelDate");
    }

    private void openEnquiryResponseDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.package_enquiry_dialog, null);
        TextView enquiryNumberValie = (TextView) popupView.findViewById(R.id.enquiry_no_value);
        enquiryNumberValie.setText(HolidayManager.getInstance().packageEnquiryNo);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(popupView);
        builder.setPositiveButton("Finish", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                HolidayEnquieryActvity.this.finish();
            }
        });
        builder.create();
        builder.show();
        builder.setCancelable(true);
    }

    @Override
    public void onPackageResponseReceived() {
        toggleProgress(false);
        sendEnquiry.setVisibility(View.VISIBLE);
        processWait.setVisibility(View.GONE);

        // If the message has no '=', lastIndexOf returns -1 and the substring starts at 0, so the
        // whole message is used as the number. For example, "Enquiry saved No=RT42" gives "RT42".
        String value = HolidayManager.getInstance().getPackageEnquiryResponseObject().getMessage();
        // The enquiry number follows the last '=' in the response message
        String number = value.substring(value.lastIndexOf("=") + 1);

        Intent intent = new Intent(HolidayEnquieryActvity.this, ActivityToast.class);
        intent.putExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_HOLIDAY_ENQUIRY);
        intent.putExtra(ToastConstant.TOAST_RT_NUMBER, number);
        // The trimmed first name is still in the form at this point and is handed to the
        // confirmation screen with the enquiry number.
        intent.putExtra(ToastConstant.TOAST_USER_NAME, firstNameEdit.getText().toString().trim());
        startActivity(intent);

    }

    @Override
    public void onPackageResponseFailed() {
        // The form fields are left as typed, so the user can tap send again after the failure
        // toast.
        toggleProgress(false);
        sendEnquiry.setVisibility(View.VISIBLE);
        processWait.setVisibility(View.GONE);
        Toast.makeText(HolidayEnquieryActvity.this, "Failed to submit your enquiry details.", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onEmptyResponseReceived() {
        toggleProgress(false);
        sendEnquiry.setVisibility(View.VISIBLE);
        processWait.setVisibility(View.GONE);
    }
}
