package app.widgets;

import androidx.constraintlayout.core.widgets.VirtualLayout;

/**
 * ConstraintLayout's solver widget for a virtual layout.
 */
public class VirtualWidget extends VirtualLayout {
}
