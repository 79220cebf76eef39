/*
 * Screen that lists servers and lets the user search and filter them through one of three
 * adapters: a flat server list, a per-country list, or, on televisions, country headers mixed with
 * servers. onAttach wraps the context and injects the presenter and settings store once, before
 * any view exists. onViewCreated wires the search field, back handling and filter chips, and
 * attaches the presenter. It then either shows servers passed in the arguments or starts a
 * repository refresh whose callbacks are ResultConsumer objects that hold the presenter.
 * updateServers rebuilds the data of the attached adapter, chosen by the same grouping preference
 * and television check that onViewCreated uses.
 */
package com.example.tap2free.feature.serverlist;

import app.ads.AppComponent;
import app.ads.ScreenComponent;
import app.ads.SettingsStore;

import app.base.BaseFragment;
import app.mvp.MvpView;

import app.servers.ActionClickListener;
import servers.CountryGroupedAdapter;
import app.servers.CountryServerAdapter;
import app.servers.ServerListInjector;
import app.servers.ResultConsumer;
import app.servers.SearchTextWatcher;
import app.servers.ServerFilterCallback;
import app.servers.ServerSelectionPresenter;
import app.servers.SortComparator;

import app.repository.ConfigRepository;

import app.vpn.util.DeviceUtils;

import app.mvp.BasePresenter;

import listeners.ActivityHolder;
import callbacks.DialogListener;

