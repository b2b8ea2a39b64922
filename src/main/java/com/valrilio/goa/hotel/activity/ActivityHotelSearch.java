/*
 * Lets the user pick a hotel destination. The list starts from a built-in set of cities and is
 * refreshed from the server as the user types a query between 3 and 9 characters long. Each
 * qualifying keystroke cancels the previous request and starts a new ThreadGetResponsePost that
 * posts a "getcitieswithhotel" request. The thread reports its result through a
 * HandlerDestination, which hides the progress bar and reloads the list through loadCities.
 * Tapping a destination stores it in the shared HotelModel and returns to the previous screen.
 */
package com.valrilio.goa.hotel.activity;

import android.app.SearchManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.adapters.AdapterSearchDestination;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.payload.Payload;
import com.valrilio.goa.hotel.payload.SetterSearchCriteria;
import com.valrilio.goa.hotel.setters.SetterDestination;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.thread.ThreadGetResponsePost;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class ActivityHotelSearch extends AppCompatActivity
        implements SearchView.OnQueryTextListener, View.OnClickListener {
    private Toolbar toolbar;
    private TextView titleTextView;

    private ListView cityListView;
    private ProgressBar pb_loading_indicator;

    /**
     * Built by Arrays.asList, so it is fixed-size and is replaced wholesale on every load rather
     * than modified.
     */
    private List<SetterDestination> destinations;
    private AdapterSearchDestination adapter;
    private MenuItem searchItem;
    private ThreadGetResponsePost myThread;
    private Handler handler;
    private Runnable workRunnable;

    /**
     * Nested the same way as a search response: loadCities reads only element 0 of the outer
     * array, so the destinations sit inside an inner array.
     */
    private String defaultCities = "[[{\"Id\":13668,\"Name\":\"Dubai City, United Arab Emirates\",\"TypeId\":\"city\",\"DetailId\":13668,\"FLAG\":1,\"HotelCount\":3982,\"Country\":\"United Arab Emirates\",\"CountryId\":13063},{\"Id\":13236,\"Name\":\"Abu Dhabi, United Arab Emirates\",\"TypeId\":\"city\",\"DetailId\":13236,\"FLAG\":1,\"HotelCount\":596,\"Country\":\"United Arab Emirates\",\"CountryId\":13063},{\"Id\":16569,\"Name\":\"Mumbai, India\",\"TypeId\":\"city\",\"DetailId\":16569,\"FLAG\":1,\"HotelCount\":727,\"Country\":\"India\",\"CountryId\":15399},{\"Id\":20097,\"Name\":\"Kuala Lumpur, Malaysia\",\"TypeId\":\"city\",\"DetailId\":20097,\"FLAG\":1,\"HotelCount\":647,\"Country\":\"Malaysia\",\"CountryId\":15442}]]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_search);
        initToolbar();

        // This runs after initToolbar, which installs the toolbar as the support action bar.
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        initView();

        loadCities(defaultCities);
    }

    private void initView() {
        cityListView = findViewById(R.id.city_list);
        pb_loading_indicator = findViewById(R.id.pb_loading_indicator);

        handler = new Handler(Looper.getMainLooper());

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The selection is handed back through the HotelModel singleton rather than an
                // activity result.
                SetterDestination destination = adapter.getItem(i);
                Log.d("Test ", destination.getName() + " " + destination.getTypeId());
                HotelModel.getInstance().setmDestination(destination);
                ActivityHotelSearch.this.onBackPressed();
            }
        });
    }

    /**
     * Parses the outer JSON array, takes its first inner array and maps it with Gson to
     * SetterDestination objects, then installs a fresh adapter. Malformed JSON, or a missing first
     * element, lands in the catch block and leaves the current list on screen.
     */
    private void loadCities(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            destinations = Arrays.asList(gson.fromJson(jsonArray.optJSONArray(0).toString(), SetterDestination[].class));
            if (destinations != null) {
                adapter = new AdapterSearchDestination(this, destinations);
                cityListView.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("Hotel Search");
        titleTextView.setMaxLines(1);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setVisibility(View.VISIBLE);

        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Every menu item is reported as handled, not only the home button.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_hotel_search, menu);
        searchItem = menu.findItem(R.id.app_bar_search);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchAutoComplete.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        searchAutoComplete.setBackground(getResources().getDrawable(R.drawable.bottomline));
        searchAutoComplete.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        Fonts.getInstance().setTextViewFont(searchAutoComplete, Fonts.MUSEO_1);
        // Swap the cursor drawable through reflection, as there is no public setter for it
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchAutoComplete, R.drawable.cursor_color_white);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        View searchPlate = searchView.findViewById(R.id.search_plate);
        // Resource 0 removes the search plate's default background.
        searchPlate.setBackgroundResource(0);

        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);

        searchView.setIconifiedByDefault(true);
        searchView.setIconified(true);
        searchView.setQueryHint("Enter Destination Name");

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submission is left to SearchView's default handling; searching happens on text changes
        // instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // Only lengths 3 to 9 trigger a request: "dub" does, while "du" and the 10-character
        // "abudhabiae" do not. Shorter or longer text leaves the last results on screen.
        if ((str.length() > 2) && (str.length() < 10))
            callThread(str);
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sliding_drawer) {
            onBackPressed();
        }
    }

    /**
     * Instances are created in callThread on the main thread, so the no-argument Handler
     * constructor binds them to the main looper and handleMessage may touch views. A null message
     * object only hides the progress bar.
     */
    private class HandlerDestination extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pb_loading_indicator.setVisibility(View.GONE);
            String str = (String) msg.obj;
            if (str != null) {
                loadCities(str);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight when the screen is destroyed.
        if (myThread != null)
            if (myThread.getStatus().equals(AsyncTask.Status.RUNNING)) {
                if (!(myThread.isCancelled())) {
                    Log.d("test", "AsyncTask is running, killing manualy");
                    myThread.cancel(true);
                }
            }
    }

    /**
     * Builds the search criteria from the stored token, the API name and the typed prefix. It then
     * serialises them with Gson and posts them to the hotel web API URL. A new task object is
     * created on every call because an AsyncTask can be executed only once.
     */
    private void callThread(final String str) {
        final HandlerDestination handler = new HandlerDestination();
        pb_loading_indicator.setVisibility(View.VISIBLE);
        Log.d("test", "str:" + str);
        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(this).getToken());
        setterSearchCriteria.setAPIName("getcitieswithhotel");

        Payload payload = new Payload();
        payload.setPrefix(str);

        setterSearchCriteria.setPayload(payload);
        // The previous request is asked to cancel so that only the latest prefix is being fetched.
        if (myThread != null)
            myThread.cancel(true);
        myThread = new ThreadGetResponsePost(this, handler, getString(R.string.urlHotelWebAPI),
                new Gson().toJson(setterSearchCriteria));
        myThread.execute();
    }
}
