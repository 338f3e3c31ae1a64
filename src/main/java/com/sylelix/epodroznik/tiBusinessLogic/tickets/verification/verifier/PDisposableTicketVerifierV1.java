package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import com.sylelix.common.security.NKeyStoreException;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.ISecretKeyProvider;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.ITextDecrypter;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception.PDecrypterException;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception.PSecretKeyProviderException;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception.PTextDecryptionException;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception.PWrongKeyTypeException;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PDisposableTicketPlacesDataV1;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PDisposableTicketVerificationDataV1;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketVerificationHelper;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.EQRCodeVersion;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

import javax.crypto.SecretKey;

/**
 * Obiekt o tym samym obszarze odpowiedzialności co obiekt {@link
 * PDisposableTicketVerifierV2}, ale do weryfikacji kodów QRV1.
 */
public class PDisposableTicketVerifierV1 {
    /**
     * Czas przed odjazdem, od którego bilet jest już ważny.
     */
    private static final long DEFAULT_VALIDITY_PERIOD_BEFORE_DEPARTURE_IN_MILLIS = 5L * 60L * 1000L;

    /**
     * Obiekt do deszyfrowania treści biletu.
     */
    private ITextDecrypter decrypter;

    private ISecretKeyProvider keyProvider;

    /**
     * Obiekt dostarczający informacji o bieżącym czasie serwera/urządzenia.
     */
    private ITimeProviderForVerifier timeProvider;

    private long defaultValidityPeriodInMillis;

    //konstruktor bazujący na kluczu tajnym
    public PDisposableTicketVerifierV1(ITextDecrypter decrypter, ISecretKeyProvider keyProvider,
            long defaultValidityPeriodInMillis) {
        // Uses PTimeProviderForVerifier as the clock.
        this(decrypter, keyProvider, new PTimeProviderForVerifier(), defaultValidityPeriodInMillis);
    }

    /**
     * @param decrypter
     * @param keyProvider
     * @param timeProvider
     * @param defaultValidityPeriodInMillis - przekazywany parametr staje sie domyślnym okresem ważności
     * biletu (jeśli z biletu sciągnie się informacja o okresie jego ważności, ta wartość zostaje podmieniona)
     */
    public PDisposableTicketVerifierV1(ITextDecrypter decrypter, ISecretKeyProvider keyProvider,
            ITimeProviderForVerifier timeProvider, long defaultValidityPeriodInMillis) {
        this.decrypter = decrypter;
        this.keyProvider = keyProvider;
        this.timeProvider = timeProvider;
        this.defaultValidityPeriodInMillis = defaultValidityPeriodInMillis;
    }

    /**
     * @param verificationData - dane uzyskane z kodu - potencjalnie
     *      niepełne/nieistniejące
     * @param placesByTicket mapa składająca się z wiązań: klucz - identyfikator
     * biletu, wartość - opis miejsc przynależących do biletu
     * @return Wynik weryfikacji biletu (musi być przechowywane w obiekcie
     *         scannedTicket.)
     */
    @Deprecated
    public ETicketVerificationResult verifyTicket(PDisposableTicketVerificationDataV1 verificationData,
            Map<String, PPlacesForTicket> placesByTicket, Collection<PScannedTicketDataShort> scannedTickets) {
        return verifyTicket(verificationData, placesByTicket.values(), scannedTickets);
    }

