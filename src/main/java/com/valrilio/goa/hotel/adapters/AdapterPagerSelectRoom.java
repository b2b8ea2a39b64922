/*
 * Pages through room selections, one page per requested room, each holding a vertical RecyclerView
 * of room types for that room. Room details come from the ModelHotelData singleton by page
 * position. Each page's AdapterSelectRoomType receives that position, the page count and the
 * pager. When isOnlyGTAORHotelBeds is set, a single page is shown whatever the room count.
 */
package com.valrilio.goa.hotel.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.valrilio.goa.R;
import com.valrilio.goa.hotel.model.ModelHotelData;
import com.valrilio.goa.hotel.setters.SetterRoom;
import com.valrilio.goa.views.WrapContentHeightViewPager;

import java.util.List;

public class AdapterPagerSelectRoom extends PagerAdapter {

    private List<SetterRoom> setterRoomList;
    private LayoutInflater inflater;
    private Context context;
    private WrapContentHeightViewPager wrapContentHeightViewPager;
    /**
     * When true, getCount returns 1, so only the first room's page is built.
     */
    boolean isOnlyGTAORHotelBeds;

    public AdapterPagerSelectRoom(Context context, List<SetterRoom> setterRoomList, WrapContentHeightViewPager wrapContentHeightViewPager,boolean isOnlyGTAORHotelBeds) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.setterRoomList = setterRoomList;
        this.wrapContentHeightViewPager = wrapContentHeightViewPager;
        this.isOnlyGTAORHotelBeds = isOnlyGTAORHotelBeds;
    }

    @Override
    public int getCount() {
        return  isOnlyGTAORHotelBeds ? 1 :  setterRoomList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View searchRoom = inflater.inflate(R.layout.item_selectroom, container, false);

        RecyclerView recView_selectRoom = (RecyclerView) searchRoom.findViewById(R.id.recView_selectRoom);
        searchRoom.findViewById(R.id.emptyView);

        // Reads the room entry at the same index as the page, so the hotel data needs at least as
        // many room entries as getCount returns. A room with no room types hides its list.
        int roomsize = ModelHotelData.getInstance().getHotelData().getAllRoomDetailsArrayList().get(position).getCommonRoomDetailsArrayList().size();
        Log.d("test","rooms : " + roomsize);
        if (roomsize > 0){

            // A new room-type adapter is created for each page, with that page's position, the
            // page count and the pager.
            AdapterSelectRoomType adapter_rooms = new AdapterSelectRoomType(context,position,getCount(),wrapContentHeightViewPager);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recView_selectRoom.setLayoutManager(mLayoutManager);
            recView_selectRoom.setItemAnimator(new DefaultItemAnimator());
            recView_selectRoom.setAdapter(adapter_rooms);
            recView_selectRoom.setVisibility(View.VISIBLE);

        }else{
            recView_selectRoom.setVisibility(View.GONE);
        }

        container.addView(searchRoom);
        return searchRoom;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    /**
     * Titles are numbered from one, so page 0 is "Room 1".
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return "Room " + (position+1);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View)obj);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so the
     * pages reflect the latest hotel data.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
