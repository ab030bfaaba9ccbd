/*
 * Decrypts Base64 text with AES in CBC mode with PKCS7 padding. The 256-bit key is the SHA-256
 * digest of a fixed passphrase literal, and the IV is a fixed 16-byte array. Any failure gives
 * null.
 */
package app.core;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesDecryptor {

    public static byte[] decrypt(byte[] encryptedKey) {
        // The bytes are read with the platform default charset before Base64 decoding.
        String encryptedKeyString = new String(encryptedKey);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update("PASSWORD_PLACEHOLDER".getBytes("UTF-8"));
            byte[] keyBytes = new byte[32];
            // SHA-256 always yields 32 bytes, so the copy takes the whole digest as an AES-256
            // key.
            System.arraycopy(digest.digest(), 0, keyBytes, 0, 32);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
            return cipher.doFinal(Base64.decode(encryptedKeyString, 0));
        } catch (Exception e) {
            // Bad Base64, a wrong key or bad padding all end here, so callers must check for null.
            return null;
        }
    }
}
