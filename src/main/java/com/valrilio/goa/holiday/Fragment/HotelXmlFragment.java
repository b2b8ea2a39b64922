/*
 * Shows the package's hotels as one page of a ViewPager and turns a tap into a hotel choice. The
 * hotel list comes from the package object held by HolidayManager and is bound once in
 * onCreateView, together with the day labels and the ids read from the activity's intent. A tap
 * marks that hotel selected and saves its formatted selling price in PackagePref. It then signals
 * the registered fragment through ComunicatorSingleton and switches the pager to page index 1.
 */
package com.valrilio.goa.holiday.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.adapter.PackageHotelIncludedAdapter2_1;
import com.valrilio.goa.holiday.listener.FirstPageFragmentListener;
import com.valrilio.goa.holiday.listener.ItemClickListener;
import com.valrilio.goa.holiday.model.PackageTourObject;

public class HotelXmlFragment extends Fragment {



    private int packageId, cityId, countryId;
    private String packageName, cityName, countryCode, date;

    ListView ingredientsList;

    /**
     * Static and shared across instances; set in onCreateView and nulled in onDestroyView.
     */
    public static RecyclerView tours_review_reclistview;


    private PackageTourObject mHolidayHotelTourListObject;

    private String[] dayArray = {"Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6", "Day 7", "Day 8", "Day 9", "Day 10",
            "Day 11", "Day 12", "Day 13", "Day 14", "Day 15", "Day 16"};

    static FirstPageFragmentListener firstPageListener;
    ViewPager viewPager;

    public HotelXmlFragment() {
    }

    /**
     * The pager passed here is the one switched after a tap; with the empty constructor it is
     * taken from the container instead.
     */
    public HotelXmlFragment(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }




    public void checkStoragePermissionPdfdd(int tag) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hotel, container, false);
        // Falls back to the parent container when no pager was given, as happens when the system
        // recreates the fragment through its no-argument constructor.
        if (viewPager == null && container instanceof ViewPager) {
            viewPager = (ViewPager) container;
        }
        tours_review_reclistview = (RecyclerView) rootView.findViewById(R.id.tours_review_reclistview);
        try {
            mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without extras the ids stay 0 and the strings null; all of them are only forwarded to
        // the adapter.
        Bundle extras2 = getActivity().getIntent().getExtras();
        if (extras2 != null) {
            packageId = extras2.getInt("PACKAGEID");
            packageName = extras2.getString("com.valrilio.goa");
            cityId = extras2.getInt("CITYID");
            countryId = extras2.getInt("COUNTRYID");
            cityName = extras2.getString("CITYNAME");
            countryCode = extras2.getString("COUNTRYCODE");
            date = extras2.getString("Date");
        }
        RecyclerView.LayoutManager tours_reclistview_manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // selecting a hotel stores its price and moves on to the activities page
        PackageHotelIncludedAdapter2_1 adapter2 = new PackageHotelIncludedAdapter2_1(getActivity(), mHolidayHotelTourListObject.getHotelDetails(), dayArray, packageId, packageName, cityId, countryId, date, new ItemClickListener() {
            @Override
            public void onClick(final View clickedView, final int poisition) {
                Log.d("adapter2", "clicked position:" + poisition);
                Toast.makeText(getActivity(), "Postion=" + poisition, Toast.LENGTH_SHORT).show();
                mHolidayHotelTourListObject.getHotelDetails().get(poisition).setSelected(true);
                // What is stored is the result of RaynaUtils.displayCurrency, not the raw selling
                // price.
                PackagePref.getInstance(getActivity()).setPACKAE_HOTEL_PRICE(RaynaUtils.displayCurrency(mHolidayHotelTourListObject.getHotelDetails().get(poisition).getFinalSellingPrice()));
                // Reaches whichever Fragmentcommunicater registered last, such as
                // ActivitesFragment on attach, which then reprices its tours; this happens before
                // the page changes.
                ComunicatorSingleton.getInstance().sendCallback("FromHotel");
                // Index 1 is the pager's second page.
                viewPager.setCurrentItem(1);

            }
        });
        tours_review_reclistview.setLayoutManager(tours_reclistview_manager);
        tours_review_reclistview.setItemAnimator(new DefaultItemAnimator());
        tours_review_reclistview.setVisibility(View.VISIBLE);
        tours_review_reclistview.setAdapter(adapter2);
        tours_review_reclistview.setItemViewCacheSize(10);


        return rootView;
    }




    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared unconditionally once the view is gone, unlike the identity check the activities
        // page uses.
        tours_review_reclistview = null;
    }
}
