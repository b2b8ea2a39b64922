/*
 * Fills one row per TourReview with the guest name, the review text and a star rating from the
 * given list. Rows are recycled through a holder kept in the view's tag, and the rating bar's star
 * layers are tinted on each bind.
 */
package com.valrilio.goa.tourmodule.adapters;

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
import com.valrilio.goa.tourmodule.setters.TourReview;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying tour reviews.
 */
public class TourReviewAdapter extends BaseAdapter {

    /**
     * Only the reference is stored, so the rows follow changes to the caller's list once the list
     * is redrawn.
     */
    private List<TourReview> mTourReviewList;
    private LayoutInflater mInflater;
    private static final Xfermode[] sModes = {
        new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP) };
    private Context context;

    public TourReviewAdapter(Context context, ArrayList<TourReview> mTourReviewList) {
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mTourReviewList = mTourReviewList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mTourReviewList.size();
    }

    @Override
    public Object getItem(int index) {
        return mTourReviewList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {

        ViewHolder holder;


        if (view == null) {

            holder = new ViewHolder();


            // Passing parent with false takes the parent's layout params without attaching the
            // row, since the list attaches it itself.
            view = mInflater.inflate(R.layout.tour_review_list_row, parent,
                    false);

            // The tag holds the same holder object that is filled in below, so tagging before the
            // lookups gives the same result.
            view.setTag(holder);

            holder.date = (TextView) view.findViewById(R.id.text_review_date);
            holder.tourReviewRatingBar = (RatingBar) view.findViewById(R.id.tour_review);
            holder.userNameTextView = (TextView) view.findViewById(R.id.user_name);
            holder.userReviews = (TextView) view.findViewById(R.id.text_review);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The cast throws ClassCastException unless the progress drawable is a LayerDrawable, and
        // getDrawable(2) needs at least three layers. Layer 1 is left untinted, and SRC_ATOP keeps
        // the star shapes while replacing only their colour.
        LayerDrawable stars = (LayerDrawable) holder.tourReviewRatingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor("#F47F25"), PorterDuff.Mode.SRC_ATOP); // for filled stars
        stars.getDrawable(0).setColorFilter(Color.parseColor("#A7A7A7"), PorterDuff.Mode.SRC_ATOP); // for background stars


        // The rating string is parsed as a float here, matching setRating below, so a value
        // like "4.5" is accepted.
        float rating = Float.parseFloat(mTourReviewList.get(i).getRating());
        // The parse above throws NumberFormatException for non-numeric text and
        // NullPointerException for a null rating, so every review needs a numeric rating string.
        String username = mTourReviewList.get(i).getGuestName();
        String review = mTourReviewList.get(i).getReviewContent();

        holder.userNameTextView.setText(username);
        holder.userReviews.setText(review);
        holder.tourReviewRatingBar.setRating(Float.valueOf(mTourReviewList.get(i).getRating()));



        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        return view;


    }


    private class ViewHolder {
        TextView date, userNameTextView, userReviews;
        RatingBar tourReviewRatingBar;
    }


}
