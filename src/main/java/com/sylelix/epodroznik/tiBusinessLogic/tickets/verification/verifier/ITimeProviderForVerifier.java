package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import java.util.Calendar;

/**
 * Inne obiekty pobierają czas do weryfikacji za pośrednictwem obiektu
 * implementującego interfejs {@code ITimeProviderForVerifier}. Jedną z
 * implementacji jest {@link PTimeProviderForVerifier}.
 */
public interface ITimeProviderForVerifier {
    /**
     * Verifiers compare every validity window against this Calendar, so tests can inject a fixed
     * time.
     */
    Calendar getCurrentTime();
}
