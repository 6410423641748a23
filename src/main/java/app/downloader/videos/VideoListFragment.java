/*
 * Lists the .mp4 and .gif files in one fixed external-storage folder, newest first, and shows them
 * in a two-column grid. listVideos turns each file into a StatusItem with a formatted size, date
 * and duration. onResume runs it and installs a fresh VideoAdapter. The adapter keeps the rows in
 * a static list, binds name, size and thumbnail, and wires per-row listeners. It also offers
 * helpers to open the player at a position, share a file and delete a file after confirmation.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Download_VideoPlay_Activity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.MainActivity;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import app.media.model.StatusItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.fragment.app.FragmentActivity;

public class VideoListFragment extends Fragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    /**
     * Computed once, when the class loads, from the folder names that VideoFolderActivity exposes.
     */
    public static final File storageFolder = new File(Environment.getExternalStorageDirectory() + "/" + VideoFolderActivity.appName + "/" + VideoFolderActivity.videoFolderName);
    public RecyclerView.LayoutManager layoutManager;



    public VideoListFragment() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            MainActivity.navigator.navigateBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.download_fragment_video_downloader, container, false);
        recyclerView=inflate.findViewById(R.id.pictures_recyclerView);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout manager and adapter are rebuilt on every resume, so files added or removed
        // while the fragment was paused show up; recyclerView is already set because onCreateView
        // runs before onResume.
        layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(layoutManager);
 recyclerView.setAdapter(new VideoAdapter(listVideos(storageFolder),getActivity()));

    }

    /**
     * Returns an empty list when the folder is missing or unreadable, since listFiles then returns
     * null; files with other extensions are skipped.
     */
    public final ArrayList<StatusItem> listVideos(File file) {
        ArrayList<File> filenames = new ArrayList<>();
        ArrayList<StatusItem> list=new ArrayList<>();
        File[] files = file.listFiles();
        if (files != null) {
            System.out.println("Descending order.");
            // Newest files first: LASTMODIFIED_REVERSE sorts by modification time, descending.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file2 : files) {
                double length = (double) file2.length();
                // For example, 5242880 bytes gives 5242880 / 1024 / 1024 = 5.0 MB.
                double sizeInMb = (length / 1024.0) / 1024.0;
                // A file already in filenames is skipped, so the same File can produce at most one
                // row.
                if ((file2.getName().endsWith(".mp4") || file2.getName().endsWith(".gif")) && !filenames.contains(file2)) {
                    filenames.add(file2);
                    String duration = null;
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(file2.getAbsolutePath());
                        // If the retriever cannot open the file or has no duration,
                        // extractMetadata or parseLong throws; the exception is caught and
                        // duration stays null, but the row is still added.
                        duration =formatDuration(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // DecimalFormat("0.00") keeps two decimals, so 5.0 becomes "5.00 MB" and 0.5
                    // becomes "0.50 MB".
                    String mFileSize = new DecimalFormat("0.00").format(sizeInMb).concat(" MB");
                                                     SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");

                    // The date is the file's last-modified time formatted as "MMM dd, yyyy".
                    list.add(new StatusItem(file2.getName(),mFileSize,file2.getAbsolutePath(),sdf.format(Long.valueOf(file2.lastModified())),duration));

                }
            }
        }
        return list;
    }



    /**
     * Traced: 3725000 ms gives hours 1, leaves 125000, then minutes 2 and seconds 5, so "1:2:05";
     * 65000 ms gives "1:05". Minutes are never zero-padded.
     */
    public static String formatDuration(long millis) {
        int hours = (int) (millis / 3600000);
        millis -= 3600000 * ((long) hours);
        int minutes = (int) (millis / 60000);
        int seconds = (int) ((millis % 60000) / 1000);
        StringBuilder sb = new StringBuilder();
        String padding = "";
        // The hours part is left out entirely when it is zero.
        sb.append(hours > 0 ? hours + ":" : padding);
        sb.append(minutes);
        sb.append(":");
        // Only the seconds are padded, so they always take two digits.
        if (seconds < 10) {
            padding = "0";
        }
        sb.append(padding);
        sb.append(seconds);
        return sb.toString();
    }




    /**
     * Binds StatusItem rows to VideoViewHolder cells and holds the row actions that the per-row
     * listeners can call.
     */
    public static class VideoAdapter extends RecyclerView.Adapter
    {

        public static BottomSheetDialog dialogHelper;
        /**
         * Static, so each new adapter replaces the list for all code that reads
         * VideoAdapter.videos.
         */
        public static ArrayList<StatusItem> videos;
        public Activity context;
        /**
         * Overwritten on every bind, so it holds whichever row was bound last, not the one the
         * user taps.
         */
        public StatusItem currentItem;

        public VideoAdapter(ArrayList<StatusItem> statusVideos, FragmentActivity activity) {
            videos = statusVideos;
            context = activity;
        }

        public void openPlayer(int position) {

            Intent intent = new Intent(context, Download_VideoPlay_Activity.class);
           // The player receives only the row index under "pos", not the path.
           intent.putExtra("pos", position);
          context.startActivity(intent);
        }


        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            currentItem = videos.get(i);

            final String size = currentItem.size;
            String duration = currentItem.duration;
            final String name = currentItem.name;
            final String path = currentItem.path;
            String date = currentItem.date;

            videoViewHolder.nameText.setText(name);
            videoViewHolder.sizeText.setText(size);


            // Glide loads the thumbnail straight from the file URI of the row's path.
            Glide.with(context).load(Uri.fromFile(new File(currentItem.path))).into(videoViewHolder.thumbnail);



            // Each listener captures the adapter, the bind-time position i and the path, so it
            // acts on the row as it was when bound.
            videoViewHolder.thumbnail.setOnClickListener(new AdapterPositionClickListener(this, i, path));
            videoViewHolder.videoImage.setOnClickListener(new AdapterActionClickListener(this, i, path));

            videoViewHolder.itemView.setOnClickListener(new AdapterTapListener(this, i, path));
            // Date and duration are not shown in the cell; they are only passed on to the options
            // listener.
            videoViewHolder.infoButton.setOnClickListener(new StatusOptionsClickListener(this, i, path, name, size, date, duration));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_status_adapter, viewGroup, false));
        }

        public void shareFile(String path) {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            // The receiving app needs read permission to open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Above SDK 23 the file is wrapped in a content URI from the FileProvider authority;
            // older versions send a plain file URI.
            if (Build.VERSION.SDK_INT > 23) {
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.selrelio.photovideodownloadforinstagram.provider", file));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            try {
                // If no activity can handle the chooser, the ActivityNotFoundException is caught
                // and a toast is shown instead.
                context.startActivity(Intent.createChooser(intent, "Share File "));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No app to read PDF File", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Shows a non-cancelable dialog, so the user must press Ok or Cancle to dismiss it.
         */
        public void confirmDelete(final int position, String path) {
            final File file = new File(path);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete " + file.getName() + " ?");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // A file that stays on disk keeps its row.
                    if (!file.delete()) {
                        Toast.makeText(context, "Could not delete " + file.getName(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // position is the index captured when the dialog was opened;
                    // notifyDataSetChanged then redraws every row.
                    videos.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(context, "Delete Sucessfully..", Toast.LENGTH_LONG).show();
                }
            });
            builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            builder.create().show();
        }

        /**
         * Looks up each cell's views once per inflated layout, so onBindViewHolder only sets their
         * content.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {


            public TextView nameText;
            public TextView sizeText;
            public ImageView infoButton;
            public ImageView thumbnail;
            public ImageView videoImage;
            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.status_vid);
                nameText = itemView.findViewById(R.id.name);
                sizeText = itemView.findViewById(R.id.size);
                infoButton = itemView.findViewById(R.id.info_button);
                videoImage=itemView.findViewById(R.id.vide_img);
            }
        }
    }
}
