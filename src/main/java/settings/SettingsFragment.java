/*
 * Settings screen: a Hilt-injected fragment that inflates the settings layout, binds its controls,
 * wires each one to a listener object built with an integer kind, and marks the stored theme as
 * the checked radio. The first attach builds a SettingPresenter and a SettingsStore through the
 * generated component. onViewCreated attaches the view to the presenter and onDestroyView detaches
 * it, so the presenter's handlers reach the UI only between those two calls. Those handlers call
 * back into showServer and setOptionsAlpha and read the public view fields. While the screen is
 * open it holds the server-list result key, and it gives that key back to the dashboard when it is
 * removed.
 */
package settings;

import androidx.core.view.ViewCompat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ads.ScreenComponent;
import app.ads.SettingsStore;
import app.dashboard.presenter.DashboardCallbacks;
import app.base.BaseFragment;
import app.mvp.MvpView;
import handlers.BackPressedCallback;
import app.vpn.util.DeviceUtils;

import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.feature.dashboard.DashboardFragment;


import androidx.core.content.ContextCompat;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import insets.InsetsListener;
import listeners.ActivityHolder;
import callbacks.DialogListener;

/**
 * SettingsHandler and SettingsLoader read the view fields directly through the presenter's view,
 * so renaming or rebinding them affects those classes too.
 */
public class SettingsFragment extends BaseFragment implements MvpView {

    public SettingsStore settingsStore;

    public TextView serverLabelText;
    public TextView serverNameText;
    public TextView descriptionText;
    public View defaultCountryView;
    public CheckBox autoConnectCheck;
    public RadioButton pingServerRadio;
    public RadioButton minClientsRadio;
    public RadioButton shadowsocksRadio;
    public RadioButton openVpnRadio;
    public View shadowsocksOption;
    public View openVpnOption;
    public CheckBox disconnectNotifyCheck;
    public CheckBox sortByPingCheck;
    public CheckBox groupByCountryCheck;
    public CheckBox englishCheck;
    public RadioGroup themeGroup;
    public RadioButton radioDefault;
    public RadioButton radioDark;
    public RadioButton radioLight;
    public View serverRow;
    public ImageButton backButton;
    public CheckBox verticalLayoutCheck;
    public View adContainerTop;
    public View adContainerBottom;

