package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PDisposableTicketPlacesDataV2;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PDisposableTicketVerificationDataV2;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketEnvelope;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.EQRCodeVersion;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding.PQRCodeCRCGenerator;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;

/**
 * Obiekt o tym samym obszarze odpowiedzialności co obiekt {@link
 * PDisposableTicketVerifierV1}, ale do weryfikacji kodów QRV2.
 */
public class PDisposableTicketVerifierV2 {
    /**
     * Obiekt do weryfikowania CRC kodu
     */
    private PQRCodeCRCGenerator crcGenerator;

    /**
     * Obiekt dostarczający informacji o bieżącym czasie serwera/urządzenia.
     */
    private ITimeProviderForVerifier timeProvider;

    private long defaultValidityPeriodInMillis;

    public PDisposableTicketVerifierV2(PQRCodeCRCGenerator crcGenerator, long defaultValidityPeriodInMillis) {
        this(crcGenerator, new PTimeProviderForVerifier(), defaultValidityPeriodInMillis);
    }

    /**
     * @param crcGenerator
     * @param timeProvider
     * @param defaultValidityPeriodInMillis - przekazywany parametr staje sie domyślnym okresem ważności
     * biletu (jeśli z biletu sciągnie się informacja o okresie jego ważności, ta wartość zostaje podmieniona)
     */
    public PDisposableTicketVerifierV2(PQRCodeCRCGenerator crcGenerator, ITimeProviderForVerifier timeProvider,
            long defaultValidityPeriodInMillis) {
        this.crcGenerator = crcGenerator;
        this.timeProvider = timeProvider;
        this.defaultValidityPeriodInMillis = defaultValidityPeriodInMillis;
    }

    /**
     * @param ticketEnvelope - dane uzyskane z kodu wraz z CRC
     * @param tickets kolekcja obiektów zawierających dane o miejscach
     *      zakupionych na danym bilecie
     * @return Wynik weryfikacji biletu (musi być przechowywane w obiekcie
     *         scannedTicket.)
     */
    public ETicketVerificationResult verifyTicket(PTicketEnvelope ticketEnvelope, Collection<PPlacesForTicket> tickets,
            Collection<PScannedTicketDataShort> scannedTickets) {
        // ticketEnvelope must not be null. Only V2 is accepted, so a null version is rejected,
        // unlike V1.
        if (!verifyQrCodeVersion(ticketEnvelope.getVer())) {
            return ETicketVerificationResult.CODE_VERSION_UNSUPPORTED;
        }
        EQRCodeVersion ver = ticketEnvelope.getVer();
        // This cast fails with ClassCastException if the message is not V2 data.
        PDisposableTicketVerificationDataV2 verificationData = (PDisposableTicketVerificationDataV2) ticketEnvelope.getMsg();
        String crc = ticketEnvelope.getCrc();
        if (verificationData == null) {
            return ETicketVerificationResult.INCOMPLETE_DATA;
        }
        // The CRC is recomputed from the decoded message and the version. A missing or different
        // CRC counts as a forged or damaged code.
        if (crc == null || !crc.equals(crcGenerator.generateCRC(verificationData, ver))) {
            return ETicketVerificationResult.WRONG_CODE;
        }
        return verifyTicket(verificationData, crc, tickets, scannedTickets);
    }

