/*
 * Shows the current holiday package's tours, each with its lowest qualifying adult price, and lets
 * the user tick tours before booking. A background task builds the priced list from the package
 * object held by HolidayManager. The UI-thread step then refills resultTourFinalList and binds it
 * to the RecyclerView through an adapter that is given this fragment. On attach the fragment
 * registers with ComunicatorSingleton, so a sendData call, such as the one the hotel page sends,
 * reruns the pricing. On Book Now the ticked tours go into HolidayTourModel with their transfer
 * options grouped, and the tour-transfer screen opens only when a room, a hotel and a tour are all
 * chosen.
 */
package com.valrilio.goa.holiday.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.holiday.HolidayActivityTourTransfer;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.adapter.PackageHotelIncludedAdapter2_1HotelXmlTour;
import com.valrilio.goa.holiday.listener.FirstPageFragmentListener;
import com.valrilio.goa.holiday.listener.Fragmentcommunicater;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.HotelDetail;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.holiday.model.XmlHotelOptionDetail;
import com.valrilio.goa.holiday.model.XmlHotelTourDetail;
import com.valrilio.goa.holiday.model.XmlHotelTransferDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivitesFragment extends Fragment implements  Fragmentcommunicater, View.OnClickListener {

    Button review_book_now;

    static FirstPageFragmentListener firstPageListener;
    private CheckBox cbBox;

    public ActivitesFragment() {
        // Constructor Blank
    }

    /**
     * Stores the listener in a static field, so every instance shares it and the latest instance
     * built this way replaces it.
     */
    public ActivitesFragment(FirstPageFragmentListener listener) {
        this.firstPageListener = listener;
    }

    /**
     * Static, so it outlives any single instance; onDestroyView clears it only while it still
     * points at this fragment's own view.
     */
    public static RecyclerView tours_review_reclistview;

    /**
     * Read from the hosting activity's intent extras in onCreateView and only forwarded to the
     * tour adapter; they stay 0 or null when the intent has no extras.
     */
    private int packageId, cityId, countryId;
    private String packageName, cityName, countryCode, date;

    ListView ingredientsList;
    ListView methodeListview;
    ArrayList<String> ListIngredients12 = new ArrayList<String>();

    PackageHotelIncludedAdapter2_1HotelXmlTour adapter2;

    private PackageTourObject mHolidayHotelTourListObject;

    ArrayList<HotelDetail> selectedHotelDataList;

    /**
     * Sixteen day labels handed unchanged to the adapter.
     */
    private String[] dayArray = {"Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6", "Day 7", "Day 8", "Day 9", "Day 10", "Day 11", "Day 12", "Day 13", "Day 14", "Day 15", "Day 16"};
    /**
     * The adapter is built on this list, and the pricing task refills it in place, so an existing
     * adapter keeps seeing it; checkbox state is stored on its items.
     */
    List<XmlHotelTourDetail> resultTourFinalList = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Makes this fragment the singleton's single callback target, replacing any earlier one,
        // so later sendCallback calls start a new pricing pass here.
        ComunicatorSingleton.getInstance().registerCallback(ActivitesFragment.this);


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activites, container, false);


        tours_review_reclistview = (RecyclerView) rootView.findViewById(R.id.tours_review_reclistview);

        review_book_now = (Button) rootView.findViewById(R.id.review_book_now);
        review_book_now.setOnClickListener(this);
        try {
            // If the lookup throws, the exception is only printed and the field keeps its earlier
            // value.
            mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // First pricing pass; rows appear only once the task reaches onPostExecute.
        new AsyntskGetMinPrice().execute("");



        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Comparing against this fragment's own view keeps a newer instance's RecyclerView from
        // being cleared.
        if (getView() != null && tours_review_reclistview == getView().findViewById(R.id.tours_review_reclistview)) {
            tours_review_reclistview = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.review_book_now:
                // The checked list has to be stored before setTransferType runs, because that
                // method writes into HolidayTourModel's checked entries by the same index as
                // checkedTourList1.
                HolidayTourModel.getInstance().setCheckedTourList(checkedTourList1());
                HolidayTourModel.getInstance().setCurrentTour(0);
                HolidayTourModel.getInstance().clearOptionDetailListForCart();
                setTransferType();
                // Navigation needs a selected room, a non-empty hotel list and at least one ticked
                // tour.
                if (HolidayTourModel.getInstance().getSelectedRoom() != null && HolidayTourModel.getInstance().getSelectedHotelList() != null && HolidayTourModel.getInstance().getSelectedHotelList().size() > 0 && HolidayTourModel.getInstance().getCheckedTourList().size() > 0) {
                    startActivity(new Intent(getActivity(), HolidayActivityTourTransfer.class));
                } else {
                    // A missing tour is reported ahead of a missing hotel, so each tap shows at
                    // most one toast.
                    if (HolidayTourModel.getInstance().getCheckedTourList().size() == 0) {
                        Toast.makeText(getActivity(), "Please Select Travel Tour ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (HolidayTourModel.getInstance().getSelectedRoom() == null || HolidayTourModel.getInstance().getSelectedHotelList() == null || HolidayTourModel.getInstance().getSelectedHotelList().size() == 0) {
                            Toast.makeText(getActivity(), "Please Select Hotel Room  ", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }


    /**
     * Copies a row's checkbox state onto the item at the same position in resultTourFinalList;
     * position has to be a valid index into that list.
     */
    public void checkedTourlist(int position, View v) {

        CheckBox cb = (CheckBox) v.findViewById(R.id.cbBox);
        XmlHotelTourDetail element = resultTourFinalList.get(position);

        if (cb.isChecked()) {
            element.setChecked(true);
        } else {
            element.setChecked(false);
        }
    }

    @Override
    public void sendData(String message) {
        // The message text is ignored; every callback, including the one sent after a hotel is
        // picked, starts a fresh pricing pass.
        setRecycleviewData();
    }

    private void setRecycleviewData() {
        new AsyntskGetMinPrice().execute("");
    }


    /**
     * The tours are priced in the background, and the list is refilled and bound to the
     * RecyclerView back on the UI thread.
     */
    private class AsyntskGetMinPrice extends AsyncTask<String, String, String> {
        /**
         * Filled off the UI thread and handed to the fragment only in onPostExecute.
         */
        private List<XmlHotelTourDetail> loadedTourList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            // Only reads the package object here; no views are touched off the UI thread.
            loadedTourList = resultSortedTourList();

            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Clearing and re-adding keeps the list object the current adapter holds, so
            // notifyDataSetChanged shows the new items.
            resultTourFinalList.clear();
            resultTourFinalList.addAll(loadedTourList);
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }

            // With no priced tours no new adapter is created.
            if (resultTourFinalList.size() > 0 && getView() != null) {
                // Reseeds HolidayTourModel from the checked flags of the freshly loaded items.
                HolidayTourModel.getInstance().setCheckedTourList(checkedTourList1());
                // Looked up from the current view rather than the static field, which
                // onDestroyView may have set to null.
                RecyclerView tours_review_reclistview = (RecyclerView) getView().findViewById(R.id.tours_review_reclistview);
                // Passing this fragment gives the adapter access to its public methods such as
                // checkedTourlist.
                adapter2 = new PackageHotelIncludedAdapter2_1HotelXmlTour(getActivity(), resultTourFinalList, dayArray, packageId, packageName, cityId, countryId, date, ActivitesFragment.this);
                tours_review_reclistview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                tours_review_reclistview.setItemAnimator(new DefaultItemAnimator());
                tours_review_reclistview.setVisibility(View.VISIBLE);
                tours_review_reclistview.setAdapter(adapter2);
                tours_review_reclistview.setItemViewCacheSize(10);


            }

        }
    }

    /**
     * Returns a new list of the items whose checked flag is set, in display order; it is empty
     * when nothing is loaded or ticked.
     */
    public ArrayList<XmlHotelTourDetail> checkedTourList1() {

        ArrayList<XmlHotelTourDetail> checkedTourlist = new ArrayList<>();
        checkedTourlist.clear();
        if (resultTourFinalList.size() > 0) {
            for (XmlHotelTourDetail item : resultTourFinalList) {
                if (item.isChecked()) {
                    checkedTourlist.add(item);
                }
            }
        }
        return checkedTourlist;
    }


    /**
     * Builds one entry per tour that has at least one option with default transfer "1" and byorder
     * "0", and stores on the tour the lowest adult amount among those options. For example,
     * qualifying amounts "45.0" and "30.5" give priceList [30.5, 45.0] and a final adult amount of
     * 30.5. Tours keep the order of getTourDetails; only the prices are sorted.
     */
    List<XmlHotelTourDetail> resultSortedTourList() {
        List<XmlHotelTourDetail> sortedTourDetailList = new ArrayList<>();

        List<XmlHotelTourDetail> tempOptionDetailListToMaintainFinalPriceMinimum = new ArrayList<>();
        ArrayList<Double> priceList = new ArrayList<>();
        // get minimum price of tour
        for (XmlHotelTourDetail tourDetail : mHolidayHotelTourListObject.getTourDetails()) {
            // Both collections are reused for every tour, so they are emptied before that tour's
            // options are scanned.
            tempOptionDetailListToMaintainFinalPriceMinimum.clear();
            priceList.clear();
            for (int count = 0; count < mHolidayHotelTourListObject.getOptionDetails().size(); count++) {

                XmlHotelOptionDetail optionDetail = mHolidayHotelTourListObject.getOptionDetails().get(count);

                // Tour ids are compared by their string forms, ignoring case.
                if (String.valueOf(tourDetail.getTourId()).equalsIgnoreCase(String.valueOf(optionDetail.getTourId()))) {
                    try {
                        // A null flag or an amount that won't parse throws into the catch below,
                        // which skips just that option.
                        if (optionDetail.getDefaultTransfer().equalsIgnoreCase("1") && optionDetail.getByorder().equalsIgnoreCase("0")) {
                            priceList.add(Double.parseDouble(optionDetail.getFinalAdultAmount()));
                            Log.d("" + tourDetail.getTourName(), "" + optionDetail.getFinalAdultAmount());
                            tempOptionDetailListToMaintainFinalPriceMinimum.add(tourDetail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            int tecentry = tempOptionDetailListToMaintainFinalPriceMinimum.size();

            try {
                // An ascending sort puts the minimum first; with no qualifying option, get(0)
                // throws, the exception is printed and the tour is left out of the result.
                Collections.sort(priceList);
                tourDetail.setFinalAdultAmount(priceList.get(0));
                sortedTourDetailList.add(tourDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        return sortedTourDetailList;
    }


    /**
     * For each ticked tour, walks every transfer of the package and collects the option details
     * whose transfer id and tour id both match. The transfer name, compared ignoring case, picks
     * the sharing, private or other list they are added to on the tour's entry in
     * HolidayTourModel. Entries are addressed by index, so this relies on onClick having just
     * stored checkedTourList1 in the model.
     */
    void setTransferType() {

        // tour selected
        List<XmlHotelOptionDetail> sharingOptionListForTour = new ArrayList<>();
        List<XmlHotelOptionDetail> privateOptionListForTour = new ArrayList<>();
        List<XmlHotelOptionDetail> without = new ArrayList<>();

        for (int mainCount = 0; mainCount < checkedTourList1().size(); mainCount++) {

            XmlHotelTourDetail tour = checkedTourList1().get(mainCount);

            for (int count = 0; count < mHolidayHotelTourListObject.getTransferDetails().size(); count++) {

                // sharing transfer option selcted
                String trnsferId, tourId;
                if (mHolidayHotelTourListObject.getTransferDetails().get(count).getTransferName().equalsIgnoreCase("Sharing Transfers")) {

                    sharingOptionListForTour.clear();
                    HolidayTourModel.getInstance().getCheckedTourList().get(mainCount).clearSharingoptionDetailList();
                    trnsferId = "" + mHolidayHotelTourListObject.getTransferDetails().get(count).getTransferId();
                    tourId = "" + tour.getTourId();
                    for (XmlHotelOptionDetail optiondetail : mHolidayHotelTourListObject.getOptionDetails()) {
                        if (String.valueOf(optiondetail.getTransferId()).equalsIgnoreCase(trnsferId) && String.valueOf(optiondetail.getTourId()).equalsIgnoreCase(tourId))
                            sharingOptionListForTour.add(optiondetail);
                    }
                    HolidayTourModel.getInstance().getCheckedTourList().get(mainCount).addSharingoptionDetailList(sharingOptionListForTour);

                } else if (mHolidayHotelTourListObject.getTransferDetails().get(count).getTransferName().equalsIgnoreCase("Private Transfers")) {
                    privateOptionListForTour.clear();
                    HolidayTourModel.getInstance().getCheckedTourList().get(mainCount).clearPrivateoptionDetailLis();
                    trnsferId = "" + mHolidayHotelTourListObject.getTransferDetails().get(count).getTransferId();
                    tourId = "" + tour.getTourId();
                    for (XmlHotelOptionDetail optiondetail : mHolidayHotelTourListObject.getOptionDetails()) {
                        if (String.valueOf(optiondetail.getTransferId()).equalsIgnoreCase(trnsferId) && String.valueOf(optiondetail.getTourId()).equalsIgnoreCase(tourId))
                            privateOptionListForTour.add(optiondetail);
                    }
                    HolidayTourModel.getInstance().getCheckedTourList().get(mainCount).addPrivateoptionDetailLis(privateOptionListForTour);

                } else {
                    // Any transfer whose name matches neither of the two names above ends up in
                    // this branch.
                    without.clear();
                    HolidayTourModel.getInstance().getCheckedTourList().get(mainCount).clearWithoutoptionDetailList();
                    trnsferId = "" + mHolidayHotelTourListObject.getTransferDetails().get(count).getTransferId();
                    tourId = "" + tour.getTourId();
                    for (XmlHotelOptionDetail optiondetail : mHolidayHotelTourListObject.getOptionDetails()) {
                        if (String.valueOf(optiondetail.getTransferId()).equalsIgnoreCase(trnsferId) && String.valueOf(optiondetail.getTourId()).equalsIgnoreCase(tourId))
                            without.add(optiondetail);
                    }
                    HolidayTourModel.getInstance().getCheckedTourList().get(mainCount).addWithoutoptionDetailList(without);
                }
            }

        }

    }

}
