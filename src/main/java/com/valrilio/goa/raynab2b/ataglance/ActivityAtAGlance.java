/*
 * Shows a mostly static "At A Glance" screen under a toolbar whose back arrow returns to the
 * previous screen. onCreate sets the layout, then sets up the toolbar, then binds the body text,
 * then applies fonts. This order matters because setTypeFace uses the toolbar title view that
 * initToolbar assigns.
 */
package com.valrilio.goa.raynab2b.ataglance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;

public class ActivityAtAGlance extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV,glanceTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_a_glance);
        // Must run before setTypeFace, which reads toolbarTitleTV assigned here.
        initToolbar();
        initView();
        setTypeFace();
    }

    private void initView(){
        glanceTV = (TextView) findViewById(R.id.glance_tv);
    }

    private void setTypeFace(){
        Fonts.getInstance().setTextViewFont(glanceTV,Fonts.MUSEO,false);
        // Runs after initToolbar, so this MUSEO_1 replaces the ARIAL set there.
        Fonts.getInstance().setTextViewFont(toolbarTitleTV,Fonts.MUSEO_1,false);
    }

    private void initToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        // Without the toolbar in the layout, the arrow and title are never bound and no back
        // listener is set.
        if(toolbar != null){
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV,Fonts.ARIAL,true);
            toolbarTitleTV.setText("At A Glance");
            // Makes this toolbar the activity's action bar.
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);

        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, so other ids do nothing.
        switch (view.getId()){
            case R.id.arrow_back:
                onBackPressed();
                break;
        }
    }
}
