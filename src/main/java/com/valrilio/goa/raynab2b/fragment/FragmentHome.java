/*
 * Builds the agent home screen: it shows the signed-in agent's code, reveals hotel, tour and
 * holiday tiles according to white-label settings and the user's rights, and loads offers from a
 * remote API. onCreateView starts the offer request only when a connection exists, then binds
 * views, fonts and click listeners. HandlerOfferResponse parses the reply, stores the offers in
 * the ModelOffersList singleton and gathers distinct banner names into bannerNameList. The key URL
 * stored in Pref then picks the display: a tabbed pager with one tab per banner for "raynab2b", or
 * a two-column grid for "concierge". Tile clicks open other activities, and the user tile opens a
 * profile/logout popup.
 */
package com.valrilio.goa.raynab2b.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.holiday.HolidayCategoryActivity;
import com.valrilio.goa.hotel.activity.ActivityHotel;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.raynab2b.adapter.AdapterViewPagerHome;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.myprofile.FragmentAgentProfile;
import com.valrilio.goa.raynab2b.myprofile.FragmentMyProfile;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.offer.FragmentOffers;
import com.valrilio.goa.raynab2b.offer.adapter.AdapterOffers;
import com.valrilio.goa.raynab2b.offer.adapter.ItemSpacingDecoration;
import com.valrilio.goa.raynab2b.offer.model.ModelOffersList;
import com.valrilio.goa.raynab2b.offer.parser.ParserOffer;
import com.valrilio.goa.raynab2b.offer.setter.SetterOfferResponse;
import com.valrilio.goa.raynab2b.sharedpreference.RaynaB2BPreferences;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener, so the single onClick method handles all four tiles by checking
 * the view id.
 */
public class FragmentHome extends Fragment implements View.OnClickListener
{
    private TabLayout tabLayout;
    private View view;
    private TextView offerTV,hotelTV, activitiesTV, holidaysTV, userTV;
    private LinearLayout userInfoLayout, hotelLayout, activityLayout, holidaysLayout;
    private FragmentManager fragmentManager;
    private ViewPager homeViewPager;
    /**
     * Holds only the most recently created FragmentOffers, because setupViewPager overwrites it on
     * each loop pass.
     */
    private FragmentOffers fragment;
    private RaynaB2BPreferences raynaB2BPreferences;
    private RecyclerView recView_offers;
    WebServicePOST myAsyncTask = null;
    /**
     * Distinct banner type names in the order they first appear in the response; setupViewPager
     * makes one tab for each. The list is never cleared, and the contains checks keep a repeated
     * response from adding duplicates.
     */
    private ArrayList<String> bannerNameList=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.layout_fragment_home, container, false);

        homeViewPager = (ViewPager) view.findViewById(R.id.home_view_pager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        fragmentManager = getActivity().getSupportFragmentManager();
        ((ActivityHome) getActivity()).showToolbarLogo();

        // When offline, the failure notice is shown and no request is sent, so the offers area
        // stays empty while the rest of the screen is still set up below.
        if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED)
        {
            Utils.connectionFailed(getActivity());
        }
        else
        {
            getOffersList();
        }

        // Must run before setTypeFace and the setText call below, since those view fields are null
        // until initView binds them.
        initView();

        setTypeFace();

        userTV.setText(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());

        userInfoLayout.setOnClickListener(this);
        hotelLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        holidaysLayout.setOnClickListener(this);

        return view;
    }

/**
 * Sends the offers request: the token and API name go into a SetterPayload that wraps a Payload
 * with page, agent, site and rate category. Gson serialises it to the JSON body of the POST.
 */
public void getOffersList()
{
    SetterPayload setterPayload = new SetterPayload();
    setterPayload.setToken(Pref.getInstance(getActivity()).getToken());

    setterPayload.setApiName("getalloffersbysite");

    Payload payload = new Payload();

payload.setPage("default");
payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
payload.setUrl("www.b2b-portal.example");
// The map category id is converted to a String because the payload carries it as text.
payload.setRateCategoryId(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getMapCategoryId()));

setterPayload.setPayload(payload);

Gson gson = new Gson();

