package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The popup player's video view, whose controls stay up while the window is being touched.
 */
public class PopupPlayerView extends PlayerView {

    /**
     * Constructor used when the view is inflated from a layout, which passes the XML attributes.
     */
    public PopupPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the controls and starts their hide timeout again. */
    public void resetAutoHide() {
        showController();
    }
}
