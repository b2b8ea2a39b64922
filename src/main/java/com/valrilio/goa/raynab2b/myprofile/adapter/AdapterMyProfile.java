/*
 * Serves a fixed list of fragments as ViewPager pages, with page titles taken from a second list
 * at the same index.
 */
package com.valrilio.goa.raynab2b.myprofile.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AdapterMyProfile extends FragmentPagerAdapter {

    /**
     * Page count comes from this list, so mTitleList needs at least as many entries or
     * getPageTitle throws IndexOutOfBoundsException.
     */
    ArrayList<Fragment> mArrayList;
    ArrayList<String> mTitleList;


    public AdapterMyProfile(FragmentManager fm, ArrayList<Fragment> arrayList, ArrayList<String> titleList)
    {
        super(fm);
        this.mArrayList = arrayList;
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position)
    {
        return mArrayList.get(position);
    }

    @Override
    public int getCount()
    {
        return mArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return mTitleList.get(position);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Delegates to FragmentPagerAdapter, which detaches the page fragment rather than removing
        // it.
        super.destroyItem(container, position, object);
    }
}
