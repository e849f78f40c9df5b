// Stand-in for VolleyPlus (com.android.volley.* fork; not served here) in this project's stubs/.
// Own code written from the app's callers (ApiManager/APIManager.java, FileAPIManager.java).
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Entry point that makes request queues. */
public final class Volley {

    private Volley() {
    }

    /** A new, running queue. The context is not needed by this stand-in (no disk cache). */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
