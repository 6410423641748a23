package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Download;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selrelio.photovideodownloadforinstagram.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ads.AdHelper;
import app.downloader.videos.VideoDownloadFragment;
import app.downloader.videos.VideoListFragment;

/**
 * Host screen with two tabs, Videos and Images, plus a back button that closes it.
 */
public class My_Download_Frag extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout backLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_download_fragment_video_downloader);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        backLayout = (LinearLayout) findViewById(R.id.back);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this));
        // A limit of 2 keeps both tabs alive, so switching tabs does not rebuild either list.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);
        viewPager.setCurrentItem(0);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The interstitial is requested only after the layout and pager are set up.
        AdHelper.showInterstitial();

    }

    // Pager adapter for the Videos and Images tabs
    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The order must match the cases in getItem(), with index 0 for Videos and index 1 for Images.
         */
        public String[] titles = {"Videos", "Images"};

        public TabPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public int getCount() {
            // This count must agree with the length of titles, or getPageTitle(int) will index past the end.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        //here first view is videos and adapter call the videos list class fragment.
        @Override
        public Fragment getItem(int position) {
            switch (position) {

                case 0:
                    return new VideoListFragment();
                case 1:
                    return new VideoDownloadFragment();
                default:
                    break;
            }
            // Positions outside 0 to 1 give null; the count of 2 keeps the pager from asking for
            // them.
            return null;
        }
    }
}
