/*
 * Shows package reviews as list rows, each with reviewer name, review text and a star rating whose
 * filled and empty star layers are recoloured on every bind. The review list starts empty, so
 * getCount returns zero until that list holds entries.
 */
package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.holiday.model.LstPackageReview;

import java.util.ArrayList;
import java.util.List;

public class HolidayReviewAdapter extends BaseAdapter {

	private class ViewHolder {
		TextView userNameTextView, date;
		TextView userReviews;
		private RatingBar tourReviewRatingBar;

	}

	private LayoutInflater mInflater;
	private List<LstPackageReview> listPackageReviews = new ArrayList<LstPackageReview>();

	private Context context;

	public HolidayReviewAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	@Override
	public int getCount() {

		return listPackageReviews.size();
	}

	@Override
	public Object getItem(int i) {
		return listPackageReviews.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	private static final Xfermode[] sModes = {
			new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP) };

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.tour_review_list_row,
					parent, false);
			// The tag is the same holder object whose fields are filled just below, so setting it
			// before the lookups is harmless.
			convertView.setTag(holder);

			holder.date = (TextView) convertView
					.findViewById(R.id.text_review_date);

			holder.tourReviewRatingBar = (RatingBar) convertView
					.findViewById(R.id.tour_review);
			holder.userNameTextView = (TextView) convertView
					.findViewById(R.id.user_name);
			holder.userReviews = (TextView) convertView
					.findViewById(R.id.text_review);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast requires the bar's progress drawable to be a LayerDrawable, and the tints below
		// are reapplied on every bind.
		LayerDrawable layerDrawable = (LayerDrawable) holder.tourReviewRatingBar
				.getProgressDrawable();

		// Tint the filled stars
		layerDrawable.getDrawable(2).setColorFilter(Color.parseColor("#F47F25"), PorterDuff.Mode.SRC_ATOP);

		// Tint the empty stars
		layerDrawable.getDrawable(0).setColorFilter(Color.parseColor("#A7A7A7"), PorterDuff.Mode.SRC_ATOP);

		// The rating is read here and read again for setRating.
		int rating = listPackageReviews.get(position).getRating();
		String userNameString = listPackageReviews.get(position).getReviewBy();

		String reviewString = listPackageReviews.get(position).getReview();
		holder.userNameTextView.setText(userNameString);
		holder.userReviews.setText(reviewString);

		// The integer rating becomes a float star count, e.g. 4 shows four full stars.
		holder.tourReviewRatingBar.setRating(Float.valueOf(listPackageReviews
				.get(position).getRating()));
		// The click listener is empty, so tapping a review row does nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}

		});

		return convertView;
	}

}
