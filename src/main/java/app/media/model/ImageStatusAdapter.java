/*
 * Binds image status entries to grid cells and copies a chosen file into the app's image download
 * folder. The item list is a static field that each constructor replaces, so every instance and
 * the click listeners share the last list given. Each bound cell gets an open listener on the
 * whole row and a download listener on its button, and that listener points statusDir at the
 * tapped file before calling copyFile. After a copy, a media scanner broadcast asks the system to
 * index the new file.
 */
package app.media.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;

import app.util.PathBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;

public class ImageStatusAdapter extends RecyclerView.Adapter {
    /**
     * Set by the constructor; binding, the item count and both click listeners index into it by
     * adapter position.
     */
    public static ArrayList<StatusItem> items;
    public Context context;
    /**
     * Folder that receives every download, built under external storage from VideoFolderActivity's
     * app name and image folder name.
     */
    public File downloadDir = new File(PathBuilder.append(new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(VideoFolderActivity.appName).append("/"), VideoFolderActivity.imageFolderName, "/"));
    /**
     * Starts as the statuses folder, but the download listener replaces it with the single file
     * about to be copied.
     */
    public File statusDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");

    /**
     * Views of one grid cell; the download button is made visible when the holder is created, so
     * every cell shows it.
     */
    public class ImageStatusViewHolder extends RecyclerView.ViewHolder {
        public TextView durationView;
        public ImageView downloadButton;
        public TextView nameView;
        public TextView sizeView;
        public ImageView thumbnail;
        public TextView timeView;

        public ImageStatusViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.status_img);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.durationView = (TextView) view.findViewById(R.id.duration);
            this.sizeView = (TextView) view.findViewById(R.id.size);
            this.timeView = (TextView) view.findViewById(me.zhanghai.android.materialprogressbar.R.id.time);
            this.downloadButton = (ImageView) view.findViewById(R.id.download);
            this.downloadButton.setVisibility(View.VISIBLE);
        }
    }

    public ImageStatusAdapter(FragmentActivity context, ArrayList<StatusItem> items, int state) {
        this.context = context;
        ImageStatusAdapter.items = items;
    }

    /**
     * Copies file1 into file2, creating missing parent folders and the target file first. Opening
     * the output stream empties any existing file2, so an earlier download with the same name is
     * replaced. The channel transfer starts at offset 0 and asks for file1.length() bytes. The
     * scanner broadcast goes out only if the transfer returns, and the finally blocks close the
     * destination before the source.
     */
    public void copyFile(File file1, File file2, Context context) throws IOException {
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        if (!file2.exists()) {
            file2.createNewFile();
        }
        // Any failure of the copy reaches the caller.
        ReadableByteChannel source = new FileInputStream(file1).getChannel();

        try {
            FileChannel destination = new FileOutputStream(file2).getChannel();
            try {
                destination.transferFrom(source, 0, file1.length());
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file2));
                context.sendBroadcast(intent);
            } finally {
                destination.close();
            }
        } finally {
            source.close();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell view itself.
        return new ImageStatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_status_adapter_video_downloader, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageStatusViewHolder holder = (ImageStatusViewHolder) viewHolder;
        StatusItem item = items.get(position);
        String size = item.size;
        String date = item.date;
        String name = item.name;
        String path = item.path;
        String duration = item.duration;
        // Glide loads the thumbnail from the local file into the cell off the main thread.
        Glide.with(this.context).load(new File(path)).into(holder.thumbnail);
        holder.nameView.setText(name);
        holder.sizeView.setText(size);
        holder.timeView.setText(date);
        holder.durationView.setText(duration);
        // New listeners are made on every bind, so a recycled cell's clicks use the position from
        // its latest bind.
        holder.itemView.setOnClickListener(new OpenImageClickListener(this, position));
        holder.downloadButton.setOnClickListener(new DownloadImageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
