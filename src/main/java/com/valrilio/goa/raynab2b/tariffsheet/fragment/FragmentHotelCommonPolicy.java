/*
 * Lists the hotel's common policies from the shared tariff result through
 * AdapterHotelCommonPolicy, or shows the no-records text when that list is null. initView finds
 * the title, the list, and the name and value labels of the included policy-details header.
 * setTypeFace then styles them, so initView has to run first. The ModelHotelTariffResult singleton
 * must already hold a tariff list.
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
import com.valrilio.goa.raynab2b.tariffsheet.adapter.AdapterHotelCommonPolicy;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelHotelTariffResult;

public class FragmentHotelCommonPolicy extends Fragment {


    private ListView list_commonPolicy;
    private TextView no_records_tv, txt_title, txt_policyName, txt_policyName_value;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_hotel_common_policy, container, false);
        initView();
        setTypeFace();
        // Only a null list counts as no records; an empty list still gets an adapter. In the null
        // case the list view is left as it is, with the message shown alongside it.
        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelCommonPolicy() != null) {
            AdapterHotelCommonPolicy adapterHotelCommonPolicy = new AdapterHotelCommonPolicy(getActivity(), ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelCommonPolicy());
            list_commonPolicy.setAdapter(adapterHotelCommonPolicy);
        }
        else {
            no_records_tv = view.findViewById(R.id.no_records_tv);
            no_records_tv.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_title, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_policyName, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_policyName_value, Fonts.MUSEO_1, false);
    }

    private void initView() {
        list_commonPolicy = view.findViewById(R.id.list_commonPolicy);
        txt_title = view.findViewById(R.id.txt_title);

        /* ---Initialisation for layout_hotel_common_policy_details--- */
        View view = this.view.findViewById(R.id.layout_hotel_common_policy_details);
        txt_policyName = view.findViewById(R.id.txt_policyName);
        txt_policyName_value = view.findViewById(R.id.txt_policyName_value);
    }
}
