/*
 * A read-only playlist record loaded from the provider's "playlist" path. createVideo queries one
 * row by id, copies its columns into a new instance and closes the cursor. It then loads that
 * playlist's videos through Video.createVideos. The setters are private, so only this factory
 * fills the fields.
 */
package com.evvalio.youtube.client.rymes.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evvalio.youtube.client.rymes.provider.PlaylistProvider;

import java.util.ArrayList;

public class MyPlaylist extends Id {

  private String name;

  private String categoryId;

  private String youtubeId;

  private String imageUrl;

  private Bitmap image;

  private ArrayList<Video> videos;

  /**
   * A row URI adds the id after this path; for example, id 7 gives the base URI followed by
   * /playlist/7.
   */
  public static final Uri CONTENT_URI = Uri.withAppendedPath(PlaylistProvider.CONTENT_URI, "playlist");

  private MyPlaylist() {

  }

  /**
   * A playlist with no matching video rows still loads, with an empty video list.
   */
  public static MyPlaylist createVideo(ContentResolver c, long id) {
    MyPlaylist myPlaylist = null;
    Uri uri = ContentUris.withAppendedId(CONTENT_URI, id);
    // Fields are copied from the row of this id.
    Cursor cursor = c.query(uri, null, null, null, null);
    // No row for this id gives null.
    if (!cursor.moveToFirst()) {
      cursor.close();
      return null;
    }
    myPlaylist = new MyPlaylist();
    myPlaylist.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
    myPlaylist.setName(cursor.getString(cursor.getColumnIndex("playlist_name")));
    myPlaylist.setCategoryId(cursor.getString(cursor.getColumnIndex("category_id")));
    myPlaylist.setYoutubeId(cursor.getString(cursor.getColumnIndex("youtube_playlist_id")));
    // The id stored is read back from the row's _id column.
    myPlaylist.setId(cursor.getLong(cursor.getColumnIndex("_id")));
    cursor.close();
    // This must come after setId, because getId supplies the key that matches the playlist_id
    // column of the video rows.
    myPlaylist.setVideos(Video.createVideos(c, myPlaylist.getId()));
    return myPlaylist;
  }

  public String getName() {
    return name;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public String getYoutubeId() {
    return youtubeId;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public Bitmap getImage() {
    return image;
  }

  public ArrayList<Video> getVideos() {
    return videos;
  }

  private void setName(String name) {
    this.name = name;
  }

  private void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }

  private void setYoutubeId(String youtubeId) {
    this.youtubeId = youtubeId;
  }

  private void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  private void setImage(Bitmap image) {
    this.image = image;
  }

  private void setVideos(ArrayList<Video> videos) {
    this.videos = videos;
  }
}
