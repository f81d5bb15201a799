/*
 * Keeps the StoreActivity only for the context the toast needs; negative and neutral presses fall
 * through to the base ButtonCallback methods.
 */
package com.galsatia.cafeinstagram.Activities;

import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.castle.happyinsta.R;

/**
 * Only onPositive is overridden. It shows the store_goodjob toast.
 */
class GoodJobDialogCallback extends MaterialDialog.ButtonCallback
{
	final StoreActivity activity;

	GoodJobDialogCallback(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}

	@Override
	public void onPositive(MaterialDialog dialog)
	{
		Toast.makeText(activity.context, R.string.store_goodjob, Toast.LENGTH_LONG).show();
	}
}
