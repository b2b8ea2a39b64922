/*
 * Builds the main screen: a toolbar with search and drawer images, a navigation drawer listing ten
 * destinations, and a drawer header showing the user name and email read from AppPreference. The
 * list's order fixes the positions that DrawerItemClickListener switches on. A tap either swaps a
 * fragment into frame_container or clears preferences and finishes the activity, then closes the
 * drawer. onClick opens or closes the same drawer from the toolbar image. Both paths depend on
 * onCreate having stored mDrawerLayout and navigationLayout, since neither checks them.
 */
package com.valrilio.goa.login;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.FirebaseApp;
import com.valrilio.goa.DrawerItem;
import com.valrilio.goa.HomeFragment;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaCustomDrawerAdapter;
import com.valrilio.goa.Utils.AppPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private DrawerLayout mDrawerLayout;
    /**
     * The drawer child view; every isDrawerOpen, openDrawer and closeDrawer call passes this view
     * rather than a gravity, so it must be the child DrawerLayout treats as its drawer.
     */
    private RelativeLayout navigationLayout;

    private ListView mDrawerList;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private ArrayList<DrawerItem> dataList;
    private RaynaCustomDrawerAdapter adapter;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private AppPreference preference;

    private ArrayList<DrawerItem> navDrawerItems;

    private Toolbar toolbar;

    private TabHost mTabHost;
    private ViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(MainActivity.this);
        setContentView(R.layout.activity_main);

        preference = new AppPreference(this);

        toolbar = findViewById(R.id.toolbar);
        // Both images are looked up inside the toolbar and sent to onClick, but onClick reacts
        // only to the sliding_drawer id, so a tap on the search image does nothing there.
        ImageView imgSearch = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView imgSliding = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        imgSliding.setVisibility(View.VISIBLE);
        imgSearch.setVisibility(View.VISIBLE);

        imgSliding.setOnClickListener(this);
        imgSearch.setOnClickListener(this);

        // Must run before setTitle relies on getSupportActionBar, which returns null until an
        // action bar is set, and the title update is then skipped.
        setSupportActionBar(toolbar);
        navigationLayout = (RelativeLayout) findViewById(R.id.navListLayout);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        CircleImageView imgProfile = (CircleImageView) findViewById(R.id.profileImahge);

        TextView txtUserName = (TextView) findViewById(R.id.userNameTxt);
        TextView txtEmailId = (TextView) findViewById(R.id.emailTextView);

        // The name and email are read once, at creation, from the stored preferences.
        txtUserName.setText(preference.getUserName());
        txtEmailId.setText(preference.getEmail());

        mDrawerList = (ListView) findViewById(R.id.left_drawer_list);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        // Insertion order is the position order used by the click listener: Tour is 0, Visa 1,
        // Holiday 2, Currency 3, My Bookings 4, Help & Contact 5, Inquire Now 6, About Us 7, Call
        // Us 8, Rate Us 9.
        dataList = new ArrayList<DrawerItem>();
        dataList.add(new DrawerItem("Tour", R.drawable.ic_drawer_tour));
        dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
        dataList.add(new DrawerItem("Holiday", R.drawable.ic_drawer_holidays));
        dataList.add(new DrawerItem("Currency  ", R.drawable.ic_currency));
        dataList.add(new DrawerItem("My Bookings", R.drawable.ic_drawer_mybookings));
        dataList.add(new DrawerItem("Help & Contact", R.drawable.ic_call_us));
        dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
        dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
        dataList.add(new DrawerItem("Call Us", R.drawable.ic_call_us));
        dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));

        adapter = new RaynaCustomDrawerAdapter(this, R.layout.activity_custom_drawer_item,
                dataList);
        // Set the adapter for the list view
        mDrawerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Set the list's click listener
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
                mDrawerLayout, /* DrawerLayout object */
                toolbar, /* nav drawer image to replace 'Up' caret */
                R.string.app_name, /* "open drawer" description for accessibility */
                R.string.app_name) /* "close drawer" description for accessibility */
        {
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu(); // creates call to
                // onPrepareOptionsMenu()
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu(); // creates call to
                // onPrepareOptionsMenu()
            }
        };
    }

    /**
     * Keeps the title in mTitle as well as showing it.
     */
    public void setTitle(CharSequence title) {
        mTitle = title;
        // The toolbar is the support action bar; the framework action bar is absent
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(mTitle);
        }
    }

    /**
     * Forwards the new configuration so the toggle's indicator follows it; this relies on onCreate
     * having already created mDrawerToggle.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Pass any configuration change to the drawer toggles
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Turns a tapped drawer position into at most one fragment transaction, then closes the
     * drawer.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Fragment fragment = null;
            // Positions 0, 2, 3, 4, 5, 7 and 8 each load a new HomeFragment, while 1, 6 and 9
            // leave fragment null. For example, tapping Holiday at position 2 replaces the content
            // with a fresh HomeFragment, and tapping Visa at position 1 only closes the drawer.
            switch (position) {
                case 0:
                    fragment = new HomeFragment();

                    break;

                case 2:
                    fragment = new HomeFragment();

                    break;
                case 3:
                    fragment = new HomeFragment();

                    break;
                case 4:
                    fragment = new HomeFragment();

                    break;
                case 5:
                    fragment = new HomeFragment();

                    break;
                case 7:
                    fragment = new HomeFragment();

                    break;

                case 8:
                    fragment = new HomeFragment();
                    break;

                // Position 10 wipes stored preferences through a new AppPreference and finishes
                // the activity; fragment stays null, so no transaction follows.
                case 10:
                    new AppPreference(MainActivity.this).clearPreference();
                    finish();
                    break;
                case 1:
                    break;
                case 6:
                    break;
                case 9:
                    break;
                case 11:
                    break;

                default:
                    break;
            }

            // replace drops whatever fragment frame_container held, and since the transaction is
            // not added to the back stack, Back does not return to it.
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();

            }

            // Runs after every tap, including positions that load nothing, so the drawer never
            // stays open after a selection.
            if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                mDrawerLayout.closeDrawer(navigationLayout);
            }
        }
    }


    /**
     * Toggles the drawer: open when closed, closed when open.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.sliding_drawer) {
            if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                mDrawerLayout.closeDrawer(navigationLayout);
            } else {
                mDrawerLayout.openDrawer(navigationLayout);
            }
        }
    }
}
