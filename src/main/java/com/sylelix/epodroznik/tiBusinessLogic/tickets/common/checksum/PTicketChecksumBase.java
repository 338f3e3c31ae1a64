/*
 * Immutable holder of the ticket fields that feed the checksum, in the order
 * PTicketChecksumCalculator appends them, plus the list of place entries.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum;

import java.util.Date;
import java.util.List;

public class PTicketChecksumBase {
  private final Long ticketId;

  private final String name;

  private final String surname;

  /**
   * Appended through StringBuilder.append(Object), so a null character shows up as the text null.
   */
  private final Character docTypeChar;

  private final String idDocValue;

  private final String contactPhone;

  private final Date connectionDate;

  private final Date goDate;

  private final String codeToVerify;

  /**
   * The given list reference is kept as it is, so changing the list after construction changes the
   * checksum input.
   */
  private final List<PPlaceChecksumBase> places;

  /**
   * The calculator's validation requires only ticketId, goDate and places; any other field may be
   * null and is then appended as the text null.
   */
  public PTicketChecksumBase(Long ticketId, String name, String surname, Character docTypeChar,
      String idDocValue, String contactPhone, Date connectionDate, Date goDate,
      String codeToVerify, List<PPlaceChecksumBase> places) {
    this.ticketId = ticketId;
    this.name = name;
    this.surname = surname;
    this.docTypeChar = docTypeChar;
    this.idDocValue = idDocValue;
    this.contactPhone = contactPhone;
    this.connectionDate = connectionDate;
    this.goDate = goDate;
    this.codeToVerify = codeToVerify;
    this.places = places;
  }

  public Long getTicketId() {
    return ticketId;
  }

  public String getName() {
    return name;
  }

  public String getSurname() {
    return surname;
  }

  public Character getDocTypeChar() {
    return docTypeChar;
  }

  public String getIdDocValue() {
    return idDocValue;
  }

  public String getContactPhone() {
    return contactPhone;
  }

  public Date getConnectionDate() {
    return connectionDate;
  }

  public Date getGoDate() {
    return goDate;
  }

  public String getCodeToVerify() {
    return codeToVerify;
  }

  public List<PPlaceChecksumBase> getPlaces() {
    return places;
  }
}
