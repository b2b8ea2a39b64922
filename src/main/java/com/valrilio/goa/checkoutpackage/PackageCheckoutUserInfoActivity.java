/*
 * Collects the lead traveller's contact details during package checkout and stores them in the
 * shared shopping cart. mobileMode inflates the form and restyles its labels and inputs. It
 * pre-fills the form from the first cart entry and attaches a RecyclerView of passengers, taken
 * from the ModelPassangerDetailHoliday singleton. The apply button checks that passenger data with
 * isValidate and then checks the form fields. When the form is valid, the cart list is replaced
 * with one entry holding the new details. State is shared with other screens through
 * ShoppingCartManager: its cart list, isUserApplied and appliedIndex.
 */
package com.valrilio.goa.checkoutpackage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.checkoutpackage.adapter.AdapterHolidayPassengerDetail;
import com.valrilio.goa.checkoutpackage.model.ModelPassangerDetailHoliday;
import com.valrilio.goa.checkoutpackage.passangerinfo.PassangerHolidayMainDetail;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.model.PersonDetails;
import com.valrilio.goa.holiday.shoppingcart.PersonObject;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartObject;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * The activity itself handles clicks on both the toolbar's back arrow and its apply text, and
 * check changes on applyUserCheckbox. The newsletter checkbox uses its own anonymous listener.
 */
