/*
 * Binds rows of a tour-option list and works out what each option costs for the chosen party under
 * one of three transfer types read from HolidayTourModule: sharing, private, or without transfer.
 * getView fills recycled rows from list1 through a HolderTourOption. SetAllData prices a
 * TourRateOption from list and shows per-person and total amounts passed through Markup and
 * getCurrancyValue. It then writes the totals back into that option and into totalAmaount, which
 * getAmountForTour hands out. A discount comes either from a combo percentage in TourModel or from
 * discount fields on the chosen rate, and a discounted row shows the undiscounted total struck
 * through beside it. Tapping a row's detail area toggles a description popup, hides the popup last
 * opened on another row, and asks the hosting ActivityTourOptions to resize the list.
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
import com.valrilio.goa.holiday.model.HolidayTourModule;
import com.valrilio.goa.holiday.model.ModelTemp;
import com.valrilio.goa.holiday.model.XmlHotelOptionDetail;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.tourmodule.ActivityTourOptions;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.SetterRate;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.valrilio.goa.tourmodule.setters.TourRateOption;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Needs context to be the hosting ActivityTourOptions, because updateUI casts it to that activity
 * after each tap on a row's detail area.
 */
public class HolidayAdapterTourOptions extends BaseAdapter {
    /**
     * Used to inflate rows, to read colour resources and, in updateUI, to reach the hosting
     * activity.
     */
    private Context context;

    /**
     * Popup container of the row tapped most recently, kept so that a later tap on another row can
     * hide it; it is null until the first tap.
     */
    private RelativeLayout lastShowingView = null;

    private SimpleDateFormat simpleDateFormat;


    /**
     * Position whose description popup was last opened. It starts at -1, is set only when a popup
     * is shown, and is not reset when that popup is hidden again.
     */
    int lstPossition=-1;


    private Tour tour;
    /**
     * Tour options priced by SetAllData, indexed by the same position as totalAmaount; each entry
     * also receives the computed totals, the chosen rate and the discount flag.
     */
    private List<TourRateOption> list;

	/**
	 * Rows that getCount and getView work from; its size alone sets how many rows the list shows.
	 */
	private ArrayList<ModelTemp> list1;
    /**
     * Per-position total written by SetAllData; getAmountForTour returns this same array, so a
     * caller holding it sees later binds change its slots.
     */
    private Double[] totalAmaount;

    List<XmlHotelOptionDetail> optionDetailList;


    @Override
    public int getCount() {
        // The row count comes from list1 only; list and totalAmaount are not consulted here.
        return list1.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object is returned for any position; row data is read straight from list1 inside
        // getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Hands out the live totals array that SetAllData fills, one slot per priced position.
     */
    public Double[] getAmountForTour() {
        return totalAmaount;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final HolderTourOption holderTourOption;
        if (view == null) {
            view = View.inflate(context, R.layout.item_select_tour_option, null);

            holderTourOption = new HolderTourOption();
            holderTourOption.txtAultLabel = (TextView) view.findViewById(R.id.txtAdultLabel);
            holderTourOption.txtTourOptionName = (TextView) view.findViewById(R.id.txtTourOptionName);
            holderTourOption.txtAdultRate = (TextView) view.findViewById(R.id.txtAdultRate);
            holderTourOption.txtChildRate = (TextView) view.findViewById(R.id.txtChildRate);
            holderTourOption.txtTourOptionChildPrice = (TextView) view.findViewById(R.id.txtTourOptionChildPrice);
            holderTourOption.txtTourOptionAdultPrice = (TextView) view.findViewById(R.id.txtTourOptionAdultPrice);
            holderTourOption.layoutDetail = (LinearLayout) view.findViewById(R.id.linlayRight);
            holderTourOption.itemToast =(RelativeLayout) view.findViewById(R.id.itemToast);
            holderTourOption.txtDescription=(TextView) view.findViewById(R.id.text);
            holderTourOption.txtSelectTourOptionChildRateLabel=(TextView) view.findViewById(R.id.txtSelectTourOptionChildRateLabel) ;
            holderTourOption.txtTourOptionAdultWithoutDiscount=(TextView) view.findViewById(R.id.txtTourOptionAdultWithoutDiscount);
            holderTourOption.txtTourOptionChildWithoutDiscount=(TextView) view.findViewById(R.id.txtTourOptionChildWithoutDiscount);

            holderTourOption.linaLinearLayout = (LinearLayout) view.findViewById(R.id.linLaySelectTime);

            holderTourOption.txtStartTime = (TextView) view.findViewById(R.id.txtStartTime);

            // Storing the holder as the tag is what lets the else branch recover it when the
            // ListView hands this view back for another row.
            view.setTag(holderTourOption);
        } else {
            holderTourOption = (HolderTourOption) view.getTag();
        }
        // OR-ing the underline flag keeps the other paint flags and changes nothing when underline
        // is already set, so repeated binds of a recycled view do not stack anything.
        holderTourOption.txtStartTime.setPaintFlags(holderTourOption.txtStartTime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The start-time row is hidden on every bind, so a recycled view cannot keep it visible
        // from an earlier row.
        holderTourOption.linaLinearLayout.setVisibility(View.GONE);

        // Fonts are applied on each bind rather than only at inflation, so recycled and new views
        // end up with the same typefaces.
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


        if (Integer.parseInt("0") > 0) {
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

        // Option labels are 1-based: the row at position 0 reads "Option 1 - ", the one at
        // position 4 reads "Option 5 - ".
        String optionName = "Option " + (position +1) + " - ";

        holderTourOption.txtTourOptionName.setText(Html.fromHtml(optionName + "Burj Khalifa 124th Floor Tickets (Non-Prime Hours)"));
        holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
        // The strike-through marks this text as the price before discount. As with the underline,
        // OR-ing the flag makes it safe to repeat across rebinds.
        holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));

        holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);

        // Both the struck-through figure and the "1 x" rate line come from the ModelTemp at this
        // position, so list1 decides what the row displays.
        holderTourOption.txtTourOptionAdultWithoutDiscount.setText(list1.get(position).getPrice());
        holderTourOption.txtAdultRate.setText("1 x " + list1.get(position).getDefaultprice());

        holderTourOption.txtTourOptionAdultPrice.setText( "" + 390);
        return view;

    }

