/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which no package registry here serves,
 * under the shrunk names that the app calls it by.
 * c1 is its WebChromeClient, which moves the progress indicator.
 */
package h.i.a;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class c1 extends WebChromeClient {
    public h0 indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (indicator != null) {
            indicator.bar.setProgress(newProgress);
            indicator.bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}
