/*
 * Click listener for the main screen's display-mode button: the preference is written first, then
 * fragments 0, 1 and 3 and the icon follow the new value.
 */
package com.ixmerex.jiukuaijiu;

import android.content.SharedPreferences;
import android.view.View;

import com.ixmerex.api.DataFetcher;
import com.ixmerex.ui.CategoryPagerFragment;
import com.ixmerex.ui.CategoryTabsFragment;
import com.ixmerex.ui.MainFragment;

/**
 * Toggles the pref displaymode between 0 (one column) and 1 (two columns), the icon and the lists
 * of every list tab already added, so a tab shown again matches the icon.
 */
final class MainDisplayModeListener implements View.OnClickListener {
	final MainActivity activity;

	MainDisplayModeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// One minus the stored value: 0 becomes 1, 1 becomes 0, and with nothing stored the
		// default 0 gives 1.
		int mode = 1 - DataFetcher.preferences.getInt("displaymode", 0);
		SharedPreferences.Editor editor = DataFetcher.preferences.edit();
		editor.putInt("displaymode", mode);
		// commit() writes synchronously, so the new mode is saved before any fragment is told.
		editor.commit();
		// Fragments not yet added are skipped; each cast assumes the class that its index holds in
		// fragments.
		if (activity.fragments[0].isAdded()) {
			((CategoryTabsFragment) activity.fragments[0]).setDisplayMode(mode);
		}
		if (activity.fragments[1].isAdded()) {
			((CategoryPagerFragment) activity.fragments[1]).setDisplayModeAll(mode);
		}
		if (activity.fragments[3].isAdded()) {
			((MainFragment) activity.fragments[3]).setDisplayMode(mode);
		}
		if (mode == 0) {
			activity.displayModeButton.setImageResource(R.drawable.mode_detail);
		} else {
			activity.displayModeButton.setImageResource(R.drawable.mode_list);
		}
	}
}
