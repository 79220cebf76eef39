/*
 * TextWatcher with two modes chosen by watcherType. Mode 0 filters the ServerListFragment's server
 * list in afterTextChanged as the user types. Mode 1 debounces input for a FilterFragment in
 * onTextChanged by rescheduling a delayed task on every change. beforeTextChanged does nothing in
 * either mode.
 */
package app.servers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.feature.filter.FilterFragment;
import com.example.tap2free.feature.serverlist.ServerListFragment;

import app.base.BaseFragment;
import app.components.HandlerTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SearchTextWatcher implements TextWatcher {
    public final int watcherType;
    public final BaseFragment fragment;

    @Override
    public final void afterTextChanged(Editable s) {
        switch (watcherType) {
            case 0:
                if (s != null) {
                    ServerSelectionPresenter presenter = ((ServerListFragment) fragment).presenter;
                    String query = s.toString();
                    
                    // Nothing happens before the first list is loaded. Each search starts from the
                    // full presenter.servers, not from earlier results, so deleting characters
                    // widens the result again, and an empty query shows the whole list.
                    if (presenter.servers != null) {
                        if (TextUtils.isEmpty(query)) {
                            ((ServerListFragment) presenter.view).updateServers((List) presenter.servers);
                        } else {
                            String queryLowercase = query.toLowerCase(Locale.getDefault());
                            List<Server> filteredServers = new ArrayList<>();
                            
                            for (Server server : (List<Server>) presenter.servers) {
                                String serverName = server.getName().toLowerCase(Locale.getDefault());
                                String countryName = server.getCountry().toLowerCase(Locale.getDefault());
                                
                                // Case-insensitive substring match on name or country in the
                                // default locale: the query "Fra" keeps a server named "Frankfurt"
                                // and one whose country is "France". Every server needs a non-null
                                // name and country here.
                                if (serverName.contains(queryLowercase) || countryName.contains(queryLowercase)) {
                                    filteredServers.add(server);
                                }
                            }
                            
                            ((ServerListFragment) presenter.view).updateServers((List) filteredServers);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (watcherType) {
            case 0:
            default:
                break;
            case 1:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch(watcherType) {
            case 0:
                break;
            case 1:
            default:
                FilterFragment filterFragment = (FilterFragment) fragment;
                // The pending task is cancelled before a new one is posted, so each change within
                // 300 ms of the last one pushes the work back, and only the last change runs.
                filterFragment.handler.removeCallbacks(filterFragment.loader);
                filterFragment.loader = new HandlerTask(24, this, s);
                filterFragment.handler.postDelayed(filterFragment.loader, 300L);
                break;

        }
    }

    public SearchTextWatcher(BaseFragment fragment, int watcherType) {
        this.watcherType = watcherType;
        this.fragment = fragment;
    }
}
