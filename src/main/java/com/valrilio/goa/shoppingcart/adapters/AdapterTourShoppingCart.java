/*
 * Turns shopping cart entries into list rows and handles each row's menu for editing, deleting and
 * viewing the cancellation policy. getView decides per item whether it is a tour row (tour name
 * and adult count present) or a visa row (visa type, count and nationality present) and fills a
 * recycled ViewHolder to match. For combo tours it also inflates one sub-row per tour and sums
 * their costs into the item's total. The row's edit icon opens a dialog whose options either put
 * edit state on shared singletons and start the traveller screen, or send Gson-serialised requests
 * whose Handler subclasses act on the reply. The cancellation flow needs tourPosition to be set
 * before the request is sent, because its handler reads that field when the reply arrives.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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
import com.valrilio.goa.shoppingcart.ActivitySCCancellationPolicy;
import com.valrilio.goa.shoppingcart.ModelShoppingCart;
import com.valrilio.goa.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.shoppingcart.ShoppingCartObject;
import com.valrilio.goa.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.valrilio.goa.shoppingcart.fragments.FragmentTourShopingCart;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.shoppingcart.parser.ShoppingCartParser;
import com.valrilio.goa.shoppingcart.setters.AllServiceTypeCancellation;
import com.valrilio.goa.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;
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

/**
 * Adapter over a list owned by the caller. The list reference is kept, so changes the fragment
 * makes to it show on the next bind, and price updates written here are seen by the fragment.
 */
public class AdapterTourShoppingCart extends BaseAdapter {
    /**
     * Same list object the caller passed in. getView writes computed totals back into its items,
     * and both reply handlers look items up in it by position or by id.
     */
    private List<ShoppingCartObject> mShoppingCartList;
    private Context mContext;
    /**
     * Dialog from the most recent edit-icon tap. Each option listener dismisses whichever dialog
     * this field holds at the moment it runs.
     */
    private AlertDialog alertDialog;
    private FragmentTourShopingCart fragmentTourShopingCart;
    private FragmentHolidayShoppingCart fragmentHolidayShoppingCart;
    private static final String TAG = "AdapterTourShoppingCart";
    /**
     * Two-decimal formatter with US symbols: no grouping separators and always a dot as decimal
     * mark. Its output can therefore be parsed back with Double.valueOf whatever the device locale
     * is. Rounding is the DecimalFormat default, half-even.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private String hotelPosition = "";
    /**
     * Row whose cancellation policy was last requested. It is set in the click listener before the
     * request goes out and read by HandlerShowCancellationPolicy when the reply arrives. If a
     * second tap comes before the first reply, both replies use the newer row.
     */
    private int tourPosition;

    public AdapterTourShoppingCart(Context context, ArrayList<ShoppingCartObject> listDataArraylist, TextView totalHotalPrice, TextView totalSarPrice, FragmentHolidayShoppingCart fragmentHolidayShoppingCart) {
        mContext = context;
        mShoppingCartList = listDataArraylist;
        this.fragmentHolidayShoppingCart = fragmentHolidayShoppingCart;
    }

    /**
     * Binds the adapter to the tour cart fragment, which getView and the delete reply handler call
     * back into.
     */
    public AdapterTourShoppingCart(Context context, ArrayList<ShoppingCartObject> listDataArraylist, TextView totalHotalPrice, TextView totalSarPrice, FragmentTourShopingCart fragmentTourShopingCart) {
        mContext = context;
        mShoppingCartList = listDataArraylist;
        this.fragmentTourShopingCart = fragmentTourShopingCart;
    }

