// Part of the stand-in server that replaces the app's backend and HR service for local runs and
// tests: a small multipart/form-data parser for the app's uploads (upload.php, updateProfilePic,
// addUpdatePost).
package com.app.bbq.saathi.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Splits a multipart/form-data body into its parts. */
final class Multipart {

    /** One part: its form name, the file name if it is a file, its own Content-Type, and its bytes. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        boolean isFile() {
            return fileName != null;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /** True if the body is multipart, by its Content-Type or, failing that, by its first line. */
    static boolean looksLikeMultipart(String contentType, byte[] body) {
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return true;
        }
        return boundaryFromBody(body) != null;
    }

    /**
     * Parses the body. The boundary comes from the Content-Type's {@code boundary=} parameter, or from
     * the body's first line when the header does not name one (a client that declared another type).
     */
    static List<Part> parse(String contentType, byte[] body) {
        String boundary = boundaryFromHeader(contentType);
        // Unlike RFC 2046, which takes the boundary only from the Content-Type, this falls back to
        // the body's first line when the header names no boundary or its boundary never occurs in
        // the body; for example, a body starting "--xyz\r\n" sent as application/octet-stream
        // still parses with boundary "xyz".
        if (boundary == null || indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0) < 0) {
            boundary = boundaryFromBody(body);
        }
        if (boundary == null) {
            throw new IllegalArgumentException("multipart body without a boundary");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int afterDelimiter = pos + delimiter.length;
            if (startsWith(body, afterDelimiter, "--")) {
                break; // closing delimiter
            }
            int headerStart = skipLineEnd(body, afterDelimiter);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int contentStart;
            if (headerEnd >= 0) {
                contentStart = headerEnd + 4;
            } else {
                // RFC 2046 requires CRLF line ends, but a header block ended by a bare "\n\n" is
                // also accepted here, with content starting two bytes later.
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                if (headerEnd < 0) {
                    throw new IllegalArgumentException("multipart part without a header end");
                }
                contentStart = headerEnd + 2;
            }
            int next = indexOf(body, delimiter, contentStart);
            if (next < 0) {
                throw new IllegalArgumentException("multipart body without a closing boundary");
            }
            int contentEnd = next;
            // the line break before the delimiter belongs to the delimiter
            if (contentEnd >= 2 && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n') {
                contentEnd -= 2;
            } else if (contentEnd >= 1 && body[contentEnd - 1] == '\n') {
                contentEnd -= 1;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : headers.split("\r?\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (key.equals("content-disposition")) {
                    name = headerParam(value, "name");
                    fileName = headerParam(value, "filename");
                } else if (key.equals("content-type")) {
                    partType = value;
                }
            }
            byte[] data = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, data, 0, data.length);
            // A part whose Content-Disposition has no name parameter is dropped without an error.
            if (name != null) {
                parts.add(new Part(name, fileName, partType, data));
            }
            pos = next;
        }
        return parts;
    }

    private static String boundaryFromHeader(String contentType) {
        if (contentType == null) {
            return null;
        }
        String b = headerParam(contentType, "boundary");
        return b == null || b.isEmpty() ? null : b;
    }

    private static String boundaryFromBody(byte[] body) {
        if (body == null || body.length < 4 || body[0] != '-' || body[1] != '-') {
            return null;
        }
        int end = 2;
        while (end < body.length && end < 200 && body[end] != '\r' && body[end] != '\n') {
            end++;
        }
        if (end >= body.length || end == 2) {
            return null;
        }
        return new String(body, 2, end - 2, StandardCharsets.ISO_8859_1);
    }

    /** Value of {@code key=value} or {@code key="value"} in a header value such as Content-Disposition. */
    static String headerParam(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (startsWith(b, i, "\r\n")) {
            return i + 2;
        }
        if (i < b.length && b[i] == '\n') {
            return i + 1;
        }
        return i;
    }

    private static boolean startsWith(byte[] b, int at, String s) {
        if (at + s.length() > b.length) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (b[at + i] != s.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
