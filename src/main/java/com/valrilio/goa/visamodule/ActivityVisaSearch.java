/*
 * Lets the user pick a nationality and a country of residence for a visa destination, then fetches
 * visa options and opens a detail screen. onCreate posts a country-list request, and its handler
 * sets the destination text. That handler then requests the destination's nationality and
 * living-in lists, whose handler sorts them, tags duplicate names, capitalizes them, stores them
 * on VisaModel's current visa country and fills in default selections. The popups and the Next
 * button read and write the same VisaModel singleton, so a current visa country, living and
 * nationality should all be set before getVisaDetail builds its request.
 */
package com.valrilio.goa.visamodule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.visamodule.nationality.adapters.AdapterLivingIn;
import com.valrilio.goa.visamodule.nationality.adapters.AdapterNationalityCountry;
import com.valrilio.goa.visamodule.visaobject.Payload;
import com.valrilio.goa.visamodule.visasetter.Listofvisa;
import com.valrilio.goa.visamodule.visasetter.LstLiving;
import com.valrilio.goa.visamodule.visasetter.LstNationlity;
import com.valrilio.goa.visamodule.visasetter.SetterVisaNationality;
import com.valrilio.goa.visamodule.visasetter.SetterVisaOption;
import com.valrilio.goa.visamodule.visasetter.SetterVisaPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on the toolbar back arrow, the destination, the two selectors and Next all arrive in the
 * single onClick switch, since each view registers this activity as its listener.
 */
public class ActivityVisaSearch extends AppCompatActivity implements View.OnClickListener {

    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private Toolbar toolbar;

    private TextView txt_destination, txt_nationality, txt_livingIn;
    private Button btnNext;

    private List<Listofvisa> listNationalityDestination;

    private ArrayList<Listofvisa> listDestination;
    private String visaCountryName;
    private String livingId;
    private String nationality, living;

    ViewGroup viewGroupLiving,viewGroupNationality;

    /**
     * Names that differ only in letter case sort next to each other, and the duplicate-tagging
     * loop in HandlerNationalityAndLiving relies on this because it compares only neighbouring
     * entries with equalsIgnoreCase.
     */
    public Comparator<LstNationlity> NationalityNameComparator = new Comparator<LstNationlity>() {

        public int compare(LstNationlity nationality1, LstNationlity nationality2) {
            //ascending order
            return nationality1.getNationality().trim().toUpperCase().compareTo(nationality2.getNationality().trim().toUpperCase());
        }
    };

