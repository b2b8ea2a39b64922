/*
 * The last screen of the feedback flow. Its single button starts the star-button screen again with
 * a plain intent, and this activity is not finished.
 */
package com.valrilio.goa.tabstand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.goa.R;

public class ActivityTabFinal extends AppCompatActivity{


    Button btnGotohome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_final);
        btnGotohome = (Button) findViewById(R.id.btnfinalGoTOHome);

        // The anonymous listener reaches the activity through ActivityTabFinal.this, because a
        // plain this would refer to the listener itself.
        btnGotohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityTabFinal.this,ActivitySplashTab.class));

            }
        });


    }


}
