package app.video.list;

import android.content.Context;

import androidx.fragment.app.Fragment;

import g.k.a.g_2;
import g.k.a.n_2;

import java.util.ArrayList;

/**
 * Pages fragments with titles; fragments and fragmentNames must be filled in parallel so each
 * index names its own fragment.
 */
public final class TabPagerAdapter extends n_2
{
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> fragmentNames = new ArrayList<>();

    public final Context context;

    public TabPagerAdapter(Context context, g_2 fragmentManager)
    {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int a()
    {
        // The page count comes from fragments alone; a shorter fragmentNames list makes the title
        // lookup throw.
        return fragments.size();
    }

    @Override
    public CharSequence a(int position)
    {
        // Throws IndexOutOfBoundsException when no name was added for this position.
        String title = fragmentNames.get(position);
        return title;
    }
}
