/*
 * Shows the tours of one city category as a list, filled either from the category already cached
 * in TourModel or from a server reply, and swaps between that list and a grid of tour categories.
 * onCreateView binds the views and writes TourManager.ROW_WIDTH, and onActivityCreated then picks
 * the data source from the fragment arguments. Network requests go out through
 * ThreadGetResponsePost, and their replies reach TourListResponse, which groups the entries into
 * categories and hands one category to showTourlist or showComboList. The filter dialog sorts
 * whichever adapter is on screen, using the static SetterTourFilterPreference. A separate share
 * dialog lists the apps that accept plain text. Grid clicks and back presses also write shared
 * static state on TourManager.
 */
package com.valrilio.goa.tourmodule.fragments;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.currency.RaynaCurrencyChangeListener;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.sharelist.ShareListAdapter;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.TourCategoryActivity;
import com.valrilio.goa.tourmodule.TourManager;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.TourParser;
import com.valrilio.goa.tourmodule.adapters.AdapterComboList;
import com.valrilio.goa.tourmodule.adapters.AdapterTourList;
import com.valrilio.goa.tourmodule.adapters.ExpandableFilterListAdapter;
import com.valrilio.goa.tourmodule.setters.ExpPositon;
import com.valrilio.goa.tourmodule.setters.LstSubCategory;
import com.valrilio.goa.tourmodule.setters.SetterTourFilterPreference;
import com.valrilio.goa.tourmodule.setters.SetterTourLists;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ToursFragment extends Fragment implements RaynaCurrencyChangeListener, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * Labels shown as child rows of the filter dialog's sort group; prepareListData adds the two
     * sort labels.
     */
    public static String FilterSortLtoH = "Price:Low to High";
    public static String FilterSortHtoL = "Price:High to Low";
    public static String FilterTransferPrivate = "Private Transfers";
    public static String FilterTransferSharing = "Sharing Transfers";
    public static String FilterTransferWithoutTransfer = "Without transfers";
    private List<TourList> mToursList;
    private ListView mToursListView;
    private TextView mEmptyText;
    private RelativeLayout mToursLayout;
    private GridView mGridViewTourType;
    private ProgressBar mProgressBar;
    public AdapterTourList adapterTourList;
    public AdapterComboList adapterCombolist;
    private View mFooterView;
    /**
     * Set to true by onScroll once the last row is visible, and cleared only when showTourlist or
     * showComboList replaces an existing adapter.
     */
    private boolean hasRequestedMore;
    TextView titleTxt, subtitleTxt;
    private String title;
    private ImageButton tourReloadButton;
    /**
     * Mirrors the last value passed to toggleProgress.
     */
    private boolean toogledView;
    ArrayList<LstSubCategory> listCategory;
    private ExpandableFilterListAdapter expandableFilterListAdapter;
    private ExpandableListView expListView;
    private List<String> expandableListTitle;
    private ArrayList<ArrayList<String>> expandableListDetail;
    private HashMap<String, ExpPositon> selectedList;
    private ListView shareListView;
    /**
     * Apps found by showAllShareApp; onItemClick indexes this list by row position, so it must
     * match the adapter of the share dialog.
     */
    private List<ResolveInfo> list;
    private ShareListAdapter adapter;
    private boolean isTabletView;
    /**
     * True while the category grid is shown instead of the tour list; set only by toggleLayouts
     * and read by the title, subtitle and share logic.
     */
    private boolean isGridVisible;
    /**
     * Grid clicks at positions at or beyond this count are ignored.
     */
    private int actualCategorySize;
    /**
     * Sent as TourTypeId by the next GetAllToursFromCache request; it stays at -1 until a grid
     * item sets it.
     */
    int tourCatID = -1;
    private View view;
    /**
     * The share dialog, kept in a field so that onItemClick can dismiss it; showFilterDialog uses
     * its own local dialog and leaves this field alone.
     */
    Dialog dialog;
    private String TAG = "ToursFragment";
    /**
     * Page number for the list; grid clicks and both filter buttons reset it to 1.
     */
    private int mPageIndex = 1;
    /**
     * Tour type id from the fragment arguments, matched as text against each parsed category id in
     * TourListResponse.
     */
    String CityTourTypeID;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // When RaynaController.isHandleException is set, DefaultExceptionHandler becomes the
        // default handler for uncaught exceptions in the process; it is installed again each time
        // the view is created.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }


        // Only a tablet held upright takes this branch; held sideways it is built as a phone is.
        if (Utility.isTablet(getActivity())
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // This branch differs from the phone branch only in setting isTabletView and in
            // leaving the progress bar untinted.
            isTabletView = true;
            view = inflater.inflate(R.layout.tour_fragment, container, false);
            mToursListView = (ListView) view.findViewById(R.id.tours_listview);
            mToursLayout = (RelativeLayout) view.findViewById(R.id.tour_fragment_outer_layout);
            mGridViewTourType = (GridView) view.findViewById(R.id.gridViewTourType);
            mToursList = new ArrayList<TourList>();

            // The listener reads mEmptyText and mProgressBar when a click happens, and by then
            // they have been assigned below, so the order of setup here is safe.
            mGridViewTourType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (position < actualCategorySize) {
                        if (parent.getId() == mGridViewTourType.getId()) {

                            // A grid click makes the clicked position the only selected tour type
                            // in TourManager's shared static state, and flags it as changed for
                            // other readers.
                            TourManager.currentTourType = position;
                            TourManager.clearAllTourType = position;
                            TourManager.tourTypeIds = new ArrayList<>();
                            TourManager.tourTypeIds.add(TourManager.currentTourType);
                            TourManager.isTourTypeIdChanged = true;
                            mPageIndex = 1;
                            tourCatID = listCategory.get(position).getTourTypeId();
                            // The request runs asynchronously, so the list is hidden and the
                            // spinner shown until TourListResponse fills it.
                            getTourList();


                            mToursListView.setVisibility(View.GONE);
                            mEmptyText.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.VISIBLE);

                            title = listCategory.get(position).getTourTypeName();
                            ((TourCategoryActivity) getActivity()).setTitleText(listCategory.get(position).getTourTypeName());
                            // Passing false hides the grid and shows the list layout, and it tells
                            // the activity that the list is visible.
                            toggleLayouts(false);
                        }
                    }

                }
            });

            ((TourCategoryActivity) getActivity()).setTitleText("Tour Categories");
            mProgressBar = (ProgressBar) view.findViewById(R.id.tourlist_progressBar);

            tourReloadButton = (ImageButton) view.findViewById(R.id.tour_reload_button);
            mEmptyText = (TextView) view.findViewById(R.id.tour_emptyText);

            // Display size in pixels; only its width is used.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            android.graphics.Point size = new android.graphics.Point();
            display.getSize(size);
            int width = size.x;
            // Turns the pixel width into an approximate dp width. The result is cut to an int,
            // e.g. 1080 px at density 2.625 gives 411. Subtracting 30 gives a ROW_WIDTH of
            // "381".
            width = (int) (width / getResources().getDisplayMetrics().density);
            TourManager.ROW_WIDTH = String.valueOf(width - 30);


            tourReloadButton.setOnClickListener(this);
        } else {
            // Same setup as the tablet branch, plus a fixed colour filter on the progress bar.
            view = inflater.inflate(R.layout.tour_fragment, container, false);
            mToursListView = (ListView) view.findViewById(R.id.tours_listview);
            mToursLayout = (RelativeLayout) view.findViewById(R.id.tour_fragment_outer_layout);
            mGridViewTourType = (GridView) view.findViewById(R.id.gridViewTourType);
            mToursList = new ArrayList<TourList>();


            mGridViewTourType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (position < actualCategorySize) {
                        if (parent.getId() == mGridViewTourType.getId()) {

                            TourManager.currentTourType = position;
                            TourManager.clearAllTourType = position;
                            TourManager.tourTypeIds = new ArrayList<>();
                            TourManager.tourTypeIds.add(TourManager.currentTourType);
                            TourManager.isTourTypeIdChanged = true;
                            mPageIndex = 1;
                            tourCatID = listCategory.get(position).getTourTypeId();
                            getTourList();


                            mToursListView.setVisibility(View.GONE);
                            mEmptyText.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.VISIBLE);

                            title = listCategory.get(position).getTourTypeName();
                            ((TourCategoryActivity) getActivity()).setTitleText(listCategory.get(position).getTourTypeName());
                            toggleLayouts(false);
                        }
                    }

                }
            });

            ((TourCategoryActivity) getActivity()).setTitleText("Tour Categories");
            mProgressBar = (ProgressBar) view.findViewById(R.id.tourlist_progressBar);
            mProgressBar.getIndeterminateDrawable().setColorFilter(0xFFCC0000,
                    PorterDuff.Mode.SRC_ATOP);

            tourReloadButton = (ImageButton) view.findViewById(R.id.tour_reload_button);
            mEmptyText = (TextView) view.findViewById(R.id.tour_emptyText);

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            android.graphics.Point size = new android.graphics.Point();
            display.getSize(size);
            int width = size.x;
            // Same pixel-to-dp conversion and 30 dp margin as in the tablet branch, so ROW_WIDTH
            // is written on every layout path.
            width = (int) (width / getResources().getDisplayMetrics().density);
            TourManager.ROW_WIDTH = String.valueOf(width - 30);


            tourReloadButton.setOnClickListener(this);
        }
        return view;
    }


    /**
     * Requests the whole tour list of one city through the getTourlist API with the subagent flag
     * off; it is used when the fragment is opened from a notification. The reply goes to the same
     * TourListResponse as the category request.
     */
    private void getTourList(String cityId) {
        String urlTourList = getResources().getString(R.string.urlTourDetailMB);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getTourlist");
        commonPayload.setToken(Pref.getInstance(getActivity()).getToken());
        Payload payload = new Payload();


        payload.setCityId(cityId);


        commonPayload.setPayload(payload);
        payload.setSubAgent(false);

        String json = new Gson().toJson(commonPayload);

        new ThreadGetResponsePost(getActivity(), new TourListResponse(), urlTourList, json).execute();
    }


    /**
     * Requests the tours of the selected category and city through GetAllToursFromCache, with
     * combos included. The reply is delivered to TourListResponse.
     */
    private void getTourList() {
        // A different URL resource from the one used by the city-only request.
        String urlTourList = getResources().getString(R.string.urlTourDetail);

        Log.d(TAG, "URL: http://xmlapi.tours.example/api/tour/Gettourapidetails");
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetAllToursFromCache");
        commonPayload.setToken(Pref.getInstance(getActivity()).getToken());
        Payload payload = new Payload();

        // A tourCatID of 11693 is sent as tour type "0"; any other id is sent as is, so the
        // initial -1 goes out as "-1". Both paths ask for combos.
        if (tourCatID != 11693) {
            payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
            payload.setTourTypeId("" + tourCatID);
            Log.d("test", "Tour Cat ID:" + tourCatID);
            payload.setShowCombo("1");
            commonPayload.setPayload(payload);
        } else {
            payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
            payload.setTourTypeId("0");
            Log.d("test", "Tour Cat ID:0");
            payload.setShowCombo("1");
            commonPayload.setPayload(payload);
        }
        String json = new Gson().toJson(commonPayload);
        Log.d(TAG, "payload:" + json);
        new ThreadGetResponsePost(getActivity(), new TourListResponse(), urlTourList, json).execute();
    }

    /**
     * Runs after onCreateView, so every view field is bound here. Arguments are required, because
     * getArguments() is dereferenced without a check.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the list layout and hides the grid before any content arrives.
        toggleLayouts(false);
        boolean isFromNotification = false;
        // When the key is absent, the fragment treats itself as not opened from a notification.
        if (getArguments().containsKey("FromNotification")) {
            isFromNotification = getArguments().getBoolean("FromNotification");
        }
        String cityId = getArguments().getString("CityId");
        CityTourTypeID = getArguments().getString("TourTypeId");
        // Without a notification, the cached current category fills the list at once, with no
        // network call; with one, only the city id is sent, and TourListResponse later chooses the
        // category by CityTourTypeID.
        if (!isFromNotification) {
            ((TourCategoryActivity) getActivity()).setTitleText(TourModel.getInstance().getCurrentCategory().getTourTypeName());
            title = TourModel.getInstance().getCurrentCategory().getTourTypeName();
            if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                showComboList(TourModel.getInstance().getCurrentCategory().getListOfCombos());

            } else {
                showTourlist(TourModel.getInstance().getCurrentCategory().getListOfTours());

            }
        } else {
            getTourList(cityId);

        }
    }

    /**
     * Sets which of the two layouts is visible (true shows the category grid, false shows the
     * list), records the choice in isGridVisible and tells the activity so it can update its
     * filter view.
     */
    private void toggleLayouts(boolean toogledView) {
        isGridVisible = toogledView;
        ((TourCategoryActivity) getActivity()).upDateFilterView(toogledView);
        mToursLayout.setVisibility(toogledView ? View.GONE : View.VISIBLE);
        mGridViewTourType.setVisibility(toogledView ? View.VISIBLE : View.GONE);

    }

    /**
     * Returns true only when the list was visible and the grid is shown in its place. When the
     * grid is already visible, filters are cleared and the title reset, but false is returned so
     * the caller handles the back press itself.
     */
    public boolean handleBackPressed() {
        // The spinner is hidden whatever branch follows.
        toggleProgress(false);
        boolean isHandled = false;
        if (mGridViewTourType.getVisibility() == View.VISIBLE) {

            TourManager.getInstance().clearAllFilters();

            ((TourCategoryActivity) getActivity()).setTitleText("Tour Categories");

        } else if (mToursLayout.getVisibility() == View.VISIBLE) {
            TourManager.getInstance().clearAllFilters();

            toggleLayouts(true);
            isHandled = true;
        }
        return isHandled;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows or hides the progress bar; when showing, it first tints the indeterminate drawable
     * light grey with MULTIPLY.
     */
    private void toggleProgress(boolean toogle) {

        toogledView = toogle;

        if (toogle) {
            mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey),
                    android.graphics.PorterDuff.Mode.MULTIPLY);
            mProgressBar.setVisibility(View.VISIBLE);

        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Whether the list shows combos. The list on screen decides the adapter; the tour type in
     * TourModel may have been changed by another screen since this list was shown.
     */
    private boolean showsCombos() {
        return adapterCombolist != null && mToursListView.getAdapter() == adapterCombolist;
    }

    /**
     * Only shows the empty-state text; callers hide the spinner themselves when needed.
     */
    public void showWmptyTextView() {
        mEmptyText.setVisibility(View.VISIBLE);
    }

    public void hideWmptyTextView() {
        mEmptyText.setVisibility(View.GONE);

    }


    @Override
    public void onClick(View v) {
        // A reload hides the reload button and shows the spinner.
        if (v.getId() == R.id.tour_reload_button) {
            tourReloadButton.setVisibility(View.GONE);
            toggleProgress(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    // ShareList

    private List<ResolveInfo> showAllShareApp() {

        // The intent is only a template for the query: its extra text is never sent, since
        // onItemClick builds its own intent.
        Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sendIntent.setType("text/plain");
        // Returns every activity that can take a plain-text ACTION_SEND, with no match flags.
        return getActivity().getPackageManager().queryIntentActivities(sendIntent, 0);
    }


    /**
     * Builds a share dialog listing those apps. It is shown only when at least one app is found;
     * otherwise the dialog is created but never shown.
     */
    public void getShareList() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_dialog_layout);
        shareListView = (ListView) dialog.findViewById(R.id.shareListView);
        shareListView.setOnItemClickListener(this);

        // Stored in the field because onItemClick maps the clicked row back to an app through it.
        list = showAllShareApp();
        if (list != null && !list.isEmpty()) {
            adapter = new ShareListAdapter(getActivity(), list);
            shareListView.setAdapter(adapter);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            WindowManager wm = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
            // The dialog takes two thirds of the display in each direction, rounded down by
            // integer division: for example, 1080 x 1920 gives 720 x 1280.
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            dialog.getWindow().setLayout(width * 2 / 3, height * 2 / 3);
            // Pinned to the top right corner without dimming the screen behind it.
            wlp.gravity = Gravity.TOP | Gravity.RIGHT;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
            dialog.show();
        }

    }

    /**
     * Opens a full-screen translucent dialog with an expandable sort list, plus Reset and Apply
     * buttons that act on whichever adapter is on screen.
     */
    public void showFilterDialog() {
        selectedList = new HashMap<>();
        // This local dialog hides the field of the same name, so the share dialog reference is
        // unaffected.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.filter_layout);

        // preparing list data
        prepareListData();

        // The adapter takes the title and child lists that prepareListData has just rebuilt, so
        // each opening starts from fresh lists.
        expListView = (ExpandableListView) dialog.findViewById(R.id.lvExp);
        expandableFilterListAdapter = new ExpandableFilterListAdapter(getActivity(), expandableListTitle, expandableListDetail);
        expListView.setAdapter(expandableFilterListAdapter);
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding one group collapses every other group, so at most one stays open.
                for (int i = 0; i < expandableListTitle.size(); i++) {
                    if (i != groupPosition) {
                        expListView.collapseGroup(i);
                    }
                }
            }
        });

        Button filterResetBtn = (Button) dialog.findViewById(R.id.filterResetBtn);
        filterResetBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset dismisses the dialog, clears the filter adapter's choices and the static
                // preference, and restores the unfiltered adapter content with the list visible.
                dialog.dismiss();

                expandableFilterListAdapter.clearAllFilters();
                mToursListView.setVisibility(View.VISIBLE);
                mEmptyText.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mPageIndex = 1;

                SetterTourFilterPreference.resetPreference();
                if (showsCombos()) {
                    adapterCombolist.resetFilter();
                } else if (adapterTourList != null) {
                    adapterTourList.resetFilter();
                }

            }
        });

        Button filterApplayBtn = (Button) dialog.findViewById(R.id.filterApplayBtn);
        filterApplayBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Apply first restores the unfiltered content and then sorts it, so successive
                // applies don't build on an earlier sort.
                dialog.dismiss();

                mToursListView.setVisibility(View.VISIBLE);
                mEmptyText.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mPageIndex = 1;
                if (showsCombos()) {
                    adapterCombolist.resetFilter();
                } else if (adapterTourList != null) {
                    adapterTourList.resetFilter();
                }
                Log.d(TAG, "Sort Type: " + expandableFilterListAdapter.mSortType);

                boolean isPrivate = SetterTourFilterPreference.isTransferPrivate();
                boolean isSharing = SetterTourFilterPreference.isTransferSharing();
                boolean isWithoutTransfer = SetterTourFilterPreference.isTransferWithout();

                // No transfer type chosen means all of them apply
                if (!isPrivate && !isSharing && !isWithoutTransfer) {
                    isPrivate = true;
                    isSharing = true;
                    isWithoutTransfer = true;
                }
                Log.d(TAG, "isPrivate: " + isPrivate);
                Log.d(TAG, "isSharing: " + isSharing);
                Log.d(TAG, "isWithoutTransfer: " + isWithoutTransfer);

                if (showsCombos()) {
                    if (expandableFilterListAdapter != null) {
                        // Sorting is low to high only when the preference says so; whenever
                        // isPriceLtoH() returns false, high to low is used.
                        if (SetterTourFilterPreference.isPriceLtoH()) {
                            adapterCombolist.filterLtoH();
                        } else {
                            adapterCombolist.filterHtoL();
                        }

                    }
                } else {
                    // With no tour adapter yet, Apply does nothing beyond the reset above.
                    if (adapterTourList != null && expandableFilterListAdapter != null) {
                        if (SetterTourFilterPreference.isPriceLtoH()) {
                            adapterTourList.filterLtoH();
                        } else {
                            adapterTourList.filterHtoL();
                        }

                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds the two parallel lists for the filter dialog: group i in expandableListTitle takes
     * its children from entry i of expandableListDetail. Only a single group, Sort Type, is built.
     */
    private void prepareListData() {

        expandableListTitle = new ArrayList<String>();

        // Adding child data
        expandableListDetail = new ArrayList<ArrayList<String>>();

        expandableListTitle.add("Sort Type");
        List<String> sortType = new ArrayList<String>();
        sortType.add(FilterSortLtoH);
        sortType.add(FilterSortHtoL);


        // The cast holds because sortType was created as an ArrayList.
        expandableListDetail.add((ArrayList<String>) sortType);


    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The condition is true once the last visible row reaches the end of the data: for
        // example, first 5 plus 6 visible makes 11, which is not below a total of 11. The flag is
        // then set only once, until an adapter is replaced.
        if ((hasRequestedMore == false) && (!((firstVisibleItem + visibleItemCount) < totalItemCount))) {
            {
                hasRequestedMore = true;
            }
        }

    }

    /**
     * When the currency changes, the list is hidden behind the spinner and the list layout is
     * forced visible in place of the grid.
     */
    @Override
    public void onCurrencyChangeListener() {
        mToursListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        toggleLayouts(false);

    }

    /**
     * Sends the current grid visibility to the activity's filter view, with the same effect as
     * upDateFilterView(isGridVisible).
     */
    private void updateView() {
        if (isGridVisible) {
            ((TourCategoryActivity) getActivity()).upDateFilterView(true);
        } else {
            ((TourCategoryActivity) getActivity()).upDateFilterView(false);
        }
    }

    /**
     * Handles a row click in the share dialog, so getShareList must have filled list and dialog
     * first.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The row position indexes the apps returned by showAllShareApp, in query order.
        final ActivityInfo activity = list.get(position).activityInfo;
        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
        shareIntent.setType("text/plain");
        if (isGridVisible) {
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Link shared from tours.example\n\n https://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName());
        } else {
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Link shared from tours.example\n\n https://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName());

        }

        // Naming the component explicitly sends the text straight to the chosen app, without the
        // system chooser.
        shareIntent.setComponent(name);
        getActivity().startActivity(shareIntent);
        dialog.dismiss();
    }


    /**
     * Shows a list of plain tours with the spinner and reload button hidden, and sets the subtitle
     * to the count, e.g. 12 entries give "12 Tours".
     */
    private void showTourlist(ArrayList<TourList> tourLists) {
        toggleProgress(false);
        mToursListView.setVisibility(View.VISIBLE);
        tourReloadButton.setVisibility(View.GONE);
        // Only the first call attaches the scroll listener, and it also tolerates a null list
        // there. Later calls build a new adapter each time and need a non-null list for size().
        if (adapterTourList == null) {
            Log.d("TAG", "If List Is Null");
            adapterTourList = new AdapterTourList(getActivity(), tourLists, this);
            mToursListView.setAdapter(adapterTourList);
            mToursListView.setOnScrollListener(this);
            if (tourLists != null) {
                Integer tourCount = tourLists.size();
                Log.d("TAG", "size===" + tourCount);
                if (!isGridVisible) {
                    if (getActivity() != null) {
                        // With no title yet, the subtitle is left unchanged.
                        if (title != null) {
                            ((TourCategoryActivity) getActivity()).setTitleAndSubTitleText(title, tourCount + " Tours");
                        }
                    }
                }

            }
        } else {
            adapterTourList = new AdapterTourList(getActivity(), tourLists, this);
            mToursListView.setAdapter(adapterTourList);
            Log.d("TAG", "else List Is Null");
            Integer tourCount = tourLists.size();
            Log.d("TAG", "size===" + tourCount);
            if (!isGridVisible) {

                ((TourCategoryActivity) getActivity()).setTitleAndSubTitleText(title, tourCount + " Tours");

            }
            adapterTourList.notifyDataSetChanged();
            // A new adapter means fresh content, so the end-of-list flag is cleared.
            hasRequestedMore = false;
        }
    }
    /**
     * Same flow as showTourlist for combo entries, and the subtitle also reads "N Tours". Unlike
     * the tour adapter, AdapterComboList is not given this fragment.
     */
    private void showComboList(ArrayList<TourList> tourLists) {
        toggleProgress(false);
        mToursListView.setVisibility(View.VISIBLE);
        tourReloadButton.setVisibility(View.GONE);
        if (adapterCombolist == null) {
            Log.d("TAG", "If List Is Null");
            adapterCombolist = new AdapterComboList(getActivity(), tourLists);
            mToursListView.setAdapter(adapterCombolist);
            mToursListView.setOnScrollListener(this);
            if (tourLists != null) {
                Integer tourCount = tourLists.size();
                Log.d("TAG", "size===" + tourCount);
                if (!isGridVisible) {

                    ((TourCategoryActivity) getActivity()).setTitleAndSubTitleText(title, tourCount + " Tours");

                }

            }
        } else {
            adapterCombolist = new AdapterComboList(getActivity(), tourLists);
            mToursListView.setAdapter(adapterCombolist);
            Log.d("TAG", "else List Is Null");
            Integer tourCount = tourLists.size();
            Log.d("TAG", "size===" + tourCount);
            if (!isGridVisible) {
                ((TourCategoryActivity) getActivity()).setTitleAndSubTitleText(title, tourCount + " Tours");

            }
            adapterCombolist.notifyDataSetChanged();
            hasRequestedMore = false;
        }
    }


    // Tour List Response
    private class TourListResponse extends Handler {
        /**
         * Receives the reply string in msg.obj on the handler's thread. A null reply does nothing,
         * leaving any spinner showing.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the user has left the list the fragment is detached, and there is no list to fill.
            if (getActivity() == null)
                return;
            String jsonResponse = (String) msg.obj;
            if (jsonResponse != null) {
                try {
                    // Parsing into a JSONObject first makes malformed text throw JSONException,
                    // which the catch below turns into the empty-state view.
                    SetterTourLists setterTourLists = TourParser.getToursCache(new JSONObject(jsonResponse).toString());
                    ArrayList<LstSubCategory> categories = new ArrayList<>();


                    // Sort List
                    Collections.sort(setterTourLists.getTourList(), new Comparator<com.valrilio.goa.tourmodule.setters.TourList>() {
                        @Override
                        public int compare(com.valrilio.goa.tourmodule.setters.TourList t1, com.valrilio.goa.tourmodule.setters.TourList t2) {
                            // Entries are ordered by getFinalAdultAmount through its compareTo.
                            // Because grouping appends in this order, each category's tour and
                            // combo lists come out in the same order.
                            return t1.getFinalAdultAmount().compareTo(t2.getFinalAdultAmount());
                        }
                    });


                    for (int i = 0; i < setterTourLists.getTourList().size(); i++) {

                        TourList tourList = new TourList();

                        com.valrilio.goa.tourmodule.setters.TourList mSetterTourList = setterTourLists.getTourList().get(i);

                        // The ids and the review count must be integer text, and rating and
                        // discount fields must be decimal text; only JSONException is caught
                        // below.
                        tourList.setCityTourTypeId(Integer.parseInt(mSetterTourList.getCityTourTypeId()));
                        tourList.setCityTourTypeName(mSetterTourList.getCityTourTypeName());
                        tourList.setCityTourID(Integer.parseInt(mSetterTourList.getCityTourID()));
                        tourList.setTourName(mSetterTourList.getTourName());
                        tourList.setDuration(mSetterTourList.getDuration());
                        tourList.setFinalAdultAmount(mSetterTourList.getFinalAdultAmount());
                        tourList.setFinalAdultAmountWithoutDiscount(mSetterTourList.getFinalAdultAmountWithoutDiscount());


                        // An absolute http(s) image path is kept; anything else is prefixed with
                        // the configured CDN path. Spaces become %20 in both cases, e.g. "img/a
                        // b.jpg" gives the CDN path plus "img/a%20b.jpg".
                        if (mSetterTourList.getMainImage().startsWith("http")) {
                            tourList.setMainImage(mSetterTourList.getMainImage().replaceAll(" ", "%20"));
                        } else {
                            tourList.setMainImage((ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + mSetterTourList.getMainImage()).replaceAll(" ", "%20"));
                        }
                        tourList.setReviewCount(Integer.parseInt(mSetterTourList.getReviewCount()));

                        if (mSetterTourList.getIsPercentage().equalsIgnoreCase("1")) {
                            tourList.setIsPercentage((double) 1);
                        } else {
                            tourList.setIsPercentage((double) 0);

                        }
                        // An empty rating string leaves the rating unset instead of failing
                        // parseDouble.
                        if(!mSetterTourList.getRating().isEmpty())
                        {
                            tourList.setRating(Double.parseDouble(mSetterTourList.getRating()));

                        }
                        tourList.setType(mSetterTourList.getType());
                        tourList.setBookingCode(mSetterTourList.getBookingCode());
                        tourList.setDiscountName(mSetterTourList.getDiscountName());
                        tourList.setIsPercentage(Double.parseDouble(mSetterTourList.getIsPercentage()));
                        tourList.setIsDiscount(Double.parseDouble(mSetterTourList.getIsDiscount()));
                        tourList.setDiscountType(mSetterTourList.getDiscountType());
                        tourList.setDiscount(Double.parseDouble(mSetterTourList.getDiscount()));

                        // Group the entry under the category with the same tour type id
                        if (categories.size() != 0) {
                            boolean status = false;
                            for (int gj = 0; gj < categories.size(); gj++) {

                                // Tours and combos share one category per type id: a combo whose
                                // id matches an existing category joins its combo list and keeps
                                // that category's name.
                                if (mSetterTourList.getType().equalsIgnoreCase("tour")) {
                                    if (("" + categories.get(gj).getTourTypeId())
                                            .equalsIgnoreCase("" + tourList.getCityTourTypeId())) {
                                        categories.get(gj).getListOfTours().add(tourList);
                                        status = true;
                                        break;
                                    }
                                } else if (mSetterTourList.getType().equalsIgnoreCase("combo")) {
                                    if (("" + categories.get(gj).getTourTypeId())
                                            .equalsIgnoreCase("" + tourList.getCityTourTypeId())) {
                                        categories.get(gj).getListOfCombos().add(tourList);
                                        status = true;
                                        break;
                                    }
                                }
                            }
                            // No category has this id yet, so a new one is started with this entry
                            // as its only member.
                            if (status == false) {
                                LstSubCategory tourSubCategory = new LstSubCategory();
                                tourSubCategory.setTourTypeId(tourList.getCityTourTypeId());

                                ArrayList<TourList> singleTour = new ArrayList<>();
                                singleTour.add(tourList);
                                if (mSetterTourList.getType().equalsIgnoreCase("tour")) {

                                    tourSubCategory.setTourTypeName(tourList.getCityTourTypeName());
                                    tourSubCategory.setListOfTours(singleTour);
                                    tourSubCategory.setListOfCombos(new ArrayList<TourList>());
                                } else if (mSetterTourList.getType().equalsIgnoreCase("combo")) {

                                    // A category started by a combo is always named "Super Saver
                                    // Deals", even if tours with the same id join it later.
                                    tourSubCategory.setTourTypeName("Super Saver Deals");
                                    tourSubCategory.setListOfTours(new ArrayList<TourList>());
                                    tourSubCategory.setListOfCombos(singleTour);
                                }

                                categories.add(tourSubCategory);
                            }
                        } else {
                            // The very first entry always starts a new category, in the same way
                            // as an unmatched entry above.
                            LstSubCategory tourSubCategory = new LstSubCategory();
                            tourSubCategory.setTourTypeId(tourList.getCityTourTypeId());

                            ArrayList<TourList> singleTour = new ArrayList<>();
                            singleTour.add(tourList);
                            if (mSetterTourList.getType().equalsIgnoreCase("tour")) {

                                tourSubCategory.setListOfTours(singleTour);
                                tourSubCategory.setListOfCombos(new ArrayList<TourList>());
                                tourSubCategory.setTourTypeName(tourList.getCityTourTypeName());
                            } else if (mSetterTourList.getType().equalsIgnoreCase("combo")) {

                                tourSubCategory.setListOfCombos(singleTour);
                                tourSubCategory.setListOfTours(new ArrayList<TourList>());
                                tourSubCategory.setTourTypeName("Super Saver Deals");
                            }

                            categories.add(tourSubCategory);
                        }


                    }

                    // Picks the category whose id matches CityTourTypeID from the fragment
                    // arguments. The last match wins, and with no match index 0 is used.
                    // CityTourTypeID must be non-null here. An empty response shows the empty text
                    // instead.
                    int findId = 0;
                    for (int gj = 0; gj < categories.size(); gj++) {
                        if (CityTourTypeID.equals(categories.get(gj).getTourTypeId().toString())) {
                            findId = gj;
                        }
                    }
                    if (categories.isEmpty()) {
                        toggleProgress(false);
                        showWmptyTextView();
                        return;
                    }
                    // For example, with categories for ids 3 and 7 and a CityTourTypeID of "7",
                    // index 1 is chosen; with "9", index 0 is chosen.
                    LstSubCategory selectedCategory = categories.get(findId);
                    ((TourCategoryActivity) getActivity()).setTitleText(selectedCategory.getTourTypeName());
                    title = selectedCategory.getTourTypeName();
                    // Any combo in the chosen category makes it show as a combo list, and its
                    // plain tours are then not shown.
                    if (selectedCategory.getListOfCombos().size() > 0) {
                        showComboList(selectedCategory.getListOfCombos());

                    } else {
                        showTourlist(selectedCategory.getListOfTours());

                    }

                } catch (JSONException e) {
                    // A parse failure hides the spinner and shows the empty text instead of a
                    // list.
                    e.printStackTrace();
                    toggleProgress(false);
                    showWmptyTextView();
                }
            }
        }
    }
}
