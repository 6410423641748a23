/*
 * Supplies the pager's two tabs. Position 0 is an ImageStatusFragment titled Images, and position
 * 1 is a VideoStatusFragment titled Videos. Each new fragment carries its tab position in a
 * tab_position argument.
 */
package app.media.model;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

public class MediaPagerAdapter extends FragmentPagerAdapter {
    public String[] titles;

    public MediaPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.titles = new String[]{"Images", "Videos"};
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed directly, so only positions 0 and 1 are valid; getCount keeps the
        // pager in that range.
        return this.titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                Fragment imageStatusFragment = new ImageStatusFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tab_position", position);
                imageStatusFragment.setArguments(bundle);
                return imageStatusFragment;
            case 1:
                Fragment videoStatusFragment = new VideoStatusFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("tab_position", position);
                videoStatusFragment.setArguments(bundle2);
                return videoStatusFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the length of titles and the cases handled in getItem.
        return 2;
    }
}
