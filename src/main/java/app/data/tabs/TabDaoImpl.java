/*
 * Implements TabDao on Room's helper classes, storing TabModel rows in the `TabModel` table. The
 * constructor builds one insertion adapter, two deletion-or-update adapters and one shared
 * statement from the given RoomDatabase. Insert, delete, update and deleteAll each run inside
 * their own transaction on that database. getAll reads every row through a cursor into new
 * TabModel objects, highest id first. None of the methods checks its argument for null.
 */
package app.data.tabs;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class TabDaoImpl implements TabDao {
  /**
   * Database whose transactions wrap each write; every adapter and the shared statement below are
   * created from it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TabModel> __insertionAdapterOfTabModel;

  public final EntityDeletionOrUpdateAdapter<TabModel> __deletionAdapterOfTabModel;

  public final EntityDeletionOrUpdateAdapter<TabModel> __updateAdapterOfTabModel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TabDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTabModel = new EntityInsertionAdapter<TabModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict throw instead of replacing a row; nullif(?,
        // 0) sends an id of 0 as NULL, so a model whose id was never set does not store 0 as its
        // id.
        return "INSERT OR ABORT INTO `TabModel`(`id`,`title`,`url`,`icon`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TabModel value) {
        stmt.bindLong(1, value.id);
        // Each nullable field is bound as SQL NULL when it is null, rather than being passed to
        // bindString or bindBlob.
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.url);
        }
        if (value.icon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.icon);
        }
      }
    };
    this.__deletionAdapterOfTabModel = new EntityDeletionOrUpdateAdapter<TabModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so the other fields of the passed model do not affect
        // which row is removed.
        return "DELETE FROM `TabModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TabModel value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfTabModel = new EntityDeletionOrUpdateAdapter<TabModel>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value (1) and in the WHERE clause (5), so a row is
        // found by its own id and keeps it; a model with no matching row changes nothing.
        return "UPDATE OR ABORT `TabModel` SET `id` = ?,`title` = ?,`url` = ? ,`icon` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TabModel value) {
        stmt.bindLong(1, value.id);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.url);
        }
        if (value.icon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.icon);
        }
        stmt.bindLong(5, value.id);
      }
    };
    // Compiled once and handed out through acquire and release, so repeated deleteAll calls can
    // reuse the same statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TabModel`";
      }
    };
  }

  public void insert(final TabModel user) {
    // setTransactionSuccessful is reached only if the write did not throw; endTransaction in
    // finally then commits, or rolls back after an exception such as an aborted insert.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfTabModel.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void delete(final TabModel user) {
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfTabModel.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void update(final TabModel user) {
    this.__db.beginTransaction();
    try {
      this.__updateAdapterOfTabModel.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void deleteAll() {
    // Acquired before the transaction begins and released in finally after it ends, so the
    // statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @SuppressLint("RestrictedApi")
  public List<TabModel> getAll() {
    // Highest ids come first; the query has no bind arguments, hence the 0 passed to acquire.
    final String _sql = "SELECT * FROM tabmodel ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = this.__db.query(_statement);
    try {
      // Column positions are looked up once before the loop, and a missing column throws instead
      // of reading the wrong index.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<TabModel> _result = new ArrayList<TabModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TabModel _item;
        _item = new TabModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.icon = _cursor.getBlob(_cursorIndexOfIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a read throws, so the cursor is closed and the query released in every
      // case.
      _cursor.close();
      _statement.release();
    }
  }
}
