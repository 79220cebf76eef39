/*
 * Menu popup on one MenuPopupWindow. The constructor builds and anchors the window, setMenu wraps
 * the menu in a MenuAdapter, and show sizes the window from that adapter before displaying it.
 * Most setters pass straight to the window. It opens no submenus and saves no state.
 */
package popup;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

/**
 * Shows a menu in one list: AppCompat's MenuPopupWindow over a MenuAdapter.
 */
public class StandardMenuPopup extends MenuPopupBase {
    public final Context context;
    public final boolean overflowOnly;
    public final MenuPopupWindow window;
    public MenuBuilder menu;
    public MenuAdapter adapter;
    public MenuPresenterCallback callback;

    public StandardMenuPopup(int popupStyle, Context context, View anchorView, MenuBuilder menuBuilder, boolean overflowOnly) {
        this.context = context;
        this.overflowOnly = overflowOnly;
        // popupStyle is used as the default style attribute, with no default style resource.
        this.window = new MenuPopupWindow(context, null, popupStyle, 0);
        this.window.setAnchorView(anchorView);
        // List item clicks go to this popup and are handled in MenuPopupBase.
        this.window.setOnItemClickListener(this);
        // Modal: the popup takes focus, and a touch outside it dismisses it.
        this.window.setModal(true);
        setMenu(menuBuilder);
    }

    @Override
    public void setMenu(MenuBuilder menuBuilder) {
        this.menu = menuBuilder;
        // A null menu leaves the previous adapter in place, so the old items still show.
        if (menuBuilder != null) {
            this.adapter = new MenuAdapter(menuBuilder, LayoutInflater.from(this.context), this.overflowOnly, R.layout.abc_popup_menu_item_layout);
            this.window.setAdapter(this.adapter);
        }
    }

    @Override
    public void setAnchorView(View view) {
        this.window.setAnchorView(view);
    }

    @Override
    public void setForceShowIcon(boolean forceShowIcon) {
        // Throws NullPointerException while no menu has been set, because adapter is still null.
        this.adapter.setForceShowIcon(forceShowIcon);
    }

    @Override
    public void setGravity(int gravity) {
        this.window.setDropDownGravity(gravity);
    }

    @Override
    public void setHorizontalOffset(int offset) {
        this.window.setHorizontalOffset(offset);
    }

    @Override
    public void setVerticalOffset(int offset) {
        this.window.setVerticalOffset(offset);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.window.setOnDismissListener(onDismissListener);
    }

    @Override
    public void setOverlapAnchor(boolean overlapAnchor) {
        this.window.setOverlapAnchor(overlapAnchor);
    }

    @Override
    public void show() {
        // Applied on every show, so later changes to epicenterBounds take effect.
        this.window.setEpicenterBounds(this.epicenterBounds);
        // The width limit passed is half the display width, e.g. 540 px on a 1080 px screen.
        this.window.setContentWidth(measureContentWidth(this.adapter, this.context, this.context.getResources().getDisplayMetrics().widthPixels / 2));
        this.window.show();
    }

    @Override
    public void dismiss() {
        this.window.dismiss();
    }

    @Override
    public boolean isShowing() {
        return this.window.isShowing();
    }

    @Override
    public ListView getListView() {
        return this.window.getListView();
    }

    @Override
    public void updateMenuView() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setCallback(MenuPresenterCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        // Reacts only to its own menu; closes of other menus are neither handled nor forwarded.
        if (menuBuilder == this.menu) {
            dismiss();
            if (this.callback != null) {
                this.callback.onCloseMenu(menuBuilder, allMenusAreClosing);
            }
        }
    }

    @Override
    public Parcelable saveState() {
        // Nothing is kept across recreation, and restoreState ignores its input.
        return null;
    }

    @Override
    public void restoreState(Parcelable state) {
    }
}
