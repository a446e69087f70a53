/*
 * Part of the camera stand-in (see CameraStandIn): reads one named part of a multipart/form-data
 * body, as the camera does for the firmware chunks (part "zipFile") the app uploads. It replaces
 * no library; the camera itself is not present on these machines.
 */
package camera;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Returns the raw bytes of the first part of a multipart/form-data body whose Content-Disposition
 * name matches. It reads the boundary from the Content-Type parameter and walks the parts,
 * checking each part's headers. The content runs up to the CRLF that comes before the next
 * delimiter. It returns null if there is no boundary, if it reaches the closing delimiter, or if
 * the body ends too early.
 */
final class Multipart {

    private Multipart() {
    }

    /** The content of the first part whose Content-Disposition name is partName, or null. */
    static byte[] part(byte[] body, String contentType, String partName) {
        String boundary = boundary(contentType);
        if (boundary == null) return null;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int lineEnd = pos + delimiter.length;
            // "--boundary--" ends the body
            if (lineEnd + 1 < body.length && body[lineEnd] == '-' && body[lineEnd + 1] == '-') return null;
            int headersStart = indexOf(body, new byte[]{'\r', '\n'}, lineEnd);
            if (headersStart < 0) return null;
            headersStart += 2;
            int headersEnd = indexOf(body, new byte[]{'\r', '\n', '\r', '\n'}, headersStart);
            if (headersEnd < 0) return null;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = indexOf(body, nextDelimiter, contentStart);
            if (contentEnd < 0) return null;
            if (partName.equals(nameOf(headers))) {
                byte[] out = new byte[contentEnd - contentStart];
                System.arraycopy(body, contentStart, out, 0, out.length);
                return out;
            }
            pos = contentEnd + 2;
        }
        return null;
    }

    private static String boundary(String contentType) {
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.length() >= 2 && b.startsWith("\"") && b.endsWith("\"")) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        return null;
    }

    private static String nameOf(String headers) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
            for (String p : line.substring(line.indexOf(':') + 1).split(";")) {
                p = p.trim();
                if (p.startsWith("name=")) {
                    String n = p.substring(5);
                    if (n.length() >= 2 && n.startsWith("\"") && n.endsWith("\"")) n = n.substring(1, n.length() - 1);
                    return n;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] src, byte[] find, int from) {
        outer:
        for (int i = Math.max(0, from); i <= src.length - find.length; i++) {
            for (int j = 0; j < find.length; j++) {
                if (src[i + j] != find[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
