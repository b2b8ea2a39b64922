/*
 * Feeds a gallery of full-screen images: each position inflates one NetworkImageView row and
 * points it at that image's path, loaded through the shared Volley image loader. Rows are recycled
 * through a ViewHolder kept in the view's tag, so reuse only changes the URL.
 */
package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.holiday.model.Images;

import java.util.ArrayList;
import java.util.List;

public class HolidayGalleryAdapter extends BaseAdapter {

    private Context context;
    private List<Images> mImageList = new ArrayList<>();
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private LayoutInflater mInflater;
    private String tourName;

    /**
     * The given list replaces the empty default list and is used directly, so getCount and getView
     * follow any change the caller makes to it.
     */
    public HolidayGalleryAdapter(Context context, List<Images> imageList) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mImageList = imageList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        Images item = (Images) getItem(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.full_screen_single_image, parent, false);
            convertView.setTag(viewHolder);
            viewHolder.networkImageView = (NetworkImageView) convertView.findViewById(R.id.tour_full_image);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The image path is used as the whole URL after spaces become %20 and backslashes become
        // slashes. Setting a new URL on a recycled view replaces the image it showed before.
        viewHolder.networkImageView.setImageUrl(item.getImagePath().replace(" ", "%20").replace("\\", "/"), imageLoader);
        return convertView;
    }

    private class ViewHolder {
        NetworkImageView networkImageView;
    }
}
