/*
 * A YoutubeItemImpl that marks itself as CHANNEL when created. Its parcel constructor and CREATOR
 * let it be passed through a Parcel, and the superclass parcel constructor restores all of its
 * fields.
 */
package com.evvalio.youtube.client.rymes.channels;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.youtube.client.rymes.playlist.YoutubeItem;
import com.evvalio.youtube.client.rymes.playlist.YoutubeItemImpl;

public class MytubeChannel extends YoutubeItemImpl {

  public MytubeChannel() {
    super();
    setItemType(YoutubeItem.YouTubeItemType.CHANNEL);
  }

  public static final Parcelable.Creator<MytubeChannel> CREATOR = new Parcelable.Creator<MytubeChannel>() {
    public MytubeChannel createFromParcel(Parcel source) {
      return new MytubeChannel(source);
    }

    public MytubeChannel[] newArray(int size) {
      return new MytubeChannel[size];
    }
  };

  /**
   * The type is not set here, so it comes from whatever the superclass reads out of the parcel.
   */
  public MytubeChannel(Parcel source) {
    super(source);
  }
}
