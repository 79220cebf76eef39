package clicks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing click listener as the bindings use it: onClick runs the bound handler.
 */
public abstract class ClickAction extends DebouncingOnClickListener {

    public abstract void onClick();

    @Override
    public final void doClick(View view) {
        onClick();
    }
}
