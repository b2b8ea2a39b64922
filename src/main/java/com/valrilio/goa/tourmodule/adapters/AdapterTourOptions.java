/*
 * Builds one list row per tour option and works out that option's adult, child and total prices
 * from the rate list that matches the transfer type held by the TourModel singleton (sharing,
 * private or without transfer). Each getView call shows marked-up, currency-converted unit and
 * total prices, chooses between plain and struck-through discounted layouts, and writes the
 * totals, selected rate, discount flag and availability back into that row's TourRateOption and
 * into the totalAmaount array that getAmountForTour exposes. Availability comes from a per-rate
 * flag, or else from comparing the current time with the option's start time in the tour's GMT
 * offset, less its cut-off hours. One SimpleDateFormat is shared by all time methods, and its zone
 * is switched to the tour zone by the first conversion. Tapping a row's detail area toggles its
 * description panel, closes the one opened before, and asks the hosting ActivityTourOptions to
 * resize the list.
 */
package com.valrilio.goa.tourmodule.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.tourmodule.ActivityTourOptions;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.SetterRate;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.valrilio.goa.tourmodule.setters.TourRateOption;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AdapterTourOptions extends BaseAdapter {
 /**
  * Must be an ActivityTourOptions, because updateUI casts it to call the list-height method; it is
  * also used to inflate rows and resolve colours.
  */
 private Context context;
 private List<TourRateOption> list;

 /**
  * Shared by isBeforeStartTime, convertLocalTimeToDubai and the cut-off check in getView. Its time
  * zone starts as the device default, but convertLocalTimeToDubai switches it to the tour zone and
  * never switches it back, so every later parse and format works in tour wall-clock time.
  */
 private SimpleDateFormat simpleDateFormat;
 private Date selectedDate;
 private String selectedDateTime;
 /**
  * Offset text taken from the first option, with "GMT" put in front of it wherever a TimeZone is
  * built.
  */
 private String timeZone;
 /**
  * One slot per list position, holding that option's total before markup and currency conversion.
  * A slot stays null until getView has bound that row at least once.
  */
 private Double[] totalAmaount;
 private Tour tour;
 /**
  * Position of the row whose description panel was most recently opened; written only by the click
  * handler.
  */
 int lstPossition = -1;
 /**
  * Description panel that was last toggled, so opening another row's panel can hide it.
  */
 private RelativeLayout lastShowingView = null;
 /**
  * Rate flag for the row being bound. It is reset at the start of each getView and then filled by
  * whichever transfer block runs.
  */
 private String allowtodaysbooking = "";

 /**
  * The list must hold at least one option, since the time zone is read from its first entry.
  * getCount follows the live list size, but the totals array is sized once here, so the list must
  * not grow after construction.
  */
 public AdapterTourOptions(Context con, List<TourRateOption> list, Date selectedDate, Tour tour) {
  context = con;
  this.list = list;
  this.selectedDate = selectedDate;
  // Pattern "EEE dd MMM yyyy HH:mm:ss" is the format that getDateFormat's date text plus an option
  // start time must match for parsing to succeed.
  this.simpleDateFormat = new SimpleDateFormat("EEE dd MMM yyyy HH:mm:ss");
  this.tour = tour;
  this.timeZone = list.get(0).getTourTimeZone();
  totalAmaount = new Double[list.size()];
 }


 @Override
 public int getCount() {
  return list.size();
 }

 public Tour getTour() {
  return tour;
 }

 /**
  * Returns the adapter's own array, not a copy, so the caller sees slots filled in as rows are
  * bound later.
  */
 public Double[] getAmountForTour() {
  return totalAmaount;
 }

 @Override
 public Object getItem(int position) {
  return null;
 }

 @Override
 public long getItemId(int position) {
  return 0;
 }

 @Override
 public View getView(int position, View view, ViewGroup viewGroup) {
  HolderTourOption holder;
  // Standard view-holder recycling: a new row is inflated and its views looked up once, and a
  // recycled row gets them back from its tag.
  if (view == null) {
   view = View.inflate(context, R.layout.item_select_tour_option, null);
   holder = new HolderTourOption();
   holder.txtAultLabel = (TextView) view.findViewById(R.id.txtAdultLabel);
   holder.txtTourOptionName = (TextView) view.findViewById(R.id.txtTourOptionName);
   holder.txtAdultRate = (TextView) view.findViewById(R.id.txtAdultRate);
   holder.txtChildRate = (TextView) view.findViewById(R.id.txtChildRate);
   holder.txtTourOptionChildPrice = (TextView) view.findViewById(R.id.txtTourOptionChildPrice);
   holder.txtTourOptionAdultPrice = (TextView) view.findViewById(R.id.txtTourOptionAdultPrice);
   holder.layoutDetail = (LinearLayout) view.findViewById(R.id.linlayRight);
   holder.itemToast = (RelativeLayout) view.findViewById(R.id.itemToast);
   holder.txtDescription = (TextView) view.findViewById(R.id.text);
   holder.txtSelectTourOptionChildRateLabel = (TextView) view.findViewById(R.id.txtSelectTourOptionChildRateLabel);
   holder.txtTourOptionAdultWithoutDiscount = (TextView) view.findViewById(R.id.txtTourOptionAdultWithoutDiscount);
   holder.txtTourOptionChildWithoutDiscount = (TextView) view.findViewById(R.id.txtTourOptionChildWithoutDiscount);
   holder.linaLinearLayout = (LinearLayout) view.findViewById(R.id.linLaySelectTime);
   holder.txtStartTime = (TextView) view.findViewById(R.id.txtStartTime);
   holder.img_info_icon = (ImageView) view.findViewById(R.id.img_info_icon);
   // The info icon is made visible only at inflate time; nothing in this adapter hides it again.
   holder.img_info_icon.setVisibility(View.VISIBLE);
   view.setTag(holder);

  } else {
   holder = (HolderTourOption) view.getTag();
  }


  // OR-ing the underline flag is idempotent, so repeating it on a recycled row changes nothing.
  holder.txtStartTime.setPaintFlags(holder.txtStartTime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
  // The time-selection area is hidden on every bind, so a recycled row never shows it.
  holder.linaLinearLayout.setVisibility(View.GONE);


  Fonts.getInstance().setTextViewFont(holder.txtTourOptionName, Fonts.MUSEO_1);
  Fonts.getInstance().setTextViewFont(holder.txtAdultRate, Fonts.MUSEO);
  Fonts.getInstance().setTextViewFont(holder.txtChildRate, Fonts.MUSEO);
  Fonts.getInstance().setTextViewFont(holder.txtTourOptionAdultWithoutDiscount, Fonts.MUSEO);
  Fonts.getInstance().setTextViewFont(holder.txtSelectTourOptionChildRateLabel, Fonts.MUSEO);
  Fonts.getInstance().setTextViewFont(holder.txtTourOptionChildWithoutDiscount, Fonts.MUSEO);
  Fonts.getInstance().setTextViewFont(holder.txtTourOptionAdultPrice, Fonts.MUSEO_1);
  Fonts.getInstance().setTextViewFont(holder.txtDescription, Fonts.MUSEO);
  Fonts.getInstance().setTextViewFont(holder.txtTourOptionChildPrice, Fonts.MUSEO_1);
  Fonts.getInstance().setTextViewFont(holder.txtSelectTourOptionChildRateLabel, Fonts.MUSEO_1);
  Fonts.getInstance().setTextViewFont(holder.txtAultLabel, Fonts.MUSEO_1);

  // The child count is kept as text in TourModel; a value that is not an integer throws
  // NumberFormatException here. With no children the child views are hidden, and the price blocks
  // below only turn the struck-through child view back on when the count is above zero.
  if (Integer.parseInt(TourModel.getInstance().getNoOfChild()) > 0) {
   holder.txtSelectTourOptionChildRateLabel.setVisibility(View.VISIBLE);
   holder.txtChildRate.setVisibility(View.VISIBLE);
   holder.txtTourOptionChildPrice.setVisibility(View.VISIBLE);
   holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
   holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
  } else {
   holder.txtSelectTourOptionChildRateLabel.setVisibility(View.GONE);
   holder.txtChildRate.setVisibility(View.GONE);
   holder.txtTourOptionChildPrice.setVisibility(View.GONE);
   holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);

  }

  String tourOptionName = list.get(position).getTourOptionName();
  // Numbering is one-based, so position 0 shows "Option 1 - " before the name. The text goes
  // through Html.fromHtml, so markup in the option name is rendered.
  String prefix = "Option " + (position + 1) + " - ";
  holder.txtTourOptionName.setText(Html.fromHtml(prefix + tourOptionName));


  // Cleared so a value from the previous row cannot make this row bookable when no transfer block
  // runs.
  allowtodaysbooking = "";
  // sharing transfer
  if (TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.SHAIRING && list.get(position).getSharingRate().size() > 0) {

   // Only the first sharing rate is used for pricing and for the booking flag.
   allowtodaysbooking = list.get(position).getSharingRate().get(0).getAllowTodaysBooking();


   Log.d("test", "Adult Selling price:" + list.get(position).getSharingRate().get(0).getAdultSellingPrice());
   Log.d("test", "Adult service price:" + list.get(position).getSharingRate().get(0).getAdultServicePrice());
   // The per-head amount is selling price plus service price. For example, a selling price of 100
   // with a service price of 20 gives 120 per adult.
   double adultAmount = Double.parseDouble(list.get(position).getSharingRate().get(0).getAdultSellingPrice()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getAdultServicePrice());
   double childAmount = Double.parseDouble(list.get(position).getSharingRate().get(0).getChildSellingPrice()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getChildServicePrice());

   Log.d("test", "child amount" + childAmount);


   int totalAdultCount = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
   int totalChildCount = Integer.parseInt(TourModel.getInstance().getNoOfChild());

   // Markup is applied only to the unit price shown as "count x price"; the totals below stay
   // without markup until they are displayed.
   double newAdultAmount = Markup.getTotalMarkup(adultAmount);
   holder.txtAdultRate.setText(totalAdultCount + " x " + getCurrancyValue(newAdultAmount));
   double newChildAmount = Markup.getTotalMarkup(childAmount);
   holder.txtChildRate.setText(totalChildCount + " x " + getCurrancyValue(newChildAmount));
   //get Total price of both adult and child without markup
   double dispalyTotalAdultAmount = adultAmount * totalAdultCount;
   double dispalyTotalChildAmount = childAmount * totalChildCount;

   double withoutDiscount = 0.0;
   boolean isDiscountAvailable = false;
   // A combo discount is a percentage of the whole adult and child totals and replaces any
   // per-rate discount flags.
   if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {

    if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {

     // For example, a combo discount of 10 on an adult total of 240 takes off 24, leaving 216.
     double discountForCombo = (TourModel.getInstance().getCurrentComboDiscount() * dispalyTotalAdultAmount) / 100;
     double discountForComboChild = (TourModel.getInstance().getCurrentComboDiscount() * dispalyTotalChildAmount) / 100;
     holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
     holder.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
     holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
     holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
     holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
     holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

     double withOutDiscountAdult = Markup.getTotalMarkup(dispalyTotalAdultAmount);
     holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(withOutDiscountAdult));

     // The undiscounted sum is captured before the totals are reduced, so
     // setTotalPriceWithouitDiscount gets the pre-discount figure.
     withoutDiscount = dispalyTotalAdultAmount + dispalyTotalChildAmount;
     double discountedAdultAmount = dispalyTotalAdultAmount - discountForCombo;
     dispalyTotalAdultAmount = discountedAdultAmount;

     double newdiscountedAdultAmount = Markup.getTotalMarkup(discountedAdultAmount);
     holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(newdiscountedAdultAmount));


     double withOutDiscountChild = Markup.getTotalMarkup(dispalyTotalChildAmount);
     holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(withOutDiscountChild));

     double discountedChildAmount = dispalyTotalChildAmount - discountForComboChild;

     dispalyTotalChildAmount = discountedChildAmount;

     double discountedChildData = Markup.getTotalMarkup(discountedChildAmount);
     holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(discountedChildData));

     // The struck-through child price appears only when children are booked, while the adult one
     // is always shown in a discounted layout.
     if (totalChildCount > 0) {
      holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
     }

     holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
     isDiscountAvailable = true;
    } else {

     // A combo with no discount shows the full totals in gray and hides both struck-through views.
     double priceAdult = Markup.getTotalMarkup(dispalyTotalAdultAmount);
     holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(priceAdult));
     double priceChild = Markup.getTotalMarkup(dispalyTotalChildAmount);
     holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(priceChild));
     holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
     holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
     holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     isDiscountAvailable = false;


    }


   } else {
    // Outside a combo, a row counts as discounted when any one of three things holds: the rate's
    // discount flag is "1", its transfer discount is positive, or its option discount is positive.
    if (list.get(position).getSharingRate().get(0).getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount()) > 0
            || Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount()) > 0)

    {
     holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
     holder.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
     holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
     holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
     holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
     holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
     double priceAdult = Markup.getTotalMarkup(dispalyTotalAdultAmount);
     holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(priceAdult));

     withoutDiscount = dispalyTotalAdultAmount + dispalyTotalChildAmount;
     // Discounts are fixed amounts per head. For example, 120 less a transfer discount of 10 and
     // an option discount of 5 leaves 105 per adult, so 2 adults total 210.
     adultAmount = adultAmount - (Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount()) + (Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount())));
     childAmount = childAmount - (Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferChildDiscount()) + (Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionChildDiscount())));
     dispalyTotalAdultAmount = adultAmount * totalAdultCount;
     // The discounted child total is held apart until the undiscounted child total has been shown
     // struck through; only then does it replace dispalyTotalChildAmount.
     double discountedChildAmount = childAmount * totalChildCount;


     double newdiscountedAdultData = Markup.getTotalMarkup(dispalyTotalAdultAmount);
     holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(newdiscountedAdultData));

     double newWithoutdiscountChildData = Markup.getTotalMarkup(dispalyTotalChildAmount);
     holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(newWithoutdiscountChildData));

     double newdiscountedChildData = Markup.getTotalMarkup(discountedChildAmount);
     holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(newdiscountedChildData));


     if (totalChildCount > 0) {
      holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
     }
     holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
     dispalyTotalChildAmount = discountedChildAmount;
     isDiscountAvailable = true;


    } else {

     double priceAdult = Markup.getTotalMarkup(dispalyTotalAdultAmount);
     holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(priceAdult));
     double priceChild = Markup.getTotalMarkup(dispalyTotalChildAmount);
     holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(priceChild));
     holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
     holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
     isDiscountAvailable = false;

     holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
     holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));

    }


   }
   // The stored total is the discounted sum before markup; markup and currency conversion are
   // applied only on display.
   double totalAmountForTour = dispalyTotalAdultAmount + dispalyTotalChildAmount;
   totalAmaount[position] = totalAmountForTour;
   Log.d("test", "total amponut:" + Markup.getTotalMarkup(totalAmaount[position]));

   Log.d("test", "option name:" + list.get(position).getTourOptionName());
   // The first sharing rate becomes the option's selected rate, and the totals below are stored on
   // the option for later use outside this adapter.
   list.get(position).setCurrentSelectedRate(list.get(position).getSharingRate().get(0));

   list.get(position).setTotalAdultPrice(dispalyTotalAdultAmount);
   list.get(position).setTotalChildPrice(dispalyTotalChildAmount);
   list.get(position).setTotalPrice(totalAmaount[position]);
   list.get(position).setTotalPriceWithouitDiscount(withoutDiscount);
   list.get(position).setDiscountPresent(isDiscountAvailable);


  }


  // private transfer
  if (TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.PRIVATE && list.get(position).getPrivateRate().size() > 0) {


   // Private rates are pax bands: each entry covers a range of group sizes and prices a whole
   // vehicle.
   allowtodaysbooking = list.get(position).getPrivateRate().get(0).getAllowTodaysBooking();
   int totalAdultCount = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
   int totalChildCount = Integer.parseInt(TourModel.getInstance().getNoOfChild());
   // Kept as a double so the per-head divisions below are not integer divisions.
   double totalNoOfPAX = totalChildCount + totalAdultCount;

   SetterRate rate = null;
   int maxPax = 0;

   // The first band whose fromPax to toPax range contains the group size is chosen. For example,
   // with bands 1 to 3 and 4 to 7, a group of 5 picks the second band.
   for (int i = 0; i < list.get(position).getPrivateRate().size(); i++) {

    int paxTo = Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax());
    int paxFrom = Integer.parseInt(list.get(position).getPrivateRate().get(i).getFromPax());

    if (paxTo == 0) {

     // An upper bound of 0 is replaced by the band's transfer minimum pax, and that value is
     // written back into the rate object, so later bindings of this row read the replaced value.
     paxTo = Integer.parseInt(list.get(position).getPrivateRate().get(i).getTransferMinPax());
     list.get(position).getPrivateRate().get(i).setToPax("" + paxTo);
    }
    // maxPax is the largest upper bound among the bands checked so far; because the loop stops at
    // the first match, bands after the matching one are not counted.
    if (maxPax < Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax())) {
     maxPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax());
    }
    if (paxFrom <= totalNoOfPAX && paxTo >= totalNoOfPAX) {
     rate = list.get(position).getPrivateRate().get(i);
     break;
    }
   }
   // For example, 10 people with a largest band of 7 need ceil(10 / 7) = 2 vehicles, and any group
   // smaller than the largest band needs one.
   double vehicleCapacity = (double) maxPax;
   // number of vehicles needed when the group is larger than the biggest pax range
   double totalRate = (totalNoOfPAX >= vehicleCapacity) ? Math.ceil(totalNoOfPAX / vehicleCapacity) : Math.ceil(1);
   int i = (int) totalRate;
   // One slot per vehicle. When a single band matched, only slot 0 is filled and read.
   double adultAmount[] = new double[i];
   double childAmount[] = new double[i];
   double adultAmountDiscount[] = new double[i];
   double childAmountDiscount[] = new double[i];
   Double newpaxArray[] = new Double[i];


   int totalCons = (int) totalNoOfPAX;
   // Vehicles are filled to capacity in turn, and the last one takes the remainder. With 10 people
   // and capacity 7 the loop gives 7 and then 3.
   for (int y = 0; y < i; y++) {

    if (totalCons >= maxPax) {

     newpaxArray[y] = vehicleCapacity;

     totalCons = totalCons - maxPax;


    } else {
     newpaxArray[y] = (double) totalCons;
    }
   }


   // No single band covers the group, so each vehicle is priced on the band matching its own pax
   // count. If no band matches, bandIndex stays 0 and the first band is used.
   if (rate == null) {

    for (int a = 0; a < i; a++) {

     // Index of the band used to price this vehicle.
     int bandIndex = 0;
     for (int j = 0; j < list.get(position).getPrivateRate().size(); j++) {

      int paxTo = Integer.parseInt(list.get(position).getPrivateRate().get(j).getToPax());
      int paxFrom = Integer.parseInt(list.get(position).getPrivateRate().get(j).getFromPax());

      if (paxFrom <= newpaxArray[a] && paxTo >= newpaxArray[a]) {
       bandIndex = j;
       break;
      }
     }
     // The band's adult selling price is the price of the whole vehicle, so it is divided by that
     // vehicle's head count to get a per-head figure.
     double amount = Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getAdultSellingPrice());
     adultAmount[a] = amount / (newpaxArray[a]);
     childAmount[a] = amount / (newpaxArray[a]);

     // The per-head price is raised to the band's minimum price when it falls below it. For
     // example, a vehicle price of 300 shared by 3 gives 100 each, and a minimum of 120 raises
     // that to 120.
     if (adultAmount[a] < Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getMinimumPrice())) {
      adultAmount[a] = Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getMinimumPrice());
      childAmount[a] = Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getMinimumPrice());
     }
     // child price is taken from the discounted adult price, with the transfer discount taken off again
     double priceForAll = (adultAmount[a] * (newpaxArray[a])) - (Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getTransferDiscount()));
     // The transfer discount is taken once off the vehicle total and spread back over the heads.
     // Continuing the example with a discount of 0, the figure stays 360 / 3 = 120.
     adultAmount[a] = priceForAll / (newpaxArray[a]);
     childAmount[a] = (adultAmount[a] * (newpaxArray[a]) - Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getTransferDiscount())) / (newpaxArray[a]);

     // The service price is added per head and the result turned back into a vehicle total; with a
     // service price of 10 the example vehicle becomes (120 + 10) x 3 = 390.
     adultAmount[a] = (adultAmount[a] + Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getAdultServicePrice())) * (newpaxArray[a]);
     childAmount[a] = (childAmount[a] + Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getChildServicePrice())) * (newpaxArray[a]);

     // Without a combo, a band with no discount copies its undiscounted totals into the discounted
     // arrays; combo entries without a discount keep Java's default of 0.0.
     if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {

      // The combo percentage is taken from each vehicle total already computed above.
      if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {

       double discountForCombo = (TourModel.getInstance().getCurrentComboDiscount() * adultAmount[a]) / 100;
       double discountForComboChild = (TourModel.getInstance().getCurrentComboDiscount() * childAmount[a]) / 100;
       adultAmountDiscount[a] = adultAmount[a] - discountForCombo;
       childAmountDiscount[a] = childAmount[a] - discountForComboChild;
      }
     } else {

      if (list.get(position).getPrivateRate().get(bandIndex).getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getTransferDiscount()) > 0
              || Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getOptionDiscount()) > 0) {
       // The discounted figures are rebuilt from the band's raw selling price, not from the
       // undiscounted per-head amounts above.
       SetterRate optionRate = list.get(position).getPrivateRate().get(bandIndex);
       double amountSellingPrice = Double.parseDouble(optionRate.getAdultSellingPrice());
       adultAmountDiscount[a] = amountSellingPrice / (newpaxArray[a]);
       childAmountDiscount[a] = amountSellingPrice / (newpaxArray[a]);

       // A zero discounted minimum is filled from the normal minimum, and the change is written
       // back into the rate object.
       if (Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getMinimumPriceDiscount()) == 0.0) {
        list.get(position).getPrivateRate().get(bandIndex).setMinimumPriceDiscount(list.get(position).getPrivateRate().get(bandIndex).getMinimumPrice());
       }

       // Records whether the minimum-price floor was applied; it decides which option discount the
       // child total uses.
       boolean isApplied = false;

       if (adultAmountDiscount[a] < Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getMinimumPrice())) {
        adultAmountDiscount[a] = Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getMinimumPrice());
        childAmountDiscount[a] = Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getMinimumPrice());
        isApplied = true;
       }
       // The transfer discount is taken off the vehicle total for adults and, separately, for
       // children, then spread back per head.
       double totalAdultAmount = (adultAmountDiscount[a] * (newpaxArray[a])) - Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getTransferDiscount());
       double totalChildAmount = (childAmountDiscount[a] * (newpaxArray[a])) - Double.parseDouble(list.get(position).getPrivateRate().get(bandIndex).getTransferDiscount());
       adultAmountDiscount[a] = totalAdultAmount / (newpaxArray[a]);
       childAmountDiscount[a] = totalChildAmount / (newpaxArray[a]);

       // Per head, the service price is added and the option discount subtracted, then the figure
       // is multiplied back into a vehicle total.
       adultAmountDiscount[a] = adultAmountDiscount[a] + Double.parseDouble(optionRate.getAdultServicePrice()) - Double.parseDouble(optionRate.getOptionDiscount());
       adultAmountDiscount[a] = adultAmountDiscount[a] * (newpaxArray[a]);
       // Only when the option has exactly one private band and the floor was applied does the
       // child total use the child option discount; in every other case it uses the adult option
       // discount.
       if (list.get(position).getPrivateRate().size() == 1 && isApplied) {
        childAmountDiscount[a] = (childAmountDiscount[a] + Double.parseDouble(optionRate.getChildServicePrice()) - Double.parseDouble(optionRate.getOptionChildDiscount())) * (newpaxArray[a]);
       } else {
        childAmountDiscount[a] = (childAmountDiscount[a] + Double.parseDouble(optionRate.getChildServicePrice()) - Double.parseDouble(optionRate.getOptionDiscount())) * (newpaxArray[a]);
       }
      } else {
       // With no discount flags, the discounted totals equal the undiscounted ones.
       adultAmountDiscount[a] = adultAmount[a];
       childAmountDiscount[a] = childAmount[a];
      }

     }

     // When no single band covered the group, the option's selected rate is always the first
     // private band, whichever bands priced the vehicles.
     list.get(position).setCurrentSelectedRate(list.get(position).getPrivateRate().get(0));
    }

   } else {

    // With a matching band, values stay per head in slot 0: vehicle price divided by group size,
    // floored at the minimum price. The child figure also starts from the adult selling price.
    adultAmount[0] = Double.parseDouble(rate.getAdultSellingPrice()) / totalNoOfPAX;
    childAmount[0] = Double.parseDouble(rate.getAdultSellingPrice()) / totalNoOfPAX;
    if (adultAmount[0] < Double.parseDouble(rate.getMinimumPrice())) {
     adultAmount[0] = Double.parseDouble(rate.getMinimumPrice());
     childAmount[0] = Double.parseDouble(rate.getMinimumPrice());
    }

    // The service price is added per head; unlike the vehicle branch, nothing is multiplied back
    // by pax here.
    adultAmount[0] = (adultAmount[0]) + Double.parseDouble(rate.getAdultServicePrice());
    childAmount[0] = (childAmount[0]) + Double.parseDouble(rate.getChildServicePrice());
    Log.d("test", "app adult service:" + rate.getAdultServicePrice());


    if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {

     if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
      // Combo percentage applied to the per-head amounts.
      double discountForCombo = (TourModel.getInstance().getCurrentComboDiscount() * adultAmount[0]) / 100;
      double discountForComboChild = (TourModel.getInstance().getCurrentComboDiscount() * childAmount[0]) / 100;
      adultAmountDiscount[0] = adultAmount[0] - discountForCombo;
      childAmountDiscount[0] = childAmount[0] - discountForComboChild;
     }

    } else {

     if (rate.getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(rate.getTransferDiscount()) > 0
             || Double.parseDouble(rate.getOptionDiscount()) > 0) {

      // Here the transfer discount is taken off the vehicle price before dividing by the group.
      // For example, 400 less 40 over 4 people gives 90 per adult; the child figure uses the child
      // transfer discount instead.
      double amountSellingPrice = (Double.parseDouble(rate.getAdultSellingPrice())) - Double.parseDouble(rate.getTransferDiscount());
      adultAmountDiscount[0] = amountSellingPrice / totalNoOfPAX;
      childAmountDiscount[0] = (Double.parseDouble(rate.getAdultSellingPrice()) - Double.parseDouble(rate.getTransferChildDiscount())) / totalNoOfPAX;

      // Fills a zero discounted minimum from the normal minimum and writes it back into the rate.
      if (Double.parseDouble(rate.getMinimumPriceDiscount()) == 0.0) {
       rate.setMinimumPriceDiscount(rate.getMinimumPrice());
      }
      // The test is against the normal minimum, but the floor value put in is the discounted
      // minimum.
      if (adultAmountDiscount[0] < Double.parseDouble(rate.getMinimumPrice())) {

       adultAmountDiscount[0] = Double.parseDouble(rate.getMinimumPriceDiscount());
       childAmountDiscount[0] = Double.parseDouble(rate.getMinimumPriceDiscount());
      }

      // Service price added and option discount subtracted per head, giving the discounted
      // per-head figures.
      adultAmountDiscount[0] = adultAmountDiscount[0] + Double.parseDouble(rate.getAdultServicePrice()) - Double.parseDouble(rate.getOptionDiscount());
      childAmountDiscount[0] = childAmountDiscount[0] + Double.parseDouble(rate.getChildServicePrice()) - Double.parseDouble(rate.getOptionChildDiscount());

     }


    }
    // The matching band becomes the option's selected rate, which the display code below reads for
    // its discount flags.
    list.get(position).setCurrentSelectedRate(rate);
   }
   // discounted totals
   double dispalyTotalAdultAmount = 0.0;
   double dispalyTotalChildAmount = 0.0;
   // totals without discount
   double priceAdult = 0.0;
   double priceChild = 0.0;
   // Scratch values for the marked-up amounts being displayed.
   double displayAdultNewAmount = 0.0;
   double displayChildNewAmount = 0.0;
   double markupAmount = 0.0;
   if (rate == null) {
    // Across vehicles, the per-head price is the sum of the vehicle totals divided by the group
    // size. For example, vehicle totals of 700 and 390 for 10 people give 109 per head, and 6
    // adults then total 654.
    double newPrice = Markup.getTotalMarkup(RaynaUtils.sum(adultAmount) / totalNoOfPAX);
    priceAdult = RaynaUtils.sum(adultAmount) / totalNoOfPAX * totalAdultCount;
    holder.txtAdultRate.setText(totalAdultCount + " x " + getCurrancyValue(newPrice));
    dispalyTotalAdultAmount = RaynaUtils.sum(adultAmountDiscount) / totalNoOfPAX * totalAdultCount;
    displayChildNewAmount = Markup.getTotalMarkup(RaynaUtils.sum(childAmount) / totalNoOfPAX);
    priceChild = RaynaUtils.sum(childAmount) / totalNoOfPAX * totalChildCount;
    holder.txtChildRate.setText(totalChildCount + " x " + getCurrancyValue(displayChildNewAmount));
    dispalyTotalChildAmount = RaynaUtils.sum(childAmountDiscount) / totalNoOfPAX * totalChildCount;

   } else {
    // With a matching band the slot-0 values are already per head, so they are marked up for the
    // unit line and multiplied by the counts for the totals.
    markupAmount = Markup.getTotalMarkup(adultAmount[0]);
    holder.txtAdultRate.setText(totalAdultCount + " x " + getCurrancyValue(markupAmount));
    markupAmount = Markup.getTotalMarkup(childAmount[0]);
    holder.txtChildRate.setText(totalChildCount + " x " + getCurrancyValue(markupAmount));
    priceAdult = (adultAmount[0] * totalAdultCount);
    priceChild = (childAmount[0] * totalChildCount);

    dispalyTotalAdultAmount = adultAmountDiscount[0] * totalAdultCount;
    dispalyTotalChildAmount = childAmountDiscount[0] * totalChildCount;
   }
   double withoutDiscountPrice = 0.0;
   boolean isForDiscount = false;

   // Display and stored totals follow the same combo and non-combo split as the pricing above.
   if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {

    if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {

     holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
     holder.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
     holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
     holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
     holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
     holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
     // The struck-through figures come from the undiscounted totals, and the red prices come from
     // the discounted ones.
     displayAdultNewAmount = Markup.getTotalMarkup(priceAdult);
     holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(displayAdultNewAmount));

     withoutDiscountPrice = priceAdult + priceChild;

     displayAdultNewAmount = Markup.getTotalMarkup(dispalyTotalAdultAmount);
     holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(displayAdultNewAmount));

     displayChildNewAmount = Markup.getTotalMarkup(priceChild);
     holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(displayChildNewAmount));
     displayChildNewAmount = Markup.getTotalMarkup(dispalyTotalChildAmount);
     holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(displayChildNewAmount));
     double totalAmountForTour = dispalyTotalAdultAmount + dispalyTotalChildAmount;
     // In discounted layouts the stored total is the discounted adult plus child amount.
     totalAmaount[position] = totalAmountForTour;
     if (totalChildCount > 0) {
      holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
     }

     holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);

     isForDiscount = true;
    } else {
     // A combo with no discount shows and stores the undiscounted totals, so the discounted
     // arrays, which stay 0.0 in that case, are never read.
     displayAdultNewAmount = Markup.getTotalMarkup(priceAdult);
     holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(displayAdultNewAmount));
     displayChildNewAmount = Markup.getTotalMarkup(priceChild);
     holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(displayChildNewAmount));
     holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
     holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
     double totalAmountForTour = priceAdult + priceChild;
     totalAmaount[position] = totalAmountForTour;

     holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     isForDiscount = false;
    }



   } else {

    // The discount layout decision reads the option's selected rate; when no single band covered
    // the group, that is the first private band.
    if (list.get(position).getCurrentSelectedRate().getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(list.get(position).getCurrentSelectedRate().getTransferDiscount()) > 0
            || Double.parseDouble(list.get(position).getCurrentSelectedRate().getOptionDiscount()) > 0) {


     holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
     holder.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
     holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
     holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
     holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
     holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
     displayAdultNewAmount = Markup.getTotalMarkup(priceAdult);
     holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(displayAdultNewAmount));

     withoutDiscountPrice = priceAdult + priceChild;

     displayAdultNewAmount = Markup.getTotalMarkup(dispalyTotalAdultAmount);
     holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(displayAdultNewAmount));

     displayChildNewAmount = Markup.getTotalMarkup(priceChild);
     holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(displayChildNewAmount));

     displayChildNewAmount = Markup.getTotalMarkup(dispalyTotalChildAmount);
     holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(displayChildNewAmount));
     double totalAmountForTour = dispalyTotalAdultAmount + dispalyTotalChildAmount;
     totalAmaount[position] = totalAmountForTour;

     if (totalChildCount > 0) {
      holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
     }

     holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
     isForDiscount = true;

    } else {

     displayAdultNewAmount = Markup.getTotalMarkup(priceAdult);
     holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(displayAdultNewAmount));
     displayChildNewAmount = Markup.getTotalMarkup(priceChild);
     holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(displayChildNewAmount));
     holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
     holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
     double totalAmountForTour = priceAdult + priceChild;
     totalAmaount[position] = totalAmountForTour;
     holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     isForDiscount = false;
    }


   }

   Markup.getTotalMarkup(totalAmaount[position]);

   // Here the per-category totals stored on the option are the undiscounted ones, while
   // setTotalPrice receives the total from totalAmaount.
   list.get(position).setTotalAdultPrice(priceAdult);
   list.get(position).setTotalChildPrice(priceChild);
   list.get(position).setTotalPrice(totalAmaount[position]);
   list.get(position).setTotalPriceWithouitDiscount(withoutDiscountPrice);
   list.get(position).setDiscountPresent(isForDiscount);


  }

  // without transfer
  if (TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.WITHOUTTRANSFER && list.get(position).getWithoutTransfer().size() > 0) {
   // Only the first without-transfer rate is used for the flag, the selected rate and the prices.
   allowtodaysbooking = list.get(position).getWithoutTransfer().get(0).getAllowTodaysBooking();
   Log.d("test", "position:" + position);
   Log.d("test", "without transfer:" + list.get(position).getWithoutTransfer().size());
   list.get(position).setCurrentSelectedRate(list.get(position).getWithoutTransfer().get(0));
   // Without transfer, the per-head price is the service price alone; the selling price is not
   // added.
   double adultAmount = Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getAdultServicePrice());
   double childAmount = Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getChildServicePrice());


   int totalAdultCount = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
   int totalChildCount = Integer.parseInt(TourModel.getInstance().getNoOfChild());
   double newAdultAmount = Markup.getTotalMarkup(adultAmount);
   holder.txtAdultRate.setText(totalAdultCount + " x " + getCurrancyValue(newAdultAmount));
   double newChildAmount = Markup.getTotalMarkup(childAmount);
   holder.txtChildRate.setText(totalChildCount + " x " + getCurrancyValue(newChildAmount));
   //get Total price of both adult and child without markup
   double dispalyTotalAdultAmount = adultAmount * totalAdultCount;
   double dispalyTotalChildAmount = childAmount * totalChildCount;

   Log.d("test", "total adult price in adapter:" + dispalyTotalAdultAmount);

   double withoutDiscountPrice = 0;
   boolean isDiscountAval = false;

   // The combo handling matches the sharing block: a percentage off both totals, or plain gray
   // totals when the combo has no discount.
   if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {

    if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {

     double discountForCombo = (TourModel.getInstance().getCurrentComboDiscount() * dispalyTotalAdultAmount) / 100;
     double discountForComboChild = (TourModel.getInstance().getCurrentComboDiscount() * dispalyTotalChildAmount) / 100;
     holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
     holder.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
     holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
     holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
     holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
     holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
     withoutDiscountPrice = dispalyTotalAdultAmount + dispalyTotalChildAmount;
     double withOutDiscountAdult = Markup.getTotalMarkup(dispalyTotalAdultAmount);
     holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(withOutDiscountAdult));

     double discountedAdultAmount = dispalyTotalAdultAmount - discountForCombo;
     dispalyTotalAdultAmount = discountedAdultAmount;

     double newdiscountedAdultAmount = Markup.getTotalMarkup(discountedAdultAmount);
     holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(newdiscountedAdultAmount));


     double withOutDiscountChild = Markup.getTotalMarkup(dispalyTotalChildAmount);
     holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(withOutDiscountChild));

     double discountedChildAmount = dispalyTotalChildAmount - discountForComboChild;

     dispalyTotalChildAmount = discountedChildAmount;

     double discountedChildData = Markup.getTotalMarkup(discountedChildAmount);
     holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(discountedChildData));

     if (totalChildCount > 0) {
      holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
     }

     holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
     isDiscountAval = true;
    } else {
     double priceAdult = Markup.getTotalMarkup(dispalyTotalAdultAmount);
     holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(priceAdult));
     double priceChild = Markup.getTotalMarkup(dispalyTotalChildAmount);
     holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(priceChild));
     holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
     holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
     holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     isDiscountAval = false;
    }
   } else {
    // Unlike the other two blocks, this one needs both the discount flag set to "1" and a positive
    // option discount before it treats the row as discounted.
    if (list.get(position).getWithoutTransfer().get(0).getIsDiscount().equalsIgnoreCase("1") && Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount()) > 0) {

     holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
     holder.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
     holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
     holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
     holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
     holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
     withoutDiscountPrice = dispalyTotalAdultAmount + dispalyTotalChildAmount;
     double priceAdult = Markup.getTotalMarkup(dispalyTotalAdultAmount);
     holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(priceAdult));

     Log.d("test", "without transefer" + list.get(position).getWithoutTransfer().get(0).getOptionDiscount());

     // Option discounts are fixed per-head amounts. For example, a service price of 50 less 5
     // gives 45, so 2 adults total 90.
     adultAmount = adultAmount - Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount());
     childAmount = childAmount - Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionChildDiscount());
     dispalyTotalAdultAmount = adultAmount * totalAdultCount;
     double discountedChildAmount = childAmount * totalChildCount;

     double newAdultNumder = Markup.getTotalMarkup(dispalyTotalAdultAmount);
     holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(newAdultNumder));
     double withoutPriceChild = Markup.getTotalMarkup(dispalyTotalChildAmount);
     holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(withoutPriceChild));

     double discountChild = Markup.getTotalMarkup(discountedChildAmount);
     holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(discountChild));

     if (totalChildCount > 0) {
      holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
     }

     holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
     dispalyTotalChildAmount = discountedChildAmount;
     isDiscountAval = true;
    } else {

     double priceAdult = Markup.getTotalMarkup(dispalyTotalAdultAmount);
     holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(priceAdult));
     double priceChild = Markup.getTotalMarkup(dispalyTotalChildAmount);
     holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(priceChild));
     holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
     holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
     holder.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     holder.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
     isDiscountAval = false;
    }
   }
   // Stored total is the discounted adult plus child sum before markup.
   double totalAmountForTour = dispalyTotalAdultAmount + dispalyTotalChildAmount;
   totalAmaount[position] = totalAmountForTour;
   Markup.getTotalMarkup(totalAmaount[position]);
   list.get(position).setTotalAdultPrice(dispalyTotalAdultAmount);
   list.get(position).setTotalChildPrice(dispalyTotalChildAmount);
   list.get(position).setTotalPrice(totalAmaount[position]);
   list.get(position).setDiscountPresent(isDiscountAval);
   list.get(position).setTotalPriceWithouitDiscount(withoutDiscountPrice);


  }


  // A rate flag of "1" makes the option bookable without any time check. allowtodaysbooking is a
  // field set by whichever transfer block ran for this row; if none ran, it stays empty.
  if (allowtodaysbooking.equalsIgnoreCase("1")) {
   list.get(position).setAvailable(true);
  } else {

   // The tour date text ends with a space, and the option's start time is appended to it; the
   // start time must be "HH:mm:ss" for the full pattern to parse. If parsing fails,
   // isBeforeStartTime returns false and the option is marked unavailable.
   selectedDateTime = getDateFormat(selectedDate) + list.get(position).getStartTime();
   if (isBeforeStartTime(selectedDateTime)) {
    list.get(position).setAvailable(true);
    // the booking must be made before the cut-off hours ahead of the start time
    try {
     // By this point isBeforeStartTime has already switched the shared formatter to the tour zone,
     // so the start time is parsed as tour wall-clock time.
     Date selectedStartDateTime = simpleDateFormat.parse(selectedDateTime);
     // The formatter's own calendar is reused as scratch space to step back by the cut-off.
     Calendar calendar = simpleDateFormat.getCalendar();
     calendar.setTime(selectedStartDateTime);
     // For example, a start of 10:00:00 with a cut-off of 24 gives a deadline of 10:00:00 on the
     // day before. Only ParseException is caught, so a cut-off that is not an integer throws out
     // of getView.
     calendar.add(Calendar.HOUR, -Integer.parseInt(list.get(position).getCutOff()));

     Log.d("test", "booking time:" + calendar.getTime());

     Log.d("test", "booking time dubai:" + convertLocalTimeToDubai(simpleDateFormat.format(calendar.getTime())));

     // Having passed the start-time check, the option is turned back to unavailable when the
     // current time is no longer before the cut-off deadline.
     if (!isBeforeStartTime(convertLocalTimeToDubai(simpleDateFormat.format(calendar.getTime())))) {
      list.get(position).setAvailable(false);
     }
    } catch (ParseException e) {
     e.printStackTrace();
    }
   } else {
    // Start time already passed, or not parseable.
    list.get(position).setAvailable(false);
   }
  }


  // Closes the description panel on every bind, so a recycled row never carries an open panel from
  // another position.
  holder.itemToast.setVisibility(View.GONE);
  holder.layoutDetail.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    // The description comes from the first sharing rate, or else the first private rate, or else
    // the first without-transfer rate, whatever transfer type is selected.
    String description = "";
    if (list.get(position).getSharingRate().size() > 0) {
     description = list.get(position).getSharingRate().get(0).getTourOptionDescription();
    } else if (list.get(position).getPrivateRate().size() > 0) {
     description = list.get(position).getPrivateRate().get(0).getTourOptionDescription();
    } else {
     description = list.get(position).getWithoutTransfer().get(0).getTourOptionDescription();
    }

    Log.d("test", "last items how:" + lastShowingView);
    Log.d("test", "current:" + holder.itemToast);
    Log.d("test", "Visibility:" + holder.itemToast.getVisibility());
    // The click toggles this row's panel; the description text and position tag are set only when
    // the panel opens.
    if (holder.itemToast.getVisibility() == View.VISIBLE) {
     holder.itemToast.setVisibility(View.GONE);
     Log.d("test", "hide view");


    } else {
     holder.itemToast.setVisibility(View.VISIBLE);
     holder.txtDescription.setText(description);

     holder.itemToast.setTag(position);
     lstPossition = position;

    }
    // When another row's panel is still open, it is hidden, so at most one panel stays visible
    // through this handler.
    if (lastShowingView != null) {
     if (lastShowingView != holder.itemToast && lastShowingView.getVisibility() == View.VISIBLE) {
      lastShowingView.setVisibility(View.GONE);
     }
    }

    lastShowingView = holder.itemToast;

    // The panel changes the row height, so the activity is asked to recompute the list height
    // after each toggle.
    updateUI();
   }
  });
  return view;
 }

 // Lets the activity resize the list to its items
 private void updateUI() {
  ((ActivityTourOptions) context).setListViewHeightBasedOnItems();
 }

 /**
  * View references for one row, kept in the row's tag so a recycled row skips the view lookups.
  */
 private class HolderTourOption {
  public TextView txtTourOptionName, txtShowDetails, txtAdultRate, txtChildRate, txtAultLabel, txtTourOptionAdultPrice, txtTourOptionChildPrice, txtDescription, txtSelectTourOptionChildRateLabel,
          txtTourOptionAdultWithoutDiscount, txtTourOptionChildWithoutDiscount, txtStartTime;
  public LinearLayout layoutDetail, linaLinearLayout;
  public RelativeLayout itemToast;
  public ImageView img_info_icon;
 }


 /**
  * Formats only the tour date, as day name, day, month name and year followed by a space, in the
  * tour's GMT offset, so the start time can be appended directly.
  */
 private String getDateFormat(Date selectedDate) {
  SimpleDateFormat outputFormat = new SimpleDateFormat("EEE dd MMM yyyy ");
  // For example, an offset of "+4" gives the ID "GMT+4"; TimeZone.getTimeZone returns GMT for an
  // ID it does not recognise.
  String tourTimeZone = "GMT" + timeZone;
  outputFormat.setTimeZone(TimeZone.getTimeZone(tourTimeZone));
  return outputFormat.format(selectedDate);
 }


 private Date convertDate(Calendar cal, TimeZone tz) {
  Calendar cal1 = new GregorianCalendar(tz);
  cal1.setTimeInMillis(cal.getTimeInMillis() + tz.getOffset(cal.getTimeInMillis()) - TimeZone.getDefault().getOffset(cal.getTimeInMillis()));
  return cal1.getTime();
 }

 /**
  * True only when the current tour time is strictly earlier than the given time; an equal time or
  * any parse failure gives false.
  */
 private boolean isBeforeStartTime(String whichdate) {

  // The current instant is formatted, then passed through convertLocalTimeToDubai, giving the
  // present as tour wall-clock text.
  String currentTime = convertLocalTimeToDubai(simpleDateFormat.format(Calendar.getInstance().getTime()));
  Log.d("test", "currentTime: " + currentTime);
  Log.d("test", "tourStartTime: " + whichdate);

  Long currentDate = 0l;
  Long stardDate = 0l;

  try {
   Date date2 = simpleDateFormat.parse(currentTime);
   currentDate = date2.getTime();

   Date date3 = simpleDateFormat.parse(whichdate);
   stardDate = date3.getTime();

   // Both strings are parsed with the formatter already in the tour zone, so the comparison is
   // between two instants taken in the same zone.
   int compare = Long.valueOf(currentDate).compareTo(Long.valueOf(stardDate));

   return compare < 0;
  } catch (ParseException e) {
   e.printStackTrace();
   return false;
  }

 }


 /**
  * Parses the text with the formatter's current zone, switches the formatter to the tour zone, and
  * formats the same instant again. On the first call this turns device-local text into tour time.
  * After that the formatter stays in the tour zone, so the text comes back unchanged.
  */
 private String convertLocalTimeToDubai(String targetTime) {
  Date date1 = null;
  try {
   date1 = simpleDateFormat.parse(targetTime);
   String tourTimeZone = "GMT" + timeZone;
   TimeZone tourZone = TimeZone.getTimeZone(tourTimeZone);
   simpleDateFormat.setTimeZone(tourZone);

  } catch (ParseException e) {
   e.printStackTrace();
  }

  Log.d("test", "current time zone of dubai----" + simpleDateFormat.format(date1));
  return simpleDateFormat.format(date1);

 }

 /**
  * Amounts are taken to be in AED; for any other currency they are divided by
  * currentCurrencyExchangeValue. The result is rounded to at most two decimals with
  * DecimalFormat's half-even default, so 10 / 3 gives 3.33. The format always uses a dot as the
  * decimal separator, so the text parses back.
  */
 private double getCurrancyValue(double value) {
  if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
   value /= RaynaCurrencyManager.currentCurrencyExchangeValue;
  }
  DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
  System.out.print(df.format(value));
  // The "#.##" pattern also drops trailing zeros, so 2.50 becomes 2.5 and 3.00 becomes 3.
  return Double.parseDouble(df.format(value));
 }
}
