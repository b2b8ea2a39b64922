/*
 * Lists the logged-in agent's top-ups for a date range in an expandable list. When the device is
 * offline, onCreate reports the failure and sets up nothing else. Otherwise it binds the views,
 * applies fonts and posts a GetTopUpList request built from the agent id and the from/to dates
 * held in the shared top-up payload model. HandlerTopUpResponse parses the reply and turns each
 * row into a group titled by its transaction number, with one child that holds the cheque date,
 * agent name, card type and on-account amount. An empty reply or one that fails to parse shows the
 * no-records label; otherwise the receipt header appears and the adapter is installed.
 */
package com.valrilio.goa.raynab2b.topup.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.topup.adapter.AdapterTopUpDetails;
import com.valrilio.goa.raynab2b.topup.model.ModelTopUpPayload;
import com.valrilio.goa.raynab2b.topup.parser.ParserTopUp;
import com.valrilio.goa.raynab2b.topup.setter.SetterTopUpChild;
import com.valrilio.goa.raynab2b.topup.setter.SetterTopUpParent;
import com.valrilio.goa.raynab2b.topup.setter.SetterTopUpResponse;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityTopUpDetails extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbarTitleTV;
    private ImageView arrowBack;

    private ExpandableListView expandableListView;
    private TextView receiptNoTV,noRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_details);
        // When offline, initView and callServer are skipped, so expandableListView stays null and
        // no expand listener is attached.
        if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(this);
        } else {
            initToolbar();
            initView();
            setTypeFace();
            callServer();
            // Keep only one group expanded at a time
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Holds the last expanded group index, with -1 meaning none yet. For example,
                // expanding group 2 and then group 5 collapses 2 and leaves previousGroup at 5.
                int previousGroup = -1;

                @Override
                public void onGroupExpand(int i) {
                    // Expanding the group that is already recorded skips the collapse, so it is
                    // not closed straight after opening.
                    if (i != previousGroup)
                        expandableListView.collapseGroup(previousGroup);
                    previousGroup = i;
                }
            });
        }
    }

    /**
     * Runs after initToolbar, so the title's MUSEO_1 font replaces the ARIAL font set there.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(receiptNoTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(noRecords, Fonts.MUSEO_2, false);
    }

    /**
     * If the layout has no toolbar, the back arrow and title are never bound and no back handler
     * is attached.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("Top Up Details");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    private void initView() {
        expandableListView = findViewById(R.id.expandable_list_view);
        receiptNoTV = findViewById(R.id.receipt_no_tv);
        noRecords = findViewById(R.id.no_records_tv);
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar back arrow is registered with this listener.
        switch (view.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
        }
    }
    /**
     * Builds the request as an envelope (session token plus API name) around a Payload of filters.
     * The login details and top-up payload singletons must already be filled before this screen
     * opens, because their getters are dereferenced here. The transaction number is sent empty and
     * the three flags are sent as fixed "0" values.
     */
    private void callServer() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("GetTopUpList");

        Payload payload = new Payload();
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        payload.setFromdate(ModelTopUpPayload.getInstance().getSetterTopUpPayload().getFromDate());
        payload.setToDate(ModelTopUpPayload.getInstance().getSetterTopUpPayload().getToDate());
        payload.setTranNo("");
        payload.setTransactionFlag("0");
        payload.setFlagstatus("0");
        payload.setIsVerifyData("0");

        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        // Gson turns the envelope into the POST body, and the reply string arrives as msg.obj in a
        // new HandlerTopUpResponse.
        WebServicePOST webServicePOST = new WebServicePOST(this, new HandlerTopUpResponse(), "https://xmlapi.toursapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload));
        webServicePOST.execute();
    }

    /**
     * Created from onCreate on the main thread, so handleMessage runs on that thread and can
     * update views directly.
     */
    private class HandlerTopUpResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test",""+ response);
            // A null reply leaves the screen unchanged, with neither the list nor the no-records
            // label shown.
            if (response != null) {
                try {
                    // Parsing as a JSONArray checks that the reply is an array. Anything else
                    // throws JSONException and shows the no-records label. The parser then
                    // receives the array written back out as a string.
                    JSONArray root = new JSONArray(response);
                    ArrayList<SetterTopUpResponse> setterTopUpResponse = ParserTopUp.getTopUpDetails(root.toString());

                    Log.d("test", "root" + setterTopUpResponse.size());
                    if (setterTopUpResponse.size() == 0) {
                        noRecords.setVisibility(View.VISIBLE);
                    } else {
                        ArrayList<SetterTopUpParent>setterTopUpParentLists = new ArrayList<>();
                        HashMap<SetterTopUpParent,ArrayList<SetterTopUpChild>> hashMap = new HashMap<>();
                        // Each response row gives exactly one parent and a one-element child list,
                        // so 3 rows become 3 groups with one child each.
                        for (int i = 0;i<setterTopUpResponse.size();i++){
                            SetterTopUpParent setterTopUpParent = new SetterTopUpParent();
                            setterTopUpParent.setTranNo(setterTopUpResponse.get(i).getTranNo());
                            setterTopUpParentLists.add(setterTopUpParent);
                            ArrayList<SetterTopUpChild>setterTopUpChildLists = new ArrayList<>();
                            SetterTopUpChild setterTopUpChild = new SetterTopUpChild();
                            setterTopUpChild.setCheqDate(setterTopUpResponse.get(i).getCheqDate());
                            setterTopUpChild.setAgentName(setterTopUpResponse.get(i).getAgentName());
                            setterTopUpChild.setCardType(setterTopUpResponse.get(i).getCardType());
                            setterTopUpChild.setOnAccountAmount(setterTopUpResponse.get(i).getOnAccountAmount());
                            setterTopUpChildLists.add(setterTopUpChild);
                            // The key is the parent added in this pass, so the map and the parent
                            // list stay in the same order of entry.
                            hashMap.put(setterTopUpParentLists.get(i),setterTopUpChildLists);
                        }
                        // The receipt header is shown only when at least one row came back.
                        receiptNoTV.setVisibility(View.VISIBLE);
                        AdapterTopUpDetails adapterTopUpDetails = new AdapterTopUpDetails(ActivityTopUpDetails.this,setterTopUpParentLists,hashMap);
                        expandableListView.setAdapter(adapterTopUpDetails);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    noRecords.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
