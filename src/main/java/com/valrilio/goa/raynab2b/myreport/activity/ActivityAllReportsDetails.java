/*
 * Shows one of five booking reports (invoice, receipt, voucher, customer, profit) as an expandable
 * list. The report is picked by the "reportName" string in the launching intent's extras. onCreate
 * checks connectivity, binds views and fonts, then dispatches on that name to a builder method.
 * The builder fills a Payload from the ModelAllReportsPayload and ModelLoginDetails singletons,
 * wraps it in a SetterPayload with the stored token and an API name, serializes it with Gson and
 * posts it through WebServicePOST with a report-specific Handler. Each handler parses the JSON
 * array reply with ParserMyReport, turns every record into a parent row and a one-element child
 * list, and gives both to the matching adapter for expandableListView; an empty or unparsable
 * reply reveals noRecords instead.
 */
package com.valrilio.goa.raynab2b.myreport.activity;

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
import com.valrilio.goa.raynab2b.myreport.adapter.AdapterCustomerReportDetails;
import com.valrilio.goa.raynab2b.myreport.adapter.AdapterInvoicesDetails;
import com.valrilio.goa.raynab2b.myreport.adapter.AdapterProfitReportDetails;
import com.valrilio.goa.raynab2b.myreport.adapter.AdapterReceiptsDetails;
import com.valrilio.goa.raynab2b.myreport.adapter.AdapterVoucherDetails;
import com.valrilio.goa.raynab2b.myreport.model.ModelAllReportsPayload;
import com.valrilio.goa.raynab2b.myreport.parser.ParserMyReport;
import com.valrilio.goa.raynab2b.myreport.setter.SetterCustomerReportChild;
import com.valrilio.goa.raynab2b.myreport.setter.SetterCustomerReportParent;
import com.valrilio.goa.raynab2b.myreport.setter.SetterCustomerReportResponse;
import com.valrilio.goa.raynab2b.myreport.setter.SetterInvoicesChild;
import com.valrilio.goa.raynab2b.myreport.setter.SetterInvoicesParent;
import com.valrilio.goa.raynab2b.myreport.setter.SetterInvoicesResponse;
import com.valrilio.goa.raynab2b.myreport.setter.SetterProfitReportChild;
import com.valrilio.goa.raynab2b.myreport.setter.SetterProfitReportParent;
import com.valrilio.goa.raynab2b.myreport.setter.SetterProfitReportResponse;
import com.valrilio.goa.raynab2b.myreport.setter.SetterReceiptsChild;
import com.valrilio.goa.raynab2b.myreport.setter.SetterReceiptsParent;
import com.valrilio.goa.raynab2b.myreport.setter.SetterReceiptsResponse;
import com.valrilio.goa.raynab2b.myreport.setter.SetterVoucherChild;
import com.valrilio.goa.raynab2b.myreport.setter.SetterVoucherParent;
import com.valrilio.goa.raynab2b.myreport.setter.SetterVoucherResponse;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles its own clicks, so the back arrow registered in initToolbar is routed to onClick below.
 */
