/*
 * Receives the result of a video URL fetch, a map from quality label to download link, and updates
 * the browser fragment. On success the download button is enabled, and then either a bottom sheet
 * listing the qualities is shown or the button is only refreshed, as showSheet chooses. Picking a
 * quality in the sheet looks up its link in the same map and starts the download through
 * VideoBrowserFragment.downloadFile.
 */
package app.video.browser;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service.BSUtils;

import app.video.fetch.VideoUrlFetchTask.VideoFetchCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadListCallback implements VideoFetchCallback
{
    public final VideoBrowserFragment browser;
    /**
     * True when the user asked to see the choices, so a sheet is shown; false for a check that
     * only updates the button.
     */
    public final boolean showSheet;

    public DownloadListCallback(VideoBrowserFragment browser, boolean showSheet)
    {
        this.browser = browser;
        this.showSheet = showSheet;
    }

    @Override
    public void onSuccess(HashMap<String, String> qualityLinks, String result)
    {
        // A null or empty map changes nothing, the same as onFailure.
        if (qualityLinks != null && !qualityLinks.isEmpty())
        {
            browser.enableDownloadButton();
            if (showSheet)
            {
                BSUtils bsUtils = new BSUtils(browser.getActivity());
                bsUtils.showListSheet_dm(
                        browser.getActivity(),
                        result,
                        "BrowserActivity",
                        new ArrayList<>(qualityLinks.keySet()),
                        new BSUtils.BSCallBack() {
                            @Override
                            public void onDownloadClicked(String selectedQuality)
                            {
                                String downloadUrl = qualityLinks.get(selectedQuality);
                                VideoBrowserFragment.downloadFile(downloadUrl, browser.getActivity());
                            }

                            @Override
                            public void onBsHidden()
                            {

                            }
                        },
                        qualityLinks
                );
            }
            else
            {
                browser.refreshDownloadButton();
            }
        }
    }

    @Override
    public void onFailure()
    {

    }
}
