// Stand-in for the ad SDK's web view session: the WebView an ad was shown in.
package webview;

import android.webkit.WebView;

public final class WebViewSession {
    public final WebView webView;

    public WebViewSession(WebView webView) {
        this.webView = webView;
    }
}
