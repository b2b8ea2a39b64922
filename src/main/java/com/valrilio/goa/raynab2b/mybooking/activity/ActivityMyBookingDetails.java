/*
 * Shows the bookings that match a search held in a shared model, as an expandable list with one
 * group per booking and one detail row under each group. On create it checks the connection. If
 * connected, it binds the toolbar and views, sets fonts, posts a request built from the shared
 * search model, and wires the scroll-to-top button and a rule that keeps one group open. The reply
 * comes back as a String in a Handler message. It is parsed into response objects, split into
 * parent and child records, and handed to the list adapter. An empty result shows a no-records
 * text instead of the list.
 */
package com.valrilio.goa.raynab2b.mybooking.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.mybooking.adapter.AdapterMyBookingDetails;
import com.valrilio.goa.raynab2b.mybooking.model.ModelMyBookingPayload;
import com.valrilio.goa.raynab2b.mybooking.parser.ParserMyBooking;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterMyBookingChild;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterMyBookingParent;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterMyBookingResponse;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is itself the click listener for the toolbar back arrow, so onClick has to check
 * the view id before acting.
 */
public class ActivityMyBookingDetails extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitleTV;
    /**
     * Filled by the response handler. It is also driven by the fab listener, which scrolls it, and
     * by the group-expand listener, which collapses groups.
     */
    private ExpandableListView expandableListView;
    private ImageView arrowBack;
    /**
     * Made visible only on the non-empty result path, just before the adapter is set.
     */
    private TextView bookingNoTV;
    private FloatingActionButton fab;
    /**
     * Made visible when the parsed result is empty or when the reply cannot be parsed as a JSON
     * array.
     */
    private TextView noRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_booking_details);
        // With no connection only the failure path runs. Views are not looked up, no listeners are
        // set and no request is sent.
        if (Utils.getConnectivityStatus(ActivityMyBookingDetails.this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(ActivityMyBookingDetails.this);
        } else {
            // initToolbar and initView fill the fields that setTypeFace and the listeners below
            // read, so these calls must come first.
            initToolbar();
            initView();
            setTypeFace();

            // The request is only started here. The reply is not returned to this method; it
            // reaches HandlerMyBookingResponse as a message.
            callServer();

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandableListView.smoothScrollToPosition(0);
                }
            });

            expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Flat positions 0 to 2 count as the top, and these include group rows and
                    // expanded child rows alike. With first visible item 2 the button hides; with
                    // 3 it shows.
                    if (firstVisibleItem == 0 || firstVisibleItem == 1 || firstVisibleItem == 2) {
                        fab.hide();
                    } else {
                        fab.show();
                    }
                }
            });

            // Keep only one group expanded at a time
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Kept in this listener instance, so it remembers the last expanded group between
                // calls, and -1 means none yet. Expanding group 2 and then group 5 collapses 2 and
                // stores 5. Expanding 5 again collapses nothing.
                int previousGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    if (groupPosition != previousGroup)
                        expandableListView.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                }
            });
        }
    }

    private void setTypeFace() {
        // This runs after initToolbar, so the title font set there as ARIAL is set again here as
        // MUSEO_1.
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(bookingNoTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(noRecords, Fonts.MUSEO_2, false);
    }

    private void initView() {
        expandableListView = (ExpandableListView) findViewById(R.id.expandable_list_view);
        bookingNoTV = (TextView) findViewById(R.id.booking_no_tv);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        noRecords = (TextView) findViewById(R.id.no_records_tv);
    }

    /**
     * The toolbar is looked up by id. When it is absent, the arrow and title views are not bound
     * and no back listener is set.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("Trips Details");
            setSupportActionBar(toolbar);
            // The activity is the listener, and onClick below sends a tap on the arrow id to
            // onBackPressed.
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.arrow_back) {
            onBackPressed();
        }
    }

    /**
     * Builds the request in two layers: an outer envelope with the stored login token and the API
     * name, and an inner payload of search filters. Most filters are copied from the
     * SetterMyBookingPayload held by the ModelMyBookingPayload singleton. If
     * getSetterMyBookingPayload returns null, the first getter call throws a NullPointerException.
     */
    private void callServer() {
        SetterPayload payload = new SetterPayload();
        payload.setToken(Pref.getInstance(ActivityMyBookingDetails.this).getToken());
        payload.setApiName("GetMyBooking");
        Payload innerPayload = new Payload();
        // The agent detail value from the search model is what goes out as the user id.
        innerPayload.setUserId(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getAgentDetail());
        innerPayload.setUserType(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getUserType());
        // The booking status filter is fixed at -1 here. The status chosen in the search is sent
        // separately as the current booking status a few lines below.
        innerPayload.setBookingStatus("-1");
        // Free-text search is sent empty, so only the structured filters narrow the result.
        innerPayload.setSearchBy("");
        innerPayload.setSearchText("");

        innerPayload.setReferenceNumber(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getRefNo());
        innerPayload.setCurrentBookingStatus(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getBookingStatus());
        innerPayload.setSupplierRefNo(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getSupplierRefNo());
        innerPayload.setBookingDateFrom(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getBookingDateFrom());
        innerPayload.setBookingDateTo(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getBookingDateTo());
        innerPayload.setServiceDateFrom(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getServiceDateFrom());
        innerPayload.setServiceDateTo(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getServiceDateTo());
        innerPayload.setDeadlineDateFrom(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getDeadlineDateFrom());
        innerPayload.setDeadlineDateTo(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getDeadlineDateTo());
        innerPayload.setServiceType(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getServiceType());
        innerPayload.setBookingCountry(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getCountry());
        innerPayload.setBookingCity(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getCity());
        innerPayload.setPayType(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getPaymentType());
        innerPayload.setSubUserId(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getSubUserId());

        // The inner payload must be attached before serialising, because the outer object is what
        // gets sent as the body.
        payload.setPayload(innerPayload);
        Gson gson = new Gson();
        // The token is left out of the log
        Log.d("test", "payload:" + gson.toJson(innerPayload));
        // The whole envelope, token included, is serialised as the POST body. The reply is read by
        // the handler as a String from msg.obj.
        new WebServicePOST(ActivityMyBookingDetails.this, new HandlerMyBookingResponse(), "https://xmlapi.travel-service.example/api/Common/GetCommonAPIDetails", gson.toJson(payload)).execute();
    }

    /**
     * Receives the server reply. A null reply leaves the screen unchanged. A JSON array becomes
     * list data. Any other body, an empty string included, fails in the JSONArray constructor and
     * takes the catch path.
     */
    private class HandlerMyBookingResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "test" + response);
            try {
                if (response != null) {
                    // Parsing as a JSONArray first rejects any body that is not an array. The
                    // JSONException shows the no-records text and a short message. The parser then
                    // gets the re-serialised array text.
                    ArrayList<SetterMyBookingResponse> root = ParserMyBooking.getMyBookingDetails(new JSONArray(response).toString());
                    Log.d("test", "root" + root.size());
                    if (root.size() == 0) {
                        noRecords.setVisibility(View.VISIBLE);
                    } else {
                        // Each booking becomes one group with exactly one child. For example,
                        // three bookings give three parents and three single-item child lists,
                        // each list keyed by its own parent object.
                        ArrayList<SetterMyBookingParent> myBookingParentList = new ArrayList<>();
                        HashMap<SetterMyBookingParent, ArrayList<SetterMyBookingChild>> setterMyBookingChildren = new HashMap<>();
                        ArrayList<SetterMyBookingChild> myBookingChildArrayList;
                        for (int i = 0; i < root.size(); i++) {
                            SetterMyBookingParent setterMyBookingParent = new SetterMyBookingParent();
                            setterMyBookingParent.setPNRNo(root.get(i).getPNRNo());
                            setterMyBookingParent.setServiceType(root.get(i).getServiceType());
                            setterMyBookingParent.setBookingStatus(root.get(i).getBookingStatus());
                            myBookingParentList.add(setterMyBookingParent);
                            myBookingChildArrayList = new ArrayList<>();
                            SetterMyBookingChild setterMyBookingChild = new SetterMyBookingChild();
                            setterMyBookingChild.setCancellationDate(root.get(i).getCancellationDate());
                            setterMyBookingChild.setCurrentBookingDate(root.get(i).getCurrentBookingDate());
                            setterMyBookingChild.setCustomerName(root.get(i).getCustomerName());
                            setterMyBookingChild.setChargeDate(root.get(i).getChargeDate());
                            setterMyBookingChild.setAgentName(root.get(i).getAgentName());
                            setterMyBookingChild.setPayType(root.get(i).getPayType());
                            myBookingChildArrayList.add(setterMyBookingChild);
                            // The parent added in this pass sits at index i, because the list
                            // gains one entry per pass. The adapter later finds children by the
                            // parent object it reads from the list, so the key must be that same
                            // instance.
                            setterMyBookingChildren.put(myBookingParentList.get(i), myBookingChildArrayList);
                        }

                        bookingNoTV.setVisibility(View.VISIBLE);

                        AdapterMyBookingDetails adapterMyBookingDetails = new AdapterMyBookingDetails(ActivityMyBookingDetails.this, myBookingParentList, setterMyBookingChildren);
                        // Setting a new adapter replaces whatever the list showed before.
                        expandableListView.setAdapter(adapterMyBookingDetails);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                noRecords.setVisibility(View.VISIBLE);
                Toast.makeText(ActivityMyBookingDetails.this, "Unable to load bookings", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
