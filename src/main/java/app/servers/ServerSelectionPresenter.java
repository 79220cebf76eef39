/*
 * Presenter behind ServerListFragment. It keeps the last loaded list in servers, which the load
 * consumer writes and the search and filter code read. selectServer needs an attached view and
 * decides what a pick does from selectedStatus, device checks and the picked server's status. The
 * pick either shows a blocking dialog, asks the activity for the pro offer, or is published before
 * the screen closes.
 */
package app.servers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.example.tap2free.App;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.serverlist.ServerListFragment;

import ui.AlertParams;

import app.mvp.BasePresenter;
import app.repository.ConfigRepository;
import app.vpn.util.DeviceUtils;

import dialogs.MaterialDialogBuilder;

import java.util.List;

/**
 * The ServerSelectionPresenter class keeps the loaded servers and handles the selection of a server:
 * a free user picking a non-free server gets either a warning dialog or the pro offer, any other
 * selection is handed back to the activity as a fragment result.
 */
public final class ServerSelectionPresenter extends BasePresenter {
    public final ConfigRepository repository;
    public final Context context;
    public List servers;
    public Status selectedStatus;

    public ServerSelectionPresenter(ConfigRepository configRepository, Context context) {
        this.repository = configRepository;
        this.context = context;
    }

    public final void selectServer(Server server) {
        if (!isViewAttached()) {
            return;
        }

        // Example: a FREE selectedStatus with a PRO server takes this branch, while a null
        // selectedStatus or a FREE server goes straight to selection.
        if (selectedStatus == Status.FREE && server.getStatus() != Status.FREE) {
            boolean isRooted = DeviceUtils.isRooted();
            // A rooted device that is not a TV gets a dialog whose OK button only dismisses it; a
            // rooted TV or any unrooted device gets the pro offer from the activity instead.
            if (isRooted && !DeviceUtils.isTelevision(context)) {
                ServerListFragment fragment = (ServerListFragment) this.view;

                MaterialDialogBuilder builder = new MaterialDialogBuilder(fragment.requireContext());
                builder.setProTitle();
                builder.setProMessage();

                DialogInterface.OnClickListener listener = new DismissClickListener(0);
                AlertParams params = (AlertParams) builder.params;
                params.positiveButtonText = params.context.getText(android.R.string.ok);
                params.positiveButtonListener = listener;

                builder.create().show();
            } else {
                ServerListFragment fragment = (ServerListFragment) this.view;
                if (fragment.backPressListener != null) {
                    ((NavigationActivity) fragment.backPressListener).showProDialog(server);
                }
            }
        } else {
            App.fallbackServer = server;
            App.ready = true;

            ServerListFragment appFragment = (ServerListFragment) this.view;

            Bundle bundle = new Bundle();
            bundle.putParcelable("com.example.tap2free.feature.serverlist.KEY_SERVER", server);

            // The result goes through the activity's fragment manager under this request key, so
            // only a listener registered there with the same key gets it, and it reads the server
            // back under the bundle key above.
            appFragment.requireActivity().getSupportFragmentManager().setFragmentResult("com.example.tap2free.feature.serverlist.KEY_RESULT", bundle);

            // Popping the back stack after publishing closes this list and returns to the previous
            // screen.
            if (appFragment.backPressListener != null) {
                ((NavigationActivity) appFragment.backPressListener).popBackStack();
            }
        }
    }
}
