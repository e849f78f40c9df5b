/*
 * onCreate takes one of two paths from the intent: a direct URL goes straight to the WebView,
 * while a title picks an endpoint and loadDocumentOf fetches the URL through APIManager before
 * loading it. The toolbar progress view is hidden only when DocWebViewClient sees a page finish,
 * when the request or its parsing fails, or when the title matches neither constant. The API
 * callback and the client both use the webView and toolbarProgress fields, so onCreate must set
 * them before any load starts.
 */
package com.app.bbq.saathi.DIY;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.Constants;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a document in a WebView under a title.
 * From the DIY list: extras "type", "url" and "diyTitle"; the URL is loaded as it is.
 * From Rang Manch: extra "title" ("News Letter" or "Leaderboard") and no URL; the document's URL is
 * asked of getNewsletter or getLeaderboard, which answer {"code":200,"data":{"url":"..."}} (data may
 * also be a list, whose first item is taken).
 */
public class WebViewDoc extends AppCompatActivity {

    /**
     * The "title" extra is compared to these with equals, so a caller must pass exactly these
     * strings; any other title loads nothing.
     */
    public static final String TITLE_NEWS_LETTER = "News Letter";
    public static final String TITLE_LEADERBOARD = "Leaderboard";

    /**
     * Set in onCreate and then used by the API callback and by DocWebViewClient.
     */
    private WebView webView;
    private View toolbarProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_doc);

        // Both the toolbar and its progress view sit inside the included R.id.toolbar layout, so
        // they are looked up under it.
        Toolbar toolbar = findViewById(R.id.toolbar).findViewById(R.id.toolbar_main);
        toolbarProgress = findViewById(R.id.toolbar).findViewById(R.id.toolbar_progress);
        TextView titleText = toolbar.findViewById(R.id.toolbar_title);
        ImageView backButton = toolbar.findViewById(R.id.back_button);
        backButton.setOnClickListener(view -> finish());
        setSupportActionBar(toolbar);

        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new DocWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        String url = getIntent().getStringExtra("url");
        // The url extra wins: when it is present, any "title" extra is ignored, the heading comes
        // from "diyTitle", and the return skips the API path.
        if (url != null) {
            titleText.setText(getIntent().getStringExtra("diyTitle"));
            webView.loadUrl(url);
            return;
        }
        String title = getIntent().getStringExtra("title");
        titleText.setText(title);
        // Calling equals on the constant lets a missing title (null) fall through to the else
        // branch without throwing.
        if (TITLE_NEWS_LETTER.equals(title)) {
            loadDocumentOf(Constants.NEWS_LETTER);
        } else if (TITLE_LEADERBOARD.equals(title)) {
            loadDocumentOf(Constants.LEADRRBOARD);
        } else {
            // No page will load and so none will finish, so the progress has to be hidden here.
            toolbarProgress.setVisibility(View.GONE);
        }
    }

    /** Asks the endpoint for the document's URL, then loads it. */
    private void loadDocumentOf(String endpoint) {
        APIManager.getInstance().callAPI(Request.Method.GET, Constants.BASE_URL + endpoint, new HashMap<String, String>(), ApplicationController.getInstance().appContext, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String response) {
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // A missing "data" key throws JSONException. Example:
                    // {"code":200,"data":[{"url":"a"},{"url":"b"}]} loads "a". An empty array
                    // makes getJSONObject(0) throw, and a data value that is neither an array nor
                    // an object fails the cast; both are caught below.
                    Object data = responseObject.get("data");
                    JSONObject document = data instanceof JSONArray ? ((JSONArray) data).getJSONObject(0) : (JSONObject) data;
                    // The progress stays visible until onPageFinished runs for this page.
                    webView.loadUrl(document.getString("url"));
                } catch (JSONException | ClassCastException e) {
                    e.printStackTrace();
                    // Nothing will load after a parse failure, so the progress is hidden together
                    // with the toast.
                    toolbarProgress.setVisibility(View.GONE);
                    Toast.makeText(WebViewDoc.this, R.string.parsing_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onErrorFinished(String errorText) {
                // errorText is shown as the callback gives it.
                toolbarProgress.setVisibility(View.GONE);
                Toast.makeText(WebViewDoc.this, errorText, Toast.LENGTH_LONG).show();
            }
        });
    }

    private class DocWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // links open in this WebView
            view.loadUrl(url);
            // Returning true tells the WebView that the app has handled the URL, so it is loaded
            // by the loadUrl above rather than by the default handling.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished page, including pages reached through links; the progress
            // is never shown again, so later calls leave it hidden.
            toolbarProgress.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }
}
