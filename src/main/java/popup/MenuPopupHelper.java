/*
 * Creates, configures and shows a menu popup for an anchor view. It picks a cascading popup when
 * the display's shorter side meets a dimension resource, and a standard popup otherwise. getPopup
 * builds the popup on first use and keeps it; onDismiss drops it, so the next show builds a new
 * one. Settings held by the helper, such as gravity, forceShowIcon and presenterCallback, are
 * copied into the popup only when it is created.
 */
package popup;

import com.example.tap2free.R;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.view.menu.MenuBuilder;

public class MenuPopupHelper {
    public View anchorView;
    public PopupDismissListener dismissListener;
    public boolean forceShowIcon;
    public int gravity;
    /**
     * Attached to each popup this helper creates; a caller's own listener goes in dismissListener
     * and is told after the popup is cleared.
     */
    public final PopupDismissListener internalDismissListener;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public final int popupStyle;
    public MenuPopupBase popup;
    public final Context context;
    public MenuPresenterCallback presenterCallback;

    public MenuPopupHelper(int popupStyle, Context context, View anchorView, MenuBuilder menuBuilder, boolean overflowOnly) {
        this.gravity = Gravity.START;
        this.internalDismissListener = new PopupDismissListener(this);
        this.context = context;
        this.menu = menuBuilder;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyle = popupStyle;
    }

    private MenuPopupBase createPopup() {
        MenuPopupBase standardMenuPopup;
        Display defaultDisplay = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        // Using the shorter side of the real size makes the choice independent of orientation: a
        // 1080 by 2400 display compares 1080 with the threshold.
        int minSide = Math.min(point.x, point.y);
        Context context = this.context;
        if (minSide >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
            // The cascading popup receives the menu only through setMenu below.
            standardMenuPopup = new CascadingMenuPopup(this.context, this.anchorView, this.popupStyle, this.overflowOnly);
        } else {
            standardMenuPopup = new StandardMenuPopup(this.popupStyle, context, this.anchorView, this.menu, this.overflowOnly);
        }
        standardMenuPopup.setMenu(this.menu);
        standardMenuPopup.setOnDismissListener(this.internalDismissListener);
        standardMenuPopup.setAnchorView(this.anchorView);
        standardMenuPopup.setCallback(this.presenterCallback);
        standardMenuPopup.setForceShowIcon(this.forceShowIcon);
        standardMenuPopup.setGravity(this.gravity);
        return standardMenuPopup;
    }

    public final MenuPopupBase getPopup() {
        if (this.popup == null) {
            this.popup = createPopup();
        }
        return this.popup;
    }

    public final boolean isShowing() {
        MenuPopupBase menuPopupBase = this.popup;
        // False before the first getPopup and after onDismiss, since both leave popup null.
        return menuPopupBase != null && menuPopupBase.isShowing();
    }

    public void onDismiss() {
        this.popup = null;
        PopupDismissListener popupDismissListener = this.dismissListener;
        if (popupDismissListener != null) {
            popupDismissListener.onDismiss();
        }
    }

    public final void show(int xOffset, int yOffset, boolean useOffsets, boolean overlapAnchor) {
        MenuPopupBase popup = getPopup();
        popup.setOverlapAnchor(overlapAnchor);
        if (useOffsets) {
            // When the resolved horizontal gravity is RIGHT, as with the default START in a
            // right-to-left layout, the anchor width is subtracted: xOffset 200 with a 150px-wide
            // anchor becomes 50.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                xOffset -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(xOffset);
            popup.setVerticalOffset(yOffset);
            // Epicenter is a 48dp square centred on the offset point.
            int halfSize = (int) (this.context.getResources().getDisplayMetrics().density * 48.0f / 2.0f);
            // At density 2.0 halfSize is 48, so offsets (50, 100) give bounds left 2, top 52,
            // right 98, bottom 148.
            popup.epicenterBounds = new Rect(xOffset - halfSize, yOffset - halfSize, xOffset + halfSize, yOffset + halfSize);
        }
        popup.show();
    }
}
