package popup;

import androidx.appcompat.view.menu.ShowableListMenu;

/**
 * A menu popup that can be shown and dismissed.
 */
public interface ShowableMenu extends ShowableListMenu {
}
