/*
 * Shows a two-choice feedback screen in which the text labels and the images all lead to the rate
 * screen. The labels act through onClick. The images act through onTouch, which paints the
 * matching label with a highlight colour on press and opens the rate screen on release. onResume
 * repaints both labels white, so the highlight is cleared when the user comes back.
 */
package com.valrilio.goa.tabstand;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.goa.R;

public class ActivityFeedbackTab extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener {
    TextView txtDidnotLike, txtLikeIt;
    ImageView imgLikeit, imgdidntLike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_tab);
        initview();

    }

    public void initview() {
        txtDidnotLike = (TextView) findViewById(R.id.txt_activity_feedback_didnt_likeit);
        txtLikeIt = (TextView) findViewById(R.id.txt_activity_feedback_likeit);

        imgLikeit = (ImageView) findViewById(R.id.img_feedback_activity_likeit);
        imgdidntLike = (ImageView) findViewById(R.id.img_feedback_activity_didntlikeit);

        loadData();


    }

    public void loadData() {
        txtLikeIt.setOnClickListener(this);
        txtDidnotLike.setOnClickListener(this);

        imgLikeit.setOnClickListener(this);
        // The didn't-like image gets only a touch listener, while the like image gets both kinds.
        // onClick has no branch for either image id, so only onTouch acts on the images.
        imgdidntLike.setOnTouchListener(this);
        imgLikeit.setOnTouchListener(this);


    }

    /**
     * This repaint undoes the highlight that onTouch set before the rate screen opened.
     */
    @Override
    public  void onResume()
    {
        super.onResume();

        txtLikeIt.setBackgroundColor(Color.WHITE);
        txtDidnotLike.setBackgroundColor(Color.WHITE);
    }





    @Override
    public void onClick(View v) {
        // Both labels open the same screen with an intent that has no extras, so the rate screen
        // cannot tell which one was picked.
        if (v.getId() == R.id.txt_activity_feedback_didnt_likeit) {

            startActivity(new Intent(ActivityFeedbackTab.this, ActivityTabRateUs.class));

        } else if (v.getId() == R.id.txt_activity_feedback_likeit) {

            startActivity(new Intent(ActivityFeedbackTab.this, ActivityTabRateUs.class));

        }



    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.img_feedback_activity_didntlikeit) {
            // Any other action, such as ACTION_MOVE or ACTION_CANCEL, falls through untouched, and
            // the highlight stays until onResume clears it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.d("key", "pressed");
                txtDidnotLike.setBackgroundColor(Color.parseColor("#1CAD4B"));

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                Log.d("key", "unpressed");
                startActivity(new Intent(ActivityFeedbackTab.this, ActivityTabRateUs.class));

            }
        }

        if (v.getId() == R.id.img_feedback_activity_likeit) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.d("key", "pressed");
                txtLikeIt.setBackgroundColor(Color.parseColor("#1CAD4B"));

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                Log.d("key", "unpressed");
                startActivity(new Intent(ActivityFeedbackTab.this, ActivityTabRateUs.class));
            }
        }


        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this, including the like image's click listener.
        return false;
    }
}
