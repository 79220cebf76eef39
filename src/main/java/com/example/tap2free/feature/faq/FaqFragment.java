/*
 * FAQ screen: a Hilt-injected fragment that builds its presenter in inject and shows FAQ questions
 * cached as JSON under key_faq. It asks the repository for a fresh list when the cache is from an
 * earlier day or another UI language. onAttach wraps the context and injects, onCreateView binds
 * the views and back handling, and onViewCreated attaches the presenter, fills the adapter and
 * starts the request. The result and any error go to presenter callbacks. Window-inset listeners
 * are added except on television devices.
 */
package com.example.tap2free.feature.faq;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.core.os.LocaleListCompat;

import androidx.core.view.ViewCompat;

import common.BuildMode;

import com.google.gson.Gson;

import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;

import app.ads.AppComponent;
import app.ads.ScreenComponent;
import app.ads.SettingsStore;

import app.background.DispatchingCallback;

import app.base.BaseFragment;
import app.mvp.MvpView;

import app.glue.MultiCallback;

import handlers.BackPressedCallback;
import app.callbacks.ScreenCallbacks;

import app.servers.ActionClickListener;

import app.repository.ConfigFetchFunction;
import app.repository.ConfigRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import app.reactive.schedulers.SchedulerPool;
import app.reactive.single.ConsumerObserver;
import app.reactive.single.SingleOperator;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.CompositeDisposable;
import singlechain.ResumeSingle;

import app.adapters.FaqAdapter;

import callbacks.DialogListener;

