/*
 * Works the other way round from COnPageChangeListener: picking an action-bar tab moves the
 * ViewPager to the page at that tab's position. Unselect and reselect do nothing.
 */
package com.sylelix.epodroznik.onboard.layouts.listeners;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

/**
 * Shows the pager page of the action-bar tab the user picked.
 */
public class CPagerTabListener implements ActionBar.TabListener {
	private ViewPager pager;

	public CPagerTabListener(ViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The tab's position is used as the page index, so tabs must be added in page order.
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
