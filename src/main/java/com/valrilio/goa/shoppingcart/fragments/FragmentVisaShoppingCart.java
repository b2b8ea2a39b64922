package com.valrilio.goa.shoppingcart.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.shoppingcart.adapters.AdapterVisaShoppingCart;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.shoppingcart.setters.LstVisaCart;

import java.util.ArrayList;

/**
 * Cart page for visas, backed by getListVisaShoopingCart(). It writes the visa total and count
 * into the manager; after a visa is deleted the cart is loaded again from the server.
 */
public class FragmentVisaShoppingCart extends Fragment {
    private ListView list_visaCart;
    private TextView txt_emptyCart;
    private ArrayList<LstVisaCart> listVisaShoppingCart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_shoppingcart_visa, container, false);
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        list_visaCart = (ListView) view.findViewById(R.id.list_visaCart);
        txt_emptyCart = (TextView) view.findViewById(R.id.txt_emptyCart);
        return view;
    }

    /**
     * Writes the sum of the visa totals and the visa count into the manager, binds the rows when
     * the page's view exists, and refreshes the cart total.
     */
    public void updateData() {
        listVisaShoppingCart = ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart();
        if (listVisaShoppingCart != null) {
            double totalVisaPrice = 0;
            for (int i = 0; i < listVisaShoppingCart.size(); i++) {
                if (listVisaShoppingCart.get(i).getServiceTotal() != null)
                    totalVisaPrice += listVisaShoppingCart.get(i).getServiceTotal();
            }
            ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(totalVisaPrice);
            ShoppingCartManger.getShoppingCartManager().setVisaCount(listVisaShoppingCart.size());
            if (list_visaCart != null) {
                list_visaCart.setAdapter(new AdapterVisaShoppingCart(getActivity(), listVisaShoppingCart, this));
            }
            if (getActivity() != null)
                ((ActivityShoppingCart) getActivity()).setData();
        }
    }

    /**
     * Called once the delete request for the visa at this position has been answered: the cart is
     * loaded again, and the tabs are rebuilt from what the server still holds.
     */
    public void getShoppingCartList(int position) {
        if (getActivity() != null)
            ((ActivityShoppingCart) getActivity()).getShoppingCart(true);
    }

    /**
     * An empty list resets the visa total; otherwise the rows and totals are refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size() > 0) {
            txt_emptyCart.setVisibility(View.GONE);
            updateData();
        } else {
            txt_emptyCart.setVisibility(View.VISIBLE);
            ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);
        }
    }
}
