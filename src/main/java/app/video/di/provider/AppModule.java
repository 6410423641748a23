package app.video.di.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Database.DmVideoDatabase;

import app.video.dao.VideoDao;
import h.h.a.a.a.g_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import n.v;

import q.n_2;
import q.p_2;

/**
 * Module which provides the app's shared dependencies
 */
public class AppModule
{
    /**
     * Static, so every AppModule instance overwrites the one shared application reference.
     */
    public static App_video_downloader application;

    public AppModule(App_video_downloader application) {
        this.application = application;
    }

    public Context provideContext() {
        return application.getApplicationContext();
    }

    public VideoDao provideDatabase() {
        // Opens the "dm.db" file; the DAO comes from that database instance.
        DmVideoDatabase dmVideoDatabase = f.a.a.b.a.a(application,DmVideoDatabase.class, "dm.db").a();
        return dmVideoDatabase.videoDao();
    }

    public v provideOkHttpClient() {
        final v.b okHttpClientBuilder = new v.b();
        final n.i0.a loggingInterceptor = new n.i0.a();
        // BODY level logs full request and response bodies.
        final n.i0.a.a_2 level = n.i0.a.a_2.BODY;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        loggingInterceptor.b_3 = level;
        okHttpClientBuilder.e.add(loggingInterceptor);

        // Both timeouts are 60000 ms, i.e. 60 seconds.
        okHttpClientBuilder.a(60000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.b(60000L, TimeUnit.MILLISECONDS);
        return new v(okHttpClientBuilder);
    }

    public SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    public n_2 provideRetrofit(v okHttpClient) {
        n_2.b retrofitBuilder = new n_2.b();
        // Relative paths in VideoApi resolve against this base URL.
        retrofitBuilder.a("https://vimeo.com");
        q.q.a.a converterFactory = q.q.a.a.a();
        List<q.d.a> converterFactories = retrofitBuilder.d;
        // Each factory is null-checked before being added, so the lists hold no nulls.
        p_2.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        g_2 callAdapterFactory = new g_2(null);
        List<q.c.a> callAdapterFactories = retrofitBuilder.e;
        p_2.a(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        // Requests go through the injected client, so its logging and timeouts apply.
        retrofitBuilder.a(okHttpClient);
        return retrofitBuilder.a();
    }

}
