/*
 * Stand-in for the phone's MediaStore provider (authority "media"), which Robolectric does not
 * have: on each query it indexes the files on external storage as a media scan would, then
 * answers the query with SQL over that index. Tests and the start register it.
 */
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {

    public SQLiteDatabase index;

    @Override
    public boolean onCreate() {
        index = SQLiteDatabase.create(null);
        index.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, duration INTEGER,"
                + " _size INTEGER, date_modified INTEGER, datetaken INTEGER, width INTEGER, height INTEGER, bucket_id INTEGER,"
                + " bucket_display_name TEXT)");
        index.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, media_type INTEGER)");
        return true;
    }

    /** Indexes external storage again: every file, and the metadata of the videos. */
    public void scan() {
        index.delete("video", null, null);
        index.delete("files", null, null);
        scan(Environment.getExternalStorageDirectory());
    }

    public void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Media in a folder with a .nomedia file is not indexed as media.
        boolean hidden = new File(dir, ".nomedia").exists();
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
                continue;
            }
            String name = file.getName();
            boolean video = !hidden && name.toLowerCase().matches(".*\\.(mp4|mkv|webm|3gp|avi|mov)");
            ContentValues row = new ContentValues();
            row.put("_data", file.getPath());
            row.put("title", name);
            // Every file that is not a video gets media type 0 here, images included, whereas
            // MediaStore marks images with 1.
            row.put("media_type", video ? 3 : 0);
            index.insert("files", null, row);
            if (video) {
                row.remove("media_type");
                row.put("_display_name", name);
                row.put("_size", file.length());
                row.put("date_modified", file.lastModified() / 1000);
                row.put("datetaken", file.lastModified());
                row.put("bucket_id", file.getParent().hashCode());
                row.put("bucket_display_name", file.getParentFile().getName());
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(file.getPath());
                    row.put("duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    row.put("width", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    row.put("height", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (RuntimeException unreadable) {
                    // A file without metadata is still listed.
                }
                index.insert("video", null, row);
            }
        }
    }

    public static String table(Uri uri) {
        return uri.getPathSegments().contains("video") ? "video" : "files";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each query scans the whole of external storage again, whereas the phone answers from an
        // index that the media scanner keeps.
        scan();
        SQLiteQueryBuilder query = new SQLiteQueryBuilder();
        query.setTables(table(uri));
        return query.query(index, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the index rows go; the files stay, so the next query's scan lists them again,
        // unlike MediaStore, whose delete also removes the file.
        return index.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
