package com.galsatia.cafeinstagram.Activities;

/**
 * AutoLikes confirmation. b() places the order with an empty comment; c() reopens taps.
 */
class OrderConfirmAutoLikesDialogCallback extends com.afollestad.materialdialogs.n {
	final OrderItemClickListener listener;
	final int pos;

	OrderConfirmAutoLikesDialogCallback(OrderItemClickListener orderItemClickListener, int pos) {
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
