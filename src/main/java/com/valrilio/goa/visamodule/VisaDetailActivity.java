/*
 * Shows the visa options of one country and lets the user open one, share the app, or pick a
 * nationality and country of residence to load options again. On create, the list and title come
 * from the VisaModel singleton's option list. getVisaNationalityAndCountry posts a request, and
 * HandlerNationaLityAndLiving sorts and labels the returned lists, stores them on the current
 * country, picks defaults from the device locale and then opens the pop-up. The pop-up's GO button
 * calls getVisaDetail, whose HandlerVisaDetail either opens VisaDetailsActivity directly or
 * rebuilds the list. All of these steps share the singleton's current country, nationality, living
 * and option, plus the nationality, living and dialog1 fields.
 */
package com.valrilio.goa.visamodule;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.sharelist.ShareListAdapter;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.visamodule.nationality.adapters.AdapterLivingIn;
import com.valrilio.goa.visamodule.nationality.adapters.AdapterNationalityCountry;
import com.valrilio.goa.visamodule.visaadapters.AdapterVisaOptions;
import com.valrilio.goa.visamodule.visaobject.Payload;
import com.valrilio.goa.visamodule.visasetter.LstLiving;
import com.valrilio.goa.visamodule.visasetter.LstNationlity;
import com.valrilio.goa.visamodule.visasetter.SetterVisaNationality;
import com.valrilio.goa.visamodule.visasetter.SetterVisaOption;
import com.valrilio.goa.visamodule.visasetter.SetterVisaPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import shopping.ClearPreviousActivities;

/**
 * Acts as its own click and item-click listener. Through ClearPreviousActivities, onClearListener
 * lets other code close this screen.
 */
public class VisaDetailActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ClearPreviousActivities {
    private static final String TAG =VisaDetailActivity.class.getSimpleName();

