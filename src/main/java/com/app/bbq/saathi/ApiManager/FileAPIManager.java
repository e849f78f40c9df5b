/*
 * Uploads files as multipart POST requests and passes the raw reply, or the Volley error's text,
 * straight to the callback with no status-code check. Each method builds a SimpleMultiPartRequest
 * against Constants.BASE_URL, turns off caching, sets a 40 s no-retry policy and submits it on a
 * new RequestQueue made from the given context. The plain upload sends only the file. The profile
 * picture and post uploads also add a token header, read from LocalStorage when Volley asks for
 * headers. uploadPostAPI picks its form fields from the post type.
 */
package com.app.bbq.saathi.ApiManager;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.SimpleMultiPartRequest;
import com.android.volley.toolbox.Volley;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileAPIManager {
    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final FileAPIManager ourInstance = new FileAPIManager();

    public static FileAPIManager getInstance() {
        return ourInstance;
    }

    private FileAPIManager() {
    }


    public interface APICallbackInterface {
        void onSuccessFinished(String responseString);

        void onErrorFinished(String errorString);
    }

    /**
     * Posts the file as the "file" part to upload.php with no token header; file must be non-null
     * because its path is read here.
     */
    public void callAPI(File file, final Context context, final APICallbackInterface callback) {
        SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, Constants.BASE_URL + "upload.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccessFinished(response);
                        Log.d("Response", response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Response", error.toString());
                callback.onErrorFinished(error.toString());
            }
        });

        smr.setShouldCache(false);
        smr.addFile("file", file.getPath());

        /* 40000 ms = 40 sec upload time limit, no retries */
        smr.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Uses a separate queue for each call rather than the shared ApplicationController queue
        // that APIManager uses; the cache is cleared before the request is added.
        RequestQueue rQueue = Volley.newRequestQueue(context);
        rQueue.getCache().clear();
        rQueue.add(smr);
    }

    /**
     * Same flow as callAPI, but posts to updateProfilePic with the file under "image" and adds a
     * token header.
     */
    public void uploadProfilePic(File file, final Context context, final APICallbackInterface callback) {
        SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, Constants.BASE_URL + "updateProfilePic",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccessFinished(response);
                        Log.d("Upload", response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Response", error.toString());
                callback.onErrorFinished(error.toString());
            }
        }) {
            // Runs when Volley builds the request, so the token is the one stored at send time,
            // not at call time.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                LocalStorage localStorage = new LocalStorage(context);
                params.put("token", localStorage.getToken());

                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        smr.setShouldCache(false);
        smr.addFile("image", file.getPath());

        /* 40000 ms = 40 sec upload time limit, no retries */
        smr.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue rQueue = Volley.newRequestQueue(context);
        rQueue.getCache().clear();
        rQueue.add(smr);
    }


    /**
     * postType picks the fields. 1 sends "video" from file, "thumbnail" from videoThumbnail and
     * "caption_field". 2 sends "image" from file and "caption_field". 3 sends caption as a
     * JSON-typed "post_field" part with no file. videoThumbnail is read only for type 1 and file
     * only for types 1 and 2, so either may be null otherwise.
     */
    public void uploadPostAPI(File file, File videoThumbnail, String caption, final int postType, final Context context, final APICallbackInterface callback) {
        SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, Constants.BASE_URL + Constants.UPLOAD_POST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccessFinished(response);
                        Log.d("Response", response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Response", error.toString());
                callback.onErrorFinished(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                LocalStorage localStorage = new LocalStorage(context);
                params.put("token", localStorage.getToken());

                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        smr.setShouldCache(false);
        // These two fields go with every post type; for example, postType 2 yields action=add,
        // type=2, an image part and caption_field.
        smr.addStringParam("action", "add");
        smr.addStringParam("type", postType + ""); //1/2/3

        // Any other postType adds no file or caption, so only action and type are sent.
        switch (postType) {
            case 1:
                smr.addFile("video", file.getPath());
                Log.e(FileAPIManager.class.getSimpleName(), "uploadPostAPI: " + "file.getPath(): " + file.getPath());
                Log.e(FileAPIManager.class.getSimpleName(), "uploadPostAPI: " + "thumbnailFile.getPath(): " + videoThumbnail.getPath());
                smr.addFile("thumbnail", videoThumbnail.getPath());
                smr.addStringParam("caption_field", caption);
                break;
            case 2:
                smr.addFile("image", file.getPath());
                smr.addStringParam("caption_field", caption);
                break;
            case 3:
                smr.addMultipartParam("post_field", "application/json", caption);
                break;
        }

        /* 40000 ms = 40 sec upload time limit, no retries */
        smr.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue rQueue = Volley.newRequestQueue(context);
        rQueue.getCache().clear();
        rQueue.add(smr);
    }


}
