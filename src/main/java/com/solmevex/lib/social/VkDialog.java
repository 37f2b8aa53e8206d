/*
 * Signs a VK user in by loading the authorize page in a full-size WebView inside a dialog and
 * watching each navigation for the redirect address. Reaching that address closes the dialog and
 * calls the listener's onError or onComplete, and a page-load error also closes it and calls
 * onError.
 */
package com.solmevex.lib.social;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solmevex.lib.Api;

/**
 * VK's sign-in page for the app. When the page redirects back, the listener gets the answer in
 * onComplete, or its error in onError.
 */
public class VkDialog extends Dialog {
	private final VKAuthListener listener;
	private final String appId;

	public VkDialog(Context context, VKAuthListener listener, String appId) {
		super(context);
		this.listener = listener;
		this.appId = appId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String server = Api.server("https://oauth.vk.com");
		final String redirect = server + "/blank.html";
		WebView web = new WebView(getContext());
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any other address, such as the sign-in form itself, is left for the WebView to
				// load.
				if (!url.startsWith(redirect)) {
					return false;
				}
				dismiss();
				// The answer arrives in the fragment, which getQueryParameter does not read, so
				// the fragment is re-parsed as a query: ...#error=x&error_description=y becomes
				// blank.html?error=x&error_description=y.
				Uri answer = Uri.parse(redirect + "?" + Uri.parse(url).getEncodedFragment());
				if (answer.getQueryParameter("error") != null) {
					String description = answer.getQueryParameter("error_description");
					listener.onError(description != null ? description : answer.getQueryParameter("error"));
				} else {
					// The whole address is passed on, fragment included, because
					// VkSession.getAccessToken(String) reads the values after '#'.
					listener.onComplete(url);
				}
				// Returning true keeps the WebView from loading the redirect page.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				dismiss();
				listener.onError(description);
			}
		});
		setContentView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		web.loadUrl(server + "/authorize?client_id=" + appId + "&scope=wall,offline&redirect_uri=" + Uri.encode(redirect)
				+ "&display=mobile&response_type=token&v=" + Api.VERSION);
	}
}
