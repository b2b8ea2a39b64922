/*
 * Shows a list of holiday city packages that are fetched through the HolidayManager singleton,
 * with search, sharing and a nationality and travel-date picker. onCreate runs mobileMode, which
 * stores a default nationality and tomorrow's date in PackagePref and then calls loadData.
 * loadData hides the toolbar and list, shows a progress bar, registers this activity as the
 * package listener and sends the request. onPackageResponsereceived then reveals the list and the
 * search action. onPackageResponseFailed instead closes the screen and opens
 * ActivityConnectionFailed. State is shared through fields: dateSelected is written by the pickers
 * and read on submit, shareList is filled before the share dialog opens and read on item click,
 * and currentMenu must already be set by onCreateOptionsMenu when the success callback runs.
 */
package com.valrilio.goa.holiday;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.adapter.HolidayCategoryAdapter;
import com.valrilio.goa.holiday.listener.HolidayResponceListener;
import com.valrilio.goa.holiday.model.CityPackagelst;
import com.valrilio.goa.sharelist.ShareListAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One activity serves as the package response listener, the click handler for the toolbar and
 * reload views, the item listener for the share list, and the query listener for the toolbar
 * search view.
 */
public class HolidayCategoryActivity extends AppCompatActivity implements HolidayResponceListener, View.OnClickListener,AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {

    private static final String TAG = "HolidayCategoryActivity";
    private Toolbar toolbar;
    private EditText ediTextSearch;
    private ListView mHolidayList;
    private ImageView actionBarBackButton;
    private ImageView shareImageView;
    private ImageView search_image;
    public ProgressBar mProgressBar;
    private TextView holidayCategoryTitle;
    /**
     * Refilled by showAllShareApp each time a share dialog opens, and the same list is passed to
     * ShareListAdapter, so the row positions in onItemClick index straight into it.
     */
    private List<ResolveInfo> shareList;
    /**
     * Holds the most recent share dialog so that onItemClick can dismiss it after launching the
     * chosen app; each opening replaces it.
     */
    private Dialog dialog;
    private ImageView reloadImage;
    private ImageView clearEditText;
    /**
     * Captured when the activity is constructed, and showDateDialog uses its year, month and day
     * as the picker's starting date.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Travel date in yyyy/MM/dd form; mobileMode, showDailogNationalityAndLiningIn and the picker
     * write it, and the submit button stores it in PackagePref.
     */
    private String dateSelected;
    /**
     * Stays null until the first successful response, which is why the search action is only made
     * visible from onPackageResponsereceived.
     */
    private HolidayCategoryAdapter holidayCategoryAdapter;

