/*
 * Shows the cancellation policy for one cart item in a list. It reads the service name, hotel
 * details, visa name and room type from the launch intent, takes the policy response already
 * stored in the ModelShoppingCart singleton, and picks a hotel or tour adapter by service name.
 * The toolbar shows a fixed title, the hotel details as subtitle only for hotels, and a back arrow
 * that leaves through onBackPressed.
 */
package com.valrilio.goa.shoppingcart;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.shoppingcart.adapters.AdapterCancellationPolicyHotel;
import com.valrilio.goa.shoppingcart.adapters.AdapterCancellationPolicyTour;
import com.valrilio.goa.shoppingcart.setters.HotelService;
import com.valrilio.goa.shoppingcart.setters.SetterCancellationPolicyResponse;

public class ActivitySCCancellationPolicy extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView titleTextView, subTitleTextView;
    private ImageView actionBarBackButton;
    private SetterCancellationPolicyResponse setterCancellationPolicyResponse;
    private AdapterCancellationPolicyHotel adapterCancellationPolicyHotel;
    private ListView cancellationPolicyLV;
    /**
     * subDetails and mRoomTypeName start empty, but when extras exist without those keys
     * Bundle.getString sets them to null.
     */
    private String subDetails = "", serviceName, mRoomTypeName = "", visaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_cancellation_policy);

        // When the controller flag is on, the process-wide default handler for uncaught exceptions
        // is replaced by DefaultExceptionHandler with this activity as context.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivitySCCancellationPolicy.this));
        }

        // serviceName has to arrive in the extras: both initToolbar and the adapter choice below
        // call equalsIgnoreCase on it.
        if (getIntent().getExtras() != null) {
            serviceName = getIntent().getExtras().getString("serviceName");
            subDetails = getIntent().getExtras().getString("hotelDetails");
            visaName = getIntent().getExtras().getString("visaName");
            mRoomTypeName = getIntent().getExtras().getString("roomType");
        }

        // Runs after the extras are read because initToolbar uses serviceName and subDetails;
        // initView must run before an adapter is set on cancellationPolicyLV.
        initToolbar();
        initView();

        // The response is not fetched here; it has to be stored in the ModelShoppingCart singleton
        // before this activity starts.
        setterCancellationPolicyResponse = ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse();

        // A service named Hotel in any letter case, such as HOTEL, shows the cancel list of the
        // first hotel service together with the room type; any other service name goes to the tour
        // adapter with all service types and the visa name.
        if (serviceName.equalsIgnoreCase("Hotel")) {
            adapterCancellationPolicyHotel = new AdapterCancellationPolicyHotel(ActivitySCCancellationPolicy.this, setterCancellationPolicyResponse.getHotelService().get(0).getHotelCancellst(), mRoomTypeName);
            cancellationPolicyLV.setAdapter(adapterCancellationPolicyHotel);
        } else {
            AdapterCancellationPolicyTour adapterCancellationPolicyTour = new AdapterCancellationPolicyTour(ActivitySCCancellationPolicy.this, setterCancellationPolicyResponse.getAllServiceType(), serviceName, visaName);
            cancellationPolicyLV.setAdapter(adapterCancellationPolicyTour);
        }
    }

    private void initView() {

        cancellationPolicyLV = (ListView) findViewById(R.id.cancellationPolicyLV);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        subTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Cancellation Policy");
        // The subtitle is set to 11sp and is made visible, with the hotel details text, only when
        // the service is a hotel.
        subTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        if (serviceName.equalsIgnoreCase("hotel")) {
            subTitleTextView.setText(subDetails);
            subTitleTextView.setVisibility(View.VISIBLE);
        }
        // Registers the toolbar as the action bar once its title, subtitle and back arrow are set
        // up.
        setSupportActionBar(toolbar);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so a click on it returns to the
        // previous screen.
        if (v.getId() == R.id.sliding_drawer) {
            onBackPressed();
        }
    }
}
