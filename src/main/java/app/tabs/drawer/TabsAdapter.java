/*
 * Shows the open tabs in a drawer list, one row per TabModel with its title and an icon decoded
 * from stored bytes. Taps on a row and on its delete button reach the TabActionListener given to
 * the constructor through OpenTabClickListener and DeleteTabClickListener. The tab list is a
 * static field set by each constructor, so all instances and the listeners read the most recent
 * list.
 */
package app.tabs.drawer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.data.tabs.TabModel;

import com.selrelio.photovideodownloadforinstagram.R;

import java.util.List;

public class TabsAdapter extends RecyclerView.Adapter {
    public String label;
    public TabActionListener listener;
    public static List<TabModel> tabs;

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView deleteButton;
        public ImageView iconView;
        public RelativeLayout layout;

        public TabViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.textViewTabFromDrawerName);
            this.deleteButton = (ImageView) view.findViewById(R.id.imageViewDeleteTabFromDrawer);
            this.iconView = (ImageView) view.findViewById(R.id.tab_img);
            this.layout = (RelativeLayout) view.findViewById(R.id.relativeLayoutTabsInDrawer);
        }
    }

    public TabsAdapter(List<TabModel> list, TabActionListener tabActionListener, FragmentActivity activity) {
        tabs = list;
        this.listener = tabActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new TabViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_drawer_tabs_video_downloader, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabHolder = (TabViewHolder) holder;
        tabHolder.title.setText(tabs.get(position).title);
        // Rows whose tab has no icon show none.
        if (tabs.get(position).icon != null) {
            byte[] icon = tabs.get(position).icon;
            // decodeByteArray returns null for bytes it cannot decode, which leaves the row
            // without an icon, as a missing icon does.
            Bitmap bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
            tabHolder.iconView.setImageBitmap(bitmap);
        } else {
            // Clearing is needed because holders are recycled; without it, a row could keep the
            // previous tab's icon.
            tabHolder.iconView.setImageDrawable(null);
        }

        // Listeners are recreated on each bind so they carry the row's current position.
        tabHolder.layout.setOnClickListener(new OpenTabClickListener(this, position));
        tabHolder.deleteButton.setOnClickListener(new DeleteTabClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
