/*
 * Binds cart rows in the holiday package cart screen and handles per-row cancellation-policy, edit
 * and delete actions. Each row is either a tour, single or combo, or a visa entry.
 * onBindViewHolder picks the branch, totals the price in AED, writes that total back into the
 * shared list, converts it for display and asks the holiday fragment to refresh. The edit icon
 * opens a dialog whose three actions post JSON requests to the common API or start the
 * traveller-selection screen. Replies arrive on Handler subclasses that read adapter fields set
 * earlier, such as tourPosition, so a click must set them before its request goes out.
 */
package com.valrilio.goa.shoppingcart.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.shoppingcart.ActivitySCCancellationPolicy;
import com.valrilio.goa.shoppingcart.ModelShoppingCart;
import com.valrilio.goa.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.shoppingcart.ShoppingCartObject;
import com.valrilio.goa.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.valrilio.goa.shoppingcart.fragments.FragmentTourShopingCart;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.shoppingcart.parser.ShoppingCartParser;
import com.valrilio.goa.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.ActivitySelectNoOfTraveller;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.SetterPrefferdCity;
import com.valrilio.goa.tourmodule.setters.Tour;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterReclerTourHolidayCart extends RecyclerView.Adapter<AdapterReclerTourHolidayCart.ViewHolder> {
    private static final String TAG = "AdapterTourShoppingCart";
    private Context mContext;
    /**
     * The constructor stores the caller's list itself, so setTotalPrice calls made while binding
     * change objects the fragment also holds.
     */
    private List<ShoppingCartObject> mShoppingCartList;
    /**
     * Formats to at most two decimals with a dot separator whatever the device locale, so
     * Double.valueOf can parse its output back; for example 26.6666 becomes "26.67".
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Holds the dialog most recently opened from an edit icon; every dialog action dismisses
     * through this field, so it must be assigned before the user can click an action.
     */
    private AlertDialog alertDialog;
    /**
     * Set by the cancellation action just before its request is posted and read when the policy
     * reply arrives, to know which row's tours to match.
     */
    private int tourPosition;
    TextView totalCostTextView,countTextView;
    private FragmentTourShopingCart fragmentTourShopingCart;
    private FragmentHolidayShoppingCart fragmentHolidayShoppingCart;
    private LayoutInflater mInflater;
    /**
     * Records the row position of the latest delete request.
     */
    private int currentPos;
    private ImageLoader imageLoader;

    /**
     * Keeps the context, the cart list, the two header views and the holiday fragment; the
     * fragment is called back from binding and from the delete reply.
     */
    public AdapterReclerTourHolidayCart(Context aContext, ArrayList<ShoppingCartObject> aShoppingCartObjects, TextView totalCost, TextView count, FragmentHolidayShoppingCart aFragmentHolidayShoppingCart){
        imageLoader = RaynaController.getInstance().getImageLoader();
        mContext = aContext;
        mShoppingCartList = aShoppingCartObjects;
        totalCostTextView = totalCost;
        countTextView = count;
        fragmentHolidayShoppingCart = aFragmentHolidayShoppingCart;
    }

    @Override
     public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_cart_lis_row, parent, false);

        return new ViewHolder(view);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //Get the data object based on position
        final ShoppingCartObject shoppingCartObject = mShoppingCartList.get(position);
        // Ends up as the combo's summed tour costs or the item's own total, always in AED before
        // the later conversion.
        double ItemPrice;

        String tourName = shoppingCartObject.getTourName();
        String selectedAdult = shoppingCartObject.getSelectedAdult();

        String visaType;
        String no_of_visa;
        String evisa;
        String visa_nationality;
        String selected_date;
        double visa_price;

        // These visa values are read for every row but used only when the row is not a tour.
        visaType = shoppingCartObject.getVisaType();
        no_of_visa = shoppingCartObject.getTotalVisa();
        visa_nationality = shoppingCartObject.getVisaNationality();
        visa_price = shoppingCartObject.getVisaPrice();


        // Set item views based on your views and data model
        if (tourName != null && selectedAdult != null) {

            holder.tourTypeName.setText(shoppingCartObject.getTourName());
            holder.shoppingCartDateTextView.setText(shoppingCartObject.getTourDate());


            // Only the three known status strings, matched case-insensitively, change the colour;
            // any other status keeps the colour the recycled view already had.
            if (shoppingCartObject.getTourStatus() != null) {
                if (shoppingCartObject.getTourStatus().equalsIgnoreCase("Available")) {
                    holder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                } else if (shoppingCartObject.getTourStatus().equalsIgnoreCase("On Request")) {
                    holder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusOnRequest));
                } else if (shoppingCartObject.getTourStatus().equalsIgnoreCase("Not Available")) {
                    holder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                }
                holder.shoppingCartStatusTextView.setText(shoppingCartObject.getTourStatus());
            }
            // A null package name makes equalsIgnoreCase throw; the catch logs it and lets the
            // rest of the row bind.
            try {
                String pkgName = shoppingCartObject.getPackageName();
                // An empty name hides only the title; the package info layout keeps whatever
                // visibility it already had.
                if (pkgName.equalsIgnoreCase("")) {
                    holder.pkgnmae_title_textview.setVisibility(View.GONE);
                } else {

                    holder.pkgnmae_title_textview.setVisibility(View.VISIBLE);
                    holder.linLayShopingCartPkgInfo.setVisibility(View.VISIBLE);
                    holder.tour_pkgname_text.setText(pkgName);
                    // Selecting the view is what starts marquee scrolling when the layout sets
                    // ellipsize to marquee.
                    holder.tour_pkgname_text.setSelected(true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            holder.txtHeaderTransferType.setText(shoppingCartObject.getTransferType());
            // Every branch produces "Total " followed by the current currency code, for example
            // "Total USD" or "Total AED".
            if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                holder.fromAed.setText("Total " + RaynaCurrencyManager.currentCurrency);
            } else {
                if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    holder.fromAed.setText("Total AED");
                } else {
                    holder.fromAed.setText("Total SAR");
                }
            }
            Log.d("test", "price of Item:" + shoppingCartObject.getTotalPrice());
            Log.d("test", "is combo:" + shoppingCartObject.isCombo());
            // Combo rows hide the single-tour sections and draw one inflated block per tour inside
            // the combo container.
            if (shoppingCartObject.isCombo()) {

                holder.linLayShopingCartComboLayout.setVisibility(View.VISIBLE);
                holder.linLayShopingCartCommonInfo.setVisibility(View.GONE);
                holder.linLayShoppingCartTourStatus.setVisibility(View.GONE);
                holder.linLayTime.setVisibility(View.GONE);
                holder.linLaytTransferType.setVisibility(View.GONE);

                final List<Tour> tourList = shoppingCartObject.getListTours();
                // getListTours must be non-null for a combo, since size() is called on it
                // directly.
                Log.d("test", "list tour:" + tourList.size());
                // The holder is recycled, so without clearing, blocks from the previous binding
                // would stay and new ones would be appended after them.
                holder.linLayShopingCartComboLayout.removeAllViews();
                // The price is rebuilt from the tours on each bind; for example tours costing 150
                // and 200 give 350.
                ItemPrice = 0;
                for (int i = 0; i < tourList.size(); i++) {

                    /*Getting each tour and creating layout based on it.*/
                    View view = View.inflate(mContext, R.layout.item_combo_tour, null);
                    Log.d("test","combo");

                    Log.d("test", "total cost for tour adapter:" + tourList.get(i).getTotalCostForTour());
                    double totalCostForTour = tourList.get(i).getTotalCostForTour();
                    ItemPrice+= totalCostForTour;

                    double buyingPrice = Double.valueOf("0.00");
                    if (tourList.get(i).getAgentBuyingPrice() != null) {
                        buyingPrice = tourList.get(i).getAgentBuyingPrice();
                    }
                    TextView txtShoppingCartComboTitle = (TextView) view.findViewById(R.id.txtShoppingCartComboTitle);
                    TextView txtTourName = (TextView) view.findViewById(R.id.txtShoppingCartComboTourOptionText);
                    TextView txtTourDate = (TextView) view.findViewById(R.id.txtShopingCartTourOptionDate);
                    TextView txtTourStatus = (TextView) view.findViewById(R.id.txtShopingCartTourOptionStatus);
                    TextView txtTourDateLable = (TextView) view.findViewById(R.id.txtTourDateLable);
                    TextView txtTourStatusLable = (TextView) view.findViewById(R.id.txtTourStatusLable);
                    TextView txtHeaderTransferType = (TextView) view.findViewById(R.id.txt_transferHeader);
                    TextView txtTransferType = (TextView) view.findViewById(R.id.txt_transferType);
                    TextView txtHeaderTime = (TextView) view.findViewById(R.id.txt_timeHeader);
                    TextView txtTime = (TextView) view.findViewById(R.id.txt_timeValue);
                    TextView txtHeaderPackage = (TextView) view.findViewById(R.id.pkgnmae_title_textview);


                    txtTourDateLable.setText("Tour Date");
                    txtTourStatusLable.setText("Tour Status");

                    LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsTitle.weight = 0.8f;

                    LinearLayout.LayoutParams paramsValue = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsValue.weight = 1.2f;

                    // setPadding takes pixels, so this spacing is not scaled by screen density.
                    txtTourDate.setPadding(0, 10, 0, 5);
                    txtTourStatus.setPadding(0, 10, 0, 5);
                    txtTourDateLable.setPadding(0, 10, 0, 5);
                    txtTourName.setPadding(0, 10, 0, 5);
                    txtShoppingCartComboTitle.setPadding(0, 10, 0, 5);
                    txtHeaderTransferType.setPadding(0, 10, 0, 5);
                    txtTransferType.setPadding(0, 10, 0, 5);
                    txtHeaderTime.setPadding(0, 10, 0, 5);
                    txtTime.setPadding(0, 10, 0, 5);


                    txtShoppingCartComboTitle.setLayoutParams(paramsTitle);
                    txtTourDateLable.setLayoutParams(paramsTitle);
                    txtTourStatusLable.setLayoutParams(paramsTitle);
                    txtHeaderTransferType.setLayoutParams(paramsTitle);
                    txtHeaderTime.setLayoutParams(paramsTitle);


                    txtTourName.setLayoutParams(paramsValue);
                    txtTourDate.setLayoutParams(paramsValue);
                    txtTourStatus.setLayoutParams(paramsValue);
                    txtTransferType.setLayoutParams(paramsValue);
                    txtTime.setLayoutParams(paramsValue);


                    // Text sizes use SP units, so they follow the user's font-size setting.
                    txtShoppingCartComboTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTourName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTourDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTourStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTourDateLable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTourStatusLable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtHeaderTransferType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTransferType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


                    Fonts.getInstance().setTextViewFont(txtShoppingCartComboTitle, Fonts.MUSEO_1);
                    Fonts.getInstance().setTextViewFont(txtHeaderTransferType, Fonts.MUSEO_1);
                    Fonts.getInstance().setTextViewFont(txtTourDateLable, Fonts.MUSEO_1);
                    Fonts.getInstance().setTextViewFont(txtTourStatusLable, Fonts.MUSEO_1);
                    Fonts.getInstance().setTextViewFont(txtHeaderTime, Fonts.MUSEO_1);


                    Fonts.getInstance().setTextViewFont(txtTourName, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txtTourDate, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txtTourStatus, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txtTransferType, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txtTime, Fonts.MUSEO);

                    // Tours are numbered from 1 in list order, giving "Tour 1", "Tour 2" and so
                    // on.
                    txtShoppingCartComboTitle.setText("Tour " + (i + 1));

                    txtTourName.setText(tourList.get(i).getCurrentTourRateOption().getTourOptionName());

                    txtTransferType.setText(tourList.get(i).getTransferName());

                    // Tours with multiple time slots show the chosen slot's start time, others the
                    // fixed start time; both are converted from FORMAT8 to FORMAT10.
                    if (tourList.get(i).getMultipletimeslot()) {
                        txtTime.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, tourList.get(i).getTourStartTime()));
                    } else {
                        txtTime.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8,
                                RaynaUtils.DATE_FORMAT.FORMAT10, tourList.get(i).getStartTime()));
                    }


                    // Each block is freshly inflated, so a null travel date leaves the layout's
                    // own text rather than a stale value.
                    if (tourList.get(i).getTravellDate() != null) {
                        txtTourDate.setText(tourList.get(i).getTravellDate());
                    }
                    // Unlike the row-level status, this tour status is not null-checked, so each
                    // combo tour must carry one.
                    if (tourList.get(i).getTourStatus().equalsIgnoreCase("Available")) {
                        txtTourStatus.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                    } else if (tourList.get(i).getTourStatus().equalsIgnoreCase("On Request")) {
                        txtTourStatus.setTextColor(mContext.getResources().getColor(R.color.statusOnRequest));
                    } else if (tourList.get(i).getTourStatus().equalsIgnoreCase("Not Available")) {
                        txtTourStatus.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                    }
                    txtTourStatus.setText(tourList.get(i).getTourStatus());


                    holder.linLayShopingCartComboLayout.addView(view);
                }


            }


            else{

                // Single tours take their price straight from the cart object.
                ItemPrice = shoppingCartObject.getTotalPrice();

                double buyingPrice=0;
                buyingPrice =  shoppingCartObject.getTotalAgentBuingPrice();
                holder.linLayShopingCartComboLayout.setVisibility(View.GONE);
                holder.linLayShopingCartCommonInfo.setVisibility(View.VISIBLE);
                holder.linLayShoppingCartTourStatus.setVisibility(View.VISIBLE);
                holder.linLayTime.setVisibility(View.VISIBLE);
                holder.linLaytTransferType.setVisibility(View.VISIBLE);
                // The single-tour start time is converted from FORMAT8 to FORMAT10 like the combo
                // times.
                holder.ShoppingCartTimeTextView.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, shoppingCartObject.getStartTime()));


            }



            Log.d("test", "price price in adapter:" + ItemPrice);
            // Writes the AED total back before conversion, so other code reading this list sees
            // the summed combo price, not the displayed one.
            mShoppingCartList.get(position).setTotalPrice(ItemPrice);

            // Prices are stored in AED; convert for any other selected currency
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")){

                // Example: 100 AED with an exchange value of 3.75 gives 26.666…, formatted "26.67"
                // and parsed to 26.67. A zero exchange value would give a non-numeric string that
                // Double.valueOf rejects.
                ItemPrice = Double.valueOf(newFormat.format(ItemPrice/(double)RaynaCurrencyManager.currentCurrencyExchangeValue));

            }
            // Runs on every tour bind, after the written-back total, so the fragment sees each
            // item's updated price.
            fragmentHolidayShoppingCart.updatData();
            holder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(ItemPrice));
            holder.ShoppingCartAdultTextView.setText(shoppingCartObject.getSelectedAdult());
            holder.ShoppingCartChildTextView.setText(shoppingCartObject.getSelectedChild());
        } else {

            // All three visa fields must be non-null; otherwise none of the row's views are
            // rebound.
            if (visaType != null && no_of_visa != null && visa_nationality != null) {

                holder.NationalityLinearLayout.setVisibility(View.VISIBLE);
                // The visa branch reuses the tour layout by renaming its headers: time shows the
                // visa count, adult shows the express flag, and the child column is hidden.
                holder.DateTitleTextView.setText("Travel Date");
                holder.TimeHeaderTextView.setText("No.Of Visa");
                holder.AdultHeaderTextView.setText("Express");
                holder.ChildrenHeaderTextView.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                selected_date = shoppingCartObject.getSelectedVisaDate();
                holder.NationalityTextView.setText(shoppingCartObject.getVisaNationality());
                holder.ShoppingCartTimeTextView.setText(shoppingCartObject.getNoOfVisa());
                holder.tourTypeName.setText(visaType);

                // An express value of 1 displays "No"; any other value displays "Yes".
                if (shoppingCartObject.getExpressVisa() == 1)
                    evisa = "No";
                else
                    evisa = "Yes";

                holder.ShoppingCartAdultTextView.setText(evisa);
                holder.ShoppingCartChildTextView.setVisibility(View.GONE);
                holder.shoppingCartDateTextView.setText(selected_date);


                if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")){
                    holder.fromAed.setText("Total "+RaynaCurrencyManager.currentCurrency);

                }else {
                    if(RaynaCurrencyManager.currentCurrency.equals("AED")) {
                        holder.fromAed.setText("Total AED");
                    }else {
                        holder.fromAed.setText("Total SAR");
                    }
                }

                // The visa price is converted with the same divide-and-round steps as the tour
                // price, but it is not written back to the list.
                double mainItemPrice = visa_price;


                if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {

                    mainItemPrice = Double.valueOf(newFormat.format(mainItemPrice/(double)RaynaCurrencyManager.currentCurrencyExchangeValue));

                }

                holder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(mainItemPrice));

                holder.linLayTime.setVisibility(View.VISIBLE);
            }

        }


        // A new listener replaces the old one on each bind and captures this bind's position and
        // cart object.
        holder.editImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog content is inflated from the application context's inflater, then
                // wrapped in an AlertDialog built from mContext.
                LayoutInflater dialog_inflater = (LayoutInflater) mContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogview = dialog_inflater.inflate(R.layout.sort_dialog_activity, null);
                TextView editTextView = dialogview.findViewById(R.id.edit_details_text);
                TextView deleteTextView = dialogview.findViewById(R.id.delete_item_text);
                TextView cancellationTextView =  dialogview.findViewById(R.id.cancellation_text);
                cancellationTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed first, and tourPosition is stored so the reply
                        // handler can find this row's tours.
                        alertDialog.dismiss();
                        tourPosition = position;

                        // More than one tour marks a combo: its combo id is sent with cart id "0";
                        // otherwise the cart id is sent with combo id "0".
                        if (mShoppingCartList.get(position).getListTours().size() > 1){
                            showCancellationPolicy("0",mShoppingCartList.get(position).getComboId());
                        }
                        else {

                            showCancellationPolicy(mShoppingCartList.get(position).getCartID(),"0");

                        }

                    }
                });
                editTextView.setOnClickListener(new View.OnClickListener() {



                    @Override
                    public void onClick(View aView) {


                        // Item type 1 is a tour
                        if (shoppingCartObject.getItemType() == ShoppingCartObject.TOUR) {

                            // Only tour items react; for other item types the click does nothing
                            // and the dialog stays open.
                            TourModel.getInstance().setCurrentMode(TourModel.EDIT);

                            TourModel.getInstance().setCurrentCartId(mShoppingCartList.get(position).getCartID());

                            ShoppingCartManager.getInstance().setCurrentShoppinCartObject(shoppingCartObject);

                            TourModel.getInstance().setCurrentCartTourName(mShoppingCartList.get(position).getTourName());


                            if (shoppingCartObject.isCombo())
                            {
                                // The combo discount must be numeric text, since parseDouble
                                // throws on anything else.
                                TourModel.getInstance().setCurrentComboDiscount(Double.parseDouble(shoppingCartObject.getDiscount()));
                            }

                            SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                            // The city id is stored as text and must parse as an int.
                            setterPrefferdCity.setCityId(Integer.parseInt(mShoppingCartList.get(position).getCityID()));
                            setterPrefferdCity.setCountryId(mShoppingCartList.get(position).getCountryId());
                            TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);

                            alertDialog.dismiss();

                            // The current activity is finished before the traveller screen starts;
                            // the row position travels as the "shoppingcartObjectPosition" extra.
                            fragmentHolidayShoppingCart.finishActivity();

                            Intent in = new Intent(mContext, ActivitySelectNoOfTraveller.class);
                            in.putExtra("shoppingcartObjectPosition", position);
                            mContext.startActivity(in);

                        }
                    }
                });
                deleteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // Skips the delete if the captured position no longer falls inside the
                        // list.
                        if (mShoppingCartList.size() > 0 && mShoppingCartList.size() > position) {
                            SetterMoEnginTrack moEnginTrack = new SetterMoEnginTrack();
                            // Uses the same more-than-one-tour rule as the cancellation action to
                            // decide between a combo delete and a single-cart delete.
                            if (mShoppingCartList.get(position).getListTours().size() > 1) {
                                deleteItemFromShopingCart("0",mShoppingCartList.get(position).getComboId(),mShoppingCartList.get(position).getPackageId());
                                moEnginTrack.setService("ComboTours");
                                moEnginTrack.setId(mShoppingCartList.get(position).getComboId());
                            } else {
                                deleteItemFromShopingCart(mShoppingCartList.get(position).getCartID()+"","0",mShoppingCartList.get(position).getPackageId());
                                moEnginTrack.setService("Tours");
                                moEnginTrack.setId(mShoppingCartList.get(position).getTourId());
                                // The package event is only tracked for single tours, not combos.
                                trackBeatoutEvent(mShoppingCartList.get(position).getPackageId()+"", position);
                            }

                            currentPos = position;

                            moEnginTrack.setName(mShoppingCartList.get(position).getTourName());
                            // The tracked price is the stored AED total rounded to two decimals,
                            // not the converted display price.
                            moEnginTrack.setPrice(Double.valueOf(newFormat.format(mShoppingCartList.get(position).getTotalPrice())));
                            // Non-numeric adult or child counts throw here; the exception is
                            // swallowed, and the tracking object keeps whatever it held for those
                            // fields.
                            try {
                                moEnginTrack.setAdult(Integer.parseInt(mShoppingCartList.get(position).getSelectedAdult()));
                                moEnginTrack.setChild(Integer.parseInt(mShoppingCartList.get(position).getSelectedChild()));
                            }catch (Exception e){

                            }
                            AppPreference appPreference = new AppPreference(mContext);
                            if(appPreference.getLoginFlag()){
                                moEnginTrack.setEmail(appPreference.getEmail());
                            }
                            Gson gson = new Gson();
                            String json = gson.toJson(moEnginTrack);
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // The event JSON is only logged, and only when the Pref flag reads
                                // 0.
                                if(Pref.getInstance(mContext).getIsMoengage()==0)
                                    Log.d("test", "Track Event: Delete Tour: " + jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

                // The dialog is created only after all three listeners exist; they read the
                // alertDialog field at click time, by which point it has been assigned.
                AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(mContext);
                alertDialog = dialogbuilder.create();
                alertDialog.setCancelable(true);
                alertDialog.setView(dialogview);
                alertDialog.show();
            }
        });
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // The count comes from the shared list, so changes the fragment makes to it show up after
        // a notify call.
        return mShoppingCartList.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        private TextView tourTypeName;

        private ImageView shopping_cart_edit_image;
        private ImageView tourTypeImage;
        private TextView deleteTextView;
        private TextView editTextView;
        private TextView shoppingCartDateTextView;
        private TextView shoppingCartStatusTextView;

        private TextView ShoppingCartTimeTextView;
        private TextView ShoppingCartAdultTextView;
        private TextView ShoppingCartChildTextView;
        private TextView ShoppingCartPriceTotal;
        private LinearLayout NationalityLinearLayout;
        private TextView NationalityTextView;
        private TextView NationalityHeaderTextview;
        private TextView ChildrenHeaderTextView;
        private TextView AdultHeaderTextView;
        private TextView TimeHeaderTextView;
        private TextView StatusTitleTextView;
        private TextView DateTitleTextView;
        private LinearLayout linLayTime, linLaytTransferType;


        private TextView tour_pkgname_text;
        private TextView pkgnmae_title_textview;
        private TextView txtHeaderTransferName;
        private TextView txtHeaderTransferType;
        private LinearLayout linLayShopingCartPkgInfo;

        private LinearLayout linLayInfant;
        private TextView txtHeaderInfant;
        private TextView txtInfant;


        /**
         * Combo rows use the first container; the other two hold single-tour details and are
         * hidden for combos.
         */
        private LinearLayout linLayShopingCartComboLayout, linLayShopingCartCommonInfo, linLayShoppingCartTourStatus;
        private View line;
        private TextView fromAed;
        private ImageView editImage;

        /**
         * Looks up every row view once. Headers use MUSEO_1 and values use MUSEO. The
         * package title and infant row start out visible.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            DateTitleTextView = itemView.findViewById(R.id.date_title_textview);
            StatusTitleTextView = itemView.findViewById(R.id.status_title_textview);
            TimeHeaderTextView = itemView.findViewById(R.id.time_header_textview);
            AdultHeaderTextView = itemView.findViewById(R.id.adult_header_textview);
            ChildrenHeaderTextView = itemView.findViewById(R.id.children_header_textview);
            NationalityHeaderTextview = itemView.findViewById(R.id.nationality_header_textview);
            NationalityLinearLayout = itemView.findViewById(R.id.nationality_layout);
            ShoppingCartPriceTotal = itemView.findViewById(R.id.total_text);
            tourTypeName = itemView.findViewById(R.id.tour_name_text);
            shoppingCartDateTextView = itemView.findViewById(R.id.tour_date_text);
            shoppingCartStatusTextView = itemView.findViewById(R.id.tour_status_text);
            ShoppingCartTimeTextView = itemView.findViewById(R.id.tour_time_text);
            ShoppingCartAdultTextView = itemView.findViewById(R.id.no_of_adult_text);
            ShoppingCartChildTextView = itemView.findViewById(R.id.no_of_child_text);
            NationalityTextView = itemView.findViewById(R.id.nationality_text_value);

            pkgnmae_title_textview = itemView.findViewById(R.id.pkgnmae_title_textview);
            tour_pkgname_text = itemView.findViewById(R.id.tour_pkgname_text);


            editImage = itemView.findViewById(R.id.shopping_cart_edit_image);
            fromAed = itemView.findViewById(R.id.shopping_cart_adapter_from_aed);
            line = itemView.findViewById(R.id.line08);

            linLayTime = itemView.findViewById(R.id.linLayShoppingCartTime);
            linLayShopingCartComboLayout = itemView.findViewById(R.id.linLayShopingCartComboLayout);
            linLayShopingCartCommonInfo = itemView.findViewById(R.id.linLayShopingCartCommonInfo);
            linLayShoppingCartTourStatus = itemView.findViewById(R.id.linLayShoppingCartTourStatus);
            linLaytTransferType = itemView.findViewById(R.id.linLayShoppingCartTransferType);
            txtHeaderTransferName = itemView.findViewById(R.id.transferType_header_textview);
            txtHeaderTransferType = itemView.findViewById(R.id.transferType_text);
            linLayInfant = itemView.findViewById(R.id.linLayInfant);
            linLayShopingCartPkgInfo = itemView.findViewById(R.id.linLayShopingCartPkgInfo);

            txtHeaderInfant = itemView.findViewById(R.id.txtHeaderInfant);
            txtInfant = itemView.findViewById(R.id.txtInfant);

            Fonts.getInstance().setTextViewFont(txtHeaderInfant, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtInfant, Fonts.MUSEO);
            linLayInfant.setVisibility(View.VISIBLE);


            Fonts.getInstance().setTextViewFont(tourTypeName, Fonts.MUSEO_1);

            pkgnmae_title_textview.setVisibility(View.VISIBLE);
            Fonts.getInstance().setTextViewFont(pkgnmae_title_textview, Fonts.MUSEO_1);

            Fonts.getInstance().setTextViewFont(tour_pkgname_text, Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(DateTitleTextView, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(shoppingCartDateTextView, Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(StatusTitleTextView, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(shoppingCartStatusTextView, Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(TimeHeaderTextView, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(ShoppingCartTimeTextView, Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(txtHeaderTransferName, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtHeaderTransferType, Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(AdultHeaderTextView, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(ShoppingCartAdultTextView, Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(ChildrenHeaderTextView, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(ShoppingCartChildTextView, Fonts.MUSEO);

            Fonts.getInstance().setTextViewFont(fromAed, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(ShoppingCartPriceTotal, Fonts.MUSEO_1);


        }
    }


    /**
     * Builds a getcancellationpolicy request for one cart item or one combo and posts it; the
     * reply is handled by HandlerShowCancellationPolicy.
     */
    private void showCancellationPolicy(String userCartId, String comboId) {

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(mContext).getToken());
        commonPayload.setApiname("getcancellationpolicy");
        AppPreference appPreference = new AppPreference(mContext);
        String userId = appPreference.getUserId();
        Calendar calendar = Calendar.getInstance();
        // The current time is sent as "yyyy/MM/dd/HH/mm" with English locale, so digits and
        // separators stay fixed whatever the device language.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
        String dateStr = formatter.format(calendar.getTime());

        Payload payload = new Payload();
        payload.setGuestUserId(userId);
        payload.setCurrentDate(dateStr);
        // A combo id of "0" means a single item, sent as its cart id with IsCombo false; any other
        // combo id is sent in the user-cart-id field with IsCombo true.
        if (comboId.equalsIgnoreCase("0"))
        {
            payload.setUserCartId(userCartId);
            payload.setIsCombo(false);

        }
        else
        {
            payload.setUserCartId(comboId);
            payload.setIsCombo(true);
        }

        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(commonPayload);
        Log.d("test", "Payload:" + jsonStr);

        // The JSON body is posted to the common API URL; the reply comes back as a Message to a
        // handler created on the calling thread, here the click's UI thread.
        new WebServicePOST(mContext, new HandlerShowCancellationPolicy(), mContext.getString(R.string.urlCommonAPIWeb), jsonStr).execute();

    }


    /**
     * Parses the policy reply, tags each entry with its tour option name, and opens the policy
     * screen.
     */
    private class HandlerShowCancellationPolicy extends Handler {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // msg.obj is read as a String; a null reply opens nothing.
            String responseString = (String) msg.obj;
            Log.d("test", "Response:" + responseString);

            if (responseString != null) {
                SetterCancellationPolicyResponse setterCancellationPolicyResponse = ShoppingCartParser.getCancellationPolicy(responseString);

                // The parsed response is kept in the ModelShoppingCart singleton, and the tour
                // names are then added in place there.
                ModelShoppingCart.getInstance().setSetterCancellationPolicyResponse(setterCancellationPolicyResponse);


                // Attach the tour option name to each matching cancellation entry
                for (int i=0;i<ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().size();i++){

                    // Compares every policy entry with every tour of the row saved in
                    // tourPosition. For example, an entry with user cart id 42 gets the option
                    // name of the tour whose shopping cart id is "42".
                    for (int j=0; j<mShoppingCartList.get(tourPosition).getListTours().size();j++){

                      // Each tour's shopping cart id must be numeric text, since Integer.parseInt
                      // throws otherwise.
                      if ( ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().get(i).getUserCartId() == Integer.parseInt(mShoppingCartList.get(tourPosition).getListTours().get(j).getShoppingCartId())){

                          ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().get(i).setTourName(mShoppingCartList.get(tourPosition).getListTours().get(j).getCurrentTourRateOption().getTourOptionName());

                      }
                    }
                }
                // The intent carries only serviceName set to "Tour"; the policy data stays in the
                // singleton.
                Intent intent = new Intent(mContext, ActivitySCCancellationPolicy.class);
                intent.putExtra("serviceName","Tour");
                mContext.startActivity(intent);
            }

        }

    }


    /**
     * Posts a DeleteShoppingCartItem request for either one cart item or a whole combo, tagged
     * with the package id; the reply goes to HandlerDeleteShpoingCartItem.
     */
    public void deleteItemFromShopingCart(String userCartId,String comboId,Integer PackageId) {

        final String url = mContext.getString(R.string.urlCommonAPIWeb);


        Payload payload = new Payload();
        payload.setGuestUserId(new AppPreference(mContext).getUserId());



        // "0" marks a single item: its cart id is sent with combo id "0". Otherwise cart id "0" is
        // sent with the combo id and IsCombo true.
        if (comboId.equalsIgnoreCase("0"))
        {
            payload.setUserCartId(userCartId);
            payload.setComboId("0");
        }
        else {
            payload.setUserCartId("0");
            payload.setComboId(comboId);
            payload.setIsCombo(true);
        }
        // PackageId is unboxed for this comparison, so it must not be null; either branch sends
        // the id as decimal text, with 0 sent as "0".
        if(PackageId !=0) {
            payload.setPackageId(""+PackageId);
        }
        else{
            payload.setPackageId("0");
        }

        // The agent id comes from the first home entry of the white-label details, so that list
        // must contain at least one element.
        payload.setAgentId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(mContext).getToken());
        commonPayload.setApiname("DeleteShoppingCartItem");
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(commonPayload);
        Log.d("test", "Palod:" + jsonStr);
        // The package id goes to the reply handler so the fragment can update the matching package
        // once the server answers.
        new ThreadGetResponsePost(mContext,new HandlerDeleteShpoingCartItem(PackageId),url,jsonStr).execute();

    }



    /**
     * Shows the server's message, then tells the holiday fragment to drop and refresh data for the
     * package id given at construction.
     */
    public class HandlerDeleteShpoingCartItem extends Handler {
        Integer PackageId;
        public HandlerDeleteShpoingCartItem(int packageId) {
            PackageId = packageId;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseString = (String) msg.obj;
            Log.d("test", "Response:" + responseString);

            try {
                // A reply without a "Message" string throws JSONException; it is caught and
                // logged, so no toast appears and the fragment is not updated.
                JSONObject jsonObject = new JSONObject(responseString);
                Toast.makeText(mContext,jsonObject.getString("Message"),Toast.LENGTH_LONG).show();
                // The fragment is told to remove the package's data first and then refresh it,
                // both for the same package id.
                fragmentHolidayShoppingCart.deleteDataHolidayHotel(PackageId);
                fragmentHolidayShoppingCart.updateData(PackageId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void trackBeatoutEvent(String packageID, int positions){
        try {
            double totalPackagePrice = ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice()+ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();

            Hashtable<String, Object> properties = new Hashtable<String, Object>();
            properties.put("service", "Packages");

            double totalTourCharge = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();
            double visaChage = ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
            double hotelChage = ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice();
            double packageChage = totalTourCharge+visaChage+hotelChage;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
