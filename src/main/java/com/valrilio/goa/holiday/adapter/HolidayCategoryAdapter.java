/*
 * Shows holiday destination cities, each with a CDN image, its name in upper case and a "From
 * <currency>" label, and opens the holiday search screen for a tapped city. The constructor copies
 * the starting cities into a private backup list. filter rebuilds the shown list from that backup,
 * so a search can narrow the set and later restore it in full. The shown list is the same object
 * the caller passed in, so filtering also changes the caller's list.
 */
package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.HolidaySearch;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.PackagePref.PackagePrefPassingDeatail;
import com.valrilio.goa.holiday.model.CityPackagelst;
import com.valrilio.goa.holiday.model.SetterModel;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HolidayCategoryAdapter extends BaseAdapter {
    private static final String TAG = "HolidayCategoryAdapter";
    private Context mContext;
    private List<CityPackagelst> mHolidayObjectsList;
    /**
     * The image loader comes from the shared RaynaController instance, so every row of this
     * adapter requests its image through that one loader.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private LayoutInflater mLayoutInflater;
    private String regionId;


    /**
     * The backup copy is taken only here, so cities added to the caller's list afterwards are
     * missing from it and disappear at the next filter call.
     */
    public HolidayCategoryAdapter(Context context, List<CityPackagelst> cityPackageList) {

        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.mHolidayObjectsList = cityPackageList;
        this.arraylist = new ArrayList<CityPackagelst>();
        this.arraylist.addAll(mHolidayObjectsList);
    }

    @Override
    public int getCount() {
        return mHolidayObjectsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHolidayObjectsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The parent is passed to get correct layout parameters, but the row is not attached,
            // because the list view adds rows itself.
            convertView = mLayoutInflater.inflate(
                    R.layout.holiday_category_item, viewGroup, false);
            convertView.setTag(viewHolder);
            viewHolder.firstImageLayout = (RelativeLayout) convertView.findViewById(R.id.first_image_layout);
            viewHolder.firstImage = (NetworkImageView) convertView.findViewById(R.id.holiday_first_image);
            viewHolder.holidayFirstTextView = (TextView) convertView.findViewById(R.id.holiday_name_text);
            viewHolder.holidayFirstCountTextView = (TextView) convertView.findViewById(R.id.holiday_first_count_text);

            viewHolder.fromTextView = (TextView) convertView.findViewById(R.id.from_aed_text);
            viewHolder.fromTextValue = (TextView) convertView.findViewById(R.id.from_aed_value);


        } else
            viewHolder = (ViewHolder) convertView.getTag();

        final CityPackagelst holidayCategotyObject = mHolidayObjectsList.get(position);
        // The placeholder drawable is shown while the network image for this city is loading.
        viewHolder.firstImage.setDefaultImageResId(R.drawable.rayna_place_holder);

        // The URL is CDN root + packageimages/<countryId>/<cityId>/<imagePath>. Spaces are escaped
        // as %20 and backslashes turned into slashes before the request, so an image path "a\b
        // c.jpg" ends in "a/b%20c.jpg".
        String url = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + "packageimages/" + holidayCategotyObject.getCountryId() + "/" + holidayCategotyObject.getCityId() + "/" + holidayCategotyObject.getImagePath();
        Log.d("test", url);
        viewHolder.firstImage.setImageUrl(url.replace(" ", "%20").replace("\\", "/"), imageLoader);
        Fonts.getInstance().setTextViewFont(viewHolder.holidayFirstTextView, Fonts.MUSEO_1);
        viewHolder.holidayFirstTextView.setText(holidayCategotyObject.getCityName().toUpperCase());
        Fonts.getInstance().setTextViewFont(viewHolder.holidayFirstCountTextView, Fonts.MUSEO);
        // Both price views are made invisible, so the label text set below takes up layout space
        // but is not seen.
        viewHolder.fromTextView.setVisibility(View.INVISIBLE);
        viewHolder.fromTextValue.setVisibility(View.INVISIBLE);
        Fonts.getInstance().setTextViewFont(viewHolder.fromTextView, Fonts.MUSEO);

        // Each branch yields "From " followed by the current currency code, for example "From
        // SAR".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                viewHolder.fromTextView.setText("From AED");
            } else {
                viewHolder.fromTextView.setText("From SAR");
            }
        } else {
            viewHolder.fromTextView.setText("From " + RaynaCurrencyManager.currentCurrency);

        }


        // A new listener is set on every bind, replacing the one from the row's previous position,
        // so a tap always opens the city now shown in the row.
        viewHolder.firstImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Before the search opens, saved room selections are cleared and the
                // ITNERYEDIT_STATUS preference is set to "0". The country id, city id and city
                // name travel as intent extras, and the city name is also stored in PackagePref.
                SetterModel.getInstance().setListSettRooms(null);
                SetterModel.getInstance().setListSettRooms(null);
                PackagePrefPassingDeatail.getInstance(mContext).setITNERYEDIT_STATUS("0");
                Intent intent = new Intent(viewGroup.getContext(), HolidaySearch.class);
                intent.putExtra("COUNTRYID", holidayCategotyObject.getCountryId());
                intent.putExtra("CITYID", holidayCategotyObject.getCityId());
                intent.putExtra("CITYNAME", holidayCategotyObject.getCityName());
                PackagePref.getInstance(viewGroup.getContext()).setPACKAE_CITY_NAME("" + holidayCategotyObject.getCityName());
                viewGroup.getContext().startActivity(intent);
            }
        });
        return convertView;
    }


    private ArrayList<CityPackagelst> arraylist;

    /**
     * Matching is a case-insensitive substring test on the city name in the default locale. For
     * example, "DU" becomes "du" and keeps each city whose lowercased name contains "du", while an
     * empty query restores the whole backup. notifyDataSetChanged makes the view re-read the
     * rebuilt list.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mHolidayObjectsList.clear();
        if (charText.length() == 0) {
            mHolidayObjectsList.addAll(arraylist);
        } else {
            for (CityPackagelst wp : arraylist) {
                if (wp.getCityName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    mHolidayObjectsList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private RelativeLayout firstImageLayout;
        private RelativeLayout secondImageLayout;
        private RelativeLayout thirdImageLayout;
        private NetworkImageView firstImage;
        private NetworkImageView secondImage;
        private NetworkImageView thirdImage;
        private TextView holidayFirstTextView;
        private TextView holidaySecondTextView;
        private TextView holidayThirdTextView;

        private TextView holidayFirstCountTextView;
        private TextView holidaySecondCountTextView;
        private TextView holidayThirdCountTextView;
        private TextView fromTextView, fromTextValue;

    }

}
