/*
 * compare settles identical references and null bases first. It then compares the three fields in
 * turn through compareNullable, moving to the next field only while the result is still 0.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum.comparison;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum.PPlaceChecksumBase;

import java.util.Comparator;

/**
 * A total, null-safe order of place checksum bases: by place id, then travel group id, then
 * cancel date, nulls first.
 */
public class PPlaceChecksumBaseComparator implements Comparator<PPlaceChecksumBase> {

  @Override
  public int compare(PPlaceChecksumBase first, PPlaceChecksumBase second) {
    if (first == second) {
      return 0;
    }
    if (first == null || second == null) {
      return first == null ? -1 : 1;
    }
    int result = compareNullable(first.getPlaceId(), second.getPlaceId());
    if (result == 0) {
      result = compareNullable(first.getTravelGroupId(), second.getTravelGroupId());
    }
    if (result == 0) {
      result = compareNullable(first.getCancelDate(), second.getCancelDate());
    }
    return result;
  }

  /**
   * Null sorts before any value and two nulls are equal; otherwise the type's own compareTo
   * decides, so place ids 3 and 7 give a negative result.
   */
  private static <T extends Comparable<? super T>> int compareNullable(T first, T second) {
    if (first == null || second == null) {
      return first == second ? 0 : (first == null ? -1 : 1);
    }
    return first.compareTo(second);
  }
}
