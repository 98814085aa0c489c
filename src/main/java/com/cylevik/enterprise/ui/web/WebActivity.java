/*
 * Opens a page given by URL under a given title: start packs both into the intent, initViews puts
 * the title on the bar, and initScreen enables JavaScript and loads the page in the WebView.
 */
package com.cylevik.enterprise.ui.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cylevik.frame.view.SimpleActivity;
import com.cylevik.government.R;

/**
 * Shows a web page (the documents, a car's historical route) under its title.
 */
@Route(path = "/base/web")
public class WebActivity extends SimpleActivity {

    private WebView webView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        // The keys url and title must match the ones read in initViews and initScreen.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.web_view);
        titleView.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initScreen() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and leaves the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
