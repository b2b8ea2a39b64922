/*
 * Serves a view pager whose pages are the fragments in a list handed in by the caller, shown in
 * list order. Each page's title is chosen by the class of its fragment. Each time the pager
 * instantiates a page, the adapter records that fragment's tag by position, and getFragment later
 * uses the tag to ask the fragment manager for the live instance. getItemPosition reports each
 * fragment's current index in the list, or POSITION_NONE for one no longer in it, so calling
 * updatePager after changing the list lets the pager drop or reorder pages.
 */
package com.valrilio.goa.shoppingcart.adapters;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valrilio.goa.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.valrilio.goa.shoppingcart.fragments.FragmentHotelShoppingCart;
import com.valrilio.goa.shoppingcart.fragments.FragmentTourShopingCart;
import com.valrilio.goa.shoppingcart.fragments.FragmentVisaShoppingCart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdapterShoppingCart extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied, so the caller's later edits to this list become the pages
     * once updatePager is called.
     */
    private ArrayList<Fragment> listFragment;
    private FragmentManager mFragmentManager;
    /**
     * Filled only in instantiateItem, so a position the pager has not yet instantiated has no
     * entry here.
     */
    private Map<Integer, String> mFragmentTags;


    public AdapterShoppingCart(FragmentManager fm, ArrayList<Fragment> listFragment) {
        super(fm);
        mFragmentManager = fm;
        mFragmentTags = new HashMap<Integer, String>();
        this.listFragment = listFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass call either reuses a fragment already attached for this position or gets
        // a new one through getItem; the tag is read from whichever it returns.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment tag here.
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            // A later call for the same position replaces the earlier tag, and the stored tag may
            // itself be null.
            mFragmentTags.put(position, tag);
        }
        return obj;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are matched by the fragment object itself, not by position. For example, with list
        // [tour, visa], removing tour makes visa report 0 and tour report POSITION_NONE, so the
        // pager destroys tour's page.
        Fragment fragment = (Fragment) object;
        if (listFragment.contains(fragment)) {
            return listFragment.indexOf(fragment);
        } else {
            return POSITION_NONE;
        }
    }

    /**
     * Returns null when no tag was recorded for the position; otherwise the result is whatever the
     * fragment manager finds for that tag.
     */
    public Fragment getFragment(int position) {
        String tag = mFragmentTags.get(position);
        if (tag == null)
            return null;
        return mFragmentManager.findFragmentByTag(tag);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        String title = null;

        Log.d("test", "fragment name:" + listFragment.get(position).getClass().getName());

        // The match is a substring test on fully qualified class names. An instance of
        // FragmentVisaShoppingCart yields "Visa", and a fragment of any other class yields a null
        // title.
        if (listFragment.get(position).getClass().getName().contains(FragmentTourShopingCart.class.getName())) {
            title = "Tour";
        } else if (listFragment.get(position).getClass().getName().contains(FragmentVisaShoppingCart.class.getName())) {
            title = "Visa";
        } else if (listFragment.get(position).getClass().getName().contains(FragmentHotelShoppingCart.class.getName())) {
            title = "Hotel";
        } else if (listFragment.get(position).getClass().getName().contains(FragmentHolidayShoppingCart.class.getName())) {
            title = "Holiday";
        }

        return title;
    }

    public void updatePager() {
        // Makes the pager call getCount and getItemPosition again, which is what applies changes
        // made to listFragment.
        notifyDataSetChanged();
    }


}
