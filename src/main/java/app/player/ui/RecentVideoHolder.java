/*
 * Row view holder for the list of recently watched videos. bind fills the row from a
 * VideoRecentTemplate: the text fields, a thumbnail that Glide loads from the video's file path,
 * and the saved playback position as a percentage bar. It also sets tags on the row and the
 * settings icon that later handlers read back. onClick posts the row's item on the shared event
 * bus, or opens a settings popup anchored on the icon. The static handleMenuItem handles delete
 * and share using only the view's path tag and VideoFolderActivity.activeInstance, so that
 * activity instance must be set when it runs.
 */
package app.player.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoRecentTemplate;

import core.EventBusHolder;
import app.util.AppUtils;

import java.io.File;
import androidx.appcompat.widget.PopupMenu;

public class RecentVideoHolder extends BaseViewHolder<VideoRecentTemplate> implements View.OnClickListener {
    // UI references
    public ImageView thumbnail;
    public TextView duration, title, size, modifiedView;
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView dimension;
    public ImageView settings;
    public LinearLayout content;

    /**
     * Views are looked up once per holder and reused by every later bind; the recent badge is
     * looked up but not kept, so bind never changes it.
     */
    public RecentVideoHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.iv_video_view);
        duration = itemView.findViewById(R.id.tv_video_duration);
        title = itemView.findViewById(R.id.tv_video_title);
        size = itemView.findViewById(R.id.tv_size);
        modifiedView = itemView.findViewById(R.id.tv_modified);
        TextView newBadge = itemView.findViewById(R.id.tv_recent);
        progressText = itemView.findViewById(R.id.tv_per);
        dimension = itemView.findViewById(R.id.tv_dimension);
        progressBar = itemView.findViewById(R.id.progress_bar);
        content = itemView.findViewById(R.id.linear_video_content);
        settings = itemView.findViewById(R.id.iv_settings);
    }

    @Override
    public void bind(VideoRecentTemplate videoItem, int position) {

        itemView.setOnClickListener(new MenuHandlerClickListener(this));
        content.setOnClickListener(new MenuHandlerClickListener(this));

        setTextOrHide(videoItem.videoName, title);
        setTextOrHide(videoItem.durationText, duration);
        setTextOrHide(videoItem.sizeText, size);
        // thumbnailPath holds the saved dimension (see RecentVideoPrefs.loadRecentVideo).
        setTextOrHide(videoItem.thumbnailPath, dimension);
        setTextOrHide(videoItem.viewedDate, modifiedView);

        // onClick reads this tag back to post the item, and since it is set on every bind, a
        // recycled row posts its current video and not the previous one.
        itemView.setTag(R.id.md_colorRLabel, videoItem);

        content.setTag(R.id.md_colorRLabel, videoItem);


        settings.setOnClickListener(new MenuHandlerClickListener(this));

        // Share reads this tag as a file path. Without a scheme, or with a scheme other than
        // http(s), only the path part is kept; http(s) URIs are kept whole and shared as links.
        if (Uri.parse(videoItem.videoUri).getScheme() == null){

            // A bare path such as /sdcard/a.mp4 has no scheme and is stored as is.
            settings.setTag(R.id.md_content, Uri.parse(videoItem.videoUri).getPath());

        }else if(!Uri.parse(videoItem.videoUri).getScheme().startsWith("http") &&
                !Uri.parse(videoItem.videoUri).getScheme().startsWith("https")){
            settings.setTag(R.id.md_content, Uri.parse(videoItem.videoUri).getPath());


        }else{



            // http and https URIs are stored whole, so handleMenuItem sees the http prefix and
            // shares them as text rather than as a file.
            settings.setTag(R.id.md_content, videoItem.videoUri.toString());

        }
        settings.setImageResource(R.drawable.ic_menu_24dp);
        settings.setColorFilter(AppUtils.getThemeColor(settings.getContext(), R.attr.iconColor), android.graphics.PorterDuff.Mode.SRC_IN);

        // A null URI, or one whose path is null, still yields a File object, so Glide is never
        // handed null.
        File thumbnailFile = videoItem.videoUri == null ? new File("") :
                (Uri.parse(videoItem.videoUri).getPath() == null ? new File("") : new File(Uri.parse(videoItem.videoUri).getPath()));


        // Glide is given the application context, so the load is tied to the app's lifecycle
        // rather than the activity's.
        Glide.with(App_video_downloader.instance.getApplicationContext())
                .load(thumbnailFile).into(thumbnail);


        // Both values must be positive, which also rules out division by zero. For example, 30000
        // of 120000 ms gives 25%. A recycled row first loses the last video's bar and percent.
        progressBar.setVisibility(View.VISIBLE);
        progressText.setText("");
        if (videoItem.currentProgress > 0 && videoItem.durationLong > 0) {

            double percent = ((double) videoItem.currentProgress / (double) videoItem.durationLong) * 100.0d;
            if (percent > 0.0d) {
                // The percent is truncated, not rounded: 59999 of 120000 ms is 49.99 and shows as
                // 49%.
                progressText.setText("" + (int) percent + "%");
                progressBar.setProgress((int) percent);

                progressBar.requestLayout();
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    progressBar.setProgressTintList(ColorStateList.valueOf(AppUtils.getAccentColor(this.itemView.getContext())));
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id picks the action: the settings icon opens a popup, and every other
        // view posts the item tagged on it.
        switch (v.getId()) {


            case R.id.iv_settings:

                PopupMenu popupMenu = new PopupMenu(AppUtils.getPopupContext(v.getContext()), v);

                popupMenu.inflate(R.menu.option_recent_list);

                popupMenu.setOnMenuItemClickListener(new ViewMenuItemClickListener(v));

                popupMenu.show();
                break;


            case R.id.linear_video_content:

                // The tag was set in bind, so the event carries whatever video the row shows at
                // click time.
                VideoRecentTemplate videoItem = (VideoRecentTemplate) v.getTag(R.id.md_colorRLabel);
                EventBusHolder.getInstance().eventBus.post(videoItem);
                break;

                default:
                VideoRecentTemplate recentItem = (VideoRecentTemplate) v.getTag(R.id.md_colorRLabel);

                EventBusHolder.getInstance().eventBus.post(recentItem);
                break;
        }
    }

    /**
     * Static, so it depends on no holder state: it reads only the tag on the anchor view and
     * VideoFolderActivity.activeInstance.
     */
    public static boolean handleMenuItem(View view, MenuItem menuItem) {
        int itemId = menuItem.getItemId();

        if (itemId == R.id.action_delete) {



            // Delete posts a PositionEvent with its position set to 0; no item from the row goes
            // with it.
            PositionEvent deleteEvent = new PositionEvent();
            deleteEvent.position = 0;
            EventBusHolder.getInstance().eventBus.post(deleteEvent);

        } else if (itemId == R.id.action_share) {

            // This is the md_content tag that bind set on the settings icon: a file path, or a
            // whole http(s) URI.
            String filepath = (String) view.getTag(R.id.md_content);




            File file = new File(filepath);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (filepath.startsWith("http")) {
                intent.putExtra(Intent.EXTRA_TEXT, filepath);
            } else if (Build.VERSION.SDK_INT > 23) {
                Uri uriForFile =
                        FileProvider.getUriForFile(VideoFolderActivity.activeInstance, VideoFolderActivity.activeInstance.getPackageName()
                                + ".provider", file);
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            } else {
                // Up to API 23 a plain file URI can still be shared.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }

            try {

                VideoFolderActivity.activeInstance.startActivity(Intent
                        .createChooser(intent, "Share File "));


            } catch (ActivityNotFoundException e) {

                Toast.makeText(VideoFolderActivity.activeInstance,
                        "No app to read PDF File",
                        Toast.LENGTH_LONG).show();

            }

        }
        return false;

    }
}
