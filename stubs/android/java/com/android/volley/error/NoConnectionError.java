// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley.error;

/** No connection to the server could be made (unknown host, connection refused, no route). */
public class NoConnectionError extends NetworkError {

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
