/*
 * Checks YoutubeConnector.search against the DataApi server. A two-word query must match only
 * videos that hold both words, and once the server is stopped search must return null instead of
 * throwing.
 */
package com.evvalio.youtube.client.rymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YoutubeConnectorTest {

    @Rule
    public final DataApi api = new DataApi();

    @Test
    public void searchFindsTheVideosHoldingEveryWord() {
        // Both farm and day must appear, so the single match is farm0000002, whose description
        // holds both words.
        List<VideoItem> found = new YoutubeConnector(RuntimeEnvironment.getApplication()).search("farm day");

        assertEquals(1, found.size());
        VideoItem video = found.get(0);
        assertEquals("farm0000002", video.getId());
        assertEquals("The new tractor", video.getTitle());
        assertEquals("A day on the farm", video.getDescription());
        // The thumbnail URL is built on the root the rule set, so it follows the server's address.
        assertEquals(System.getProperty("youtube.root.url") + "vi/farm0000002/default.jpg",
                video.getThumbnailURL());
    }

    @Test
    public void aFailingServerGivesNull() {
        YoutubeConnector connector = new YoutubeConnector(RuntimeEnvironment.getApplication());
        // The server is stopped after the connector is made, so only the request itself fails.
        api.stop();

        assertNull(connector.search("farm"));
    }
}
