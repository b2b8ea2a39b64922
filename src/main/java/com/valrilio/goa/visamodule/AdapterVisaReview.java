/*
 * Binds a list of visa reviews to the rows of a list view. getCount and getItem read the caller's
 * list directly. getView inflates a new row or recycles an old one, caches the row's child views
 * in a ViewHolder stored as its tag, and fills in name, review text, visit month, title, a star
 * rating and a reviewer image. Images are fetched through the shared Volley ImageLoader held since
 * construction, from URLs built from the review id and image path under the white-label CDN path.
 */
package com.valrilio.goa.visamodule;

import android.content.Context;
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

import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.visamodule.visaobject.VisaReview;

import java.util.List;

public class AdapterVisaReview extends BaseAdapter {
    private static final Xfermode[] sModes = {
            new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP),
    };

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference and never copied, so any later change to the caller's list shows up in
     * getCount and getView.
     */
    private List<VisaReview> listVisaReviews;
    /**
     * Taken once from the RaynaController singleton when the adapter is created and reused for
     * every row's image request.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    public AdapterVisaReview(Context context, List<VisaReview> listVisaReviews) {
        super();
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listVisaReviews = listVisaReviews;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listVisaReviews.size();
    }

    @Override
    public Object getItem(int position) {
        return listVisaReviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed before
        // a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available; otherwise the holder cached in
        // its tag is reused, so findViewById runs only once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tour_review_list_row, parent, false);
            // Tagging before the lookups works because the tag holds the same holder object that
            // the following lines fill in.
            convertView.setTag(holder);
            holder.date = (TextView) convertView.findViewById(R.id.text_review_date);
            holder.tourReviewRatingBar = (RatingBar) convertView.findViewById(R.id.tour_review);
            holder.userNameTextView = (TextView) convertView.findViewById(R.id.user_name);
            holder.userReviews = (TextView) convertView.findViewById(R.id.text_review);
            holder.txtReviewTitle = (TextView) convertView.findViewById(R.id.text_review_title);
            holder.imgUser = (NetworkImageView) convertView.findViewById(R.id.user_image);


        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Throws ClassCastException if the rating bar's progress drawable is not a LayerDrawable;
        // in a standard rating bar layer list, layer 0 is the empty-star background and layer 2
        // the filled stars.
        LayerDrawable stars = (LayerDrawable) holder.tourReviewRatingBar.getProgressDrawable();

        // Fonts are reapplied on every bind, including recycled rows.
        Fonts.getInstance().setTextViewFont(holder.userNameTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txtReviewTitle, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.userReviews, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holder.date, Fonts.MUSEO_1);

        //used star color
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        // getRating must return a non-null value because intValue is called on it directly.
        int rateing = listVisaReviews.get(position).getRating().intValue();
        String userName = listVisaReviews.get(position).getGuestName();
        String userReviews = listVisaReviews.get(position).getReviewContent();

        // trim throws NullPointerException when the guest name or review content is null, so both
        // must be set on every review.
        holder.userNameTextView.setText(userName.trim());
        holder.userReviews.setText(userReviews.trim());
        holder.date.setText(listVisaReviews.get(position).getVisitMonth());
        holder.txtReviewTitle.setText(listVisaReviews.get(position).getReviewTitle());
        // The person icon is shown while the network image is still loading.
        holder.imgUser.setDefaultImageResId(R.drawable.ic_action_person_24dp);

        // The built path always begins with "Review/", so the http test below never matches and
        // the CDN path is always prepended; for review id 15 and image path " a.jpg " the URL
        // becomes the CDN path followed by "Review/15/a.jpg". The image path must be non-null
        // because of trim.
        String URLImage = "Review/" + listVisaReviews.get(position).getReviewId() + "/" + listVisaReviews.get(position).getImagePath().trim();
        if (!URLImage.startsWith("http"))
            URLImage =
                    ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path()+URLImage;

        //Image Url
        holder.imgUser.setImageUrl(URLImage, imageLoader);
        // The float cast comes after integer truncation, so a rating of 4.7 shows 4.0 stars and
        // never a partial star.
        holder.tourReviewRatingBar.setRating((float) listVisaReviews.get(position).getRating().intValue());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    /**
     * Caches one row's child views so that a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        TextView userNameTextView,
                userReviews,
                date,
                txtReviewTitle;
        RatingBar tourReviewRatingBar;
        NetworkImageView imgUser;
    }

}
