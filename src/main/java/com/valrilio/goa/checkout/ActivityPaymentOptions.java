/*
 * Shows the payment options carried by the white-label API details singleton, and sends the user
 * to a fresh home screen on back. onCreate binds the toolbar, makes the back arrow finish the
 * activity, sets the title, and then calls loadPaymentOptions. That method first rewrites order
 * value 2 to 0 in the list returned by getPayment(), and then sets a list adapter only when the
 * current URL is one of two hosts. For those hosts, the agent's credit type decides whether
 * payment type "0" is shown. For every other host the list gets no adapter and stays empty.
 */
package com.valrilio.goa.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.checkout.adapters.AdapterPaymentOptions;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Payment;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ActivityPaymentOptions extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView shareImageView, actionBarBackButton, reloadImage;
    private ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        shareImageView = (ImageView) toolbar.findViewById(R.id.search_image);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        listView = (ListView) findViewById(R.id.listViewPaymentOptions);

        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);

        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTextView.setText("Select Payment Option");


        setSupportActionBar(toolbar);
        loadPaymentOptions();
    }

    private void loadPaymentOptions() {
        // The loops below call size() on this list, so getPayment() must not return null here.
        List<Payment> paymentList = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment();

        // Each entry whose order value is 2 is set to 0 before display. Entries with other values
        // are left unchanged, so a list with order values 1, 2, 3 becomes 1, 0, 3.
        for (int i = 0; i < paymentList.size(); i++) {
            if (paymentList.get(i).getPayOderBy() == 2) {
                paymentList.get(i).setPayOderBy(0);
            }
        }

        // Both hosts are compared without regard to case. This is the only place an adapter is
        // attached.
        if ((ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) || (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example"))) {
            // Filled only in the non-credit branch below.
            List<Payment> paymentList1 = new ArrayList<>();

            // Agents whose credit type is "Credit", in any letter case, get the full list,
            // including type "0".
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCreditType().equalsIgnoreCase("Credit")) {
                AdapterPaymentOptions adapterPaymentOptions = new AdapterPaymentOptions(ActivityPaymentOptions.this, paymentList);
                listView.setAdapter(adapterPaymentOptions);
            } else {
                // Agents without credit cannot use payment type "0"
                for (int i = 0; i < paymentList.size(); i++) {
                    // For example, types "0", "1" and "2" leave only "1" and "2" in the shown
                    // list.
                    if (!paymentList.get(i).getPaymentType().equalsIgnoreCase("0")) {
                        paymentList1.add(paymentList.get(i));
                    }
                }

                AdapterPaymentOptions adapterPaymentOptions = new AdapterPaymentOptions(ActivityPaymentOptions.this, paymentList1);
                listView.setAdapter(adapterPaymentOptions);
            }
        }
    }

    /**
     * Back does not just pop this screen. It goes through finishPaymentActivity, which restarts a
     * home screen.
     */
    @Override
    public void onBackPressed() {
        finishPaymentActivity();
    }

    /**
     * Picks the home screen by host. For the two hosts, the tablet-standalone flag chooses
     * RaynaToursActivity over ActivityHome, and any other host always gets RaynaToursActivity.
     * NEW_TASK together with CLEAR_TASK clears the whole task, so this activity is removed even
     * though finish() is not called.
     */
    private void finishPaymentActivity() {
        if ((ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) || (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example"))) {

            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(ActivityPaymentOptions.this, RaynaToursActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ActivityPaymentOptions.this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(ActivityPaymentOptions.this, RaynaToursActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }
}
