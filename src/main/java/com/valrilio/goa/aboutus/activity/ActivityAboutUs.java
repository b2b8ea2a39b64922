/*
 * Shows an About Us screen. It builds a toolbar with a back arrow, posts a JSON request naming the
 * getaboutus API with the stored token, and fills a list with the parsed reply. initViews runs
 * from onCreate and itself calls callServer, so the request goes out while the activity is being
 * created. HandlerAboutUsResponse takes the reply, hides the progress bar and sets a new adapter.
 * With no connection the screen closes and opens the connection-failed screen instead.
 */
package com.valrilio.goa.aboutus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.aboutus.adapter.AdapterAboutUs;
import com.valrilio.goa.aboutus.parser.ParserAboutUs;
import com.valrilio.goa.aboutus.setter.SetterAboutUs;
import com.valrilio.goa.aboutus.setter.SetterAboutUsPayload;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.thread.ThreadGetResponsePost;

import java.util.ArrayList;

public class ActivityAboutUs extends Activity implements View.OnClickListener {
	private final String TAG = "ActivityAboutUs";
	private ListView aboutUsListView;
	private ProgressBar progressBar;
	private Toolbar toolbar;
	private ImageView backArrowImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// The default handler is process-wide, so once set it covers every thread that has no
		// handler of its own, not only this screen.
		if (RaynaController.isHandleException) {
			Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
		}
		initViews();
		// initViews has already started the request by this point, so this check does not stop it
		// from being sent.
		if (!Utility.isInternet(this)) {
			Utility.showMessage(this, "No Internet Access");
			finish();
			startActivity(new Intent(this, ActivityConnectionFailed.class));
		}
	}

	private void initViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_text);
		// The toolbar's sliding_drawer image is reused as a back arrow, and onClick matches that
		// same id to close the screen.
		backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
		backArrowImage.setVisibility(View.VISIBLE);
		backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
		backArrowImage.setOnClickListener(this);
		toolbar_title.setText("About Us");

		progressBar = (ProgressBar) findViewById(R.id.aboutus_progress);
		progressBar.setVisibility(View.VISIBLE);
		aboutUsListView = (ListView) findViewById(R.id.aboutus_listview);
		Fonts.getInstance().setTextViewFont(toolbar_title, Fonts.MUSEO_1);
		callServer();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sliding_drawer:
			finish();
			break;
		default:
			break;
		}
	}

	private void callServer() {
		String url = getString(R.string.urlCommonAPIWeb);
		// Shown here as well, so the bar stays visible while a request is in flight until the
		// handler hides it.
		progressBar.setVisibility(View.VISIBLE);
		SetterAboutUsPayload mSetterAboutUsPayload = new SetterAboutUsPayload();
		mSetterAboutUsPayload.setToken(Pref.getInstance(ActivityAboutUs.this).getToken());
		mSetterAboutUsPayload.setApiname("getaboutus");
		Gson gson = new Gson();
		String payload = gson.toJson(mSetterAboutUsPayload);
		// Only the API name and payload length are logged, which keeps the token out of the log.
		Log.d(TAG, "payload: apiname=getaboutus, length=" + payload.length());
		new ThreadGetResponsePost(ActivityAboutUs.this, new HandlerAboutUsResponse(), url, payload).execute();
	}

	/**
	 * It is created with no Looper argument on the thread running onCreate, so handleMessage runs
	 * on the main thread and may touch the views.
	 */
	private class HandlerAboutUsResponse extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Hidden before the null check so the spinner stops even when no result comes back.
			progressBar.setVisibility(View.GONE);
			String result = (String) msg.obj;
			if (result != null) {
				// A reply that is not a JSON array parses to an empty list, which gives an empty
				// ListView rather than an error.
				ArrayList<SetterAboutUs> listAboutUs = ParserAboutUs.getListAboutUs(result);
				AdapterAboutUs mAdapterAboutUs = new AdapterAboutUs(ActivityAboutUs.this, listAboutUs);
				aboutUsListView.setAdapter(mAdapterAboutUs);
			}
		}
	}
}
