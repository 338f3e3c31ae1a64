/*
 * Computes a checksum for one holders-matrix row by reusing the ticket checksum logic of the
 * parent class. The public method validates the row, builds a string of the rollback flag followed
 * by the ticket's own checksum string, and passes that string to the inherited calculateChecksum.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum;

public class PHoldersMatrixChecksumCalculator extends PTicketChecksumCalculator {

  public long calculateHoldersMatrixRowChecksum(
      PHoldersMatrixRowChecksumBase holdersMatrixRowChecksumBase) throws IllegalArgumentException {
    // Validation runs first, so a null row is rejected with IllegalArgumentException before any
    // field is read.
    validateHoldersMatrixRowParams(holdersMatrixRowChecksumBase);
    StringBuilder stringToCheck = createHoldersMatrixRowStringToCheck(holdersMatrixRowChecksumBase);
    return calculateChecksum(stringToCheck.toString());
  }

  private void validateHoldersMatrixRowParams(
      PHoldersMatrixRowChecksumBase holdersMatrixRowChecksumBase) throws IllegalArgumentException {

    if (holdersMatrixRowChecksumBase == null) {
      throw new IllegalArgumentException(
          "Wrong holders matrix row checksum parameters: checksumBase=<null>");
    }
    validateTicketParams(holdersMatrixRowChecksumBase.getTicket());
  }

  private StringBuilder createHoldersMatrixRowStringToCheck(
      PHoldersMatrixRowChecksumBase holdersMatrixRowChecksumBase) {
    StringBuilder stringToCheck = new StringBuilder();

    // The flag is appended as text, so the string starts with "true" or "false"; for example, a
    // rolled-back row whose ticket string is "T" is checksummed as "trueT".
    stringToCheck.append(holdersMatrixRowChecksumBase.isRolledBack());

    PTicketChecksumBase ticketChecksumBase = holdersMatrixRowChecksumBase.getTicket();

    if (ticketChecksumBase != null) {
      stringToCheck.append(createTicketStringToCheck(ticketChecksumBase).toString());
    } else {
      // If a null ticket gets past validateTicketParams, the literal "null" is checksummed in its
      // place.
      stringToCheck.append("null");
    }

    return stringToCheck;
  }
}
