package com.galsatia.cafeinstagram.Activities;

import android.widget.Toast;

import com.castle.happyinsta.R;

/**
 * Only b() is overridden. It shows the store_goodjob toast.
 */
class GoodJobDialogCallback extends com.afollestad.materialdialogs.n
{
	final StoreActivity activity;

	GoodJobDialogCallback(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}

	@Override
	public void b(com.afollestad.materialdialogs.h dialog)
	{
		Toast.makeText(activity.context, R.string.store_goodjob, Toast.LENGTH_LONG).show();
	}
}
