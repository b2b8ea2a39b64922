/*
 * Binds each SetterAboutUs to a terms_row layout and recycles rows through a ViewHolder kept in
 * the view's tag. The title is hidden when it is missing, and the fonts are applied on every bind.
 */
package com.valrilio.goa.aboutus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.aboutus.setter.SetterAboutUs;
import com.valrilio.goa.raynab2b.font.Fonts;

import java.util.ArrayList;

public class AdapterAboutUs extends BaseAdapter {
	private Context context;
	private ArrayList<SetterAboutUs> list;

	public AdapterAboutUs(Context context, ArrayList<SetterAboutUs> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must not be null. The parser always returns a list, which is empty when the
		// reply could not be read.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids stay stable only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = vi.inflate(R.layout.terms_row, parent, false);
			convertView.setTag(holder);
			holder.titleTextView = (TextView) convertView.findViewById(R.id.terms_title_text);
			holder.descrText = (TextView) convertView.findViewById(R.id.terms_desc_text);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final SetterAboutUs mSetterAboutUs = list.get(position);

		if (mSetterAboutUs.getTitle() == null || mSetterAboutUs.getTitle().equalsIgnoreCase("")) {
			holder.titleTextView.setVisibility(View.GONE);
		} else {
			// Made visible again because a recycled row may have had its title hidden by an
			// earlier item.
			holder.titleTextView.setVisibility(View.VISIBLE);
			holder.titleTextView.setText(mSetterAboutUs.getTitle());
		}
		// A null description is passed straight through, which clears the text.
		holder.descrText.setText(mSetterAboutUs.getDescription());

		Fonts.getInstance().setTextViewFont(holder.descrText, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(holder.titleTextView, Fonts.MUSEO_1);

		return convertView;
	}

	private class ViewHolder {
		private TextView titleTextView, descrText;

	}

}
