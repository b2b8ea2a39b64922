/*
 * Shows the visa passengers of the shared main detail in a ListView and checks every passenger's
 * first name, last name, passport number and passport expiry date. Apply leaves only when all
 * passengers are complete. The back arrow leaves directly when all are complete; otherwise it
 * first asks through a dialog. saveData sets each passenger's validity flag from the same four
 * fields, while isValidate stops at the first gap and can report it in a toast.
 */
package com.valrilio.goa.passengerdetail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.ShowDialogInterface;
import com.valrilio.goa.passengerdetail.adapters.AdapterVisaPassengerDetail;
import com.valrilio.goa.passengerdetail.model.ModelPassengerDetail;
import com.valrilio.goa.passengerdetail.setters.SetterItem;
import com.valrilio.goa.passengerdetail.setters.SetterMainDetail;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class ActivityVisaPassengerDetail extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView backArrowImage;
    private TextView applyButton;
    private TextView userInfoTextView;
    private ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passengerdetail_visa);

        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        initViews();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);

        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        applyButton.setVisibility(View.VISIBLE);
        userInfoTextView.setText("Traveler Details");
        listView = findViewById(R.id.listViewPassengerDetailVisa);
        // The adapter gets the list held by the shared main detail, which saveData and isValidate
        // read again from the model.
        SetterMainDetail setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        applyButton.setOnClickListener(this);
        AdapterVisaPassengerDetail adapterListSetterItems = new AdapterVisaPassengerDetail(this, setterMainDetail.getListSetterItems());
        listView.setAdapter(adapterListSetterItems);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sliding_drawer:
                // On both paths the validity flags are saved before leaving. For invalid data they
                // are saved before the dialog, so they are current whichever button is chosen.
                if (isValidate(false)) {
                    saveData();
                    onBackPressed();
                } else {
                    saveData();
                    RaynaUtils.showDialog(ActivityVisaPassengerDetail.this, "", "All fields are mandatory, Enter details before proceeding?", "Check details", "Back", false, false, true, true, true, false, new ShowDialogInterface() {
                        @Override
                        public void OnClickListner(String buttonType, Dialog dialog) {
                            // A button type of "positive" keeps the user on the screen. Any other
                            // button type leaves with the flags already saved.
                            if (buttonType.equalsIgnoreCase("positive")) {
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        }
                    });


                }
                break;
            case R.id.checkout_userinfo_apply:

                // On failure a toast names the first gap and the screen stays open without saving
                // flags.
                if (isValidate(true)) {
                    saveData();
                    onBackPressed();
                }
                break;
        }
    }

    /**
     * Unlike isValidate, it checks every passenger and never stops early, so each SetterItem gets
     * its own flag.
     */
    private void saveData() {
        SetterMainDetail setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        ArrayList<SetterItem> arrayList = setterMainDetail.getListSetterItems();
        for (int i = 0; i < setterMainDetail.getListSetterItems().size(); i++) {
            // Each passenger is marked by its own fields.
            boolean status = true;
            // A field fails when its getter returns null or its string form is empty.
            if (arrayList.get(i).getFirstName() == null || arrayList.get(i).getFirstName().toString().length() == 0 || arrayList.get(i).getLastname() == null || arrayList.get(i).getLastname().toString().length() == 0 || arrayList.get(i).getPassportNumber() == null || arrayList.get(i).getPassportNumber().toString().length() == 0 || arrayList.get(i).getPassportExpiryDate() == null || arrayList.get(i).getPassportExpiryDate().toString().length() == 0) {
                status = false;
            }

            if (status) {
                setterMainDetail.getListSetterItems().get(i).setIsvalidate(true);
            } else {
                setterMainDetail.getListSetterItems().get(i).setIsvalidate(false);
            }

        }


    }

    /**
     * Returns false at the first missing field of the first incomplete passenger, in the order
     * first name, last name, passport number, expiry date. The toast number is one-based, so a
     * missing passport on the third item reads "passenger 3". An empty list returns true, and no
     * flags change.
     */
    private boolean isValidate(boolean showToast) {
        SetterMainDetail setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        ArrayList<SetterItem> arrayList = setterMainDetail.getListSetterItems();
        for (int i = 0; i < setterMainDetail.getListSetterItems().size(); i++) {
            if (arrayList.get(i).getFirstName() == null || arrayList.get(i).getFirstName().toString().length() == 0) {
                if (showToast)
                    Toast.makeText(ActivityVisaPassengerDetail.this, "Please enter first name for passenger " + (i + 1), Toast.LENGTH_LONG).show();
                return false;
            } else if (arrayList.get(i).getLastname() == null || arrayList.get(i).getLastname().toString().length() == 0) {
                if (showToast)
                    Toast.makeText(ActivityVisaPassengerDetail.this, "Please enter last name for passenger " + (i + 1), Toast.LENGTH_LONG).show();
                return false;
            } else if (arrayList.get(i).getPassportNumber() == null || arrayList.get(i).getPassportNumber().toString().length() == 0) {
                if (showToast)
                    Toast.makeText(ActivityVisaPassengerDetail.this, "Please enter passport number for passenger " + (i + 1), Toast.LENGTH_LONG).show();
                return false;
            } else if (arrayList.get(i).getPassportExpiryDate() == null || arrayList.get(i).getPassportExpiryDate().toString().length() == 0) {
                if (showToast)
                    Toast.makeText(ActivityVisaPassengerDetail.this, "Please enter passport expiry date for passenger " + (i + 1), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Only delegates to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
