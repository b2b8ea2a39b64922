/*
 * Shows the holiday packages for one city, then fills in and sorts their prices. onCreate restores
 * the saved room list into ModelRoomData, reads the country and city from PackagePref, registers
 * with HolidayManager and asks it for the package list. When HolidayManager reports the list, the
 * adapter is built and a second request for prices is posted on a ThreadGetResponsePost, whose
 * reply reaches HandlePriceListResponse. That handler copies each price onto the matching package,
 * keeps the priced packages sorted cheapest first, and passes them to the adapter. Failed or empty
 * replies close the screen, and a toolbar icon opens a dialog for sharing an app link with another
 * installed app.
 */
package com.valrilio.goa.holiday;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.adapter.HolidayListAdapter;
import com.valrilio.goa.holiday.listener.HolidayListResponceListener;
import com.valrilio.goa.holiday.model.HolidayListObject;
import com.valrilio.goa.holiday.modelvoucher.ModelPriceList;
import com.valrilio.goa.holiday.modelvoucher.SetterPriceList;
import com.valrilio.goa.holiday.payloadSetter.ModelRoomData;
import com.valrilio.goa.holiday.payloadSetter.RoomDatum;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.sharelist.ShareListAdapter;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shopping.ClearPreviousActivities;

public class HolidayListActivity extends AppCompatActivity implements HolidayListResponceListener, View.OnClickListener,ClearPreviousActivities, AdapterView.OnItemClickListener {

