/*
 * After billing setup succeeds, queries the inventory with SKU details for skuIds. It passes the
 * same list so InventoryQueryListener can match prices by index. A failed setup shows a toast and
 * closes the store.
 */
package com.galsatia.cafeinstagram.Activities;

import android.widget.Toast;

import billing.IabResult;
import billing.OnIabSetupFinishedListener;

class StoreSetupListener implements OnIabSetupFinishedListener
{
	final StoreActivity activity;

	StoreSetupListener(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}
	
	@Override
	public void onIabSetupFinished(IabResult result)
	{
		if (result.isSuccess())
		{
			activity.iabHelper.queryInventoryAsync(true, activity.skuIds, new InventoryQueryListener(this, activity.skuIds));
		}
		else
		{
			Toast.makeText(activity, "Update Google Play to latest version and try again.", Toast.LENGTH_LONG).show();
			activity.finish();
		}
	}
}
