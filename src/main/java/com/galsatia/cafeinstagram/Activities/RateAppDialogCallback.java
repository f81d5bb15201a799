/*
 * Handles the rate prompt for the bonus row. The positive button opens the app's store listing,
 * disables the bonus row at index 0 and asks the server for the rate bonus.
 */
package com.galsatia.cafeinstagram.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class RateAppDialogCallback extends MaterialDialog.ButtonCallback
{
	final StoreActivity activity;

	RateAppDialogCallback(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}

	@Override
	public void onPositive(MaterialDialog dialog)
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.galsatia.cafeinstagram"));
			activity.startActivity(intent);
			activity.skuDetails.get(0).setActive(false);
			activity.skuAdapter.notifyDataSetChanged();
		}
		catch (Exception e)
		{
			// If opening the listing throws, the row stays active, but the bonus request below is
			// still sent.
			e.printStackTrace();
		}

		activity.bazaarClient.requestRateBonus();
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNegative(MaterialDialog dialog)
	{
	}
}
