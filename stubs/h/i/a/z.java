/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which no package registry here serves,
 * under the shrunk names that the app calls it by.
 * z is its web creator, which holds the WebView.
 */
package h.i.a;

import android.webkit.WebView;

public class z {
    public WebView k;

    public z(WebView webView) {
        k = webView;
    }
}
