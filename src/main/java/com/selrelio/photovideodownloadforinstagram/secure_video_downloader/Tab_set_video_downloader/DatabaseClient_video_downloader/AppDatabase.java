/*
 * Abstract Room database whose single accessor hands out the TabDao, implemented by
 * AppDatabase_Impl.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Tab_set_video_downloader.DatabaseClient_video_downloader;

import app.data.tabs.TabDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract TabDao tabDao();
}
