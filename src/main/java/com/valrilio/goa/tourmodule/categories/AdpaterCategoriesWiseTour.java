/*
 * Lists tour subcategories vertically, and each row holds its own horizontal list. A row gets the
 * combo adapter when its subcategory has combos, and otherwise gets the tour adapter. Its "see
 * all" link shows only when that list has more than one item. The filter builds new subcategories
 * from the tours and combos whose names contain the search text and swaps them in as the shown
 * list. The constructor's list stays as the source for every filter pass and for clearing the
 * search.
 */
package com.valrilio.goa.tourmodule.categories;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.tourmodule.TourCategoryActivity;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.categories.views.RowCategoriesView;
import com.valrilio.goa.tourmodule.setters.LstSubCategory;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.util.ArrayList;
import java.util.List;

public class AdpaterCategoriesWiseTour extends RecyclerView.Adapter  implements Filterable {

    int index=0;
   /**
    * The list that is shown. It starts as the constructor's list and is replaced by each filter
    * result.
    */
   private ArrayList<LstSubCategory> listSubcategory;
   /**
    * Keeps the unfiltered constructor list, so each search starts from all items rather than from
    * the previous result.
    */
   private List<LstSubCategory> lstSubCategories;
    private Context context;
    private FilterList filterList;

    public AdpaterCategoriesWiseTour(Context context, ArrayList<LstSubCategory> listSubcategory) {
        this.listSubcategory = listSubcategory;
        this.context = context;
        lstSubCategories=listSubcategory;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each row is a RowCategoriesView built in code. It provides the name, the see-all link
        // and the inner horizontal list.
        return new ChipsViewHolder(
               new RowCategoriesView(parent.getContext())
        );
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        index = holder.getAdapterPosition();
        TextView txtCategorySeeAll = holder.itemView.findViewById(R.id.txtCategorySeeAll);
        TextView txtCategoryName = holder.itemView.findViewById(R.id.txtCategoryName);
        txtCategoryName.setText(listSubcategory.get(position).getTourTypeName());

        // Combos take priority: a subcategory that has both combos and tours shows only its
        // combos.
        if (listSubcategory.get(holder.getAdapterPosition()).getListOfCombos() != null && listSubcategory.get(holder.getAdapterPosition()).getListOfCombos().size() > 0) {
            if (listSubcategory.get(holder.getAdapterPosition()).getListOfCombos().size() > 1)
                txtCategorySeeAll.setVisibility(View.VISIBLE);
            else
                txtCategorySeeAll.setVisibility(View.GONE);


            ((RowCategoriesView)holder.itemView).setAdapterCombo(new AdapterHorizontalTourCombo(context, listSubcategory.get(holder.getAdapterPosition()).getListOfCombos()));

        } else {

            // Reached when there are no combos. The tour list must then be non-null, or this line
            // throws.
            if (listSubcategory.get(holder.getAdapterPosition()).getListOfTours().size() > 1)
                txtCategorySeeAll.setVisibility(View.VISIBLE);
            else
                txtCategorySeeAll.setVisibility(View.GONE);


            ((RowCategoriesView)holder.itemView).setAdapter(new AdapterHorizontaTours(context, listSubcategory.get(holder.getAdapterPosition()).getListOfTours()));
        }


        // Reads the row's position at click time. It applies the same combo-or-tour test as the
        // bind code to set TourModel's type, then stores the subcategory and opens
        // TourCategoryActivity.
        holder.itemView.findViewById(R.id.txtCategorySeeAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listSubcategory.get(holder.getAdapterPosition()).getListOfCombos() == null|| listSubcategory.get(holder.getAdapterPosition()).getListOfCombos().size()==0) {
                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                } else {
                    TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                }

                TourModel.getInstance().setCurrentCategory(listSubcategory.get(holder.getAdapterPosition()));
                context.startActivity(new Intent(context, TourCategoryActivity.class));


            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so the count shrinks or grows as filter results are published.
        return listSubcategory.size();

    }


