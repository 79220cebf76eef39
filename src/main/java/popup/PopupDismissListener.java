/*
 * Forwards the popup window's dismiss event to its MenuPopupHelper.
 */
package popup;

import android.widget.PopupWindow;

/**
 * Tells the helper when its popup window is dismissed.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper helper;

    public PopupDismissListener(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        this.helper.onDismiss();
    }
}