    private ETicketVerificationResult verifyTicket(PDisposableTicketVerificationDataV2 verificationData,
            String crc, Collection<PPlacesForTicket> tickets, Collection<PScannedTicketDataShort> scannedTickets) {
        if (verificationData == null) {
            return ETicketVerificationResult.INCOMPLETE_DATA;
        }
        // jeśli poprawnie - sprawdzamy i korygujemy dane o miejscach
        // jednoczesnie sprawdzamy czy nie zmienial biletu - czy ma przydzielone miejsca
        if (validPlacesDataAgrees(verificationData, tickets) && !hasTicketBeenRebooked(verificationData, tickets)) {
            // jesli żaden błąd - sprawdzamy datę i czas
            if (!isBeforeEndOfValidity(verificationData)) {
                // bilet nieważny ze względu na przekroczenie czasu ważności innego niż sama data
                // przejazdu.
                return ETicketVerificationResult.CODE_VERIFIED_EXPIRED_VALIDITY_TIME;
            }
            // V2 has no grace period: the ticket is valid exactly from valFrom.
            if (!isAfterBeginOfValidity(verificationData)) {
                // bilet przed początkiem ważności
                if (!isRightDateForTicket(verificationData)) {
                    // jesli nie ta sama data
                    return ETicketVerificationResult.CODE_VERIFIED_WRONG_DEPARTURE_DATE;
                } else {
                    // jesli ta sama data ale za wcześnie
                    return ETicketVerificationResult.CODE_VERIFIED_WRONG_DEPARTURE_TIME;
                }
            }
            // bilety wielokrotnego użytku nie są sprawdzane pod kątem ponownego skanowania
            if ((verificationData.getIsReusable() != null ? !verificationData.getIsReusable() : true)) {
                if (hasBeenScannedBefore(verificationData, crc, scannedTickets)) {
                    return ETicketVerificationResult.CODE_VERIFIED_SCANNED_MULTIPLE_TIMES;
                }
            }
        } else {
            // jesli niespojne - oflaguj jako niespojne
            return ETicketVerificationResult.CODE_VERIFIED_VALID_PLACES_INCONSISTENCY;
        }
        // jesli wszystko ok - uznaj ostateczną weryfikację wg wszystkich pomocniczych
        return ETicketVerificationResult.VERIFIED;
    }

    private boolean verifyQrCodeVersion(EQRCodeVersion version) {
        if (version != null) {
            if (EQRCodeVersion.UNKNOWN == version) {
                return false;
            } else {
                return EQRCodeVersion.V2.equals(version);
            }
        } else {
            return false;
        }
    }

    private boolean validPlacesDataAgrees(PDisposableTicketVerificationDataV2 verificationData,
            Collection<PPlacesForTicket> tickets) {
        if (verificationData != null && tickets != null) {
            String ticketNo = verificationData.getTicketNo();
            for (PPlacesForTicket ticket : tickets) {
                // Matching uses the ticket number only. V2 carries no verification code, so the
                // second argument is null.
                if (ticket == null || !ticket.match(ticketNo, null)) {
                    continue;
                }
                HashSet<PPlacesForTicket.PlaceIdentyfication> placeIdentifications =
                        new HashSet<PPlacesForTicket.PlaceIdentyfication>();
                for (PDisposableTicketPlacesDataV2 placesGroup : verificationData.getPlacesGroups()) {
                    PPlacesForTicket.PlaceIdentyfication identyfication = new PPlacesForTicket.PlaceIdentyfication(
                            placesGroup.getPlGrName(), placesGroup.getPlCnt(), false);
                    placeIdentifications.add(identyfication);
                }
                return ticket.covers(placeIdentifications);
            }
        }
        // brak informacji o bilecie - przyjmujemy, że wszystko się zgadza
        return true;
    }

    private boolean hasTicketBeenRebooked(PDisposableTicketVerificationDataV2 verificationData,
            Collection<PPlacesForTicket> tickets) {
        if (verificationData != null && tickets != null) {
            String ticketNo = verificationData.getTicketNo();
            for (PPlacesForTicket ticket : tickets) {
                if (ticket == null || !ticket.match(ticketNo, null)) {
                    continue;
                }
                return ticket.isTicketRebooked();
            }
        }
        return false;
    }

