/*
 * Feeds a GridView one ImageView per drawable id, with position i showing imageList[i]; getItem
 * returns that id and getItemId returns the position itself. getView builds a padded view of fixed
 * height only when no recycled view is offered, and it sets the image on every call, so a reused
 * view never keeps the logo of an earlier position.
 */
package com.valrilio.goa.raynab2b.raynagroupcompany.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.valrilio.goa.R;

/**
 * Grid of the group companies' logos, in the order of the given drawable ids.
 */
public class AdapterRaynaGroupCompany extends BaseAdapter {

    private Context context;
    private Integer[] imageList;

    public AdapterRaynaGroupCompany(Context context, Integer[] imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.length;
    }

    @Override
    public Object getItem(int position) {
        return imageList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Size, scale type and padding are set only on creation, because a recycled view already
        // carries them; only the image changes per position.
        if (convertView == null) {
            imageView = new ImageView(context);
            int height = context.getResources().getDimensionPixelSize(R.dimen.one_hundred_fifty_dp);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.ten_dp);
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(padding, padding, padding, padding);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(imageList[position]);
        return imageView;
    }
}
