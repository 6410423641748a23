/*
 * Handles a choice made in the quality bottom sheet. The chosen label is looked up in the
 * label-to-URL map built by VideosFragment.showDownloadOptions. When storage access is held, that
 * URL is passed to the fragment's startDownload; otherwise both storage permissions are requested
 * from the fragment's activity with request code 1.
 */
package app.download.videos;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service.BSUtils;

import java.util.HashMap;

public class DownloadClickCallback implements BSUtils.BSCallBack {
    public final VideosFragment fragment;
    public final HashMap urlMap;

    public DownloadClickCallback(VideosFragment videosFragment, HashMap qualityUrls) {
        this.fragment = videosFragment;
        this.urlMap = qualityUrls;
    }

    @Override
    public void onDownloadClicked(String which) {
        if (VideosFragment.hasStoragePermission(fragment)) {
            // A label missing from the map yields null, which startDownload turns into the
            // "Download url not found!" toast.
            fragment.startDownload((String) urlMap.get(which));
        } else {

            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

    }

    @Override
    public void onBsHidden() {

    }
}