    /**
     * @param verificationData - dane uzyskane z kodu - potencjalnie
     *      niepełne/nieistniejące
     * @param tickets kolekcja obiektów zawierających dane o miejscach
     *      zakupionych na danym bilecie
     * @return Wynik weryfikacji biletu (musi być przechowywane w obiekcie
     *         scannedTicket.)
     */
    public ETicketVerificationResult verifyTicket(PDisposableTicketVerificationDataV1 verificationData,
            Collection<PPlacesForTicket> tickets, Collection<PScannedTicketDataShort> scannedTickets) {
        if (verificationData == null) {
            return ETicketVerificationResult.INCOMPLETE_DATA;
        }
        // Codes with no version pass this check; only a version that parses to something other
        // than V1 is rejected.
        if (!verifyQrCodeVersion(verificationData.getVer())) {
            return ETicketVerificationResult.CODE_VERSION_UNSUPPORTED;
        }
        // najpierw sprawdzamy kod i dokument tożsamości
        ETicketVerificationResult result = verifyCodeAgainstIdDoc(verificationData.getVerCode(),
                verificationData.getNrKursu(), verificationData.getGoDate(),
                verificationData.getDocType(), verificationData.getIdDocValue());
        // Any failure in the code or the identity document stops verification before the places
        // and time checks.
        if (result != ETicketVerificationResult.VERIFIED) {
            return result;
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
            // bilet ważny od 5 min przed odjazdem
            if (!isAfterBeginOfValidity(verificationData)) {
                // bilet wczesniej niz 5min do dep.
                if (!isRightDateForTicket(verificationData)) {
                    // jesli nie ta sama data
                    return ETicketVerificationResult.CODE_VERIFIED_WRONG_DEPARTURE_DATE;
                } else {
                    // jesli ta sama data ale za wczesnie
                    return ETicketVerificationResult.CODE_VERIFIED_WRONG_DEPARTURE_TIME;
                }
            }
            // A ticket is only checked for a repeat scan once it is inside its validity window.
            if (hasBeenScannedBefore(verificationData, scannedTickets)) {
                return ETicketVerificationResult.CODE_VERIFIED_SCANNED_MULTIPLE_TIMES;
            }
        } else {
            // jesli niespojne - oflaguj jako niespojne
            return ETicketVerificationResult.CODE_VERIFIED_VALID_PLACES_INCONSISTENCY;
        }
        // jesli wszystko ok - uznaj ostateczną weryfikację wg wszystkich pomocniczych
        //jak coś by poszło nie tak to wyjdą wyżej.
        return result;
    }

