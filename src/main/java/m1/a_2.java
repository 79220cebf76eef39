package m1;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's DebouncingOnClickListener; a() is the bound click method.
 */
public abstract class a_2 extends DebouncingOnClickListener {
    public abstract void a();

    @Override
    public final void doClick(View view) {
        a();
    }
}
