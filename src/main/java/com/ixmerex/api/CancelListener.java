/*
 * Negative button of the offline-cart dialog; its handler does nothing, so choosing it only closes
 * the dialog.
 */
package com.ixmerex.api;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	final AddToCartClickListener listener;

	CancelListener(AddToCartClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
