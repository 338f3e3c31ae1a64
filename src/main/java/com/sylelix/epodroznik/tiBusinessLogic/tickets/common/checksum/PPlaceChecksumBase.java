/*
 * Immutable holder of the per-place values the ticket checksum covers: place id, travel group id
 * and cancel date, any of which may be null.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum;

import java.util.Date;

public class PPlaceChecksumBase {
  private final Long placeId;

  private final Long travelGroupId;

  private final Date cancelDate;

  public PPlaceChecksumBase(Long placeId, Long travelGroupId, Date cancelDate) {
    this.placeId = placeId;
    this.travelGroupId = travelGroupId;
    this.cancelDate = cancelDate;
  }

  public Long getPlaceId() {
    return placeId;
  }

  public Long getTravelGroupId() {
    return travelGroupId;
  }

  public Date getCancelDate() {
    return cancelDate;
  }
}
