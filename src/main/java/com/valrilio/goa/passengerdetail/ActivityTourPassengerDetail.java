/*
 * Collects tour traveler details into the shared main detail object held by ModelPassengerDetail
 * and closes the screen once the first passenger's name is valid. Setup passes that object to
 * AdapterTourPassengerDetail; a non-combo booking first gets a one-tour placeholder list, so the
 * list always has at least one tour. On apply, the views of each tour (or of the main detail) are
 * read into a title-to-values map, CBhasmap. Each map is serialized into one string per shopping
 * cart id in payloadString, and those strings are published as LstOperationsDetails. The fields
 * hashMap, CBhasmap, hasFilled and payloadString carry state between these steps, so
 * getValuesFromViews must run before getUserDetails, and getUserDetails before setUserDetails.
 */
package com.valrilio.goa.passengerdetail;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.ShowDialogInterface;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.passengerdetail.adapters.AdapterTourPassengerDetail;
import com.valrilio.goa.passengerdetail.model.ModelPassengerDetail;
import com.valrilio.goa.passengerdetail.setters.LstOperationsDetails;
import com.valrilio.goa.passengerdetail.setters.SetterItem;
import com.valrilio.goa.passengerdetail.setters.SetterMainDetail;
import com.valrilio.goa.tourmodule.setters.Tour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks on the back arrow, the toolbar apply text and the first-item row through the one
 * onClick switch on view id.
 */
