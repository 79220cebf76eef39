/*
 * Contract for objects that display a MenuBuilder. They are set up for a menu, refresh their
 * views, report close and submenu events through a MenuPresenterCallback, and can save and restore
 * state; MenuPopupBase answers part of it with fixed values.
 */
package popup;

import android.content.Context;
import android.os.Parcelable;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menu);

    void updateMenuView();

    void setCallback(MenuPresenterCallback callback);

    boolean expandItemActionView(MenuItemImpl item);

    boolean collapseItemActionView(MenuItemImpl item);

    boolean flagActionItems();

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    Parcelable saveState();

    void restoreState(Parcelable state);

    int getId();
}
