package com.galsatia.cafeinstagram.Activities;

/**
 * Followers and Views confirmation. b() places the order with an empty comment; c() reopens taps.
 */
class OrderConfirmDialogCallback extends com.afollestad.materialdialogs.n {
	final OrderItemClickListener listener;
	final int pos;

	OrderConfirmDialogCallback(OrderItemClickListener orderItemClickListener, int pos) {
		listener = orderItemClickListener;
		this.pos = pos;
	}

	@Override
	public void b(com.afollestad.materialdialogs.h dialog) {
		// pos indexes orderPackages as shown when the dialog opened.
		listener.activity.placeOrder(listener.activity.orderPackages.get(pos), "");
	}

	@Override
	public void c(com.afollestad.materialdialogs.h dialog) {
		listener.activity.clickEnabled = true;
	}
}
