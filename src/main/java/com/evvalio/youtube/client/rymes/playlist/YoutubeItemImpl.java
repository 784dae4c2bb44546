/*
 * Holds the data of one item behind the YoutubeItem interface and moves it into and out of a
 * Parcel. Subclasses fix the type and fill the fields through the setters. writeToParcel writes
 * the type, title, id, image URL and icon, and the Parcel constructor reads them back in that same
 * order. The list of playlist names is kept only in memory and is not written to the parcel.
 */
package com.evvalio.youtube.client.rymes.playlist;

import android.os.Parcel;

import java.util.ArrayList;

public class YoutubeItemImpl implements YoutubeItem {

    private String mTitle;
    private YouTubeItemType mItemType;
    private String mItemId;
    private String mImageUrl;
    /**
     * Stays -1 until setIcon is called, and that -1 is what gets parcelled and read back for an
     * item with no icon.
     */
    private int mIcon = -1;
    /**
     * Null until setPlayLists or the first addPlayList call.
     */
    private ArrayList<String> mPlayLists;

    public YoutubeItemImpl() {

    }

    public YoutubeItemImpl(Parcel source) {
        YoutubeItemImpl.class.getClassLoader();
        // Reads must follow writeToParcel's order exactly; a shifted read would put the title into
        // the id, and so on down the list.
        mItemType = (YouTubeItemType) source.readSerializable();
        mTitle = source.readString();
        mItemId = source.readString();
        mImageUrl = source.readString();
        mIcon = source.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mItemType);
        dest.writeString(mTitle);
        dest.writeString(mItemId);
        dest.writeString(mImageUrl);
        dest.writeInt(mIcon);
    }

    /**
     * Gets the title of item
     * @return Title.
     */
    @Override
    public String getTitle() {
        return mTitle;
    }


    /**
     * Sets title of the item
     *
     * @param title title to set
     */
    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Gets the {@link com.evvalio.youtube.client.rymes.playlist.YoutubeItem.YouTubeItemType} of item
     *
     * @return Item type.
     */
    @Override
    public YoutubeItem.YouTubeItemType getItemType() {
        return mItemType;
    }

    /**
     * Sets {@link com.evvalio.youtube.client.rymes.playlist.YoutubeItem.YouTubeItemType}
     *
     * @param itemType item type to set
     */
    @Override
    public void setItemType(final YouTubeItemType itemType) {
        mItemType = itemType;
    }

    /**
     * Gets Item Id of the item.
     * @return Item id.
     */
    @Override
    public String getItemId() {
        return mItemId;
    }


    @Override
    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    @Override
    public void setIcon(int icon) {
        mIcon = icon;
    }

    @Override
    public int getIcon() {
        return mIcon;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<String> getPlayLists() {
        return mPlayLists;
    }

    public void setPlayLists(ArrayList<String> playLists) {
        this.mPlayLists = playLists;
    }

    /**
     * Creates the list on first use, then appends; duplicates and nulls are kept as given.
     */
    public void addPlayList(String playList) {
        if (mPlayLists == null) {
            mPlayLists = new ArrayList<>();
        }
        mPlayLists.add(playList);
    }

    public static final Creator<YoutubeItemImpl> CREATOR = new Creator<YoutubeItemImpl>() {
        @Override
        public YoutubeItemImpl createFromParcel(Parcel source) {
            return new YoutubeItemImpl(source);
        }

        @Override
        public YoutubeItemImpl[] newArray(int size) {
            return new YoutubeItemImpl[size];
        }
    };
}
