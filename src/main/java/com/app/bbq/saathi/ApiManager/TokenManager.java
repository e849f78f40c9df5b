/*
 * Holds one process-wide token string in a lazily created singleton; it starts empty and setToken
 * replaces it without any checks.
 */
package com.app.bbq.saathi.ApiManager;

public class TokenManager {
    private static TokenManager sInstance;
    private String mToken = "";

    private TokenManager() {
    }

    public synchronized static TokenManager getInstance() {
        if (sInstance == null)
            sInstance = new TokenManager();
        return sInstance;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
