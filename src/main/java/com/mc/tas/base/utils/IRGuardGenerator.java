/*
 * Derives a five-character code from a shared secret and the current 30-minute period. The period
 * count is hashed with HMAC-SHA1 keyed by the secret, four bytes taken from the hash form a
 * number, and that number is written out in a 26-character alphabet. The same secret and period
 * always give the same code.
 */
package com.mc.tas.base.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class IRGuardGenerator {

    private static final byte[] IRTEK_GUARD_CODE_TRANSLATIONS =
            "23456789BCDFGHJKMNPQRTVWXY".getBytes();

    public static String generateSteamGuardCodeForTime(long time, String shared) {
        // Converts milliseconds into 1800-second periods: for example, a time of 3600000 gives
        // 3600 seconds and periodsPassed 2.
        long timestamp = time / 1000L;
        long periodsPassed = 0L;
        long periodSeconds = 30 * 60L;
        periodsPassed = timestamp / periodSeconds;

        try {
            byte[] periodCountArr = new byte[8];
            int i = 8;
            // Writes the count big-endian with the low byte last, so a count of 2 becomes seven
            // zero bytes followed by 2.
            while (i > 0) {
                periodCountArr[i - 1] = (byte) (int) periodsPassed;
                periodsPassed >>>= 8;
                i--;
            }

            byte[] hmac = encode(shared.getBytes(StandardCharsets.UTF_8), periodCountArr);

            byte b = hmac[19];
            // The low 4 bits of the last of the 20 hash bytes pick an offset from 0 to 15, so the
            // four bytes read stay within indices 0 to 18. Masking the top byte with 0x7f keeps p
            // non-negative for the modulo below.
            int index = b & 0xf;

            int p = (hmac[0 + index] & 0x7f) << 24 | (hmac[1 + index] & 0xff) << 16 | (hmac[2 + index] & 0xff) << 8 | (hmac[3 + index] & 0xff);

            byte[] securityLongtext = new byte[5];
            // Emits base-26 digits, least significant first.
            for (i = 0; i < 5; i++) {
                securityLongtext[i] = IRTEK_GUARD_CODE_TRANSLATIONS[p % IRTEK_GUARD_CODE_TRANSLATIONS.length];
                p /= IRTEK_GUARD_CODE_TRANSLATIONS.length;
            }
            return new String(securityLongtext);
        } catch (Exception e) {
            // Any failure, including a null shared, returns an empty string.
            return "";
        }
    }

    public static byte[] encode(byte[] keyBytes, byte[] textBytes) {
        try {
            Mac mac = null;
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            return mac.doFinal(textBytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Writes two upper-case hex digits per byte, high nibble first: {0x0A, 0xFF} gives 0AFF.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