import com.example.tap2free.R;
import com.example.tap2free.data.pojo.FaqQuestion;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FaqFragment extends BaseFragment implements MvpView {
    public RecyclerView recyclerView;
    public ImageButton backButton;
    public TextView titleText;
    public FaqAdapter adapter;
    public DialogListener listener;
    public AdBannerPresenter presenter;

    /**
     * Context wrapper built once by createComponentManager and returned by getContext;
     * disableGetContextFix is read at the same moment.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Guards inject so the presenter is built only once, even though both onAttach overloads call
     * it.
     */
    public boolean injected4 = false;

    public FaqFragment() {
    }

    @Override
    public final Context getContext() {
        // Returns null only while the fragment has no host context and the fix flag is off;
        // otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            createComponentManager();
            return componentManager;
        }
    }

    @Override
    public final void inject() {
        if (!injected4) {
            injected4 = true;
            FaqViewContract unsafeCasted = (FaqViewContract)
                    generatedComponent();
            ScreenComponent component = (ScreenComponent) unsafeCasted;
            AppComponent app = component.appComponent;

            // Mode 0 makes the presenter treat its view as this fragment and skip the ad settings
            // load.
            presenter = new AdBannerPresenter(
                    app.configRepositoryProvider.get(),
                    app.settingsStoreProvider.get(),
                    0
            );
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        inject();
        // The listener is set only when the host context implements DialogListener; otherwise it
        // stays null.
        if (context instanceof DialogListener) {
            this.listener = (DialogListener) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        recyclerView = view.findViewById(R.id.faqRecyclerView);
        backButton = view.findViewById(R.id.backButton);
        titleText = view.findViewById(R.id.titleText);

        // The back button and the system back press both go to handlers that receive this
        // fragment. The back callback is tied to the view lifecycle, so it goes away with the
        // view.
        backButton.setOnClickListener(new ActionClickListener(2, this));
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                new BackPressedCallback(this, 3)
        );

        adapter = new FaqAdapter();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The presenter detaches together with the view, pairing with attachView in onViewCreated.
        presenter.detachView();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a clone bound to the Hilt context wrapper gives the views inflated
        // here that wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because the cached list below is applied through presenter.view cast to
        // FaqFragment.
        this.presenter.attachView(this);
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the first entry of the locale list is used, and before N the single
            // locale field. The language code is lowercased and trimmed for the path and the cache
            // check.
            locale = LocaleListCompat.wrap(getResources().getConfiguration().getLocales()).get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        String language = locale.getLanguage().toLowerCase().trim();

        AdBannerPresenter presenter = this.presenter;

        Type listType = (new FaqQuestionListToken()).getType();
        Gson gson = new Gson();
        SettingsStore store = presenter.store;
        String faqJson = store.prefs.getString("key_faq", "");
        // A missing key yields an empty string, which Gson parses to null, so a null or empty list
        // leaves the adapter as it was built.
        List<FaqQuestion> cachedList = (List<FaqQuestion>) gson.fromJson(faqJson, TypeToken.get(listType));
        if (cachedList != null && !cachedList.isEmpty()) {
            FaqFragment faqView = (FaqFragment) presenter.view;
            List<FaqQuestion> questions = cachedList;

            if (questions.isEmpty()) {
                View backButton = faqView.backButton;
                if (backButton != null) {
                    backButton.requestFocus();
                }
            }

            FaqAdapter adapter = faqView.adapter;
            if (adapter != null) {
                // The items are replaced as a whole, so showing the view again never duplicates
                // questions.
                adapter.items.clear();
                adapter.items.addAll(questions);
                adapter.refresh();
            }
        }

        // refresh the cached FAQ once a day or when the UI language changed
        SharedPreferences prefs = store.prefs;
        if (DeviceUtils.isNewDay(prefs.getLong("key_faq_time", 0L)) || !prefs.getString("key_faq_locale", "").equals(language)) {
            CompositeDisposable disposables = presenter.subscriptions;
            ConfigRepository repo = presenter.repository;
            // The build mode picks the path prefix: 2 gives "sg", 1 gives "main", and any other
            // value gives the code of the current country, or of the default country when none is
            // current. With mode 1 and language "en" the path is "main/faq/en". The country stays
            // null for modes 1 and 2.
            int serverType = BuildMode.getMode();
            VpnCountry saveCountry = null;
            String prefsServerType;
            if (serverType == 2) {
                prefsServerType = "sg";
            } else if (serverType == 1) {
                prefsServerType = "main";
            } else {
                SettingsStore settings = repo.settings;
                saveCountry = settings.getCurrentCountry();
                if (saveCountry == null) {
                    saveCountry = settings.getDefaultCountry();
                }
                prefsServerType = saveCountry.code;
            }

            StringBuilder stringBuilder = new StringBuilder();
            String urlPath = stringBuilder
                    .append(prefsServerType)
                    .append("/faq/")
                    .append(language.toLowerCase())
                    .toString();

            Single<List<FaqQuestion>> singleApi = repo.api.getFaq(urlPath, repo.buildRegionParam(saveCountry));
            // The response passes through this fetch function, which receives the repository, the
            // prefix and the country, before the io and main-thread schedulers are applied.
            ConfigFetchFunction mapFn = new ConfigFetchFunction(repo, prefsServerType, saveCountry, 0);

            ResumeSingle mapped = new ResumeSingle(singleApi, mapFn, 1);
            Scheduler ioScheduler = SchedulerPool.io;
            ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");

            SingleOperator subscribeOnIo = new SingleOperator(mapped, ioScheduler, 3);

            Scheduler mainThreadScheduler = AndroidSchedulers.mainThread();
            Single observeOnMain = new SingleOperator(subscribeOnIo, mainThreadScheduler, 2);

            // Success goes to the presenter together with the language, and errors go to a
            // presenter callback. The observer joins the presenter's subscriptions.
            MultiCallback onNext = new MultiCallback(4, presenter, language);

            ScreenCallbacks onError = new ScreenCallbacks(17, presenter);

            ConsumerObserver callbackObserver = new ConsumerObserver(2, onNext, onError);
            observeOnMain.subscribe(callbackObserver);
            disposables.add(callbackObserver);
        }

        // Inset listeners are skipped on television devices, and each view is null-checked first.
        if (!DeviceUtils.isTelevision(view.getContext())) {
            ImageButton button = backButton;
            if (button != null) {
                DispatchingCallback callback = new DispatchingCallback(15);
                ViewCompat.setOnApplyWindowInsetsListener(button, callback);
            }
            TextView title = titleText;
            if (title != null) {
                DispatchingCallback callback = new DispatchingCallback(16);
                ViewCompat.setOnApplyWindowInsetsListener(title, callback);
            }
            RecyclerView list = recyclerView;
            if (list != null) {
                DispatchingCallback callback = new DispatchingCallback(17);
                ViewCompat.setOnApplyWindowInsetsListener(list, callback);
            }
        }
    }

    /**
     * Creates the wrapper lazily from the base context; later calls keep the first wrapper, which
     * onAttach(Activity) compares against the new activity.
     */
    public final void createComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // Fails when a wrapper already exists for a different activity, so the fragment cannot be
        // reattached to a new host.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createComponentManager();
        inject();
    }
}
