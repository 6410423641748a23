package app.data.tabs;

import android.annotation.SuppressLint;
import android.database.Cursor;

import g.t.e;
import g.t.g_2;
import g.u.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written access layer over the TabModel table. Each write runs inside its own transaction on
 * __db.
 */
public class TabDaoImpl implements TabDao {
  public final e __db;

  public final g.t.c __insertionAdapterOfTabModel;

  public final g.t.b __deletionAdapterOfTabModel;

  public final g.t.b __updateAdapterOfTabModel;

  public TabDaoImpl(e __db) {
    this.__db = __db;
    this.__insertionAdapterOfTabModel = new g.t.c<TabModel>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved TabModel (int default 0) gets a
        // new id from SQLite. OR ABORT makes a duplicate nonzero id fail the insert.
        return "INSERT OR ABORT INTO `TabModel`(`id`,`title`,`url`,`icon`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void a(f_2 stmt, TabModel value) {
        stmt.a(1, value.id);
        // Null fields are bound as SQL NULL rather than skipped, because every placeholder must be
        // bound.
        if (value.title == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.title);
        }
        if (value.url == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.url);
        }
        if (value.icon == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.icon);
        }
      }
    };
    this.__deletionAdapterOfTabModel = new g.t.b<TabModel>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `TabModel` WHERE `id` = ?";
      }

      @Override
      public void a(f_2 stmt, TabModel value) {
        stmt.a(1, value.id);
      }
    };
    this.__updateAdapterOfTabModel = new g.t.b<TabModel>(__db) {
      @Override
      public String c() {
        // The id is bound twice, as the new value and as the WHERE key, so an update never changes
        // a row's id.
        return "UPDATE OR ABORT `TabModel` SET `id` = ?,`title` = ?,`url` = ? ,`icon` = ? WHERE `id` = ?";
      }

      @Override
      public void a(f_2 stmt, TabModel value) {
        stmt.a(1, value.id);
        if (value.title == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.title);
        }
        if (value.url == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.url);
        }
        if (value.icon == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.icon);
        }
        // Parameter 5 is the WHERE id. It must match parameter 1 for the row to be found.
        stmt.a(5, value.id);
      }
    };
  }

  public void insert(final TabModel user) {
    // Begin, then mark successful, then end. The finally block always ends the transaction, so an
    // exception rolls the write back instead of committing it.
    this.__db.b();
    try {
      this.__insertionAdapterOfTabModel.a(user);
      __db.l();
    } finally {
      __db.f();
    }
  }

  public void delete(final TabModel user) {
    this.__db.b();
    try {
      this.__deletionAdapterOfTabModel.a(user);
      __db.l();
    } finally {
      __db.f();
    }
  }

  @SuppressLint("RestrictedApi")
  public List<TabModel> getAll() {
    // Newest first, assuming ids increase as rows are inserted.
    final String _sql = "SELECT * FROM tabmodel ORDER BY id DESC";
    final g_2 _statement = g_2.a(_sql, 0);
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      // The cursor count is used only to presize the list.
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
      // Closes the cursor and releases the statement even if a column lookup throws.
      _cursor.close();
      _statement.b();
    }
  }
}
