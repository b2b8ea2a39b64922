/*
 * Lists the standalone tour cart entries from the cart manager in a ListView. It sums their sell
 * and agent buying prices into the manager's tour totals, stores the tour count and asks the host
 * activity to refresh. onResume binds the list when it has entries and otherwise shows the empty
 * text and zeroes both tour totals. updateData removes a tour by index and either rebinds or asks
 * the listener to drop the "Tour" page. showupdatedDiscount rebinds without recomputing totals.
 */
package com.valrilio.goa.shoppingcart.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.shoppingcart.ShoppingCartObject;
import com.valrilio.goa.shoppingcart.adapters.AdapterTourShoppingCart;
import com.valrilio.goa.shoppingcart.listeners.ViewPagerDeleteListener;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class FragmentTourShopingCart extends Fragment {
    private ListView shoppingCartListView;
    private ArrayList<ShoppingCartObject> listShopingShoppingCartObjects;
    private ProgressBar mProgressBar;
    /**
     * Set in onAttach; used by updateData to ask the host to remove this page when no tours
     * remain.
     */
    ViewPagerDeleteListener listener;
    TextView txt_emptyCart;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
             listener = (ViewPagerDeleteListener) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()
                    + " must implement IFragmentToActivity");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.layout_frament_shopingcart_tour,container,false);
        // When the flag is on, each view creation replaces the process-wide default
        // uncaught-exception handler.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        intViews(view);


        return view;
    }





    private void intViews(View view) {
        shoppingCartListView= (ListView) view.findViewById(R.id.cart_listView);
        mProgressBar= (ProgressBar) view.findViewById(R.id.tourlist_progressBar);
        txt_emptyCart= (TextView) view.findViewById(R.id.txt_emptyCart);
    }

    /**
     * Adds nothing beyond the superclass call; the list is bound from onResume instead.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void setupData()  {
        Log.d("test","set up data");
        listShopingShoppingCartObjects= ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours();
        Log.d("test","list of shopping:"+listShopingShoppingCartObjects);
        if(listShopingShoppingCartObjects!=null){
            AdapterTourShoppingCart adapterTourShoppingCart=new AdapterTourShoppingCart(getActivity(),listShopingShoppingCartObjects,null,null,this);
            shoppingCartListView.setAdapter(adapterTourShoppingCart);
            updatData();

        }
    }

    public void updatData(){
        if(listShopingShoppingCartObjects!=null){
            double totalPrice=0;
            double totalAgentBuyingPrice=0;
            // Example: tours priced 200 and 100 with buying prices 150 and 90 store totals of 300
            // and 240 and a tour count of 2.
            for(int i=0;i<listShopingShoppingCartObjects.size();i++){
                totalPrice+=listShopingShoppingCartObjects.get(i).getTotalPrice();
                totalAgentBuyingPrice+=listShopingShoppingCartObjects.get(i).getTotalAgentBuingPrice();
            }
            // With the constant first, a null URL simply skips storing the concierge price.
            if("desk.travelshop.example".equalsIgnoreCase(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl())){
                ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(totalPrice);
            }
            Log.d("test","total price of perticular tour:"+totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(totalPrice);
            ShoppingCartManger.getShoppingCartManager().setTotalBuingPrice(totalAgentBuyingPrice);
            ShoppingCartManger.getShoppingCartManager().setTourCount(listShopingShoppingCartObjects.size());

            // For that host the discount check is called before setData, once the tour totals and
            // count are stored.
            if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.travelshop.example")){
                ((ActivityShoppingCart)getActivity()).checkBuingRatesForGivingDiscount();
            }
            ((ActivityShoppingCart)getActivity()).setData();
        }
    }
    /**
     * Rebinds a new adapter over the manager's current tour list and resets the count, but leaves
     * the price totals as they were.
     */
    public void showupdatedDiscount(){
        Log.d("test","in updated discount");
        Log.d("test","adapter:"+shoppingCartListView);
        AdapterTourShoppingCart adapter=new AdapterTourShoppingCart(getActivity(),ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours(),null,null,this);
        shoppingCartListView.setAdapter(adapter);
        ShoppingCartManger.getShoppingCartManager().setTourCount(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size());
    }

    public void finishActivity(){
        getActivity().finish();
    }

    public void updateData(int position){
        // An index outside the list is skipped rather than thrown. Example: size 2 and position 5
        // remove nothing, so the list is still non-empty and setupData rebinds it.
        if(position<ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size() )
            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().remove(position);
        if(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size()==0) {
            // The list is empty here, so the stored tour count becomes 0.
            ShoppingCartManger.getShoppingCartManager().setTourCount(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size());
            listener.fragmentDelete(this,"Tour");
        }else
           setupData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("test","on resume fragment");
        if(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size()>0) {
            txt_emptyCart.setVisibility(View.GONE);
            setupData();
        }
        else{
            txt_emptyCart.setVisibility(View.VISIBLE);
            // Only the tour and buying totals are zeroed; the tour count is left as it was.
            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0);
            ShoppingCartManger.getShoppingCartManager().setTotalBuingPrice(0);
        }
    }
}
