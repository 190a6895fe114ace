/*
 * Wraps stored string values reversibly. One private helper builds a new AES cipher on each call
 * with the same fixed key and IV, so equal inputs always give equal outputs, and a value written
 * by encode can only be read back through decode.
 */
package com.ixtabex.vpndrop.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wraps the Base64 values kept in preferences: encode encrypts the text with AES (CBC, PKCS5
 * padding) under the fixed key below and gives the result as Base64 without line breaks; decode
 * reverses it, so decode(encode(x)) equals x. Both throw on text that is not such a value.
 */
public final class Gensis {
    /**
     * 16 bytes, so the cipher uses AES-128.
     */
    private static final byte[] KEY = {
            0x5D, 0x24, 0x34, 0x18, 0x1D, 0x07, 0x07, 0x16, 0x30, 0x1D, 0x70, 0x36, 0x08, 0x7d, 0x3c, 0x02
    };
    /**
     * 16 bytes, the AES block size that CBC requires for its IV.
     */
    private static final byte[] IV = {
            0x13, 0x37, 0x42, 0x0a, 0x2c, 0x5e, 0x61, 0x7f, 0x08, 0x19, 0x33, 0x4d, 0x66, 0x70, 0x21, 0x0e
    };

    private Gensis() {}

    public static String encode(String text) throws Exception {
        // The text becomes UTF-8 bytes, and PKCS5 pads them to whole 16-byte blocks. A 5-byte text
        // gives 16 sealed bytes and 24 Base64 characters, and even an empty text gives one full
        // block.
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(sealed);
    }

    public static String decode(String wrapped) throws Exception {
        // Malformed Base64 throws IllegalArgumentException. A length that is not a multiple of 16
        // or bad padding makes doFinal throw IllegalBlockSizeException or BadPaddingException.
        byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(wrapped));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher on every call, so concurrent calls share no cipher state.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
