package com.galsatia.cafeinstagram.Activities;

/**
 * Callback of the "nothing to consume" dialog; its only button just closes it.
 */
class ConsumeOkDialogCallback extends com.afollestad.materialdialogs.n
{
	final ConsumeAllClickListener listener;

	ConsumeOkDialogCallback(ConsumeAllClickListener consumeAllClickListener)
	{
		listener = consumeAllClickListener;
	}
}
