/*
 * Shows the logged-in agent's sub-users as an expandable list, one group per sub-user code with
 * that sub-user's details as its only child, inside a parent fragment reached through
 * ParentFragmentCommunicator. onCreateView wires the views, sets fonts, then fills the list from
 * the shared ModelGetAgentProfileResponse singleton when the account is a parent and not a
 * sub-user. A create button opens sub-user registration, and a floating button returns the list to
 * its top.
 */
package com.valrilio.goa.raynab2b.myprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.myprofile.adapter.AdapterSubUserList;
import com.valrilio.goa.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.valrilio.goa.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.valrilio.goa.raynab2b.myprofile.setter.SubUserList;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentSubUserProfile extends Fragment {
    private View view;
    private TextView txt_manageSubuser, btn_createSubuser, txt_noData;
    private ExpandableListView expandable_list_view;
    /**
     * Taken from the parent fragment in onAttach and passed to AdapterSubUserList; null when there
     * is no parent fragment or it does not implement the interface.
     */
    private ParentFragmentCommunicator communicator;
    private ArrayList<SetterGetAgentProfileResponse> setterProfileList;
    private FloatingActionButton fab;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try
        {
            // If the parent fragment is of another type, the ClassCastException is caught and only
            // logged; if there is none, the cast of null leaves communicator null.
            communicator = (ParentFragmentCommunicator) getParentFragment();
        }
        catch (Exception e)
        {
            Log.e("test","exception: "+e);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_sub_user_profile, container, false);

        // Must come before setTypeFace and setParsedData, which use the views it looks up.
        initView();
        setTypeFace();

        // If the singleton has no list yet or the account check fails, nothing is bound and the
        // layout's default visibility stays.
        if (ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList() != null) {
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().isParent() && !ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                setterProfileList = ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList();

                setParsedData(setterProfileList);
            }
        }

        return view;
    }

    private void setTypeFace()
    {
        Fonts.getInstance().setTextViewFont(txt_manageSubuser, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(btn_createSubuser, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_noData, Fonts.MUSEO, false);
    }

    /**
     * Skips the call when communicator is null.
     */
    public void callParentMethod()
    {
        if (communicator != null)
        {
            communicator.callParentMethodFromChild();
        }
    }

    private void initView()
    {
        txt_manageSubuser = view.findViewById(R.id.txt_manageSubuser);
        btn_createSubuser = view.findViewById(R.id.btn_createSubuser);
        txt_noData = view.findViewById(R.id.txt_noData);
        expandable_list_view = view.findViewById(R.id.expandable_list_view);
        fab = view.findViewById(R.id.fab);

        btn_createSubuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().startActivity(new Intent(getActivity(), ActivitySubUserRegister.class));
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                expandable_list_view.smoothScrollToPosition(0);

            }
        });

        expandable_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

                // hide the scroll-to-top button while near the top of the list
                if(firstVisibleItem == 0 || firstVisibleItem == 1 || firstVisibleItem == 2)
                {
                    fab.hide();
                }
                else
                {
                    // Rows 0 to 2 count as the top; from firstVisibleItem 3 onward the button is
                    // shown.
                    fab.show();
                }
            }
        });
    }

    /**
     * Uses only list.get(0), so list must not be empty; an empty sub-user list shows the no-data
     * text and hides the list.
     */
    public void setParsedData(ArrayList<SetterGetAgentProfileResponse> list)
    {
        if (list.get(0).getSubUserList().size() == 0)
        {
            txt_noData.setVisibility(View.VISIBLE);
            expandable_list_view.setVisibility(View.GONE);
        }
        else
        {
            txt_noData.setVisibility(View.GONE);
            expandable_list_view.setVisibility(View.VISIBLE);
            ArrayList<String> parentsList = new ArrayList<>();
            HashMap<String, ArrayList<SubUserList>> childrenList = new HashMap<>();

            // Sub-user i becomes group i under its sub-user code, with a one-item child row, e.g.
            // codes U1 and U2 give groups [U1, U2] and the map {U1: [sub-user 0], U2: [sub-user
            // 1]}.
            for (int i = 0; i < list.get(0).getSubUserList().size(); i++)
            {
                parentsList.add(i, list.get(0).getSubUserList().get(i).getSubUserCode());
                ArrayList<SubUserList> childrenRow = new ArrayList<>();
                childrenRow.add(0, list.get(0).getSubUserList().get(i));
                // Because the map is keyed by code, a repeated code keeps only the last sub-user,
                // and both groups with that code show it.
                childrenList.put(parentsList.get(i), childrenRow);
            }

            // communicator is passed on so the adapter can call back to the parent fragment.
            AdapterSubUserList adapter = new AdapterSubUserList(getActivity(), communicator, parentsList, childrenList);

            expandable_list_view.setAdapter(adapter);

            // keep only one group expanded at a time
            expandable_list_view.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // -1 stands for no group expanded so far.
                int previousGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {

                    // Collapses the group opened before, so at most one is open; expanding the
                    // same group twice collapses nothing.
                    if (groupPosition != previousGroup)
                    {
                        expandable_list_view.collapseGroup(previousGroup);
                    }

                    previousGroup = groupPosition;
                }
            });
        }
    }
}
