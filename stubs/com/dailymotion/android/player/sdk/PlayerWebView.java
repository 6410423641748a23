/*
 * Stand-in for the Dailymotion player SDK's PlayerWebView, which no package registry here serves:
 * a WebView that loads the embed player page of a video id, pauses and releases.
 */
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.Map;

public class PlayerWebView extends WebView {

    /** Where the embed player pages are; the id of the video follows. */
    public static String embedBaseUrl = "https://www.dailymotion.com/embed/video/";

    public PlayerWebView(Context context) {
        super(context);
    }

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the player for the video, with the given player parameters as query. */
    public void load(String videoId, Map<String, String> params) {
        getSettings().setJavaScriptEnabled(true);
        Uri.Builder uri = Uri.parse(embedBaseUrl + videoId).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            uri.appendQueryParameter(param.getKey(), param.getValue());
        }
        loadUrl(uri.build().toString());
    }

    public void pause() {
        onPause();
    }

    public void release() {
        loadUrl("about:blank");
        onPause();
    }
}
