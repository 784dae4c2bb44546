/*
 * Stand-in for the YouTube Android Player API's player fragment. The real one binds to the
 * device's player service; this one hands out a player that only records what it is told (the
 * list and index to load, playing or paused, fullscreen) and shows it as plain text. It keeps no
 * state across recreation. See README.md.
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
        listener.onInitializationSuccess(this, new Player(), false);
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
