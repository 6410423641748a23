/*
 * Application subclass that, at process start, stores itself and its context in static fields,
 * builds the Dagger component and a ServiceLocator, opens one private SharedPreferences file with
 * a single shared editor, and sets and creates the static folder paths that VideoFolderActivity
 * reads. It also builds ExoPlayer data source factories: createMediaSourceFactory wraps the HTTP
 * factory from createDefaultDataSourceFactory, passing both the same transfer listener. All static
 * fields stay null until onCreate has run, so reads before then get null.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.multidex.MultiDexApplication;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;

import java.io.File;

import core.ServiceLocator;
import app.video.di.component.AppComponent;
import app.video.di.component.DaggerAppComponent;
import app.video.di.provider.AppModule;

public class App_video_downloader extends MultiDexApplication {
    /**
     * Set only by initComponent; null before onCreate has called it.
     */
    public AppComponent appComponent;
    public static Context appContext;
    public static App_video_downloader instance;
    public ServiceLocator appModule;
    public static SharedPreferences prefs;
    /**
     * One editor shared by every caller of the static field; its changes reach the preferences
     * file only after commit or apply.
     */
    public static SharedPreferences.Editor prefsEditor;


    /**
     * DefaultDataSourceFactory serves local file, asset and content URIs itself and hands http and
     * https URIs to the factory built below, so both kinds of source report to the same listener.
     */
    public DataSource.Factory createMediaSourceFactory(TransferListener bandwidthMeter) {
        return new DefaultDataSourceFactory(this, bandwidthMeter,
                createDefaultDataSourceFactory(bandwidthMeter));
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Every HTTP request uses the fixed user agent "beats", and the listener gets transfer events
     * for each HTTP source the factory creates.
     */
    public HttpDataSource.Factory createDefaultDataSourceFactory(TransferListener bandwidthMeter) {
        HttpDataSource.Factory factory = new DefaultHttpDataSource.Factory().setUserAgent("beats")
                .setTransferListener(bandwidthMeter);
        return factory;
    }


    /**
     * AppModule receives this application, and the built component replaces any earlier one.
     */
    public final void initComponent() {
        appComponent =
                DaggerAppComponent.builder()
                        .appModule(new AppModule(this))
                        .build();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext=getApplicationContext();
        // Create the AppComponent
        this.initComponent();
        // Built after the Dagger component, so both exist once onCreate returns.
        appModule = new ServiceLocator(this);
        // MODE_PRIVATE keeps the file readable only by this app; the same name must be used
        // wherever these preferences are read back.
        prefs = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Static paths are set here, on every start whichever screen opens first, as
        // <external storage>/<app_name>/, with Video/ and Image/ beneath it; mkdirs creates missing
        // parents and returns false if the folder already exists.
        VideoFolderActivity.appName = getString(R.string.app_name);
        VideoFolderActivity.videoFolderName = "Video";
        VideoFolderActivity.imageFolderName = "Image";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory());
        stringBuilder.append("/");
        stringBuilder.append(VideoFolderActivity.appName);
        stringBuilder.append("/");
        VideoFolderActivity.appFolder = new File(stringBuilder.toString());

        // The mkdirs call inside the append creates the folder, so the later mkdirs finds it
        // already there and returns false without harm.
        if (!VideoFolderActivity.appFolder.exists()) {

            new StringBuilder().append("file.exists() ::::   ").append(VideoFolderActivity.appFolder.exists()).toString();

            String str = "file.mkdirs() ::::   ";
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(str);
            stringBuilder3.append(VideoFolderActivity.appFolder.mkdirs());
            stringBuilder3.toString();
            VideoFolderActivity.appFolder.mkdirs();
        }
        // The video path repeats the full base path instead of using appFolder as parent, and
        // mkdirs creates any missing parents, so the Video folder can be created even when the app
        // folder is missing.
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(Environment.getExternalStorageDirectory());
        stringBuilder2.append("/");
        stringBuilder2.append(VideoFolderActivity.appName);
        stringBuilder2.append("/");
        stringBuilder2.append(VideoFolderActivity.videoFolderName);
        stringBuilder2.append("/");
        VideoFolderActivity.videoFolder = new File(stringBuilder2.toString());

        if (!VideoFolderActivity.videoFolder.exists()) {
            StringBuilder stringBuilder4 = new StringBuilder();
            stringBuilder4.append("file.exists() ::::   ");
            stringBuilder4.append(VideoFolderActivity.videoFolder.exists());
            stringBuilder4.toString();
            StringBuilder stringBuilder5 = new StringBuilder();
            stringBuilder5.append("file.mkdirs() ::::   ");
            stringBuilder5.append(VideoFolderActivity.videoFolder.mkdirs());
            stringBuilder5.toString();
            VideoFolderActivity.videoFolder.mkdirs();
        }

        StringBuilder stringBuilder6 = new StringBuilder();
        stringBuilder6.append(Environment.getExternalStorageDirectory());
        stringBuilder6.append("/");
        stringBuilder6.append(VideoFolderActivity.appName);
        stringBuilder6.append("/");
        stringBuilder6.append(VideoFolderActivity.imageFolderName);
        stringBuilder6.append("/");
        // Same pattern for the Image folder, again created with any missing parents.
        VideoFolderActivity.imageFolder = new File(stringBuilder6.toString());

        if (!VideoFolderActivity.imageFolder.exists()) {

            new StringBuilder().append("file.exists() ::::   ").append(VideoFolderActivity.imageFolder.exists()).toString();

            StringBuilder stringBuilder8 = new StringBuilder();
            stringBuilder8.append("file.mkdirs() ::::   ");
            stringBuilder8.append(VideoFolderActivity.imageFolder.mkdirs());
            stringBuilder8.toString();

            VideoFolderActivity.imageFolder.mkdirs();
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();


    }
    /**
     * Returns null if called before onCreate has run.
     */
    public ServiceLocator getAppModule() {
        return appModule;
    }



    public AppComponent getAppComponent() {
        return appComponent;
    }
}
