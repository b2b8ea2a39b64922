/*
 * Shows the transfer choices (sharing, private, without transfer) for the tour at TourModel's
 * current index and lets the user pick one. Both fields are read from the TourModel singleton when
 * the activity object is built, then initToolbar and initView fill the screen. Each choice row is
 * shown only when some rate option of the tour carries rates of that kind, and setTransferOrder
 * arranges the rows by the tour's transfer pax code. Tapping a row writes the chosen transfer type
 * into TourModel, and startSeletTravelDate reads it back to find that type's minimum adult count
 * before opening ActivityTourOptions.
 */
package com.valrilio.goa.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.tourmodule.setters.SetterRate;
import com.valrilio.goa.tourmodule.setters.SetterTourDetail;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.valrilio.goa.tourmodule.setters.TourRateOption;

import java.util.List;

public class ActivityTourTransfers extends AppCompatActivity implements View.OnClickListener{

    private TextView titleTextView, toolbar_subtext;
    private ImageView actionBarBackButton;
    private Toolbar toolbar;

    private View viewPrivate, viewSharing, viewWithout;
    private RelativeLayout relayTransferSharing;
    private RelativeLayout relayTransferPrivate;
    private RelativeLayout relayTransferWithout;
    private LinearLayout mainPrivateLayout,mainSharingLayout,mainWithoutLayout;

    /**
     * Taken from the singleton at construction, before onCreate; later changes to TourModel's tour
     * detail or current index are not seen by this instance.
     */
    SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
    private int currentTour = TourModel.getInstance().getCurrentTour();