    @Override
    public Filter getFilter() {
        // Created on first use and reused for every later search.
        if(filterList==null)
            filterList=new FilterList();
        return filterList;
    }

    private class FilterList extends Filter
    {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results=new FilterResults();
            if (charSequence != null && charSequence.length() > 0) {

                ArrayList<LstSubCategory> filteredCategories = new ArrayList<>();


                // iterating on data list and compare name with entered sequence
                for (int i = 0; i < lstSubCategories.size(); i++) {
                    if(lstSubCategories.get(i).getListOfCombos()!=null && lstSubCategories.get(i).getListOfCombos().size()>0)
                    {
                        LstSubCategory lstSubCategory=new LstSubCategory();
                        boolean hasMatch=false;

                        ArrayList<TourList>listsFilter=new ArrayList<>();
                        ArrayList<TourList>listsFilterCombo=new ArrayList<>();

                        for (int j = 0; j < lstSubCategories.get(i).getListOfCombos().size(); j++) {
                            if (lstSubCategories.get(i).getListOfCombos().get(j).getTourName().toLowerCase().trim().contains(charSequence.toString().toLowerCase().trim())) {
                                listsFilterCombo.add(lstSubCategories.get(i).getListOfCombos().get(j));
                                // Every row of matched combos is named "Super Saver Deals",
                                // whatever the source subcategory was called.
                                lstSubCategory.setTourTypeName("Super Saver Deals");
                                hasMatch=true;

                            }
                        }

                        if(hasMatch) {
                            // The tours are set to an empty list so the row binds through the
                            // combo branch and never meets a null tour list.
                            lstSubCategory.setListOfCombos(listsFilterCombo);
                            lstSubCategory.setListOfTours(listsFilter);
                            filteredCategories.add(lstSubCategory);
                        }

                    }

                    if(lstSubCategories.get(i).getListOfTours()!=null && lstSubCategories.get(i).getListOfTours().size()>0)
                    {
                        LstSubCategory lstSubCategory=new LstSubCategory();
                        boolean hasMatch=false;

                        ArrayList<TourList>listsFilter=new ArrayList<>();
                        ArrayList<TourList>listsFilterCombo=new ArrayList<>();

                        for (int j = 0; j < lstSubCategories.get(i).getListOfTours().size(); j++) {
                            if (lstSubCategories.get(i).getListOfTours().get(j).getTourName().toLowerCase().trim().contains(charSequence.toString().toLowerCase().trim())) {
                                listsFilter.add(lstSubCategories.get(i).getListOfTours().get(j));
                                // The row name comes from the source's first tour, not from the
                                // tour that matched.
                                lstSubCategory.setTourTypeName(lstSubCategories.get(i).getListOfTours().get(0).getCityTourTypeName());
                                hasMatch=true;

                            }
                        }

                        if(hasMatch) {
                            lstSubCategory.setListOfTours(listsFilter);
                            // An empty combo list sends this row down the tour branch when it is
                            // bound.
                            lstSubCategory.setListOfCombos(listsFilterCombo);
                            filteredCategories.add(lstSubCategory);
                        }

                    }



                }

                results.count = filteredCategories.size();
                results.values = filteredCategories;
            } else {
                // A null or empty query returns the original list, which removes any earlier
                // filtering.
                results.count = lstSubCategories.size();
                results.values = lstSubCategories;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // Runs on the UI thread. The cast holds because the results are always either a new
            // ArrayList or the constructor's ArrayList.
            listSubcategory = (ArrayList<LstSubCategory>) filterResults.values;
            notifyDataSetChanged();
        }
    }


    /**
     * Only wraps the row view; it holds no references to child views.
     */
    private class ChipsViewHolder extends RecyclerView.ViewHolder {

        public ChipsViewHolder(View itemView) {
            super(itemView);
        }
    }

}
