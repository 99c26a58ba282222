/*
 * Base WebViewClient that loads every requested link into the same WebView and reports it handled,
 * keeping navigation inside the activity.
 */
package com.ralnoren.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadingClient extends WebViewClient {

	final NewsWebViewActivity activity;

	UrlLoadingClient(NewsWebViewActivity a) {
		this.activity = a;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

	     view.loadUrl(url);
	     return true;
	}

}
