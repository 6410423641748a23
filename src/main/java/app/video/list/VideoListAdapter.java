/*
 * Shows a scrolling list of videos where each row has a thumbnail, an inline player, and download,
 * share, favorite and watch-later buttons. onCreateViewHolder inflates rows and bindVideo fills
 * them, wiring the separate click listener classes to the holder; play and thumbnail taps go to
 * playVideo, download and share go out through the VideoListener callback. The adapter keeps the
 * currently playing web view so that starting a row pauses the previous one, and releases a row's
 * player when it leaves the window. Favorite and watch-later toggles are saved through a static
 * VideoDao on an IO thread, with the result applied on the main thread.
 */
package app.video.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.dailymotion.android.player.sdk.PlayerWebView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;

import app.video.api.VideoListener;
import app.video.dao.VideoDao;
import app.video.dao.VideoDaoImpl;
import app.video.di.component.DaggerAppComponent;
import app.video.model.VideoItem;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Used to inflate rows, load thumbnails with Glide and read colors; when null the constructor
     * skips the DAO lookup.
     */
    public Activity activity;

    /**
     * Receives download taps as onItemClick and share taps as onItemLongClick, both with the row
     * position.
     */
    public VideoListener callback;

    /**
     * The player of the row that last started playing; playVideo pauses it before switching rows,
     * and it is null until the first play.
     */
    public PlayerWebView webView;

    /**
     * Held by reference, so changes the caller makes to this list show up in getItemCount and
     * binding once the adapter is notified.
     */
    public LinkedList<VideoItem> videos;

    /**
     * Counts created view holders and is never reset, so only the very first holder gets the
     * banner; bindVideo leaves the banner alone, so it travels with that holder to whatever
     * position it is recycled into.
     */
    public int adCounter;

    /**
     * Set by playVideo to the adapter position of the row that started playing.
     */
    public int lastPosition;

    public String sourceTag;

    /**
     * Static, so the last constructor to resolve a DAO sets it for every adapter and for
     * saveVideo; it stays null if no lookup has succeeded.
     */
    public static VideoDao database = null;

    /**
     * Overwritten on every bind, so it holds the player of whichever row was bound most recently,
     * not the one playing.
     */
    public static PlayerWebView sharedWebView;

    public VideoListAdapter(Activity activity, LinkedList<VideoItem> linkedList, VideoListener videoListener, String tag)
    {
        this.activity = activity;
        callback = videoListener;
        videos = linkedList;
        sourceTag = tag;
        // Ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        if (activity == null)
            return;
        if (activity.getApplicationContext() != null)
        {
            try
            {
                // Reads the DAO from the application's Dagger component; if the application is not
                // an App_video_downloader the cast throws, the exception is printed, and database
                // keeps its previous value.
                Object object = activity.getApplicationContext();
                DaggerAppComponent component = (DaggerAppComponent)((App_video_downloader)object).getAppComponent();
                database = component.getVideoDao();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount()
    {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        bindVideo((VideoViewHolder)viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Passes the parent for layout params but does not attach, since RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_video_video_downloader, viewGroup, false);
        AdRequest adRequest;
        AdView adView;
        // Incremented before the check, so the first call sees 1 and every later call sees 2 or
        // more.
        adCounter += 1;
        // only the first row that gets created shows the banner ad
        if ((adCounter) == 1)
        {
            RelativeLayout bannerLayout = view.findViewById(R.id.banner_rel);
            bannerLayout.setVisibility(View.VISIBLE);
            adView = view.findViewById(R.id.adView_down);
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else
        {
            RelativeLayout bannerLayout = view.findViewById(R.id.banner_rel);
            // Non-ad rows take up no space for the banner.
            bannerLayout.setVisibility(View.GONE);
        }

        return new VideoViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder)
    {
        // Frees the row's player when it leaves the window; webView is null for a holder that was
        // never bound, hence the check.
        PlayerWebView webView = ((VideoViewHolder)viewHolder).webView;
        if ((webView != null))
            webView.release();
    }

    @Override
    public long getItemId(int position)
    {
        // With stable ids on, position acts as identity: whatever item sits at position 3 has id
        // 3, and inserting at the front shifts every id.
        return (long)position;
    }

    /**
     * One instance per bound row, shared by the favorite and watch-later buttons; it flips the
     * flag on the VideoItem, updates icon and text at once, then saves the item and repaints from
     * the flag when the save finishes.
     */
    public static class FavoriteWatchListener implements View.OnClickListener
    {
        public VideoItem video;

        public TextView favTextView;

        public TextView watchTextView;

        public ImageView favIcon;

        public ImageView watchIcon;

        public LinearLayout watchButton;

        public Context context;

        /**
         * Argument order differs from field order: the first ImageView is the favorite icon, the
         * second the watch icon, the first TextView the favorite label, the second the watch
         * label.
         */
        public FavoriteWatchListener(VideoItem videoItem, ImageView imageView, ImageView imageView2, Context context, TextView textView, TextView textView2, LinearLayout linearLayout)
        {
            video = videoItem;
            favTextView = textView;
            watchTextView = textView2;
            favIcon = imageView;
            watchIcon = imageView2;
            watchButton = linearLayout;
            this.context = context;
        }

        // stores the item inside a transaction, then completes the emitter
        public static void saveVideo(FavoriteWatchListener listener, CompletableEmitter emitter)
        {
            // Reads the adapter-wide static DAO; if it is null the insert throws, which the
            // subscribe block turns into onError.
            VideoDao dao = database;
            VideoItem video = listener.video;
            // Passes the whole item with both flags, whichever button was tapped.
            dao.insert(video);
            emitter.onComplete();
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view)
        {
            // The flag and visuals change before the save runs, so the row reacts immediately.
            if (view.getId() == R.id.fv_video) {
                if (video.favorite) {
                    video.favorite = false;
                    favIcon.setImageResource(R.drawable.heart_unselected);
                    favTextView.setTextColor(App_video_downloader.appContext.getResources().getColor(R.color.black));
                } else {
                    video.favorite = true;
                    favIcon.setImageResource(R.drawable.heart_selected);
                    favTextView.setTextColor(App_video_downloader.appContext.getResources().getColor(R.color.fav));
                }
            }
            else if (view.getId() == R.id.watch_video) {
                // Unlike bind and onComplete, this immediate update leaves the selected state of
                // the button and icon alone; that is set once the save completes.
                if (video.watchLater) {
                    video.watchLater = false;
                    watchIcon.setImageResource(R.drawable.watchlater_unselected);
                    watchTextView.setTextColor(App_video_downloader.appContext.getResources().getColor(R.color.black));
                } else {
                    video.watchLater = true;
                    watchIcon.setImageResource(R.drawable.watchlater_selected);
                    watchTextView.setTextColor(App_video_downloader.appContext.getResources().getColor(R.color.watch));
                }
            }

            // Runs on subscription; the catch routes any exception to emitter.onError instead of
            // letting it escape on the IO thread.
            CompletableOnSubscribe edc = new CompletableOnSubscribe(){
                @Override
                public void subscribe(CompletableEmitter emitter) {
                    try {
                        // A failed save reaches the error toast.
                        saveVideo(FavoriteWatchListener.this, emitter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                }
            };
            // Runs the save on the IO scheduler and delivers completion or error on the main
            // thread, where views may be touched.
            Completable.create(edc).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableCompletableObserver() {
                @Override
                public void onError(Throwable th) {
                    // Only shows a toast; the flag and visuals set before the save are left as
                    // they are.
                    Toast.makeText(VideoListAdapter.FavoriteWatchListener.this.context, "could not update favorite list", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onComplete() {
                    // view is the clicked button captured from onClick, so the same id test picks
                    // which state to repaint.
                    if (view.getId() == R.id.fv_video) {
                        if (VideoListAdapter.FavoriteWatchListener.this.video.favorite) {
                            VideoListAdapter.FavoriteWatchListener.this.favIcon.setImageResource(R.drawable.heart_selected);
                            VideoListAdapter.FavoriteWatchListener.this.favTextView.setTextColor(App_video_downloader.appContext.getResources().getColor(R.color.fav));
                        } else {
                            VideoListAdapter.FavoriteWatchListener.this.favIcon.setImageResource(R.drawable.heart_unselected);
                            VideoListAdapter.FavoriteWatchListener.this.favTextView.setTextColor(App_video_downloader.appContext.getResources().getColor(R.color.black));
                        }
                    } else if (view.getId() == R.id.watch_video) {
                        if (VideoListAdapter.FavoriteWatchListener.this.video.watchLater) {
                            VideoListAdapter.FavoriteWatchListener.this.watchButton.setSelected(true);
                            VideoListAdapter.FavoriteWatchListener.this.watchIcon.setSelected(true);
                            VideoListAdapter.FavoriteWatchListener.this.watchIcon.setImageResource(R.drawable.watchlater_selected);
                            VideoListAdapter.FavoriteWatchListener.this.watchTextView.setTextColor(App_video_downloader.appContext.getResources().getColor(R.color.watch));
                            // Returns early so the unselected branch below does not run.
                            return;
                        }
                        VideoListAdapter.FavoriteWatchListener.this.watchButton.setSelected(false);
                        VideoListAdapter.FavoriteWatchListener.this.watchIcon.setSelected(false);
                        VideoListAdapter.FavoriteWatchListener.this.watchIcon.setImageResource(R.drawable.watchlater_unselected);
                        VideoListAdapter.FavoriteWatchListener.this.watchTextView.setTextColor(App_video_downloader.appContext.getResources().getColor(R.color.black));
                    }
                }
            });



        }
    }

    /**
     * Holds view references that bindVideo fills on each bind and offers the click and play
     * actions the listener classes call; every field except adapter is null until the first bind.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder
    {
        // the adapter that owns this row, used by the row's click listeners
        final VideoListAdapter adapter = VideoListAdapter.this;

        public PlayerWebView webView;

        public ImageView thumbnail;

        public ImageView playIcon;

        public TextView titleView;

        public LinearLayout downloadButton;

        public LinearLayout shareButton;

        public TextView favText;

        public TextView watchText;

        public LinearLayout watchButton;

        public LinearLayout favButton;

        public ImageView favIcon;

        public ImageView watchIcon;

        public VideoViewHolder(View view)
        {
            super(view);
        }

        /**
         * Reports a download tap to the callback with a null view and the given index; an
         * exception from the callback is printed and dropped so the tap does not crash the list.
         */
        public void clickAt(int index) {
            try {
                adapter.callback.onItemClick(null, index);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void playVideo(VideoItem video)
        {
            // Records this row as the active player; the previous one is paused.
            if (adapter.webView != null && adapter.webView != webView) {
                adapter.webView.pause();
            }
            adapter.webView = webView;
            // getAdapterPosition gives the holder's position at the moment of the tap.
            adapter.lastPosition = getAdapterPosition();
            // Swaps the thumbnail and play icon for the player inside the same row; bindVideo
            // reverses this when the holder is reused.
            playIcon.setVisibility(View.GONE);
            thumbnail.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // Loads the video by its id with an empty parameter map.
            webView.load(video.id, new HashMap());
        }
    }

    /**
     * Looks every child view up again on each bind, stores it in the holder, and attaches fresh
     * listeners that capture this position's VideoItem, so a recycled holder acts on the item now
     * shown.
     */
    private void bindVideo(VideoViewHolder holder, int position)
    {
        // Out-of-range positions and null items leave the row unchanged, including any listeners
        // from an earlier bind.
        if (holder.adapter.videos.size() > position)
        {
            VideoItem video = holder.adapter.videos.get(position);
            if (video != null)
            {
                View itemView = holder.itemView;
                holder.thumbnail = itemView.findViewById(R.id.imgIcThumbnailItemVideo);
                holder.webView = itemView.findViewById(R.id.playerViewItemVideo);
                sharedWebView = holder.webView;
                holder.playIcon = itemView.findViewById(R.id.imgIcPlayItemVideo);
                // Resets the visibility a recycled row may have from a previous playVideo call.
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.webView.setVisibility(View.GONE);
                holder.titleView = itemView.findViewById(R.id.tvVideoTitleItemVideo);
                holder.favIcon = itemView.findViewById(R.id.imgIcFav);
                holder.watchIcon = itemView.findViewById(R.id.imgIcWatch);
                ImageView downloadIcon = itemView.findViewById(R.id.imgIcDownloadItemVideo);
                ImageView shareIcon = itemView.findViewById(R.id.imgIcShareItemVideo);
                holder.favText = itemView.findViewById(R.id.imgIcFav_text);
                holder.watchText = itemView.findViewById(R.id.imgIcWatch_text);

                holder.shareButton = itemView.findViewById(R.id.share_video);
                holder.watchButton = itemView.findViewById(R.id.watch_video);
                holder.favButton = itemView.findViewById(R.id.fv_video);
                holder.downloadButton = itemView.findViewById(R.id.download_video);
                holder.titleView.setText(video.title);
                // Spinner shown while Glide loads; a center radius of 30 and stroke of 5 give a
                // ring about 65 pixels across (2 × 30 plus 5).
                CircularProgressDrawable progress = new CircularProgressDrawable(holder.adapter.activity);
                progress.setStrokeWidth(5.0F);
                progress.setCenterRadius(30.0F);

                // A CircularProgressDrawable only animates after start() is called.
                progress.start();
                // Loads the thumbnail480 URL into the thumbnail view; Glide.with(activity) ties
                // the request to that activity's lifecycle.
                Glide.with(holder.adapter.activity).load(video.thumbnail480).placeholder(progress).into(holder.thumbnail);
                holder.playIcon.setOnClickListener(new PlayClickListener(holder, video));
                holder.thumbnail.setOnClickListener(new ThumbnailClickListener(holder, video));
                holder.downloadButton.setOnClickListener(new DownloadClickListener(holder));
                holder.shareButton.setOnClickListener(new ShareClickListener(holder));

                // Repaints favorite state from the item, since a recycled row may still show the
                // previous item's state.
                if (video.favorite) {
                    holder.favIcon.setImageResource(R.drawable.heart_selected);
                    holder.favText.setTextColor(holder.adapter.activity.getResources().getColor(R.color.fav));
                } else {
                    holder.favIcon.setImageResource(R.drawable.heart_unselected);
                    holder.favText.setTextColor(holder.adapter.activity.getResources().getColor(R.color.black));
                }

                // Watch-later state also sets selected on the button and icon, matching what
                // onComplete does after a save.
                if (video.watchLater) {
                    holder.watchButton.setSelected(true);
                    holder.watchIcon.setSelected(true);
                    holder.watchIcon.setImageResource(R.drawable.watchlater_selected);
                    holder.watchText.setTextColor(holder.adapter.activity.getResources().getColor(R.color.watch));
                } else {
                    holder.watchButton.setSelected(false);
                    holder.watchIcon.setSelected(false);
                    holder.watchIcon.setImageResource(R.drawable.watchlater_unselected);
                    holder.watchText.setTextColor(holder.adapter.activity.getResources().getColor(R.color.black));
                }

                // A new listener per bind ties these view references to this video; the buttons
                // must keep the ids fv_video and watch_video, because onClick tells them apart by
                // those ids.
                View.OnClickListener favoriteWatchListener = new FavoriteWatchListener(video, holder.favIcon, holder.watchIcon, holder.adapter.activity, holder.favText, holder.watchText, holder.watchButton);

                holder.favButton.setOnClickListener(favoriteWatchListener);
                holder.watchButton.setOnClickListener(favoriteWatchListener);
            }
        }
    }
}
