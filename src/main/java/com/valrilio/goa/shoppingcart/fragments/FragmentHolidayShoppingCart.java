/*
 * Shows the package tours and package hotels from the shared cart manager in two RecyclerViews,
 * and stores their price sums and counts back in the manager. After each update it asks the host
 * activity to refresh through setData. onResume builds both lists only when both package lists are
 * non-empty; otherwise it shows the empty-cart text and zeroes the package totals. Deleting by
 * package id strips matching entries from both lists, then an AsyncTask's onPostExecute either
 * rebuilds both lists or records the new counts and asks the listener to drop the "Holiday" page.
 * The host must implement ViewPagerDeleteListener, and the casts expect it to be an
 * ActivityShoppingCart.
 */
package com.valrilio.goa.shoppingcart.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.shoppingcart.ShoppingCartObject;
import com.valrilio.goa.shoppingcart.adapters.AdapterReclerTourHolidayCart;
import com.valrilio.goa.shoppingcart.adapters.AdapterRecyclerHotelCart;
import com.valrilio.goa.shoppingcart.listeners.ViewPagerDeleteListener;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.shoppingcart.setters.ShoppingCartHotelObject;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class FragmentHolidayShoppingCart extends Fragment {
    private RecyclerView holidaytourCartListView;
    private RecyclerView list_holidayhotelCart;
    private ArrayList<ShoppingCartObject> listShopingShoppingCartObjects;
    private ArrayList<ShoppingCartHotelObject> listShoppingCartHotel;
    ArrayList<Object> objecttourHotelList = new ArrayList<>();
    private ProgressBar mProgressBar;
    NestedScrollView mScrollView;
    /**
     * Set in onAttach; the host uses it to remove this page once a package deletion leaves either
     * package list empty.
     */
    ViewPagerDeleteListener listener;
    TextView txt_emptyCart;
    private View viewdivider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener makes attach fail with a rethrown
            // ClassCastException that carries the context's string form.
            listener = (ViewPagerDeleteListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IFragmentToActivity");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layoutholidaycart, container, false);
        // When the flag is on, each view creation installs a new process-wide default
        // uncaught-exception handler bound to the current activity.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        // The view fields are filled only here, so setupData, setupDataHolidayHotel and onResume
        // depend on onCreateView having run first.
        intViews(v);
        return v;
    }

    private void intViews(View view) {
        holidaytourCartListView = (RecyclerView) view.findViewById(R.id.holidaytourcart_listView);
        list_holidayhotelCart = (RecyclerView) view.findViewById(R.id.holidayhotelcart_listView);
        mProgressBar = (ProgressBar) view.findViewById(R.id.tourlist_progressBar);
        mScrollView = (NestedScrollView) view.findViewById(R.id.scrollViewl);
        txt_emptyCart = (TextView) view.findViewById(R.id.txt_emptyCart);
        viewdivider= view.findViewById(R.id.viewdivider);
    }

    public void setupData() {
        Log.d("test", "set up data");
        listShopingShoppingCartObjects = ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours();
        // The package tour count is stored from the list size before the null check below.
        ShoppingCartManger.getShoppingCartManager().setPackageTourCount(listShopingShoppingCartObjects.size());
        listShoppingCartHotel = ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel();

        Log.d("test", "list of shopping:" + listShopingShoppingCartObjects);
        if (listShopingShoppingCartObjects != null) {
            AdapterReclerTourHolidayCart adapter = new AdapterReclerTourHolidayCart(getActivity(), listShopingShoppingCartObjects, null, null, this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            holidaytourCartListView.setLayoutManager(mLayoutManager);
            holidaytourCartListView.setItemAnimator(new DefaultItemAnimator());
            holidaytourCartListView.setAdapter(adapter);
            // Totals are recomputed each time the tour adapter is rebuilt, so they always match
            // the list just bound.
            updatData();

        }
    }

    public void updatData() {
        if (listShopingShoppingCartObjects != null) {
            double totalPrice = 0;
            double totalAgentBuyingPrice = 0;
            // Example: two tours priced 100 and 50 with agent buying prices 80 and 40 give
            // totalPrice 150 and totalAgentBuyingPrice 120.
            for (int i = 0; i < listShopingShoppingCartObjects.size(); i++) {
                totalPrice += listShopingShoppingCartObjects.get(i).getTotalPrice();
                totalAgentBuyingPrice += listShopingShoppingCartObjects.get(i).getTotalAgentBuingPrice();
            }
            // Only for this one white-label host is the tour sum also stored as the concierge
            // price; with the constant first, a null URL just compares false.
            if ("desk.travelshop.example".equalsIgnoreCase(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl())) {
                ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(totalPrice);
            }
            Log.d("test", "total price of perticular tour:" + totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgTourPrice(totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgBuingPrice(totalAgentBuyingPrice);
            // For the same host, the discount check is called before setData, after the package
            // totals have been stored above.
            if (getActivity() != null && ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
                ((ActivityShoppingCart) getActivity()).checkBuingRatesForGivingDiscount();
            }
            if (getActivity() != null)
                ((ActivityShoppingCart) getActivity()).setData();
        }
    }

    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * The package id is compared with getPackageId() and is not used as a list index. Matching
     * items are removed here on the calling thread, then the int is passed to the AsyncTask as a
     * string.
     */
    public void updateData(int packageId) {
        tourHolidayList(packageId);
        hotelHolidayList(packageId);
        // The string form of the id is passed, but the removals have already run by the time the
        // task starts.
        new AsyncFregmentHoliday().execute(packageId + "");
    }

    /**
     * The background step returns null without doing any work, so onPostExecute runs afterwards on
     * the main thread and does the real follow-up.
     */
    class AsyncFregmentHoliday extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Tours are removed first, then hotels, both in updateData on the UI thread before
            // onPostExecute checks the list sizes.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Example: a package that held the only hotel leaves tours 2 and hotels 0, so counts 2
            // and 0 are stored and the page is removed instead of rebuilt.
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size() > 0 && ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size() > 0) {
                setupData();
                setupDataHolidayHotel();
            } else {
                ShoppingCartManger.getShoppingCartManager().setPackageTourCount(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size());
                ShoppingCartManger.getShoppingCartManager().setPackageHotelCount(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size());
                listener.fragmentDelete(FragmentHolidayShoppingCart.this, "Holiday");
            }
        }
    }

    /**
     * Removes every package tour whose package id equals the argument, in place on the manager's
     * list; if none match, the list is unchanged.
     */
    void tourHolidayList(int packageId) {
        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size(); i++) {
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().get(i).getPackageId() == packageId) {
                ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().remove(i);
                // step back so the element shifted into this slot is checked too
                i--;
            }
        }
    }

    /**
     * Example: ids [5,5,7] with packageId 5: index 0 is removed giving [5,7], the step back
     * rechecks index 0 and removes again giving [7], then 7 is kept.
     */
    void hotelHolidayList(int packageId) {
        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size(); i++) {
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().get(i).getPackageId() == packageId) {
                ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().remove(i);
                i--;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same both-non-empty rule as onPostExecute; one empty package list alone is enough to
        // show the empty state.
        if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size() > 0 && ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size() > 0) {
            txt_emptyCart.setVisibility(View.GONE);
            setupData();
            setupDataHolidayHotel();
        } else {
            txt_emptyCart.setVisibility(View.VISIBLE);
            viewdivider.setVisibility(View.GONE);
            // Zeroing the package tour, buying and hotel totals keeps an empty holiday page from
            // adding to the activity's sums; the package counts are not reset here.
            ShoppingCartManger.getShoppingCartManager().setTotalPkgTourPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgBuingPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalPkgHotelPrice(0);
        }
        Log.d("test", "on resume fragment");
    }


    /**
     * Binds the package hotel list and then recomputes the hotel total and count from it.
     */
    public void setupDataHolidayHotel() {
        listShoppingCartHotel = ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel();
        if (listShoppingCartHotel != null) {
            AdapterRecyclerHotelCart adapterHotelShoppingCart = new AdapterRecyclerHotelCart(getActivity(), listShoppingCartHotel, this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            list_holidayhotelCart.setLayoutManager(mLayoutManager);
            list_holidayhotelCart.setItemAnimator(new DefaultItemAnimator());
            list_holidayhotelCart.setAdapter(adapterHotelShoppingCart);

            updateDataHolidayHotel();
        }
    }

    private void updateDataHolidayHotel() {
        if (listShoppingCartHotel != null) {
            double serviceTotal = 0;
            // Example: two hotels with service totals 300 and 200 store a package hotel price of
            // 500 and a count of 2.
            for (int i = 0; i < listShoppingCartHotel.size(); i++) serviceTotal += listShoppingCartHotel.get(i).getServiceTotal();
            ShoppingCartManger.getShoppingCartManager().setTotalPkgHotelPrice(serviceTotal);
            ShoppingCartManger.getShoppingCartManager().setPackageHotelCount(listShoppingCartHotel.size());
            if (getActivity() != null)
                ((ActivityShoppingCart) getActivity()).setData();
        }
    }

    /**
     * Removes only package hotels with this id, leaving tours alone, then rebinds the hotel list
     * directly without checking for emptiness or calling the listener.
     */
    public void deleteDataHolidayHotel(int packageId) {
        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size(); i++) {
            if (ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().get(i).getPackageId() == packageId) {
                ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().remove(i);
                i--;
            }
        }
        setupDataHolidayHotel();
    }
}
