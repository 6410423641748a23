/*
 * Routes insets applied to the drawer layout into NavigationActivity.dispatchInsets, which hands
 * them to the navigation view and returns a copy with system window insets zeroed.
 */
package app.main.navigation;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {

    public final NavigationActivity owner;


    public InsetsListener(NavigationActivity navigationActivity) {
        this.owner = navigationActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return this.owner.dispatchInsets(windowInsets);
    }
}
