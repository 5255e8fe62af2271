/*
 * Provides an in-memory content provider for the "media" authority, so code under test can insert,
 * query, update, delete and open media items and get real answers. Rows live in one SQLite table
 * that lasts as long as the provider. Each item's bytes live in a cache-folder file named from the
 * URI's last path segment. An item URI ending in a numeric id limits query, update and delete to
 * that row; any other URI uses the caller's selection. register() must run before the code under
 * test resolves the authority.
 */
package com.in.hdwallpapersapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Test helper: the device's MediaStore for the "media" authority (Robolectric has none). One table
 * of items, whose files lie in the app's cache folder; insert, query, update, delete and open.
 */
public final class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static void register() {
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        // Passing null to create gives an in-memory database, so each provider instance starts
        // with an empty table.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT, relative_path TEXT, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The backing file is removed before the rows. For a collection URI the last segment still
        // names a cache file, which normally does not exist, so File.delete simply returns false.
        file(uri).delete();
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        // Read-only modes fail when the file is missing. Any mode containing "w" goes on to
        // ParcelFileDescriptor.open, and parseMode for "w" includes file creation.
        if (!mode.contains("w") && !file.exists()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The item's row alone for an item URI, else the given selection. */
    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        // A last segment of "12" gives the clause "_id = 12" and the caller's selection is
        // dropped. A non-numeric segment such as "images", or no segment at all, keeps the given
        // selection.
        return last != null && last.matches("\\d+") ? "_id = " + last : selection;
    }

    private File file(Uri uri) {
        // For example, .../12 maps to media-12 in the cache folder, so a URI returned by insert
        // and later passed to openFile or delete reaches the same file.
        return new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment());
    }
}
