/*
 * Shows a web view that loads the address passed in the launching intent's "thirdurl" extra.
 * setContentView reads the extra and finds the view, and init then loads it, so setContentView has
 * to run first.
 */
package com.uh.rdsp.zf.pay;

import android.os.Bundle;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.view.LJWebView;

public class PayLoadingActivity extends BaseActivity {
    LJWebView webview;
    String url;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payloading);
        url=getIntent().getStringExtra("thirdurl");
        webview=(LJWebView) findViewById(R.id.webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both webview and url come from setContentView; url is null when the intent carries no
        // "thirdurl" extra.
        webview.loadUrl(url);
    }

    @Override
    public void setListener() {
    }
}
