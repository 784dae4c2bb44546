/*
 * Has one test method that launches the app through the DataApi rule, then prints the action bar
 * title and each card title to standard output. It asserts nothing itself; only the wait inside
 * DataApi.cards can fail it.
 */
package com.evvalio.youtube.client.rymes;

import android.support.v7.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -B test -Dtest=LaunchApp): starts the app's launcher activity against the
 * YouTube Data API stand-in, lets the first list load and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Rule
    public final DataApi api = new DataApi();

    @Test
    public void launch() throws Exception {
        // The cast holds because the launcher is MainActivity, an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) DataApi.launch();
        System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
        // cards waits up to ten seconds for the first list and fails with "timed out" if it never
        // lays out.
        for (String title : DataApi.cards(activity)) {
            System.out.println("  card: " + title);
        }
    }
}
