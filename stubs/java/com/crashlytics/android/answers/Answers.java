/*
 * Stand-in for Crashlytics Answers (not served here): each logged event is written to the
 * Android log under the tag Answers instead of being sent. See README.md.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    /**
     * Here every call gets the same instance without Fabric setup; the real getInstance looks the
     * kit up through Fabric, which must be initialized first.
     */
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }

    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", event.toString());
    }
}
