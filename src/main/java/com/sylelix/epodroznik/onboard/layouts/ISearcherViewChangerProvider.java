/*
 * Lets a fragment reach the activity's view swapper without knowing the activity's class.
 */
package com.sylelix.epodroznik.onboard.layouts;

public interface ISearcherViewChangerProvider {
	ICourseSearcherViewChanger getViewChanger();
}
