/*
 * Names the SQLite tables and columns the provider uses and holds the CREATE TABLE statements it
 * runs. Each table class extends Id, so Category._Id, MyPlaylist._Id and Video._Id all read the
 * one "_id" column name.
 */
package com.evvalio.youtube.client.rymes.provider;

import android.database.sqlite.SQLiteDatabase;

public interface Tables {
    class Id{
        public static final String _Id = "_id";
    }

    class Category extends Id{
        public static final String TABLE_NAME = "category";
        public static final String NAME = "category_name";
        public static final String AGE_GROUP = "age_group";

        public static Category createCategory(SQLiteDatabase db, int id) {
            return null;
        }

        /**
         * Builds " CREATE TABLE category (_id INTEGER PRIMARY KEY AUTOINCREMENT, category_name
         * TEXT NOT NULL, age_group INTEGER);". AUTOINCREMENT keeps SQLite from reusing the ids of
         * deleted rows.
         */
        public static final String CREATE_TABLE = " CREATE TABLE " + TABLE_NAME +" ("+_Id +" INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NAME +" TEXT NOT NULL, " + AGE_GROUP +" INTEGER);";
    }

    class MyPlaylist extends Id{
        public static final String TABLE_NAME = "playlist";
        public static final String NAME = "playlist_name";
        /**
         * Holds a category _id; a REFERENCES clause with no column name points at the category
         * table's primary key.
         */
        public static final String CATEGOR_ID = "category_id";
        public static final String YOUTUBE_ID = "youtube_playlist_id";
        public static final String IMAGE_URL = "image_url";
        public static final String IMAGE = "image";
        public static final String CREATE_TABLE = " CREATE TABLE " + TABLE_NAME +" ("+_Id +" INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NAME +" TEXT NOT NULL, " + CATEGOR_ID +" INTEGER REFERENCES " + Category.TABLE_NAME + ", " + YOUTUBE_ID + " TEXT NOT NULL, "+ IMAGE_URL +" TEXT, "+ IMAGE +" BLOB);";
    }

    class Video extends Id{
        /**
         * The table is "videos", while the provider's URI segment is "video".
         */
        public static final String TABLE_NAME = "videos";
        public static final String NAME = "video_name";
        /**
         * Links each video row to a playlist _id through its REFERENCES clause; the YouTube-side
         * id is a separate text column.
         */
        public static final String PLAYLIST_ID = "playlist_id";
        public static final String YOUTUBE_ID = "youtube_video_id";
        public static final String IMAGE_URL = "image_url";
        public static final String IMAGE = "image";
        public static final String CREATE_TABLE = " CREATE TABLE " + TABLE_NAME +" ("+_Id +" INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NAME +" TEXT NOT NULL, " + PLAYLIST_ID +" INTEGER REFERENCES " + MyPlaylist.TABLE_NAME + ", " + YOUTUBE_ID + " TEXT NOT NULL, "+ IMAGE_URL +" TEXT, "+ IMAGE +" BLOB);";
    }
}
