/*
 * Builds a list of videos from one of two sources: VideoUtils.loadVideos for a hidden folder that
 * has an album, otherwise a MediaStore query. The list can then be narrowed to items that have an
 * equal twin. Taps, selection, sorting and deletion all index into adapter.videos, the rows on
 * screen, while the search filter refills from adapter.backup, so deleting and sorting touch both
 * lists. Row events arrive over the event bus only between onStart and onStop, and playback passes
 * the visible list and the tapped position through the extras that start writes.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrelio.photovideodownloadforinstagram.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import ads.AdHelper;
import app.main.navigation.NavigationActivity;
import app.player.ui.CancelSelectionClickListener;
import app.player.ui.DeleteClickListener;
import app.player.ui.DismissClickListener;
import app.player.ui.IntHolder;
import app.player.ui.PositionEvent;
import app.player.ui.SearchClickListener;
import app.player.ui.VideoItemClickListener;
import app.player.ui.VideoListActionClickListener;
import app.player.ui.VideoListAdapter;
import app.player.ui.VideoListCheckedListener;
import app.player.ui.VideoListClickListener;
import app.player.ui.VideoListRunnable;
import app.player.ui.VideoTemplateNameComparator;
import app.player.ui.VideoUtils;
import core.EventBusHolder;
import utils.TimeUtils;

/**
 * The videos of one folder, of a hidden folder, all videos, or the videos that are there more
 * than once. A tap plays from that video on; a long press selects videos for deleting; each row's
 * menu deletes, renames or shares.
 */
public class VideoListActivity extends NavigationActivity {

    /**
     * Points at the most recently created list screen; onCreate sets it.
     */
    public static VideoListActivity activeInstance;

    /**
     * Read from the "intent_data_key" extra and may be null; the title, the MediaStore filter and
     * the hidden-folder branch each check for that.
     */
    public VideoAlbumInfo videoAlbum;
    /**
     * Flags read from the intent extras of the same names; for the title, filterDuplicate takes
     * precedence over fromAllVideos.
     */
    public boolean fromAllVideos, isHiddenFolder, filterDuplicate;
    /**
     * refreshVideoList replaces this list wholesale and builds the adapter around it; later edits
     * go through adapter.videos.
     */
    public ArrayList<VideoTemplate> videos = new ArrayList<>();
    public VideoListAdapter adapter;
    public RecyclerView recyclerView;
    public View selectionBar;
    public TextView emptyView;

    /** Plays the list from the video at index on. */
    public static void start(Activity activity, int index, ArrayList<VideoTemplate> videos, VideoAlbumInfo album) {
        // These extra keys are the ones VideoPlayActivity.onCreate reads for the start index, the
        // album and the playlist.
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("key_current", index);
        intent.putExtra("intent_video_album", album);
        intent.putParcelableArrayListExtra(VideoPlayActivity.VIDEO_LIST_KEY, videos);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_list_video_downloader;
    }

    @Override
    public int getSelectedMenuId() {
        // Reads the same extra as fromAllVideos, so the highlighted tab matches the title chosen
        // in onCreate.
        return getIntent().getBooleanExtra("from_all_videos", false) ? R.id.nav_all_videos_tab : R.id.nav_video_folder_tab;
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        videoAlbum = getIntent().getParcelableExtra("intent_data_key");
        fromAllVideos = getIntent().getBooleanExtra("from_all_videos", false);
        isHiddenFolder = getIntent().getBooleanExtra("isHiddenFolder", false);
        filterDuplicate = getIntent().getBooleanExtra("filter_duplicate", false);
        setupToolbar();
        setupDrawerToggle();
        applyNavigationTints();
        // Title order: duplicates first, then all videos, with a null album also falling back to
        // "All Videos", otherwise the album's path.
        setTitle(filterDuplicate ? "Duplicate videos" : fromAllVideos || videoAlbum == null ? "All Videos" : videoAlbum.filePath);
        navigationView.setCheckedItem(fromAllVideos ? R.id.nav_all_videos : R.id.nav_videos);
        if (fromAllVideos && !filterDuplicate) {
            onTitleSet("all_videos");
        }

        recyclerView = findViewById(R.id.rv_video_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.tv_empty);
        selectionBar = findViewById(R.id.selection_bar);
        ((CheckBox) findViewById(R.id.cb_select_all)).setOnCheckedChangeListener(new VideoListCheckedListener(this));
        findViewById(R.id.tv_delete_selected).setOnClickListener(new VideoListClickListener(this));
        findViewById(R.id.tv_cancel_selection).setOnClickListener(new CancelSelectionClickListener(this));
        // The list rows show a banner and an interstitial once per list.
        AdHelper.adShowCount = 1;
        // Without permissions the list is not built here; onPermissionStateChanged builds it once
        // they are granted.
        if (hasPermissions) {
            refreshVideoList();
        }
    }

    @Override
    public void onPermissionStateChanged(boolean isGranted) {
        if (isGranted) {
            refreshVideoList();
        }
    }