public class ActivityAllReportsDetails extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * bookingNoTV is the header above the list and is made visible once a non-empty report
     * arrives; noRecords is made visible on an empty or unparsable reply.
     */
    private TextView toolbarTitleTV, bookingNoTV, noRecords;
    private ImageView arrowBack;
    private ExpandableListView expandableListView;
    /**
     * Holds the report key from the intent; initToolbar and getReportsDetails switch on the same
     * five literal values, so a new report type has to be added to both switches.
     */
    private String reportName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_reports_details);

        // When offline, only Utils.connectionFailed runs: no views are bound, no listener is set
        // and no request is sent, so the view fields of this instance stay null.
        if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(this);
        } else {

            // Requires the launching intent to carry extras with a non-null "reportName", since
            // both switches below dereference the string.
            Bundle bundle = getIntent().getExtras();
            reportName = bundle.getString("reportName");

            // initToolbar and initView must run before setTypeFace, which reads the fields they
            // assign.
            initToolbar(reportName);
            initView();
            setTypeFace();

            // getReportsDetails only issues the request; the list is filled later, when the
            // matching Handler receives the reply.
            getReportsDetails(reportName);

            // Keeps at most one group open by collapsing the previously expanded group whenever
            // another one expands. Example: expanding group 2 first calls collapseGroup(-1) and
            // sets previous to 2; expanding group 5 then collapses 2 and sets previous to 5.
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Remembers the last expanded group position across calls; -1 means none has been
                // expanded yet.
                int previousGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    // Re-expanding the group that was expanded last skips the collapse, so a group
                    // is not closed right after it opens.
                    if (groupPosition != previousGroup)
                        expandableListView.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                }
            });
        }

    }

    /**
     * The title gets MUSEO_1 here, which replaces the ARIAL font set on it inside initToolbar,
     * because this method runs afterwards.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(bookingNoTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(noRecords, Fonts.MUSEO_2, false);
    }

    /**
     * Binds the list, the header and the empty-state view from activity_all_reports_details; the
     * toolbar's own views are bound separately in initToolbar.
     */
    private void initView() {
        expandableListView = findViewById(R.id.expandable_list_view);
        bookingNoTV = findViewById(R.id.booking_no_tv);
        noRecords = findViewById(R.id.no_records_tv);
    }

    /**
     * Binds the back arrow and title from inside the toolbar and installs the toolbar as the
     * support action bar; if the layout has no view with that id, the whole block is skipped and
     * arrowBack and toolbarTitleTV stay null.
     */
    private void initToolbar(String reportName) {
        toolbar = findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);

            // Sets the title from the report key; for a key outside these five cases the title
            // keeps the text it has in the layout.
            switch (reportName) {
                case "invoice":
                    toolbarTitleTV.setText("Invoice Details");
                    break;
                case "receipt":
                    toolbarTitleTV.setText("Receipt Details");
                    break;
                case "voucher":
                    toolbarTitleTV.setText("Voucher Details");
                    break;
                case "customer":
                    toolbarTitleTV.setText("Customer Report Details");
                    break;
                case "profit":
                    toolbarTitleTV.setText("Profit Report Details");
                    break;
            }

            setSupportActionBar(toolbar);
            // Registers the activity itself as the listener, which is why it implements
            // View.OnClickListener.
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled, and it acts like the system back action.
        switch (view.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Routes the report key to its request builder; an unknown key sends no request, so the list
     * stays empty and noRecords keeps its layout visibility.
     */
    private void getReportsDetails(String reportName) {
        switch (reportName) {
            case "invoice":
                getInvoiceReport();
                break;
            case "receipt":
                getReceiptReport();
                break;
            case "voucher":
                getVoucherReport();
                break;
            case "customer":
                getCustomerReport();
                break;
            case "profit":
                getProfitReport();
                break;
        }
    }

    /**
     * Builds and posts the profit report request, whose reply goes to HandlerProfitReportResponse.
     * The filter values are read from the ModelAllReportsPayload singleton at the moment of this
     * call.
     */
    private void getProfitReport() {

        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        // The API name selects the report: all five builders post to the same URL and differ in
        // this string, the employee value and which payload fields they fill.
        setterPayload.setApiName("getprofitreport");

        Payload payload = new Payload();
        // The employee value is sent as a string: profit, customer and invoice send "0", voucher
        // sends "-1" and receipt sends "1".
        payload.setEmployee("0");
        payload.setAgentId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getAgentDetail());
        payload.setBookingid(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getBookingRefNo());
        payload.setIndate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getFromDate());
        payload.setOutdate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getToDate());
        payload.setService(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getServiceType());
        payload.setSubUserId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getSubUserId());
        // Copies the logged-in user's parent flag into the payload; the branch is equivalent to
        // setParent(isParent()).
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()) {
            payload.setParent(true);
        } else {
            payload.setParent(false);
        }

        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        // A new Handler is created for each request, so each reply goes to the parser for its own
        // report type. Handler() binds to the Looper of the thread that builds it, here the one
        // running onCreate, so handleMessage runs on that thread and can update views.
        new WebServicePOST(this, new HandlerProfitReportResponse(), "https://xmlapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Builds the customer report request exactly as getProfitReport does, apart from the API name
     * and the reply handler.
     */
    private void getCustomerReport() {

        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("GetCustomerReport");

        Payload payload = new Payload();
        payload.setEmployee("0");
        payload.setAgentId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getAgentDetail());
        payload.setBookingid(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getBookingRefNo());
        payload.setIndate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getFromDate());
        payload.setOutdate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getToDate());
        payload.setService(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getServiceType());
        payload.setSubUserId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getSubUserId());
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()) {
            payload.setParent(true);
        } else {
            payload.setParent(false);
        }

        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        new WebServicePOST(this, new HandlerCustomerReportResponse(), "https://xmlapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Turns the profit reply into expandable list data: each record becomes one parent row (PNR
     * number and service) and a child list with exactly one entry holding date, agent, buy, sell,
     * profit, balance data and service.
     */
    private class HandlerProfitReportResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast to String, so whatever posts to this handler must put the raw
            // response body there; any other type throws ClassCastException.
            String responseString = (String) msg.obj;
            // A null response is ignored: neither the list nor noRecords changes.
            if (responseString != null) {
                Log.d("test", responseString);
                JSONArray root = null;
                try {
                    // Parsing into a JSONArray first requires the reply to be a JSON array; an
                    // object or non-JSON text throws JSONException and shows noRecords. The array
                    // is then serialized again with toString because ParserMyReport takes a
                    // string.
                    root = new JSONArray(responseString);
                    ArrayList<SetterProfitReportResponse> profitReport = ParserMyReport.getProfitReport(root.toString());
                    Log.d("test", "root" + profitReport.size());
                    // An empty array such as "[]" shows noRecords and does not reveal bookingNoTV
                    // or set an adapter.
                    if (profitReport.size() == 0) {
                        noRecords.setVisibility(View.VISIBLE);
                    } else {
                        // The parents list fixes the group order and the map gives each group's
                        // children; parent i in the list is the same object used as map key i.
                        ArrayList<SetterProfitReportParent> setterProfitReportParents = new ArrayList<>();
                        HashMap<SetterProfitReportParent, ArrayList<SetterProfitReportChild>> setterProfitReportChildHashMap = new HashMap<>();
                        for (int i = 0; i < profitReport.size(); i++) {
                            SetterProfitReportParent setterProfitReportParent = new SetterProfitReportParent();
                            setterProfitReportParent.setPNRNo(profitReport.get(i).getPNRNo());
                            setterProfitReportParent.setServiceReport(profitReport.get(i).getServiceReport());
                            setterProfitReportParents.add(setterProfitReportParent);

                            // A new child list is built per record, so no two groups share a list.
                            ArrayList<SetterProfitReportChild> setterProfitReportChildren = new ArrayList<>();
                            SetterProfitReportChild setterProfitReportChild = new SetterProfitReportChild();
                            setterProfitReportChild.setCurrentBookingDate(profitReport.get(i).getCurrentBookingDate());

                            setterProfitReportChild.setAgentName(profitReport.get(i).getAgentName());
                            setterProfitReportChild.setBuy(profitReport.get(i).getBuy());
                            setterProfitReportChild.setSell(profitReport.get(i).getSell());
                            setterProfitReportChild.setProfit(profitReport.get(i).getProfit());
                            setterProfitReportChild.setBalanceData(profitReport.get(i).getBalanceData());
                            setterProfitReportChild.setServiceReport(profitReport.get(i).getServiceReport());
                            setterProfitReportChildren.add(setterProfitReportChild);
                            // The key is the parent object added at index i, so each group maps to
                            // its own one-element list; three records give three parents and three
                            // map entries.
                            setterProfitReportChildHashMap.put(setterProfitReportParents.get(i), setterProfitReportChildren);
                        }
                        // bookingNoTV keeps its layout text here; only the receipts handler
                        // replaces it.
                        bookingNoTV.setVisibility(View.VISIBLE);
                        // A new adapter replaces any earlier one on the list each time a reply
                        // arrives.
                        AdapterProfitReportDetails adapterProfitReportDetails = new AdapterProfitReportDetails(ActivityAllReportsDetails.this, setterProfitReportParents, setterProfitReportChildHashMap);
                        expandableListView.setAdapter(adapterProfitReportDetails);
                    }
                } catch (JSONException e) {
                    // A malformed reply is printed to the log and signalled to the user through
                    // noRecords; no new request is made.
                    e.printStackTrace();
                    noRecords.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Follows the same flow as the profit handler for the customer report. Parents also carry
     * booking status, and each single child carries customer name, check-in date, agent, debit,
     * credit, balance, balance data, against-PNR and service.
     */
    private class HandlerCustomerReportResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseString = (String) msg.obj;
            if (responseString != null) {
                Log.d("test", responseString);
                JSONArray root = null;
                try {
                    root = new JSONArray(responseString);
                    ArrayList<SetterCustomerReportResponse> customerReport = ParserMyReport.getCustomerReport(root.toString());
                    Log.d("test", "root" + customerReport.size());
                    if (customerReport.size() == 0) {
                        noRecords.setVisibility(View.VISIBLE);
                    } else {
                        ArrayList<SetterCustomerReportParent> setterCustomerReportParents = new ArrayList<>();
                        HashMap<SetterCustomerReportParent, ArrayList<SetterCustomerReportChild>> setterCustomerReportChildHashMap = new HashMap<>();
                        for (int i = 0; i < customerReport.size(); i++) {
                            SetterCustomerReportParent setterCustomerReportParent = new SetterCustomerReportParent();
                            setterCustomerReportParent.setPNRNo(customerReport.get(i).getPNRNo());
                            setterCustomerReportParent.setServiceReport(customerReport.get(i).getServiceReport());
                            setterCustomerReportParent.setBookingStatus(customerReport.get(i).getBookingStatus());
                            setterCustomerReportParents.add(setterCustomerReportParent);

                            ArrayList<SetterCustomerReportChild> setterCustomerReportChildren = new ArrayList<>();
                            SetterCustomerReportChild setterCustomerReportChild = new SetterCustomerReportChild();
                            setterCustomerReportChild.setCurrentBookingDate(customerReport.get(i).getCurrentBookingDate());

                            setterCustomerReportChild.setCustomerName(customerReport.get(i).getCustomerName());
                            setterCustomerReportChild.setCheckInDate(customerReport.get(i).getCheckInDate());
                            setterCustomerReportChild.setAgentName(customerReport.get(i).getAgentName());
                            setterCustomerReportChild.setDebit(customerReport.get(i).getDebit());
                            setterCustomerReportChild.setCredit(customerReport.get(i).getCredit());
                            setterCustomerReportChild.setBalance(customerReport.get(i).getBalance());
                            setterCustomerReportChild.setBalanceData(customerReport.get(i).getBalanceData());
                            setterCustomerReportChild.setAgainstPNR(customerReport.get(i).getAgainstPNR());
                            setterCustomerReportChild.setServiceReport(customerReport.get(i).getServiceReport());
                            setterCustomerReportChildren.add(setterCustomerReportChild);
                            setterCustomerReportChildHashMap.put(setterCustomerReportParents.get(i), setterCustomerReportChildren);
                        }
                        bookingNoTV.setVisibility(View.VISIBLE);
                        AdapterCustomerReportDetails adapterCustomerReportDetails = new AdapterCustomerReportDetails(ActivityAllReportsDetails.this, setterCustomerReportParents, setterCustomerReportChildHashMap);
                        expandableListView.setAdapter(adapterCustomerReportDetails);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    noRecords.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    /**
     * Builds the voucher request like the profit one but with employee "-1" and API name
     * GetVoucherReport; the extra parentheses around getToDate change nothing.
     */
    private void getVoucherReport() {

        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("GetVoucherReport");

        Payload payload = new Payload();
        payload.setEmployee("-1");
        payload.setAgentId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getAgentDetail());
        payload.setBookingid(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getBookingRefNo());
        payload.setIndate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getFromDate());
        payload.setOutdate((ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getToDate()));
        payload.setService(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getServiceType());
        payload.setSubUserId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getSubUserId());
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()) {
            payload.setParent(true);
        } else {
            payload.setParent(false);
        }

        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        new WebServicePOST(this, new HandlerVoucherResponse(), "https://xmlapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Handles the voucher reply: parents carry PNR, service and booking status, and each single
     * child carries date, customer, check-in date, agent, total amount and service.
     */
    private class HandlerVoucherResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseString = (String) msg.obj;
            if (responseString != null) {
                Log.d("test", responseString);
                JSONArray root = null;
                try {
                    root = new JSONArray(responseString);
                    ArrayList<SetterVoucherResponse> voucherReport = ParserMyReport.getVoucherReport(root.toString());
                    Log.d("test", "root" + voucherReport.size());
                    if (voucherReport.size() == 0){
                        noRecords.setVisibility(View.VISIBLE);
                    }else {

                        ArrayList<SetterVoucherParent> setterVoucherParents = new ArrayList<>();
                        HashMap<SetterVoucherParent, ArrayList<SetterVoucherChild>> setterVoucherChildHashMap = new HashMap<>();
                        for (int i = 0; i < voucherReport.size(); i++) {
                            SetterVoucherParent setterVoucherParent = new SetterVoucherParent();
                            setterVoucherParent.setPNRNo(voucherReport.get(i).getPNRNo());
                            setterVoucherParent.setServiceReport(voucherReport.get(i).getServiceReport());
                            setterVoucherParent.setBookingStatus(voucherReport.get(i).getBookingStatus());
                            setterVoucherParents.add(setterVoucherParent);

                            ArrayList<SetterVoucherChild> setterVoucherChildren = new ArrayList<>();
                            SetterVoucherChild setterVoucherChild = new SetterVoucherChild();
                            setterVoucherChild.setCurrentBookingDate(voucherReport.get(i).getCurrentBookingDate());

                            setterVoucherChild.setCustomerName(voucherReport.get(i).getCustomerName());
                            setterVoucherChild.setCheckInDate(voucherReport.get(i).getCheckInDate());
                            setterVoucherChild.setAgentName(voucherReport.get(i).getAgentName());
                            setterVoucherChild.setBookingTotalAmount(voucherReport.get(i).getBookingTotalAmount());
                            setterVoucherChild.setServiceReport(voucherReport.get(i).getServiceReport());
                            setterVoucherChildren.add(setterVoucherChild);
                            setterVoucherChildHashMap.put(setterVoucherParents.get(i), setterVoucherChildren);
                        }
                        bookingNoTV.setVisibility(View.VISIBLE);
                        AdapterVoucherDetails adapterVoucherDetails = new AdapterVoucherDetails(ActivityAllReportsDetails.this, setterVoucherParents, setterVoucherChildHashMap);
                        expandableListView.setAdapter(adapterVoucherDetails);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    noRecords.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Builds the receipt request with a smaller payload: unlike the other four builders it sets no
     * booking id, service type or parent flag, leaving those fields unset here.
     */
    private void getReceiptReport() {

        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("GetReceiptReport");

        Payload payload = new Payload();
        // Receipts are the only request that sends employee "1".
        payload.setEmployee("1");
        payload.setAgentId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getAgentDetail());
        payload.setIndate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getFromDate());
        payload.setOutdate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getToDate());
        payload.setSubUserId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getSubUserId());
        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        new WebServicePOST(this, new HandlerReceiptsResponse(), "https://xmlapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();

    }

    /**
     * Handles the receipt reply: groups are labelled by transaction number rather than PNR, and
     * each single child holds transaction date, type, amount and remark.
     */
    private class HandlerReceiptsResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseString = (String) msg.obj;
            if (responseString != null) {
                Log.d("test", responseString);
                JSONArray root = null;
                try {
                    root = new JSONArray(responseString);
                    ArrayList<SetterReceiptsResponse> receiptsReport = ParserMyReport.getReceiptsReport(root.toString());
                    Log.d("test", "root" + receiptsReport.size());
                    if (receiptsReport.size() == 0){
                        noRecords.setVisibility(View.VISIBLE);
                    }else {
                        ArrayList<SetterReceiptsParent> setterReceiptsParents = new ArrayList<>();
                        HashMap<SetterReceiptsParent, ArrayList<SetterReceiptsChild>> setterReceiptsChildHashMap = new HashMap<>();
                        for (int i = 0; i < receiptsReport.size(); i++) {
                            SetterReceiptsParent setterReceiptsParent = new SetterReceiptsParent();
                            setterReceiptsParent.setTranNo(receiptsReport.get(i).getTranNo());
                            setterReceiptsParents.add(setterReceiptsParent);

                            ArrayList<SetterReceiptsChild> setterReceiptsChildren = new ArrayList<>();
                            SetterReceiptsChild setterReceiptsChild = new SetterReceiptsChild();
                            setterReceiptsChild.setTransactionDate(receiptsReport.get(i).getTransactionDate());

                            setterReceiptsChild.setTransactionType(receiptsReport.get(i).getTransactionType());
                            setterReceiptsChild.setAmount(receiptsReport.get(i).getAmount());
                            setterReceiptsChild.setRemark(receiptsReport.get(i).getRemark());
                            setterReceiptsChildren.add(setterReceiptsChild);
                            setterReceiptsChildHashMap.put(setterReceiptsParents.get(i), setterReceiptsChildren);
                        }
                        bookingNoTV.setVisibility(View.VISIBLE);
                        // Replaces the header text with the transaction_no string resource because
                        // receipt groups list transaction numbers; the other handlers keep the
                        // layout's header text.
                        bookingNoTV.setText(getResources().getString(R.string.transaction_no));
                        AdapterReceiptsDetails adapterReceiptsDetails = new AdapterReceiptsDetails(ActivityAllReportsDetails.this, setterReceiptsParents, setterReceiptsChildHashMap);
                        expandableListView.setAdapter(adapterReceiptsDetails);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    noRecords.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Builds the invoice request with the same fields and employee "0" as the profit and customer
     * builders; only the API name and the handler differ.
     */
    private void getInvoiceReport() {

        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("GetInvoiceReport");

        Payload payload = new Payload();
        payload.setEmployee("0");
        payload.setAgentId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getAgentDetail());
        payload.setBookingid(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getBookingRefNo());
        payload.setIndate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getFromDate());
        payload.setOutdate(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getToDate());
        payload.setService(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getServiceType());
        payload.setSubUserId(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad().getSubUserId());
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()) {
            payload.setParent(true);
        } else {
            payload.setParent(false);
        }

        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        new WebServicePOST(this, new HandlerInvoicesResponse(), "https://xmlapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Handles the invoice reply: parents hold PNR and service, and each one-element child list
     * holds date, customer, check-in date, agent and total amount but, unlike voucher children, no
     * service value.
     */
    private class HandlerInvoicesResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseString = (String) msg.obj;
            if (responseString != null) {
                Log.d("test", responseString);
                JSONArray root = null;
                try {
                    root = new JSONArray(responseString);
                    ArrayList<SetterInvoicesResponse> invoiceResponse = ParserMyReport.getInvoicesReport(root.toString());
                    Log.d("test", "root" + invoiceResponse.size());
                    if (invoiceResponse.size() == 0){
                        noRecords.setVisibility(View.VISIBLE);
                    } else {
                        ArrayList<SetterInvoicesParent> setterInvoicesParents = new ArrayList<>();
                        HashMap<SetterInvoicesParent, ArrayList<SetterInvoicesChild>> setterInvoicesChildHashMap = new HashMap<>();
                        for (int i = 0; i < invoiceResponse.size(); i++) {
                            SetterInvoicesParent setterInvoicesParent = new SetterInvoicesParent();
                            setterInvoicesParent.setPNRNo(invoiceResponse.get(i).getPNRNo());
                            setterInvoicesParent.setServiceReport(invoiceResponse.get(i).getServiceReport());
                            setterInvoicesParents.add(setterInvoicesParent);

                            ArrayList<SetterInvoicesChild> setterInvoicesChildren = new ArrayList<>();
                            SetterInvoicesChild setterInvoicesChild = new SetterInvoicesChild();
                            setterInvoicesChild.setCurrentBookingDate(invoiceResponse.get(i).getCurrentBookingDate());

                            setterInvoicesChild.setCustomerName(invoiceResponse.get(i).getCustomerName());
                            setterInvoicesChild.setCheckInDate(invoiceResponse.get(i).getCheckInDate());
                            setterInvoicesChild.setAgentName(invoiceResponse.get(i).getAgentName());
                            setterInvoicesChild.setBookingTotalAmount(invoiceResponse.get(i).getBookingTotalAmount());
                            setterInvoicesChildren.add(setterInvoicesChild);
                            setterInvoicesChildHashMap.put(setterInvoicesParents.get(i), setterInvoicesChildren);
                        }
                        bookingNoTV.setVisibility(View.VISIBLE);
                        AdapterInvoicesDetails adapterInvoicesDetails = new AdapterInvoicesDetails(ActivityAllReportsDetails.this, setterInvoicesParents, setterInvoicesChildHashMap);
                        expandableListView.setAdapter(adapterInvoicesDetails);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    noRecords.setVisibility(View.VISIBLE);
                }

            }
        }
    }

}
