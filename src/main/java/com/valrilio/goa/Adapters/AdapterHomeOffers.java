/*
 * Binds one offer card for each SetterOfferResponse in a list, showing before and after prices, a
 * discount percentage badge, a discount label, validity text, a star rating and a network image,
 * and sizing the card by its position and by whether the device is a tablet. When the current
 * currency is not AED, every amount is divided by
 * RaynaCurrencyManager.currentCurrencyExchangeValue, which is read from static state at bind time.
 * When isExtraAdded is true, the last list entry is the trailing extra item: its rating bar is
 * hidden, some of its labels are left empty, and tapping it does nothing. Tapping any other card
 * whose service type is Tour or Combo first writes the selection into the TourModel singleton and
 * then starts the tour or combo detail activity.
 */
package com.valrilio.goa.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.offer.setter.SetterOfferResponse;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.ActivityTourDetail;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.SetterPrefferdCity;
import com.valrilio.goa.tourmodule.setters.tour.ComboList;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.util.ArrayList;

public class AdapterHomeOffers extends RecyclerView.Adapter<AdapterHomeOffers.ViewHolder> {

    private Context mContext;
    private ArrayList<SetterOfferResponse> mList;
    /**
     * Shared loader taken from the RaynaController singleton; NetworkImageView uses it to fetch
     * card images.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * When true, the final position of mList is the trailing extra item rather than a normal
     * offer.
     */
    boolean isExtraAdded;

