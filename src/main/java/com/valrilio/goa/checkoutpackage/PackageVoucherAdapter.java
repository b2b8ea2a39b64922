/*
 * Supplies rows for a list of booking detail objects to an AdapterView. Count, item and id all
 * come from the list given to the constructor, with the position used as the id. getView inflates
 * a pckg_voucher_row view the first time and afterwards reuses convertView together with the
 * ViewHolder kept in its tag. The constructor also keeps the user string, the booking object list
 * and the context alongside the list.
 */
package com.valrilio.goa.checkoutpackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.visamodule.MyBookingObject;

import java.util.ArrayList;

/*
Adapter for package voucher rows
 */
public class PackageVoucherAdapter extends BaseAdapter {
    private ArrayList<String> mVoucherObject = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Starts empty, but the constructor replaces it with the caller's list by reference, so later
     * changes to that list show after notifyDataSetChanged. A null list passed in makes getCount
     * throw.
     */
    private ArrayList<Object> bookingDetailList= new ArrayList<>();

    private String userNationality;
    private ArrayList<MyBookingObject> myBookingListObject;
    private Context context;


    public PackageVoucherAdapter(Context c, ArrayList<Object> obj, String user, ArrayList<MyBookingObject> listObj) {
       context=c;
        mInflater = (LayoutInflater) c.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        bookingDetailList = obj;
        userNationality  = user;
        myBookingListObject=listObj;
    }

    @Override
    public int getCount()
    {
        return bookingDetailList.size();
    }

    @Override
    public Object getItem(int pos)
    {
        return bookingDetailList.get(pos);
    }

    @Override
    public long getItemId(int pos)
    {
        // Uses the position as the id, so ids are not stable when the list changes.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row stores its holder as the tag, so a recycled convertView returns the same
        // holder instance.
        if (convertView == null)
        {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.pckg_voucher_row, parent, false);
            convertView.setTag(holder);

        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

       Object visaDetailObj=getItem(position);

        return convertView;
    }

    /**
     * Kept as each row's tag so that recycled rows carry their holder with them.
     */
    private class ViewHolder {
        public TextView visapassPortNameTxt;

        public LinearLayout visaPassPortNameLayout;

        private LinearLayout noOfChildLayout;

        private TextView noOfChildTxt;

        private LinearLayout noOfAdultLayout;

        private TextView noOfAdultTxt;

        public TextView pickupPointOrNationalityVal;
        public TextView pickupPointOrNationality;
        public TextView tourTimeOrProcesingType;
        public TextView tourTimeOrProcesingTypeVal;
        public TextView reportingTimeOrAppyForVal;
        public TextView tranTypeOrProcesingTime;
        public TextView tranTypeOrProcesingTimeVal;
        public TextView voucherHeadingTxt;
        public TextView tourOrVisaTxt;

        private TextView leadPassengerTx;
        private TextView mobileTxt;
        private TextView paymentConfirmTxt;
        private TextView totalAmtTxt;
        public TextView totalNoOfApplicationText;
        public LinearLayout totalNoOfAppliedlayout;

        private TextView bookingOrAppDateTxt;
        private TextView bookingOrAppDateVal;
        private TextView custEmailTxt;
        private LinearLayout bookingstatusLayouot;
        private TextView bookingSatusTxt;
        private TextView refNoTxt;
        private TextView tourOrVisaNameTxt;
        private LinearLayout tourtimeTypeLayout;
        private TextView travelDaeTxt;
        private TextView reporttimeOrAppyForTxt;



    }

}