import logging.AppLogger;
import handlers.BackPressedCallback;
import insets.InsetsListener;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.core.view.ViewCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.reactive.schedulers.SchedulerPool;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;
import app.rx.observers.CallbackObserver;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Country;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ServerListFragment extends BaseFragment implements MvpView {
    /**
     * Used only when grouping by country is on and the device is a television.
     */
    public CountryGroupedAdapter groupedAdapter;
    /**
     * Used when grouping by country is on and the device is not a television.
     */
    public CountryServerAdapter flatAdapter;
    /**
     * Set only if the attaching context implements ActivityHolder, and null otherwise. The
     * loading-text step in onViewCreated checks for that.
     */
    public ActivityHolder navigationListener;
    public DialogListener backPressListener;
    /**
     * Context wrapper built once by ensureComponentContext. getContext returns it instead of the
     * raw host context.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Guards inject, so the presenter and prefs are created only on the first call, even though
     * both onAttach overloads call inject.
     */
    public boolean injected6 = false;
    public ServerSelectionPresenter presenter;
    public SettingsStore prefs;
    /**
     * Used when grouping by country is off.
     */
    public ServerListAdapter serverAdapter;

    @BindView(R.id.cg_filters)
    ChipGroup cgFilters;

    @BindView(R.id.ib_back)
    ImageButton ibBack;

    @BindView(R.id.pb)
    ProgressBar pb;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tiet_search)
    TextInputEditText tietSearch;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Builds the wrapping context only once. disableGetContextFix is recorded at the same time, from the
     * fragment's own base context.
     */
    public final void ensureComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the fragment has a host context, null is returned while the fix is enabled. With
        // the fix disabled, the wrapper is returned instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentManager;
    }

    @Override
    public final void inject() {
        if (!this.injected6) {
            this.injected6 = true;
            // The casts require the generated component to be a ScreenComponent. Its appComponent
            // supplies the repository, the application context and the settings store.
            AppComponent appComponent = ((ScreenComponent) (ServerListInjector) generatedComponent()).appComponent;
            ConfigRepository configRepository = appComponent.configRepositoryProvider.get();
            Context context = appComponent.contextModule.applicationContext;
            // Throws if the provided application context is null, before the presenter could store
            // it.
            dagger.internal.Preconditions.checkNotNullFromProvides(context);
            // The presenter is created once per fragment instance and outlives view rebuilds. Only
            // its view reference is set and detached with each view.
            this.presenter = new ServerSelectionPresenter(configRepository, context);
            this.prefs = appComponent.settingsStoreProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper and injection come before the listener casts, so getContext and prefs are
        // ready. The onAttach(Activity) overload runs the same two steps, and their guards make
        // the later call a no-op.
        ensureComponentContext();
        inject();
        if (context instanceof ActivityHolder) {
            this.navigationListener = (ActivityHolder) context;
        }
        if (context instanceof DialogListener) {
            this.backPressListener = (DialogListener) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_server_list, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The presenter is tied to the view's lifecycle. onViewCreated sets presenter.view and
        // empties its subscriptions every time the view is rebuilt.
        this.presenter.detachView();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the component wrapper as their context, not the
        // plain inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @OnClick
    public void onGetProAccountButtonClick() {
        BasePresenter presenter = this.presenter;
        if (presenter.isViewAttached()) {
            ((ServerListFragment) presenter.view).getClass();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Label and options both use Done, so the key shows the "search" text and
        // SearchEditorActionListener handles it as Done.
        this.tietSearch.setRawInputType(InputType.TYPE_CLASS_TEXT);
        this.tietSearch.setImeActionLabel(getResources().getString(R.string.search), EditorInfo.IME_ACTION_DONE);
        this.tietSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.tietSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        // The text watcher reacts to typed text. SearchEditorActionListener only handles the
        // keyboard action key.
        this.tietSearch.addTextChangedListener(new SearchTextWatcher(this, 0));
        // Each adapter gets its own ServerFilterCallback. Ping is shown only when the saved ping
        // time counts as recent for DeviceUtils.isRecent, and 0 is read when no ping time was
        // saved.
        this.serverAdapter = new ServerListAdapter(new ServerFilterCallback(this), DeviceUtils.isRecent(this.prefs.prefs.getLong("key_ping_time", 0L)), this.prefs.prefs.getBoolean("key_sort_by_ping", false), this.prefs.getConnectServer());
        this.flatAdapter = new CountryServerAdapter(new ServerFilterCallback(this), DeviceUtils.isRecent(this.prefs.prefs.getLong("key_ping_time", 0L)), this.prefs.getConnectServer());
        // All three adapters are rebuilt with every view, though only one is attached below.
        this.groupedAdapter = new CountryGroupedAdapter(new ServerFilterCallback(this), DeviceUtils.isRecent(this.prefs.prefs.getLong("key_ping_time", 0L)));
        requireContext();
        this.rv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // Defaults to true, so with no saved preference the servers are grouped by country.
        boolean groupByCountry = this.prefs.prefs.getBoolean("key_group_by_coutry", true);
        boolean isTelevision = DeviceUtils.isTelevision(requireContext());
        if (groupByCountry) {
            // This choice must match the one in updateServers, which writes into the adapter
            // picked by the same two checks. A mismatch would fill an adapter that is not on
            // screen.
            this.rv.setAdapter(isTelevision ? this.groupedAdapter : this.flatAdapter);
        } else {
            this.rv.setAdapter(this.serverAdapter);
        }
        ServerSelectionPresenter presenter = this.presenter;
        Bundle arguments = getArguments();
        // The view is set before any presenter call below, so isViewAttached is true for the
        // loading-text step and for the refresh callbacks.
        presenter.view = this;
        // Emptied for each view creation. The refresh subscription started below is added
        // to it.
        presenter.subscriptions.clear();
        ConfigRepository repository = presenter.repository;
        // The subscription status is read once each time the view is created.
        presenter.selectedStatus = repository.prefs.getSubscriptionStatus();
        // With no arguments, the list comes from a repository refresh. With arguments, the caller
        // supplied the servers and no refresh is started.
        if (arguments == null) {
            if (presenter.isViewAttached()) {
                ActivityHolder navigationListener = ((ServerListFragment) presenter.view).navigationListener;
                if (navigationListener != null) {
                    ((NavigationActivity) navigationListener).showLoadingText(R.string.server_list);
                }
            }
            App.settingsLoaded = false;
            CompositeDisposable disposables = presenter.subscriptions;
            Flowable refresh = repository.shouldRefreshServers(false);
            refresh.getClass();
            // Work is subscribed on the io pool and results are observed on the main thread, so
            // the callbacks may touch views.
            Flowable scheduled = refresh.subscribeOn(SchedulerPool.io).observeOn(AndroidSchedulers.mainThread());
            ResultConsumer onSubscribe = new ResultConsumer(presenter, 0);
            Action onComplete = Functions.EMPTY_ACTION;
            // The consumer built with 0 runs when the subscription starts. The consumers built
            // with 1 and 2 go to CallbackObserver with its EMPTY_ACTION completion, which does
            // nothing.
            Flowable peeked = scheduled.doOnSubscribe(onSubscribe);
            ResultConsumer onSuccess = new ResultConsumer(presenter, 1);
            ResultConsumer onError = new ResultConsumer(presenter, 2);
            CallbackObserver observer = new CallbackObserver(onSuccess, onError, onComplete);
            peeked.subscribe(observer);
            // Adding the observer lets the next onViewCreated's clear() dispose it, which ends a
            // refresh left over from the old view.
            disposables.add(observer);
        } else {
            ArrayList servers = arguments.getParcelableArrayList("com.example.tap2free.feature.serverlist.ARG_SERVERS");
            // presenter.servers keeps the passed list, so the presenter holds the same data that
            // updateServers puts in the adapter.
            presenter.servers = servers;
            updateServers(servers);
        }
        // The callback is tied to the view lifecycle owner, so the dispatcher removes it when the
        // view is destroyed and rebuilds do not stack callbacks.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressedCallback(this, 1));
        this.ibBack.setOnClickListener(new ActionClickListener(0, this));
        this.cgFilters.setOnCheckedStateChangeListener(new ServerFilterCallback(this));
        // On a television this returns here, so none of the three views gets a window-insets
        // listener.
        if (DeviceUtils.isTelevision(view.getContext())) {
            return;
        }
        ImageButton imageButton = this.ibBack;
        if (imageButton != null) {
            InsetsListener insetsListener = new InsetsListener(11);
            ViewCompat.setOnApplyWindowInsetsListener(imageButton, insetsListener);
        }
        TextView textView = this.tvTitle;
        if (textView != null) {
            InsetsListener insetsListener = new InsetsListener(12);
            ViewCompat.setOnApplyWindowInsetsListener(textView, insetsListener);
        }
        RecyclerView recyclerView = this.rv;
        if (recyclerView != null) {
            InsetsListener insetsListener = new InsetsListener(13);
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView, insetsListener);
        }
    }

    /**
     * Callers pass true while loading and false when done. The spinner and the list are always in
     * opposite visibility states.
     */
    public final void setLoading(boolean isLoading) {
        // The list is only made invisible, so it keeps its layout space while loading.
        this.pb.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        this.rv.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Rebuilds the data of whichever adapter onViewCreated attached, using the same preference and
     * television check, then calls notifyDataSetChanged on it. It returns early when there is no
     * activity, because requireContext would throw.
     */
    public final void updateServers(List servers) {
        if (getActivity() == null) {
            return;
        }
        boolean groupByCountry = this.prefs.prefs.getBoolean("key_group_by_coutry", true);
        boolean isTelevision = DeviceUtils.isTelevision(requireContext());
        if (groupByCountry) {
            if (isTelevision) {
                CountryGroupedAdapter adapter = this.groupedAdapter;
                // The map is reused across calls, so it is cleared first and keeps no servers from
                // an earlier list.
                HashMap countryMap = (HashMap) adapter.countryMap;
                countryMap.clear();
                for (Server server : (List<Server>) servers) {
                    String countryName;
                    // Example: a server named "Germany, Frankfurt" with no country is grouped
                    // under "Germany", and a name without a comma uses the whole trimmed name. If
                    // reading the name throws, the server is grouped under the empty string.
                    if (server.getCountry() == null) {
                        // Without a country, the part of the name before the first comma is used
                        try {
                            countryName = server.getName().split(",")[0].trim();
                        } catch (Exception e) {
                            AppLogger.logError();
                            countryName = "";
                        }
                    } else {
                        countryName = server.getCountry();
                    }
                    // Servers with the same country name share one Country, created with the flag
                    // of the first such server seen.
                    Country country = (Country) countryMap.get(countryName);
                    if (country == null) {
                        country = new Country(server.getFlagUrl(), countryName, new ArrayList<>());
                        countryMap.put(countryName, country);
                    }
                    country.getServers().add(server);
                }
                ArrayList items = adapter.items;
                items.clear();
                ArrayList countries = new ArrayList<>(countryMap.values());
                // HashMap order is arbitrary, so the countries are sorted before the display list
                // is built.
                Collections.sort(countries, new SortComparator(5));
                for (Country country : (ArrayList<Country>) countries) {
                    // A country with two or more servers shows a header, followed by its servers
                    // only when expanded. A country with one server shows just that server.
                    // Example: three servers collapsed add 1 item, and expanded they add 4.
                    if (country.getServers().size() >= 2) {
                        items.add(country);
                        if (country.isExpanded()) {
                            items.addAll(country.getServers());
                        }
                        continue;
                    }
                    if (country.getServers().size() == 1) {
                        items.add(country.getServers().get(0));
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                CountryServerAdapter adapter = this.flatAdapter;
                adapter.getClass();
                ArrayList serverCopy = new ArrayList<>(servers);
                HashMap countryMap = adapter.countryMap;
                countryMap.clear();
                for (Server server : (ArrayList<Server>) serverCopy) {
                    // The grouping key comes from CountryServerAdapter.getCountryName, for both
                    // lookup and insertion.
                    Country country = (Country) countryMap.get(CountryServerAdapter.getCountryName(server));
                    if (country != null) {
                        List<Server> countryServers = country.getServers();
                        // A country's first server is added unchanged. It is normalized only when
                        // a second server arrives and its name still contains a comma, and
                        // removing it and reinserting it at index 0 keeps its position. A country
                        // with one server keeps the raw name.
                        CountryServerAdapter.normalizeName(server);
                        countryServers.add(server);
                        if (((Server) country.getServers().get(0)).getName().contains(",")) {
                            Server firstServer = (Server) country.getServers().get(0);
                            CountryServerAdapter.normalizeName(firstServer);
                            country.getServers().remove(0);
                            country.getServers().add(0, firstServer);
                        }
                        // The country is already in the map and was changed in place, so both
                        // branches store the same object again. Map.replace is only available from
                        // API level N.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            countryMap.replace(CountryServerAdapter.getCountryName(server), country);
                            continue;
                        }
                        countryMap.put(CountryServerAdapter.getCountryName(server), country);
                        continue;
                    }
                    // First server seen for this key. It starts a new Country holding only that
                    // server.
                    Country newCountry = new Country(server.getFlagUrl(), CountryServerAdapter.getCountryName(server), new ArrayList<>());
                    newCountry.getServers().add(server);
                    countryMap.put(CountryServerAdapter.getCountryName(server), newCountry);
                }
                ArrayList countries = adapter.countries;
                countries.clear();
                // HashMap order is arbitrary. The sort below sets the displayed order, with the
                // comparator chosen by whether the mode is Singapore.
                for (String countryName : (Set<String>) countryMap.keySet()) {
                    countries.add((Country) countryMap.get(countryName));
                }
                if (DeviceUtils.isSingaporeMode()) {
                    Collections.sort(countries, new SortComparator(3));
                } else {
                    Collections.sort(countries, new SortComparator(4));
                }
                // Expand the country that contains the selected server
                if (App.vpnConnected || adapter.showAllServers) {
                    for (Country country : (ArrayList<Country>) countries) {
                        for (Server server : country.getServers()) {
                            if (server.getIp().equals(adapter.selectedIp)) {
                                country.setExpanded(true);
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            ServerListAdapter adapter = this.serverAdapter;
            ArrayList serverItems = adapter.servers;
            // The list is cleared and refilled from the input each time. An empty input leaves it
            // empty and skips the ping sort.
            serverItems.clear();
            serverItems.addAll(servers);
            // Sorts by ping only when ping is shown, sorting is on and the list is not empty.
            // Otherwise it sorts only while the mode is Singapore, else keeps the input order.
            if (adapter.showPing && adapter.sortByPing && !serverItems.isEmpty()) {
                if (DeviceUtils.isSingaporeMode()) {
                    Collections.sort(serverItems, new SortComparator(0));
                } else {
                    Collections.sort(serverItems, new SortComparator(1));
                }
            } else if (DeviceUtils.isSingaporeMode()) {
                Collections.sort(serverItems, new SortComparator(2));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // This overload can run alongside onAttach(Context). The check throws when an existing
        // wrapper belongs to a different activity, which happens if a retained fragment is
        // reattached.
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
