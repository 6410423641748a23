/*
 * Row view holder for a folder's video list. Construction may show an interstitial and a banner
 * ad, then looks up the row's views. bind fills the text, the duplicate count, the new badge, the
 * selection background and the thumbnail, and stores the row position and the item in view tags.
 * Taps on the thumbnail or row post a PositionEvent and a long press posts an IntHolder. The
 * settings icon opens a popup whose items reach the static handleMenuItem through
 * MenuItemClickListener. handleMenuItem posts the tagged item for delete or rename, or shares the
 * tagged path through VideoListActivity.activeInstance.
 */
package app.player.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;

import ads.AdHelper;
import app.nav.videos.RecentVideoPrefs;
import core.EventBusHolder;
import app.util.AppUtils;

import java.io.File;
import java.util.Date;
import java.util.Random;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

public class VideoListHolder extends BaseViewHolder<VideoTemplate> implements View.OnClickListener, View.OnLongClickListener {
    // UI references
    public ImageView thumbnail;
    public TextView duration, title, size, modifiedView, newBadge;
    public TextView dimension, frequency;
    public ImageView settings;
    public LinearLayout content;

    public String theme;

    public VideoListHolder(View itemView) {
        super(itemView);


        // Only a holder created while AdHelper.adShowCount is 1 loads ads; setting the count to 2
        // below sends every later holder to the else branch unless the count is set back to 1.
        if(AdHelper.adShowCount==1){
            Random r = new Random();
            // nextInt(3) returns 0, 1 or 2, so the interstitial is shown in about one of three
            // such cases.
            int draw = r.nextInt(3); //for interstitial
            if(draw ==1){
                AdHelper.showInterstitial();
            }


            AdHelper.adShowCount = 2;
            RelativeLayout bannerRel = itemView.findViewById(R.id.banner_rel);
            ViewGroup.LayoutParams params = bannerRel.getLayoutParams();
            // LayoutParams heights are in pixels, so the banner row is 120 px tall whatever the
            // screen density.
            params.height = 120;
            bannerRel.setLayoutParams(params);
            AdView bannerAdView =  itemView.findViewById(R.id.adView_down);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);

        }else{

            RelativeLayout bannerRel = itemView.findViewById(R.id.banner_rel);
            ViewGroup.LayoutParams params = bannerRel.getLayoutParams();
            // Zero height hides the banner row while keeping it in the layout.
            params.height = 0;
            bannerRel.setLayoutParams(params);
        }


        RecentVideoPrefs sharedPref = RecentVideoPrefs.getInstance(itemView.getContext());
        theme = sharedPref.getEmptyValue();

        theme = "";


        thumbnail = itemView.findViewById(R.id.iv_video_view);
        title = itemView.findViewById(R.id.tv_video_title);
        duration = itemView.findViewById(R.id.tv_video_duration);
        modifiedView = itemView.findViewById(R.id.tv_modified);
        newBadge = itemView.findViewById(R.id.tv_new);

        size = itemView.findViewById(R.id.tv_size);


        settings = itemView.findViewById(R.id.iv_settings);


        content = itemView.findViewById(R.id.linear_video_content);
        dimension = itemView.findViewById(R.id.tv_dimension);

