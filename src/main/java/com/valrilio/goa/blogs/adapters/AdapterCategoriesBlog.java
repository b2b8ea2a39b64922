/*
 * Lists blog categories with one row each, showing the category name, its post count followed by
 * "Blogs", and an image whose URL is built from the name. It uses the same view-holder recycling
 * as the blog detail adapter: it inflates only when there is no convertView and rebinds every
 * field on each call. Image URLs start from the CDN path in the white-label API details singleton,
 * which must be loaded before the first row is drawn.
 */
package com.valrilio.goa.blogs.adapters;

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
import com.valrilio.goa.blogs.setters.SetterCategoriesBlog;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.util.List;

public class AdapterCategoriesBlog extends BaseAdapter {

    private Context context;
    /**
     * Shared Volley loader, taken from the app-wide controller at construction time.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private List<SetterCategoriesBlog> categoriesBlogs;

    public AdapterCategoriesBlog(Context context,
                                 List<SetterCategoriesBlog> categoriesBlogs) {
        this.context = context;
        this.categoriesBlogs = categoriesBlogs;
    }

    @Override
    public int getCount() {
        return categoriesBlogs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_categories_blog, null);
            holder = new Holder();

            holder.txtTourCityName = (TextView) convertView.findViewById(R.id.txtTourCityName);
            holder.txtTourCitySubText = (TextView) convertView.findViewById(R.id.txtTourCitySubText);
            holder.imgTourCity = (NetworkImageView) convertView.findViewById(R.id.imgTourCity);

            convertView.setTag(holder);
        } else
            holder = (Holder) convertView.getTag();


        // The image name comes from the category name: it is lower-cased, trimmed, and each single
        // space becomes an underscore. For example, "Beach Life " becomes "beach life", then
        // "beach_life", giving the CDN path + "img/beach_life.jpg". Trimming runs before the
        // replace, so trailing spaces do not turn into underscores, while two inner spaces give
        // two underscores. No separator is added before "img/", so the CDN path must already end
        // with one.
        String url = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + "img/"
                + categoriesBlogs.get(i).getName().toLowerCase().trim().replaceAll(" ", "_")
                + ".jpg";
        Log.d("test", "Image UrL:" + url);

        holder.imgTourCity.setImageUrl(url, imageLoader);
        holder.txtTourCityName.setText(categoriesBlogs.get(i).getName());
        // The count is joined to a tab and the word Blogs, so a count of 12 shows as "12\tBlogs".
        holder.txtTourCitySubText.setText(categoriesBlogs.get(i).getCount() + "\tBlogs");

        // Fonts are applied on every bind, which covers recycled rows too.
        Fonts.getInstance().setTextViewFont(holder.txtTourCityName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txtTourCitySubText, Fonts.MUSEO_1);


        return convertView;
    }

    public class Holder {
        TextView txtTourCityName;
        TextView txtTourCitySubText;
        NetworkImageView imgTourCity;
    }
}
