/*
 * Shared base for menu popups. It gives fixed answers to the MenuPresenter hooks that popups do
 * not use (no setup, id 0, no action-view expansion or collapse). It also declares the
 * configuration setters that MenuPopupHelper calls on a new popup, and turns list clicks into menu
 * actions. Its static helpers measure an adapter's widest item view, capped at a limit, and check
 * whether any visible menu item has an icon.
 */
package popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public abstract class MenuPopupBase implements ShowableMenu, MenuPresenter, AdapterView.OnItemClickListener {
    /**
     * Area the popup animates from. MenuPopupHelper.show sets it only when offsets are used;
     * otherwise it keeps its last value, which is null on a new popup.
     */
    public Rect epicenterBounds;

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setMenu(MenuBuilder menuBuilder);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setOverlapAnchor(boolean overlapAnchor);

    public abstract void setVerticalOffset(int offset);

    @Override // popup.MenuPresenter
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
    }

    @Override // popup.MenuPresenter
    public final int getId() {
        return 0;
    }

    @Override // popup.MenuPresenter
    public final boolean expandItemActionView(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override // popup.MenuPresenter
    public final boolean collapseItemActionView(MenuItemImpl menuItemImpl) {
        return false;
    }

    public static int measureContentWidth(ListAdapter listAdapter, Context context, int maxAllowedWidth) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = listAdapter.getCount();
        int maxWidth = 0;
        int itemViewType = 0;
        FrameLayout frameLayout = null;
        View view = null;
        for (int i = 0; i < count; i++) {
            int positionViewType = listAdapter.getItemViewType(i);
            // Convert views are reused only within one view type; on a type change the old view is
            // dropped so the adapter inflates a matching one. For example, types 0, 0, 1 reuse the
            // view at position 1 and start fresh at position 2.
            if (positionViewType != itemViewType) {
                view = null;
                itemViewType = positionViewType;
            }
            // One FrameLayout serves as the parent for every getView call and is created only when
            // there is an item, so an empty adapter creates none and returns 0.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = listAdapter.getView(i, view, frameLayout);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = view.getMeasuredWidth();
            // Stops at the first item that reaches the limit: with a limit of 300 and widths 120
            // then 310, it returns 300 without measuring any further items.
            if (measuredWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }
        return maxWidth;
    }

    public static boolean hasVisibleIcons(MenuBuilder menuBuilder) {
        int size = menuBuilder.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menuBuilder.getItem(i);
            // Hidden items are skipped even when they carry an icon.
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // Headers or footers wrap the MenuAdapter in a HeaderViewListAdapter, so it is unwrapped
        // to reach the menu. The item itself is read from the outer adapter, because the position
        // counts those header rows.
        HeaderViewListAdapter headerViewListAdapter = listAdapter instanceof HeaderViewListAdapter ? (HeaderViewListAdapter) listAdapter : null;
        MenuAdapter menuAdapter = headerViewListAdapter != null ? (MenuAdapter) headerViewListAdapter.getWrappedAdapter() : (MenuAdapter) listAdapter;
        // Cascading popups pass 4 as the flags to performItemAction, and all others pass 0.
        menuAdapter.getAdapterMenu().performItemAction((MenuItem) listAdapter.getItem(position), !(this instanceof CascadingMenuPopup) ? 0 : 4);
    }
}
