/*
 * Shared relay of UI events between screens. One item-click listener receives sendSelectCall
 * events. A list of finish listeners is notified in registration order by sendFinishLoginCallback.
 * The single instance is created on first use.
 */
package com.valrilio.goa.holiday;

import android.view.View;

import com.valrilio.goa.holiday.listener.ItemClickListener;
import com.valrilio.goa.listners.FinishPreviousActivities;

import java.util.ArrayList;

public class CallbackManager {

	private static CallbackManager mInstance;

	private  ArrayList<FinishPreviousActivities> mFinishPreviousActivities = new ArrayList<FinishPreviousActivities>();
	private ItemClickListener mItemClickListener;

	public static CallbackManager getInstance() {
		if (mInstance == null) {
			mInstance = new CallbackManager();
		}
		return mInstance;
	}

	
	/**
	 * Replaces any earlier listener, so only the latest one receives clicks.
	 */
	public void  registerSelectClickListener(ItemClickListener lis){
		mItemClickListener = lis;
	}
	
	public void registerRequestFinishListener(FinishPreviousActivities lis){
		// contains uses equals, so registering the same listener twice adds it once.
		if(!mFinishPreviousActivities.contains(lis))
			mFinishPreviousActivities.add(lis);
	}
	
	/**
	 * Needs registerSelectClickListener to have been called first.
	 */
	public void sendSelectCall(View v,int pos){
		mItemClickListener.onClick(v, pos);
	}
	
	public void sendFinishLoginCallback(){
		for(FinishPreviousActivities lis:mFinishPreviousActivities){
			lis.onFinishListener();
		}
	}

}
