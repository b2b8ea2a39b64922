/*
 * Shows a screen where an agent picks a markup percentage for activities, hotels and holidays,
 * each through a spinner whose first entry is a disabled placeholder. onCreateView binds the views
 * and preferences first, then styles the text, then builds the spinners, because setSpinnerData
 * reads the preferences and the bound views. Any non-placeholder selection immediately writes the
 * percentage to its shared model singleton and stores the spinner position in RaynaB2BPreferences,
 * which preselects the spinners the next time the screen opens. The Apply label only confirms and
 * returns to FragmentHome, and tapping any of the three value labels opens its spinner.
 */
package com.valrilio.goa.raynab2b.markup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valrilio.goa.R;
import com.valrilio.goa.holiday.model.HolidayModel;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.fragment.FragmentHome;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.sharedpreference.RaynaB2BPreferences;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.tourmodule.TourModel;

import java.util.ArrayList;
import java.util.List;

public class FragmentMarkup extends Fragment implements View.OnClickListener{

    /**
     * Inflated root; initView looks up every child through it, so it must be set before initView
     * runs.
     */
    private View view;
    private Spinner markupActivitiesSpinner;
    private TextView applyTV;
    private RaynaB2BPreferences raynaB2BPreferences;

    private TextView markupHolidaysTV,markupActivitiesTV,markupHotelsTV;
    private TextView titleTV,text1TV;
    private TextView hotelsTV,activitiesTV,holidaysTV;
    private Spinner markupHotelSpinner,markupHolidaysSpinner;
    /**
     * Spinner entries: index 0 is the "Markup %" placeholder, and each index p above 0 reads "p-1
     * Markup %", so a position and its percentage differ by one.
     */
    private List<String> markupActivitiesList = new ArrayList<>();
    private List<String> markupHotelList = new ArrayList<>();
    private List<String> markupHolidaysList = new ArrayList<>();
    /**
     * Section containers. initView only ever makes them visible, so a section it skips keeps the
     * visibility given by the inflated layout.
     */
    private LinearLayout hotelLayout,holidaysLayout,activityLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_markup, container, false);
        initView();
        setTypeFace();
        setSpinnerData();
        // Listeners are attached last, after every field they touch has been bound.
        applyTV.setOnClickListener(this);
        markupHolidaysTV.setOnClickListener(this);
        markupHotelsTV.setOnClickListener(this);
        markupActivitiesTV.setOnClickListener(this);
        return view;
    }

    private void setTypeFace(){
        Fonts.getInstance().setTextViewFont(titleTV, Fonts.MUSEO_1,true);
        Fonts.getInstance().setTextViewFont(text1TV,Fonts.MUSEO,true);
        Fonts.getInstance().setTextViewFont(hotelsTV,Fonts.MUSEO_1,true);
        Fonts.getInstance().setTextViewFont(activitiesTV,Fonts.MUSEO_1,true);
        Fonts.getInstance().setTextViewFont(holidaysTV,Fonts.MUSEO_1,true);
        Fonts.getInstance().setTextViewFont(applyTV, Fonts.MUSEO,true);
        Fonts.getInstance().setTextViewFont(markupHolidaysTV, Fonts.MUSEO,true);
        Fonts.getInstance().setTextViewFont(markupHotelsTV, Fonts.MUSEO,true);
        Fonts.getInstance().setTextViewFont(markupActivitiesTV, Fonts.MUSEO,true);
    }

    private void setSpinnerData(){
        // Builds 51 entries, 0 to 50 percent, before the placeholder is inserted in front, giving
        // 52 positions.
        for (int i=0;i<51;i++){
            markupActivitiesList.add(String.valueOf(i)+" Markup %");
        }

        // Inserting at index 0 shifts every percentage up one position: "5 Markup %" ends up at
        // position 6.
        markupActivitiesList.add(0, "Markup %");
        ArrayAdapter<String> markupActivitiesAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item1, markupActivitiesList) {
            @Override
            public boolean isEnabled(int position) {
                if(position == 0)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                // The cast holds because simple_spinner_dropdown_item, set below as the dropdown
                // row layout, has a TextView as its root. The placeholder row is greyed to match
                // its disabled state.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO,true);
                if(position == 0){
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        markupActivitiesSpinner.setAdapter(markupActivitiesAdapter);
        // Set before any dropdown opens, so the super call in getDropDownView already inflates
        // this row layout.
        markupActivitiesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        markupActivitiesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label updates for every selection, placeholder included, but the model and
                // the stored value change only for a real percentage.
                markupActivitiesTV.setText(markupActivitiesSpinner.getSelectedItem().toString());
                if (position!=0)
                {
                    // The model gets the percentage (position minus one), while the preferences
                    // keep the raw position so setSelection can restore it directly. For example,
                    // picking "10 Markup %" at position 11 stores 10 in TourModel and 11 in
                    // preferences.
                    TourModel.getInstance().setAgentMarkup((position-1));
                    raynaB2BPreferences.setTourMarkup(position);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // Hotels offer 0 to 30 percent, so with the placeholder this list has 32 positions, fewer
        // than the activities list.
        for (int i=0;i<31;i++){
            markupHotelList.add(String.valueOf(i)+" Markup %");
        }
        markupHotelList.add(0, "Markup %");
        ArrayAdapter<String> markupHotelAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item1, markupHotelList) {
            @Override
            public boolean isEnabled(int position) {
                if(position == 0)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO,true);
                if(position == 0){
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        markupHotelSpinner.setAdapter(markupHotelAdapter);
        markupHotelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        markupHotelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                markupHotelsTV.setText( markupHotelSpinner.getSelectedItem().toString());
                if (position!=0)
                {
                    // Same off-by-one mapping as for activities: position 4 gives a hotel markup
                    // of 3 and stores 4.
                    HotelModel.getInstance().setB2bMarkup((position-1));
                    raynaB2BPreferences.setHotelMarkup(position);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Holidays use the same 0 to 30 range and placeholder layout as hotels.
        for (int i=0;i<31;i++){
            markupHolidaysList.add(String.valueOf(i)+" Markup %");
        }
        markupHolidaysList.add(0, "Markup %");
        ArrayAdapter<String> markupHolidaysAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item1,markupHolidaysList){
            @Override
            public boolean isEnabled(int position) {
                if(position == 0)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO,true);
                if(position == 0){
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        markupHolidaysSpinner.setAdapter(markupHolidaysAdapter);
        markupHolidaysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        markupHolidaysSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                markupHolidaysTV.setText( markupHolidaysSpinner.getSelectedItem().toString());
                if (position!=0)
                {
                    HolidayModel.getInstance().setAgentMarkupHoliday((position-1));
                    raynaB2BPreferences.setHolidayMarkup(position);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Restores the saved positions. Once the spinners are laid out, each one reports its
        // restored position to its listener, which writes the matching percentage to the model
        // again whenever the position is above 0.
        markupActivitiesSpinner.setSelection(raynaB2BPreferences.getTourMarkup());
        markupHotelSpinner.setSelection(raynaB2BPreferences.getHotelMarkup());
        markupHolidaysSpinner.setSelection(raynaB2BPreferences.getHolidayMarkup());


        // The labels are filled here directly because the selection callbacks only arrive after
        // the spinners are laid out.
        markupActivitiesTV.setText(markupActivitiesSpinner.getSelectedItem().toString());
        markupHotelsTV.setText(markupHotelSpinner.getSelectedItem().toString());
        markupHolidaysTV.setText(markupHolidaysSpinner.getSelectedItem().toString());
    }

    private void initView(){
        markupActivitiesSpinner = view.findViewById(R.id.markup_activities_spinner);
        markupHotelSpinner = view.findViewById(R.id.markup_hotels_spinner);
        markupHolidaysSpinner = view.findViewById(R.id.markup_holidays_spinner);
        applyTV = view.findViewById(R.id.apply_tv);
        markupHolidaysTV = view.findViewById(R.id.markup_holidays_tv);
        markupActivitiesTV = view.findViewById(R.id.markup_activities_tv);
        markupHotelsTV = view.findViewById(R.id.markup_hotels_tv);
        titleTV = view.findViewById(R.id.title_tv);
        text1TV = view.findViewById(R.id.text1_tv);
        hotelsTV = view.findViewById(R.id.hotels_tv);
        activitiesTV = view.findViewById(R.id.activities_tv);
        holidaysTV = view.findViewById(R.id.holidays_tv);
        hotelLayout = view.findViewById(R.id.hotelLayout);
        holidaysLayout = view.findViewById(R.id.holidaysLayout);
        activityLayout = view.findViewById(R.id.activityLayout);
        // Created here because setSpinnerData, which runs after initView, reads and writes the
        // stored markup positions through it.
        raynaB2BPreferences = new RaynaB2BPreferences(getActivity());

        // Sub users see a section only when the white-label home settings enable that module and
        // their login grants the matching right; other user types need only the white-label
        // setting. Both branches read the first entry of the home list.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser"))
        {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight())
            {
                holidaysLayout.setVisibility(View.VISIBLE);
            }

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight())
            {
                activityLayout.setVisibility(View.VISIBLE);
            }

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight())
            {
                hotelLayout.setVisibility(View.VISIBLE);
            }

        }
        else {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour())
            {
                activityLayout.setVisibility(View.VISIBLE);
            }

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel())
            {
                hotelLayout.setVisibility(View.VISIBLE);
            }

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays())
            {
                holidaysLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null unless Apply finds a chosen markup, and only a non-null fragment triggers
        // navigation.
        Fragment fragment = null;
        switch (v.getId()) {
            case R.id.apply_tv: {
                // Checks activities, then hotels, then holidays. The first spinner that is off the
                // placeholder is enough, and all three branches do the same thing. Values were
                // already applied when they were selected, so this only confirms and leaves. With
                // all three on the placeholder, nothing happens.
                if (!markupActivitiesSpinner.getSelectedItem().toString().equalsIgnoreCase("Markup %")) {
                    // The next line casts getActivity() to ActivityHome, so this fragment must be
                    // hosted by that activity.
                    Toast.makeText(getActivity(),"Markup is applied",Toast.LENGTH_SHORT).show();
                    ((ActivityHome) getActivity()).showToolbarLogo();
                    fragment = new FragmentHome();
                    // This break leaves the switch, skipping the remaining else-if checks and the
                    // trailing break.
                    break;
                }
                else if (!markupHotelSpinner.getSelectedItem().toString().equalsIgnoreCase("Markup %"))
                {
                    Toast.makeText(getActivity(),"Markup is applied",Toast.LENGTH_SHORT).show();
                    ((ActivityHome) getActivity()).showToolbarLogo();
                    fragment = new FragmentHome();
                    break;
                }
                else if (!markupHolidaysSpinner.getSelectedItem().toString().equalsIgnoreCase("Markup %"))
                {
                    Toast.makeText(getActivity(),"Markup is applied",Toast.LENGTH_SHORT).show();
                    ((ActivityHome) getActivity()).showToolbarLogo();
                    fragment = new FragmentHome();
                    break;

                }
                break;
            }
            case R.id.markup_activities_tv:
            {
                // A tap on the label opens this spinner's dropdown.
                markupActivitiesSpinner.performClick();
                break;
            }
            case R.id.markup_holidays_tv:
            {
                markupHolidaysSpinner.performClick();
                break;
            }
            case R.id.markup_hotels_tv:
            {
                markupHotelSpinner.performClick();
                break;
            }
        }

        if (fragment!=null)
        {
            // Replaces whatever the host shows in fragment_container with the home fragment. The
            // transaction is not added to the back stack.
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }

    }
}
