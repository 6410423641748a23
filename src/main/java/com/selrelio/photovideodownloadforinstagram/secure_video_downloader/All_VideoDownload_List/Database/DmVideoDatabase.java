/*
 * Room database base type exposing the video table through one abstract videoDao accessor.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Database;

import app.video.dao.VideoDao;

import androidx.room.RoomDatabase;

public abstract class DmVideoDatabase extends RoomDatabase {

    public abstract VideoDao videoDao();
}
