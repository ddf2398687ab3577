/*
 * Handles the guide's action button. In mode 0 it opens the personal-ID selection screen with mode
 * 1 and rewrites two preference keys; in every mode it finishes the activity.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.ixmerex.api.DataFetcher;
import com.ixmerex.jiukuaijiu.PersonalIDSelectActivity;

final class GuideClickListener2 implements View.OnClickListener {
	final GuideFragment fragment;

	GuideClickListener2(GuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.mode == 0) {
			Intent it = new Intent(fragment.getActivity(), PersonalIDSelectActivity.class);
			it.putExtra("mode", 1);
			fragment.getActivity().startActivity(it);
			SharedPreferences.Editor editor =DataFetcher.preferences.edit(); 
			editor.remove("notifystate");
			editor.remove("notfirst");
			// The remove and put of notfirst go through one commit, so notfirst ends as 2 and
			// notifystate is removed.
			editor.putInt("notfirst", 2);
			editor.commit();
		}
		fragment.getActivity().finish();
	}

}
