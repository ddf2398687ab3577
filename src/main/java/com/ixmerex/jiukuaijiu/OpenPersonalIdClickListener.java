/*
 * Opens the identity picker for a result under request code 1. The picker answers with RESULT_OK
 * and the chosen position in selectedindex.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;

final class OpenPersonalIdClickListener implements View.OnClickListener {
	final SearchAty activity;

	OpenPersonalIdClickListener(final SearchAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity,
				PersonalIDSelectActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
