/*
 * Shows the offers from the shared ModelOffersList singleton whose banner type name matches the
 * fragment's "bannerName" argument, laid out as a two-column grid. The filtered list is built once
 * per fragment instance and then handed to AdapterOffers, which binds the cards. Every third
 * position (0, 3, 6…) spans both columns, and the adapter and ItemSpacingDecoration repeat the
 * same modulo-3 rule so that card size and spacing match the spans.
 */
package com.valrilio.goa.raynab2b.offer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.offer.adapter.AdapterOffers;
import com.valrilio.goa.raynab2b.offer.adapter.ItemSpacingDecoration;
import com.valrilio.goa.raynab2b.offer.model.ModelOffersList;
import com.valrilio.goa.raynab2b.offer.setter.SetterOfferResponse;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class FragmentOffers extends Fragment {

    private View view;
    private ArrayList<SetterOfferResponse> list;
    private RecyclerView offersRecyclerView;

    public FragmentOffers() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_early_bird, container, false);
        offersRecyclerView = view.findViewById(R.id.frag_offers_recyclerList);
        // The list is kept in a field, so the filter runs only the first time a view is created;
        // when the view is recreated, the same list is reused even if the singleton has changed
        // since.
        if (list == null) {
            list = new ArrayList<>();
            for (int i = 0; i < ModelOffersList.getInstance().getSetterOfferResponses().size(); i++) {
                // This needs arguments containing "bannerName", or it throws. The match ignores
                // case, and offers whose banner type name is null never match, because
                // equalsIgnoreCase(null) returns false.
                if (getArguments().getString("bannerName").equalsIgnoreCase(ModelOffersList.getInstance().getSetterOfferResponses().get(i).getBannerTypeName())) {
                    list.add(ModelOffersList.getInstance().getSetterOfferResponses().get(i));
                }
            }
        }


        AdapterOffers adapterOffers = new AdapterOffers(getActivity(), list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, position 0 fills a row, positions 1 and 2 share the next row, and
                // position 3 fills a row again.
                return (position % 3 == 0 ? 2 : 1);
            }
        });
        offersRecyclerView.setLayoutManager(gridLayoutManager);
        offersRecyclerView.addItemDecoration(new ItemSpacingDecoration(12, 12));
        offersRecyclerView.setItemAnimator(new DefaultItemAnimator());
        offersRecyclerView.setAdapter(adapterOffers);
        return view;
    }
}
