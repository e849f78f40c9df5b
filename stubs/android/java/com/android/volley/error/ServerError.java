// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley.error;

/** The server answered with an HTTP error status (other than 401/403). */
public class ServerError extends VolleyError {

    public ServerError(String message) {
        super(message);
    }
}