    private LinearLayout transferOptionsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_transfers);

        // The app-wide uncaught exception handler is replaced only when RaynaController's flag is
        // on.
        if(RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        initToolbar();

        initView();

    }

    /**
     * Wires the three transfer rows to this activity's onClick, sets fonts and headings, then
     * decides which rows to show from the tour's rate options.
     */
    private void initView() {
        TextView txt = (TextView) findViewById(R.id.txt1);
        txt.setText("Select Transfer Options for " + setterTourDetail.getTours().get(currentTour).getTourName());
        Fonts.getInstance().setTextViewFont(txt, Fonts.MUSEO_1);

        relayTransferSharing = (RelativeLayout) findViewById(R.id.relayTransferSharing);
        relayTransferPrivate = (RelativeLayout) findViewById(R.id.relayTransferPrivate);
        relayTransferWithout = (RelativeLayout) findViewById(R.id.relayTransferWithout);
        viewPrivate = findViewById(R.id.viewTransferOptionPrivate);
        viewSharing = findViewById(R.id.viewTransferOptionSharing);
        viewWithout = findViewById(R.id.viewTransferOptionWithoutTransfer);

        transferOptionsLayout = (LinearLayout) findViewById(R.id.transferOptionsLayout);
        mainSharingLayout = (LinearLayout) findViewById(R.id.mainSharingLayout);
        mainPrivateLayout = (LinearLayout) findViewById(R.id.mainPrivateLayout);
        mainWithoutLayout = (LinearLayout) findViewById(R.id.mainWithoutLayout);
        
        relayTransferSharing.setOnClickListener(this);
        relayTransferPrivate.setOnClickListener(this);
        relayTransferWithout.setOnClickListener(this);

        //select transfer
        TextView txt_option_sharing_title = (TextView) findViewById(R.id.txt_sharing_transfer);
        TextView txt_option_sharing_content = (TextView) findViewById(R.id.txt_sharing_transfer__below_content);

        TextView txt_option_private_title = (TextView) findViewById(R.id.private_transfer);
        TextView txt_option_private_content = (TextView) findViewById(R.id.txtPraivatTranserContent);

        TextView txt_option_without_title = (TextView) findViewById(R.id.txtWithoutTransferLabel);
        TextView txt_option_without_content = (TextView) findViewById(R.id.withoutTransferContent);

        Fonts.getInstance().setTextViewFont(txt_option_sharing_title, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_option_sharing_content, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_option_private_title, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_option_private_content, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txt_option_without_title, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_option_without_content, Fonts.MUSEO);


        if(setterTourDetail!=null){
            TourRateOption tourRateOption = new TourRateOption();
            // Number of rate options for the current tour; zero leaves all three flags false and
            // hides every row.
            int noPlansForVehicle = setterTourDetail.getTours().get(currentTour).getTourRateOptions().size();

            boolean isWithoutTransferAvailable = false;
            boolean isSharingTransferAvailable = false;
            boolean isPrivateTransferAvailable = false;

            // Each of the three scans stops at the first rate option with a non-empty list of its
            // kind, so a single option with, say, two sharing rates is enough to show the sharing
            // row.
            for (int i=0;i<noPlansForVehicle;i++){
                tourRateOption = setterTourDetail.getTours().get(currentTour).getTourRateOptions().get(i);
                if(tourRateOption.getSharingRate().size() > 0 && tourRateOption.getSharingRate()!=null){
                    isSharingTransferAvailable = true;
                    break;
                }
            }
            for (int i=0;i<noPlansForVehicle;i++){
                tourRateOption = setterTourDetail.getTours().get(currentTour).getTourRateOptions().get(i);
                if(tourRateOption.getPrivateRate().size() > 0 && tourRateOption.getPrivateRate()!=null){
                    isPrivateTransferAvailable = true;
                    break;
                }
            }
            for (int i=0;i<noPlansForVehicle;i++){
                tourRateOption = setterTourDetail.getTours().get(currentTour).getTourRateOptions().get(i);
                if(tourRateOption.getWithoutTransfer().size() > 0 && tourRateOption.getWithoutTransfer()!=null){
                    isWithoutTransferAvailable = true;
                    break;
                }
            }


            // Each row's divider view is shown or hidden together with the row.
            if(isSharingTransferAvailable){
                relayTransferSharing.setVisibility(View.VISIBLE);
                viewSharing.setVisibility(View.VISIBLE);
            } else {
                relayTransferSharing.setVisibility(View.GONE);
                viewSharing.setVisibility(View.GONE);
            }

            if(isPrivateTransferAvailable){
                relayTransferPrivate.setVisibility(View.VISIBLE);
                // The private title is replaced with the transfer name of the first private rate
                // of the first option that has one; the other titles keep their layout text.
                for(int i=0 ;i<noPlansForVehicle;i++){
                    if(setterTourDetail.getTours().get(currentTour).getTourRateOptions().get(i).getPrivateRate().size()>0){
                        txt_option_private_title.setText(setterTourDetail.getTours().get(currentTour).getTourRateOptions().get(i).getPrivateRate().get(0).getTransferName());
                        break;
                    }
                }
                viewPrivate.setVisibility(View.VISIBLE);
            }
            else{
                relayTransferPrivate.setVisibility(View.GONE);
                viewPrivate.setVisibility(View.GONE);
            }

            if(isWithoutTransferAvailable){
                relayTransferWithout.setVisibility(View.VISIBLE);
                viewWithout.setVisibility(View.VISIBLE);
            }
            else{
                relayTransferWithout.setVisibility(View.GONE);
                viewWithout.setVisibility(View.GONE);
            }
        }
        // Runs after visibility is set; reordering moves the rows as they are, so rows hidden
        // above stay hidden.
        setTransferOrder(setterTourDetail);
    }


    /**
     * The back arrow closes this screen; the title numbers tours from one, so index 0 reads "Tour
     * 1 - " followed by the tour name, and the subtitle shows the tour's travel date in FORMAT9 at
     * 12sp.
     */
    private void initToolbar() {
        toolbar= (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar_subtext =(TextView)toolbar.findViewById(R.id.toolbar_subtext);
        toolbar_subtext.setVisibility(View.VISIBLE);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        titleTextView.setText("Tour " + (currentTour+1) + " - " + setterTourDetail.getTours().get(currentTour).getTourName());
        toolbar_subtext.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9, setterTourDetail.getTours().get(currentTour).getDateForTravellDate().getTime()));
        toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        Fonts.getInstance().setTextViewFont(toolbar_subtext, Fonts.MUSEO);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onClick(View view) {
        // Every branch records the transfer type in TourModel before calling startSeletTravelDate,
        // which reads that type back; swapping the two calls would check the previous selection.
        switch (view.getId()){
            case R.id.relayTransferSharing:
                TourModel.getInstance().setCurrentSelectedTransferType(TourModel.SHAIRING);
                startSeletTravelDate(currentTour);
                break;

            case R.id.relayTransferPrivate:
                TourModel.getInstance().setCurrentSelectedTransferType(TourModel.PRIVATE);
                startSeletTravelDate(currentTour);
                break;

            case R.id.relayTransferWithout:
                TourModel.getInstance().setCurrentSelectedTransferType(TourModel.WITHOUTTRANSFER);
                startSeletTravelDate(currentTour);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finds the minimum adult count for the chosen transfer type and opens ActivityTourOptions
     * only if the adult count stored in TourModel meets it.
     */
    private void startSeletTravelDate(int ci){
        SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
        List<TourRateOption> listTourOption = setterTourDetail.getTours().get(ci).getTourRateOptions();
        int minimumAdults = 0;
        int selectedTranferType = TourModel.getInstance().getCurrentSelectedTransferType();
        // All three branches work the same way, differing only in which rate list they read: first
        // look up the rate option whose name matches the tour's chosen option name.
        if(selectedTranferType==TourModel.SHAIRING){ //Shared
            int N = listTourOption.size();
            int i = 0;
            for(i=0;i<N;i++){
                // The match ignores case; on a match the loop breaks with i at that option,
                // otherwise i ends at N and falls back to 0.
                if(listTourOption.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(ci).getTourOptionName()))
                    break;
            }
            // no matching option name: use the first option
            if(i>=N)
                i = 0;
            // The minimum comes from the first rate of that kind; any exception, such as an empty
            // rate list or a non-numeric value, leaves the minimum at 0, which any non-negative
            // adult count passes.
            try{
                minimumAdults = Integer.parseInt(setterTourDetail.getTours().get(ci).getTourRateOptions().get(i).getSharingRate().get(0).getTransferMinPax());
            }catch (Exception e){
                minimumAdults = 0;
            }
        }
        else if(selectedTranferType==TourModel.PRIVATE){ //Private
            int N = listTourOption.size();
            int i = 0;
            for(i=0;i<N;i++){
                if(listTourOption.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(ci).getTourOptionName()))
                    break;
            }
            // no matching option name: use the first option
            if(i>=N)
                i = 0;
            try{
                minimumAdults = Integer.parseInt(setterTourDetail.getTours().get(ci).getTourRateOptions().get(i).getPrivateRate().get(0).getTransferMinPax());
            }catch (Exception e){
                minimumAdults = 0;
            }
        }
        else if(selectedTranferType==TourModel.WITHOUTTRANSFER){ //without
            int N = listTourOption.size();
            int i = 0;
            for(i=0;i<N;i++){
                if(listTourOption.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(ci).getTourOptionName()))
                    break;
            }
            // no matching option name: use the first option
            if(i>=N)
                i = 0;
            try{
                minimumAdults = Integer.parseInt(setterTourDetail.getTours().get(ci).getTourRateOptions().get(i).getWithoutTransfer().get(0).getTransferMinPax());
            }catch (Exception e){
                minimumAdults = 0;
            }
        }
        // This parse sits outside any try, so a non-numeric adult count throws here.
        int adults = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
        // Example: a minimum of "4" with "2" adults shows "Select minimum 4 adults for this tour."
        // and stays here; with 4 or more adults the next screen opens.
        if(minimumAdults > adults){
            Toast.makeText(this, "Select minimum " + String.valueOf(minimumAdults) + " adults for this tour.", Toast.LENGTH_SHORT).show();
        } else {
            // The stored index is this activity's currentTour field, the same tour passed in as ci
            // from onClick.
            TourModel.getInstance().setCurrentTour(currentTour);
            startActivity(new Intent(ActivityTourTransfers.this, ActivityTourOptions.class));
        }

    }

    /**
     * Rebuilds the container so the three option rows appear in an order set by the tour's
     * transfer pax code, compared ignoring case.
     */
    private void setTransferOrder(SetterTourDetail setterTourDetail) {

        transferOptionsLayout.removeAllViews();

        // "0" puts without-transfer first, "1" sharing first and "2" private first, each rotating
        // the other two behind it; any other code leaves the container empty after removeAllViews.
        if(setterTourDetail.getTours().get(currentTour).getTransferPax().equalsIgnoreCase("0")){
            transferOptionsLayout.addView(mainWithoutLayout);
            transferOptionsLayout.addView(mainSharingLayout);
            transferOptionsLayout.addView(mainPrivateLayout);
        }

        else if(setterTourDetail.getTours().get(currentTour).getTransferPax().equalsIgnoreCase("1")){
            transferOptionsLayout.addView(mainSharingLayout);
            transferOptionsLayout.addView(mainPrivateLayout);
            transferOptionsLayout.addView(mainWithoutLayout);
        }

        else if(setterTourDetail.getTours().get(currentTour).getTransferPax().equalsIgnoreCase("2")) {
            transferOptionsLayout.addView(mainPrivateLayout);
            transferOptionsLayout.addView(mainWithoutLayout);
            transferOptionsLayout.addView(mainSharingLayout);
        }

    }
    
}
