/*
 * A ButtonCallback for a MaterialDialog that keeps the ConsumeAllClickListener it was built with
 * and overrides none of the callback's methods.
 */
package com.galsatia.cafeinstagram.Activities;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Callback of the "nothing to consume" dialog; its only button just closes it.
 */
class ConsumeOkDialogCallback extends MaterialDialog.ButtonCallback
{
	final ConsumeAllClickListener listener;

	ConsumeOkDialogCallback(ConsumeAllClickListener consumeAllClickListener)
	{
		listener = consumeAllClickListener;
	}
}
