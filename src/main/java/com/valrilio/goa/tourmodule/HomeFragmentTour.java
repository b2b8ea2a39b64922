/*
 * Lists holiday tours for a fixed city and offers enquiry and live-chat buttons. onCreateView
 * inflates and wires the layout once, and onActivityCreated calls getTourList, which records the
 * city in TourModel, blocks touch input and posts a getTourlist request through
 * ThreadGetResponsePost with a TourListResponse handler. The handler restores input, parses the
 * JSON, sorts tours by final adult amount, converts each into the display TourList type, stores
 * the list in TourModel and hands it to setData, which shows either the list or a no-holiday
 * message.
 */
package com.valrilio.goa.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valrilio.goa.EnquireNowActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.livechat.LiveChat;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.adapters.AdapterHomeTourList;
import com.valrilio.goa.tourmodule.setters.SetterPrefferdCity;
import com.valrilio.goa.tourmodule.setters.SetterTourLists;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentTour extends Fragment{
    private View view;
    private ProgressBar progressBar;
    private ListView listView;
    private Button enquire_now_button,float_chat;
    private TextView txtNoHoliday;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }

        // The inflated view is kept in a field, so later onCreateView calls return the same view
        // without inflating again or adding the listeners a second time.
        if(view==null) {
            view = inflater.inflate(R.layout.layout_home_tours, container, false);
            listView=(ListView)view.findViewById(R.id.liastViewHomeTourFrag);
            progressBar=(ProgressBar)view.findViewById(R.id.toutProgressHome);
            enquire_now_button = (Button) view.findViewById(R.id.enquire_now_button);
            float_chat = (Button) view.findViewById(R.id.float_chat);
            txtNoHoliday = (TextView) view.findViewById(R.id.txt_no_holiday_avail);


            enquire_now_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), EnquireNowActivity.class);
                    // The enquiry screen is told it was opened from home through the ISFROMHOME
                    // extra.
                    intent.putExtra("ISFROMHOME",true);
                    startActivity(intent);
                }
            });

            float_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), LiveChat.class));
                }
            });

        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getTourList();
    }

    /**
     * Runs from onActivityCreated, when the views from onCreateView already exist; the progress
     * bar stays visible until TourListResponse hides it.
     */
    private void getTourList() {
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.urlTourDetailMB);

        // The preferred city is fixed here and stored in TourModel before the payload below reads
        // its id back from the model.
        SetterPrefferdCity ps = new SetterPrefferdCity();
        ps.setCityId(18867);
        ps.setCountryId("15399");
        ps.setCityName("Goa");
        TourModel.getInstance().setCurrentPrefferCity(ps);

        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the request runs;
        // TourListResponse clears it when a message arrives.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getTourlist");
        commonPayload.setToken(Pref.getInstance(getActivity()).getToken());

        Payload payload = new Payload();
        // The numeric city id is sent as a string, for example 18867 becomes "18867".
        payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId()+"");
        payload.setCategoryType("Holidays");
        commonPayload.setPayload(payload);

        // Sub-agent fields are set only when the current URL is one of these two hosts; for a
        // sub-agent the parent id from the login details is also sent.
        if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") ||
                ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")){
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isSubagentTrue()){
                payload.setSubAgent(true);
                payload.setParentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()+"");
            }
            else{
                payload.setSubAgent(false);
            }
        }


        // Gson serializes the envelope with its nested payload into the JSON request body.
        String spayload = new Gson().toJson(commonPayload);
        Log.d("test", "url: " + url);
        // The response is delivered to a new TourListResponse, whose handleMessage reads it as a
        // String from msg.obj.
        new ThreadGetResponsePost(getActivity(), new TourListResponse(), url, spayload).execute();
    }

    /**
     * An empty list hides the ListView and shows the no-holiday text instead of setting an
     * adapter.
     */
    private void setData(ArrayList<TourList> listTourList) {
        if(listTourList.size()>0) {
            txtNoHoliday.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new AdapterHomeTourList(getActivity(),listTourList));
        }else {
            listView.setVisibility(View.GONE);
            txtNoHoliday.setVisibility(View.VISIBLE);
            Fonts.getInstance().setTextViewFont(txtNoHoliday, Fonts.MUSEO_1);
        }


    }

    /**
     * Turns the getTourlist response into the displayed list; it is created on the UI thread in
     * getTourList, so its messages are handled on that thread's Looper.
     */
    public class TourListResponse extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the user has left the screen the fragment is detached, and there is no list to fill.
            if(getActivity() == null)
                return;
            // Progress and touch input are restored before the response's null check, so they are
            // reset even when no response arrived.
            progressBar.setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            String response=(String)msg.obj;
            if(response!=null) {
                try {
                    // The text is parsed and re-serialized through JSONObject before TourParser
                    // reads it, so a body that is not a JSON object throws JSONException, which is
                    // only logged and leaves the screen as it was.
                    SetterTourLists tourHomeModel = TourParser.getToursCache(new JSONObject(response).toString());
                    //sort the tours with lowest price first
                    Collections.sort(tourHomeModel.getTourList(), new Comparator<com.valrilio.goa.tourmodule.setters.TourList>() {
                        @Override
                        public int compare(com.valrilio.goa.tourmodule.setters.TourList o1, com.valrilio.goa.tourmodule.setters.TourList o2) {
                            return  ((o1.getFinalAdultAmount()).compareTo(o2.getFinalAdultAmount()));
                        }
                    });

                    ArrayList<TourList> listTourList = new ArrayList<>();
                    for (int i = 0; i < tourHomeModel.getTourList().size(); i++) {
                        // Each server item is copied into a new display TourList, with ids and
                        // review count parsed from strings to int.
                        TourList tourList = new TourList();
                        tourList.setCityTourTypeId(Integer.parseInt(tourHomeModel.getTourList().get(i).getCityTourTypeId()));
                        tourList.setCityTourTypeName(tourHomeModel.getTourList().get(i).getCityTourTypeName());
                        tourList.setCityTourID(Integer.parseInt(tourHomeModel.getTourList().get(i).getCityTourID()));
                        tourList.setTourName(tourHomeModel.getTourList().get(i).getTourName());
                        tourList.setDuration(tourHomeModel.getTourList().get(i).getDuration());
                        tourList.setFinalAdultAmount(tourHomeModel.getTourList().get(i).getFinalAdultAmount());
                        tourList.setFinalAdultAmountWithoutDiscount(tourHomeModel.getTourList().get(i).getFinalAdultAmountWithoutDiscount());
                        tourList.setCouponCount(tourHomeModel.getTourList().get(i).getCouponCount());

                        String mainImage = tourHomeModel.getTourList().get(i).getMainImage();
                        // Image paths starting with http are kept as given; others get the
                        // white-label CDN path prepended. Either way spaces become %20, so a
                        // relative "img/a b.jpg" becomes the CDN path followed by "img/a%20b.jpg".
                        if(mainImage.startsWith("http")){
                            mainImage = mainImage.replaceAll(" ", "%20");
                        } else {
                            mainImage = (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + tourHomeModel.getTourList().get(i).getMainImage()).replaceAll(" ", "%20");
                        }
                        tourList.setMainImage(mainImage);

                        tourList.setReviewCount(Integer.parseInt(tourHomeModel.getTourList().get(i).getReviewCount()));
                        if (tourHomeModel.getTourList().get(i).getIsPercentage().equalsIgnoreCase("1")) {
                            tourList.setIsPercentage(1);
                        } else {
                            tourList.setIsPercentage(0);
                        }

                        // An empty rating string is skipped, leaving the rating at whatever
                        // TourList holds by default.
                        if(!tourHomeModel.getTourList().get(i).getRating().isEmpty()){
                            tourList.setRating(Double.parseDouble((tourHomeModel.getTourList().get(i).getRating())));
                        }

                        tourList.setType(tourHomeModel.getTourList().get(i).getType());
                        tourList.setBookingCode(tourHomeModel.getTourList().get(i).getBookingCode());
                        tourList.setDiscountName(tourHomeModel.getTourList().get(i).getDiscountName());
                        // isPercentage is set a second time here from the numeric string, so this
                        // value replaces the 1 or 0 chosen above.
                        tourList.setIsPercentage(Double.parseDouble(tourHomeModel.getTourList().get(i).getIsPercentage()));
                        tourList.setIsDiscount(Double.parseDouble(tourHomeModel.getTourList().get(i).getIsDiscount()));
                        tourList.setDiscountType(tourHomeModel.getTourList().get(i).getDiscountType());
                        tourList.setDiscount(Double.parseDouble(tourHomeModel.getTourList().get(i).getDiscount()));
                        listTourList.add(tourList);
                        // The same list object is handed to TourModel on each pass, so once the
                        // loop ends the model holds every converted tour.
                        TourModel.getInstance().setListTourList(listTourList);
                    }
                    // setData runs even when the list is empty, which shows the no-holiday
                    // message.
                    setData(listTourList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
