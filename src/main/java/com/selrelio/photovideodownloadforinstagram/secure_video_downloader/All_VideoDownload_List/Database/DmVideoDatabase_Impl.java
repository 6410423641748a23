/*
 * Concrete Room database for the DmVideo table: it supplies the open helper that creates and
 * validates schema version 1, an invalidation tracker watching DmVideo, a table-clearing routine
 * and a lazily built VideoDaoImpl. Room calls createOpenHelper and createInvalidationTracker while
 * the database is being set up; the delegate's callbacks then run as SQLite creates or opens the
 * file. videoDao can be called from any thread and returns one shared DAO per database instance.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Database;

import android.annotation.SuppressLint;
import android.content.Context;

import app.video.dao.VideoDao;
import app.video.dao.VideoDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class DmVideoDatabase_Impl extends DmVideoDatabase {
    public volatile VideoDao videoDaoInstance;

    @SuppressLint("RestrictedApi")
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Version 1 is the schema version; the first hash string must match the one written into
        // room_master_table by createAllTables.
        final RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the TEXT primary key and cannot be null; favorite and watchLater are NOT
                // NULL integers, while thumbnail480 and title may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DmVideo` (`id` TEXT NOT NULL, `thumbnail480` TEXT, `title` TEXT, `favorite` INTEGER NOT NULL, `watchLater` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is fixed, and INSERT OR REPLACE keeps a single identity row however
                // often this runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"565e6bff26a63debbd34e9b7299e4854\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only DmVideo is dropped; room_master_table stays in place.
                db.execSQL("DROP TABLE IF EXISTS `DmVideo`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (DmVideoDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DmVideoDatabase_Impl.this.mCallbacks.size();
                         _i < _size; _i++) {
                        DmVideoDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before any registered callback
                // runs, so a callback that queries sees a ready database.
                DmVideoDatabase_Impl.this.mDatabase = _db;
                DmVideoDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (DmVideoDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DmVideoDatabase_Impl.this.mCallbacks.size();
                         _i < _size; _i++) {
                        DmVideoDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape of DmVideo: five columns, id at primary-key position 1, and no
                // foreign keys or indices; TableInfo.read takes the real shape from the file, and
                // any difference throws and stops the open.
                final HashMap<String, TableInfo.Column> _columnsDmVideo = new HashMap<String, TableInfo.Column>(5);
                _columnsDmVideo.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsDmVideo.put("thumbnail480", new TableInfo.Column("thumbnail480", "TEXT", false, 0));
                _columnsDmVideo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsDmVideo.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
                _columnsDmVideo.put("watchLater", new TableInfo.Column("watchLater", "INTEGER", true, 0));
                final TableInfo _infoDmVideo = new TableInfo("DmVideo", _columnsDmVideo,
                        new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingDmVideo = TableInfo.read(_db, "DmVideo");
                if (!_infoDmVideo.equals(_existingDmVideo)) {
                    throw new IllegalStateException("Migration didn't properly handle DmVideo(com.thunderbeam.alldownloader.downloadmanger.model.dailymotion.DmVideo).\n"
                            + " Expected:\n" + _infoDmVideo + "\n"
                            + " Found:\n" + _existingDmVideo);
                }
            }
        }, "565e6bff26a63debbd34e9b7299e4854", "317f1575476de7e1feb5e59bc98aab5b");
        final Context context = config.context;
        // Without a context the SQLite helper cannot be built, so the configuration is rejected
        // here.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only DmVideo is tracked, so observers are told of writes to that table alone.
        return new InvalidationTracker(this, "DmVideo");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed in the
        // configuration.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction so it commits as one unit; if it throws,
            // endTransaction rolls it back.
            _db.execSQL("DELETE FROM `DmVideo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages to the main
            // file; VACUUM, which SQLite refuses inside a transaction, runs only when no outer
            // transaction is open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public VideoDao videoDao() {
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check inside the lock keeps two threads from building separate DAOs.
        if (videoDaoInstance != null) {
            return videoDaoInstance;
        } else {
            synchronized (this) {
                if (videoDaoInstance == null) {
                    videoDaoInstance = new VideoDaoImpl(this);
                }
                return videoDaoInstance;
            }
        }
    }
}
