/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which no package registry here serves,
 * under the shrunk names that the app calls it by.
 * h0 is its indicator controller: a thin progress bar over the top of the page.
 */
package h.i.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class h0 {
    public final ProgressBar bar;

    public h0(ViewGroup parent) {
        bar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
    }

    /** The indicator itself. */
    public h0 a() {
        return this;
    }

    public void show() {
        bar.setVisibility(View.VISIBLE);
    }
}
