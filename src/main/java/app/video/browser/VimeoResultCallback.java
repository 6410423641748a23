/*
 * Receives the Vimeo fetch lifecycle for the browser fragment. Before the fetch, a blocking
 * progress dialog may be shown. On success, a non-empty map of quality to video entry either opens
 * a bottom sheet of qualities or just enables the download button. showSheet chooses between the
 * interactive path, which owns the fragment's progressDialog field, and a silent check. Choosing a
 * quality downloads that entry's url.
 */
package app.video.browser;

import android.app.ProgressDialog;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service.BSUtils;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service.VideoEntityJson;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service.VimeoService;

import java.util.ArrayList;
import java.util.HashMap;

public class VimeoResultCallback implements VimeoService.CompleteListener
{
    public final VideoBrowserFragment browser;
    public final boolean showSheet;

    public VimeoResultCallback(VideoBrowserFragment browser, boolean showSheet)
    {
        this.browser = browser;
        this.showSheet = showSheet;
    }

    @Override
    public void onPreExecute()
    {
        // The progress dialog is created only when showSheet is set. Only that case dismisses it
        // when the fetch ends, so the branches must stay paired.
        if (showSheet)
        {
            // progressDialog is a field on the fragment; each interactive fetch replaces the
            // reference with a new dialog.
            browser.progressDialog = new ProgressDialog(browser.getActivity());
            browser.progressDialog.setMessage("Fetching video...");
            // Not cancelable, so the user waits until the fetch ends.
            browser.progressDialog.setCancelable(false);
            browser.progressDialog.show();
        }

    }

    @Override
    public void onSuccess(final HashMap<String, VideoEntityJson> videoFiles, String result)
    {
            if (showSheet)
            {
                // Dismissed before the result is checked, so a null or empty map still closes the
                // dialog, though no sheet then appears.
                browser.progressDialog.dismiss();
            }

            // A null or empty map leaves the button and the sheet untouched.
            if (videoFiles != null && !videoFiles.isEmpty())
            {

                if (showSheet)
                {
                    BSUtils bsUtils = new BSUtils(browser.getActivity());
                    bsUtils.showListSheet1(
                            browser.getActivity(), result,
                            "BrowserActivity",
                            new ArrayList<>(videoFiles.keySet()),
                            videoFiles,
                            new BSUtils.BSCallBack() {
                                @Override
                                public void onDownloadClicked(String quality)
                                {
                                    VideoBrowserFragment.downloadFile(videoFiles.get(quality).url,
                                            browser.getActivity());
                                }

                                @Override
                                public void onBsHidden()
                                {

                                }
                            }
                    );
                }
                else
                {
                    // The silent check only enables the button and shows nothing.
                    browser.enableDownloadButton();
                }
            }

    }

    @Override
    public void onFailure()
    {
        // Failure closes the dialog as well; without this, the non-cancelable dialog would stay on
        // screen.
        if (showSheet)
        {
            browser.progressDialog.dismiss();
        }
    }
}