public class ActivityTourPassengerDetail extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView applyButton;
    private TextView userInfoTextView;
    private EditText checkout_pickup_point_edittext,checkout_pickup_point_more_edittext;
    private CheckBox checkout_first_checkbox;
    private TextView checkoutFirstNameText, checkoutRemarksText, checkoutMobileText, checkoutEmailText, tourNameTV, checkoutLastNameText,checkoutPickupPoint;
    private EditText checkoutFirstNameEdittext, checkoutRemarksEdittext, checkoutRemarksMoreEdittext, checkoutMobileEdittext, checkoutEmailEdittext, checkoutLastNameEdittext,checkoutPickupPointMoreEdittext,checkoutPickupPointEdittext;
    private LinearLayout linLayFirstItem,pickupPointLayout;
    private RecyclerView passengerDetailRV;
    private Spinner spinnerPrefix;
    /**
     * Stays null until the spinner reports a selection; it is then kept equal to the text shown in
     * txtPrefix.
     */
    private String currentPrefix;
    private TextView txtPrefix,txtTourName;


    /**
     * Index order matches spinner positions, so onItemSelected can look up the label by position.
     */
    private String[] prefix = new String[]{"Mr.", "Mrs.", "Ms."};
    AdapterTourPassengerDetail adapterTourPassengerDetail;

    private ImageView backArrowImage;



    /**
     * Replaced with a new builder on each getUserDetails call that finds a non-empty CBhasmap.
     */
    StringBuilder builder;

    private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    /**
     * Cleared and refilled by setUserDetails, so the main detail always receives this same list
     * instance.
     */
    List<LstOperationsDetails> lstOperationsDetails = new ArrayList<LstOperationsDetails>();
    LstOperationsDetails lstOperations;
    /**
     * A field rather than a local, so it keeps its value between apply clicks. The combo branch
     * leaves it unchanged when its loop adds nothing to isfilledList, for example when there are
     * no combo tours.
     */
    boolean hasFilled=false;
    SparseArray<HashMap<String, List<String>>> hashMapValues = new SparseArray<>();
    /**
     * Gets a new map before each getValuesFromViews call. getUserDetails reads this field, so it
     * must be filled for the current tour before that call.
     */
    HashMap<String, List<String>> CBhasmap;
    List<HashMap<String, List<String>>> CBhasmapList = new ArrayList<>();
    /**
     * Holds the view map of the tour being processed (or of the main detail). getUserDetails tests
     * this field, not a parameter, for null and empty.
     */
    HashMap<String, List<View>> hashMap = new HashMap<>();


    /**
     * Serialized details keyed by numeric cart id. The field lives as long as the activity, so
     * entries from earlier clicks stay, and a later put for the same id replaces the old string.
     */
    SparseArray<String> payloadString=new SparseArray<>();

    private HashMap<String, List<String>> stringListHashMap = new HashMap<>();


    /**
     * Taken from the ModelPassengerDetail singleton, so validity flags and payload lists set here
     * are what other screens read after this one closes.
     */
    private SetterMainDetail setterMainDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passengerdetail_tour);

        // Replaces the process-wide default handler, which covers every thread without its own
        // handler, and only when the controller flag is set.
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


        spinnerPrefix = (Spinner) findViewById(R.id.spinnerPreffix);
        spinnerPrefix.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, prefix));
        txtPrefix = (TextView) findViewById(R.id.txtSpinnerPrefix);

        // Keeps the visible label and currentPrefix in step with the spinner selection. Clearing
        // the selection changes neither.
        spinnerPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                txtPrefix.setText(prefix[position]);
                currentPrefix = prefix[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtTourName = (TextView) findViewById(R.id.textView2);
        Fonts.getInstance().setTextViewFont(txtTourName, Fonts.MUSEO_2);


        checkoutFirstNameText = (TextView) findViewById(R.id.checkout_first_name_text);
        Fonts.getInstance().setTextViewFont(checkoutFirstNameText, Fonts.MUSEO_1);
        checkoutFirstNameEdittext = (EditText) findViewById(R.id.checkout_first_name_edittext);
        Fonts.getInstance().setEditTextFont(checkoutFirstNameEdittext, Fonts.MUSEO_1);

        checkoutLastNameText = (TextView) findViewById(R.id.checkout_last_name_text);
        Fonts.getInstance().setTextViewFont(checkoutLastNameText, Fonts.MUSEO_1);
        checkoutLastNameEdittext = (EditText) findViewById(R.id.checkout_last_name_edittext);


        checkoutEmailText = (TextView) findViewById(R.id.checkout_email_text);
        Fonts.getInstance().setTextViewFont(checkoutEmailText, Fonts.MUSEO_1);
        checkoutEmailEdittext = (EditText) findViewById(R.id.checkout_email_edittext);
        Fonts.getInstance().setEditTextFont(checkoutEmailEdittext, Fonts.MUSEO_1);

        checkoutMobileText = (TextView) findViewById(R.id.checkout_mobile_text);
        Fonts.getInstance().setTextViewFont(checkoutMobileText, Fonts.MUSEO_1);
        checkoutMobileEdittext = (EditText) findViewById(R.id.checkout_mobile_edittext);
        Fonts.getInstance().setEditTextFont(checkoutMobileEdittext, Fonts.MUSEO_1);

        checkoutRemarksText = (TextView) findViewById(R.id.checkout_remarks_text);
        Fonts.getInstance().setTextViewFont(checkoutRemarksText, Fonts.MUSEO_1);
        checkoutRemarksEdittext = (EditText) findViewById(R.id.checkout_remarks_edittext);
        Fonts.getInstance().setEditTextFont(checkoutRemarksEdittext, Fonts.MUSEO_1);

        checkoutRemarksMoreEdittext = (EditText) findViewById(R.id.checkout_remarks_more_edittext);
        Fonts.getInstance().setEditTextFont(checkoutRemarksMoreEdittext, Fonts.MUSEO_1);


        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        checkout_first_checkbox = (CheckBox) findViewById(R.id.checkout_first_checkbox);
        linLayFirstItem = (LinearLayout) findViewById(R.id.linLayFirstItem);

        applyButton.setVisibility(View.VISIBLE);
        userInfoTextView.setText("Traveler Details");

        Fonts.getInstance().setTextViewFont(userInfoTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(applyButton, Fonts.MUSEO_1);

        pickupPointLayout=(LinearLayout)findViewById(R.id.pickupPointLayout);
        passengerDetailRV = (RecyclerView) findViewById(R.id.passengerDetailRV);

        linLayFirstItem.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        // Must run after passengerDetailRV is looked up, because setupdatedData attaches the
        // adapter to it.
        setupdatedData();

    }

    private void setupdatedData() {
        // Assumes the model already holds a current main detail; a null here fails on the next
        // line.
        setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();

        // A non-combo booking gets a single placeholder tour named "single", so the tour list has
        // exactly one entry.
        if(!setterMainDetail.isCombo()){
            Tour tour=new Tour();
            tour.setTourName("single");
            List<Tour> list=new ArrayList<>();
            list.add(tour);
            setterMainDetail.setListComboTours(list);
        }


        // onClick later reads view maps and cart ids from this same setterMainDetail instance that
        // the adapter receives.
        adapterTourPassengerDetail = new AdapterTourPassengerDetail(ActivityTourPassengerDetail.this, setterMainDetail);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ActivityTourPassengerDetail.this);
        passengerDetailRV.setLayoutManager(mLayoutManager);
        passengerDetailRV.setItemAnimator(new DefaultItemAnimator());
        passengerDetailRV.setAdapter(adapterTourPassengerDetail);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sliding_drawer:
                // The back arrow validates without toasts. On success it marks the first item
                // valid and leaves.
                if (isValidate(false)) {
                    setterMainDetail.getListSetterItems().get(0).setIsvalidate(true);
                    onBackPressed();
                } else {
                    // A dialog button type of "positive" only dismisses, so the user stays. Any
                    // other button type marks the first item invalid and leaves anyway.
                    RaynaUtils.showDialog(ActivityTourPassengerDetail.this, "", "All fields are mandatory, Enter details before proceeding?", "Check details", "Back", false, false, true, true, true, false, new ShowDialogInterface() {
                        @Override
                        public void OnClickListner(String buttonType, Dialog dialog) {
                            if (buttonType.equalsIgnoreCase("positive")) {
                                dialog.dismiss();
                            } else {
                                setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);
                                dialog.dismiss();
                                onBackPressed();
                            }
                        }
                    });


                }
                break;
            case R.id.checkout_userinfo_apply:

                // Gets true for each combo tour with cart items and a view map, and false for each
                // tour without cart items. A tour with items but no view map adds nothing.
                List<Boolean> isfilledList=new ArrayList<>();

                if(setterMainDetail.isCombo()){
                    for(int i=0;i<setterMainDetail.getListComboTours().size();i++){

                        if(setterMainDetail.getListComboTours().get(i).getCartIndexItemList().size()>0){
                            if(setterMainDetail.getListComboTours().get(i).getStringViewListHashMap()!=null){
                                CBhasmap = new HashMap<>();
                                hashMap = setterMainDetail.getListComboTours().get(i).getStringViewListHashMap();
                                if(hashMap!=null) {
                                    getValuesFromViews(hashMap);
                                }

                                // The collected values are stored on the tour even when they turn
                                // out to be incomplete.
                                setterMainDetail.getListComboTours().get(i).setStringListHashMap(CBhasmap);
                                // hasFilled is true only if every combo tour processed so far
                                // was filled.
                                hasFilled=getUserDetails(setterMainDetail.getListComboTours().get(i).getShoppingCartId()) && (!isfilledList.contains(true) || hasFilled);
                                isfilledList.add(true);
                            }
                        }else {
                            isfilledList.add(false);
                        }

                    }

                    // A true entry publishes the payloads and stops only if hasFilled is set. A
                    // false entry forces hasFilled true and publishes only when no tour recorded
                    // true.
                    for(int i=0;i<isfilledList.size();i++){
                        if(isfilledList.get(i)){
                            if(hasFilled){
                                setUserDetails();
                                break;
                            }
                        }else if(!isfilledList.contains(true)) {
                            hasFilled=true;
                            setUserDetails();
                        }

                    }

                }else {
                    // A single tour reads its views from the main detail and keys its payload by
                    // the main shopping cart id.
                    CBhasmap = new HashMap<>();
                    hashMap = setterMainDetail.getStringViewListHashMap();
                    if(hashMap!=null) {
                        getValuesFromViews(hashMap);
                    }

                    setterMainDetail.setStringListHashMap(CBhasmap);
                    hasFilled=getUserDetails(setterMainDetail.getUserShoppingCartId());

                    if(hasFilled){
                        setUserDetails();
                    }

                }

                // Name validation runs only after the payloads are computed. On failure the screen
                // stays open and the first item is marked invalid.
                if (hasFilled) {

                    if (isValidate(true)) {
                        setterMainDetail.getListSetterItems().get(0).setIsvalidate(true);
                        onBackPressed();
                    } else {
                        setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);

                    }

                }
                break;

            case R.id.linLayFirstItem:
                // Tapping anywhere on the row flips the checkbox, so the whole row acts as its
                // touch target.
                if (checkout_first_checkbox.isChecked()) {
                    checkout_first_checkbox.setChecked(false);


                } else {
                    checkout_first_checkbox.setChecked(true);
                }
                break;
        }

    }

    //get values from views
    private void getValuesFromViews(HashMap<String, List<View>> hashMap) {

        // Every title gets a list, even an empty one. getUserDetails later treats an empty list as
        // an unfilled field.
        for (Map.Entry<String, List<View>> entry : hashMap.entrySet()) {
            List<String> userEnteredValues = new ArrayList<>();
            String className;
            String title = entry.getKey();
            List<View> viewList = entry.getValue();
            for (int k = 0; k < viewList.size(); k++) {

                // AppCompat widgets are matched by their framework superclass name
                if (viewList.get(k).getClass().toString().toLowerCase().contains("appcompat")) {
                    // For example, an AppCompatEditText is matched through its superclass
                    // EditText, giving "edittext".
                    className = RaynaUtils.getClassName(viewList.get(k).getClass().getSuperclass()).toLowerCase();
                } else {
                    className = RaynaUtils.getClassName(viewList.get(k).getClass()).toLowerCase();
                }

                // A view whose lowercased class name matches none of these cases adds no value.
                switch (className) {
                    case "edittext":
                        EditText editText = (EditText) viewList.get(k);
                        if (!editText.getText().toString().isEmpty()) {
                            userEnteredValues.add(editText.getText().toString());
                        }
                        break;
                    case "checkbox":
                        CheckBox checkBox = (CheckBox) viewList.get(k);
                        if (checkBox.isChecked()) {
                            userEnteredValues.add(checkBox.getText().toString());
                        } else {
                            // Removal only affects an earlier checked checkbox with the same label
                            // in the same title's list.
                            if (userEnteredValues.contains(checkBox.getText().toString())) {
                                userEnteredValues.remove(checkBox.getText().toString());
                            }
                        }
                        break;
                    case "radiogroup":
                        RadioGroup radioGroup = (RadioGroup) viewList.get(k);
                        // When no button is checked, the lookup chain ends in getChildAt of an
                        // out-of-range index, which yields null, so nothing is added.
                        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId())));

                        if (radioButton != null && !radioButton.getText().toString().isEmpty()) {
                            userEnteredValues.add(radioButton.getText().toString());
                        }
                        break;
                    case "spinner":
                        Spinner spinner = (Spinner) viewList.get(k);
                        if (!spinner.getSelectedItem().toString().isEmpty()) {
                            userEnteredValues.add(spinner.getSelectedItem().toString());
                        }

                        break;

                }

            }

            // Titles are the map keys, so each title is written once per call.
            CBhasmap.put(title, userEnteredValues);

        }

    }




    /**
     * Returns true when hashMap is null or empty. Otherwise it returns true only if CBhasmap is
     * non-empty and every title has at least one value; an empty CBhasmap yields false. It also
     * stores the payload when CBhasmap is non-empty, and mirrors the result onto the first item's
     * validity flag. cartId must parse as an int.
     */
    private boolean getUserDetails(String cartId) {



        if(hashMap!=null) {
            if (!hashMap.isEmpty()) {
                int hashMapSize;
                boolean isfilled=false;
                if (CBhasmap.size() > 0) {
                    builder=new StringBuilder();
                    hashMapSize = CBhasmap.size();
                    int main_index = 1;
                    for (Map.Entry<String, List<String>> entry : CBhasmap.entrySet()) {
                        String keyName = entry.getKey();
                        List<String> values = entry.getValue();

                        // Breaking here leaves isfilled false, because it is set only after the
                        // last entry. The payload is still stored with the entries built before
                        // the break.
                        if (values.isEmpty() || values.size() == 0) {
                            Toast.makeText(ActivityTourPassengerDetail.this, "Fill All Details", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        int size = values.size();
                        // Builds "title:v1,v2" per entry, joined by "/". For example,
                        // Pickup:[Hotel A] and Diet:[Veg, Halal] give "Pickup:Hotel
                        // A/Diet:Veg,Halal", in HashMap iteration order.
                        builder.append(keyName).append(":");
                        for (int i = 0; i < size; i++) {

                            if (size < 1) {
                                builder.append(values.get(i));
                            } else {
                                if (i != size - 1) {
                                    builder.append(values.get(i)).append(",");
                                } else {
                                    builder.append(values.get(i));
                                }
                            }
                        }

                        // Only the last entry gets no separator. Reaching it means no entry broke
                        // out early, so the details count as filled.
                        if (main_index != hashMapSize) {
                            builder.append("/");
                        } else {
                            builder.append("");
                            isfilled = true;
                        }

                        main_index++;
                    }

                    Log.d("test","Builder String: "+builder);
                    // Throws NumberFormatException if the cart id is not numeric.
                    payloadString.put(Integer.parseInt(cartId),builder.toString());


                }

                setterMainDetail.getListSetterItems().get(0).setIsvalidate(isfilled);
                return isfilled;
            } else {
                setterMainDetail.getListSetterItems().get(0).setIsvalidate(true);
                return true;
            }
        }else {
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(true);
            return true;
        }

    }

    /**
     * Rebuilds lstOperationsDetails, which lives as long as the activity, with one entry per cart
     * id in payloadString. Then it hands that list to the main detail.
     */
    private void setUserDetails(){
        lstOperationsDetails.clear();
        for(int i=0;i<payloadString.size();i++)
        {
            // SparseArray iterates keys in ascending order, so entries are listed by ascending
            // cart id.
            int key=payloadString.keyAt(i);
            String value=payloadString.valueAt(i);

            lstOperations = new LstOperationsDetails();
            lstOperations.setDetails(value);
            lstOperations.setUserCartId(String.valueOf(key));
            lstOperationsDetails.add(lstOperations);
        }
        setterMainDetail.setLstOperationsDetails(lstOperationsDetails);


    }

    private boolean isValidate(boolean showToast) {
        // Checks only the first item's first and last name, so both getters must return non-null.
        // showToast only controls whether a toast is shown. A failure always marks the item invalid.
        if (setterMainDetail.getListSetterItems().get(0).getFirstName().length() == 0) {
            if (showToast)
                Toast.makeText(ActivityTourPassengerDetail.this, "Please enter first name", Toast.LENGTH_SHORT).show();
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);
            return false;
        } else if (setterMainDetail.getListSetterItems().get(0).getLastname().length() == 0) {
            if (showToast)
                Toast.makeText(ActivityTourPassengerDetail.this, "Please enter last name", Toast.LENGTH_SHORT).show();
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);
            return false;
        } else return true;
    }
}
