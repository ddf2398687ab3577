/*
 * Pages through a list of fragments held by reference. It prints each position to standard output
 * when that page's fragment is destroyed. instantiateItem only delegates to the base adapter.
 */
package com.alnolio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public final class LoggingFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public List fragments;
 	
	public LoggingFragmentPagerAdapter(FragmentManager manager, List fragments) {
		super(manager);
		this.fragments = fragments;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		System.out.println("**********************************position Destory" + position);
		// The super call must stay, because FragmentStatePagerAdapter saves the fragment's state
		// and removes it here.
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) this.fragments.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
