package com.valrilio.goa.visamodule.nationality.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.visamodule.visasetter.LstLiving;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter that lists LstLiving entries by their living name. It keeps the caller's list as
 * given, without copying it, so later edits to that list show after the next notifyDataSetChanged.
 */
public class AdapterLivingIn extends BaseAdapter {

	Context context;
	List<LstLiving> livingList;
	private static final String TAG = AdapterNationality.class.getSimpleName();

	public AdapterLivingIn(Context context, List<LstLiving> list) {
		this.context = context;
		this.livingList = list;
	}

	@Override
	public int getCount() {
		return livingList.size();
	}

	@Override
	public Object getItem(int position) {
		return livingList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder mViewHolder = null;
		// Only a freshly inflated row looks up its TextView. Recycled rows reuse the holder stored
		// in the view's tag.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.spinner_natinality_item, null);
			convertView.setTag(mViewHolder);
			mViewHolder.txtNationality = (TextView) convertView.findViewById(R.id.txtNationality);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		mViewHolder.txtNationality.setText(livingList.get(position).getLivingName());
		Fonts.getInstance().setTextViewFont(mViewHolder.txtNationality, Fonts.MUSEO);

		return convertView;
	}

	private class ViewHolder {
		TextView txtNationality;
	}

	/**
	 * Swaps in a new backing list and redraws. The list passed to the constructor is no longer
	 * read.
	 */
	public void notifyData(ArrayList<LstLiving> livingList) {
		this.livingList = livingList;
		notifyDataSetChanged();
	}

}
