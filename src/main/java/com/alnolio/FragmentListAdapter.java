/*
 * Serves a ViewPager with fragments taken from a list it holds by reference, so the page count is
 * the list size and page i is entry i.
 */
package com.alnolio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public final class FragmentListAdapter extends FragmentStatePagerAdapter {
	public List fragments;

	public FragmentListAdapter(FragmentManager manager, List fragments) {
		super(manager);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// An entry that is not a Fragment throws ClassCastException here.
		return (Fragment) this.fragments.get(position);
	}
}
