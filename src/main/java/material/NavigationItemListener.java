/*
 * Adapts NavigationView's boolean listener to a void method: every selection is forwarded, and the
 * item is always marked selected.
 */
package material;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

/**
 * Material's NavigationView item listener as the dashboard implements it: onNavItemSelected
 * handles the item, which is then shown as selected.
 */
public interface NavigationItemListener extends NavigationView.OnNavigationItemSelectedListener {
    void onNavItemSelected(MenuItem item);

    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        onNavItemSelected(item);
        return true;
    }
}
