/*
 * Wraps a WebView and a horizontal progress bar in one RelativeLayout. The chrome client's
 * progress callback drives the bar, and loadUrl is the only way to reach the page from outside.
 */
package com.uh.rdsp.zf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * A WebView with a thin progress bar along its top that hides once the page has loaded. Links
 * open inside the view.
 */
public class LJWebView extends RelativeLayout {
	private final WebView mWebView;
	private final ProgressBar mProgressBar;

	public LJWebView(Context context) {
		this(context, null);
	}

	public LJWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mWebView = new WebView(context);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				mProgressBar.setProgress(newProgress);
				// Only a value of 100 hides the bar. Any lower value shows it again, so each new
				// load brings the bar back.
				mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
			}
		});
		// The bar is added after the WebView, so it draws on top. With no layout rules, both sit
		// at the top left.
		addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		mProgressBar.setMax(100);
		// Three dp converted to pixels and truncated; density 2 gives 6 pixels.
		int height = (int) (3 * context.getResources().getDisplayMetrics().density);
		addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
	}

	public void loadUrl(String url) {
		mWebView.loadUrl(url);
	}
}
