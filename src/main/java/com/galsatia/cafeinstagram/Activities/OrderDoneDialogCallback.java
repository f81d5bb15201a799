/*
 * Built with the SubmitOrder screen. The positive path finishes that screen after starting the
 * store, so leaving the store does not return to it, and that path leaves clickEnabled as it is.
 */
package com.galsatia.cafeinstagram.Activities;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * onPositive opens the store and closes this screen; onNegative reopens package taps.
 */
class OrderDoneDialogCallback extends MaterialDialog.ButtonCallback {
	final SubmitOrder activity;

	OrderDoneDialogCallback(SubmitOrder submitOrder) {
		activity = submitOrder;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		Intent intent = new Intent(activity.context, StoreActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		activity.clickEnabled = true;
	}
}
