// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley.error;

/** No connection to the server could be made (unknown host, connection refused, no route). */
public class NoConnectionError extends NetworkError {

    public NoConnectionError() {
        super();
    }

    public NoConnectionError(String message) {
        super(message);
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }

    public NoConnectionError(String message, Throwable cause) {
        super(message, cause);
    }

    public NoConnectionError(String message, Throwable cause, int statusCode) {
        super(message, cause, statusCode);
    }
}
