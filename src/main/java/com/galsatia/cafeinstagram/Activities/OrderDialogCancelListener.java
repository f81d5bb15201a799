/*
 * Reopens package taps when the confirmation dialog is cancelled by back press or outside touch.
 * OrderItemClickListener attaches it only to the Likes and Comments dialog.
 */
package com.galsatia.cafeinstagram.Activities;

import android.content.DialogInterface;

class OrderDialogCancelListener implements DialogInterface.OnCancelListener {
	final OrderItemClickListener listener;

	OrderDialogCancelListener(OrderItemClickListener orderItemClickListener) {
		listener = orderItemClickListener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		listener.activity.clickEnabled = true;
	}
}
