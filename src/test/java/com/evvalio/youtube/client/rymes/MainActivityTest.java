/*
 * Tests MainActivity and the PlayListFragment it hosts, each against the DataApi rule's server.
 * The cases cover the first screen, menu switching and re-creation, answers that arrive after the
 * list has changed, offline retry, and an empty answer. Expected titles and card texts come from
 * the server's catalogue, so changing that data means changing the lists here. Network state is
 * changed through the shadow ConnectivityManager, and answer timing through
 * ShadowPausedAsyncTask's executor.
 */
package com.evvalio.youtube.client.rymes;

import static com.evvalio.youtube.client.rymes.DataApi.await;
import static com.evvalio.youtube.client.rymes.DataApi.cards;
import static com.evvalio.youtube.client.rymes.DataApi.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;

import com.evvalio.youtube.client.rymes.fragments.PlayListFragment;
import com.evvalio.youtube.client.rymes.playlist.MytubePlayList;
import com.evvalio.youtube.client.rymes.playlist.YoutubeItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final DataApi api = new DataApi();

    @Test
    public void opensOnTheBabyRhymes() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) DataApi.launch();

        // Index 0 of mItems is shown first, so its title, Rhymes, is the one the action bar shows.
        assertEquals("Rhymes", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Twinkle little star", "Five little ducks", "Row your boat",
                "Wheels on the bus"), cards(activity));
    }

    @Test
    public void menuSwitchesToTheOtherPlaylistAndTheChannels() throws Exception {
        ActivityController<? extends Activity> controller = DataApi.launchController();
        AppCompatActivity activity = (AppCompatActivity) controller.get();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Two fixed playlists plus two channels give four items, with ids 0 to 3.
        assertEquals(4, menu.size());
        assertEquals("For above 2 years", menu.getItem(1).getTitle());
        assertNotNull(menu.getItem(1).getIcon());
        assertEquals("Cartoons", menu.getItem(3).getTitle());
        // The entry at index 3 has icon -1, so MainActivity never sets an icon on its item.
        assertNull(menu.getItem(3).getIcon());

        // clickMenuItem takes an item id, which MainActivity reads as an mItems index: 1 is
        // AboveTwoYears.
        shadowOf(activity).clickMenuItem(1);
        assertEquals("For above 2 years", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Head shoulders knees", "Alphabet song", "Old farm song"),
                cards(activity));

        // a channel with an id shows its playlists
        shadowOf(activity).clickMenuItem(2);
        assertEquals("Kids channel", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Rhymes for babies", "Songs for toddlers", "Counting songs"),
                cards(activity));

        // a channel without one shows the playlists its own list names
        shadowOf(activity).clickMenuItem(3);
        assertEquals(Arrays.asList("Farm friends", "Forest friends", "Little explorer"),
                cards(activity));

        // recreated (as on rotation), the screen still names and shows the chosen entry
        activity = (AppCompatActivity) controller.recreate().get();
        assertEquals("Cartoons", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Farm friends", "Forest friends", "Little explorer"),
                cards(activity));
    }

    @Test
    public void aLateAnswerIsKeptForTheListItWasAskedFor() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) DataApi.launch();
        List<String> rhymes = cards(activity);
        PlayListFragment list = (PlayListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // Kept so the test can ask again for the list that is already shown after asking for
        // another.
        YoutubeItem shown = list.getYoutubeItem();
        YoutubeItem counting = new MytubePlayList();
        // The catalogue has one video, Ten in the bed, for this id, as the last assert shows.
        counting.setItemId("PLcounting0000000000000000000000000");

        // counting's answer is fetched at once, but handed on only when the main thread runs,
        // after the list has gone back to the rhymes
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        list.listPlayList(counting);
        // Asked last, so its answer is handed on after counting's.
        list.listPlayList(shown);
        // Both answers have been handed on in the order they were asked for, and the rhymes still
        // show.
        assertEquals(rhymes, cards(activity));

        list.listPlayList(counting);
        // Asking for counting again, with nothing asked after it, shows its one video.
        assertEquals(Arrays.asList("Ten in the bed"), cards(activity));
    }

    @Test
    public void offlineShowsRetryThatLoadsOnceTheNetworkIsBack() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the same network can be put back later in the test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With a null active network the app sees no connection before the activity even starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppCompatActivity activity = (AppCompatActivity) DataApi.launch();
        assertTrue(shown(activity, R.id.no_connection));
        // Offline, the progress view is hidden instead of being shown beside the retry view.
        assertFalse(shown(activity, R.id.progress_layout));

        activity.findViewById(R.id.retry).performClick();
        // A retry while still offline leaves the no-connection view up.
        assertTrue(shown(activity, R.id.no_connection));

        shadowOf(cm).setActiveNetworkInfo(network);
        activity.findViewById(R.id.retry).performClick();
        // The first list's four videos show once a retry finds the network back.
        assertEquals(4, cards(activity).size());
        assertFalse(shown(activity, R.id.no_connection));
    }

    @Test
    public void anEmptyAnswerShowsRetry() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) DataApi.launch();
        YoutubeItem unknown = new MytubePlayList();
        // The test name says the server's answer for this id is empty.
        unknown.setItemId("PLunknown");
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PlayListFragment.newInstance(unknown)).commitNow();

        // An empty answer ends the same way as no connection: the retry view is shown and the
        // progress view is hidden.
        await(() -> shown(activity, R.id.no_connection));
        assertFalse(shown(activity, R.id.progress_layout));
    }
}
