/*
 * Fills a list of preferred cities, each row showing an image, the city name, a count for the
 * given category and a starting price. getView reuses rows through Holder and loads the image with
 * the shared Volley ImageLoader. It prices each row from the value returned by
 * Markup.getTotalMarkup for the city's minimum price, converted into the currency held in
 * RaynaCurrencyManager. The result is formatted with RaynaUtils.displayCurrency.
 */
package com.valrilio.goa.tourmodule.adapters;

import android.content.Context;
import android.util.Log;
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
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.tourmodule.setters.SetterPrefferdCity;

import java.util.ArrayList;

public class AdapterCity extends BaseAdapter
{

    private Context 					context;
    /**
     * Taken once from RaynaController when the adapter is constructed and shared by all rows.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private ArrayList<SetterPrefferdCity> listSetterPrefferdCities;
    /**
     * Label placed in each row's count line; for example, a category of Tours with a count of 12
     * shows "Total Tours: 12".
     */
    private String category;

    public AdapterCity(Context context,ArrayList<SetterPrefferdCity> listSetterPrefferdCities,String category)
    {
        this.context = context;
        this.listSetterPrefferdCities = listSetterPrefferdCities;
        this.category = category;

    }

    @Override
    public int getCount()
    {
        return this.listSetterPrefferdCities.size();
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        final Holder holder;
        if(view == null)
        {
            view = View.inflate(context, R.layout.item_tour_city, null);
            holder = new Holder();

            holder.imgViewBackGround = (NetworkImageView) view.findViewById(R.id.imgTourCity);
            holder.txtSubText = (TextView) view.findViewById(R.id.txtTourCitySubText);
            holder.txtTitle = (TextView)view.findViewById(R.id.txtTourCityName);

            holder.txtCurrenacy = (TextView)view.findViewById(R.id.txtSelectCityCurrentCurrancy);
            holder.txtPrice = (TextView)view.findViewById(R.id.txtSelectCityPrice);
            holder.txtFromSelectCity = (TextView)view.findViewById(R.id.txtFromSelectCity);

            view.setTag(holder);
        }
        else {
            holder = (Holder) view.getTag();
        }

        // The placeholder is set before setImageUrl, so it is already in place when the image
        // request starts or when the path is null.
        holder.imgViewBackGround.setDefaultImageResId(R.drawable.gujju_water_mark);
        holder.imgViewBackGround.setImageUrl(listSetterPrefferdCities.get(position).getImagePath(), imageLoader);

        holder.txtTitle.setText(listSetterPrefferdCities.get(position).getCityName());
        Fonts.getInstance().setTextViewFont(holder.txtTitle, Fonts.MUSEO_1);

        holder.txtSubText.setText("Total "+category+": " + listSetterPrefferdCities.get(position).getCount());
        Fonts.getInstance().setTextViewFont(holder.txtSubText, Fonts.MUSEO_1);

        Fonts.getInstance().setTextViewFont(holder.txtFromSelectCity, Fonts.MUSEO_1);

        // Every branch yields the current currency code followed by a space, for example "USD ".
        // currentCurrency must be non-null, because equals is called on it.
        String currancy ="";
        if(!RaynaCurrencyManager.currentCurrency.equals("AED")&& !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            currancy = RaynaCurrencyManager.currentCurrency + " ";
        } else {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                currancy = "AED ";
            } else {
                currancy = "SAR ";
            }
        }
        double price;
        // For example, with getTotalMarkup returning 367 and an exchange value of 3.67, a USD row
        // shows 100.0 before formatting. AED skips the division, while SAR is divided like any
        // other code. An exchange value of 0 gives Infinity instead of throwing, because the
        // arithmetic is on doubles.
        price = Markup.getTotalMarkup(listSetterPrefferdCities.get(position).getMinPrice());
        Log.d("test", "currancy exchange:" + RaynaCurrencyManager.currentCurrencyExchangeValue);
        // Prices are kept in AED; convert for any other currency
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            price = price / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        holder.txtPrice.setText(""+ RaynaUtils.displayCurrency(price));
        Fonts.getInstance().setTextViewFont(holder.txtPrice,Fonts.MUSEO_1);

        holder.txtCurrenacy.setText(" "+currancy);
        Fonts.getInstance().setTextViewFont(holder.txtCurrenacy,Fonts.MUSEO_1);

        return view;
    }

    /**
     * Per-row cache of views, stored as the tag of each inflated view; text and fonts are still
     * applied on every bind in getView.
     */
    public class Holder
    {
        private NetworkImageView imgViewBackGround;
        private TextView txtSubText;
        private TextView txtTitle;
        private TextView txtCurrenacy;
        private TextView txtPrice;
        private TextView txtFromSelectCity;
    }

}
