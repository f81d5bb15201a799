/*
 * Handles the end of a billing purchase flow. A failed purchase reopens store taps and asks the
 * server to cancel the pending record. A successful one is sent to the server for a token check,
 * and the loading layout stays up while that runs. debugMode adds a toast at each step.
 */
package com.galsatia.cafeinstagram.Activities;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galsatia.cafeinstagram.HelpersAppRelated.AppConstants;
import com.loopj.android.http.RequestParams;

import org.apache.commons.codec.digest.DigestUtils;

import billing.IabResult;
import billing.OnIabPurchaseFinishedListener;
import billing.Purchase;

class PurchaseFinishedListener implements OnIabPurchaseFinishedListener
{
	final StoreActivity activity;

	PurchaseFinishedListener(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase)
	{
		Log.d("Purchase Result", "Purchase finished: " + result + ", purchase: " + purchase);
		// Stored before branching, so purchaseInfo is replaced on failure too.
		activity.purchaseInfo = purchase;

		if (result.isFailure())
		{
			activity.clickEnabled = true;
			RequestParams args = new RequestParams();

			try
			{
				// If reading the purchase throws, for instance when purchase is null, the catch
				// falls back to the payload the activity requested.
				args.put("payload", purchase.getDeveloperPayload());

				if (activity.debugMode)
				{
					Toast.makeText(activity, "PL1 = " + purchase.getDeveloperPayload(), Toast.LENGTH_SHORT).show();
				}
			}
			catch (Exception e)
			{
				args.put("payload", activity.purchasePayload);

				if (activity.debugMode)
				{
					Toast.makeText(activity, "PL2 = " + activity.purchasePayload, Toast.LENGTH_SHORT).show();
				}
			}

			activity.bazaarClient.cancelRecord(args);

			if (activity.debugMode)
			{
				Toast.makeText(activity, "REQ3 = CANCEL RECORD", Toast.LENGTH_SHORT).show();
				Toast.makeText(activity, "PURCHASE FINISH FAILED", Toast.LENGTH_SHORT).show();
			}
		}
		else if (result.isSuccess())
		{
			// A payload that differs from the one the activity requested cancels the record for
			// the requested payload. The purchase is still token-checked below with its own
			// payload.
			if (!activity.purchasePayload.equals(purchase.getDeveloperPayload()))
			{
				RequestParams args = new RequestParams();
				args.put("payload", activity.purchasePayload);
				activity.bazaarClient.cancelRecord(args);

				if (activity.debugMode)
				{
					Toast.makeText(activity, "REQ4 = CANCEL RECORD", Toast.LENGTH_SHORT).show();
					Toast.makeText(activity, activity.purchasePayload + "|\n|" + purchase.getDeveloperPayload(), Toast.LENGTH_LONG).show();
					Toast.makeText(activity, activity.purchasePayload + "|\n|" + purchase.getDeveloperPayload(), Toast.LENGTH_LONG).show();
					Toast.makeText(activity, activity.purchasePayload + "|\n|" + purchase.getDeveloperPayload(), Toast.LENGTH_LONG).show();
					Toast.makeText(activity, activity.purchasePayload + "|\n|" + purchase.getDeveloperPayload(), Toast.LENGTH_LONG).show();
					Toast.makeText(activity, activity.purchasePayload + "|\n|" + purchase.getDeveloperPayload(), Toast.LENGTH_LONG).show();
				}
			}

			RequestParams args = new RequestParams();

			args.put("bazaar_token", purchase.getToken());
			args.put("payload", purchase.getDeveloperPayload());
			// Hash input order here is LOCATION, salt, user id, as in ConsumeAllClickListener;
			// StoreItemClickListener hashes the reverse order.
			args.put("hValue", DigestUtils.md5Hex(activity.app.getConfig("LOCATION") + AppConstants.HASH_SALT + activity.app.getCurrentUser().getId()));

			if (activity.debugMode)
			{
				Toast.makeText(activity, "REQ5 = CHECK TOKEN", Toast.LENGTH_SHORT).show();
			}

			activity.bazaarClient.checkToken(args);
			// clickEnabled is not reset on this path, so store taps stay locked while the check
			// runs.
			activity.loadingLayout.setVisibility(View.VISIBLE);
		}
	}
}