myAsyncTask = new WebServicePOST(getActivity(), new HandlerOfferResponse(), "https://xmlapi.travel-service.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload));

// Starts the request. The reply is delivered to HandlerOfferResponse, which fills the pager or the
// grid.
myAsyncTask.execute();

}

    private void setTypeFace()
    {
        Fonts.getInstance().setTextViewFont(offerTV, Fonts.MUSEO_2, false);
        Fonts.getInstance().setTextViewFont(hotelTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(activitiesTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holidaysTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(userTV, Fonts.MUSEO_1, false);
    }

    /**
     * Binds views, then reveals tiles. Sub-users see a tile only when both the white-label flag
     * and their own right allow it. Other users get hotel and tour tiles by flag alone, and always
     * get holidays. Only the first entry of getHome() is read, so an empty list there throws
     * IndexOutOfBoundsException.
     */
    private void initView()
    {
        offerTV = (TextView) view.findViewById(R.id.offer_tv);
        hotelTV = (TextView) view.findViewById(R.id.hotel_tv);
        activitiesTV = (TextView) view.findViewById(R.id.activities_tv);
        holidaysTV = (TextView) view.findViewById(R.id.holidays_tv);
        userTV = (TextView) view.findViewById(R.id.user_tv);
        userInfoLayout = (LinearLayout) view.findViewById(R.id.user_info_layout);
        hotelLayout = (LinearLayout) view.findViewById(R.id.hotel_layout);
        activityLayout = (LinearLayout) view.findViewById(R.id.activity_layout);
        holidaysLayout = (LinearLayout) view.findViewById(R.id.holidays_layout);
        raynaB2BPreferences = new RaynaB2BPreferences(getActivity());
        recView_offers=(RecyclerView)view.findViewById(R.id.recView_offers);

        // The "SubUser" comparison ignores case, so values such as "subuser" take this branch too.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser"))
        {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight())
            {
                holidaysLayout.setVisibility(View.VISIBLE);
            }

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()&& ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight())
            {
                activityLayout.setVisibility(View.VISIBLE);
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()&& ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight())
            {
                hotelLayout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour())
            {
                activityLayout.setVisibility(View.VISIBLE);
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel())
            {
                hotelLayout.setVisibility(View.VISIBLE);
            }
            // Unlike the sub-user branch, holidays are shown here with no flag or right check.
            holidaysLayout.setVisibility(View.VISIBLE);
        }
    }

/**
 * Makes one FragmentOffers page per banner name and passes the name under the "bannerName"
 * argument. The tab title is the name padded with three spaces on each side. The child fragment
 * manager is used because the pager lives inside this fragment.
 */
private void setupViewPager(ViewPager viewPager) {
    AdapterViewPagerHome adapter = new AdapterViewPagerHome(getChildFragmentManager());



        for (int i=0;i<bannerNameList.size();i++){
            Bundle bundle = new Bundle();
            bundle.putString("bannerName", bannerNameList.get(i));
            fragment = new FragmentOffers();
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, "   "+bannerNameList.get(i)+"   ");
        }
    viewPager.setAdapter(adapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Page changes are only logged; nothing else reacts to them.
            Log.d("test", "view pager position: " + i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    });
}

