/*
 * Reopens package taps when the dialog it is attached to is cancelled, so the screen does not stay
 * locked.
 */
package com.galsatia.cafeinstagram.Activities;

import android.content.DialogInterface;

class SubmitOrderCancelListener implements DialogInterface.OnCancelListener {
	final SubmitOrder activity;

	SubmitOrderCancelListener(SubmitOrder submitOrder) {
		activity = submitOrder;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.clickEnabled = true;
	}
}
