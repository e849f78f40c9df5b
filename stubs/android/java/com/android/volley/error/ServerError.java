// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley.error;

/** The server answered with an HTTP error status (other than 401/403). */
public class ServerError extends VolleyError {

    public ServerError() {
        super();
    }

    public ServerError(String message) {
        super(message);
    }

    public ServerError(Throwable cause) {
        super(cause);
    }

    public ServerError(String message, Throwable cause) {
        super(message, cause);
    }

    public ServerError(String message, Throwable cause, int statusCode) {
        super(message, cause, statusCode);
    }
}
