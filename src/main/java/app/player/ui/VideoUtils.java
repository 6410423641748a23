/*
 * Static helpers for finding and describing video files: suffix checks, a count of matching files
 * in a folder, and loadVideos. loadVideos builds a VideoTemplate for each file that
 * VideoFileFilter accepts in an album's directory. It reads duration and frame size through one
 * shared MediaMetadataRetriever, and size and dates from the file itself.
 */
package app.player.ui;

import android.media.MediaMetadataRetriever;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoAlbumInfo;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;

import utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class VideoUtils {

    /**
     * One retriever, held statically, serves every loadVideos call; each file replaces the
     * previous data source.
     */
    public static final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    /**
     * Suffix matching is case-sensitive: clip.mp4 and clip.webm match, but clip.MP4 does not.
     */
    public static boolean isVideoFile(String name) {
        return name.endsWith(".mp4") || name.endsWith(".M4A") || name.endsWith(".FMP4")
                || name.endsWith(".WebM") || name.endsWith(".FLV") || name.endsWith(".webm");
    }

    public static boolean isSupportedVideo(String name){
        return name.endsWith(".mp4") || name.endsWith(".M4A") || name.endsWith(".FMP4")
                || name.endsWith(".WebM") || name.endsWith(".FLV") || name.endsWith(".webm");
    }

    /**
     * Example: for /storage/Movies/Trips with 3 accepted files, selected is true, position is 3,
     * label is Trips and value is Movies; with no accepted files, the ValueHolder is returned as
     * constructed.
     */
    public static ValueHolder getFolderInfo(String path) {
        ValueHolder folderInfo = new ValueHolder();
        File[] listFiles = new File(path).listFiles(SubtitleFileFilter.INSTANCE);
        if (listFiles != null && listFiles.length > 0) {
            folderInfo.selected = true;
            folderInfo.position = listFiles.length;
            folderInfo.label = path.substring(path.lastIndexOf("/") + 1);
            folderInfo.value = new File(path).getParentFile().getName();
        }
        return folderInfo;
    }

    public static ArrayList<VideoTemplate> loadVideos(VideoAlbumInfo videoDirectory) {
        ArrayList<VideoTemplate> arrayList = new ArrayList<>();
        // The album's title field is used as the directory path; a missing or unreadable directory
        // gives an empty list.
        File[] listFiles = new File(videoDirectory.title).listFiles(VideoFileFilter.INSTANCE);
        if (listFiles == null || listFiles.length <= 0) {
        } else {
            for (File file : listFiles) {
                VideoTemplate videoItem = null;
                try {
                    if (file.getAbsolutePath() != null) {
                        videoItem = new VideoTemplate();
                        retriever.setDataSource(file.getAbsolutePath());
                        // A file without duration metadata gives null here; Long.parseLong then
                        // throws, and the catch drops that file from the list.
                        String duration=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // Height comes first, e.g. 1080 X 1920 for a frame 1920 wide and 1080
                        // high.
                        videoItem.dimension=retriever.
                                extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)+" X "+
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        videoItem.sizeText = formatSize(file.length());
                        videoItem.durationText = TimeUtils.formatDuration(Long.parseLong(duration));
                        videoItem.viewedDate = TimeUtils.dateFormat.format(new Date(file.lastModified()));
                        videoItem.modifiedDate = file.lastModified();
                        // Every loaded video is marked as coming from a hidden folder, which keeps
                        // the new badge off in VideoListHolder.
                        videoItem.isFromHiddenFolder=true;
                        videoItem.videoUri=file.getPath();
                        videoItem.videoName=file.getName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    videoItem = null;
                }

                if(videoItem != null) {
                    // Each video from one directory gets the same id, the album's dateAdded as
                    // text.
                    videoItem.videoId = Long.toString(videoDirectory.dateAdded);
                    arrayList.add(videoItem);
                }
            }
        }
        return arrayList;
    }




    /**
     * Units are 1024-based and truncated: 5242880 bytes gives 5 MB, 1572864 gives 1 MB, 500000
     * gives 488 KB, and anything under 1024 gives 0 KB.
     */
    public static String formatSize(long bytes) {
        String size;
        try {
            long kilobytes = bytes / 1024;
            long megabytes = kilobytes / 1024;
            if (megabytes > 0) {
                size = megabytes + " MB";
            } else {
                size = kilobytes + " KB";
            }


            return size;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }




}
