/*
 * Handles taps on the order package list: while taps are enabled it locks them, then picks a path
 * by orderType and package. Followers and Views are paid from follow coins, and Likes, Comments
 * and AutoLikes from like coins. An affordable package gets a confirmation dialog whose callback
 * places the order; an unaffordable one gets the not-enough-coins dialog. Package id 7 under Likes
 * or Comments opens OrderCommentActivity instead. Several paths leave clickEnabled false for the
 * dialog callbacks to restore.
 */
package com.galsatia.cafeinstagram.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.HelpersAppRelated.CoinManager;
import com.galsatia.cafeinstagram.utils.NumberFormatter;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final SubmitOrder activity;

	OrderItemClickListener(SubmitOrder submitOrder) {
		activity = submitOrder;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (activity.clickEnabled) {
			// Locked before any branch so a second tap cannot open another dialog while one is
			// pending; branches that finish at once unlock it again.
			activity.clickEnabled = false;

			// The extra row after the packages opens the Telegram channel
			if (pos == activity.orderPackages.size()) {
				// No dialog follows here, so taps are reopened right away.
				activity.clickEnabled = true;
				Uri uri = Uri.parse("tg:resolve?domain=example_channel");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(i);
			} else {
				if (activity.orderType.equals("Followers") || activity.orderType.equals("Views")) {
					// A balance equal to the price is enough; e.g. price 100 with balance 100.
					if (activity.orderPackages.get(pos).getPrice() <= CoinManager.getFollowCoins()) {
						new MaterialDialog.Builder(activity.context)
							.content(activity.getString(R.string.md_submit_text1) + NumberFormatter.format(activity.orderPackages.get(pos).getCount()) + " " + activity.orderTypeLabel + activity.getString(R.string.md_submit_text2) + NumberFormatter.format(activity.orderPackages.get(pos).getPrice()) + activity.getString(R.string.md_submit_text3))
							.positiveText(R.string.md_yes)
							.negativeText(R.string.md_no)
							.typeface(activity.getString(R.string.font_yekan), activity.getString(R.string.font_yekan))
							.callback(new OrderConfirmDialogCallback(this, pos))
							.show();
					} else {
						activity.showNotEnoughCoinsDialog();
					}
				}

				// A separate if, not else-if: for Followers or Views neither this nor the Likes
				// branch matches.
				if (activity.orderType.equals("AutoLikes")) {
					if (activity.orderPackages.get(pos).getPrice() <= CoinManager.getLikeCoins()) {
						new MaterialDialog.Builder(activity.context)
							.content(activity.getString(R.string.md_submit_text1) + NumberFormatter.format(activity.orderPackages.get(pos).getCount()) + " " + activity.orderTypeLabel + activity.getString(R.string.md_submit_text2) + NumberFormatter.format(activity.orderPackages.get(pos).getPrice()) + activity.getString(R.string.md_submit_text3))
							.positiveText(R.string.md_yes)
							.negativeText(R.string.md_no)
							.typeface(activity.getString(R.string.font_yekan), activity.getString(R.string.font_yekan))
							.callback(new OrderConfirmAutoLikesDialogCallback(this, pos))
							.show();
					} else {
						activity.showNotEnoughCoinsDialog();
					}
				} else if (activity.orderType.equals("Likes") || activity.orderType.equals("Comments")) {
					// Package id 7 needs a selected media item and either customCommentEnabled
					// equal to "true" or at least 8 taps counted by SubmitEasterEggClickListener.
					if (activity.orderPackages.get(pos).getId().equals("7")) {
						if (activity.selectedMedia == null) {
							Toast.makeText(activity.context, R.string.submit_select_comment_image, Toast.LENGTH_LONG).show();
							activity.clickEnabled = true;
						} else if (activity.customCommentEnabled.equals("true") || activity.easterEggClicks >= 8) {
							if (activity.selectedMedia == null) {
								Toast.makeText(activity.context, R.string.submit_select_comment_image, Toast.LENGTH_LONG).show();
								activity.clickEnabled = true;
							} else {
								Intent intent = new Intent(activity, OrderCommentActivity.class);
								intent.putExtra("price", activity.orderPackages.get(pos).getPrice());
								// The count string must parse as an integer or a
								// NumberFormatException is thrown. The result comes back with
								// request code 66, and clickEnabled stays false until then.
								intent.putExtra("count", Integer.parseInt(activity.orderPackages.get(pos).getCount()));
								intent.putExtra("skuIndex", pos);
								activity.startActivityForResult(intent, 66);
							}
						} else {
							Toast.makeText(activity.context, R.string.submit_cant_order_custom, Toast.LENGTH_LONG).show();
							activity.clickEnabled = true;
						}
					} else if (activity.orderPackages.get(pos).getPrice() <= CoinManager.getLikeCoins()) {
						new MaterialDialog.Builder(activity.context)
							.content(activity.getString(R.string.md_submit_text1) + NumberFormatter.format(activity.orderPackages.get(pos).getCount()) + " " + activity.orderTypeLabel + activity.getString(R.string.md_submit_text2) + NumberFormatter.format(activity.orderPackages.get(pos).getPrice()) + activity.getString(R.string.md_submit_text3))
							.positiveText(R.string.md_yes)
							.negativeText(R.string.md_no)
							.cancelListener(new OrderDialogCancelListener(this))
							.typeface(activity.getString(R.string.font_yekan), activity.getString(R.string.font_yekan))
							.callback(new OrderConfirmLikesDialogCallback(this, pos))
							.show();
					} else {
						activity.showNotEnoughCoinsDialog();
					}
				}
			}
		}
	}
}
