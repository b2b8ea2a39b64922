/*
 * Supplies the pages of a ViewPager banner carousel, one page for each BannerImage in the list
 * given to the constructor. Each page is inflated from a layout, and its NetworkImageView fetches
 * that banner's image path through the ImageLoader taken from RaynaController at construction. The
 * inflated page view is itself the page key, so instantiateItem returns it, isViewFromObject
 * compares against it and destroyItem removes it.
 */
package com.valrilio.goa.banner.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.banner.BannerImage;

import java.util.List;

public class SlidingImage_Adapter extends PagerAdapter {

    /**
     * Held by reference, not copied, and getCount reads its size on every call.
     */
    private List<BannerImage> IMAGES;
    private LayoutInflater inflater;
    private Context context;
    private ImageLoader imageLoader;

    public SlidingImage_Adapter(Context context, List<BannerImage> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
        imageLoader = RaynaController.getInstance().getImageLoader();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        NetworkImageView imageView = imageLayout.findViewById(R.id.image);
        // This drawable shows until the network image arrives.
        imageView.setDefaultImageResId(R.drawable.gujju_water_mark);
        // FIT_XY stretches the image to fill the view on both axes, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageUrl(IMAGES.get(position).getImagePath(), imageLoader);
        view.addView(imageLayout, 0);
        return imageLayout;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // With null here and an empty restoreState, the pager keeps no adapter state across
        // recreation.
        return null;
    }

}