public class PackageCheckoutUserInfoActivity extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    private Toolbar toolbar;
    private ImageView backArrowImage;
    private CheckBox applyUserCheckbox,newsletterCheckbox;
    private TextView apply_details_text,checkout_first_name_text, checkout_last_name_text, checkout_email_text,
            checkout_mobile_text, checkout_pickup_point, checkout_remarks_text, apply_second_details_text;
    private TextView userInfoTextView,applyButton;
    private EditText editTextFirstName, editTextLastName, editTextEmail, editTextMobile,
            editTextPickUpPoint, editTextRemark;
    /**
     * These fields are filled from the EditTexts only when apply is clicked. isValidEmail reads
     * email, so it has meaning only after that assignment.
     */
    private String firstName, lastName, email, mobile, pickUpPoint, remark;
    /**
     * Set to 1 while the newsletter box is checked and 0 otherwise. It starts at 0 because the
     * listener fires only on a change.
     */
    private int newsLetter;
    private static final String TAG = PackageCheckoutUserInfoActivity.class.getSimpleName();
    /**
     * Cart position passed in through the "POSITION" extra. It stays 0 when the intent has no
     * extras.
     */
    private int mIndex = 0;
    private RecyclerView recyclerView;
    /**
     * Read when the activity object is constructed, before onCreate, from the ShoppingCartManager
     * singleton. It refers to the same list that onClick later clears and refills.
     */
    ArrayList<ShoppingCartObject> shoppingCartObjectList = ShoppingCartManager.getInstance().getShoppingCartList();
    /**
     * Null until setUpPassengerList succeeds. isValidate dereferences it, so that setup has to run
     * before any apply click is handled.
     */
    private PassangerHolidayMainDetail setterMainDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view setup lives in mobileMode, the only layout this activity inflates.
        mobileMode();
    }

    private void mobileMode() {
        Log.d(TAG, "Mobile Mode : ");
        setContentView(R.layout.pckg_checkout_tour_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        userInfoTextView = (TextView)toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        // The apply action is a TextView inside the toolbar. It is hidden in the layout and made
        // visible further down.
        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        editTextFirstName = (EditText) findViewById(R.id.checkout_first_name_edittext);
        editTextLastName = (EditText) findViewById(R.id.checkout_last_name_edittext);
        editTextEmail = (EditText) findViewById(R.id.checkout_email_edittext);
        editTextMobile = (EditText) findViewById(R.id.checkout_mobile_edittext);
        editTextPickUpPoint = (EditText) findViewById(R.id.checkout_pickup_point_edittext);
        editTextRemark = (EditText) findViewById(R.id.checkout_remarks_edittext);
        applyUserCheckbox = (CheckBox) findViewById(R.id.checkout_first_checkbox);
        newsletterCheckbox = (CheckBox) findViewById(R.id.checkout_second_checkbox_text);
        apply_details_text = (TextView) findViewById(R.id.apply_details_text);
        apply_second_details_text = (TextView) findViewById(R.id.apply_second_details_text);
        checkout_first_name_text = (TextView) findViewById(R.id.checkout_first_name_text);
        checkout_last_name_text = (TextView) findViewById(R.id.checkout_last_name_text);
        checkout_email_text = (TextView) findViewById(R.id.checkout_email_text);
        checkout_mobile_text = (TextView) findViewById(R.id.checkout_mobile_text);
        checkout_pickup_point = (TextView) findViewById(R.id.checkout_pickup_point);
        checkout_remarks_text = (TextView) findViewById(R.id.checkout_remarks_text);
        recyclerView=findViewById(R.id.passengerDetailRV);

        Fonts.getInstance().setTextViewFont(checkout_first_name_text,Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_last_name_text,Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_email_text,Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_mobile_text,Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_pickup_point,Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(checkout_remarks_text,Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(applyButton,Fonts.MUSEO);

        Fonts.getInstance().setEditTextFont(editTextFirstName,Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(editTextLastName,Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(editTextEmail,Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(editTextMobile,Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(editTextPickUpPoint,Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(editTextRemark,Fonts.MUSEO);

        applyButton.setVisibility(View.VISIBLE);
        Fonts.getInstance().setTextViewFont(apply_details_text,Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(apply_second_details_text,Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(userInfoTextView,Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(applyButton,Fonts.MUSEO);

        userInfoTextView.setText("Traveler Details");

        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras; in that case the default
        // index 0 is kept.
        if (extras != null) {
            mIndex = extras.getInt("POSITION");
            Log.d(TAG, "Position : " + mIndex);
        }

        // Pre-fill always reads cart entry 0, whatever mIndex is. For example, with two cart
        // entries and POSITION 1, the fields still show entry 0's person. An empty cart leaves
        // every field blank.
        if (shoppingCartObjectList.size()>0) {
            editTextFirstName.setText(shoppingCartObjectList.get(0).getPersonDetails().getFirstName());
            editTextLastName.setText(shoppingCartObjectList.get(0).getPersonDetails().getLastName());
            editTextEmail.setText(shoppingCartObjectList.get(0).getPersonDetails().getEmail());
            editTextMobile.setText(shoppingCartObjectList.get(0).getPersonDetails().getMobile());
            editTextPickUpPoint.setText(shoppingCartObjectList.get(0).getPersonDetails().getPickUpPoint());
            editTextRemark.setText(shoppingCartObjectList.get(0).getPersonDetails().getRemark());
        }

        backArrowImage.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        // Only the first checkbox goes through the activity's onCheckedChanged, which writes the
        // shared isUserApplied flag.
        applyUserCheckbox.setOnCheckedChangeListener(this);
        newsletterCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newsLetter = 1;
                } else {
                    newsLetter = 0;
                }
            }
        });
        // Runs last, after every view is bound, because the adapter is given this activity as its
        // context.
        setUpPassengerList();
    }

    private void setUpPassengerList() {
        // Any exception in the lookup or the adapter setup is printed and swallowed. The screen
        // still opens, but the passenger list may be left without an adapter and setterMainDetail
        // may remain null.
        try {
            setterMainDetail = ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail();

            AdapterHolidayPassengerDetail adapterHolidayPassengerDetail = new AdapterHolidayPassengerDetail(this, setterMainDetail);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapterHolidayPassengerDetail);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private boolean isValidEmail() {
        String Email_pattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return Pattern.compile(Email_pattern).matcher(email).matches();
    }

    /**
     * Adds the person to the cart entry at mIndex. get throws IndexOutOfBoundsException if mIndex
     * is not below the cart's size.
     */
    private void updateDetails(PersonObject personObjectCheckout) {
        ShoppingCartManager.getInstance().getShoppingCartList().get(mIndex).addPerson(personObjectCheckout);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The toggle is accepted only when both the first name and the remark fields have text.
        // Otherwise a toast is shown, and isUserApplied keeps its previous value even though the
        // box itself has changed.
        if (!editTextFirstName.getText().toString().isEmpty() && !editTextRemark.getText().toString().isEmpty()) {
            if (isChecked) {
                ShoppingCartManager.getInstance().isUserApplied = true;
                // The applied index is recorded only when the box is checked. Unchecking clears
                // isUserApplied but leaves appliedIndex as it was.
                ShoppingCartManager.getInstance().appliedIndex=mIndex;
                Log.d(TAG, ShoppingCartManager.getInstance().isUserApplied + "");
            } else {
                ShoppingCartManager.getInstance().isUserApplied = false;
                Log.d(TAG, ShoppingCartManager.getInstance().isUserApplied + "");
            }
        }
        else {
            Toast.makeText(PackageCheckoutUserInfoActivity.this,"Please enter all the data ",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validates the passenger data held in setterMainDetail, not the EditTexts on this screen.
     * Passenger 0 must have a first name and then a last name, and every pickup entry must be
     * non-null and non-empty. Checks stop at the first failure, so only one toast appears per
     * click. The passenger list must hold at least one entry.
     */
    public Boolean isValidate() {
        if (setterMainDetail.getPassengerList().get(0).getFirstName().length()==0) {
            Toast.makeText(this, "please enter first name", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(setterMainDetail.getPassengerList().get(0).getLastname().length()==0){
            Toast.makeText(this, "please enter last name", Toast.LENGTH_SHORT).show();
            return false;
        }
        for (int i=0;i<setterMainDetail.getLstPickupList().size();i++)
        {
            // Null is tested before length() so that a missing pickup does not throw. Both cases
            // show the same message.
            if (setterMainDetail.getLstPickupList().get(i).getPickup()==null) {
                Toast.makeText(this, "please enter pick up point for all tours", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if (setterMainDetail.getLstPickupList().get(i).getPickup().length()==0)
            {
                Toast.makeText(this, "please enter pick up point for all tours", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the apply text share this listener and are told apart by view id.
        if (v.getId() == R.id.checkout_userinfo_apply) {

             if (isValidate())
            {
                onBackPressed();
            }

            firstName = editTextFirstName.getText().toString();
            lastName = editTextLastName.getText().toString();
            email = editTextEmail.getText().toString().trim();
            mobile = editTextMobile.getText().toString();
            pickUpPoint = editTextPickUpPoint.getText().toString();
            remark = editTextRemark.getText().toString();

            // First name, last name, email, mobile and pickup point are required; the remark may
            // be empty. The email format is checked only after it is known to be non-empty.
            if (!firstName.isEmpty() && !lastName.isEmpty() && !email.isEmpty() && !mobile.isEmpty() && !pickUpPoint.isEmpty()) {
                if (!isValidEmail()) {
                    Toast.makeText(PackageCheckoutUserInfoActivity.this, "Invalid Email", Toast.LENGTH_SHORT).show();
                    return;
                }
                PersonDetails personDetails = new PersonDetails();
                personDetails.setFirstName(firstName);
                personDetails.setLastName(lastName);
                personDetails.setEmail(email);
                personDetails.setMobile(mobile);
                personDetails.setPickUpPoint(pickUpPoint);
                personDetails.setRemark(remark);
                // The new cart entry carries only personDetails; nothing from the existing entries
                // is copied into it.
                ShoppingCartObject sCartObjUpdate = new ShoppingCartObject();
                sCartObjUpdate.setPersonDetails(personDetails);
                ArrayList<ShoppingCartObject> shoppingCartList = ShoppingCartManager.getInstance().getShoppingCartList();

                // The cart keeps only the traveller entered here
                shoppingCartList.clear();
                shoppingCartList.add(sCartObjUpdate);
                // The activity closes only after the shared cart list already holds the new entry.
                finish();
            } else if (firstName.isEmpty() && !lastName.isEmpty() && !email.isEmpty() && !mobile.isEmpty() && !pickUpPoint.isEmpty()) {
                Toast.makeText(PackageCheckoutUserInfoActivity.this, "Please enter first name ", Toast.LENGTH_SHORT).show();
            } else if (!firstName.isEmpty() && lastName.isEmpty() && !email.isEmpty() && !mobile.isEmpty() && !pickUpPoint.isEmpty()) {
                Toast.makeText(PackageCheckoutUserInfoActivity.this, "Please enter last name ", Toast.LENGTH_SHORT).show();
            } else if (!firstName.isEmpty() && !lastName.isEmpty() && email.isEmpty() && !mobile.isEmpty() && !pickUpPoint.isEmpty()) {
                Toast.makeText(PackageCheckoutUserInfoActivity.this, "Please enter email ", Toast.LENGTH_SHORT).show();
            } else if (!firstName.isEmpty() && !lastName.isEmpty() && !email.isEmpty() && mobile.isEmpty() && !pickUpPoint.isEmpty()) {
                Toast.makeText(PackageCheckoutUserInfoActivity.this, "Please enter mobile number ", Toast.LENGTH_SHORT).show();
            } else if (!firstName.isEmpty() && !lastName.isEmpty() && !email.isEmpty() && !mobile.isEmpty() && pickUpPoint.isEmpty()) {
                Toast.makeText(PackageCheckoutUserInfoActivity.this, "Please enter pickup point ", Toast.LENGTH_SHORT).show();
            } else if (firstName.isEmpty() && lastName.isEmpty() && email.isEmpty() && mobile.isEmpty()) {
                pickUpPoint.isEmpty();
            }
        }
        else if (v.getId() == R.id.sliding_drawer)
        {
            // The back arrow closes the screen without reading the form, so any unsaved edits are
            // dropped.
            finish();
        }
    }
    private void saveData()
    {


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
