/*
 * Builds a booking-search form and turns the user's choices into a search payload for a booking
 * details screen. Loading runs as a chain of network callbacks: the country list arrives first,
 * then, for an Agent user only, the sub-agent and sub-user lists, and only after that are the
 * spinners filled and the hidden form shown. Picking a country fetches that country's cities and
 * rebuilds the city spinner. Each spinner keeps a grey, disabled hint row at position 0, and the
 * country and city spinners add an "All" row at 1, so a model index is the position minus 2.
 * Pressing Go checks the required spinners, stores the payload in a shared singleton and opens the
 * details activity.
 */
package com.valrilio.goa.raynab2b.mybooking;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.mybooking.activity.ActivityMyBookingDetails;
import com.valrilio.goa.raynab2b.mybooking.model.ModelMyBookingPayload;
import com.valrilio.goa.raynab2b.mybooking.parser.ParserMyBooking;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterMyBookingPayload;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterSubAgentList;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterSubAgentListResponse;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterSubUserList;
import com.valrilio.goa.raynab2b.myreport.model.ModelSubAgentList;
import com.valrilio.goa.raynab2b.network.WebServiceGET;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.raynab2b.utils.citylist.ModelCityList;
import com.valrilio.goa.raynab2b.utils.citylist.ParserCityList;
import com.valrilio.goa.raynab2b.utils.citylist.SetterCityList;
import com.valrilio.goa.raynab2b.utils.countrylist.ModelCountryList;
import com.valrilio.goa.raynab2b.utils.countrylist.ParserCountryList;
import com.valrilio.goa.raynab2b.utils.countrylist.SetterCountryList;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles clicks on its own date fields and Go button through onClick, which onCreateView
 * registers on each of them.
 */
public class FragmentMyBooking extends Fragment implements View.OnClickListener
{


    private final String TAG=FragmentMyBooking.class.getSimpleName();
    private View view;

    /**
     * Position of the disabled "SubUser" header row in the agent-details spinner, set in
     * setSpinnerData. Sub-user rows follow it, so with two sub-agents at rows 5 and 6 it is 7 and
     * the first sub-user sits at row 8.
     */
    private int subUserStartingPosition;



    /**
     * Bound in initView and given adapters in setSpinnerData; the agent-details spinner is only
     * visible to Agent users.
     */
    private Spinner serviceTypeSpinner,bookingStatusSpinner,countrySpinner,citySpinner,
            paymentTypeSpinner,agentDetailsSpinner;


    /**
     * Row 0 is the hint. The payload takes the selected text itself, not its index, and
     * setSpinnerData may preselect rows 2 to 5 from the "status" argument.
     */
    private String [] bookingStatus={"Booking Status","All","Vouchered","Confirmed","Completed","Cancelled",
            "On Request"};

    /**
     * Only the hint and "All" are fixed; setSpinnerData appends the service names allowed by the
     * white-label settings and, for sub-users, their rights.
     */
    private String [] serviceType={"Service Type","All"};

    /**
     * Position 0 is sent as an empty payment type; any other row sends its text.
     */
    private String [] paymentType={"Payment Type","All","Credit Limit","Credit Card"};

    /**
     * Each flag is set once the "from" date of its pair is picked; until then onClick will not
     * open the matching "to" picker and shows a toast instead. Nothing sets them back to false.
     */
    private boolean dateSetBooking=false,dateSetDeadline=false,dateSetService=false;


    /**
     * Days each picker opens on; a pick writes its day back here so reopening the same dialog
     * starts at the last choice.
     */
    private Calendar calBookingDateFromSelection=Calendar.getInstance(),

            calBookingDateToSelection=Calendar.getInstance(),

            calDeadlineDateFromSelection=Calendar.getInstance(),

            calDeadlineDateToSelection=Calendar.getInstance(),

            calServiceDateFromSelection=Calendar.getInstance(),

            calServiceDateToSelection=Calendar.getInstance();

    /**
     * Earliest day each "to" picker allows, moved to the chosen "from" day so a range cannot end
     * before it starts.
     */
    private Calendar calBookingDateToMinLimit=Calendar.getInstance(),
            calDeadlineDateToMinLimit=Calendar.getInstance(),
            calServiceDateToMinLimit=Calendar.getInstance();

    /**
     * Read from the fragment arguments; values 2 to 5 preselect the same row of the booking status
     * spinner, and any other value leaves the hint row.
     */
    private int status;

