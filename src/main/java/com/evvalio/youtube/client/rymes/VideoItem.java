/*
 * Holds one search result, filled through its setters; each field stays null until it is set.
 */
package com.evvalio.youtube.client.rymes;

/**
 * One video found by YoutubeConnector.search: its YouTube id, title, description and the URL of
 * its default thumbnail.
 */
public class VideoItem {

    private String id;
    private String title;
    private String description;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String thumbnailURL;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }
}
