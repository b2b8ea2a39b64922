/*
 * Hosts a two-page login screen in which page 0 is a LoginFragment and page 1 a SignUpFragment,
 * both held by a NonSwipeableViewPager. onCreate builds the two fragments, then tabletMode or
 * mobileMode inflates the same layout, turns a toolbar icon into a back arrow that finishes the
 * activity, and attaches the pager adapter plus a listener that renames the toolbar title per
 * page. The pager and title view sit in public static fields, so they can be reached without an
 * instance until onDestroy clears them. With no connection the activity finishes and opens
 * ActivityConnectionFailed.
 */
package com.valrilio.goa.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.NonSwipeableViewPager;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;

import java.util.ArrayList;

public class RaynaTourLoginAcivity extends AppCompatActivity {
    private final String TAG = RaynaTourLoginAcivity.class.getSimpleName();
    private Toolbar toolbar;
    private LoginFragment loginFragment;
    private SignUpFragment signUpFragment;
    private PageAdapter adapter;
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * Static, so every instance of this activity shares these fields. onDestroy resets mViewPager
     * and titleText to null.
     */
    public static NonSwipeableViewPager mViewPager;
    public static TextView titleText;
    private NetworkImageView imgView_login_logo;
    private View backimage;

    public boolean is_from_mytrip = false;
    /**
     * Fetched from the RaynaController singleton when the activity object is constructed, before
     * onCreate runs; tabletMode uses it to load the logo.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backimage=findViewById(R.id.backimage);
        // Thread.setDefaultUncaughtExceptionHandler is process-wide, so uncaught exceptions on
        // every thread go to a handler bound to this activity; SignUpFragment installs its own the
        // same way, and the last call wins.
        if(RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        loginFragment = new LoginFragment();
        signUpFragment = new SignUpFragment();

        // The order fixes the page indexes: login is page 0 and sign-up is page 1, which the title
        // listener and onBackPressed rely on.
        fragmentArrayList=new ArrayList<>();
        fragmentArrayList.add(loginFragment);
        fragmentArrayList.add(signUpFragment);

        // True whenever the extra key is present, whatever its value; getIsFromMyTrip reads it
        // back.
        is_from_mytrip = getIntent().hasExtra("IS_FROM_MYTRIP");

        // The layout is always set, on tablets in either orientation and on phones.
        if(Utility.isTablet(this))
        {
            tabletMode();

        }
        else {
            mobileMode();

        }
        // Runs after the layout and pager are built; finishing first and then starting
        // ActivityConnectionFailed puts the failure screen in place of this one.
        if(!Utility.isInternet(this))
        {
            finish();
            startActivity(new Intent(this,ActivityConnectionFailed.class));
        }


    }

    /**
     * Binds the layout for tablets: finds the toolbar views, turns the sliding_drawer icon into a
     * back arrow that finishes the activity, makes the toolbar transparent and installs it as the
     * support action bar, and sets up the pager adapter and title listener. Unlike mobileMode, it
     * also loads the site logo from a fixed host plus the logo path of the first white-label Home
     * entry.
     */
    private void tabletMode() {
        Log.d(TAG,"Tablet Mode : ");
        setContentView(R.layout.activity_raynatours_login);
        imgView_login_logo=(NetworkImageView)findViewById(R.id.imgView_login_logo);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        backimage=findViewById(R.id.backimage);
        ImageView imageView=(ImageView)toolbar.findViewById(R.id.search_image);
        ImageView imageView_sliding=(ImageView)toolbar.findViewById(R.id.sliding_drawer);
        titleText=(TextView)toolbar.findViewById(R.id.toolbar_text);
        titleText.setText("Login");
        imageView_sliding.setImageResource(R.drawable.ic_action_bar_back_arrow);
        imageView_sliding.setVisibility(View.VISIBLE);
        imageView_sliding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setSupportActionBar(toolbar);
        mViewPager = (NonSwipeableViewPager)findViewById(R.id.pager);
        adapter = new PageAdapter(getSupportFragmentManager(),null,null, mViewPager,fragmentArrayList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0){
                    titleText.setText("Login");
                }
                else if(i == 1){
                    titleText.setText("Sign Up");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        String strHomeLogo= "http://www.tourportal.example/"+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo();
        imgView_login_logo.setImageUrl(strHomeLogo,imageLoader);
        imgView_login_logo.setDefaultImageResId(R.drawable.white_logo_home_screen);
    }

    /**
     * The same binding as tabletMode, used on phones, except that the logo is not loaded from the
     * network; the first Home entry's logo path is only read and logged.
     */
    private void mobileMode() {
        Log.d(TAG,"Mobile Mode : ");
        setContentView(R.layout.activity_raynatours_login);
        imgView_login_logo=(NetworkImageView)findViewById(R.id.imgView_login_logo);
        toolbar=(Toolbar)findViewById(R.id.toolbar);

        ImageView imageView=(ImageView)toolbar.findViewById(R.id.search_image);
        ImageView imageView_sliding=(ImageView)toolbar.findViewById(R.id.sliding_drawer);
        titleText=(TextView)toolbar.findViewById(R.id.toolbar_text);
        backimage=findViewById(R.id.backimage);
        titleText.setText("Login");
        imageView_sliding.setImageResource(R.drawable.ic_action_bar_back_arrow);
        imageView_sliding.setVisibility(View.VISIBLE);
        imageView_sliding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setSupportActionBar(toolbar);
        mViewPager = (NonSwipeableViewPager) findViewById(R.id.pager);
        adapter = new PageAdapter(getSupportFragmentManager(), null, null, mViewPager, fragmentArrayList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0){
                    titleText.setText("Login");
                }
                else if(i == 1){
                    titleText.setText("Sign Up");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        Log.d("Test", "1. ModelWhiteLableAPIDetails.B2C www.tourportal.example");
        Log.d("Test", "2. Get Web site Logo  " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo());
        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo();
    }


    /**
     * Moves the pager one page forward, from login (0) to sign-up (1); ViewPager clamps indexes
     * past the last page, so on sign-up the page stays the same.
     */
    public void nextPage() {
        int next = mViewPager.getCurrentItem() + 1;
        mViewPager.setCurrentItem(next);
    }

    /**
     * Dropping the static references keeps the class from holding this destroyed activity's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewPager=null;
        titleText=null;
    }

    /**
     * On the sign-up page, Back returns to the login page and restores its title instead of
     * closing; only on page 0 does the default back action run.
     */
    @Override
    public void onBackPressed() {
        if(mViewPager.getCurrentItem() == 0)
            super.onBackPressed();
        else{
            mViewPager.setCurrentItem(0);
            titleText.setText("Login");
        }
    }

    /**
     * Only logs; it starts no sign-in flow.
     */
    public void signInWithLatestGplus() {
        Log.d("test", "signInWithLatestGplus");
    }



    /**
     * The superclass call lets FragmentActivity route results to fragments; beyond that, results
     * are only logged, and for request codes other than RC_SIGN_IN the result code is logged as
     * well, where -1 is Activity.RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("test", "onActivityResult request code" + requestCode);
        if (requestCode != RC_SIGN_IN) {
            Log.d("test", "fb login code is 2 : " + requestCode + "\nresult code (-1 ok): " + resultCode);
        }
    }


    public boolean getIsFromMyTrip() {
        return is_from_mytrip;
    }

    private static final int RC_SIGN_IN = 0;
    private GoogleSignInOptions googleSignInOptions;
}
