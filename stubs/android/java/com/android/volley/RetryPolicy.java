// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley;

import com.android.volley.error.VolleyError;

/** Timeout and retry rule of one request. */
public interface RetryPolicy {

    /** Connect and read timeout of the next attempt, in milliseconds. */
    int getCurrentTimeout();

    /**
     * Called after an attempt failed with a retryable error. Returns normally when another attempt
     * should be made, or throws the error when no attempt is left.
     */
    void retry(VolleyError error) throws VolleyError;
}
