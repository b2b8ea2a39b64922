/*
 * The public constructor creates two empty lists and passes them through the private constructor,
 * which hands them to AdapterMyProfile and keeps the same references, so addFragment appends to
 * the very lists the superclass was given.
 */
package com.valrilio.goa.raynab2b.myreport.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valrilio.goa.raynab2b.myprofile.adapter.AdapterMyProfile;

import java.util.ArrayList;

/**
 * Tab pager filled page by page with addFragment; titles go with their fragment by position.
 */
public class AdapterViewPagerMyReport extends AdapterMyProfile {

    private final ArrayList<Fragment> fragmentList;
    private final ArrayList<String> titleList;

    public AdapterViewPagerMyReport(FragmentManager fm) {
        this(fm, new ArrayList<Fragment>(), new ArrayList<String>());
    }

    private AdapterViewPagerMyReport(FragmentManager fm, ArrayList<Fragment> fragmentList, ArrayList<String> titleList) {
        super(fm, fragmentList, titleList);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    /**
     * Page and title are added in one call so that index i of both lists stays paired.
     */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }
}
