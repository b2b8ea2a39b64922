/*
 * Builds the home screen. It inflates the layout and hides the header and service tiles according
 * to the stored key URL and the first Home entry of the white-label details. It also routes tile
 * clicks to their activities. Once the activity exists, it posts a JSON request for the offers of
 * the "tours" page. A Handler on the main thread receives the reply, turns relative image paths
 * into full ones using the reply's CdnPath, and passes the list to setOffers. setOffers shows the
 * offers in a two-column grid where every third position spans both columns.
 */
package com.valrilio.goa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.valrilio.goa.Adapters.AdapterHomeOffers;
import com.valrilio.goa.banner.BannerImage;
import com.valrilio.goa.banner.adapters.SlidingImage_Adapter;
import com.valrilio.goa.blogs.ActivityBlog;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.HolidayCategoryActivity;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.ObjParams;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.offer.adapter.ItemSpacingDecoration;
import com.valrilio.goa.raynab2b.offer.parser.ParserOffer;
import com.valrilio.goa.raynab2b.offer.setter.SetterOfferResponse;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.visamodule.ActivityVisaCategories;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentNew extends Fragment implements View.OnClickListener, BannerImageResponceListener {
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private static ViewPager mPager;
    private static int currentPage = 0;
    /**
     * Holds the number of banner pages. setBanner writes it, and because it is static, every
     * instance of this fragment shares it.
     */
    private static int NUM_PAGES = 0;
    private CirclePageIndicator indicator;
    /**
     * Holds the offers shown in the grid. The tours handler replaces it with a new list, and the
     * combo handler appends to it, so the combo handler needs a tours response to have set it
     * first.
     */
    private ArrayList<SetterOfferResponse> listMainSetterOfferResponse;

    public HomeFragmentNew() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.layout_home_new_raynatour, container, false);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        headerLayout = view.findViewById(R.id.header_layout);
        // A key URL of "concierge", in any letter case, hides the whole header. equalsIgnoreCase
        // is called on the returned value, so getKeyUrl must not return null.
        if (Pref.getInstance(getActivity()).getKeyUrl().equalsIgnoreCase("concierge")){
            headerLayout.setVisibility(View.GONE);
        }
        recyclerView = view.findViewById(R.id.recyclerViewHoemeNew);
        // This linear layout manager only lasts until setOffers replaces it with a grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LinearLayout linLayHomeHolidays = view.findViewById(R.id.linLayHomeHolidays);
        LinearLayout linLayHomeTour = view.findViewById(R.id.linLayHomeTour);
        LinearLayout linLayHomeVisa = view.findViewById(R.id.linLayHomeVisa);
        TextView txtActivitiesHome = view.findViewById(R.id.txtActivitiesHome);
        TextView txtHolidaysHome = view.findViewById(R.id.txtHolidaysHome);
        TextView txtVisaHome = view.findViewById(R.id.txtVisaHome);

        Fonts.getInstance().setTextViewFont(txtActivitiesHome, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtVisaHome, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHolidaysHome, Fonts.MUSEO_1);
        // All tiles depend on the first Home entry. When the white-label details are absent, every
        // tile stays visible. Hidden tiles use INVISIBLE rather than GONE, so they keep their
        // space in the layout.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getMyBooking().booleanValue();

            if (!ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {

                linLayHomeTour.setVisibility(View.INVISIBLE);
            }
            if (!ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {

                linLayHomeHolidays.setVisibility(View.INVISIBLE);
            }
            if (!ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getVisa()) {
                linLayHomeVisa.setVisibility(View.INVISIBLE);
            }
            // The blog flag controls home_image, which opens ActivityBlog.
            if (!ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getBlog()) {
                view.findViewById(R.id.home_image).setVisibility(View.INVISIBLE);
            }
            // Sets the coupon-code flag on the shared first Home entry to false, so any code
            // reading that entry after this screen is built sees false.
            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setCoupenCode(false);
        }
        // All four views go to onClick, which picks the target activity by view id.
        view.findViewById(R.id.linLayHomeHolidays).setOnClickListener(this);
        view.findViewById(R.id.linLayHomeTour).setOnClickListener(this);
        view.findViewById(R.id.linLayHomeVisa).setOnClickListener(this);
        view.findViewById(R.id.home_image).setOnClickListener(this);

        Log.d("test", "test q");

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Logs a view_item_list analytics event with the "ServiveType" parameter set to "Tour"
        // each time the views are built.
        Bundle params = new Bundle();
        params.putString("ServiveType", "Tour");
        mFirebaseAnalytics.logEvent("view_item_list", params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent only after the activity exists, because getOffers uses getActivity()
        // to read preferences and as the request's context.
        getOffers();
    }

    @Override
    public void onClick(View view) {
        // Ids that are not listed fall through the switch and do nothing.
        switch(view.getId()){
            case R.id.linLayHomeHolidays:
                startActivity(new Intent(getActivity(), HolidayCategoryActivity.class));
                break;
            case R.id.linLayHomeTour:
                startActivity(new Intent(getActivity(), ActivitySelectTourCity.class));
                break;
            case R.id.linLayHomeVisa:
                startActivity(new Intent(getActivity(), ActivityVisaCategories.class));
                break;
            case R.id.home_image:
                startActivity(new Intent(getActivity(), ActivityBlog.class));
                break;
        }
    }

    /**
     * Asks for the offers of the "tours" page. Nothing is requested when the white-label details
     * or their first Home entry are missing. The agent id is turned into a string by appending
     * "", for example 345 becomes "345".
     */
    private void getOffers() {
        SetterPayload setterPayload = new SetterPayload();
        // The token comes from stored preferences. The page and api name choose which offer list
        // the service returns.
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("getalloffersbysite");
        Payload payload = new Payload();
        payload.setPage("tours");
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() == null
                || ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome() == null
                || ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().isEmpty()) {
            // Returning here sends nothing, so the grid keeps its initial empty state.
            return;
        }
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setUrl("www.travelsite.example");
        payload.setRateCategoryId(String.valueOf(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId()));
        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        // Gson turns the payload into the POST body. The reply is read in HandlerOfferResponse,
        // which expects the body as a String in msg.obj. The handler is created on the main
        // thread, so its replies are handled there.
        new WebServicePOST(getActivity(), new HandlerOfferResponse(), "https://xmlapi.travelportal.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * An inner, non-static class, so it can write the fragment's offer list and call setOffers.
     */
    private class HandlerOfferResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String val = (String) msg.obj;
            Log.d("test", "test" + val);
            // A null body is ignored and the grid stays unchanged.
            if (val != null) {
                try {
                    JSONObject jsonObject = new JSONObject(val);
                    // CdnPath and HotelOfferPromoClasslst must both be present. A missing key
                    // throws JSONException, which is printed and leaves the grid unchanged.
                    String cdnpath = jsonObject.getString("CdnPath");
                    ArrayList<SetterOfferResponse> setterOfferResponses = ParserOffer.getOffer(jsonObject.getJSONArray("HotelOfferPromoClasslst").toString());
                    for (int i = 0; i < setterOfferResponses.size(); i++) {
                        // Paths that contain "http" anywhere are kept as they are. Otherwise the
                        // CdnPath is prefixed. For example, with CdnPath "cdn/" and
                        // ProductImagePath "p/b.jpg" the result is "cdn/p/b.jpg". With no product
                        // path and image path "a.jpg" it is "cdn/a.jpg". getImagePath must not
                        // return null.
                        if (!setterOfferResponses.get(i).getImagePath().contains("http")) {
                            if (setterOfferResponses.get(i).getProductImagePath() != null) {
                                setterOfferResponses.get(i).setImagePath(cdnpath + setterOfferResponses.get(i).getProductImagePath());
                            } else {
                                setterOfferResponses.get(i).setImagePath(cdnpath + setterOfferResponses.get(i).getImagePath());
                            }
                        }
                    }

                    // A new list replaces any earlier offers instead of adding to them.
                    listMainSetterOfferResponse = new ArrayList<>();
                    listMainSetterOfferResponse.addAll(setterOfferResponses);
                    setOffers(listMainSetterOfferResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a GetFunctionResult1 request that names a repository class, a promotion class and a
     * method, with fixed object parameters and the service type "combo". Its reply goes to
     * HandlerComboOfferResponse.
     */
    private void getOffersCombo() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("GetFunctionResult1");
        Payload payload = new Payload();
        payload.setClsName1("HotelOfferPromoRepository");
        payload.setClsName2("clsHotelOfferPromotion");
        payload.setMethod("GetHotelOfferPromotion");
        setterPayload.setPayload(payload);
        ObjParams objParams = new ObjParams();
        objParams.setId("26");
        objParams.setIsMobile("true");
        objParams.setAgentId("345");
        objParams.setBannerId("0");
        objParams.setServiceType("combo");
        setterPayload.setObjParams(objParams);
        Gson gson = new Gson();
        new WebServicePOST(getActivity(), new HandlerComboOfferResponse(), "https://xmlapi.travelportal.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Works like HandlerOfferResponse, except that it ignores ProductImagePath, appends to the
     * existing offer list and also stores that list in TourModel.
     */
    private class HandlerComboOfferResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String val = (String) msg.obj;
            Log.d("test", "test" + val);
            if (val != null) {
                try {
                    JSONObject jsonObject = new JSONObject(val);
                    // Here the offer array is parsed before CdnPath is read, but both keys are
                    // still required.
                    ArrayList<SetterOfferResponse> setterOfferResponses = ParserOffer.getOffer(jsonObject.getJSONArray("HotelOfferPromoClasslst").toString());
                    String cdnpath = jsonObject.getString("CdnPath");
                    for (int i = 0; i < setterOfferResponses.size(); i++) {
                        if (!setterOfferResponses.get(i).getImagePath().contains("http")) {
                            setterOfferResponses.get(i).setImagePath(cdnpath + setterOfferResponses.get(i).getImagePath());
                        }
                    }
                    // Each combo response appends, so a repeated response adds its offers again.
                    listMainSetterOfferResponse.addAll(setterOfferResponses);
                    TourModel.getInstance().setListMainSetterOfferResponse(listMainSetterOfferResponse);
                    Log.d("test", "size recycler" + setterOfferResponses.size());
                    setOffers(listMainSetterOfferResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Changes the list it is given, because it may add a filler item. Each call builds a new
     * adapter and a new grid layout manager.
     */
    public void setOffers(ArrayList<SetterOfferResponse> setterOfferResponse) {
        int size = setterOfferResponse.size();
        Log.d("test", "content size:" + size);
        boolean add = false;
        // The grid repeats in groups of three: one full-width item, then two half-width items. A
        // size of 2, 5, 8 and so on would leave a half-width item alone on the last row. For
        // example, with size 5, position 3 is full width and position 4 would be alone, so a blank
        // filler at position 5 pairs with it. Sizes 0 and 1 get no filler.
        if ((size + 1) % 3 == 0) {
            SetterOfferResponse s = new SetterOfferResponse();
            s.setOfferText("");
            s.setImagePath("");
            s.setAddress("");
            // The filler has empty text and image and zero amounts. The add flag tells the adapter
            // that the last item is this filler.
            s.setDisAmount("0");
            s.setPer("0");
            setterOfferResponse.add(s);
            add = true;
            Log.d("test", "extra added");
        }
        AdapterHomeOffers adapterHomeOffers = new AdapterHomeOffers(getActivity(), setterOfferResponse, add);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0, 3, 6 and so on take both of the grid's two columns. The others take
                // one.
                if (position % 3 == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(5, 5));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterHomeOffers);
        // Turns off nested scrolling for the grid, so it takes no part in nested scroll handling
        // with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBannerResponseReceived(List<BannerImage> bannerImages) {

    }

    @Override
    public void onBannerResponseFailed() {

    }

    @Override
    public void onBannerEmptyResponseReceived() {

    }

    void setBanner(List<BannerImage> bannerImages) {
        // Does nothing when the fragment is not attached to an activity. mPager and indicator must
        // be assigned before this is called.
        if (getActivity() != null) {
            NUM_PAGES = bannerImages.size();
            mPager.setAdapter(new SlidingImage_Adapter(getActivity(), bannerImages));

            // Converts 5 dp to pixels. For example, at density 3.0 the radius is 15 px.
            final float density = getResources().getDisplayMetrics().density;

            //Set circle indicator radius
            indicator.setViewPager(mPager);
            indicator.setRadius(5 * density);
        }
    }
}
