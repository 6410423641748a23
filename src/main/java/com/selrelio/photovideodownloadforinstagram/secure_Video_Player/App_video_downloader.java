package com.selrelio.photovideodownloadforinstagram.secure_Video_Player;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import core.ServiceLocator;
import app.video.di.component.AppComponent;
import app.video.di.component.DaggerAppComponent;
import app.video.di.provider.AppModule;

/**
 * Application subclass that publishes itself and shared preferences through static fields, so
 * these are only valid once onCreate has run.
 */
public class App_video_downloader extends MultiDexApplication {
    public AppComponent appComponent;
    public static Context appContext;
    public static App_video_downloader instance;
    public ServiceLocator appModule;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;


    /**
     * The data source factory is built from the same bandwidth meter, so the media sources and
     * their reads report to one meter.
     */
    public DataSource.Factory createMediaSourceFactory(TransferListener bandwidthMeter) {
        return new DefaultDataSourceFactory(this, bandwidthMeter,
                createDefaultDataSourceFactory(bandwidthMeter));
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public HttpDataSource.Factory createDefaultDataSourceFactory(TransferListener bandwidthMeter) {
        // The first argument is the user agent string sent with media requests.
        HttpDataSource.Factory factory = new DefaultHttpDataSource.Factory().setUserAgent("beats")
                .setTransferListener(bandwidthMeter);
        return factory;
    }


    public final void initComponent() {
        appComponent =
                DaggerAppComponent.builder()
                        .appModule(new AppModule(this))
                        .build();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Published before the component and locator are built, so code that runs during their
        // construction can already reach instance and appContext.
        instance = this;
        appContext=getApplicationContext();
        // Create the AppComponent
        this.initComponent();
        appModule = new ServiceLocator(this);
        // One shared editor is kept for the whole process, and writers must still call apply or
        // commit on it.
        prefs = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();


    }
    public ServiceLocator getAppModule() {
        return appModule;
    }



    public AppComponent getAppComponent() {
        return appComponent;
    }
}
