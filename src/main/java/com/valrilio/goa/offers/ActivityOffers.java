/*
 * Shows offers in a grid. onCreate sets up the toolbar and list, then getOffers posts a JSON
 * request built from the stored token and the white-label site details. The response string
 * reaches HandlerOfferResponse, which parses it into offer items and prefixes relative image paths
 * with the CDN path. setOffers then pads the list when needed and binds it to a two-column grid
 * where every third row spans both columns.
 */
package com.valrilio.goa.offers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valrilio.goa.Adapters.AdapterHomeOffers;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.offer.adapter.ItemSpacingDecoration;
import com.valrilio.goa.raynab2b.offer.parser.ParserOffer;
import com.valrilio.goa.raynab2b.offer.setter.SetterOfferResponse;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityOffers extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private RecyclerView recyclerView;
    /**
     * Replaced with a fresh list on each successful response; setOffers may append a blank
     * placeholder to it.
     */
    private ArrayList<SetterOfferResponse> listMainSetterOfferResponse;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_offers);
        toolbar=findViewById(R.id.toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        titleTextView.setText("Offers");
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerViewHoemeNew);
        // A plain vertical layout is set first so the list has a layout manager before the
        // response arrives; setOffers replaces it with the grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getOffers();
    }
    private void getOffers() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("getalloffersbysite");
        Payload payload = new Payload();
        payload.setPage("tours");
        // The agent ID comes from the first home entry, so getHome() must hold at least one item
        // or get(0) throws.
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()+"");
        payload.setUrl("www.travel-site.example");
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId()+"");
        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        Log.d("test", "payload:"+gson.toJson(setterPayload));
        // The handler passed here reads the response text from message.obj, so parsing happens in
        // handleMessage and not after this call.
        new WebServicePOST(this,new HandlerOfferResponse(),"https://xmlapi.tour-api.example/api/Common/GetCommonAPIDetails",gson.toJson(setterPayload)).execute();
    }
    private class HandlerOfferResponse extends Handler {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            String result = (String) message.obj;
            Log.d("test", "test" + result);
            // A null result leaves the screen as it is, with no message to the user.
            if (result != null) {
                // Parsing the response
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String imgPath = jsonObject.getString("CdnPath");
                    // A missing CdnPath or HotelOfferPromoClasslst key raises JSONException, which
                    // shows the toast instead of the list.
                    ArrayList<SetterOfferResponse> listSetterOfferResponse = ParserOffer.getOffer(jsonObject.getJSONArray("HotelOfferPromoClasslst").toString());
                    for (int i = 0; i < listSetterOfferResponse.size(); i++) {
                        // Paths without "http" count as relative and get CdnPath in front,
                        // preferring the product image path when present; e.g. CdnPath "cdn/" and
                        // product path "a.jpg" give "cdn/a.jpg".
                        if (!listSetterOfferResponse.get(i).getImagePath().contains("http")) {
                            if (listSetterOfferResponse.get(i).getProductImagePath() != null)
                                listSetterOfferResponse.get(i).setImagePath(imgPath + listSetterOfferResponse.get(i).getProductImagePath());
                            else
                                listSetterOfferResponse.get(i).setImagePath(imgPath + listSetterOfferResponse.get(i).getImagePath());
                        }
                    }
                    listMainSetterOfferResponse = new ArrayList<>();
                    listMainSetterOfferResponse.addAll(listSetterOfferResponse);
                    setOffers(listMainSetterOfferResponse);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityOffers.this, "Unable to load offers", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Items fall into groups of three: position 0, 3, 6 and so on span both columns, and the two
     * after each fill one column each.
     */
    public void setOffers(ArrayList<SetterOfferResponse> listSetterOfferResponse) {

        int listSize = listSetterOfferResponse.size();

        boolean isSpanSizeEnable = false;
        Log.d("test", "content size:"+listSize);
        // When size + 1 is a multiple of three, the last group would end with a single narrow
        // item, so a blank item fills the empty cell. E.g. 5 items: 0 wide, 1 and 2 narrow, 3
        // wide, 4 narrow; (5 + 1) % 3 == 0, so a blank sixth item takes position 5 and the adapter
        // is told through isSpanSizeEnable.
        if ((listSize + 1) % 3 == 0) {
            SetterOfferResponse setterOfferResponse = new SetterOfferResponse();
            setterOfferResponse.setOfferText("");
            setterOfferResponse.setImagePath("");
            setterOfferResponse.setAddress("");
            setterOfferResponse.setDisAmount("0");
            setterOfferResponse.setPer("0");
            listSetterOfferResponse.add(setterOfferResponse);
            isSpanSizeEnable = true;
            Log.d("test", "extra added");
        }
        AdapterHomeOffers adapterHomeOffers = new AdapterHomeOffers(this, listSetterOfferResponse, isSpanSizeEnable);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // A span of 2 fills the whole row of the two-column grid, and a span of 1 fills
                // half.
                if (i % 3 == 0)
                    return 2;
                else
                    return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(5, 5));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterHomeOffers);
        recyclerView.setNestedScrollingEnabled(false);
    }

}
