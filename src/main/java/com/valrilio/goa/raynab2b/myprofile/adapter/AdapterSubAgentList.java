/*
 * Backs an expandable list of sub-agents where each group is an agent code and its child row shows
 * that sub-agent's name, phone, registration date and status. Rows reuse views through holder
 * objects stored as view tags, and listeners are set again on each bind so they capture the
 * current positions. Tapping edit opens the sub-agent edit screen; tapping the status area, when
 * the device is online, posts a status change through WebServicePOST, and a non-null reply is
 * passed to the parent fragment through ParentFragmentCommunicator.
 */
package com.valrilio.goa.raynab2b.myprofile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.myprofile.ActivitySubagentEditProfile;
import com.valrilio.goa.raynab2b.myprofile.ParentFragmentCommunicator;
import com.valrilio.goa.raynab2b.myprofile.setter.SubAgentList;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterSubAgentList extends BaseExpandableListAdapter {

    /**
     * Group order: entry i is the key into childrenList for group i.
     */
    private ArrayList<String> parentsList;
    /**
     * Maps each agent code to its child rows; every code in parentsList must be a key here, or
     * getChildrenCount and getChild fail with a NullPointerException.
     */
    private HashMap<String, ArrayList<SubAgentList>> childrenList;
    private Context mContext;
    private ParentFragmentCommunicator communicator;

    public AdapterSubAgentList(Context context, ParentFragmentCommunicator communicator, ArrayList<String> parents, HashMap<String, ArrayList<SubAgentList>> children) {
        childrenList = children;
        mContext = context;
        this.parentsList = parents;
        this.communicator = communicator;
    }

    @Override
    public int getGroupCount() {
        return parentsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenList.get(parentsList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenList.get(parentsList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder;
        // A null convertView means no view to recycle, so a new row is inflated and its holder
        // stored as the tag; otherwise the holder is read back from the tag, skipping
        // findViewById.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_list_item_parent_my_profile, parent, false);
            holder = new GroupHolder();
            holder.txt_agentCode = convertView.findViewById(R.id.txt_title);
            holder.iv_arrowDown = convertView.findViewById(R.id.iv_arrow_down);

            convertView.setTag(holder);
        }
        else
        {
            holder = (GroupHolder) convertView.getTag();
        }

        Fonts.getInstance().setTextViewFont(holder.txt_agentCode, Fonts.MUSEO_1, false);
        holder.txt_agentCode.setText(parentsList.get(groupPosition));

        // The arrow turns 180 degrees while the group is expanded and back to 0 when collapsed;
        // both cases are set because recycled views keep their old rotation.
        if(isExpanded)
        {
            holder.iv_arrowDown.setRotation(180);
        }
        else
        {
            holder.iv_arrowDown.setRotation(0);
        }

        return convertView;
    }

    private class GroupHolder
    {
        private TextView txt_agentCode;
        private ImageView iv_arrowDown;

    }
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {

        final ChildHolder holder;

        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_list_item_child_my_profile, parent, false);
            holder = new ChildHolder();
            holder.txt_agentName_value = convertView.findViewById(R.id.txt_agentName_value);
            holder.txt_phoneNo_value = convertView.findViewById(R.id.txt_phoneNo_value);
            holder.txt_regDate_value = convertView.findViewById(R.id.txt_regDate_value);
            holder.txt_status_value = convertView.findViewById(R.id.txt_status_value);

            holder.txt_edit = convertView.findViewById(R.id.txt_edit);

            holder.lay_status = convertView.findViewById(R.id.lay_status);

            holder.txt_agentName = convertView.findViewById(R.id.txt_agentName);
            holder.txt_phoneNo = convertView.findViewById(R.id.txt_phoneNo);
            holder.txt_regDate = convertView.findViewById(R.id.txt_regDate);
            holder.txt_status = convertView.findViewById(R.id.txt_status);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ChildHolder) convertView.getTag();
        }

        Fonts.getInstance().setTextViewFont(holder.txt_agentName_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_phoneNo_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_regDate_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_status_value, Fonts.MUSEO, false);

        Fonts.getInstance().setTextViewFont(holder.txt_edit, Fonts.MUSEO_1, false);

        Fonts.getInstance().setTextViewFont(holder.txt_agentName, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_phoneNo, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_regDate, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_status, Fonts.MUSEO_1, false);

        holder.txt_agentName_value.setText(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getAgentName());
        holder.txt_phoneNo_value.setText(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getPhoneNo());
        holder.txt_regDate_value.setText(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getRegistrationDate());

        // Any status other than "Active", compared case-insensitively, is shown as suspended.
        if(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getStatusFlag().equalsIgnoreCase("Active"))
        {
            holder.txt_status_value.setText(mContext.getString(R.string.active));
        }
        else
        {
            holder.txt_status_value.setText(mContext.getString(R.string.suspended));
        }

        // Set on every bind, so a recycled row's listener uses this row's positions, not those of
        // the row it last showed.
        holder.txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, ActivitySubagentEditProfile.class);
                // Sends the group position; since each group holds exactly one sub-agent, this
                // equals the sub-agent's index in the list the fragment built from.
                i.putExtra("position", groupPosition);
                mContext.startActivity(i);
            }
        });

        holder.lay_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no connection, Utils reports the failure and no request is made.
                if (Utils.getConnectivityStatus(mContext) == Utils.TYPE_NOT_CONNECTED){
                    Utils.connectionFailed(mContext);
                }
                else
                {
                    callServer(groupPosition, childPosition);
                }
            }
        });

        return convertView;
    }


    /**
     * Builds the request wrapper (token, API name, payload), picks the new status from the current
     * one, and posts it as JSON.
     */
    private void callServer(int groupPosition, int childPosition)
    {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(mContext).getToken());
        setterPayload.setApiName("ChangeSubAgentStatus");

        Payload payload = new Payload();
        // The sub-agent is identified by its numeric agent id converted to text, not by the agent
        // code shown in the group header.
        payload.setAgentId(String.valueOf(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getAgentID()));
        // toggle: active agents get suspended ("2"), others get reactivated ("0")
        if(childrenList.get(parentsList.get(groupPosition)).get(childPosition).getStatusFlag().equalsIgnoreCase("Active"))
        {
            payload.setStatusFlag("2");
        }
        else
        {
            payload.setStatusFlag("0");
        }

        setterPayload.setPayload(payload);

        Gson gson = new Gson();
        // Logs only the inner payload, not the wrapper that carries the token.
        Log.d("test", "payload: "+gson.toJson(payload));
        // The reply is delivered to the handler below rather than returned here.
        new WebServicePOST(mContext, new HandlerSubAgentChangeStatusResponse(), "https://api.tours.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ChildHolder
    {
        private TextView txt_agentName_value;
        private TextView txt_phoneNo_value;
        private TextView txt_regDate_value;
        private TextView txt_status_value;

        private TextView txt_edit;

        private LinearLayout lay_status;

        private TextView txt_agentName;
        private TextView txt_phoneNo;
        private TextView txt_regDate;
        private TextView txt_status;
    }

    /**
     * Receives the result of the status-change request; msg.obj is read as the response string.
     */
    private class HandlerSubAgentChangeStatusResponse extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            // Any non-null response, whatever its content, triggers the parent fragment callback;
            // a null response is ignored.
            if (response != null)
            {
                communicator.callParentMethodFromChild();
            }
        }
    }
}
