/*
 * Refreshes the coin labels and the store list; skuAdapter must already be set by
 * InventoryQueryListener, or run throws.
 */
package com.galsatia.cafeinstagram.Activities;

class StoreRefreshRunnable implements Runnable
{
	final StoreActivity activity;

	StoreRefreshRunnable(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}
	
	@Override
	public void run()
	{
		activity.updateCoinLabels();
		activity.skuAdapter.notifyDataSetChanged();
	}
}
