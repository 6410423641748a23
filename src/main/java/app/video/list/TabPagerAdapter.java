/*
 * Supplies a ViewPager with fragment pages and their tab titles from two public lists that callers
 * fill before attaching the adapter.
 */
package app.video.list;

import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Parallel to fragmentNames: the page count follows this list, so every index here needs a
     * title at the same index or getPageTitle throws.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> fragmentNames = new ArrayList<>();

    public final Context context;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        String title = fragmentNames.get(position);
        return title;
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }
}