    /**
     * Each of these is set only when the host context implements the matching interface, and stays
     * null otherwise; readers of navigationListener check for null before using it.
     */
    public ActivityHolder navigationListener;
    public DialogListener settingsListener;

    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public SettingPresenter presenter;
    /**
     * Guards inject so that the presenter and store are built once per instance.
     */
    public boolean initialized = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
        if (context instanceof DialogListener) {
            settingsListener = (DialogListener) context;
        }
        if (context instanceof ActivityHolder) {
            navigationListener = (ActivityHolder) context;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to a
        // different activity, so an instance re-attached elsewhere fails here rather than keeping
        // the old wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get an inflater cloned onto a Hilt context wrapper, not
        // the plain inflater.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * The wrapper is built once, and later calls keep the first instance. disableGetContextFix records
     * FragmentGetContextFix.isFragmentGetContextFixDisabled for the base context at that moment.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment returns null when the fix is on (disableGetContextFix false).
        // Otherwise the cached wrapper is returned, and it is built on first use.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void inject() {
        // initialized flips before the component lookup, so a second call, whether from the other
        // onAttach overload or from a re-attach, never rebuilds the presenter.
        if (!this.initialized) {
            this.initialized = true;
            // The generated component is cast to SettingsInjector and then to ScreenComponent.
            // Both casts must hold, or a ClassCastException ends the attach.
            SettingsInjector settingsFragment_GeneratedInjector = (SettingsInjector) generatedComponent();
            ScreenComponent screenComponent = (ScreenComponent) settingsFragment_GeneratedInjector;
            // settingsStore below comes from a separate get() on the same provider that supplies
            // the presenter's store argument.
            this.presenter = new SettingPresenter(screenComponent.appComponent.configRepositoryProvider.get(), screenComponent.appComponent.settingsStoreProvider.get());
            this.settingsStore = screenComponent.appComponent.settingsStoreProvider.get();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViewById returns null for ids missing from the layout. onViewCreated uses
        // pingServerRadio, minClientsRadio, disconnectNotifyCheck, sortByPingCheck,
        // groupByCountryCheck, openVpnRadio, shadowsocksRadio, radioDefault, themeGroup and
        // backButton without null checks, so the layout must contain all of them.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        this.adContainerTop = view.findViewById(R.id.ad_container_top);
        this.adContainerBottom = view.findViewById(R.id.ad_container_bottom);
        this.serverNameText = view.findViewById(R.id.server_name_text);
        this.serverLabelText = view.findViewById(R.id.settings_section);
        this.autoConnectCheck = view.findViewById(R.id.auto_connect_check);
        this.pingServerRadio = view.findViewById(R.id.option_1);
        this.minClientsRadio = view.findViewById(R.id.option_pro_3);
        this.disconnectNotifyCheck = view.findViewById(R.id.server_check);
        this.sortByPingCheck = view.findViewById(R.id.ping_check);
        this.groupByCountryCheck = view.findViewById(R.id.speed_check);
        this.englishCheck = view.findViewById(R.id.vpn_check);
        this.themeGroup = view.findViewById(R.id.theme_radio_group);
        this.radioDefault = view.findViewById(R.id.option_system);
        this.radioDark = view.findViewById(R.id.option_dark);
        this.radioLight = view.findViewById(R.id.option_light);
        this.shadowsocksRadio = view.findViewById(R.id.option_pro_2);
        this.openVpnRadio = view.findViewById(R.id.option_motd_second);
        this.shadowsocksOption = view.findViewById(R.id.option_pro_first);
        this.openVpnOption = view.findViewById(R.id.option_pro_first_second);
        this.serverRow = view.findViewById(R.id.theme_row);
        this.backButton = view.findViewById(R.id.back_button);
        this.verticalLayoutCheck = view.findViewById(R.id.auto_update_check);
        this.descriptionText = view.findViewById(R.id.description_text);
        this.defaultCountryView = view.findViewById(R.id.method_text);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After detaching, the handlers' isViewAttached checks skip UI work for results that
        // arrive once the view is gone.
        this.presenter.detachView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A result key keeps one listener: when the user leaves settings, the server list's goes
        // back to the dashboard below, which registered it first. The dashboard's protocol radio
        // takes the protocol chosen here, and a change reloads its servers for it.
        if (isRemoving()) {
            // The dashboard must be in the parent manager under this tag and must still have a
            // view, because both the lookup result and its view lifecycle owner are used without
            // checks.
            DashboardFragment dashboard = (DashboardFragment) getParentFragmentManager().findFragmentByTag("DashboardFragment");
            getParentFragmentManager().setFragmentResultListener("com.example.tap2free.feature.serverlist.KEY_RESULT", dashboard.getViewLifecycleOwner(), new DashboardCallbacks(dashboard, 8));
            dashboard.checkProtocol(this.settingsStore.getSelectedProtocol());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached first, so presenter work started by the listeners or results
        // registered below finds a view.
        this.presenter.attachView(this);

        // The callback is bound to the view lifecycle owner, so it is removed with the view and
        // added again on each onViewCreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                new BackPressedCallback(this, 2)
        );

        // The ad containers get inset listeners only on devices that are not televisions.
        if (!DeviceUtils.isTelevision(view.getContext())) {
            View bottomAdView = this.adContainerBottom; if (bottomAdView != null) { ViewCompat.setOnApplyWindowInsetsListener(bottomAdView, new InsetsListener(14)); }
            View topAdView = this.adContainerTop; if (topAdView != null) { ViewCompat.setOnApplyWindowInsetsListener(topAdView, new InsetsListener(15)); }
        }
        View serverRowView = this.serverRow; if (serverRowView != null) serverRowView.setOnClickListener(new SettingsClickListener(this, 0));
        CheckBox englishCheckBox = this.englishCheck; if (englishCheckBox != null) englishCheckBox.setOnCheckedChangeListener(new SettingsCheckListener(0, this));
        CheckBox verticalLayoutCheckBox = this.verticalLayoutCheck; if (verticalLayoutCheckBox != null) verticalLayoutCheckBox.setOnCheckedChangeListener(new SettingsCheckListener(4, this));
        CheckBox autoConnectCheckBox = this.autoConnectCheck; if (autoConnectCheckBox != null) autoConnectCheckBox.setOnCheckedChangeListener(new SettingsCheckListener(5, this));
        this.pingServerRadio.setOnClickListener(new SettingsClickListener(this, 5));
        this.pingServerRadio.setOnCheckedChangeListener(new SettingsCheckListener(6, this));
        this.minClientsRadio.setOnCheckedChangeListener(new SettingsCheckListener(7, this));
        this.minClientsRadio.setOnClickListener(new SettingsClickListener(this, 6));
        this.disconnectNotifyCheck.setOnCheckedChangeListener(new SettingsCheckListener(8, this));
        this.sortByPingCheck.setOnCheckedChangeListener(new SettingsCheckListener(9, this));
        this.groupByCountryCheck.setOnCheckedChangeListener(new SettingsCheckListener(3, this));
        this.openVpnRadio.setOnCheckedChangeListener(new SettingsCheckListener(10, this));
        this.openVpnRadio.setOnFocusChangeListener(new SettingsFocusListener(this, 0));
        this.openVpnRadio.setOnClickListener(new SettingsClickListener(this, 7));
        this.shadowsocksRadio.setOnCheckedChangeListener(new SettingsCheckListener(11, this));
        this.shadowsocksRadio.setOnFocusChangeListener(new SettingsFocusListener(this, 1));
        this.shadowsocksRadio.setOnClickListener(new SettingsClickListener(this, 8));

        // The follow-system option is visible only on API 29 and up.
        this.radioDefault.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? View.VISIBLE : View.GONE);
        int resId = -1;
        // The stored theme must be -1 (unset), 1 (light) or 2 (dark). Any other value, including
        // 0, throws below, so writers of key_theme must keep to these.
        int theme = this.settingsStore.prefs.getInt("key_theme", -1);
        // Example: with nothing stored on API 28, radioDefault was hidden above, so option_dark is
        // checked; on API 29 the same case checks option_system.
        if (theme == -1) {
            // No saved theme: follow the system when that option is shown, else dark.
            if (this.radioDefault.getVisibility() == View.VISIBLE) {
                resId = R.id.option_system;
            } else {
                resId = R.id.option_dark;
            }
        } else if (theme == 1) {
            resId = R.id.option_light;
        } else if (theme == 2) {
            resId = R.id.option_dark;
        } else {
            int theme1 = this.settingsStore.prefs.getInt("key_theme", -1);
            throw new IllegalArgumentException("Invalid theme id: " + theme1);
        }
        // The theme is checked before the radios' and the group's listeners are set below, so
        // showing the stored theme triggers none of them.
        this.themeGroup.check(resId);
        // On a television, the selected theme option takes focus.
        if (DeviceUtils.isTelevision(requireContext()) && getView() != null) {
            View selectedView = getView().findViewById(resId);
            if (selectedView != null) selectedView.requestFocus();
        }

        RadioButton darkRadio = this.radioDark;
        if (darkRadio != null) { darkRadio.setOnClickListener(new SettingsClickListener(this, 9)); this.radioDark.setOnCheckedChangeListener(new SettingsCheckListener(12, this)); }
        RadioButton systemRadio = this.radioDefault;
        if (systemRadio != null) { systemRadio.setOnClickListener(new SettingsClickListener(this, 1)); this.radioDefault.setOnCheckedChangeListener(new SettingsCheckListener(1, this)); }
        RadioButton lightRadio = this.radioLight;
        if (lightRadio != null) { lightRadio.setOnClickListener(new SettingsClickListener(this, 2)); this.radioLight.setOnCheckedChangeListener(new SettingsCheckListener(2, this)); }
        // The group listener is set after the individual radio listeners, and only once the
        // initial selection is in place.
        this.themeGroup.setOnCheckedChangeListener(new ThemeRadioListener(this, 0));
        ImageButton imageButton = this.backButton; imageButton.setOnClickListener(new SettingsClickListener(this, 3));
        View countryView = this.defaultCountryView; if (countryView != null) countryView.setOnClickListener(new SettingsClickListener(this, 4));
        // Both listeners use the fragment itself, not its view, as lifecycle owner, so they
        // survive view recreation and deliver while the fragment is started. The server-list key
        // replaces the dashboard's listener until onDestroy registers it again.
        getParentFragmentManager().setFragmentResultListener("com.example.tap2free.feature.settings.countries.CountriesFragment.KEY_RESULT", this, new SettingsResultListener(this, 0));
        getParentFragmentManager().setFragmentResultListener("com.example.tap2free.feature.serverlist.KEY_RESULT", this, new SettingsResultListener(this, 1));
    }

