/*
 * Reads a scanned QR code string as JSON, detects its version from the "ver" field, and turns it
 * into a PTicketEnvelope that can then be checked by a version-specific verifier or converted to
 * PTicketData. The constructor fixes which versions work. A V1 secret key enables the V1 path, a
 * public key enables the V2 path, and supportedVersions records which of the two were set up.
 * getTicketEnvelope comes first, since verifyTicket and getTicketData take the envelope it
 * returns. Reading errors surface as exceptions, while verification errors come back as
 * ETicketVerificationResult values.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.ISecretKeyProvider;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception.PSecretKeyProviderException;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.impl.PStandardDecrypter;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.EQRCodeVersion;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding.IBase64Coder;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding.PEncryptedTicketEnvelope;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding.PJacksonTicketDataSerializationModule;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding.PQRCodeCRCGenerator;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding.PQRCodeDecrypter;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ETicketVerificationResult;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ITimeProviderForVerifier;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PDisposableTicketVerifierV1;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PDisposableTicketVerifierV2;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PPlacesForTicket;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketDataShort;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PTicketData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PTicketDataConverter;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PTimeProviderForVerifier;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.exception.PCodeReadingException;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.exception.PNotSupportedCodeVersionException;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.SecretKey;

public class PTicketVerifier {
    
    /**
     * Shared by version detection and both V1 and V2 parsing, so its settings apply to every code
     * read.
     */
    private ObjectMapper mapper;
    /**
     * Null unless a V1 key was given to the constructor.
     */
    private PDisposableTicketVerifierV1 ticketVerifierV1;
    private PQRCodeDecrypter decrypter;
    /**
     * Null unless a public key was given, like decrypter, which is created alongside it.
     */
    private PDisposableTicketVerifierV2 ticketVerifierV2;
    /**
     * Only V1 and V2 are ever added, so UNKNOWN is never supported and always fails the version
     * checks.
     */
    private Set<EQRCodeVersion> supportedVersions = new HashSet<EQRCodeVersion>();

    public PTicketVerifier(final IBase64Coder base64Coder) {
        this(base64Coder,new PTimeProviderForVerifier(),PTicketVerificationConstants.DEFAULT_VALIDITY_PERIOD);
    }
    
    public PTicketVerifier(final IBase64Coder base64Coder, final ITimeProviderForVerifier timeProvider, final int maxDelayMs) {
        // No V1 key is passed, so an instance built this way supports only V2 codes, checked
        // against the built-in RSA key.
        this(null,retrievePublicTicketKey(PTicketVerificationConstants.rsaKey),base64Coder,timeProvider,maxDelayMs);
    }
    
    /**
     * Any failure to parse the built-in X.509 key bytes becomes a RuntimeException, so both
     * shorter constructors throw in that case.
     */
    private static PublicKey retrievePublicTicketKey(byte[] rsaKey) {
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(rsaKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            throw new RuntimeException("Unable to load default QRCodeV2 Key.",e);
        }
    }
    
    /**
     * Either key may be null; with both null nothing is supported and every getTicketEnvelope call
     * throws PNotSupportedCodeVersionException.
     */
    public PTicketVerifier(final SecretKey v1TicketKey, final PublicKey ticketKey, final IBase64Coder base64Coder, final ITimeProviderForVerifier timeProvider, final int maxDelayMs) {
        this.mapper = createObjectMapper();
        if(v1TicketKey != null){
            ticketVerifierV1 = createTicketVerifierV1(v1TicketKey,timeProvider,maxDelayMs);
            supportedVersions.add(EQRCodeVersion.V1);
        }

        if(ticketKey != null){
            decrypter = new PQRCodeDecrypter(base64Coder, ticketKey, PTicketVerificationConstants.ASYMMETRIC_CIPHER_ALGO);
            ticketVerifierV2 = createTicketVerifierV2(timeProvider,maxDelayMs);
            supportedVersions.add(EQRCodeVersion.V2);
        }
        
        
    }

    private PDisposableTicketVerifierV1 createTicketVerifierV1(final SecretKey v1TicketKey, final ITimeProviderForVerifier timeProvider,
            final int maxDelayMs) {
        // Returns the same fixed key whatever sale date or key id is asked for, so every V1 ticket
        // is checked with that one key.
        ISecretKeyProvider secretKeyProvider = new ISecretKeyProvider() {
            
            @Override
            public SecretKey getSecretKey() throws PSecretKeyProviderException {
                return v1TicketKey;
            }
            
            @Override
            public SecretKey getSecretKey(Date ticketSaleDate, String ticketKeyId) {
                return getSecretKey();
            }
        };
        return new PDisposableTicketVerifierV1(new PStandardDecrypter(PTicketVerificationConstants.ENCRYPT_ALGO),
                secretKeyProvider,timeProvider,maxDelayMs);
    }

    private PDisposableTicketVerifierV2 createTicketVerifierV2(final ITimeProviderForVerifier timeProvider,
            final int maxDelayMs) {
        return new PDisposableTicketVerifierV2(new PQRCodeCRCGenerator(),timeProvider,maxDelayMs);
    }

    private ObjectMapper createObjectMapper() {
        ObjectMapper result = new ObjectMapper();
        // Extra JSON fields are skipped instead of failing the parse, so codes carrying fields the
        // data classes lack still read.
        result.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        result.registerModule(new PJacksonTicketDataSerializationModule());
        return result;
    }
    
    /**
     * Example: {"ver":"V2",...} gives V2, while a missing "ver", a name not in the enum such as
     * "V3" or "v2", or malformed JSON all give UNKNOWN.
     */
    public EQRCodeVersion getQRCodeVersion(final String qrCodeValue) {
       
        try {
            JsonNode rootNode = mapper.readTree(qrCodeValue);
            if(rootNode.has("ver")){
                return EQRCodeVersion.valueOf(rootNode.get("ver").asText());
            }
            return EQRCodeVersion.UNKNOWN;
            
        } catch (IOException | IllegalArgumentException e) {
            return EQRCodeVersion.UNKNOWN;
        }
    }
    
    
    public boolean isCodeVersionSupported(EQRCodeVersion codeVersion) {
        return supportedVersions.contains(codeVersion);
    }

    public PTicketEnvelope getTicketEnvelope(final String qrCodeValue) 
            throws PCodeReadingException, PNotSupportedCodeVersionException {
        EQRCodeVersion ver = getQRCodeVersion(qrCodeValue);
        // The version is checked before any parsing, so an unreadable code ends here with the
        // version exception rather than a reading error.
        if(!supportedVersions.contains(ver)){
            throw new PNotSupportedCodeVersionException("Not supported version: " + ver);
        }
        try {
            PTicketEnvelope td;
            switch (ver) {
            case V1 : td = getV1TicketData(qrCodeValue);
                break;
            // V2 returns at once; the default branch is reached only if a supported version has no
            // case here.
            case V2 : return getV2TicketData(qrCodeValue);
            default: 
                throw new PNotSupportedCodeVersionException("Not supported version: " + ver);
            }
            return td;
        } catch (NullPointerException e) {
            throw new PCodeReadingException("Code reading error",e);
        } catch (IOException e) {
            throw new PCodeReadingException("Code reading error",e);
        } catch (IllegalArgumentException e) {
            throw new PCodeReadingException("Code reading error",e);
        }
    }

    private PTicketEnvelope getV1TicketData(final String qrCodeValue) throws IOException{
            PTicketEnvelope result = new PTicketEnvelope();
            // V1 codes carry no CRC; the whole code string is the message.
            result.setCrc(null);
            PDisposableTicketVerificationDataV1 msg = mapper.readValue(qrCodeValue, PDisposableTicketVerificationDataV1.class);
            result.setMsg(msg);
            result.setVer(EQRCodeVersion.V1);
            return result;
    }
    
    private PTicketEnvelope getV2TicketData(final String qrCodeValue) throws IOException{
            // The code's msg field holds Base64 deflated JSON, and its crc field is text for the
            // public-key cipher.
            PEncryptedTicketEnvelope encryptedEnvelope = mapper.readValue(qrCodeValue, PEncryptedTicketEnvelope.class);
            String jsonData = decrypter.decodeTicket(encryptedEnvelope.getMsg());
            PDisposableTicketVerificationDataV2 msg = mapper.readValue(jsonData, PDisposableTicketVerificationDataV2.class);
            PTicketEnvelope result = new PTicketEnvelope();
            result.setMsg(msg);
            // decryptCRC returns null on any cipher failure, and the envelope is still returned
            // with a null CRC.
            result.setCrc(decrypter.decryptCRC(encryptedEnvelope.getCrc()));
            result.setVer(EQRCodeVersion.V2);
            return result;
    }
    
    public ETicketVerificationResult verifyTicket(final PTicketEnvelope ticket, final Collection<PPlacesForTicket> placesForTicket, final Collection<PScannedTicketDataShort> scannedTickets){
        
        // A null envelope, version or message gives INCOMPLETE_DATA before any version check.
        if(!isEnvelopeValid(ticket)){
            return ETicketVerificationResult.INCOMPLETE_DATA;
        }
        
        if(supportedVersions.contains(ticket.getVer())){
            try {
                // leNullable is true when the ticket's version is V2 or later, and the version is
                // non-null here, so only V2 goes this way and V1 falls to the cast below.
                if(EQRCodeVersion.V2.leNullable(ticket.getVer())){
                    return ticketVerifierV2.verifyTicket(ticket,placesForTicket,scannedTickets);
                }
                return ticketVerifierV1.verifyTicket((PDisposableTicketVerificationDataV1)ticket.getMsg(),placesForTicket,scannedTickets);
            } catch (Exception e) {
                return ETicketVerificationResult.UNKNOWN_ERROR;
            }
        }else{
            return ETicketVerificationResult.CODE_VERSION_UNSUPPORTED;
        }
    }

    private boolean isEnvelopeValid(PTicketEnvelope ticket) {
        if(ticket == null){
            return false;
        }
        
        if(ticket.getVer() == null){
            return false;
        }
        
        if(ticket.getMsg() == null){
            return false;
        }
        return true;
    }

    /**
     * Checks a V1 ticket from hand-entered values; validityDate fills both the go date and the
     * connection date, and there are no place groups. Without a V1 key, ticketVerifierV1 is null
     * and the call ends in the catch with UNKNOWN_ERROR.
     */
    public ETicketVerificationResult verifyTicketV1Manually(final String verCode, final String routeNr, final EPTiDocType idDocType, final String idDocValue, 
            final Date validityDate, final Collection<PPlacesForTicket> placesForTicket, final List<PScannedTicketDataShort> scannedTickets){
       
        try {
            PDisposableTicketVerificationDataV1 verificationData = new PDisposableTicketVerificationDataV1();
            verificationData.setNrKursu(routeNr);
            verificationData.setDocType(idDocType);
            verificationData.setIdDocValue(idDocValue);
            verificationData.setGoDate(validityDate);
            verificationData.setConnDate(validityDate);
            verificationData.setVerCode(verCode);
            verificationData.setPlacesGroups(Collections.EMPTY_LIST);
            return  ticketVerifierV1.verifyTicket(verificationData,placesForTicket,scannedTickets);
        } catch (Exception e) {
            return ETicketVerificationResult.UNKNOWN_ERROR;
        } 
        
    }
    
    /**
     * A null version makes the switch throw NullPointerException, and UNKNOWN gives
     * IllegalStateException.
     */
    public PTicketData getTicketData(final PTicketEnvelope ticketEnvelope) {
        PTicketDataConverter converter = new PTicketDataConverter();
        EQRCodeVersion ver = ticketEnvelope.getVer();
        switch (ticketEnvelope.getVer()) {
            case V1: return converter.convertEnvelopeV1(ticketEnvelope);           
            case V2: return converter.convertEnvelopeV2(ticketEnvelope);
            default: { 
                throw new IllegalStateException("Not supported version: " + ver);
            }
        }
    }

    
}
