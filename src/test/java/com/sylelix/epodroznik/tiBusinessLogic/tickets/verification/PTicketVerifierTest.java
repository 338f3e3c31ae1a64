/*
 * Runs PTicketVerifier end to end on codes the test makes itself. V2 QR codes carry a deflated
 * JSON ticket plus its CRC encrypted with an RSA private key, and manual V1 codes carry a
 * Blowfish-encrypted number. Each test instance makes a fresh RSA pair and Blowfish key. The
 * verifier gets only the public half, the Blowfish key and a clock fixed at NOW, so every validity
 * time is set relative to NOW. The cases cover acceptance, tampering, repeated scans, expiry, an
 * unknown version, price conversion, place matching and V1 codes.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.EQRCodeVersion;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding.IBase64Coder;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding.PQRCodeCRCGenerator;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ETicketVerificationResult;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PPlacesForTicket;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketDataShort;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;

import org.junit.Test;

/** Drives QR V2 codes and manual V1 codes through PTicketVerifier, with keys made here. */
public class PTicketVerifierTest {

    /**
     * Noon on 2024-05-10 in the system zone. The verifier's clock always returns it, so results do
     * not depend on when the test runs, and the V1 helper encodes this same day.
     */
    private static final long NOW = LocalDate.of(2024, 5, 10).atTime(12, 0)
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    private static final long HOUR = 3600000L;
    /**
     * Both sides use the standard Base64 alphabet: the test to build codes, and the verifier to
     * read them.
     */
    private static final IBase64Coder B64 = new IBase64Coder() {
        public byte[] decode(String value) { return Base64.getDecoder().decode(value); }
        public String encode(byte[] value) { return Base64.getEncoder().encodeToString(value); }
    };
    /**
     * Stands for an empty history of earlier scans.
     */
    private static final List<PScannedTicketDataShort> NONE = Collections.emptyList();

