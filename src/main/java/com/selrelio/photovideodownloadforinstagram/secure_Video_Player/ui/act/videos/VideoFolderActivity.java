/*
 * Lists the device's video folders, one row per MediaStore bucket, and opens a folder's video list
 * or plays the recently viewed video when a row is tapped. Loader 1001 runs the grouped query;
 * onLoadFinished hands the cursor to loadAlbumsFromCursor, which rebuilds albums as an optional
 * recent entry, a FilterDuplicate entry, the bucket folders and, when the preference allows,
 * folders holding a .nomedia file. The loader is created in onResume and destroyed in onPause and
 * onStop, so each return to the screen queries again. EventBus handlers, live only between onStart
 * and onStop, react to folder and recent-entry taps, share requests and remove-recent prompts.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.MainActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Setting_Activity;

import app.util.AppUtils;
import ads.AdHelper;
import ads.FallbackAdHelper;
import core.EventBusHolder;
import core.SearchTitle;
import app.nav.videos.RecentVideoPrefs;
import app.main.navigation.NavigationActivity;
import app.player.ui.ActivityRefreshListener;
import app.player.ui.AlbumAdapter;
import app.player.ui.DismissDialogCallback;
import app.player.ui.PositionEvent;
import app.player.ui.ValueHolder;
import app.player.ui.VideoFolderLoader;
import app.player.ui.VideoFolderRefresher;
import app.player.ui.VideoUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFolderActivity extends NavigationActivity
    implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
    LoaderManager.LoaderCallbacks<Cursor> {
  /**
   * activeInstance is overwritten by each onCreate, so it always refers to the most recently
   * created instance; the Application's onCreate sets the folder paths.
   */
  public static VideoFolderActivity activeInstance;
  public static String appName;
  public static File appFolder;
  public static File imageFolder;
  public static String imageFolderName;
  public static File videoFolder;
  public static String videoFolderName;
  /**
   * The field is never reassigned: loadAlbumsFromCursor clears and refills it, and the adapter
   * built in onCreate receives this same list.
   */
  public ArrayList<VideoAlbumInfo> albums = new ArrayList<>();
  public AlbumAdapter adapter;
  public TextView emptyView;
  public LinearLayout settingsButton, shareButton, rateButton;

  public RecyclerView recyclerView;
  public SwipeRefreshLayout swipeRefreshLayout;

  @Override
  public void applyNavigationTints() {
    super.applyNavigationTints();
  }

  /**
   * Index 0 holds the recent entry only when loadAlbumsFromCursor found a saved recent video, so
   * this is meant for that case only; otherwise index 0 is the FilterDuplicate entry.
   */
  public void removeRecentAlbum() {
    albums.remove(0);
    // Saving null clears the stored recent video, so the next load adds no recent entry at the
    // top.
    RecentVideoPrefs.getInstance(VideoFolderActivity.this).saveRecentVideo((VideoTemplate) null);
    // With the recent entry gone, no folder keeps the isNew mark that loadAlbumsFromCursor gave
    // the first folder.
    for (VideoAlbumInfo album : albums) {
      album.isNew = false;
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * The spinner is stopped before the restart. restartLoader drops any cursor already held for id
   * 1001 and runs onCreateLoader again, and its result reaches onLoadFinished.
   */
  public void restartAlbumLoader() {

    swipeRefreshLayout.setRefreshing(false);
    getSupportLoaderManager().restartLoader(1001, null, this);

  }

  public void refreshAlbums() {

    adapter.notifyDataSetChanged();

  }


  /**
   * The dialog can be dismissed with back or an outside touch as well as CANCEL; only the positive
   * button reaches ActivityRefreshListener.
   */
  public final void showRemoveRecentDialog() {


    MaterialDialog dialog = new MaterialDialog.Builder(this).title("Alert !")

        .content(
            "This video will be removed only from recently viewed"
                + " section but will remain available in your videos folder.")

        .positiveText("OK").positiveColor(AppUtils.getDialogButtonColor(this))

        .negativeText("CANCEL").negativeColor(AppUtils.getDialogButtonColor(this))

        .onPositive(new ActivityRefreshListener(this))

        .onNegative(DismissDialogCallback.INSTANCE)

        .build();
    dialog.setCancelable(true);
    dialog.show();
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, final Cursor data) {

    loadAlbumsFromCursor(data);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void deleteFile(PositionEvent positionEvent) {

    showRemoveRecentDialog();
  }

  @Override
  public void onRefresh() {
    // The Handler is created on the calling thread, the main thread for swipe callbacks, and runs
    // VideoFolderLoader there after 600 ms.
    new Handler().postDelayed(new VideoFolderLoader(this), 600);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Each of the three drawer buttons closes the drawer before acting; clicks from any other view
    // are ignored.
    if (id != R.id.rateus) {
      if (id != R.id.settings) {
        if (id == R.id.shareapp) {
          drawerLayout.closeDrawers();
          MainActivity.shareApp(this);
        }
      } else {
        drawerLayout.closeDrawers();

        startActivity(new Intent(VideoFolderActivity.this, Setting_Activity.class));
      }
    } else {
      drawerLayout.closeDrawers();
      MainActivity.rateApp(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set on every onCreate and never cleared here, so it can still point at a destroyed instance.
    activeInstance = this;

    swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    recyclerView = findViewById(R.id.rv_video_folder);
    emptyView = findViewById(R.id.tv_empty);

    settingsButton = findViewById(R.id.settings);
    shareButton = findViewById(R.id.shareapp);
    rateButton = findViewById(R.id.rateus);
    settingsButton.setOnClickListener(this);
    shareButton.setOnClickListener(this);
    rateButton.setOnClickListener(this);
    boolean isComingFromDeepLink = getIntent().getBooleanExtra("is_from_deep", false);

    swipeRefreshLayout.setOnRefreshListener(this);
    // The adapter gets the albums list while it is still empty; the list is filled later when the
    // loader delivers.
    adapter = new AlbumAdapter(this, this.albums);
    recyclerView.setAdapter(this.adapter);

    setupToolbar();
    super.setupDrawerToggle();
    applyNavigationTints();
    setTitle(getString(R.string.videos_folder_tab));
    boolean shouldShowHomePageAd = RecentVideoPrefs
        .getInstance(VideoFolderActivity.this).prefs
        .getBoolean("should_home_page_ad", false);

    navigationView.setCheckedItem(R.id.nav_videos);
    onTitleSet("video");

    setupExtras();

    AdHelper.adLoadCount = 1;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Destroying the loader here and creating it again in onResume makes every resume run a fresh
    // query.
    getSupportLoaderManager().destroyLoader(1001);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRecentTupleClick(VideoRecentTemplate videoAlbumInfo) {
    // 1002 marks the recently viewed entry
    if (videoAlbumInfo.type == 1002) {
      VideoTemplate videoTuple = new VideoTemplate();
      videoTuple.videoName = videoAlbumInfo.videoName;
      videoTuple.durationLong = videoAlbumInfo.durationLong;
      videoTuple.durationText = videoAlbumInfo.durationText;
      videoTuple.currentProgress = videoAlbumInfo.currentProgress;
      videoTuple.sizeBytes = videoAlbumInfo.sizeBytes;
      videoTuple.sizeText = videoAlbumInfo.sizeText;
      videoTuple.viewedDate = videoAlbumInfo.viewedDate;
      videoTuple.modifiedDate = videoAlbumInfo.modifiedDate;
      videoTuple.videoUri = videoAlbumInfo.videoUri;
      ArrayList<VideoTemplate> videoTuples = new ArrayList<>();

      videoTuples.add(videoTuple);
      VideoAlbumInfo recentAlbumInfo = new VideoAlbumInfo();
      // This album stands for the one-video list passed to VideoListActivity; durationMs carries
      // the video count, as in loadAlbumsFromCursor, so 1 matches the single item.
      recentAlbumInfo.filePath = "Recent Videos";
      recentAlbumInfo.durationMs = 1;

      // A running player service takes the one-video list directly and no activity starts;
      // otherwise VideoListActivity opens at position 0.
      if (isServiceRunning(PlayerService.class) && PlayerService.instance != null) {

        PlayerService.instance.playVideos(0, videoTuples, videoTuple);
      } else {
        VideoListActivity.start(this, 0, videoTuples, recentAlbumInfo);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    invalidateOptionsMenu();

    // Without the permissions no loader starts; onPermissionStateChanged triggers a refresh once
    // they are granted.
    if (hasPermissions) {

      getSupportLoaderManager().initLoader(1001, null, this);
    }

    // When FallbackAdHelper.fallbackShown equals 1, onResume also schedules the delayed
    // VideoFolderLoader run.
    if (FallbackAdHelper.fallbackShown == 1) {
      onRefresh();
    }
  }

  @Override
  public void onStart() {

    // Registration comes before super.onStart and is undone in onStop, so the @Subscribe handlers
    // only receive events while the activity is started; greenrobot delivers them on the main
    // thread.
    EventBusHolder.getInstance().eventBus.register(this);
    super.onStart();
  }

  @Override
  public void onStop() {

    // The loader is also destroyed here, so one cannot outlive a stop that is not preceded by
    // onPause.
    EventBusHolder.getInstance().eventBus.unregister(this);
    getSupportLoaderManager().destroyLoader(1001);
    super.onStop();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTupleClick(VideoAlbumInfo videoAlbum) {
    int viewType = videoAlbum.getType();
    // 1001 marks a regular video folder
    if (viewType == VideoAlbumInfo.TYPE_FILE) {
      Intent intent = new Intent(VideoFolderActivity.this, VideoListActivity.class);
      // The whole album object travels as an extra, together with the two flags VideoListActivity
      // reads under these keys.
      intent.putExtra("intent_data_key", videoAlbum);
      intent.putExtra("from_all_videos", false);
      intent.putExtra("isHiddenFolder", videoAlbum.isHidden);
      startActivity(intent);
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void shareVideoFile(SearchTitle searchTitle) {
    // Text that starts with http (this also covers https) is shared as a plain link; anything else
    // is shared as a local video file.
    if (searchTitle.title.startsWith("http") || searchTitle.title.startsWith("https")) {
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Video url");
      sendIntent.putExtra(Intent.EXTRA_TEXT, searchTitle.title);
      startActivity(Intent.createChooser(sendIntent, "ShareEvent video File"));
    } else {
      AppUtils.shareVideoFile(searchTitle, this);
    }
  }

  /**
   * Finds folders that contain a .nomedia file. It queries the Files table for rows with no media
   * type whose title contains ".nomedia" and returns an empty list when no row matches.
   */
  public final ArrayList<VideoAlbumInfo> findHiddenAlbums(Context context) {
    ArrayList<VideoAlbumInfo> hiddenAlbums = new ArrayList<>();

    String noMediaSelection = "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    noMediaSelection += " AND " + MediaStore.Files.FileColumns.TITLE + " LIKE ?";
    String[] noMediaSelectionArgs = new String[] { "%.nomedia%" };
    Cursor cursor = context.getContentResolver()
        .query(MediaStore.Files.getContentUri("external"), new String[] {
            MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
        }, noMediaSelection, noMediaSelectionArgs, null);
    if (cursor.getCount() == 0) {
      cursor.close();
      return hiddenAlbums;
    }
    while (cursor.moveToNext()) {
      int idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
      final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));

      // Rows without a stored path cannot yield a folder and are skipped.
      if (path == null) continue;

      // The folder is the path up to its last separator, e.g.
      // "/storage/emulated/0/Movies/.nomedia" gives "/storage/emulated/0/Movies".
      final String directory = path.substring(0, path.lastIndexOf(File.separator));

      // Folders are dropped when getFolderInfo reports a position of 0 or an unselected holder;
      // only the rest become hidden albums.
      final ValueHolder valueHolder = VideoUtils.getFolderInfo(directory);
      if (valueHolder.position == 0) continue;
      if (!valueHolder.selected) continue;

      VideoAlbumInfo hiddenAlbum = new VideoAlbumInfo();
      // The fields mirror the bucket albums: dateAdded holds the row id, filePath the holder's
      // label, title the full folder path and durationMs the holder's position.
      hiddenAlbum.dateAdded = cursor.getLong(idColumn);
      hiddenAlbum.filePath = valueHolder.label;
      hiddenAlbum.title = directory;
      hiddenAlbum.durationMs = valueHolder.position;
      hiddenAlbum.isHidden = true;
      hiddenAlbums.add(hiddenAlbum);
    }

    cursor.close();

    return hiddenAlbums;
  }

  /**
   * Appends to the existing list, so the caller must clear albums first. The layout manager is set
   * again on every load. With no folders found the empty text shows.
   */
  public final void addAlbums(ArrayList<VideoAlbumInfo> albumInfos) {
    this.albums.addAll(albumInfos);
    // A new vertical LinearLayoutManager replaces the previous one on each call.
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    if (albumInfos.isEmpty()) {
      emptyView.setVisibility(View.VISIBLE);
      swipeRefreshLayout.setVisibility(View.GONE);
      swipeRefreshLayout.setEnabled(false);
    } else {
      swipeRefreshLayout.setEnabled(true);
      emptyView.setVisibility(View.GONE);
      swipeRefreshLayout.setVisibility(View.VISIBLE);

      // VideoFolderRefresher is posted to the main-thread queue, so it runs after this method
      // returns.
      new Handler().post(new VideoFolderRefresher(this));
    }
  }

  /**
   * Matches by fully qualified class name against every running service the system reports.
   */
  public boolean isServiceRunning(Class<?> serviceClass) {
    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClass.getName().equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    // The selection closes the parenthesis the provider places around it and appends GROUP BY
    // bucket id, so each row is one folder and _count is its number of videos.
    return new CursorLoader(this, uri, new String[] {
        MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        "count(" + MediaStore.Video.Media.BUCKET_ID + ") as _count",
    }, "1=1 ) group by (" + MediaStore.Video.Media.BUCKET_ID, null, "datetaken DESC");
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {

  }

  @Override
  public void onPermissionStateChanged(boolean isGranted) {

    // A denial does nothing here; the list stays as it is.
    if (isGranted) {
      onRefresh();
    }
  }

  /**
   * Builds the folder list first and only then clears albums. An exception while reading is
   * printed and returns early, which leaves albums untouched if it happens before the clear.
   */
  public void loadAlbumsFromCursor(Cursor mediaCursor) {
    ArrayList<VideoAlbumInfo> albumInfos = new ArrayList<>();
    VideoRecentTemplate recentVideo = RecentVideoPrefs.getInstance(this).loadRecentVideo();

    try {
      int bucketIdColumn = mediaCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
      int bucketNameColumn = mediaCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
      int imageCountColumn = mediaCursor.getColumnIndex("_count");
      while (mediaCursor.moveToNext()) {

        VideoAlbumInfo albumInfo = new VideoAlbumInfo();
        // Values are stored as the fields stand: dateAdded gets the bucket id, filePath the bucket
        // display name, durationMs the video count from _count.
        albumInfo.dateAdded = mediaCursor.getLong(bucketIdColumn);
        albumInfo.filePath = mediaCursor.getString(bucketNameColumn);
        albumInfo.durationMs = mediaCursor.getInt(imageCountColumn);
        // With a saved recent video, only the first folder read is marked new, because albumInfos
        // is empty just for that row; later rows are not set here.
        if (recentVideo == null) {
          albumInfo.isNew = false;
        } else {
          if (albumInfos.isEmpty()) {
            albumInfo.isNew = true;
          }
        }
        albumInfos.add(albumInfo);
      }

      // The preference defaults to true, so hidden folders are listed until the user turns the
      // option off.
      if (PreferenceManager.getDefaultSharedPreferences(
          this.getApplicationContext()).getBoolean("show_hidden_folder", true)) {

        ArrayList<VideoAlbumInfo> hiddenAlbums = findHiddenAlbums(this);
        if (!hiddenAlbums.isEmpty()) {
          albumInfos.addAll(hiddenAlbums);
        }
      }

      if (albums != null && !albums.isEmpty()) {
        albums.clear();
      }

      // Final order in albums: recent entry (when one is saved), then the FilterDuplicate entry,
      // then bucket folders, then hidden folders.
      VideoRecentTemplate recentInfo =
          RecentVideoPrefs.getInstance(VideoFolderActivity.this).loadRecentVideo();
      if (recentInfo != null) albums.add(recentInfo);
      albums.add(new FilterDuplicate());
      // addAlbums judges emptiness by albumInfos alone, so the empty text shows even when a recent
      // or FilterDuplicate entry is present.
      addAlbums(albumInfos);
    } catch (Exception duplicateCursorEx) {
      duplicateCursorEx.printStackTrace();
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_video_folder_video_downloader;
  }

  @Override
  public int getSelectedMenuId() {
    return R.id.nav_video_folder_tab;
  }

  @Override
  public java.lang.String[] getRequiredPermissions() {

    // Read and write access to external storage, the permissions the MediaStore queries in this
    // activity run under.
    return new java.lang.String[] {
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    };
  }
}
