/*
 * Gives Robolectric tests a YouTubeDataApiServer for the app to call, plus helpers that drive the
 * app's UI. before saves the old youtube.root.url, points it at the server and puts analytics in
 * dry run; after stops the server and restores the property. launch and launchController resolve
 * the launcher activity the way the system does and bring it to the resumed state. await is the
 * polling loop that cards builds on: it steps the main looper until a condition holds. Tests read
 * the laid-out card titles through cards and a view's own visibility through shown.
 */
package com.evvalio.youtube.client.rymes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dataapi.YouTubeDataApiServer;

/**
 * Runs the app against the YouTube Data API stand-in: starts it with the shipped catalogue, points
 * the client at it through youtube.root.url and puts Google Analytics in dry run.
 */
public class DataApi extends ExternalResource {

    private YouTubeDataApiServer server;
    private String rootUrl;

    @Override
    protected void before() throws Throwable {
        server = YouTubeDataApiServer.start();
        // Kept so that after can restore a value set from outside the test, such as one given with
        // -D.
        rootUrl = System.getProperty("youtube.root.url");
        // Set before any activity starts, so the app's first requests already go to this server.
        System.setProperty("youtube.root.url", server.url());
        // In dry run Google Analytics builds hits without sending them, and PlayerActivityTest
        // still finds them in the GAv4 log.
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
    }

    @Override
    protected void after() {
        server.stop();
        // null means no value was set before; System.setProperty rejects a null value, so the
        // property is cleared instead.
        if (rootUrl == null) {
            System.clearProperty("youtube.root.url");
        } else {
            System.setProperty("youtube.root.url", rootUrl);
        }
    }

    /**
     * Lets a test stop the server partway through to see how the client copes; after then calls
     * stop on it a second time.
     */
    public void stop() {
        server.stop();
    }

    /** Starts the activity that answers MAIN/LAUNCHER for this package, as the launcher does. */
    public static Activity launch() throws ClassNotFoundException {
        return launchController().get();
    }

    /** Like launch, but gives the activity's controller, so that a test can recreate it. */
    public static ActivityController<? extends Activity> launchController()
            throws ClassNotFoundException {
        // setPackage limits the query to this app's own activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // The launcher's class must be on the test classpath; asSubclass throws ClassCastException
        // if it is not an Activity.
        Class<? extends Activity> type =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the activity's first
        // fragment transaction is already queued.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) {
        // uptimeMillis is Robolectric's clock, which idleFor moves on by 20 ms each pass, so the
        // limit comes to 10000 / 20 = 500 passes.
        long end = SystemClock.uptimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", SystemClock.uptimeMillis() < end);
            // runs what is due and lets the clock move on, so layout passes run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives background threads, such as network requests, time to
                // finish; idleFor only moves the main looper's clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity's list shows cards, then gives their titles in order. */
    public static List<String> cards(Activity activity) {
        // Runs pending main-thread work first, so the list view exists before findViewById looks
        // for it.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Once isLayoutRequested is false, the latest adapter change has been laid out, so the
        // children read below match the data.
        await(() -> list.getAdapter() != null && list.getChildCount() > 0 && !list.isLayoutRequested());
        List<String> titles = new ArrayList<>();
        // Only cards that are laid out on screen are children, so a long list gives only its
        // visible cards.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.video_title)).getText().toString());
        }
        return titles;
    }

    public static boolean shown(Activity activity, int id) {
        // Checks only this view's own flag; a VISIBLE view inside a GONE parent still counts as
        // shown, and an id with no view throws NullPointerException.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
