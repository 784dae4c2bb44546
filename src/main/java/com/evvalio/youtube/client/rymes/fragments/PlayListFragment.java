/*
 * Shows either a channel's playlists or a playlist's videos as thumbnails with titles in a
 * RecyclerView, and opens the chosen entry. onCreate reads the YoutubeItem, selected index and
 * layout type from the arguments. onCreateView then works out the column count and thumbnail size,
 * and starts loading through listPlayList or shows the no-connection layout. Loaded lists go into
 * a static map keyed by item id that all instances share, so a second fragment for the same id
 * skips the network. MyAdapter reads that map again on every count, bind and click. A click goes
 * to the hosting activity when it implements OnFragmentItemClickListener, otherwise it starts
 * PlayerActivity, and then an analytics event is sent.
 */
package com.evvalio.youtube.client.rymes.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvalio.youtube.client.rymes.PlayerActivity;
import com.evvalio.youtube.client.rymes.R;
import com.evvalio.youtube.client.rymes.YouTubeApplication;
import com.evvalio.youtube.client.rymes.YoutubeConnector;
import com.evvalio.youtube.client.rymes.playlist.YoutubeItem;
import com.evvalio.youtube.client.rymes.playlist.YoutubeItemImpl;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class PlayListFragment extends Fragment {
    private static final String TAG = PlayListFragment.class.getSimpleName();
    /**
     * The layout that displays the all playlist data is a grid
     */
    public static final int LIST_LAYOUT_TYPE_GRID = 1;

    public static final int LIST_LAYOUT_TYPE_LINEAR = 2;

    /**
     * Thumbnail height is width times this value, i.e. a 16:9 frame; onCreateView uses it to size
     * every card.
     */
    private static final double THUMBNAIL_ASPECT_RATIO = 0.5625;
    /**
     * Minimum width in dp of one grid column
     */
    private static final float PLAYER_VIEW_MINIMUM_WIDTH_DP = 146.667F;

    /**
     * Subtracted once from each column's pixel width to leave a gap between thumbnails.
     */
    private static final int INTER_IMAGE_PADDING_DP = 12;

    /**
     * Default upper bound for the column count; the screen width can lower it further.
     */
    private static final int MAX_NUMBER_OF_COLUMS_WANTED = 3;

    /**
     * Intent extra keys read by PlayerActivity; YOUTUBE_ITEM_KEY is also the argument key for the
     * item this fragment shows.
     */
    public static final String VIDEO_ID_KEY = "video_id_key";

    public static final String VIDEO_INDEX_KEY = "video_index_key";

    public static final String YOUTUBE_ITEM_KEY = "youtube_item_key";

    /**
     * Argument keys used only by the three-argument newInstance and read back in onCreate.
     */
    private static final String ARG_VIDEO_INDEX = "video_index";

    private static final String ARG_LIST_TYPE = "list_type";

    private static final String ARG_LAYOUT_TYPE = "list_layout_type";


    /**
     * Read only in onCreateView, so setMaxOfColumns has an effect only when called before the view
     * is created.
     */
    private int mMaxOfColumns = MAX_NUMBER_OF_COLUMS_WANTED;

    /**
     * Created in onCreateView and cleared in onDestroy.
     */
    private Handler handler;

    private View progressLayout;

    private View noConnectionLayout;

    /**
     * Pixel size every ViewHolder gives its card, set in onCreateView before any adapter exists.
     */
    private int mImageWidth;

    /**
     * Read in each ViewHolder constructor, so it must be set before the list is first bound.
     */
    private boolean mHideTitle = false;

    private int mImageHeight;

    private RecyclerView recyclerView;

    private MyAdapter mAdapter;

    private YoutubeItem mYoutubeItem;

    /**
     * Adapter position of the highlighted entry; -1 means none is selected and no scroll happens
     * on load.
     */
    private int mSelectedItem = -1;

    /**
     * LIST_LAYOUT_TYPE_GRID gives a multi-column vertical grid; any other value gives one
     * horizontal row.
     */
    private int mListLayoutType = LIST_LAYOUT_TYPE_GRID;

    private MoPubView moPubView;

    /**
     * Needs mYoutubeItem, which is set in onCreate from the arguments or through setYoutubeItem or
     * listPlayList.
     */
    public YoutubeItem.YouTubeItemType getListType() {
        return mYoutubeItem.getItemType();
    }

    /**
     * Only caps the column count; the screen width may still allow fewer columns.
     */
    public void setMaxOfColumns(int maxOfColumns) {
        this.mMaxOfColumns = maxOfColumns;

    }

    public void setHideTitle(boolean hideTitle) {
        this.mHideTitle = hideTitle;
    }

    /**
     * For a CHANNEL item this id is also the cache key for its playlists, and for other types it
     * is the key for the playlist's items.
     */
    public String getPlayListId() {
        return mYoutubeItem.getItemId();
    }

    public YoutubeItem getYoutubeItem() {
        return mYoutubeItem;
    }

    private View mRootView;

    /*  map of <ChennalID/Channel Name ,All Playlist Items> */


    private static HashMap<String, Object> sAllPlayListData = new HashMap<>();

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setSelectedItem(int position) {
        this.mSelectedItem = position;
    }

    /**
     * A hosting activity that implements this receives clicks in place of the fragment starting
     * PlayerActivity itself.
     */
    public interface OnFragmentItemClickListener {
        void onPlayListItemSelected(PlaylistItem youtubeItem, int index);

        void onPlayListSelected(Playlist youtubeItem);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PlayListFragment.
     */
    public static PlayListFragment newInstance(YoutubeItem youtubeItem) {
        // Without index or layout arguments, onCreate falls back to no selection (-1) and the grid
        // layout.
        PlayListFragment fragment = new PlayListFragment();
        Bundle args = new Bundle();
        args.putParcelable(YOUTUBE_ITEM_KEY, youtubeItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * selectedItem is highlighted and scrolled to once data is shown; layoutType picks grid or a
     * single horizontal row.
     */
    public static PlayListFragment newInstance(YoutubeItem youtubeItem, int selectedItem, int layoutType) {
        PlayListFragment fragment = new PlayListFragment();
        Bundle args = new Bundle();
        args.putParcelable(YOUTUBE_ITEM_KEY, youtubeItem);
        args.putInt(ARG_VIDEO_INDEX, selectedItem);
        args.putInt(ARG_LAYOUT_TYPE, layoutType);
        fragment.setArguments(args);
        return fragment;
    }

    public PlayListFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are read on every creation, including recreation, so the item, selection and
     * layout come back from the bundle and not from saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mYoutubeItem = getArguments().getParcelable(YOUTUBE_ITEM_KEY);
            mSelectedItem = getArguments().getInt(ARG_VIDEO_INDEX, -1);
            mListLayoutType = getArguments().getInt(ARG_LAYOUT_TYPE, LIST_LAYOUT_TYPE_GRID);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_playlist, container, false);
        // Layout and sizing come first because listPlayList may bind data at once from the cache,
        // and the adapter needs the layout manager and image size.
        recyclerView = mRootView.findViewById(R.id.my_recycler_view);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Columns that fit at the minimum width, floored. For example 1080 px at density 3.0 is
        // 360 dp, and 360 / 146.667 = 2.45, so 2 columns, then min(2, mMaxOfColumns). A screen
        // narrower than one minimum column gives 0.
        int maxAllowedNumberOfColumns = (int) Math.floor(
                displayMetrics.widthPixels / displayMetrics.density / PLAYER_VIEW_MINIMUM_WIDTH_DP);
        int numberOfColumns = Math.min(maxAllowedNumberOfColumns, mMaxOfColumns);

        //Compute how big each image in the grid should be, considering the thumbnail aspect ratio and
        //the padding between them.
        int interImagePaddingPx = INTER_IMAGE_PADDING_DP * (int) displayMetrics.density;
        // With 2 columns on 1080 px at density 3.0: padding 12 × 3 = 36 px, width 540 − 36 = 504
        // px, height 504 × 0.5625 = 283 px. The density is cast to int before multiplying, so at
        // density 1.5 the padding is 12 px, not 18.
        mImageWidth = displayMetrics.widthPixels / numberOfColumns - (interImagePaddingPx);
        mImageHeight = (int) (mImageWidth * THUMBNAIL_ASPECT_RATIO);

        Log.d(TAG, "onCreate: " +
                "numberOfColumns=" + numberOfColumns +
                " mImageWidth=" + mImageWidth +
                " mImageHeight=" + mImageHeight);

        RecyclerView.LayoutManager layoutManager;
        // The non-grid case uses a one-span grid turned horizontal, which lays items out as a
        // single scrolling row.
        if (mListLayoutType == LIST_LAYOUT_TYPE_GRID) {
            layoutManager = new GridLayoutManager(getContext(), numberOfColumns);
        } else {
            layoutManager=   new GridLayoutManager(getContext(), 1);
            ((GridLayoutManager)layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        handler = new Handler();
        noConnectionLayout = mRootView.findViewById(R.id.no_connection);
        Button retry = mRootView.findViewById(R.id.retry);
        progressLayout = mRootView.findViewById(R.id.progress_layout);
        // Retry does nothing while still offline, so the no-connection layout stays up until a
        // check passes.
        retry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (checkInternetAvailability()) {
                    listPlayList(mYoutubeItem);
                }

            }
        });
        // Loading starts here on every view creation; with data already in the static map it binds
        // at once without a network call.
        if (checkInternetAvailability()) {
            listPlayList(mYoutubeItem);
        } else {
            progressLayout.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
        // The ad view is hidden and destroyed straight after lookup; MoPubListner shows it again
        // on onBannerLoaded.
        moPubView = mRootView.findViewById(R.id.mopub_sample_ad);
        moPubView.setVisibility(View.GONE);
        moPubView.destroy();


        return mRootView;
    }


    /**
     * Nothing extra is saved; the fragment's state comes back from its arguments in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Load the Youtube play list based on the Channel Id asynchronously
     *
     * @param youtubeItem
     */

    private AsyncTask<YoutubeItem, Void, List<PlaylistItem>> mPlayListItemsLoader;

    /**
     * Kept in fields so onDestroy can cancel a load that is still running.
     */
    private AsyncTask<YoutubeItem, Void, List<Playlist>> mPlayListLoader;

    /**
     * Sets the current item, shows the progress layout, then binds either at once from the static
     * map or after a background load. The progress and no-connection views must exist, so this
     * works only after onCreateView.
     */
    public void listPlayList(final YoutubeItem youtubeItem) {
        //noinspection unchecked
        mYoutubeItem = youtubeItem;
        noConnectionLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        if (youtubeItem.getItemType() == YoutubeItem.YouTubeItemType.CHANNEL) {
            // A CHANNEL item's cache entry holds its playlists; other item types hold a playlist's
            // items under their own id.
            List<Playlist> playLists = (List<Playlist>) sAllPlayListData.get(youtubeItem.getItemId());
            if (playLists != null) {
                updatePlayListView();
            } else {

                // The anonymous task uses the captured youtubeItem, not the field, so a later call
                // to listPlayList cannot change which id this load fills.
                mPlayListLoader =
                        new AsyncTask<YoutubeItem, Void, List<Playlist>>() {
                            @Override
                            protected List<Playlist> doInBackground(YoutubeItem... playlistId) {
                                YoutubeConnector yc = new YoutubeConnector(getContext());
                                List<Playlist> localPlayList = null;
                                try {
                                    // listPlaylist takes the concrete YoutubeItemImpl, so a
                                    // YoutubeItem of another class fails this cast in the
                                    // background thread.
                                    localPlayList = yc.listPlaylist((YoutubeItemImpl) youtubeItem);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return localPlayList;
                            }

                            @Override
                            protected void onPostExecute(List<Playlist> playlist) {
                                super.onPostExecute(playlist);
                                // A task cancelled in onDestroy still reaches here only if cancel
                                // came too late; this check stops it caching and touching views.
                                if (!isCancelled()) {
                                    // The result is stored under the id of the item it was
                                    // loaded for, which may no longer be the current one.
                                    sAllPlayListData.put(youtubeItem.getItemId(), playlist);
                                    updatePlayListView();

                                }
                            }
                        };
                // Runs on the shared thread pool, so this load can overlap other AsyncTasks in the
                // app.
                mPlayListLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, youtubeItem);
            }
        } else {
            // Every type other than CHANNEL is loaded as playlist items, matching the else branch
            // in getItemCount.
            List<PlaylistItem> playListItems = (List<PlaylistItem>) sAllPlayListData.get(youtubeItem.getItemId());
            if (playListItems != null) {

                updatePlayListView();

            } else {
                mPlayListItemsLoader =
                        new AsyncTask<YoutubeItem, Void, List<PlaylistItem>>() {
                            @Override
                            protected List<PlaylistItem> doInBackground(YoutubeItem... playlistId) {
                                YoutubeConnector yc = new YoutubeConnector(getContext());
                                List<PlaylistItem> localPlayList = null;
                                try {
                                    // On IOException the stack trace is printed and null is
                                    // returned, so the failure reaches onPostExecute as a null
                                    // list.
                                    localPlayList = yc.listPlaylistItems(youtubeItem);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return localPlayList;
                            }

                            @Override
                            protected void onPostExecute(List<PlaylistItem> playlistItems) {
                                super.onPostExecute(playlistItems);
                                if (!isCancelled()) {
                                    // A null result is stored as null, so the next listPlayList
                                    // for this id finds no entry and fetches again, while
                                    // updatePlayListView shows the no-connection layout.
                                    sAllPlayListData.put(youtubeItem.getItemId(), playlistItems);
                                    updatePlayListView();

                                }
                            }
                        };
                mPlayListItemsLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, youtubeItem);

            }
        }
    }

    /**
     * Reads the cache for the current mYoutubeItem; a missing or empty list shows the
     * no-connection layout, otherwise a new MyAdapter is attached and the progress layout is
     * hidden.
     */
    private void updatePlayListView() {
        if (sAllPlayListData.get(mYoutubeItem.getItemId()) == null || ((ArrayList) sAllPlayListData.get(mYoutubeItem.getItemId())).size() == 0) {
            progressLayout.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
        } else {
            mAdapter = new MyAdapter();
            recyclerView.setAdapter(mAdapter);
            // Scrolls to the saved selection so a returning user sees the highlighted entry, e.g.
            // index 12 from newInstance brings item 12 into view.
            if (mSelectedItem != -1) {
                recyclerView.scrollToPosition(mSelectedItem);
            }
            progressLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Cancels unfinished loaders so their onPostExecute does not run after the views below are
     * cleared, then drops view references and destroys the ad view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPlayListItemsLoader != null && mPlayListItemsLoader.getStatus() != AsyncTask.Status.FINISHED) {
            mPlayListItemsLoader.cancel(true);
        }
        if (mPlayListLoader != null && mPlayListLoader.getStatus() != AsyncTask.Status.FINISHED) {
            mPlayListLoader.cancel(true);
        }

        mAdapter = null;
        if (mPlayListLoader != null && !mPlayListLoader.isCancelled()) {
            mPlayListLoader.cancel(true);
        }
        progressLayout = null;
        noConnectionLayout = null;
        recyclerView = null;
        handler = null;
        if (moPubView != null) {
            moPubView.destroy();
        }

    }

    /**
     * Counts a network that is still connecting as available. getContext must be non-null, so this
     * is valid only while the fragment is attached.
     */
    private boolean checkInternetAvailability() {
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        Log.d(TAG, "checkInternetAvailability: " + isConnected);
        return isConnected;
    }

    /**
     * Loads the drawable scaled for the screen size and sets it as the background of the child
     * with id parent inside the given view.
     */
    private void setBackground(View view) {
        int num = new Random().nextInt(9);

        // Find the screen dimensions so that we can size our Bitmap
        // appropriately
        DisplayMetrics displayMetrics = getContext().getApplicationContext().getResources().getDisplayMetrics();

        // Decode the background image scaled down for the screen size
        Bitmap bitmap = decodeSampledBitmapFromResource(R.drawable.kids_tube_720,
                displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Set our new bitmap as the background of the parent view in the layout
        view.findViewById(R.id.parent).setBackground(new BitmapDrawable(getActivity().getApplicationContext().getResources(), bitmap));

    }

    /**
     * Two passes: the first, with inJustDecodeBounds, fills only outWidth and outHeight without
     * keeping pixels; the second decodes at the computed sample size.
     */
    private Bitmap decodeSampledBitmapFromResource(int resId, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getActivity().getApplicationContext().getResources(), resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getActivity().getApplicationContext().getResources(), resId, options);
    }

    /**
     * Doubles inSampleSize while half the raw size divided by it is still larger than the request
     * on both axes, then multiplies by 4.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already no larger than the request on both axes keeps inSampleSize at 1 and so
        // returns 4.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        // The final factor is four times the loop result, so the examples above give 16 and 4, and
        // the decoded image is 1/16 or 1/4 of its raw size on each side.
        return inSampleSize * 4;
    }

    /**
     * Only replaces the item; nothing is loaded or rebound until listPlayList or onCreateView
     * runs.
     */
    public void setYoutubeItem(YoutubeItem youtubeItem) {
        mYoutubeItem = youtubeItem;
    }

    /**
     * Sends nothing unless the enable_fablic boolean resource is true; otherwise it sends a
     * PLAYLIST_ITEM event with the title as action and the id as label, then logs the same item as
     * a content view.
     */
    private void publistPlaylistItemSelectedEvent(final PlaylistItem youtubeItem) {
        if (getResources().getBoolean(R.bool.enable_fablic)) {

            // GA
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory("PLAYLIST_ITEM");
            builder.setAction(youtubeItem.getSnippet().getTitle());
            builder.setLabel(youtubeItem.getId());
            ((YouTubeApplication) getActivity().getApplication()).getDefaultTracker().send(builder.build());
            //Analytics
            if (getResources().getBoolean(R.bool.enable_fablic)) {
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(youtubeItem.getSnippet().getTitle())
                        .putContentId(youtubeItem.getId())
                        .putContentType(YoutubeItem.YouTubeItemType.PLAYLIST_ITEM.name())
                        .putCustomAttribute("PLAYLIST_ITEM", youtubeItem.getSnippet().getTitle())
                );
            }
        }
    }

    /**
     * Same gating and fields as the playlist-item event, but under the PLAYLIST category and
     * content type.
     */
    private void publistPlaylistSelectedEvent(final Playlist youtubeItem) {
        if (getResources().getBoolean(R.bool.enable_fablic)) {
            // GA
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory("PLAYLIST");
            builder.setAction(youtubeItem.getSnippet().getTitle());
            builder.setLabel(youtubeItem.getId());
            ((YouTubeApplication) getActivity().getApplication()).getDefaultTracker().send(builder.build());
            //     Analytics
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName(youtubeItem.getSnippet().getTitle())
                    .putContentId(youtubeItem.getId())
                    .putContentType(YoutubeItem.YouTubeItemType.PLAYLIST.name())
                    .putCustomAttribute("PLAYLIST", youtubeItem.getSnippet().getTitle())
            );
        }
    }

    /**
     * Adapter class that manages the list of all the play list
     */

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {


        /**
         * Each new holder sizes its card from mImageWidth and mImageHeight, so those must be
         * computed before the adapter is attached.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            // create a new card view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_item, parent, false);

            return new ViewHolder(v);
        }

        // Replace the contents of a card view (invoked by the layout manager)
        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder,
                                     final int position) {
            // - get data from your myDataset at this position
            // - replace the contents of the view with that element

            if (mYoutubeItem.getItemType() == YoutubeItem.YouTubeItemType.PLAYLIST) {
                // The list is looked up in the static map on every bind by the current item's id,
                // so the adapter holds no data copy of its own.
                final PlaylistItem playListItem = ((List<PlaylistItem>) sAllPlayListData.get(mYoutubeItem.getItemId())).get(position);
                ThumbnailDetails thumbnailDetails = playListItem.getSnippet().getThumbnails();


                if (thumbnailDetails != null) {
                    // The holder is the Picasso target; the medium thumbnail reaches
                    // onBitmapLoaded. When thumbnails are null no load is started.
                    Picasso.with(getActivity().getApplicationContext()).load(thumbnailDetails.getMedium().getUrl()).into(holder);

                }
                // -set the title
                holder.title.setText(playListItem.getSnippet().getTitle());

                // The selected state lets the item layout show the highlight; only the
                // playlist-item branch sets it.
                holder.rootView.setSelected(position == mSelectedItem);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking the entry that is already selected does nothing. Otherwise both
                        // the old and new positions are rebound, so the highlight moves, e.g. from
                        // 2 to 5.
                        if (mSelectedItem != position) {
                            if (mSelectedItem != -1) {
                                notifyItemChanged(mSelectedItem);
                            }
                            mSelectedItem = position;
                            notifyItemChanged(mSelectedItem);
                            // Re-read at click time from the static map by position, not taken
                            // from the bind-time local.
                            PlaylistItem playListItem = ((List<PlaylistItem>) sAllPlayListData.get(mYoutubeItem.getItemId())).get(position);
                            // A hosting listener gets the item and index; otherwise PlayerActivity
                            // starts with the video id, the whole playlist item and the index so
                            // it can continue in the list.
                            if (getActivity() instanceof OnFragmentItemClickListener) {
                                ((OnFragmentItemClickListener) getActivity()).onPlayListItemSelected(playListItem, position);
                            } else {
                                Intent intent = new Intent(getActivity().getApplicationContext(), PlayerActivity.class);
                                intent.putExtra(VIDEO_ID_KEY, playListItem.getSnippet().getResourceId().getVideoId());
                                intent.putExtra(YOUTUBE_ITEM_KEY, mYoutubeItem);
                                intent.putExtra(VIDEO_INDEX_KEY, position);
                                startActivity(intent);

                            }
                            publistPlaylistItemSelectedEvent(playListItem);
                        }
                    }

                };
                holder.setListener(listener);
            } else if (mYoutubeItem.getItemType() == YoutubeItem.YouTubeItemType.CHANNEL) {
                // For a channel the entries are playlists, and the list has no selection
                // highlight.
                final Playlist playList = ((List<Playlist>) sAllPlayListData.get(mYoutubeItem.getItemId())).get(position);
                ThumbnailDetails thumbnailDetails = playList.getSnippet().getThumbnails();

                if (thumbnailDetails != null) {
                    Picasso.with(getActivity().getApplicationContext()).load(thumbnailDetails.getMedium().getUrl()).into(holder);

                }
                holder.title.setText(playList.getSnippet().getTitle());
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Playlist playList = ((List<Playlist>) sAllPlayListData.get(mYoutubeItem.getItemId())).get(position);

                        if (getActivity() instanceof OnFragmentItemClickListener) {
                            ((OnFragmentItemClickListener) getActivity()).onPlayListSelected(playList);
                        } else {
                            Intent intent = new Intent(getActivity().getApplicationContext(), PlayerActivity.class);
                            // A new PLAYLIST item with the chosen playlist's id is built so
                            // PlayerActivity loads that playlist, starting at index 0.
                            YoutubeItem item = new YoutubeItemImpl();
                            item.setItemType(YoutubeItem.YouTubeItemType.PLAYLIST);
                            item.setItemId(playList.getId());
                            intent.putExtra(YOUTUBE_ITEM_KEY, item);
                            intent.putExtra(VIDEO_INDEX_KEY, 0);
                            startActivity(intent);
                        }
                        publistPlaylistSelectedEvent(playList);
                    }
                };
                holder.setListener(listener);
            }
        }

        // Return the size of your myDataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Returns 0 while no list is cached for the current id, so the adapter shows nothing
            // until data arrives.
            int size = 0;
            if (mYoutubeItem.getItemType() == YoutubeItem.YouTubeItemType.CHANNEL) {
                List<Playlist> list = ((List<Playlist>) sAllPlayListData.get(mYoutubeItem.getItemId()));
                if (list != null) {
                    size = list.size();
                }
            } else {
                List<PlaylistItem> list = ((List<PlaylistItem>) sAllPlayListData.get(mYoutubeItem.getItemId()));
                if (list != null) {
                    size = list.size();
                }
            }
            return size;
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder implements Target {

            public View rootView;

            public ImageView cardView;
            public TextView title;

            /**
             * All cards get the same fixed pixel size from onCreateView, and the title is hidden
             * when mHideTitle is set.
             */
            public ViewHolder(View v) {
                super(v);
                rootView = v;
                cardView = v.findViewById(R.id.card_view);

			/* Width and height of all the card views will be same */
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mImageWidth, mImageHeight);
                cardView.setLayoutParams(lp);
                title = v.findViewById(R.id.video_title);
                title.setVisibility(mHideTitle ? View.GONE : View.VISIBLE);
            }

            /**
             * Called by Picasso once the thumbnail is ready; the bitmap replaces whatever the
             * recycled card showed before.
             */
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                Log.d(TAG, "onBitmapLoaded: lodeded from: " + from + " width="
                        + bitmap.getWidth() + " height = " + bitmap.getHeight());


                cardView.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }

            /**
             * Replaces the click listener on every bind, since recycled holders move between
             * positions.
             */
            public void setListener(View.OnClickListener listener) {
                rootView.setOnClickListener(listener);
            }
        }

    }

    /**
     * Returns a new bitmap of the same size and config holding the original, then copies rotated
     * by −5° and −10° about the top-left corner, drawn in that order. The rotated copies have
     * larger bounds and are clipped to the original size.
     */
    public Bitmap combineImages(Bitmap bitmap) {
        Bitmap overlaybitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(overlaybitmap);
        Matrix matrix_30 = new Matrix();
        matrix_30.postRotate(-5, 0, 0);
        final Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix_30, true);
        Matrix matrix_30plus = new Matrix();
        matrix_30plus.setRotate(-10, 0, 0);

        final Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix_30plus, true);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(bitmap2, new Matrix(), null);
        return overlaybitmap;
    }

    /**
     * Listener for the banner ad view; only a successful load has an effect.
     */
    class MoPubListner implements MoPubView.BannerAdListener

    {
        @Override
        public void onBannerLoaded(MoPubView banner) {
            // Makes the ad visible only once a banner has loaded, undoing the hiding done in
            // onCreateView.
            moPubView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

        }

        @Override
        public void onBannerClicked(MoPubView banner) {

        }

        @Override
        public void onBannerExpanded(MoPubView banner) {

        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {

        }
    }
}