    /**
     * The country and city adapters are built on these same lists. countryList is appended to in
     * setSpinnerData; cityList is cleared and refilled each time a city response arrives.
     */
    private List<String> countryList=new ArrayList<>();
    private List<String> cityList=new ArrayList<>();

    private ArrayList<SetterSubAgentListResponse> arrayList=null;

    /**
     * Filled from the sub-agent response. Both stay null for non-Agent users or when the response
     * lacks the list, and setSpinnerData then adds no rows for them.
     */
    private ArrayList<SetterSubAgentList> setterSubAgentListArrayList=null;
    private ArrayList<SetterSubUserList> setterSubUserListArrayList=null;
    /**
     * Rows of the agent-details spinner in a fixed layout: 0 hint, 1 "All", 2 "Agent" header, 3
     * the logged-in agent, 4 "SubAgent" header, then sub-agents, the "SubUser" header and
     * sub-users.
     */
    private ArrayList<String> agentDetails;


    //Bind

    private TextView titleTV,bookingDateFromTV,bookingDateToTV,deadlineDateFromTV,deadlineDateToTV,
            serviceDateToTV, serviceDateFromTV,searchTripsTV,editProfileTV,goTV;

    /**
     * Their text is sent as typed, an empty field included, as the reference and supplier
     * reference numbers.
     */
    private EditText referenceNoET,supplierReferenceET;

    /**
     * Wraps the whole form; hidden in initView and shown by the country or sub-agent handler once
     * the spinners can be filled.
     */
    private ScrollView scrollView;


    //Date String

    private String bookingDateFrom="",bookingDateTo="",deadlineDateFrom="",deadlineDateTo=""
            ,serviceDateFrom="",serviceDateTo="";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's host attaches the returned view itself.
        view=inflater.inflate(R.layout.layout_fragment_my_booking,container,false);

        // Without a connection only the bare layout is returned: no views are bound, no listeners
        // set and no request is made.
        if (Utils.getConnectivityStatus(getActivity())== Utils.TYPE_NOT_CONNECTED)
            Utils.connectionFailed(getActivity());

        else {
            // The arguments are optional; without them status stays 0 and no booking status is
            // preselected.
            Bundle bundle=getArguments();
            if (bundle!=null)
                status=bundle.getInt("status");

            // Must run first: the request callbacks, setTypeFace and the listener lines below all
            // use the fields bound here.
            initView();

            // Starts the load chain; the response arrives later through a Handler, after this
            // method has returned the view.
            getCountryList();

            setTypeFace();

            bookingDateFromTV.setOnClickListener(this);
            bookingDateToTV.setOnClickListener(this);
            deadlineDateFromTV.setOnClickListener(this);
            deadlineDateToTV.setOnClickListener(this);
            serviceDateFromTV.setOnClickListener(this);
            serviceDateToTV.setOnClickListener(this);
            goTV.setOnClickListener(this);

        }

