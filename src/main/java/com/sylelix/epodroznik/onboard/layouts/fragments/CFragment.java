package com.sylelix.epodroznik.onboard.layouts.fragments;

import android.support.v4.app.Fragment;

/**
 * Common base of the fragments the course choice pager swaps.
 */
public class CFragment extends Fragment {
}
