/*
 * Binds each entry of a static list of video status items into a grid cell. Glide loads the
 * thumbnail from the item's file path, and four text views show the name, size, date and duration.
 * The thumbnail, the whole cell and the download button each get a listener built from this
 * adapter and the cell's position. copyFile writes one file into another through NIO channels,
 * then asks the media scanner to index the copy. Because the list is static, the most recently
 * constructed adapter decides what every instance shows.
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Grid adapter for video statuses, the twin of ImageStatusAdapter; the list is static and shared
 * with the player and the click listeners.
 */
public class VideoStatusAdapter extends RecyclerView.Adapter {
    /**
     * Each constructor call replaces this reference with the caller's list, so it must be non-null
     * before getItemCount runs, and any change to its contents needs a matching notify call.
     */
    public static ArrayList<VideoStatusItem> videos;
    public Context context;
    /** Download folder: the external storage root, the app folder, then the video folder. */
    public File downloadDir = new File(Environment.getExternalStorageDirectory() + "/" + VideoFolderActivity.appName + "/" + VideoFolderActivity.videoFolderName + "/");
    public File statusDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");

    public class VideoStatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameView;
        public TextView durationView;
        public TextView sizeView;
        public TextView timeView;
        public ImageView downloadButton;

        public VideoStatusViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.status_img);
            nameView = view.findViewById(R.id.name);
            durationView = view.findViewById(R.id.duration);
            sizeView = view.findViewById(R.id.size);
            timeView = view.findViewById(R.id.time);
            downloadButton = view.findViewById(R.id.download);
            // The download button is shown in every cell this adapter creates, whatever the
            // layout's own default visibility is.
            downloadButton.setVisibility(View.VISIBLE);
        }
    }

    public VideoStatusAdapter(FragmentActivity context, ArrayList<VideoStatusItem> videos, int state) {
        this.context = context;
        VideoStatusAdapter.videos = videos;
    }

    /** Copies file1 to file2, creating missing folders, then has the media scanner index the copy. */
    public void copyFile(File file1, File file2, Context context) throws IOException {
        // file2 needs a parent path here, since getParentFile is dereferenced; mkdirs creates
        // every missing level of folders.
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        // Try-with-resources closes both channels, and with them their streams, even when the
        // transfer throws; the IOException then reaches the caller before any scan is requested.
        try (FileChannel source = new FileInputStream(file1).getChannel();
             FileChannel destination = new FileOutputStream(file2).getChannel()) {
            destination.transferFrom(source, 0, source.size());
        }
        // The scan broadcast lets gallery apps list the copy without waiting for a full rescan.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file2));
        context.sendBroadcast(intent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoStatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_status_adapter_video_downloader, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns VideoStatusViewHolder.
        VideoStatusViewHolder holder = (VideoStatusViewHolder) viewHolder;
        VideoStatusItem item = videos.get(position);
        // Glide shows a frame of the video file as its thumbnail.
        Glide.with(context).load(new File(item.path)).into(holder.thumbnail);
        holder.nameView.setText(item.name);
        holder.sizeView.setText(item.size);
        holder.timeView.setText(item.date);
        holder.durationView.setText(item.duration);
        // Each listener is given this adapter and the bound position, from which it can reach the
        // item in the static list.
        holder.thumbnail.setOnClickListener(new PlayVideoClickListener(this, position));
        holder.itemView.setOnClickListener(new PlayVideoItemClickListener(this, position));
        holder.downloadButton.setOnClickListener(new DownloadVideoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
