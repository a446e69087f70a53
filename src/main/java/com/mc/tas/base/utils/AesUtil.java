package com.mc.tas.base.utils;

import android.util.Log;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding on raw bytes (the byte-array twin of {@link AESCBCUtils}).
 */
public class AesUtil {
    private static final String TAG = "AesUtil";

    /**
     * Encrypts src with key (16, 24 or 32 bytes) and iv (16 bytes).
     *
     * @return the cipher text, or an empty array when the key or iv is not usable.
     */
    public static byte[] encodeByCBC(byte[] key, byte[] iv, byte[] src) {
        try {
            Cipher cipher = Cipher.getInstance(AESCBCUtils.TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(src);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.w(TAG, "encodeByCBC failed: " + e);
            return new byte[0];
        }
    }
}
