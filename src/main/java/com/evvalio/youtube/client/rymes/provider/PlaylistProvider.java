/*
 * Serves three SQLite tables, category, playlist and videos, through content URIs under one
 * authority. A static UriMatcher turns each URI into a code, and every operation switches on that
 * code to pick the table; the /# forms add a filter on _id. onCreate opens the one writable
 * database that all later calls share. Each change calls notifyChange, so cursors returned by
 * query, which watch their URI, can reload.
 */
package com.evvalio.youtube.client.rymes.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class PlaylistProvider extends ContentProvider{

    static final String AUTHORITY = "com.evvalio.youtube";
    static final String URL = "content://" + AUTHORITY;
    public static final Uri CONTENT_URI = Uri.parse(URL);
    /**
     * Built once in the static block below and read by every operation; an unmatched URI yields
     * NO_MATCH.
     */
    static final UriMatcher uriMatcher;
    /**
     * Set once in onCreate; every query, insert, update and delete runs on this one connection.
     */
    private SQLiteDatabase dataBase ;
    private static final int CATEGORY = 1;
    private static final int CATEGORY_ID = 2;
    private static final int PLAYLIST = 3;
    private static final int PLAYLIST_ID = 4;
    private static final int VIDEO= 5;
    private static final int VIDEO_ID = 6;

    private static final String DATA_BASE_NAME = "playlist_data";
    /**
     * Passed to the helper, which compares it with the version stored in the database file.
     */
    private static final int  DB_VERSION = 1;

    static{
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "category", CATEGORY);
        // The # wildcard matches only digits, so the id segment read later is numeric: category/12
        // matches, but category/abc does not.
        uriMatcher.addURI(AUTHORITY, "category/#", CATEGORY_ID);
        uriMatcher.addURI(AUTHORITY, "playlist", PLAYLIST);
        uriMatcher.addURI(AUTHORITY, "playlist/#", PLAYLIST_ID);
        uriMatcher.addURI(AUTHORITY, "video", VIDEO);
        uriMatcher.addURI(AUTHORITY, "video/#", VIDEO_ID);
    }


    @Override
    public boolean onCreate()
    {
        getContext();
        MyDatabaseHelper databaseHelper = new MyDatabaseHelper(getContext(), DATA_BASE_NAME,
                null, DB_VERSION);
        // On first open this creates the file and runs MyDatabaseHelper.onCreate to build the
        // tables.
        dataBase = databaseHelper.getWritableDatabase();
        return dataBase!=null;
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int count = 0;

        String tableName = null;
        String where = null;

        // Each _ID case sets the filter and falls through, with no break, to the table case below
        // it. For example, playlist/7 gives where "_id = 7" and the table playlist.
        switch (uriMatcher.match(uri)) {
            case CATEGORY_ID:
                where = Tables.Id._Id+" = "+ uri.getPathSegments().get(1);

            case CATEGORY:
                tableName = Tables.Category.TABLE_NAME;

                break;
            case PLAYLIST_ID:
                where = Tables.Id._Id+" = "+ uri.getPathSegments().get(1);

            case PLAYLIST:
                tableName = Tables.MyPlaylist.TABLE_NAME;
                break;
            case VIDEO_ID:
                where = Tables.Id._Id+" = "+ uri.getPathSegments().get(1);

            case VIDEO:
                tableName = Tables.Video.TABLE_NAME;
                break;
            default:
                // An unknown URI returns -1 without touching the database or notifying anyone.
                return -1;
        }


        // The caller's selection narrows the rows, ANDed with the id filter of a /# URI.
        count = dataBase.delete(tableName, DatabaseUtils.concatenateWhere(where, selection),
                selectionArgs);
        // This runs even when count is 0, so observers hear of every delete call on a known URI.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }


    @Override
    public String getType(Uri uri)
    {
        // For example, .../playlist/7 matches 4, which is even, giving
        // "vnd.android.cursor.item/vnd.com.evvalio.youtube.playlist". The suffix is the first path
        // segment, so video URIs end in "video" even though the table is "videos".
        int match = uriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            return null;
        }
        // Odd codes are the tables, even codes their /# rows.
        return (match % 2 == 1 ? ContentResolver.CURSOR_DIR_BASE_TYPE
                : ContentResolver.CURSOR_ITEM_BASE_TYPE) + "/vnd." + AUTHORITY + "."
                + uri.getPathSegments().get(0);
    }


    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        String tableName = null;
        // Only whole-table URIs insert; a /# URI or an unknown URI returns null.
        switch (uriMatcher.match(uri)) {
            case CATEGORY:
                tableName = Tables.Category.TABLE_NAME;
                break;
            case PLAYLIST:
                tableName = Tables.MyPlaylist.TABLE_NAME;
                break;
            case VIDEO:
                tableName = Tables.Video.TABLE_NAME;
                break;
            default:
                return null;
        }

        // The new row id is appended to the caller's URI, so .../video becomes .../video/3; a
        // failed insert returns -1, which is appended the same way.
        long rowID = dataBase.insert(
                tableName, null , values);
        Uri _uri = ContentUris.withAppendedId(uri, rowID);
        getContext().getContentResolver().notifyChange(_uri, null);
        return _uri;

    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder)
    {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        String tableName = null;
        String where = null;
        switch (uriMatcher.match(uri)) {
            case CATEGORY_ID:
                where = Tables.Id._Id+" = "+ uri.getPathSegments().get(1);

            case CATEGORY:
                tableName = Tables.Category.TABLE_NAME;

                break;
            case PLAYLIST_ID:
                where = Tables.Id._Id+" = "+ uri.getPathSegments().get(1);

            case PLAYLIST:
                tableName = Tables.MyPlaylist.TABLE_NAME;
                break;
            case VIDEO_ID:
                where = Tables.Id._Id+" = "+ uri.getPathSegments().get(1);

            case VIDEO:
                tableName = Tables.Video.TABLE_NAME;
                break;
            default:
                return null;
        }
        // The _id filter goes in through appendWhere, and the builder ANDs it with the caller's
        // selection.
        sqLiteQueryBuilder.setTables(tableName);
        if (where != null) {
            sqLiteQueryBuilder.appendWhere( where);
        }
        Cursor c = sqLiteQueryBuilder.query(
                dataBase,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder);
        //---register to watch a content URI for changes---
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        String tableName = null;
        String id = null;
        // The same fall-through as delete: the id case keeps the row id, the next sets the table.
        switch (uriMatcher.match(uri)) {
            case CATEGORY_ID:
                id = uri.getPathSegments().get(1);

            case CATEGORY:
                tableName = Tables.Category.TABLE_NAME;
                break;
            case PLAYLIST_ID:
                id = uri.getPathSegments().get(1);

            case PLAYLIST:
                tableName = Tables.MyPlaylist.TABLE_NAME;
                break;
            case VIDEO_ID:
                id = uri.getPathSegments().get(1);

            case VIDEO:
                tableName = Tables.Video.TABLE_NAME;
                break;
            default:
                // An unknown URI returns -1 with no update and no notification.
                return -1;
        }
        // The id is bound as a ? argument placed first, matching its place in front of the
        // caller's selection. For example, video/5 with "video_name = ?" and {"a"} becomes "(_id =
        // ?) AND (video_name = ?)" with {"5","a"}.
        if (id != null) {
            selection = DatabaseUtils.concatenateWhere(Tables.Id._Id + " = ?", selection);
            selectionArgs = DatabaseUtils.appendSelectionArgs(new String[]{id},
                    selectionArgs == null ? new String[0] : selectionArgs);
        }
        int count = dataBase.update(tableName, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Inner (non-static) helper that creates the schema the first time the database file is
     * opened.
     */
    class MyDatabaseHelper extends SQLiteOpenHelper {
        public MyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        public MyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
            super(context, name, factory, version, errorHandler);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // Tables are created parent first: playlist rows reference category, and videos rows
            // reference playlist.
            sqLiteDatabase.execSQL(Tables.Category.CREATE_TABLE);
            sqLiteDatabase.execSQL(Tables.MyPlaylist.CREATE_TABLE);
            sqLiteDatabase.execSQL(Tables.Video.CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }
    }

}
