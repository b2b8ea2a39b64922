/*
 * Sends an error text passed in by the caller to a remote logging endpoint and offers a way to
 * restart the app. onCreate builds a CommonPayload with the stored token, the api name
 * "logexception" and a Payload holding type "Android" and the error. It serializes this with Gson
 * and posts it through ThreadGetResponsePost; HandlerExceptionHandling only logs the reply.
 */
package com.valrilio.goa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.thread.ThreadGetResponsePost;

public class ActivityExceptionHandling extends AppCompatActivity {
    private String error;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_handling);

        // With no extras, error stays null, so the posted payload carries a null exception.
        if (getIntent().getExtras() != null) {
            error = getIntent().getExtras().getString("error");
        }
        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(this).getToken());
        payload.setApiname("logexception");
        Payload obj_payload = new Payload();
        obj_payload.setType("Android");
        obj_payload.setException(error);
        payload.setPayload(obj_payload);
        Gson gson = new Gson();
        String json = gson.toJson(payload);
        new ThreadGetResponsePost(this, new HandlerExceptionHandling(), getResources().getString(R.string.urlCommonAPIWeb), json).execute();

        findViewById(R.id.btnTryAgain).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Finishing first keeps this screen off the back stack, so Back from the splash
                // screen does not return here.
                finish();
                Intent intent = new Intent(ActivityExceptionHandling.this,ActivitySplash.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Built in onCreate without a Looper argument, so replies are handled on the main thread.
     */
    private class HandlerExceptionHandling extends Handler {
        @Override
        public void handleMessage(Message response) {
            String responseData = (String) response.obj;
            super.handleMessage(response);
            Log.d("test", "Response:" + responseData);


        }
    }
}
