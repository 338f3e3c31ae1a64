package com.sylelix.epodroznik.onboard.layouts;

/**
 * Swaps the course search view and the search result view.
 */
public interface ICourseSearcherViewChanger {
	/**
	 * CCourseSearchResultFragment's "search again" button uses the reverse switch.
	 */
	void changeSearchViewToResultView();

	void changeResultViewToSearchView();
}
