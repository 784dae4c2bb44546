/*
 * Wraps the YouTube Data API client for video search, playlist lookup and playlist item lookup.
 * The constructor builds one client and one search request, and every search call reuses that
 * request, changing only its keywords and result limit. The playlist and item lookups each build a
 * fresh request, pass KEY on it, and read only the first page of up to 50 results. Each playlist
 * lookup reports whether anything was found as a Crashlytics Answers custom event, unless
 * isDebugBuild is set.
 */
package com.evvalio.youtube.client.rymes;

import android.content.Context;
import android.util.Log;

import com.evvalio.youtube.client.rymes.playlist.YoutubeItem;
import com.evvalio.youtube.client.rymes.playlist.YoutubeItemImpl;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class YoutubeConnector {


	/**
	 * Set in the constructor to the inverse of the enable_fablic resource; while true, every
	 * publish method sends nothing.
	 */
	private boolean isDebugBuild = false;
	// Your developer key goes here
	
	
	public static final String KEY = "YOUR_API_KEY";

	private static final String TAG = "YoutubeConnector";

	private YouTube youtube;
	/**
	 * Built once in the constructor and shared by all search calls.
	 */
	private YouTube.Search.List query;

	public YoutubeConnector(Context context) {
		// A false enable_fablic value makes this true, which turns off event reporting.
		isDebugBuild = !context.getResources().getBoolean(R.bool.enable_fablic);
		youtube = new YouTube.Builder(new NetHttpTransport(),
				new JacksonFactory(), new HttpRequestInitializer() {

					// Requests pass through unchanged; access comes from the key parameter set on
					// each request.
					@Override
					public void initialize(HttpRequest request)
							throws IOException {
					}
				}).setApplicationName("youtube_playlist_rhymes")
				// The youtube.root.url system property points the client at another server.
				.setRootUrl(System.getProperty("youtube.root.url", YouTube.DEFAULT_ROOT_URL)).build();

		try {

			// The parts asked for here are narrowed by the fields mask below to exactly the four
			// values that search reads from each result.
			query = youtube.search().list("id,snippet");

      
			query.setKey(KEY);

      
			// Limiting results to videos means getVideoId is the id that search stores.
			query.setType("video");

			query.setSafeSearch("strict");
			query.setFields("items(id/videoId,snippet/title,snippet/description,snippet/thumbnails/default/url)");

		} catch (IOException e) {

			// A failure here is only logged under tag YC.
			Log.d("YC", "Could not initialize: " + e);
		}
	}

	/**
	 * Sets the keywords on the shared request, runs it, and copies title, description, default
	 * thumbnail URL and video id from each result into a VideoItem, in response order. A response
	 * with no results gives an empty list, and an IOException is logged and gives null.
	 */
	public List<VideoItem> search(String keywords) {
		query.setQ(keywords);
		// Set again on each call, together with the keywords, because the request object is
		// shared.
		query.setMaxResults(60L);
		try {

			SearchListResponse response = query.execute();

			List<SearchResult> results = response.getItems();

			List<VideoItem> items = new ArrayList<VideoItem>();
			for (SearchResult result : results) {

				VideoItem item = new VideoItem();

				item.setTitle(result.getSnippet().getTitle());
				item.setDescription(result.getSnippet().getDescription());
				item
						.setThumbnailURL(result.getSnippet().getThumbnails()
								.getDefault().getUrl());

				item.setId(result.getId().getVideoId());

				items.add(item);

			}

			// returning the list of videos

			return items;
		} catch (IOException e) {

			Log.d("YC", "Could not search: " + e);

			return null;

		}
	}
	
	/**
	 * Only CHANNEL items are looked up; any other type gives null. An id longer than 2 characters,
	 * such as "UCabc", selects the lookup by channel id. A null or shorter id falls back to the
	 * playlist ids stored on the item.
	 */
	public List<Playlist> listPlaylist(YoutubeItemImpl youtubeItem) throws IOException {
		if (youtubeItem.getItemType() == YoutubeItem.YouTubeItemType.CHANNEL) {
			if (youtubeItem.getItemId() != null && youtubeItem.getItemId().length() > 2) {
				return listPlaylist(youtubeItem.getItemId());
			} else {
				return listEmptyPlayLists(youtubeItem);
			}
		}
		return null;
	}

	/**
	 * Sends all of the item's playlist ids in one request as a comma-joined list. For example, ids
	 * ["a", "b"] become "a,b". It logs the count and reports success when playlists come back, and
	 * reports an error when none do.
	 */
	private List<Playlist> listEmptyPlayLists(YoutubeItemImpl youtubeItem)
			throws IOException {
		List<Playlist> playlistList = null;
		if (youtubeItem.getItemType() == YoutubeItem.YouTubeItemType.CHANNEL) {
			YouTube.Playlists pli = youtube.playlists();
			ArrayList<String> playListIds = youtubeItem.getPlayLists();
			StringBuilder playLists = new StringBuilder();
			for (int i = 0; i < playListIds.size(); i++) {
				// A comma goes before every id except the first, so no separator leads or trails.
				if (i != 0) {
					playLists.append(",");
				}
				playLists.append(playListIds.get(i));
			}
			
			String playListString = playLists.toString();
			PlaylistListResponse playlistListResponse = pli.list("snippet")
					.setKey(KEY).setId(playListString)
					.setMaxResults(50L)
					.execute();
			List<Playlist> items = playlistListResponse.getItems();
			if (items.isEmpty()) {
				logd("Can't find a playlist with ID: " + playListString);
				publishError(youtubeItem);
			} else {
				logd("playlist count:" + items.size());
				publishSuccess(youtubeItem);
			}
			playlistList = items;
		}
		return playlistList;
	}

	/**
	 * The item overloads send the item's title; the String overloads put the raw id under the same
	 * ItemTitle attribute.
	 */
	void publishError(YoutubeItemImpl item) {
		if (!isDebugBuild) {
			Answers.getInstance().logCustom(
					new CustomEvent("YoututbeConnectionError").putCustomAttribute(
							"ItemTitle", item.getTitle()));
		}
	}
	void publishSuccess(YoutubeItemImpl item) {
		if (!isDebugBuild) {
			Answers.getInstance().logCustom(
					new CustomEvent("YoututbeConnectionSuccess").putCustomAttribute(
							"ItemTitle", item.getTitle()));
			
		}
	}
	void publishSuccess(String itemId) {
		if (!isDebugBuild) {
			Answers.getInstance().logCustom(
					new CustomEvent("YoututbeConnectionSuccess").putCustomAttribute(
							"ItemTitle", itemId));
			
		}
	}
	void publishError(String itemId) {
		if (!isDebugBuild) {
			Answers.getInstance().logCustom(
					new CustomEvent("YoututbeConnectionError").putCustomAttribute(
							"ItemTitle", itemId));
		}
	}
	/**
	 * Lists the playlists owned by a channel. An empty result is logged and reported as an error,
	 * and any other result is reported as a success.
	 */
	public List<Playlist> listPlaylist(String channelId) throws IOException {
		PlaylistListResponse playlistListResponse = youtube.playlists()
				.list("snippet").setKey(KEY).setChannelId(channelId)
				.setMaxResults(50L).execute();
		List<Playlist> playlistList = playlistListResponse.getItems();
		if (playlistList.isEmpty()) {
			logd("Can't find a playlist with ID: " + channelId);
			publishError(channelId);
		} else {
			publishSuccess(channelId);
			logd("playlist count:" + playlistList.size());
		}
		return playlistList;
	}

	/**
	 * Uses the item's id directly as the playlist id.
	 */
	public List<PlaylistItem> listPlaylistItems(YoutubeItem playlistId) throws IOException {
		return listPlaylistItems(playlistId.getItemId());
	}
	/**
	 * Returns the items of one playlist. An empty result sends an error event, but a non-empty one
	 * is only logged, with no success event.
	 */
	public List<PlaylistItem> listPlaylistItems(String playlistId) throws IOException {
		PlaylistItemListResponse playlistListResponse = youtube.playlistItems()
				.list("snippet").setPlaylistId(playlistId).setKey(KEY)
				.setMaxResults(50L).execute();
		List<PlaylistItem> playlistList = playlistListResponse.getItems();
		if (playlistList.isEmpty()) {
			logd("Can't find a playlist with ID: " + playlistId);
			publishError(playlistId);
		}else{
			logd("playlist count:" + playlistList.size());
		}
		return playlistList;
	}

	private static void logd(String logMsg) {
		Log.d(TAG, logMsg);
	}

}
