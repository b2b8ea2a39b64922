/*
 * Shows the cancellation-policy rows of the booking voucher held by the BookingModel singleton in
 * a ListView. It pairs them with the exchange rate and currency code stored in
 * RaynaCurrencyManager and hands all three to CancellationPolicyAdapter. onCreate builds the
 * screen through mobileMode, so the voucher and its policy list must be in BookingModel before
 * this activity starts. The toolbar's left image serves as a back arrow that finishes the
 * activity, and the home menu item goes back as well.
 */
package com.valrilio.goa.cancelationpolicy;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.booking.BookingModel;
import com.valrilio.goa.cancelationpolicy.adapters.CancellationPolicyAdapter;
import com.valrilio.goa.cancelationpolicy.setters.CancellationPolicy;
import com.valrilio.goa.currency.RaynaCurrencyManager;

import java.util.List;

/**
 * Activity class for Cancellation Policy
 */
public class CancellationPolicyActivity extends Activity implements View.OnClickListener {
    private final String TAG = CancellationPolicyActivity.class.getSimpleName();

    private Toolbar toolbar;
    private TextView signInText;
    private ImageView backArrowImage;

    private ListView policyListView;

    /**
     * Shared by reference with the adapter. mobileMode fills it from the voucher, while tabletMode
     * reads it as already set.
     */
    private List<CancellationPolicy> cancellationPolicyList;
    private CancellationPolicyAdapter cancellationPolicyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only mobileMode runs here, whatever the device.
        mobileMode();
    }

    /**
     * Builds the same layout as mobileMode but does not load the policy list, so
     * cancellationPolicyList must be assigned before this runs; otherwise the size log throws
     * NullPointerException.
     */
    private void tabletMode() {
        Log.d(TAG,"Tablet Mode : ");
        setContentView(R.layout.cancellation_policy);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mCustomTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
        // The toolbar's sliding_drawer image is reused as the back arrow, and onClick matches that
        // id to finish the activity.
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        mCustomTitle.setText("Cancellation Policy");

        policyListView = (ListView) findViewById(R.id.cancellation_policy_listview);
        policyListView.setDivider(null);

        double exchangeValue = RaynaCurrencyManager.currentCurrencyExchangeValue;
        String currencyCode = RaynaCurrencyManager.currentCurrency;

        Log.d("test", "cancelation policy size:" + cancellationPolicyList.size());
        cancellationPolicyAdapter = new CancellationPolicyAdapter(CancellationPolicyActivity.this, cancellationPolicyList,exchangeValue, currencyCode);
        policyListView.setAdapter(cancellationPolicyAdapter);

        backArrowImage.setOnClickListener(this);
    }

    private void mobileMode() {
        Log.d(TAG,"Mobile Mode : ");
        setContentView(R.layout.cancellation_policy);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mCustomTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        mCustomTitle.setText("Cancellation Policy");

        policyListView = (ListView) findViewById(R.id.cancellation_policy_listview);
        policyListView.setDivider(null);

        // Currency rate and code are read once here, so a currency change made while this screen
        // is open shows only after the screen is created again.
        double exchangeValue = RaynaCurrencyManager.currentCurrencyExchangeValue;
        String currencyCode = RaynaCurrencyManager.currentCurrency;


        // Throws NullPointerException if no voucher has been set or its policy list is null. The
        // adapter keeps this same list rather than a copy.
        cancellationPolicyList = BookingModel.getInstance().getSetterVoucher().getCancellationPolicy();
        Log.d("test", "cacelation policy size:" + cancellationPolicyList.size());
        cancellationPolicyAdapter = new CancellationPolicyAdapter(CancellationPolicyActivity.this, cancellationPolicyList,exchangeValue, currencyCode);
        policyListView.setAdapter(cancellationPolicyAdapter);

        backArrowImage.setOnClickListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes through onBackPressed, which for a plain Activity ends it just as the back
                // arrow does.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sliding_drawer) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared voucher when the screen is closed (not when it is recreated, e.g. on
        // rotation). The adapter then falls back to each policy row's own dates and stored
        // percentage, and the next entry to this screen needs the voucher set again.
        if (isFinishing()) {
            BookingModel.getInstance().setSetterVoucher(null);
        }
    }
}
