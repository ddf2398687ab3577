/*
 * Flips the push notification setting when the user lifts a finger on the toggle image. It reads
 * "notifystate" from DataFetcher.preferences and stores the opposite value. It then swaps the
 * toggle image in MineFragment and enables or disables the Umeng PushAgent to match.
 */
package com.ixmerex.ui;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import com.umeng.message.PushAgent;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.jiukuaijiu.R;

/**
 * 开关推送
 */
final class NotifyToggleListener implements View.OnTouchListener {
	
	/**
	 * The owner.
	 */
	private final MineFragment owner;

	/**
	 * Instantiates a new notify toggle listener.
	 *
	 * @param owner the owner
	 */
	NotifyToggleListener(MineFragment owner) {
		this.owner = owner;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP acts, so one tap toggles once and not once per down and up event.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			PushAgent pushAgent = PushAgent
					.getInstance(owner.getActivity());

			SharedPreferences.Editor editor = DataFetcher.preferences
					.edit();
			// The default of 1 matches MineFragment, so an unset value means enabled and the first
			// tap disables notifications.
			int notifyState = DataFetcher.preferences.getInt(
					"notifystate", 1);

			// enabled
			if (notifyState == 1) {

				editor.putInt("notifystate", 0);
				editor.commit();

				owner.notifyToggleImage
						.setImageResource(R.drawable.pushdisabled);

				pushAgent.disable();
			} else {
				editor.putInt("notifystate", 1);
				editor.commit();

				owner.notifyToggleImage
						.setImageResource(R.drawable.pushenabled);

				pushAgent.enable();
			}

		}

		// Returning true for every event, including the down event, consumes the whole gesture, so
		// the later up event is still delivered to this listener.
		return true;
	}
}
