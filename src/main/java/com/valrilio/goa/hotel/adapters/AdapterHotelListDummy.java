/*
 * Shows one placeholder hotel row per list entry and plays a fade animation each time a row is
 * shown; no hotel data is bound to the rows.
 */
package com.valrilio.goa.hotel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.valrilio.goa.R;
import com.valrilio.goa.hotel.setters.LstHotelDetail;

import java.util.ArrayList;

public class AdapterHotelListDummy extends BaseAdapter {

	private Context context;
	private ArrayList<LstHotelDetail> listHotelDetail;

	public AdapterHotelListDummy(Context context, ArrayList<LstHotelDetail> listHotelDetail) {
		this.context = context;
		this.listHotelDetail = listHotelDetail;
	}

	public ArrayList<LstHotelDetail> getList() {
		return this.listHotelDetail;
	}

	@Override
	public int getCount() {
		return listHotelDetail.size();
	}

	@Override
	public Object getItem(int i) {
		return listHotelDetail.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflates the placeholder layout only when no row can be recycled.
		if (view == null) {
			view = inflater.inflate(R.layout.hotel_list_item1, parent, false);
		}

		// Started on every call, so rows fade again whenever they scroll back into view.
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade);
		view.startAnimation(animation);
		return view;
	}
}
