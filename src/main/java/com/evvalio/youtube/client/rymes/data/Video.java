/*
 * A read-only video record loaded from the provider's "video" path. createVideo reads one row by
 * id into a new instance and closes its cursor. createVideos first fetches the ids of all rows
 * whose playlist_id matches, then loads each one through createVideo. Loading n videos therefore
 * takes n + 1 queries. As in MyPlaylist, the setters are private, so only these factories fill the
 * fields.
 */
package com.evvalio.youtube.client.rymes.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evvalio.youtube.client.rymes.provider.PlaylistProvider;

import java.util.ArrayList;

public class Video extends Id {

  private String name;

  private String playlistId;

  private String youtubeId;

  private String imageUrl;

  private Bitmap image;

  public static final Uri CONTENT_URI = Uri.withAppendedPath(PlaylistProvider.CONTENT_URI, "video");

  private Video() {

  }

  public String getName() {
    return name;
  }

  public String getPlaylistId() {
    return playlistId;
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

  private void setName(String name) {
    this.name = name;
  }

  private void setPlaylistId(String playlistId) {
    this.playlistId = playlistId;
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

  /**
   * Builds the row URI by appending the id to CONTENT_URI, then copies the image URL, name,
   * playlist id and YouTube id columns. The row's _id becomes the record's id.
   */
  public static Video createVideo(ContentResolver c, long id) {
    Video video = null;
    Uri uri = ContentUris.withAppendedId(CONTENT_URI, id);
    Cursor cursor = c.query(uri, null, null, null, null);
    // No row for this id gives null.
    if (!cursor.moveToFirst()) {
      cursor.close();
      return null;
    }
    video = new Video();
    video.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
    video.setName(cursor.getString(cursor.getColumnIndex("video_name")));
    video.setPlaylistId(cursor.getString(cursor.getColumnIndex("playlist_id")));
    video.setYoutubeId(cursor.getString(cursor.getColumnIndex("youtube_video_id")));
    video.setId(cursor.getLong(cursor.getColumnIndex("_id")));
    cursor.close();
    return video;
  }
  public static ArrayList<Video> createVideos(ContentResolver c, long playlistId) {
    // Only _id is projected, since each full row is read later by id. For example, a playlistId of
    // 3 gives the selection "playlist_id = 3".
    Cursor cursor = c.query(CONTENT_URI,new String[]{"_id"}, "playlist_id = " + playlistId, null, null);
    ArrayList<Video> videos = new ArrayList<>();
    while(cursor.moveToNext()){
      // If a row is gone by the time createVideo runs, it returns null and that null is added to
      // the list.
      videos.add(createVideo(c, cursor.getLong(0)));
    }
    cursor.close();
    return videos;

  }
}
