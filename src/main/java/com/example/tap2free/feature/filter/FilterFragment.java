/*
 * Screen where the user picks which installed apps go into the VPN app filter. onViewCreated reads
 * the saved FilteredApps JSON from key_vpn_filter, builds the list adapter around it, and wires
 * search, select-all, scroll-to-top and back handling. onResume then loads every installed app
 * that holds the INTERNET permission into the adapter. filterApps narrows the rows by label,
 * updateSaveState refreshes the save button and the selected count, and onSaveClick writes the
 * filter and the names of unselected apps back to preferences. onViewCreated must run before
 * onResume, since onResume uses the adapter it builds.
 */
package com.example.tap2free.feature.filter;

import app.servers.ActionClickListener;
import app.servers.SearchTextWatcher;

import app.components.HandlerTask;

import mappers.NameMapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.core.view.ViewCompat;

import java.util.stream.Collectors;

import androidx.fragment.app.FragmentActivity;

import app.ads.AppComponent;
import app.ads.ScreenComponent;
import app.ads.SettingsStore;

import sorting.SortComparator;

import app.repository.ServerFilter;

import app.base.BaseFragment;
import app.mvp.MvpView;

import app.dashboard.presenter.StatelessCallbacks;

import screens.FilterInjector;
import screens.FilterFragmentListener;
import screens.FilterPresenter;

import callbacks.DialogListener;

