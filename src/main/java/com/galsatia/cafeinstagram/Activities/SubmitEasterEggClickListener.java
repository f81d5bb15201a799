/*
 * Counts taps and shows a toast on exactly the eighth, and from then on OrderItemClickListener
 * allows the custom-comment package. Unlike the store version, it sets no debug mode.
 */
package com.galsatia.cafeinstagram.Activities;

import android.view.View;
import android.widget.Toast;

class SubmitEasterEggClickListener implements View.OnClickListener
{
	final SubmitOrder activity;

	SubmitEasterEggClickListener(SubmitOrder submitOrder)
	{
		activity = submitOrder;
	}

	@Override
	public void onClick(View view)
	{
		activity.easterEggClicks++;

		if (activity.easterEggClicks == 8)
		{
			Toast.makeText(activity, "☻", Toast.LENGTH_SHORT).show();
		}
	}
}
