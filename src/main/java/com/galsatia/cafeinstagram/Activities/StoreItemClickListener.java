/*
 * Handles taps on the store list built in InventoryQueryListener. Row 0 is the bonus item, which
 * opens the rate dialog while active. Any other row starts a purchase by asking the server for a
 * payload for its SKU.
 */
package com.galsatia.cafeinstagram.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galsatia.cafeinstagram.HelpersAppRelated.AppConstants;
import com.loopj.android.http.RequestParams;

import org.apache.commons.codec.digest.DigestUtils;

class StoreItemClickListener implements AdapterView.OnItemClickListener
{
	final StoreActivity activity;

	StoreItemClickListener(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		// While clickEnabled is false a purchase request is underway, and taps are ignored.
		if (activity.clickEnabled)
		{
			if (position == 0) // Bonus item
			{
				// An inactive bonus does nothing and leaves taps enabled.
				activity.currentStoreItem = activity.skuDetails.get(position);

				if (activity.currentStoreItem.isActive())
				{
					activity.showRateDialog();
				}
			}
			else
			{
				activity.currentStoreItem = activity.skuDetails.get(position);
				// Blocks further taps until the purchase flow sets clickEnabled back.
				activity.clickEnabled = false;
				RequestParams args = new RequestParams();
				args.put("bazaar_sku", activity.currentStoreItem.getSku());
				// Hash input here is user id, salt, LOCATION, the reverse of the checkToken hashes
				// in PurchaseFinishedListener and ConsumeAllClickListener.
				args.put("hValue", DigestUtils.md5Hex(activity.app.getCurrentUser().getId() + AppConstants.HASH_SALT + activity.app.getConfig("LOCATION")));
				activity.bazaarClient.getPayload(args);

				if (activity.debugMode)
				{
					Toast.makeText(activity, "REQ1 = GET PAYLOAD", Toast.LENGTH_SHORT).show();
				}

				activity.loadingLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
