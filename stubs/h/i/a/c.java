/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which no package registry here serves,
 * under the shrunk names that the app calls it by.
 * c is AgentWeb: it puts a real WebView into the parent that the builder names, hands it the
 * builder's WebViewClient and WebChromeClient, and loads URLs through its URL loader.
 */
package h.i.a;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class c {
    /** The web creator, which holds the WebView. */
    public z c_3;
    /** The URL loader. */
    public a1 p;
    public h0 indicator;

    public c(b builder, Object unused) {
        WebView webView = new WebView(builder.b.getContext());
        webView.setWebViewClient(builder.h_4 != null ? builder.h_4 : new o1());
        c1 chromeClient = builder.i != null ? builder.i : new c1();
        webView.setWebChromeClient(chromeClient);
        builder.b.addView(webView, builder.g);
        c_3 = new z(webView);
        p = new a1(webView);
        if (builder.f) {
            indicator = new h0(builder.b);
            chromeClient.indicator = indicator;
        }
    }

    /** Starts a builder for a browser that lives in the fragment. */
    public static b a(Fragment fragment) {
        return new b();
    }

    /** The progress indicator, or null when none was asked for. */
    public h0 a() {
        return indicator;
    }

    /** The builder: parent view and its layout params, indicator, security, clients. */
    public static class b {
        public ViewGroup b;
        public ViewGroup.LayoutParams g;
        public boolean f;
        public e q;
        public boolean x;
        public c1 i;
        public o1 h_4;
        /** 1: built for a fragment, which needs a parent view. */
        public int D = 1;
    }

    /** A browser that is ready once a() ran. */
    public static class d {
        public c a_4;
        public boolean b;

        public d(c browser) {
            a_4 = browser;
        }

        public d a() {
            b = true;
            return this;
        }
    }

    public enum e {
        DEFAULT_CHECK, STRICT_CHECK
    }
}
