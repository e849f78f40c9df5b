// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley.error;

/**
 * Failure of a request, handed to {@link com.android.volley.Response.ErrorListener}.
 * The subclasses say what went wrong (connection, timeout, HTTP status, ...).
 * {@link #toString()} gives the class name and the message (which names the HTTP status, if any).
 */
public class VolleyError extends Exception {

    /** HTTP status of the answer that caused the error, or -1 when no answer came. */
    private final int statusCode;

    public VolleyError() {
        this(null, null, -1);
    }

    public VolleyError(String message) {
        this(message, null, -1);
    }

    public VolleyError(Throwable cause) {
        this(cause == null ? null : cause.toString(), cause, -1);
    }

    public VolleyError(String message, Throwable cause) {
        this(message, cause, -1);
    }

    public VolleyError(String message, Throwable cause, int statusCode) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    /** HTTP status of the answer that caused the error, or -1 when there was no answer. */
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getName());
        String message = getMessage();
        if (statusCode >= 0 && (message == null || !message.contains(String.valueOf(statusCode)))) {
            sb.append(" (HTTP ").append(statusCode).append(')');
        }
        if (message != null && !message.isEmpty()) {
            sb.append(": ").append(message);
        }
        return sb.toString();
    }
}