    public AdapterHomeOffers(Context context, ArrayList<SetterOfferResponse> list,boolean isExtraAdded) {
        this.mContext = context;
        this.mList = list;
        this.isExtraAdded=isExtraAdded;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v = inflater.inflate(R.layout.layout_list_item_offers, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Log.d("test","position:"+position);

        // Both prices default to 0, and parse errors are swallowed. If the before price fails to
        // parse, the after price is never parsed, so both stay 0, which takes the equal-price
        // branch and blanks both price labels.
        double priceBefore=0;
        double priceAfter=0 ;
        try {
            priceBefore= Double.parseDouble(mList.get(position).getBeforeDiscountPrice());
            priceAfter= Double.parseDouble(mList.get(position).getAfterDiscountPrice());

        }catch (Exception e){

        }
        holder.offerValidityTV.setVisibility(View.GONE);
        holder.discountTV.setVisibility(View.GONE);

            // Resolves the label put before the prices: AED and SAR map to themselves and any
            // other code is used as is, giving the current currency code.
            String currentCurrency= RaynaCurrencyManager.currentCurrency.equals("AED")||RaynaCurrencyManager.currentCurrency.equals("SAR")?(RaynaCurrencyManager.currentCurrency.equals("AED")?"AED":"SAR"):
                    RaynaCurrencyManager.currentCurrency;

        // Equal prices mean no discount: the percentage badge is hidden, the old-price label is
        // emptied, and only the converted after price is shown, rounded to a whole number. An
        // after price of 0, including one from a failed parse, blanks both labels.
        if (priceBefore==priceAfter){

            holder.txtOfferTxt.setVisibility(View.GONE);
            holder.txtBeforeDiscountPrice.setText("");

            // For example, an after price of 100 with an exchange value of 4 shows as 25.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) priceAfter = (priceAfter / RaynaCurrencyManager.currentCurrencyExchangeValue);

            holder.txtAfterDiscountPrice.setText(currentCurrency+" "+ Math.round(priceAfter));
            if (priceAfter==0) {
                holder.txtBeforeDiscountPrice.setText("");
                holder.txtAfterDiscountPrice.setText("");

            }

        }else {

            // The badge shows the share taken off, computed from the unconverted prices, so the
            // exchange rate cancels out. For example, before 200 and after 150 give 150 / 200 ×
            // 100 = 75, so the badge reads 100 − 75 = 25%.
            long discountPercentage= Math.round((priceAfter/priceBefore)*100);

            holder.txtOfferTxt.setVisibility(View.VISIBLE);
            holder.txtOfferTxt.setText(""+(100-discountPercentage)+"%");





            // Conversion runs only after the percentage is taken, and both prices are divided by
            // the same rate, so the shown ratio matches the badge.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) priceAfter = (priceAfter / RaynaCurrencyManager.currentCurrencyExchangeValue);


            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) priceBefore = (priceBefore / RaynaCurrencyManager.currentCurrencyExchangeValue);

            holder.txtBeforeDiscountPrice.setText(currentCurrency+" "+ Math.round(priceBefore));
            holder.txtAfterDiscountPrice.setText(currentCurrency+" "+ Math.round(priceAfter));
            if (priceAfter==0) {
                holder.txtBeforeDiscountPrice.setText("");
                holder.txtAfterDiscountPrice.setText("");

            }
            // The strike-through flag is OR-ed into the existing paint flags, so any other flags
            // already set stay on.
            holder.txtBeforeDiscountPrice.setPaintFlags(holder.txtBeforeDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtBeforeDiscountPrice.setTextColor(this.mContext.getResources().getColor(R.color.grecolorHome));

        }


        // Positions divisible by 3 get a taller image, a 16sp name and a full-size rating bar; the
        // rest get a shorter image, a 13sp name and a rating bar scaled to 0.75. Heights are in
        // dp, converted to pixels: 360 and 240 on tablets, 180 and 160 on phones, so 180 dp at
        // density 2.0 is 360 px. The negative X scale mirrors the rating bar horizontally.
        if(Utility.isTablet(mContext)) {
            if(holder.getAdapterPosition() % 3 == 0) {
                holder.imageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, this.mContext.getResources().getDisplayMetrics());
                holder.ratingBar.setScaleX(-1f);
                holder.ratingBar.setScaleY(1f);
                holder.hotelNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                holder.ratingBar.setScaleX(-0.75f);
                holder.ratingBar.setScaleY(0.75f);
                holder.imageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, this.mContext.getResources().getDisplayMetrics());
                holder.hotelNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
        } else {
        if(holder.getAdapterPosition() % 3 == 0) {
            holder.imageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, this.mContext.getResources().getDisplayMetrics());
            holder.ratingBar.setScaleX(-1f);
            holder.ratingBar.setScaleY(1f);
            holder.hotelNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
         } else {
            holder.ratingBar.setScaleX(-0.75f);
            holder.ratingBar.setScaleY(0.75f);
            holder.imageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, this.mContext.getResources().getDisplayMetrics());
            holder.hotelNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
    }


        // Reset to visible on each bind; the trailing extra item hides it here, and a null star
        // category hides it further down.
        holder.ratingBar.setVisibility(View.VISIBLE);
        if (isExtraAdded){

            if (position==mList.size()-1){
                holder.ratingBar.setVisibility(View.GONE);
            }
        }


        String images;
            // Spaces become %20 and backslashes become forward slashes so the path can serve as a
            // URL; getImagePath must not be null here.
            images =mList.get(holder.getAdapterPosition()).getImagePath().replaceAll(" ","%20").replace("\\","/");

        Log.d("test","image:"+images);



        // The default image shows while the network load is pending; an empty path skips the
        // loader and sets the place-holder drawable instead.
        holder.imageView.setDefaultImageResId(R.drawable.ic_rayana_backgrnd);
        if (mList.get(position).getImagePath().equalsIgnoreCase("")){
            holder.imageView.setImageResource(R.drawable.rayna_place_holder);
        } else {
            holder.imageView.setImageUrl(images, imageLoader);
        }

        // The hotel name is shown when present; when it is null, the product name is used.
        if (mList.get(holder.getAdapterPosition()).getHotelName()==null){
            holder.hotelNameTV.setText(mList.get(holder.getAdapterPosition()).getProductName());
        }else {
            holder.hotelNameTV.setText(mList.get(holder.getAdapterPosition()).getHotelName());
        }






