/*
 * A YoutubeItemImpl tagged as a playlist when built directly; the age-group subclasses inherit
 * that tag through their constructors.
 */
package com.evvalio.youtube.client.rymes.playlist;

import android.os.Parcel;

public class MytubePlayList extends YoutubeItemImpl {
    public static final Creator<MytubePlayList> CREATOR = new Creator<MytubePlayList>() {
        @Override
        public MytubePlayList createFromParcel(Parcel source) {
            return new MytubePlayList(source);
        }

        @Override
        public MytubePlayList[] newArray(int size) {
            return new MytubePlayList[size];
        }
    };

    public MytubePlayList() {
        setItemType(YouTubeItemType.PLAYLIST);
    }

    /**
     * The type is restored from the parcel here, so this path does not call setItemType.
     */
    public MytubePlayList(Parcel source) {
        super(source);
    }
}
