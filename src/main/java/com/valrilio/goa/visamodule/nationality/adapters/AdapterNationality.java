package com.valrilio.goa.visamodule.nationality.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.visamodule.visasetter.NationalityList;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter that shows getNationality() for each NationalityList entry. It keeps the
 * caller's list by reference rather than copying it.
 */
public class AdapterNationality extends BaseAdapter {

	Context context;
	List<NationalityList> nationality;
	private static final String TAG = AdapterNationality.class.getSimpleName();

	public AdapterNationality(Context context, List<NationalityList> list) {
		this.context = context;
		this.nationality = list;
	}

	@Override
	public int getCount() {
		return nationality.size();
	}

	@Override
	public Object getItem(int position) {
		return nationality.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		ViewHolder mViewHolder = null;
		// The holder is attached through the tag, so findViewById runs once per inflated row.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.spinner_natinality_item, null);
			convertView.setTag(mViewHolder);
			mViewHolder.txtNationality = (TextView) convertView.findViewById(R.id.txtNationality);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		// No font call is made here, unlike the other nationality adapters, so rows keep the
		// layout's typeface.
		mViewHolder.txtNationality.setText(nationality.get(position).getNationality());

		return convertView;
	}

	private class ViewHolder {
		TextView txtNationality;
	}

	/**
	 * Replaces the backing list and refreshes every row.
	 */
	public void notifyData(ArrayList<NationalityList> nationality) {
		this.nationality = nationality;
		notifyDataSetChanged();
	}

}
