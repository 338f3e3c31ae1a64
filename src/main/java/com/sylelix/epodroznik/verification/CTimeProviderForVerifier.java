/*
 * Supplies the verifier's current time as a new Calendar in the default time zone and locale.
 */
package com.sylelix.epodroznik.verification;

import java.util.Calendar;

public class CTimeProviderForVerifier implements ITimeProviderForVerifier {

  /* (non-Javadoc)
   * @see com.sylelix.epodroznik.verification.ITimeProviderForVerifier#getCurrentTime()
   */
  @Override
  public Calendar getCurrentTime() {
    return Calendar.getInstance();
  }

}
