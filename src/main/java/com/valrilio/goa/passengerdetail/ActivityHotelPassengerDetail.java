/*
 * Shows a list of traveler name entries for each hotel room and lets the user leave through the
 * toolbar's apply button or its back arrow. The list adapter is given the room list from the
 * shared passenger-detail model's current main detail, and isValid and saveData read the room list
 * from that same model when a button is pressed. Apply leaves only when every adult and child in
 * every room has a first and last name. The back arrow always saves first, then either leaves at
 * once or asks the user before leaving.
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
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.passengerdetail.adapters.AdapterHotelPassengerDetail;
import com.valrilio.goa.passengerdetail.model.ModelPassengerDetail;
import com.valrilio.goa.passengerdetail.setters.SetterHotelItem;
import com.valrilio.goa.passengerdetail.setters.SetterItem;
import com.valrilio.goa.passengerdetail.setters.SetterMainDetail;

import java.util.ArrayList;

/**
 * Holds no traveler data of its own; every read goes through ModelPassengerDetail's current main
 * detail at the moment of the call.
 */
public class ActivityHotelPassengerDetail extends AppCompatActivity implements View.OnClickListener {
    private TextView userInfoTextView, applyButton;
    private Toolbar toolbar;
    private ImageView backArrowImage;
    private ListView listView_passengerDetailHotel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passengerdetail_hotel);
        // The custom uncaught-exception handler is installed only when this flag is set, otherwise
        // the thread's existing handler stays in place.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        // initToolbar must run before setTypeFace, because setTypeFace uses userInfoTextView and
        // applyButton, which stay null until initToolbar looks them up.
        initToolbar();
        initView();
        setTypeFace();
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(userInfoTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(applyButton, Fonts.MUSEO_1);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // The back arrow reuses the toolbar's sliding_drawer view, and onClick identifies it by
        // that id, so changing the id here means changing the matching switch case too.
        backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        applyButton = toolbar.findViewById(R.id.checkout_userinfo_apply);
        userInfoTextView = toolbar.findViewById(R.id.toolbar_text);
        applyButton.setVisibility(View.VISIBLE);
        applyButton.setOnClickListener(this);
        userInfoTextView.setText("Traveler Details");
    }

    private void initView() {
        listView_passengerDetailHotel = findViewById(R.id.listView_passengerDetailHotel);
        // Lets focusable views inside each row take focus instead of the whole row taking it.
        listView_passengerDetailHotel.setItemsCanFocus(true);
        SetterMainDetail setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        AdapterHotelPassengerDetail adapterHotelPassengerDetail = new AdapterHotelPassengerDetail(this, setterMainDetail.getSetterHotelItems());
        listView_passengerDetailHotel.setAdapter(adapterHotelPassengerDetail);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkout_userinfo_apply:
            // Passing true makes isValid show a toast naming the first traveler with a missing
            // name, and the screen stays open.
            if (isValid(true)) {
                saveData();
                this.onBackPressed();
            }
            break;
            case R.id.sliding_drawer:
            // Checks without toasts. saveData runs in both branches, so travelers with complete
            // names are marked before the dialog appears.
            if (isValid(false)) {
                saveData();
                this.onBackPressed();

            } else {
                saveData();
                RaynaUtils.showDialog(this, "", "All fields are mandatory, Enter details before proceeding?"
                        , "Check details", "Back", false, false, true, true, true, false, new ShowDialogInterface() {
                    @Override
                    public void OnClickListner(String result, Dialog obj) {
                        // Any result other than "positive" closes the dialog and leaves the
                        // screen, and the entered data has already been saved above.
                        if (result.equalsIgnoreCase("positive")) {

                            obj.dismiss();
                        } else {
                            obj.dismiss();
                            ActivityHotelPassengerDetail.this.onBackPressed();
                        }
                    }
                });
            }
            break;
        }
    }



    /**
     * Marks travelers as validated, room by room, adults and then children. It only ever sets the
     * flag to true, so a flag set earlier is never cleared here. Each break exits only its inner
     * loop, which means later entries in that list are skipped, but the children list and later
     * rooms are still checked. For example, with adults A complete, B missing a last name and C
     * complete, only A gets marked.
     */
    private void saveData() {
        SetterMainDetail setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        ArrayList<SetterHotelItem> list = setterMainDetail.getSetterHotelItems();
        for (int i = 0; i < list.size(); i++) {

            for (int j = 0; j < list.get(i).getParentsItemDetailList().size(); j++) {

                SetterItem setterItem = list.get(i).getParentsItemDetailList().get(j);
                if (setterItem.getFirstName() != null && setterItem.getFirstName().length() != 0 && setterItem.getLastname() != null && setterItem.getLastname().length() != 0) {
                    setterMainDetail.getSetterHotelItems().get(i).getParentsItemDetailList().get(j).setIsvalidate(true);
                } else {
                    break;
                }
            }
            for (int k = 0; k < list.get(i).getChildrenItemDetailList().size(); k++) {

                SetterItem setterItem = list.get(i).getChildrenItemDetailList().get(k);
                if (setterItem.getFirstName() != null && setterItem.getFirstName().length() != 0 && setterItem.getLastname() != null && setterItem.getLastname().length() != 0) {
                    setterMainDetail.getSetterHotelItems().get(i).getChildrenItemDetailList().get(k).setIsvalidate(true);
                } else {
                    break;
                }
            }
        }
    }
    /**
     * Scans room 1 adults, then room 1 children, then room 2 and so on, and returns false at the
     * first gap. For example, if only the first child in the second room lacks a last name, it
     * shows "Please Enter Last Name for Child 1 in Room 2". An empty room list returns true.
     */
    private boolean isValid(boolean showToast) {
        SetterMainDetail setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();

        ArrayList<SetterHotelItem> list = setterMainDetail.getSetterHotelItems();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getParentsItemDetailList().size(); j++) {

                SetterItem setterItem = list.get(i).getParentsItemDetailList().get(j);
                // The first name is tested before the last name, so an entry missing both reports
                // only the first name.
                if (setterItem.getFirstName() == null || setterItem.getFirstName().length() == 0) {
                    if (showToast)
                        Toast.makeText(this, "Please Enter First Name for Adult " + (j + 1) + " in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (setterItem.getLastname() == null || setterItem.getLastname().length() == 0) {
                    if (showToast)
                        Toast.makeText(this, "Please Enter Last Name for Adult " + (j + 1) + " in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            for (int k = 0; k < list.get(i).getChildrenItemDetailList().size(); k++) {

                SetterItem setterItem = list.get(i).getChildrenItemDetailList().get(k);
                if (setterItem.getFirstName() == null || setterItem.getFirstName().length() == 0) {
                    if (showToast)
                        Toast.makeText(this, "Please Enter First Name for Child " + (k + 1) + " in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (setterItem.getLastname() == null || setterItem.getLastname().length() == 0) {
                    if (showToast)
                        Toast.makeText(this, "Please Enter Last Name for Child " + (k + 1) + " in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

        return true;

    }

    /**
     * Only delegates to the default behavior. Both click paths leave the screen through this
     * method.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
