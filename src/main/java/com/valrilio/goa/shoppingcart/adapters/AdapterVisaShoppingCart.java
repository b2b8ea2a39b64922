/*
 * Builds one list row per visa item in the shopping cart, showing its name, option, travel date,
 * visa count, processing type and total, with the total converted to the current currency. The
 * edit icon on each row opens a dialog with three choices. Edit fills the VisaModel singleton from
 * the row's item and opens the traveller detail screen. Delete posts a DeleteShoppingCartItem
 * request, and its handler then asks the owning fragment to reload the cart. Cancellation posts a
 * getcancellationpolicy request, and its handler stores the parsed result in ModelShoppingCart and
 * opens the cancellation policy screen. The fields currentPos, visaName and alertDialog are set
 * inside the click handlers before those asynchronous requests, and the response handlers read
 * them later.
 */
package com.valrilio.goa.shoppingcart.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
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
import com.valrilio.goa.shoppingcart.fragments.FragmentVisaShoppingCart;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.shoppingcart.parser.ShoppingCartParser;
import com.valrilio.goa.shoppingcart.setters.LstVisaCart;
import com.valrilio.goa.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.visamodule.VisaModel;
import com.valrilio.goa.visamodule.VisaTravellerDetailActivity;
import com.valrilio.goa.visamodule.visasetter.Listofvisa;
import com.valrilio.goa.visamodule.visasetter.LstLiving;
import com.valrilio.goa.visamodule.visasetter.SetterVisaOption;
import com.valrilio.goa.visamodule.visasetter.SetterVisaPayload;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterVisaShoppingCart extends BaseAdapter {
    /**
     * The pattern rounds a value to at most two decimals, and US symbols make the decimal
     * separator a dot, so Double.valueOf can parse the result back. For example, 95.3678 is
     * formatted as "95.37".
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * After a delete response arrives, this fragment is asked to reload the cart.
     */
    FragmentVisaShoppingCart fragmentVisaShoppingCart;
    private Context context;
    private ArrayList<LstVisaCart> list;
    /**
     * Set by the delete option before its request starts. The delete response handler and the
     * tracking method read it afterwards.
     */
    private int currentPos;
    /**
     * Always the dialog most recently built by an edit-icon click; every option listener dismisses
     * it first.
     */
    private AlertDialog alertDialog;
    /**
     * Stored when cancellation is chosen, so the response handler can pass it to the policy screen
     * once the request returns.
     */
    private String visaName;

    public AdapterVisaShoppingCart(Context context, ArrayList<LstVisaCart> list, FragmentVisaShoppingCart fragmentVisaShoppingCart) {
        this.context = context;
        this.list = list;
        this.fragmentVisaShoppingCart = fragmentVisaShoppingCart;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VisaHolder visaHolder;
        if (convertView == null) {
            visaHolder = new VisaHolder();
            // Inflated with no parent, so the row is not attached here; the list view attaches
            // whatever getView returns.
            convertView = View.inflate(context, R.layout.layout_shopping_cart_visa, null);
            visaHolder.txtDate = (TextView) convertView.findViewById(R.id.txtVisaTravelDateValue);
            visaHolder.txtNumberofVisa = (TextView) convertView.findViewById(R.id.txtVisaNumberVisa);
            visaHolder.txtTotalVisa = (TextView) convertView.findViewById(R.id.txtVisaTotalCost);
            visaHolder.txtProcessingType = (TextView) convertView.findViewById(R.id.txtVisaProcessingType);
            visaHolder.txtVisaName = (TextView) convertView.findViewById(R.id.txtVisaName);
            visaHolder.txtVisaCurrancy = (TextView) convertView.findViewById(R.id.txtVisaCurrancy);
            visaHolder.imgEditVisa = (ImageView) convertView.findViewById(R.id.shopping_cart_edit_image);
            visaHolder.txtVisaOptionName = (TextView) convertView.findViewById(R.id.txtVisaOptionNameValue);

            convertView.setTag(visaHolder);
        } else {
            visaHolder = (VisaHolder) convertView.getTag();
        }
        // Fonts are set on every bind, not only when the row is first inflated, so a recycled row
        // gets them again.
        Fonts.getInstance().setTextViewFont(visaHolder.txtVisaName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(visaHolder.txtVisaOptionName, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(visaHolder.txtDate, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(visaHolder.txtNumberofVisa, Fonts.MUSEO);

        Fonts.getInstance().setTextViewFont(visaHolder.txtProcessingType, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(visaHolder.txtTotalVisa, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(visaHolder.txtVisaCurrancy, Fonts.MUSEO_1);
        // Appending "" makes setText receive text rather than a number.
        visaHolder.txtNumberofVisa.setText(list.get(position).getNoOfVisa() + "");


        visaHolder.txtVisaName.setText(list.get(position).getServiceName());
        Log.d("test", "test:" + list.get(position).getProcessingType());
        // Combines the processing type with the duration, for example "Express 3 Day(s)".
        visaHolder.txtProcessingType.setText(list.get(position).getProcessingType() + " " + list.get(position).getDuration() + " Day(s)");

        if (list.get(position).getVisaDate() != null) {
            Log.d("test", "test adapter date:" + list.get(position).getVisaDate());
            // The stored date is parsed using FORMAT6 and displayed using FORMAT9. When the date
            // is null, setText is not called, so the field keeps its current text.
            visaHolder.txtDate.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT9, list.get(position).getVisaDate()));
        }

        visaHolder.txtVisaOptionName.setText(list.get(position).getVisaOptionName());


        // Whichever branch runs, the label is "Total " followed by the current currency code, for
        // example "Total SAR".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                visaHolder.txtVisaCurrancy.setText("Total " + "AED");
            } else {
                visaHolder.txtVisaCurrancy.setText("Total " + "SAR");
            }

        } else {
            visaHolder.txtVisaCurrancy.setText("Total " + RaynaCurrencyManager.currentCurrency);
        }

        // A missing total counts as 0.0 and is shown as 0.0.
        double totalPrice = list.get(position).getServiceTotal() != null ? list.get(position).getServiceTotal() : 0.0;


        if (list.get(position).getServiceTotal() != null) {
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                // Only non-AED currencies are converted and rounded. For example, a total of 350
                // with an exchange value of 3.67 is about 95.3678, which the format turns into
                // 95.37. An AED total is shown exactly as stored, without rounding.
                totalPrice = Double.valueOf(newFormat.format(totalPrice / RaynaCurrencyManager.currentCurrencyExchangeValue));
            }

        } else {
            totalPrice = 0.0;
        }


        // The value is shown through Double's string form, so 95.37 appears as "95.37" and 100
        // appears as "100.0".
        visaHolder.txtTotalVisa.setText("" + totalPrice);
        // Each bind installs a new listener, and that listener captures this call's position.
        visaHolder.imgEditVisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);

                // The same dialog layout supplies all three options; the edit option is made
                // visible explicitly further down.
                View dialog_layout = inflater.inflate(R.layout.sort_dialog_activity, null);

                TextView edit_text = dialog_layout.findViewById(R.id.edit_details_text);
                TextView delete_text = dialog_layout.findViewById(R.id.delete_item_text);
                TextView cancellation_text = dialog_layout.findViewById(R.id.cancellation_text);
                cancellation_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the request starts. visaName is saved first so
                        // the asynchronous response handler can still read it.
                        alertDialog.dismiss();
                        visaName = list.get(position).getVisaOptionName();
                        showCancellationPolicy(list.get(position).getUserCartId());
                    }
                });
                edit_text.setVisibility(View.VISIBLE);
                edit_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alertDialog.dismiss();
                        // The edit is skipped when position is no longer a valid index into list
                        // at click time.
                        if (list.size() > position) {
                            // Every VisaModel value, including the EDIT mode, is set before the
                            // traveller detail activity is started below.
                            VisaModel.getInstance().setCurrentVisaCart(list.get(position));
                            SetterVisaOption option = new SetterVisaOption();
                            option.setVisaOptionId(list.get(position).getVisaOptionId());
                            option.setVisaOptionName(list.get(position).getVisaOptionName());
                            VisaModel.getInstance().setCurrentSetterVisaOption(option);

                            Listofvisa listofvisa = new Listofvisa();
                            listofvisa.setCountryId(list.get(position).getCountryId());
                            listofvisa.setCountryName(list.get(position).getVisaReqFor());


                            LstLiving livingObject = new LstLiving();
                            // The country id is converted to a string because LstLiving takes its
                            // country id as text.
                            livingObject.setCountryId(list.get(position).getCountryId().toString());
                            livingObject.setLivingId(list.get(position).getLiving());
                            livingObject.setLivingName("test");

                            VisaModel.getInstance().setCurrentLiving(livingObject);
                            VisaModel.getInstance().setUpdateNationlity(list.get(position).getNationality());

                            Calendar dateCalendar = Calendar.getInstance();
                            // The row's visa date string is parsed using FORMAT6 into
                            // milliseconds, then turned into a Date for the model.
                            dateCalendar.setTimeInMillis(RaynaUtils.getDateInLong(RaynaUtils.DATE_FORMAT.FORMAT6, list.get(position).getVisaDate()));

                            VisaModel.getInstance().setSelectedDate(dateCalendar.getTime());

                            VisaModel.getInstance().setCurrentVisaCountry(listofvisa);
                            VisaModel.getInstance().setNumberOfVisa(list.get(position).getNoOfVisa());
                            VisaModel.getInstance().setCurrentMode(VisaModel.EDIT);
                            // The match ignores case, so "Express" or "EXPRESS" also sets express
                            // to true; any other processing type sets it to false.
                            if (list.get(position).getProcessingType().equalsIgnoreCase("express")) {
                                VisaModel.getInstance().setExpressVisa(true);
                            } else {
                                VisaModel.getInstance().setExpressVisa(false);
                            }

                            context.startActivity(new Intent(context, VisaTravellerDetailActivity.class));
                        }
                    }
                });

                delete_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is recorded before deleteVisa runs, because the response
                        // handler and TrackingMoEngageEvent both read currentPos instead of
                        // position.
                        currentPos = position;
                        alertDialog.dismiss();
                        deleteVisa(list.get(position).getUserCartId());

                        // This tracking runs only when the stored flag equals 0.
                        if (Pref.getInstance(context).getIsMoengage() == 0) {
                            TrackingMoEngageEvent();
                        }

                        betaOUtTrackiDeleteEvent();

                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                alertDialog = builder.create();
                alertDialog.setCancelable(true);
                alertDialog.setView(dialog_layout);
                alertDialog.show();

            }
        });

        return convertView;
    }

    public class VisaHolder {
        private TextView txtDate;
        private TextView txtNumberofVisa;
        private TextView txtTotalVisa;
        private TextView txtProcessingType;
        private TextView txtVisaName;
        private TextView txtVisaCurrancy;
        private TextView txtVisaOptionName;
        private ImageView imgEditVisa;
        TextView txtNumberOfVisaLabale;
        TextView txtVisaOptionNameLabel;
        TextView txtProcessingLabel;
        TextView txtTravelDateLabel;
    }

    /**
     * INNER CLASS HANDLER DELETE RESPONSE
     **/
    private class HandlerDeleteResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            // The response is only logged; whatever it contains, the fragment reloads the cart and
            // is given the position of the deleted row.
            fragmentVisaShoppingCart.getShoppingCartList(currentPos);
        }
    }

    private class HandlerShowCancellationPolicy extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String strResponse = (String) msg.obj;
            Log.d("test", "Response:" + strResponse);

            // A null response shows nothing. Otherwise the parsed policy is placed in the
            // ModelShoppingCart singleton before the screen opens, along with the service label
            // "Visa" and the stored visa name.
            if (strResponse != null) {
                SetterCancellationPolicyResponse setterCancellationPolicyResponse = ShoppingCartParser.getCancellationPolicy(strResponse);
                ModelShoppingCart.getInstance().setSetterCancellationPolicyResponse(setterCancellationPolicyResponse);
                Intent intent = new Intent(context, ActivitySCCancellationPolicy.class);
                intent.putExtra("serviceName", "Visa");
                intent.putExtra("visaName", visaName);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Fills a tracking object from the item at currentPos, adding the email only when the user is
     * logged in. Gson serializes it, and JSONObject parses the JSON back so it can be logged. A
     * JSONException is only printed.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        setterMoEnginTrack.setService("Visa");
        setterMoEnginTrack.setAdult(list.get(currentPos).getNoOfVisa());
        setterMoEnginTrack.setPrice(list.get(currentPos).getServiceTotal());
        setterMoEnginTrack.setId(String.valueOf(list.get(currentPos).getVisaOptionId()));
        setterMoEnginTrack.setName(list.get(currentPos).getVisaOptionName());


        AppPreference appPreference = new AppPreference(context);
        if (appPreference.getLoginFlag()) {
            setterMoEnginTrack.setEmail(appPreference.getEmail());
        }


        Gson gson = new Gson();
        String jsonString = gson.toJson(setterMoEnginTrack);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Log.d("test", "Track Event: Delete Visa: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void betaOUtTrackiDeleteEvent() {
        double tourPrice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();
        double visaPrice = ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
        double hotelPrice = ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice();
        double pkgHotelPrice = ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();
        double pkgTourPrice = ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();

        Double finalTotalPriceAED = Double.valueOf(newFormat.format(list.get(currentPos).getServiceTotal()));

    }

    /**
     * Sends a getcancellationpolicy request for one cart item. The payload carries the login
     * token, the guest user id, the current time and the cart id with isCombo set to false, and it
     * goes to the common API URL through WebServicePOST. HandlerShowCancellationPolicy receives
     * the reply.
     */
    private void showCancellationPolicy(Integer userCartId) {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setApiname("getcancellationpolicy");

        AppPreference appPreference = new AppPreference(context);
        String guestUserId = appPreference.getUserId();

        Calendar calendar = Calendar.getInstance();
        // Gives year, month, day, hour and minute joined by slashes; the English locale keeps the
        // digits ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);

        String date = sdf.format(calendar.getTime());


        Payload payload = new Payload();
        payload.setGuestUserId(guestUserId);
        payload.setCurrentDate(date);
        // String concatenation turns a null cart id into the text "null" instead of throwing an
        // exception.
        payload.setUserCartId(userCartId + "");
        payload.setIsCombo(false);

        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String payloadItem = gson.toJson(commonPayload);
        Log.d("test", "Payload:" + payloadItem);
        new WebServicePOST(context,
                new HandlerShowCancellationPolicy(),
                context.getString(R.string.urlCommonAPIWeb),
                payloadItem).execute();
    }


    /**
     * Sends DeleteShoppingCartItem for one cart item, using the same id as both the shopping cart
     * id and the user cart id. The payload also carries the token, the guest user id and the agent
     * id. ThreadGetResponsePost posts it to the common API URL, and HandlerDeleteResponse then
     * triggers the cart reload.
     */
    private void deleteVisa(Integer userCartId) {
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("DeleteShoppingCartItem");
        setterVisaPayload.setToken(Pref.getInstance(context).getToken());

        com.valrilio.goa.visamodule.visaobject.Payload payload = new com.valrilio.goa.visamodule.visaobject.Payload();
        payload.setShoppingCartId(userCartId + "");
        payload.setUserCartId(userCartId + "");

        String agentId = "";


        AppPreference appPreference = new AppPreference(context);
        String guestUserId = appPreference.getUserName();
        guestUserId = appPreference.getUserId();

        payload.setGuestUserId(guestUserId);

        // The agent id is taken from the first Home entry of the white-label details. If that list
        // is empty, get(0) throws before any request is sent.
        agentId = "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId();
        payload.setAgentId(agentId);
        setterVisaPayload.setPayload(payload);
        Gson gson = new Gson();
        String payloadItem = gson.toJson(setterVisaPayload);

        Log.d("test", "delete payload:" + payloadItem);

        String urlForDelete = context.getResources().getString(R.string.urlCommonAPIWeb);
        new ThreadGetResponsePost(context, new HandlerDeleteResponse(), urlForDelete, payloadItem).execute();
    }
}
