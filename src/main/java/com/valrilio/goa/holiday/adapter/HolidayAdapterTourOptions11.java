/*
 * Binds one list row per hotel tour option and prices it by the transfer type stored in
 * PackagePrefPassingDeatail: sharing, private, or without transfers. getView reuses a
 * HolderTourOption per row view, sets fonts, shows or hides the child-price views from the stored
 * child count, and then calls at most one of setSharingData, setPrivateData or setWithoutData.
 * Each pricing method reads the adult and child counts from PackagePref and shows per-person rates
 * and totals with markup and currency conversion applied through getCurrancyValue. It stores the
 * pre-markup total in totalAmaount at that position. It also writes the totals back onto the
 * XmlHotelOptionDetail in the list and hands that row to HolidayTourModel as the selected option,
 * so pricing is a side effect of binding and the row bound last is the one left selected.
 */
package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.PackagePref.PackagePrefPassingDeatail;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.XmlHotelOptionDetail;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.tourmodule.ActivityTourOptions;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.Tour;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A ListView reaches the row data only through the list field, because getItem returns null and
 * getItemId returns 0 for every position.
 */
public class HolidayAdapterTourOptions11 extends BaseAdapter {


    /**
     * Used to inflate rows, read PackagePref and PackagePrefPassingDeatail, load colors, and, in
     * updateUI, cast to ActivityTourOptions.
     */
    private Context context;
    private Tour tour;
    /**
     * The option rows shown. The pricing methods change these objects in place: totals, the
     * selected rate, and, in the private path, toPax.
     */
    private List<XmlHotelOptionDetail> list;
    int lstPossition = -1;
    private SimpleDateFormat simpleDateFormat;
    private RelativeLayout lastShowingView = null;
    /**
     * One pre-markup, pre-conversion total per position, written when that row is bound. It is
     * sized once in the constructor from the list passed in, and an entry stays null until its row
     * has been bound in one of the three transfer modes.
     */
    private Double[] totalAmaount;
    List<XmlHotelOptionDetail> optionDetailList;

    /**
     * Keeps the caller's list reference, so writes made while binding, such as setToPax or the
     * stored totals, are visible to whoever holds that list.
     */
    public HolidayAdapterTourOptions11(Context context,
                                       List<XmlHotelOptionDetail> objects) {
        this.context = context;
        this.list = objects;

        totalAmaount = new Double[objects.size()];
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Tour getTour() {
        return tour;
    }

    /**
     * Returns the adapter's own array, so a caller sees later binds update it. Each value is
     * before markup and before currency conversion, and positions never bound are null.
     */
    public Double[] getAmountForTour() {
        return totalAmaount;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        HolderTourOption holderTourOption;
        // A holder is built only when no recycled view is passed in. A recycled view brings its
        // holder back through the tag, so every visible property below must be set again on each
        // call or the previous row's value would remain.
        if (convertView == null) {
            view = View.inflate(this.context,
                    R.layout.item_select_tour_option, null);
            holderTourOption = new HolderTourOption();
            holderTourOption.txtAultLabel = view.findViewById(R.id.txtAdultLabel);
            holderTourOption.txtTourOptionName = view
                    .findViewById(R.id.txtTourOptionName);
            holderTourOption.txtAdultRate = view
                    .findViewById(R.id.txtAdultRate);
            holderTourOption.txtChildRate = view.findViewById(R.id.txtChildRate);
            holderTourOption.txtTourOptionChildPrice = view
                    .findViewById(R.id.txtTourOptionChildPrice);
            holderTourOption.txtTourOptionAdultPrice = view
                    .findViewById(R.id.txtTourOptionAdultPrice);

            holderTourOption.layoutDetail = view
                    .findViewById(R.id.linlayRight);
            holderTourOption.txtDescription = view.findViewById(R.id.text);

            holderTourOption.txtSelectTourOptionChildRateLabel = view.findViewById(R.id.txtSelectTourOptionChildRateLabel);
            holderTourOption.txtTourOptionAdultWithoutDiscount = view.findViewById(R.id.txtTourOptionAdultWithoutDiscount);
            holderTourOption.txtTourOptionChildWithoutDiscount = view.findViewById(R.id.txtTourOptionChildWithoutDiscount);

            holderTourOption.linaLinearLayout = view.findViewById(R.id.linLaySelectTime);
            holderTourOption.txtStartTime = view.findViewById(R.id.txtStartTime);

            // The holder is kept in the view's tag, and the else branch reads it back from there.
            view.setTag(holderTourOption);
        } else {
            view = convertView;
            holderTourOption = (HolderTourOption) view.getTag();
        }
        // The underline flag is OR'd into the existing flags, so repeating it on every bind
        // changes nothing after the first time.
        holderTourOption.txtStartTime.setPaintFlags(holderTourOption.txtStartTime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holderTourOption.linaLinearLayout.setVisibility(View.GONE);

        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtAdultRate, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtChildRate, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionAdultWithoutDiscount, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtSelectTourOptionChildRateLabel, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionChildWithoutDiscount, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionAdultPrice, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtDescription, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionChildPrice, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtSelectTourOptionChildRateLabel, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtAultLabel, Fonts.MUSEO_1);

        int pos = position;
        // The child count is stored as a string, and Integer.parseInt throws NumberFormatException
        // if it is not an integer; nothing in getView catches it. With zero children the child
        // label, the child rate and both child price views are hidden, and the adult
        // without-discount view is left for the pricing method to show or hide.
        if (Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD())> 0)
        {
            holderTourOption.txtSelectTourOptionChildRateLabel.setVisibility(View.VISIBLE);
            holderTourOption.txtChildRate.setVisibility(View.VISIBLE);
            holderTourOption.txtTourOptionChildPrice.setVisibility(View.VISIBLE);
            holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
            holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
        }
        else
        {
            holderTourOption.txtSelectTourOptionChildRateLabel.setVisibility(View.GONE);
            holderTourOption.txtChildRate.setVisibility(View.GONE);
            holderTourOption.txtTourOptionChildPrice.setVisibility(View.GONE);
            holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
        }

        final String title = list.get(pos).getTourOptionName();
        // Positions are zero-based, so the first row reads "Option 1 - " followed by its name. The
        // whole string goes through Html.fromHtml, so markup in the option name is rendered rather
        // than shown as text.
        final String number = String
                .format("Option %s - ", (pos + 1));
        holderTourOption.txtTourOptionName.setText(Html.fromHtml(number
                + title));

        // The three transfer types are distinct strings compared with equalsIgnoreCase, so at most
        // one pricing method runs per bind. A type matching none of them leaves the price views,
        // totalAmaount and the row's totals as they were.
        if(PackagePrefPassingDeatail.getInstance(context).getCURRENT_TRANSFER_TYPE().equalsIgnoreCase("Sharing Transfers"))
        {
            setSharingData(position, holderTourOption);
        }


        if(PackagePrefPassingDeatail.getInstance(context).getCURRENT_TRANSFER_TYPE().equalsIgnoreCase("Private Transfers"))
        {
            setPrivateData(position, holderTourOption);
        }


        if(PackagePrefPassingDeatail.getInstance(context).getCURRENT_TRANSFER_TYPE().equalsIgnoreCase("Without Transfers"))
        {
            setWithoutData(position, holderTourOption);
        }
        return view;
    }

