package com.valrilio.goa.visamodule.nationality.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.visamodule.visasetter.LstNationlity;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter over LstNationlity entries. It holds the caller's list directly, so changes made
 * outside the adapter appear after a data-set notification.
 */
public class AdapterNationalityCountry extends BaseAdapter {

    Context context;
    List<LstNationlity> nationality;
    private static final String TAG = AdapterNationality.class.getSimpleName();

    public AdapterNationalityCountry(Context context, List<LstNationlity> list) {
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
        // A new row gets a holder stored in its tag. A recycled row skips inflation and the
        // lookup.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.spinner_natinality_item, null);
            convertView.setTag(mViewHolder);
            mViewHolder.txtNationality = (TextView) convertView.findViewById(R.id.txtNationality);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.txtNationality.setText(nationality.get(position).getNationality());
        // The font is applied on every bind, not just on inflate, so recycled rows get the same
        // call again.
        Fonts.getInstance().setTextViewFont(mViewHolder.txtNationality, Fonts.MUSEO);

        return convertView;
    }

    private class ViewHolder {
        TextView txtNationality;
    }

    /**
     * Points the adapter at a new list and redraws. Later changes to the old list have no effect.
     */
    public void notifyData(ArrayList<LstNationlity> nationality) {
        this.nationality = nationality;
        notifyDataSetChanged();
    }

}
