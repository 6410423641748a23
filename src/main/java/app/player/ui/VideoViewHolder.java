/*
 * Shows one VideoTemplate as a row with a Glide thumbnail, text fields that hide when empty, and a
 * highlight when selected. bind stores the row's adapter position on the thumbnail and the content
 * area. A tap on either posts that position as a PositionEvent on the shared EventBus.
 */
package app.player.ui;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;

import app.nav.videos.RecentVideoPrefs;
import core.EventBusHolder;

import java.io.File;

public class VideoViewHolder extends BaseViewHolder<VideoTemplate> implements View.OnClickListener {
    public TextView dimensionView;
    public int placeholderRes;
    public LinearLayout contentLayout;
    public ImageView thumbnail;
    public TextView durationView;
    public TextView modifiedView;
    public TextView sizeView;
    public TextView titleView;

    public VideoViewHolder(View view) {
        super(view);
        RecentVideoPrefs.getInstance(view.getContext()).getEmptyValue();
        thumbnail = (ImageView) view.findViewById(R.id.iv_video_view);
        titleView = (TextView) view.findViewById(R.id.tv_video_title);
        durationView = (TextView) view.findViewById(R.id.tv_video_duration);
        modifiedView = (TextView) view.findViewById(R.id.tv_modified);
        sizeView = (TextView) view.findViewById(R.id.tv_size);
        contentLayout = (LinearLayout) view.findViewById(R.id.linear_video_content);
        dimensionView = (TextView) view.findViewById(R.id.tv_dimension);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_view:
            case R.id.linear_video_content:
                // The tag is an Integer set by bind, so unboxing it requires bind to have run on
                // this holder first.
                int tag = (int) v.getTag(R.id.md_contentListViewFrame);
                PositionEvent positionEvent = new PositionEvent();
                positionEvent.position = tag;
                EventBusHolder.getInstance().eventBus.post(positionEvent);
                break;

        }
    }

    @Override
    public void bind(VideoTemplate data, int position) {
        super.bind(data, position);
        setTextOrHide(data.videoName, titleView);
        setTextOrHide(data.durationText, durationView);
        sizeView.setTextColor(Color.WHITE);
        setTextOrHide(data.sizeText, sizeView);
        setTextOrHide(data.viewedDate, modifiedView);
        setTextOrHide(data.dimension, dimensionView);

        File file = data.videoUri != null ?
                data.videoUri != null && (Uri.parse(data.videoUri).getPath() != null) ?
                        new File(Uri.parse(data.videoUri).getPath()) : new File("") :
                new File("");

        placeholderRes = R.drawable.video_place_holder;
        // The application context ties the request to the app rather than to the screen.
        // dontAnimate stops the fade, so a recycled row swaps images at once.
        Glide.with(App_video_downloader.instance.getApplicationContext())
                .load(file)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .fallback(placeholderRes)
                .dontAnimate()
                .into(thumbnail);

        // The position is taken at bind time, so a tap reports the index this holder was last
        // bound to.
        thumbnail.setTag(R.id.md_contentListViewFrame, position);

        thumbnail.setOnClickListener(this);

        contentLayout.setTag(R.id.md_contentListViewFrame, position);

        contentLayout.setOnClickListener(this);

        // Both branches set a background because a recycled holder may keep the highlight from an
        // earlier item.
        if (data.isSelected)
            itemView.setBackgroundResource(R.color.md_grey_900);
        else
            itemView.setBackgroundResource(R.color.transparent);

    }


}
