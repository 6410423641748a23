/*
 * Callback for a click or a long click on a view at a list position.
 */
package app.video.api;

import android.view.View;

public interface VideoListener
{
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
