/*
 * Handles the inventory query started by StoreSetupListener. On success it keeps the inventory and
 * writes each SKU's price into the matching store item. It then builds skuDetails as the shown
 * list: a bonus item first, then l_coin items by ascending coins, then f_coin items by ascending
 * coins. Finally it installs the adapter and lets the user tap and leave. On failure it shows a
 * toast and closes the activity.
 */
package com.galsatia.cafeinstagram.Activities;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.adapters.StoreSkuAdapter;
import com.galsatia.cafeinstagram.utils.NumberFormatter;
import com.galsatia.cafeinstagram.models.StoreItem;
import com.galsatia.cafeinstagram.HelpersAppRelated.CoinManager;

import java.util.ArrayList;
import java.util.List;

import billing.IabResult;
import billing.Inventory;
import billing.QueryInventoryFinishedListener;

class InventoryQueryListener implements QueryInventoryFinishedListener
{
	final StoreSetupListener setupListener;
	final List skuList;

	InventoryQueryListener(StoreSetupListener setupListener, List skuList)
	{
		this.setupListener = setupListener;
		this.skuList = skuList;
	}
	
	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	{
		if (result.isSuccess())
		{
			setupListener.activity.inventory = inventory;
			
			for (int i = 0; i < skuList.size(); i++)
			{
				// Prices are matched by index, so storeItems must list items in the same order as
				// skuList and hold at least as many entries.
				String price = inventory.getSkuDetails((String)skuList.get(i)).getPrice();
				String finalPrice;
				
				// A price containing either checked word is shown as the store's free label
				// instead.
				if (price.contains("صفر") || price.contains("Zero"))
				{
					finalPrice = setupListener.activity.getString(R.string.store_free);
				}
				else
				{
					finalPrice = price;
				}
				
				setupListener.activity.storeItems.get(i).setPrice(NumberFormatter.formatPrice(finalPrice));
			}
			Log.wtf("TAG", "قیمت دریافت شد");
			StoreItem bonusItem = new StoreItem();
			bonusItem.setSku("Bonus");
			bonusItem.setCoins("20");
			bonusItem.setPrice(setupListener.activity.getString(R.string.store_free));
			bonusItem.setDescription(setupListener.activity.getString(R.string.store_free_coins));
			bonusItem.setType("l_coin");
			
			
			// The bonus row is active unless the rated flag is 1; RateAppDialogCallback also turns
			// it off after the rate prompt.
			if (CoinManager.getRatedFlag() == 1)
			{
				bonusItem.setActive(false);
			}
			else
			{
				bonusItem.setActive(true);
			}
			
			setupListener.activity.loadingLayout.setVisibility(View.GONE);
			// Reopens item taps, which StoreItemClickListener ignores while clickEnabled is false.
			setupListener.activity.clickEnabled = true;
			setupListener.activity.skuDetails = new ArrayList();
			
			for (int i = 0; i < setupListener.activity.storeItems.size(); i++)
			{
				if (setupListener.activity.storeItems.get(i).getType().equals("l_coin"))
				{
					setupListener.activity.skuDetails.add(setupListener.activity.storeItems.get(i));
				}
			}
			
			// Sorts the l_coin items in place by coin count. When a pair is out of order, the
			// smaller item is inserted before the larger and its old copy removed. Then i steps
			// back so the earlier pair is checked again. E.g. coins 50,20,10 become 20,50,10, then
			// 20,10,50, then 10,20,50. Coins must parse as integers or a NumberFormatException is
			// thrown.
			for (int i = 0; i < setupListener.activity.skuDetails.size() - 1; i++)
			{
				if (Integer.parseInt(setupListener.activity.skuDetails.get(i + 1).getCoins()) < Integer.parseInt(setupListener.activity.skuDetails.get(i).getCoins()))
				{
					setupListener.activity.skuDetails.add(i, setupListener.activity.skuDetails.get(i + 1));
					setupListener.activity.skuDetails.remove(i + 2);
					i--;
					
					if (i != -1)
					{
						i--;
					}
				}
			}
			
			for (int i = 0; i < setupListener.activity.storeItems.size(); i++)
			{
				if (setupListener.activity.storeItems.get(i).getType().equals("f_coin"))
				{
					setupListener.activity.skuDetails.add(setupListener.activity.storeItems.get(i));
				}
			}
			
			// Same pass over the whole list, but only pairs starting at an f_coin item are
			// compared. The l_coin block stays as sorted and the appended f_coin block is ordered
			// on its own.
			for (int i = 0; i < setupListener.activity.skuDetails.size() - 1; i++)
			{
				if (setupListener.activity.skuDetails.get(i).getType().equals("f_coin"))
				{
					if (Integer.parseInt(setupListener.activity.skuDetails.get(i + 1).getCoins()) < Integer.parseInt(setupListener.activity.skuDetails.get(i).getCoins()))
					{
						setupListener.activity.skuDetails.add(i, setupListener.activity.skuDetails.get(i + 1));
						setupListener.activity.skuDetails.remove(i + 2);
						i--;
						
						if (i != -1)
						{
							i--;
						}
					}
				}
			}
			
			// The bonus goes to index 0, which StoreItemClickListener and RateAppDialogCallback
			// rely on.
			setupListener.activity.skuDetails.add(0, bonusItem);
			setupListener.activity.skuAdapter = new StoreSkuAdapter(setupListener.activity, setupListener.activity.skuDetails);
			setupListener.activity.skuListView.setAdapter(setupListener.activity.skuAdapter);
			setupListener.activity.canExit = true;
		}
		else
		{
			Log.wtf("TAG", "قیمت دریافت نشد");
			Toast.makeText(setupListener.activity.getBaseContext(), R.string.store_login_bazaar, Toast.LENGTH_LONG).show();
			setupListener.activity.finish();
		}
	}
}
