/*
 * Shows hotels as markers on a Google Map and opens the hotel detail screen when a marker's info
 * window is tapped. The hotels come either from the full search result list or, when the launching
 * intent carries a "hotelOnly" extra, from the single hotel selected in HotelModel. onCreate
 * checks connectivity and requests the map asynchronously, and onMapReady then places the markers
 * and records each marker's list index in mMarkers. MyInfoAdapter uses that index to build the
 * info window and to set selectedHotelDetails. The click listener reads selectedHotelDetails and
 * writes it into the shared ModelSearchCriteria singleton before starting ActivityHotelDetail.
 */
package com.valrilio.goa.hotel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.model.ModelHotelsList;
import com.valrilio.goa.hotel.model.ModelSearchCriteria;
import com.valrilio.goa.hotel.setters.LstHotelDetail;
import com.valrilio.goa.hotel.setters.SetterHotelDetail;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityHotelMap extends AppCompatActivity implements OnMapReadyCallback
{
    /**
     * Created during field initialisation, before onCreate runs; it is used only to record the
     * last selected hotel id when a detail screen is opened.
     */
    Pref pref=Pref.getInstance(this);
    private GoogleMap mGoogleMap;
    private ArrayList<LstHotelDetail> listHotelDetail;
    private ImageView actionBarBackButton;
    private Toolbar toolbar;
    private TextView titleTextView;
    /**
     * Keeps at most two fraction digits and drops trailing zeros, so 123.456 prints as "123.46"
     * and 100.0 prints as "100".
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##");
    /**
     * The hotel whose info window contents were built most recently. MyInfoAdapter sets it,
     * getInfoWindow clears it when a shown window is redisplayed, and the info window click
     * listener reads it.
     */
    private LstHotelDetail selectedHotelDetails;
    private String TAG=getClass().getSimpleName();
    /**
     * Maps a map marker id to that hotel's index in listHotelDetail. Only hotels that received a
     * marker have an entry.
     */
    private HashMap<String,Integer> mMarkers=new HashMap<>();
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private Boolean hotelOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hotel_map);

        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        initToolbar();
        setTypeFace();

        // Only the presence of the "hotelOnly" key matters; its value is never read.
        hotelOnly = false;
        if(getIntent().getExtras() != null){
            if(getIntent().getExtras().containsKey("hotelOnly"))
                hotelOnly = true;
        }

        // Without connectivity the map is never requested: the activity finishes and hands over to
        // the connection failure screen.
        if (!Utility.isInternet(ActivityHotelMap.this)) {
            Utility.showMessage(ActivityHotelMap.this, "No Internet Access");
            finish();
            startActivity(new Intent(ActivityHotelMap.this,ActivityConnectionFailed.class));
        }
        else
        {
            showLocationOnMaps();
        }
    }

    private void setTypeFace(){
        Fonts.getInstance().setTextViewFont(titleTextView,Fonts.MUSEO_1);
    }

    private void showLocationOnMaps(){
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map loads asynchronously, and onMapReady is invoked on this activity once it is
        // available.
        mapFragment.getMapAsync(this);
    }

    private void initToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);

        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleTextView.setText("Map View");
    }

    /**
     * Copies the hotel's display and session fields into a SetterHotelDetail and stores it in the
     * shared search criteria. It then points the payload at this hotel's own system id and mapping
     * id and selects the room details API. It runs just before ActivityHotelDetail is started.
     */
    private void prepareHotelDetailsPayload(LstHotelDetail lstHotelDetail){
        String hotelCode = lstHotelDetail.getOwnsystemHotelId();
        String mappingId = lstHotelDetail.getMappingId();

        SetterHotelDetail setterHotelDetail = new SetterHotelDetail();
        setterHotelDetail.setAddress(lstHotelDetail.getAddress());
        setterHotelDetail.setEchoToken(lstHotelDetail.getEchoToken());
        setterHotelDetail.setFinalSellingPrice(lstHotelDetail.getFinalSellingPrice());
        setterHotelDetail.setHotelFrontImage(lstHotelDetail.getHotelFrontImage());
        setterHotelDetail.setHotelName(lstHotelDetail.getHotelName());
        setterHotelDetail.setLatitude(lstHotelDetail.getLatitude());
        setterHotelDetail.setLocation(lstHotelDetail.getLocation());
        setterHotelDetail.setLongitute(lstHotelDetail.getLongitute());
        setterHotelDetail.setOwnsystemHotelId(lstHotelDetail.getOwnsystemHotelId());
        setterHotelDetail.setRating(lstHotelDetail.getRating());
        setterHotelDetail.setRaynaId(lstHotelDetail.getRaynaId());
        setterHotelDetail.setSessionId(lstHotelDetail.getSessionId());
        setterHotelDetail.setSupplierName(lstHotelDetail.getSupplierName());
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setHotelRoomSearch(setterHotelDetail);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHotelID(hotelCode);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setMappingId(mappingId);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHitOther(false);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setAPIName("GetHotelRoomDetailsDataNew");
        pref.setLastSelectedHotelId(hotelCode);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // The adapter is installed before any marker exists, so every marker added below has its
        // info window built by MyInfoAdapter.
        mGoogleMap.setInfoWindowAdapter(new MyInfoAdapter());

        // In single-hotel mode the list holds exactly one element, the hotel already selected in
        // HotelModel.
        if(hotelOnly) {
            listHotelDetail = new ArrayList<>();
            listHotelDetail.add((HotelModel.getInstance().getSelectedHotelDetails()));
        } else {
            listHotelDetail = ModelHotelsList.getInstance().getLstHotelDetailArrayList();
        }

        mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Nothing happens when no hotel is selected, for example after getInfoWindow has
                // cleared the selection.
                if (selectedHotelDetails != null){
                    prepareHotelDetailsPayload(selectedHotelDetails);
                    startActivity(new Intent(ActivityHotelMap.this,ActivityHotelDetail.class));
                }
            }
        });

        Marker marker1;
        Log.d("listDetails","Size"+listHotelDetail.size());

        // Index of the first hotel that received a marker; -1 means no hotel had usable
        // coordinates.
        int indexToMoveCamera = -1;
        for(int i=0;i<listHotelDetail.size();i++)
        {
            // Skips null, blank, "0.0" and "," coordinates. Any other value must parse as a
            // double, or parseDouble throws.
            if(listHotelDetail.get(i).getLatitude()!=null && !listHotelDetail.get(i).getLatitude().trim().isEmpty()
                    && !listHotelDetail.get(i).getLatitude().equals("0.0")
                    && !listHotelDetail.get(i).getLatitude().equals(","))
            {
                if(listHotelDetail.get(i).getLongitute()!=null
                        && !listHotelDetail.get(i).getLongitute().trim().isEmpty()
                        && !listHotelDetail.get(i).getLongitute().equals("0.0")
                        && !listHotelDetail.get(i).getLongitute().equals(","))
                {
                    String latString = listHotelDetail.get(i).getLatitude();
                    String longString = listHotelDetail.get(i).getLongitute();

                    LatLng position = new LatLng(Double.parseDouble(latString), Double.parseDouble(longString));
                    marker1 = mGoogleMap.addMarker(new MarkerOptions().position(position).title(listHotelDetail.get(i).getHotelName()));
                    // Marker ids are mapped to list indexes so that getInfoContents can find the
                    // hotel behind a tapped marker.
                    mMarkers.put(marker1.getId(), i);
                    // The camera jumps to each new marker in turn. The animation after the loop
                    // then replaces this with the first plotted hotel.
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(position));

                    if(indexToMoveCamera == -1){
                        indexToMoveCamera = i;
                    }
                }
            }
        }

        // When no hotel could be plotted, the camera is left wherever the map started. Otherwise
        // it zooms to street level (17) on the first plotted hotel, re-parsing the coordinate
        // strings that already passed the checks above.
        if(indexToMoveCamera != -1){
            LatLng position = new LatLng(Double.parseDouble(listHotelDetail.get(indexToMoveCamera).getLatitude()), Double.parseDouble(listHotelDetail.get(indexToMoveCamera).getLongitute()));
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 17));
        }
    }

    /**
     * Applies the hotel markup and then, for any currency other than AED, divides by the current
     * exchange value. For example, if the marked-up amount is 110 and the exchange value is 4, the
     * result is 27.5. In AED the marked-up amount is returned unchanged.
     */
    private double getConvertedAmount(double charge)
    {
        if(!(RaynaCurrencyManager.currentCurrency.equals("AED"))){
            charge = Markup.getTotalMarkupForHotel(charge) / RaynaCurrencyManager.currentCurrencyExchangeValue;  // Currency Conversion
        } else {
            charge = Markup.getTotalMarkupForHotel(charge);
        }
        return charge;
    }

    public class MyInfoAdapter implements GoogleMap.InfoWindowAdapter
    {
        @Override
        public View getInfoWindow(Marker marker)
        {
            // Returning null makes the map use its default window frame filled by getInfoContents.
            // If this marker's window is already open, it is hidden and shown again so the
            // contents are rebuilt, and the selection is cleared.
            if(marker != null && marker.isInfoWindowShown()){
                marker.hideInfoWindow();
                marker.showInfoWindow();
                selectedHotelDetails = null;
            }
            return null;
        }

        @Override
        public View getInfoContents(Marker marker)
        {
            final View layout = getLayoutInflater().inflate(R.layout.layout_map_markerinfo, null, false);
            // The unboxed lookup relies on every marker having been registered in mMarkers by
            // onMapReady.
            final int markerPosition = mMarkers.get(marker.getId());

            TextView _tvMarkerBookBtn = (TextView) layout.findViewById(R.id.btn_details);
            TextView _tvMarkerInfoTitle= (TextView) layout.findViewById(R.id.txtMarkerInfoTitle);
            TextView _tvMarkerAddress= (TextView) layout.findViewById(R.id.txtMarkerAddress);
            TextView _tvMarkerCostPerNight= (TextView) layout.findViewById(R.id.txtMarkerCostPerNight);
            TextView _tvPerNight= (TextView) layout.findViewById(R.id.text1);
            RatingBar _rbStarRating= (RatingBar) layout.findViewById(R.id.ratingBarMarker);
            final ImageView _ivHotelImage = (ImageView) layout.findViewById(R.id.img_hotel);

            Fonts.getInstance().setTextViewFont(_tvMarkerInfoTitle,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(_tvMarkerAddress,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(_tvMarkerCostPerNight,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(_tvPerNight,Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(_tvMarkerBookBtn,Fonts.MUSEO);


            // Recording the hotel here is what lets the info window click listener know which
            // hotel to open.
            selectedHotelDetails=listHotelDetail.get(markerPosition);
            String hotel_photoUrl=listHotelDetail.get(markerPosition).getHotelFrontImage();
            // Spaces are encoded as %20, relative paths get the configured CDN prefix, and
            // backslashes become forward slashes. For example, "img\a b.jpg" becomes the CDN path
            // followed by "img/a%20b.jpg".
            hotel_photoUrl = hotel_photoUrl.replaceAll(" ", "%20");
            if(!hotel_photoUrl.startsWith("http")){
                hotel_photoUrl = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + hotel_photoUrl;
            }

            hotel_photoUrl = hotel_photoUrl.replace("\\","/");
            Log.d(TAG,"URL "+hotel_photoUrl);

            _tvMarkerInfoTitle.setText(listHotelDetail.get(markerPosition).getHotelName());
            _tvMarkerAddress.setText(listHotelDetail.get(markerPosition).getAddress());
            // Shows the current currency code followed by the marked-up, converted and formatted
            // price, such as "AED 250.5".
            _tvMarkerCostPerNight.setText(RaynaCurrencyManager.currentCurrency + " " +
                    newFormat.format(getConvertedAmount(listHotelDetail.get(markerPosition).getFinalSellingPrice().doubleValue())));

            // In a RatingBar progress drawable, layer 2 holds the filled stars and layer 0 the
            // empty background. These two layers are tinted orange and grey.
            LayerDrawable stars = (LayerDrawable) _rbStarRating.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.parseColor("#F47F25"), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(Color.parseColor("#A7A7A7"), PorterDuff.Mode.SRC_ATOP);

            // The rating is truncated to a whole number, so 3.5 shows as 3 stars.
            _rbStarRating.setRating(listHotelDetail.get(markerPosition).getRating().intValue());

            return layout;
        }
    }
}
