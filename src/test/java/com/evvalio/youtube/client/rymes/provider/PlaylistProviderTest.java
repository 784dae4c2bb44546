/*
 * Exercises the app's content provider through the ContentResolver, using category, playlist and
 * video tables linked by category_id and playlist_id. insert builds ContentValues from
 * column/value pairs and returns the new row's id. playlist and video derive their other columns
 * from a name. names reads video_name in _id order. The tests cover full create, read, update and
 * delete, how an id in the URI narrows a caller's selection, refusal of an unknown path, MIME
 * types, and reading a playlist together with its videos into model objects.
 */
package com.evvalio.youtube.client.rymes.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.evvalio.youtube.client.rymes.data.MyPlaylist;
import com.evvalio.youtube.client.rymes.data.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistProviderTest {

    /**
     * Category rows are reached through this path on the provider's authority.
     */
    private static final Uri CATEGORY = Uri.parse("content://com.evvalio.youtube/category");

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * pairs alternates column and value, so ("a", "1", "b", "2") puts a=1 and b=2; an odd count
     * throws when it reads past the end.
     */
    private long insert(Uri uri, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        // parseId reads the id at the end of the returned URI; a refused insert returns null, and
        // this line then throws.
        return ContentUris.parseId(resolver.insert(uri, values));
    }

    private long playlist(String name, long category) {
        return insert(MyPlaylist.CONTENT_URI, "playlist_name", name, "category_id", "" + category,
                "youtube_playlist_id", "PL-" + name, "image_url", "http://img/" + name);
    }

    private long video(String name, long playlist) {
        return insert(Video.CONTENT_URI, "video_name", name, "playlist_id", "" + playlist,
                "youtube_video_id", "v-" + name);
    }

    private List<String> names(Uri uri, String selection, String... args) {
        List<String> names = new ArrayList<>();
        // Sorted by _id, so names come back in insert order.
        Cursor cursor = resolver.query(uri, new String[]{"video_name"}, selection, args, "_id");
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    @Test
    public void storesReadsChangesAndDeletesRows() {
        // Robolectric gives each test a fresh application, so the counts below start from an empty
        // database.
        long category = insert(CATEGORY, "category_name", "Songs", "age_group", "2");
        long playlist = playlist("songs", category);
        long first = video("one", playlist);
        long second = video("two", playlist);
        video("three", playlist);
        Uri firstUri = ContentUris.withAppendedId(Video.CONTENT_URI, first);

        Cursor categories = resolver.query(CATEGORY, null, null, null, null);
        assertEquals(1, categories.getCount());
        categories.close();
        assertEquals(Arrays.asList("one", "two", "three"), names(Video.CONTENT_URI, null));
        assertEquals(Arrays.asList("one"), names(firstUri, null));
        // an id URI narrows the caller's selection to its own row
        assertEquals(0, names(firstUri, "video_name = ?", "two").size());

        ContentValues rename = new ContentValues();
        rename.put("video_name", "uno");
        assertEquals(1, resolver.update(firstUri, rename, null, null));
        rename.put("video_name", "dos");
        // The id also narrows this selection, and no row is both first and named two, so 0 rows
        // change.
        assertEquals(0, resolver.update(firstUri, rename, "video_name = ?", new String[]{"two"}));
        // A URI without an id leaves the selection alone to pick the row, here the second video.
        assertEquals(1, resolver.update(Video.CONTENT_URI, rename, "_id = ?", new String[]{"" + second}));
        assertEquals(Arrays.asList("uno", "dos", "three"), names(Video.CONTENT_URI, null));

        // At this point first is uno and second is dos, so id first together with name dos matches
        // nothing.
        assertEquals(0, resolver.delete(firstUri, "video_name = ?", new String[]{"dos"}));
        assertEquals(1, resolver.delete(firstUri, null, null));
        assertEquals(1, resolver.delete(Video.CONTENT_URI, "video_name = ?", new String[]{"three"}));
        // Of one, two and three, uno is deleted by id and three by name, which leaves dos.
        assertEquals(Arrays.asList("dos"), names(Video.CONTENT_URI, null));
    }

    @Test
    public void unknownUrisAreRefused() {
        Uri unknown = Uri.parse("content://com.evvalio.youtube/song");
        // An unmatched path gives null for insert, query and type, and -1 rather than 0 for
        // delete.
        assertNull(resolver.insert(unknown, new ContentValues()));
        assertNull(resolver.query(unknown, null, null, null, null));
        assertEquals(-1, resolver.delete(unknown, null, null));
        assertNull(resolver.getType(unknown));
        assertEquals("vnd.android.cursor.dir/vnd.com.evvalio.youtube.video",
                resolver.getType(Video.CONTENT_URI));
        // A table URI gives a dir type and an id URI gives an item type; row 3 need not exist,
        // since only the URI is matched.
        assertEquals("vnd.android.cursor.item/vnd.com.evvalio.youtube.playlist",
                resolver.getType(ContentUris.withAppendedId(MyPlaylist.CONTENT_URI, 3)));
    }

    @Test
    public void readsOnePlaylistWithItsVideos() {
        long category = insert(CATEGORY, "category_name", "Songs", "age_group", "2");
        long first = playlist("songs", category);
        long second = playlist("stories", category);
        video("a", first);
        video("b", second);
        video("c", second);

        // Reads the playlist row and its videos; here that is stories with b and c, but not a,
        // which belongs to songs.
        MyPlaylist playlist = MyPlaylist.createVideo(resolver, second);

        assertEquals(second, playlist.getId());
        assertEquals("stories", playlist.getName());
        assertEquals("PL-stories", playlist.getYoutubeId());
        assertEquals("http://img/stories", playlist.getImageUrl());
        // category_id comes back as a string, hence the "" + category.
        assertEquals("" + category, playlist.getCategoryId());
        assertEquals(2, playlist.getVideos().size());
        // The videos come back in insert order: b, then c.
        assertEquals("b", playlist.getVideos().get(0).getName());
        assertEquals("v-c", playlist.getVideos().get(1).getYoutubeId());
        assertEquals("" + second, playlist.getVideos().get(1).getPlaylistId());
        // an id with no row gives null
        assertNull(MyPlaylist.createVideo(resolver, 999));
        assertNull(Video.createVideo(resolver, 999));
    }
}
