/*
 * Wraps a decoded ticket envelope as a ZXing ParsedResult so that a custom result parser can
 * return it; the envelope may be null and no display text is produced.
 */
package com.sylelix.epodroznik.verification;

import com.google.zxing.client.result.ParsedResult;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketEnvelope;

public class CTicketParsedResult extends ParsedResult {
  
  private PTicketEnvelope ticketEnvelope;

  private long fromStopInTimeId;
  private long toStopInTimeId;
  private Float ticketOverallPrice;

  public CTicketParsedResult(PTicketEnvelope ticketEnvelope) {
    // No ZXing result type is passed to the base class.
    super(null);
    this.ticketEnvelope = ticketEnvelope;
  }
  
  public PTicketEnvelope getTicketEnvelope() {
    return ticketEnvelope;
  }

  /* (non-Javadoc)
   * @see com.google.zxing.client.result.ParsedResult#getDisplayResult()
   */
  @Override
  public String getDisplayResult() {
    return null;
  }

}
