/*
 * Shows a fixed review page inside a WebView with JavaScript enabled. startWebView installs a
 * client that keeps link navigation inside the view and shows a loading dialog from page start
 * until the page finishes or an error arrives. A JavaScript bridge object is registered under the
 * name HTMLOUT before the first load.
 */
package com.app.hotelarcopalace.ui.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.commonclasses.BaseActivity;

public class RatingWebviewActivity extends BaseActivity implements View.OnClickListener {

    private WebView mWebviewRating;
    private TextView mTextHeaderTitle;
    private LinearLayout mLinearBack;
    private String webUrl = "https://search.google.com/local/reviews?placeid=ChIJI6l0M_izbTkRWqzrGk7jXo0&hl=en&gl=IN&sa=X&ved=2ahUKEwjt373-h4nZAhXBOo8KHe2WB_EQtaMBMAB6BAgXEAE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        findViews();
        // Loads the address held in webUrl as soon as the view is bound.
        startWebView(mWebviewRating, webUrl);
    }

    private void findViews() {
        mWebviewRating = findViewById(R.id.mWebviewRating);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @SuppressLint("JavascriptInterface")
    private void startWebView(WebView mWebView, String url) {
        // The loading dialog lives in this client and is shared by its callbacks: created on page
        // start, dismissed and cleared on finish or error.
        mWebView.setWebViewClient(new WebViewClient() {
            public ProgressDialog progressDialog;

            // Loads the link in this same view, so navigation never leaves the screen for an
            // outside browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                try {
                    // The catch covers the dialog already being cleared by an earlier finish or
                    // error, where isShowing would throw.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The error toast is shown even when no dialog was open.
                showErrorToast(getString(R.string.something_went_wrong));
            }


            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Creating a dialog only when none exists stops redirects, which start several
                // pages in a row, from stacking dialogs.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(RatingWebviewActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            }

            public void onPageFinished(WebView view, String url) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // Clearing the field lets the next page start create a fresh dialog.
                        progressDialog = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

        mWebView.getSettings().setJavaScriptEnabled(true);

        // Page scripts can call processHTML on this object through the HTMLOUT name.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        mWebView.loadUrl(url);
    }


    class MyJavaScriptInterface {

        /**
         * The annotation is what allows page scripts to call this method through the bridge.
         */
        @JavascriptInterface
        public void processHTML(String html) {
        }
    }

}
