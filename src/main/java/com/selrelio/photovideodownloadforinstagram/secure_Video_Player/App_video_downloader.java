package com.selrelio.photovideodownloadforinstagram.secure_Video_Player;

import android.content.Context;
import android.content.SharedPreferences;

import g.q.b;

import h.f.b.a.u0.c0;
import h.f.b.a.u0.j_2;
import h.f.b.a.u0.q_2;
import h.f.b.a.u0.s;
import h.f.b.a.u0.v;
import core.ServiceLocator;
import app.video.di.component.AppComponent;
import app.video.di.component.DaggerAppComponent;
import app.video.di.provider.AppModule;

/**
 * Application subclass that publishes itself and shared preferences through static fields, so
 * these are only valid once onCreate has run.
 */
public class App_video_downloader extends b {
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
    public j_2.a createMediaSourceFactory(c0 bandwidthMeter) {
        return new q_2(this, bandwidthMeter,
                createDefaultDataSourceFactory(bandwidthMeter));
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public v.b createDefaultDataSourceFactory(c0 bandwidthMeter) {
        // The first argument is the user agent string sent with media requests.
        s factory = new s("beats",
                bandwidthMeter);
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
