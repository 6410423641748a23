/*
 * Implements AppDatabase by building an SQLite open helper that creates, drops and checks the
 * FinishedModel and TabModel tables at schema version 1, and by handing out one shared TabDao.
 * createOpenHelper wires a RoomOpenHelper delegate whose methods run as the database is created,
 * opened or migrated. onOpen stores the live database and starts invalidation tracking before the
 * registered callbacks run. The invalidation tracker watches the same two tables, clearAllTables
 * empties both in one transaction, and tabDao builds the DAO lazily, once, under a lock.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Tab_set_video_downloader.DatabaseClient_video_downloader;

import android.annotation.SuppressLint;
import android.content.Context;

import app.data.tabs.TabDao;
import app.data.tabs.TabDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
    // Volatile so the unsynchronized first check in tabDao sees a fully built DAO.
    public volatile TabDao _downloadDao;

    @Override
    @SuppressLint("RestrictedApi")
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Factory _factory = configuration.sqliteOpenHelperFactory;
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Delegate(1) gives the schema version. The two hashes at the end are the identity and
        // legacy hashes that RoomOpenHelper checks against room_master_table when the database
        // opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These columns must match the TableInfo built in validateMigration, or a migrated
                // database fails that check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FinishedModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `size` TEXT, `url` TEXT, `thumbnail` TEXT, `website` TEXT, `savepath` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TabModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT ,`icon` BLOB)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity hash must stay equal to the first hash passed to
                // RoomOpenHelper below, or opening reports a schema mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a34b78d14ce4602e9949a2ffa710acf4\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two data tables are dropped, because createAllTables rewrites
                // room_master_table with INSERT OR REPLACE anyway.
                _db.execSQL("DROP TABLE IF EXISTS `FinishedModel`");
                _db.execSQL("DROP TABLE IF EXISTS `TabModel`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds the callbacks added on the database builder, and null means
                // none were added.
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker set up before the callbacks run, so any
                // query they issue meets a ready database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Each Column gives the name, the type, a not-null flag and a primary-key
                // position, so only id, at position 1, forms the key.
                final HashMap<String, TableInfo.Column> _columnsFinishedModel = new HashMap<String, TableInfo.Column>(7);
                _columnsFinishedModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFinishedModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsFinishedModel.put("size", new TableInfo.Column("size", "TEXT", false, 0));
                _columnsFinishedModel.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsFinishedModel.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
                _columnsFinishedModel.put("website", new TableInfo.Column("website", "TEXT", false, 0));
                _columnsFinishedModel.put("savepath", new TableInfo.Column("savepath", "TEXT", false, 0));
                // The expected table is built with no foreign keys and no indices.
                final TableInfo _infoFinishedModel = new TableInfo("FinishedModel", _columnsFinishedModel, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingFinishedModel = TableInfo.read(_db, "FinishedModel");
                // A mismatch throws with both schemas printed, so a migration that left the table
                // wrong fails here and not on some later query.
                if (!_infoFinishedModel.equals(_existingFinishedModel)) {
                    throw new IllegalStateException("Migration didn't properly handle FinishedModel(com.pasificapp.video.Models.UserPrefModels.FinishedModel).\n"
                            + " Expected:\n" + _infoFinishedModel + "\n"
                            + " Found:\n" + _existingFinishedModel);
                }
                // The initial capacity of 3 is below the four columns put next, so the map just
                // grows.
                final HashMap<String, TableInfo.Column> _columnsTabModel = new HashMap<String, TableInfo.Column>(3);
                _columnsTabModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTabModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsTabModel.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsTabModel.put("icon", new TableInfo.Column("icon", "BLOB", false, 0));
                final TableInfo _infoTabModel = new TableInfo("TabModel", _columnsTabModel, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingTabModel = TableInfo.read(_db, "TabModel");
                if (!_infoTabModel.equals(_existingTabModel)) {
                    throw new IllegalStateException("Migration didn't properly handle TabModel(com.pasificapp.video.Models.UserPrefModels.TabModel).\n"
                            + " Expected:\n" + _infoTabModel + "\n"
                            + " Found:\n" + _existingTabModel);
                }
            }
        }, "a34b78d14ce4602e9949a2ffa710acf4", "e9f44256c9a6012eb3ff29c5b2aa764e");
        // The open callback is already built at this point, but without a context the SQLite
        // configuration cannot be made.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        return _factory.create(_sqliteConfig);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public InvalidationTracker createInvalidationTracker() {
        // Any write to either table reaches the observers registered on this tracker.
        return new InvalidationTracker(this, "FinishedModel","TabModel");
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void clearAllTables() {
        // assertNotMainThread() runs first, then the deletes run inside a transaction that is
        // marked successful with setTransactionSuccessful() before it is ended in endTransaction().
        super.assertNotMainThread();
        // The handle is taken before the transaction so the finally block can checkpoint and
        // vacuum with the same database.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FinishedModel`");
            _db.execSQL("DELETE FROM `TabModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            final SupportSQLiteDatabase _frameworkDb = _db;
            // A full WAL checkpoint copies logged pages into the main file, and VACUUM then
            // compacts it. VACUUM runs only when no transaction is open, since SQLite rejects it
            // inside one.
            _frameworkDb.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_frameworkDb.inTransaction()) {
                _frameworkDb.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TabDao tabDao() {
        // Once the DAO exists, this path returns it without locking. The second check inside
        // synchronized keeps two first callers from each creating a TabDaoImpl.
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
