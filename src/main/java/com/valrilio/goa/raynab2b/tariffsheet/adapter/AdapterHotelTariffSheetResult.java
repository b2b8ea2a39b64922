package com.valrilio.goa.raynab2b.tariffsheet.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valrilio.goa.raynab2b.myprofile.adapter.AdapterMyProfile;

import java.util.ArrayList;

/**
 * The hotel tariff result tabs: one fragment per section asked for, with its title.
 */
public class AdapterHotelTariffSheetResult extends AdapterMyProfile {

    public AdapterHotelTariffSheetResult(FragmentManager fm, ArrayList<Fragment> fragmentList, ArrayList<String> titleList) {
        super(fm, fragmentList, titleList);
    }
}
