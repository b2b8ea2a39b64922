/*
 * Shows the tours of one category for the current preferred city, grouped into sections and
 * searchable from the toolbar. onCreate reads the category extra and sets up the toolbar. If a
 * preferred city exists, getTourList posts a getTourlist request through ThreadGetResponsePost; if
 * not, the user is sent to a home screen with the task cleared. The TourListResponse handler
 * parses the reply, sorts the tours and groups them into LstSubCategory sections for
 * AdpaterCategoriesWiseTour, which the SearchView then filters. The share path stores the dialog
 * and the list of share targets in fields in onOptionsItemSelected, and onItemClick reads both.
 */
package com.valrilio.goa.tourmodule;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.sharelist.ShareListAdapter;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.categories.AdapterHorizontaTours;
import com.valrilio.goa.tourmodule.categories.AdapterHorizontalTourCombo;
import com.valrilio.goa.tourmodule.categories.AdpaterCategoriesWiseTour;
import com.valrilio.goa.tourmodule.setters.LstSubCategory;
import com.valrilio.goa.tourmodule.setters.SetterTourLists;
import com.valrilio.goa.tourmodule.setters.TourList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the share dialog's list and as the query listener for the toolbar
 * SearchView.
 */
public class ActivityNewCategory extends AppCompatActivity implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {
    /**
     * Holds the most recently parsed tour response; each message handled by TourListResponse
     * replaces it.
     */
    SetterTourLists setterTourList;
    /**
     * Filled in onOptionsItemSelected and indexed by list position in onItemClick, so the two must
     * stay in the same order as the adapter built from it.
     */
    private List<ResolveInfo> shareList;
    private RecyclerView recyclerView;
    /**
     * The share dialog created on each share click; onItemClick dismisses it after launching the
     * chosen app.
     */
    private Dialog dialog;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private ProgressBar mProgressBar;
    private AdapterHorizontaTours adapterHorizontaTours;
    private AdapterHorizontalTourCombo adapterHorizontalTourCombo;
    private ImageView imgLoad;
    private TextView txt_noTour;
    /**
     * Stays null until a response yields at least one section, which is why both query callbacks
     * check it before filtering.
     */
    private AdpaterCategoriesWiseTour adpaterCategoriesWiseTour;
    /**
     * Sent unchanged as the payload's category type; it is null if the launching intent lacks the
     * "category_for_tour" extra.
     */
    private String category;
    private Toolbar toolbar;

