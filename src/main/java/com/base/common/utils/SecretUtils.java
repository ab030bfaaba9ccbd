/*
 * Decrypts Base64-encoded DES ciphertext with a key built from a fixed string and returns the
 * plaintext; any failure returns the input unchanged.
 */
package com.base.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Des加密工具类
 */
public abstract class SecretUtils {

    /**
     * Base64 decoding, key setup and decryption share one try, so malformed input, bad padding or
     * a missing algorithm all reach the same fallback, and callers cannot tell a failed decrypt
     * from plain input.
     */
    public static String decryptDes(String decryptString) {
        try {
            DESKeySpec dks = new DESKeySpec("YOUR_KEY".getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            byte[] byteMi = Base64.decode(decryptString, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decryptedData = cipher.doFinal(byteMi);//返回原始的明文数据
            String strMing = new String(decryptedData);
            return strMing;
        } catch (Exception e) {
            // not decryptable: the input is returned as it is
        }

        return decryptString;
    }

}