    /**
     * Gives the living-in list the same case-insensitive order, so the fallback in setData, entry
     * 0, is the alphabetically first name.
     */
    public Comparator<LstLiving> LivingCamparator = new Comparator<LstLiving>() {

        public int compare(LstLiving living1, LstLiving living2) {
            //ascending order
            return living1.getLivingName().trim().toUpperCase().compareTo(living2.getLivingName().trim().toUpperCase());
        }
    };
    String countryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_search);
        // When the global flag is set, the handler is installed process-wide, so uncaught
        // exceptions on any thread without its own handler go to DefaultExceptionHandler with this
        // activity.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        initToolbar();
        initView();
        // VISA_CATEGORY_NAME takes precedence over CountryName. With neither extra,
        // visaCountryName stays null, which HandlarGetAllCountry reads as no destination having
        // been picked.
        if (getIntent().hasExtra("VISA_CATEGORY_NAME"))
            visaCountryName = getIntent().getStringExtra("VISA_CATEGORY_NAME");
        else if (getIntent().hasExtra("CountryName"))
            visaCountryName = getIntent().getStringExtra("CountryName");


        // The request chain starts here. The text set just below is the intent value, or empty
        // when null, and HandlarGetAllCountry sets it again once the country list arrives.
        getAllCountry();
        txt_destination.setText( visaCountryName);

    }


    private void initView() {
        txt_destination = findViewById(R.id.txt_destination);
        txt_nationality = findViewById(R.id.txt_nationality);
        txt_livingIn = findViewById(R.id.txt_livingIn);

        btnNext = findViewById(R.id.btnNext);

        viewGroupLiving = (ViewGroup) findViewById(R.id.linLay_Living_Header);

        viewGroupNationality = (ViewGroup) findViewById(R.id.linLay_Nationality_Header);
        // These rebind the two selector fields to the views found inside their header groups,
        // which are the same groups that setData animates with TransitionManager.
        txt_nationality = viewGroupNationality.findViewById(R.id.txt_nationality);
        txt_livingIn = viewGroupLiving.findViewById(R.id.txt_livingIn);

        txt_nationality.setOnClickListener(this);
        txt_destination.setOnClickListener(this);
        txt_livingIn.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }


    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        titleTextView.setText("Visa Search");
        setSupportActionBar(toolbar);
        actionBarBackButton.setOnClickListener(this);
    }

    /**
     * Sends VisaListCountryWise for the id of VisaModel's current visa country, and
     * HandlerNationalityAndLiving receives the answer. If no current visa country is set,
     * getCountryId is called on null and throws before anything is sent.
     */
    private void getVisaNationalityAndCountry() {
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("VisaListCountryWise");
        setterVisaPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        // Appending an empty string turns the numeric id into the String the payload setter takes.
        payload.setCountryId(VisaModel.getInstance().getCurrentVisaCountry().getCountryId() + "");

        setterVisaPayload.setPayload(payload);
        Gson gson = new Gson();
        String payloadData = gson.toJson(setterVisaPayload);
        String url = getResources().getString(R.string.urlVisaDetailMB);
        Log.d("test", "test:" + url);
        new WebServicePOST(this, new HandlerNationalityAndLiving(), url, payloadData).execute();
    }


    /**
     * Sends GetAllCountry with an empty payload through ThreadGetResponsePost, and
     * HandlarGetAllCountry receives the response.
     */
    private void getAllCountry() {
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("GetAllCountry");
        setterVisaPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        setterVisaPayload.setPayload(payload);
        Gson gson = new Gson();
        String payloadData = gson.toJson(setterVisaPayload);
        String url = getResources().getString(R.string.urlVisaDetailMB);
        Log.d("test", "test:" + url);
        new ThreadGetResponsePost(this, new HandlarGetAllCountry(), url, payloadData).execute();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar arrow acts as system back, while tapping the destination closes this
            // activity with finish().
            case R.id.sliding_drawer:
                onBackPressed();
                break;
            case R.id.txt_destination:
                finish();
                break;
            case R.id.txt_livingIn:
                showLivingIn(txt_livingIn);
                break;
            case R.id.txt_nationality:
                showNationality(txt_nationality);
                break;
            case R.id.btnNext:
                getVisaDetail();

                break;
        }
    }

    /**
     * Stores the shown destination text on VisaModel, which searchBetaoutTrackEvent_Visa later
     * reads, then sends getvisaoptiontype with the country id and the current living id. Any
     * exception while building the request, such as a null current visa country or living, is only
     * printed, so Next then sends nothing and shows nothing.
     */
    public void getVisaDetail() {
        try {
            VisaModel.getInstance().setDestination(txt_destination.getText().toString());
            SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
            setterVisaPayload.setApiname("getvisaoptiontype");
            setterVisaPayload.setToken(Pref.getInstance(this).getToken());
            Payload payload = new Payload();
            payload.setCountryId(VisaModel.getInstance().getCurrentVisaCountry().getCountryId() + "");
            payload.setLivingId(VisaModel.getInstance().getCurrentLiving().getLivingId());
            setterVisaPayload.setPayload(payload);
            Gson gson = new Gson();
            String payloadData = gson.toJson(setterVisaPayload);
            String url = getResources().getString(R.string.urlVisaDetailMB);
            Log.d("test", "test:" + url);
            new WebServicePOST(this, new HandlerVisaDetail(), url, payloadData).execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created in getVisaDetail on the UI thread, so handleMessage runs there and may start
     * activities. A null response, or a null list from VisaParser, means no navigation.
     */
    public class HandlerVisaDetail extends Handler {

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responce = (String) msg.obj;
            Log.d("test", "Response:"+responce);
            if (responce != null) {
                ArrayList<SetterVisaOption> setterVisaOptionArrayList = VisaParser.getVisaOptions(responce);
                if (setterVisaOptionArrayList != null) {
                    // With exactly one option, that option becomes current and VisaDetailsActivity
                    // opens directly. Any other size, including 0 and for example 3, takes the
                    // else branch: the list is sorted and VisaDetailActivity opens with the
                    // destination name.
                    if (setterVisaOptionArrayList.size() == 1) {
                        VisaModel.getInstance().setCurrentSetterVisaOption(setterVisaOptionArrayList.get(0));

                        // Search tracking is skipped when VisaModel is in EDIT mode, here and in
                        // the branch below.
                        if (VisaModel.getInstance().getCurrentMode() != VisaModel.EDIT)
                            searchBetaoutTrackEvent_Visa();

                        startActivity(new Intent(ActivityVisaSearch.this, VisaDetailsActivity.class));

                    } else {
                        // Orders the options by ascending visa rate, using the natural compareTo
                        // of whatever getVisaRate returns.
                        Collections.sort(setterVisaOptionArrayList, new Comparator<SetterVisaOption>() {
                            @Override
                            public int compare(SetterVisaOption option, SetterVisaOption option2) {
                                return option.getVisaRate().compareTo(option2.getVisaRate());
                            }
                        });
                        Log.d("test", "visa option list size:a" + setterVisaOptionArrayList.size());

                        VisaModel.getInstance().setSetterVisaOptionArrayList(setterVisaOptionArrayList);

                        if (VisaModel.getInstance().getCurrentMode() != VisaModel.EDIT)
                            searchBetaoutTrackEvent_Visa();

                        Intent intent = new Intent(ActivityVisaSearch.this, VisaDetailActivity.class);
                        intent.putExtra("VISA_CATEGORY_NAME", txt_destination.getText().toString());
                        startActivity(intent);
                    }
                }

                // This runs for every non-null response, including one whose parsed option list
                // was null, whenever the stored preference value is 0.
                if (Pref.getInstance(ActivityVisaSearch.this).getIsMoengage() == 0) {
                    TrackingMoEngageEvent();
                }

            }

        }
    }

    /**
     * Receives the GetAllCountry response, picks a default destination when none came in the
     * intent, and only then starts the nationality and living-in request.
     */
    public class HandlarGetAllCountry extends Handler {

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responce = (String) msg.obj;
            Log.d("test", "REsponse:"+responce);
            if (responce != null) {
                ArrayList<Listofvisa> listofvisaArrayList = VisaParser.getAllVisaUAEFirst(responce);
                // The loop does not break, so if several entries matched, the last one would end
                // up as the current visa country.
                for (int i= 0; i < listofvisaArrayList.size(); i++)
                {
                    // Opened without a picked country (no country name in the intent), the entry
                    // with this id becomes the current visa country and supplies the destination
                    // text. A country picked on the screen before (or in a link) is kept.
                    if (visaCountryName == null && listofvisaArrayList.get(i).getCountryId()==15474)
                    {
                        VisaModel.getInstance().setCurrentVisaCountry(listofvisaArrayList.get(i));
                        visaCountryName = listofvisaArrayList.get(i).getCountryName();

                    }
                }

                // If a name came in the intent, it is shown unchanged. The follow-up request is
                // sent only here, so a null response stops the chain and both selectors stay
                // unfilled.
                txt_destination.setText( visaCountryName);
                getVisaNationalityAndCountry();
            }
        }
    }

    /**
     * Shows a full-screen, searchable list of the current visa country's living-in entries. A pick
     * updates txtView, livingId and VisaModel's current living.
     */
    private void showLivingIn(final TextView txtView) {

        final Dialog dialog = new Dialog(ActivityVisaSearch.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent background with MATCH_PARENT size makes the dialog cover the screen, and
        // only the views of custom_poup_spinner are painted.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final ListView listView = dialog.findViewById(R.id.listViewSpinner);

        final TextView txtTitle = dialog.findViewById(R.id.txtTitleCustomePoupSpiner);

        txtTitle.setText("Select Living In");

        // The dialog reads the list stored by HandlerNationalityAndLiving, so before that response
        // arrives it shows whatever list the current visa country already holds.
        final List<LstLiving> listLivings = VisaModel.getInstance().getCurrentVisaCountry().getLstLiving();
        final AdapterLivingIn adapterLivingIn = new AdapterLivingIn(ActivityVisaSearch.this, listLivings);
        EditText edt_search = dialog.findViewById(R.id.edtPopupSearch);
        Fonts.getInstance().setEditTextFont(edt_search, Fonts.MUSEO_1);


        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the full listLivings, not the previous result, so
                // deleting characters widens the list again. The match is a case-insensitive
                // substring test, so "ind" keeps both "India" and "Indonesia".
                final ArrayList<LstLiving> filteredList = new ArrayList<>();

                for (int i = 0; i < listLivings.size(); i++) {

                    final String text = listLivings.get(i).getLivingName().toLowerCase();
                    if (text.contains(s.toString().toLowerCase())) {

                        filteredList.add(listLivings.get(i));
                    }
                }

                adapterLivingIn.notifyData(filteredList);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setAdapter(adapterLivingIn);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked entry is resolved through parent.getItemAtPosition, so the position
                // is interpreted by the adapter rather than used as an index into listLivings.
                txtView.setText(((LstLiving) parent.getItemAtPosition(position)).getLivingName());

                livingId = ((LstLiving) parent.getItemAtPosition(position)).getLivingId();
                VisaModel.getInstance().setCurrentLiving((LstLiving) parent.getItemAtPosition(position));
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Same popup as showLivingIn, but for nationalities. It sets no title text, and a pick updates
     * only txtView and VisaModel's current nationality.
     */
    private void showNationality(final TextView txtView) {

        final Dialog dialog = new Dialog(ActivityVisaSearch.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final ListView listView = dialog.findViewById(R.id.listViewSpinner);

        final List<LstNationlity> listNationality = VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity();
        final AdapterNationalityCountry adapterNationality = new AdapterNationalityCountry(ActivityVisaSearch.this, listNationality);
        EditText edt_search = dialog.findViewById(R.id.edtPopupSearch);
        Fonts.getInstance().setEditTextFont(edt_search, Fonts.MUSEO_1);


        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters nationalities from the full list on each keystroke, with the same
                // case-insensitive substring match as the living-in search.
                final ArrayList<LstNationlity> filteredList = new ArrayList<>();

                for (int i = 0; i < listNationality.size(); i++) {

                    final String text = listNationality.get(i).getNationality().toLowerCase();
                    if (text.contains(s.toString().toLowerCase())) {

                        filteredList.add(listNationality.get(i));
                    }
                }

                adapterNationality.notifyData(filteredList);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setAdapter(adapterNationality);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtView.setText(((LstNationlity) parent.getItemAtPosition(position)).getNationality());

                VisaModel.getInstance().setCurrentNationality((LstNationlity) parent.getItemAtPosition(position));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Parses the VisaListCountryWise response into nationality and living-in lists and prepares
     * them for display. The steps must run in this order: sort, tag duplicates, capitalize, store
     * on VisaModel, choose defaults, fill the views.
     */
    private class HandlerNationalityAndLiving extends Handler {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            if (response != null) {

                SetterVisaNationality setterVisaNationality = new Gson().fromJson(response, SetterVisaNationality.class);

                if (setterVisaNationality!=null) {
                    List<LstNationlity> lstNationalities = setterVisaNationality.getLstNationlity();

                    List<LstLiving> lstLiving = setterVisaNationality.getLstLiving();


                    // Sorting first puts equal nationality names next to each other, which the
                    // tagging loop below needs.
                    Collections.sort(lstNationalities, NationalityNameComparator);
                    Collections.sort(lstLiving, LivingCamparator);

                    // Neighbouring duplicates after sorting get their country name appended
                    String nextOriginal = null;
                    // Any nationality name that equals its neighbour, ignoring case, gets its
                    // country name appended. For example, "Indian"/A, "Indian"/B, "Irish"/C: at
                    // i=0 both entries become "Indian ( A )" and "Indian ( B )", and at i=1
                    // "Indian" and "Irish" differ, so nothing more changes.
                    for (int i = 0; i < lstNationalities.size() - 1; i++) {
                        // Entry i may already carry a suffix from the previous step, so its
                        // original name is taken from nextOriginal instead. With three "Indian"
                        // entries this lets i=1 still match entry 2 and tag it too.
                        String currentNationality = i > 0 ? nextOriginal : lstNationalities.get(i).getNationality();
                        String nextNationality = lstNationalities.get(i + 1).getNationality();
                        nextOriginal = nextNationality;

                        if (currentNationality.equalsIgnoreCase(nextNationality)) {
                            lstNationalities.get(i).setNationality(currentNationality + " ( " + lstNationalities.get(i).getCountryName() + " )");
                        }
                        if (currentNationality.equalsIgnoreCase(nextNationality)) {
                            lstNationalities.get(i + 1).setNationality(nextNationality + " ( " + lstNationalities.get(i + 1).getCountryName() + " )");
                        }

                    }

                    // Lowercases and then word-capitalizes every name, so "INDIAN ( UNITED KINGDOM
                    // )" becomes "Indian ( United Kingdom )". The spaces inside the parentheses
                    // make the country name a separate word; "(united" would stay lowercase.
                    for (int i = 0; i < lstNationalities.size(); i++) {
                        lstNationalities.get(i).setNationality(WordUtils.capitalize(lstNationalities.get(i).getNationality().trim().toLowerCase()));
                    }

                    for (int i = 0; i < lstLiving.size(); i++) {
                        lstLiving.get(i).setLivingName(WordUtils.capitalize(lstLiving.get(i).getLivingName().trim().toLowerCase()));
                    }

                    // The processed lists replace those on the current visa country, because
                    // setDefaultNationality, setDefaultLiving, setData and both popups all read
                    // them from there.
                    VisaModel.getInstance().getCurrentVisaCountry().setLstNationlity(lstNationalities);
                    VisaModel.getInstance().getCurrentVisaCountry().setLstLiving(lstLiving);
                    setDefaultNationality();
                    setDefaultLiving();
                    setData();
                }
            }
        }
    }

    /**
     * Collects the nationality entries that setDefaultNationality scans; addAll appends to
     * whatever it already holds.
     */
    private List<LstNationlity> nationalityEntries = new ArrayList<>();

    /**
     * Selects any nationality whose name contains "indian", ignoring case. The loop does not
     * break, so with the tagged "Indian ( A )" and "Indian ( B )" the later one, B, becomes
     * current. The nationality field it sets tells setData that a default was found.
     */
    private void setDefaultNationality() {
        nationalityEntries.addAll(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity());

        for (LstNationlity cl : nationalityEntries) {
            if (cl.getNationality().toLowerCase().contains("indian".toLowerCase())) {

                int index = nationalityEntries.indexOf(cl);
                nationality = String.valueOf(nationalityEntries.get(index).getNationality());
                VisaModel.getInstance().setCurrentNationality(nationalityEntries.get(index));

                Log.d("test", "Nationality : " + VisaModel.getInstance().getCurrentNationality().getNationality());
            }
        }
    }

    /**
     * Collects the living-in entries that setDefaultLiving scans, filled by addAll in the same way
     * as nationalityEntries.
     */
    private List<LstLiving> livingEntries = new ArrayList<>();

    /**
     * Same rule as setDefaultNationality, using the substring "india". Because it is a substring
     * test, any name containing it qualifies, and the last match in sorted order wins.
     */
    private void setDefaultLiving() {
        livingEntries.addAll(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving());

        for (LstLiving cl : livingEntries) {
            if (cl.getLivingName().toLowerCase().contains("india".toLowerCase())) {

                int index = livingEntries.indexOf(cl);
                living = String.valueOf(livingEntries.get(index).getLivingName());
                VisaModel.getInstance().setCurrentLiving(livingEntries.get(index));

                Log.d("test", "Living : " + VisaModel.getInstance().getCurrentLiving().getLivingName());
            }
        }
    }

    /**
     * For each list that is not empty, shows the default chosen above, or else the first sorted
     * entry, which it also makes current in VisaModel. An empty list leaves both the view and
     * VisaModel unchanged. beginDelayedTransition animates the visibility change inside each
     * header group.
     */
    private void setData() {
        if (VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().size() > 0) {

            TransitionManager.beginDelayedTransition(viewGroupLiving);
            if (living != null && !living.isEmpty()) {
                txt_livingIn.setText(living);
                txt_livingIn.setVisibility(View.VISIBLE);
            } else {
                txt_livingIn.setText(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().get(0).getLivingName());
                txt_livingIn.setVisibility(View.VISIBLE);
                VisaModel.getInstance().setCurrentLiving(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().get(0));
            }
        }
        if (VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().size() > 0) {

            TransitionManager.beginDelayedTransition(viewGroupNationality);
            if (nationality != null && !nationality.isEmpty()) {
                txt_nationality.setText(nationality);
                txt_nationality.setVisibility(View.VISIBLE);
            } else {
                txt_nationality.setText(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().get(0).getNationality());
                txt_nationality.setVisibility(View.VISIBLE);
                VisaModel.getInstance().setCurrentNationality(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().get(0));
            }
        }
    }

    /**
     * Copies the current visa country's id and name into a SetterMoEnginTrack, serializes it with
     * Gson, parses that JSON back into a JSONObject and logs both. A parse failure is only
     * printed.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        setterMoEnginTrack.setCountryId(VisaModel.getInstance().getCurrentVisaCountry().getCountryId()+"");
        setterMoEnginTrack.setCountryName(VisaModel.getInstance().getCurrentVisaCountry().getCountryName());


        Gson gson = new Gson();
        String payloadData = gson.toJson(setterMoEnginTrack);

        try {
            JSONObject jsonObject = new JSONObject(payloadData);
            Log.d("test", "Track Event: Visa Search Activity: " + payloadData+"\n "+jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the destination, living-in and nationality properties from VisaModel. Hashtable
     * rejects null values, so a null destination, living name or nationality throws here; the
     * callers in HandlerVisaDetail call this before startActivity, so that exception stops the
     * navigation.
     */
    void searchBetaoutTrackEvent_Visa() {

        Hashtable properties = new Hashtable<String, String>();

        properties.put("Destination", VisaModel.getInstance().getDestination());
        properties.put("Living In", VisaModel.getInstance().getCurrentLiving().getLivingName());
        properties.put("Nationality", VisaModel.getInstance().getCurrentNationality().getNationality());
        properties.put("Travel_Date", "");

        Log.d("test", "BetaOut logEventsWithProperties -> Visa_search_page event");
    }
}