        return view;
    }

    private void getCountryList(){

        // The body comes back as a String in the Message that HandlerCountryListResponse receives.
        new WebServiceGET(getActivity(),new HandlerCountryListResponse(),
                "https://webapi.travelportal.example/api/Common/GetAllCountry").execute();
    }



    /**
     * Requests the sub-agent and sub-user lists for the logged-in agent. Only the country handler
     * calls it, and only for Agent users, so the country list is already stored when
     * setSpinnerData later runs.
     */
    private void getSubAgentList()
    {


        // The request body is a SetterPayload carrying the session token from Pref, the API name
        // and an inner Payload with the agent id, turned into JSON by Gson.
        SetterPayload setterPayload = new SetterPayload();

        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());

        setterPayload.setApiName("GetSubAgentList");

        Payload payload = new Payload();
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());

        setterPayload.setPayload(payload);


        Gson gson = new Gson();
        String jsonPayload = gson.toJson(setterPayload);

        // The reply goes to HandlerSubAgentListResponse.
        new WebServicePOST(getActivity(), new HandlerSubAgentListResponse(),
                "https://xmlapi.travelportal.example/api/Common/GetCommonAPIDetails", jsonPayload).execute();

    }


    /**
     * Builds and attaches an adapter for every spinner from the lists loaded so far. Each adapter
     * overrides the same three methods: getView applies the font to the closed row,
     * getDropDownView applies it and greys hint or header rows, and isEnabled stops those rows
     * being picked.
     */
    private void setSpinnerData()
    {


        agentDetails = new ArrayList<>();
        agentDetails.add("Agent & SubAgent Details");
        agentDetails.add("All");
        agentDetails.add("Agent");

        // Row 3 shows the logged-in agent as code then name; setterMyBookingPayload treats it the
        // same as "All".
        agentDetails.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode()
        +" "+ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName());

        agentDetails.add("SubAgent");

        ArrayList<String> subAgentNames = new ArrayList<>();


        // A null list adds no names, but the headers around it are still added.
        if (setterSubAgentListArrayList!=null) {
            for (int i = 0; i < setterSubAgentListArrayList.size(); i++) {
                subAgentNames.add(setterSubAgentListArrayList.get(i).getAgentCode() + " " +
                        setterSubAgentListArrayList.get(i).getAgentName());
            }
        }
        agentDetails.addAll(subAgentNames);

        // Recorded before the header is added, so it equals the header's own position; with no
        // sub-agents the header lands at row 5.
        subUserStartingPosition=agentDetails.size();
        agentDetails.add("SubUser");



        ArrayList<String> subUserNames =new ArrayList<>();

        if (setterSubUserListArrayList!=null){
            for (int i=0;i<setterSubUserListArrayList.size();i++){
                subUserNames.add(setterSubUserListArrayList.get(i).getSubUserCode()+" "+
                        setterSubUserListArrayList.get(i).getName());
            }
        }

        agentDetails.addAll(subUserNames);


        //For Marking First position disable



        ArrayAdapter<String> agentDetailsAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.layout_spinner_item,agentDetails){

            @Override
            public boolean isEnabled(int position) {
                // Rows 0, 2 and 4 and the SubUser header are headers, matching the grey rows in
                // getDropDownView below.
                if (position == 0 || position ==2 || position ==4 || position ==subUserStartingPosition) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                // The cast assumes the dropdown row's root view is a TextView, as it is for the
                // platform simple_spinner_dropdown_item used below.
                View view = super.getDropDownView(position, convertView, parent);


                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv,Fonts.MUSEO,false);
                if (position == 0 || position ==2 || position ==4 || position ==subUserStartingPosition) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Closed spinner rows use layout_spinner_item, whose root the cast likewise
                // assumes to be a TextView.
                TextView  textView=(TextView)super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textView,Fonts.MUSEO,false);

                return textView;
            }
        };

        agentDetailsSpinner.setAdapter(agentDetailsAdapter);
        // The open dropdown uses the platform row layout, while the closed spinner keeps
        // layout_spinner_item from the constructor.
        agentDetailsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);



        // Copied into an ArrayList so the adapter holds a resizable list rather than the
        // fixed-size view that Arrays.asList returns.
        ArrayList<String> bookingStatusList=new ArrayList<>(Arrays.asList(bookingStatus));
        ArrayAdapter<String> bookingStatusAdapter=new ArrayAdapter<String>(getActivity(),
                R.layout.layout_spinner_item,bookingStatusList){
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);


                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv,Fonts.MUSEO,false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView  textView=(TextView)super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textView,Fonts.MUSEO,false);

                return textView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        bookingStatusSpinner.setAdapter(bookingStatusAdapter);
        bookingStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Status values equal spinner rows, so status 3 selects "Confirmed"; status 0, 1 or
        // anything above 5 leaves the default first row.
        switch (status)
        {
            case 2:
                bookingStatusSpinner.setSelection(2);
                break;

            case 3:
                bookingStatusSpinner.setSelection(3);
                break;

            case 4:
                bookingStatusSpinner.setSelection(4);
                break;


            case 5:
                bookingStatusSpinner.setSelection(5);
                break;



        }



        List<String> serviceTypeList=new ArrayList<>(Arrays.asList(serviceType));

        // SubUser accounts need both the white-label home flag and their own right for each
        // service and get Holidays, Activities, Hotel in that order; every other user type needs
        // only the flag and gets Activities, Hotel, Holidays. Only the first home entry is read.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().
                equalsIgnoreCase("SubUser"))
        {


            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().
                    getHome().get(0).getHolidays()
                    && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight()) {
                serviceTypeList.add("Holidays");
            }


            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().
                    getHome().get(0).getTour()
                    && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight())
                serviceTypeList.add("Activities");


            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().
                    getHome().get(0).getHotel()
                    && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight())
                serviceTypeList.add("Hotel");



        }else {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().
                    getHome().get(0).getTour())
                serviceTypeList.add("Activities");

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().
                    getHome().get(0).getHotel())
                serviceTypeList.add("Hotel");

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().
                    getHome().get(0).getHolidays())
                serviceTypeList.add("Holidays");

        }

        ArrayAdapter<String> serviceTypeAdapter=new ArrayAdapter<String>(getActivity(),
                R.layout.layout_spinner_item,serviceTypeList){
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);


                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv,Fonts.MUSEO,false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView  textView=(TextView)super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textView,Fonts.MUSEO,false);

                return textView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        serviceTypeSpinner.setAdapter(serviceTypeAdapter);
        serviceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);



        
        // Names are appended in model order, so once the two inserts below shift them down by 2,
        // row p maps to model index p-2.
        for (int i=0;i<ModelCountryList.getInstance().getSetterCountryListArrayList().size();
             i++){

            countryList.add(ModelCountryList.getInstance().getSetterCountryListArrayList().get(i)
                    .getGroupValue());

        }

        // With countries A and B the rows become Country, All, A, B, and B at row 3 is model index
        // 1.
        countryList.add(0,"Country");
        countryList.add(1,"All");

        ArrayAdapter<String> countryAdapter=new ArrayAdapter<String>(getActivity(),
                R.layout.layout_spinner_item,countryList){
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);


                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv,Fonts.MUSEO,false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView  textView=(TextView)super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textView,Fonts.MUSEO,false);

                return textView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        countrySpinner.setAdapter(countryAdapter);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);



        // Rows 0 and 1 fetch nothing. A real country fetches its cities, and the reply replaces
        // the city spinner's rows.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position>=2){

                    if (Utils.getConnectivityStatus(getActivity())== Utils.TYPE_NOT_CONNECTED)
                        Utils.connectionFailed(getActivity());

                    else {
                        // Subtracting 2 skips the Country and All rows inserted ahead of the model
                        // entries.
                        getCity(ModelCountryList.getInstance().getSetterCountryListArrayList()
                                .get(position-2).getId());

                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        // Until a country's cities arrive, the city spinner holds only the hint and "All".
        cityList.add(0,"City");
        cityList.add(1,"All");

        ArrayAdapter<String> cityAdapter=new ArrayAdapter<String>(getActivity(),
                R.layout.layout_spinner_item,cityList){
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);


                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv,Fonts.MUSEO,false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView  textView=(TextView)super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textView,Fonts.MUSEO,false);

                return textView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        citySpinner.setAdapter(cityAdapter);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);




        ArrayList<String> paymentTypeList=new ArrayList<>(Arrays.asList(paymentType));
        ArrayAdapter<String> paymentTypeAdapter=new ArrayAdapter<String>(getActivity(),
                R.layout.layout_spinner_item,paymentTypeList){
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);


                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv,Fonts.MUSEO,false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView  textView=(TextView)super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textView,Fonts.MUSEO,false);

                return textView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        paymentTypeSpinner.setAdapter(paymentTypeAdapter);
        paymentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    }


    /**
     * The country id is appended as the countryid query parameter; the reply goes to
     * HandlerCityListResponse.
     */
    private void getCity(int countryId) {

        new WebServiceGET(getActivity(), new HandlerCityListResponse(),
                "https://stagingwebapi.travelportal.example/api/common/GetCityCountryWise?countryid="+countryId).execute();

    }

    /**
     * Sets fonts on the static text and edit fields; spinner rows get their font from their
     * adapters instead.
     */
    private void setTypeFace()
    {
        Fonts.getInstance().setTextViewFont(titleTV, Fonts.MUSEO_1,true);

        Fonts.getInstance().setTextViewFont(searchTripsTV,Fonts.MUSEO,true);


        Fonts.getInstance().setEditTextFont(referenceNoET,Fonts.MUSEO,false);
        Fonts.getInstance().setEditTextFont(supplierReferenceET,Fonts.MUSEO,false);

        Fonts.getInstance().setTextViewFont(bookingDateFromTV,Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(bookingDateToTV,Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(deadlineDateFromTV,Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(deadlineDateToTV,Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(serviceDateFromTV,Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(serviceDateToTV,Fonts.MUSEO,false);


        Fonts.getInstance().setTextViewFont(goTV,Fonts.MUSEO,true);

        Fonts.getInstance().setTextViewFont(editProfileTV,Fonts.MUSEO,false);

    }

    /**
     * Binds every view from the inflated layout and sets the agent-details spinner's visibility
     * from the user type. It runs before any response, so the handlers can use these fields.
     */
    private void initView()
    {
        scrollView=view.findViewById(R.id.scrollView);
        // The form stays hidden until a handler has filled the spinners.
        scrollView.setVisibility(View.GONE);
        titleTV=(TextView)view.findViewById(R.id.title_tv);
        searchTripsTV=(TextView)view.findViewById(R.id.search_trips_tv);

        referenceNoET=(EditText)view.findViewById(R.id.reference_no_et);
        supplierReferenceET=(EditText)view.findViewById(R.id.supplier_reference_no_et);

        bookingDateFromTV=(TextView)view.findViewById(R.id.booking_date_from_tv);
        bookingDateFromTV.setSelected(true);

        bookingDateToTV=(TextView)view.findViewById(R.id.booking_date_to_tv);
        deadlineDateFromTV=(TextView)view.findViewById(R.id.deadline_date_from_tv);
        deadlineDateToTV=(TextView)view.findViewById(R.id.deadline_date_to_tv);
        serviceDateFromTV=(TextView)view.findViewById(R.id.service_date_from_tv);
        serviceDateToTV=(TextView)view.findViewById(R.id.service_date_to_tv);

        bookingDateToTV.setSelected(true);
        deadlineDateFromTV.setSelected(true);
        deadlineDateToTV.setSelected(true);
        serviceDateFromTV.setSelected(true);
        serviceDateToTV.setSelected(true);


        goTV=(TextView)view.findViewById(R.id.go_tv);

        editProfileTV=(TextView)view.findViewById(R.id.edit_profile_tv);

        serviceTypeSpinner=(Spinner)view.findViewById(R.id.service_type_spinner);

        bookingStatusSpinner=(Spinner)view.findViewById(R.id.booking_status_spinner);

        countrySpinner=(Spinner)view.findViewById(R.id.country_spinner);

        citySpinner=(Spinner)view.findViewById(R.id.city_spinner);

        paymentTypeSpinner=(Spinner)view.findViewById(R.id.payment_type_spinner);

        agentDetailsSpinner=(Spinner)view.findViewById(R.id.agent_details_spinner);

        // Only Agent users see the agent-details spinner; for other users the payload takes the
        // searched agent from the login details.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType()
                .equalsIgnoreCase("Agent")){
            agentDetailsSpinner.setVisibility(View.VISIBLE);
        }else {
            agentDetailsSpinner.setVisibility(View.GONE);
        }


    }


    /**
     * Sends each date field to showDateDialog with its minimum and selection calendars, and sends
     * Go to validation and payload building.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.booking_date_from_tv:
                showDateDialog(Calendar.getInstance(),calBookingDateFromSelection
                        ,bookingDateFromTV);
                break;

            case R.id.booking_date_to_tv:
                // The "to" picker is refused until its "from" date exists, because that pick sets
                // the minimum it uses.
                if (dateSetBooking) {
                    showDateDialog(calBookingDateToMinLimit, calBookingDateToSelection
                            , bookingDateToTV);
                }else {
                    Toast.makeText(getActivity(), "Please Set Booking Date From", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.deadline_date_from_tv:
                showDateDialog(Calendar.getInstance(),calDeadlineDateFromSelection
                        ,deadlineDateFromTV);
                break;

            case R.id.deadline_date_to_tv:
                if (dateSetDeadline) {
                    showDateDialog(calDeadlineDateToMinLimit, calDeadlineDateToSelection,
                            deadlineDateToTV);
                }else {
                    Toast.makeText(getActivity(), "Please Set Deadline Date From", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.service_date_from_tv:
                showDateDialog(Calendar.getInstance(),calServiceDateFromSelection
                        ,serviceDateFromTV);
                break;

            case R.id.service_date_to_tv:
                if (dateSetService) {
                    showDateDialog(calServiceDateToMinLimit, calServiceDateToSelection
                            , serviceDateToTV);
                }else {
                    Toast.makeText(getActivity(), "Please Set Service Date From", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.go_tv:

                // Agents must leave the hint row of the agent-details spinner; for other users the
                // spinner is hidden and not checked.
                if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")
                        && agentDetailsSpinner.getSelectedItemPosition()==0) {
                    Toast.makeText(getActivity(), "Please Select Agent or SubAgent", Toast.LENGTH_SHORT).show();
                }else {
                    // Service type and booking status must be off their hint rows. Country, city
                    // and payment type may stay on theirs and are then sent as "0" or an empty
                    // string.
                    if (serviceTypeSpinner.getSelectedItemPosition()!=0 &&
                            bookingStatusSpinner.getSelectedItemPosition()!=0) {
                        // The payload is put in a singleton before the activity starts, and the
                        // Intent carries no extras.
                        setterMyBookingPayload();
                        startActivity(new Intent(getActivity(), ActivityMyBookingDetails.class));

                    }else {
                        Toast.makeText(getActivity(), "Please Select Booking Status or Service Type", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    /**
     * Decides whose bookings are searched (agent, sub-agent or sub-user ids), adds the reference
     * numbers, spinner texts, country and city ids and the date strings, then stores the result in
     * ModelMyBookingPayload.
     */
    private void setterMyBookingPayload() {

        SetterMyBookingPayload payload=new SetterMyBookingPayload();


        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {

            // Row 1 ("All") and row 3 (the agent itself) both send the agent's own id with
            // sub-user "0".
            if (agentDetailsSpinner.getSelectedItemPosition() == 3 || agentDetailsSpinner
                    .getSelectedItemPosition() == 1) {

                payload.setAgentDetail(ModelLoginDetails.getInstance()
                        .getSetterLoginDetails().getAgentId());

                payload.setUserType(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType());

                payload.setSubUserId("0");

            }else if (agentDetailsSpinner.getSelectedItemPosition()>subUserStartingPosition){


                // Rows after the SubUser header are sub-users, found at position minus header
                // position minus 1; with the header at 7, row 9 is sub-user index 1.
                payload.setAgentDetail(ModelLoginDetails.getInstance()
                        .getSetterLoginDetails().getAgentId());
                payload.setUserType("SubUser");


                payload.setSubUserId(String.valueOf(setterSubUserListArrayList
                        .get(agentDetailsSpinner.getSelectedItemPosition()-(subUserStartingPosition+1)).getSubUserID()));
            }
            else {

                // The remaining rows are taken as sub-agents starting at row 5, so row 6 is
                // sub-agent index 1, and its id becomes the agent detail.
                payload.setAgentDetail(String.valueOf(setterSubAgentListArrayList.
                                get(agentDetailsSpinner.getSelectedItemPosition()-5)
                                .getAgentID()));
                        payload.setUserType("SubAgent");

                payload.setSubUserId("0");
            }
        }
        else
        {

            // Without the agent spinner, a SubAgent searches under its own agent id; any other
            // user type searches under its parent id, with its own sub-user id.
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType()
                    .equalsIgnoreCase("SubAgent")){

                payload.setAgentDetail(ModelLoginDetails.getInstance()
                        .getSetterLoginDetails().getAgentId());

                payload.setUserType(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType());

                payload.setSubUserId("0");

            }else {
                payload.setAgentDetail(String.valueOf(ModelLoginDetails.getInstance()
                        .getSetterLoginDetails().getParentId()));

                payload.setUserType(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType());

                payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());

            }
        }

        payload.setRefNo(referenceNoET.getText().toString());


        payload.setSupplierRefNo(supplierReferenceET.getText().toString());

        // These send the row text shown, such as "Confirmed", not its position.
        payload.setBookingStatus(bookingStatusSpinner.getSelectedItem().toString());
        payload.setServiceType(serviceTypeSpinner.getSelectedItem().toString());


        // The hint and "All" rows both send "0"; any other row sends the id of the country at
        // position minus 2.
        if (countrySpinner.getSelectedItemPosition()==1 || countrySpinner.getSelectedItemPosition()==0 )

        {
            payload.setCountry("0");
        }
        else {
            payload.setCountry(String.valueOf(ModelCountryList.getInstance().
                    getSetterCountryListArrayList().get(countrySpinner.getSelectedItemPosition()-2).
                    getId()));
        }


        // City rows index ModelCityList the same way; that list holds the cities of the most
        // recently fetched country.
        if (citySpinner.getSelectedItemPosition()==1 || citySpinner.getSelectedItemPosition()==0 )

        {
            payload.setCity("0");
        }
        else {

            payload.setCity(String.valueOf(ModelCityList.getInstance().
                    getSetterCityLists().get(citySpinner.getSelectedItemPosition()-2).
                    getCityid()));

        }


        // Each string stays empty until picked; a "from" pick also fills the matching "to" string.
        payload.setBookingDateFrom(bookingDateFrom);
        payload.setBookingDateTo(bookingDateTo);

        payload.setDeadlineDateFrom(deadlineDateFrom);
        payload.setDeadlineDateTo(deadlineDateTo);


        payload.setServiceDateFrom(serviceDateFrom);
        payload.setServiceDateTo(serviceDateTo);

        // Position 0 is the hint and sends an empty string, while "All" is sent as its text.
        if (paymentTypeSpinner.getSelectedItemPosition()==0)
            payload.setPaymentType("");
        else
            payload.setPaymentType(paymentTypeSpinner.getSelectedItem().toString());


        ModelMyBookingPayload.getInstance().setSetterMyBookingPayload(payload);

    }

    /**
     * Opens a date picker on selectionCalendar's day and, for the three "to" fields only, blocks
     * days before minDateCalendar. The chosen day is written to the text view and to the matching
     * date string, then the switch updates the paired calendars and flags.
     */
    private void showDateDialog(Calendar minDateCalendar,final Calendar selectionCalendar,
                                final TextView dateTextView)
    {

        // Locale.US keeps the month abbreviations in English whatever the device language, so the
        // dd-MMM-yyyy strings put in the payload keep one form.
        final SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MMM-yyyy",Locale.US);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The fresh calendar keeps the current time of day. DatePicker months are
                // zero-based like Calendar's, so the values pass straight through.
                Calendar cal=Calendar.getInstance();
                cal.set(year, monthOfYear, dayOfMonth);

                dateTextView.setText(simpleDateFormat.format(cal.getTime()));

                switch (dateTextView.getId())
                {
                    case R.id.booking_date_from_tv:
                        // Both the "to" minimum and the "from" selection move to the picked day.
                        calBookingDateToMinLimit.set(year,monthOfYear,dayOfMonth);
                        calBookingDateFromSelection.set(year,monthOfYear,dayOfMonth);

                        bookingDateFrom=simpleDateFormat.format(cal.getTime());

                        // A "from" pick also fills "to" with the day 30 days later; day 15 of a
                        // 31-day month gives day 14 of the next month.
                        cal.add(Calendar.DATE,30);


                        bookingDateToTV.setText(simpleDateFormat.format(cal.getTime()));
                        bookingDateTo=simpleDateFormat.format(cal.getTime());
                        // Lets onClick open the booking "to" picker from now on.
                        dateSetBooking=true;

                        break;

                    case R.id.booking_date_to_tv:
                        // Only the selection moves here; the minimum stays tied to the "from"
                        // date.
                        calBookingDateToSelection.set(year,monthOfYear,dayOfMonth);

                        bookingDateTo=simpleDateFormat.format(cal.getTime());
                        break;

                    case R.id.deadline_date_from_tv:
                        calDeadlineDateToMinLimit.set(year, monthOfYear, dayOfMonth);
                        calDeadlineDateFromSelection.set(year,monthOfYear,dayOfMonth);

                        deadlineDateFrom=simpleDateFormat.format(cal.getTime());

                        // Same 30-day default as the booking pair, written to the deadline "to"
                        // field and string.
                        cal.add(Calendar.DATE,30);


                        deadlineDateToTV.setText(simpleDateFormat.format(cal.getTime()));
                        deadlineDateTo=simpleDateFormat.format(cal.getTime());

                        // Lets onClick open the deadline "to" picker.
                        dateSetDeadline=true;

                        break;

                    case R.id.deadline_date_to_tv:
                        calDeadlineDateToSelection.set(year,monthOfYear,dayOfMonth);


                        deadlineDateTo=simpleDateFormat.format(cal.getTime());

                        break;

                    case R.id.service_date_from_tv:
                        calServiceDateToMinLimit.set(year, monthOfYear, dayOfMonth);
                        calServiceDateFromSelection.set(year,monthOfYear,dayOfMonth);


                        serviceDateFrom=simpleDateFormat.format(cal.getTime());

                        // Same 30-day default, written to the service "to" field and string.
                        cal.add(Calendar.DATE,30);


                        serviceDateToTV.setText(simpleDateFormat.format(cal.getTime()));

                        serviceDateTo=simpleDateFormat.format(cal.getTime());

                        dateSetService=true;

                        break;

                    case R.id.service_date_to_tv:
                        calServiceDateToSelection.set(year,monthOfYear,dayOfMonth);


                        serviceDateTo=simpleDateFormat.format(cal.getTime());
                        break;

                }






            }
        }, selectionCalendar.get(Calendar.YEAR), selectionCalendar.get(Calendar.MONTH),
                selectionCalendar.get(Calendar.DATE));

        // The "from" fields get no minimum, so minDateCalendar passed for them is ignored and any
        // day can be picked.
        switch (dateTextView.getId())

        {
            case R.id.booking_date_to_tv:
                datePickerDialog.getDatePicker()
                        .setMinDate(minDateCalendar.getTimeInMillis());
                break;

            case R.id.deadline_date_to_tv:
                datePickerDialog.getDatePicker()
                        .setMinDate(minDateCalendar.getTimeInMillis());
                break;

            case R.id.service_date_to_tv:
                datePickerDialog.getDatePicker()
                        .setMinDate(minDateCalendar.getTimeInMillis());
                break;
        }

        // Nothing is stored until the user confirms a date; cancelling leaves every field and
        // string as it was.
        datePickerDialog.show();
        
    }


    /**
     * Takes the city response from msg.obj, stores it in ModelCityList and rebuilds the city
     * spinner. A null response, or a body that is not a JSON array, leaves the spinner unchanged.
     */
    private class HandlerCityListResponse extends Handler
    {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response= (String) msg.obj;

            Log.d("test","test"+response);


            if (response!=null)
            {

                try {
                    // Building a JSONArray first throws JSONException unless the body is an array;
                    // the parser then reads the array's text.
                    ArrayList<SetterCityList> array = ParserCityList.getCityList(new JSONArray(response).toString());

                    ModelCityList.getInstance().setSetterCityLists(array);

                    setCitySpinnerData();



                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }


        }
    }

    /**
     * Replaces the city rows with the stored names, re-adds the City hint and "All" at rows 0 and
     * 1 so position minus 2 stays the model index, and attaches a fresh adapter built the same way
     * as the others.
     */
    private void setCitySpinnerData()
    {
        cityList.clear();

        for (int i = 0; i< ModelCityList.getInstance().getSetterCityLists().size(); i++)
            cityList.add(ModelCityList.getInstance().getSetterCityLists().get(i).getCityName());

        cityList.add(0,"City");
        cityList.add(1,"All");

        ArrayAdapter<String> cityAdapter=new ArrayAdapter<String>(getActivity(),
                R.layout.layout_spinner_item,cityList){
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);


                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv,Fonts.MUSEO,false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView  textView=(TextView)super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textView,Fonts.MUSEO,false);

                return textView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        citySpinner.setAdapter(cityAdapter);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);



    }

    /**
     * Handles the sub-agent response, which only Agent users request; it stores the sub-user and
     * sub-agent lists and then calls setSpinnerData, on the parse-failure path as well.
     */
    private class HandlerSubAgentListResponse extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response= (String) msg.obj;

            if (response!=null)
            {

                // The form is shown before parsing. If parsing fails, the spinners are still
                // built, without sub-agent or sub-user rows.
                scrollView.setVisibility(View.VISIBLE);


                try {

                    ArrayList<SetterSubAgentListResponse> subAgentListResponses =
                            ParserMyBooking.getSubAgentListResponses(new JSONArray(response).toString());

                    // Each element with a non-null list replaces the stored one, so when several
                    // elements carry lists the last one wins.
                    for (int i=0;i<subAgentListResponses.size();i++){

                        //Set the subUser Arraylist


                        if (subAgentListResponses.get(i).getSubUserList()!=null)
                        {
                            setterSubUserListArrayList=new ArrayList<>();
                            setterSubUserListArrayList.addAll(subAgentListResponses.get(i).getSubUserList());
                        }

                        if (subAgentListResponses.get(i).getSubAgentList()!=null)
                        {
                            setterSubAgentListArrayList=new ArrayList<>();
                            setterSubAgentListArrayList.addAll(subAgentListResponses.get(i).getSubAgentList());
                        }
                    }

                    setSpinnerData();


                } catch (JSONException e) {
                    e.printStackTrace();
                    // On failure the list fields keep whatever they held when the exception was
                    // thrown, possibly null.
                    setSpinnerData();
                }
            }
        }
    }

    /**
     * Stores the country list and continues the load chain: Agent users go on to the sub-agent
     * request, and other users get the form and spinners straight away. A null or non-array
     * response ends the chain with the form still hidden.
     */
    private class HandlerCountryListResponse extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response= (String) msg.obj;

            Log.d("test","country"+response);


            if (response!=null)
            {
                try {
                    ArrayList<SetterCountryList> arrayCountryLists = ParserCountryList.getCountryList(new JSONArray(response).toString());
                    // Stored in the shared ModelCountryList first, because setSpinnerData, the
                    // country listener and the payload builder all read from it by position.
                    ModelCountryList.getInstance().setSetterCountryListArrayList(arrayCountryLists);

                    if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent"))
                        getSubAgentList();
                    else{
                        scrollView.setVisibility(View.VISIBLE);
                        setSpinnerData();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
