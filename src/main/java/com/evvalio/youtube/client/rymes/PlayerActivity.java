/*
 * Plays a YouTube playlist in an embedded player above a list fragment that shows the same
 * playlist. The playlist and the start index come from the launching intent, or from saved state
 * when the activity is recreated. Tapping a list entry records that index and reloads the player's
 * playlist there. A main-thread Handler acts as an idle timer: after 10 seconds without user
 * interaction in small-screen mode it switches the player to fullscreen, and Back leaves
 * fullscreen before it leaves the activity. The lifecycle methods pause, resume and finally
 * release the player.
 */
package com.evvalio.youtube.client.rymes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.evvalio.youtube.client.rymes.fragments.PlayListFragment;
import com.evvalio.youtube.client.rymes.playlist.YoutubeItem;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistItem;
import com.mopub.mobileads.MoPubInterstitial;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Serves both as the callback for player initialization and as the list fragment's click listener,
 * so taps and player setup share mYoutubeItem and mSelectectItem.
 */
public class PlayerActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener,
        PlayListFragment.OnFragmentItemClickListener {

    private static final String TAG = PlayerActivity.class.getSimpleName();
    private static final int PLAYER_STATUS_SMALL_SCREEN = 0;
    private static final int PLAYER_STATUS_FULL_SCREEN = 1;
    /**
     * Idle delay in milliseconds, which is 10 seconds, before a small-screen player is sent to
     * fullscreen.
     */
    private static final long TIME_TO_FULLSCREEN = 10000;
    private static final int MOVE_TO_FULL_SCREEN = 1;
    private YouTubePlayerView playerView;
    private YouTubePlayer mPlayer;
    private MoPubInterstitial mInterstitialAd;
    /**
     * Starts at 0, which equals PLAYER_STATUS_SMALL_SCREEN, so the player counts as small screen
     * until the fullscreen listener reports otherwise.
     */
    private int mPlayerStatus;
    private Handler mHandler;
    private PlayListFragment mPlayListFragment;
    private YoutubeItem mYoutubeItem;
    /**
     * Playlist index to start from; it follows list taps and survives recreation through the saved
     * state.
     */
    private int mSelectectItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // The Handler is bound to the main thread's looper. The mPlayer null check covers a timer
        // that fires before initialization finishes or after onDestroy has released the player.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MOVE_TO_FULL_SCREEN && mPlayer != null) {
                    mPlayer.setFullscreen(true);
                }
            }
        };

        // On a fresh start both fragments are created and added. On recreation the fragment
        // manager has already restored them, so they are looked up and updated instead, and adding
        // them again would stack duplicates.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mYoutubeItem = intent.getParcelableExtra(PlayListFragment.YOUTUBE_ITEM_KEY);
            // When the intent carries no index, playback starts at the first video (index 0).
            mSelectectItem = intent.getIntExtra(PlayListFragment.VIDEO_INDEX_KEY, 0);

            mPlayListFragment = PlayListFragment.newInstance(mYoutubeItem, mSelectectItem,
                    PlayListFragment.LIST_LAYOUT_TYPE_LINEAR);
            mPlayListFragment.setMaxOfColumns(4);
            mPlayListFragment.setHideTitle(true);
            getSupportFragmentManager().beginTransaction().add(R.id.container, mPlayListFragment)
                    .commit();

            YouTubePlayerSupportFragment playerFragment = YouTubePlayerSupportFragment.newInstance();
            // Initialization runs asynchronously, and its result arrives in
            // onInitializationSuccess or onInitializationFailure of this activity.
            playerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
            getSupportFragmentManager().beginTransaction().add(R.id.player_view, playerFragment)
                    .commit();
        } else {
            mYoutubeItem = savedInstanceState.getParcelable(PlayListFragment.YOUTUBE_ITEM_KEY);
            mSelectectItem = savedInstanceState.getInt(PlayListFragment.VIDEO_INDEX_KEY);

            Fragment playListFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (playListFragment != null) {
                ((PlayListFragment) playListFragment).setYoutubeItem(mYoutubeItem);
                ((PlayListFragment) playListFragment).setSelectedItem(mSelectectItem);
            }
            Fragment playerFragment = getSupportFragmentManager().findFragmentById(R.id.player_view);
            // Re-initializes the restored player fragment so that this new activity instance
            // receives the player callbacks.
            if (playerFragment != null && playerFragment instanceof YouTubePlayerSupportFragment) {
                ((YouTubePlayerSupportFragment) playerFragment).initialize("YOUR_YOUTUBE_API_KEY",
                        PlayerActivity.this);
            }
        }

        // create our manager instance after the content view is set
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        // set a custom tint color for all system bars
        tintManager.setTintColor(Color.parseColor("#20303F9F"));
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key restarts the countdown. The pending message is removed first so that
        // only one is ever queued. For example, taps at 0 s and at 7 s move the switch to
        // fullscreen to 17 s. In fullscreen no new message is queued.
        mHandler.removeMessages(MOVE_TO_FULL_SCREEN);
        if (mPlayerStatus == PLAYER_STATUS_SMALL_SCREEN) {
            mHandler.sendEmptyMessageDelayed(MOVE_TO_FULL_SCREEN, TIME_TO_FULLSCREEN);
        }
    }


    @Override
    public void onBackPressed() {
        // From fullscreen, Back only drops back to small screen; a second Back, made in small
        // screen, leaves the activity.
        if (mPlayerStatus == PLAYER_STATUS_FULL_SCREEN && mPlayer != null) {
            mPlayer.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult youTubeInitializationResult) {
        Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Only a new player is loaded; a restored one goes on with what it was playing. Either way
        // it is held and gets the listeners.
        mPlayer = youTubePlayer;
        mPlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        if (!wasRestored) {
            // The arguments are the playlist id, the start index and a start time of 0 ms, so
            // playback begins at the start of the selected video.
            youTubePlayer.loadPlaylist(mYoutubeItem.getItemId(), mSelectectItem, 0);
        }

        mPlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean b) {
                // This listener is the only place that writes mPlayerStatus, so the status follows
                // the player's real fullscreen state whatever caused the change.
                mPlayerStatus = b ? PLAYER_STATUS_FULL_SCREEN
                        : PLAYER_STATUS_SMALL_SCREEN;
                // Leaving fullscreen rearms the idle timer, so the player returns to fullscreen
                // after another 10 idle seconds.
                if (!b) {
                    mHandler.removeMessages(MOVE_TO_FULL_SCREEN);
                    mHandler.sendEmptyMessageDelayed(MOVE_TO_FULL_SCREEN, TIME_TO_FULLSCREEN);
                }
            }
        });

        // The playback, playlist and state listeners only log some events or leave them empty, and
        // none of them changes activity state.
        youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onPlaying() {
            }

            @Override
            public void onPaused() {
                Log.d(TAG, "onPaused: ");
            }

            @Override
            public void onStopped() {
                Log.d(TAG, "onStopped: ");
            }

            @Override
            public void onBuffering(boolean b) {
                Log.d(TAG, "onStopped: ");
            }

            @Override
            public void onSeekTo(int i) {

            }
        });

        youTubePlayer.setPlaylistEventListener(new YouTubePlayer.PlaylistEventListener() {
            @Override
            public void onPrevious() {
            }

            @Override
            public void onNext() {
            }

            @Override
            public void onPlaylistEnded() {
            }
        });

        youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onLoaded(String s) {
            }

            @Override
            public void onAdStarted() {
            }

            @Override
            public void onVideoStarted() {
            }

            @Override
            public void onVideoEnded() {
                Log.d(TAG, "onVideoEnded: ");
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason errorReason) {
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These two values feed the restore branch in onCreate.
        outState.putParcelable(PlayListFragment.YOUTUBE_ITEM_KEY, mYoutubeItem);
        outState.putInt(PlayListFragment.VIDEO_INDEX_KEY, mSelectectItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the foreground rearms the idle timer when in small screen, and restarts
        // playback that onPause paused.
        mHandler.removeMessages(MOVE_TO_FULL_SCREEN);
        if (mPlayerStatus == PLAYER_STATUS_SMALL_SCREEN) {
            mHandler.sendEmptyMessageDelayed(MOVE_TO_FULL_SCREEN, TIME_TO_FULLSCREEN);
        }
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending fullscreen switch so that it cannot fire while the activity is in
        // the background.
        mHandler.removeMessages(MOVE_TO_FULL_SCREEN);
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        if (mPlayer != null) {
            // The player is released, and nulling the field makes the null checks in the handler,
            // Back and list taps skip it afterwards.
            mPlayer.release();
            mPlayer = null;
        }

    }

    @Override
    public void onPlayListSelected(Playlist playList) {

    }

    @Override
    public void onPlayListItemSelected(PlaylistItem playlistItem, int position) {
        // The index is stored even when the player is not ready yet, so a newly initialized player
        // then starts from this position.
        mSelectectItem = position;
        if (mPlayer != null) {
            mPlayer.loadPlaylist(mYoutubeItem.getItemId(), position, 0);
        }
    }
}
