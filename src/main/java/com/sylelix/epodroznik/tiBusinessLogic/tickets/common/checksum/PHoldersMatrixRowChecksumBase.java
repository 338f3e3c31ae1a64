/*
 * Immutable pair of a rollback flag and a ticket's checksum data, read by
 * PHoldersMatrixChecksumCalculator to build a row checksum; the ticket may be null.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum;

public class PHoldersMatrixRowChecksumBase {
  private final boolean isRolledBack;

  private final PTicketChecksumBase ticket;

  public PHoldersMatrixRowChecksumBase(boolean isRolledBack, PTicketChecksumBase ticket) {
    this.isRolledBack = isRolledBack;
    this.ticket = ticket;
  }

  public boolean isRolledBack() {
    return isRolledBack;
  }

  public PTicketChecksumBase getTicket() {
    return ticket;
  }

  /**
   * Prints <null> for a missing ticket, unlike the checksum string, which uses "null".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("PHoldersMatrixRowChecksumBase [isRolledBack=");
    builder.append(isRolledBack);
    builder.append(", ticket=");
    builder.append(ticket != null ? ticket : "<null>");
    builder.append("]");
    return builder.toString();
  }
}
