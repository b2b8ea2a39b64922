/*
 * Shows the proforma invoice of the current holiday booking as a vertical list. onCreate binds the
 * RecyclerView and hands the voucher details held by the ModelVoucherDetails singleton to
 * AdapterProformaHoliday, then sets up the toolbar, whose back arrow closes the screen.
 */
package com.valrilio.goa.checkoutpackage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.checkoutpackage.adapter.AdapterProformaHoliday;
import com.valrilio.goa.holiday.modelvoucher.ModelVoucherDetails;

public class ActivityProformaHoliday extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView backArrowImage;
    private RecyclerView proforma_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proforma_holiday);

        initVIew();
        initToolbar();
    }

    private void initVIew() {
        proforma_rv = (RecyclerView) findViewById(R.id.proforma_rv);

        // The adapter gets the voucher details object as it stands when the screen is created;
        // which rows appear is decided inside AdapterProformaHoliday.
        AdapterProformaHoliday adapterProformaHoliday = new AdapterProformaHoliday(this, ModelVoucherDetails.geInstance().getSetterVoucherDetails());
        proforma_rv.setLayoutManager(new LinearLayoutManager(this));
        proforma_rv.setItemAnimator(new DefaultItemAnimator());
        proforma_rv.setAdapter(adapterProformaHoliday);
        // Keeps up to 10 off-screen rows bound, so scrolling back to them needs no rebind.
        proforma_rv.setItemViewCacheSize(10);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_text);

        // The sliding_drawer image is reused as a back arrow, as on the voucher screen, and its
        // clicks go to onClick below.
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);

        textView.setText("Proforma Invoice");
        textView.setTextSize(18);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sliding_drawer)
            onBackPressed();
    }
}
