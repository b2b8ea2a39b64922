package com.valrilio.goa.visamodule.visauploaddocument;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;

/**
 * Shown when the server took the booking's visa documents (Status 0).
 */
public class ActivityUploadSuccessfully extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_upload_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTextView = toolbar.findViewById(R.id.toolbar_text);
        ImageView actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Upload Document");
        setSupportActionBar(toolbar);

        ((ImageView) findViewById(R.id.visa_upload_result_image)).setImageResource(R.drawable.visa_upload_success);
        ((TextView) findViewById(R.id.visa_upload_result_title)).setText(R.string.visa_upload_success_title);
        ((TextView) findViewById(R.id.visa_upload_result_message)).setText(R.string.visa_upload_success_message);
        Button button = findViewById(R.id.visa_upload_result_btn);
        button.setText(R.string.visa_upload_done);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
