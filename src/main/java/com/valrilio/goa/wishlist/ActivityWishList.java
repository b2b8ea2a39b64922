/*
 * Loads the user's wishlist from the server and shows tours and combos together in one ListView,
 * and deletes items on request. Each request builds a CommonPayload holding the stored token, an
 * API name and a user id, turns it into JSON with Gson, and posts it with ThreadGetResponsePost. A
 * Handler inner class receives each reply. The progress bar is shown before each request and
 * hidden when the reply arrives. After a delete reply, the list is fetched again and a new adapter
 * is installed.
 */
package com.valrilio.goa.wishlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.setters.TourList;
import com.valrilio.goa.wishlist.adapters.AdapterWishList;
import com.valrilio.goa.wishlist.setters.SetterWishlist;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWishList extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private ProgressBar progressBar;
    /**
     * Replaced with a new instance after every successful wishlist load.
     */
    private AdapterWishList adapterWishList;
    private ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);
        // Views must be bound first, because getWishList shows progressBar straight away.
        initiViews();
        getWishList();
    }

    private void getWishList() {
        // Both wishlist calls post to the same urlTourDetail endpoint; only the apiname value
        // picks the server operation.
        String url = getResources().getString(R.string.urlTourDetail);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("GetUserWishlistItem");
        Payload payload = new Payload();
        AppPreference appPreference = new AppPreference(this);

        String userName = appPreference.getUserName();

        // Guests without a user name are identified by the device's Android ID
        if (userName != null && !userName.isEmpty()) {
            payload.setUserId(appPreference.getUserId());
        } else {
            payload.setUserId(Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID));
        }

        commonPayload.setPayload(payload);

        // The whole request (token, API name and payload) becomes a single JSON string, which is
        // sent as the post body.
        String mainPayload = new Gson().toJson(commonPayload);
        Log.d("test", "Payload:" + mainPayload);

        // HandlerWishList hides the bar again whether or not a response arrives.
        progressBar.setVisibility(View.VISIBLE);
        // The reply comes back through HandlerWishList, which reads it from msg.obj.
        new ThreadGetResponsePost(this, new HandlerWishList(), url, mainPayload).execute();
    }

    private void initiViews() {
        toolbar = findViewById(R.id.toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        // The toolbar's drawer icon is reused as a back arrow that closes this screen.
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);

        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTextView.setText("Wishlist");
        setSupportActionBar(toolbar);
        listView = findViewById(R.id.listViewWishList);
        progressBar = findViewById(R.id.progressWishList);
    }

    /**
     * Public entry point for deleting one item: id is a combo id when combo is true and a tour id
     * otherwise.
     */
    public void removeFromWishList(String id, boolean combo) {
        String url = getResources().getString(R.string.urlTourDetail);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("DeleteUserWishlistItem");
        Payload payload = new Payload();
        AppPreference appPreference = new AppPreference(this);

        String userName = appPreference.getUserName();

        // Uses the same user id choice as getWishList, so the delete targets the same wishlist
        // that was loaded.
        if (userName != null && !userName.isEmpty()) {
            payload.setUserId(appPreference.getUserId());
        } else {
            payload.setUserId(Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID));
        }

        // Only one of comboId or tourId is set, which tells the server what kind of item to
        // delete.
        if (combo) {
            payload.setComboId(id);
        } else {
            payload.setTourId(id);
        }
        commonPayload.setPayload(payload);

        String mainPayload = new Gson().toJson(commonPayload);
        Log.d("test", "Payload:" + mainPayload);

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerRemoveList(), url, mainPayload).execute();
    }

    /**
     * Handles the delete reply: shows the server's Message text, then reloads the list so the
     * removed item disappears.
     */
    public class HandlerRemoveList extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            Log.d("test", "response:" + msg.obj);
            String response = (String) msg.obj;

            // A null response only hides the progress bar; the list is left as it was and nothing
            // is reloaded.
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(ActivityWishList.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reloads after any non-null reply, success or not, so the shown list is fetched
                // from the server again.
                getWishList();
            }
        }
    }

    /**
     * Handles the load reply: parses it into tours and combos, merges both into one TourList list
     * and installs a fresh adapter.
     */
    public class HandlerWishList extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            Log.d("test", "response:" + msg.obj);
            String response = (String) msg.obj;

            if (response != null) {
                SetterWishlist setterWishList = WishListParser.getWishList(response);
                Log.d("test", "size of wishlist=" + setterWishList.getTourList().size());
                Log.d("test", "size of combolist:" + setterWishList.getComboList().size());

                // Tours come first in server order, and combos are appended after them.
                ArrayList<TourList> arrayList = new ArrayList<>();
                arrayList.addAll(setterWishList.getTourList());

                // Combos are shown in the same list as tours
                for (int i = 0; i < setterWishList.getComboList().size(); i++) {
                    // Each combo is copied into a TourList marked as a combo, with its combo id
                    // stored as the city tour id, so one list holds both kinds and the combo flag
                    // says which id it is.
                    TourList tourList = new TourList();
                    tourList.setTourName(setterWishList.getComboList().get(i).getComboName());
                    tourList.setReviewCount(setterWishList.getComboList().get(i).getReviewCount());
                    tourList.setMainImage(setterWishList.getComboList().get(i).getImagePath());
                    tourList.setCombo(true);
                    tourList.setCityTourID(setterWishList.getComboList().get(i).getComboId());
                    // A combo has no discount field of its own, so its discount flag is fixed at
                    // "0".
                    tourList.setIsDiscount("0");
                    tourList.setRating(setterWishList.getComboList().get(i).getRating());
                    // The combo amount arrives as a string and is parsed to the double that
                    // TourList takes, so "1250.50" becomes 1250.5; a non-numeric string throws
                    // NumberFormatException.
                    tourList.setFinalAdultAmount(Double.parseDouble(setterWishList.getComboList().get(i).getFinalAdultAmount()));

                    arrayList.add(tourList);
                }

                // Each load builds a new adapter instead of updating the old one in place.
                adapterWishList = new AdapterWishList(ActivityWishList.this, arrayList);
                listView.setAdapter(adapterWishList);
            }
        }
    }
}
