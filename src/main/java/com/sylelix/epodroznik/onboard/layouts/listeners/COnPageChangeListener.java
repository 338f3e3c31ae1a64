/*
 * Keeps the action bar's tab selection in step with the ViewPager: each page selection selects the
 * navigation item with the same index, and scroll events are ignored.
 */
package com.sylelix.epodroznik.onboard.layouts.listeners;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Selects the action-bar tab of the page the user swiped to.
 */
public class COnPageChangeListener implements ViewPager.OnPageChangeListener {
	private AppCompatActivity activity;

	public COnPageChangeListener(AppCompatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Page and tab indexes must match one to one.
		activity.getSupportActionBar().setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
