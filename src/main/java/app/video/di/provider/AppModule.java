/*
 * Creates the shared dependencies from the application object: its context, a Room-backed
 * VideoDao, the default shared preferences, an HTTP client and a Retrofit instance built on that
 * client. The provider classes call these methods, and DaggerAppComponent caches what they return.
 * Each method builds a fresh object on every call, so any reuse depends on that caching.
 */
package app.video.di.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Database.DmVideoDatabase;

import app.video.dao.VideoDao;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import androidx.room.Room;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Module which provides the app's shared dependencies
 */
public class AppModule
{
    public static App_video_downloader application;

    public AppModule(App_video_downloader application) {
        this.application = application;
    }

    public Context provideContext() {
        return application.getApplicationContext();
    }

    public VideoDao provideDatabase() {
        // Opens a DmVideoDatabase in a file named dm.db and returns its DAO; each call builds
        // another database object.
        DmVideoDatabase dmVideoDatabase = Room.databaseBuilder(application,DmVideoDatabase.class, "dm.db").build();
        return dmVideoDatabase.videoDao();
    }

    public OkHttpClient provideOkHttpClient() {
        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the request and response lines, the headers and the full body of every
        // call.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpClientBuilder.addInterceptor(loggingInterceptor);

        // 60000 ms gives 60 seconds to connect and 60 seconds to read before a call fails with a
        // timeout.
        okHttpClientBuilder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        return okHttpClientBuilder.build();
    }

    public SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://vimeo.com");
        // Gson turns JSON bodies into types such as ChannelsResponse, and the RxJava2 adapter lets
        // VideoApi methods return Single.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(okHttpClient);
        return retrofitBuilder.build();
    }

}
