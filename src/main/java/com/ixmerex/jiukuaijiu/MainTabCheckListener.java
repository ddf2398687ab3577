/*
 * Reacts to a bottom tab check by swapping fragments in one transaction. It then resets the scroll
 * layout, panel state and scroll offset, takes the title from the tab's text, and shows the
 * display-mode button only where it applies.
 */
package com.ixmerex.jiukuaijiu;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Switches main_frame to the fragment of the checked bottom tab. Fragments once added are hidden
 * and shown again, so each keeps its list.
 */
final class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;

	MainTabCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton tab = (RadioButton) group.findViewById(checkedId);
		// The tab's position among the group's children indexes fragments, so the radio buttons
		// must be direct children in the array's order.
		int index = group.indexOfChild(tab);
		// Checking the current tab again returns early, so nothing is reset.
		if (index == activity.currentTab) {
			return;
		}
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.hide(activity.fragments[activity.currentTab]);
		if (activity.fragments[index].isAdded()) {
			transaction.show(activity.fragments[index]);
		} else {
			transaction.add(R.id.main_frame, activity.fragments[index]);
		}
		transaction.commit();
		// Updated only after the transaction has used the old index to hide its fragment.
		activity.currentTab = index;
		// The new tab starts with the panel in place.
		activity.scrollLayout.reset();
		MainActivity.resetPanelState(activity);
		MainActivity.resetScrollOffset(activity);
		activity.titleView.setText(tab.getText());
		// Only tabs 0, 1 and 3 have a display mode.
		if (index == 0 || index == 1 || index == 3) {
			activity.displayModeButton.setVisibility(View.VISIBLE);
		} else {
			activity.displayModeButton.setVisibility(View.INVISIBLE);
		}
	}
}
