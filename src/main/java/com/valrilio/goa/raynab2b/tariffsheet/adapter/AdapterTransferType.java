package com.valrilio.goa.raynab2b.tariffsheet.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.tariffsheet.setter.TransferType;

import java.util.List;

/**
 * One check box per transfer type. The adapter itself is the listener for every box. The callback
 * records the checked state by position, so recycled rows show the right state.
 */
public class AdapterTransferType extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    Context context;
    List<TransferType> transferTypeList;
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public AdapterTransferType(Context context, List<TransferType> transferTypeList) {
        this.context = context;
        this.transferTypeList = transferTypeList;
    }

    @Override
    public int getCount() {
        return transferTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return transferTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_list_item_transfer_type, null);
            // The holder is tagged before its check box is looked up. This works because the tag
            // refers to the same holder object that is filled in just after.
            convertView.setTag(viewHolder);
            viewHolder.transferTypeCB = (CheckBox)convertView.findViewById(R.id.transfer_type_cb);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }


        viewHolder.transferTypeCB.setText(transferTypeList.get(position).getTransferType());
        viewHolder.transferTypeCB.setOnCheckedChangeListener(null);
        // The check box is the row's root view, whose plain tag holds the ViewHolder, so the
        // position goes under a key.
        viewHolder.transferTypeCB.setTag(R.id.transfer_type_cb, position);
        viewHolder.transferTypeCB.setChecked(checkedPositions.get(position));
        // The same listener instance serves every row, so buttonView is the only thing that tells
        // which box changed.
        viewHolder.transferTypeCB.setOnCheckedChangeListener(this);


        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object tag = buttonView.getTag(R.id.transfer_type_cb);
        if (tag instanceof Integer) {
            checkedPositions.put((Integer) tag, isChecked);
        }
    }

    private class ViewHolder {
        CheckBox transferTypeCB;
    }
}
