/*
 * Status saver screen: MediaPagerAdapter supplies two pages, and a back button closes the screen.
 * Because it extends BasePermissionActivity, it asks on creation for any external storage
 * permission not yet held. When the user grants them, the screen rebuilds itself, so the pages are
 * made again with access in place.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Whattsapp_video_downloader;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selrelio.photovideodownloadforinstagram.R;

import app.media.model.MediaPagerAdapter;
import permissions.BasePermissionActivity;

/**
 * Status saver: the image and video statuses in two tabs, each with a download button.
 */
public class Whattsapp_Status_video_downloader extends BasePermissionActivity {

    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must hold viewpager, tablayout and back, because onCreate uses each of them
        // at once.
        setContentView(R.layout.my_download_fragment_video_downloader);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new MediaPagerAdapter(getSupportFragmentManager(), this));
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public String[] getRequiredPermissions() {
        // BasePermissionActivity checks both permissions and requests, in one prompt, whichever of
        // them is not held.
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    @Override
    public void onPermissionStateChanged(boolean isGranted) {
        // The status folder can be read now: list it again.
        if (isGranted) {
            // recreate runs onCreate again. That builds a new pager adapter and repeats the
            // permission check, which now finds nothing missing and makes no second request.
            recreate();
        }
    }
}
