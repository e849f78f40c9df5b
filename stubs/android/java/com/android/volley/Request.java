// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.ParseError;
import com.android.volley.error.VolleyError;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request run by a {@link RequestQueue}. Subclasses say how to turn the answer into a
 * result ({@link #parseResponse}) and whom to hand it to ({@link #deliverResponse}); callers may
 * override {@link #getHeaders()}, {@link #getParams()}, {@link #getBody()} and
 * {@link #getBodyContentType()}.
 */
public abstract class Request<T> {

    /** HTTP methods, by the numbers the app passes around. */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private boolean shouldCache = true;
    private volatile boolean canceled;
    private Object tag;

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

    public Response.ErrorListener getErrorListener() {
        return errorListener;
    }

    /** Recorded only: the stand-in queue does not cache responses. */
    public final Request<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return shouldCache;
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

    public Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    /** After this, neither the result nor an error is delivered. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Extra HTTP headers. None by default. */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /** Form parameters for the default POST body. None by default. */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    protected String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /**
     * POST body. By default {@link #getParams()} form-encoded ({@code k=v&k2=v2}), or null (no body)
     * when there are no params. Not sent for GET.
     */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        String encoding = getParamsEncoding();
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    throw new IllegalArgumentException(
                            "getParams() returned a map with a null key or value: " + e.getKey() + "=" + e.getValue());
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), encoding))
                        .append('=')
                        .append(URLEncoder.encode(e.getValue(), encoding));
            }
            return sb.toString().getBytes(encoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Unsupported params encoding: " + encoding, uee);
        }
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
    protected abstract T parseResponse(byte[] data, String charset) throws ParseError;

    /** Hands the result to the caller. Runs on the main thread. */
    protected abstract void deliverResponse(T response);

    /** Hands an error to the error listener, if any. Runs on the main thread. */
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public String toString() {
        return getClass().getName() + " " + (method == Method.GET ? "GET" : method == Method.POST ? "POST" : "method " + method)
                + " " + url;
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