        frequency = itemView.findViewById(R.id.tv_frequency);
    }

    @Override
    public void bind(VideoTemplate videoItem, int position) {

        setTextOrHide(videoItem.videoName, title);
        setTextOrHide(videoItem.durationText, duration);

        // The accent color is read from the context on every bind rather than once per holder.
        size.setTextColor(AppUtils.getAccentColor(itemView.getContext()));
        newBadge.setTextColor(AppUtils.getAccentColor(itemView.getContext()));

        setTextOrHide(videoItem.sizeText, size);
        setTextOrHide(videoItem.viewedDate, modifiedView);

        setTextOrHide(videoItem.dimension, dimension);


        if (videoItem.isFromFilterDuplicate) {



            String countText = String.valueOf(videoItem.duplicateCount);

            frequency.setVisibility(View.VISIBLE);

            // Counts above 10 are capped in the text: 12 shows as 10+, while 7 shows as 7.
            if (videoItem.duplicateCount > 10) {
                countText = "10+";
            }

            setTextOrHide(countText, frequency);


        } else {

            // Hiding the count on other rows keeps a recycled row from showing the previous item's
            // count.
            frequency.setVisibility(View.GONE);
        }


        // The item itself records the position it was last bound at.
        videoItem.position = position;


        // Hidden-folder items never get the badge; VideoUtils.loadVideos sets this flag on every
        // video it loads.
        if (videoItem.isFromHiddenFolder) {





            videoItem.isNewVideoAvailable = false;

            newBadge.setVisibility(View.GONE);

        } else {


            long dateModified = videoItem.modifiedDate;



            // 0 is the default when no exit time was saved, and the check below treats that as no
            // new videos.
            long lastExitTime = RecentVideoPrefs.getInstance(App_video_downloader.instance).prefs.getLong("app_exit_time", 0L);




            // modifiedDate and app_exit_time are both in ms.
            if (lastExitTime > 0 && new Date(dateModified).after(new Date(lastExitTime))) {

                // Example: with a saved exit time of 1000 and a modifiedDate of 2000, the video
                // counts as new and the badge shows.
                videoItem.isNewVideoAvailable = true;

                newBadge.setVisibility(View.VISIBLE);

            } else {

                videoItem.isNewVideoAvailable = false;

                newBadge.setVisibility(View.GONE);
            }
        }


        if (videoItem.isBackgroundSelected) {


            // Selected rows get a dark grey under the Dark or Night theme and the regular selected
            // color otherwise.
            if ("Dark".equalsIgnoreCase(theme) || "Night".equalsIgnoreCase(theme)){





                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.md_grey_800));
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.bkg_row_selected));


            }
        } else {

            // Unselected rows are set to transparent explicitly, so a recycled row drops an
            // earlier selection color.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.transparent));
        }

        File thumbnailFile;

        // A null URI, or one without a path, still yields a File, so Glide is never handed null.
        if(!(videoItem.videoUri==null)){
            if (Uri.parse(videoItem.videoUri).getPath() == null){
                thumbnailFile = new File("");
            }else{
                thumbnailFile = new File(Uri.parse(videoItem.videoUri).getPath());
            }
        }else{
            thumbnailFile = new File("");
        }


        // A new HolderClickListener is made on each bind; it routes icon taps to this holder's
        // onClick.
        settings.setOnClickListener(new HolderClickListener(this));

        // With an empty theme this block always runs.
        if (!theme.equalsIgnoreCase("light") && !"Light".equalsIgnoreCase(theme)) {

            if ("Night".equalsIgnoreCase(theme)) {


                settings.setImageResource(R.drawable.ic_menu_24dp);

                settings.setColorFilter(AppUtils.getThemeColor(settings.getContext(), R.attr.iconColor), android.graphics.PorterDuff.Mode.SRC_IN);
            } else if ("Dark".equalsIgnoreCase(theme)) {


                settings.setImageResource(R.drawable.ic_menu_24dp);

                settings.setColorFilter(AppUtils.getThemeColor(settings.getContext(), R.attr.iconColor), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {

                settings.setImageResource(R.drawable.ic_menu_24dp);

                settings.setColorFilter(AppUtils.getThemeColor(settings.getContext(), R.attr.iconColor), android.graphics.PorterDuff.Mode.SRC_IN);


            }



            settings.setTag(R.id.menu_item_size, videoItem.isFromHiddenFolder);

            if (videoItem.videoUri == null){

                // A null URI falls back to the thumbnail file's path, so the tag is still a String
                // for handleMenuItem.
                settings.setTag(R.id.md_content, thumbnailFile.getPath());

            }else if (Uri.parse(videoItem.videoUri).getScheme() == null){

                settings.setTag(R.id.md_content, Uri.parse(videoItem.videoUri).getPath());

            }else if(!Uri.parse(videoItem.videoUri).getScheme().startsWith("http") &&
                    !Uri.parse(videoItem.videoUri).getScheme().startsWith("https")){
                settings.setTag(R.id.md_content, Uri.parse(videoItem.videoUri).getPath());


            }else{



                // http and https URIs are kept whole; handleMenuItem shares them as text.
                settings.setTag(R.id.md_content, videoItem.videoUri.toString());

            }



            Glide.with(App_video_downloader.instance.getApplicationContext())
                    .load(thumbnailFile)
                    .placeholder(R.drawable.video_place_holder)
                    .dontAnimate()
                    .centerCrop()
                    .into(thumbnail);

            // onClick and onLongClick read the row position back from these tags as an Integer.
            thumbnail.setTag(R.id.md_contentListViewFrame, position);
            thumbnail.setOnClickListener(this);
            content.setTag(R.id.md_contentListViewFrame, position);
            content.setOnClickListener(this);
            content.setOnLongClickListener(this);
        }

        // This part runs for every theme, so the icon, the item tags, the thumbnail and the
        // listeners are set even when the block above is skipped.
        settings.setImageResource(R.drawable.ic_menu_24dp);

        settings.setColorFilter(AppUtils.getThemeColor(settings.getContext(), R.attr.iconColor), android.graphics.PorterDuff.Mode.SRC_IN);

        settings.setTag(R.id.menu_item_size, videoItem.isFromHiddenFolder);

        // The popup menu reads the item back from these tags for delete and rename
        settings.setTag(R.id.md_colorIndicator, videoItem);
        settings.setTag(R.id.md_colorRValue, videoItem);

        Glide.with(App_video_downloader.instance.getApplicationContext())
                .load(thumbnailFile)
                .placeholder(R.drawable.video_place_holder)
                .dontAnimate()
                .centerCrop()
                .into(thumbnail);

        thumbnail.setOnClickListener(this);
        // Re-tagging on each bind makes clicks report the current position of a recycled row.
        content.setTag(R.id.md_contentListViewFrame, position);
        content.setOnClickListener(this);
        content.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The settings icon opens the popup; the thumbnail and the row content both post the
        // tagged position.
        switch (v.getId()) {


            case R.id.iv_settings:
                PopupMenu popupMenu = new PopupMenu(AppUtils.getPopupContext(v.getContext()), v);

                popupMenu.inflate(R.menu.options_video_list);

                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(v));

                popupMenu.show();
                break;

            case R.id.iv_video_view:
            case R.id.linear_video_content:
                // The cast expects the Integer that bind stored under md_contentListViewFrame.
                int positionId = ((Integer) v.getTag(R.id.md_contentListViewFrame)).intValue();
                PositionEvent positionEvent = new PositionEvent();
                positionEvent.position = positionId;
                EventBusHolder.getInstance().eventBus.post(positionEvent);
                break;




        }
    }

    @Override
    public boolean onLongClick(View v) {

        final int position = ((Integer) v.getTag(R.id.md_contentListViewFrame)).intValue();



        IntHolder event= new IntHolder();

        event.value=position;

        EventBusHolder.getInstance().eventBus.post(event);


        // Returning true consumes the long press, so no click is performed after it.
        return true;


    }


    /**
     * Static, so it reads everything from the anchor view's tags and from
     * VideoListActivity.activeInstance.
     */
    public static boolean handleMenuItem(View view, MenuItem menuItem) {
        int itemId = menuItem.getItemId();

        if (itemId == R.id.action_delete) {




            VideoTemplate deleteEvent = (VideoTemplate) view.getTag(R.id.md_colorIndicator);




            // The flag is cleared before posting, so subscribers can tell a delete from a rename.
            deleteEvent.isFromRename = false;

            EventBusHolder.getInstance().eventBus.post(deleteEvent);
        } else if (itemId == R.id.action_rename) {





            // bind stores the same VideoTemplate under both tags, so delete and rename act on one
            // object and only the flag tells them apart.
            VideoTemplate renameEvent = (VideoTemplate) view.getTag(R.id.md_colorRValue);


            renameEvent.isFromRename = true;


            EventBusHolder.getInstance().eventBus.post(renameEvent);

        } else if (itemId == R.id.action_share) {

            // This is the md_content tag from bind: a file path, or a whole http(s) URI.
            String filepath = (String) view.getTag(R.id.md_content);


            File file = new File(filepath);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (filepath.startsWith("http")) {
                intent.putExtra(Intent.EXTRA_TEXT, filepath);
            } else if (Build.VERSION.SDK_INT > 23) {
                intent.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(VideoListActivity.activeInstance, "com.selrelio.photovideodownloadforinstagram" +
                                ".provider", file));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }

            try {

                VideoListActivity.activeInstance.startActivity(Intent
                        .createChooser(intent, "Share File "));
            } catch (ActivityNotFoundException e) {
                // If no app can take the share intent, a toast is shown instead.
                Toast.makeText(VideoListActivity.activeInstance, "No app to read PDF File", Toast.LENGTH_LONG).show();
            }

        }
        // false is returned whatever the item.
        return false;

    }
}
