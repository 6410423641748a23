/*
 * Base for the app's top-level screens: a subclass supplies the layout and its own menu id, and
 * onCreate binds a drawer, toolbar, navigation view and bottom bar from that layout by fixed ids
 * and tints the bottom bar. Selections from the bottom bar (handled by this activity) and from the
 * drawer (through DrawerItemListener) both end in AppUtils open calls tagged with their source.
 * setupToolbar, applyNavigationTints and setupDrawerToggle read the views bound in onCreate, so
 * they only work after it. On start the bottom tab for getSelectedMenuId is checked; back closes
 * an open drawer, or else shows an ad and an exit prompt that records the exit time.
 */
package app.main.navigation;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;

import ads.FallbackAdHelper;
import app.nav.videos.RecentVideoPrefs;
import app.util.AppUtils;
import permissions.BasePermissionActivity;

public abstract class NavigationActivity extends BasePermissionActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public BottomNavigationView bottomNavigation;
    public View drawerHeader;


    /**
     * Logs through PathBuilder with the application-wide App_video_downloader instance as context,
     * so it needs no activity and can be called statically.
     */
    public static void logEvent(String name, String value) {
        app.util.PathBuilder.logEvent(App_video_downloader.instance, name, value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the subclass and must contain every id looked up below, or a
        // lookup returns null and the listener and tint calls that follow fail.
        setContentView(getLayoutResId());

        navigationView = findViewById(R.id.navigation_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The activity handles bottom tab selection through onNavigationItemSelected.
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        // Icon tints: unchecked items use the theme's iconColor attribute, with
        // AppUtils.getIconColor as the fallback, and checked items use the accent color.
        int selectedColor = AppUtils.getAccentColor(this);

        int color = AppUtils.getThemeColor(this, R.attr.iconColor, AppUtils.getIconColor(this));
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked }, // unchecked
                new int[] { android.R.attr.state_checked }  // checked
        };

        int[] colors = new int[] {
                color,
                selectedColor
        };
        ColorStateList colorList = new ColorStateList(states, colors);
        bottomNavigation.setItemIconTintList(colorList);

        // Labels reuse the same unchecked/checked state pair, with the tab text color for
        // unchecked items and the accent for checked ones.
        color = AppUtils.getTabTextColor(this);
        states = new int[][] {
                new int[] { -android.R.attr.state_checked }, // unchecked
                new int[] { android.R.attr.state_checked }  // checked
        };

        colors = new int[] {
                color,
                selectedColor
        };
        colorList = new ColorStateList(states, colors);
        bottomNavigation.setItemTextColor(colorList);

        // Below API 22 the status bar is made translucent and fitsSystemWindows is turned off on
        // the drawer, navigation view and content container so they draw under it without padding;
        // API 23 and up route insets through InsetsListener instead, and API 22 itself takes
        // neither branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            drawerLayout.setFitsSystemWindows(false);
            navigationView.setFitsSystemWindows(false);
            findViewById(R.id.drawer_content_container).setFitsSystemWindows(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawerLayout.setOnApplyWindowInsetsListener(new InsetsListener(this));
        }

        // Hook that runs before the header is inflated; a subclass that sets drawerHeader here
        // stops the default header from being inflated.
        setupExtras();

        if (drawerHeader == null) {
            drawerHeader = navigationView.inflateHeaderView(R.layout.navigation_drawer_header_video_downloader);
        }

        toolbar.setTitleTextColor(Color.parseColor("#000000"));
    }

    public void setupExtras () {
    }

    /**
     * The layout id is inflated at the start of onCreate, and the menu id decides which bottom tab
     * onStart checks on every start.
     */
    public abstract int getLayoutResId();
    public abstract int getSelectedMenuId();

    /**
     * Installs the toolbar bound in onCreate as the action bar with an up arrow, then retints its
     * navigation icon to the theme's primary text color.
     */
    public void setupToolbar() {
        RecentVideoPrefs.getInstance(this).getEmptyValue();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(AppUtils.tint(toolbar.getNavigationIcon(), AppUtils.getThemeColor(this, android.R.attr.textColorPrimary)));
    }

    /**
     * Here the variable named selectedColor holds the unchecked color (iconColor) and color holds
     * the checked accent, applied to both drawer icons and text. Drawer taps reach
     * onDrawerItemSelected only after this has attached DrawerItemListener.
     */
    public void applyNavigationTints() {
        int color = AppUtils.getAccentColor(this);
        int selectedColor = AppUtils.getThemeColor(this, R.attr.iconColor);

        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked }, // unchecked
                new int[] { android.R.attr.state_checked }  // checked
        };

        int[] colors = new int[] {
                selectedColor,
                color
        };

        navigationView.setItemIconTintList(new ColorStateList(states, colors));

        navigationView.setItemTextColor(new ColorStateList(states, colors));
        navigationView.setNavigationItemSelectedListener(new DrawerItemListener(this));
    }

    public void setupDrawerToggle() {
        // The overridden open and close callbacks only delegate to the toggle's own behavior.
        final ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
        };
        // Registered as a drawer listener so the toggle can animate its icon while the drawer
        // slides.
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // The toggle's icon starts fully in its open state if the start drawer is already open.
        actionBarDrawerToggle.syncState();
    }

    /** Keeps this screen as the one that the splash opens on the next start. */
    public void onTitleSet(String title) {
        // Stored under last_state in the shared RecentVideoPrefs preferences; apply writes in the
        // background without blocking.
        RecentVideoPrefs.getInstance(this).prefs.edit().putString("last_state", title).apply();
    }

    /**
     * Called through InsetsListener on API 23 and up: the navigation view gets the full insets,
     * and the zeroed copy becomes the drawer layout's result, so the drawer layout applies no
     * system window insets of its own.
     */
    public WindowInsets dispatchInsets(WindowInsets insets) {
        navigationView.dispatchApplyWindowInsets(insets);
        return insets.replaceSystemWindowInsets(0, 0, 0, 0);
    }

    /**
     * Ids absent from the bottom menu, such as the trending tab after onCreateOptionsMenu removed
     * it, are silently ignored.
     */
    public void selectMenuItem (int itemId) {
        MenuItem menuItem = bottomNavigation.getMenu().findItem(itemId);
        if (menuItem != null) {
            menuItem.setChecked(true);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed and nothing else happens; the null check covers a back press
        // before the drawer layout is bound.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        } else {
            // An interstitial is shown only when one exists and is loaded; otherwise
            // showFallbackAd runs, and the exit dialog is built right after either way.
            InterstitialAd interstitial = FallbackAdHelper.facebookInterstitial;
            if (interstitial != null) {
                if (interstitial.isAdLoaded()) {
                    FallbackAdHelper.facebookInterstitial.show();
                } else {
                    FallbackAdHelper.showFallbackAd();
                }
            } else {
                FallbackAdHelper.showFallbackAd();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogMaterialStyle);
            builder.setMessage("Are you sure want to close this app ?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Videos changed after this time are shown as new on the next visit.
                    RecentVideoPrefs.getInstance(NavigationActivity.this).prefs.edit().putLong("app_exit_time", System.currentTimeMillis()).apply();
                    // Only Yes finishes the activity; No just cancels the dialog and the screen
                    // stays.
                    NavigationActivity.this.finish();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When the online tab is disabled, the trending entry is removed from both the bottom bar
        // and the drawer; this runs only once the options menu is created.
        if (!RecentVideoPrefs.getInstance(this).isOnlineTabEnabled()) {
            bottomNavigation.getMenu().removeItem(R.id.nav_trending_tab);
            navigationView.getMenu().removeItem(R.id.nav_trending);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {

        super.onStart();
        // Runs on every start, so coming back to this screen re-checks its own tab.
        selectMenuItem(getSelectedMenuId());
    }



    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        getSelectedMenuId();
        // Each tab opens its screen through AppUtils, tagged with where the selection came from;
        // unknown ids do nothing but still count as handled.
        switch (item.getItemId()) {
            case R.id.nav_all_videos_tab:
                AppUtils.openAllVideos("Bottom Tab", this);
                break;
            case R.id.nav_download_tab:
                AppUtils.openDownload("Bottom Tab", this);
                break;
            case R.id.nav_trending_tab:
                AppUtils.openTrending("Bottom Tab", this);
                break;

            case R.id.nav_video_folder_tab:
                AppUtils.openVideoFolder("Bottom Tab", this);
                break;
        }

        // Returning true lets the bottom bar show the tapped item as selected.
        return true;
    }


    /**
     * Closes the drawer before opening the target and uses drawer-specific ids (nav_videos opens
     * the video folder) with the Hamburger Drawer tag; returning true marks every item handled.
     */
    public boolean onDrawerItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        switch (item.getItemId()) {
            case R.id.nav_all_videos:
                AppUtils.openAllVideos("Hamburger Drawer", this);
                break;
            case R.id.nav_download:
                AppUtils.openDownload("Hamburger Drawer", this);
                break;
            case R.id.nav_trending:
                AppUtils.openTrending("Hamburger Drawer", this);
                break;
            case R.id.nav_videos:
                AppUtils.openVideoFolder("Hamburger Drawer", this);
                break;
        }
        return true;
    }


}
