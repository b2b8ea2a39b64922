/*
 * Backs an expandable list where each group is one passenger's visa application and its children
 * are the files uploaded for it. The list given to the constructor is held by reference, not
 * copied, so every getter reads its current contents. Each group row has photo and passport
 * buttons. Both pass the group position to the hosting ActivityVisaUploadDocument's
 * getStoragePermission, then record in the ModelSelectedDocument singleton which kind of document
 * was chosen.
 */
package com.valrilio.goa.visamodule.visauploaddocument.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.visamodule.visasetter.SetterVisaDocumentParent;
import com.valrilio.goa.visamodule.visauploaddocument.ActivityVisaUploadDocument;
import com.valrilio.goa.visamodule.visauploaddocument.ModelSelectedDocument;

import java.util.ArrayList;

public class AdapterVisaDocumentList extends BaseExpandableListAdapter {

    private Context context;
    /**
     * One entry per group, so a group position is an index into this list; an entry's child list
     * may be null.
     */
    private ArrayList<SetterVisaDocumentParent> setterVisaDocumentParents;

    public AdapterVisaDocumentList(Context context, ArrayList<SetterVisaDocumentParent> setterVisaDocumentParents) {
        Log.d("test", "constructor");
        this.context = context;
        this.setterVisaDocumentParents = setterVisaDocumentParents;
    }

    @Override
    public int getGroupCount() {
        Log.d("test", "parent size" + setterVisaDocumentParents.size());
        return setterVisaDocumentParents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as an empty group, so the group row still appears but reports
        // zero child rows.
        if (setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren() != null) {
            Log.d("test", "child size " + setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size());
            return setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size();
        } else {
            Log.d("test", "size is 0");
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return setterVisaDocumentParents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the child list directly, so unlike getChildrenCount this expects the list to be
        // present.
        return setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group, so the first child of every group gets id 0;
        // hasStableIds returning false keeps the list view from relying on these ids across data
        // changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // View holder pattern: a new row is inflated and its views looked up once, then the holder
        // is stored as the tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_visa_add_files, null);
            groupHolder = new GroupHolder();
            groupHolder.visaName = (TextView) convertView.findViewById(R.id.visa_addFiles_title);
            groupHolder.visaSubTitle = (TextView) convertView.findViewById(R.id.visa_addFiles_subtitle);
            groupHolder.addPhotoBtn = (LinearLayout) convertView.findViewById(R.id.add_photo_btn);
            groupHolder.addPassportBtn = (LinearLayout) convertView.findViewById(R.id.add_passport_btn);
            groupHolder.visaPassengerName = (TextView) convertView.findViewById(R.id.visa_addFiles_PassengerName);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        groupHolder.visaName.setText(setterVisaDocumentParents.get(groupPosition).getVisaName() + " : " + setterVisaDocumentParents.get(groupPosition).getVisaOptionName());
        groupHolder.visaSubTitle.setText("Processing Type : " + setterVisaDocumentParents.get(groupPosition).getProcessingType());
        // The passenger number is 1-based, so group 0 shows "Passanger 1 : " followed by the name.
        groupHolder.visaPassengerName.setText("Passanger " + (groupPosition + 1) + " : " + setterVisaDocumentParents.get(groupPosition).getPassengerName());

        // Listeners are set on every bind, not only when the row is inflated, so a recycled row
        // reports the group it now shows; the hosting context must be an
        // ActivityVisaUploadDocument or the cast throws ClassCastException.
        groupHolder.addPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityVisaUploadDocument) context).getStoragePermission(groupPosition);
                // After the permission request, the shared flag is set to false, marking this pick
                // as a photo rather than a passport.
                ModelSelectedDocument.getInstance().setPassport(false);
            }
        });

        groupHolder.addPassportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityVisaUploadDocument) context).getStoragePermission(groupPosition);
                // Same flow as the photo button, but marks the pick as a passport.
                ModelSelectedDocument.getInstance().setPassport(true);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            // Child rows inflate their own layout and keep a ChildHolder in the tag, reused the
            // same way as group rows.
            convertView = View.inflate(context, R.layout.layout_visa_addfiles_list, null);
            childHolder = new ChildHolder();
            childHolder.fileName = (TextView) convertView.findViewById(R.id.visaAddFiles_filename);
            childHolder.fileSize = (TextView) convertView.findViewById(R.id.visaAddFiles_fileSize);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.fileName.setText(setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().get(childPosition).getFileName());
        childHolder.fileSize.setText(setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().get(childPosition).getFileSize());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a group row's views; the enclosing adapter reads these private fields directly.
     */
    public class GroupHolder {
        private TextView visaName, visaSubTitle, visaPassengerName;
        private LinearLayout addPhotoBtn, addPassportBtn;
    }

    public class ChildHolder {
        private TextView fileName, fileSize;
    }

}
