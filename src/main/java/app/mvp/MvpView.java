package app.mvp;

/**
 * Marker of a screen a presenter attaches to.
 */
public interface MvpView {
}