    @Override
    public int getCount() {
        // Count reads the shared list directly, so items the fragment removes drop out on the next
        // layout pass.
        return mShoppingCartList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShoppingCartList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the list index, so ids shift whenever an earlier item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Item is read once here; the click listeners below capture this object together with the
        // position.
        final ShoppingCartObject shoppingCartObject = mShoppingCartList.get(position);
        // View holder pattern: a new row is inflated and its views looked up only once. The holder
        // is then stored as the view's tag and reused whenever the list hands back a recycled
        // convertView.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.shopping_cart_lis_row, null);
            convertView.setTag(holder);

            holder.DateTitleTextView = (TextView) convertView.findViewById(R.id.date_title_textview);
            holder.pkgnmae_title_textview = (TextView) convertView.findViewById(R.id.pkgnmae_title_textview);
            holder.StatusTitleTextView = (TextView) convertView.findViewById(R.id.status_title_textview);
            holder.TimeHeaderTextView = (TextView) convertView.findViewById(R.id.time_header_textview);

            holder.AdultHeaderTextView = (TextView) convertView.findViewById(R.id.adult_header_textview);
            holder.ChildrenHeaderTextView = (TextView) convertView.findViewById(R.id.children_header_textview);
            holder.NationalityHeaderTextview = (TextView) convertView.findViewById(R.id.nationality_header_textview);
            holder.NationalityLinearLayout = (LinearLayout) convertView.findViewById(R.id.nationality_layout);
            holder.ShoppingCartPriceTotal = (TextView) convertView.findViewById(R.id.total_text);
            holder.tourTypeName = (TextView) convertView.findViewById(R.id.tour_name_text);
            holder.shoppingCartDateTextView = (TextView) convertView.findViewById(R.id.tour_date_text);
            holder.shoppingCartStatusTextView = (TextView) convertView.findViewById(R.id.tour_status_text);
            holder.ShoppingCartTimeTextView = (TextView) convertView.findViewById(R.id.tour_time_text);
            holder.ShoppingCartAdultTextView = (TextView) convertView.findViewById(R.id.no_of_adult_text);
            holder.ShoppingCartChildTextView = (TextView) convertView.findViewById(R.id.no_of_child_text);
            holder.NationalityTextView = (TextView) convertView.findViewById(R.id.nationality_text_value);
            holder.editImage = (ImageView) convertView.findViewById(R.id.shopping_cart_edit_image);
            holder.fromAed = (TextView) convertView.findViewById(R.id.shopping_cart_adapter_from_aed);
            holder.line = convertView.findViewById(R.id.line08);
            holder.linLayTime = (LinearLayout) convertView.findViewById(R.id.linLayShoppingCartTime);
            holder.linLayShopingCartComboLayout = (LinearLayout) convertView.findViewById(R.id.linLayShopingCartComboLayout);
            holder.linLayShopingCartCommonInfo = (LinearLayout) convertView.findViewById(R.id.linLayShopingCartCommonInfo);
            holder.linLayShoppingCartTourStatus = (LinearLayout) convertView.findViewById(R.id.linLayShoppingCartTourStatus);
            holder.linLaytTransferType = (LinearLayout) convertView.findViewById(R.id.linLayShoppingCartTransferType);
            holder.txtHeaderTransferName = (TextView) convertView.findViewById(R.id.transferType_header_textview);
            holder.txtHeaderTransferType = (TextView) convertView.findViewById(R.id.transferType_text);
            holder.linLayInfant = (LinearLayout) convertView.findViewById(R.id.linLayInfant);
            holder.txtHeaderInfant = (TextView) convertView.findViewById(R.id.txtHeaderInfant);
            holder.txtInfant = (TextView) convertView.findViewById(R.id.txtInfant);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Infant count and fonts are applied on every bind, for rows of any type, before the
        // type-specific branches run.
        Fonts.getInstance().setTextViewFont(holder.txtHeaderInfant, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txtInfant, Fonts.MUSEO);

        holder.txtInfant.setText(mShoppingCartList.get(position).getInfant());
        // The infant layout is set visible on every bind, and nothing in this adapter hides it.
        holder.linLayInfant.setVisibility(View.VISIBLE);

        Fonts.getInstance().setTextViewFont(holder.tourTypeName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.DateTitleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.shoppingCartDateTextView, Fonts.MUSEO);

        Fonts.getInstance().setTextViewFont(holder.StatusTitleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.shoppingCartStatusTextView, Fonts.MUSEO);

        Fonts.getInstance().setTextViewFont(holder.TimeHeaderTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.ShoppingCartTimeTextView, Fonts.MUSEO);

        Fonts.getInstance().setTextViewFont(holder.txtHeaderTransferName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txtHeaderTransferType, Fonts.MUSEO);

        Fonts.getInstance().setTextViewFont(holder.AdultHeaderTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.ShoppingCartAdultTextView, Fonts.MUSEO);

        Fonts.getInstance().setTextViewFont(holder.ChildrenHeaderTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.ShoppingCartChildTextView, Fonts.MUSEO);

        Fonts.getInstance().setTextViewFont(holder.fromAed, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.ShoppingCartPriceTotal, Fonts.MUSEO_1);

        String tourName = shoppingCartObject.getTourName();
        // Together with the tour name, the selected-adult value decides whether this is a tour
        // row.
        String selectedAdult = shoppingCartObject.getSelectedAdult();
        // Visa fields are read up front; the visa branch is taken only when type, total count and
        // nationality are all non-null.
        String visaName = shoppingCartObject.getVisaType();
        String noOfVisa = shoppingCartObject.getTotalVisa();
        String visaNationality = shoppingCartObject.getVisaNationality();
        String visaPrice = "" + shoppingCartObject.getVisaPrice();
        // Transfer type is set for every row, whatever branch follows.
        holder.txtHeaderTransferType.setText(shoppingCartObject.getTransferType());

        // Tour branch: taken when both tour name and adult count are set, otherwise the visa
        // branch is tried. An item matching neither only gets the common fields set above plus the
        // edit listener.
        if (tourName != null && selectedAdult != null) {

            holder.tourTypeName.setText(shoppingCartObject.getTourName());
            holder.shoppingCartDateTextView.setText(shoppingCartObject.getTourDate());
            if (shoppingCartObject.getTourStatus() != null) {
                // Status is compared ignoring case. Available, On Request and Not Available each
                // pick a colour; any other text keeps whatever colour the recycled view last had.
                // A null status leaves both text and colour as they were.
                if (shoppingCartObject.getTourStatus().equalsIgnoreCase("Available")) {
                    holder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                } else if (shoppingCartObject.getTourStatus().equalsIgnoreCase("On Request")) {
                    holder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusOnRequest));
                } else if (shoppingCartObject.getTourStatus().equalsIgnoreCase("Not Available")) {
                    holder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                }

                holder.shoppingCartStatusTextView.setText(shoppingCartObject.getTourStatus());
            }
            // A null or empty package name hides the title.
            try {
                if (shoppingCartObject.getPackageName() != null && !shoppingCartObject.getPackageName().equalsIgnoreCase("")) {
                    holder.pkgnmae_title_textview.setVisibility(View.VISIBLE);
                    holder.pkgnmae_title_textview.setText("Package Name: " + shoppingCartObject.getPackageName());
                } else {
                    holder.pkgnmae_title_textview.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Every path here produces "Total " followed by the current currency code, e.g. "Total
            // SAR" or "Total USD".
            if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    holder.fromAed.setText("Total" + " " + "AED");
                } else {
                    holder.fromAed.setText("Total" + " " + "SAR");
                }
            } else {
                holder.fromAed.setText("Total" + " " + RaynaCurrencyManager.currentCurrency);
            }
            Log.d("test", "price of Item:" + shoppingCartObject.getTotalPrice());
            Log.d("test", "is combo:" + shoppingCartObject.isCombo());
            // Starts from the item's stored total; the combo branch replaces it with the sum of
            // its tours' costs.
            double price = shoppingCartObject.getTotalPrice();
            // Combo rows hide the single-tour sections and show per-tour sub-rows, and the else
            // branch shows those five layouts again. Both are needed because either branch may
            // have run on the same recycled view before.
            if (shoppingCartObject.isCombo()) {
                holder.linLayShopingCartComboLayout.setVisibility(View.VISIBLE);
                holder.linLayShopingCartCommonInfo.setVisibility(View.GONE);
                holder.linLayShoppingCartTourStatus.setVisibility(View.GONE);
                holder.linLayTime.setVisibility(View.GONE);
                holder.linLaytTransferType.setVisibility(View.GONE);
                // Reset to zero so the loop can sum tour costs, e.g. tours costing 150 and 200
                // give a row price of 350.
                price = 0;
                // Combo rows need a non-null tour list, since its size is read straight away.
                List<com.valrilio.goa.tourmodule.setters.Tour> listTours = shoppingCartObject.getListTours();
                Log.d("test", "list tour:" + listTours.size());
                // inflating one row per combo tour
                holder.linLayShopingCartComboLayout.removeAllViews();
                for (int i = 0; i < listTours.size(); i++) {
                    View view = View.inflate(mContext, R.layout.item_combo_tour, null);
                    Log.d("test", "combo");
                    Log.d("test", "total cost for tour adapter:" + listTours.get(i).getTotalCostForTour());
                    price += listTours.get(i).getTotalCostForTour();

                    if (listTours.get(i).getAgentBuyingPrice() != null) {
                        listTours.get(i).getAgentBuyingPrice();
                    }
                    TextView txtTourTitle = (TextView) view.findViewById(R.id.txtShoppingCartComboTitle);
                    TextView txtTourName = (TextView) view.findViewById(R.id.txtShoppingCartComboTourOptionText);
                    TextView txtTourDate = (TextView) view.findViewById(R.id.txtShopingCartTourOptionDate);
                    TextView txttourStatus = (TextView) view.findViewById(R.id.txtShopingCartTourOptionStatus);

                    TextView txtTourDateLable = (TextView) view.findViewById(R.id.txtTourDateLable);
                    TextView txtTourStatusLable = (TextView) view.findViewById(R.id.txtTourStatusLable);
                    TextView txttransferHeader = (TextView) view.findViewById(R.id.txt_transferHeader);
                    TextView txttransferType = (TextView) view.findViewById(R.id.txt_transferType);
                    TextView txttimeHeader = (TextView) view.findViewById(R.id.txt_timeHeader);
                    TextView txttimeValue = (TextView) view.findViewById(R.id.txt_timeValue);

                    TextView pkgnmae_title_textview = (TextView) view.findViewById(R.id.pkgnmae_title_textview);


                    txtTourDateLable.setText("Tour Date");
                    txtTourStatusLable.setText("Tour Status");

                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 0.8f;
                    LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param2.weight = 1.2f;

                    // setPadding takes pixel values, so these gaps are not scaled by screen
                    // density.
                    txtTourDate.setPadding(0, 10, 0, 5);
                    txttourStatus.setPadding(0, 10, 0, 5);
                    txtTourDateLable.setPadding(0, 10, 0, 5);
                    txtTourName.setPadding(0, 10, 0, 5);
                    txtTourTitle.setPadding(0, 10, 0, 5);
                    txttransferHeader.setPadding(0, 10, 0, 5);
                    txttransferType.setPadding(0, 10, 0, 5);
                    txttimeHeader.setPadding(0, 10, 0, 5);
                    txttimeValue.setPadding(0, 10, 0, 5);


                    txtTourTitle.setLayoutParams(param);
                    txtTourDateLable.setLayoutParams(param);
                    txtTourStatusLable.setLayoutParams(param);
                    txttransferHeader.setLayoutParams(param);
                    txttimeHeader.setLayoutParams(param);


                    txtTourName.setLayoutParams(param2);
                    txtTourDate.setLayoutParams(param2);
                    txttourStatus.setLayoutParams(param2);
                    txttransferType.setLayoutParams(param2);
                    txttimeValue.setLayoutParams(param2);

                    // Sizes are given in sp, so they follow the user's font scale setting.
                    txtTourTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTourName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTourDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txttourStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    txtTourDateLable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTourStatusLable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txttransferHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txttransferType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    // As in the rest of this row, labels use MUSEO_1 and values use MUSEO.
                    Fonts.getInstance().setTextViewFont(txtTourTitle, Fonts.MUSEO_1);
                    Fonts.getInstance().setTextViewFont(txttransferHeader, Fonts.MUSEO_1);

                    Fonts.getInstance().setTextViewFont(txtTourDateLable, Fonts.MUSEO_1);
                    Fonts.getInstance().setTextViewFont(txtTourStatusLable, Fonts.MUSEO_1);
                    Fonts.getInstance().setTextViewFont(txttimeHeader, Fonts.MUSEO_1);

                    Fonts.getInstance().setTextViewFont(txtTourName, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txtTourDate, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txttourStatus, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txttransferType, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txttimeValue, Fonts.MUSEO);

                    // Sub-rows are numbered from 1, e.g. the third tour in the list gets the title
                    // "Tour 3".
                    txtTourTitle.setText("Tour " + (i + 1));
                    txtTourName.setText(listTours.get(i).getCurrentTourRateOption().getTourOptionName());
                    txttransferType.setText(listTours.get(i).getTransferName());
                    // Tours flagged for multiple time slots show their chosen tour start time,
                    // others their plain start time. Both go through the same date helper and
                    // formats as the single-tour row.
                    if (listTours.get(i).getMultipletimeslot()) {
                        txttimeValue.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, listTours.get(i).getTourStartTime()));
                    } else {
                        txttimeValue.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, listTours.get(i).getStartTime()));
                    }
                    // A null travel date leaves the date text as it was inflated from the layout.
                    if (listTours.get(i).getTravellDate() != null) {
                        txtTourDate.setText(listTours.get(i).getTravellDate());
                    }
                    // Unlike the row-level status, each tour's status is not null-checked. It must
                    // be present here, or equalsIgnoreCase throws a NullPointerException.
                    if (listTours.get(i).getTourStatus().equalsIgnoreCase("Available")) {
                        txttourStatus.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                    } else if (listTours.get(i).getTourStatus().equalsIgnoreCase("On Request")) {
                        txttourStatus.setTextColor(mContext.getResources().getColor(R.color.statusOnRequest));
                    } else if (listTours.get(i).getTourStatus().equalsIgnoreCase("Not Available")) {
                        txttourStatus.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                    }
                    txttourStatus.setText(listTours.get(i).getTourStatus());


                    // Each sub-row is added in list order, so the on-screen order matches
                    // getListTours.
                    holder.linLayShopingCartComboLayout.addView(view);
                }
            } else {
                holder.linLayShopingCartComboLayout.setVisibility(View.GONE);
                holder.linLayShopingCartCommonInfo.setVisibility(View.VISIBLE);
                holder.linLayShoppingCartTourStatus.setVisibility(View.VISIBLE);
                holder.linLayTime.setVisibility(View.VISIBLE);
                holder.linLaytTransferType.setVisibility(View.VISIBLE);
                // Non-combo rows show only the item's own start time and keep the stored total
                // unchanged.
                holder.ShoppingCartTimeTextView.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, shoppingCartObject.getStartTime()));
            }

            Log.d("test", "price price in adapter:" + price);
            // The computed price is written back to the list item on every bind, so the fragment
            // sees combo sums rather than the previously stored total.
            mShoppingCartList.get(position).setTotalPrice(price);

            // displayedPrice is only used for the label; the item keeps the unconverted amount.
            double displayedPrice = price;

            // AED amounts are shown as they are. Any other currency is divided by the current
            // exchange value and rounded to two decimals, e.g. 100 / 3.67 = 27.2479... is
            // formatted as "27.25" and parsed back to 27.25.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                displayedPrice = Double.valueOf(newFormat.format(price / RaynaCurrencyManager.currentCurrencyExchangeValue));
            }
            // Runs once per bound tour row, after the item's total has been written above.
            fragmentTourShopingCart.updatData();
            holder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(displayedPrice));
            holder.ShoppingCartAdultTextView.setText(shoppingCartObject.getSelectedAdult());
            holder.ShoppingCartChildTextView.setText(shoppingCartObject.getSelectedChild());


        } else if (visaName != null && noOfVisa != null && visaNationality != null) {
            holder.NationalityLinearLayout.setVisibility(View.VISIBLE);
            holder.DateTitleTextView.setText("Travel Date");
            holder.TimeHeaderTextView.setText("No.Of Visa");
            holder.AdultHeaderTextView.setText("Express");
            holder.ChildrenHeaderTextView.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.NationalityTextView.setText(shoppingCartObject.getVisaNationality());
            holder.ShoppingCartTimeTextView.setText(shoppingCartObject.getNoOfVisa());
            holder.tourTypeName.setText(visaName);
            // An express flag of 1 shows "No"; any other value shows "Yes".
            if (shoppingCartObject.getExpressVisa() == 1) {
                holder.ShoppingCartAdultTextView.setText("No");
            } else {
                holder.ShoppingCartAdultTextView.setText("Yes");
            }

            holder.ShoppingCartChildTextView.setVisibility(View.GONE);
            holder.shoppingCartDateTextView.setText(shoppingCartObject.getSelectedVisaDate());


            if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    holder.fromAed.setText("Total" + " " + "AED");
                } else {
                    holder.fromAed.setText("Total" + " " + "SAR");
                }
            } else {
                holder.fromAed.setText("Total" + " " + RaynaCurrencyManager.currentCurrency);
            }

            // Same currency conversion as tour rows, but the visa price is not written back to the
            // item.
            double displayedPrice = shoppingCartObject.getVisaPrice();

            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                displayedPrice = Double.valueOf(newFormat.format(shoppingCartObject.getVisaPrice() / RaynaCurrencyManager.currentCurrencyExchangeValue));
            }
            holder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(displayedPrice));


            holder.linLayTime.setVisibility(View.VISIBLE);


        }
        // A new listener is set on every bind, so it captures this bind's position and item. The
        // popup reuses the sort dialog layout with its edit, delete and cancellation options.
        holder.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated with the application context's inflater, then shown inside an
                // AlertDialog built from the adapter's own context.
                LayoutInflater layoutInflater = (LayoutInflater) mContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.sort_dialog_activity, null);
                TextView editTextView = (TextView) popupView.findViewById(R.id.edit_details_text);
                TextView txtDelete = (TextView) popupView.findViewById(R.id.delete_item_text);
                TextView txtCancellationPolicy = (TextView) popupView.findViewById(R.id.cancellation_text);
                editTextView.setVisibility(View.VISIBLE);

                txtCancellationPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // Stored before the request so the reply handler can match the tours of
                        // this row.
                        tourPosition = position;

                        // More than one tour counts as a combo here: the combo id goes in the
                        // second argument with "0" as cart id. A single tour sends its own cart id
                        // with "0" as combo id. The tour list must be non-null.
                        if (mShoppingCartList.get(position).getListTours().size() > 1) {
                            showCancellationPolicy("0", mShoppingCartList.get(position).getComboId());
                        } else {
                            showCancellationPolicy(mShoppingCartList.get(position).getCartID(), "0");

                        }
                    }
                });
                editTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // only tour items (type 1) can be edited here
                        if (shoppingCartObject.getItemType() == ShoppingCartObject.TOUR) {

                            // Edit state goes on shared singletons before the traveller screen
                            // starts, because the intent only carries the row position. For any
                            // non-tour item the tap does nothing and the dialog stays open.
                            TourModel.getInstance().setCurrentMode(TourModel.EDIT);
                            TourModel.getInstance().setCurrentCartId(mShoppingCartList.get(position).getCartID());
                            ShoppingCartManager.getInstance().setCurrentShoppinCartObject(shoppingCartObject);
                            TourModel.getInstance().setCurrentCartTourName(mShoppingCartList.get(position).getTourName());
                            if (shoppingCartObject.isCombo()) {
                                // The discount text must parse as a double, or parseDouble throws
                                // before the traveller screen opens.
                                TourModel.getInstance().setCurrentComboDiscount(Double.parseDouble(shoppingCartObject.getDiscount()));
                            }

                            SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                            // The city id must be numeric, or Integer.parseInt throws
                            // NumberFormatException.
                            setterPrefferdCity.setCityId(Integer.parseInt(mShoppingCartList.get(position).getCityID()));
                            setterPrefferdCity.setCityId(Integer.parseInt(mShoppingCartList.get(position).getCityID()));
                            TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
                            TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
                            // The dialog is closed and the hosting screen finished before the
                            // traveller screen is started.
                            alertDialog.dismiss();
                            fragmentTourShopingCart.finishActivity();

                            Intent activitySelectNoOfTraveller = new Intent(mContext, ActivitySelectNoOfTraveller.class);
                            activitySelectNoOfTraveller.putExtra("shoppingcartObjectPosition", position);
                            mContext.startActivity(activitySelectNoOfTraveller);
                        }
                    }
                });

                txtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Position was captured at bind time, so it is checked against the current
                        // list size first. A position that is now out of range does nothing.
                        if (mShoppingCartList.size() > 0) {
                            if (mShoppingCartList.size() > position) {
                                // Same combo rule as the cancellation option: more than one tour
                                // sends the combo id, otherwise the cart id.
                                if (mShoppingCartList.get(position).getListTours().size() > 1) {
                                    deleteItemFromShopingCart("0", mShoppingCartList.get(position).getComboId());
                                } else {
                                    deleteItemFromShopingCart("" + mShoppingCartList.get(position).getCartID(), "0");

                                }
                                Hashtable<String, String> trackMap = new Hashtable<String, String>();
                                double totalTourPriceInPoints = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();
                                double totalVisaPriceInPoints = ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
                                double totalCarPriceInPoints = ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice();
                                double totalHotelPriceInPoints = ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();
                                double getTotalPkgTourPrice = ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
                                double totalSarPrice = Double.valueOf(newFormat.format(mShoppingCartList.get(position).getTotalPrice()));
                                Log.d("test", "BetaOut removeProductsForCartWithProperties event");
                            }
                        }
                    }
                });

                // A fresh dialog is built on each tap and replaces the field's reference. The
                // listeners above read that field when clicked, so they dismiss this dialog.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialog = alertDialogBuilder.create();
                alertDialog.setCancelable(true);
                alertDialog.setView(popupView);
                alertDialog.show();
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation and reused on each rebind of a recycled row.
     */
    private class ViewHolder {
        private TextView DateTitleTextView;
        private TextView pkgnmae_title_textview;
        private TextView StatusTitleTextView;
        private TextView TimeHeaderTextView;
        private TextView AdultHeaderTextView;
        private TextView ChildrenHeaderTextView;
        private TextView NationalityHeaderTextview;
        private LinearLayout NationalityLinearLayout;
        private TextView shoppingCartStatusTextView;
        private TextView ShoppingCartPriceTotal;
        private TextView shoppingCartDateTextView;
        private TextView tourTypeName;
        private ImageView tourTypeImage;
        private TextView ShoppingCartTimeTextView;
        private TextView txtHeaderInfant, txtInfant;
        private TextView ShoppingCartAdultTextView;
        private TextView ShoppingCartChildTextView;
        private TextView NationalityTextView;
        private TextView editTextView;
        private TextView deleteTextView;
        private ImageView editImage;
        private ImageView shopping_cart_edit_image;
        private TextView fromAed;
        private View line;
        private LinearLayout linLayTime, linLayShopingCartComboLayout, linLayShopingCartCommonInfo, linLayShoppingCartTourStatus, linLayInfant;
        private LinearLayout linLaytTransferType;
        private TextView txtHeaderTransferName, txtHeaderTransferType;
    }

    /**
     * Handles the response for the cancellation policy request
     */
    private class HandlerShowCancellationPolicy extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply text arrives as msg.obj. A null reply does nothing, so no policy screen
            // opens.
            String strResponse = (String) msg.obj;
            Log.d("test", "Response:" + strResponse);
            if (strResponse != null) {
                SetterCancellationPolicyResponse setterCancellationPolicyResponse = ShoppingCartParser.getCancellationPolicy(strResponse);
                // The parsed policy is stored on the shared ModelShoppingCart singleton; the
                // intent below carries only the service name.
                ModelShoppingCart.getInstance().setSetterCancellationPolicyResponse(setterCancellationPolicyResponse);

                // Each returned service entry is compared against the tours of the tourPosition
                // row by user cart id, with the tour's shopping cart id parsed as int. A match
                // takes that tour's rate option name, e.g. an entry with id 42 is named after the
                // tour whose cart id is "42". Entries with no match are left unchanged.
                for (int i = 0; i < ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().size(); i++) {
                    for (int j = 0; j < mShoppingCartList.get(tourPosition).getListTours().size(); j++) {
                        if (ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().get(i).getUserCartId() == Integer.parseInt(mShoppingCartList.get(tourPosition).getListTours().get(j).getShoppingCartId())) {
                            ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().get(i).setTourName(mShoppingCartList.get(tourPosition).getListTours().get(j).getCurrentTourRateOption().getTourOptionName());
                        }
                    }
                }

                Intent intent = new Intent(mContext, ActivitySCCancellationPolicy.class);
                intent.putExtra("serviceName", "Tour");
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * This method is used to show cancellation policy
     */
    private void showCancellationPolicy(String cartIdee, String cartIdeeCombo) {
        // Builds a getcancellationpolicy request: token and user id from preferences, the current
        // local time as year/month/day/hour/minute, and one id with a combo flag.
        String ratesUrl = mContext.getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(mContext).getToken());
        commonPayload.setApiname("getcancellationpolicy");
        AppPreference appPreference = new AppPreference(mContext);
        String userId = appPreference.getUserId();

        Calendar c = Calendar.getInstance();
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());


        Payload payload = new Payload();
        payload.setGuestUserId(userId);
        payload.setCurrentDate(formattedDate);
        // A second argument of "0" means a single item: the first argument becomes the user cart
        // id with isCombo false. Otherwise the combo id goes in that same field with isCombo true.
        // The only caller passes "0" in one of the two.
        if (cartIdeeCombo.equalsIgnoreCase("0")) {
            payload.setUserCartId(cartIdee);
            payload.setIsCombo(false);
        } else {
            payload.setUserCartId(cartIdeeCombo);
            payload.setIsCombo(true);
        }
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonStringWithGsonPayload = gson.toJson(commonPayload);
        Log.d("test", "Payload:" + jsonStringWithGsonPayload);
        // The handler is created here, on the calling thread, so the reply is delivered to that
        // thread's looper. Apart from tourPosition, nothing links this request to its reply.
        new WebServicePOST(mContext, new HandlerShowCancellationPolicy(), ratesUrl, jsonStringWithGsonPayload).execute();
    }

    /**
     * Sends a DeleteShoppingCartItem request for userCartId, used as both product id and user cart
     * id, with the given combo id. The response is handled by HandlerDeleteShpoingCartItem.
     */
    public void deleteItemFromShopingCart(String userCartId, String comboId) {
        // Request fields: guest id and user id both come from the stored user id, the combo id is
        // passed as given ("0" for a single item), and the agent id comes from the first Home
        // entry of the white-label details, which must hold at least one entry.
        String url = mContext.getString(R.string.urlCommonAPIWeb);
        Payload _Payload = new Payload();
        AppPreference appPreference = new AppPreference(mContext);

        String userName = appPreference.getUserName();
        String userId = appPreference.getUserId();
        _Payload.setGuestUserId(appPreference.getUserId());
        _Payload.setUserId(userId);
        _Payload.setProductId(userCartId);
        _Payload.setUserCartId(userCartId);
        _Payload.setComboId(comboId);
        _Payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        CommonPayload _CommonPayload = new CommonPayload();
        _CommonPayload.setToken(Pref.getInstance(mContext).getToken());

        _CommonPayload.setApiname("DeleteShoppingCartItem");
        _CommonPayload.setPayload(_Payload);
        Gson _Gson = new Gson();
        String palod = _Gson.toJson(_CommonPayload);
        Log.d("test", "Palod:" + palod);
        // Both ids go to the handler because nothing else ties this reply to a row.
        new ThreadGetResponsePost(mContext, new HandlerDeleteShpoingCartItem(userCartId, comboId), url, palod).execute();
    }

    /**
     * Handles the response for deleting an item from the shopping cart
     */
    public class HandlerDeleteShpoingCartItem extends Handler {

        /**
         * Ids this request deleted, used to find the matching row once the reply arrives.
         */
        private final String userCartId, comboId;

        HandlerDeleteShpoingCartItem(String userCartId, String comboId) {
            this.userCartId = userCartId;
            this.comboId = comboId;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String strResponse = (String) msg.obj;
            Log.d("test", "Response:" + strResponse);

            try {
                // The reply must be a JSON object with a Message string, which is shown as a toast
                // whatever the outcome. A parse failure or a missing key throws JSONException,
                // which is caught and leaves the list untouched.
                JSONObject obj = new JSONObject(strResponse);
                Toast.makeText(mContext, obj.getString("Message"), Toast.LENGTH_LONG).show();
                // The row is found by the ids this request deleted, as an earlier reply may have
                // moved it.
                for (int index = 0; index < mShoppingCartList.size(); index++) {
                    // With comboId "0" the row is matched by cart id, otherwise by combo id. Only
                    // the first match is passed to updateData, e.g. deleting combo "7" updates the
                    // first row whose combo id is "7".
                    if (comboId.equals("0") ? userCartId.equals(mShoppingCartList.get(index).getCartID()) : comboId.equals(mShoppingCartList.get(index).getComboId())) {
                        fragmentTourShopingCart.updateData(index);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
