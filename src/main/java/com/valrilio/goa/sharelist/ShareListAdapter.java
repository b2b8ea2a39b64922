/*
 * Supplies rows for a list of apps that can receive shared plain text, each row showing the app's
 * icon and label. The constructor builds the list from the package manager, and getCount and
 * getView read that list by position.
 */
package com.valrilio.goa.sharelist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.goa.R;

import java.util.ArrayList;
import java.util.List;

public class ShareListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ResolveInfo> list;


    public ShareListAdapter(Context c, List<ResolveInfo> list) {
        this.mContext = c;
        this.list = list;


        List<ResolveInfo> infos = new ArrayList<ResolveInfo>();
        // The rows come from the activities that resolve a plain-text ACTION_SEND intent; this
        // query result replaces the list passed in, so getCount and getView use it.
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intent.setType("text/plain");
        PackageManager pm = mContext.getPackageManager();
        this.list = pm.queryIntentActivities(intent, 0);


    }

    public int getCount() {
        return list.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the ResolveInfo at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    // create a row view with the icon and label of each share target
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates share_dialog_row with attachToRoot false so the ListView attaches the row
        // itself; icon and label are loaded through the package manager for the ResolveInfo at
        // this position.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(
                R.layout.share_dialog_row, parent, false);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.shareimageView);
        imageView.setImageDrawable(list.get(position).loadIcon(
                mContext.getPackageManager()));
        TextView textView = (TextView) rowView.findViewById(R.id.shareText);
        textView.setText(list.get(position).loadLabel(mContext.getPackageManager()));
        return rowView;

    }


}
