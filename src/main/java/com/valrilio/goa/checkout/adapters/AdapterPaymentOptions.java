/*
 * Lists the payment options, each with its name and a select button, and records the chosen type
 * in the ModelCheckout singleton before checkout opens. Types 1 to 3 finish the hosting
 * ActivityPaymentOptions and start CheckoutActivity straight away. Type 0 (credit) first posts a
 * GetCreditLimit request. Its handler adds up the shopping cart totals and opens checkout only if
 * the returned available limit covers that sum. The context must be an ActivityPaymentOptions,
 * because both paths cast it to finish the screen.
 */
package com.valrilio.goa.checkout.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.checkout.ActivityPaymentOptions;
import com.valrilio.goa.checkout.CheckoutActivity;
import com.valrilio.goa.checkout.ModelCheckout;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.myprofile.setter.CreditLimit;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Payment;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * adapter for payment options Dialog in checkout activity
 */
public class AdapterPaymentOptions extends BaseAdapter {
    private Context context;
    /**
     * Rows read options from this list by position directly, not through getItem.
     */
    private List<Payment> listOfPaymentOptions;


    /**
     * Constructor
     * @param context
     * @param listOfPaymentOptions
     */
    public AdapterPaymentOptions(Context context, List<Payment> listOfPaymentOptions) {
        this.context = context;
        this.listOfPaymentOptions = listOfPaymentOptions;


    }

    @Override
    public int getCount() {
        return listOfPaymentOptions.size();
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
        final HolderPaymentOption mHolderPaymentOption;
        if (convertView == null) {
            mHolderPaymentOption = new HolderPaymentOption();
            // Inflating with a null parent means the row's root layout params come from the
            // ListView, not from the layout file.
            convertView = View.inflate(context, R.layout.item_payment_options, null);
            mHolderPaymentOption.btnSelectPaymentOption = (Button) convertView.findViewById(R.id.btnpaymentOptionSelect);
            mHolderPaymentOption.txtPaymentOptinTitle = (TextView) convertView.findViewById(R.id.txtPaymentOptionTitle);
            convertView.setTag(mHolderPaymentOption);
        } else {
            mHolderPaymentOption = (HolderPaymentOption) convertView.getTag();
        }

        mHolderPaymentOption.txtPaymentOptinTitle.setText(listOfPaymentOptions.get(position).getPayName());
        // The listener is set again on every bind, so a recycled row acts on its current option.
        mHolderPaymentOption.btnSelectPaymentOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Types 1 to 3 use this intent. Type 0 builds its own only after the credit check
                // passes.
                Intent intent = new Intent(context, CheckoutActivity.class);

                // A null type does nothing. A non-numeric string makes parseInt throw
                // NumberFormatException, and types outside 0 to 3 fall through the switch with no
                // effect.
                if(listOfPaymentOptions.get(position).getPaymentType()!=null) {
                    int paymentype = Integer.parseInt(listOfPaymentOptions.get(position).getPaymentType());

                    switch (paymentype) {
                        case 0:
                            // credit payment first needs an available-limit check
                            ModelCheckout.getInstance().setCurrentPaymentType(0);
                            checkCreditLimit();
                            break;
                        case 1:
                            ModelCheckout.getInstance().setCurrentPaymentType(1);
                            ((ActivityPaymentOptions) context).finish();
                            context.startActivity(intent);
                            break;
                        case 2:
                            ModelCheckout.getInstance().setCurrentPaymentType(2);
                            ((ActivityPaymentOptions) context).finish();
                            context.startActivity(intent);
                            break;
                        case 3:
                            ModelCheckout.getInstance().setCurrentPaymentType(3);
                            ((ActivityPaymentOptions) context).finish();
                            context.startActivity(intent);
                            break;
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Method to check if Agent have enough credit balance to complete current purchased turn.
     */
    private void checkCreditLimit() {
        // The request carries the stored token, an agent id and the API name, wrapped as a
        // CommonPayload and sent as Gson JSON.
        CommonPayload mCommonPayload = new CommonPayload();
        mCommonPayload.setToken(Pref.getInstance(context).getToken());

        Payload payload = new Payload();
        // Sub-agents are checked against their parent's id. Any other user type uses the agent id
        // of the first home entry in the white-label details. The "" + turns the id into a String.
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")){
            payload.setAgentId(""+ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId());
        }else {
            payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        }

        mCommonPayload.setApiname("GetCreditLimit");
        mCommonPayload.setPayload(payload);



        // The request is posted in the background. The reply reaches HandelerCreditLimit as a
        // String in msg.obj.
        new WebServicePOST(context, new HandelerCreditLimit(), "https://xmlapi.tours.example/api/Common/GetCommonAPIDetails", new Gson().toJson(mCommonPayload)).execute();
    }


    private class HolderPaymentOption {
        private Button btnSelectPaymentOption;
        private TextView txtPaymentOptinTitle;
    }


    /**
     * Handler for responce of checkCreditLimit.
     */
    private class HandelerCreditLimit extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responce = (String) msg.obj;
            Log.d("test","response:"+responce);
            // The amount due is the sum of five cart totals, for example tour 100 + visa 50 +
            // hotel 200 + package tour 0 + package hotel 0 = 350.
            double price=0.0;
            price=ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()+
                    ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()+
                    ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()+
                    ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice()+
                    ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();


            Log.d("test","price:"+price);

            try {
                // The reply must be a JSON array whose first object holds a "CreditLimit" array.
                JSONArray arrrResponse = new JSONArray(responce);
                JSONObject jsonobj=arrrResponse.getJSONObject(0);
                Log.d("test","jsonobject:"+jsonobj.toString());
                JSONArray arrCreditAmount = jsonobj.getJSONArray("CreditLimit");
                Log.d("test","jsonarray:"+arrCreditAmount.toString());
                Gson gson = new Gson();
                // Gson maps that array to CreditLimit objects, and only the first one is checked.
                List<CreditLimit> listOfCreditLimit = Arrays.asList(gson.fromJson(arrCreditAmount.toString(), CreditLimit[].class));
                // An empty CreditLimit array ends the handler with no toast and no navigation.
                if (listOfCreditLimit.size() > 0) {
                    Log.d("test","availabel limit :"+listOfCreditLimit.get(0).getAvailableLimit());

                        // With a total of 350, an available limit of "300" shows the toast and
                        // stays on this screen. "350" or more opens checkout, because an equal
                        // limit passes.
                        if(Double.parseDouble(listOfCreditLimit.get(0).getAvailableLimit())<price){
                            Toast.makeText(context,"In your credit limit not enghouh balance",Toast.LENGTH_LONG).show();
                        }else{
                            ((ActivityPaymentOptions) context).finish();
                            Intent intent = new Intent(context, CheckoutActivity.class);
                            context.startActivity(intent);

                        }
                    }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context,"Unable to check credit limit",Toast.LENGTH_LONG).show();
            }
        }
    }
}
