/*
 * Builds one outcome screen that each subclass configures through the constructor. A subclass
 * passes a picture, a title, a message and a try-again flag, and onCreate places them into a
 * single layout. The flag sets the button's label and decides whether a click reopens the upload
 * screen.
 */
package com.valrilio.goa.visamodule.visauploaddocument;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;

/**
 * A screen the document upload opens with its outcome: a picture, a title, a message and one
 * button, which either closes the screen or opens the upload again.
 */
public abstract class ActivityUploadResult extends AppCompatActivity implements View.OnClickListener {

    /**
     * These hold resource ids, not the texts or pictures themselves. setImageResource and
     * setText(int) look them up when the screen is created.
     */
    private final int image;
    private final int title;
    private final int message;
    private final boolean tryAgain;

    protected ActivityUploadResult(int image, int title, int message, boolean tryAgain) {
        this.image = image;
        this.title = title;
        this.message = message;
        this.tryAgain = tryAgain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_upload_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTextView = toolbar.findViewById(R.id.toolbar_text);
        // The toolbar's sliding_drawer view is reused as a back arrow and shares this activity's
        // onClick. Its id fails the button check there, so a click on it only finishes the screen.
        ImageView actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Upload Document");
        setSupportActionBar(toolbar);

        ((ImageView) findViewById(R.id.visa_upload_result_image)).setImageResource(image);
        ((TextView) findViewById(R.id.visa_upload_result_title)).setText(title);
        ((TextView) findViewById(R.id.visa_upload_result_message)).setText(message);
        Button button = findViewById(R.id.visa_upload_result_btn);
        button.setText(tryAgain ? R.string.visa_upload_try_again : R.string.visa_upload_done);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The voucher is still held by ModelVoucherDetailsNew, so the upload screen opens for it again.
        if (tryAgain && view.getId() == R.id.visa_upload_result_btn) {
            // finish() still runs after the upload screen is started, so try again replaces this
            // screen instead of stacking the upload on top of it.
            startActivity(new Intent(this, ActivityVisaUploadDocument.class));
        }
        finish();
    }
}