    /**
     * Requires the context to be an ActivityTourOptions; any other Context makes the cast throw
     * ClassCastException.
     */
    private void updateUI()
    {
        ((ActivityTourOptions)context).setListViewHeightBasedOnItems();
    }

    /**
     * Shifts the instant by the target zone's offset minus the default zone's offset at that
     * instant, so the returned Date shows the target zone's wall-clock time when formatted in the
     * default zone. For example, with the default zone at UTC and a target four hours ahead, 08:00
     * UTC comes back as an instant that prints as 12:00, which is a different instant and not the
     * same one relabelled.
     */
    private Date convertDate(Calendar cal, TimeZone dstToTimeZone) {
        Calendar newDateFormat = new GregorianCalendar(dstToTimeZone);
        newDateFormat.setTimeInMillis(cal.getTimeInMillis()
                + dstToTimeZone.getOffset(cal.getTimeInMillis())
                - TimeZone.getDefault().getOffset(cal.getTimeInMillis()));
        return newDateFormat.getTime();
    }

    /**
     * With AED as the current currency the value passes through unchanged. For any other currency
     * it is divided by RaynaCurrencyManager.currentCurrencyExchangeValue, so 50 with an exchange
     * value of 4 gives 12.5.
     */
    private double getCurrancyValue(double value) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            value = value / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        // "#.##" keeps at most two decimals and drops trailing zeros, so 12.5 stays "12.5" and
        // 27.229 becomes "27.23". US symbols force a '.' separator, so Double.parseDouble can read
        // the string back even in locales that use a comma. This rounded double is what every
        // price view shows.
        DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        System.out.print(newFormat.format(value));
        return Double.parseDouble(newFormat.format(value));
    }

    /**
     * Sharing prices each person at the selling price plus the service price of the option at this
     * position alone, then multiplies by the adult and child counts; no vehicle split is involved.
     */
    void setSharingData(int position, HolderTourOption holder)
    {
        Log.d("test","Adult Selling price:"+list.get(position).getAdultSellingPrice());
        Log.d("test","Adult service price:"+list.get(position).getAdultServicePrice());
        // Receives the marked-up total, which is stored on the row as its price after markup.
        double totalAmaountFinal = 0.0;


        // For example, a selling price of 100 plus a service price of 20 gives 120 per adult.
        // Double.parseDouble throws on null or non-numeric strings, and unlike setWithoutData this
        // method does not catch it.
        double adultAmount = Double.parseDouble(list.get(position).getAdultSellingPrice())+Double.parseDouble(list.get(position).getAdultServicePrice());
        double childAmount = Double.parseDouble(list.get(position).getChildSellingPrice())+Double.parseDouble(list.get(position).getChildServicePrice());
        Log.d("test","child amount"+childAmount);
        int adult = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
        int child = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());

        // The rate line applies markup to one person's amount, whereas the price views below apply
        // it to the whole category total.
        double adultRate = Markup.getTotalMarkup(adultAmount);
        holder.txtAdultRate.setText(adult+" x "+ getCurrancyValue(adultRate));
        double childRate = Markup.getTotalMarkup(childAmount);
        holder.txtChildRate.setText(child+" x "+getCurrancyValue(childRate));


        // Totals stay before markup here. Markup and currency conversion are applied only when a
        // value is displayed, and the pre-markup figures are what get stored on the row and in
        // totalAmaount. In the example, two adults at 120 give 240 and one child at 70 gives 70.
        double adultTotal = adultAmount * adult;
        double childTotal = childAmount * child;

        // Outside combos a discount is shown when the row's isDiscount is "1" or either the
        // transfer or the option discount is positive. The amounts subtracted are per person, with
        // separate adult and child fields.
        boolean isDiscount = false;
        double totalPriceWithoutDiscount = 0.0;
        // combo tours keep the undiscounted totals, shown as without a discount
        if(TourModel.getInstance().getSelectedTourType() != TourModel.COMBO && ((list.get(position).getIsDiscount()).equalsIgnoreCase("1") || Double.parseDouble(list.get(position).getTransferDiscount()) > 0 || Double.parseDouble(list.get(position).getOptionDiscount()) > 0))
        {
            isDiscount = true;
            // The strike-through flag is OR'd in and never cleared in this adapter. The
            // non-discount branch hides both without-discount views instead, so a recycled view
            // that still carries the flag does not show it.
            holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
            holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
            holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            // The struck-through adult figure is the total before discounts, read before
            // adultAmount is reduced below.
            holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(adultTotal)));
            // The pre-markup sum before discounts, 240 + 70 = 310 in the example. It stays 0.0
            // when no discount applies.
            totalPriceWithoutDiscount = adultTotal + childTotal;

            // Per-person discounts are subtracted before multiplying by the counts again. A
            // transfer discount of 10 and an option discount of 5 bring the adult amount from 120
            // to 105, making the adult total 210; child discounts of 5 and 0 bring 70 down to 65.
            adultAmount = adultAmount - (Double.parseDouble(list.get(position).getTransferDiscount())+Double.parseDouble(list.get(position).getOptionDiscount()));
            childAmount = childAmount - (Double.parseDouble(list.get(position).getTransferChildDiscount())+Double.parseDouble(list.get(position).getOptionChildDiscount()));

            // Saved because childTotal is overwritten on the next lines, while the struck-through
            // child figure must still show the pre-discount value.
            double childTotalWithoutDiscount = childTotal;
            adultTotal = adultAmount * adult;
            childTotal = childAmount * child;

            holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(adultTotal)));
            holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(childTotalWithoutDiscount)));
            holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(childTotal)));
            // The child without-discount view is made visible only when there are children; with
            // none, getView has already hidden it.
            if (child > 0) {
                holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
            }
            holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
        } else {

            holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(adultTotal)));
            holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(childTotal)));

            // Hiding both without-discount views and resetting the price colors to gray undoes the
            // red, struck-through state a recycled view may carry from a discounted row.
            holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
            holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
            holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

        }

        // The total after discounts when they apply, 210 + 65 = 275 in the example. Its marked-up
        // value is what setTourPriceAfterMarkup receives.
        totalAmaount[position] = adultTotal + childTotal;

        totalAmaountFinal =  Markup.getTotalMarkup(totalAmaount[position]);

        Log.d("test","total amponut:"+totalAmaountFinal);
        Log.d("test", "option name:" + list.get(position).getTourOptionName());
        // The totals go back onto the row as strings before markup, and the row then becomes
        // HolidayTourModel's selected option. This runs on every bind, so the selected option is
        // whichever row was bound last.
        list.get(position).setTotalAdultPrice(String.valueOf(adultTotal));
        list.get(position).setTotalChildPrice(String.valueOf(childTotal));
        list.get(position).setTotalPrice(String.valueOf(totalAmaount[position]));
        list.get(position).setTotalPriceWithouitDiscount(String.valueOf(totalPriceWithoutDiscount));
        list.get(position).setDiscountPresent(isDiscount);
        list.get(position).setTourPriceAfterMarkup(""+totalAmaountFinal);
        HolidayTourModel.getInstance().setXmlHotelOptionDetailSelected(list.get(position));
    }

    /**
     * Private transfers are priced per vehicle. If this row's passenger range covers the whole
     * group, it alone prices everyone. Otherwise the group is split into vehicles of at most the
     * row's capacity, and each vehicle is priced by the first row in the list whose range fits it.
     */
    void setPrivateData(int pos, HolderTourOption holder)
    {
        String title = list.get(pos).getTourOptionName();
        int pos1 = 0;
        double totalAmaountFinal = 0.0;


        int adult = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
        int child = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());

        // Adults and children both count toward vehicle capacity. The value is a double so that
        // divisions such as the summed totals over unit are not integer divisions.
        double unit = adult+child;
        // parseInt throws on a non-numeric toPax or fromPax, and this method has no catch.
        int tpax = Integer.parseInt(list.get(pos).getToPax());
        int fpax = Integer.parseInt(list.get(pos).getFromPax());

        // A toPax of 0 is replaced by the transfer minimum and written back into the row.
        if(tpax == 0) {
            tpax = Integer.parseInt(list.get(pos).getTransferMinPax());
            // Writing back changes the row itself, so later binds, and the rate search below that
            // reads every row's toPax, see the replacement instead of 0.
            list.get(pos).setToPax("" + tpax);
        }

        // Reads toPax again after the possible write-back, so when toPax was 0 this is the
        // transfer minimum. It stays 0 only when the value read is not positive.
        int tPax = 0;

        if(Integer.parseInt(list.get(pos).getToPax()) > 0)
        {
            tPax = Integer.parseInt(list.get(pos).getToPax());
        }



        XmlHotelOptionDetail optionDetail1 = null;
        // The row prices the whole group directly only when fromPax ≤ unit ≤ tpax; for example, a
        // 1-to-6 row fits a group of 4 and skips the split.
        if(fpax <= unit && tpax >= unit) {
            optionDetail1 = list.get(pos);
        }

        // the group is split into vehicles of at most tPax passengers each
        int count = (int) ((unit >= tPax) ? Math.ceil(unit / tPax) : Math.ceil(1));
        // For example, 7 passengers with tPax 3 give ceil(7/3) = 3 vehicles holding 3, 3 and 1.
        // When the group is smaller than tPax, count is 1 and that vehicle holds the whole group.
        // The single-rate path uses only entry 0 of these arrays.
        double[] adultTotal = new double[count];
        double[] childTotal = new double[count];
        double[] adultTotalDiscount = new double[count];
        double[] childTotalDiscount = new double[count];
        int vehicleCount = count;
        Double[] arr = new Double[vehicleCount];

        int passengersLeft = (int) unit;

        // Only the last vehicle can take the remainder branch, because count was rounded up from
        // unit / tPax, and passengersLeft is not reduced there since no vehicle follows. An exact
        // division such as 6 with tPax 3 fills both vehicles with 3.
        for (int k = 0; k < vehicleCount; k++)
        {
            if (passengersLeft >= tPax)
            {
                arr[k] = (double) tPax;
                passengersLeft -= tPax;
            }
            else
            {
                arr[k] = (double) passengersLeft;
            }


        }

        // optionDetail1 is null when this row's range does not contain the group size, for example
        // a 1-to-3 row with 7 passengers.
        if(optionDetail1 == null) {
            for (int k = 0; k < vehicleCount; k++) {

                // first rate whose pax range fits this vehicle, otherwise the first rate
                pos1 = 0;
                // Ranges are inclusive at both ends and are matched against this vehicle's
                // passenger count, so a full vehicle and the remainder vehicle can be priced by
                // different rows.
                for (int i1 = 0; i1 < list.size(); i1++) {
                    int toPax = Integer.parseInt(list.get(i1).getToPax());
                    int fromPax = Integer.parseInt(list.get(i1).getFromPax());
                    if (fromPax <= arr[k] && toPax >= arr[k]) {
                        pos1 = i1;
                        break;
                    }
                }


                // The rate's adult selling price is shared equally among the vehicle's passengers,
                // and the child share comes from that same adult selling price; 300 over 3
                // passengers is 100 each.
                double ad = Double.parseDouble(list.get(pos1).getAdultSellingPrice());
                adultTotal[k] = ad / arr[k];
                childTotal[k] = ad / arr[k];


                // A share below the rate's minimum price is replaced by that minimum less its
                // minimum-price discount. With a minimum of 120 and a discount of 10, the 100
                // share becomes 110; adding a service price of 5 gives 115, and multiplying by 3
                // passengers gives a vehicle total of 345.
                if (adultTotal[k] < Double.parseDouble(String.valueOf(list.get(pos1).getMinimumPrice()))) {
                    adultTotal[k] = Double.parseDouble(list.get(pos1).getMinimumPrice().toString()) - Double.parseDouble(list.get(pos1).getMinimumPriceDiscount());
                    childTotal[k] = Double.parseDouble(list.get(pos1).getMinimumPrice().toString()) - Double.parseDouble(list.get(pos1).getMinimumPriceDiscount());

                }
                // Service prices are added per person before the multiplication, so each entry
                // ends up as a vehicle total, not a per-person amount.
                adultTotal[k] += Double.parseDouble(list.get(pos1).getAdultServicePrice());
                adultTotal[k] = adultTotal[k] * arr[k];

                childTotal[k] += Double.parseDouble(list.get(pos1).getChildServicePrice());
                childTotal[k] = childTotal[k] * arr[k];


                // For the 345 vehicle and a combo discount of 10, the discounted entry is 345 −
                // 34.5 = 310.5.
                if(TourModel.getInstance().getSelectedTourType() == TourModel.COMBO)
                {
                    // combo tours get the combo's percentage off instead of a per-rate discount
                    adultTotalDiscount[k] = adultTotal[k] - TourModel.getInstance().getCurrentComboDiscount() * adultTotal[k] / 100;
                    childTotalDiscount[k] = childTotal[k] - TourModel.getInstance().getCurrentComboDiscount() * childTotal[k] / 100;
                }
                else if((list.get(pos1).getIsDiscount()).equalsIgnoreCase("1") || Double.parseDouble(list.get(pos1).getTransferDiscount()) > 0 || Double.parseDouble(list.get(pos1).getOptionDiscount()) > 0)
                {
                    // The discounted share starts again from the raw adult selling price over the
                    // vehicle's passengers, less the transfer discount, not from the floored share
                    // above. The child share again uses the adult selling price, less the child
                    // transfer discount.
                    XmlHotelOptionDetail optionDetail = list.get(pos1);
                    adultTotalDiscount[k] = (Double.parseDouble(optionDetail.getAdultSellingPrice()) - Double.parseDouble(optionDetail.getTransferDiscount())) / arr[k];
                    childTotalDiscount[k] = (Double.parseDouble(optionDetail.getAdultSellingPrice()) - Double.parseDouble(optionDetail.getTransferChildDiscount())) / arr[k];



                    // For example, a selling price of 300 less a transfer discount of 30 over 3
                    // passengers gives 90. A minimum-price discount of 95 raises that share to 95,
                    // and with 0 the minimum price itself is the floor.
                    double minimumPriceDiscount = Double.parseDouble(list.get(pos1).getMinimumPriceDiscount());
                    if (minimumPriceDiscount == 0.0) {

                        // A zero minimum-price discount floors the discounted share at the minimum
                        // price. The rate keeps its 0, so the undiscounted floor above stays the
                        // same when the row is bound again.
                        minimumPriceDiscount = Double.parseDouble(list.get(pos1).getMinimumPrice().toString());
                    }

                    if (adultTotalDiscount[k] < minimumPriceDiscount) {
                        adultTotalDiscount[k] = minimumPriceDiscount;
                        childTotalDiscount[k] = minimumPriceDiscount;

                    }
                    // The service price is added and the option discount taken off per person,
                    // then the result is multiplied by the vehicle's passengers to match the scale
                    // of the undiscounted entries.
                    adultTotalDiscount[k] = (adultTotalDiscount[k] + Double.parseDouble(optionDetail.getAdultServicePrice()) - Double.parseDouble(optionDetail.getOptionDiscount())) * arr[k];
                    childTotalDiscount[k] = (childTotalDiscount[k] + Double.parseDouble(optionDetail.getChildServicePrice()) - Double.parseDouble(optionDetail.getOptionChildDiscount())) * arr[k];

                }
                else
                {
                    adultTotalDiscount[k] = adultTotal[k];
                    childTotalDiscount[k] = childTotal[k];
                }

                // Runs once per vehicle, so after the loop the row's current selected rate is the
                // one chosen for the last vehicle.
                list.get(pos).setCurrentSelectedRate(list.get(pos1));
            }
        }
        else
        {
            // Here the same steps run per person for the whole group: the selling price over all
            // passengers, floored at the minimum price less its discount, plus the service price.
            // These entries stay per-person amounts and are multiplied by the counts further down;
            // 400 over 4 passengers is 100 each.
            adultTotal[0] = Double.parseDouble(optionDetail1.getAdultSellingPrice()) / unit;

            childTotal[0] = Double.parseDouble(optionDetail1.getAdultSellingPrice()) / unit;


            if (adultTotal[0] < Double.parseDouble(optionDetail1.getMinimumPrice().toString()))
            {
                adultTotal[0] = Double.parseDouble(optionDetail1.getMinimumPrice().toString()) - Double.parseDouble(optionDetail1.getMinimumPriceDiscount());
                childTotal[0] = Double.parseDouble(optionDetail1.getMinimumPrice().toString()) - Double.parseDouble(optionDetail1.getMinimumPriceDiscount());

            }
            adultTotal[0] += Double.parseDouble(optionDetail1.getAdultServicePrice());
            childTotal[0] += Double.parseDouble(optionDetail1.getChildServicePrice());
            Log.d("test","app adult service:"+optionDetail1.getAdultServicePrice());

            if(TourModel.getInstance().getSelectedTourType() == TourModel.COMBO)
            {
                // combo tours get the combo's percentage off instead of a per-rate discount
                adultTotalDiscount[0] = adultTotal[0] - TourModel.getInstance().getCurrentComboDiscount() * adultTotal[0] / 100;
                childTotalDiscount[0] = childTotal[0] - TourModel.getInstance().getCurrentComboDiscount() * childTotal[0] / 100;
            }
            else if ((optionDetail1.getIsDiscount()).equalsIgnoreCase("1") || Double.parseDouble(optionDetail1.getTransferDiscount()) > 0 || Double.parseDouble(optionDetail1.getOptionDiscount()) > 0)
            {
                // No multiplication follows here, unlike the split path, so these remain
                // per-person discounted amounts.
                adultTotalDiscount[0]= (Double.parseDouble(optionDetail1.getAdultSellingPrice()) - Double.parseDouble(optionDetail1.getTransferDiscount())) / unit;


                childTotalDiscount[0]= (Double.parseDouble(optionDetail1.getAdultSellingPrice()) - Double.parseDouble(optionDetail1.getTransferChildDiscount())) / unit;


                double minimumPriceDiscount = Double.parseDouble(optionDetail1.getMinimumPriceDiscount());
                if (minimumPriceDiscount == 0.0) {

                    // Same floor as in the split path; the option keeps its 0 for later binds.
                    minimumPriceDiscount = Double.parseDouble(optionDetail1.getMinimumPrice().toString());
                }

                if (adultTotalDiscount[0] < minimumPriceDiscount) {
                    adultTotalDiscount[0] = minimumPriceDiscount;
                    childTotalDiscount[0] = minimumPriceDiscount;

                }
                // For example, a floored share of 95 plus a service price of 5 less an option
                // discount of 10 gives 90 per adult.
                adultTotalDiscount[0] = adultTotalDiscount[0] + Double.parseDouble(optionDetail1.getAdultServicePrice()) - Double.parseDouble(optionDetail1.getOptionDiscount());
                childTotalDiscount[0] = childTotalDiscount[0] + Double.parseDouble(optionDetail1.getChildServicePrice()) - Double.parseDouble(optionDetail1.getOptionChildDiscount());

            }

            // In this path the selected rate is the row itself.
            list.get(pos).setCurrentSelectedRate(optionDetail1);
        }



        if (optionDetail1 == null) {
            // Vehicle totals are averaged over all passengers, adults and children alike. Take 3
            // adults and 1 child in two vehicles of 2, each at 220 adult and 210 child: the adult
            // sum 440 over 4 passengers is 110 per person before markup.
            double adultAmount = Markup.getTotalMarkup(RaynaUtils.sum(adultTotal)/unit);
            int adultCount = adult;
            holder.txtAdultRate.setText(adult + " x " + getCurrancyValue(adultAmount));
            // Outside combos, a vehicle without a discount holds its full total in the discount
            // entries; for combos they hold the total less the combo's percentage.
            final double totalAdultAmountA = RaynaUtils.sum(adultTotalDiscount)/unit * adultCount;

            double childAmount = Markup.getTotalMarkup(RaynaUtils.sum(childTotal)/unit);
            int childCount = child;
            holder.txtChildRate.setText(child + " x " + getCurrancyValue(childAmount));
            // The child discounted total likewise averages the child discount entries over all
            // passengers and multiplies by the child count.
            final double totalChildAmountC = RaynaUtils.sum(childTotalDiscount)/unit * childCount;

            // Totals before markup, like the single-rate path; markup is added when shown.
            double totalChildPrice = (RaynaUtils.sum(childTotal)/unit * child);
            // Continuing the example, the adult total is 110 × 3 = 330 and the child total is 420
            // / 4 × 1 = 105.
            double totalAdultPrice = (RaynaUtils.sum(adultTotal)/unit * adult);

            boolean isDiscount = false;
            double totalPriceWithoutDiscount = 0.0;

            // For combos the combo's own discount decides the styling, not the rate's discount
            // fields, because the discount entries already hold the combo percentage.
            if(TourModel.getInstance().getSelectedTourType() == TourModel.COMBO)
            {
                if(TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0)
                {
                    holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    totalPriceWithoutDiscount = totalAdultPrice + totalChildPrice;
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultAmountA)));
                    holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildAmountC)));
                    // The stored total uses the discounted sums, still before markup;
                    // totalPriceWithoutDiscount keeps the undiscounted ones.
                    totalAmaount[pos] = totalAdultAmountA + totalChildAmountC;
                    if (child > 0) {
                        holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    isDiscount = true;

                }
                else
                {
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));

                    holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    totalAmaount[pos] = totalAdultPrice + totalChildPrice;
                    holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

                }
            }
            else if(!list.get(pos).getCurrentSelectedRate().getIsDiscount().equalsIgnoreCase("1") && Double.parseDouble(list.get(pos).getCurrentSelectedRate().getTransferDiscount()) <= 0 && Double.parseDouble(list.get(pos).getCurrentSelectedRate().getOptionDiscount()) <= 0)
            {
                // This branch and the next are chosen by the last vehicle's rate, read through
                // getCurrentSelectedRate. Without a discount the undiscounted averages are shown
                // and stored.
                holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));

                holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                totalAmaount[pos] = totalAdultPrice + totalChildPrice;
                holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

            }
            else {
                holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));

                holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                totalPriceWithoutDiscount = totalAdultPrice + totalChildPrice;
                holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultAmountA)));
                holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildAmountC)));
                totalAmaount[pos] = totalAdultAmountA + totalChildAmountC;
                if (child > 0) {
                    holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                }
                holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                isDiscount = true;
            }


            // Markup is applied once to the stored total to give the price after markup, while the
            // per-category totals written next stay before markup.
            totalAmaountFinal = Markup.getTotalMarkup(totalAmaount[pos]);
            list.get(pos).setTotalAdultPrice(String.valueOf(totalAdultPrice));
            list.get(pos).setTotalChildPrice(String.valueOf(totalChildPrice));
            list.get(pos).setTotalPrice(String.valueOf(totalAmaount[pos]));
            list.get(pos).setTotalPriceWithouitDiscount(String.valueOf(totalPriceWithoutDiscount));
            list.get(pos).setDiscountPresent(isDiscount);
            list.get(pos).setTourPriceAfterMarkup(""+totalAmaountFinal);
            HolidayTourModel.getInstance().setXmlHotelOptionDetailSelected(list.get(pos));
        }
        else
        {
            // In this path adultTotal[0] and childTotal[0] are per-person amounts. The rate line
            // marks up one person's price, and the totals below multiply by the counts, so 105 per
            // adult for 2 adults gives 210.
            double adultRate = Markup.getTotalMarkup(adultTotal[0]);
            holder.txtAdultRate.setText(adult + " x " +getCurrancyValue(adultRate));

            double childRate = Markup.getTotalMarkup(childTotal[0]);
            holder.txtChildRate.setText(child + " x " +getCurrancyValue(childRate));

            double totalAdultPrice = (adultTotal[0] * adult);
            double totalAdultPriceDiscount = (adultTotalDiscount[0] * adult);

            double totalChildPrice = (childTotal[0] * child);
            double totalChildPriceDiscount = (childTotalDiscount[0] * child);


            boolean isDiscount = false;
            double totalPriceWithoutDiscount = 0.0;

            if(TourModel.getInstance().getSelectedTourType() == TourModel.COMBO)
            {
                if(TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0)
                {
                    holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    // Reusing the arrays for marked-up display values leaves the stored totals
                    // unchanged, because those were already multiplied out into the totals above.
                    adultTotalDiscount[0] = Markup.getTotalMarkup(totalAdultPrice);
                    holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(adultTotalDiscount[0]));
                    totalPriceWithoutDiscount = totalAdultPrice + totalChildPrice;
                    adultTotalDiscount[0] = Markup.getTotalMarkup(totalAdultPriceDiscount);
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(adultTotalDiscount[0]));
                    childTotalDiscount[0] = Markup.getTotalMarkup(totalChildPrice);
                    holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(childTotalDiscount[0]));
                    childTotalDiscount[0] = Markup.getTotalMarkup(totalChildPriceDiscount);
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(childTotalDiscount[0]));
                    // The total after the combo percentage, before markup.
                    totalAmaount[pos] = totalAdultPriceDiscount + totalChildPriceDiscount;
                    if (child > 0) {
                        holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    isDiscount = true;
                }
                else
                {
                    adultTotal[0] = Markup.getTotalMarkup(totalAdultPrice);
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(adultTotal[0]));
                    childTotal[0] = Markup.getTotalMarkup(totalChildPrice);
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(childTotal[0]));

                    holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    totalAmaount[pos] = totalAdultPrice + totalChildPrice;
                    holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                }
            }
            else if((list.get(pos).getCurrentSelectedRate().getIsDiscount()).equalsIgnoreCase("1") || Double.parseDouble(list.get(pos).getCurrentSelectedRate().getTransferDiscount()) > 0 || Double.parseDouble(list.get(pos).getCurrentSelectedRate().getOptionDiscount()) > 0)
            {
                // Outside combos the styling follows the row's own discount fields, because the
                // current selected rate was set to this row.
                holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                adultTotal[0] = Markup.getTotalMarkup(totalAdultPrice);
                holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(adultTotal[0]));
                totalPriceWithoutDiscount = totalAdultPrice + totalChildPrice;
                adultTotalDiscount[0] = Markup.getTotalMarkup(totalAdultPriceDiscount);
                holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(adultTotalDiscount[0]));
                childTotal[0] = Markup.getTotalMarkup(totalChildPrice);
                holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(childTotal[0]));
                childTotalDiscount[0] = Markup.getTotalMarkup(totalChildPriceDiscount);
                holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(childTotalDiscount[0]));
                totalAmaount[pos] = totalAdultPriceDiscount + totalChildPriceDiscount;
                if (child > 0) {
                    holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                }
                holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                isDiscount = true;
            }
            else
            {
                adultTotal[0] = Markup.getTotalMarkup(totalAdultPrice);
                holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(adultTotal[0]));
                childTotal[0] = Markup.getTotalMarkup(totalChildPrice);
                holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(childTotal[0]));

                holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                totalAmaount[pos] = totalAdultPrice + totalChildPrice;
                holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            }

            // As in the split path, only this total is marked up for storage, and the category
            // totals stay before markup.
            totalAmaountFinal = Markup.getTotalMarkup(totalAmaount[pos]);
            list.get(pos).setTotalAdultPrice(String.valueOf(totalAdultPrice));
            list.get(pos).setTotalChildPrice(String.valueOf(totalChildPrice));
            list.get(pos).setTotalPrice(String.valueOf(totalAmaount[pos]));
            list.get(pos).setTotalPriceWithouitDiscount(String.valueOf(totalPriceWithoutDiscount));
            list.get(pos).setDiscountPresent(isDiscount);
            list.get(pos).setTourPriceAfterMarkup(""+totalAmaountFinal);
            HolidayTourModel.getInstance().setXmlHotelOptionDetailSelected(list.get(pos));
        }
    }

    /**
     * Without transfers only the service prices are charged per person, with no selling price. A
     * discount needs isDiscount "1" and a positive option discount together, and transfer
     * discounts play no part.
     */
    void setWithoutData(int pos, HolderTourOption holder)
    {
        // Any exception here, such as NumberFormatException from a non-numeric price or count, is
        // caught and printed. The row then keeps whatever views and totals were set before the
        // failure.
        try
        {
            Log.d("test","position:"+pos);
            // For example, service prices of 40 per adult and 20 per child, with 2 adults and 1
            // child, give totals of 80 and 20.
            double adultAmount = Double.parseDouble(list.get(pos).getAdultServicePrice());
            double childAmount = Double.parseDouble(list.get(pos).getChildServicePrice());

            int adult = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
            int child = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());

            double adultRate = Markup.getTotalMarkup(adultAmount);
            holder.txtAdultRate.setText(adult + " x " +getCurrancyValue(adultRate));
            double childRate = Markup.getTotalMarkup(childAmount);
            holder.txtChildRate.setText(child + " x " +getCurrancyValue(childRate));



            double adultTotal = adultAmount * adult;
            double childTotal = childAmount * child;

            Log.d("test","total adult price in adapter:"+adultTotal);
            boolean isDiscount = false;
            double totalPriceWithoutDiscount = 0.0;
            // combo tours keep the undiscounted totals, shown as without a discount
            if(TourModel.getInstance().getSelectedTourType() != TourModel.COMBO && (list.get(pos).getIsDiscount()).equalsIgnoreCase("1") &&
                    Double.parseDouble(list.get(pos).getOptionDiscount()) > 0)
            {

                holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


                holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(adultTotal)));
                totalPriceWithoutDiscount = adultTotal + childTotal;
                Log.d("test","without transefer"+list.get(pos).getOptionDiscount());
                // An option discount of 5 takes the adult amount from 40 to 35, so the adult total
                // becomes 70, while the struck-through figure already shows the undiscounted 80
                // with markup.
                adultAmount = adultAmount - (Double.parseDouble(list.get(pos).getOptionDiscount()));
                childAmount = childAmount -(Double.parseDouble(list.get(pos).getOptionChildDiscount()));

                double childTotalWithoutDiscount = childTotal;
                adultTotal = adultAmount * adult;
                childTotal = childAmount * child;

                holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(adultTotal)));
                holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(childTotalWithoutDiscount)));
                holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(childTotal)));

                if (child > 0) {
                    holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                }
                holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                isDiscount = true;

            }
            else
            {
                holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(adultTotal)));
                holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(childTotal)));

                holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

            }
            // In the example this is 70 + 20 = 90 when the child option discount is 0.
            totalAmaount[pos] = adultTotal + childTotal;
            double totalAmaountFinal = Markup.getTotalMarkup(totalAmaount[pos]);
            list.get(pos).setTotalAdultPrice(String.valueOf(adultTotal));
            list.get(pos).setTotalChildPrice(String.valueOf(childTotal));
            list.get(pos).setTotalPrice(String.valueOf(totalAmaount[pos]));
            list.get(pos).setDiscountPresent(isDiscount);
            list.get(pos).setTotalPriceWithouitDiscount(String.valueOf(totalPriceWithoutDiscount));
            list.get(pos).setTourPriceAfterMarkup(""+totalAmaountFinal);
            HolidayTourModel.getInstance().setXmlHotelOptionDetailSelected(list.get(pos));
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Caches one inflated row's view lookups in the row's tag, so recycled rows skip findViewById.
     */
    private class HolderTourOption {

        public TextView txtTourOptionChildPrice;
        public TextView txtChildRate;
        public TextView txtAdultRate;
        public TextView txtTourOptionAdultPrice;
        public TextView txtTourOptionName;
        public LinearLayout layoutDetail;
        public RelativeLayout itemToast;
        public TextView txtShowDetails;
        public TextView txtAultLabel;
        public TextView txtSelectTourOptionChildRateLabel;
        public TextView txtTourOptionAdultWithoutDiscount;
        public TextView txtTourOptionChildWithoutDiscount;
        public TextView txtDescription;
        public LinearLayout linaLinearLayout;
        public TextView txtStartTime;
    }
}
