/*
 * A list row that, when its filter label is tapped, logs an analytics event and schedules an
 * OpenFilteredVideosAction. bind stores the item and attaches the click listener, and
 * onFilterClicked does the logging and the scheduling.
 */
package app.player.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.FilterDuplicate;

import app.main.navigation.NavigationActivity;
import app.nav.videos.OpenFilteredVideosAction;

public class FilterDuplicateHolder extends BaseViewHolder<FilterDuplicate> {

    public TextView filterText;

    public FilterDuplicateHolder(View itemView) {
        super(itemView);
        filterText = (TextView) itemView.findViewById(R.id.tv_filter_duplicate);
    }

    @Override
    public void bind(FilterDuplicate filterDuplicate, int position) {
        data = filterDuplicate;
        filterText.setOnClickListener(new FilterDuplicateClickListener(this));
    }

    public void onFilterClicked() {
        // The item view's context must be an Activity, because the action is built with it.
        Activity activity = (Activity) itemView.getContext();
        NavigationActivity.logEvent("Hamburger Drawer", "Filter Video");
        // The Handler binds to the calling thread's looper; a zero delay runs the action after the
        // current click handling returns rather than inside it.
        Handler handler = new Handler();
        handler.postDelayed(new OpenFilteredVideosAction(activity), 0);
    }
}
