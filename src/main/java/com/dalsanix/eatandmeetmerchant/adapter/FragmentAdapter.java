/*
 * Feeds a FragmentPagerAdapter pages taken in order from a fragment list the caller supplies, one
 * page for each entry.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment适配器
 */
public class FragmentAdapter extends FragmentPagerAdapter {
	
	/**
	 * The constructor replaces this empty list with its argument, so a null argument leaves the
	 * field null.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	
	public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}
	
}
