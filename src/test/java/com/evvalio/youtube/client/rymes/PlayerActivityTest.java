package com.evvalio.youtube.client.rymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.evvalio.youtube.client.rymes.fragments.PlayListFragment;
import com.evvalio.youtube.client.rymes.playlist.MytubePlayList;
import com.evvalio.youtube.client.rymes.playlist.YoutubeItem;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Before
    public void dryRun() {
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
    }

    @Test
    public void opensOnTheGivenListAndIndex() {
        YoutubeItem item = new MytubePlayList();
        item.setItemId("PL-list");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("youtube_item_key", item).putExtra("video_index_key", 2);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();

        Fragment player = activity.getSupportFragmentManager().findFragmentById(R.id.player_view);
        assertEquals("PL-list #2 playing", ((TextView) player.getView()).getText().toString());
        PlayListFragment list = (PlayListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        assertEquals("PL-list", list.getPlayListId());
        assertEquals(2, list.getSelectedItem());
        assertTrue(list.isAdded());
    }
}
