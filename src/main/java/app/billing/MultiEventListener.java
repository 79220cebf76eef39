/*
 * Bundles many small callbacks into one class: an RxJava function, predicate and consumer, a
 * window-insets handler, Play services task listeners and an activity-result callback. The integer
 * type fixed at construction chooses the behaviour. Each interface method switches on that type on
 * its own, so the same number can mean different things in different methods. With type 0, apply
 * builds a stream that uses a type-4 instance of this class as its predicate through test. The
 * error consumers and failure listeners only log, and the insets handler copies system insets into
 * the view's margins.
 */
package app.billing;

import androidx.core.view.WindowInsetsCompat;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;

import timber.log.Timber;

import io.reactivex.internal.operators.flowable.FlowableToListSingle;
import io.reactivex.internal.operators.flowable.FlowableFromIterable;
import flowable.FilteredFlowable;

import androidx.core.graphics.Insets;

import android.view.View;
import android.view.ViewGroup;

import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.banner.BannerActivity;
import com.example.tap2free.feature.countries.CountriesActivity;
import com.example.tap2free.feature.country.CountryActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import logging.AppLogger;

public final class MultiEventListener implements io.reactivex.functions.Function, OnApplyWindowInsetsListener, io.reactivex.functions.Predicate, io.reactivex.functions.Consumer, OnFailureListener, OnCompleteListener, ActivityResultCallback {
    // Selects which of the bundled callback bodies runs.
    public final int type;

