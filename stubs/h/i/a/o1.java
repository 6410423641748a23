/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which no package registry here serves,
 * under the shrunk names that the app calls it by.
 * o1 is its WebViewClient.
 */
package h.i.a;

import android.webkit.WebViewClient;

public class o1 extends WebViewClient {
}
