package com.valrilio.goa.visamodule.visaadapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.visamodule.ActivityVisaSearch;
import com.valrilio.goa.visamodule.VisaModel;
import com.valrilio.goa.visamodule.visasetter.Listofvisa;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing visa countries. It copies the given list, so changes to the caller's list only
 * show after setData.
 */
public class AdapterVisaActivity extends BaseAdapter {

	private static final String TAG = AdapterVisaActivity.class.getSimpleName();

	private Context context;
	private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
	private List<Listofvisa> mVisaCountryList;
	private LayoutInflater layoutInflater;

	private int[] visaCategoryImage;
	private int[] visaTypeImage;

	public AdapterVisaActivity(Context context, ArrayList<Listofvisa> visaList) {
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		mVisaCountryList = new ArrayList<>();
		// A null visaList throws NullPointerException from addAll.
		mVisaCountryList.addAll(visaList);
	}

	@Override
	public int getCount() {
		return mVisaCountryList.size();
	}

	@Override
	public Object getItem(int position) {
		return mVisaCountryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the row position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.visa_adapter, parent, false);
			convertView.setTag(holder);

			holder.visaFirstImageView = (NetworkImageView) convertView.findViewById(R.id.visa_first_image);
			holder.visaTypeTextView = (TextView) convertView.findViewById(R.id.visa_type_text);
			// The marquee is set up only when a row is inflated. Recycled rows keep it.
			RaynaController.getInstance().marqueeTextView(holder.visaTypeTextView);
			holder.visaSubText=(TextView)convertView.findViewById(R.id.visa_sub_text);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Fonts.getInstance().setTextViewFont(holder.visaTypeTextView, Fonts.MUSEO_1);

		// The sub text is always hidden, even though its text is set below.
		holder.visaSubText.setVisibility(View.GONE);

		final Listofvisa countryArrayListObject = mVisaCountryList.get(position);

		// The placeholder is set before the URL, so it is ready when the load starts. It stays
		// shown if the image fails to load or the URL is empty.
		holder.visaFirstImageView.setDefaultImageResId(R.drawable.gujju_water_mark);
		holder.visaFirstImageView.setImageUrl(countryArrayListObject.getImagePath(), imageLoader);
		holder.visaSubText.setText(countryArrayListObject.getDescription());


		/**
		 * Append " Visa" unless the country name already contains it
		 */
		if(countryArrayListObject.getCountryName().toLowerCase().contains("visa")){
			// The check ignores case. "Tourist VISA" is shown unchanged, while "Oman" becomes
			// "Oman Visa". A null country name throws before either branch runs.
			holder.visaTypeTextView.setText(countryArrayListObject.getCountryName());
		}else
		{
			holder.visaTypeTextView.setText(countryArrayListObject.getCountryName() + " Visa");
		}
		// TextView.setTextSize(int) uses scaled pixels, so this is 18sp. It overrides the layout
		// size on every bind.
		holder.visaTypeTextView.setTextSize(18);

		// Only the image is clickable. It records the country name, stores the selected entry in
		// the VisaModel singleton, and then starts the search screen.
		holder.visaFirstImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Pref.getInstance(context).setKeyLastVisitedVisaCountryName(countryArrayListObject.getCountryName());
				Intent intent = new Intent(context, ActivityVisaSearch.class);
				VisaModel.getInstance().setCurrentVisaCountry(mVisaCountryList.get(position));
				intent.putExtra("VISA_CATEGORY_NAME", countryArrayListObject.getCountryName());
				context.startActivity(intent);
			}
		});

		return convertView;

	}

	/**
	 * Copies the list, like the constructor does, then refreshes every row.
	 */
	public void setData(ArrayList<Listofvisa> visaList) {
		mVisaCountryList = new ArrayList<>();
		mVisaCountryList.addAll(visaList);
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private RelativeLayout imageChildFirst;
		private RelativeLayout imageChildSecond;
		private NetworkImageView visaFirstImageView, visaSecondImageview, visaThirdImageView;

		private TextView visaTypeTextView, secondImageVisaTypeTextView, thirdImageVisaTypeTextView;
		private RelativeLayout relativeLayout;

		private LinearLayout linearImageLayout;

		private TextView visaSubText;

	}

}
