/*
 * Builds the video tab. When its view is created, it lists the statuses folder on external storage
 * and reads each file's size, date and duration. It keeps paths containing .mp4 and hands them to
 * VideoStatusAdapter in a two-column grid. formatDuration turns millisecond durations into clock
 * text and is also used by the image tab. Without mounted storage, a toast appears and the grid
 * stays empty.
 */
package app.media.model;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelio.photovideodownloadforinstagram.R;

import app.util.PathBuilder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class VideoStatusFragment extends Fragment {
    public VideoStatusAdapter adapter;
    public File[] files;
    public File folder;
    public ArrayList<VideoStatusItem> items;
    public RecyclerView recyclerView;
    public File statusDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    public View rootView;

    public VideoStatusFragment() {
        new File(Environment.getExternalStorageDirectory() + "/statussaver/Videos/");
    }

    // Formats milliseconds as [h:]m:ss
    public static String formatDuration(long millis) {
        // Example: 3,725,000 ms splits into hours 1, minutes 2 and seconds 5, so the text begins
        // 1:2: and minutes are not zero-padded; 59,999 ms has zero hours, so no hour part appears.
        int hours = (int) (millis / 3600000L);
        long remainder = millis % 3600000L;
        // The cast applies to remainder before the division, which is fine because remainder is
        // always below 3,600,000.
        int minutes = (int) remainder / 60000;
        int seconds = (int) (remainder % 60000L / 1000L);
        return (hours > 0 ? hours + ":" : "") + minutes + ":"
                + (seconds < 10 ? PathBuilder.concat("0", seconds) : PathBuilder.concat("", seconds));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.video_status_video_downloader, container, false);
        recyclerView = (RecyclerView) this.rootView.findViewById(R.id.video_status);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            this.folder = new File(this.statusDir + File.separator);
        } else {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
        // Reset on every view build, so a recreated page starts from an empty list.
        this.items = new ArrayList<>();
        if (this.folder != null && this.folder.isDirectory()) {
            this.files = this.folder.listFiles();
            if (this.files != null) {
                for (int i = 0; i < this.files.length; i++) {

                    String filepath = this.files[i].getAbsolutePath();
                    String fileName = this.files[i].getName();
                    double length = (double) this.files[i].length();
                    // Megabytes with two decimals: 5,242,880 bytes gives 5.00 MB.
                    String size = new DecimalFormat("0.00").format((length / 1024.0) / 1024.0).concat(" MB");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
                    String duration = null;
                    try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(this.files[i].getAbsolutePath());
                        // The duration is in milliseconds; if reading or
                        // parsing fails, duration stays null.
                        duration = formatDuration(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String date = simpleDateFormat.format(Long.valueOf(this.files[i].lastModified()));
                    // Uses contains rather than an ending check, so any path holding .mp4 anywhere
                    // is kept; the match is case-sensitive.
                    if (filepath.contains(".mp4")) {

                        VideoStatusItem bean = new VideoStatusItem();
                        bean.path = filepath;
                        bean.name = fileName;
                        bean.duration = duration;
                        bean.size = size;
                        bean.date = date;
                        this.items.add(bean);
                    }
                }
            }
        }
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.recyclerView.setHasFixedSize(true);
        // The adapter receives the same list object this fragment just filled.
        this.adapter = new VideoStatusAdapter(getActivity(), this.items, 323);
        this.recyclerView.setAdapter(this.adapter);
        return this.rootView;
    }
}
