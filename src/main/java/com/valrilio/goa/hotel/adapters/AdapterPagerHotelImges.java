/*
 * Pages through hotel images in a ViewPager, building one full-screen image view per page and
 * loading it through the shared Volley image loader. Absolute URLs are cleaned up and relative
 * paths get the CDN prefix before loading. Pages are removed from the container when the pager
 * destroys them, and no pager state is saved or restored.
 */
package com.valrilio.goa.hotel.adapters;

import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.hotel.setters.LstHotelImage;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.util.List;

public class AdapterPagerHotelImges extends PagerAdapter {

    private List<LstHotelImage> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the item of the page instantiated most recently; because a ViewPager also builds
     * neighbouring pages, this need not be the page on screen.
     */
    private LstHotelImage currentItem;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    public AdapterPagerHotelImges(Context context, List<LstHotelImage> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.full_screen_single_image, container, false);
        currentItem = list.get(position);
        NetworkImageView fullImageView = (NetworkImageView) view.findViewById(R.id.tour_full_image);
        String strURL = list.get(position).getImagePath();
        // An absolute URL has spaces encoded as %20 and backslashes turned into slashes; a
        // relative path only has spaces encoded and the CDN prefix added.
        if(strURL.startsWith("http")){

            strURL = strURL.replaceAll(" ", "%20");
            strURL = strURL.replace("\\","/");
        }
        else{
            strURL = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + list.get(position).getImagePath().replaceAll(" ", "%20");
        }
        fullImageView.setImageUrl(strURL, imageLoader);
        fullImageView.setDefaultImageResId(R.drawable.rayna_place_holder);
        // View.setForeground exists only from API level 23, so older devices show the image
        // without the card overlay.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            fullImageView.setForeground(ContextCompat.getDrawable(this.context, R.drawable.card_shape_new));
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own views, since instantiateItem returns the inflated view.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public LstHotelImage getCurrentItem() {
        return currentItem;
    }
}
