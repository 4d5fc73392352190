/*
 * Shows a web page in a WebView with JavaScript and DOM storage turned on, keeping every followed
 * link inside the same view. The header's back button walks back through the page history before
 * it closes the screen.
 */
package com.solravan.gamerepurchase.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;

/**
 * 网页页面：显示 extra "url"，标题取 extra "title"（为空时用网页自己的标题）
 */
public class NewwebviewAcitivity extends BaseActivity {
    /**
     * Set before the base onCreate runs, so the field already refers to this activity while the
     * base class sets up the screen.
     */
    public static NewwebviewAcitivity instance;

    private WebView mWebView;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newwebview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A missing title is stored as empty. This keeps the equals test in onReceivedTitle away
        // from null and marks that the page's own title should be used.
        if (title == null) {
            title = "";
        }
        setHeaderTitle(title);

        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its declared width and starts
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //链接都在本页面打开
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The page's title replaces the header only when no title extra was given; a
                // non-empty extra always wins.
                if (title.equals("") && pageTitle != null) {
                    setHeaderTitle(pageTitle);
                }
            }
        });
        // With no url extra, nothing is loaded and the view stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onHeaderLeftClicked() {
        // Goes back one page in the WebView history while there is one; only from the first page
        // does it close the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // mWebView is null if initView never ran, so it is checked before being destroyed
            // ahead of the base teardown.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
