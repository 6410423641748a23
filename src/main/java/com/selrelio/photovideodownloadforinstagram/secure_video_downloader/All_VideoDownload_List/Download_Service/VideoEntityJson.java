package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service;

/**
 * One progressive stream of a Vimeo player config: its quality label and file URL.
 */
public class VideoEntityJson {
    public String quality;
    public String url;

    public String getQuality() {
        return quality;
    }
}
