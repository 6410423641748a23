/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which no package registry here serves,
 * under the shrunk names that the app calls it by.
 * a1 is its URL loader, which loads a URL with the headers kept for it.
 */
package h.i.a;

import android.webkit.WebView;

import java.util.Map;

public class a1 {
    public final WebView webView;
    public b0 b = new b0();

    public a1(WebView webView) {
        this.webView = webView;
    }

    public void a(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }
}
