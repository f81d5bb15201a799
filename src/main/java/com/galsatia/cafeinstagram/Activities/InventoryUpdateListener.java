/*
 * Replaces the activity's inventory with the query result without checking whether the query
 * succeeded, which is why ConsumeAllClickListener checks it for null.
 */
package com.galsatia.cafeinstagram.Activities;

import billing.IabResult;
import billing.Inventory;
import billing.QueryInventoryFinishedListener;

class InventoryUpdateListener implements QueryInventoryFinishedListener
{
	final StoreActivity activity;

	InventoryUpdateListener(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}
	
	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	{
		activity.inventory = inventory;
	}
}
