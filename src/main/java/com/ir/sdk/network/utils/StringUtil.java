package com.ir.sdk.network.utils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class StringUtil {

    /**
     * Characters that must be escaped inside one query name or value.
     */
    private static final String QUERY_COMPONENT_ENCODE_SET = " \"'<>#&=";

    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Appends the params to the url as a query string, each name and value percent-encoded. The
     * pairs go after an existing query with '&' and before any '#fragment'. A null value gives
     * "name=". A null or empty map returns the url unchanged. Example: ("http://h/a?x=1",
     * {b:"c d"}) gives "http://h/a?x=1&b=c%20d".
     */
    public static String newUrl(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getKey().isEmpty()) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(canonicalize(entry.getKey(), QUERY_COMPONENT_ENCODE_SET, false, false, true, true));
            query.append('=');
            if (entry.getValue() != null) {
                query.append(canonicalize(entry.getValue(), QUERY_COMPONENT_ENCODE_SET, false, false, true, true));
            }
        }
        if (query.length() == 0) {
            return url;
        }
        int fragmentIndex = url.indexOf('#');
        String base = fragmentIndex == -1 ? url : url.substring(0, fragmentIndex);
        String fragment = fragmentIndex == -1 ? "" : url.substring(fragmentIndex);
        StringBuilder out = new StringBuilder(base);
        if (base.indexOf('?') == -1) {
            out.append('?');
        } else if (!base.endsWith("?") && !base.endsWith("&")) {
            out.append('&');
        }
        return out.append(query).append(fragment).toString();
    }

    /**
     * Percent-encodes input as UTF-8 ("%XX", upper-case hex). A code point is escaped when it is
     * a control character (below 0x20 or 0x7F), in encodeSet, non-ASCII while asciiOnly, a '+'
     * while plusIsSpace, or a '%' that is not kept. A '%' is kept only when alreadyEncoded, and
     * when strict also only if two hex digits follow it. With alreadyEncoded, tab, CR, LF and FF
     * are dropped and a '+' under plusIsSpace stays '+' (otherwise it becomes "%2B"). Returns null
     * for null input.
     */
    public static String canonicalize(String input, String encodeSet, boolean alreadyEncoded,
                                      boolean strict, boolean plusIsSpace, boolean asciiOnly) {
        if (input == null) {
            return null;
        }
        StringBuilder out = null;
        int limit = input.length();
        for (int i = 0; i < limit; ) {
            int codePoint = input.codePointAt(i);
            int size = Character.charCount(codePoint);
            boolean skip = alreadyEncoded && (codePoint == '\t' || codePoint == '\n'
                    || codePoint == '\f' || codePoint == '\r');
            boolean plus = codePoint == '+' && plusIsSpace;
            boolean encode = skip || plus
                    || codePoint < 0x20 || codePoint == 0x7f
                    || (codePoint >= 0x80 && asciiOnly)
                    || encodeSet.indexOf(codePoint) != -1
                    || (codePoint == '%' && (!alreadyEncoded || (strict && !percentEncoded(input, i, limit))));
            if (encode && out == null) {
                // First character that changes: copy the untouched prefix once.
                out = new StringBuilder(limit + 16);
                out.append(input, 0, i);
            }
            if (out != null) {
                if (skip) {
                    // dropped
                } else if (plus) {
                    out.append(alreadyEncoded ? "+" : "%2B");
                } else if (encode) {
                    byte[] bytes = new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8);
                    for (byte b : bytes) {
                        out.append('%');
                        out.append(HEX_DIGITS[(b >> 4) & 0xf]);
                        out.append(HEX_DIGITS[b & 0xf]);
                    }
                } else {
                    out.appendCodePoint(codePoint);
                }
            }
            i += size;
        }
        return out == null ? input : out.toString();
    }

    /**
     * True when input has '%' at pos followed by two hex digits.
     */
    private static boolean percentEncoded(String input, int pos, int limit) {
        return pos + 2 < limit
                && input.charAt(pos) == '%'
                && Character.digit(input.charAt(pos + 1), 16) != -1
                && Character.digit(input.charAt(pos + 2), 16) != -1;
    }
}
