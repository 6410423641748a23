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

/**
 * Fragment that lists the .mp4 and .gif files in storageFolder as a two-column grid, newest first.
 * The list is rebuilt on every resume, so files added or deleted elsewhere show up on return.
 */
public class VideoListFragment extends Fragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    /**
     * Resolved once, when the class loads, from the external storage root plus the two folder
     * names. A later change to those names is not picked up.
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
        // This call scans the folder a first time only to build a string that is never used. The
        // scan on line 75 is the one that feeds the adapter.
        String listMessage = "getListFiles(location) :: " + listVideos(storageFolder);
        // A new two-column layout manager and adapter are set on each resume, so scroll position
        // is not kept.
        layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(layoutManager);
 listVideos(storageFolder);
  recyclerView.setAdapter(new VideoAdapter(listVideos(storageFolder),getActivity()));

    }

    /**
     * Returns one StatusItem per .mp4 or .gif file, newest modification first. The result is empty
     * when the folder is missing or unreadable, because listFiles returns null then.
     */
    public final ArrayList<StatusItem> listVideos(File file) {
        String folderMessage = "getListFiles ::11111 " + file;
        ArrayList<File> filenames = new ArrayList<>();
        ArrayList<StatusItem> list=new ArrayList<>();
        File[] files = file.listFiles();
        if (files != null) {
            System.out.println("Descending order.");
            // The descending order here is the order the grid shows. It is also the index passed
            // as "pos" to the player.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file2 : files) {
                double length = (double) file2.length();
                Double.isNaN(length);
                // Bytes to mebibytes. For example, 5,242,880 bytes gives 5.0, shown as "5.00 MB".
                double d = (length / 1024.0) / 1024.0;
                // The suffix match is case-sensitive, so ".MP4" is skipped.
                if ((file2.getName().endsWith(".mp4") || file2.getName().endsWith(".gif")) && !filenames.contains(file2)) {
                    filenames.add(file2);
                    String duration = null;
                    // If the retriever cannot read the file or has no duration, the item is still
                    // added with a null duration.
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(file2.getAbsolutePath());
                        duration =formatDuration(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String durationMessage = "duration :::   " + duration;
                    String mFileSize = new DecimalFormat("0.00").format(d).concat(" MB");
                                                     SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");

                    list.add(new StatusItem(file2.getName(),mFileSize,file2.getAbsolutePath(),sdf.format(Long.valueOf(file2.lastModified())),duration));
                    String sizeMessage = "size" + mFileSize;
                    String nameMessage = "file2.getName()" + file2.getName();
                    String pathMessage = "file2.getAbsolutePath()" + file2.getAbsolutePath();
                    String dateMessage = "After Format : " + sdf.format(Long.valueOf(file2.lastModified()));

                }
            }
        }
        return list;
    }



    /**
     * Formats milliseconds as [h:]m:ss, and hours appear only when nonzero. For example, 3,725,000
     * ms gives "1:2:05" and 65,000 ms gives "1:05". Minutes are not zero-padded.
     */
    public static String formatDuration(long j) {
        int i = (int) (j / 3600000);
        j -= 3600000 * ((long) i);
        int i2 = (int) (j / 60000);
        int i3 = (int) ((j % 60000) / 1000);
        StringBuilder sb = new StringBuilder();
        String str = "";
        sb.append(i > 0 ? i + ":" : str);
        sb.append(i2);
        sb.append(":");
        if (i3 < 10) {
            str = "0";
        }
        sb.append(str);
        sb.append(i3);
        return sb.toString();
    }




    public static class VideoAdapter extends RecyclerView.Adapter
    {

        public static BottomSheetDialog dialogHelper;
        /**
         * Static, so the most recently built adapter's list is shared by every instance. Each
         * constructor call replaces it.
         */
        public static ArrayList<StatusItem> videos;
        public Activity context;
        public StatusItem currentItem;

        public VideoAdapter(ArrayList<StatusItem> statusVideos, FragmentActivity activity) {
            videos = statusVideos;
            context = activity;
        }

        public void openPlayer(int position) {

            Intent intent = new Intent(context, Download_VideoPlay_Activity.class);
           // Only the position is passed, not the path. The receiver must resolve it against the
           // same ordered list.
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
            // This field is overwritten on every bind, so it holds the last bound row, not the
            // clicked one. The listeners capture i and path instead.
            currentItem = videos.get(i);

            final String file = currentItem.size;
            String x = currentItem.duration;
            final String str = currentItem.name;
            final String path = currentItem.path;
            String format = currentItem.date;
            String uriMessage = "Uri.fromFile(new File(allfile.getAudioPath()))  " + Uri.fromFile(new File(currentItem.path));

            videoViewHolder.nameText.setText(str);
            videoViewHolder.sizeText.setText(file);


            Glide.with(context).load(Uri.fromFile(new File(currentItem.path))).into(videoViewHolder.thumbnail);



            videoViewHolder.thumbnail.setOnClickListener(new AdapterPositionClickListener(this, i, path));
            videoViewHolder.videoImage.setOnClickListener(new AdapterActionClickListener(this, i, path));

            videoViewHolder.itemView.setOnClickListener(new AdapterTapListener(this, i, path));
            videoViewHolder.infoButton.setOnClickListener(new StatusOptionsClickListener(this, i, path, str, file, format, x));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_status_adapter, viewGroup, false));
        }

        public void shareFile(String str) {
            File file = new File(str);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("*/*");
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which the receiving app needs to open the
            // content URI.
            intent.addFlags(1);
            if (Build.VERSION.SDK_INT > 23) {
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, "com.selrelio.photovideodownloadforinstagram.provider", file));
            } else {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            }
            try {
                context.startActivity(Intent.createChooser(intent, "Share File "));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No app to read PDF File", 1).show();
            }
        }

        /**
         * The position is fixed when the dialog opens. If the list changes before Ok is pressed, a
         * different item or an out-of-range index is removed.
         */
        public void confirmDelete(final int position, String str) {
            final File file = new File(str);
            AlertDialog.Builder aVar = new AlertDialog.Builder(context);
            aVar.setTitle("Delete");
            aVar.setMessage("Are you sure you want to delete " + file.getName() + " ?");
            // The dialog cannot be dismissed by tapping outside it, so the user must pick Ok or
            // Cancel.
            aVar.setCancelable(false);
            aVar.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // A file that stays on disk keeps its row.
                    if (!file.delete()) {
                        Toast.makeText(context, "Could not delete " + file.getName(), 1).show();
                        return;
                    }
                    videos.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(context, "Delete Sucessfully..", 1).show();
                }
            });
            aVar.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            aVar.create().show();
        }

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
