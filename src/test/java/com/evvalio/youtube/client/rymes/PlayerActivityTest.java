/*
 * Tests PlayerActivity, which a card of the launcher's list opens, and its strip, a
 * PlayListFragment of the same playlist. Here the player_view fragment's view is a TextView that
 * reports what is loaded, for example BABY_RHYMES + " #2 playing", with "fullscreen" at the end
 * when fullscreen; shows reads that text. tap waits for the list before clicking a card by adapter
 * position, and selected reads which card is highlighted. The player is built from the intent that
 * the launcher's tap records, because Robolectric does not start it. Reporting is checked through
 * ShadowLog: lines under the Answers tag come from the Answers stub, and lines under the GAv4 tag
 * come from Google Analytics.
 */
package com.evvalio.youtube.client.rymes;

import static com.evvalio.youtube.client.rymes.DataApi.cards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvalio.youtube.client.rymes.channels.MytubeChannel;
import com.evvalio.youtube.client.rymes.fragments.PlayListFragment;
import com.evvalio.youtube.client.rymes.playlist.YoutubeItem;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * The launcher's first list plays this playlist, and both the intent and the player text carry
     * its id.
     */
    private static final String BABY_RHYMES = "PL9znMLBO2r4Cb7raDqTH2OmURkbpipgFn";

    @Rule
    public final DataApi api = new DataApi();

    /** Taps the card at this position of the activity's list. */
    private static void tap(Activity activity, int position) {
        // Waits for layout first, so findViewByPosition finds the card; a position that is not
        // laid out gives null and the click throws.
        cards(activity);
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    private static String shows(PlayerActivity activity) {
        // Works only while the player fragment's view is a TextView, as it is in these tests.
        return ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.player_view)
                .getView()).getText().toString();
    }

    private static boolean selected(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Reads the strip card's selected flag, which marks the index that is playing.
        return list.getLayoutManager().findViewByPosition(position).isSelected();
    }

    /** Taps the third card of the launcher's first list and opens the player as Android would. */
    private static ActivityController<PlayerActivity> openThirdRhyme() throws Exception {
        Activity main = DataApi.launch();
        // Position 2 is the third card, Row your boat in opensOnTheBabyRhymes.
        tap(main, 2);
        // The tap only records the intent, and the player is then built from it below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        YoutubeItem item = intent.getParcelableExtra("youtube_item_key");
        assertEquals(BABY_RHYMES, item.getItemId());
        // With -1 as the default, a missing extra fails this check instead of passing as 0.
        assertEquals(2, intent.getIntExtra("video_index_key", -1));
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    @Test
    public void aVideoCardOpensThePlayerOnItsListAndIndex() throws Exception {
        PlayerActivity activity = openThirdRhyme().get();

        // #2 is the index from the intent, so the player loaded the playlist at the tapped card.
        assertEquals(BABY_RHYMES + " #2 playing", shows(activity));
        PlayListFragment strip = (PlayListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // The strip lists the same playlist that the player plays.
        assertEquals(BABY_RHYMES, strip.getPlayListId());
        cards(activity);
        assertTrue(selected(activity, 2));
        assertFalse(selected(activity, 3));
    }

    @Test
    public void aPlaylistCardOpensThePlayerAtItsStart() throws Exception {
        Activity main = DataApi.launch();
        // Item id 2 is the first channel, whose cards are playlists instead of videos.
        shadowOf(main).clickMenuItem(2);
        tap(main, 1);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        YoutubeItem item = intent.getParcelableExtra("youtube_item_key");
        assertEquals(YoutubeItem.YouTubeItemType.PLAYLIST, item.getItemType());
        assertEquals("PL9znMLBO2r4Doab4jGCBIKn7b6gk2DG2z", item.getItemId());
        // A playlist card opens the player at index 0.
        assertEquals(0, intent.getIntExtra("video_index_key", -1));
    }

    @Test
    public void aCardOfTheStripPlaysThatIndexAndMovesTheHighlight() throws Exception {
        PlayerActivity activity = openThirdRhyme().get();
        // The strip's fourth card, index 3, is tapped inside the player.
        tap(activity, 3);

        assertEquals(BABY_RHYMES + " #3 playing", shows(activity));
        // null means the tap started no activity, so the strip plays in place.
        assertNull(shadowOf(activity).getNextStartedActivity());
        cards(activity);
        assertTrue(selected(activity, 3));
        assertFalse(selected(activity, 2));
    }

    @Test
    public void idlePlayerGoesFullscreenAndBackLeavesItFirst() throws Exception {
        PlayerActivity activity = openThirdRhyme().get();
        // 9 s idle, then a touch, then 9 s more: still windowed, so the touch restarted the wait;
        // 1 s later, 10 s after the touch, the player is fullscreen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        activity.onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(shows(activity).endsWith("fullscreen"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows(activity).endsWith("fullscreen"));

        // The first back only leaves fullscreen; the second finishes the activity.
        activity.onBackPressed();
        assertFalse(shows(activity).endsWith("fullscreen"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationKeepsTheListAndIndex() throws Exception {
        ActivityController<PlayerActivity> controller = openThirdRhyme();
        tap(controller.get(), 3);

        // The recreated player shows index 3, chosen in the strip, not the 2 the intent carried.
        PlayerActivity recreated = controller.recreate().get();
        assertEquals(BABY_RHYMES + " #3 playing", shows(recreated));
        cards(recreated);
        assertTrue(selected(recreated, 3));
        // the restored player is held, so the strip still drives it
        tap(recreated, 2);
        assertEquals(BABY_RHYMES + " #2 playing", shows(recreated));
    }

    @Test
    public void aPlayerThatFailsToStartShowsTheFailedToast() throws Exception {
        PlayerActivity activity = openThirdRhyme().get();
        // Calls the failure callback directly, passing the player_view fragment as the Provider.
        activity.onInitializationFailure((YouTubePlayer.Provider) activity.getSupportFragmentManager()
                .findFragmentById(R.id.player_view), YouTubeInitializationResult.SERVICE_MISSING);

        // Compared with the app's failed string resource, so the check does not depend on the text
        // itself.
        assertEquals(activity.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // contains rather than equals, because each check below matches only part of a logged
            // line.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void selectionsAndLookupsAreReported() throws Exception {
        Activity main = DataApi.launch();
        tap(main, 1);
        // The Answers line is written during the tap, but the GAv4 hit appears later, so it is
        // awaited.
        assertTrue(logged("Answers", "contentName=Five little ducks"));
        DataApi.await(() -> logged("GAv4", "ea=Five little ducks, ec=PLAYLIST_ITEM"));

        YoutubeConnector connector = new YoutubeConnector(main);
        // The Answers line is written before listPlaylist returns, as the check right after it
        // shows.
        connector.listPlaylist(AppProperties.KIDS_TUBE_CHANNEL);
        assertTrue(logged("Answers", "YoututbeConnectionSuccess {ItemTitle=" + AppProperties.KIDS_TUBE_CHANNEL));
        MytubeChannel nobody = new MytubeChannel();
        nobody.setTitle("Nobody");
        // No answer comes for this playlist, so the lookup ends in the error event.
        nobody.addPlayList("PLnone");
        connector.listPlaylist(nobody);
        assertTrue(logged("Answers", "YoututbeConnectionError {ItemTitle=Nobody}"));
    }
}