        // The selected state is what lets the label scroll if its layout uses marquee ellipsizing.
        holder.offerValidityTV.setSelected(true);
        // A validity string has the word OfferValidity shortened to Offer. With no validity, the
        // trailing extra item gets empty text and every other card reads valid for All Market, at
        // 12sp.
        if (mList.get(holder.getAdapterPosition()).getOfferValidity()!=null){
            holder.offerValidityTV.setText(mList.get(holder.getAdapterPosition()).getOfferValidity().replace("OfferValidity","Offer"));
            holder.validityTV.setVisibility(View.VISIBLE);
        }else {
            holder.validityTV.setVisibility(View.GONE);
            if (isExtraAdded){
                if (mList.size()-1==position){
                    holder.offerValidityTV.setText("");
                }else {
                    holder.offerValidityTV.setText("valid for All Market");
                }
            }else {
                holder.offerValidityTV.setText("valid for All Market");
            }

            holder.offerValidityTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        }




        // Layer 2 of the rating drawable (filled stars) and layer 0 (background) get the two fixed
        // tints. The cast requires the rating bar's progress drawable to be a LayerDrawable with
        // at least three layers.
        LayerDrawable progressDrawable=null;
        progressDrawable = (LayerDrawable) holder.ratingBar.getProgressDrawable();
        progressDrawable.getDrawable(2).setColorFilter(Color.parseColor("#F47F25"), PorterDuff.Mode.SRC_ATOP);
        progressDrawable.getDrawable(0).setColorFilter(Color.parseColor("#A7A7A7"), PorterDuff.Mode.SRC_ATOP);

        if (mList.get(holder.getAdapterPosition()).getStarCategory()!=null){
            // The star category is parsed as a float, so "4" gives 4.0 stars; this parse sits
            // outside any try, so a non-numeric value throws.
            float rating=Float.parseFloat(mList.get(holder.getAdapterPosition()).getStarCategory());
            holder.ratingBar.setRating(rating);
        }else {
            holder.ratingBar.setVisibility(View.GONE);
        }


        // Same resolution as currentCurrency above but with a trailing space, because it is joined
        // directly to the amount.
        String currency= RaynaCurrencyManager.currentCurrency.equals("AED")||RaynaCurrencyManager.currentCurrency.equals("SAR")?(RaynaCurrencyManager.currentCurrency.equals("AED")?"AED ":"SAR "):
                RaynaCurrencyManager.currentCurrency+" ";

        // Three cases. A DisAmount of "0" means getPer is a percentage, shown as Discount N% and
        // blanked for the trailing extra item. Any other DisAmount means getPer is a fixed amount,
        // converted like the prices and shown after Save and the currency. When DisAmount and Per
        // are both null, Saveoffer is shown as a percentage, or the offer text if Saveoffer is
        // null. A null DisAmount with a non-null Per leaves the label unchanged.
        if (mList.get(holder.getAdapterPosition()).getDisAmount()!=null){
            if (mList.get(holder.getAdapterPosition()).getDisAmount().equalsIgnoreCase("0")){

                if (isExtraAdded){

                    if (position==mList.size()-1){
                        holder.discountTV.setText("");
                    }else {
                        holder.discountTV.setText("Discount "+ mList.get(holder.getAdapterPosition()).getPer()+"%");
                    }
                }else {
                    holder.discountTV.setText("Discount "+ mList.get(holder.getAdapterPosition()).getPer()+"%");
                }
            }else {

                // getPer holds the amount in this branch and must be numeric. For example, Per 40
                // at rate 4 passes 10 to Utils.displayCurrency.
                double discountAmount=Double.parseDouble(mList.get(holder.getAdapterPosition()).getPer());

                if (!RaynaCurrencyManager.currentCurrency.equals("AED")) discountAmount = (discountAmount / RaynaCurrencyManager.currentCurrencyExchangeValue);
                holder.discountTV.setText("Save "+currency+Utils.displayCurrency(discountAmount));
            }
        }else if (mList.get(holder.getAdapterPosition()).getDisAmount()==null && mList.get(holder.getAdapterPosition()).getPer()==null){

            if (mList.get(holder.getAdapterPosition()).getSaveoffer()==null){
                holder.discountTV.setText(mList.get(holder.getAdapterPosition()).getOfferText());
            }else {
                holder.discountTV.setText("Discount "+ mList.get(holder.getAdapterPosition()).getSaveoffer()+"%");
            }
        }






