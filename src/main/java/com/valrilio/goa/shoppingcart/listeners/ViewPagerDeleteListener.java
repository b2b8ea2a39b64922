package com.valrilio.goa.shoppingcart.listeners;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the cart screen: a cart tab whose last item was deleted asks it to rebuild the
 * tabs.
 */
public interface ViewPagerDeleteListener {
    void fragmentDelete(Fragment fragment, String fragmentName);
}
