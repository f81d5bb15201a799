/*
 * The positive button unlocks store taps and restarts tokenCheckCount from zero; other buttons
 * leave both as they are.
 */
package com.galsatia.cafeinstagram.Activities;

import com.afollestad.materialdialogs.MaterialDialog;

class StoreResetDialogCallback extends MaterialDialog.ButtonCallback
{
	final StoreActivity activity;

	StoreResetDialogCallback(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}

	@Override
	public void onPositive(MaterialDialog dialog)
	{
		activity.clickEnabled = true;
		activity.tokenCheckCount = 0;
	}
}
