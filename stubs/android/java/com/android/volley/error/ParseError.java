// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley.error;

/**
 * The answer arrived but could not be turned into the request's result type. Never raised by this
 * stand-in (its results are the answer text); the app only tests for it.
 */
public class ParseError extends VolleyError {
}
