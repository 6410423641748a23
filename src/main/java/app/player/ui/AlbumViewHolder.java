/*
 * Holds one folder row. The constructor decides once whether this row carries a banner ad. bind
 * fills the folder name, a video-count line and an optional header, then tags the row with its
 * album. A tap posts that album on the shared EventBus.
 */
package app.player.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoAlbumInfo;

import ads.AdHelper;
import core.EventBusHolder;

public class AlbumViewHolder extends BaseViewHolder<VideoAlbumInfo> implements View.OnClickListener {
    public TextView folderName;
    public TextView videoCount;
    public LinearLayout folderLayout;
    public TextView folderTitle;

    public AlbumViewHolder(View itemView) {
        super(itemView);

        // only one folder row shows the banner; the others collapse it
        if (AdHelper.adLoadCount == 1) {
            // Moving the counter off 1 means only the first holder built while it is 1 gets the
            // banner. Since this runs at construction, a recycled holder keeps its banner for
            // whatever folder it later shows.
            AdHelper.adLoadCount = 2;
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.banner_rel);
            // The height is in pixels; re-applying the params makes the view lay out again with
            // the new height.
            relativeLayout.getLayoutParams().height = 120;
            relativeLayout.setLayoutParams(relativeLayout.getLayoutParams());

            AdView mAdView = itemView.findViewById(R.id.adView_down);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.banner_rel);
            relativeLayout.getLayoutParams().height = 0;
            relativeLayout.setLayoutParams(relativeLayout.getLayoutParams());
        }
        folderTitle = (TextView) itemView.findViewById(R.id.tv_folder);
        folderName = (TextView) itemView.findViewById(R.id.tv_video_folder_name);
        videoCount = (TextView) itemView.findViewById(R.id.tv_video_folder_count);
        ImageView folderIcon = (ImageView) itemView.findViewById(R.id.iv_video_folder);
        folderLayout = (LinearLayout) itemView.findViewById(R.id.linear_video_folder);
    }

    @Override
    public void bind(VideoAlbumInfo data, int position) {
        super.bind(data, position);
        folderName.setText(data.filePath);
        // The text is built from data.durationMs, so a value of 12 gives "12 Videos".
        videoCount.setText("" + data.durationMs + " Videos");

        // The "Videos" header appears on the first folder, after the recent and duplicate-filter
        // rows, and only for albums flagged new.
        if (data.isNew && position == 2) {
            folderTitle.setText(itemView.getContext().getString(R.string.videos));
            folderTitle.setVisibility(View.VISIBLE);
        } else {
            // Hiding in the else branch matters because a recycled holder may still show a header
            // from an earlier position.
            folderTitle.setVisibility(View.GONE);
        }

        // The album is stored on the view tag, so onClick posts whichever album was bound last
        // rather than one captured at construction.
        folderLayout.setTag(R.id.md_contentRecyclerView, data);

        folderLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        EventBusHolder.getInstance()
                .eventBus
                .post(folderLayout.getTag(R.id.md_contentRecyclerView));
    }

}
