/*
 * Puts the current time used in ticket verification behind a single method.
 */
package com.sylelix.epodroznik.verification;

import java.util.Calendar;

public interface ITimeProviderForVerifier {
  
  /**
   * @return current time
   */
  public Calendar getCurrentTime();

}