    SearchView searchView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_category);
        // The process-wide handler is replaced only when the RaynaController flag is set.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        category = getIntent().getStringExtra("category_for_tour");

        // Must run before getTourList, which shows mProgressBar and imgLoad and so needs them
        // already looked up.
        initViews();

        txt_noTour = (TextView) findViewById(R.id.txt_noTour);
        Fonts.getInstance().setTextViewFont(txt_noTour, Fonts.MUSEO_1);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // getTourList reads the preferred city's id without a null check, so it is only called
        // when a city is set.
        if (TourModel.getInstance().getCurrentPrefferCity() != null) {
            getTourList();

        } else {

            // The "raynab2c" key goes to RaynaToursActivity. For other keys the tab-stand flag
            // chooses between RaynaToursActivity and ActivityHome. Every branch clears the
            // existing task, so the new screen starts a fresh back stack.
            if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2c")) {
                Intent intent = new Intent(ActivityNewCategory.this, RaynaToursActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
            } else {
                if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                    Intent intent = new Intent(ActivityNewCategory.this, RaynaToursActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityNewCategory.this, ActivityHome.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

        }
    }

    /**
     * Looks up the loader views and wires the toolbar. The back arrow simply finishes this screen,
     * and the title is filled in from whichever city source is available.
     */
    private void initViews() {
        imgLoad = (ImageView) findViewById(R.id.imageLoad);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProgressBar = (ProgressBar) findViewById(R.id.progressBarCategory);

        // The title prefers the preferred city's name and falls back to the "CityName" extra; with
        // neither, the layout's own text stays.
        if (TourModel.getInstance().getCurrentPrefferCity() != null) {
            titleTextView.setText(TourModel.getInstance().getCurrentPrefferCity().getCityName());
            Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        } else if (getIntent().hasExtra("CityName")) {
            titleTextView.setText(getIntent().getStringExtra("CityName"));
            Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        }


    }

    /**
     * Shows the loaders and posts the tour-list request; the reply comes back to TourListResponse.
     */
    private void getTourList() {
        mProgressBar.setVisibility(View.VISIBLE);
        imgLoad.setVisibility(View.VISIBLE);
        // Blocks touches on the whole window while loading; the flag is cleared only at the start
        // of TourListResponse.handleMessage.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        String url = getResources().getString(R.string.urlTourDetailMB);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getTourlist");
        commonPayload.setToken(Pref.getInstance(this).getToken());

        Payload payload = new Payload();
        // The city id becomes a string by concatenation, e.g. 14 becomes "14".
        payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
        payload.setCategoryType(category);
        commonPayload.setPayload(payload);

        // Only the two portal hosts named here get subagent fields; for any other host the payload
        // carries neither setSubAgent nor setParentId.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")
                || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isSubagentTrue()) {
                payload.setSubAgent(true);
                // The parent id is added as a string by concatenation, so only these subagent
                // requests carry it.
                payload.setParentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId() + "");
            } else {
                payload.setSubAgent(false);
            }
        }


        // Gson serializes the whole CommonPayload, including the nested Payload, into the request
        // body.
        String payloadJson = new Gson().toJson(commonPayload);
        // The thread posts payloadJson to url and delivers the result to a new TourListResponse,
        // with the body as a String in msg.obj.
        new ThreadGetResponsePost(this, new TourListResponse(), url, payloadJson).execute();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }




    /**
     * Builds a tracking object with the preferred city's id and name, converts it to JSON with
     * Gson and logs it. It is only reached from TourListResponse, after getTourList has run with a
     * non-null city.
     */
    private void TrackingMoEngageEvent() {
        try {
            SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();

            setterMoEnginTrack.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
            setterMoEnginTrack.setCityName(TourModel.getInstance().getCurrentPrefferCity().getCityName());

            String str = new Gson().toJson(setterMoEnginTrack);
            // Reparsing through JSONObject is what can throw the JSONException that is caught
            // below.
            Log.d("test", "Track Event: Tour City Wise: " + new JSONObject(str).toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handler created on the activity's thread through the no-argument constructor, so
     * handleMessage runs there and can touch views directly.
     */
    public class TourListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loaders are hidden and touches restored before any parsing, so the window is
            // re-enabled even when the body is null or parsing fails.
            imgLoad.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            // A null body skips all list handling and tracking; txt_noTour then keeps whatever
            // visibility the layout gives it.
            String jsonTourList = null;
            jsonTourList = (String) msg.obj;

            if (jsonTourList != null) {
                try {
                    // Round-tripping through JSONObject rejects malformed text with a
                    // JSONException, which the catch below treats like an empty result.
                    setterTourList = TourParser.getToursCache(new JSONObject(jsonTourList).toString());
                    ArrayList<LstSubCategory> list = new ArrayList<>();

                    // Tours are ordered by getFinalAdultAmount's own compareTo before grouping.
                    // Rows are appended to sections in this order, so each section's lists keep
                    // this ordering.
                    Collections.sort(setterTourList.getTourList(), new Comparator<TourList>() {
                        @Override
                        public int compare(TourList list1, TourList list2) {

                            return list1.getFinalAdultAmount().compareTo(list2.getFinalAdultAmount());
                        }
                    });


                    // Group the tours by tour type; combos are listed under a deals category
                    for (int i = 0; i < setterTourList.getTourList().size(); i++) {
                        // Converts each row into the tour.TourList model, turning string fields
                        // into numbers. parseInt and parseDouble need numeric text, and
                        // NumberFormatException is not among the exceptions caught here.
                        com.valrilio.goa.tourmodule.setters.tour.TourList tourList = new com.valrilio.goa.tourmodule.setters.tour.TourList();
                        TourList tourListNew = setterTourList.getTourList().get(i);

                        tourList.setCityTourTypeId(Integer.parseInt(tourListNew.getCityTourTypeId()));
                        tourList.setCityTourTypeName(tourListNew.getCityTourTypeName());

                        tourList.setCityTourID(Integer.parseInt(tourListNew.getCityTourID()));
                        tourList.setTourName(tourListNew.getTourName());
                        tourList.setDuration(tourListNew.getDuration());
                        tourList.setFinalAdultAmount(tourListNew.getFinalAdultAmount());
                        tourList.setFinalAdultAmountWithoutDiscount(tourListNew.getFinalAdultAmountWithoutDiscount());
                        tourList.setCouponCount(tourListNew.getCouponCount());
                        // Absolute image URLs are kept and others get the CDN path as a prefix.
                        // Spaces then become %20 in both cases, e.g. "img/a b.jpg" becomes the CDN
                        // path plus "img/a%20b.jpg".
                        if (tourListNew.getMainImage().startsWith("http"))
                            tourList.setMainImage(tourListNew.getMainImage().replaceAll(" ", "%20"));
                        else
                            tourList.setMainImage((ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + tourListNew.getMainImage()).replaceAll(" ", "%20"));

                        // An empty rating string leaves the rating unset instead of being parsed.
                        if (!tourListNew.getRating().isEmpty())
                            tourList.setRating(Double.parseDouble(tourListNew.getRating()));
                        tourList.setReviewCount(Integer.parseInt(tourListNew.getReviewCount()));
                        if (tourListNew.getIsPercentage().equalsIgnoreCase("1"))
                            tourList.setIsPercentage(1);
                        else
                            tourList.setIsPercentage(0);
                        if (!tourListNew.getRating().isEmpty()) {
                            tourList.setRating(Double.parseDouble(tourListNew.getRating()));
                        }

                        tourList.setType(tourListNew.getType());
                        tourList.setBookingCode(tourListNew.getBookingCode());
                        tourList.setDiscountName(tourListNew.getDiscountName());
                        // isPercentage is set again here from the parsed string, e.g. "1" gives
                        // 1.0, and this is the value that remains.
                        tourList.setIsPercentage(Double.parseDouble(tourListNew.getIsPercentage()));
                        tourList.setIsDiscount(Double.parseDouble(tourListNew.getIsDiscount()));
                        tourList.setDiscountType(tourListNew.getDiscountType());
                        tourList.setDiscount(Double.parseDouble(tourListNew.getDiscount()));

                        // A row joins the first section whose tourTypeId equals its city tour type
                        // id. Tours go into that section's listOfTours and combos into its
                        // listOfCombos. Matching ignores the section's kind: a tour of type 5
                        // followed by a combo of type 5 share one section named after the tour
                        // type.
                        if (list.size() != 0) {
                            boolean flag = false;
                            for (int k = 0; k < list.size(); k++) {
                                if (tourListNew.getType().equalsIgnoreCase("tour")) {
                                    if ((list.get(k).getTourTypeId() + "").equalsIgnoreCase("" + tourList.getCityTourTypeId())) {
                                        flag = true;
                                        list.get(k).getListOfTours().add(tourList);
                                        break;
                                    }
                                } else if (tourListNew.getType().equalsIgnoreCase("combo")) {
                                    if ((list.get(k).getTourTypeId() + "").equalsIgnoreCase("" + tourList.getCityTourTypeId())) {
                                        flag = true;
                                        list.get(k).getListOfCombos().add(tourList);
                                        break;
                                    }
                                }
                            }

                            // With no matching section, a new one is created. A row whose type is
                            // neither "tour" nor "combo" gets a section with only its id set.
                            if (!flag) {
                                LstSubCategory lstSubCategory = new LstSubCategory();
                                lstSubCategory.setTourTypeId(tourList.getCityTourTypeId());
                                ArrayList<com.valrilio.goa.tourmodule.setters.tour.TourList> listOfTours = new ArrayList<>();
                                listOfTours.add(tourList);
                                if (tourListNew.getType().equalsIgnoreCase("tour")) {
                                    lstSubCategory.setTourTypeName(tourList.getCityTourTypeName());
                                    lstSubCategory.setListOfTours(listOfTours);
                                    lstSubCategory.setListOfCombos(new ArrayList<>());
                                } else if (tourListNew.getType().equalsIgnoreCase("combo")) {
                                    // Sections started by a combo are titled "Super Saver Deals"
                                    // instead of the tour type name.
                                    lstSubCategory.setTourTypeName("Super Saver Deals");
                                    lstSubCategory.setListOfTours(new ArrayList<>());
                                    lstSubCategory.setListOfCombos(listOfTours);
                                }
                                list.add(lstSubCategory);
                            }
                        } else {
                            // The first row always starts a section, using the same tour/combo
                            // split as above.
                            LstSubCategory lstSubCategory = new LstSubCategory();
                            lstSubCategory.setTourTypeId(tourList.getCityTourTypeId());

                            ArrayList<com.valrilio.goa.tourmodule.setters.tour.TourList> listOfTours = new ArrayList<>();
                            listOfTours.add(tourList);

                            if (tourListNew.getType().equalsIgnoreCase("tour")) {
                                lstSubCategory.setListOfTours(listOfTours);
                                lstSubCategory.setListOfCombos(new ArrayList<>());
                                lstSubCategory.setTourTypeName(tourList.getCityTourTypeName());
                            } else if (tourListNew.getType().equalsIgnoreCase("combo")) {
                                lstSubCategory.setListOfCombos(listOfTours);
                                lstSubCategory.setListOfTours(new ArrayList<>());
                                lstSubCategory.setTourTypeName("Super Saver Deals");
                            }
                            list.add(lstSubCategory);
                        }

                    }

                    // Sections are ordered by combo count, largest first, e.g. counts 0, 3, 1
                    // become 3, 1, 0. Collections.sort is stable, so sections with equal counts
                    // keep their grouping order.
                    Collections.sort(list, new Comparator<LstSubCategory>() {
                        @Override
                        public int compare(LstSubCategory list1, LstSubCategory list2) {

                            return Integer.valueOf(list2.getListOfCombos().size()).compareTo
                                    (Integer.valueOf(list1.getListOfCombos().size()));

                        }

                    });

                    Log.d("test", "list sub cat size:" + list.size());

                    // With no sections, the search item is removed from the toolbar and the
                    // no-tour text is shown.
                    if (list.size() > 0) {
                        adpaterCategoriesWiseTour = new AdpaterCategoriesWiseTour(ActivityNewCategory.this, list);
                        recyclerView.setAdapter(adpaterCategoriesWiseTour);
                        txt_noTour.setVisibility(View.GONE);
                    } else {
                        toolbar.getMenu().removeItem(R.id.app_bar_search);
                        txt_noTour.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    toolbar.getMenu().removeItem(R.id.app_bar_search);
                    txt_noTour.setVisibility(View.VISIBLE);
                }

                // Tracking runs only when the stored preference equals 0, and it runs after any
                // non-null body, whether parsing succeeded or not.
                if (Pref.getInstance(ActivityNewCategory.this).getIsMoengage() == 0)
                    TrackingMoEngageEvent();
            }
        }
    }

    /**
     * Sends a plain-text share directly to the app the user picked. Position indexes shareList,
     * which was filled when the dialog was built.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        ActivityInfo activityInfo = shareList
                .get(position).activityInfo;
        ComponentName name = new ComponentName(
                activityInfo.applicationInfo.packageName,
                activityInfo.name);
        shareIntent.setType("text/plain");


        String shareSummery = "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName();

        if (shareSummery != null && !shareSummery.isEmpty()) {
            // The message names the user only when Utility.isEmpty reports the stored user name as
            // non-empty; otherwise a generic line precedes the store link.
            String userName = new AppPreference(this).getUserName();

            if (!Utility.isEmpty(userName))
                shareIntent.putExtra(Intent.EXTRA_TEXT, userName + " wants you to see this link at travelapp.example \n\n" + shareSummery);
            else
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Link shared from travelapp.example" + "\n\n" + shareSummery);

        } else
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Empty");


        // Setting the component sends the intent straight to the chosen activity, with no system
        // chooser.
        shareIntent.setComponent(name);
        startActivity(shareIntent);
        // Dismisses the dialog created in onOptionsItemSelected.
        dialog.dismiss();

    }

    /**
     * Lowercases and trims the query before filtering, e.g. "  Desert " filters as "desert".
     * Returning true tells SearchView the submit was handled.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (adpaterCategoriesWiseTour != null)
            adpaterCategoriesWiseTour.getFilter().filter(query.toLowerCase().trim());


        return true;
    }

    /**
     * Filters on every keystroke with the same normalization as submit, so typing and submitting
     * give the same result.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (adpaterCategoriesWiseTour != null)
            adpaterCategoriesWiseTour.getFilter().filter(newText.toLowerCase().trim());

        return true;
    }


    /**
     * Inflates holidaymenu and restyles the search action view. The font, text size, underline and
     * cursor are set here, and this activity is registered as its query listener.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.holidaymenu, menu);
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Searchable configuration is looked up for this activity's own component.
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getComponentName()));

        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) searchView
                .findViewById(R.id.search_src_text);
        autoCompleteTextView
                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        autoCompleteTextView
                .setInputType(EditorInfo.TYPE_TEXT_FLAG_AUTO_COMPLETE);

        autoCompleteTextView
                .setBackground(getResources().getDrawable(R.drawable.bottomline));
        autoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        Fonts.getInstance().setTextViewFont(autoCompleteTextView, Fonts.MUSEO_1);

        // Cursor color is only reachable through the hidden TextView field
        try {
            // If the field or access is unavailable, the exception is only printed and the default
            // cursor remains.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(autoCompleteTextView, R.drawable.cursor_color_white);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Resource 0 clears the search plate background, leaving the bottomline drawable set above
        // as the only underline.
        searchView.findViewById(R.id.search_plate).setBackgroundResource(0);

        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);

        // The search view starts collapsed to its icon until the user taps it.
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(true);
        searchView.setQueryHint("Search Tour");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The share item is hidden each time the menu is prepared.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        menu.findItem(R.id.share_image).setVisible(false);


        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Back first collapses an expanded search view; only a back press with the search collapsed
     * leaves the screen. searchView is the one assigned in onCreateOptionsMenu.
     */
    @Override
    public void onBackPressed() {
        if (!searchView.isIconified()) {
            searchView.onActionViewCollapsed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the share dialog and fills shareList. If no app can take a plain-text send, the
     * method returns without showing the dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share_image) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog_layout);
            ListView listView = (ListView) dialog.findViewById(R.id.shareListView);
            listView.setOnItemClickListener(this);
            shareList = showAllShareApp();
            if (shareList == null || shareList.isEmpty())
                return super.onOptionsItemSelected(item);

            listView.setAdapter(new ShareListAdapter(this, shareList));

            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            // The dialog is two thirds of the display in each dimension, e.g. 1080×1920 gives
            // 720×1280, anchored top-right with background dimming turned off.
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            width = width * 2 / 3;
            height = height * 2 / 3;
            dialog.getWindow().setLayout(width, height);
            wlp.gravity = Gravity.TOP | Gravity.RIGHT;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);

            dialog.show();

            return super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns the activities that accept ACTION_SEND with type text/plain. Intent matching uses
     * the action and type, so the EXTRA_TEXT put here does not change which apps are returned.
     */
    private List<ResolveInfo> showAllShareApp() {

        List<ResolveInfo> activitiesList = new ArrayList<ResolveInfo>();
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        shareIntent.setType("text/plain");

        return getPackageManager().queryIntentActivities( shareIntent, 0);

    }
}
