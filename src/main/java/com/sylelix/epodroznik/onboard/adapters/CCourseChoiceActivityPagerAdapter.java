package com.sylelix.epodroznik.onboard.adapters;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.sylelix.epodroznik.onboard.layouts.ICourseSearcherViewChanger;
import com.sylelix.epodroznik.onboard.layouts.fragments.CCourseSearchFragment;
import com.sylelix.epodroznik.onboard.layouts.fragments.CCourseSearchResultFragment;
import com.sylelix.epodroznik.onboard.layouts.fragments.CFragment;

import java.util.List;

/**
 * Adapter for main view for user (for all tabs). Should use it to change search
 * view to result view and back.
 * 
 */
public class CCourseChoiceActivityPagerAdapter extends FragmentPagerAdapter
		implements ICourseSearcherViewChanger {

	public static final int count = 1; // Number of tabs in Activity
	public static final int COURSE_TAB_POSITION = 0;
	private FragmentManager fragmentManager;
	private CFragment visibleFragment = null;

	public CCourseChoiceActivityPagerAdapter(Activity activity,
			FragmentManager fm) {
		super(fm);
		fragmentManager = fm;
	}

	/**
	 * Re-attaches to the search or result fragment the FragmentManager restored, so the adapter
	 * does not create a second one; the first matching fragment wins.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		List<Fragment> fragments = fragmentManager.getFragments();
		for (Fragment fragment : fragments) {
			if (fragment instanceof CCourseSearchFragment
					|| fragment instanceof CCourseSearchResultFragment) {
				visibleFragment = (CFragment) fragment;
				return;
			}
		}
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case COURSE_TAB_POSITION:
			// Lazily creates the search fragment; after restoreState or changeViewTo the stored
			// fragment is returned instead.
			if (visibleFragment == null) {
				visibleFragment = new CCourseSearchFragment();
			}
			return visibleFragment;
		default:
			return null;
		}
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Returning POSITION_NONE for the fragment that is no longer the visible type makes the pager
	 * drop it and call getItem again, which is how a single tab swaps its content.
	 */
	@Override
	public int getItemPosition(Object object) {
		if (object instanceof CCourseSearchFragment
				&& visibleFragment instanceof CCourseSearchResultFragment) {
			return POSITION_NONE;
		} else if (object instanceof CCourseSearchResultFragment
				&& visibleFragment instanceof CCourseSearchFragment) {
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	@Override
	public void changeSearchViewToResultView() {
		changeViewTo(new CCourseSearchResultFragment());
	}

	@Override
	public void changeResultViewToSearchView() {
		changeViewTo(new CCourseSearchFragment());
	}

	/**
	 * Change visible view to view provided as parameter. Notice data set
	 * changed
	 *
	 * @param fragment
	 *            to change to
	 */
	private void changeViewTo(CFragment fragment) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		if (visibleFragment != null) {
			// The old fragment is removed now, before the pager looks its tag up again and would
			// reattach it; state loss is allowed so the change still goes through after
			// onSaveInstanceState.
			ft.remove(visibleFragment);
			ft.commitNowAllowingStateLoss();
		}
		visibleFragment = fragment;
		// Triggers getItemPosition on the pager, which in turn picks up the new visibleFragment
		// through getItem.
		notifyDataSetChanged();
	}
}
