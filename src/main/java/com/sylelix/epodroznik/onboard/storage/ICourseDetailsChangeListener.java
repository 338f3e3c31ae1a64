/*
 * CHolderMatrixCache calls onHoldersMatrixChange after updateHoldersMatrix or saveHoldersMatrix,
 * but not after removals or resets.
 */
package com.sylelix.epodroznik.onboard.storage;

public interface ICourseDetailsChangeListener {
	public void onHoldersMatrixChange();
}
