/*
 * Supplies a list view with one row per blog post object, showing the post title and an image
 * fetched over the network. getView inflates the row layout only when no recycled view is offered,
 * caches the two child views in a Holder stored as the view's tag, and then rebinds text, font and
 * image on every call. All rows share one Volley ImageLoader.
 */
package com.valrilio.goa.blogs.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.blogs.setters.SetterBlogDetailsObject;
import com.valrilio.goa.raynab2b.font.Fonts;

import java.util.List;

public class AdapterBlogDetails extends BaseAdapter {

    private Context context;
    private List<SetterBlogDetailsObject> setterBlogDetailsObjects;
    /**
     * Fetched from the app-wide controller when the adapter is constructed, so that controller
     * must already be set up by then, and every row shares this loader and its cache.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    public AdapterBlogDetails(Context context,
                              List<SetterBlogDetailsObject> setterBlogDetailsObjects) {
        this.context = context;
        this.setterBlogDetailsObjects = setterBlogDetailsObjects;
    }

    @Override
    public int getCount() {
        // The adapter keeps a reference to the caller's list rather than a copy, so later edits to
        // that list show only after notifyDataSetChanged.
        return setterBlogDetailsObjects.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // child views are looked up once and kept in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_blog_details_item, null);
            holder = new Holder();

            holder.blogtitle = (TextView) convertView.findViewById(R.id.blog_title);
            holder.img_blog_details = (NetworkImageView) convertView.findViewById(R.id.img_blog_details);
            convertView.setTag(holder);
        } else
            holder = (Holder) convertView.getTag();

        // Binding runs for fresh and recycled rows alike, so every field must be set here or a
        // recycled row would keep the previous item's title or image.
        holder.blogtitle.setText(setterBlogDetailsObjects.get(i).getPostTitle());
        Fonts.getInstance().setTextViewFont(holder.blogtitle, Fonts.MUSEO_1);

        holder.img_blog_details.setImageUrl(setterBlogDetailsObjects.get(i).getImage(), imageLoader);


        return convertView;
    }

    public class Holder {
        TextView blogtitle;
        NetworkImageView img_blog_details;
    }
}