    /**
     * Prices the option at position for the transfer type currently selected in HolidayTourModule.
     * It writes the result into the holder's views, into totalAmaount[position] and into the
     * TourRateOption's totals, chosen rate and discount flag. Each transfer block runs only when
     * that option's rate list for the type is not empty; otherwise the views and totals are left
     * as they were. Rate fields are parsed with Double.parseDouble or Integer.parseInt, so a null
     * or non-numeric string throws and ends the bind.
     */
    private void SetAllData(final HolderTourOption holderTourOption, final int position) {
        String tourOptionName = list.get(position).getTourOptionName();
        String optionName = "Option " + (position +1) + " - ";
        // Html.fromHtml parses the label as HTML, so markup inside getTourOptionName is rendered
        // instead of shown as text.
        holderTourOption.txtTourOptionName.setText(Html.fromHtml(optionName + tourOptionName));


        // transfer type 1: sharing transfer
        if (HolidayTourModule.getInstance().getCurrentSelectedTransferType() == HolidayTourModule.SHAIRING) {
            // Only the first sharing rate is read; any further entries in getSharingRate do not
            // affect the price.
            if (list.get(position).getSharingRate().size() > 0) {
                Log.d("test", "Adult Selling price:" + list.get(position).getSharingRate().get(0).getAdultSellingPrice());
                Log.d("test", "Adult service price:" + list.get(position).getSharingRate().get(0).getAdultServicePrice());

                // The per-person price is the selling price plus the service price. For example,
                // selling 100 with service 10 gives 110 per adult; children use the child fields
                // in the same way.
                double amountAdult = (Double.parseDouble(list.get(position).getSharingRate().get(0).getAdultSellingPrice()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getAdultServicePrice()));
                double amountChild = (Double.parseDouble(list.get(position).getSharingRate().get(0).getChildSellingPrice()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getChildServicePrice()));
                Log.d("test", "child amount" + amountChild);
                // Party size for sharing comes from TourModel, whereas the private block reads it
                // from PackagePref.
                int nAdult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
                int nChild = Integer.parseInt(TourModel.getInstance().getNoOfChild());

                // Markup is applied only to the figures put on screen. amountAdult and amountChild
                // stay unmarked and feed the stored totals below.
                double amountAdultWithMarkup = Markup.getTotalMarkup(amountAdult);
                holderTourOption.txtAdultRate.setText(nAdult + " x " + getCurrancyValue(amountAdultWithMarkup));
                double amountChildWithMarkup = Markup.getTotalMarkup(amountChild);
                holderTourOption.txtChildRate.setText(nChild + " x " + getCurrancyValue(amountChildWithMarkup));

                // Continuing the example, 2 adults at 110 give an adult total of 220 before any
                // discount.
                double amountAdultTotal = nAdult * amountAdult;
                double amountChildTotal = nChild * amountChild;

                double totalAmountWithoutDiscount = 0;
                boolean isDiscount = false;

                // A combo tour takes its discount as a percentage from TourModel and does not look
                // at the rate's own discount fields; those fields are tested only when the tour is
                // not a combo.
                if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {


                    // The combo's getDiscount only decides whether a discount applies; the
                    // percentage actually subtracted comes from getCurrentComboDiscount.
                    if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                        // p and p1 are the percentage cut from each total. With a 10 percent combo
                        // discount and an adult total of 220, p is 22 and the adult total becomes
                        // 198.
                        double p = TourModel.getInstance().getCurrentComboDiscount() * amountAdultTotal / 100;
                        double p1 = TourModel.getInstance().getCurrentComboDiscount() * amountChildTotal / 100;

                        holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        // Red marks a discounted price. The no-discount branches set the colour
                        // back to gray, which matters because a recycled view keeps the last
                        // colour it was given.
                        holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                        holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));


                        holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                        // The undiscounted adult total is displayed before amountAdultTotal is
                        // reduced, so the struck-through figure keeps the full price.
                        holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountAdultTotal)));

                        // The undiscounted sum has to be taken here, before both totals are
                        // reduced; taken later it would hold the discounted amount.
                        totalAmountWithoutDiscount = amountAdultTotal + amountChildTotal;
                        amountAdultTotal = amountAdultTotal - p;

                        holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountAdultTotal)));


                        // nChild * amountChild is the child total before p1 is subtracted on the
                        // following step.
                        holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(nChild * amountChild)));

                        amountChildTotal = amountChildTotal - p1;
                        holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountChildTotal)));

                        // The struck-through child price appears only when children are booked,
                        // while the struck-through adult price is shown in this branch regardless.
                        if (nChild > 0)
                            holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);

                        holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);

                        isDiscount = true;

                    } else {
                        // Without a combo discount, totals are shown unchanged, both
                        // struck-through views are hidden, and the prices turn gray rather than
                        // red.
                        holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountAdultTotal)));

                        holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountChildTotal)));

                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                        holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                        holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

                        totalAmountWithoutDiscount = 0;
                        isDiscount = false;

                    }
                } else if (list.get(position).getSharingRate().get(0).getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount()) > 0.0
                        || Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount()) > 0.0) {

                    // Outside combos, a discount applies when the rate's IsDiscount is "1" or when
                    // it carries a positive transfer discount or option discount; any one of the
                    // three is enough.
                    holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));


                    holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountAdultTotal)));

                    // The undiscounted sum is recorded before the totals are replaced by
                    // discounted ones below.
                    totalAmountWithoutDiscount = amountAdultTotal + amountChildTotal;


                    // Transfer and option discounts are flat amounts taken off the per-person
                    // price before multiplying by party size. For example, 110 less a transfer
                    // discount of 5 and an option discount of 10 gives 95, so 2 adults pay 190.
                    // Children use the child discount fields.
                    double amountAfterDiscount = amountAdult - (Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount()));
                    double amountAfterDiscountChild = amountChild - (Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferChildDiscount()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionChildDiscount()));

                    amountAdultTotal = amountAfterDiscount * nAdult;
                    amountChildTotal = amountAfterDiscountChild * nChild;


                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountAdultTotal)));

                    holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(nChild * amountChild)));

                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountChildTotal)));

                    if (nChild > 0) {
                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    isDiscount = true;

                } else {
                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountAdultTotal)));

                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountChildTotal)));

                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

                    totalAmountWithoutDiscount = 0;
                    isDiscount = false;

                }
                // The stored total is the unmarked adult plus child total after any discount; in
                // this block Markup is applied only where a price is displayed.
                totalAmaount[position] = amountAdultTotal + amountChildTotal;

                Log.d("test", "total amponut:" + Markup.getTotalMarkup(totalAmaount[position]));
                Log.d("test", "option name:" + list.get(position).getTourOptionName());

                // The first sharing rate is saved as the chosen rate, and the totals stored on the
                // option are the same figures used for display above.
                list.get(position).setCurrentSelectedRate((list.get(position).getSharingRate().get(0)));
                list.get(position).setTotalAdultPrice(amountAdultTotal);
                list.get(position).setTotalChildPrice(amountChildTotal);
                list.get(position).setTotalPrice(totalAmaount[position]);
                list.get(position).setTotalPriceWithouitDiscount(totalAmountWithoutDiscount);

                list.get(position).setDiscountPresent(isDiscount);


            }
        }
        // transfer type 2: private transfer, priced by pax range
        if (HolidayTourModule.getInstance().getCurrentSelectedTransferType() == HolidayTourModule.PRIVATE) {
            if (list.get(position).getPrivateRate().size() > 0) {
                // Party size for private transfers comes from PackagePref rather than TourModel.
                int nAdult = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
                int nChild = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
                int nTotal1 = nAdult + nChild;
                // nTotal holds the same head count as nTotal1, but as a double, so nTotal /
                // maxToPax in the group count is not truncated before Math.ceil. For example, 7 /
                // 3 gives 2.33, which rounds up to 3 groups.
                double nTotal = nAdult + nChild;

                SetterRate setterRate = null;

                // Scans the rates in order for the first one whose range holds the whole party,
                // tracking the largest ToPax seen on the way. The scan stops at a match, so
                // maxToPax then reflects only rates up to that one. Because the match has a ToPax
                // of at least the party size, the group count below comes out as 1.
                int maxToPax=0;
                for (int i = 0; i < list.get(position).getPrivateRate().size(); i++) {
                    int toPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax());
                    int fromPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getFromPax());
                    // A ToPax of 0 is replaced by the rate's TransferMinPax, and the new value is
                    // written back into the rate. The per-group search below, and any later bind,
                    // therefore read the replaced value.
                    if (toPax == 0) {

                        toPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getTransferMinPax());
                        list.get(position).getPrivateRate().get(i).setToPax("" + toPax);
                    }

                    if (maxToPax < Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax())) {
                        maxToPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax());
                    }

                    // Both bounds are inclusive: a rate running from 1 to 4 takes a party of
                    // exactly 4.
                    if (fromPax <= nTotal&&toPax>=nTotal) {
                        setterRate = list.get(position).getPrivateRate().get(i);
                        break;
                    }
                }

                // no single rate covers all pax: split them into groups of at most maxToPax
                int n = (int) (nTotal>=maxToPax? Math.ceil(nTotal / maxToPax): Math.ceil(1));
                // For example, a party of 7 with a largest ToPax of 3 needs ceil(7 / 3) = 3
                // groups, while a party smaller than maxToPax needs 1. Each of these arrays holds
                // one entry per group.
                double privatePrices[] = new double[n];
                double privatePricesChild[] = new double[n];
                double privatePricesDiscount[] = new double[n];
                double privatePricesChildDiscount[] = new double[n];

                Double person[] = new Double[n];
                // Fills groups greedily with maxToPax people each and leaves the remainder to the
                // last group. With 7 people and a maxToPax of 3, the groups are 3, 3 and 1.
                int i = (int) nTotal;
                for (int j = 0; j < n; j++) {
                    if (i >= maxToPax) {
                        person[j] = (double) maxToPax;
                        i = i - maxToPax;
                    } else {
                        person[j] = (double) i;
                    }
                }
                // When no single rate covers the party, each group is priced separately with the
                // first rate whose range holds that group's size. If no rate does, m stays 0 and
                // the first rate is used.
                if (setterRate == null) {

                    for (int j = 0; j < n; j++) {
                        int m = 0;
                        for (int k = 0; k < list.get(position).getPrivateRate().size(); k++) {
                            int toPax = Integer.parseInt(list.get(position).getPrivateRate().get(k).getToPax());
                            int fromPax = Integer.parseInt(list.get(position).getPrivateRate().get(k).getFromPax());
                            if (fromPax <= person[j]&&toPax>=person[j]) {
                                m = k;
                                break;
                            }
                        }

                        // AdultSellingPrice is a price for the whole group. It is split evenly per
                        // person and floored at MinimumPrice less MinimumPriceDiscount when the
                        // share falls below MinimumPrice. The per-person service price is then
                        // added and the result multiplied back by the group size. For example, 300
                        // for 3 gives 100; with a minimum of 120 and no minimum discount it
                        // becomes 120, plus 20 service makes 140, so the group costs 420.
                        double a = Double.parseDouble(list.get(position).getPrivateRate().get(m).getAdultSellingPrice());
                        privatePrices[j] = a / (double) person[j];
                        // Children get the same split of the adult selling price; only the service
                        // price added afterwards differs.
                        privatePricesChild[j] = a / (double) person[j];
                        if (privatePrices[j] < Double.parseDouble(list.get(position).getPrivateRate().get(m).getMinimumPrice())) {
                            privatePrices[j] = Double.parseDouble(list.get(position).getPrivateRate().get(m).getMinimumPrice()) - Double.parseDouble(list.get(position).getPrivateRate().get(m).getMinimumPriceDiscount());
                            privatePricesChild[j] = Double.parseDouble(list.get(position).getPrivateRate().get(m).getMinimumPrice()) - Double.parseDouble(list.get(position).getPrivateRate().get(m).getMinimumPriceDiscount());
                        }
                        privatePrices[j] = privatePrices[j] + Double.parseDouble(list.get(position).getPrivateRate().get(m).getAdultServicePrice());
                        privatePricesChild[j] = privatePricesChild[j] + Double.parseDouble(list.get(position).getPrivateRate().get(m).getChildServicePrice());
                        privatePrices[j] = (double) person[j] * privatePrices[j];
                        privatePricesChild[j] = person[j] * privatePricesChild[j];


                        // A combo discount for a group is a percentage off the undiscounted group
                        // total; 10 percent off 420 leaves 378.
                        if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {

                            if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                                privatePricesDiscount[j] = privatePrices[j] - TourModel.getInstance().getCurrentComboDiscount() * privatePrices[j] / 100;
                                privatePricesChildDiscount[j] = privatePricesChild[j] - TourModel.getInstance().getCurrentComboDiscount() * privatePricesChild[j] / 100;
                            }
                        } else if (list.get(position).getPrivateRate().get(m).getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(list.get(position).getPrivateRate().get(m).getTransferDiscount()) > 0.0
                                || Double.parseDouble(list.get(position).getPrivateRate().get(m).getOptionDiscount()) > 0.0) {

                            // The rate's own discount takes the transfer discount off the group
                            // selling price before the split. The share is then floored, service
                            // is added, and the per-person option discount is subtracted. For
                            // example, 300 less 30 is 270, or 90 each for 3 people; a minimum of
                            // 120 lifts that to 120, plus 20 service less 10 option gives 130, so
                            // the group pays 390.
                            privatePricesDiscount[j] = Double.parseDouble(list.get(position).getPrivateRate().get(m).getAdultSellingPrice()) - Double.parseDouble(list.get(position).getPrivateRate().get(m).getTransferDiscount());
                            privatePricesChildDiscount[j] = Double.parseDouble(list.get(position).getPrivateRate().get(m).getAdultSellingPrice()) - Double.parseDouble(list.get(position).getPrivateRate().get(m).getTransferChildDiscount());

                            // Dividing by the group size turns the discounted group price into a
                            // per-person share, so the floor below compares like with like.
                            privatePricesDiscount[j] = privatePricesDiscount[j] / (double) person[j];
                            privatePricesChildDiscount[j] = privatePricesChildDiscount[j] / (double) person[j];

                            // A zero minimum-price discount floors the discounted share at the
                            // minimum price. The rate keeps its 0, so the undiscounted floor above
                            // stays the same when the row is bound again.
                            double minimumPriceDiscount = Double.parseDouble(list.get(position).getPrivateRate().get(m).getMinimumPriceDiscount());
                            if (minimumPriceDiscount == 0) {
                                minimumPriceDiscount = Double.parseDouble(list.get(position).getPrivateRate().get(m).getMinimumPrice());
                            }
                            if (privatePricesDiscount[j] < minimumPriceDiscount) {
                                privatePricesDiscount[j] = minimumPriceDiscount;
                                privatePricesChildDiscount[j] = minimumPriceDiscount;
                            }

                            privatePricesDiscount[j] = privatePricesDiscount[j] + Double.parseDouble(list.get(position).getPrivateRate().get(m).getAdultServicePrice()) - Double.parseDouble(list.get(position).getPrivateRate().get(m).getOptionDiscount());

                            privatePricesChildDiscount[j] = privatePricesChildDiscount[j] + Double.parseDouble(list.get(position).getPrivateRate().get(m).getChildServicePrice())
                                    - Double.parseDouble(list.get(position).getPrivateRate().get(m).getOptionChildDiscount());
                            privatePricesDiscount[j] = person[j] * privatePricesDiscount[j];
                            privatePricesChildDiscount[j] = person[j] * privatePricesChildDiscount[j];
                        } else {
                            // With no discount, the discount arrays take the plain group totals,
                            // so every group slot is filled before the sums below.
                            privatePricesDiscount[j] = privatePrices[j];
                            privatePricesChildDiscount[j] = privatePricesChild[j];
                        }
                        list.get(position).setCurrentSelectedRate((list.get(position).getPrivateRate().get(0)));


                    }
                } else {
                    // A single rate covers the whole party, so its selling price is split over all
                    // nTotal1 people at once and only index 0 of each array is used. Unlike the
                    // group path, the result stays a per-person price and is multiplied by the
                    // adult or child count later.
                    privatePrices[0] = Double.parseDouble(setterRate.getAdultSellingPrice())/ nTotal1;
                    privatePricesChild[0] = Double.parseDouble(setterRate.getAdultSellingPrice())/nTotal1;
                    // This is the same floor as in the group path: a share below MinimumPrice is
                    // replaced by MinimumPrice less MinimumPriceDiscount.
                    if (privatePrices[0] < Double.parseDouble(setterRate.getMinimumPrice())) {
                        privatePrices[0] = Double.parseDouble(setterRate.getMinimumPrice()) - Double.parseDouble(setterRate.getMinimumPriceDiscount());
                        privatePricesChild[0] = Double.parseDouble(setterRate.getMinimumPrice()) - Double.parseDouble(setterRate.getMinimumPriceDiscount());
                    }
                    privatePrices[0] = privatePrices[0] + Double.parseDouble(setterRate.getAdultServicePrice());
                    privatePricesChild[0] = privatePricesChild[0] + Double.parseDouble(setterRate.getChildServicePrice());
                    Log.d("test","app adult service:"+(""+setterRate.getAdultServicePrice()));

                    if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {

                        if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                            // The combo percentage is taken off the per-person price here. With 10
                            // percent, a share of 140 becomes 126.
                            privatePricesDiscount[0] = privatePrices[0] - TourModel.getInstance().getCurrentComboDiscount() * privatePrices[0] / 100;
                            privatePricesChildDiscount[0] = privatePricesChild[0] - TourModel.getInstance().getCurrentComboDiscount() * privatePricesChild[0] / 100;
                        }
                    } else if (setterRate.getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(setterRate.getTransferDiscount()) > 0.0
                            || Double.parseDouble(setterRate.getOptionDiscount()) > 0.0) {

                        // The transfer discount comes off the whole selling price before the
                        // split. The share is then floored, the service price added and the option
                        // discount removed, all per person.
                        privatePricesDiscount[0] = Double.parseDouble(setterRate.getAdultSellingPrice()) - Double.parseDouble(setterRate.getTransferDiscount());
                        privatePricesChildDiscount[0] = Double.parseDouble(setterRate.getAdultSellingPrice()) - Double.parseDouble(setterRate.getTransferChildDiscount());

                        // nTotal has the same value as nTotal1, so both divisions spread the price
                        // over the whole party.
                        privatePricesDiscount[0] = privatePricesDiscount[0] / nTotal;
                        privatePricesChildDiscount[0] = privatePricesChildDiscount[0] / nTotal;

                        double minimumPriceDiscount = Double.parseDouble(setterRate.getMinimumPriceDiscount());
                        if (minimumPriceDiscount == 0) {
                            minimumPriceDiscount = Double.parseDouble(setterRate.getMinimumPrice());
                        }
                        if (privatePricesDiscount[0] < minimumPriceDiscount) {
                            privatePricesDiscount[0] = minimumPriceDiscount;
                            privatePricesChildDiscount[0] = minimumPriceDiscount;
                        }

                        privatePricesDiscount[0] = privatePricesDiscount[0] + Double.parseDouble(setterRate.getAdultServicePrice()) - Double.parseDouble(setterRate.getOptionDiscount());

                        privatePricesChildDiscount[0] = privatePricesChildDiscount[0] + Double.parseDouble(setterRate.getChildServicePrice())
                                - Double.parseDouble(setterRate.getOptionChildDiscount());
                    }
                    // The matched rate is saved here because the non-combo discount check further
                    // down reads its fields through getCurrentSelectedRate.
                    list.get(position).setCurrentSelectedRate(setterRate);
                }

                // These locals gather the per-head display prices and the undiscounted and
                // discounted totals from whichever pricing path ran above.
                double amountTotalAdult = 0, actualTotalPriceAdult = 0;
                double amountTotalChild = 0, actualTotalPriceChild = 0;
                double totalDiscountPrice=0;
                double totalDiscountPriceChild=0;


                if (setterRate == null) {
                    // Group totals are averaged over the whole party before markup. Groups costing
                    // 420, 420 and 140 for 7 people give 980 / 7 = 140 a head, and the marked-up
                    // average times nAdult becomes the adult total.
                    amountTotalAdult = Markup.getTotalMarkup(RaynaUtils.sum(privatePrices) / nTotal1);
                    actualTotalPriceAdult = amountTotalAdult * nAdult;
                    holderTourOption.txtAdultRate.setText(nAdult + " x " + getCurrancyValue(amountTotalAdult));


                    // Outside combos, a group without a discount holds its full total in the
                    // discount arrays; this total is used only when a discount is shown.
                    totalDiscountPrice = (RaynaUtils.sum(privatePricesDiscount) / nTotal1) * nAdult;


                    // Children pay the averaged per-head price built from privatePricesChild,
                    // which differs from the adult figure only by the service price.
                    amountTotalChild = Markup.getTotalMarkup(RaynaUtils.sum(privatePricesChild) / nTotal1);
                    actualTotalPriceChild = amountTotalChild * nChild;
                    holderTourOption.txtChildRate.setText(nChild + " x " + getCurrancyValue(amountTotalChild));

                    totalDiscountPriceChild = (RaynaUtils.sum(privatePricesChildDiscount) / nTotal1) * nChild;
                } else {
                    // With a single rate, privatePrices[0] is already a per-person price, so it is
                    // marked up for display and multiplied by head counts for the totals.
                    amountTotalAdult =  Markup.getTotalMarkup(privatePrices[0]);
                    holderTourOption.txtAdultRate.setText(nAdult + " x " + getCurrancyValue(amountTotalAdult));

                    amountTotalChild = Markup.getTotalMarkup(privatePricesChild[0]);
                    holderTourOption.txtChildRate.setText(nChild + " x " + getCurrancyValue(amountTotalChild));

                    actualTotalPriceAdult = privatePrices[0] * nAdult;
                    actualTotalPriceChild = privatePricesChild[0] * nChild;

                    // When neither discount case ran above, these discounted totals stay 0. They
                    // are not read in that case, because the matching no-discount branch below
                    // uses the actual totals.
                    totalDiscountPrice = privatePricesDiscount[0] * nAdult;
                    totalDiscountPriceChild = privatePricesChildDiscount[0] * nChild;

                }
                boolean isDiscount = false;
                // Display and stored total follow the same three cases as the sharing block: a
                // combo percentage, the chosen rate's own discount, or no discount.
                if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {


                    if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {

                        holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                        holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                        holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                        holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));

                        // Markup is applied to the undiscounted total for the struck-through
                        // figure and to the discounted total for the price shown in red.
                        double amountTotalAdultFinal = Markup.getTotalMarkup(actualTotalPriceAdult);
                        holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(amountTotalAdultFinal));


                        holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalDiscountPrice)));


                        holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(actualTotalPriceChild)));

                        holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalDiscountPriceChild)));
                        // The stored total is the discounted adult plus child sum, without the
                        // Markup used for display.
                        totalAmaount[position] = totalDiscountPrice + totalDiscountPriceChild;

                        if (nChild > 0)
                            holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);

                        holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);

                        isDiscount = true;

                    } else {

                        double amountTotalAdultFinal = Markup.getTotalMarkup(actualTotalPriceAdult);

                        holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(amountTotalAdultFinal));

                        double amountTotalChildFinal = Markup.getTotalMarkup(actualTotalPriceChild);
                        holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(amountTotalChildFinal));

                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                        holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                        totalAmaount[position] = actualTotalPriceAdult + actualTotalPriceChild;

                        holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

                        isDiscount = false;

                    }

                } else if (list.get(position).getCurrentSelectedRate().getIsDiscount().equalsIgnoreCase("1") ||
                        Double.parseDouble(list.get(position).getCurrentSelectedRate().getTransferDiscount()) > 0.0 ||
                        Double.parseDouble(list.get(position).getCurrentSelectedRate().getOptionDiscount()) > 0.0) {

                    // Outside combos, the discount test reads the rate saved with
                    // setCurrentSelectedRate above, so that call has to happen before this point.
                    holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));

                    double amountTotalAdultFinal = Markup.getTotalMarkup(actualTotalPriceAdult);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(amountTotalAdultFinal));

                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalDiscountPrice)));

                    holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(actualTotalPriceChild)));

                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalDiscountPriceChild)));
                    totalAmaount[position] = totalDiscountPrice + totalDiscountPriceChild;

                    if (nChild > 0)
                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);

                    isDiscount = true;

                } else {
                    double amountTotalAdultFinal = Markup.getTotalMarkup(actualTotalPriceAdult);
                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(amountTotalAdultFinal));
                    double amountTotalChildFinal = Markup.getTotalMarkup(actualTotalPriceChild);
                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(amountTotalChildFinal));

                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                    // With no discount, the stored total is the full adult plus child total.
                    totalAmaount[position] = actualTotalPriceAdult + actualTotalPriceChild;

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    isDiscount = false;
                }
                Markup.getTotalMarkup(totalAmaount[position]);
                list.get(position).setTotalAdultPrice(actualTotalPriceAdult);
                list.get(position).setTotalChildPrice(actualTotalPriceChild);
                list.get(position).setTotalPrice(totalAmaount[position]);
                // The undiscounted total is stored only when a discount was shown; otherwise 0 is
                // stored in its place.
                if (isDiscount == true) {
                    list.get(position).setTotalPriceWithouitDiscount(actualTotalPriceAdult + actualTotalPriceChild);

                } else
                    list.get(position).setTotalPriceWithouitDiscount(0);
                list.get(position).setDiscountPresent(isDiscount);
            }

        }
        // transfer type 3: without transfer
        if (HolidayTourModule.getInstance().getCurrentSelectedTransferType() == HolidayTourModule.WITHOUTTRANSFER) {

            // Without transfer, only the first rate is read, and the per-person price is the
            // service price alone, with no selling price added.
            if (list.get(position).getWithoutTransfer().size() > 0) {
                Log.d("test", "position:" + position);
                Log.d("test", "without transfer:" + list.get(position).getWithoutTransfer().size());
                // The first rate is saved as the chosen one before pricing; only its fields are
                // read below.
                list.get(position).setCurrentSelectedRate((list.get(position).getWithoutTransfer().get(0)));
                double amountAdult = Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getAdultServicePrice());
                double amountChild = Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getChildServicePrice());
                // As in the sharing block, party size here comes from TourModel.
                int nAdult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
                int nChild = Integer.parseInt(TourModel.getInstance().getNoOfChild());
                double amountAdultWithMarkup = Markup.getTotalMarkup(amountAdult);
                holderTourOption.txtAdultRate.setText(nAdult + " x " + getCurrancyValue(amountAdultWithMarkup));
                double amountChildWithMarkup = Markup.getTotalMarkup(amountChild);
                holderTourOption.txtChildRate.setText(nChild + " x " + getCurrancyValue(amountChildWithMarkup));

                // For example, a service price of 50 for 2 adults gives an adult total of 100.
                double amountTotalAdult = nAdult * amountAdult;
                double amountTotalChild = nChild * amountChild;

                Log.d("test", "total adult price in adapter:" + amountTotalAdult);

                double totalAmountWithoutDiscount = 0;
                boolean isDiscount = false;
                if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                    if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {

                        // The same combo percentage applies as for sharing: 10 percent of an adult
                        // total of 100 makes p equal 10, leaving 90.
                        double p = TourModel.getInstance().getCurrentComboDiscount() * amountTotalAdult / 100;
                        double p1 = TourModel.getInstance().getCurrentComboDiscount() * amountTotalChild / 100;

                        holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                        holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                        holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                        holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));


                        holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountTotalAdult)));
                        // The undiscounted sum is captured before both totals are reduced on the
                        // following steps.
                        totalAmountWithoutDiscount = amountTotalAdult + amountTotalChild;
                        amountTotalAdult = amountTotalAdult - p;

                        holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountTotalAdult)));


                        holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountTotalChild)));

                        amountTotalChild = amountTotalChild - p1;
                        holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountTotalChild)));
                        totalAmaount[position] = amountTotalAdult + amountTotalChild;

                        if (nChild > 0)
                            holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);

                        holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);

                        isDiscount = true;
                    } else {

                        holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountTotalAdult)));

                        holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountTotalChild)));

                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                        holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                        holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

                        totalAmaount[position] = amountTotalAdult + amountTotalChild;
                        totalAmountWithoutDiscount = 0;
                        isDiscount = false;

                    }
                } else if (list.get(position).getWithoutTransfer().get(0).getIsDiscount().equalsIgnoreCase("1") && Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount()) > 0.0) {

                    // Here the rate's discount counts only when IsDiscount is "1" and the option
                    // discount is positive at the same time, unlike the either-or test used for
                    // the other two transfer types.
                    holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));


                    holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


                    holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountTotalAdult)));
                    totalAmountWithoutDiscount = amountTotalAdult + amountTotalChild;
                    Log.d("test", "without transefer" + list.get(position).getWithoutTransfer().get(0).getOptionDiscount());
                    // Option discounts are flat amounts per person. A service price of 50 less 5
                    // gives 45, so 2 adults pay 90.
                    double amountAfterDiscount = amountAdult - (Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount()));
                    double amountAfterDiscountChild = amountChild -(Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionChildDiscount()));
                    amountTotalAdult = amountAfterDiscount * nAdult;
                    amountTotalChild = amountAfterDiscountChild * nChild;

                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountTotalAdult)));


                    // The struck-through child figure is recomputed from the unreduced per-person
                    // price, since amountTotalChild already holds the discounted total.
                    holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(nChild * amountChild)));

                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountTotalChild)));
                    totalAmaount[position] = amountTotalAdult + amountTotalChild;

                    if (nChild > 0)
                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);

                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);

                    isDiscount = true;
                } else {
                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountTotalAdult)));

                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(amountTotalChild)));

                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                    totalAmaount[position] = amountTotalAdult + amountTotalChild;

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    totalAmountWithoutDiscount = 0;
                    isDiscount = false;
                }
                Markup.getTotalMarkup(totalAmaount[position]);
                // As in the sharing block, the stored totals carry no markup; Markup is applied
                // only to the displayed text.
                list.get(position).setTotalAdultPrice(amountTotalAdult);
                list.get(position).setTotalChildPrice(amountTotalChild);
                list.get(position).setTotalPrice(totalAmaount[position]);
                list.get(position).setDiscountPresent(isDiscount);
                list.get(position).setTotalPriceWithouitDiscount(totalAmountWithoutDiscount);
            }
        }

       // Every bind starts with the popup hidden, so a recycled view does not show another row's
       // description.
       holderTourOption.itemToast.setVisibility(View.GONE);

        // The listener captures this bind's holder and position. Binding a recycled view sets a
        // new listener, so a tap acts on the row the view currently shows.
        holderTourOption.layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggles the description popup and hides the one shown for another row
                String a = "";
                // The description comes from the first rate of the first non-empty list, checked
                // in the order sharing, private, without transfer. If all three lists are empty,
                // get(0) throws.
                if (list.get(position).getSharingRate().size() > 0) {
                    a = list.get(position).getSharingRate().get(0).getTourOptionDescription();
                } else if (list.get(position).getPrivateRate().size() > 0) {
                    a = list.get(position).getPrivateRate().get(0).getTourOptionDescription();
                } else {
                    a = list.get(position).getWithoutTransfer().get(0).getTourOptionDescription();
                }

                Log.d("test", "last items how:" + lastShowingView);
                Log.d("test", "current:" + holderTourOption.itemToast);
                Log.d("test", "Visibility:" + holderTourOption.itemToast.getVisibility());

                // A second tap on the same row hides its popup. Opening a popup stores the
                // position both as its tag and in lstPossition.
                if (holderTourOption.itemToast.getVisibility() == View.VISIBLE) {
                    holderTourOption.itemToast.setVisibility(View.GONE);

                    Log.d("test", "hide view");
                } else {
                    holderTourOption.itemToast.setVisibility(View.VISIBLE);
                    holderTourOption.txtDescription.setText(a);
                    holderTourOption.itemToast.setTag(position);
                    lstPossition=position;
                }

                // Only a different row's popup is hidden here; for the tapped row, the toggle
                // above has already settled its state.
                if (lastShowingView != null && lastShowingView != holderTourOption.itemToast) {
                    if (lastShowingView.getVisibility() == View.VISIBLE)
                        lastShowingView.setVisibility(View.GONE);
                }

                // Remembered so the next tap on a different row can hide this popup, even when
                // this tap has just closed it.
                lastShowingView = holderTourOption.itemToast;
                // Row heights change when a popup opens or closes, so the activity recomputes the
                // list height.
                updateUI();
            }
        });
    }

    /**
     * Holds a row's views so that lookups happen once, when the view is inflated, and later binds
     * only set values on the cached views.
     */
    private class HolderTourOption {
        public TextView txtTourOptionName, txtAdultRate, txtChildRate, txtTourOptionChildPrice,
                txtTourOptionAdultPrice, txtShowDetails,txtDescription,txtAultLabel,
                txtStartTime,txtSelectTourOptionChildRateLabel ,txtTourOptionAdultWithoutDiscount,txtTourOptionChildWithoutDiscount;
        public LinearLayout layoutDetail;
        public LinearLayout linaLinearLayout;
        public RelativeLayout itemToast;

    }

    /**
     * Casts context to ActivityTourOptions, so any other Context throws ClassCastException on the
     * first tap of a row's detail area.
     */
    private void updateUI()
    {
        ((ActivityTourOptions) context).setListViewHeightBasedOnItems();
    }


    /**
     * Shifts the instant by the difference between toTimeZone's offset and the default zone's
     * offset at that moment. Formatting the result in the default zone then shows toTimeZone's
     * wall-clock time; for example, a target at UTC+4 with a default zone at UTC+0 adds four
     * hours.
     */
    private Date convertDate(Calendar cal, TimeZone toTimeZone) {
        Calendar calendar = new GregorianCalendar(toTimeZone);
        // Both offsets are taken at the original instant, so around a daylight-saving change the
        // shift uses the offsets in force before the move.
        calendar.setTimeInMillis(cal.getTimeInMillis() + toTimeZone.getOffset(cal.getTimeInMillis()) - TimeZone.getDefault().getOffset(cal.getTimeInMillis()));
        return calendar.getTime();
    }


    private double getCurrancyValue(double amount) {
        String currentCurrency = RaynaCurrencyManager.currentCurrency;
        // An AED amount is returned without conversion; for any other currency, the amount is
        // divided by currentCurrencyExchangeValue.
        if (!currentCurrency.equals("AED"))
            amount = amount / RaynaCurrencyManager.currentCurrencyExchangeValue;
        // Locale.US symbols give a dot decimal separator, so Double.parseDouble can read the
        // formatted text whatever the device locale is.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

        // Writes the formatted amount to standard output with no line break; the returned value
        // does not depend on this call.
        System.out.print(df.format(amount));
        // Formatting and parsing back rounds to at most two decimals and drops trailing zeros. For
        // example, 100 divided by an exchange value of 3.67 is 27.2479..., which is returned as
        // 27.25.
        return  Double.parseDouble(df.format(amount));
    }



}
