/*
 * Lists image files (.jpg, .jpeg, .png, .gif) from a fixed folder on external storage, newest
 * first, and shows them in a two-column grid. listVideos builds MediaFile records holding name,
 * size in MB, path, formatted date and an optional duration. onResume rescans and builds a fresh
 * VideoAdapter each time, storing it in the static videoAdapter. The adapter keeps its rows in a
 * static list shared by every instance and binds names, sizes and Glide thumbnails. It attaches
 * PositionClickListener to each cell and OptionsMenuClickListener to its info button, and those
 * listeners call back into shareFile and confirmDelete.
 */
package app.downloader.videos;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.fragment.app.FragmentActivity;

public class VideoDownloadFragment extends Fragment {
    /** The adapter of the images tab, whose items the image viewer pages through. */
    public static VideoAdapter videoAdapter;

    /**
     * Resolved once, at class load, from the external storage root plus VideoFolderActivity's
     * appName and imageFolderName.
     */
    public static final File downloadDir = new File(Environment.getExternalStorageDirectory() + "/" + VideoFolderActivity.appName + "/" + VideoFolderActivity.imageFolderName + "/");
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Returns an empty list when the directory is missing or can't be listed, since listFiles then
     * returns null. The local items list guards against adding the same File twice; only
     * videoItems is returned.
     */
    public final ArrayList<MediaFile> listVideos(File direc) {
        ArrayList items = new ArrayList();
        ArrayList videoItems = new ArrayList();
        File[] files = direc.listFiles();
        if (files != null) {
            System.out.println("Descending order.");
            // LASTMODIFIED_REVERSE sorts descending, so the most recently modified file comes
            // first and the grid shows that order.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file : files) {
                double length = (double) file.length();
                // file size in megabytes
                double sizeInMb = (length / 1024.0d) / 1024.0d;
                // endsWith is case-sensitive, so a name ending in ".JPG" is not listed.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png") || file.getName().endsWith(".gif")) {
                    if (!items.contains(file)) {
                        items.add(file);
                        // str stays null unless a duration is read, and MediaFile then receives
                        // null.
                        String str = null;
                        try {
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                            // The duration is in milliseconds. Image files usually have
                            // none, so parsing fails, the exception is caught, and the duration
                            // stays null.
                            str = VideoListFragment.formatDuration(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                        } catch (Exception e) {
                            // Any failure, including setDataSource on an unreadable file, only
                            // prints the trace; the file is still listed.
                            e.printStackTrace();
                        }
                        // Example: a 3,145,728-byte file gives 3145728 / 1024 / 1024 = 3.0, shown
                        // as "3.00 MB".
                        String mb = new DecimalFormat("0.00").format(sizeInMb).concat(" MB");
                        // The pattern gives a short month name, a two-digit day and a four-digit
                        // year in the default locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
                        videoItems.add(new MediaFile(file.getName(), mb, file.getAbsolutePath(), simpleDateFormat.format(Long.valueOf(file.lastModified())), str));
                    }
                }
            }
        }
        return videoItems;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.download_fragment_video_downloader, viewGroup, false);
        // The RecyclerView reference is kept so onResume can attach its layout manager and adapter
        // each time.
        recyclerView = (RecyclerView) inflate.findViewById(R.id.pictures_recyclerView);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new two-column grid and a fresh scan on every resume pick up files added or removed
        // while the fragment was away.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        listVideos(downloadDir);
        // Assigning the static videoAdapter here makes the newest adapter reachable from other
        // classes; getActivity() is the Context the adapter uses for dialogs, intents and Glide.
        recyclerView.setAdapter(videoAdapter = new VideoAdapter(listVideos(downloadDir), getActivity()));
    }

    /**
     * Rows live in the static items list, so building a new adapter replaces the rows seen through
     * every earlier instance.
     */
    public static class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        /**
         * Shared by all adapters: the constructor overwrites it and confirmDelete removes from it.
         */
        public static ArrayList<MediaFile> items;
        /**
         * Set by VideoMenuItemListener to the details sheet it shows.
         */
        public static BottomSheetDialog dialog;
        public Activity activity;
        /**
         * Last row bound by onBindViewHolder; OptionsMenuClickListener reads it when its menu
         * opens.
         */
        public MediaFile item;

        public VideoAdapter(ArrayList<MediaFile> videoItems, FragmentActivity activity2) {
            items = videoItems;
            activity = activity2;
        }

        /**
         * Sends the file through a chooser with ACTION_SEND and any MIME type, adding a read-grant
         * flag so the receiving app can open the Uri. If no activity can handle the chooser, a
         * toast is shown instead of a crash.
         */
        public void shareFile(String path) {
            Uri uri;
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (Build.VERSION.SDK_INT > 23) {
                uri = FileProvider.getUriForFile(activity, "com.selrelio.photovideodownloadforinstagram.provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                activity.startActivity(Intent.createChooser(intent, "Share File "));
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(activity, "No app to read PDF File", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared static list, so the count reflects deletions made through
            // confirmDelete.
            return items.size();
        }

        @Override
        public void onBindViewHolder(VideoViewHolder viewHolder, int position) {
            // Writes the adapter-wide item field as a side effect; the locals read below go into
            // this row's listeners.
            item = items.get(position);
            MediaFile mediaFile = item;
            String name = mediaFile.name;
            String date = mediaFile.date;
            String path = mediaFile.path;
            String duration = mediaFile.duration;
            String size = mediaFile.size;
            viewHolder.name.setText(name);
            viewHolder.size.setText(size);

            // Glide loads the file itself as the thumbnail, from a file Uri built from the stored
            // path.
            Glide.with(activity).load(Uri.fromFile(new File(item.path))).into(viewHolder.thumbnail);
            // Listeners capture position at bind time; after a removal, notifyDataSetChanged
            // rebinds the rows and refreshes those positions.
            viewHolder.itemView.setOnClickListener(new PositionClickListener(this, position));
           
            viewHolder.infoButton.setOnClickListener(new OptionsMenuClickListener(this, position, path, name, size, date, duration));
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without attaching, since the RecyclerView adds the view itself.
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_status_adapter, viewGroup, false));
        }

        /**
         * Shows a confirmation dialog naming the file, and only Ok deletes. On success the row at
         * position leaves the shared list and every row rebinds, so position must still point to
         * the same row when Ok is pressed.
         */
        public void confirmDelete(final int position, String path) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Delete");
            StringBuilder sb = new StringBuilder();
            sb.append("Are you sure you want to delete ");
            final File file = new File(path);
            sb.append(file.getName());
            sb.append(" ?");
            builder.setMessage(sb.toString());
            // With cancelable off, back presses and outside taps don't dismiss the dialog; the
            // user must pick a button.
            builder.setCancelable(false);
            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, final int which) {
                    // A file that stays on disk keeps its row.
                    if (!file.delete()) {
                        Toast.makeText(activity, "Could not delete " + file.getName(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Removal by index: with rows [a, b, c] and position 1, b is removed and c
                    // moves to index 1.
                    items.remove(position);
                    // A full refresh rebinds every row, so each listener gets its new position.
                    notifyDataSetChanged();
                    Toast.makeText(activity, "Delete Sucessfully..", Toast.LENGTH_LONG).show();
                }
            };
            builder.setPositiveButton("Ok", okListener);
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, final int which) {
                    // Cancel only closes the dialog; the file and its row stay.
                    dialogInterface.cancel();
                }
            };
            builder.setNegativeButton("Cancle", cancelListener);
            builder.create().show();
        }

        /**
         * Holds the views of one grid cell; videoImage is hidden in every cell of this grid.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public TextView name;
            public TextView size;
            public TextView time;
            public ImageView infoButton, videoImage;

            public VideoViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.status_vid);
                name = itemView.findViewById(R.id.name);
                size = itemView.findViewById(R.id.size);
                // time comes from the materialprogressbar library's R class, not the app's R.
                time = itemView.findViewById(me.zhanghai.android.materialprogressbar.R.id.time);
                infoButton = itemView.findViewById(R.id.info_button);
                videoImage = itemView.findViewById(R.id.vide_img);
                videoImage.setVisibility(View.GONE);
            }
        }
    }
}
