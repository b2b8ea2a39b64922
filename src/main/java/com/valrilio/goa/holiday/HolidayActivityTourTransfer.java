/*
 * Lets the user choose how to travel to the tour currently being set up in a holiday package: a
 * sharing transfer, a private transfer, or no transfer. On creation it may install a process-wide
 * uncaught-exception handler, reads the package tour object from HolidayManager, registers with
 * CallbackManager for finish callbacks, then builds the toolbar and the option rows. A row is
 * shown only when the current checked tour has option details of that kind. A tap finds the
 * matching transfer id by name in the package's transfer details and records the id and type on
 * the checked tour, in PackagePrefPassingDeatail and in HolidayTourModule. It then opens the
 * holiday tour options screen. All of this state lives in singletons, so their current tour index
 * must be set before this screen starts.
 */
package com.valrilio.goa.holiday;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.PackagePref.PackagePrefPassingDeatail;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.HolidayTourModule;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.holiday.model.XmlHotelTourDetail;
import com.valrilio.goa.listners.FinishPreviousActivities;
import com.valrilio.goa.tourmodule.ActivityTourOptions;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.SetterTourDetail;
import com.valrilio.goa.tourmodule.setters.TourRateOption;

import java.util.List;

public class HolidayActivityTourTransfer extends AppCompatActivity implements View.OnClickListener, FinishPreviousActivities {
    private ImageView actionBarBackButton;
    private Toolbar toolbar;
    private TextView titleTextView, toolbar_subtext;
    private RelativeLayout relayTransferSharing, relayTransferPrivate, relayTransferWithout;
    View viewTransferOptionWithoutTransfer;
    /**
     * Read from HolidayTourModel once, when the instance is built, so a later change to that
     * singleton's current tour is not seen. DISpplayTransferType uses this copy, while onClick and
     * the toolbar query the singleton again.
     */
    int CurrentTour = HolidayTourModel.getInstance().getCurrentTour();
    private PackageTourObject mHolidayHotelTourListObject;
    /**
     * Comes from a different singleton, HolidayTourModule, and is also captured at construction.
     * It is read only by startSeletTravelDate.
     */
    private int currentTour = HolidayTourModule.getInstance().getCurrentTour();
    /**
     * These three ids stay empty until a tap finds a transfer detail with the matching name. Each
     * keeps its last found value across taps, and that value is what goes into the preferences.
     */
    private String transferSharingId = "";
    private String transferPrivateId = "";
    private String transferWithoutId = "";
    /**
     * The previous handler is kept so onDestroy can put it back.
     */
    private Thread.UncaughtExceptionHandler previousExceptionHandler, installedExceptionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_transfers);
        // The replacement applies to every thread in the process, not just this screen, which is
        // why onDestroy restores it.
        if (RaynaController.isHandleException) {
            previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            installedExceptionHandler = new DefaultExceptionHandler(this);
            Thread.setDefaultUncaughtExceptionHandler(installedExceptionHandler);
        }

        // On failure the trace is printed and the field stays null. onClick reads it without a
        // check, so the package object must be available before any row is tapped.
        try {
            mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registering lets other code close this screen through onFinishListener.
        CallbackManager.getInstance().registerRequestFinishListener(this);
        // The toolbar is built before the views, and initView ends by toggling row visibility, so
        // the row fields must be assigned first.
        initToolbar();
        initView();
    }


    /**
     * initView the component
     */
    private void initView() {
        TextView headerText = (TextView) findViewById(R.id.txt1);
        // Unlike the toolbar title, this lookup is not guarded, so the checked tour list must
        // contain the current tour index or onCreate throws.
        headerText.setText("Select Transfer Options for " + HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour()).getTourName());
        Fonts.getInstance().setTextViewFont(headerText, Fonts.MUSEO_1);
        relayTransferSharing = (RelativeLayout) findViewById(R.id.relayTransferSharing);
        relayTransferPrivate = (RelativeLayout) findViewById(R.id.relayTransferPrivate);
        relayTransferWithout = (RelativeLayout) findViewById(R.id.relayTransferWithout);
        relayTransferSharing.setOnClickListener(this);
        relayTransferPrivate.setOnClickListener(this);
        relayTransferWithout.setOnClickListener(this);


        TextView txt_sharing_transfers, txt_sharing_transfers_below_content, privateTransferLabel,
                privateTransferContent, withoutTransferLabel, withoutTransferContent;
        txt_sharing_transfers = (TextView) findViewById(R.id.txt_sharing_transfer);
        txt_sharing_transfers_below_content = (TextView) findViewById(R.id.txt_sharing_transfer__below_content);
        privateTransferLabel = (TextView) findViewById(R.id.private_transfer);
        privateTransferContent = (TextView) findViewById(R.id.txtPraivatTranserContent);
        withoutTransferLabel = (TextView) findViewById(R.id.txtWithoutTransferLabel);
        withoutTransferContent = (TextView) findViewById(R.id.withoutTransferContent);
        viewTransferOptionWithoutTransfer = findViewById(R.id.viewTransferOptionWithoutTransfer);


        Fonts.getInstance().setTextViewFont(txt_sharing_transfers, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_sharing_transfers_below_content, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(privateTransferLabel, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(privateTransferContent, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(withoutTransferLabel, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(withoutTransferContent, Fonts.MUSEO);

        // Must run after the three rows and the divider are looked up, because it changes their
        // visibility.
        DISpplayTransferType();
    }

    /**
     * init the Toolbar
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        // Going back only closes the screen. No transfer choice is recorded.
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar_subtext = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        toolbar_subtext.setVisibility(View.VISIBLE);

        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        String tourName = "";
        try {
            // The shown number is one-based. For example, current tour 0 with the name "City Tour"
            // gives "Tour 1 - City Tour". If any lookup throws, the title stays empty.
            tourName = "Tour " + (HolidayTourModel.getInstance().getCurrentTour() + 1) + " - " + HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour()).getTourName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleTextView.setText(tourName);

        // The subtext is made visible and sized here, but the onCreate path never sets its text.
        toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        Fonts.getInstance().setTextViewFont(toolbar_subtext, Fonts.MUSEO);
        setSupportActionBar(toolbar);


    }

    void temperlySetToolStaticData() {
        titleTextView.setText("Tour1-Dubai Burj Khalifa Tour");
        toolbar_subtext.setText("Sat Jul 08 2017");
        toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }


    @Override
    public void onClick(View v) {
        // All three cases follow the same steps with a different name literal and module constant.
        // startActivity only queues the launch, so the preference and model writes that follow it
        // still finish before the next screen's onCreate runs on the main thread.
        switch (v.getId()) {
            case R.id.relayTransferPrivate:
                // Names are compared case-insensitively and the first match wins. With no match,
                // the checked tour's transfer id is left as it was and the stored id keeps its
                // earlier value, which is empty on the first tap.
                for (int i = 0; i < mHolidayHotelTourListObject.getTransferDetails().size(); i++) {
                    if (mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferName().equalsIgnoreCase("Private Transfers")) {
                        HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour()).setTransferId("" + mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferId());
                        transferPrivateId = "" + mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferId();
                        break;
                    }
                }
                // The selected kind goes to HolidayTourModule, while the id and type name go to
                // the checked tour in HolidayTourModel. The next screen can read either one.
                HolidayTourModule.getInstance().setCurrentSelectedTransferType(HolidayTourModule.PRIVATE);
                startActivity(new Intent(HolidayActivityTourTransfer.this, HolidayActivityTourOptions.class));
                PackagePrefPassingDeatail.getInstance(HolidayActivityTourTransfer.this).setCURRENT_TRANSFER_TYPE_ID(transferPrivateId);
                PackagePrefPassingDeatail.getInstance(HolidayActivityTourTransfer.this).setCURRENT_TRANSFER_TYPE("Private Transfers");
                HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour()).setTransferType("Private Transfers");

                break;
            case R.id.relayTransferSharing:
                for (int i = 0; i < mHolidayHotelTourListObject.getTransferDetails().size(); i++) {
                    if (mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferName().equalsIgnoreCase("Sharing Transfers")) {
                        HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour()).setTransferId("" + mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferId());
                        transferSharingId = "" + mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferId();
                        break;
                    }
                }
                HolidayTourModule.getInstance().setCurrentSelectedTransferType(HolidayTourModule.SHAIRING);
                startActivity(new Intent(HolidayActivityTourTransfer.this, HolidayActivityTourOptions.class));
                HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour()).setTransferType("Sharing Transfers");
                PackagePrefPassingDeatail.getInstance(HolidayActivityTourTransfer.this).setCURRENT_TRANSFER_TYPE("Sharing Transfers");
                PackagePrefPassingDeatail.getInstance(HolidayActivityTourTransfer.this).setCURRENT_TRANSFER_TYPE_ID(transferSharingId);

                break;
            case R.id.relayTransferWithout:
                for (int i = 0; i < mHolidayHotelTourListObject.getTransferDetails().size(); i++) {
                    if (mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferName().equalsIgnoreCase("Without Transfers")) {
                        HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour()).setTransferId("" + mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferId());
                        transferWithoutId = "" + mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferId();
                        break;
                    }
                }
                HolidayTourModule.getInstance().setCurrentSelectedTransferType(HolidayTourModule.WITHOUTTRANSFER);
                startActivity(new Intent(HolidayActivityTourTransfer.this, HolidayActivityTourOptions.class));
                PackagePrefPassingDeatail.getInstance(HolidayActivityTourTransfer.this).setCURRENT_TRANSFER_TYPE_ID(transferWithoutId);
                PackagePrefPassingDeatail.getInstance(HolidayActivityTourTransfer.this).setCURRENT_TRANSFER_TYPE("Without Transfers");
                HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour()).setTransferType("Without Transfers");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Restores the earlier default handler, but only if the handler installed in onCreate is still
     * the default. A handler set later by other code is left in place.
     */
    @Override
    protected void onDestroy() {
        if (installedExceptionHandler != null && Thread.getDefaultUncaughtExceptionHandler() == installedExceptionHandler)
            Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler);
        super.onDestroy();
    }


    /**
     * Works only with TourModel data, not the holiday singletons. It picks the rate option for the
     * tour at position, reads the minimum pax from the first rate entry of the transfer kind
     * chosen in TourModel, and checks that against the adult count.
     */
    private void startSeletTravelDate(int position) {

        SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
        List<TourRateOption> rateOptions = setterTourDetail.getTours().get(position).getTourRateOptions();
        int transferMinPax = 0;
        int currentSelectedTransferType = TourModel.getInstance().getCurrentSelectedTransferType();
        // when no option name matches, the first rate option is used
        int optionIndex = 0;
        //sharing
        if (currentSelectedTransferType == TourModel.SHAIRING) {
            for (int i = 0; i < rateOptions.size(); i++) {
                if (rateOptions.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(position).getTourOptionName())) {
                    optionIndex = i;
                    break;
                }
            }
            try {
                // Any failure here, such as a null or empty sharing rate list or non-numeric text,
                // leaves the minimum at 0, so the adult check then passes.
                transferMinPax = Integer.parseInt(setterTourDetail.getTours().get(position).getTourRateOptions().get(optionIndex).getSharingRate().get(0).getTransferMinPax());
            } catch (Exception e) {
                transferMinPax = 0;
            }
        }else if (currentSelectedTransferType == TourModel.PRIVATE) {
            for(int i = 0; i < rateOptions.size(); i++) {
                if (rateOptions.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(position).getTourOptionName())) {
                    optionIndex = i;
                    break;
                }
            }
            try {
                // Same lookup as the sharing case, but for the private rate list, with the same
                // fall back to 0.
                transferMinPax = Integer.parseInt(setterTourDetail.getTours().get(position).getTourRateOptions().get(optionIndex).getPrivateRate().get(0).getTransferMinPax());
            } catch (Exception e) {
                transferMinPax = 0;
            }
        }
        else if (currentSelectedTransferType == TourModel.WITHOUTTRANSFER) {
            for(int i = 0; i < rateOptions.size(); i++) {
                if (rateOptions.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(position).getTourOptionName())) {
                    optionIndex = i;
                    break;
                }
            }
            try {
                // Same lookup again for the without-transfer list. If the selected kind matches
                // none of the three constants, the minimum stays 0.
                transferMinPax = Integer.parseInt(setterTourDetail.getTours().get(position).getTourRateOptions().get(optionIndex).getWithoutTransfer().get(0).getTransferMinPax());
            } catch (Exception e) {
                transferMinPax = 0;
            }
        }

        // The adult count is parsed without a guard. For example, a minimum of 3 with
        // getNoOfAdult() returning "2" shows "Select minimum 3 adults for this tour." and stays on
        // this screen, while "3" or more continues.
        if(transferMinPax > Integer.parseInt(TourModel.getInstance().getNoOfAdult())) {
            Toast.makeText(HolidayActivityTourTransfer.this, "Select minimum "+transferMinPax+" adults for this tour.", Toast.LENGTH_SHORT).show();
        }else {
            // Copies the HolidayTourModule index captured at construction into TourModel before
            // opening its options screen.
            TourModel.getInstance().setCurrentTour(currentTour);
            startActivity(new Intent(HolidayActivityTourTransfer.this, ActivityTourOptions.class));
        }

    }

    /**
     * Each row is visible only when the current tour's matching option detail list is non-empty.
     * The divider is hidden only together with the without-transfer row and is never shown again
     * here.
     */
    void DISpplayTransferType() {
        if (HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getSharingoptionDetailList().size() > 0)
            relayTransferSharing.setVisibility(View.VISIBLE);
        else
            relayTransferSharing.setVisibility(View.GONE);
        if (HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getPrivateoptionDetailList().size() > 0)
            relayTransferPrivate.setVisibility(View.VISIBLE);
        else
            relayTransferPrivate.setVisibility(View.GONE);
        if (HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getWithoutoptionDetailList().size() > 0)
            relayTransferWithout.setVisibility(View.VISIBLE);
        else {
            relayTransferWithout.setVisibility(View.GONE);
            viewTransferOptionWithoutTransfer.setVisibility(View.GONE);
        }

    }


    @Override
    public void onFinishListener() {
        // Called through the CallbackManager registration so that another screen can close this
        // one.
        finish();
    }


}
