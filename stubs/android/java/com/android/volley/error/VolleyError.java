// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley.error;

/**
 * Failure of a request, handed to {@link com.android.volley.Response.ErrorListener}.
 * The subclasses say what went wrong (connection, timeout, HTTP status, ...).
 * {@link #toString()} gives the class name and the message (which names the HTTP status, if any).
 */
public class VolleyError extends Exception {

    public VolleyError() {
    }

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
