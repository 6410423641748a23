/*
 * ProgressBar drawn vertically, filling from bottom to top. onSizeChanged hands the superclass
 * width and height swapped, so the bar lays its drawable out along the view's height. onDraw then
 * turns the canvas so that horizontal drawing lands upright.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar_video_downloader extends ProgressBar {
    public VerticalProgressBar_video_downloader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalProgressBar_video_downloader(Context context) {
        super(context);
    }

    public VerticalProgressBar_video_downloader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw); // switch
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by -height maps a point drawn at x to screen y =
        // height - x, so progress 0 sits at the bottom and full progress at the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }
}
