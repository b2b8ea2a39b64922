/*
 * Shows a connection-failure screen. It styles the label and button with shared fonts and turns
 * the toolbar into a titled header with a back arrow. Tapping either the back arrow or the Try
 * Again button closes the screen and returns to whatever screen started it.
 */
package com.valrilio.goa;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.raynab2b.font.Fonts;

public class ActivityConnectionFailed extends Activity implements View.OnClickListener
{
	private Toolbar toolbar;
	private ImageView backArrowImage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_connection_failed);
		initViews();
	}

	private void initViews()
	{
		// initialize views
		// connection failed label
		final TextView txtConnectionFailedLabel=(TextView)findViewById(R.id.txtConnectionFailedLabel);
		Fonts.getInstance().setTextViewFont(txtConnectionFailedLabel, Fonts.MUSEO_1);
		
		// button
		final Button btnTryAgain = (Button)findViewById(R.id.btnTryAgain);
		Fonts.getInstance().setButtonFont(btnTryAgain, Fonts.MUSEO);
		
		//toolbar
		toolbar=(Toolbar)findViewById(R.id.toolbar);
		// The toolbar layout is shared, so its filter icon is hidden here and its drawer slot is
		// reused below as a back arrow.
		final ImageView filter_image=(ImageView)toolbar.findViewById(R.id.filter_image);
		filter_image.setVisibility(View.GONE);
		final TextView txtHeaderTitle=(TextView)toolbar.findViewById(R.id.toolbar_text);
		// back arrow
		backArrowImage=(ImageView)toolbar.findViewById(R.id.sliding_drawer);
		// image drawable 
		backArrowImage.setVisibility(View.VISIBLE);
		backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
		backArrowImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				finish();
				
			}
		});
		
		txtHeaderTitle.setText("Connection Failed");

		// Finishing, rather than launching anything, hands control back to the calling screen;
		// this screen performs no retry of its own.
		findViewById(R.id.btnTryAgain).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				finish();
				
			}
		});
	}

	@Override
	public void onClick(final View pView)
	{
		switch(pView.getId())
		{
		case R.id.btnTryAgain:
			finish();
			break;
		}
	}

}
