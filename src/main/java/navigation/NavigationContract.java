package navigation;

import app.mvp.MvpView;

/**
 * The navigation host as a view its presenter attaches to.
 */
public interface NavigationContract extends MvpView {
}
