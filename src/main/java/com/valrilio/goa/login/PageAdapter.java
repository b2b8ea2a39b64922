/*
 * Serves a fixed list of fragments to a pager, giving position i the i-th entry of the list passed
 * at construction.
 */
package com.valrilio.goa.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valrilio.goa.Utils.NonSwipeableViewPager;

import java.util.ArrayList;

public class PageAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragmentArrayList;
    private NonSwipeableViewPager pager;

    public PageAdapter(FragmentManager fm, Object list, Object value, NonSwipeableViewPager pager, ArrayList<Fragment> fragmentArrayList) {
        super(fm);
        this.pager = pager;
        this.fragmentArrayList = fragmentArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return fragmentArrayList == null ? 0 : fragmentArrayList.size();
    }
}
