/*
 * Shows a hotel's stop-sale (black-out) periods from the shared tariff result in a list, or a
 * no-records message when that list is null. onCreateView inflates the layout and calls initView,
 * which looks up the title, the list and the column-header labels inside the included header
 * layout. It then calls setTypeFace, which applies fonts to those views; this order matters
 * because the font calls use the fields that initView fills. The shared ModelHotelTariffResult
 * instance must already hold a tariff list when the view is created, since the call chain
 * dereferences it.
 */
package com.valrilio.goa.raynab2b.tariffsheet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.adapter.AdapterBlackOutDates;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelHotelTariffResult;

public class FragmentBlackOutDates extends Fragment {

    private ListView list_stopSales;
    /**
     * Kept as a field so the null branch can hide the header row that initView found.
     */
    private View customListView;
    private TextView no_records_tv;
    /*Below widgets of layout_black_out_sales_custom_list layout*/
    private TextView txt_roomType,txt_fromDate,txt_toDate;
    private View view;
    private TextView txt_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_black_out_dates, container, false);

        initView();
        setTypeFace();
        // A null stop-sales list hides the column header as well, so only the message remains. An
        // empty but non-null list still gets an adapter and shows the header over no rows.
        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelStopSales() != null) {
            AdapterBlackOutDates adapterStopSales = new AdapterBlackOutDates(getActivity(), ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelStopSales());
            list_stopSales.setAdapter(adapterStopSales);
        } else {
            customListView.setVisibility(View.GONE);
            no_records_tv = view.findViewById(R.id.no_records_tv);
            no_records_tv.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_title,Fonts.ARIAL,false);
        Fonts.getInstance().setTextViewFont(txt_roomType, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_fromDate,Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(txt_toDate,Fonts.MUSEO_1,false);

    }

    private void initView() {
        txt_title=view.findViewById(R.id.txt_title);
        list_stopSales = (ListView) view.findViewById(R.id.list_stopSales);

        /*Initialize views of layout_black_out_sales_custom_list layout*/
        // customListView is used in removing/setting its visibility to gone when list result value is null
        customListView = view.findViewById(R.id.layout_black_out_sales_custom_list);
        // Then we can use this view to find its child views

        txt_roomType = customListView.findViewById(R.id.txt_roomType);
        txt_fromDate = customListView.findViewById(R.id.txt_fromDate);
        txt_toDate = customListView.findViewById(R.id.txt_toDate);
    }
}