    /**
     * The type never changes after construction, so one instance always takes the same branch in
     * every callback it serves.
     */
    public MultiEventListener(int i) {
        this.type = i;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        int i = this.type;
        // The value is cast to Throwable before the switch, so every type throws
        // ClassCastException if given anything else.
        Throwable th = (Throwable) value;
        switch (i) {
            case 7:
                Timber.e("failure");
                return;
            // Types 12 and 28 log the error's localized message through AppLogger.debug, and that
            // message may be null for exceptions created without one.
            case 12:
                int mode = CountryActivity.INITIAL_MODE;
                Object[] args = {th.getLocalizedMessage()};
                Timber.Forest.getClass();
                AppLogger.debug(args);
                return;
            case 26:
                // Timber.tag only sets the tag for the next Timber log call on this thread, which
                // is why it comes right before Timber.e.
                Timber.tag("DashboardPresenterImpl");
                Timber.e("failure");
                return;
            case 27:
                Timber.tag("DashboardPresenterImpl");
                Timber.e("failure");
                return;
            case 28:
                Timber.tag("DashboardPresenterImpl");
                AppLogger.debug(th.getLocalizedMessage());
                return;
            default:
                Timber.tag("DashboardPresenterImpl");
                Timber.e("failure");
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        int i = this.type;
        // Every type expects a List: type 0 turns it into a stream and any other type reports its
        // size.
        List list = (List) value;
        switch (i) {
            case 0:
                int state = BannerActivity.INITIAL_STATE;
                // Type 0 streams the list item by item and passes it to FilteredFlowable along
                // with a type-4 instance of this class, whose test answers true for servers that
                // are not FREE. FlowableToListSingle then gathers whatever comes out into one
                // list, and the result is returned as a Flowable.
                FlowableFromIterable source = new FlowableFromIterable(list);
                MultiEventListener multiEventListener = new MultiEventListener(4);
                FilteredFlowable filtered = new FilteredFlowable(source, multiEventListener, 0);
                FlowableToListSingle signalStream = new FlowableToListSingle(filtered);
                return signalStream.toFlowable();
            default:
                // An empty list yields 0, and a list of three servers yields 3.
                return Integer.valueOf(list.size());
        }
    }

    // Applies the insets selected by the type mask as margins of the view.
    @Override // OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Each branch reads either mask 519 or mask 647 from the insets and copies only the sides
        // it names into margins; sides it does not set keep their earlier margin.
        int i = this.type;
        if (i == 1) {
            int state = BannerActivity.INITIAL_STATE;
            Insets bars = insets.getInsets(519);
            // The cast needs the view's layout params to be MarginLayoutParams, which means a
            // parent that supports margins; otherwise it throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = bars.left;
            layoutParams.bottomMargin = bars.bottom;
            layoutParams.rightMargin = bars.right;
            // Reassigning the layout params makes the view request a new layout with the changed
            // margins.
            view.setLayoutParams(layoutParams);
            // Returning CONSUMED stops the insets from being passed on to the view's children, so
            // they don't apply the same offsets again.
            return WindowInsetsCompat.CONSUMED;
        } else if (i == 2) {
            int state = BannerActivity.INITIAL_STATE;
            Insets bars = insets.getInsets(647);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = bars.top;
            layoutParams.rightMargin = bars.right;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else if (i == 3) {
            int state = BannerActivity.INITIAL_STATE;
            Insets bars = insets.getInsets(647);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = bars.left;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else if (i == 8) {
            int state = BannerActivity.INITIAL_STATE;
            Insets bars = insets.getInsets(519);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = bars.left;
            layoutParams.topMargin = bars.top;
            layoutParams.rightMargin = bars.right;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else if (i == 9) {
            int mode = CountriesActivity.INITIAL_MODE;
            Insets bars = insets.getInsets(647);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = bars.left;
            layoutParams.topMargin = bars.top;
            layoutParams.rightMargin = bars.right;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else if (i == 10) {
            int mode = CountriesActivity.INITIAL_MODE;
            Insets bars = insets.getInsets(647);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = bars.left;
            layoutParams.topMargin = bars.top;
            layoutParams.rightMargin = bars.right;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else if (i == 11) {
            int mode = CountriesActivity.INITIAL_MODE;
            Insets bars = insets.getInsets(647);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = bars.left;
            layoutParams.rightMargin = bars.right;
            layoutParams.bottomMargin = bars.bottom;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else if (i == 17) {
            Insets bars = insets.getInsets(519);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = bars.left;
            layoutParams.topMargin = bars.top;
            layoutParams.rightMargin = bars.right;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else if (i == 18) {
            Insets bars = insets.getInsets(519);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = bars.left;
            layoutParams.bottomMargin = bars.bottom;
            layoutParams.rightMargin = bars.right;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else if (i == 19) {
            Insets bars = insets.getInsets(647);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = bars.top;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else if (i == 20) {
            Insets bars = insets.getInsets(519);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = bars.left;
            layoutParams.topMargin = bars.top;
            layoutParams.rightMargin = bars.right;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else if (i == 21) {
            Insets bars = insets.getInsets(519);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = bars.top;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else if (i == 22) {
            Insets bars = insets.getInsets(647);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = bars.top;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else if (i != 23) {
            Insets bars = insets.getInsets(647);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = bars.top;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        } else {
            Insets bars = insets.getInsets(519);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = bars.left;
            layoutParams.topMargin = bars.top;
            layoutParams.rightMargin = bars.right;
            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        }
    }

    @Override // ActivityResultCallback
    public void onActivityResult(Object result) {
        Boolean bool = (Boolean) result;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        // Every type logs the failure's localized message through AppLogger.debug, and type 14
        // takes the same path as the rest.
        switch (this.type) {
            case 14:
                Object[] args = {e.getLocalizedMessage()};
                Timber.Forest.getClass();
                AppLogger.debug(args);
                return;
            default:
                Object[] messageArgs = {e.getLocalizedMessage()};
                Timber.Forest.getClass();
                AppLogger.debug(messageArgs);
                return;
        }
    }

    @Override
    public boolean test(Object value) {
        // Type 4 treats the value as a Server and every other type treats it as an Integer, so
        // handing over the wrong kind throws ClassCastException.
        switch (this.type) {
            case 4:
                int state = BannerActivity.INITIAL_STATE;
                // Returns true for a server whose status is anything but FREE: a PRO server gives
                // true and a FREE one gives false.
                if (((Server) value).getStatus() != Status.FREE) {
                    return true;
                }
                return false;
            default:
                int bannerState = BannerActivity.INITIAL_STATE;
                // Non-zero counts pass, so a count of 0 from an empty list gives false while 3
                // gives true.
                if (((Integer) value).intValue() != 0) {
                    return true;
                }
                return false;
        }
    }
}
