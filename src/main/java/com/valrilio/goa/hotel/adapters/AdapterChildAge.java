package com.valrilio.goa.hotel.adapters;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.hotel.setters.SetterChildren;
import com.valrilio.goa.raynab2b.font.Fonts;

/**
 * Row of selectable ages for one child. The stored age is the position plus one, not the label
 * text, so tapping the first entry stores age 1.
 */
public class AdapterChildAge extends RecyclerView.Adapter<AdapterChildAge.ViewHolder> {

    private final String[] ages;
    private RecyclerView view;
    private SetterChildren setterChildren;
    private AdpaterExpandableView adpaterExpandableView;
    private int selectedPosition;

    public AdapterChildAge(String[] childAges,SetterChildren setterChildren,AdpaterExpandableView expandableAdapter) {
        ages = childAges;
        this.setterChildren = setterChildren;
        adpaterExpandableView=expandableAdapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        view = recyclerView;
    }

    @Override
    public AdapterChildAge.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new View
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdapterChildAge.ViewHolder holder, int position) {
        // Replace contents of the view with that element
        Fonts.getInstance().setTextViewFont(holder.txtChildAge,Fonts.MUSEO,false);
        holder.txtChildAge.setText(ages[holder.getAdapterPosition()]);

        // Only the entry whose position plus one equals the stored age gets the circle background.
        // Nothing is highlighted when no age is set.
        holder.txtChildAge.setBackground(holder.defaultBackground);
        if(setterChildren.getChildAge()!=null) {
                Log.d("Test", "child age : " + setterChildren.getChildAge()+" : "+(holder.getAdapterPosition()+1));
                if (setterChildren.getChildAge() == (holder.getAdapterPosition()+1)) {
                    holder.txtChildAge.setBackgroundResource(R.drawable.text_color_circle);
                }
        }

        holder.txtChildAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    setterChildren.setChildAge((holder.getAdapterPosition()+1));
                    // Notifies the outer room adapter rather than this one, so the room rebinds
                    // and the highlight is redrawn from the new age.
                    adpaterExpandableView.notifyDataSetChanged();
            }
        });
        // The tag holds the adapter position at bind time.
        holder.txtChildAge.setTag(holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return ages.length;
    }

    // provide a reference to the views for each data item
    // complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        // each data item is just a string in this case
        TextView txtChildAge;
        Drawable defaultBackground;
        public ViewHolder(View v) {
            super(v);
            txtChildAge = (TextView) v.findViewById(R.id.txtChildAge);
            defaultBackground = txtChildAge.getBackground();
        }
    }


}
