/*
 * Binds one Subtitle row: its name, a radio button checked for the default subtitle, and click
 * handling. bind tags the radio button and the row with the row's position. onClick reads that tag
 * back and posts a SubtitleSelectedEvent on the shared event bus, leaving the selection itself to
 * whoever subscribes.
 */
package app.player.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selrelio.photovideodownloadforinstagram.R;

import core.EventBusHolder;
import app.nav.videos.RecentVideoPrefs;
import subtitles.Subtitle;

@SuppressWarnings("ALL")
public class SubtitleViewHolder extends BaseViewHolder<Subtitle> implements View.OnClickListener {

    public RadioButton radioButton;
    public TextView nameText;
    public RelativeLayout itemLayout;

    public SubtitleViewHolder(View itemView) {
        super(itemView);
        RecentVideoPrefs.getInstance(itemView.getContext()).getEmptyValue();
        radioButton = itemView.findViewById(R.id.rb_subtitle);
        nameText = itemView.findViewById(R.id.tv_subtitle_name);
        itemLayout = itemView.findViewById(R.id.rl_subtile);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rb_subtitle:
            case R.id.rl_subtile: {
                // Relies on bind having tagged this view with its position.
                Integer position = (Integer) v.getTag(R.id.get_permission);
                SubtitleSelectedEvent event = new SubtitleSelectedEvent();
                event.position = position;
                EventBusHolder.getInstance().eventBus.post(event);
                break;
            }

        }
    }

    @Override
    public void bind(Subtitle subtitle, int position) {
        nameText.setText(subtitle.subFileName);
        // onClick reads the position back under the same key.
        radioButton.setTag(R.id.get_permission, position);
        itemLayout.setTag(R.id.get_permission, position);
        radioButton.setOnClickListener(this);
        itemLayout.setOnClickListener(new DelegatingClickListener(this));
        // Both branches set the state because holders are recycled and could otherwise keep a
        // previous row's check.
        if (subtitle.isDefault) {
            radioButton.setChecked(true);

        } else
            radioButton.setChecked(false);
        // A leading minus marks a state that must be absent, so the first entry matches unchecked
        // buttons.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}, // checked
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colors follow states' order: white unchecked, the white resource checked.
            radioButton.setButtonTintList(new ColorStateList(states, new int[]{Color.WHITE, ContextCompat.getColor(itemView.getContext(), R.color.white)}));//set the color tint list
        }

    }
}
