/*
 * Builds a home list with exactly three rows: row 0 is an auto-advancing banner pager, row 1 is a
 * nested two-column grid of offers, and row 2 is a blog tile whose image opens the blog screen.
 * getItemViewType picks the row type from the position alone. onCreateViewHolder inflates the
 * matching layout and builds a holder whose constructor does all the wiring, so the bind step sets
 * no data. The banner and offer lists passed to the constructor are read by the inner holders
 * through the outer instance, so both must be filled before the rows are first created.
 */
package com.valrilio.goa.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrilio.goa.R;
import com.valrilio.goa.banner.BannerImage;
import com.valrilio.goa.banner.adapters.SlidingImage_Adapter;
import com.valrilio.goa.blogs.ActivityBlog;
import com.valrilio.goa.raynab2b.offer.setter.SetterOfferResponse;
import com.valrilio.goa.raynab2b.offer.adapter.ItemSpacingDecoration;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdapterHome extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BannerImage> bannerList;
    private Context context;
    /**
     * View-type codes: getItemViewType maps positions 0, 1 and 2 to these three values in that
     * order, and onCreateViewHolder switches on them.
     */
    public  static int COUPOENCODE = 0;
    public static int OFFFERS = 1;
    public static int BLOG = 2;

    ArrayList<SetterOfferResponse> listOffers;



    /**
     * Keeps both lists by reference; the banner pager and the offers grid are built from them when
     * their rows are created, not when this constructor runs.
     */
    public AdapterHome(Context context, List<BannerImage> bannerList, ArrayList<SetterOfferResponse> listOffers) {
        this.bannerList = bannerList;
        this.context = context;
        this.listOffers = listOffers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater;
        View v;
        // getItemViewType only produces the three codes tested here, so one of these branches
        // matches for every row.
        if(viewType == COUPOENCODE) {
            inflater = LayoutInflater.from(parent.getContext());
            v = inflater.inflate(R.layout.item_coupencode, parent, false);
            viewHolder = new SectionViewHolder(v);
        }else if(viewType == OFFFERS) {
            inflater = LayoutInflater.from(parent.getContext());
            v = inflater.inflate(R.layout.layout_item_offers_home, parent, false);
            viewHolder = new Offers(v);
        }else if(viewType == BLOG) {
            inflater = LayoutInflater.from(parent.getContext());
            v = inflater.inflate(R.layout.item_blog, parent, false);

            // The click is wired once at inflation rather than in binding, and it starts
            // ActivityBlog with the adapter's context.
            v.findViewById(R.id.home_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivityBlog.class);
                    context.startActivity(intent);
                }
            });
            viewHolder = new SectionBlog(v);
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes straight from the position; with getItemCount fixed at 3 the default
        // branch is not reached, and it would map to type 0.
        switch (position){
            case 0:
                return COUPOENCODE;
            case 1:
                return OFFFERS;

            case 2:
                return BLOG;

            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {



    }


    @Override
    public int getItemCount() {
        // Always three rows: banner, offers, blog.
        return 3;
    }


    /**
     * Banner row: puts bannerList into a ViewPager with a circle indicator and starts a timer that
     * advances the page.
     */
    public class SectionViewHolder extends GenericViewHolder {
        public final ViewPager viewPager;
        public final CirclePageIndicator indicator;
        public final View mView;
        private int currentPage = 0;
        private int NUM_PAGES =0;
        public SectionViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            viewPager = (ViewPager) itemView.findViewById(R.id.pager);
            indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
            // The page count is read once here, so banners added to bannerList later are not
            // counted by the wrap-around check in Update.
            NUM_PAGES = bannerList.size();

            viewPager.setAdapter(new SlidingImage_Adapter(context,bannerList));
            // Density turns the 5 dp indicator radius into pixels; for example, 5 × 2.0 gives 10
            // px on a 2.0-density screen.
            final float density = context.getResources().getDisplayMetrics().density;
            indicator.setViewPager(viewPager);
            //Set circle indicator radius
            indicator.setRadius(5 * density);

            // Auto-advance the banner pager every 8 seconds
            final Handler handler = new Handler();
            // Posted through the handler so the pager is changed on the thread that built the
            // holder, not on the timer thread. It shows currentPage and then increments it,
            // resetting to 0 once it reaches NUM_PAGES; with 3 banners the pages go 0, 1, 2, 0, 1
            // and so on.
            final Runnable Update = new Runnable() {
                public void run() {
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                    }
                    viewPager.setCurrentItem(currentPage++, true);
                }
            };

            // The timer thread only posts Update to the handler; the first tick comes after 8000
            // ms and then every 8000 ms.
            Timer swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 8000, 8000);
        }

        @Override
        public void setDataOnView(int position) {

        }
    }

    /**
     * Blog row; its click is set in onCreateViewHolder, so this holder only keeps view references.
     */
    public class SectionBlog extends GenericViewHolder {
        public final View mView;
        private ImageView imgeViewBlog;
        private int currentPage = 0;
        private int NUM_PAGES =0;
        public SectionBlog(View itemView) {
            super(itemView);
            this.mView = itemView;
            imgeViewBlog = (ImageView) itemView.findViewById(R.id.home_image);

        }

        @Override
        public void setDataOnView(int position) {

        }
    }

    /**
     * Offers row: a nested RecyclerView on a 2-span grid, fed by AdapterHomeOffers with
     * isExtraAdded true, so the last offer entry is treated as the trailing extra item.
     */
    public class Offers extends GenericViewHolder {
        public final View mView;
        private RecyclerView offersRecyclerView;
        public Offers(View itemView) {
            super(itemView);
            this.mView = itemView;
            offersRecyclerView = (RecyclerView) itemView.findViewById(R.id.frag_offers_recyclerList);
            AdapterHomeOffers offerAdapter = new AdapterHomeOffers(context, listOffers, true);

            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

            // Two half-width items followed by one full-width item
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The span pattern repeats every 3 items: remainders 0 and 1 take one span
                    // each, and remainder 2 takes both. So positions 0 and 1 share a row, 2 fills
                    // a row, and 3 and 4 share the next.
                    int x = position % 3;
                    Log.d("test", position + "  positopn :" + x);
                    if (x == 0) {
                        return 1;
                    } else {
                        if (x == 1) {
                            return 1;
                        } else {
                            return 2;
                        }
                    }
                }
            });

            offersRecyclerView.setLayoutManager(layoutManager);
            // Spacing values are passed to ItemSpacingDecoration as given.
            offersRecyclerView.addItemDecoration(new ItemSpacingDecoration(12,12));
            offersRecyclerView.setItemAnimator(new DefaultItemAnimator());
            offersRecyclerView.setAdapter(offerAdapter);

        }

        @Override
        public void setDataOnView(int position) {

        }
    }

    /**
     * Common base that lets onCreateViewHolder return any of the three row holders;
     * setDataOnView(position) is the per-row hook each of them implements.
     */
    public abstract class GenericViewHolder extends RecyclerView.ViewHolder {
        public GenericViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setDataOnView(int position) ;
    }

}
