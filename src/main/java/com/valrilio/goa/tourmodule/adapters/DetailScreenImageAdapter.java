/*
 * Shows a tour's images as full-screen rows, one NetworkImageView per CityTourImage, fetched
 * through the ImageLoader held by the RaynaController singleton. Paths not starting with "http"
 * get the CDN path from the white-label details put in front, and their spaces are encoded before
 * loading.
 */
package com.valrilio.goa.tourmodule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.tourmodule.setters.CityTourImage;

import java.util.ArrayList;
import java.util.List;

public class DetailScreenImageAdapter extends BaseAdapter {

    private List<CityTourImage> mImageList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Taken once when the adapter is built and reused for every row.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private Context context;
    private String tourName;


    public DetailScreenImageAdapter(Context context, List<CityTourImage> mImageList) {
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mImageList = mImageList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public Object getItem(int i) {
        return mImageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they change if the list order changes.
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // getItem returns the list element, so position must be within mImageList.
        final CityTourImage image = (CityTourImage) getItem(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.full_screen_single_image,
                    parent, false);
            convertView.setTag(holder);

            holder.networkImageView = (NetworkImageView) convertView.findViewById(R.id.tour_full_image);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String tourImage = image.getImagePath();
        // This check also lets "https" URLs through unchanged. Any other path, such as "tours/a
        // b.jpg", is treated as relative and becomes the CDN path followed by "tours/a b.jpg".
        if (!tourImage.startsWith("http")) {
            tourImage = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + tourImage;
        }


        // Only spaces are encoded, so the example above loads as the CDN path plus
        // "tours/a%20b.jpg". The URL is set on every bind, so a recycled view switches to the
        // current image.
        holder.networkImageView.setImageUrl(
                tourImage.replaceAll(" ", "%20"),
                imageLoader);


        return convertView;
    }

    private class ViewHolder {
        NetworkImageView networkImageView;
    }


}
