/*
 * Shows one checkout row for a holiday package, with the stored package name as a label and the
 * first passenger's full name in an EditText. getView reads passengers from
 * ModelPassangerDetailHoliday's current main detail; the instance given to the constructor only
 * backs getItem. Rows are reused through a ViewHolder kept as the view's tag. Tapping the name
 * field opens PackageCheckoutUserInfoActivity with the package name, tour flag and row position as
 * extras.
 */
package com.valrilio.goa.checkoutpackage;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.checkoutpackage.model.ModelPassangerDetailHoliday;
import com.valrilio.goa.checkoutpackage.passangerinfo.PassangerHolidayMainDetail;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartObject;

import java.util.ArrayList;

public class PackageCheckoutAdapter extends BaseAdapter {
    private PassangerHolidayMainDetail passangerPackage;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Fetched from the ShoppingCartManager singleton when the adapter is built. The constructor
     * only logs its size.
     */
    ArrayList<ShoppingCartObject> shoppingCartObjectList = ShoppingCartManager.getInstance().getShoppingCartList();
    private ShoppingCartObject shoppingCartObject;
    private String Name;
    private int flagTour;
    private int flagVisa;

    public PackageCheckoutAdapter(Context context, PassangerHolidayMainDetail passangerPackage) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.passangerPackage = passangerPackage;
        shoppingCartObject = new ShoppingCartObject();
        Log.d("mShoppingCartList", "shoppingCartObjectList size :" + shoppingCartObjectList.size());
    }

    @Override
    public int getCount() {
        // There is always exactly one row, whatever the passenger count, so getView is only asked
        // for position 0.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Reads the constructor's passenger list, not the model that getView uses. Position 0
        // needs at least one passenger, or get throws IndexOutOfBoundsException.
        return passangerPackage.getPassengerList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        // This local hides the field, so the row shows whatever main detail the model singleton
        // holds when the row is bound.
        PassangerHolidayMainDetail passangerPackage = ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail();

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.pckg_checkout_adapter_activity, parent, false);

            convertView.setTag(viewHolder);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.name_text);
            viewHolder.nameEditText = (EditText) convertView.findViewById(R.id.name_editText);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Any exception here, such as one from a null passenger list, is only printed, so the
        // package label below is still bound.
        try {

            Fonts.getInstance().setEditTextFont(viewHolder.nameEditText, Fonts.MUSEO);

            if (passangerPackage.getPassengerList().size() > 0) {
                // Concatenation never yields null, and a missing name appears as "null". First
                // name "Ann" and last name "Lee" give "Ann Lee". With an empty last name the
                // result is "Ann ", and trim removes the trailing space.
                String PassengerName = passangerPackage.getPassengerList().get(0).getFirstName() + " " + passangerPackage.getPassengerList().get(0).getLastname();
                if (PassengerName != null && !PassengerName.isEmpty())
                    viewHolder.nameEditText.setText(PassengerName.trim());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Appending "" turns a null package name into the text "null", so packageName is never
        // null.
        String packageName = PackagePref.getInstance(context).getPACKAGE_NAME() + "";
        Fonts.getInstance().setTextViewFont(viewHolder.nameTextView, Fonts.MUSEO);
        if (packageName != null && !packageName.isEmpty()) {
            // The label reads the preference again instead of using packageName, so a null name
            // shows as "Package Name : null".
            viewHolder.nameTextView.setText("Package Name : " + PackagePref.getInstance(context).getPACKAGE_NAME());
            Name = packageName;
        }

        // A new listener is set on every bind so that it captures this call's position. Name is
        // read when the tap happens, so it carries the most recently bound package name.
        viewHolder.nameEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PackageCheckoutUserInfoActivity.class);
                intent.putExtra("TOUR_NAME", Name);
                // flagTour is never assigned in this class, so FLAG is sent as 0.
                intent.putExtra("FLAG", flagTour);
                intent.putExtra("POSITION", position);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView nameTextView;
        private EditText nameEditText;
    }
}
