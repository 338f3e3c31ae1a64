package com.sylelix.epodroznik.verification;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketEnvelope;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketVerifier;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.exception.PCodeReadingException;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.exception.PNotSupportedCodeVersionException;

public class CTicketResultParser extends ResultParser {
  
  private PTicketVerifier ticketVerifier;
  
  public CTicketResultParser(PTicketVerifier ticketVerifier) {
    this.ticketVerifier = ticketVerifier;
  }

  /* (non-Javadoc)
   * @see com.google.zxing.client.result.ResultParser#parse(com.google.zxing.Result)
   */
  @Override
  public CTicketParsedResult parse(Result result) {
    
    // getMassagedText comes from the zxing ResultParser base class and supplies the raw scanned
    // text.
    String ticketCode = getMassagedText(result);
    
    PTicketEnvelope ticketEnvelope;
    try {
      ticketEnvelope = ticketVerifier.getTicketEnvelope(ticketCode);
    } catch (PNotSupportedCodeVersionException e) {
      // An unsupported code version and a reading error both yield a result with a null envelope
      // instead of throwing, so callers have to check getTicketEnvelope.
      return new CTicketParsedResult(null);
    } catch (PCodeReadingException e) {
      return new CTicketParsedResult(null);
    }
    
    return new CTicketParsedResult(ticketEnvelope);
  }

}
