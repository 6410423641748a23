/*
 * Shows one DirectoryItem as a name with a white check icon that is visible only for the selected
 * entry. bind stores the item on the name view's tag, and onClick reads it back from there and
 * posts it on the shared EventBus.
 */
package app.player.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrelio.photovideodownloadforinstagram.R;

import core.EventBusHolder;

public class DirectoryViewHolder extends BaseViewHolder<DirectoryItem> implements View.OnClickListener {

    public AppCompatImageView iconView;
    public TextView nameView;

    public DirectoryViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.tv_dir_name);
        iconView = itemView.findViewById(R.id.iv_folder);
    }

    @Override
    public void bind(DirectoryItem data, int position) {
        super.bind(data, position);
        nameView.setText(data.name);
        nameView.setOnClickListener(new ActionSheetClickListener(this));
        nameView.setTag(R.id.light, data);
        iconView.setVisibility(data.selected ? View.VISIBLE : View.GONE);
        iconView.setColorFilter(Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        // Only the name view is handled; clicks on any other view id do nothing.
        switch (v.getId()) {
            case R.id.tv_dir_name:
                DirectoryItem item = (DirectoryItem) nameView.getTag(R.id.light);
                EventBusHolder.getInstance().eventBus.post(item);
                break;
        }
    }
}
