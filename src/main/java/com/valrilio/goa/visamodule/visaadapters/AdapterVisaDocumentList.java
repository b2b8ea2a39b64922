/*
 * Drives an expandable list in which each group is one passenger's visa entry and its children are
 * the documents added for that passenger. The group row shows the visa and option names, the
 * processing type and a 1-based passenger number. Its photo and passport buttons either ask the
 * hosting ActivityVisaUploadDocument for storage permission for that group, recording in the
 * ModelSelectedDocument singleton which kind is being added, or refuse with a toast. Child rows
 * show a file's name and size, and removing one after confirmation edits the group's list in place
 * and refreshes the list.
 */
package com.valrilio.goa.visamodule.visaadapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrilio.goa.R;
import com.valrilio.goa.visamodule.visasetter.SetterVisaDocumentParent;
import com.valrilio.goa.visamodule.visauploaddocument.ActivityVisaUploadDocument;
import com.valrilio.goa.visamodule.visauploaddocument.ModelSelectedDocument;

import java.util.ArrayList;

public class AdapterVisaDocumentList extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<SetterVisaDocumentParent> setterVisaDocumentParents;


    public AdapterVisaDocumentList(Context context, ArrayList<SetterVisaDocumentParent> setterVisaDocumentParentArrayList) {
        Log.d("test", "constructor");
        this.context = context;
        this.setterVisaDocumentParents = setterVisaDocumentParentArrayList;
    }


    @Override
    public int getGroupCount() {
        Log.d("test", "parent size" + setterVisaDocumentParents.size());
        return setterVisaDocumentParents.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null counts as having no children, so it can still be
        // shown.
        if (setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren() != null) {
            Log.d("test", "child size " + setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size());
            return setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size();
        }
        Log.d("test", "size is 0");
        return 0;

    }


    @Override
    public Object getGroup(int groupPosition) {
        return setterVisaDocumentParents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the child position alone, so they repeat across groups and shift after a
        // removal. hasStableIds returning false tells the list not to rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;

        if (convertView == null) {
            // Inflated without a parent. The holder caches the title, subtitle, passenger name and
            // both button layouts so recycled group rows skip the lookups.
            convertView = View.inflate(context, R.layout.layout_visa_add_files, null);
            holder = new GroupHolder();

            holder.visaName = (TextView) convertView.findViewById(R.id.visa_addFiles_title);
            holder.visaSubTitle = (TextView) convertView.findViewById(R.id.visa_addFiles_subtitle);
            holder.addPhotoBtn = (LinearLayout) convertView.findViewById(R.id.add_photo_btn);
            holder.addPassportBtn = (LinearLayout) convertView.findViewById(R.id.add_passport_btn);
            holder.visaPassengerName = (TextView) convertView.findViewById(R.id.visa_addFiles_PassengerName);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.visaName.setText(setterVisaDocumentParents.get(groupPosition).getVisaName() + " : " + setterVisaDocumentParents.get(groupPosition).getVisaOptionName());
        holder.visaSubTitle.setText("Processing Type : " + setterVisaDocumentParents.get(groupPosition).getProcessingType());
        // The passenger number is the group position plus one, so the first group reads "Passanger
        // 1".
        holder.visaPassengerName.setText("Passanger " + (groupPosition + 1) + " : " + setterVisaDocumentParents.get(groupPosition).getPassengerName());

        // Listeners are set on every bind, replacing those left from the row's previous group,
        // because each one captures its own groupPosition.
        holder.addPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A photo may be added when the group has no documents, or has exactly one and
                // that one is a passport. A single non-passport document gets the one-each toast,
                // and two or more get the limit toast. The context must be an
                // ActivityVisaUploadDocument, or the cast throws.
                if (setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size() == 0) {
                    ((ActivityVisaUploadDocument) context).getStoragePermission(groupPosition);
                    // Marks the document about to be chosen as a photo in the shared
                    // ModelSelectedDocument, which the passport button sets to true instead.
                    ModelSelectedDocument.getInstance().setPassport(false);

                } else if (setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size() < 2
                        && setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().get(0).isPassport() == true) {
                    ((ActivityVisaUploadDocument) context).getStoragePermission(groupPosition);
                    ModelSelectedDocument.getInstance().setPassport(false);

                } else if (setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size() < 2) {
                    Toast.makeText(context, "Only One Document is allowed for Passport and Photo each.", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, "You can select maximum two files", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.addPassportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This mirrors the photo rule: a passport is allowed on an empty group or beside a
                // single document that is not a passport. A second passport gets the one-each
                // toast, and two documents get the limit toast.
                if (setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size() == 0) {
                    ((ActivityVisaUploadDocument) context).getStoragePermission(groupPosition);
                    ModelSelectedDocument.getInstance().setPassport(true);

                } else if (setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size() < 2 &&
                        setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().get(0).isPassport() == false) {
                    ((ActivityVisaUploadDocument) context).getStoragePermission(groupPosition);
                    ModelSelectedDocument.getInstance().setPassport(true);

                } else if (setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size() < 2) {
                    Toast.makeText(context, "Only One Document is allowed for Passport and Photo each.", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, "You can select maximum two files", Toast.LENGTH_SHORT).show();
                }

            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;

        if (convertView == null) {
            // The child holder keeps the name and size views and the delete icon, so a recycled
            // child row only rebinds its text and its listener.
            convertView = View.inflate(context, R.layout.layout_visa_addfiles_list, null);
            childHolder = new ChildHolder();

            childHolder.fileName = (TextView) convertView.findViewById(R.id.visaAddFiles_filename);
            childHolder.fileSize = (TextView) convertView.findViewById(R.id.visaAddFiles_fileSize);
            childHolder.deleteImageFile = (ImageView) convertView.findViewById(R.id.delete_image_item);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.fileName.setText(setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().get(childPosition).getFileName());
        childHolder.fileSize.setText(setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().get(childPosition).getFileSize());
        childHolder.deleteImageFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Removal asks first in a dialog that cannot be cancelled, so only Yes or No
                // closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatProgressDialogStyle);
                builder.setMessage("Do you want to remove?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Deletes from the group's own list at the position captured at
                                // bind time. notifyDataSetChanged then redraws, so the remaining
                                // children are rebound to their shifted positions with new
                                // listeners.
                                setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().remove(childPosition);
                                Log.d("test", "onClick: remove item" + childPosition);
                                Toast.makeText(context, "File Deleted", Toast.LENGTH_SHORT).show();
                                notifyDataSetChanged();
                            }
                        });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // No only dismisses the dialog and leaves the list unchanged.
                        dialog.cancel();
                    }
                });
                builder.create().show();

            }
        });

        return convertView;
    }

    /**
     * Holds the group row's views, found once when the row is inflated and read back later from
     * its tag.
     */
    public class GroupHolder {

        private TextView visaName, visaSubTitle, visaPassengerName;
        private LinearLayout addPhotoBtn, addPassportBtn;
    }

    public class ChildHolder {
        private TextView fileName, fileSize;
        private ImageView deleteImageFile;
    }

}
