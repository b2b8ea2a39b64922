/*
 * Lists visa options, each row showing its name, an image, a discount badge when a discount amount
 * exists, and the final rate labelled and converted for the currency chosen in
 * RaynaCurrencyManager. Rates arrive in AED. For any other currency, getView divides by the
 * current exchange value and rounds to two decimals before formatting through RaynaUtils. Image
 * paths are made into URLs, prefixed with the white-label CDN path when relative, and loaded
 * through the shared Volley ImageLoader.
 */
package com.valrilio.goa.visamodule.visaadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.visamodule.visasetter.SetterVisaOption;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class AdapterVisaOptions extends BaseAdapter {

    /**
     * Rounds to at most two decimals with US symbols, so the text uses a dot that Double.valueOf
     * can parse on any device locale. Trailing zeros are dropped, so 27.50 becomes 27.5.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<SetterVisaOption> mVisaList;
    /**
     * visaRate is reset from the row's option in each getView and holds only the rate of the row
     * being bound.
     */
    private double visaRate, visaExpressRate;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    public AdapterVisaOptions(Context context, ArrayList<SetterVisaOption> visaList) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mVisaList = visaList;
        this.context = context;
    }


    @Override
    public int getCount() {
        return mVisaList.size();
    }


    @Override
    public Object getItem(int i) {
        return mVisaList.get(i);
    }


    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        SetterVisaOption mVisaType = (SetterVisaOption) getItem(i);
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.visa_detail_adapter, viewGroup, false);
            view.setTag(holder);
            holder.visaName = (TextView) view.findViewById(R.id.visa_name);
            holder.visaAmount = (TextView) view.findViewById(R.id.visa_rate_final_value);
            holder.visaImage = (NetworkImageView) view.findViewById(R.id.visa_image);
            holder.textFrom = (TextView) view.findViewById(R.id.package_text_from);
            holder.txtDiscount = (android.widget.TextView) view.findViewById(R.id.txtDiscontVisa);

        } else {
            holder = (ViewHolder) view.getTag();

        }

        Fonts.getInstance().setTextViewFont(holder.txtDiscount, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.visaName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.visaAmount, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.textFrom, Fonts.MUSEO);
        // Every branch yields "From " followed by the currency code, for example "From SAR".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                holder.textFrom.setText("From AED");
            } else
                holder.textFrom.setText("From SAR");

        } else {
            holder.textFrom.setText("From " + RaynaCurrencyManager.currentCurrency);
        }
        // Visibility is set in both cases so a recycled row never keeps the badge of the option it
        // showed before.
        if (mVisaList.get(i).getVisaRateDiscountAmount() > 0) {
            holder.txtDiscount.setVisibility(View.VISIBLE);
        } else {
            holder.txtDiscount.setVisibility(View.GONE);
        }
        visaRate = mVisaType.getFinalVisaRate();
        holder.visaName.setText(mVisaType.getVisaOptionName());

        // Rates are in AED; convert to the selected currency
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            // Dividing converts AED into the selected currency. For example, 100 AED with an
            // exchange value of 3.67 gives 27.2479…, which is formatted to "27.25" and parsed back
            // to 27.25.
            visaRate = visaRate / RaynaCurrencyManager.currentCurrencyExchangeValue;
            visaRate = Double.valueOf(newFormat.format(visaRate));
        }
        holder.visaAmount.setText(RaynaUtils.displayCurrency(visaRate));
        // This drawable shows until the network image has loaded.
        holder.visaImage.setDefaultImageResId(R.drawable.gujju_water_mark);
        // Spaces become %20 and backslashes become forward slashes, so "a\b c.png" turns into
        // "a/b%20c.png". A path that does not start with "http" is treated as relative and gets
        // the CDN path in front.
        String imageString = mVisaType.getVisaTypeImage().replaceAll(" ", "%20");
        imageString = imageString.replace("\\", "/");
        if (!mVisaType.getVisaTypeImage().startsWith("http")) {
            imageString = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + imageString;
        }
        holder.visaImage.setImageUrl(imageString, imageLoader);
        return view;
    }

    private class ViewHolder {
        private TextView visaName, textFrom, txtDiscount;
        private TextView visaAmount;
        private NetworkImageView visaImage;
    }
}
