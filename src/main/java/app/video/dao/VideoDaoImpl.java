/*
 * Reads and writes VideoItem rows in the DmVideo table through the Room database passed to the
 * constructor. The two list queries return a Single whose callable runs the query only when the
 * Single is subscribed. getVideoById and insert run at once on the calling thread. Every read maps
 * the same five columns onto a new VideoItem. insert writes those columns through one shared
 * insertion adapter inside a transaction.
 */
package app.video.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.video.model.VideoItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implementation of {@link VideoDao} backed by the DmVideo table.
 */
public final class VideoDaoImpl implements VideoDao {
  /**
   * Database that every query and the insertion adapter run against.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert; it holds the INSERT statement and
   * the column binding.
   */
  public final EntityInsertionAdapter<VideoItem> __insertionAdapterOfVideoItem;

  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoItem = new EntityInsertionAdapter<VideoItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique constraint replace the stored row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `DmVideo`(`id`,`thumbnail480`,`title`,`favorite`,`watchLater`) VALUES (?,?,?,?,?)";
      }

      // Binds by 1-based position in the column order of the INSERT: id, thumbnail480, title,
      // favorite, watchLater. A null string becomes SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, VideoItem value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.thumbnail480 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.thumbnail480);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        // Booleans are stored as integers, so true is written as 1 and false as 0.
        final int _tmp;
        _tmp = value.favorite ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.watchLater ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
  }

  public Single<List<VideoItem>> getFavoriteVideos() {
    final String _sql = "SELECT * FROM DmVideo WHERE favorite = 1";
    // Takes a pooled query object with zero bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<List<VideoItem>> _callable = new Callable<List<VideoItem>>() {
      @Override
      public List<VideoItem> call() throws Exception {
        // Runs only on subscription, on the subscribing thread, and runs again for each new
        // subscription.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once before the loop; a missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfThumbnail480 = _cursor.getColumnIndexOrThrow("thumbnail480");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
          final int _cursorIndexOfWatchLater = _cursor.getColumnIndexOrThrow("watchLater");
          // Sized to the row count; when no rows match, the result is an empty list, not null.
          final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoItem _item;
            _item = new VideoItem();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.thumbnail480 = _cursor.getString(_cursorIndexOfThumbnail480);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            // Any non-zero value reads as true, so a stored 2 also counts as a favorite.
            _item.favorite = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWatchLater);
            _item.watchLater = _tmp_1 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query object to Room's pool when the callable is finalized by the garbage
        // collector.
        _statement.release();
      }
    };
    // Defers the query, so nothing touches the database until the Single is subscribed.
    return Single.fromCallable(_callable);
  }

  public Single<List<VideoItem>> getWatchLaterVideos() {
    // SQLite table names ignore case, so DMVIDEO names the same DmVideo table.
    final String _sql = "SELECT * FROM DMVIDEO WHERE watchLater = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<List<VideoItem>> _callable = new Callable<List<VideoItem>>() {
      @Override
      public List<VideoItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfThumbnail480 = _cursor.getColumnIndexOrThrow("thumbnail480");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
          final int _cursorIndexOfWatchLater = _cursor.getColumnIndexOrThrow("watchLater");
          final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoItem _item;
            _item = new VideoItem();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.thumbnail480 = _cursor.getString(_cursorIndexOfThumbnail480);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _item.favorite = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWatchLater);
            _item.watchLater = _tmp_1 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    };
    return Single.fromCallable(_callable);
  }

  public void insert(final VideoItem video) {
    // If anything in the try fails, setTransactionSuccessful is skipped and endTransaction rolls
    // the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoItem.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up one video by id on the calling thread and returns null when no row matches.
   */
  public VideoItem getVideoById(final String id) {
    final String _sql = "SELECT * FROM DMVIDEO WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds SQL NULL, and id=NULL is never true, so a null id always yields null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfThumbnail480 = _cursor.getColumnIndexOrThrow("thumbnail480");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final int _cursorIndexOfWatchLater = _cursor.getColumnIndexOrThrow("watchLater");
      final VideoItem _result;
      // Only the first matching row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new VideoItem();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.thumbnail480 = _cursor.getString(_cursorIndexOfThumbnail480);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _result.favorite = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWatchLater);
        _result.watchLater = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Here the query object is released right away, together with the cursor.
      _cursor.close();
      _statement.release();
    }
  }
}
