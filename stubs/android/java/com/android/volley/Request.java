// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request run by a {@link RequestQueue}. Subclasses say how to turn the answer into a
 * result ({@link #parseResponse}) and whom to hand it to ({@link #deliverResponse}); callers may
 * override {@link #getHeaders()}, {@link #getBody()} and {@link #getBodyContentType()}, and must
 * give every request a retry policy ({@link #setRetryPolicy}); there is no default one.
 */
public abstract class Request<T> {

    /** HTTP methods, by the numbers the app passes around. */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private RetryPolicy retryPolicy;

    protected Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** Ignored: the stand-in queue never caches responses. */
    public final Request<?> setShouldCache(boolean shouldCache) {
        return this;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /** Connect/read timeout of the next attempt, from the retry policy. */
    public final int getTimeoutMs() {
        return retryPolicy.getCurrentTimeout();
    }

    /** Extra HTTP headers. None by default. */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** POST body; null (no body) by default. Not sent for GET. */
    public byte[] getBody() throws AuthFailureError {
        return null;
    }

    /**
     * What the queue writes after the headers of a POST: by default {@link #getBody()} with
     * {@link #getBodyContentType()}; null means no body. Multipart requests replace it.
     */
    protected Body getWireBody() throws VolleyError {
        final byte[] body = getBody();
        if (body == null) {
            return null;
        }
        final String contentType = getBodyContentType();
        return new Body() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return body.length;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(body);
            }
        };
    }

    /**
     * Turns the bytes of a 2xx answer into the result. {@code charset} comes from the answer's
     * Content-Type (UTF-8 when it names none or an unknown one). Runs on a queue thread.
     */
    protected abstract T parseResponse(byte[] data, String charset);

    /** Hands the result to the caller. Runs on the main thread. */
    protected abstract void deliverResponse(T response);

    /** Hands an error to the error listener, if any. Runs on the main thread. */
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /** A request body as the queue streams it. */
    protected abstract static class Body {

        public Body() {
        }

        /** Value of the Content-Type header, or null to send none. */
        public abstract String contentType();

        /** Exact number of bytes {@link #writeTo} writes. */
        public abstract long contentLength();

        public abstract void writeTo(OutputStream out) throws IOException;
    }
}
