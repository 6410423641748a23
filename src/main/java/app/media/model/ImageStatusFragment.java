/*
 * Lists the statuses folder on external storage when the view is built. Each file becomes a
 * StatusItem with size, date and duration text, and the items are shown in a two-column grid
 * through ImageStatusAdapter. Only names ending in .jpg, .jpeg, .png or .gif are kept, but every
 * file's size, date and metadata are read before that check. If storage is not mounted, a toast
 * appears and no scan runs on a first build.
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

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ImageStatusFragment extends Fragment {
    public ImageStatusAdapter adapter;
    public File[] files;
    public String filePath;
    public String fileName;
    public File folder;
    public ArrayList<StatusItem> items;
    public RecyclerView recyclerView;
    /**
     * Same folder the video tab scans; each tab filters its entries differently.
     */
    public File statusDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    public View rootView;

    public ImageStatusFragment() {
        new File(Environment.getExternalStorageDirectory() + "/statussaver/Images/");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getActivity().getApplicationContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is made anew with each view, so a rebuilt page lists each file once.
        this.items = new ArrayList<>();
        this.rootView = inflater.inflate(R.layout.video_status_video_downloader, container, false);
        recyclerView = (RecyclerView) this.rootView.findViewById(R.id.video_status);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            this.folder = new File(this.statusDir + File.separator);
        } else {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
        // folder is only assigned when storage is mounted, so this check guards the scan on a
        // first build without storage.
        if (this.folder != null && this.folder.isDirectory()) {
            // listFiles returns null when the folder cannot be read, and the next check guards
            // against that.
            this.files = this.folder.listFiles();

            if (this.files != null) {
                for (int i = 0; i < this.files.length; i++) {
                    this.filePath = this.files[i].getAbsolutePath();
                    this.fileName = this.files[i].getName();
                    double length = (double) this.files[i].length();
                    // Megabytes with two decimals: a 1,572,864-byte file gives 1572864 / 1024 /
                    // 1024 = 1.5, shown as 1.50 MB.
                    String size = new DecimalFormat("0.00").format((length / 1024.0) / 1024.0).concat(" MB");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
                    String duration = null;
                    try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(this.files[i].getAbsolutePath());
                        // For images reading the duration usually throws and
                        // duration stays null.
                        duration = VideoStatusFragment.formatDuration(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Formats the last-modified milliseconds with the abbreviated month, two-digit
                    // day and four-digit year pattern.
                    String date = simpleDateFormat.format(Long.valueOf(this.files[i].lastModified()));
                    // The extension test is case-sensitive, so a name ending in .JPG is not
                    // listed.
                    if (this.fileName.endsWith(".jpg") || this.fileName.endsWith(".jpeg") || this.fileName.endsWith(".png") || this.fileName.endsWith(".gif")) {
                        StatusItem bean = new StatusItem();
                        bean.path = this.filePath;
                        bean.name = this.fileName;
                        bean.duration = duration;
                        bean.size = size;
                        bean.date = date;
                        this.items.add(bean);
                    }
                }
            }
        }
        // Two-column grid. setHasFixedSize tells RecyclerView that item changes do not change the
        // list view's own size.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.recyclerView.setHasFixedSize(true);
        // Handing over this list also replaces ImageStatusAdapter's static items, which the open
        // and download listeners read by position.
        this.adapter = new ImageStatusAdapter(getActivity(), this.items, 72);
        this.recyclerView.setAdapter(this.adapter);
        return this.rootView;
    }
}
