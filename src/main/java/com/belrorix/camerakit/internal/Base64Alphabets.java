package com.belrorix.camerakit.internal;

/**
 * Contains base64 variant alphabets used for encoding/decoding base64 strings.
 */
public abstract class Base64Alphabets {

    /**
     * The bytes of the standard Base64 alphabet.
     */
    public static final byte[] STANDARD_ALPHABET;

    static {
        byte[] standard;
        new AlphabetEncoding(standard = AsciiCodec.toBytes("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")).name =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        STANDARD_ALPHABET = standard;
        new AlphabetEncoding(AsciiCodec.toBytes("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")).name =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    }
}
