/*
 * Handles the Back key for the browser's WebView. A press first closes the tab view if it is
 * showing, otherwise steps back in the page history, and with no history left asks the user
 * whether to close the tab. The listener reads and hides the static MainActivity.tabView, which it
 * shares with the activity, and tells the browser fragment to disable its download button after
 * going back. It must be registered on a WebView, because onKey casts its view to one.
 */
package app.video.browser;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.MainActivity;

public class BackKeyListener implements View.OnKeyListener
{
    /*Instance variables*/
    /**
     * Reference to the browser fragment
     */
    public final VideoBrowserFragment browser;

    public BackKeyListener(VideoBrowserFragment browser)
    {
        this.browser = browser;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent keyEvent)
    {
        // Only ACTION_DOWN is handled, so each press acts once; the matching ACTION_UP and every
        // other key fall through to return false and get default handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
        {
            WebView wv = (WebView) v;


            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                // With history left, Back is always consumed: an open tab view is hidden without
                // changing the page, and only a later press goes back.
                if (wv.canGoBack())
                {
                    if(MainActivity.tabView.getVisibility() == View.VISIBLE)
                    {
                        MainActivity.tabView.setVisibility(View.GONE);
                    }
                    else
                    {
                        wv.goBack();
                        // The button is turned off after each history step; VideoLinkTask turns it
                        // on again when it reports a link.
                        browser.disableDownloadButton();
                    }
                    return true;
                }
                else
                {
                    // With no history, the same close dialog is built in both branches, whether
                    // the WebView is visible or not.
                    if(wv.getVisibility() == View.VISIBLE)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(browser.getActivity(), R.style.MyAlertDialogMaterialStyle);
// Add the buttons
                        builder.setMessage("Are you sure want to close this tab ?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Yes finishes the whole hosting activity, not only this WebView.
                                browser.getActivity().finish();
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
// Create the AlertDialog

                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // Returning true consumes Back, so the activity does not also handle it
                        // while the dialog is open.
                        return true;
                    }
                    else
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(browser.getActivity(), R.style.MyAlertDialogMaterialStyle);

                        // Add the buttons
                        builder.setMessage("Are you sure want to close this tab ?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                browser.getActivity().finish();
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        // Create the AlertDialog

                        AlertDialog dialog = builder.create();
                        dialog.show();
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
