package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Database;

import android.annotation.SuppressLint;
import android.content.Context;

import app.video.dao.VideoDao;
import app.video.dao.VideoDaoImpl;

import g.t.f_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Database implementation for one table, "DmVideo", at schema version 1.
 */
public final class DmVideoDatabase_Impl extends DmVideoDatabase {
    public volatile VideoDao videoDaoInstance;

    @SuppressLint("RestrictedApi")
    @Override
    public g.u.a.c a(final g.t.a config) {
        // Version 1; the identity hash passed with it must match the one stored in the create
        // step.
        final f_2 callback = new f_2(config, new f_2.a(1) {
            @Override
            public void a(g.u.a.b _db) {
                final g.u.a.g.a db = (g.u.a.g.a) _db;
                // favorite and watchLater are NOT NULL integers used as flags; id is the text
                // primary key.
                db.b.execSQL("CREATE TABLE IF NOT EXISTS `DmVideo` (`id` TEXT NOT NULL, `thumbnail480` TEXT, `title` TEXT, `favorite` INTEGER NOT NULL, `watchLater` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema hash so a later open can detect a schema changed without a
                // version bump.
                db.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"565e6bff26a63debbd34e9b7299e4854\")");
            }

            @Override
            public void b(g.u.a.b _db) {
                final g.u.a.g.a db = (g.u.a.g.a) _db;
                // Drops the only table, so a destructive migration loses all saved favourites and
                // watch-later entries.
                db.b.execSQL("DROP TABLE IF EXISTS `DmVideo`");
            }

            @Override
            public void c(g.u.a.b _db) {
                // Notifies registered callbacks once the database is first created.
                if (DmVideoDatabase_Impl.this.g_4 != null) {
                    for (int _i = 0, _size = DmVideoDatabase_Impl.this.g_4.size();
                         _i < _size; _i++) {
                        DmVideoDatabase_Impl.this.g_4.get(_i).a();
                    }
                }
            }

            @Override
            public void d(g.u.a.b _db) {
                // The open database is stored before callbacks run so they can use it.
                DmVideoDatabase_Impl.this.a_4 = _db;
                DmVideoDatabase_Impl.this.a(_db);
                if (DmVideoDatabase_Impl.this.g_4 != null) {
                    for (int _i = 0, _size = DmVideoDatabase_Impl.this.g_4.size();
                         _i < _size; _i++) {
                        DmVideoDatabase_Impl.this.g_4.get(_i).b();
                    }
                }
            }

            @Override
            public void e(g.u.a.b _db) {
                // Expected shape of DmVideo: id is primary key position 1, no foreign keys or
                // indices.
                final HashMap<String, g.t.j.a.a_2> _columnsDmVideo = new HashMap<String, g.t.j.a.a_2>(5);
                _columnsDmVideo.put("id", new g.t.j.a.a_2("id", "TEXT", true, 1));
                _columnsDmVideo.put("thumbnail480", new g.t.j.a.a_2("thumbnail480", "TEXT", false, 0));
                _columnsDmVideo.put("title", new g.t.j.a.a_2("title", "TEXT", false, 0));
                _columnsDmVideo.put("favorite", new g.t.j.a.a_2("favorite", "INTEGER", true, 0));
                _columnsDmVideo.put("watchLater", new g.t.j.a.a_2("watchLater", "INTEGER", true, 0));
                final g.t.j.a _infoDmVideo = new g.t.j.a("DmVideo", _columnsDmVideo,
                        new HashSet<>(0), new HashSet<>(0));
                final g.t.j.a _existingDmVideo = g.t.j.a.a(_db, "DmVideo");
                // Any difference from the on-disk table aborts opening rather than running on a
                // mismatched schema.
                if (!_infoDmVideo.equals(_existingDmVideo)) {
                    throw new IllegalStateException("Migration didn't properly handle DmVideo(com.thunderbeam.alldownloader.downloadmanger.model.dailymotion.DmVideo).\n"
                            + " Expected:\n" + _infoDmVideo + "\n"
                            + " Found:\n" + _existingDmVideo);
                }
            }
        }, "565e6bff26a63debbd34e9b7299e4854", "317f1575476de7e1feb5e59bc98aab5b");
        // The context is checked only after the callback is built; a null one fails here.
        final Context context = config.b;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final g.u.a.c.b _sqliteConfig = new g.u.a.c.b(context, config.c, callback);
        return ((g.u.a.g.c) config.a).a(_sqliteConfig);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public g.t.d e() {
        return new g.t.d(this, "DmVideo");
    }

    /**
     * Clears every row, then checkpoints the WAL and vacuums if no transaction is active,
     * reclaiming file space.
     */
    @Override
    public void c() {
        super.a();
        final g.u.a.b _db = ((g.u.a.g.b) c_3).a();
        try {
            super.b();
            ((g.u.a.g.a) _db).b.execSQL("DELETE FROM `DmVideo`");
            super.l();
        } finally {
            super.f();
            ((g.u.a.g.a) _db).a("PRAGMA wal_checkpoint(FULL)").close();
            if (!((g.u.a.g.a) _db).b()) {
                ((g.u.a.g.a) _db).b.execSQL("VACUUM");
            }
        }
    }

    @Override
    public VideoDao videoDao() {
        // Double-checked locking; the field is volatile so other threads see a fully built DAO.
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
