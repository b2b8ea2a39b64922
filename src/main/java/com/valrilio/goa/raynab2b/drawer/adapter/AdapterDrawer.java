/*
 * Fills the navigation drawer list with rows built from DrawerItem objects, reusing row views
 * through a tagged ViewHolder. Each call to getView picks one of three layouts: a titled section
 * header, a titled plain row for the six positions ending at lastPosition, or an icon-and-name
 * item row. The row at shoppingCartPosition also shows the combined cart count, read from the cart
 * manager each time the row binds, so a rebind after notifyDataSetChanged picks up the new number.
 */
package com.valrilio.goa.raynab2b.drawer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.drawer.setter.DrawerItem;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;

import java.util.List;

/**
 * The Class AdapterDrawer.
 */
public class AdapterDrawer extends ArrayAdapter<DrawerItem> {

    /**
     * The context.
     */
    Context context;

    /**
     * The drawer item list.
     */
    List<DrawerItem> drawerItemList;

    /**
     * The layout res id.
     */
    private int layoutResID;
    /**
     * Index of the last titled plain row; the five positions before it are rendered the same way.
     */
    private int lastPosition;

    /**
     * The shopping cart position.
     */
    private int shoppingCartPosition;

    /**
     * Instantiates a new adapter drawer.
     *
     * @param context              the context
     * @param layoutResourceID     the layout resource id
     * @param listItems            the list items
     * @param shoppingCartPosition the shopping cart position
     */
    public AdapterDrawer(Context context, int layoutResourceID,
                         List<DrawerItem> listItems, int shoppingCartPosition, int lastPosition) {
        // The super call gets the same list, but getCount and getView read drawerItemList instead,
        // which updateList can replace.
        super(context, layoutResourceID, listItems);
        this.context = context;
        drawerItemList = listItems;
        layoutResID = layoutResourceID;
        this.shoppingCartPosition = shoppingCartPosition;
        this.lastPosition = lastPosition;
    }