    /** Loads the list again and shows it. */
    public void refreshVideoList() {
        // The hidden-folder branch needs an album to load from; with none it falls back to the
        // MediaStore query.
        videos = isHiddenFolder && videoAlbum != null ? VideoUtils.loadVideos(videoAlbum) : queryVideos();
        if (filterDuplicate) {
            // Applied after loading, so the duplicate view works on either source.
            videos = duplicates(videos);
        }
        // A fresh adapter each time drops earlier selection and search state, and the selection
        // bar is hidden to match.
        adapter = new VideoListAdapter(videos);
        recyclerView.setAdapter(adapter);
        emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        selectionBar.setVisibility(View.GONE);
    }

    /** The videos that MediaStore knows, of the folder or all of them, newest first. */
    public ArrayList<VideoTemplate> queryVideos() {
        ArrayList<VideoTemplate> list = new ArrayList<>();
        String selection = null;
        String[] selectionArgs = null;
        // Only a folder view filters; all videos, or a missing album, queries every video row.
        if (!fromAllVideos && videoAlbum != null) {
            selection = MediaStore.Video.Media.BUCKET_ID + " = ?";
            // The album's dateAdded value is what gets compared with the bucket column.
            selectionArgs = new String[]{String.valueOf(videoAlbum.dateAdded)};
        }
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
        }, selection, selectionArgs, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty list instead of an exception.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            VideoTemplate video = new VideoTemplate();
            // Columns are read by position and follow the projection order: 0 id, 1 path, 2 name,
            // 3 duration, 4 size, 5 modified, 6 width, 7 height.
            video.videoId = cursor.getString(0);
            video.videoUri = cursor.getString(1);
            video.videoName = cursor.getString(2);
            video.durationLong = cursor.getLong(3);
            video.durationText = TimeUtils.formatDuration(video.durationLong);
            video.sizeBytes = cursor.getLong(4);
            video.sizeText = VideoUtils.formatSize(video.sizeBytes);
            // DATE_MODIFIED is in seconds, so it is turned into milliseconds before the Date is
            // formatted.
            video.modifiedDate = TimeUtils.secondsToMillis(cursor.getLong(5));
            video.viewedDate = TimeUtils.dateFormat.format(new Date(video.modifiedDate));
            video.videoWidth = cursor.getString(6);
            video.videoHeight = cursor.getString(7);
            video.rowBytes = video.sizeBytes;
            video.dimension = video.videoHeight + " X " + video.videoWidth;
            list.add(video);
        }
        cursor.close();
        return list;
    }

    /** The videos that another video equals as a duplicate, each with how many there are. */
    public static ArrayList<VideoTemplate> duplicates(ArrayList<VideoTemplate> all) {
        // Every loaded video is marked, including those the filter leaves out.
        for (VideoTemplate video : all) {
            video.isFromFilterDuplicate = true;
        }
        ArrayList<VideoTemplate> found = new ArrayList<>();
        // Compares each video with every video, which is n squared equals calls, so with a
        // reflexive equals a video counts itself and a count above 1 means at least one other
        // equal item. Example: if A and A2 equal each other and B equals neither, A and A2 each
        // get duplicateCount 2, B is left out, and the order is kept.
        for (VideoTemplate video : all) {
            int count = 0;
            for (VideoTemplate other : all) {
                count += video.equals(other) ? 1 : 0;
            }
            if (count > 1) {
                video.duplicateCount = count;
                found.add(video);
            }
        }
        return found;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoClick(PositionEvent event) {
        // While the selection bar is up, taps toggle selection instead of opening the player.
        if (selectionBar.getVisibility() == View.VISIBLE) {
            toggleSelection(event.position);
        } else {
            // Passes adapter.videos, the filtered and sorted list on screen, so the position
            // points at the tapped row.
            start(this, event.position, adapter.videos, videoAlbum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoLongClick(IntHolder event) {
        // A long press enters selection mode and selects the pressed row in one step.
        selectionBar.setVisibility(View.VISIBLE);
        toggleSelection(event.value);
    }

    public void toggleSelection(int position) {
        // Flips the row's flag and redraws only that row.
        VideoTemplate video = adapter.videos.get(position);
        video.isBackgroundSelected = !video.isBackgroundSelected;
        adapter.notifyItemChanged(position);
    }

    /** A row's menu: rename or delete the video. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoOption(VideoTemplate video) {
        // isFromRename on the event object decides between the rename dialog and the delete
        // dialog.
        if (video.isFromRename) {
            // autoDismiss(false) keeps the dialog open after Rename, so renameVideo can show an
            // error in the field; Cancel closes it through its callback.
            MaterialDialog dialog = new MaterialDialog.Builder(this).title("Rename")
                    .input("Name", video.videoName, (input, text) -> { }).positiveText("Rename").negativeText("Cancel")
                    .autoDismiss(false).onNegative(app.player.ui.DismissDialogCallback.INSTANCE).build();
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new VideoItemClickListener(this, video, dialog));
            dialog.show();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogMaterialStyle)
                    .setMessage("Delete " + video.videoName + " ?").setPositiveButton("Delete", null)
                    .setNegativeButton("Cancel", null).create();
            // The AlertDialog's buttons exist only after show(). Replacing their listeners
            // afterwards stops the dialog from closing on its own, so the delete and dismiss
            // listeners decide when it closes.
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DeleteClickListener(this, dialog, video));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener(this, dialog));
        }
    }

    /** Renames the video's file to the name typed in the dialog. */
    public void renameVideo(VideoTemplate video, MaterialDialog dialog) {
        // Trimmed, so a name made only of spaces counts as empty.
        String name = dialog.getInputEditText().getText().toString().trim();
        File file = new File(video.videoUri);
        // The new file stays in the same folder, and the typed name is used as is, extension
        // included.
        File renamed = new File(file.getParentFile(), name);
        // Short-circuits, so an empty name or an existing target never reaches renameTo. Any of
        // the three failures keeps the dialog open with the error, and the model fields change
        // only after the file was renamed.
        if (TextUtils.isEmpty(name) || renamed.exists() || !file.renameTo(renamed)) {
            dialog.getInputEditText().setError("Can't rename to this name");
            return;
        }
        dialog.dismiss();
        video.videoName = name;
        video.videoUri = renamed.getPath();
        // MediaStore learns the new name when it scans the file.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, android.net.Uri.fromFile(renamed)));
        adapter.notifyDataSetChanged();
    }

    public void deleteVideo(VideoTemplate video) {
        File file = new File(video.videoUri);
        // The MediaStore row is removed only when the file was deleted; the list entries are
        // removed either way.
        if (file.delete()) {
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + " = ?", new String[]{video.videoUri});
        }
        // Removing from both lists stops a later search from bringing the deleted item back.
        removeSame(adapter.videos, video);
        removeSame(adapter.backup, video);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Removes this very item; duplicates equal each other. */
    public static void removeSame(ArrayList<VideoTemplate> list, VideoTemplate video) {
        // Walks backwards so that removing an index doesn't shift items not yet checked. It
        // compares with == because equals matches duplicates, and remove(Object) could take an
        // equal twin instead.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == video) {
                list.remove(i);
            }
        }
    }

    /**
     * Touches only the rows on screen, that is, the current search result.
     */
    public void setSelectAll(boolean selected) {
        for (VideoTemplate video : adapter.videos) {
            video.isBackgroundSelected = selected;
        }
        adapter.notifyDataSetChanged();
    }

    /** Delete of the selection: asks first. */
    public void confirmDeleteSelected(View view) {
        // Counts the selected rows on screen; with none selected, nothing is asked.
        int count = 0;
        for (VideoTemplate video : adapter.videos) {
            count += video.isBackgroundSelected ? 1 : 0;
        }
        if (count == 0) {
            return;
        }
        MaterialDialog dialog = new MaterialDialog.Builder(this).title("Delete")
                .content("Delete " + count + " videos?").positiveText("Delete").negativeText("Cancel").build();
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new VideoListActionClickListener(this, dialog));
        dialog.show();
    }

    /** Deletes the selected videos. */
    public void deleteSelected(MaterialDialog dialog) {
        dialog.dismiss();
        // Iterates a copy because deleteVideo removes from adapter.videos, which would otherwise
        // break the loop.
        for (VideoTemplate video : new ArrayList<>(adapter.videos)) {
            if (video.isBackgroundSelected) {
                deleteVideo(video);
            }
        }
        selectionBar.setVisibility(View.GONE);
    }

    /** Leaves selecting. */
    public void cancelSelection(View view) {
        // Clears every visible selection before the bar is hidden.
        setSelectAll(false);
        selectionBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_list_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnSearchClickListener(SearchClickListener.INSTANCE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Filters the whole list, which backup keeps.
                adapter.videos.clear();
                // Case-insensitive substring match on the name; an empty query matches every item
                // and restores the full list.
                for (VideoTemplate video : adapter.backup) {
                    if (video.videoName.toLowerCase().contains(text.toLowerCase())) {
                        adapter.videos.add(video);
                    }
                }
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {
            Collections.sort(adapter.videos, new VideoTemplateNameComparator());
            // The search filters from backup, so it keeps the same order.
            Collections.sort(adapter.backup, new VideoTemplateNameComparator());
            adapter.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode. Only after that does it leave the screen, through the
        // superclass for the all-videos view and by finishing otherwise.
        if (selectionBar.getVisibility() == View.VISIBLE) {
            cancelSelection(selectionBar);
        } else if (fromAllVideos) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscriber methods above receive row events only while registered, from here until
        // onStop.
        EventBusHolder.getInstance().eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the player or a rename: the list may have changed.
        if (hasPermissions && adapter != null) {
            // Posted so it runs after onResume returns; the adapter check skips it until a list
            // has been built at least once.
            new Handler().post(new VideoListRunnable(this));
        }
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, mirroring the order used in onStart.
        EventBusHolder.getInstance().eventBus.unregister(this);
        super.onStop();
    }
}
