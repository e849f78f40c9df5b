/*
 * Shows a web form inside a WebView under a toolbar with a title and a back button. Each onResume
 * checks connectivity through BaseActivity: when offline it calls showNotConnectedToInternet, and
 * when online it loads the form only if the WebView has no URL yet. The listener handed to
 * BaseActivity re-runs onResume on any item click, which gives the connectivity check a retry
 * path. MyWebViewClient keeps followed links inside the same WebView and hides the toolbar
 * progress view when a page finishes.
 */
package com.app.bbq.saathi.Innovations;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.app_interfaces.MyEventListner;
import com.app.bbq.saathi.databinding.ActivityInnovationsBinding;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

public class InnovationsActivity extends BaseActivity {

    private MyEventListner listener = new MyEventListner() {
        @Override
        public<T> void onItemClick(T items) {
            super.onItemClick(items);
            // Re-running onResume repeats the connectivity check and loads the form if it has not
            // been loaded yet.
            InnovationsActivity.this.onResume();
        }
    };



    private TextView toolbarTitle;
    private ActivityInnovationsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the listener is already in place while BaseActivity's
        // own onCreate runs.
        myEventListner = listener;
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_innovations);
        toolbarTitle = mBinding.toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.innovations));
        mBinding.toolbar.findViewById(R.id.back_button).setOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the page is loaded only once, so a form being filled in stays
        // as it is when the activity comes back to the foreground.
        if(!isNetworkAvailable()){
            showNotConnectedToInternet();
        } else if (mBinding.webView.getUrl() == null) {
            // The client is attached before loadUrl so that the first page's onPageFinished
            // already goes through MyWebViewClient and hides the progress view.
            mBinding.webView.setWebViewClient(new MyWebViewClient());
            mBinding.webView.getSettings().setJavaScriptEnabled(true);
            mBinding.webView.loadUrl("https://docs.google.com/forms/d/e/1FAIpQLSdJTcgTr1hvCgdSfFkDjXmI_-Exas_Dlt5lnZ9t9dfAJK-cuQ/viewform");
        }
    }



    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView rather
            // than handing it to another app.
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished page, including links followed later.
            mBinding.toolbar.findViewById(R.id.toolbar_progress).setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }


    }
}