    /**
     * requireContext throws when the fragment is detached, so call this only while attached.
     */
    public final void updateBackground(View view, boolean active) { if (active) { view.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_option_active)); } else { view.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_option_inactive)); } }

    /**
     * enabled true gives each theme-group child full opacity and false gives 0.5; a null group
     * does nothing.
     */
    public final void setOptionsAlpha(boolean enabled) {
        if (this.themeGroup != null) {
            for (int i = 0; i < this.themeGroup.getChildCount(); i++) { this.themeGroup.getChildAt(i).setAlpha(enabled ? 1.0f : 0.5f); }
        }
    }

    public final void updateChecks(boolean resetOptions) {
        // The colour is changed only while the mode is not country. Nothing here restores it
        // after a change.
        if (!DeviceUtils.isCountryMode()) { TextView textView = this.serverLabelText; if (textView != null) { textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.settings_title_text)); } TextView textView2 = this.serverNameText; if (textView2 != null) { textView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.settings_title_text)); } }
        // setChecked(false) fires the check listeners set in onViewCreated for any radio that was
        // checked.
        if (resetOptions) {
            RadioButton radioButton = this.minClientsRadio; if (radioButton != null) { radioButton.setChecked(false); }
            RadioButton radioButton2 = this.pingServerRadio; if (radioButton2 != null) { radioButton2.setChecked(false); }
        }
    }

    public final void showServer(Server server) {
        // A null server leaves the previously shown name in place.
        if (server == null) return;
        TextView textView = this.serverNameText; if (textView != null) { textView.setText(server.getName()); }
    }

    /**
     * Shows the string resource as a toast through BaseFragment's showToast.
     */
    public final void showLoadError() { showToast(R.string.disconnect_first); }
}
