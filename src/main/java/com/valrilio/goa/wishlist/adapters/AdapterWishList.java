/*
 * Backs the wish-list screen's list view, turning each TourList into a row with name, price,
 * rating, review text, image and an offer badge. getView reuses inflated rows through a holder
 * kept in the view tag, so every value and listener must be set again on each bind. Prices come
 * from the tour's final adult amount and are converted with the exchange value held in
 * RaynaCurrencyManager unless the current currency is AED. The book button fills the TourModel
 * singleton with a tour or combo and then opens the matching detail activity. The heart icon hands
 * removal back to the hosting ActivityWishList.
 */
package com.valrilio.goa.wishlist.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.ActivityTourDetail;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.TourList;
import com.valrilio.goa.tourmodule.setters.tour.ComboList;
import com.valrilio.goa.wishlist.ActivityWishList;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class AdapterWishList extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, not copied, so changes the caller makes to this list show up on the next
	 * redraw.
	 */
	private ArrayList<TourList> listTour;
	/**
	 * Shared Volley image loader from the app controller, used by every row's NetworkImageView.
	 */
	private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader(); //Network Image Loader
	/**
	 * Starts at -1, so the first row bound (position 0) counts as moving down the list.
	 */
	private int mLastPosition = -1;  //animation position
	/**
	 * US symbols keep '.' as the decimal separator, so the formatted text can be parsed back with
	 * Double.valueOf on any device locale.
	 */
	private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

	@Override
	public int getCount() {
		// The row count is the live size of the shared list.
		return listTour.size(); //Count
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public AdapterWishList(Context context, ArrayList<TourList> listTour) {
		this.context = context;
		this.listTour = listTour;
	}
	
	//Holder Class
	private class HolderWishList {
		/**
		 * Views are looked up once per inflated row and then reached through the row's tag.
		 */
		TextView toursName;
		TextView dollarText;
		TextView fromCurrency;
		RatingBar ratingBarReviews;
		TextView textReviews;
		NetworkImageView networkImageView;
		ProgressBar imageLoadingBar;
		ImageView imgAddToWishList;
		Button btnBookNow;
		TextView txtDiscont;
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//Logic for Inflate all item to screen
		final HolderWishList holder;
		// A new row is inflated only when there is no recycled view, so fonts are set once per row
		// view, not on every bind.
		if (convertView == null) {
			holder = new HolderWishList();
			// inflate the layout
			convertView = View.inflate(context, R.layout.item_wishlist_tour, null);
			holder.toursName = (TextView) convertView.findViewById(R.id.tour_name);
			holder.dollarText = (TextView) convertView.findViewById(R.id.text_dollar_value);
			holder.fromCurrency = (TextView) convertView.findViewById(R.id.text_from_usd);
			holder.ratingBarReviews = (RatingBar) convertView.findViewById(R.id.ratingBar);
			holder.textReviews = (TextView) convertView.findViewById(R.id.text_reviews);
			holder.networkImageView = (NetworkImageView) convertView.findViewById(R.id.tour_image);
			holder.txtDiscont = (TextView) convertView.findViewById(R.id.txtComboDiscont);
			holder.imgAddToWishList = (ImageView) convertView.findViewById(R.id.imgAddToWishList);
			holder.btnBookNow = (Button) convertView.findViewById(R.id.btnBookNowWishList);
			Fonts.getInstance().setTextViewFont(holder.toursName, Fonts.MUSEO_1);
			Fonts.getInstance().setTextViewFont(holder.dollarText, Fonts.MUSEO_1);
			Fonts.getInstance().setTextViewFont(holder.fromCurrency, Fonts.MUSEO);
			Fonts.getInstance().setTextViewFont(holder.txtDiscont, Fonts.MUSEO);
			Fonts.getInstance().setTextViewFont(holder.textReviews, Fonts.MUSEO);
			// Storing the holder lets recycled rows skip findViewById.
			convertView.setTag(holder);
			
		} else {
			holder = (HolderWishList) convertView.getTag();
		}
		
		// The heart is reset on each bind because a recycled row can carry state from another
		// tour.
		holder.imgAddToWishList.setImageResource(R.drawable.hart);
		
		// Only an isDiscount value of "1", in any letter case, shows the Special Offer badge;
		// every other value hides it, so a recycled row never keeps a stale badge.
		if (listTour.get(position).getIsDiscount().equalsIgnoreCase("1")) {
            holder.txtDiscont.setVisibility(TextView.VISIBLE);
                holder.txtDiscont.setText("Special Offer");
            holder.txtDiscont.setShadowLayer(5, 0, 0, Color.BLACK);
        } else {
            holder.txtDiscont.setVisibility(TextView.GONE);
        }

		//Set data in control
		final TourList tour = listTour.get(position);    
		// The name is cut in the middle once it passes about five ems of width.
		holder.toursName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		holder.toursName.setMaxEms(5);
		holder.toursName.setText(tour.getTourName());

		// Rating and review count must be numeric strings; a value that does not parse throws
		// NumberFormatException and the row is not bound.
		double ratingValue = Double.parseDouble(tour.getRating());
		Integer reviewCount = Integer.parseInt(tour.getReviewCount());

		// Kept final so the book-now listener can pass this price into the tour or combo it
		// builds.
		final Double finalAdultValue = tour.getFinalAdultAmount();

		final Double finalAdultAmount = tour.getFinalAdultAmount();

		// In a RatingBar's progress drawable, layer 2 is the filled stars and layer 0 is the empty
		// background, so this colours filled stars orange and empty ones grey.
		LayerDrawable drawable = (LayerDrawable) holder.ratingBarReviews.getProgressDrawable();
		drawable.getDrawable(2).setColorFilter(Color.parseColor("#F47F25"), PorterDuff.Mode.SRC_ATOP);
		drawable.getDrawable(0).setColorFilter(Color.parseColor("#A7A7A7"), PorterDuff.Mode.SRC_ATOP);




		// Any currency other than AED or SAR gets "From " plus its code; AED and SAR get their own
		// fixed labels.
		if(!RaynaCurrencyManager.currentCurrency.equals("AED") &&!RaynaCurrencyManager.currentCurrency.equals("SAR")){
			holder.fromCurrency.setText("From "+RaynaCurrencyManager.currentCurrency);
		}
		else {
			if(RaynaCurrencyManager.currentCurrency.equals("AED"))
				holder.fromCurrency.setText("From AED");
			else
				holder.fromCurrency.setText("From SAR");
		}


		// A price that prints as "0.0" takes the else branch, which converts the same final adult
		// amount.
		if (String.valueOf(finalAdultAmount) != null && !(String.valueOf(finalAdultAmount)).isEmpty() && !(String.valueOf(finalAdultAmount)).equals("0.0")) {

			double converted;
			// AED amounts are shown as stored. Other currencies divide by the exchange value,
			// round to a whole number, pass through the format and parse back. For example, 100
			// with an exchange value of 3.67 gives 27.25, rounds to 27 and is shown as 27.
			if(!RaynaCurrencyManager.currentCurrency.equals("AED")) {
				converted =  Double.valueOf(newFormat.format(Math.round(finalAdultAmount.doubleValue()/RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue()))).doubleValue();
			}
			else{
				converted = finalAdultAmount;
			}

			holder.dollarText.setText(RaynaUtils.displayCurrency(Math.round(converted)));

		}
		else {

			double converted;
			if(!RaynaCurrencyManager.currentCurrency.equals("AED")) {
				converted =  Double.valueOf(newFormat.format(Math.round(finalAdultValue.doubleValue()/RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue()))).doubleValue();
			}else{
				converted = finalAdultValue;
			}

			holder.dollarText.setText(RaynaUtils.displayCurrency(Math.round(converted)));

		}



		// The stars are set from the rating string parsed again as a float.
		holder.ratingBarReviews.setRating(Float.parseFloat(String.valueOf(tour.getRating())));
		String reviewCount1 = String.valueOf(tour.getReviewCount());
		// A review count of exactly "0" shows a placeholder label instead of "0 Reviews".
		if(reviewCount1.equals("0"))
			holder.textReviews.setText("New to Rayna");
		else
			holder.textReviews.setText(reviewCount1 + " Reviews");
		// The placeholder is shown until Volley finishes loading the tour's main image.
		holder.networkImageView.setDefaultImageResId(R.drawable.rayna_place_holder); //Place Holder image
		tour.getMainImage();
		holder.networkImageView.setImageUrl(tour.getMainImage(),imageLoader);
		//Start animation
		// Every bind animates: rows slide up when the list scrolls down and down when it scrolls
		// back up.
		convertView.startAnimation(AnimationUtils.loadAnimation(context,
				(position > mLastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top));
		mLastPosition = position;
			// Listeners are set again on every bind so a recycled row's button acts on the row it
			// now shows, through the captured position.
			holder.btnBookNow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tour is read from the list when the button is clicked, using the
					// position captured when the row was bound.
					TourList object = listTour.get(position);
					if(object !=null) {
						// A plain tour is copied into the tour-module setter type. Its city tour
						// ID and discount flag are parsed to integers, so non-numeric strings
						// throw here.
						if (!object.isCombo()){
							com.valrilio.goa.tourmodule.setters.tour.TourList tourList = new com.valrilio.goa.tourmodule.setters.tour.TourList();
							tourList.setTourName(object.getTourName());
							tourList.setSelected(false);
							tourList.setDuration(object.getDuration());
							tourList.setFinalAdultAmount(finalAdultValue);
							tourList.setCityTourID(Integer.parseInt(object.getCityTourID()));
							tourList.setRating(ratingValue);
							tourList.setIsDiscount(Integer.parseInt(object.getIsDiscount()));
							// The model's tour type and current tour are set before the detail
							// activity starts.
							TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
							TourModel.getInstance().setCurrentTourNormal(tourList);

							Intent intent = new Intent(context, ActivityTourDetail.class);
							// Both "TOUR_POSITION" and "pos" carry the wish-list row position;
							// "tripid" carries the parsed tour ID.
							intent.putExtra("TOUR_POSITION", position);
							intent.putExtra("pos", position);
							intent.putExtra("tripid", tourList.getCityTourID());
							context.startActivity(intent);
						}
						else {
							// A combo is stored as a ComboList built from the same wish-list row,
							// with its ID parsed from the city tour ID.
							TourModel instance = TourModel.getInstance();
							instance.setSelectedTourType(TourModel.COMBO);
							ComboList comboList = new ComboList();
							comboList.setComboName(object.getTourName());
							comboList.setFinalAdultAmount(finalAdultValue);
							comboList.setComboId(Integer.parseInt(object.getCityTourID()));
							comboList.setImagePath(object.getMainImage());
							instance.setCurrentComboNormal(comboList);
							// The discount is set to zero on the stored combo after it is placed
							// in the model.
							TourModel.getInstance().getCurrentComboNormal().setDiscount(0.0);

							context.startActivity(new Intent(context,ActivityComboDetail.class));
						}
					}
				}
			});
			// The cast requires this adapter's context to be an ActivityWishList; any other
			// context throws ClassCastException on tap.
			holder.imgAddToWishList.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((ActivityWishList)context).removeFromWishList(listTour.get(position).getCityTourID(),listTour.get(position).isCombo());

				}
			});

		return convertView;
	}
	
}
