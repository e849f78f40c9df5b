// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs each added request on a background (daemon) thread with {@link HttpURLConnection} and
 * delivers the result or the error on the main thread through
 * {@code new Handler(Looper.getMainLooper()).post(...)}.
 *
 * <p>On the wire: the request's method; the headers of {@link Request#getHeaders()}; for POST the
 * body of {@link Request#getWireBody()} (by default {@link Request#getBody()} with
 * {@link Request#getBodyContentType()}); GET sends no body. Connect and read timeouts come from the
 * retry policy; only timeouts are retried. A 2xx answer is decoded with the charset of its
 * Content-Type (UTF-8 by default).
 *
 * <p>Errors: unknown host / refused / no route: {@link NoConnectionError}; timeout:
 * {@link TimeoutError}; other I/O failure: {@link NetworkError}; HTTP 401/403:
 * {@link AuthFailureError}; any other non-2xx status: {@link ServerError}.
 */
public class RequestQueue {

    private static final int THREAD_POOL_SIZE = 4;
    private static final AtomicInteger QUEUE_NUMBER = new AtomicInteger();

    private static final Cache NO_CACHE = new Cache() {
        @Override
        public void clear() {
            // nothing is ever stored
        }
    };

    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestQueue() {
        final int queueNumber = QUEUE_NUMBER.incrementAndGet();
        final AtomicInteger threadNumber = new AtomicInteger();
        executor = new ThreadPoolExecutor(THREAD_POOL_SIZE, THREAD_POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), runnable -> {
                    Thread t = new Thread(runnable,
                            "volley-queue-" + queueNumber + "-" + threadNumber.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                });
        // Idle queues (the app makes one per upload) give their threads back.
        executor.allowCoreThreadTimeOut(true);
    }

    /** The response cache; see {@link Cache}. */
    public Cache getCache() {
        return NO_CACHE;
    }

    /** Starts the request on a queue thread; the outcome arrives later on the main thread. */
    public <T> Request<T> add(final Request<T> request) {
        executor.execute(() -> run(request));
        return request;
    }

    private <T> void run(final Request<T> request) {
        final T result;
        try {
            result = perform(request);
        } catch (final VolleyError error) {
            postError(request, error);
            return;
        } catch (final RuntimeException e) {
            // e.g. an unknown method, a bad URL
            postError(request, new VolleyError(e.toString(), e));
            return;
        }
        mainHandler.post(() -> request.deliverResponse(result));
    }

    private void postError(final Request<?> request, final VolleyError error) {
        mainHandler.post(() -> request.deliverError(error));
    }

    /** Attempts the request, retrying timeouts as the retry policy allows. */
    private <T> T perform(Request<T> request) throws VolleyError {
        while (true) {
            try {
                return attempt(request);
            } catch (TimeoutError timeout) {
                request.getRetryPolicy().retry(timeout); // throws when no attempt is left
            }
        }
    }

    private <T> T attempt(Request<T> request) throws VolleyError {
        String methodName = methodName(request.getMethod());
        URL url;
        try {
            url = new URL(request.getUrl());
        } catch (MalformedURLException e) {
            throw new VolleyError("Bad URL " + request.getUrl(), e);
        }
        Map<String, String> headers = request.getHeaders();
        Request.Body body = request.getMethod() == Request.Method.POST ? request.getWireBody() : null;
        int timeoutMs = request.getTimeoutMs();

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(methodName);
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getKey() != null && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (request.getMethod() == Request.Method.POST) {
                connection.setDoOutput(true);
                if (body == null) {
                    connection.setFixedLengthStreamingMode(0);
                    connection.getOutputStream().close();
                } else {
                    if (body.contentType() != null) {
                        connection.setRequestProperty("Content-Type", body.contentType());
                    }
                    connection.setFixedLengthStreamingMode(body.contentLength());
                    try (OutputStream out = connection.getOutputStream()) {
                        body.writeTo(out);
                    }
                }
            }

            int status = connection.getResponseCode();
            if (status == -1) {
                throw new NetworkError("No valid HTTP answer from " + request.getUrl());
            }
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = readFully(in);
            String charset = charsetOf(connection.getContentType());

            if (status >= 200 && status <= 299) {
                return request.parseResponse(data, charset);
            }
            String message = "HTTP " + status + " from " + request.getUrl() + snippet(data, charset);
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new AuthFailureError(message);
            }
            throw new ServerError(message);
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e);
        } catch (UnknownHostException | ConnectException | NoRouteToHostException e) {
            throw new NoConnectionError(e);
        } catch (IOException e) {
            throw new NetworkError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String methodName(int method) {
        switch (method) {
            case Request.Method.GET:
                return "GET";
            case Request.Method.POST:
                return "POST";
            default:
                throw new IllegalArgumentException("Unsupported request method " + method);
        }
    }

    private static byte[] readFully(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        }
    }

    /** The charset parameter of a Content-Type value, if Java knows it; UTF-8 otherwise. */
    static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    String name = pair[1].trim();
                    if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
                        name = name.substring(1, name.length() - 1);
                    }
                    try {
                        if (Charset.isSupported(name)) {
                            return name;
                        }
                    } catch (IllegalArgumentException ignored) {
                        // illegal charset name
                    }
                }
            }
        }
        return StandardCharsets.UTF_8.name();
    }

    private static String snippet(byte[] data, String charset) {
        if (data.length == 0) {
            return "";
        }
        String text = new String(data, Charset.forName(charset)).trim();
        if (text.length() > 300) {
            text = text.substring(0, 300) + "...";
        }
        return text.isEmpty() ? "" : ": " + text;
    }
}