import handlers.BackPressedCallback;
import app.vpn.util.DeviceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tap2free.R;
import com.example.tap2free.data.pojo.FilteredApps;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class FilterFragment extends BaseFragment implements MvpView {
    /**
     * filteredList holds the full app list and apps holds the rows on screen; filter holds the
     * selected package names.
     */
    public FilterListAdapter adapter;
    public FilterPresenter presenter;
    public SettingsStore store;
    public DialogListener listener;
    /**
     * Gates onSaveClick and sets the save button's alpha: 1.0 when true, 0.4 otherwise.
     */
    public boolean canSave;
    public Handler handler;
    public FloatingActionButton scrollToTopButton;
    @BindView(R.id.tvSelectText)
    TextView tvSelectText;
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cbSelectAll)
    MaterialCheckBox cbSelectAll;
    @BindView(R.id.etSearch)
    TextInputEditText etSearch;
    @BindView(R.id.tvAppsCount)
    TextView tvAppsCount;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    public HandlerTask loader;
    @BindView(R.id.save)
    Button save;
    public TextView headerText;

    public ContextWrapper componentManager;

    public boolean disableGetContextFix;

    public FilterFragment() {
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            createComponentManager();
            return componentManager;
        }
    }

    public boolean injected5 = false;

    @Override
    public final void inject() {
        // Runs once per instance, though both onAttach overloads call it. The presenter receives
        // the application context from the component rather than the activity.
        if (!injected5) {
            injected5 = true;
            FilterInjector holder = (FilterInjector) generatedComponent();
            ScreenComponent component = (ScreenComponent) holder;
            AppComponent appComponent = component.appComponent;
            Context context = appComponent.contextModule.applicationContext;
            dagger.internal.Preconditions.checkNotNullFromProvides(context);

            presenter = new FilterPresenter(context);

            store = appComponent.settingsStoreProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        inject();
        if (context instanceof DialogListener) {
            this.listener = (DialogListener) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater parent = super.onGetLayoutInflater(bundle);
        return parent.cloneInContext(FragmentComponentManager.createContextWrapper(parent, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // getView() is still non-null during onPause.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The progress bar shows while the list is built synchronously below and is hidden again
        // at the end of the method.
        View progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        FilterPresenter presenter = this.presenter;
        List<ApplicationInfo> emptyList = new ArrayList<>();
        ArrayList<ApplicationInfo> internetApps = new ArrayList<>();
        Context context = presenter.context;

        // Without a context or package manager, the loop runs over an empty list.
        for (ApplicationInfo installedApp : context != null && context.getPackageManager() != null
                ? context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA) : emptyList) {
            // Apps with uid 0 are excluded.
            if (installedApp != null && installedApp.packageName != null && context.getPackageManager() != null
                    && context.getPackageManager().checkPermission("android.permission.INTERNET", installedApp.packageName) == PackageManager.PERMISSION_GRANTED
                    && installedApp.uid != 0) {
                internetApps.add(installedApp);
            }
        }

        if (context != null && context.getPackageManager() != null) {
            try {
                // Sorts by each app's display label; on failure the error is logged and the
                // package manager's order is kept.
                Collections.sort(internetApps, new ApplicationInfo.DisplayNameComparator(context.getPackageManager()));
            } catch (Exception ex) {
                Timber.tag("FilterPresenterImpl");
                Timber.e("failure");
            }
        }

        // Reaches the adapter through presenter.view cast to this class, so the adapter from
        // onViewCreated must already exist.
        FilterFragment view = (FilterFragment) presenter.view;
        FilterListAdapter viewAdapter = view.adapter;
        // Each resume loads the apps afresh, so the rows of an earlier resume are dropped first.
        viewAdapter.apps.clear();
        viewAdapter.filteredList.clear();
        viewAdapter.apps.addAll(internetApps);
        viewAdapter.filteredList.addAll(internetApps);
        FilterListAdapter adapter = this.adapter;
        // Only the shown rows are sorted again with the adapter's comparator, so filteredList
        // keeps the label order while apps may differ from it.
        Collections.sort(adapter.apps, new SortComparator(1, adapter));
        adapter.notifyDataSetChanged();

        View progressBar1 = this.progressBar;
        if (progressBar1 != null) {
            progressBar1.setVisibility(View.GONE);
        }

        updateSaveState();
    }

    /**
     * While canSave is false it only shows a no-change toast. Otherwise it stores the filter JSON,
     * then stores under key_vpn_filter_ss the names of every listed app that is not in the filter.
     * For example, listed apps a, b and c with b selected store the names of a and c.
     */
    @OnClick(R.id.save)
    public void onSaveClick() {
        String names;
        if (this.canSave) {
            SettingsStore settings = this.store;
            FilteredApps filter = this.adapter.filter;
            String serialized = settings.json.toJson(filter);
            settings.prefs.edit().putString("key_vpn_filter", serialized).apply();
            FilterListAdapter adapter = this.adapter;
            // Copies the full list, so removing the selected packages leaves the adapter's lists
            // untouched.
            ArrayList packagesList = new ArrayList(adapter.filteredList);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                for (String appPackage : filter.getApps()) {
                    // From Android N, each selected package removes its matching entries through a
                    // predicate, and the rest are joined with newlines. Before N, an iterator does
                    // the same removal and appends a newline after each name, so that string ends
                    // with one.
                    ServerFilter filterApp = new ServerFilter(1, appPackage);
                    packagesList.removeIf(filterApp);
                }

                names = (String) packagesList.stream()
                        .map(new NameMapper(2))
                        .collect(Collectors.joining("\n"));
            } else {
                Iterator iterator;
                for (String appPackage : filter.getApps()) {
                    iterator = packagesList.iterator();
                    while (iterator.hasNext()) {
                        ApplicationInfo appInfo = (ApplicationInfo) iterator.next();
                        if (appInfo.packageName.equals(appPackage)) iterator.remove();
                    }
                }
                StringBuilder builder = new StringBuilder();
                iterator = packagesList.iterator();
                while (iterator.hasNext()) {
                    ApplicationInfo appInfo = (ApplicationInfo) iterator.next();
                    builder.append(appInfo.name);
                    builder.append("\n");
                }
                names = builder.toString();
            }

            settings.prefs.edit().putString("key_vpn_filter_ss", names).apply();
            // When this app's own package is no longer selected, key_package_off is set to false,
            // so onViewCreated stops adding the package back.
            if (!this.adapter.filter.getApps().contains(this.store.prefs.getString("key_this_package", ""))) {
                this.store.prefs.edit().putBoolean("key_package_off", false).apply();
            }

            Toast.makeText(this.getActivity(), this.getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.getActivity(), this.getResources().getString(R.string.no_change), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches first, because onResume reaches the adapter through the presenter's view.
        presenter.attachView(this);

        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressedCallback(this, 5));
        this.ibBack.setOnClickListener(new ActionClickListener(9, this));

        headerText = view.findViewById(R.id.cbHeaderText);

        handler = new Handler();
        cbSelectAll.setOnCheckedChangeListener(new SelectAllListener(this));
        etSearch.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeActionLabel(getResources().getString(R.string.action_done), EditorInfo.IME_ACTION_DONE);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        etSearch.addTextChangedListener(new SearchTextWatcher(this, 1));

        FragmentActivity activity = this.getActivity();
        SettingsStore store = this.store;
        SharedPreferences prefs = store.prefs;

        String prefsJson = prefs.getString("key_vpn_filter", "");
        FilteredApps filter;
        // With no saved filter a new FilteredApps is used, and a null app set becomes an empty
        // HashSet so later code can add to it.
        if (prefsJson.isEmpty()) {
            filter = new FilteredApps();
        } else {
            filter = (FilteredApps) store.json.fromJson(prefsJson, FilteredApps.class);
        }

        if (filter.getApps() == null) {
            filter.setApps(new HashSet<>());
        }

        // key_package_off defaults to true, so until a save clears it, this app's own package is
        // added to the filter each time the view is created.
        if (prefs.getBoolean("key_package_off", true)) {
            filter.getApps().add(store.prefs.getString("key_this_package", ""));
        }

        FilterListAdapter adapter = new FilterListAdapter();
        adapter.apps = new ArrayList<>();
        adapter.filteredList = new ArrayList<>();

        adapter.filter = filter;
        if (filter.getApps() == null) {
            filter.setApps(new HashSet<>());
        }

        // The adapter's context is the activity, and filterApps loads app labels through its
        // package manager.
        adapter.context = activity;
        this.adapter = adapter;
        FilterFragmentListener listener = new FilterFragmentListener(this);
        adapter.fragmentRef = listener;
        RecyclerView rv = this.rv;
        rv.setAdapter(adapter);

        save.setAlpha(canSave ? 1.0f : 0.4f);

        // The scroll-to-top button is wired only when both the scroll root and the button are
        // found; the scroll listener receives this fragment.
        if (getView() != null) {
            NestedScrollView root = getView().findViewById(R.id.linearlayout_root);
            if (root != null) {
                scrollToTopButton = getView().findViewById(R.id.fab_scroll_to_top);
                FloatingActionButton fab = scrollToTopButton;
                if (fab != null) {
                    fab.setOnClickListener(new ActionClickListener(10, root));
                    root.setOnScrollChangeListener(new FilterFragmentListener(this));
                }
            }
        }

        // Inset listeners are skipped on television devices, and each view is null-checked first.
        if (!DeviceUtils.isTelevision(view.getContext())) {
            ImageButton ibBack = this.ibBack;
            if (ibBack != null) {
                StatelessCallbacks callback = new StatelessCallbacks(11);
                ViewCompat.setOnApplyWindowInsetsListener(ibBack, callback);
            }
            TextView tvTitle = this.tvTitle;
            if (tvTitle != null) {
                StatelessCallbacks callback = new StatelessCallbacks(12);
                ViewCompat.setOnApplyWindowInsetsListener(tvTitle, callback);
            }
            TextView headerText = this.headerText;
            if (headerText != null) {
                StatelessCallbacks callback = new StatelessCallbacks(13);
                ViewCompat.setOnApplyWindowInsetsListener(headerText, callback);
            }
        }
    }

    /**
     * Creates the context wrapper once from the base context; later calls keep it.
     */
    public final void createComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final void updateSaveState() {
        this.save.setAlpha(canSave ? 1.0f : 0.4f);
        // Shows the number of selected packages in bold before the apps string, so 3 selected
        // gives a bold 3 followed by that text.
        tvAppsCount.setText(Html.fromHtml("<b>" + adapter.filter.getApps().size() + "</b> " + getResources().getString(R.string.apps)));

    }

    /**
     * Shows the apps of the full list whose label contains query, ignoring case. The search field
     * calls it 300 ms after the last change; an empty query shows every app.
     */
    public final void filterApps(CharSequence query) {
        // Rebuilds the shown rows from the full list each time, so an earlier, narrower search
        // never limits the next one. For example, "Ma" matches a label "Email".
        String text = query.toString().toLowerCase();
        adapter.apps.clear();
        for (ApplicationInfo app : (ArrayList<ApplicationInfo>) adapter.filteredList) {
            if (String.valueOf(app.loadLabel(adapter.context.getPackageManager())).toLowerCase().contains(text)) {
                adapter.apps.add(app);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // Fails when a wrapper already exists for a different activity, so the fragment cannot be
        // reattached to a new host.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.createComponentManager();
        this.inject();
    }
}
