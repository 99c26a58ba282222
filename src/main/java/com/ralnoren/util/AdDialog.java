/*
 * Shows a dialog with no title bar. It is sized to the display less 100 px in width and 150 px in
 * height. Its WebView loads the page named by the url_adv string with JavaScript enabled, and the
 * OK button dismisses it.
 */
package com.ralnoren.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.ralnoren.bts.jin0001.R;

public class AdDialog extends Dialog implements View.OnClickListener {

	WebView webView;
	Button okButton;

	@SuppressLint("SetJavaScriptEnabled")
	public AdDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alertdialog_layout);
		WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// On a 1080x1920 display the computed window size is 980x1770.
		Display display = wManager.getDefaultDisplay();
		// 获得dialog的window窗口
		Window window = getWindow();
		// 设置window宽度
		int width = display.getWidth() - 100;
		// 设置window高度
		int height = display.getHeight() - 150;
		// 获得window窗口的属性
		WindowManager.LayoutParams lp = window.getAttributes();
		// 设置窗口宽度
		lp.width = width;
		// 设置窗口高度
		lp.height = height;
		// 设置窗口属性
		window.setAttributes(lp);

		okButton = (Button) findViewById(R.id.alertdialog_layout_button);
		webView = (WebView) findViewById(R.id.alertdialog_layout_webView);
		okButton.setOnClickListener(this);

		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Wide viewport and overview mode lay the page out at its full width and zoom out to fit
		// the view; JavaScript may also open windows without a user gesture.
		webView.loadUrl(context.getString(R.string.url_adv));
	}

	@Override
	public void onClick(View v) {
		dismiss();

	}

}
