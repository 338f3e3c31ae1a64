/*
 * Base64 text-to-bytes conversion supplied by callers for decoding QR data.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding;

public interface IBase64Coder {

    public byte[] decode(String base64EncodedValue);
    public String encode(byte[] valueToEncode);
    
}
