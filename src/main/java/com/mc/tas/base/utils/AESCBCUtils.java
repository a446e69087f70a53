package com.mc.tas.base.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with text arguments: key, data and iv are taken as UTF-8 bytes and the
 * cipher text is returned as Base64 (NO_WRAP). The key must be 16, 24 or 32 bytes and the iv 16.
 */
public class AESCBCUtils {
    private static final String TAG = "AESCBCUtils";
    static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * @return Base64 of the cipher text, or null when the key or iv is not usable.
     */
    public static String encrypt_AES(String key, String data, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.w(TAG, "encrypt_AES failed: " + e);
            return null;
        }
    }
}
