/*
 * Encrypts and decrypts UTF-8 strings with AES-128 in CBC mode. Encrypt draws a fresh IV on each
 * call and stores it ahead of the cipher text, and decrypt reads it back from there, so both sides
 * share only the key text.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a random IV in front of the cipher text, Base64 without line breaks.
 * The AES key is the first 16 bytes of SHA-256 of the given key.
 */
public final class CryptoUtil {
    private static final String KEY = "apmobilesecuritysdk.store";
    private static final int IV_LENGTH = 16;

    private CryptoUtil() {
    }

    /** The key that the store encrypts its values with. */
    public static String key() {
        return KEY;
    }

    public static String encrypt(String key, String plain) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // Copying the IV into an array already sized for both parts puts the IV in bytes 0 to 15
        // and the cipher text after it. For "abc" that is 16 + 16 bytes, or 44 Base64 characters.
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String encoded) throws GeneralSecurityException {
        // Malformed Base64 fails here with IllegalArgumentException, not GeneralSecurityException.
        byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
        // Data no longer than the IV holds no cipher block to decrypt.
        if (data.length <= IV_LENGTH) {
            throw new GeneralSecurityException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(data, 0, IV_LENGTH));
        return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        // SHA-256 yields 32 bytes; taking the first 16 gives an AES-128 key for key text of any
        // length.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
