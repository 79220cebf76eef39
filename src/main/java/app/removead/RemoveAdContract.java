package app.removead;

import app.mvp.MvpView;

/**
 * Marker view type for the remove-ad screen; it adds nothing beyond MvpView.
 */
public interface RemoveAdContract extends MvpView {
}
