/*
 * Keeps one process-wide holder of the Room AppDatabase named VideoDatabase. It is created on the
 * first getInstance call with that call's context; later calls return the same holder and ignore
 * their context.
 */
package app.tabs.drawer;

import android.content.Context;

import androidx.room.Room;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Tab_set_video_downloader.DatabaseClient_video_downloader.AppDatabase;

public class AppDatabaseHolder
{
    public static AppDatabaseHolder instance;
    public AppDatabase database;

    public AppDatabaseHolder(Context context)
    {
        database = Room.databaseBuilder(context, AppDatabase.class, "VideoDatabase").build();
    }

    public static AppDatabaseHolder getInstance(Context context)
    {
        AppDatabaseHolder private_instance;
        synchronized (AppDatabaseHolder.class)
        {
            synchronized (AppDatabaseHolder.class)
            {
                // Checked under the class lock, so concurrent first calls through getInstance
                // build a single holder.
                if (instance == null)
                {
                    instance = new AppDatabaseHolder(context);
                }
                private_instance = instance;
            }
        }
        return private_instance;
    }
}
