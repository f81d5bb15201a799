package com.galsatia.cafeinstagram.Activities;

import android.content.Intent;

/**
 * b() opens the store and closes this screen; c() reopens package taps.
 */
class OrderDoneDialogCallback extends com.afollestad.materialdialogs.n {
	final SubmitOrder activity;

	OrderDoneDialogCallback(SubmitOrder submitOrder) {
		activity = submitOrder;
	}

	@Override
	public void b(com.afollestad.materialdialogs.h dialog) {
		Intent intent = new Intent(activity.context, StoreActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void c(com.afollestad.materialdialogs.h dialog) {
		activity.clickEnabled = true;
	}
}
