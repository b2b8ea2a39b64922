/*
 * Shows one tariff period, read from the ModelTourTariffResult singleton at the index given by the
 * "position" extra, together with the search options held in ModelTourTariffOptions, so both
 * singletons must be filled before this screen opens. onCreate looks up the views first, then sets
 * the fonts, then binds the data. Each of the two sections either gets adapters over the period's
 * tariff sheet or is hidden, according to the option flags.
 */
package com.valrilio.goa.raynab2b.tariffsheet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.adapter.AdapterNonPrivateTransferList;
import com.valrilio.goa.raynab2b.tariffsheet.adapter.AdapterPrivateTransferList1;
import com.valrilio.goa.raynab2b.tariffsheet.adapter.AdapterPrivateTransferList2;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelTourTariffOptions;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelTourTariffResult;
import com.valrilio.goa.raynab2b.tariffsheet.setter.List;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterTourTariffOptions;

/**
 * Shows one period of the tour tariff (extra "position" indexes the shared result list): the
 * without/sharing transfer rates per tour option, and the private transfer rates per group size
 * (1 to 10 when only private transfers were asked for, else 1 to 6).
 */
public class ActivityTourTariffResult extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;
    private TextView txt_tariffPeriod, txt_currency, txt_nonPrivateTitle, txt_privateTitle;
    private LinearLayout linLay_nonPrivate, linLay_private;
    private ListView list_nonPrivate, list_private1, list_private2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_tariff_result);
        // initToolbar and initView must run before setTypeFace and the binding below, which use
        // the views they assign.
        initToolbar();
        initView();
        setTypeFace();

        // Defaults to 0, the first period, when the caller sets no extra.
        int position = getIntent().getIntExtra("position", 0);
        List period = ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().get(position);
        SetterTourTariffOptions options = ModelTourTariffOptions.getInstance().getSetterTourTariffOptions();

        txt_tariffPeriod.setText("From " + period.getFromDate() + " To " + period.getToDate());
        // The markup is shown as a percent, e.g. a markup of 5 reads "markup 5 %"; the currency is
        // the app-wide current one, not one stored with the result.
        txt_currency.setText("Rates in " + RaynaCurrencyManager.currentCurrency + ", markup " + options.getMarkup() + " %");

        // "All" asks for every transfer type.
        boolean nonPrivate = options.isAll() || options.isWithoutTransfer() || options.isSharingTransfer();
        // For example, with only private ticked, nonPrivate is false and privateTransfer is true,
        // so only the private section stays visible.
        boolean privateTransfer = options.isAll() || options.isPrivateTransfer();

        if (nonPrivate) {
            list_nonPrivate.setAdapter(new AdapterNonPrivateTransferList(this, period.getTariffSheet()));
        } else {
            // GONE frees the section's space rather than leaving a blank area.
            linLay_nonPrivate.setVisibility(View.GONE);
        }

        if (privateTransfer) {
            // True exactly when none of All, without or sharing is set; this is the case the
            // second private adapter is told about.
            boolean privateOnly = !nonPrivate;
            // Both private lists read the same tariff sheet list of the period.
            list_private1.setAdapter(new AdapterPrivateTransferList1(this, period.getTariffSheet()));
            list_private2.setAdapter(new AdapterPrivateTransferList2(this, period.getTariffSheet(), privateOnly));
        } else {
            linLay_private.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        // With no toolbar in the layout, the arrow and title are never set up and toolbarTitleTV
        // stays null.
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText("Tour Tariff");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    private void initView() {
        txt_tariffPeriod = findViewById(R.id.txt_tariffPeriod);
        txt_currency = findViewById(R.id.txt_currency);
        txt_nonPrivateTitle = findViewById(R.id.txt_nonPrivateTitle);
        txt_privateTitle = findViewById(R.id.txt_privateTitle);
        linLay_nonPrivate = findViewById(R.id.linLay_nonPrivate);
        linLay_private = findViewById(R.id.linLay_private);
        list_nonPrivate = findViewById(R.id.list_nonPrivate);
        list_private1 = findViewById(R.id.list_private1);
        list_private2 = findViewById(R.id.list_private2);
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_tariffPeriod, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_currency, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_nonPrivateTitle, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_privateTitle, Fonts.MUSEO_1, false);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow registers this listener, so it is the one id handled.
        if (view.getId() == R.id.arrow_back) {
            onBackPressed();
        }
    }
}
