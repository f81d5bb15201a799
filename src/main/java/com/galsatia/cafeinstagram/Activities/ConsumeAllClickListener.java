/*
 * Walks the store items and, for each one whose SKU still has a purchase in the loaded inventory,
 * posts that purchase's token and payload to the server for a token check and shows the loading
 * layout. If no item has one, it shows a confirmation dialog instead. Nothing happens until the
 * inventory has been loaded.
 */
package com.galsatia.cafeinstagram.Activities;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.HelpersAppRelated.AppConstants;
import com.loopj.android.http.RequestParams;

import org.apache.commons.codec.digest.DigestUtils;

import billing.Purchase;

class ConsumeAllClickListener implements View.OnClickListener
{
	final StoreActivity activity;

	ConsumeAllClickListener(StoreActivity storeActivity)
	{
		activity = storeActivity;
	}

	@Override
	public void onClick(View view)
	{
		if (activity.inventory != null)
		{
			int foundCount = 0;

			for (int i = 0; i < activity.storeItems.size(); i++)
			{
				if (activity.inventory.hasPurchase(activity.storeItems.get(i).getSku()))
				{
					Purchase info = activity.inventory.getPurchase(activity.storeItems.get(i).getSku());
					// Each match overwrites currentStoreItem and purchaseInfo, so after the loop
					// they hold the last matched item.
					activity.currentStoreItem = activity.storeItems.get(i);
					activity.purchaseInfo = info;

					RequestParams args = new RequestParams();
					args.put("bazaar_token", info.getToken());
					args.put("payload", info.getDeveloperPayload());
					args.put("hValue", DigestUtils.md5Hex(activity.app.getConfig("LOCATION") + AppConstants.HASH_SALT + activity.app.getCurrentUser().getId()));
					activity.bazaarClient.checkToken(args);

					if (activity.debugMode)
					{
						Toast.makeText(activity, "REQ2 = CHECK TOKEN", Toast.LENGTH_SHORT).show();
					}

					activity.loadingLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					foundCount++;
				}
			}

			// foundCount counts items with no purchase, so it equals the list size only when none
			// matched. An empty list gives 0 == 0 and also shows the dialog.
			if (foundCount == activity.storeItems.size())
			{
				new MaterialDialog.Builder(activity.context)
					.content(R.string.md_consume_ok)
					.positiveText(R.string.md_ok)
					.typeface(activity.getString(R.string.font_yekan), activity.getString(R.string.font_yekan))
					.callback(new ConsumeOkDialogCallback(this))
					.show();
			}
		}
	}
}