    private boolean verifyQrCodeVersion(String version) {
        if (version == null) {
            // kody bez wersji są akceptowane
            return true;
        } else {
            try {
                // valueOf throws IllegalArgumentException for names that are not constants, so an
                // unrecognised version string is rejected rather than thrown.
                EQRCodeVersion qrCodeVersion = EQRCodeVersion.valueOf(version);
                if (EQRCodeVersion.V1 != qrCodeVersion) {
                    return false;
                }
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * To samo co <code>verifyCode</code>, ale w tym przypadku metoda porównuje wartość identyfikatora
     * zapisaną w kodzie z wartością identyfikatora przekazywanego osobno.
     * 
     * @param verificationCode
     * @param connectionNo
     * @param departureDate
     * @param idDocumentType
     * @param idDocumentValue
     * @return
     */
    public ETicketVerificationResult verifyCodeAgainstIdDoc(String verificationCode, String connectionNo, Date departureDate,
            EPTiDocType idDocumentType, String idDocumentValue) {
        // A null idDocumentValue gives INCOMPLETE_DATA, even though verifyCode alone does not need
        // it.
        if (!areAllParamsValid(verificationCode, connectionNo, departureDate, idDocumentValue)) {
            return ETicketVerificationResult.INCOMPLETE_DATA;
        }
        PTicketVerificationResult result = verifyCode(verificationCode, connectionNo, departureDate);
        if (result.getResult() == ETicketVerificationResult.VERIFIED) {
            String expectedIdValue = PTicketVerificationHelper.prepareIdDocValuePart(
                    idDocumentType, idDocumentValue);
            String idValueToVerify = result.getIdValueToVerify();
            // When the id part is null, the code is treated as not carrying an identity, which
            // gives WRONG_CODE.
            if (idValueToVerify != null) {
                if (idValueToVerify.equals(expectedIdValue)) {
                    return ETicketVerificationResult.VERIFIED;
                } else if (idDocumentType == EPTiDocType.INTERNATIONAL_ID) {
                    //dla dokumentu międzynarodowego akceptujemy też wartość przygotowaną jak dla NAME
                    String nameString = PTicketVerificationHelper.prepareIdDocValuePart(
                            EPTiDocType.NAME, idDocumentValue);
                    if (idValueToVerify.equals(nameString)) {
                        return ETicketVerificationResult.VERIFIED;
                    }
                }
            }
            return ETicketVerificationResult.WRONG_CODE;
        }
        // Passes on the error from verifyCode unchanged, for example DECRYPTION_ERROR or
        // INCOMPLETE_DATA.
        return result.getResult();
    }

    /**
     * Metoda weryfikująca zgodność danych przekazywanych przez klienta z
     * zawartością biletu zapisaną w kodzie.
     * 
     * @param verificationCode
     *            - Kod do deszyfracji.
     * @param connectionNo
     *            - Numer kursu.
     * @param departureDate
     *            - Data wyjazdu.
     * @return Wynik weryfikacji kodu.
     */
    public PTicketVerificationResult verifyCode(String verificationCode, String connectionNo,
            Date departureDate) {
        if (!areMainParamsValid(verificationCode, connectionNo, departureDate)) {
            return resultOnError(ETicketVerificationResult.INCOMPLETE_DATA);
        }
        String dateToVerifyAsString = PTicketVerificationHelper.getDateToVerifyAsString(departureDate);
        String courseMark = PTicketVerificationHelper.prepareCourseMark(connectionNo);
        // The decrypted text must begin with the date string followed by the course mark. Whatever
        // comes after that prefix is the identity part.
        String expectedPrefix = dateToVerifyAsString + courseMark;
        SecretKey secretKey;
        try {
            // departureDate has already been checked as non-null, so in practice the key is always
            // chosen by date and course mark.
            if (departureDate == null) {
                secretKey = keyProvider.getSecretKey();
            } else {
                secretKey = keyProvider.getSecretKey(departureDate, courseMark);
            }
        } catch (NKeyStoreException e) {
            return resultOnError(ETicketVerificationResult.DECRYPTION_ERROR);
        } catch (PSecretKeyProviderException e) {
            return resultOnError(ETicketVerificationResult.DECRYPTION_ERROR);
        }
        if (secretKey == null) {
            return resultOnError(ETicketVerificationResult.DECRYPTION_ERROR);
        }
        String decrypted;
        try {
            decrypted = decrypter.decrypt(verificationCode, secretKey);
        } catch (PWrongKeyTypeException e) {
            return resultOnError(ETicketVerificationResult.DECRYPTION_ERROR);
        } catch (PDecrypterException e) {
            return resultOnError(ETicketVerificationResult.DECRYPTION_ERROR);
        } catch (PTextDecryptionException e) {
            //błąd odszyfrowania treści oznacza zły kod
            return resultOnError(ETicketVerificationResult.WRONG_CODE);
        }
        if (decrypted == null) {
            return resultOnError(ETicketVerificationResult.WRONG_CODE);
        }
        if (decrypted.startsWith(expectedPrefix)) {
            return resultOnSuccess(decrypted.substring(expectedPrefix.length()));
        } else {
            return resultOnError(ETicketVerificationResult.WRONG_CODE);
        }
    }

    private boolean areAllParamsValid(String verificationCode, String connectionNo, Date departureDate,
            String idDocumentValue) {
        return areMainParamsValid(verificationCode, connectionNo, departureDate) && idDocumentValue != null;
    }

    private boolean validPlacesDataAgrees(PDisposableTicketVerificationDataV1 verificationData,
            Collection<PPlacesForTicket> tickets) {
        if (verificationData != null && tickets != null) {
            String ticketNo = verificationData.getTicketNo();
            String verCode = verificationData.getVerCode();
            for (PPlacesForTicket ticket : tickets) {
                // When ticketNo or verCode is null, the result depends on how match treats null.
                if (ticket == null || !ticket.match(ticketNo, verCode)) {
                    continue;
                }
                HashSet<PPlacesForTicket.PlaceIdentyfication> placeIdentifications =
                        new HashSet<PPlacesForTicket.PlaceIdentyfication>();
                // Each group is added with a false flag. Groups that are equal in the HashSet
                // collapse into one before covers is called.
                for (PDisposableTicketPlacesDataV1 placesGroup : verificationData.getPlacesGroups()) {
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

    private boolean hasTicketBeenRebooked(PDisposableTicketVerificationDataV1 verificationData,
            Collection<PPlacesForTicket> tickets) {
        if (verificationData != null && tickets != null) {
            String ticketNo = verificationData.getTicketNo();
            String verCode = verificationData.getVerCode();
            for (PPlacesForTicket ticket : tickets) {
                if (ticket == null || !ticket.match(ticketNo, verCode)) {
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
    private boolean isRightDateForTicket(PDisposableTicketVerificationDataV1 verificationData) {
        boolean result = false;
        if (verificationData != null && verificationData.getConnDate() != null) {
            Calendar currentTime = timeProvider.getCurrentTime();
            Calendar departureTime = Calendar.getInstance();
            departureTime.setTime(verificationData.getConnDate());
            if ((currentTime.get(Calendar.YEAR) == departureTime.get(Calendar.YEAR)) &&
                    (currentTime.get(Calendar.MONTH) == departureTime.get(Calendar.MONTH)) &&
                    (currentTime.get(Calendar.DATE) == departureTime.get(Calendar.DATE))
                    ) {
                result = true;
            }
        }
        return result;
    }

    private boolean isBeforeEndOfValidity(PDisposableTicketVerificationDataV1 verificationData) {
        boolean result = false;
        if (verificationData != null) {
            // With no valUntil and no connDate, the result stays false, so the ticket reports as
            // expired.
            Long currentMillis = timeProvider.getCurrentTime().getTimeInMillis();
            if (verificationData.getValUntil() != null) {
                result = currentMillis <= verificationData.getValUntil().getTime();
            } else if (verificationData.getConnDate() != null) {
                //jeśli nie ma daty ważności, ale jest data odjazdu, szacujemy (sumujemy czas odjazdu i
                //domyślny okres ważności biletu)
                final long departureMillis = verificationData.getConnDate().getTime();
                // Example: departure at 12:00 with a default period of 2 h gives a deadline of
                // 14:00, inclusive.
                result = currentMillis <= (departureMillis + defaultValidityPeriodInMillis);
            }
        }
        return result;
    }

    private boolean isAfterBeginOfValidity(PDisposableTicketVerificationDataV1 verificationData) {
        boolean result = false;
        if (verificationData != null && verificationData.getConnDate() != null) {
            long now = timeProvider.getCurrentTime().getTimeInMillis();
            //bilet ważny od określonego czasu przed odjazdem
            long departure = verificationData.getConnDate().getTime();
            // Example: departure at 12:00 means the ticket is valid from 11:55, inclusive. A
            // missing connDate gives false.
            result = (departure - DEFAULT_VALIDITY_PERIOD_BEFORE_DEPARTURE_IN_MILLIS) <= now;
        }
        return result;
    }

    /**
     * Metoda sprawdza, czy bieżący czas mieści się w okresie ważności biletu.
     * Jeśli nie ma daty ważności, sprawdzana jest odległość od czasu odjazdu
     * wg domyślnego okresu ważności.
     */
    private boolean isAboutTimeForTicket(PDisposableTicketVerificationDataV1 verificationData) {
        boolean result = false;
        if (verificationData != null && verificationData.getConnDate() != null) {
            long now = timeProvider.getCurrentTime().getTimeInMillis();
            long departure = verificationData.getConnDate().getTime();
            if (verificationData.getValUntil() != null) {
                result = (now >= departure - defaultValidityPeriodInMillis &&
                        now <= verificationData.getValUntil().getTime());
            } else {
                result = Math.abs(now - departure) <= defaultValidityPeriodInMillis;
            }
        }
        return result;
    }

    private boolean hasBeenScannedBefore(PDisposableTicketVerificationDataV1 verificationData,
            Collection<PScannedTicketDataShort> scannedTickets) {
        // With neither a ticket number nor a code, there is nothing to match against, so the
        // ticket is never treated as a repeat.
        if (scannedTickets == null ||
                verificationData == null ||
                ((verificationData.getTicketNo() == null) &&
                        (verificationData.getVerCode() == null))) {
            return false;
        }
        for (PScannedTicketDataShort scannedTicket : scannedTickets) {
            if (ETicketVerificationResult.isSuccessfullVerification(scannedTicket.getVerificationResult())) {
                // A ticket number takes precedence: when it is present, the verification code is
                // never compared.
                if (verificationData.getTicketNo() != null) {
                    if (verificationData.getTicketNo().equals(scannedTicket.getTicketLoginCode())) {
                        return true;
                    }
                } else if (verificationData.getVerCode() != null) {
                    if (verificationData.getVerCode().equals(scannedTicket.getTicketVerificationCode())) {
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

    private boolean areMainParamsValid(String verificationCode, String connectionNo, Date departureDate) {
        return verificationCode != null && connectionNo != null && departureDate != null;
    }
}
