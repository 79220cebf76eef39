/*
 * RxJava Consumer that feeds a server load back to the presenter and its ServerListFragment.
 * resultType 0 handles the start of the subscription, 1 handles the loaded list, and any other
 * value handles the error. Each case touches the view only while owner.isViewAttached() holds, so
 * a detached screen is not updated. Loading starts with setLoading(true) and ends with
 * setLoading(false) on success or on error.
 */
package app.servers;

import com.example.tap2free.R;

import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.serverlist.ServerListFragment;

import java.util.List;

public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final int resultType;
    public final ServerSelectionPresenter owner;

    @Override
    public final void accept(Object value) {
        switch (resultType) {
            case 0:
                org.reactivestreams.Subscription disposable = (org.reactivestreams.Subscription) value;
                if (owner.isViewAttached()) {
                    ((ServerListFragment) owner.view).setLoading(true);
                    if (((ServerListFragment) owner.view).navigationListener != null) {
                        ((NavigationActivity) ((ServerListFragment) owner.view).navigationListener).hideLoading();
                    }
                }
                return;
            case 1:
                List<Object> list = (List<Object>) value;
                // The list is stored before the attachment check, so it is kept even after the
                // view has gone; search and filter code later read it from owner.servers.
                owner.servers = list;
                if (owner.isViewAttached()) {
                    if (((ServerListFragment) owner.view).navigationListener != null) {
                        ((NavigationActivity) ((ServerListFragment) owner.view).navigationListener).hideLoading();
                    }
                    ((ServerListFragment) owner.view).updateServers(list);
                    ((ServerListFragment) owner.view).setLoading(false);
                }
                return;
            default:
                Throwable throwable = (Throwable) value;
                if (owner.isViewAttached()) {
                    ((ServerListFragment) owner.view).setLoading(false);
                    ((ServerListFragment) owner.view).showToast(R.string.error_loading_config);
                }
                return;
        }
    }

    public ResultConsumer(ServerSelectionPresenter serverSelectionPresenter, int resultType) {
        this.resultType = resultType;
        this.owner = serverSelectionPresenter;
    }
}