    /**
     * Weryfikuje, czy to ta sama data co dzisiejsza. Sprawdza tylko, czy ta sama data.
     */
    private boolean isRightDateForTicket(PDisposableTicketVerificationDataV2 verificationData) {
        boolean result = false;
        if (verificationData != null && verificationData.getValFrom() != null) {
            Calendar currentTime = timeProvider.getCurrentTime();
            Calendar departureTime = Calendar.getInstance();
            departureTime.setTime(verificationData.getValFrom());
            if ((currentTime.get(Calendar.YEAR) == departureTime.get(Calendar.YEAR)) &&
                    (currentTime.get(Calendar.MONTH) == departureTime.get(Calendar.MONTH)) &&
                    (currentTime.get(Calendar.DATE) == departureTime.get(Calendar.DATE))
                    ) {
                result = true;
            }
        }
        return result;
    }

    private boolean isBeforeEndOfValidity(PDisposableTicketVerificationDataV2 verificationData) {
        boolean result = false;
        if (verificationData != null) {
            Long currentMillis = timeProvider.getCurrentTime().getTimeInMillis();
            if (verificationData.getValUntil() != null) {
                result = currentMillis <= verificationData.getValUntil().getTime();
            } else if (verificationData.getValFrom() != null) {
                //jeśli nie ma daty końca ważności, ale jest początek ważności, szacujemy (sumujemy
                //początek ważności i domyślny okres ważności biletu)
                final long departureMillis = verificationData.getValFrom().getTime();
                // Example: valFrom at 08:00 with a default period of 3 h gives validity until
                // 11:00, inclusive.
                result = currentMillis <= (departureMillis + defaultValidityPeriodInMillis);
            }
        }
        return result;
    }

    private boolean isAfterBeginOfValidity(PDisposableTicketVerificationDataV2 verificationData) {
        boolean result = false;
        if (verificationData != null && verificationData.getValFrom() != null) {
            long now = timeProvider.getCurrentTime().getTimeInMillis();
            long departure = verificationData.getValFrom().getTime();
            // A missing valFrom leaves this false. On the same day that gives
            // WRONG_DEPARTURE_DATE, because isRightDateForTicket also needs valFrom.
            result = departure <= now;
        }
        return result;
    }

    /**
     * Metoda sprawdza, czy bieżący czas mieści się w okresie ważności biletu.
     * Jeśli nie ma daty końca ważności, sprawdzana jest odległość od początku
     * ważności wg domyślnego okresu ważności.
     */
    private boolean isAboutTimeForTicket(PDisposableTicketVerificationDataV2 verificationData) {
        boolean result = false;
        if (verificationData != null && verificationData.getValFrom() != null) {
            long now = timeProvider.getCurrentTime().getTimeInMillis();
            long departure = verificationData.getValFrom().getTime();
            if (verificationData.getValUntil() != null) {
                result = (now >= departure - defaultValidityPeriodInMillis &&
                        now <= verificationData.getValUntil().getTime());
            } else {
                result = Math.abs(now - departure) <= defaultValidityPeriodInMillis;
            }
        }
        return result;
    }

    /**
     * @param crc
     *            - suma kontrolna kodu
     */
    private boolean hasBeenScannedBefore(PDisposableTicketVerificationDataV2 verificationData, String crc,
            Collection<PScannedTicketDataShort> scannedTickets) {
        // A null ticketNo returns here, so the CRC comparison further down is never reached.
        if (scannedTickets == null ||
                verificationData == null ||
                ((verificationData.getTicketNo() == null))) {
            return false;
        }
        for (PScannedTicketDataShort scannedTicket : scannedTickets) {
            if (ETicketVerificationResult.isSuccessfullVerification(scannedTicket.getVerificationResult())) {
                // This is always true after the guard above.
                if (verificationData.getTicketNo() != null) {
                    if (verificationData.getTicketNo().equals(scannedTicket.getTicketLoginCode())) {
                        return true;
                    }
                } else if (crc != null) {
                    if (crc.equals(scannedTicket.getTicketVerificationCode())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private PTicketVerificationResult resultOnSuccess(String idValue) {
        return new PTicketVerificationResult(ETicketVerificationResult.VERIFIED, idValue);
    }

    private PTicketVerificationResult resultOnError(ETicketVerificationResult result) {
        return new PTicketVerificationResult(result, null);
    }
}