    private Toolbar toolbar;
    private TextView visaCategoryTitleTextView;
    private ImageView reloadImage,shareImageView;
    private ImageView actionBarBackButton;
    private ListView mVisaListView;
    private String visaCountryName;
    /**
     * dialog holds the share dialog and is replaced on every share tap; dialog1 holds the
     * nationality and living pop-up, which is dismissed before the screen closes.
     */
    private Dialog dialog,dialog1;
    private LinearLayout NoDataFoundLayout;
    private ProgressBar mProgressBar;
    private List<ResolveInfo> shareList;
    private AdapterVisaOptions adapterVisaOptions;
    /**
     * nationality and living hold the display names of the locale-matched defaults. When they are
     * non-empty, the pop-up shows them instead of the first list entry.
     */
    private  String nationality;
    /**
     * Records the id of the last living-in entry picked in showLivingIn.
     */
    private String livingId;
    private String living;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visa_detail);
        // Thread.setDefaultUncaughtExceptionHandler is process-wide, so when the flag is on it
        // covers every thread without its own handler, not just this screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(VisaDetailActivity.this));
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        visaCategoryTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        shareImageView = (ImageView) toolbar.findViewById(R.id.search_image);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        NoDataFoundLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);

        mProgressBar = (ProgressBar) findViewById(R.id.visa_detail_list_progress_bar);
        mVisaListView = (ListView) findViewById(R.id.visa_detail_listview);
        reloadImage = (ImageView) findViewById(R.id.visa_reload);

        // MULTIPLY keeps the spinner's shape and tints its colour with the grey resource.
        mProgressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);

        // Without extras, visaCountryName stays unset and VisaManager.ClickedVisaPosition keeps
        // its earlier value. POSITION falls back to 0 only when extras exist but lack that key.
        if (getIntent().getExtras() != null) {

            visaCountryName = getIntent().getStringExtra("VISA_CATEGORY_NAME");
            VisaManager.ClickedVisaPosition = getIntent().getIntExtra("POSITION", 0);
            Log.d(TAG, String.valueOf(VisaManager.ClickedVisaPosition));
        }

        mVisaListView.setOnItemClickListener(this);
        reloadImage.setOnClickListener(this);
        actionBarBackButton.setOnClickListener(this);
        shareImageView.setOnClickListener(this);

        NoDataFoundLayout.setVisibility(View.GONE);
        reloadImage.setVisibility(View.GONE);
        visaCategoryTitleTextView.setVisibility(View.VISIBLE);
        actionBarBackButton.setVisibility(View.VISIBLE);
        shareImageView.setVisibility(View.VISIBLE);
        // The title is the country name, a space, the option count and "Types". For example, three
        // options give "<name> 3 Types". HandlerVisaDetail rewrites it with the count of a new
        // result.
        visaCategoryTitleTextView.setText(visaCountryName+" "+VisaModel.getInstance().getSetterVisaOptionArrayList().size()+" Types");
        shareImageView.setImageResource(R.drawable.ic_rayna_share);
        // The first adapter wraps the model's current option list. It is replaced, not updated,
        // when HandlerVisaDetail receives a list.
        adapterVisaOptions = new AdapterVisaOptions(this, VisaModel.getInstance().getSetterVisaOptionArrayList());
        mVisaListView.setAdapter(adapterVisaOptions);
    }

    /**
     * Show dialog for nationality and living in...
     */
    public void showDailogNationalityAndLiningIn() {
        // Builds a full-screen pop-up with a transparent window background. Because it is not
        // cancelable, a touch outside does nothing; it closes through GO, the toolbar back arrow
        // or onBackPressed, and those two paths dismiss it before finishing.
        dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.layout_popup);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog1.setCancelable(false);
        TextView selectNationality = (TextView) dialog1.findViewById(R.id.select_txt_nationality);
        Fonts.getInstance().setTextViewFont(selectNationality, Fonts.MUSEO_1);

        final TextView txtNationality = (TextView) dialog1.findViewById(R.id.txtSpinnerVisaTraveller);
        Fonts.getInstance().setTextViewFont(txtNationality, Fonts.MUSEO_1);

        final TextView txtLivingIn= (TextView) dialog1.findViewById(R.id.living_in_tv);
        Fonts.getInstance().setTextViewFont(txtLivingIn, Fonts.MUSEO_1);

        TextView visaNationalityText=(TextView) dialog1.findViewById(R.id.visa_nationality_text);
        Fonts.getInstance().setTextViewFont(visaNationalityText, Fonts.MUSEO_1);


        TextView visaLivingInText=(TextView) dialog1.findViewById(R.id.visa_Living_in_text);
        Fonts.getInstance().setTextViewFont(visaLivingInText, Fonts.MUSEO_1);

        Button btnNationalityAndLivingOk=(Button) dialog1.findViewById(R.id.btnNationalityAndLivingOk);
        btnNationalityAndLivingOk.setText("GO");
        Fonts.getInstance().setButtonFont(btnNationalityAndLivingOk, Fonts.MUSEO_1);

    // When the country has living-in entries, a stored default name is shown as is, because
    // setDefaultLiving already made it the model's current living. Otherwise the first entry is
    // shown and also set as current, so that getVisaDetail has a living id to send. With an empty
    // list, neither the text nor the model is touched.
    if(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().size()>0)
    {
        if (living!=null &&  !living.isEmpty()  ){
            txtLivingIn.setText(living);
        }else{ txtLivingIn.setText(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().get(0).getLivingName());
            VisaModel.getInstance().setCurrentLiving(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().get(0));}
    }

        // Same rule for nationality: the stored default name, or else the first entry, which also
        // becomes the model's current nationality.
        if(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().size()>0)
        {
            if (nationality!=null &&  !nationality.isEmpty()  ){
                txtNationality.setText(nationality);
            }else {
             txtNationality.setText(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().get(0).getNationality());
            VisaModel.getInstance().setCurrentNationality(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().get(0));}

        }

        // Each label opens its searchable picker. A pick rewrites that label and the matching
        // current value in the model.
        dialog1.findViewById(R.id.txtSpinnerVisaTraveller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNationality(txtNationality);
            }
        });
        dialog1.findViewById(R.id.living_in_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLivingIn(txtLivingIn);
            }
        });
        // GO closes the pop-up before the request starts. getVisaDetail reads the model's current
        // country and living, so the choices made here take effect only through the singleton.
        dialog1.findViewById(R.id.btnNationalityAndLivingOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                getVisaDetail();
            }
        });
        dialog1.show();
    }

    /**
     * Working lists that setDefaultNationality and setDefaultLiving fill with addAll and then scan
     * for locale matches.
     */
    private List<LstNationlity> nationalityEntries=new ArrayList<>();
    private List<LstLiving> livingEntries=new ArrayList<>();

    /**
     * method for Living IN Dialog
     * @param txtView
     */
    private  void  showLivingIn(final TextView txtView) {
        // The picker is a full-screen dialog with a search box above a list of the current
        // country's living-in entries. The title is set here, and the font is applied to the
        // search box.
        final Dialog dialog = new Dialog(VisaDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        ListView listView = (ListView) dialog.findViewById(R.id.listViewSpinner);

        TextView titleTextView = (TextView) dialog.findViewById(R.id.txtTitleCustomePoupSpiner);
        titleTextView.setText("Select Living In");


        final List<LstLiving> listLivings = VisaModel.getInstance().getCurrentVisaCountry().getLstLiving();
        final AdapterLivingIn adapterLivingIn = new AdapterLivingIn(VisaDetailActivity.this,
                listLivings);

        final EditText edtSearch = (EditText) dialog.findViewById(R.id.edtPopupSearch);

        Fonts.getInstance().setEditTextFont(edtSearch, Fonts.MUSEO_1);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rebuilds the filter on every keystroke as a case-insensitive substring match
                // over the full list, not the previous result. For example, "ar" keeps any name
                // containing "ar" anywhere. Clearing the box matches everything again, because
                // every string contains the empty string.
                ArrayList<LstLiving> filteredList = new ArrayList<>();
                for (int index = 0; index < listLivings.size(); index++) {
                    if (listLivings.get(index).getLivingName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredList.add(listLivings.get(index));
                    }
                }
                adapterLivingIn.notifyData(filteredList);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        listView.setAdapter(adapterLivingIn);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is taken through the list view's adapter rather than by
                // indexing listLivings, so the position refers to the rows being shown. It updates
                // the label, livingId and the model's current living, then closes the picker.
                txtView.setText(((LstLiving) parent.getItemAtPosition(position)).getLivingName());
                livingId = ((LstLiving) parent.getItemAtPosition(position)).getLivingId();
                VisaModel.getInstance().setCurrentLiving(((LstLiving) parent.getItemAtPosition(position)));
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Works like showLivingIn on the nationality list, with the same substring filter, but sets no
     * title and records no id. A pick updates only the label and the model's current nationality.
     */
    private void showNationality(final TextView txtView) {
        final Dialog dialog = new Dialog(VisaDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        ListView listView = (ListView) dialog.findViewById(R.id.listViewSpinner);
        final List<LstNationlity> listNationality = VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity();

        final AdapterNationalityCountry adapterNationality = new AdapterNationalityCountry(VisaDetailActivity.this, listNationality);

        final EditText edtSearch = (EditText) dialog.findViewById(R.id.edtPopupSearch);
        Fonts.getInstance().setEditTextFont(edtSearch, Fonts.MUSEO_1);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Case-insensitive substring filter on nationality labels, rebuilt from the full
                // list on every change. Labels carrying an appended country name can also be found
                // by that country name.
                ArrayList<LstNationlity> filteredList = new ArrayList<>();
                for (int index = 0; index < listNationality.size(); index++) {
                    if (listNationality.get(index).getNationality().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredList.add(listNationality.get(index));
                    }
                }
                adapterNationality.notifyData(filteredList);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        listView.setAdapter(adapterNationality);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtView.setText(((LstNationlity) parent.getItemAtPosition(position)).getNationality());
                // The nationality field is left as it was, so reopening the pop-up shows the
                // stored default name again whenever that field is non-empty.
                VisaModel.getInstance().setCurrentNationality((LstNationlity) parent.getItemAtPosition(position));
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onClick(View view) {
        // Reload only switches the view to its loading state: spinner shown, list and reload icon
        // hidden.
        if (view.getId() == R.id.visa_reload) {
            mProgressBar.setVisibility(View.VISIBLE);
            mVisaListView.setVisibility(View.GONE);
            reloadImage.setVisibility(View.GONE);
        } else if (view.getId() == R.id.sliding_drawer) {
            if(dialog1!=null && dialog1.isShowing())
                dialog1.dismiss();
            finish();
        } else if (view.getId() == R.id.search_image) {
            // A new share dialog is built on each tap, and the field is overwritten.
            dialog = new Dialog(VisaDetailActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog_layout);

            ListView listView = (ListView) dialog.findViewById(R.id.shareListView);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Builds an explicit ACTION_SEND intent aimed at the tapped app's component,
                    // so the system chooser is skipped. shareList is read when the row is tapped,
                    // after it was assigned further down.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    ResolveInfo resolveInfo = shareList.get(position);
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName,
                            activityInfo.name);

                    shareIntent.setType("text/plain");
                    String RAYNA_APP_SHARE_URL = "https://play.google.com/store/apps/details?id="
                            + VisaDetailActivity.this.getApplicationContext().getPackageName();

                    if (RAYNA_APP_SHARE_URL != null && !RAYNA_APP_SHARE_URL.isEmpty()) {
                        AppPreference appPreference = new AppPreference(VisaDetailActivity.this);
                        String userName = appPreference.getUserName();
                        // If a user name is stored, the message starts with that name. Otherwise
                        // it uses a fixed lead-in. Either way the store link follows after a blank
                        // line.
                        if (!Utility.isEmpty(userName)) {

                            shareIntent.putExtra(Intent.EXTRA_TEXT, userName +
                                    " wants you to see this link at sharelink.example " + "\n\n" + RAYNA_APP_SHARE_URL);
                        } else {
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Link shared from sharelink.example" + "\n\n" + RAYNA_APP_SHARE_URL);
                        }
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Empty");
                    }
                    shareIntent.setComponent(componentName);
                    startActivity(shareIntent);
                    dialog.dismiss();
                }
            });
            // When the query finds no target, the dialog is built but never shown.
            shareList = showAllShareApp();

            if (shareList != null && !shareList.isEmpty()) {
                listView.setAdapter(new ShareListAdapter(this, shareList));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int DisplayWidth = wm.getDefaultDisplay().getWidth();
                int DisplayHeight = wm.getDefaultDisplay().getHeight();
                // The dialog is sized to two thirds of the display in each direction. For example,
                // a 1080×1920 display gives 720×1280 in integer arithmetic. It is pinned to the
                // top-right corner, and the usual background dimming is cleared.
                dialog.getWindow().setLayout((2 * DisplayWidth) / 3, (2 * DisplayHeight) / 3);
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(layoutParams);
                dialog.show();
            }
        }
    }


    /**
     * Asks the package manager for every activity that accepts a text/plain ACTION_SEND.
     * Resolution uses only the action and the type, so the sample extra text does not change which
     * apps are returned.
     */
    private List<ResolveInfo> showAllShareApp() {
        List<ResolveInfo> shareList = new ArrayList<ResolveInfo>();
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        shareIntent.setType("text/plain");
        return getPackageManager().queryIntentActivities(shareIntent, 0);
    }


    /**
     * Returning true shows the inflated menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_visa_details, menu);
        return true;
    }


    /**
     * The settings item is consumed without any action; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped option is stored as the model's current option before VisaDetailsActivity
        // starts, so it can be read from the singleton.
        SetterVisaOption setterVisaOption = (SetterVisaOption) adapterVisaOptions.getItem(position);
        VisaModel.getInstance().setCurrentSetterVisaOption(setterVisaOption);

        startActivity(new Intent(this, VisaDetailsActivity.class));
    }


    @Override
    public void onClearListener() {
        // Closes this screen when the shared clear-previous mechanism calls in.
        finish();
    }


    /**
     * Get all visa details
     */
    public void getVisaDetail() {

        // Shows the spinner, then posts a getvisaoptiontype request carrying the saved token, the
        // current country id and the current living id. The current living must be set by this
        // point, through the pop-up or setDefaultLiving; otherwise getLivingId is called on null.
        // The nationality is not part of the payload.
        mProgressBar.setVisibility(View.VISIBLE);
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("getvisaoptiontype");
        setterVisaPayload.setToken(Pref.getInstance(this).getToken());
        Payload setterPayload = new Payload();

        // Concatenating with an empty string turns the country id into its text form for the
        // payload.
        setterPayload.setCountryId(""+VisaModel.getInstance().getCurrentVisaCountry().getCountryId());
        Log.d("test", ":: Living Id:: "+VisaModel.getInstance().getCurrentLiving().getLivingId());
        setterPayload.setLivingId(VisaModel.getInstance().getCurrentLiving().getLivingId());
        setterVisaPayload.setPayload(setterPayload);
        Gson gson = new Gson();
        String json = gson.toJson(setterVisaPayload);
        Log.d("test", "Payload:" + json);
        String url = getResources().getString(R.string.urlVisaDetailMB);
        Log.d("test", "test:" + url);


        // The reply is delivered to a new HandlerVisaDetail, whose handleMessage reads it from
        // msg.obj.
        new ThreadGetResponsePost(VisaDetailActivity.this, new HandlerVisaDetail(), url, json).execute();
    }

    /**
     * Handler for getting Visa Response from server.
     */
    public class HandlerVisaDetail extends Handler{
        /**
         * A null msg.obj skips the whole branch, so the spinner that getVisaDetail showed stays
         * visible and the list is left unchanged.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                // Builds a tracking object from the current country's id and name and converts it
                // to a JSONObject. In this code it is only logged, and only when the saved
                // tracking flag is 0.
                SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();

                setterMoEnginTrack.setCountryId(""+VisaModel.getInstance().getCurrentVisaCountry().getCountryId());
                setterMoEnginTrack.setCountryName(VisaModel.getInstance().getCurrentVisaCountry().getCountryName());

                Gson gson = new Gson();
                String trackingJson = gson.toJson(setterMoEnginTrack);
                try {
                    JSONObject jsonObject = new JSONObject(trackingJson);
                    if (Pref.getInstance(VisaDetailActivity.this).getIsMoengage() == 0) {
                        Log.d("test", "Visa Detail Activity " + trackingJson + "\n " + jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Restores the normal screen state before parsing: spinner and empty state hidden,
                // toolbar parts and list shown.
                mProgressBar.setVisibility(View.GONE);
                NoDataFoundLayout.setVisibility(View.GONE);
                reloadImage.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                visaCategoryTitleTextView.setVisibility(View.VISIBLE);
                actionBarBackButton.setVisibility(View.VISIBLE);
                shareImageView.setVisibility(View.VISIBLE);
                mVisaListView.setVisibility(View.VISIBLE);


                ArrayList<SetterVisaOption> visaOptions = new ArrayList<>();
                visaOptions=  VisaParser.getVisaOptions(response);

                if (visaOptions!=null) {

                    // Exactly one option skips the list. It becomes the current option, its visa
                    // id and option id are saved as last visited, and this screen is finished and
                    // replaced by VisaDetailsActivity, so going back does not return here.
                    if(visaOptions.size()==1){
                        SetterVisaOption setterVisaOption = visaOptions.get(0);
                        VisaModel.getInstance().setCurrentSetterVisaOption(setterVisaOption);
                        Pref.getInstance(VisaDetailActivity.this).setLastVisitedVisaId(String.valueOf(VisaModel.getInstance().getCurrentSetterVisaOption().getVisaId()));
                        Pref.getInstance(VisaDetailActivity.this).setLastVisitedVisaOptionId(String.valueOf(VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionId()));

                        finish();
                        startActivity(new Intent(VisaDetailActivity.this, VisaDetailsActivity.class));
                    }
                    else {

                            // With zero or several options, they are sorted ascending by
                            // getVisaRate through compareTo, which needs each rate to be non-null.
                            // The adapter and title are then rebuilt; an empty result gives an
                            // empty list titled with 0 Types.
                            Collections.sort(visaOptions, new Comparator<SetterVisaOption>() {
                                @Override
                                public int compare(SetterVisaOption setterVisaOption, SetterVisaOption t1) {

                                    return setterVisaOption.getVisaRate().compareTo(t1.getVisaRate());
                                }

                            });
                        Log.d("test", "visa option list size:a" + visaOptions.size());

                            adapterVisaOptions = new AdapterVisaOptions(VisaDetailActivity.this, visaOptions);
                            mVisaListView.setAdapter(adapterVisaOptions);
                            visaCategoryTitleTextView.setText(visaCountryName+" "+visaOptions.size()+" Types");
                            shareImageView.setImageResource(R.drawable.ic_rayna_share);
                    }

                } else {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Turns the country-wise reply into the nationality and living-in lists, then drives the
     * default selection and the pop-up. A null response, or a null parse result, leaves everything
     * unchanged.
     */
    private class HandlerNationaLityAndLiving extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if(response!= null ){
                SetterVisaNationality setterVisaNationality = new Gson().fromJson(response, SetterVisaNationality.class);
                if(setterVisaNationality !=null)
                {
                    // Sorting first puts equal labels next to each other, which the duplicate pass
                    // below relies on.
                    Collections.sort(setterVisaNationality.getLstNationlity(),NationalityNameComparator);
                    // Adjacent equal nationality names get their country name appended
                    for(int i=0; i<setterVisaNationality.getLstNationlity().size()-1; i++)
                    {
                        // Both labels are read before either is changed. When two neighbours match
                        // ignoring case, each gets its own country name appended in brackets, for
                        // example "X (A)" and "X (B)". The loop bound of size minus one means
                        // lists with zero or one entry skip the pass.
                        String nationality1 =setterVisaNationality.getLstNationlity().get(i).getNationality();
                        String nationality2 =setterVisaNationality.getLstNationlity().get(i+1).getNationality();

                        if(nationality1.equalsIgnoreCase(nationality2))
                            setterVisaNationality.getLstNationlity().get(i).setNationality(nationality1+" ("+setterVisaNationality.getLstNationlity().get(i).getCountryName()+")");
                        if(nationality1.equalsIgnoreCase(nationality2))
                            setterVisaNationality.getLstNationlity().get(i+1).setNationality(nationality2+" ("+setterVisaNationality.getLstNationlity().get(i+1).getCountryName()+")");
                    }

                    // The lists are stored on the current country before the defaults run, because
                    // setDefaultNationality, setDefaultLiving and the pop-up all read them from
                    // the model.
                    VisaModel.getInstance().getCurrentVisaCountry().setLstNationlity(setterVisaNationality.getLstNationlity());
                    VisaModel.getInstance().getCurrentVisaCountry().setLstLiving(setterVisaNationality.getLstLiving());
                    Collections.sort(setterVisaNationality.getLstLiving(), LivingCamparator);
                    setDefaultNationality();
                    setDefaultLiving();
                    showDailogNationalityAndLiningIn();
                }
            }
        }
    }
    /**
     * Orders nationality labels ascending after trimming and upper-casing, so case and surrounding
     * spaces do not affect the order. For example, " indian" sorts after "American".
     */
    public Comparator<LstNationlity> NationalityNameComparator = new Comparator<LstNationlity>() {

        public int compare(LstNationlity s1, LstNationlity s2) {
            String NationalityName1 = s1.getNationality().trim().toUpperCase();
            String NationalityName2 = s2.getNationality().trim().toUpperCase();

            //ascending order
            return NationalityName1.compareTo(NationalityName2);
        }};

    /**
     * Same trimmed, upper-cased ascending order for living-in names.
     */
    public Comparator<LstLiving> LivingCamparator = new Comparator<LstLiving>() {

        public int compare(LstLiving s1, LstLiving s2) {
            String LivingName1 = s1.getLivingName().trim().toUpperCase();
            String LivingName2 = s2.getLivingName().trim().toUpperCase();

            //ascending order
            return LivingName1.compareTo(LivingName2);
        }};

    /**
     * Posts a VisaListCountryWise request with only the token and the current country id, to the
     * same URL as getVisaDetail. The reply goes to HandlerNationaLityAndLiving, which ends by
     * opening the pop-up. No spinner is shown during this request.
     */
    public void getVisaNationalityAndCountry() {
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("VisaListCountryWise");
        setterVisaPayload.setToken(Pref.getInstance(this).getToken());
        Payload setterPayload = new Payload();
        setterPayload.setCountryId(""+VisaModel.getInstance().getCurrentVisaCountry().getCountryId());
        setterVisaPayload.setPayload(setterPayload);
        Gson gson = new Gson();
        String json = gson.toJson(setterVisaPayload);
        String url = getResources().getString(R.string.urlVisaDetailMB);
        Log.d("test", "test:" + url);


        new ThreadGetResponsePost(VisaDetailActivity.this, new HandlerNationaLityAndLiving(),
                url, json).execute();
    }

    @Override
    public void onBackPressed() {
        // The pop-up is dismissed before the default back handling finishes the activity.
        if(dialog1!=null && dialog1.isShowing())
            dialog1.dismiss();
        super.onBackPressed();
    }

    private void setDefaultLiving()
    {

        String locale;
        // From Android N on, the first entry of the configured locale list is used; older versions
        // read the single locale field. In both cases the value is that locale's country name in
        // the display language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            locale = getResources().getConfiguration().getLocales().get(0).getDisplayCountry();
        else
            locale = getResources().getConfiguration().locale.getDisplayCountry();
        Log.d("test", "locale: " + locale);
        livingEntries.addAll(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving());
        // Every entry whose name contains the locale's country name, ignoring case, is applied,
        // and the loop does not stop. With several matches, the last one in list order wins. A
        // locale without a country gives an empty string, which every name contains.
        for (LstLiving livingEntry: livingEntries) {

            if(livingEntry.getLivingName().toLowerCase().contains(locale.toLowerCase())){
                // The position comes from indexOf, which returns the first equal element, and the
                // entry is read back at that position.
                int position = livingEntries.indexOf(livingEntry);
                living = String.valueOf(livingEntries.get(position).getLivingName());
                VisaModel.getInstance().setCurrentLiving(livingEntries.get(position));
                Log.d("test", "Living : "+VisaModel.getInstance().getCurrentLiving().getLivingName());
            }
        }
    }

    private void setDefaultNationality()
    {

        String locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            locale = getResources().getConfiguration().getLocales().get(0).getDisplayCountry();
        else
            locale = getResources().getConfiguration().locale.getDisplayCountry();
        Log.d("test", "locale: " + locale);

        // Matches nationality labels against the device's country name, case-insensitively and as
        // a substring. The last match wins, as in setDefaultLiving.
        nationalityEntries.addAll(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity());
        for (LstNationlity nationalityEntry: nationalityEntries) {

            // A country name can match an adjective form that contains it, such as "India" inside
            // "Indian", or a disambiguated label with that country in brackets.
            if(nationalityEntry.getNationality().toLowerCase().contains(locale.toLowerCase())){
                int position = nationalityEntries.indexOf(nationalityEntry);
                nationality = String.valueOf(nationalityEntries.get(position).getNationality());
                VisaModel.getInstance().setCurrentNationality(nationalityEntries.get(position));
              Log.d("test", "Nationality : "+VisaModel.getInstance().getCurrentNationality().getNationality());
            }
        }
    }
}
