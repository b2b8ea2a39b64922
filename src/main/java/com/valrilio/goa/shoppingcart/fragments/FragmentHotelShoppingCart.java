/*
 * Lists the standalone hotel cart entries from the cart manager in a ListView and writes their
 * service-price sum and count back to the manager's hotel fields before asking the host activity
 * to refresh. onResume either binds the list or shows the empty text and zeroes the hotel total.
 * deleteData removes by list position and then either rebinds or records a count of zero and asks
 * the listener to remove this page, passing an empty tag.
 */
package com.valrilio.goa.shoppingcart.fragments;

import android.content.Context;
import android.os.Bundle;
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
import com.valrilio.goa.shoppingcart.adapters.AdapterHotelShoppingCart;
import com.valrilio.goa.shoppingcart.listeners.ViewPagerDeleteListener;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.shoppingcart.setters.ShoppingCartHotelObject;

import java.util.ArrayList;

public class FragmentHotelShoppingCart extends Fragment{
    private ArrayList<ShoppingCartHotelObject> listShoppingCartHotel;
    private ListView list_hotelCart;
    private ProgressBar mProgressBar;
    TextView txt_emptyCart;
    /**
     * Filled in onAttach; used only by deleteData once the hotel list becomes empty.
     */
    ViewPagerDeleteListener listener;
    private View view;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.layout_fragment_shoppingcart_hotel,container,false);
        // When the flag is on, each view creation replaces the process-wide default
        // uncaught-exception handler.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        initViews(view);

        return view;
    }

    private void initViews(View rootView) {
        list_hotelCart= (ListView) rootView.findViewById(R.id.list_hotelCart);
        mProgressBar= (ProgressBar) rootView.findViewById(R.id.hotelList_progressBar);
        txt_emptyCart= (TextView) rootView.findViewById(R.id.txt_emptyCart);
    }

    public void setupData(){
        listShoppingCartHotel= ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel();
        if(listShoppingCartHotel!=null) {
            AdapterHotelShoppingCart adapterHotelShoppingCart = new AdapterHotelShoppingCart(getActivity(), listShoppingCartHotel, this);
            list_hotelCart.setAdapter(adapterHotelShoppingCart);
            updateData();
        }
    }

    private void updateData(){
        if(listShoppingCartHotel!=null){
            double serviceTotal=0;
            // Example: hotels with service totals 120 and 80 store a hotel price of 200 and a
            // hotel count of 2.
            for (int i=0;i<listShoppingCartHotel.size();i++){
                serviceTotal+=listShoppingCartHotel.get(i).getServiceTotal();
            }
            ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(serviceTotal);
            ShoppingCartManger.getShoppingCartManager().setHotelCount(listShoppingCartHotel.size());
            if(getActivity()!=null)
                ((ActivityShoppingCart)getActivity()).setData();
        }
    }

    public void finishActivity(){
        getActivity().finish();
    }
    public void deleteData(int position){
        // The position is a list index, so it must lie between 0 and size minus 1, or remove(int)
        // throws IndexOutOfBoundsException.
        ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().remove(position);
        if(ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().size() > 0)
            setupData();
        else{
            // The list is empty in this branch, so the stored hotel count becomes 0 before the
            // page is removed.
            ShoppingCartManger.getShoppingCartManager().setHotelCount(ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().size());
            listener.fragmentDelete(this,"");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if(ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().size()>0) {
            txt_emptyCart.setVisibility(View.GONE);
            setupData();
        }
        else{
            txt_emptyCart.setVisibility(View.VISIBLE);
            // Only the hotel total is zeroed here; the hotel count keeps its previous value.
            ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(0);
        }
    }
}
