package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

/**
 * Typ wyliczeniowy wyników weryfikacji
 */
public enum ETicketVerificationResult {
    /*
     * Ważna uwaga! w tym typie istotna jest kolejność etykiet. Etykiety, które
     * oznaczają bardziej wyraźny błąd, powinny wystąpić wcześniej. Poziom
     * liczony jest wg kolejności deklaracji (porównanie w isWorseThan).
     */

    // *** błędy ***
    UNKNOWN_ERROR,
    // podczas deszyfrowania wystąpiły błędy
    DECRYPTION_ERROR,
    // niekompletne dane o drukowanym bilecie
    INCOMPLETE_DATA,
    // zły kod weryfikacyjny
    WRONG_CODE,
    // podane miejsca nie są spójne po porównaniu z zawartością bazy
    CODE_VERIFIED_VALID_PLACES_INCONSISTENCY,
    // niezgodność terminu połączenia z bieżacą datą
    CODE_VERIFIED_WRONG_DEPARTURE_DATE,
    // po dacie, ale niezgodność w godzinie wyjazdu
    CODE_VERIFIED_WRONG_DEPARTURE_TIME,
    /**
     * Same ordinal position matters here: expiry ranks as a worse error than a repeat scan, and
     * both rank worse than VERIFIED.
     */
    CODE_VERIFIED_EXPIRED_VALIDITY_TIME,
    // bilet został już uprzednio zeskanowany
    CODE_VERIFIED_SCANNED_MULTIPLE_TIMES,
    // *** pozytywne wyniki ***
    VERIFIED,
    // *** pozostałe etykiety
    // nieobsługiwana wersja kodu kreskowego
    CODE_VERSION_UNSUPPORTED,
    UNKNOWN;

    /**
     * True only when this label is declared earlier than the other one; a null argument is never
     * considered better, so the result is false.
     */
    public boolean isWorseThan(ETicketVerificationResult otherResult) {
        return otherResult != null && ordinal() < otherResult.ordinal();
    }

    /**
     * A null result counts as success, as does a repeat scan, because the code itself was valid
     * then. Only these three inputs return true.
     */
    public static boolean isSuccessfullVerification(ETicketVerificationResult result) {
        return (result == null ||
                VERIFIED.equals(result) ||
                CODE_VERIFIED_SCANNED_MULTIPLE_TIMES.equals(result));
    }
}
