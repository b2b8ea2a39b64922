/*
 * Shows three star buttons, and each one opens the tab-stand home screen. The choice is not passed
 * on, because the intents carry no extras.
 */
package com.valrilio.goa.tabstand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.goa.R;

public class ActivitySplashTab extends AppCompatActivity implements View.OnClickListener {

    Button btn3star,btn4star,btn5star;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_tab);
        initViews();
    }

    /**
     * This must run after setContentView, because findViewById looks the buttons up in that
     * layout. loadData then attaches the listeners to the buttons it found.
     */
    private void initViews() {

        btn3star=(Button)findViewById(R.id.btn_activity_splash_3star);
        btn4star=(Button)findViewById(R.id.btn_activity_splash_4star);
        btn5star=(Button)findViewById(R.id.btn_activity_splash_5star);

        loadData();
    }

    private void loadData() {
        btn3star.setOnClickListener(this);
        btn4star.setOnClickListener(this);
        btn5star.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // These are three separate if blocks rather than else-if. Each button has its own id, so
        // one click runs exactly one startActivity.
        if(v.getId()==R.id.btn_activity_splash_3star)
        {
            startActivity(new Intent(ActivitySplashTab.this,ActivityMainTabStand.class));
        }

        if(v.getId()==R.id.btn_activity_splash_4star)
        {
            startActivity(new Intent(ActivitySplashTab.this,ActivityMainTabStand.class));
        }

        if(v.getId()==R.id.btn_activity_splash_5star)
        {
            startActivity(new Intent(ActivitySplashTab.this,ActivityMainTabStand.class));
        }

    }

    /**
     * This override only calls the superclass; no state is refreshed here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