    /**
     * Created along with the activity; onDestroy reads its status.
     */
    EmptyBackgroundTask emptyBackgroundTask = new EmptyBackgroundTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every launch goes through mobileMode, which seeds the preferences before the request
        // starts.
        mobileMode();
    }

    /**
     * Does the same view setup as loadData but does not install the toolbar as the support action
     * bar, tints the spinner light grey, and wires the toolbar's search_image view as a share
     * button handled in onClick.
     */
    private void tabletMode() {
        Log.d(TAG, "Tablet Mode : ");
        setContentView(R.layout.holiday_category_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        holidayCategoryTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
        shareImageView = (ImageView) toolbar.findViewById(R.id.search_image);
        search_image = (ImageView) toolbar.findViewById(R.id.filter_image);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        mHolidayList = (ListView) findViewById(R.id.holiday_activity_listview);
        mProgressBar = (ProgressBar) findViewById(R.id.holiday_list_progress_bar);
        reloadImage = (ImageView) findViewById(R.id.holiday_reload);
        reloadImage.setOnClickListener(this);
        // The toolbar and list stay hidden until a response arrives, and the progress bar shows
        // meanwhile.
        toolbar.setVisibility(View.GONE);
        mHolidayList.setVisibility(View.GONE);
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
        mProgressBar.setVisibility(View.VISIBLE);
        // Registration comes before the request, so the response callback has a listener to reach.
        HolidayManager.getInstance().registerPackageListener(this);
        HolidayManager.getInstance().sendPackageRequest(HolidayCategoryActivity.this);
        actionBarBackButton.setOnClickListener(this);
        shareImageView.setVisibility(View.VISIBLE);
        shareImageView.setOnClickListener(this);

    }

    /**
     * Stores nationality "Indian" and tomorrow's date in PackagePref before loadData sends the
     * request.
     */
    private void mobileMode() {
        Log.d(TAG, "Mobile Mode : ");
        setContentView(R.layout.holiday_category_activity);
        SimpleDateFormat dateformatter = new SimpleDateFormat("EEE dd MMM yyyy", Locale.US);
        SimpleDateFormat dateformatter1 = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so on the last day of a month this
        // gives the 1st of the next month.
        tomorrow.add(Calendar.DATE, 1);
        // The empty-string concatenation only turns the formatted date into a String, for example
        // a four-digit year, two-digit month and two-digit day joined by slashes.
        dateSelected = "" + dateformatter1.format(tomorrow.getTime());
        PackagePref.getInstance(HolidayCategoryActivity.this).setPackaeNationality("Indian");
        PackagePref.getInstance(HolidayCategoryActivity.this).setTRAVEL_DATE("" + dateSelected);
        loadData();
    }

    /**
     * Public and also called by the submit button of the nationality dialog; each call rebinds the
     * views, registers the listener again and sends a fresh package request.
     */
    public void loadData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installing the toolbar as the support action bar is what places the menu inflated in
        // onCreateOptionsMenu, including the search item, inside it.
        setSupportActionBar(toolbar);
        holidayCategoryTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        mHolidayList = (ListView) findViewById(R.id.holiday_activity_listview);
        mProgressBar = (ProgressBar) findViewById(R.id.holiday_list_progress_bar);
        reloadImage = (ImageView) findViewById(R.id.holiday_reload);
        reloadImage.setOnClickListener(this);
        toolbar.setVisibility(View.GONE);
        mHolidayList.setVisibility(View.GONE);
        // MULTIPLY blends the app_toolbar colour with the spinner drawable, so the spinner takes
        // that tint.
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.app_toolbar), PorterDuff.Mode.MULTIPLY);
        mProgressBar.setVisibility(View.VISIBLE);
        HolidayManager.getInstance().registerPackageListener(this);
        HolidayManager.getInstance().sendPackageRequest(HolidayCategoryActivity.this);
        actionBarBackButton.setOnClickListener(this);

    }


    /**
     * Called only from the success callback; it swaps the progress bar for the toolbar and list
     * and builds a new adapter from the latest packages.
     */
    private void parseActionBarData() {
      /*
        Handle Action Bar
     */
        mProgressBar.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        mHolidayList.setVisibility(View.VISIBLE);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        Fonts.getInstance().setTextViewFont(holidayCategoryTitle, Fonts.MUSEO_1);
        holidayCategoryTitle.setText("Holidays");
        holidayCategoryTitle.setTextColor(Color.WHITE);
        // A new adapter is created on every response, so later search filtering always applies to
        // the most recently received package list.
        holidayCategoryAdapter = new HolidayCategoryAdapter(this, preparePackagesList());
        mHolidayList.setAdapter(holidayCategoryAdapter);
    }

    private List<CityPackagelst> preparePackagesList() {
        // Returns the list object held by HolidayManager's last packages result, not a copy, and
        // the logging call below needs it to be non-null.
        List<CityPackagelst> sourceList = HolidayManager.getInstance().getPackages().getCityPackagelst();
        Log.d("sourceList:",""+sourceList.toString());
        return sourceList;

    }


    /**
     * Success callback from HolidayManager, reached after sendPackageRequest from loadData or the
     * reload button.
     */
    @Override
    public void onPackageResponsereceived() {
        Log.d("TAG123", "onPackageResponsereceived");
    /*
        Handle Action Bar
     */
        mProgressBar.setVisibility(View.GONE);
        // Hides the reload image in case an earlier failure or reload had left it showing.
        reloadImage.setVisibility(View.GONE);
        parseActionBarData();
        // The search action is revealed only here, after parseActionBarData has created the
        // adapter that the query callbacks filter.
        currentMenu.findItem(R.id.app_bar_search).setVisible(true);
    }

    /**
     * Kept from onCreateOptionsMenu so that the response callback can later make the search item
     * visible.
     */
    Menu currentMenu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    /*
        Fetching Menu From menu folder.
     */
        getMenuInflater().inflate(R.menu.holidaymenu, menu);
        // The search item's action view is the SearchView configured below.
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
         this.currentMenu = menu;
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Ties the SearchView to the searchable configuration registered for this activity's
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // search_src_text is the SearchView's inner text field, which is restyled here for size,
        // background, IME action and font.
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchAutoComplete.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        searchAutoComplete.setBackground(getResources().getDrawable(R.drawable.bottomline));
        searchAutoComplete.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        Fonts.getInstance().setTextViewFont(searchAutoComplete, Fonts.MUSEO_1);

        // Swap the cursor drawable through reflection; the field is not public.
        try {
            // Both exceptions are only logged, so when the field cannot be found or set, the
            // platform's default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchAutoComplete, R.drawable.cursor_color_white);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Resource id 0 removes the search plate's background, leaving the bottomline drawable set
        // above as the only underline.
        searchView.findViewById(R.id.search_plate).setBackgroundResource(0);
        // Query text is routed to onQueryTextSubmit and onQueryTextChange, and both of them filter
        // the holiday adapter.
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        // The SearchView starts collapsed to its icon and expands when tapped.
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(true);
        searchView.setQueryHint("Enter City");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    /*
        Handles click event on menu action bar.
     */
        int id = item.getItemId();
        // Only the share item is handled here; every other item falls through to the superclass.
        if (id == R.id.share_image) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog_layout);
            ListView shareListView = (ListView) dialog.findViewById(R.id.shareListView);
            shareListView.setOnItemClickListener(this);
            shareList = showAllShareApp();
            // If no installed app accepts plain-text sharing, the dialog is built but never shown.
            if (shareList != null && !shareList.isEmpty()) {
                shareListView.setAdapter(new ShareListAdapter(this, shareList));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                // Sizes the dialog to two thirds of the display in each direction, so a 1080x1920
                // display gives a 720x1280 dialog.
                dialog.getWindow().setLayout(width * 2 / 3, height * 2 / 3);
                wlp.gravity = Gravity.TOP | Gravity.RIGHT;
                // Clearing FLAG_DIM_BEHIND leaves the activity behind the top-right dialog
                // undimmed.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                dialog.show();
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a full-screen dialog for choosing nationality and travel date, and on submit stores
     * both in PackagePref and reloads the packages.
     */
    public void showDailogNationalityAndLiningIn() {
        final Dialog dialog = new Dialog(HolidayCategoryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Because the dialog is not cancelable, only the submit button or the back-key handler
        // below can close it.
        dialog.setCancelable(false);
        final TextView txtNationality = (TextView) dialog.findViewById(R.id.txtSpinnerVisaTraveller);
        TextView txtHeaderNationality = (TextView) dialog.findViewById(R.id.select_txt_nationality);
        TextView visaPopupTitle = (TextView) dialog.findViewById(R.id.visa_nationality_text);
        final TextView selected_date_textview = (TextView) dialog.findViewById(R.id.selected_date_textview);
        ImageView visa_calender_image = (ImageView) findViewById(R.id.visa_calender_image);
        TextView txtNationalLiningIn = (TextView) dialog.findViewById(R.id.header_text);
        Fonts.getInstance().setTextViewFont(selected_date_textview, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtHeaderNationality, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtNationality, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(visaPopupTitle, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtNationalLiningIn, Fonts.MUSEO_1);
        LinearLayout linearLayoutLivingIn = (LinearLayout) dialog.findViewById(R.id.linear_living);
        LinearLayout linearLayoutCalendar = (LinearLayout) dialog.findViewById(R.id.linear_selected_date);
        LinearLayout linearHeaderLayoutCalendar = (LinearLayout) dialog.findViewById(R.id.linear_header_selected_date);
        // The living-in row is hidden and the date rows are shown, so the dialog asks only for
        // nationality and date.
        linearLayoutLivingIn.setVisibility(View.GONE);
        linearLayoutCalendar.setVisibility(View.VISIBLE);
        linearHeaderLayoutCalendar.setVisibility(View.VISIBLE);
        Button btnNationalityAndLiningInOk = (Button) dialog.findViewById(R.id.btnNationalityAndLivingOk);
        Fonts.getInstance().setButtonFont(btnNationalityAndLiningInOk, Fonts.MUSEO_1);
        btnNationalityAndLiningInOk.setText("Submit");
        txtHeaderNationality.setText("Select Nationality");
        // The default nationality is the same value that mobileMode seeds.
        txtNationality.setText("Indian");
        SimpleDateFormat dateformatter = new SimpleDateFormat("EEE dd MMM yyyy", Locale.US);
        SimpleDateFormat dateformatter1 = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Each opening resets dateSelected to tomorrow, and the label shows the same day as a
        // short weekday, two-digit day, short month name and year.
        dateSelected = "" + dateformatter1.format(tomorrow.getTime());
        selected_date_textview.setText(dateformatter.format(tomorrow.getTime()));
        // Tapping the nationality text opens the searchable list, which writes the chosen entry
        // back into txtNationality.
        dialog.findViewById(R.id.txtSpinnerVisaTraveller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNationality(txtNationality);
            }
        });
        // The calendar icon opens the picker, which updates both dateSelected and the label.
        dialog.findViewById(R.id.visa_calender_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showDateDialog(selected_date_textview);
            }
        });
        btnNationalityAndLiningInOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nationality is read back from the displayed text, so it reflects either the
                // default or whatever the list dialog set.
                String selectedNationality = txtNationality.getText().toString();
                Log.d(TAG, "Nationality:" + selectedNationality);
                Log.d(TAG, "Nationality:" + dateSelected);
                PackagePref.getInstance(HolidayCategoryActivity.this).setPackaeNationality(selectedNationality);
                PackagePref.getInstance(HolidayCategoryActivity.this).setTRAVEL_DATE("" + dateSelected);
                dialog.dismiss();
                // Sends the package request again after the new preferences are stored.
                loadData();
            }
        });
        dialog.show();
        // The back key both cancels the dialog and finishes the activity; returning true consumes
        // the key, and other keys return false.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens the date picker at the date held in calendar and blocks days before tomorrow through
     * setMinDate.
     */
    private void showDateDialog(final TextView selected_date_textview) {
        java.util.Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        final SimpleDateFormat dateformatter = new SimpleDateFormat("EEE dd MMM yyyy", Locale.US);
        final SimpleDateFormat dateformatter1 = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int selectedYear, int selectedMonth, int selectedDay) {
                Calendar calendar1 = Calendar.getInstance();
                // The picker's month is zero-based like Calendar's, so selectedMonth 0 sets
                // January without any adjustment.
                calendar1.set(selectedYear, selectedMonth, selectedDay);
                // Stores the picked day in yyyy/MM/dd form for PackagePref and shows the long form
                // in the dialog label.
                dateSelected = "" + dateformatter1.format(calendar1.getTime());
                Log.d("Selected Date", "Date:" + dateSelected);
                selected_date_textview.setText(dateformatter.format(calendar1.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(tomorrow);
        // The picker is a fragment, so it is shown through the support fragment manager under the
        // tag "travelDate".
        datePickerDialog.show(getSupportFragmentManager(), "travelDate");
    }

    /**
     * Shows a full-screen list of the entries in R.array.nationality, with a search box that
     * narrows the list as the user types.
     */
    private void showNationality(final TextView txtView) {

        final Dialog dialog = new Dialog(HolidayCategoryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final ListView listViewSpinner = (ListView) dialog.findViewById(R.id.listViewSpinner);
        final String[] nationaliArray = getResources().getStringArray(R.array.nationality);
        final AdapterNationality nationalityAdapter = new AdapterNationality(HolidayCategoryActivity.this, nationaliArray);
        final EditText edtPopupSearch = (EditText) dialog.findViewById(R.id.edtPopupSearch);
        TextView txtTitleCustomePoupSpiner = (TextView) dialog.findViewById(R.id.txtTitleCustomePoupSpiner);
        Fonts.getInstance().setTextViewFont(txtTitleCustomePoupSpiner, Fonts.MUSEO_1);
        Fonts.getInstance().setEditTextFont(edtPopupSearch, Fonts.MUSEO_1);
        edtPopupSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                ArrayList<String> countryList = new ArrayList<String>();
                for (int i = 0; i < nationaliArray.length; i++) {
                    // The match is a case-insensitive substring test, so typing "ind" keeps every
                    // entry that contains those letters anywhere.
                    if (nationaliArray[i].toLowerCase().contains(cs.toString().toLowerCase())) {
                        countryList.add(nationaliArray[i]);
                    }
                }
                String[] countryArray = new String[countryList.size()];
                for (int i = 0; i < countryList.size(); i++) {
                    countryArray[i] = countryList.get(i).toString();
                }
                // Hands the filtered array to the adapter, which replaces its data and redraws the
                // list.
                nationalityAdapter.notifyData(countryArray);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });


        listViewSpinner.setAdapter(nationalityAdapter);

        listViewSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Reads the item through the adapter, so the position refers to the filtered array
                // currently shown rather than the full one.
                txtView.setText(arg0.getItemAtPosition(arg2).toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Failure callback from HolidayManager; after the message it finishes this activity and opens
     * ActivityConnectionFailed.
     */
    @Override
    public void onPackageResponseFailed() {
    /*
        Show toast message in package response failed.
     */
        mProgressBar.setVisibility(View.GONE);
        mHolidayList.setVisibility(View.GONE);
        reloadImage.setVisibility(View.VISIBLE);
        Utility.showMessage(this, "Please try again");
        finish();
        startActivity(new Intent(this, ActivityConnectionFailed.class));
        Log.d("TAG123", "onPackageResponseFailed");

    }

    /**
     * Returns the activities that can handle a plain-text ACTION_SEND, and the list created at the
     * start is replaced by the package manager's result.
     */
    private List<ResolveInfo> showAllShareApp() {

    /*
        To get list of share able app in the device.
     */
        List<ResolveInfo> shareList = new ArrayList<ResolveInfo>();
        Intent showAllAppInShareList = new Intent(Intent.ACTION_SEND, null);
        // Intent resolution matches on action and MIME type, so this extra has no effect on which
        // apps are returned.
        showAllAppInShareList.putExtra(android.content.Intent.EXTRA_TEXT, "This is my text to send.");
        showAllAppInShareList.setType("text/plain");
        PackageManager pm = getPackageManager();
        shareList = pm.queryIntentActivities(showAllAppInShareList, 0);
        return shareList;
    }

    @Override
    public void onClick(View view) {
    /*
       Implementing click Listener.
     */
        if (view.getId() == R.id.sliding_drawer) {
            finish();
        } else if (view.getId() == R.id.search_image) {
            // Builds the same share dialog as the share menu item, for the toolbar image that
            // tabletMode wires to this listener.
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog_layout);
            ListView shareListView = (ListView) dialog.findViewById(R.id.shareListView);
            shareListView.setOnItemClickListener(this);
            shareList = showAllShareApp();
            if (shareList != null && !shareList.isEmpty()) {
                shareListView.setAdapter(new ShareListAdapter(this, shareList));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                dialog.getWindow().setLayout(width * 2 / 3, height * 2 / 3);
                wlp.gravity = Gravity.TOP | Gravity.RIGHT;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                dialog.show();
            }

        } else if (view.getId() == R.id.holiday_reload) {
            // Reload shows the progress bar and sends the request again, relying on the listener
            // that loadData already registered.
            mProgressBar.setVisibility(View.VISIBLE);
            reloadImage.setVisibility(View.GONE);
            HolidayManager.getInstance().sendPackageRequest(HolidayCategoryActivity.this);
        } else if (view.getId() == R.id.filter_image) {
            ediTextSearch.setVisibility(View.VISIBLE);
            clearEditText.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.clearEditText) {
            // Clears and hides the search field and its clear button, then hides the keyboard
            // using the field's window token.
            ediTextSearch.setText("");
            ediTextSearch.setVisibility(View.GONE);
            clearEditText.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ediTextSearch.getWindowToken(), 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    /*
        To get intent data based on item position.
     */
        Intent shareData = new Intent(Intent.ACTION_SEND);
        // The position indexes shareList, which is the same list ShareListAdapter shows, so each
        // row maps to its app.
        ActivityInfo activityInfo = shareList.get(position).activityInfo;
        // Setting an explicit component sends the text straight to the chosen app, with no system
        // chooser.
        ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
        shareData.setType("text/plain");
        // The shared link is built from this application's package name.
        String appLink = "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
        if (appLink != null && !appLink.isEmpty()) {
            AppPreference appPreference = new AppPreference(this);
            String userName = appPreference.getUserName();
            // The message includes the stored user name when there is one, and uses a generic
            // wording otherwise.
            if (!Utility.isEmpty(userName)) {
                shareData.putExtra(Intent.EXTRA_TEXT, userName + " wants you to see this link at travelportal.example " + "\n\n" + appLink);
            } else {
                shareData.putExtra(Intent.EXTRA_TEXT, "Link shared from travelportal.example" + "\n\n" + appLink);
            }
        } else {
            shareData.putExtra(Intent.EXTRA_TEXT, "Empty");
        }
        shareData.setComponent(name);
        startActivity(shareData);
        // The share dialog is dismissed once the chosen app has been launched.
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
    /*
        Destroy the HolidayListener when press back button.
     */
        super.onBackPressed();
        // Deregistering on back stops the package callbacks from targeting this activity after it
        // has been closed.
        HolidayManager.getInstance().deregisterPackageListener();
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled, so the SearchView does not launch its
        // default search intent.
        holidayCategoryAdapter.filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The list is filtered on every keystroke, not only on submit.
        holidayCategoryAdapter.filter(newText);
        return true;
    }


    /**
     * List adapter over a plain String array of nationalities, whose contents notifyData swaps out
     * when the search text changes.
     */
    public class AdapterNationality extends BaseAdapter {
        private final String TAG = AdapterNationality.class.getSimpleName();
        String[] nationality;
        Context context;

        public AdapterNationality(Context context, String nationality[]) {
            this.context = context;
            this.nationality = nationality;
        }

        @Override
        public int getCount() {
            return nationality.length;
        }

        @Override
        public Object getItem(int position) {
            return nationality[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, and the click handler works from the position instead.
            return 0;
        }

        /**
         * Uses the view-holder pattern: the row layout is inflated only when no recycled view is
         * given, and its TextView is kept in the tag for reuse.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context,
                        R.layout.spinner_natinality_item, null);
                convertView.setTag(viewHolder);
                viewHolder.txtNationality = (TextView) convertView
                        .findViewById(R.id.txtNationality);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();

            }

            Fonts.getInstance().setTextViewFont(viewHolder.txtNationality,
                    Fonts.MUSEO);
            viewHolder.txtNationality.setText(nationality[position]);
            return convertView;
        }


        /**
         * Replacing the array changes what getCount and getItem return, and notifyDataSetChanged
         * makes the ListView redraw with the new data.
         */
        public void notifyData(String[] nationality) {
            this.nationality = nationality;
            notifyDataSetChanged();
        }

        private class ViewHolder {
            TextView txtNationality;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        emptyBackgroundTask.getStatus();
        AsyncTask.Status pendingStatus = AsyncTask.Status.PENDING;
        emptyBackgroundTask.getStatus();
        AsyncTask.Status runningStatus = AsyncTask.Status.RUNNING;
        // The listener is also deregistered here, which covers exits other than the back key, such
        // as the finish calls in the failure callback and the dialog's key handler.
        HolidayManager.getInstance().deregisterPackageListener();
    }

    /**
     * Its background step only writes a verbose log line and returns null, and its progress and
     * completion callbacks are empty.
     */
    class EmptyBackgroundTask extends AsyncTask<Void, String, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Log.v("SOUNDPOOL", "");
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }
}
