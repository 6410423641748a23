/*
 * Forwards drawer menu selections to the owning NavigationActivity, whose onDrawerItemSelected
 * closes the drawer, opens the chosen screen and supplies the handled flag returned here.
 */
package app.main.navigation;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

public final class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {

    public final NavigationActivity owner;


    public DrawerItemListener(NavigationActivity navigationActivity) {
        owner = navigationActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return owner.onDrawerItemSelected(menuItem);
    }
}
