/*
 * Receives close and submenu-open events from a presenter that was given it through setCallback.
 */
package popup;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuPresenterCallback {
    void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder menuBuilder);
}
