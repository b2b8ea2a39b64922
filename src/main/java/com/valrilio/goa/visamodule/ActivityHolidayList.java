package com.valrilio.goa.visamodule;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.visamodule.visaadapters.AdapterVisaHolidayList;
import com.valrilio.goa.visamodule.visasetter.HolidayList;

import java.util.List;

/**
 * The public holidays of the current visa's country, when visas are not processed. They come with
 * the visa details held in VisaModel.
 */
public class ActivityHolidayList extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_holiday_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTextView = toolbar.findViewById(R.id.toolbar_text);
        ImageView actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Holidays");
        setSupportActionBar(toolbar);

        ListView holidayListView = findViewById(R.id.visa_holiday_listview);
        TextView noDataTextView = findViewById(R.id.visa_holiday_no_data);
        List<HolidayList> holidays = VisaModel.getInstance().getSetterVisaDetail() == null ? null
                : VisaModel.getInstance().getSetterVisaDetail().getHolidayList();
        if (holidays == null || holidays.isEmpty()) {
            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            noDataTextView.setVisibility(View.GONE);
            holidayListView.setAdapter(new AdapterVisaHolidayList(this, holidays));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sliding_drawer) {
            finish();
        }
    }
}
