/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.sylelix.epodroznik.onboard.data;

public class CSearchCourseParams {
}
