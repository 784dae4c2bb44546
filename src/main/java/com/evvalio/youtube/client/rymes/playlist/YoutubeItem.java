/*
 * Declares the parcelable item model shared by channels, playlists and playlist items: a title, a
 * type, an id, an image URL and an int icon, plus the enum naming the three kinds.
 */
package com.evvalio.youtube.client.rymes.playlist;

import android.os.Parcelable;

public interface YoutubeItem extends Parcelable {
    public static enum YouTubeItemType {
        CHANNEL, PLAYLIST, PLAYLIST_ITEM;

        int type;

        /**
         * Maps a constant name to a value; any other string, such as "VIDEO", falls to CHANNEL,
         * and a null string throws NullPointerException from the switch.
         */
        YouTubeItemType toType(String string) {
            switch (string) {
                case "PLAYLIST_ITEM":
                    return PLAYLIST_ITEM;

                case "PLAYLIST":
                    return PLAYLIST;

                case "CHANNEL":
                default:
                    return CHANNEL;
            }
        }
    }

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract YouTubeItemType getItemType();

    public abstract void setItemType(YouTubeItemType itemType);

    public abstract String getItemId();

    public abstract void setItemId(String itemId);

    public abstract String getImageUrl();

    public abstract void setImageUrl(String imageUrl);

    public abstract void setIcon(int icon);

    public abstract int getIcon();


}
