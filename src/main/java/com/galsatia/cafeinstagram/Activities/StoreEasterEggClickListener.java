/*
 * Counts taps and turns on debugMode exactly at the eighth; debugMode makes the purchase listeners
 * show diagnostic toasts. Further taps only raise the count.
 */
package com.galsatia.cafeinstagram.Activities;

import android.view.View;
import android.widget.Toast;

class StoreEasterEggClickListener implements View.OnClickListener
{
	final StoreActivity activity;

	StoreEasterEggClickListener(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.easterEggClicks++;

		if (activity.easterEggClicks == 8)
		{
			Toast.makeText(activity, "☻", Toast.LENGTH_SHORT).show();
			activity.debugMode = true;
		}
	}
}
