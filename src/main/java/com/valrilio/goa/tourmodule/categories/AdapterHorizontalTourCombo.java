/*
 * Shows each combo of one category as a horizontally scrolled card with its name, marked-up price,
 * discount and offer badges, and a wishlist heart. Tapping a card or its more button stores the
 * chosen combo in the TourModel singleton, both as the raw TourList and as a ComboList copy, and
 * then opens the traveller-count or combo-detail screen. The offer badge and the heart send POST
 * requests through ThreadGetResponsePost, and the inner Handler subclasses handle the replies by
 * showing a toast or an offer dialog. That dialog is kept in a field so copyOfferCode can later
 * dismiss it.
 */
package com.valrilio.goa.tourmodule.categories;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.ActivitySelectNoOfTraveller;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.adapters.AdapterTourList;
import com.valrilio.goa.tourmodule.XmlTourOfferCodeAdapter;
import com.valrilio.goa.tourmodule.categories.views.TourView;
import com.valrilio.goa.tourmodule.setters.SetterOfferMain;
import com.valrilio.goa.tourmodule.setters.SettetOffer;
import com.valrilio.goa.tourmodule.setters.TourOffer;
import com.valrilio.goa.tourmodule.setters.tour.ComboList;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterHorizontalTourCombo extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the selected flags set by the heart are written onto the
     * caller's TourList objects.
     */
    private ArrayList<TourList> list;
    /**
     * Stays null until displayDialoug creates it, and each new offer dialog replaces the previous
     * one.
     */
    Dialog dialog=null;
    private Context context;
    private DecimalFormat newFormat = new DecimalFormat("#.##");

    private ImageLoader imageLoader;
    private int mLastPosition = -1;

    public AdapterHorizontalTourCombo(Context context, ArrayList<TourList> list) {

        this.list = list;

        this.context = context;

        // Loader taken from the RaynaController singleton and shared by every card's
        // NetworkImageView.
        imageLoader = RaynaController.getInstance().getImageLoader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Each card is a TourView built in code. The holder caches no child views, so
        // onBindViewHolder looks them up by id on every bind.
        return new ChipViewHolder(
                new TourView(parent.getContext())
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView txtName = holder.itemView.findViewById(R.id.tour_name);
        TextView txtDollar = holder.itemView.findViewById(R.id.text_dollar_value);
        TextView txtfromUsd = holder.itemView.findViewById(R.id.text_from_usd);
        RatingBar ratingBar = holder.itemView.findViewById(R.id.ratingBar);
        TextView txtView = holder.itemView.findViewById(R.id.text_reviews);
        NetworkImageView imageview = holder.itemView.findViewById(R.id.tour_image);
        TextView txtComboDiscont=holder.itemView.findViewById(R.id.txtComboDiscont);
        TextView txtCombo_offer=holder.itemView.findViewById(R.id.txtCombo_offer);;
        Fonts.getInstance().setTextViewFont(txtName,Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtDollar,Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtfromUsd,Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtComboDiscont,Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtCombo_offer,Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtView,Fonts.MUSEO);

        final ImageView imgAddToWishList=holder.itemView.findViewById(R.id.imgAddToWishList);
        Log.d("test", "tes");

        // The heart icon is rebuilt from the item's own selected flag, so a recycled card always
        // matches the item it now shows.
        if (list.get(position).isSelected())
        {
            imgAddToWishList.setImageResource(R.drawable.hart);
        }
        else {
            imgAddToWishList.setImageResource(R.drawable.heart_unfill);
        }

        // The coupon count arrives as a string. A value that is not numeric throws
        // NumberFormatException and stops this bind.
        if(Integer.parseInt(list.get(position).getCouponCount())>0)
        {
            txtCombo_offer.setVisibility(View.VISIBLE);

        }else
            txtCombo_offer.setVisibility(View.GONE);

        // Any nonzero discount shows the badge, whatever its sign or type.
        if(list.get(position).getDiscount()!=0)
        {
            txtComboDiscont.setVisibility(View.VISIBLE);
            txtComboDiscont.setText("Special Offer");

        }else
        {
            txtComboDiscont.setVisibility(View.GONE);
        }





        TourList currentCombo = list.get(position);
        txtName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // Limits the name to about five ems wide, so a long name is cut with an ellipsis in the
        // middle.
        txtName.setMaxEms(5);
        txtName.setText(currentCombo.getTourName());

        txtView.setVisibility(View.GONE);

        // The AED and SAR labels are written out as literals. Both, and every other currency,
        // start from the adult amount after Markup.getTotalMarkup.
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {

            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                txtfromUsd.setText("From " + "AED");
            } else {
                txtfromUsd.setText("From " + "SAR");
            }

            double price = currentCombo.getFinalAdultAmount();
            price = Markup.getTotalMarkup(price);
            Log.d("test", "total Price after mark:" + price);

            // Only AED prices are shown unconverted
            txtDollar.setText(RaynaUtils.displayCurrency(RaynaCurrencyManager.currentCurrency.equals("AED")
                    ? price : price / RaynaCurrencyManager.currentCurrencyExchangeValue));

        } else {
            // For any other currency, the label uses the currency code and the price is always
            // divided by the exchange value.
            txtfromUsd.setText("From " + RaynaCurrencyManager.currentCurrency);

            double price = currentCombo.getFinalAdultAmount();
            price = Markup.getTotalMarkup(price);
            Log.d("test", "total Price after mark:" + price);

            txtDollar.setText(RaynaUtils.displayCurrency(price / RaynaCurrencyManager.currentCurrencyExchangeValue));

        }


        ratingBar.setVisibility(View.GONE);
        imageview.setDefaultImageResId(R.drawable.rayna_place_holder);
        imageview.setImageUrl(currentCombo.getMainImage(), imageLoader);
        mLastPosition = position;

        // The position is fixed when the card is bound. The click copies the item into TourModel
        // as the combo type, both as the TourList and as a ComboList built from the same fields
        // for screens that read a ComboList.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TourModel.getInstance().setSelectedTourType(TourModel.COMBO);

                TourModel.getInstance().setCurrentComboNormalv2(list.get(position));
                TourModel.getInstance().setCurrentComboDiscount(list.get(position).getDiscount());
                ComboList comboList = new ComboList();

                comboList.setComboDescription(list.get(position).getTourDescription());
                comboList.setComboId(list.get(position).getCityTourID());
                comboList.setComboName(list.get(position).getTourName());
                comboList.setDiscount(list.get(position).getDiscount());
                // The discount type is a string parsed here. A value that is not numeric throws
                // before any screen opens.
                comboList.setDiscountType(Integer.parseInt(list.get(position).getDiscountType()));
                comboList.setFinalAdultAmount(list.get(position).getFinalAdultAmount());
                comboList.setImagePath(list.get(position).getMainImage());
                TourModel.getInstance().setCurrentComboNormal(comboList);

                // Starts the traveller screen from the adapter's stored context and passes the
                // name under the key "tourName".
                Intent intent = new Intent(context, ActivitySelectNoOfTraveller.class);
                intent.putExtra("tourName", list.get(position).getTourName());
                context.startActivity(intent);


            }
        });

        // Tapping the offer badge fetches the coupons for this combo. The reply is handled by
        // HandlerOfferListRessponse.
        holder.itemView.findViewById(R.id.txtCombo_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addtoOfferList(list.get(position));


            }
        });

        // Prepares TourModel exactly like a card tap, but opens ActivityComboDetail using the
        // tapped view's context.
        holder.itemView.findViewById(R.id.cv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TourModel.getInstance().setSelectedTourType(TourModel.COMBO);

                TourModel.getInstance().setCurrentComboNormalv2(list.get(position));
                TourModel.getInstance().setCurrentComboDiscount(list.get(position).getDiscount());
                ComboList comboList = new ComboList();

                comboList.setComboDescription(list.get(position).getTourDescription());
                comboList.setComboId(list.get(position).getCityTourID());
                comboList.setComboName(list.get(position).getTourName());
                comboList.setDiscount(list.get(position).getDiscount());
                comboList.setDiscountType(Integer.parseInt(list.get(position).getDiscountType()));
                comboList.setFinalAdultAmount(list.get(position).getFinalAdultAmount());
                comboList.setImagePath(list.get(position).getMainImage());
                TourModel.getInstance().setCurrentComboNormal(comboList);

                Intent intent = new Intent(v.getContext(), ActivityComboDetail.class);
                v.getContext().startActivity(intent);
            }
        });

        imgAddToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Selecting sends a save request and deselecting a removal request.
                if( !list.get(position).isSelected())
                {

                    // The flag and icon change at once, before any server reply, so the heart
                    // shows selected even if the save later fails.
                    list.get(position).setSelected(true);
                    imgAddToWishList.setImageResource(R.drawable.hart);
                    addtoWishList(list.get(position));

                }else
                {
                    list.get(position).setSelected(false);
                    imgAddToWishList.setImageResource(R.drawable.heart_unfill);
                    // Removal goes through AdapterTourList's static helper, with the combo id
                    // turned into a string.
                    AdapterTourList.removeFromWishList(context, list.get(position).getCityTourID() + "", true);
                }



            }
        });

    }


    /**
     * May only run after displayDialoug has created the dialog, because it calls dismiss on the
     * dialog field. The code's text is put on the clipboard as plain text labelled "Message".
     */
    public void copyOfferCode(TextView code)
    {
        dialog.dismiss();
        Toast.makeText(context, "Coupan code copied to clipboard ", Toast.LENGTH_SHORT).show();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Message", code.getText());
        clipboard.setPrimaryClip(clip);
        dialog.dismiss();
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, so that list must not be null.
        return list.size();
    }


    /**
     * Builds a SaveTourInWishList request carrying the session token and posts it as Gson JSON to
     * the tour-detail URL. The reply reaches HandlerWishListRessponse on the thread that created
     * that handler.
     */
    public void addtoWishList(TourList combo)
    {

        {
            String strUrlTourDetail = context.getResources().getString(R.string.urlTourDetail);

            Log.d("test", "url:" + strUrlTourDetail);


            CommonPayload commonPayload = new CommonPayload();
            commonPayload.setApiname("SaveTourInWishList");

            commonPayload.setToken(Pref.getInstance(context).getToken());

            Payload payload = new Payload();
            AppPreference pref=new AppPreference(context);
            // Users with no stored user name are identified by the device's ANDROID_ID instead of
            // a user id.
            if(pref.getUserName()!=null && !pref.getUserName().isEmpty())
            {
                payload.setUserId(pref.getUserId());

            }else {
                payload.setUserId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

            }
            // Reads the city from TourModel's current preferred city, which must be set before a
            // heart is tapped.
            payload.setCityId(""+TourModel.getInstance().getCurrentPrefferCity().getCityId());

            // The tour id is fixed at "0" and the item's id is sent in the combo id field instead.
            payload.setTourId("0");
            payload.setComboId(""+combo.getCityTourID());

            commonPayload.setPayload(payload);

            String payloadString = new Gson().toJson(commonPayload);

            new ThreadGetResponsePost(context, new HandlerWishListRessponse(), strUrlTourDetail,
                    payloadString).execute();
        }
    }

    /**
     * Requests the coupons for one combo using the getcouponstourwise API. The agent id comes from
     * the first home entry of the white-label details, so that list must have at least one
     * element.
     */
    public void addtoOfferList(TourList combo)
    {

        {
            String strUrlTourDetail = context.getResources().getString(R.string.urlTourDetail);

            Log.d("test", "url:" + strUrlTourDetail);


            SetterOfferMain setterOfferMain = new SetterOfferMain();
            setterOfferMain.setAPIName("getcouponstourwise");

            setterOfferMain.setToken(Pref.getInstance(context).getToken());

            SettetOffer settetOffer = new SettetOffer();
            settetOffer.setAgentId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            settetOffer.setRateCategoryId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
            settetOffer.setTourId(""+combo.getCityTourID());

            // Locale.US keeps the digits and the slash-separated pattern the same on every device.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

            Calendar c = Calendar.getInstance();
            // Calendar.add carries over, so on the last day of a month the travel date falls in
            // the next month.
            c.add(Calendar.DATE, 1); // travel date is tomorrow

            settetOffer.setTravelDate(sdf1.format(c.getTime()));




            setterOfferMain.setPayload(settetOffer);

            // The Gson output is read back into a JSONObject, and that object's text is what gets
            // posted.
            String payloadStr = new Gson().toJson(setterOfferMain);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(payloadStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            new ThreadGetResponsePost(context, new HandlerOfferListRessponse(), strUrlTourDetail,
                    jsonObject.toString()).execute();

        }
    }

    /**
     * Expects the reply to be a JSON array of TourOffer. A non-empty array opens the offer dialog
     * and an empty one shows a toast. Any exception from a null or malformed reply is caught and
     * only printed, so nothing is shown.
     */
    public class HandlerOfferListRessponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response=(String)msg.obj;
            Log.d("test", "Response add WISHLIST" + response);
            Gson gson = new Gson();
            try {
                ArrayList<TourOffer> arrayListOffer=new ArrayList<>();

                  arrayListOffer.addAll(Arrays.asList(gson.fromJson(response, TourOffer[].class)));
                if(arrayListOffer.size()>0)
                {
                    displayDialoug(arrayListOffer);
                }else
                    Toast.makeText(context,"Today's date Offer Not Available ",Toast.LENGTH_LONG).show();




            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }





    /**
     * Created inside a click listener on the UI thread, so handleMessage runs there and can show a
     * toast directly.
     */
    public class HandlerWishListRessponse extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response=(String)msg.obj;

            Log.d("test","Response add WISHLIST"+response);

            try {
                JSONObject obj=new JSONObject(response);
                // A toast appears only when Status is 1; any other status shows nothing. A reply
                // that is not JSON, or lacks Status, throws JSONException, which is caught and
                // printed.
                if (obj.getInt("Status")==1)
                {
                    Toast.makeText(context,"Item successfully added in wishlist",Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }




        }
    }


    /**
     * Builds a new title-less dialog each time and stores it in the shared field. The dialog is
     * full width with a transparent window background, so only the layout's own drawing shows. Its
     * list adapter gets this adapter instance and a null final argument.
     */
    private void displayDialoug(final ArrayList<TourOffer>arrayListOffer)
    {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poup_offer_code_tour);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView txtTitle = dialog.findViewById(R.id.txtTitleCancellationPolicy);
        ListView listViewOffer = dialog.findViewById(R.id.listViewOffer);
        listViewOffer.setAdapter(new XmlTourOfferCodeAdapter(context, arrayListOffer,this,null));



        Fonts.getInstance().setTextViewFont(txtTitle, Fonts.MUSEO);

        dialog.findViewById(R.id.img_close_cancelPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }



    /**
     * Only wraps the TourView; it holds no references to child views.
     */
    private class ChipViewHolder extends RecyclerView.ViewHolder {

        public ChipViewHolder(View itemView) {
            super(itemView);
        }
    }
}
