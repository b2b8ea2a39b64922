/*
 * Fills one rate grid row per tariff sheet entry: slots 1 to 6 show adult and child group rates,
 * and slots 7 to 10 are filled only when privateOnly is true and hidden otherwise. Each rate
 * arrives as a string and is parsed to a double. getConvertedAmount then adds the markup and, for
 * any currency other than "AED", divides by the tariff exchange value, and the result is shown as
 * a whole number; a null rate shows "-". The markup and currency values are read from a shared
 * singleton and static fields at bind time, so each row reflects what they hold when it is drawn.
 */
package com.valrilio.goa.raynab2b.tariffsheet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelTourTariffOptions;
import com.valrilio.goa.raynab2b.tariffsheet.setter.TariffSheet;

import java.util.List;

public class AdapterPrivateTransferList2 extends BaseAdapter {
    private List<TariffSheet> arrayList;
    /**
     * Used only to reach the layout inflater service.
     */
    private Context context;
    /**
     * Set once in the constructor and never changed; it decides whether slots 7 to 10 are filled
     * or hidden.
     */
    private boolean privateOnly;

    /**
     * Holds the caller's list directly; each row reads its entry with arrayList.get(i) at bind
     * time.
     */
    public AdapterPrivateTransferList2(Context context, List<TariffSheet> arrayList, boolean privateOnly) {
        this.context = context;
        this.arrayList = arrayList;
        this.privateOnly = privateOnly;
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size; an empty list shows no rows.
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the TariffSheet entry itself, typed as Object as BaseAdapter requires.
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Fetched on every call, though it is only used when a row must be inflated.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;

        // Views are looked up once per inflated row and cached in a ViewHolder under the row's
        // tag, so recycled rows skip every findViewById call.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_private_transfers_list, viewGroup, false);
            viewHolder.linLay_pax = (LinearLayout) view.findViewById(R.id.linLay_pax);
            viewHolder.txt_pax1_adult = view.findViewById(R.id.txt_pax1_adult);
            viewHolder.txt_pax2_adult = view.findViewById(R.id.txt_pax2_adult);
            viewHolder.txt_pax3_adult = view.findViewById(R.id.txt_pax3_adult);
            viewHolder.txt_pax4_adult = view.findViewById(R.id.txt_pax4_adult);
            viewHolder.txt_pax5_adult = view.findViewById(R.id.txt_pax5_adult);
            viewHolder.txt_pax6_adult = view.findViewById(R.id.txt_pax6_adult);
            viewHolder.txt_pax7_adult = view.findViewById(R.id.txt_pax7_adult);
            viewHolder.txt_pax8_adult = view.findViewById(R.id.txt_pax8_adult);
            viewHolder.txt_pax9_adult = view.findViewById(R.id.txt_pax9_adult);
            viewHolder.txt_pax10_adult = view.findViewById(R.id.txt_pax10_adult);
            viewHolder.txt_pax1_child = view.findViewById(R.id.txt_pax1_child);
            viewHolder.txt_pax2_child = view.findViewById(R.id.txt_pax2_child);
            viewHolder.txt_pax3_child = view.findViewById(R.id.txt_pax3_child);
            viewHolder.txt_pax4_child = view.findViewById(R.id.txt_pax4_child);
            viewHolder.txt_pax5_child = view.findViewById(R.id.txt_pax5_child);
            viewHolder.txt_pax6_child = view.findViewById(R.id.txt_pax6_child);
            viewHolder.txt_pax7_child = view.findViewById(R.id.txt_pax7_child);
            viewHolder.txt_pax8_child = view.findViewById(R.id.txt_pax8_child);
            viewHolder.txt_pax9_child = view.findViewById(R.id.txt_pax9_child);
            viewHolder.txt_pax10_child = view.findViewById(R.id.txt_pax10_child);
            // txt_pax7 to txt_pax10 have no adult or child suffix; this adapter only touches them
            // to hide them in the non-private case.
            viewHolder.txt_pax7 = view.findViewById(R.id.txt_pax7);
            viewHolder.txt_pax8 = view.findViewById(R.id.txt_pax8);
            viewHolder.txt_pax9 = view.findViewById(R.id.txt_pax9);
            viewHolder.txt_pax10 = view.findViewById(R.id.txt_pax10);
            viewHolder.view = view.findViewById(R.id.view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Reset on every bind, so the pax container stays hidden and the view element stays shown
        // whatever state a recycled row carried.
        viewHolder.linLay_pax.setVisibility(View.GONE);
        viewHolder.view.setVisibility(View.VISIBLE);

        // The font is applied on every bind, including to slots 7 to 10 even when they are hidden
        // below.
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax1_adult, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax1_child, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax2_adult, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax2_child, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax3_adult, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax3_child, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax4_adult, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax4_child, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax5_adult, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax5_child, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax6_adult, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax6_child, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax7_adult, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax7_child, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax8_adult, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax8_child, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax9_adult, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax9_child, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax10_adult, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewHolder.txt_pax10_child, Fonts.MUSEO, false);

        // A null rate shows "-". A non-null string that is not a number makes Double.parseDouble
        // throw NumberFormatException, which getView does not catch. For example, "150" becomes
        // 150.0 and is then shown as its converted whole amount.
        if (arrayList.get(i).getPrivateGroupRate1() != null) {
            double dbPrivateGroupRate1 = Double.parseDouble(arrayList.get(i).getPrivateGroupRate1());
            // String.valueOf of the int result has no decimals, so the grid only ever shows whole
            // amounts.
            viewHolder.txt_pax1_adult.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRate1)));
        } else {
            viewHolder.txt_pax1_adult.setText("-");
        }

        // Slots 2 to 6 repeat the slot 1 steps, each with its own getter and text view.
        if (arrayList.get(i).getPrivateGroupRate2() != null) {
            double dbPrivateGroupRate2 = Double.parseDouble(arrayList.get(i).getPrivateGroupRate2());
            viewHolder.txt_pax2_adult.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRate2)));
        } else {
            viewHolder.txt_pax2_adult.setText("-");
        }

        if (arrayList.get(i).getPrivateGroupRate3() != null) {
            double dbPrivateGroupRate3 = Double.parseDouble(arrayList.get(i).getPrivateGroupRate3());
            viewHolder.txt_pax3_adult.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRate3)));
        } else {
            viewHolder.txt_pax3_adult.setText("-");
        }

        if (arrayList.get(i).getPrivateGroupRate4() != null) {
            double dbPrivateGroupRate4 = Double.parseDouble(arrayList.get(i).getPrivateGroupRate4());
            viewHolder.txt_pax4_adult.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRate4)));
        } else {
            viewHolder.txt_pax4_adult.setText("-");
        }

        if (arrayList.get(i).getPrivateGroupRate5() != null) {
            double dbPrivateGroupRate5 = Double.parseDouble(arrayList.get(i).getPrivateGroupRate5());
            viewHolder.txt_pax5_adult.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRate5)));
        } else {
            viewHolder.txt_pax5_adult.setText("-");
        }

        if (arrayList.get(i).getPrivateGroupRate6() != null) {
            double dbPrivateGroupRate6 = Double.parseDouble(arrayList.get(i).getPrivateGroupRate6());
            viewHolder.txt_pax6_adult.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRate6)));
        } else {
            viewHolder.txt_pax6_adult.setText("-");
        }

        //Child Rates
        if (arrayList.get(i).getPrivateGroupRateChild1() != null) {
            // Child rates go through the same null check, parse and conversion as the adult rates,
            // with the same markup applied.
            double dbPrivateGroupRateChild1 = Double.parseDouble(arrayList.get(i).getPrivateGroupRateChild1());
            viewHolder.txt_pax1_child.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRateChild1)));
        } else {
            viewHolder.txt_pax1_child.setText("-");
        }

        if (arrayList.get(i).getPrivateGroupRateChild2() != null) {
            double dbPrivateGroupRateChild2 = Double.parseDouble(arrayList.get(i).getPrivateGroupRateChild2());
            viewHolder.txt_pax2_child.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRateChild2)));
        } else {
            viewHolder.txt_pax2_child.setText("-");
        }

        if (arrayList.get(i).getPrivateGroupRateChild3() != null) {
            double dbPrivateGroupRateChild3 = Double.parseDouble(arrayList.get(i).getPrivateGroupRateChild3());
            viewHolder.txt_pax3_child.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRateChild3)));
        } else {
            viewHolder.txt_pax3_child.setText("-");
        }

        if (arrayList.get(i).getPrivateGroupRateChild4() != null) {
            double dbPrivateGroupRateChild4 = Double.parseDouble(arrayList.get(i).getPrivateGroupRateChild4());
            viewHolder.txt_pax4_child.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRateChild4)));
        } else {
            viewHolder.txt_pax4_child.setText("-");
        }

        if (arrayList.get(i).getPrivateGroupRateChild5() != null) {
            double dbPrivateGroupRateChild5 = Double.parseDouble(arrayList.get(i).getPrivateGroupRateChild5());
            viewHolder.txt_pax5_child.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRateChild5)));
        } else {
            viewHolder.txt_pax5_child.setText("-");
        }

        if (arrayList.get(i).getPrivateGroupRateChild6() != null) {
            double dbPrivateGroupRateChild6 = Double.parseDouble(arrayList.get(i).getPrivateGroupRateChild6());
            viewHolder.txt_pax6_child.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRateChild6)));
        } else {
            viewHolder.txt_pax6_child.setText("-");
        }

        //pax 7-10 show for private only
        if (privateOnly) {
            // Reached only when privateOnly is set; slots 7 to 10 use the same null, parse and
            // convert steps as slots 1 to 6.
            if (arrayList.get(i).getPrivateGroupRate7() != null) {
                double dbPrivateGroupRate7 = Double.parseDouble(arrayList.get(i).getPrivateGroupRate7());
                viewHolder.txt_pax7_adult.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRate7)));
            } else {
                viewHolder.txt_pax7_adult.setText("-");
            }

            if (arrayList.get(i).getPrivateGroupRate8() != null) {
                double dbPrivateGroupRate8 = Double.parseDouble(arrayList.get(i).getPrivateGroupRate8());
                viewHolder.txt_pax8_adult.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRate8)));
            } else {
                viewHolder.txt_pax8_adult.setText("-");
            }

            if (arrayList.get(i).getPrivateGroupRate9() != null) {
                double dbPrivateGroupRate9 = Double.parseDouble(arrayList.get(i).getPrivateGroupRate9());
                viewHolder.txt_pax9_adult.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRate9)));
            } else {
                viewHolder.txt_pax9_adult.setText("-");
            }

            if (arrayList.get(i).getPrivateGroupRate10() != null) {
                double dbPrivateGroupRate10 = Double.parseDouble(arrayList.get(i).getPrivateGroupRate10());
                viewHolder.txt_pax10_adult.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRate10)));
            } else {
                viewHolder.txt_pax10_adult.setText("-");
            }

            //Child Rates
            if (arrayList.get(i).getPrivateGroupRateChild7() != null) {
                // Child slots 7 to 10 likewise, still inside the privateOnly branch.
                double dbPrivateGroupRateChild7 = Double.parseDouble(arrayList.get(i).getPrivateGroupRateChild7());
                viewHolder.txt_pax7_child.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRateChild7)));
            } else {
                viewHolder.txt_pax7_child.setText("-");
            }

            if (arrayList.get(i).getPrivateGroupRateChild8() != null) {
                double dbPrivateGroupRateChild8 = Double.parseDouble(arrayList.get(i).getPrivateGroupRateChild8());
                viewHolder.txt_pax8_child.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRateChild8)));
            } else {
                viewHolder.txt_pax8_child.setText("-");
            }

            if (arrayList.get(i).getPrivateGroupRateChild9() != null) {
                double dbPrivateGroupRateChild9 = Double.parseDouble(arrayList.get(i).getPrivateGroupRateChild9());
                viewHolder.txt_pax9_child.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRateChild9)));
            } else {
                viewHolder.txt_pax9_child.setText("-");
            }

            if (arrayList.get(i).getPrivateGroupRateChild10() != null) {
                double dbPrivateGroupRateChild10 = Double.parseDouble(arrayList.get(i).getPrivateGroupRateChild10());
                viewHolder.txt_pax10_child.setText(String.valueOf(getConvertedAmount(dbPrivateGroupRateChild10)));
            } else {
                viewHolder.txt_pax10_child.setText("-");
            }
        } else {
            // Without privateOnly, none of the slot 7 to 10 rate texts are set; they are made GONE
            // so they take no space, along with the txt_pax7 to txt_pax10 views below. Because
            // privateOnly never changes for this adapter, a recycled row never needs these views
            // made visible again.
            viewHolder.txt_pax7_adult.setVisibility(View.GONE);
            viewHolder.txt_pax8_adult.setVisibility(View.GONE);
            viewHolder.txt_pax9_adult.setVisibility(View.GONE);
            viewHolder.txt_pax10_adult.setVisibility(View.GONE);

            viewHolder.txt_pax7_child.setVisibility(View.GONE);
            viewHolder.txt_pax8_child.setVisibility(View.GONE);
            viewHolder.txt_pax9_child.setVisibility(View.GONE);
            viewHolder.txt_pax10_child.setVisibility(View.GONE);
            viewHolder.txt_pax7.setVisibility(View.GONE);
            viewHolder.txt_pax8.setVisibility(View.GONE);
            viewHolder.txt_pax9.setVisibility(View.GONE);
            viewHolder.txt_pax10.setVisibility(View.GONE);
        }
        // The same row view, now bound, is returned so the list can recycle it later.
        return view;
    }

    /**
     * Applies the markup percentage, then divides by the exchange value unless the current
     * currency is "AED". For example, amount 200 with markup 10 gives 200 × 110 / 100 = 220; with
     * "AED" that is shown as 220, and with an exchange value of 3.67 it becomes 220 / 3.67 ≈
     * 59.95, rounded to 60.
     */
    private int getConvertedAmount(double amount) {
        int amt;
        // The static currency code is checked on every call, so a currency change shows the next
        // time a row is bound.
        if (!(RaynaCurrencyManager.currentCurrency.equals("AED"))) {
            // The markup is read as a percentage: (100 + markup) / 100 gives the multiplier, so a
            // markup of 0 leaves the amount unchanged and a negative markup lowers it.
            amt = (int) Math.round((amount * ((100.0 + ModelTourTariffOptions.getInstance().getSetterTourTariffOptions
                    ().getMarkup()) / 100)) /
                    RaynaCurrencyManager.currentCurrencyExchangeValueTariff);
        } else {
            // Math.round on a double gives a long, which the cast narrows to int; halves round up,
            // so 59.5 becomes 60.
            amt = (int) Math.round(amount * ((100.0 + ModelTourTariffOptions.getInstance().getSetterTourTariffOptions
                    ().getMarkup()) / 100));
        }
        return amt;
    }

    /**
     * Caches every view getView touches, so recycled rows can be rebound without lookups.
     */
    private class ViewHolder {
        private TextView txt_pax1_adult, txt_pax1_child, txt_pax2_adult, txt_pax2_child, txt_pax3_adult, txt_pax3_child, txt_pax4_adult, txt_pax4_child, txt_pax5_adult,
                txt_pax5_child, txt_pax6_adult, txt_pax6_child, txt_pax7_adult, txt_pax7_child, txt_pax8_adult, txt_pax8_child, txt_pax9_adult,
                txt_pax9_child, txt_pax10_adult, txt_pax10_child, txt_pax7, txt_pax8, txt_pax9, txt_pax10;
        /**
         * Hidden on every bind and not otherwise filled by this adapter.
         */
        private LinearLayout linLay_pax;
        private View view;
    }
}
