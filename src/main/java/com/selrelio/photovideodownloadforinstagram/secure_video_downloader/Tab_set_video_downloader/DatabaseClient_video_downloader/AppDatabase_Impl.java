package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Tab_set_video_downloader.DatabaseClient_video_downloader;

import android.annotation.SuppressLint;
import android.content.Context;

import app.data.tabs.TabDao;
import app.data.tabs.TabDaoImpl;

import g.t.f_2;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
    // Volatile so the unsynchronized first check in getDownloadDao sees a fully built DAO.
    public volatile TabDao _downloadDao;

    @Override
    @SuppressLint("RestrictedApi")
    public g.u.a.c a(g.t.a configuration) {
        final g.u.a.c.c_2 _factory = configuration.a;
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // The version number 1 passed here, together with the identity hashes below, must change
        // whenever the CREATE statements change.
        final f_2 _openCallback = new f_2(configuration, new f_2.a(1) {
            @Override
            public void a(g.u.a.b _db) {
                ((g.u.a.g.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `FinishedModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `size` TEXT, `url` TEXT, `thumbnail` TEXT, `website` TEXT, `savepath` TEXT)");
                ((g.u.a.g.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `TabModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT ,`icon` BLOB)");
                ((g.u.a.g.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((g.u.a.g.a) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a34b78d14ce4602e9949a2ffa710acf4\")");
            }

            @Override
            public void b(g.u.a.b _db) {
                ((g.u.a.g.a) _db).b.execSQL("DROP TABLE IF EXISTS `FinishedModel`");
                ((g.u.a.g.a) _db).b.execSQL("DROP TABLE IF EXISTS `TabModel`");
            }

            @Override
            public void c(g.u.a.b _db) {
                if (g_4 != null) {
                    int _size =g_4.size();
                    for (int _i = 0; _i < _size; _i++) {
                        g_4.get(_i).a();
                    }
                }
            }

            @Override
            public void d(g.u.a.b _db) {
                // The database is stored before a(_db) and the callbacks run, so they can use it.
                AppDatabase_Impl.this.a_4 = _db;
                AppDatabase_Impl.this.a(_db);
                if (g_4 != null) {
                    int _size =g_4.size();
                    for (int _i = 0; _i < _size; _i++) {
                        g_4.get(_i).b();
                    }
                }
            }

            @Override
            public void e(g.u.a.b _db) {
                // The capacity argument only sizes the map; the checks compare column name, type,
                // not-null and primary-key position.
                final HashMap<String, g.t.j.a.a_2> _columnsFinishedModel = new HashMap<String, g.t.j.a.a_2>(7);
                _columnsFinishedModel.put("id", new g.t.j.a.a_2("id", "INTEGER", true, 1));
                _columnsFinishedModel.put("title", new g.t.j.a.a_2("title", "TEXT", false, 0));
                _columnsFinishedModel.put("size", new g.t.j.a.a_2("size", "TEXT", false, 0));
                _columnsFinishedModel.put("url", new g.t.j.a.a_2("url", "TEXT", false, 0));
                _columnsFinishedModel.put("thumbnail", new g.t.j.a.a_2("thumbnail", "TEXT", false, 0));
                _columnsFinishedModel.put("website", new g.t.j.a.a_2("website", "TEXT", false, 0));
                _columnsFinishedModel.put("savepath", new g.t.j.a.a_2("savepath", "TEXT", false, 0));
                final g.t.j.a _infoFinishedModel = new g.t.j.a("FinishedModel", _columnsFinishedModel, new HashSet<>(0), new HashSet<>(0));
                final g.t.j.a _existingFinishedModel = g.t.j.a.a(_db, "FinishedModel");
                // If the live table differs from the expected columns, opening fails instead of
                // running against a mismatched schema.
                if (!_infoFinishedModel.equals(_existingFinishedModel)) {
                    throw new IllegalStateException("Migration didn't properly handle FinishedModel(com.pasificapp.video.Models.UserPrefModels.FinishedModel).\n"
                            + " Expected:\n" + _infoFinishedModel + "\n"
                            + " Found:\n" + _existingFinishedModel);
                }
                final HashMap<String, g.t.j.a.a_2> _columnsTabModel = new HashMap<String, g.t.j.a.a_2>(3);
                _columnsTabModel.put("id", new g.t.j.a.a_2("id", "INTEGER", true, 1));
                _columnsTabModel.put("title", new g.t.j.a.a_2("title", "TEXT", false, 0));
                _columnsTabModel.put("url", new g.t.j.a.a_2("url", "TEXT", false, 0));
                _columnsTabModel.put("icon", new g.t.j.a.a_2("icon", "BLOB", false, 0));
                final g.t.j.a _infoTabModel = new g.t.j.a("TabModel", _columnsTabModel, new HashSet<>(0), new HashSet<>(0));
                final g.t.j.a _existingTabModel = g.t.j.a.a(_db, "TabModel");
                if (!_infoTabModel.equals(_existingTabModel)) {
                    throw new IllegalStateException("Migration didn't properly handle TabModel(com.pasificapp.video.Models.UserPrefModels.TabModel).\n"
                            + " Expected:\n" + _infoTabModel + "\n"
                            + " Found:\n" + _existingTabModel);
                }
            }
        }, "a34b78d14ce4602e9949a2ffa710acf4", "e9f44256c9a6012eb3ff29c5b2aa764e");
        // The null check runs after the callback is built but before any database is opened.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final g.u.a.c.b _sqliteConfig = new g.u.a.c.b(_context, _name, _openCallback);
        return ((g.u.a.g.c) _factory).a(_sqliteConfig);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public g.t.d e() {
        // Lists the tables whose changes are tracked for invalidation.
        return new g.t.d(this, "FinishedModel","TabModel");
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void c() {
        // super.a() runs first, then the deletes run inside a transaction that is marked
        // successful with l() before it is ended in f().
        super.a();
        final g.u.a.b _db = ((g.u.a.g.b) c_3).a();
        try {
            super.b();
            ((g.u.a.g.a) _db).b.execSQL("DELETE FROM `FinishedModel`");
            ((g.u.a.g.a) _db).b.execSQL("DELETE FROM `TabModel`");
            super.l();
        } finally {
            super.f();
            final g.u.a.g.a _frameworkDb = (g.u.a.g.a) _db;
            // The checkpoint flushes the write-ahead log so that VACUUM can reclaim space.
            _frameworkDb.a("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while a transaction is still open.
            if (!_frameworkDb.b()) {
                _frameworkDb.b.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TabDao getDownloadDao() {
        // Double-checked locking ensures only one TabDaoImpl is ever created.
        if (_downloadDao != null) {
            return _downloadDao;
        } else {
            synchronized(this) {
                if(_downloadDao == null) {
                    _downloadDao = new TabDaoImpl(this);
                }
                return _downloadDao;
            }
        }
    }
}
