/*
 * Hosts the in-app browser screen and its tab switcher panel. onCreate opens a
 * VideoBrowserFragment in main_fragment for the "link" extra, wires the bottom bar and panel
 * buttons to onClick, and starts the first TabsLoadTask. Tabs are stored in the database reached
 * through AppDatabaseHolder. addTab, updateTab, clearTabs and insertTab each run one change on
 * tabsExecutor and then trigger a reload, whose result replaces addedTabs and the tabs
 * RecyclerView. Many fields are static so that VideoBrowserFragment, TabsLoadTask and other
 * screens can reach them, and VideoBrowserFragment.selectedTabIndex indexes addedTabs. A tab with
 * an empty URL is a home tab, reached by finishing this activity.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Download.My_Download_Frag;

import app.util.AppUtils;

import app.video.browser.VideoBrowserFragment;
import app.ads.listener.MainDialogCancelListener;
import app.video.saver.feature.listener.OpenSettingsListener;
import app.video.list.VideoListAdapter;
import app.data.tabs.TabDao;
import app.data.tabs.TabModel;
import app.tabs.drawer.AppDatabaseHolder;
import app.tabs.drawer.TabActionListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MainActivity extends AppCompatActivity implements TabActionListener, View.OnClickListener {
    /**
     * Assigned in onCreate before openBrowser runs there; openBrowser and every handler that looks
     * up the "Browser" tag need it set.
     */
    public static FragmentManager fragmentManager;
    /**
     * Set to this activity in onCreate, so a newer MainActivity replaces an older one here.
     */
    public static MainActivity instance;
    /** The browser screen, for the screens that lead back to it. */
    public static MainActivity navigator;

    /**
     * Assigned by TabsLoadTask after each load and indexed with
     * VideoBrowserFragment.selectedTabIndex; it stays empty until the first load completes, so the
     * get calls in onClick and onTabDelete expect at least one finished load.
     */
    public static List<TabModel> addedTabs = new ArrayList<>();
    // The tabs are read and written in order on their own thread, so that a page's video fetches
    // on the shared AsyncTask queue do not hold back the tabs that the tabs button needs.
    public static final Executor tabsExecutor = Executors.newSingleThreadExecutor();

    /**
     * 0 until TabsLoadTask adds a PageIndicatorDecoration, then 1, so later reloads do not stack a
     * second indicator on the same RecyclerView.
     */
    public int decorationAttached = 0;

    public FrameLayout tabsButton;
    public static ImageView backButton, forwardButton, homeButton, downloadButton;
    public static TextView countText;
    public ImageView addTabButton;
    /**
     * Thumbnail size in pixels for tab snapshots, read from dimension resources in onCreate; both
     * are 0 before that.
     */
    public static float pageWidth;
    public static float pageHeight;
    /**
     * The tab switcher panel; while it is visible, a back press only hides it.
     */
    public static RelativeLayout tabView;
    public LinearLayout backLayout;
    public TextView closeAllText;
    public static RecyclerView tabsRecyclerView;
    public RelativeLayout rootView;

    /**
     * Called from the completion steps of the tab tasks to queue a fresh TabsLoadTask for the
     * given activity.
     */
    public static void reloadTabs(MainActivity mainActivity) {
        mainActivity.loadTabs();
    }

    /**
     * Pauses the shared list WebView if one exists, stores the keyword in the static
     * VideoBrowserFragment.currentKey before the fragment is created, and swaps a new browser into
     * main_fragment.
     */
    public static void openBrowser(String keyword) {
        if (VideoListAdapter.sharedWebView != null) {
            VideoListAdapter.sharedWebView.pause();
        }
        VideoBrowserFragment.currentKey = keyword;
        VideoBrowserFragment fragment = new VideoBrowserFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The "Browser" tag is what onBackPressed, onClick, onTabOpen and onTabDelete look up; the
        // same name marks the back-stack entry that onTabOpen and onTabDelete pop before opening
        // another browser.
        transaction.replace(R.id.main_fragment, fragment, "Browser");
        transaction.addToBackStack("Browser");
        transaction.commit();
    }

    /**
     * Lets screens that hold the static navigator reuse this activity's back handling.
     */
    public void navigateBack() {
        onBackPressed();
    }

    /**
     * Never calls super, so system back never pops the fragment stack or closes the activity by
     * itself: an open tab panel is hidden first, a visible browser asks before finishing, and in
     * any other state the press does nothing.
     */
    @Override
    public void onBackPressed() {
        Fragment frag = fragmentManager.findFragmentByTag("Browser");


        if (tabView.getVisibility() == View.VISIBLE) {
            tabView.setVisibility(View.GONE);
            return;
        }
        if (frag instanceof VideoBrowserFragment) {
            if (frag.isVisible()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogMaterialStyle);
                builder.setMessage("Are you sure want to close this tab ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Before the panel is shown, the current tab's record is refreshed with a fresh
            // thumbnail, title and URL; updateTab then reloads the list so the panel shows that
            // state.
            case R.id.navigation_tabs: {
                Fragment frag = fragmentManager.findFragmentByTag("Browser");


                if (frag instanceof VideoBrowserFragment) {
                    if (frag.isVisible()) {

                        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving the
                        // snapshot's memory before it is PNG-encoded.
                        Bitmap screeenShot = AppUtils.snapshot(VideoBrowserFragment.webViewContainer, pageWidth, pageHeight, Bitmap.Config.RGB_565);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        byte[] imageInByte = null;
                        // If the snapshot is null or PNG compression fails, the icon stays null
                        // and is stored that way.
                        if (screeenShot != null && screeenShot.compress(Bitmap.CompressFormat.PNG, 100, stream))
                            imageInByte = stream.toByteArray();


                        // With one tab the only valid index is 0; the get below still needs
                        // addedTabs to hold at least one tab.
                        if (addedTabs.size() <= 1) {
                            VideoBrowserFragment.selectedTabIndex = 0;
                        }
                        final TabModel tab = addedTabs.get(VideoBrowserFragment.selectedTabIndex);
                        // Title and URL are read from activeBrowser.c_3.k at the moment of the
                        // tap.
                        tab.setTitle(VideoBrowserFragment.activeBrowser.c_3.k.getTitle());
                        tab.setUrl(VideoBrowserFragment.activeBrowser.c_3.k.getUrl());
                        tab.setIcon(imageInByte);
                        updateTab(tab);

                    } else {
                        // The browser fragment exists but is not on screen, so the tab is recorded
                        // as home: home title, a snapshot of the whole root view and an empty URL.
                        final TabModel tab = addedTabs.get(VideoBrowserFragment.selectedTabIndex);
                        tab.setTitle(getString(R.string.HOME_SCREEN));

                        Bitmap screeenShot = AppUtils.snapshot(rootView, pageWidth, pageHeight, Bitmap.Config.RGB_565);

                        tab.setIcon(AppUtils.toPngBytes(screeenShot));

                        // The empty URL is the home marker that onTabOpen and onTabDelete test.
                        tab.setUrl("");
                        updateTab(tab);
                    }
                } else {
                    // With no browser fragment at all, the current tab is recorded as a home tab
                    // the same way.
                    final TabModel tab = addedTabs.get(VideoBrowserFragment.selectedTabIndex);
                    tab.setTitle(getString(R.string.HOME_SCREEN));

                    Bitmap screeenShot = AppUtils.snapshot(rootView, pageWidth, pageHeight, Bitmap.Config.RGB_565);

                    tab.setIcon(AppUtils.toPngBytes(screeenShot));

                    tab.setUrl("");
                    updateTab(tab);

                }


                // The panel appears at once while updateTab still runs, so its list refreshes when
                // that task's reload completes.
                tabView.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.add_tab: {
                // When the browser is showing, finish() closes this activity but does not return,
                // so the rest of this case still builds and stores the new home tab.
                tabView.setVisibility(View.GONE);

                Fragment frag = fragmentManager.findFragmentByTag("Browser");

                if (frag instanceof VideoBrowserFragment) {
                    if (frag.isVisible()) {
                        finish();

                    }
                }

                final TabModel tabModel = new TabModel();
                tabModel.setUrl("");
                tabModel.setTitle(getString(R.string.HOME_SCREEN));

                // This thumbnail is a fixed 100 by 120 pixels, unlike the pageWidth by pageHeight
                // snapshots elsewhere.
                Bitmap screeenShot = AppUtils.snapshot(rootView, 100, 120, Bitmap.Config.RGB_565);

                tabModel.setIcon(AppUtils.toPngBytes(screeenShot));
                // The new tab sorts first (newest id first), and it is the selected one.
                VideoBrowserFragment.selectedTabIndex = 0;
                addTab(tabModel);

                break;
            }
            case R.id.back: {
                tabView.setVisibility(View.GONE);
                break;
            }
            case R.id.cloasall: {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogMaterialStyle);
                builder.setTitle("Clear");
                builder.setMessage("Clear all tabs ?");
                // Back or an outside tap cannot dismiss the dialog, so the user must answer it.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // clearTabs deletes every row and reloads; TabsLoadTask answers an empty
                        // table by inserting a new home tab, so a cleared list comes back with one
                        // home tab.
                        clearTabs();
                        tabView.setVisibility(View.GONE);

                        Fragment fragme = fragmentManager.findFragmentByTag("Browser");

                        if (fragme instanceof VideoBrowserFragment) {
                            if (fragme.isVisible()) {
                                finish();
                            }
                        }


                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
                break;
            }
            case R.id.download: {
                Intent intent = new Intent(this, My_Download_Frag.class);
                startActivity(intent);
                break;
            }
            // Does nothing until a browser is active; it steps back in history when it can,
            // otherwise it asks before closing, as onBackPressed does.
            case R.id.navigation_back:
                if (VideoBrowserFragment.activeBrowser != null) {
                    if (VideoBrowserFragment.activeBrowser.c_3.k.canGoBack())
                        VideoBrowserFragment.activeBrowser.c_3.k.goBack();
                    else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogMaterialStyle);
                        builder.setMessage("Are you sure want to close this tab ?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        builder.create().show();
                    }
                }
                break;
            // No-op without an active browser or without forward history.
            case R.id.navigation_forward:
                if (VideoBrowserFragment.activeBrowser != null) {
                    if (VideoBrowserFragment.activeBrowser.c_3.k.canGoForward())
                        VideoBrowserFragment.activeBrowser.c_3.k.goForward();
                }
                break;
            case R.id.navigation_home:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_video_downloader);


        instance = this;
        navigator = this;

        final FrameLayout mainFrame = findViewById(R.id.main_fragment);
        final FrameLayout bottomFrame = findViewById(R.id.main_bottom);

        tabView = findViewById(R.id.tabview);
        tabView.setOnClickListener(this);

        backLayout = findViewById(R.id.back);
        backLayout.setOnClickListener(this);

        closeAllText = findViewById(R.id.cloasall);
        closeAllText.setOnClickListener(this);

        tabsRecyclerView = findViewById(R.id.recyclerViewTabs);
        rootView = findViewById(R.id.rv_main);

        fragmentManager = getSupportFragmentManager();

        // Clears the search box of DownloadActivity through its static field; any exception here,
        // for example from a null field, is printed and ignored.
        try {
            DownloadActivity.searchEditText.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing extra turns into the text "null" through string concatenation, so the browser
        // always receives a non-null key.
        openBrowser("" + getIntent().getStringExtra("link"));

        tabsButton = (FrameLayout) findViewById(R.id.navigation_tabs);
        tabsButton.setOnClickListener(this);

        countText = (TextView) findViewById(R.id.count_text);

        backButton = (ImageView) findViewById(R.id.navigation_back);
        backButton.setOnClickListener(this);

        forwardButton = (ImageView) findViewById(R.id.navigation_forward);
        forwardButton.setOnClickListener(this);

        homeButton = (ImageView) findViewById(R.id.navigation_home);
        homeButton.setOnClickListener(this);

        downloadButton = (ImageView) findViewById(R.id.download);
        downloadButton.setOnClickListener(this);

        addTabButton = (ImageView) findViewById(R.id.add_tab);
        addTabButton.setOnClickListener(this);

        pageWidth = getResources().getDimensionPixelSize(R.dimen.layout_width_144dp);
        pageHeight = getResources().getDimensionPixelSize(R.dimen.layout_height_108dp);

        // Queued after every view and size above is set; its completion step runs on the main
        // thread after onCreate returns and reads rootView, tabsRecyclerView, countText, pageWidth
        // and pageHeight.
        new TabsLoadTask(this).executeOnExecutor(tabsExecutor);

        int permissionCheck = ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCheck1 = ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean permissionaccept = permissionCheck == PackageManager.PERMISSION_GRANTED &&
                permissionCheck1 == PackageManager.PERMISSION_GRANTED;

        // Returns early when both storage permissions are granted; otherwise both are requested
        // with request code 1, which onRequestPermissionsResult handles.
        if (permissionaccept) {
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            case 1:
                // Only grantResults[0] is checked; results follow the request order, so that entry
                // is WRITE_EXTERNAL_STORAGE.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "Permission granted " +
                            "successfully", Toast.LENGTH_SHORT).show();
                } else {
                    boolean b = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean b1 = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    // After a denial, false from shouldShowRequestPermissionRationale for both
                    // permissions means the system will not prompt again, so the dialog points the
                    // user to the app settings instead.
                    if (!b && !b1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("Required Permissions");
                        builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
                        builder.setPositiveButton("Take Me To SETTINGS", new OpenSettingsListener(MainActivity.this));
                        builder.setNegativeButton("Cancel", new MainDialogCancelListener(MainActivity.this));
                        builder.show();
                    }
                }
                break;


        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Deletes every tab row on tabsExecutor, then reloads from the main thread; since the executor
     * runs one task at a time, the reload's query runs after the delete.
     */
    public void clearTabs() {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> clearTabsTask =
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        if (MainActivity.this != null) {
                            TabDao tabDao = AppDatabaseHolder.getInstance(MainActivity.this.getApplicationContext())
                                    .database.tabDao();
                            tabDao.deleteAll();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        reloadTabs(MainActivity.this);
                    }
                };
        clearTabsTask.executeOnExecutor(tabsExecutor);
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadTabs() {
        TabsLoadTask getTabsTask = new TabsLoadTask(this);
        getTabsTask.executeOnExecutor(tabsExecutor);
    }

    /**
     * Inserts the model on tabsExecutor, then reloads, which refreshes addedTabs, the adapter and
     * the count text.
     */
    public void addTab(final TabModel tabModel) {
        AsyncTask<Void, Void, Void> tabsAddingTask =
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        if (MainActivity.this != null) {
                            TabDao tabDao = AppDatabaseHolder.getInstance(MainActivity.this.getApplicationContext())
                                    .database.tabDao();
                            tabDao.insert(tabModel);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        reloadTabs(MainActivity.this);
                    }
                };
        tabsAddingTask.executeOnExecutor(tabsExecutor);
    }

    /**
     * Draws a row of short line segments below the tab list, one per item, with the first visible
     * item highlighted; while the user scrolls, the highlight is split between two neighbouring
     * segments.
     */
    public class PageIndicatorDecoration extends RecyclerView.ItemDecoration {
        public final float density;
        public final float strokeWidth;
        public final float dotLength;
        public final float dotGap;
        public final int bottomOffset;
        public final Paint paint;
        public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        public int activeColor = Color.BLUE;
        public int inactiveColor = 0x66FFFFFF;

        public PageIndicatorDecoration() {
            // Uses the system display density; at 2.0 the stroke is 4 px, segments 32 px, gaps 8
            // px, and 32 px is reserved under the items.
            density = Resources.getSystem().getDisplayMetrics().density;
            strokeWidth = 2 * density;

            dotLength = 16 * density;

            dotGap = density * 4;

            bottomOffset = (int) (16 * density);


            paint = new Paint();
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Reserves bottomOffset below every item so the indicator has a strip of its own to
            // draw in.
            outRect.bottom = bottomOffset;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            int itemCount = parent.getAdapter().getItemCount();

            //center horizontally, calculate width and subtract half from center
            float totalLength = dotLength * itemCount;
            // With 3 items at density 2.0, the width is 3*32 + 2*8 = 112 px, and on a 1080 px wide
            // list the row starts at (1080 - 112) / 2 = 484; the max keeps zero items from giving
            // a negative gap.
            float paddingBetweenItems = Math.max(0, itemCount - 1) * dotGap;
            float indicatorTotalWidth = totalLength + paddingBetweenItems;
            float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

            //center vertically in the allotted space
            float indicatorPosY = parent.getHeight() - bottomOffset / 2F;

            drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount);

            // Needs a LinearLayoutManager; the GridLayoutManager set by TabsLoadTask is a subclass
            // of it.
            LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
            int activePosition = lm.findFirstVisibleItemPosition();
            if (activePosition == RecyclerView.NO_POSITION) {
                return;
            }

            // find offset of active page (if the user is scrolling)
            final View activeChild = lm.findViewByPosition(activePosition);
            int left = activeChild.getLeft();
            int width = activeChild.getWidth();


            // How far the first visible child has scrolled off the left edge: left -150 on a 600
            // px child gives 0.25, which the accelerate-decelerate curve eases to about 0.15; 0
            // stays 0.
            float progress = interpolator.getInterpolation(left * -1 / (float) width);

            drawActiveDot(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount);
        }

        private void drawInactiveDots(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {

            paint.setColor(inactiveColor);

            // width of item indicator including padding
            final float itemWidth = dotLength + dotGap;

            float start = indicatorStartX;
            for (int i = 0; i < itemCount; i++) {
                c.drawLine(start, indicatorPosY, start + dotLength, indicatorPosY, paint);
                start += itemWidth;
            }
        }

        /**
         * With progress 0 the whole segment at highlightPosition is lit. Otherwise the lit part
         * shrinks from the left of that segment and grows on the next one by the same length:
         * progress 0.5 with 32 px segments lights the right 16 px of the current and the left 16
         * px of the next.
         */
        private void drawActiveDot(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress, int itemCount) {

            paint.setColor(activeColor);

            final float itemWidth = dotLength + dotGap;

            if (progress == 0F) {
                // no swipe, draw a normal indicator
                float highlightStart = indicatorStartX + itemWidth * highlightPosition;
                c.drawLine(highlightStart, indicatorPosY,
                        highlightStart + dotLength, indicatorPosY, paint);
            } else {
                float highlightStart = indicatorStartX + itemWidth * highlightPosition;
                float partialLength = dotLength * progress;


                c.drawLine(highlightStart + partialLength, indicatorPosY,
                        highlightStart + dotLength, indicatorPosY, paint);

                // The last item has no next segment, so only its shrinking part is drawn.
                if (highlightPosition < itemCount - 1) {
                    highlightStart += itemWidth;

                    c.drawLine(highlightStart, indicatorPosY,
                            highlightStart + partialLength, indicatorPosY, paint);
                }
            }
        }
    }

    /**
     * Sends a plain-text message with the store link built from the package name, titled with the
     * app label, through a chooser.
     */
    public static void shareApp(Context context) {
        int applicationNameId = context.getApplicationInfo().labelRes;
        final String appPackageName = context.getPackageName();
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(applicationNameId));
        String text = "Install this cool application: ";
        String link = "https://play.google.com/store/apps/details?id=" + appPackageName;
        shareIntent.putExtra(Intent.EXTRA_TEXT, text + " " + link);
        context.startActivity(Intent.createChooser(shareIntent, "Share link:"));
    }

    /**
     * Tries the market: scheme first; if no app handles it, ActivityNotFoundException falls back
     * to opening the http store page.
     */
    public static void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())
            ));
        }
    }

    @Override
    public void onTabOpen(TabModel tabModel, int selectedTabIndex) {
        tabView.setVisibility(View.GONE);
        // Reopening the current tab keeps the index and only reloads its URL in a new browser.
        if (VideoBrowserFragment.selectedTabIndex == selectedTabIndex) {


            // An empty or about:blank URL marks a home tab, so this activity finishes to show the
            // home screen (the download screen) again.
            if (tabModel.getUrl().equals("") || tabModel.getUrl().contains("about:blank")) {

                finish();
            } else {
                Fragment frag = fragmentManager.findFragmentByTag("Browser");

                if (frag instanceof VideoBrowserFragment) {
                    if (frag.isVisible()) {
                        fragmentManager.popBackStack();
                    }
                }
                openBrowser(tabModel.getUrl());

            }
        } else {
            VideoBrowserFragment.selectedTabIndex = selectedTabIndex;

            if (tabModel.getUrl().equals("") || tabModel.getUrl().contains("about:blank")) {

                finish();

            } else {
                Fragment frag = fragmentManager.findFragmentByTag("Browser");


                if (frag instanceof VideoBrowserFragment) {
                    if (frag.isVisible()) {
                        fragmentManager.popBackStack();

                    }
                }
                openBrowser(tabModel.getUrl());
            }

        }
    }

    @Override
    public void onTabDelete(TabModel tabModel, int selectedTabIndex) {
        tabView.setVisibility(View.GONE);
        if (addedTabs.size() > 1) {
            if (selectedTabIndex > 0) {
                VideoBrowserFragment.selectedTabIndex = selectedTabIndex - 1;
                if (addedTabs.get(selectedTabIndex - 1).getUrl().equals("")) {
                    finish();
                } else {
                    Fragment frag = fragmentManager.findFragmentByTag("Browser");


                    if (frag instanceof VideoBrowserFragment) {
                        if (frag.isVisible()) {
                            fragmentManager.popBackStack();

                        }
                    }

                    openBrowser(addedTabs.get(selectedTabIndex - 1).getUrl());
                }
            } else if (selectedTabIndex == 0 && addedTabs.size() == 2) {
                VideoBrowserFragment.selectedTabIndex = 0;
                if (addedTabs.get(selectedTabIndex + 1).getUrl().equals(""))
                    finish();
                else {
                    Fragment frag = fragmentManager.findFragmentByTag("Browser");


                    if (frag instanceof VideoBrowserFragment) {
                        if (frag.isVisible()) {
                            fragmentManager.popBackStack();

                        }
                    }

                    openBrowser(addedTabs.get(selectedTabIndex + 1).getUrl());
                }
            } else if (selectedTabIndex == 0 && addedTabs.size() > 1) {
                String deleteTab = "deleteTab...3333.." + addedTabs.get(VideoBrowserFragment.selectedTabIndex).getUrl();

                VideoBrowserFragment.selectedTabIndex = 0;
                if (addedTabs.get(selectedTabIndex + 1).getUrl().equals("")) {
                    finish();
                } else {
                    Fragment frag = fragmentManager.findFragmentByTag("Browser");


                    if (frag instanceof VideoBrowserFragment) {
                        if (frag.isVisible()) {
                            fragmentManager.popBackStack();

                        }
                    }

                    openBrowser(addedTabs.get(selectedTabIndex + 1).getUrl());
                }

            } else if (selectedTabIndex == 0) {
                finish();
            }
        } else {
            // Deleting the only tab, at index 0, finishes the activity.
            if (selectedTabIndex == 0) {
                finish();
            }

        }
        // The delete is queued after the navigation above, so the indexes used there refer to
        // addedTabs as it stood before this delete.
        insertTab(tabModel);
    }

    @SuppressLint("StaticFieldLeak")
    public void insertTab(final TabModel tab) {
        AsyncTask<Void, Void, Void> tabsAddingTask =
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        if (MainActivity.this != null) {
                            TabDao tabDao = AppDatabaseHolder.getInstance(MainActivity.this.getApplicationContext())
                                    .database.tabDao();
                            tabDao.delete(tab);
                            reloadTabs(MainActivity.this);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                    }
                };
        tabsAddingTask.executeOnExecutor(tabsExecutor);
    }

    /**
     * Writes the model back through tabDao.update on tabsExecutor, then reloads the list from the
     * main thread.
     */
    public void updateTab(final TabModel tabModel) {
        AsyncTask<Void, Void, Void> tabsupdatingTask =
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        if (MainActivity.this != null) {
                            TabDao tabDao = AppDatabaseHolder.getInstance(MainActivity.this.getApplicationContext())
                                    .database.tabDao();
                            tabDao.update(tabModel);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        reloadTabs(MainActivity.this);
                    }
                };
        tabsupdatingTask.executeOnExecutor(tabsExecutor);
    }


}