    private final KeyPair rsa;
    private final SecretKey blowfish;
    private final PTicketVerifier verifier;

    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own keys.
     */
    public PTicketVerifierTest() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        rsa = generator.generateKeyPair();
        blowfish = KeyGenerator.getInstance("Blowfish").generateKey();
        // The supplier builds a new Calendar on every call, so the verifier cannot shift the
        // shared time by changing the Calendar it gets.
        verifier = new PTicketVerifier(blowfish, rsa.getPublic(), B64, () -> {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(NOW);
            return now;
        }, 7200000);
    }

    /**
     * The ticket has been valid since an hour before NOW and holds one group of one Normalny
     * place. Its number T1 and document ABC123456 are what the scan, place and V1 tests refer to.
     */
    private static PDisposableTicketVerificationDataV2 ticket(long validUntil) {
        PDisposableTicketVerificationDataV2 t = new PDisposableTicketVerificationDataV2();
        t.setDocType(EPTiDocType.ID);
        t.setIdDocValue("ABC123456");
        t.setName("Jan");
        t.setSurname("Kowalski");
        t.setNrKursu("K01234");
        t.setFromStop("A");
        t.setToStop("B");
        t.setPlacesGroups(Collections.singletonList(new PDisposableTicketPlacesDataV2("Normalny", 1, null, null)));
        t.setTicketNo("T1");
        t.setValFrom(new Date(NOW - HOUR));
        t.setValUntil(new Date(validUntil));
        t.setTariffName("Normalna");
        return t;
    }

    /**
     * Computing the CRC separately from building the code lets a test sign one state of the ticket
     * and send another.
     */
    private static String crc(PDisposableTicketVerificationDataV2 t) {
        return new PQRCodeCRCGenerator().generateCRC(t, EQRCodeVersion.V2);
    }

    /** A V2 QR code as the seller makes it: the ticket deflated, the CRC encrypted with the private key; keys in a fixed order. */
    public static String qr(PDisposableTicketVerificationDataV2 t, String crc, PrivateKey key) throws Exception {
        // The ticket's JSON bytes go through DeflaterOutputStream in zlib format. The stream must
        // be closed, which the try block does, before toByteArray is called; otherwise the deflate
        // would not be finished and the data would be cut short.
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(new ObjectMapper().writeValueAsBytes(t));
        }
        // Encrypting with the private key under PKCS#1 v1.5 lets anyone holding the public key
        // recover the CRC. With a 1024-bit key the CRC's UTF-8 bytes must fit in 128 - 11 = 117
        // bytes.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // The JSON is assembled by hand with its keys in a fixed order. The Base64 text contains
        // no quotes or backslashes, so plain concatenation yields valid JSON.
        return "{\"ver\":\"V2\",\"msg\":\"" + B64.encode(deflated.toByteArray())
                + "\",\"crc\":\"" + B64.encode(cipher.doFinal(crc.getBytes(StandardCharsets.UTF_8))) + "\"}";
    }

    /**
     * Signs with this instance's private key, the pair whose public half the verifier holds.
     */
    private String qr(PDisposableTicketVerificationDataV2 t, String crc) throws Exception {
        return qr(t, crc, rsa.getPrivate());
    }

    /**
     * Parses the code into an envelope first, then verifies it with no place records and the given
     * scan history.
     */
    private ETicketVerificationResult verify(String qr, List<PScannedTicketDataShort> scanned) throws Exception {
        return verifier.verifyTicket(verifier.getTicketEnvelope(qr), Collections.emptyList(), scanned);
    }

    @Test
    public void validV2CodeIsVerified() throws Exception {
        // Still valid for one hour after NOW.
        PDisposableTicketVerificationDataV2 t = ticket(NOW + HOUR);
        assertEquals(ETicketVerificationResult.VERIFIED, verify(qr(t, crc(t)), NONE));
    }

    @Test
    public void v2CodeOfGroupTicketWithManyPlaceGroupsIsVerified() throws Exception {
        PDisposableTicketVerificationDataV2 t = ticket(NOW + HOUR);
        // Seven groups holding 2+2+1+3+12+1+1 = 22 places, with long texts, stops and tariff. The
        // message grows far beyond the single-group ticket and must still verify.
        t.setPlacesGroups(Arrays.asList(
                new PDisposableTicketPlacesDataV2("Normalny", 2, null, null),
                new PDisposableTicketPlacesDataV2("Ulga 37% - Karta Dużej Rodziny", 2, "Karta Dużej Rodziny nr 1234567, wydana przez Urząd Gminy Zakopane", new Date(NOW + 365 * 24 * HOUR)),
                new PDisposableTicketPlacesDataV2("Ulga 49% - dziecko do lat 4", 1, "Akt urodzenia nr 1261-00-12345/2021", null),
                new PDisposableTicketPlacesDataV2("Ulga 51% - student", 3, "Legitymacja studencka nr 987654, Uniwersytet Jagielloński w Krakowie", new Date(NOW + 100 * 24 * HOUR)),
                new PDisposableTicketPlacesDataV2("Ulga 78% - uczeń", 12, "Legitymacja szkolna nr 555555, Szkoła Podstawowa nr 1 w Krakowie", new Date(NOW + 90 * 24 * HOUR)),
                new PDisposableTicketPlacesDataV2("Ulga 93% - opiekun osoby niewidomej", 1, "Legitymacja osoby niepełnosprawnej nr 112233, Powiatowy Zespół ds. Orzekania", null),
                new PDisposableTicketPlacesDataV2("Ulga 100% - dziecko do lat 4 bez miejsca", 1, "Akt urodzenia nr 1261-00-54321/2022", null)));
        t.setFromStop("Kraków Dworzec Autobusowy MDA, stanowisko 12");
        t.setToStop("Zakopane Dworzec Autobusowy, ul. Kościuszki 25");
        t.setTariffName("Taryfa grupowa - wycieczka szkolna z opiekunami");
        assertEquals(ETicketVerificationResult.VERIFIED, verify(qr(t, crc(t)), NONE));
    }

    @Test
    public void fieldChangedAfterSigningGivesWrongCode() throws Exception {
        PDisposableTicketVerificationDataV2 t = ticket(NOW + HOUR);
        String signed = crc(t);
        // The CRC was taken while the surname was Kowalski, so the message says Nowak while the
        // CRC covers Kowalski. This must give WRONG_CODE rather than an exception.
        t.setSurname("Nowak");
        assertEquals(ETicketVerificationResult.WRONG_CODE, verify(qr(t, signed), NONE));
    }

    @Test
    public void ticketNumberScannedBeforeIsReported() throws Exception {
        PDisposableTicketVerificationDataV2 t = ticket(NOW + HOUR);
        // Ticket T1 was scanned an hour before NOW with result VERIFIED. Scanning it again must
        // report a repeat rather than plain VERIFIED.
        List<PScannedTicketDataShort> scanned = Collections.singletonList(
                new PScannedTicketDataShort("T1", null, NOW - HOUR, ETicketVerificationResult.VERIFIED));
        assertEquals(ETicketVerificationResult.CODE_VERIFIED_SCANNED_MULTIPLE_TIMES, verify(qr(t, crc(t)), scanned));
    }

    @Test
    public void validUntilInThePastGivesExpired() throws Exception {
        // Valid until one millisecond before NOW.
        PDisposableTicketVerificationDataV2 t = ticket(NOW - 1);
        assertEquals(ETicketVerificationResult.CODE_VERIFIED_EXPIRED_VALIDITY_TIME, verify(qr(t, crc(t)), NONE));
    }

    @Test(expected = com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.exception.PNotSupportedCodeVersionException.class)
    public void unknownCodeVersionIsNotSupported() throws Exception {
        // The JSON carries only a version, and that alone must be enough to reject it.
        verifier.getTicketEnvelope("{\"ver\":\"V3\"}");
    }

    @Test
    public void v2CodeWithoutPriceOrReusableFlagConverts() throws Exception {
        PDisposableTicketVerificationDataV2 t = ticket(NOW + HOUR);
        // The ticket never sets a price. Conversion must succeed and leave the price null.
        assertEquals(null, verifier.getTicketData(verifier.getTicketEnvelope(qr(t, crc(t)))).getPrice());
    }

    @Test
    public void placeLeftOnTicketWithACancelledOneOfTheSameGroupIsCovered() throws Exception {
        PDisposableTicketVerificationDataV2 t = ticket(NOW + HOUR);
        // Two single Normalny records that differ only in their boolean flag. The ticket's one
        // Normalny place must be matched against them and still give VERIFIED.
        PPlacesForTicket places = new PPlacesForTicket("T1", null, Arrays.asList(
                new PPlacesForTicket.PlaceIdentyfication("Normalny", 1, true),
                new PPlacesForTicket.PlaceIdentyfication("Normalny", 1, false)), false);
        assertEquals(ETicketVerificationResult.VERIFIED,
                verifier.verifyTicket(verifier.getTicketEnvelope(qr(t, crc(t))), Collections.singletonList(places), NONE));
    }

    @Test
    public void mergedPlaceGroupsAreTheSameAsTheirSum() {
        PPlacesForTicket places = new PPlacesForTicket("T1", null, Arrays.asList(
                new PPlacesForTicket.PlaceIdentyfication("Normalny", 1, false),
                new PPlacesForTicket.PlaceIdentyfication("Normalny", 1, false)), false);
        // Two records of one Normalny place each, both flagged false, must count as the same as
        // one record of two: 1 + 1 = 2.
        assertTrue(places.isTheSameAs(new HashSet<PPlacesForTicket.PlaceIdentyfication>(Collections.singleton(
                new PPlacesForTicket.PlaceIdentyfication("Normalny", 2, false)))));
    }

    /** verCode as the seller makes it: days since 2006-09-01, course mark, id digits; Blowfish; a byte put in front. */
    public static String v1Code(SecretKey key, LocalDate day, String courseMarkAndIdDigits) throws Exception {
        // For 2024-05-10 this is 6461 days. Joined with course mark 1234 and ID digits 123456 it
        // gives the decimal number 64611234123456.
        long days = ChronoUnit.DAYS.between(LocalDate.of(2006, 9, 1), day);
        Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // That number fits in 6 bytes of two's complement. PKCS5 padding brings it to one 8-byte
        // Blowfish block.
        byte[] encrypted = cipher.doFinal(new BigInteger(days + courseMarkAndIdDigits).toByteArray());
        // The leading byte 1 keeps the BigInteger positive. It also stops leading zero bytes of
        // the ciphertext from being lost when the bytes are turned into a decimal number.
        byte[] code = new byte[encrypted.length + 1];
        code[0] = 1;
        System.arraycopy(encrypted, 0, code, 1, encrypted.length);
        // The result is a string of decimal digits, which can be typed in by hand.
        return new BigInteger(code).toString();
    }

    private String v1Code(String courseMark, String idDigits) throws Exception {
        // Encodes the same day as NOW, so the verifier's date matches the one inside the code.
        return v1Code(blowfish, LocalDate.of(2024, 5, 10), courseMark + idDigits);
    }

    @Test
    public void manualV1CodeIsVerified() throws Exception {
        // The code carries 1234 and 123456. The call passes course K01234, document ABC123456 and
        // the date NOW, and the code must be accepted.
        assertEquals(ETicketVerificationResult.VERIFIED, verifier.verifyTicketV1Manually(v1Code("1234", "123456"),
                "K01234", EPTiDocType.ID, "ABC123456", new Date(NOW), Collections.emptyList(), NONE));
    }

    @Test
    public void manualV1CodeOfAnotherDocumentIsWrong() throws Exception {
        // The same code checked against document ABC654321, whose digits differ from 123456, must
        // be WRONG_CODE.
        assertEquals(ETicketVerificationResult.WRONG_CODE, verifier.verifyTicketV1Manually(v1Code("1234", "123456"),
                "K01234", EPTiDocType.ID, "ABC654321", new Date(NOW), Collections.emptyList(), NONE));
    }
}
