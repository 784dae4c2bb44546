/*
 * Stand-in for the YouTube Android Player API's player fragment. The real one binds to the
 * device's player service; this one hands out a player that only records what it is told (the
 * list and index to load, playing or paused, fullscreen) and shows it as plain text. Recreated,
 * it plays on from the saved list and index and reports the player as restored. See README.md.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener mListener;
    private TextView mView;
    private Player mPlayer;
    private Bundle mSaved;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        mListener = listener;
        if (mView != null) {
            reportSuccess();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSaved = savedInstanceState;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPlayer != null && mPlayer.mPlaylistId != null) {
            outState.putString("playlist", mPlayer.mPlaylistId);
            outState.putInt("index", mPlayer.mIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = new TextView(inflater.getContext());
        mView.setMinHeight((int) (200 * getResources().getDisplayMetrics().density));
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mListener != null) {
            reportSuccess();
        }
    }

    private void reportSuccess() {
        YouTubePlayer.OnInitializedListener listener = mListener;
        mListener = null;
        mPlayer = new Player();
        boolean restored = mSaved != null && mSaved.containsKey("playlist");
        if (restored) {
            mPlayer.loadPlaylist(mSaved.getString("playlist"), mSaved.getInt("index"), 0);
        }
        listener.onInitializationSuccess(this, mPlayer, restored);
    }

    private class Player implements YouTubePlayer {
        private String mPlaylistId;
        private int mIndex;
        private boolean mPlaying;
        private boolean mFullscreen;
        private OnFullscreenListener mFullscreenListener;
        private PlaybackEventListener mPlaybackListener;
        private PlayerStateChangeListener mStateListener;

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void loadPlaylist(String playlistId, int startIndex, int timeMillis) {
            mPlaylistId = playlistId;
            mIndex = startIndex;
            if (mStateListener != null) {
                mStateListener.onLoading();
            }
            play();
        }

        @Override
        public void play() {
            mPlaying = true;
            show();
            if (mPlaybackListener != null) {
                mPlaybackListener.onPlaying();
            }
        }

        @Override
        public void pause() {
            mPlaying = false;
            show();
            if (mPlaybackListener != null) {
                mPlaybackListener.onPaused();
            }
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            mFullscreen = fullscreen;
            show();
            if (mFullscreenListener != null) {
                mFullscreenListener.onFullscreen(fullscreen);
            }
        }

        @Override
        public void release() {
            mFullscreenListener = null;
            mPlaybackListener = null;
            mStateListener = null;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            mFullscreenListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            mPlaybackListener = listener;
        }

        @Override
        public void setPlaylistEventListener(PlaylistEventListener listener) {
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            mStateListener = listener;
        }

        private void show() {
            if (mView != null) {
                mView.setText(mPlaylistId + " #" + mIndex + (mPlaying ? " playing" : " paused")
                        + (mFullscreen ? " fullscreen" : ""));
            }
        }
    }
}
