/*
 * Shows the home tab-stand layout and turns two of its images into shortcuts: imgTabStandMyBooking
 * starts ActivitySelectTourCity and imgTabStandFeedBack starts ActivityFeedBack. The fragment
 * listens for both clicks itself and routes them by view id.
 */
package com.valrilio.goa.tourmodule.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valrilio.goa.ActivityFeedBack;
import com.valrilio.goa.R;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;

import javax.annotation.Nullable;

public class TabStandFragment extends Fragment implements View.OnClickListener{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout__home_tabstand, container, false);
        initViews(view);
        return view;
    }

    /**
     * Both images share this one listener, so onClick has to tell them apart by id.
     */
    private void initViews(View view) {
        view.findViewById(R.id.imgTabStandMyBooking).setOnClickListener(this);
        view.findViewById(R.id.imgTabStandFeedBack).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through with no action; each launch builds its Intent from the
        // hosting activity returned by getActivity().
        switch (v.getId()) {
            case R.id.imgTabStandMyBooking :
                startActivity(new Intent(getActivity(), ActivitySelectTourCity.class));
                break;

            case R.id.imgTabStandFeedBack :
                startActivity(new Intent(getActivity(), ActivityFeedBack.class));
                break;
        }
    }
}
