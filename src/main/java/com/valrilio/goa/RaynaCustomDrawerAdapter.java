/*
 * Supplies the rows of a navigation drawer list from DrawerItem objects. Each row takes one of
 * three forms: a spinner item hides the icon-and-name layout, an item with a title shows a section
 * header with a divider line, and any other item shows its icon and name. Row views are reused,
 * with a holder stored in each view's tag so their child views are looked up only once.
 */
package com.valrilio.goa;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;

import java.util.List;

public class RaynaCustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

    Context context;
    /**
     * getCount, getItem and getView read this field instead of the list kept by ArrayAdapter, so
     * updateList only needs to replace it.
     */
    List<DrawerItem> drawerItemList;
    int layoutResID;

    public RaynaCustomDrawerAdapter(Context context, int layoutResID,
                             List<DrawerItem> drawerItemList) {
        super(context, layoutResID, drawerItemList);
        this.context = context;
        this.drawerItemList = drawerItemList;
        this.layoutResID = layoutResID;
    }

    /**
     * The rows, their count and getItem come from this list from now on, and the list view is
     * told to redraw.
     */
    public void updateList(List<DrawerItem> drawerItemList) {
        this.drawerItemList = drawerItemList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return drawerItemList.size();
    }

    @Override
    public DrawerItem getItem(int position) {
        return drawerItemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DrawerItemHolder drawerHolder;
        View view = convertView;

        DrawerItem dItem = this.drawerItemList.get(position);
        if (view == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new DrawerItemHolder();

            view = inflater.inflate(R.layout.activity_custom_drawer_item, parent, false);
            drawerHolder.ItemName = view.findViewById(R.id.drawer_txt_Name);
            drawerHolder.icon = view.findViewById(R.id.drawer_icon);
            drawerHolder.title = view.findViewById(R.id.txt_drawerTitle);
            drawerHolder.itemLayout = view.findViewById(R.id.img_txt_drawerLayout);
            drawerHolder.drawerLine = view.findViewById(R.id.drawer_line);
            // Saves the holder in the view's tag, so a recycled view skips the findViewById calls.
            view.setTag(drawerHolder);

        } else {
            drawerHolder = (DrawerItemHolder) view.getTag();

        }

        if (position == 2) {
            String shoppingCount = Pref.getInstance(context).getShoppinCartCount();
            Log.d("test", "count of cart items :" + shoppingCount);

            shoppingCount.toString().trim().equalsIgnoreCase("");
        }


        // Only itemLayout changes here. The title and line keep their visibility from the layout
        // or from an earlier use of a recycled view.
        if (dItem.isSpinner()) {
        drawerHolder.itemLayout.setVisibility(View.INVISIBLE);
        } else if (dItem.getTitle() != null) {
            drawerHolder.itemLayout.setVisibility(View.GONE);
            drawerHolder.title.setVisibility(View.VISIBLE);
            drawerHolder.drawerLine.setVisibility(View.VISIBLE);
            drawerHolder.title.setText(dItem.getTitle());
        } else {
            drawerHolder.itemLayout.setVisibility(View.VISIBLE);
            drawerHolder.title.setVisibility(View.GONE);
            drawerHolder.drawerLine.setVisibility(View.GONE);
            drawerHolder.icon.setImageResource(dItem.getImgResID());
            drawerHolder.ItemName.setText(dItem.getItemName());

        }
        // Fonts are applied on every call, so reused views are styled the same way as new ones.
        Fonts.getInstance().setTextViewFont(drawerHolder.ItemName, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(drawerHolder.title, Fonts.MUSEO);
        return view;
    }

    /**
     * Caches a row's child views so a reused row does not look them up again.
     */
    private static class DrawerItemHolder {
        TextView ItemName;
        TextView title;
        ImageView icon;
        TextView drawerShoppingCount;
        LinearLayout headerLayout;
        LinearLayout spinnerLayout;
        LinearLayout itemLayout;
        private View drawerLine;

    }
}
