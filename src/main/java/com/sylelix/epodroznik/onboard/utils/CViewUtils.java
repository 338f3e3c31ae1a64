/*
 * Two small view helpers: one appends drawable state values after the used part of a state array,
 * and the other reads the background color from text carrying exactly one background span.
 */
package com.sylelix.epodroznik.onboard.utils;

import android.text.Spannable;
import android.text.style.BackgroundColorSpan;

public class CViewUtils {
	/**
	 * Trailing zeros of baseState count as free slots. The last nonzero entry is found and
	 * additionalState is copied right after it, into baseState itself, which is then returned. {5,
	 * 7, 0, 0} plus {9} gives {5, 7, 9, 0}; without enough trailing zeros arraycopy throws.
	 */
	public static int[] mergeDrawableStates(int[] baseState, int[] additionalState) {
        final int N = baseState.length;
        int i = N - 1;
        while (i >= 0 && baseState[i] == 0) {
            i--;
        }
        System.arraycopy(additionalState, 0, baseState, i + 1, additionalState.length);
        return baseState;
    }
	
	public static int getBackgroundColorFromSpannable(Spannable text) {
		int backgroundColor = 0;
		BackgroundColorSpan[] backgroundColorSpans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
		// With no background span or more than one, the result stays 0.
		if (backgroundColorSpans.length == 1)
			backgroundColor = backgroundColorSpans[0].getBackgroundColor();
		return backgroundColor;
	}
}
