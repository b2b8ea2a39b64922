/*
 * Lists tariff sheet entries as rows showing an underlined, tappable tour option name and its
 * duration. Tapping the name opens a full-screen popup with that entry's pickup time,
 * HTML-formatted inclusions and option description. getView binds the rows and hooks up the tap,
 * and openTourDetailsDialog reads the same list by position. Both therefore share the list given
 * to the constructor, and the popup shows whatever that entry holds at the moment of the tap.
 */
package com.valrilio.goa.raynab2b.tariffsheet.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.setter.TariffSheet;

import java.util.List;

public class AdapterPrivateTransferList1 extends BaseAdapter {
    private List<TariffSheet> arrayList;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Keeps the caller's list reference rather than a copy of its contents, so changes to that
     * list show after the list view refreshes; the inflater field is filled later in getView.
     */
    public AdapterPrivateTransferList1(Context context, List<TariffSheet> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id matches the same entry only while the list
        // order stays unchanged.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;

        // Only a fresh row is inflated and searched for its two text views; a recycled row gets
        // its holder back from the tag set here.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_private_transfers_list1, viewGroup, false);
            viewHolder.tour_option_name_tv = view.findViewById(R.id.tour_option_name_tv);
            viewHolder.duration_tv = view.findViewById(R.id.duration_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Fonts.getInstance().setTextViewFont(viewHolder.tour_option_name_tv, Fonts.ARIAL, false);
        Fonts.getInstance().setTextViewFont(viewHolder.duration_tv, Fonts.ARIAL, false);
        Fonts.getInstance().setTextViewFont(viewHolder.tour_option_name_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.duration_tv, Fonts.MUSEO, false);

        viewHolder.tour_option_name_tv.setText(arrayList.get(position).getTourOption());
        // ORs in the underline flag and keeps any paint flags already set; on a recycled row the
        // flag is already on, and the OR leaves it that way.
        viewHolder.tour_option_name_tv.setPaintFlags(viewHolder.tour_option_name_tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        viewHolder.duration_tv.setText(arrayList.get(position).getDuration());
        // A new listener is set on every bind, so a recycled row opens the popup for the position
        // it shows now, not the one it was first built for.
        viewHolder.tour_option_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTourDetailsDialog(position);
            }
        });
        return view;
    }

    private void openTourDetailsDialog(int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_popup_tour_details);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back presses and outside taps do not close the popup; only the close icon's dismiss
        // does.
        dialog.setCancelable(false);

        ImageView close_popup_iv = (ImageView) dialog.findViewById(R.id.close_popup_iv);
        close_popup_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView pick_up_tv = (TextView) dialog.findViewById(R.id.pick_up_tv);
        pick_up_tv.setText(arrayList.get(position).getPickupTime());

        TextView inclusions_tv = (TextView) dialog.findViewById(R.id.inclusions_tv);
        // API 24 and up use the two-argument fromHtml with legacy mode; older releases only have
        // the one-argument form, which parses the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inclusions_tv.setText(Html.fromHtml(arrayList.get(position).getTourInclusion(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            inclusions_tv.setText(Html.fromHtml(arrayList.get(position).getTourInclusion()));
        }

        TextView description_tv = (TextView) dialog.findViewById(R.id.description_tv);
        description_tv.setText(arrayList.get(position).getOptionDescription());

        dialog.show();
    }

    private class ViewHolder {
        private TextView tour_option_name_tv, duration_tv;
    }
}
