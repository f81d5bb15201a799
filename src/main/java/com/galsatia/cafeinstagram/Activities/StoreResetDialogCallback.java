package com.galsatia.cafeinstagram.Activities;

/**
 * Reopens item taps and restarts the token check count at zero.
 */
class StoreResetDialogCallback extends com.afollestad.materialdialogs.n
{
	final StoreActivity activity;

	StoreResetDialogCallback(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}

	@Override
	public void b(com.afollestad.materialdialogs.h dialog)
	{
		activity.needsRefresh = true;
		activity.tokenCheckCount = 0;
	}
}
