/*
 * Stand-in for the YouTube Android Player API (a device-side player service that is not served):
 * only the members the app calls. See README.md.
 */
package com.google.android.youtube.player;

/**
 * Declares fewer methods than the real interface, which also has loadVideo, cueVideo,
 * seekToMillis, next and previous.
 */
public interface YouTubePlayer {

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean buffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlaylistEventListener {
        void onPrevious();

        void onNext();

        void onPlaylistEnded();
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum PlayerStyle { DEFAULT, MINIMAL, CHROMELESS }

    /**
     * The real ErrorReason has many more values, such as NOT_PLAYABLE.
     */
    enum ErrorReason { NETWORK_ERROR, INTERNAL_ERROR, UNKNOWN }

    void setPlayerStyle(PlayerStyle style);

    void loadPlaylist(String playlistId, int startIndex, int timeMillis);

    void play();

    void pause();

    void setFullscreen(boolean fullscreen);

    void release();

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlaylistEventListener(PlaylistEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);
}