        // The listener is created on every bind and reads getAdapterPosition at click time, so it
        // follows the item if it has moved since binding.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an extra item is appended, the last one is not clickable
                if(AdapterHomeOffers.this.isExtraAdded){

                    // Only positions before the last one act. A null service type, or one other
                    // than Tour or Combo, does nothing.
                    if (holder.getAdapterPosition()!=mList.size()-1){


                        if (mList.get(holder.getAdapterPosition()).getServiceType()!=null){

                            if (mList.get(holder.getAdapterPosition()).getServiceType().equalsIgnoreCase("Tour")){

                                Intent intTourDetail = new Intent(mContext, ActivityTourDetail.class);
                                // TourModel is filled before the activity starts: the tour type, a
                                // city holding only the parsed CityID, and a TourList with the
                                // parsed RaynaId and the product name. CityID and RaynaId must be
                                // integer strings, or parseInt throws.
                                TourModel.getInstance().setSelectedTourType(TourModel.TOUR);

                                SetterPrefferdCity prefferedCity = new SetterPrefferdCity();
                                prefferedCity.setCityId(Integer.parseInt(mList.get(holder.getAdapterPosition()).getCityID()));
                                TourModel.getInstance().setCurrentPrefferCity(prefferedCity);

                                TourList tourList = new TourList();
                                tourList.setCityTourID(Integer.parseInt(mList.get(holder.getAdapterPosition()).getRaynaId()));
                                tourList.setCityTourTypeName(mList.get(holder.getAdapterPosition()).getProductName());
                                TourModel.getInstance().setCurrentTourNormal(tourList);

                                mContext.startActivity(intTourDetail);


                            }else if (mList.get(holder.getAdapterPosition()).getServiceType().equalsIgnoreCase("Combo")){


                                Intent intComboDetail = new Intent(mContext, ActivityComboDetail.class);


                                TourModel.getInstance().setSelectedTourType(TourModel.COMBO);

                                SetterPrefferdCity prefferedCity = new SetterPrefferdCity();
                                prefferedCity.setCityId(Integer.parseInt(mList.get(holder.getAdapterPosition()).getCityID()));
                                TourModel.getInstance().setCurrentPrefferCity(prefferedCity);

                                ComboList comboList = new ComboList();
                                comboList.setComboId(Integer.parseInt(mList.get(holder.getAdapterPosition()).getRaynaId()));
                                comboList.setComboName(mList.get(holder.getAdapterPosition()).getProductName());
                                TourModel.getInstance().setCurrentComboNormal(comboList);
                                // The combo path also stores the parsed discount alongside the
                                // combo; getDiscount must be a numeric string.
                                TourModel.getInstance().setCurrentComboNormalv2(comboList, Double.parseDouble(mList.get(holder.getAdapterPosition()).getDiscount()));

                                mContext.startActivity(intComboDetail);

                            }

                        }
                    }
                }else {
                    // Same Tour and Combo dispatch as above, for adapters without the extra item,
                    // where every position can be tapped.
                    if (mList.get(holder.getAdapterPosition()).getServiceType()!=null){

                        if (mList.get(holder.getAdapterPosition()).getServiceType().equalsIgnoreCase("Tour")){

                            Intent intTourDetail = new Intent(mContext, ActivityTourDetail.class);
                            TourModel.getInstance().setSelectedTourType(TourModel.TOUR);

                            SetterPrefferdCity prefferedCity = new SetterPrefferdCity();
                            prefferedCity.setCityId(Integer.parseInt(mList.get(holder.getAdapterPosition()).getCityID()));
                            TourModel.getInstance().setCurrentPrefferCity(prefferedCity);

                            TourList tourList = new TourList();
                            tourList.setCityTourID(Integer.parseInt(mList.get(holder.getAdapterPosition()).getRaynaId()));
                            tourList.setCityTourTypeName(mList.get(holder.getAdapterPosition()).getProductName());
                            TourModel.getInstance().setCurrentTourNormal(tourList);

                            mContext.startActivity(intTourDetail);


                        }else if (mList.get(holder.getAdapterPosition()).getServiceType().equalsIgnoreCase("Combo")){


                            Intent intComboDetail = new Intent(mContext, ActivityComboDetail.class);


                            TourModel.getInstance().setSelectedTourType(TourModel.COMBO);

                            SetterPrefferdCity prefferedCity = new SetterPrefferdCity();
                            prefferedCity.setCityId(Integer.parseInt(mList.get(holder.getAdapterPosition()).getCityID()));
                            TourModel.getInstance().setCurrentPrefferCity(prefferedCity);

                            ComboList comboList = new ComboList();
                            comboList.setComboId(Integer.parseInt(mList.get(holder.getAdapterPosition()).getRaynaId()));
                            comboList.setComboName(mList.get(holder.getAdapterPosition()).getProductName());
                            TourModel.getInstance().setCurrentComboNormal(comboList);
                            TourModel.getInstance().setCurrentComboNormalv2(comboList, Double.parseDouble(mList.get(holder.getAdapterPosition()).getDiscount()));

                            mContext.startActivity(intComboDetail);

                        }

                    }

                }



            }
        });


    }


    @Override
    public int getItemCount() {
        Log.d("test"," get count list size:"+mList.size());
        // When isExtraAdded is true this count includes the trailing extra item, since that item
        // sits at the end of mList itself.
        return mList.size();
    }

    /**
     * Looks up every card view once per holder, so onBindViewHolder only sets values on recycled
     * views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private NetworkImageView imageView;
        private TextView hotelNameTV;
        private RatingBar ratingBar;
        private TextView offerValidityTV;
        private TextView validityTV;
        private TextView discountTV;
        private TextView discountHeadingTV;
        private RelativeLayout mainLayout;
        private TextView txtOfferTxt,txtBeforeDiscountPrice,txtAfterDiscountPrice;


        /**
         * All text views get the font Fonts.MUSEO_1.
         */
        public ViewHolder(View view) {
            super(view);
            imageView = (NetworkImageView) view.findViewById(R.id.lay_img_image1);

            hotelNameTV = (TextView) view.findViewById(R.id.hotel_name_tv);
            ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
            offerValidityTV = (TextView) view.findViewById(R.id.offer_validity_tv);
            validityTV = (TextView) view.findViewById(R.id.validity_tv);
            discountTV = (TextView) view.findViewById(R.id.discount_tv);
            discountHeadingTV = (TextView) view.findViewById(R.id.discount_heading_tv);
            mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
            txtOfferTxt=(TextView)view.findViewById(R.id.txtOfferDiscount);
            txtBeforeDiscountPrice=(TextView)view.findViewById(R.id.beforeDiscountPrice);
            txtAfterDiscountPrice=(TextView)view.findViewById(R.id.afterDiscountPrice);

            Fonts.getInstance().setTextViewFont(hotelNameTV,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(discountHeadingTV,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(offerValidityTV,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtOfferTxt,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtBeforeDiscountPrice,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txtAfterDiscountPrice,Fonts.MUSEO_1);

        }
    }
}