    /**
     * Update list.
     *
     * @param updatedList the updated list
     */
    public void updateList(List<DrawerItem> updatedList) {
        // getView and getCount read this reference; the list view is notified of the change.
        this.drawerItemList = updatedList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count follows whichever list updateList last set, matching what getView indexes
        // into.
        return drawerItemList.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ArrayAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DrawerItem drawerItem = drawerItemList.get(position);
        ViewHolder drawerHolder;

        if (convertView == null) {
            // The context must be an Activity; any other Context fails this cast the first time a
            // row is inflated.
            LayoutInflater inflater = ((Activity) context)
                    .getLayoutInflater();
            drawerHolder = new ViewHolder();

            convertView = inflater.inflate(
                    R.layout.layout_adapter_drawer_item, parent, false);
            drawerHolder.itemNameTV = (TextView) convertView
                    .findViewById(R.id.item_name_tv);
            drawerHolder.itemIcon = (ImageView) convertView
                    .findViewById(R.id.item_icon_iv);
            drawerHolder.drawerTitleTV = (TextView) convertView
                    .findViewById(R.id.drawer_title_tv);
            drawerHolder.divider = convertView
                    .findViewById(R.id.drawer_divider);
            drawerHolder.countTV = (TextView) convertView
                    .findViewById(R.id.count_tv);
            drawerHolder.drawerItemLayout = (RelativeLayout) convertView.findViewById(R.id.drawer_item_layout);
            drawerHolder.itemName1TV = (TextView) convertView.findViewById(R.id.item_name1_tv);

            // ARIAL bold is applied once per new view; the next step switches both item-name views
            // to MUSEO_1, so only drawerTitleTV keeps ARIAL.
            Fonts.getInstance().setTextViewFont(drawerHolder.itemNameTV,
                    Fonts.ARIAL, true);
            Fonts.getInstance().setTextViewFont(drawerHolder.drawerTitleTV,
                    Fonts.ARIAL, true);
            Fonts.getInstance().setTextViewFont(drawerHolder.itemName1TV, Fonts.ARIAL, true);

            convertView.setTag(drawerHolder);

        } else {
            // A recycled view still carries the holder set when it was inflated, so no view
            // lookups repeat.
            drawerHolder = (ViewHolder) convertView.getTag();

        }

        Fonts.getInstance()
                .setTextViewFont(drawerHolder.itemNameTV, Fonts.MUSEO_1, true);
        Fonts.getInstance().setTextViewFont(drawerHolder.itemName1TV, Fonts.MUSEO_1, true);

        if (position == shoppingCartPosition) {
            drawerHolder.countTV.setVisibility(View.VISIBLE);
            // Sums tours, visas and hotels in the cart; for example 2, 1 and 0 show "3".
            int cartCount = ShoppingCartManger.getShoppingCartManager().getTourCount()
                    + ShoppingCartManger.getShoppingCartManager().getVisaCount() + ShoppingCartManger.getShoppingCartManager().getHotelCount();
            // Concatenating with "" passes a String, since setText with a bare int would be read
            // as a string resource id.
            drawerHolder.countTV.setText("" + (cartCount));
        } else {
            drawerHolder.countTV.setVisibility(View.GONE);
        }

        // A non-null title marks a title row; item rows have no title and use the name and icon
        // instead.
        if (drawerItem.getTitle() != null) {
            // The login details and user type must be set before any titled row binds; agents and
            // other users take the same steps below.
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType()
                    .equalsIgnoreCase("Agent")) {
                // Matches the six positions lastPosition-5 through lastPosition; with lastPosition
                // 20 that is 15 to 20, which show the title in itemName1TV with no header or
                // divider.
                if (position == lastPosition - 5 || position == lastPosition - 4 || position == lastPosition - 3 || position == lastPosition - 2 || position == lastPosition - 1 || position == lastPosition) {
                    drawerHolder.drawerItemLayout.setVisibility(View.GONE);
                    drawerHolder.drawerTitleTV.setVisibility(View.GONE);
                    drawerHolder.divider.setVisibility(View.GONE);
                    drawerHolder.itemName1TV.setVisibility(View.VISIBLE);
                    drawerHolder.itemName1TV.setText(drawerItem.getTitle());
                } else {
                    // Other titled rows show as section headers: title text plus divider, with the
                    // item layout hidden.
                    drawerHolder.drawerItemLayout.setVisibility(View.GONE);
                    drawerHolder.drawerTitleTV.setVisibility(View.VISIBLE);
                    drawerHolder.divider.setVisibility(View.VISIBLE);
                    drawerHolder.drawerTitleTV.setText(drawerItem.getTitle());
                    drawerHolder.itemName1TV.setVisibility(View.GONE);
                }
            } else {
                if (position == lastPosition - 5 || position == lastPosition - 4 || position == lastPosition - 3 || position == lastPosition - 2 || position == lastPosition - 1 || position == lastPosition) {
                    drawerHolder.drawerItemLayout.setVisibility(View.GONE);
                    drawerHolder.drawerTitleTV.setVisibility(View.GONE);
                    drawerHolder.divider.setVisibility(View.GONE);
                    drawerHolder.itemName1TV.setVisibility(View.VISIBLE);
                    drawerHolder.itemName1TV.setText(drawerItem.getTitle());
                } else {
                    drawerHolder.drawerItemLayout.setVisibility(View.GONE);
                    drawerHolder.drawerTitleTV.setVisibility(View.VISIBLE);
                    drawerHolder.divider.setVisibility(View.VISIBLE);
                    drawerHolder.drawerTitleTV.setText(drawerItem.getTitle());
                    drawerHolder.itemName1TV.setVisibility(View.GONE);
                }
            }
        } else {
            // Every branch sets all four views' visibility, so a recycled row never keeps the
            // layout of the position it showed before.
            drawerHolder.itemName1TV.setVisibility(View.GONE);
            drawerHolder.drawerItemLayout.setVisibility(View.VISIBLE);
            drawerHolder.drawerTitleTV.setVisibility(View.GONE);
            drawerHolder.divider.setVisibility(View.GONE);
            drawerHolder.itemNameTV.setText(drawerItem.getItemName());
            // getImageId must be a valid drawable resource id for item rows, or the resource
            // lookup throws.
            drawerHolder.itemIcon.setImageDrawable((convertView.getResources()
                    .getDrawable(drawerItem.getImageId())));
        }


        // The returned view is either freshly inflated or the recycled convertView, now fully
        // rebound.
        return convertView;

    }

    /**
     * The Class ViewHolder.
     */
    private static class ViewHolder {

        /**
         * The item name tv.
         */
        TextView itemNameTV;

        /**
         * The item icon.
         */
        ImageView itemIcon;

        /**
         * The drawer title tv.
         */
        TextView drawerTitleTV;

        /**
         * The divider.
         */
        private View divider;

        /**
         * The count tv.
         */
        TextView countTV;
        /**
         * drawerItemLayout is visible only on untitled item rows, and itemName1TV only on the
         * trailing titled rows near lastPosition.
         */
        RelativeLayout drawerItemLayout;
        TextView itemName1TV;
    }
}
