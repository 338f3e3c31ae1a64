/*
 * Exposes a course's details and a CHolderMatrix through one implementing object.
 */
package com.sylelix.epodroznik.onboard.data;

import com.sylelix.epodroznik.onboard.data.tickets.CHolderMatrix;

public interface ICourseDetailsProvider {
    public CCourseDetails getCourseDetails();

    public CHolderMatrix getHolderMatrix();
}