@Override
    public void onClick(View view)
    {
        // Each tile id maps to one destination. Clicks on any other view fall through the switch
        // and do nothing.
        switch (view.getId())
        {
            case R.id.user_info_layout:

                openUserInfo();

                break;

            case R.id.hotel_layout:

                startActivity(new Intent(getActivity(), ActivityHotel.class));

                break;

            case R.id.activity_layout:

                startActivity(new Intent(getActivity(), ActivitySelectTourCity.class));

                break;

            case R.id.holidays_layout:

                startActivity(new Intent(getActivity(), HolidayCategoryActivity.class));

                break;

        }
    }

    private void openUserInfo()
    {
        // The popup is anchored to the user tile, so it opens next to the agent code.
        PopupMenu popup = new PopupMenu(getActivity(), userInfoLayout);
        popup.getMenuInflater().inflate(R.menu.menu_user_info, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                switch (item.getItemId())
                {
                    case R.id.my_profile:

                        // Handle item selection

                        ((ActivityHome) getActivity()).showToolbarTitle();

                        // Parent accounts that are not sub-users get FragmentMyProfile; everyone
                        // else gets FragmentAgentProfile. Either one replaces the content of the
                        // activity's fragment_container and is added to the back stack, so Back
                        // returns to this home screen.
                        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isParent() && !ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser())
                        {
                            FragmentMyProfile fragmentMyProfile = new FragmentMyProfile();
                            fragmentManager
                                    .beginTransaction()
                                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                    .replace(R.id.fragment_container, fragmentMyProfile)
                                    .addToBackStack("FragmentMyProfile")
                                    .commit();
                        }
                        else
                        {
                            FragmentAgentProfile fragmentAgentProfile = new FragmentAgentProfile();
                            fragmentManager
                                    .beginTransaction()
                                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                    .replace(R.id.fragment_container, fragmentAgentProfile)
                                    .addToBackStack("FragmentAgentProfile")
                                    .commit();
                        }

                        break;
                    case R.id.logout:

                        Intent intent = new Intent(getActivity(), ActivityLoginRaynaB2B.class);
                        // CLEAR_TASK with NEW_TASK starts the login screen in a fresh task, so
                        // Back cannot return to screens opened before logout.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                        break;
                }
                // Returns true for every item, so every click counts as handled, including ids
                // that match no case.
                return true;
            }
        });
        popup.show();
    }

    /**
     * to get the details of offers
     */

    private class HandlerOfferResponse extends Handler
    {
        /**
         * Runs when WebServicePOST reports back. message.obj is expected to hold the response body
         * as a String. A null body skips all parsing, which leaves the offers area empty.
         */
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);

            String response = (String) message.obj;

            ArrayList<SetterOfferResponse> ourChoiceAry=new ArrayList<>();

            Log.d("test", "test" + response);

            ArrayList<SetterOfferResponse> arrayList;

            if (response != null)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);

                    // getString and getJSONArray throw JSONException when a key is missing. That
                    // is caught at the bottom, so no offers are shown.
                    String cdnPath = jsonObject.getString("CdnPath");

                    JSONArray jsonArray = jsonObject.getJSONArray("HotelOfferPromoClasslst");

                    arrayList = ParserOffer.getOffer(jsonArray.toString());

                    for (int i = 0; i < arrayList.size(); i++)
                    {
                        // The image URL is cdnPath followed by the product image path when one is
                        // present, or else the plain image path. Spaces become %20; for example,
                        // cdnPath "img/" with "summer deal.jpg" gives "img/summer%20deal.jpg". The
                        // result is always written back through setImagePath.
                        if (arrayList.get(i).getProductImagePath() == null)
                        {
                            String imgUrl = cdnPath + arrayList.get(i).getImagePath();
                            imgUrl = imgUrl.replaceAll(" ", "%20");
                            arrayList.get(i).setImagePath(imgUrl);
                        }
                        else
                        {
                            String imgUrl = cdnPath + arrayList.get(i).getProductImagePath();
                            imgUrl = imgUrl.replaceAll(" ", "%20");
                            arrayList.get(i).setImagePath(imgUrl);
                        }
                    }

                    // Publishes the parsed offers to the shared singleton. The loop below reads
                    // service types from that same list.
                    ModelOffersList.getInstance().setSetterOfferResponses(arrayList);


                    for (int i=0;i<arrayList.size();i++){
                        // In concierge mode, offers whose service type is "Hotel" (ignoring case)
                        // are skipped. The rest go into ourChoiceAry and contribute their banner
                        // names. In any other mode every offer's banner name is collected. For
                        // example, banner types A, B, A give [A, B].
                        if (Pref.getInstance(getActivity()).getKeyUrl().equalsIgnoreCase("concierge"))
                        {

                            if (!ModelOffersList.getInstance().getSetterOfferResponses().get(i).getServiceTypeName().equalsIgnoreCase("Hotel"))
                            {
                                if (!bannerNameList.contains(arrayList.get(i).getBannerTypeName()))
                                {
                                    bannerNameList.add(arrayList.get(i).getBannerTypeName());
                                }
                                ourChoiceAry.add(arrayList.get(i));
                            }

                        }else {
                            if (!bannerNameList.contains(arrayList.get(i).getBannerTypeName()))
                            {
                                bannerNameList.add(arrayList.get(i).getBannerTypeName());

                            }
                        }

                    }


                    // setupWithViewPager is called after the pager has its adapter so the tabs
                    // take the adapter's titles. A key URL other than the two handled here leaves
                    // both the pager and the grid unset.
                    if (Pref.getInstance(getActivity()).getKeyUrl().equalsIgnoreCase("raynab2b"))
                    {
                        setupViewPager(homeViewPager);
                        tabLayout.setupWithViewPager(homeViewPager);

                    }
                    else if (Pref.getInstance(getActivity()).getKeyUrl().equalsIgnoreCase("concierge"))
                    {
                        homeViewPager.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                        setOffers(ourChoiceAry);
                    }


                }
                catch (JSONException e)
                {
                    // Parse failures are only printed to the log, so the screen keeps whatever it
                    // showed before.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows offers in a two-column grid. Every position divisible by 3 spans both columns, so
     * position 0 is full width, 1 and 2 share a row, and 3 is full width again. The decoration
     * adds 5 and 5 spacing, and nested scrolling is turned off on the list.
     */
    public void setOffers(ArrayList<SetterOfferResponse> bannerList){
        AdapterOffers adapterOffers = new AdapterOffers(getActivity(),bannerList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position%3==0)
                {
                    return 2;
                }
                else return 1;
            }
        });
        recView_offers.setLayoutManager(gridLayoutManager);
        recView_offers.addItemDecoration(new ItemSpacingDecoration(5,5));
        recView_offers.setItemAnimator(new DefaultItemAnimator());
        recView_offers.setAdapter(adapterOffers);
        recView_offers.setNestedScrollingEnabled(false);

    }

}
