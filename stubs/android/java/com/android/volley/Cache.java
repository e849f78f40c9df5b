// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley;

/**
 * The response cache of a {@link RequestQueue}. This stand-in's queue never stores responses
 * (every request of the app turns caching off), so there is nothing to clear.
 */
public interface Cache {

    /** Drops every stored response. */
    void clear();
}
