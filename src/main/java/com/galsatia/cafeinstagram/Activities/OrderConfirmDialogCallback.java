package com.galsatia.cafeinstagram.Activities;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Followers and Views confirmation. onPositive places the order with an empty comment; onNegative reopens taps.
 */
class OrderConfirmDialogCallback extends MaterialDialog.ButtonCallback {
	final OrderItemClickListener listener;
	final int pos;

	OrderConfirmDialogCallback(OrderItemClickListener orderItemClickListener, int pos) {
		listener = orderItemClickListener;
		this.pos = pos;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		// pos indexes orderPackages as shown when the dialog opened.
		listener.activity.placeOrder(listener.activity.orderPackages.get(pos), "");
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		listener.activity.clickEnabled = true;
	}
}
