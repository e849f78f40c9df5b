// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley;

import com.android.volley.error.VolleyError;

/** Holder of the two callback types a request reports to (always on the main thread). */
public final class Response {

    private Response() {
    }

    /** Receives the parsed result of a successful request. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Receives the error of a failed request. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
