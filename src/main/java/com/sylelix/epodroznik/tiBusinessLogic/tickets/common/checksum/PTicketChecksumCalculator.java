/*
 * Builds one string from a ticket's fields and its places, then takes the CRC32 of that string's
 * bytes in the ticket data charset. Validation, string building and checksumming are separate
 * protected methods, meant to be called in that order.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketVerificationConstants;

import java.util.Date;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * Calculates the checksum of a ticket's data, the same on the device and on the server.
 */
public class PTicketChecksumCalculator {

  protected void validateTicketParams(PTicketChecksumBase ticketChecksumBase)
      throws IllegalArgumentException {
    // A null name, phone or code is allowed here and later appears in the string as the text null.
    if (ticketChecksumBase == null || ticketChecksumBase.getTicketId() == null
        || ticketChecksumBase.getGoDate() == null || ticketChecksumBase.getPlaces() == null) {
      throw new IllegalArgumentException("Wrong ticket checksum parameters: ticket="
          + (ticketChecksumBase != null ? ticketChecksumBase.getTicketId() : "<null>"));
    }
  }

  protected StringBuilder createTicketStringToCheck(PTicketChecksumBase ticketChecksumBase) {
    StringBuilder stringToCheck = new StringBuilder();

    // No separators are inserted: ticket id 5 with name Jan and surname null starts the string as
    // 5Jannull.
    stringToCheck.append(ticketChecksumBase.getTicketId());
    stringToCheck.append(ticketChecksumBase.getName());
    stringToCheck.append(ticketChecksumBase.getSurname());
    stringToCheck.append(ticketChecksumBase.getDocTypeChar());
    stringToCheck.append(ticketChecksumBase.getIdDocValue());
    stringToCheck.append(ticketChecksumBase.getContactPhone());
    appendDate(stringToCheck, ticketChecksumBase.getConnectionDate());
    appendDate(stringToCheck, ticketChecksumBase.getGoDate());
    stringToCheck.append(ticketChecksumBase.getCodeToVerify());
    // Places are read in list order and null entries are skipped, so reordering the places changes
    // the checksum.
    for (PPlaceChecksumBase place : ticketChecksumBase.getPlaces()) {
      if (place != null) {
        stringToCheck.append(place.getPlaceId());
        stringToCheck.append(place.getTravelGroupId());
        appendDate(stringToCheck, place.getCancelDate());
      }
    }

    return stringToCheck;
  }

  protected long calculateChecksum(String stringToCheck) {
    Checksum checksum = new CRC32();
    byte[] bytes = stringToCheck.getBytes(PTicketVerificationConstants.TICKET_DATA_CHARSET);
    checksum.update(bytes, 0, bytes.length);
    return checksum.getValue();
  }

  private static void appendDate(StringBuilder stringToCheck, Date date) {
    stringToCheck.append(date != null ? Long.toString(date.getTime()) : "null");
  }
}
