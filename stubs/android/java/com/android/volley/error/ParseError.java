// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley.error;

/** The answer arrived but could not be turned into the request's result type. */
public class ParseError extends VolleyError {

    public ParseError() {
        super();
    }

    public ParseError(String message) {
        super(message);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }

    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }

    public ParseError(String message, Throwable cause, int statusCode) {
        super(message, cause, statusCode);
    }
}
