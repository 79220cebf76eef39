/*
 * Single-list popup built without a menu. setMenu must be called before show or setForceShowIcon,
 * since both use the adapter that setMenu creates.
 */
package popup;

import android.content.Context;
import android.view.View;

/**
 * The popup for wide screens; its menu comes through setMenu. Item clicks keep it open on a
 * submenu (MenuPopupBase.onItemClick).
 */
public class CascadingMenuPopup extends StandardMenuPopup {
    public CascadingMenuPopup(Context context, View anchorView, int popupStyle, boolean overflowOnly) {
        super(popupStyle, context, anchorView, null, overflowOnly);
    }
}