    /**
     * Static, so the ids outlive this instance; getData only overwrites them when the launching
     * intent carries extras, otherwise values from an earlier screen are sent with both requests.
     */
    private static int countryId, cityId;
    private final String TAG = HolidayListActivity.class.getSimpleName();
    private static String countryName, cityName, packageName;
    private static int packageId;
    private ListView packagesListView;
    private ProgressBar mProgressBar;
    private LinearLayout NoDataLayout;
    private TextView txtPckgNotAvailable;
    private Toolbar toolbar;
    PackagePref packagePref;
    private ImageView reloadBtn,packageReloadImage;
    private HolidayListAdapter adapter;
    List<HolidayListObject> withoutPriceList;
    List<HolidayListObject> priceList;
    /**
     * Reset to false each time the layout is built and set to true once a price reply containing a
     * package price list is parsed; public and static, so it is readable without an instance.
     */
    public static boolean isPriceLoaded;
    private Dialog dialog;
    private List<ResolveInfo> sharelist;
    private ImageView shareImageView,actionBarBackButton;
    private TextView packageTitleTextView, packageSubTitleTextView;
    /**
     * One slot per package in mList, sized and zeroed when the package list arrives.
     */
    public static double[] priceArray;
    /**
     * Package list taken from HolidayManager; price matching writes totals into these same
     * objects.
     */
    List<HolidayListObject> mList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packagePref = PackagePref.getInstance(this);
        Gson gson = new Gson();
        // The room list is kept as JSON in PackagePref; restoring it into the ModelRoomData
        // singleton must happen before mobileMode, because getPriceList builds its Rooms array
        // from that singleton.
        ArrayList<RoomDatum> savedRooms =  gson.fromJson(PackagePref.getInstance(this).getPACKAGE_ROOM_LIST(),
                new TypeToken<ArrayList<RoomDatum>>(){}.getType());
        ModelRoomData.getInstance().getRoomData().setRoomData(savedRooms);
        mobileMode();
    }

    /**
     * Builds the screen in a loading state, with the toolbar hidden and the progress bar visible,
     * then starts the package list request.
     */
    private void mobileMode() {
        isPriceLoaded = false;
        setContentView(R.layout.activity_holiday_list);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        packageTitleTextView = toolbar.findViewById(R.id.toolbar_text);
        packageSubTitleTextView = toolbar.findViewById(R.id.toolbar_subtext);
        packageSubTitleTextView.setVisibility(View.GONE);
        shareImageView = toolbar.findViewById(R.id.search_image);
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        NoDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        shareImageView.setOnClickListener(this);
        ShoppingCartManager.getInstance().registerClearActivitiesListener(this);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        txtPckgNotAvailable = (TextView) findViewById(R.id.txt_pckg_not_available);
        Fonts.getInstance().setTextViewFont(txtPckgNotAvailable, Fonts.MUSEO_1);
        mProgressBar = (ProgressBar) findViewById(R.id.package_list_progress_bar);
        packageReloadImage = (ImageView) findViewById(R.id.package_list_reload);
        NoDataLayout.setVisibility(View.GONE);
        packageReloadImage.setOnClickListener(this);
        toogleProgress(true);

        // getData must run before the request below, since the request sends countryId and cityId.
        getData();
        packagesListView = (ListView) findViewById(R.id.packagesListView);
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.app_toolbar), PorterDuff.Mode.MULTIPLY);
        // Registering before sending lets the result callbacks reach this activity; the listener
        // is removed again on back press and in onDestroy.
        HolidayManager.getInstance().registerHolidayListListener(this);
        HolidayManager.getInstance().sendPackageListRequest(this, String.valueOf(countryId), String.valueOf(cityId));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HolidayManager.getInstance().deregisterHolidayListListener();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolidayManager.getInstance().deregisterHolidayListListener();
    }

    private void getData() {
        // get data from main package list

        if (getIntent().getExtras() != null) {
            // Integer.parseInt throws NumberFormatException if the stored id is empty or not
            // numeric.
            countryId = Integer.parseInt(packagePref.getCOUNTRY_ID());
            cityId = Integer.parseInt(packagePref.getCITY_ID());
            cityName = packagePref.getCITY_Name();
            // countryName is filled from the stored nationality value, which is also sent as
            // Nationality in the price request.
            countryName = packagePref.getPackaeNationality();
            TrackingMoEngageEvent();
        }
    }

    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        setterMoEnginTrack.setCityId(String.valueOf(cityId));
        setterMoEnginTrack.setCityName(cityName);
        setterMoEnginTrack.setCountryId(String.valueOf(countryId));
    }

    /**
     * Shows the progress bar for true and hides it for false.
     */
    private void toogleProgress(boolean toogle) {
        if (toogle) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPackageListResponsereceived() {
        // Everything hidden during loading is revealed here, and the toolbar title becomes the
        // city name.
        toolbar.setVisibility(View.VISIBLE);
        packageReloadImage.setVisibility(View.GONE);
        toogleProgress(false);
        // mList is replaced on each response with HolidayManager's current list.
        mList = HolidayManager.getInstance().getHolidayListObject();
        mProgressBar.setVisibility(View.GONE);
        packageTitleTextView.setVisibility(View.VISIBLE);
        shareImageView.setVisibility(View.VISIBLE);
        actionBarBackButton.setVisibility(View.VISIBLE);
        packagesListView.setVisibility(View.VISIBLE);
        packageReloadImage.setVisibility(View.GONE);
        Fonts.getInstance().setTextViewFont(packageTitleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(packageSubTitleTextView, Fonts.MUSEO_1);
        packageTitleTextView.setText(cityName);
        packageTitleTextView.setTextColor(Color.WHITE);
        shareImageView.setImageResource(R.drawable.ic_rayna_share);
        // The adapter is only created for a non-empty list, and getPriceList is only called in
        // that same case, so the price handler can rely on adapter being set.
        if (mList != null && !mList.isEmpty()) {
            adapter = new HolidayListAdapter(this, mList, countryId, cityId, cityName, countryName);
            packagesListView.setAdapter(adapter);
        }
        // Sized from the list, or zero length when the list is null; for example, 4 packages give
        // {0, 0, 0, 0}.
        priceArray = new double[mList != null ? mList.size() : 0];
        for(int i =0; i<priceArray.length ; i++ )
        {
            priceArray[i] = 0;
        }
        // get package Price after package list api
        if (mList != null && !mList.isEmpty()) {
            getPriceList();
        } else {
            txtPckgNotAvailable.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Builds the price request for the current city, travel date, nights, nationality and rooms.
     * The reply is handled by HandlePriceListResponse.
     */
    public void getPriceList() {
        JSONObject payloadObj = new JSONObject();
        try {
            payloadObj.put("token", Pref.getInstance(this).getToken());
            payloadObj.put("apiname", "getpackagelistpricev1");

            JSONObject PackageListPrice = new JSONObject();

            PackageListPrice.put("CountryId", countryId);
            PackageListPrice.put("CityId", cityId);
            PackageListPrice.put("CheckInDate", PackagePref.getInstance(this).getTRAVEL_DATE());
            // IsB2C is sent as the string "false" only when the stored key URL equals raynab2b
            // ignoring case, and as "true" otherwise.
            if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                PackageListPrice.put("IsB2C", "false");
            } else {
                PackageListPrice.put("IsB2C", "true");
            }
            PackageListPrice.put("NoofNights", PackagePref.getInstance(this).getPACKAE_NUMBER_NIGHTS());


            JSONObject SearchPara = new JSONObject();

            JSONArray rooms = new JSONArray();
            // One JSON room object is added per entry in ModelRoomData, in list order; an empty
            // room list sends an empty Rooms array.
            for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {
                JSONObject room = new JSONObject();
                room.put("RoomNo", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
                room.put("RoomName", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomName());
                room.put("RoomType", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomType());
                room.put("NoofAdults", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofAdults());
                room.put("NoofChild", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofChild());
                room.put("Child1Age", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild1Age());
                room.put("Child2Age", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild2Age());
                rooms.put(room);
            }
            SearchPara.put("Rooms", rooms);
            SearchPara.put("Nationality", PackagePref.getInstance(this).getPackaeNationality());


            // The request ends up as {token, apiname, payload: {CountryId, CityId, CheckInDate,
            // IsB2C, NoofNights, SearchPara1: {Rooms, Nationality}}}.
            PackageListPrice.put("SearchPara1", SearchPara);
            payloadObj.put("payload", PackageListPrice);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        String payload = payloadObj.toString();
        // log only the request body, not the token
        Log.d("test", "Payload:" + payloadObj.optJSONObject("payload"));


        // The reply arrives through the Handler, so handleMessage runs on the thread that created
        // HandlePriceListResponse.
        new ThreadGetResponsePost(this, new HandlePriceListResponse(), NetworkManager.getInstance().getPackageList(), payload).execute();

    }

    @Override
    public void onPackageListResponseFailed() {
        packageReloadImage.setVisibility(View.VISIBLE);
        Log.d("test", "response failed");
        toogleProgress(false);
        // This screen is finished and replaced by the connection-failed activity.
        finish();
        startActivity(new Intent(HolidayListActivity.this, ActivityConnectionFailed.class));
    }

    @Override
    public void onEmptyResponseReceived() {
        packageReloadImage.setVisibility(View.GONE);
        toogleProgress(false);
        NoDataLayout.setVisibility(View.VISIBLE);
        Log.d("test", "response failed");
        // With no connection the shared connection-failed handling runs; otherwise the
        // not-available text is shown. The activity finishes in both cases.
        if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(this);
        } else {
            txtPckgNotAvailable.setVisibility(View.VISIBLE);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_image:
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog_layout);
                ListView sharelistView = (ListView) dialog.findViewById(R.id.shareListView);
                sharelistView.setOnItemClickListener(this);
                sharelist = showAllShareApp();
                // The dialog is only set up and shown when at least one app can receive plain-text
                // shares.
                if (sharelist != null && !sharelist.isEmpty()) {
                    ShareListAdapter adapter = new ShareListAdapter(this, sharelist);
                    sharelistView.setAdapter(adapter);


                    // The dialog takes two thirds of the display in each direction, so 1080x1920
                    // gives 720x1280; it sits at the top right and does not dim the list behind
                    // it.
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams wlp = window.getAttributes();
                    WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    int width = manager.getDefaultDisplay().getWidth();
                    int height = manager.getDefaultDisplay().getHeight();
                    dialog.getWindow().setLayout((2 * width) / 3, (2 * height) / 3);

                    wlp.gravity = Gravity.TOP | Gravity.RIGHT;
                    wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(wlp);
                    dialog.show();
                }
                break;
        }
    }

    private List<ResolveInfo> showAllShareApp() {
        final List<ResolveInfo> appList = new ArrayList<ResolveInfo>();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND, null);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "This is my text to send.");
        shareIntent.setType("text/plain");

        // Returns the activities that accept an ACTION_SEND of text/plain; the same list backs the
        // dialog's adapter and is indexed by onItemClick.
        return getPackageManager().queryIntentActivities(shareIntent, 0);
    }

    @Override
    public void onClearListener() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // position maps directly into sharelist because the same list was given to
        // ShareListAdapter.
        ActivityInfo activityInfo = sharelist.get(position).activityInfo;
        // Setting this component on the intent sends the share straight to the chosen app instead
        // of a system chooser.
        ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName,
                activityInfo.name);
        share.setType("text/plain");

        final String appPackageName = getApplication().getPackageName();
        String appPlayStoreLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
        if (appPlayStoreLink == null || appPlayStoreLink.isEmpty() || appPlayStoreLink.equals("")) {
            share.putExtra(Intent.EXTRA_TEXT, "Empty");
        } else {
            // The share text includes the user's name when AppPreference has one, followed by the
            // store link built from this app's package name.
            String userName = new AppPreference(this).getUserName();
            if (!Utility.isEmpty(userName)) {
                share.putExtra(Intent.EXTRA_TEXT, userName+" wants you to see this link at Gujjutours.com \n\n" + appPlayStoreLink);
            } else {
                share.putExtra(Intent.EXTRA_TEXT, "Link shared from Gujjutours.com\n\n" + appPlayStoreLink);
            }
        }
        share.setComponent(name);
        startActivity(share);
        dialog.dismiss();
    }

    public class HandleResponeV extends Handler {

    }

    /**
     * Receives the price reply as a String in msg.obj. A null reply or malformed JSON shows the
     * not-available text, and a reply without a PackagePrice list shows a message and closes the
     * screen.
     */
    public class HandlePriceListResponse extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String strResponse = (String) msg.obj;
            Log.d("test", "Response:" + strResponse);
            if (strResponse != null) {
                try {
                    Gson gson = new Gson();
                    SetterPriceList setterPriceList = gson.fromJson(strResponse, SetterPriceList.class);
                    if (setterPriceList.getPackagePrice() == null) {
                        Utility.showMessage(HolidayListActivity.this, "Data Not Available");
                        finish();
                    } else {
                        isPriceLoaded = true;
                        // Stored in the ModelPriceList singleton, so the parsed prices are
                        // reachable outside this activity.
                        ModelPriceList.geInstance().setSetterPriceList(setterPriceList);

                        priceList = new ArrayList<>();
                        withoutPriceList = new ArrayList<>();
                        // Each package is compared with every price entry by package id and takes
                        // that entry's total; if several entries share an id, the last one wins.
                        // For example, packages 5 and 7 with prices [{7, 120.0}] leave 5 unchanged
                        // and give 7 a total of 120.0.
                        for (int i = 0; i < mList.size(); i++) {
                            for(int j =0 ; j<ModelPriceList.geInstance().getSetterPriceList().getPackagePrice().size();j++)
                            {
                                if(mList.get(i).getPackageId() == ModelPriceList.geInstance().getSetterPriceList().getPackagePrice().get(j).getPackageId())
                                {
                                    mList.get(i).setTotalPrice(ModelPriceList.geInstance().getSetterPriceList().getPackagePrice().get(j).getTotalPrice());
                                }
                            }

                        }

                        // Packages with a non-zero total go to priceList and the rest to
                        // withoutPriceList; only priceList is used below.
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getTotalPrice() != 0.0 &&
                                    !mList.get(i).getTotalPrice().toString().isEmpty()) {
                                priceList.add(mList.get(i));
                            } else {
                                withoutPriceList.add(mList.get(i));
                            }
                        }
                        // If no package got a price, the not-available text appears, and the empty
                        // list is still handed to the adapter below.
                        if(priceList.size() == 0)
                        {
                            txtPckgNotAvailable.setVisibility(View.VISIBLE);
                        }

                        // Cheapest first: totals 300.0, 120.0 and 450.0 become 120.0, 300.0 and
                        // 450.0.
                        Collections.sort(priceList, new Comparator<HolidayListObject>() {
                            @Override
                            public int compare(HolidayListObject o1, HolidayListObject o2) {
                                return o1.getTotalPrice().compareTo(o2.getTotalPrice());
                            }
                        });
                        Log.d("test", "size" + mList.size());
                        Log.d("test", "withoutPriceList" + withoutPriceList.size());
                        Log.d("test", "priceList" + priceList.size());
                        // The subtitle counts priced packages only; for example, 10 packages of
                        // which 7 have prices shows "7 Packages".
                        packageSubTitleTextView.setVisibility(View.VISIBLE);
                        packageSubTitleTextView.setText(priceList.size() +" Packages");
                        packageSubTitleTextView.animate()
                                .translationY(packageSubTitleTextView.getHeight())
                                .alpha(1.0f)
                                .setDuration(1000);
                        // adapter is non-null here because prices are only requested for a
                        // non-empty list, which is when the adapter was created.
                        adapter.sortPackageList(priceList);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    txtPckgNotAvailable.setVisibility(View.VISIBLE);
                }
            } else {
                txtPckgNotAvailable.setVisibility(View.VISIBLE);
            }
        }
    }
}
