/*
 * Shows trending videos in a ViewPager with one tab per channel, plus two buttons that open
 * MyVideos with a "type" extra of "Favourite" or "Watch Later". The channel list lives in the
 * VideoCache singleton. When that list is empty, onCreate asks the API at apiBaseUrl for the
 * channels on an io thread and hands the answer, back on the main thread, to a
 * VideosActivitySubscriber built on this activity. Otherwise onCreate calls showChannels at once.
 * showChannels reads the same cache and the viewPager and tabLayout fields, so it must run only
 * after onCreate has set them.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.selrelio.photovideodownloadforinstagram.R;

import java.util.HashMap;
import java.util.Map;

import app.download.cache.VideoCache;
import app.download.videos.VideosActivitySubscriber;
import app.download.videos.VideosFragment;
import app.main.navigation.NavigationActivity;
import app.video.api.VideoApi;
import app.video.list.TabPagerAdapter;
import app.video.model.Channel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Trending tab: one page of trending videos per Dailymotion channel, and the saved favourite and
 * watch-later lists.
 */
public class VideosActivity extends NavigationActivity {

    /** Where the Dailymotion API is. */
    public static String apiBaseUrl = "https://api.dailymotion.com/";

    /** Where the Dailymotion video pages, and their JSON, are. */
    public static String siteBaseUrl = "https://www.dailymotion.com/";

    /**
     * Looked up in onCreate and null before it; showChannels puts a new adapter on it on each
     * call.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * onCreate looks up viewpager, tablayout, favourite and watch_later in this layout and calls
     * methods on the last two at once, so each of them must be in it.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_videos_video_downloader;
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.nav_trending_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupDrawerToggle();
        applyNavigationTints();
        setTitle("Trending");
        onTitleSet("online_videos");
        navigationView.setCheckedItem(R.id.nav_trending);
        // Both lookups come before the cache check below, because the else branch calls
        // showChannels, which uses these two fields.
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        // The two buttons open the same MyVideos screen and differ only in the "type" extra, whose
        // exact text is what that screen receives.
        findViewById(R.id.favourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VideosActivity.this, MyVideos.class).putExtra("type", "Favourite"));
            }
        });
        findViewById(R.id.watch_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VideosActivity.this, MyVideos.class).putExtra("type", "Watch Later"));
            }
        });

        // The cache outlives this screen, so after one fetch has filled it, a new instance builds
        // its tabs without a network call.
        if (VideoCache.getInstance().channels.isEmpty()) {
            // A Retrofit client is built for this one request. Gson maps the JSON, and the RxJava2
            // adapter made with Schedulers.io() subscribes there, so the call leaves the main
            // thread without any subscribeOn here.
            VideoApi videoApi = new Retrofit.Builder().baseUrl(apiBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build().create(VideoApi.class);
            Map<String, String> options = new HashMap<>();
            // Asks for only the id and name of each channel; showChannels uses the name as the tab
            // title.
            options.put("fields", "id,name");
            // observeOn brings the answer back to the main thread, where the subscriber may touch
            // views.
            videoApi.getChannels(options).observeOn(AndroidSchedulers.mainThread()).subscribe(new VideosActivitySubscriber(this));
        } else {
            showChannels();
        }
    }

    /** One tab per cached channel. */
    public void showChannels() {
        // Each call makes a fresh adapter that replaces the pager's, so tabs are rebuilt rather
        // than appended. The fragments and fragmentNames lists are filled in step, so page i
        // carries channel i and that channel's name. An empty cache gives an adapter with no
        // pages.
        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager());
        for (Channel channel : VideoCache.getInstance().channels) {
            VideosFragment fragment = new VideosFragment(this);
            Bundle arguments = new Bundle();
            // The channel is passed as a Serializable argument, which Android keeps in the
            // fragment's arguments when the fragment is recreated.
            arguments.putSerializable("channel", channel);
            fragment.setArguments(arguments);
            adapter.fragments.add(fragment);
            adapter.fragmentNames.add(channel.channelName);
        }
        viewPager.setAdapter(adapter);
        // The tabs are linked only after the adapter is set, so the tab strip is filled from the
        // pages just built.
        tabLayout.setupWithViewPager(viewPager);
    }
}
