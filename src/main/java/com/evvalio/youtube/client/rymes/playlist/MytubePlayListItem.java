/*
 * A YoutubeItemImpl tagged as a playlist item when built with no arguments. Its own CREATOR makes
 * unparcelling return this type.
 */
package com.evvalio.youtube.client.rymes.playlist;

import android.os.Parcel;

public class MytubePlayListItem extends YoutubeItemImpl {
    public static final Creator<MytubePlayListItem> CREATOR = new Creator<MytubePlayListItem>() {
        @Override
        public MytubePlayListItem createFromParcel(Parcel source) {
            return new MytubePlayListItem(source);
        }

        @Override
        public MytubePlayListItem[] newArray(int size) {
            return new MytubePlayListItem[size];
        }
    };

    public MytubePlayListItem() {
        setItemType(YouTubeItemType.PLAYLIST_ITEM);
    }

    /**
     * The item type here comes from the parcel, not from the no-argument constructor.
     */
    public MytubePlayListItem(Parcel source) {
        super(source);
    }
}
