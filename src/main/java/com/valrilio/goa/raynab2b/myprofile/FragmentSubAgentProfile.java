/*
 * Shows the logged-in agent's sub-agents as an expandable list, one group per agent code with one
 * detail row under it, inside a parent fragment it can notify through ParentFragmentCommunicator.
 * onCreateView binds the views and listeners, applies fonts, then fills the list from the shared
 * ModelGetAgentProfileResponse singleton, but only for a parent account that is not a sub-user. A
 * create button opens sub-agent registration, and a floating button scrolls the list back to the
 * top.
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
import com.valrilio.goa.raynab2b.myprofile.adapter.AdapterSubAgentList;
import com.valrilio.goa.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.valrilio.goa.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.valrilio.goa.raynab2b.myprofile.setter.SubAgentList;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentSubAgentProfile extends Fragment {

    private View view;
    private TextView txt_manageSubagent, btn_createSubagent, txt_noData;
    private ExpandableListView expandable_list_view;
    /**
     * Set in onAttach from the parent fragment and handed to the list adapter; it stays null when
     * there is no parent fragment or that fragment does not implement the interface.
     */
    private ParentFragmentCommunicator communicator;
    private ArrayList<SetterGetAgentProfileResponse> setterProfileList;
    private FloatingActionButton fab;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment of another type makes the cast throw ClassCastException, which is only
        // logged and leaves communicator null; with no parent fragment, getParentFragment returns
        // null and the cast simply yields null.
        try
        {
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

        view = inflater.inflate(R.layout.fragment_sub_agent_profile, container, false);

        // initView must run first because setTypeFace and setParsedData both use the views it
        // assigns.
        initView();
        setTypeFace();

        // When the singleton holds no list, or the account check fails, setParsedData is skipped
        // and the views keep the visibility the layout gives them.
        if (ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList() != null)
        {
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().isParent() && !ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser())
            {
                setterProfileList = ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList();

                setParsedData(setterProfileList);
            }
        }

        return view;
    }

    private void setTypeFace()
    {
        Fonts.getInstance().setTextViewFont(txt_manageSubagent, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(btn_createSubagent, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_noData, Fonts.MUSEO, false);
    }

    /**
     * Does nothing when onAttach left communicator null.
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
        txt_manageSubagent = view.findViewById(R.id.txt_manageSubagent);
        btn_createSubagent = view.findViewById(R.id.btn_createSubagent);
        txt_noData = view.findViewById(R.id.txt_noData);
        expandable_list_view = view.findViewById(R.id.expandable_list_view);
        fab = view.findViewById(R.id.fab);

        btn_createSubagent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().startActivity(new Intent(getActivity(), ActivitySubAgentRegister.class));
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
            public void onScrollStateChanged(AbsListView view, int scrollState) {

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
                    // For example, a firstVisibleItem of 3 or more means at least three rows have
                    // scrolled off the top, so the button appears.
                    fab.show();
                }
            }
        });
    }

    /**
     * Reads only the first element of list, so list must hold at least one element; whether its
     * sub-agent list is empty decides between the no-data text and the expandable list.
     */
    public void setParsedData(ArrayList<SetterGetAgentProfileResponse> list)
    {
            if (list.get(0).getSubAgentList().size() == 0) {
                txt_noData.setVisibility(View.VISIBLE);
                expandable_list_view.setVisibility(View.GONE);
            } else {
                txt_noData.setVisibility(View.GONE);
                expandable_list_view.setVisibility(View.VISIBLE);
                ArrayList<String> parentsList = new ArrayList<>();
                HashMap<String, ArrayList<SubAgentList>> childrenList = new HashMap<>();

                // Sub-agent i becomes group i, keyed by its agent code, with a one-item row under
                // that code; for example, codes A1 and A2 give groups [A1, A2] and the map {A1:
                // [sub-agent 0], A2: [sub-agent 1]}.
                for (int i = 0; i < list.get(0).getSubAgentList().size(); i++) {

                    parentsList.add(i, list.get(0).getSubAgentList().get(i).getAgentCode());
                    ArrayList<SubAgentList> childrenRow = new ArrayList<>();
                    childrenRow.add(0, list.get(0).getSubAgentList().get(i));
                    // Keys are agent codes, so if two sub-agents share a code, the map keeps only
                    // the later one and both groups show that row.
                    childrenList.put(parentsList.get(i), childrenRow);
                }

                // The adapter gets communicator so its status-change reply can reach the parent
                // fragment.
                AdapterSubAgentList adapter = new AdapterSubAgentList(getActivity(), communicator, parentsList, childrenList);

                expandable_list_view.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // keep only one group expanded at a time
                expandable_list_view.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    // Remembers the last expanded group; -1 means none has been expanded yet.
                    int previousGroup = -1;

                    @Override
                    public void onGroupExpand(int groupPosition) {

                        // Collapsing the earlier group keeps at most one detail row open;
                        // expanding the same group again skips the collapse.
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
