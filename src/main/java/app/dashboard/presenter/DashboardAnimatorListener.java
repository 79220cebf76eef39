/*
 * Finishes the two fade steps of the dashboard's message banner. Kind 0 makes the message view
 * visible and, when the view exists, posts DashboardDelayedTask kind 1 to the main looper two
 * seconds later. That task fades the view out and attaches a kind 1 listener of this class. Kind 1
 * then hides and empties the view, clears isShowingMessage and calls showNextMessage, so queued
 * messages play one after another.
 */
package app.dashboard.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.example.tap2free.feature.dashboard.DashboardFragment;

public final class DashboardAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final DashboardFragment fragment;

    public DashboardAnimatorListener(DashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0: {
                DashboardFragment fragment = this.fragment;
                if (fragment.messageView != null) {
                    fragment.messageView.setVisibility(View.VISIBLE);
                }
                if (fragment.messageView != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DashboardDelayedTask(fragment, 1), 2000L);
                    return;
                }
                return;
            }
            default: {
                DashboardFragment fragment = this.fragment;
                // The flag is cleared first, so it is already false when showNextMessage runs.
                fragment.isShowingMessage = false;
                if (fragment.messageView != null) {
                    fragment.messageView.setVisibility(View.INVISIBLE);
                    fragment.messageView.setText("");
                }
                fragment.showNextMessage();
            }
        }
    }
}
