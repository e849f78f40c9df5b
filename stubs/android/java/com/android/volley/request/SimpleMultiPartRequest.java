// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley.request;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A multipart/form-data request (file uploads); like {@link StringRequest}, its result is the answer body as text.
 *
 * <p>The body is always {@code multipart/form-data; boundary=<random>}, whatever
 * {@link #getBodyContentType()} returns (it is not consulted). Text params come first (in the order they
 * were added; adding a name again replaces its value), then the files. A text part is
 * {@code Content-Disposition: form-data; name="<name>"} with its Content-Type ({@code text/plain}
 * for {@link #addStringParam}); a file part is
 * {@code Content-Disposition: form-data; name="<name>"; filename="<file name>"} with
 * {@code Content-Type: application/octet-stream} and the raw file bytes. Files are streamed, not
 * loaded into memory; a file that does not exist fails the request before anything is sent.
 */
public class SimpleMultiPartRequest extends StringRequest {

    private static final String CRLF = "\r\n";
    private static final char[] BOUNDARY_CHARS =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final String boundary;
    private final Map<String, String[]> textParts = new LinkedHashMap<>(); // name -> {contentType, value}
    private final Map<String, String> fileParts = new LinkedHashMap<>();   // name -> path

    public SimpleMultiPartRequest(int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.boundary = newBoundary();
    }

    /** Adds a file part; {@code path} is read when the request is sent. */
    public void addFile(String name, String path) {
        fileParts.put(name, path);
    }

    /** Adds a text part with Content-Type text/plain. */
    public void addStringParam(String name, String value) {
        addMultipartParam(name, "text/plain", value);
    }

    /** Adds a text part with the given Content-Type; the value is sent as UTF-8. */
    public void addMultipartParam(String name, String contentType, String value) {
        textParts.put(name, new String[]{contentType, value});
    }

    @Override
    protected Body getWireBody() throws VolleyError {
        final List<Object> pieces = new ArrayList<>(); // byte[] or FilePiece, in wire order
        long length = 0;
        for (Map.Entry<String, String[]> part : textParts.entrySet()) {
            String contentType = part.getValue()[0];
            String value = part.getValue()[1] == null ? "" : part.getValue()[1];
            StringBuilder head = new StringBuilder()
                    .append("--").append(boundary).append(CRLF)
                    .append("Content-Disposition: form-data; name=\"").append(quote(part.getKey())).append('"').append(CRLF);
            if (contentType != null) {
                head.append("Content-Type: ").append(contentType).append(CRLF);
            }
            head.append(CRLF).append(value).append(CRLF);
            byte[] bytes = head.toString().getBytes(StandardCharsets.UTF_8);
            pieces.add(bytes);
            length += bytes.length;
        }
        for (Map.Entry<String, String> part : fileParts.entrySet()) {
            File file = part.getValue() == null ? null : new File(part.getValue());
            if (file == null || !file.isFile()) {
                throw new VolleyError("File not found for part \"" + part.getKey() + "\": " + part.getValue());
            }
            byte[] head = ("--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + quote(part.getKey())
                    + "\"; filename=\"" + quote(file.getName()) + "\"" + CRLF
                    + "Content-Type: application/octet-stream" + CRLF
                    + CRLF).getBytes(StandardCharsets.UTF_8);
            FilePiece filePiece = new FilePiece(file, file.length());
            pieces.add(head);
            pieces.add(filePiece);
            pieces.add(CRLF.getBytes(StandardCharsets.UTF_8));
            length += head.length + filePiece.length + CRLF.length();
        }
        byte[] tail = ("--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8);
        pieces.add(tail);
        length += tail.length;

        final long contentLength = length;
        final String contentType = "multipart/form-data; boundary=" + boundary;
        return new Body() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return contentLength;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                byte[] buffer = new byte[16 * 1024];
                for (Object piece : pieces) {
                    if (piece instanceof byte[]) {
                        out.write((byte[]) piece);
                        continue;
                    }
                    File file = ((FilePiece) piece).file;
                    long expected = ((FilePiece) piece).length;
                    long written = 0;
                    try (InputStream in = new FileInputStream(file)) {
                        int n;
                        while (written < expected && (n = in.read(buffer, 0, (int) Math.min(buffer.length, expected - written))) != -1) {
                            out.write(buffer, 0, n);
                            written += n;
                        }
                    }
                    if (written != expected || file.length() != expected) {
                        throw new IOException("File " + file + " changed size while uploading");
                    }
                }
            }
        };
    }

    private static final class FilePiece {
        final File file;
        final long length;

        FilePiece(File file, long length) {
            this.file = file;
            this.length = length;
        }
    }

    /** Keeps a header parameter value inside its quotes. */
    private static String quote(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("\r", "%0D").replace("\n", "%0A").replace("\"", "%22");
    }

    private static String newBoundary() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder("----VolleyFormBoundary");
        for (int i = 0; i < 24; i++) {
            sb.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        return sb.toString();
    }
}
