/** Stand-in for the outside web view library (com.youyi.yywebviewlibrary): a WebView that reports page events, written from this app's calls. */
package com.youyi.yywebviewlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class YYWebView extends WebView {

    public YYWebView(Context context) {
        super(context);
    }

    public YYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YYWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Enables JavaScript, forwards page events to the listener and loads url. A link whose scheme
     * is not http/https/file/about goes to onUrlSchemeBack; the WebView skips it when that returns true.
     */
    public void init(Activity activity, String url, final OnWebListener listener) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (listener != null) {
                    listener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onPageFinished(view, url);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                        || scheme.equalsIgnoreCase("file") || scheme.equalsIgnoreCase("about")) {
                    return false;
                }
                return listener != null && listener.onUrlSchemeBack(url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (listener != null) {
                    listener.onTitleBack(title);
                }
            }
        });
        loadUrl(url);
    }

    public void fresh() {
        reload();
    }

    /** Opens url in the phone's own browser. */
    public void openUrlByPhone(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnWebListener {
        void onPageStarted(WebView webView, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        boolean onUrlSchemeBack(String url);

        void onTitleBack(String title);

        /** Not called by this stand-in. */
        void onHtmlSource(String source);
    }
}
