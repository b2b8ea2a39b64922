/*
 * Feeds a list with visa country images in a repeating two-row pattern: an even row shows one
 * large image, and the next odd row shows the following two items side by side. Both getCount and
 * getView derive item indexes from the row index alone, so each three list items take two rows.
 * Images load over the network through the Volley ImageLoader taken from RaynaController. Each row
 * picks its shape by switching between the single-image layout and the two-image layout of one
 * shared row layout.
 */
package com.valrilio.goa.visamodule.visaadapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.visamodule.visaobject.LstVisaCountry;

import java.util.ArrayList;
import java.util.List;

public class AdapterVisaCategory extends BaseAdapter {

    private List<LstVisaCountry> mVisaCountries = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * Index of the last list item placed on screen. getView sets it from the row position and then
     * advances it, so which items a row shows depends only on the position.
     */
    private int lastPosition = 0;
    private String TAG = "AdapterVisaCategory";


    public AdapterVisaCategory(Context context, List<LstVisaCountry> visaList) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.mVisaCountries = visaList;
    }


    @Override
    public int getCount() {
        // Rows needed for n items is ceil(2n / 3), written as (2n + 2) / 3 in integer math. For
        // example, n = 4 gives 10 / 3 = 3 rows (item 0, then items 1 and 2, then item 3), n = 5
        // gives 4 rows, and an empty list gives 0.
        return (2 * mVisaCountries.size() + 2) / 3;
    }


    @Override
    public Object getItem(int i) {
        // Indexes the item list directly, so getView passes the row index here, not the index of
        // the item that the row displays.
        return mVisaCountries.get(i);
    }


    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        LstVisaCountry mLstVisaCountry = (LstVisaCountry) getItem(i);
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.visa_category_item, viewGroup, false);
            view.setTag(holder);

            holder.firstImageLayout = (RelativeLayout) view.findViewById(R.id.visa_first_image_layout);
            holder.childMainLinearLayout = (LinearLayout) view.findViewById(R.id.visa_child_main_layout);
            holder.firstImageView = (NetworkImageView) view.findViewById(R.id.visa_first_image);
            holder.secondImageView = (NetworkImageView) view.findViewById(R.id.visa_second_image);
            holder.thirdImageView = (NetworkImageView) view.findViewById(R.id.visa_third_image);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        Log.d(TAG, "Visa List  : " + mVisaCountries.get(i));

        // Row 2k shows item 3k in the large image, and row 2k + 1 shows items 3k + 1 and 3k + 2.
        // Both branches set both layouts' visibility because a recycled row may have been of the
        // other type.
        if (i % 2 == 0) {
            if (i == 0) {
                holder.firstImageLayout.setVisibility(View.VISIBLE);
                holder.childMainLinearLayout.setVisibility(View.GONE);
                holder.firstImageView.setImageUrl(mVisaCountries.get(i).getImagePath(), imageLoader);
            } else {
                // For row 4, lastPosition starts at 5 and becomes 6, the first item of the third
                // group of three.
                lastPosition = 3 * (i / 2) - 1;
                if (lastPosition < mVisaCountries.size()) {
                    lastPosition++;
                    if (lastPosition < mVisaCountries.size()) {
                        holder.firstImageLayout.setVisibility(View.VISIBLE);
                        holder.childMainLinearLayout.setVisibility(View.GONE);
                        holder.firstImageView.setImageUrl(mVisaCountries.get(lastPosition).getImagePath(), imageLoader);
                    }
                }

            }
        } else {
            // For row 3 this starts at 3, and the two increments below point at items 4 and 5.
            // Each is checked against the size because the last group may be short.
            lastPosition = 3 * (i / 2);
            if (lastPosition < mVisaCountries.size()) {
                holder.firstImageLayout.setVisibility(View.GONE);
                holder.childMainLinearLayout.setVisibility(View.VISIBLE);
                lastPosition++;
                if (lastPosition < mVisaCountries.size()) {
                    holder.secondImageView.setImageUrl(mVisaCountries.get(lastPosition).getImagePath(), imageLoader);
                }
                lastPosition++;
                if (lastPosition < mVisaCountries.size()) {
                    holder.thirdImageView.setImageUrl(mVisaCountries.get(lastPosition).getImagePath(), imageLoader);
                }
            }
        }
        return view;
    }

    private class ViewHolder {
        private NetworkImageView firstImageView, secondImageView, thirdImageView;
        private RelativeLayout firstImageLayout;
        private LinearLayout childMainLinearLayout;
    }
}
