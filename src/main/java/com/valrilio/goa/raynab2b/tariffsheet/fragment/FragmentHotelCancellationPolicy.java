/*
 * Builds the hotel cancellation-policy grid at run time as a TableLayout. It has one header row of
 * slab periods, then one row per room type with its policy text for each slab. onCreateView
 * inflates the layout and styles the title. It then either calls initView to fill the table or,
 * when the policy entry of the shared tariff list is null, hides the scroll view and shows the
 * no-records text. All data comes from the ModelHotelTariffResult singleton, which must be
 * populated before the view is created.
 */
package com.valrilio.goa.raynab2b.tariffsheet.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelHotelTariffResult;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterHotelTariffResult;

public class FragmentHotelCancellationPolicy extends Fragment {
    private RecyclerView recView_cancellationPolicy;
    private TextView no_records_tv;
    private int recListSize = 0, visibleChildPosition = 0;
    private ImageView btn_next, btn_previous;
    private View view;
    private TextView txt_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_hotel_cancellation_policy, container, false);
        txt_title = view.findViewById(R.id.txt_title);
        Fonts.getInstance().setTextViewFont(txt_title, Fonts.MUSEO, false);

        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelCancellationPolicy() != null) {
            initView();
        }
        else {
            view.findViewById(R.id.scrollView).setVisibility(View.GONE);
            no_records_tv = view.findViewById(R.id.no_records_tv);
            no_records_tv.setVisibility(View.VISIBLE);
        }

        return view;
    }



    /**
     * Row i = 0 is the header, and every later row i reads rate i-1. Column j = 0 is the room-type
     * column, and every later column j reads slab or policy entry j-1, so both loops run one step
     * past the list sizes. For example, 2 rates and 3 slabs give 3 rows of 4 cells. Each rate's
     * policy list must hold at least as many entries as there are slabs, since entry j-1 is read
     * for every slab column.
     */
    private void initView() {
        SetterHotelTariffResult setterHotelTariffResult=ModelHotelTariffResult.getInstance().getSetterHotelTariffResult();
        TableLayout tblLay_cancelPolicy=view.findViewById(R.id.tblLay_cancelPolicy);
        // Stretching all columns spreads the cells across the table width when together they are
        // narrower than it.
        tblLay_cancelPolicy.setStretchAllColumns(true);
        TableRow tblRow;
        /*--Adding a header row followed by one row per room type--*/
        for(int i = 0; i <= setterHotelTariffResult.getTariffList().getCancellationRate().size(); ++i){
            TableRow.LayoutParams layoutParams;
            tblRow = new TableRow(getActivity());
            layoutParams=new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            // define your required right/end margin below //
            layoutParams.setMargins(0,0,(int)getActivity().getResources().getDimension(R.dimen.ten_dp),0);
            layoutParams.setMarginEnd((int)getActivity().getResources().getDimension(R.dimen.ten_dp));
            tblRow.setLayoutParams(layoutParams);
            tblRow.setOrientation(LinearLayout.HORIZONTAL);
            tblRow.setPaddingRelative((int)getActivity().getResources().getDimension(R.dimen.sixteen_dp),(int)getActivity().getResources().getDimension(R.dimen.five_dp),(int)getActivity().getResources().getDimension(R.dimen.sixteen_dp),(int)getActivity().getResources().getDimension(R.dimen.ten_dp));
            /*---Adding Text fields---*/

            for (int j = 0; j <= setterHotelTariffResult.getTariffList().getCancellationSlabe().size(); ++j) {
                TextView tv2 = new TextView(getActivity());

                tv2.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT));
                // Caps a cell at one_hundred_fifty_dp, so long policy text wraps instead of
                // widening its column.
                tv2.setMaxWidth((int)getActivity().getResources().getDimension(R.dimen.one_hundred_fifty_dp));
                Fonts.getInstance().setTextViewFont(tv2, Fonts.MUSEO, false);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                // Context.getColor exists only from API 23; older devices go through
                // ContextCompat, which resolves the same color resource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tv2.setTextColor(getActivity().getColor(R.color.colorScorpion));
                }
                else {
                    tv2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorScorpion));
                }
                if(i  == 0){
                    if(j == 0){
                        tv2.setText(getString(R.string.room_type));
                    }
                    else{
                        tv2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                        String val = setterHotelTariffResult.getTariffList().getCancellationSlabe().get(j-1).getSlabPeriod();
                        // A limit of 2 splits at the first space only, and the two parts are shown
                        // on two lines. For example, "0 - 7 Days" becomes "0" and "- 7 Days". A
                        // period with no space gives one element, which is shown on one line.
                        String[] spStrings=val.split(" ",2);
                        tv2.setText(spStrings.length > 1 ? spStrings[0]+"\n"+spStrings[1] : spStrings[0]);
                    }
                }
                else if(j  == 0){
                    tv2.setText(setterHotelTariffResult.getTariffList().getCancellationRate().get(i-1).getRoomTypeName());
                }
                else{
                    tv2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    tv2.setText(setterHotelTariffResult.getTariffList().getCancellationRate().get(i-1).getCancelPolicyList().get(j-1));
                }
                tblRow.addView(tv2);
                // horizontal space among columns //
                View viewNew = new View(getActivity());
                viewNew.setLayoutParams(new TableRow.LayoutParams((int)getActivity().getResources().getDimension(R.dimen.eight_dp),0));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewNew.setBackgroundColor(getActivity().getColor(R.color.white));
                }
                else {
                    viewNew.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                }
                tblRow.addView(viewNew);
            }
            tblLay_cancelPolicy.addView(tblRow);
            // horizontal row line //
            View view = new View(getActivity());
            view.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setBackgroundColor(getActivity().getColor(R.color.colorScorpion));
            }
            else {
                view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorScorpion));
            }
            tblLay_cancelPolicy.addView(view);
        }
        Log.d("test",
        "test");

        // Made visible once all rows and dividers are in place.
        tblLay_cancelPolicy.setVisibility(View.VISIBLE);
    }


}
