/*
 * Runs when the billing helper finishes consuming a purchase. On success with purchase state 0 it
 * reports the credited coins in a snackbar and drops the purchase from the inventory. In every
 * case it then hides the loading layout, reopens store taps and refreshes the coin labels.
 */
package com.galsatia.cafeinstagram.Activities;

import android.view.View;

import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.utils.NumberFormatter;
import com.galsatia.cafeinstagram.HelpersAppRelated.CoinManager;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;

import billing.IabResult;
import billing.OnConsumeFinishedListener;
import billing.Purchase;

class ConsumeFinishedListener implements OnConsumeFinishedListener
{
	final StoreActivity activity;

	ConsumeFinishedListener(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result)
	{
		if (result.isSuccess() && purchase.getPurchaseState() == 0)
		{
			String type = activity.currentStoreItem.getType();

			// Only l_coin and f_coin are replaced by their display labels; any other type string
			// is shown as it is.
			if (type.equals("l_coin"))
			{
				type = activity.getString(R.string.global_comment_and_like);
			}
			else if (type.equals("f_coin"))
			{
				type = activity.getString(R.string.global_follow);
			}

			String snackText = activity.getString(R.string.store_snack1)
				+ NumberFormatter.format(activity.currentStoreItem.getCoins())
				+ activity.getString(R.string.store_snack2)
				+ type
				+ activity.getString(R.string.store_snack3);

			SnackbarManager.show(
				Snackbar.with(activity.context)
					.textTypeface(activity.iranSansFont)
					.type(SnackbarType.MULTI_LINE)
					.duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
					.text(snackText)
			);

			activity.loadingLayout.setVisibility(View.GONE);
			// Erasing the SKU keeps ConsumeAllClickListener from finding and re-checking this
			// purchase.
			activity.inventory.erasePurchase(activity.currentStoreItem.getSku());
			CoinManager.setSyncFlag(-1);
		}
		else if (result.isSuccess())
		{

		}

		// Reached on failure too, so a failed consume still unlocks the store.
		activity.loadingLayout.setVisibility(View.GONE);
		activity.clickEnabled = true;
		activity.updateCoinLabels();
	}
}
