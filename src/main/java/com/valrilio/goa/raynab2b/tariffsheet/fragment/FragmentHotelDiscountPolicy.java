/*
 * Shows the hotel's discount policies one page at a time in a horizontal RecyclerView, which the
 * user can move only with the previous and next buttons. onCreateView fills the list from the
 * shared tariff result and sets the buttons' starting visibility. onClick then steps
 * visibleChildPosition by one, scrolls to it, and hides the button at whichever end is reached.
 * recListSize and visibleChildPosition are the state the two methods share.
 */
package com.valrilio.goa.raynab2b.tariffsheet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.tariffsheet.adapter.AdapterHotelDiscountPolicy;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelHotelTariffResult;

public class FragmentHotelDiscountPolicy extends Fragment implements View.OnClickListener {
    private RecyclerView recView_discountPolicy;
    private ImageView btn_next, btn_previous;
    private TextView no_records_tv;
    /**
     * visibleChildPosition is the page index the buttons track, from 0 to recListSize - 1. It
     * changes only in onClick.
     */
    private int recListSize = 0, visibleChildPosition = 0;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_hotel_discount_policy, container, false);
        initView();

        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelDiscountPolicy() != null) {
            AdapterHotelDiscountPolicy adapterHotelDiscountPolicy = new AdapterHotelDiscountPolicy(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelDiscountPolicy());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recView_discountPolicy.setLayoutManager(layoutManager);
            recView_discountPolicy.setItemAnimator(new DefaultItemAnimator());
            recView_discountPolicy.setAdapter(adapterHotelDiscountPolicy);
            // Returning true consumes every touch, so the list cannot be swiped and stays in step
            // with visibleChildPosition.
            recView_discountPolicy.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // get size of recyclerList
            recListSize = recView_discountPolicy.getAdapter().getItemCount();

            // With one item both buttons are hidden; with more, only previous starts hidden. An
            // empty list leaves next visible, but a click on it does nothing because 0 < -1 fails.
            if (recListSize == 1) {
                btn_previous.setVisibility(View.INVISIBLE);
                btn_next.setVisibility(View.INVISIBLE);
            }

            // if recycle list position is at zero,disable/remove 'previous' button
            if (visibleChildPosition == 0) {
                btn_previous.setVisibility(View.INVISIBLE);
            }
        } else {
            no_records_tv = view.findViewById(R.id.no_records_tv);
            btn_previous.setVisibility(View.GONE);
            btn_next.setVisibility(View.GONE);
            no_records_tv.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void initView() {
        recView_discountPolicy = view.findViewById(R.id.recView_discountPolicy);

        btn_previous = view.findViewById(R.id.btn_previous);
        btn_next = view.findViewById(R.id.btn_next);

        // initView runs before the data check, so both button fields are set for either branch of
        // onCreateView.
        btn_next.setOnClickListener(this);
        btn_previous.setOnClickListener(this);

    }

    // widgets OnclickListener
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_previous:
                // Example with 3 items at position 2: previous scrolls to 1 and shows next again.
                // A second press reaches 0 and hides previous.
                if (visibleChildPosition > 0) {
                    recView_discountPolicy.smoothScrollToPosition(visibleChildPosition - 1);
                    visibleChildPosition--;
                    if (visibleChildPosition == 0) {
                        btn_previous.setVisibility(View.INVISIBLE);
                    }
                    if (visibleChildPosition != recListSize - 1) {
                        btn_next.setVisibility(View.VISIBLE);
                    }

                }
                break;

            case R.id.btn_next:
                if (visibleChildPosition < recListSize - 1) {
                    recView_discountPolicy.smoothScrollToPosition(visibleChildPosition + 1);
                    visibleChildPosition++;
                    if (visibleChildPosition == recListSize - 1) {
                        btn_next.setVisibility(View.INVISIBLE);
                    }
                    if (visibleChildPosition != 0) {
                        btn_previous.setVisibility(View.VISIBLE);
                    }
                }


                break;

        }

    }
}
