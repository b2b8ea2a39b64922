/*
 * Shows each tariff period held by the ModelTourTariffResult singleton as one "From … To …" row
 * and opens ActivityTourTariffResult for the tapped period. The rows are built in the same order
 * as the singleton's list, so a clicked row's position is also that period's index, and it is
 * passed on as the "position" extra. onCreate calls initToolbar before setTypeFace because
 * setTypeFace styles toolbarTitleTV, which initToolbar looks up. A period whose tariff sheet is
 * empty shows a toast instead of opening the next screen.
 */
package com.valrilio.goa.raynab2b.tariffsheet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelTourTariffResult;
import com.valrilio.goa.raynab2b.tariffsheet.setter.List;

import java.util.ArrayList;

/**
 * Reads the singleton's tariff list but never fills it, so the list must already hold data when
 * this activity starts.
 */
public class ActivityTariffTables extends AppCompatActivity implements View.OnClickListener
{
    private Toolbar toolbar;
    private ListView list_tariffTable;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff_tables);
        // This call must come before setTypeFace, which reads the title view it assigns.
        initToolbar();
        setTypeFace();

        Log.d("test", "table size: " + ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().size());

        list_tariffTable = findViewById(R.id.list_tariffTable);
        // Entry i here matches element i of the singleton's list, so a period with fromDate A and
        // toDate B at index 0 becomes row 0 with the text "From A To B".
        ArrayList<String> dateList = new ArrayList<>();
        for (int i = 0; i < ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().size(); i++)
        {
            dateList.add("From " + ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().get(i).getFromDate() + " "
                    + "To " + ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().get(i).getToDate());
        }

        // The anonymous subclass overrides getView only to apply the MUSEO font to the stock row.
        // The cast works because simple_list_item_1 is a single TextView.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, dateList)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                return tv;
            }
        };

        list_tariffTable.setAdapter(adapter);
        list_tariffTable.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // An empty tariff sheet stops navigation here, so the next screen is only opened
                // for periods whose sheet has at least one entry.
                if (ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().get(position).getTariffSheet().size() == 0)
                {
                    Toast.makeText(ActivityTariffTables.this, "No Data Available", Toast.LENGTH_SHORT).show();
                } else
                {
                    Intent intent = new Intent(ActivityTariffTables.this, ActivityTourTariffResult.class);
                    // The next activity reads the period's index from the singleton under the key
                    // "position".
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
    }

    private void setTypeFace()
    {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
    }

    private void initToolbar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        // If the layout has no toolbar, the back arrow stays unwired and the title is never set.
        if (toolbar != null)
        {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText("Tour Tariff Table");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Only the back arrow is handled, and clicks from any other view are ignored.
        switch (view.getId())
        {
            case R.id.arrow_back:
                onBackPressed();
                break;
        }
    }
}
