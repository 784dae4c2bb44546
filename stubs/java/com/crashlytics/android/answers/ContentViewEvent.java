/*
 * Stand-in for a Crashlytics Answers content view event: the viewed content's name, id, type and
 * custom attributes. See README.md.
 */
package com.crashlytics.android.answers;

/**
 * Extends CustomEvent here, but the real ContentViewEvent is a predefined event, not a
 * CustomEvent.
 */
public class ContentViewEvent extends CustomEvent {

    public ContentViewEvent() {
        super("ContentView");
    }

    public ContentViewEvent putContentName(String name) {
        return putCustomAttribute("contentName", name);
    }

    public ContentViewEvent putContentId(String id) {
        return putCustomAttribute("contentId", id);
    }

    public ContentViewEvent putContentType(String type) {
        return putCustomAttribute("contentType", type);
    }

    @Override
    public ContentViewEvent putCustomAttribute(String key, String value) {
        super.putCustomAttribute(key, value);
        return this;
    }
}
