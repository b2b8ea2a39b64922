package com.valrilio.goa.raynab2b.adapter;

import androidx.fragment.app.FragmentManager;

import com.valrilio.goa.raynab2b.myreport.adapter.AdapterViewPagerMyReport;

/**
 * The home screen's offer tabs, one page per banner type.
 */
public class AdapterViewPagerHome extends AdapterViewPagerMyReport {

    public AdapterViewPagerHome(FragmentManager fm) {
        super(fm);
    }
}
