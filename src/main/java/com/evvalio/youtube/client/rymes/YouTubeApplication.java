/*
 * Holds the process's one Google Analytics Tracker and creates it on the first call to
 * getDefaultTracker, from the fixed tracking id.
 */
package com.evvalio.youtube.client.rymes;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class YouTubeApplication extends Application {

    // Your Google Analytics tracking id goes here
    private static final String TRACKING_ID = "YOUR_TRACKING_ID";

    private Tracker mTracker;

    /**
     * Gets the app's one Google Analytics tracker, made on first use.
     */
    public synchronized Tracker getDefaultTracker() {
        // Because the method is synchronized, the null check and the creation happen as one step,
        // so two threads that ask at once get the same Tracker.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return mTracker;
    }
}
