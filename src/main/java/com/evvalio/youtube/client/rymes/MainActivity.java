/*
 * Builds the entries the menu can show, in a fixed order, and shows one of them at a time as a
 * PlayListFragment in R.id.container. The order is the two fixed playlists first, then every
 * channel from ChannelList. Each menu item's id is its entry's index, so a selection calls show
 * with that index. show records the index in mShownIndex and sets the title from the entry. The
 * index is saved across re-creation, so mItems must be rebuilt in the same order on every onCreate
 * for the saved index to name the same entry.
 */
package com.evvalio.youtube.client.rymes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.evvalio.youtube.client.rymes.channels.ChannelList;
import com.evvalio.youtube.client.rymes.fragments.PlayListFragment;
import com.evvalio.youtube.client.rymes.playlist.AboveTwoYears;
import com.evvalio.youtube.client.rymes.playlist.BelowTwoYears;
import com.evvalio.youtube.client.rymes.playlist.YoutubeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: shows the first list and lets the menu switch to the other fixed playlist or to a
 * channel of res/raw/channel_list.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Bundle key under which mShownIndex is saved and read back.
     */
    private static final String SHOWN_INDEX_KEY = "shown_index_key";

    /**
     * Rebuilt on every onCreate, so menu ids and the saved index stay valid: 0 is BelowTwoYears, 1
     * is AboveTwoYears, and channels follow from 2.
     */
    private final List<YoutubeItem> mItems = new ArrayList<>();

    /** The index in mItems of the entry that is shown. */
    private int mShownIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mItems.add(new BelowTwoYears(this));
        mItems.add(new AboveTwoYears(this));
        // With two channels, the channels take indices 2 and 3 and the menu has four items.
        mItems.addAll(ChannelList.getChannelList(this).getList());
        if (savedInstanceState == null) {
            // Runs only on a fresh start; on re-creation a new fragment here would replace the one
            // being restored.
            show(0);
        } else {
            // the fragment manager restores the list; the title is the activity's to restore
            mShownIndex = savedInstanceState.getInt(SHOWN_INDEX_KEY);
            setTitle(mItems.get(mShownIndex).getTitle());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SHOWN_INDEX_KEY, mShownIndex);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item id is the entry's index in mItems.
        for (int i = 0; i < mItems.size(); i++) {
            MenuItem item = menu.add(Menu.NONE, i, i, mItems.get(i).getTitle());
            // -1 marks an entry with no icon, and its item is added without one.
            if (mItems.get(i).getIcon() != -1) {
                item.setIcon(mItems.get(i).getIcon());
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is consumed, and its id is taken as an mItems index.
        show(item.getItemId());
        return true;
    }

    private void show(int index) {
        // Set before the fragment is replaced, so a save that comes right after already holds the
        // new index.
        mShownIndex = index;
        YoutubeItem youtubeItem = mItems.get(index);
        setTitle(youtubeItem.getTitle());
        // replace removes the previous list fragment, so the container holds one list; commit only
        // schedules the change, and the new fragment appears once the main thread runs it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PlayListFragment.newInstance(youtubeItem)).commit();
    }
}
