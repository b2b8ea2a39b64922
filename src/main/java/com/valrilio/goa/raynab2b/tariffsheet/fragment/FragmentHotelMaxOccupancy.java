/*
 * Lists each room type's maximum occupancy from the shared tariff result's room-capacity list, or
 * shows the no-records text when that list is null. initView finds the title, the list, and the
 * room-type, adult, child and extra-bed labels in the included header layout. setTypeFace then
 * styles them, so the two must run in that order. The ModelHotelTariffResult singleton must
 * already hold a tariff list.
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
import com.valrilio.goa.raynab2b.tariffsheet.adapter.AdapterHotelMaxOccupancy;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelHotelTariffResult;

public class FragmentHotelMaxOccupancy extends Fragment {


    private ListView list_maxOccupancy;
    private TextView no_records_tv;
    /*Below widgets of layout_max_occupancy_custom_list layout*/
    private TextView txt_roomType, txt_adult, txt_child, txt_extraBed;
    private View view;
    private TextView txt_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_hotel_max_occupancy, container, false);
        initView();
        setTypeFace();

        // Only null counts as no records; an empty list still gets an adapter, with no rows.
        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getRoomCapacity() != null) {
            AdapterHotelMaxOccupancy adapterHotelMaxOccupancy = new AdapterHotelMaxOccupancy(getActivity(), ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getRoomCapacity());
            list_maxOccupancy.setAdapter(adapterHotelMaxOccupancy);
        } else {
            no_records_tv = view.findViewById(R.id.no_records_tv);
            no_records_tv.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_title, Fonts.ARIAL, false);
        Fonts.getInstance().setTextViewFont(txt_roomType, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_adult, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_child, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_extraBed, Fonts.MUSEO_1, false);

    }

    private void initView() {
        txt_title = view.findViewById(R.id.txt_title);
        list_maxOccupancy = view.findViewById(R.id.list_maxOccupancy);

        // This local hides the view field, so the four labels are searched for only inside the
        // included header layout.
        View view = this.view.findViewById(R.id.layout_max_occupancy_custom_list);
        txt_roomType = view.findViewById(R.id.txt_roomType);
        txt_adult = view.findViewById(R.id.txt_adult);
        txt_child = view.findViewById(R.id.txt_child);
        txt_extraBed = view.findViewById(R.id.txt_extraBed);
    }
}
