/*
 * Drives an expandable list of sub-users: each group title in parentsList keys a list of
 * SubUserList entries in childrenList. Group rows show the title with an arrow turned by expansion
 * state, and child rows show name, phone, registration date and status. Tapping a child's edit
 * text starts ActivitySubuserEditProfile with the group position. Tapping its status area checks
 * connectivity, then posts a ChangeSubUserStatus request that flips the status. When that request
 * returns a non-null body, the inner handler calls the communicator's callParentMethodFromChild.
 */
package com.valrilio.goa.raynab2b.myprofile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.valrilio.goa.raynab2b.myprofile.ActivitySubuserEditProfile;
import com.valrilio.goa.raynab2b.myprofile.ParentFragmentCommunicator;
import com.valrilio.goa.raynab2b.myprofile.setter.SubUserList;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterSubUserList extends BaseExpandableListAdapter {
    /**
     * Each title in parentsList must be a key here; for a missing key the map returns null, and
     * getChildrenCount, getChild, getChildView and callServer then throw NullPointerException.
     */
    private HashMap<String, ArrayList<SubUserList>> childrenList;
    private ParentFragmentCommunicator communicator;
    private Context mContext;
    /**
     * Group titles in display order; a group position is an index into this list, and the title
     * found there is the map key for that group's children.
     */
    private ArrayList<String> parentsList;

    public AdapterSubUserList(Context context, ParentFragmentCommunicator parentFragmentCommunicator, ArrayList<String> arrayList, HashMap<String, ArrayList<SubUserList>> hashMap) {
        this.childrenList = hashMap;
        this.mContext = context;
        this.parentsList = arrayList;
        this.communicator = parentFragmentCommunicator;
    }

    public int getGroupCount() {
        return this.parentsList.size();
    }

    public int getChildrenCount(int groupPosition) {
        // Position maps to title, then title to child list; with parentsList ["A","B"], position 1
        // counts the entries of childrenList.get("B").
        return this.childrenList.get(this.parentsList.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return this.parentsList.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return this.childrenList.get(this.parentsList.get(groupPosition)).get(childPosition);
    }

    /**
     * Ids are plain positions; hasStableIds returning false tells the list these ids may point to
     * different items after the data changes.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // The first use inflates the row and caches its views in a holder stored as the tag; a
        // recycled convertView reuses that holder and skips the findViewById lookups.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_list_item_parent_my_profile, parent, false);
            holder.txt_subUserCode = (TextView) convertView.findViewById(R.id.txt_title);
            holder.iv_arrowDown = (ImageView) convertView.findViewById(R.id.iv_arrow_down);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Font and title are set on every bind, because a recycled row may last have shown another
        // group.
        Fonts.getInstance().setTextViewFont(holder.txt_subUserCode, Fonts.MUSEO_1, false);
        holder.txt_subUserCode.setText(this.parentsList.get(groupPosition));
        // Both branches are needed: a recycled row keeps the rotation it last had, so a collapsed
        // group must reset the arrow to 0 degrees.
        if (isExpanded) {
            holder.iv_arrowDown.setRotation(180.0f);
        } else {
            holder.iv_arrowDown.setRotation(0.0f);
        }
        return convertView;
    }

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_list_item_child_my_profile, parent, false);
            holder = new ChildHolder();
            holder.txt_agentName_value = (TextView) convertView.findViewById(R.id.txt_agentName_value);
            holder.txt_phoneNo_value = (TextView) convertView.findViewById(R.id.txt_phoneNo_value);
            holder.txt_regDate_value = (TextView) convertView.findViewById(R.id.txt_regDate_value);
            holder.txt_status_value = (TextView) convertView.findViewById(R.id.txt_status_value);
            holder.txt_edit = (TextView) convertView.findViewById(R.id.txt_edit);
            holder.lay_status = (LinearLayout) convertView.findViewById(R.id.lay_status);
            holder.txt_agentName = (TextView) convertView.findViewById(R.id.txt_agentName);
            holder.txt_phoneNo = (TextView) convertView.findViewById(R.id.txt_phoneNo);
            holder.txt_regDate = (TextView) convertView.findViewById(R.id.txt_regDate);
            holder.txt_status = (TextView) convertView.findViewById(R.id.txt_status);
            convertView.setTag(holder);
        } else {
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
        // Only the user name and created-date labels get text here; the other label views keep
        // whatever text they were inflated with.
        holder.txt_agentName.setText(this.mContext.getString(R.string.username));
        holder.txt_regDate.setText(this.mContext.getString(R.string.created_date));
        // Every value is read afresh through the title lookup, so the row shows the contents of
        // childrenList as they are at bind time.
        holder.txt_agentName_value.setText(this.childrenList.get(this.parentsList.get(groupPosition)).get(childPosition).getUserName());
        holder.txt_phoneNo_value.setText(this.childrenList.get(this.parentsList.get(groupPosition)).get(childPosition).getPhoneNo());
        holder.txt_regDate_value.setText(this.childrenList.get(this.parentsList.get(groupPosition)).get(childPosition).getRegistrationDate());
        holder.txt_status_value.setText(this.childrenList.get(this.parentsList.get(groupPosition)).get(childPosition).getStatusFlag());
        // Listeners are replaced on each bind so that the captured groupPosition and childPosition
        // belong to the row now shown, not to the row the view was first made for.
        holder.txt_edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(AdapterSubUserList.this.mContext, ActivitySubuserEditProfile.class);
                // The edit screen receives the group position under the key "position".
                intent.putExtra("position", groupPosition);
                AdapterSubUserList.this.mContext.startActivity(intent);
            }
        });
        holder.lay_status.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Without a connection only Utils.connectionFailed runs and no request is sent.
                if (Utils.getConnectivityStatus(AdapterSubUserList.this.mContext) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(AdapterSubUserList.this.mContext);
                } else {
                    AdapterSubUserList.this.callServer(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds an envelope carrying the saved token and the API name, and nests the sub-user id and
     * the new status flag inside it. It serialises the whole envelope to JSON with Gson and posts
     * it through WebServicePOST; the reply arrives later on HandlerSubUserChangeStatusResponse.
     */
    private void callServer(int groupPosition, int childPosition) {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this.mContext).getToken());
        setterPayload.setApiName("ChangeSubUserStatus");
        Payload payload = new Payload();
        payload.setAgentId(String.valueOf(this.childrenList.get(this.parentsList.get(groupPosition)).get(childPosition).getSubUserID()));
        // The flag sent is the opposite of the current one: "Active" in any letter case sends "0",
        // and anything else sends "1", so "INACTIVE" or "Blocked" both send "1".
        if (this.childrenList.get(this.parentsList.get(groupPosition)).get(childPosition).getStatusFlag().equalsIgnoreCase("Active")) {
            payload.setStatusFlag("0");
        } else {
            payload.setStatusFlag("1");
        }
        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        // URL and JSON body go in through the constructor, so execute is called with an empty
        // argument array.
        new WebServicePOST(this.mContext, new HandlerSubUserChangeStatusResponse(), "https://xmlapi.travel.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute(new String[0]);
    }

    private class GroupHolder {
        private ImageView iv_arrowDown;
        private TextView txt_subUserCode;
    }

    /**
     * Caches the child row's views; the four value views get new text on every bind, while most
     * label views keep theirs.
     */
    private class ChildHolder {
        private LinearLayout lay_status;
        private TextView txt_agentName;
        private TextView txt_agentName_value;
        private TextView txt_edit;
        private TextView txt_phoneNo;
        private TextView txt_phoneNo_value;
        private TextView txt_regDate;
        private TextView txt_regDate_value;
        private TextView txt_status;
        private TextView txt_status_value;
    }

    /**
     * Created with the no-argument constructor inside callServer, which runs from a click
     * listener, so the handler binds to the main thread's looper and handleMessage runs there.
     */
    private class HandlerSubUserChangeStatusResponse extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null body is ignored; any non-null body, whatever its content, triggers the parent
            // callback.
            if (((String) msg.obj) != null) {
                AdapterSubUserList.this.communicator.callParentMethodFromChild();
            }
        }
    }
}
