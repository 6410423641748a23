/*
 * Serves as the download tab's start screen: it wires site buttons, app actions, drawer entries
 * and a search box to click handlers, then shows ads. Site buttons and the search box both open
 * MainActivity with a "link" extra, which holds either a fixed site address or a built
 * video-search URL. Other buttons open the status downloader, the downloads list, the help pager
 * or settings, or call MainActivity's static rate and share helpers. Drawer entries close the
 * drawer before they act.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Download.My_Download_Frag;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Whattsapp_video_downloader.Whattsapp_Status_video_downloader;

import ads.AdHelper;
import app.main.navigation.NavigationActivity;

import java.util.Random;

/**
 * The activity is its own click listener, so any button handled in onClick must also be registered
 * with setOnClickListener(this) in onCreate.
 */
public class DownloadActivity extends NavigationActivity implements View.OnClickListener {

    /**
     * These static fields hold the views of the most recently created instance; each onCreate
     * overwrites them.
     */
    public static LinearLayout instagramButton, facebookButton, twitterButton, whatsappButton, vimeoButton;
    public LinearLayout settingsButton, shareAllButton, rateUsButton;
    public static LinearLayout dailymotionButton;
    public static LinearLayout downloadButton, shareAppButton, rateAppButton, howToUseButton;

    public static EditText searchEditText;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_download_video_downloader;
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.nav_download_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsButton = (LinearLayout) findViewById(R.id.settings);
        shareAllButton = (LinearLayout) findViewById(R.id.shareapp);
        rateUsButton = (LinearLayout) findViewById(R.id.rateus);

        // These three are the drawer entries that onClick handles by closing the drawer first.
        settingsButton.setOnClickListener(this);
        shareAllButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);

        setupToolbar();

        // Setup Navigation Drawer
        setupDrawerToggle();
        applyNavigationTints();

        setTitle(getString(R.string.download));
        onTitleSet("music");


        dailymotionButton = (LinearLayout) findViewById(R.id.dailymotion);
        dailymotionButton.setOnClickListener(this);

        vimeoButton = (LinearLayout) findViewById(R.id.vimeo);
        vimeoButton.setOnClickListener(this);

        instagramButton = (LinearLayout) findViewById(R.id.instagram);
        instagramButton.setOnClickListener(this);

        facebookButton = (LinearLayout) findViewById(R.id.facebook);
        facebookButton.setOnClickListener(this);

        twitterButton = (LinearLayout) findViewById(R.id.twitter);
        twitterButton.setOnClickListener(this);

        whatsappButton = (LinearLayout) findViewById(R.id.whattsapp);
        whatsappButton.setOnClickListener(this);

        downloadButton = (LinearLayout) findViewById(R.id.download111);
        downloadButton.setOnClickListener(this);

        rateAppButton = (LinearLayout) findViewById(R.id.rate_app11);
        rateAppButton.setOnClickListener(this);

        shareAppButton = (LinearLayout) findViewById(R.id.share_app);
        shareAppButton.setOnClickListener(this);

        howToUseButton = (LinearLayout) findViewById(R.id.how_to_use);
        howToUseButton.setOnClickListener(this);

        navigationView.setCheckedItem(R.id.nav_download);

        searchEditText = (EditText) findViewById(R.id.main_editTextSearch);
        // The listener sees every key on the field but consumes only Enter's key-up; Enter's
        // key-down and all other keys return false, so normal typing still reaches the EditText.
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-up event on the "enter" button
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    // Perform action on key press
                    DownloadActivity.hideKeyboard(
                            DownloadActivity.this, v);
                    // Empty input only shows a toast and leaves this screen open.
                    if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                        Toast.makeText(DownloadActivity.this,
                                "Please enter your link", Toast.LENGTH_SHORT).show();
                    } else {

                        String link = new StringBuilder("https://www.google.com/search?q=")
                                .append(Uri.encode(searchEditText.getText().toString()))
                                .append(" -youtube -site:youtube.com&source=lnms&tbm=vid&sa=").toString();


                        // MainActivity receives the built URL under the "link" key, the same key
                        // the site buttons use.
                        startActivity(new Intent(DownloadActivity.this, MainActivity.class).putExtra("link", link));

                    }
                    // Returning true marks the Enter key-up as handled.
                    return true;
                }
                return false;
            }
        });

        // nextInt(2) returns 0 or 1, so the interstitial is requested on about half of the visits
        // to this screen.
        Random rand = new Random();
        int n = rand.nextInt(2);
        if (n == 1) {
            AdHelper.showInterstitial();
        }

        // The bottom banner gets a new ad request on each onCreate.
        com.google.android.gms.ads.AdView adView_down = findViewById(R.id.adView_down);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView_down.loadAd(adRequest);
    }

    /**
     * Hides the soft keyboard using the window token of the given view; the key listener passes
     * the EditText that has focus.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void onClick(View v) {
        // Each case matches a view id registered in onCreate; a click on a view without a case
        // does nothing.
        switch (v.getId()) {

            case R.id.dailymotion:
                startActivity(new Intent(DownloadActivity.this, MainActivity.class).
                        putExtra("link", "https://www.dailymotion.com/"));
                break;

            case R.id.vimeo:
                startActivity(new Intent(DownloadActivity.this, MainActivity.class).
                        putExtra("link", "https://vimeo.com/"));
                break;

            case R.id.instagram:
                startActivity(new Intent(DownloadActivity.this, MainActivity.class).
                        putExtra("link",
                                "https://www.instagram.com/"));
                break;

            case R.id.facebook:
                startActivity(new Intent(DownloadActivity.this, MainActivity.class).
                        putExtra("link",
                                "https://m.facebook.com/"));
                break;

            case R.id.twitter:
                startActivity(new Intent(DownloadActivity.this, MainActivity.class).
                        putExtra("link",
                                "https://www.twitter.com"));
                break;

            case R.id.whattsapp:
                startActivity(new Intent(DownloadActivity.this,
                        Whattsapp_Status_video_downloader.class));
                break;

            case R.id.download111:
                startActivity(new Intent(DownloadActivity.this,
                        My_Download_Frag.class));
                break;

            case R.id.rate_app11:
                // Rating and sharing go through static helpers on MainActivity, which take this
                // activity as context.
                MainActivity.rateApp(this);
                break;

            case R.id.share_app:
                MainActivity.shareApp(this);
                break;

            case R.id.how_to_use:
                startActivity(new Intent(DownloadActivity.this,
                        How_to_use.class));
                break;

            case R.id.settings:
                // The drawer entries close the drawer before acting, so it is closed when the user
                // comes back to this screen.
                drawerLayout.closeDrawers();
                startActivity(new Intent(DownloadActivity.this,
                        Setting_Activity.class));
                break;

            case R.id.shareapp:
                drawerLayout.closeDrawers();
                MainActivity.shareApp(this);
                break;

            case R.id.rateus:
                drawerLayout.closeDrawers();
                MainActivity.rateApp(this);
                break;
        }
    }

}
