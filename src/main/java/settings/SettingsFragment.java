package settings;

import androidx.core.view.ViewCompat;
import viewcompat.ViewCompatHelper;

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
import app.servers2.ConfigRepository;
import app.vpn.util.DeviceUtils;

import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.feature.dashboard.DashboardFragment;

import java.util.WeakHashMap;

import androidx.core.content.ContextCompat;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import insets.InsetsListener;
import listeners.ActivityHolder;
import callbacks.DialogListener;

/**
 * Settings screen. View fields stay null until onCreateView binds them. findViewById returns null
 * for ids the layout lacks, so optional views are null-checked before use.
 */
public class SettingsFragment extends BaseFragment implements MvpView {

    public SettingsStore settingsStore;

    public TextView titleText;
    public TextView serverNameText;
    public TextView descriptionText;
    public View helpView;
    public CheckBox autoConnectCheck;
    public RadioButton radioOne;
    public RadioButton radioTwo;
    public RadioButton radioThree;
    public RadioButton radioFour;
    public View optionViewA;
    public View optionViewB;
    public CheckBox checkOne;
    public CheckBox checkTwo;
    public CheckBox checkThree;
    public CheckBox checkFour;
    public RadioGroup themeGroup;
    public RadioButton radioDefault;
    public RadioButton radioDark;
    public RadioButton radioLight;
    public View themeRowView;
    public ImageButton backButton;
    public CheckBox proCheck;
    public View topAdViewField;
    public View adContainerBottom;

    public ActivityHolder navigationListener;
    public DialogListener settingsListener;

    public ContextWrapper contextWrapper;
    public boolean hasContext;
    public SettingsPresenter presenter;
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
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * The wrapper is built once, and later calls keep the first instance. hasContext records
     * FragmentGetContextFix.isFragmentGetContextFixDisabled for the base context at that moment.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void inject() {
        if (!this.initialized) {
            this.initialized = true;
            SettingsInjector settingsFragment_GeneratedInjector = (SettingsInjector) generatedComponent();
            ScreenComponent screenComponent = (ScreenComponent) settingsFragment_GeneratedInjector;
            this.presenter = new SettingsPresenter((ConfigRepository) screenComponent.appComponent.configRepositoryProvider.get(), (SettingsStore) screenComponent.appComponent.settingsStoreProvider.get());
            this.settingsStore = (SettingsStore) screenComponent.appComponent.settingsStoreProvider.get();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the container only supplies layout params, and the fragment
        // manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        this.topAdViewField = view.findViewById(R.id.ad_container_top);
        this.adContainerBottom = view.findViewById(R.id.ad_container_bottom);
        this.serverNameText = (TextView) view.findViewById(R.id.server_name_text);
        this.titleText = (TextView) view.findViewById(R.id.settings_section);
        this.autoConnectCheck = (CheckBox) view.findViewById(R.id.auto_connect_check);
        this.radioOne = (RadioButton) view.findViewById(R.id.option_1);
        this.radioTwo = (RadioButton) view.findViewById(R.id.option_pro_3);
        this.checkOne = (CheckBox) view.findViewById(R.id.server_check);
        this.checkTwo = (CheckBox) view.findViewById(R.id.ping_check);
        this.checkThree = (CheckBox) view.findViewById(R.id.speed_check);
        this.checkFour = (CheckBox) view.findViewById(R.id.vpn_check);
        this.themeGroup = (RadioGroup) view.findViewById(R.id.theme_radio_group);
        this.radioDefault = (RadioButton) view.findViewById(R.id.option_system);
        this.radioDark = (RadioButton) view.findViewById(R.id.option_dark);
        this.radioLight = (RadioButton) view.findViewById(R.id.option_light);
        this.radioThree = (RadioButton) view.findViewById(R.id.option_pro_2);
        this.radioFour = (RadioButton) view.findViewById(R.id.option_motd_second);
        this.optionViewA = view.findViewById(R.id.option_pro_first);
        this.optionViewB = view.findViewById(R.id.option_pro_first_second);
        this.themeRowView = view.findViewById(R.id.theme_row);
        this.backButton = (ImageButton) view.findViewById(R.id.back_button);
        this.proCheck = (CheckBox) view.findViewById(R.id.auto_update_check);
        this.descriptionText = (TextView) view.findViewById(R.id.description_text);
        this.helpView = view.findViewById(R.id.method_text);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.presenter.detachView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A result key keeps one listener: when the user leaves settings, the server list's goes
        // back to the dashboard below, which registered it first. The dashboard's protocol radio
        // takes the protocol chosen here, and a change reloads its servers for it.
        if (isRemoving()) {
            DashboardFragment dashboard = (DashboardFragment) getParentFragmentManager().findFragmentByTag("DashboardFragment");
            getParentFragmentManager().setFragmentResultListener("com.example.tap2free.feature.serverlist.KEY_RESULT", dashboard.getViewLifecycleOwner(), new DashboardCallbacks(dashboard, 8));
            dashboard.checkProtocol(this.settingsStore.getSelectedProtocol());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.presenter.attachView(this);

        // The callback is tied to the view lifecycle owner, so it is removed with the view and not
        // added twice when the view is recreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                new BackPressedCallback(this, 2)
        );

        // Inset listeners are attached only on non-television devices.
        if (!DeviceUtils.isTelevision(view.getContext())) {
            View bottomAdView = this.adContainerBottom; if (bottomAdView != null) { InsetsListener la = new InsetsListener(14); WeakHashMap weakHashMap = ViewCompatHelper.viewMap; ViewCompat.setOnApplyWindowInsetsListener(bottomAdView, la); }
            View topAdView = this.topAdViewField; if (topAdView != null) { InsetsListener la2 = new InsetsListener(15); WeakHashMap weakHashMap2 = ViewCompatHelper.viewMap; ViewCompat.setOnApplyWindowInsetsListener(topAdView, la2); }
        }
        View view2 = this.themeRowView; if (view2 != null) view2.setOnClickListener(new SettingsClickListener(this, 0));
        CheckBox checkBox3 = this.checkFour; if (checkBox3 != null) checkBox3.setOnCheckedChangeListener(new SettingsCheckListener(0, this));
        CheckBox proCheckBox = this.proCheck; if (proCheckBox != null) proCheckBox.setOnCheckedChangeListener(new SettingsCheckListener(4, this));
        CheckBox autoConnectCheckBox = this.autoConnectCheck; if (autoConnectCheckBox != null) autoConnectCheckBox.setOnCheckedChangeListener(new SettingsCheckListener(5, this));
        // These controls are used without null checks, so the layout must contain these ids or
        // this throws a NullPointerException.
        this.radioOne.setOnClickListener(new SettingsClickListener(this, 5));
        this.radioOne.setOnCheckedChangeListener(new SettingsCheckListener(6, this));
        this.radioTwo.setOnCheckedChangeListener(new SettingsCheckListener(7, this));
        this.radioTwo.setOnClickListener(new SettingsClickListener(this, 6));
        this.checkOne.setOnCheckedChangeListener(new SettingsCheckListener(8, this));
        this.checkTwo.setOnCheckedChangeListener(new SettingsCheckListener(9, this));
        this.checkThree.setOnCheckedChangeListener(new SettingsCheckListener(3, this));
        this.radioFour.setOnCheckedChangeListener(new SettingsCheckListener(10, this));
        this.radioFour.setOnFocusChangeListener(new SettingsFocusListener(this, 0));
        this.radioFour.setOnClickListener(new SettingsClickListener(this, 7));
        this.radioThree.setOnCheckedChangeListener(new SettingsCheckListener(11, this));
        this.radioThree.setOnFocusChangeListener(new SettingsFocusListener(this, 1));
        this.radioThree.setOnClickListener(new SettingsClickListener(this, 8));

        // The follow-system option is visible only on API 29 and up. 0 is View.VISIBLE and 8 is
        // View.GONE.
        this.radioDefault.setVisibility(Build.VERSION.SDK_INT >= 29 ? 0 : 8);
        int resId = -1;
        // The stored theme must be -1 (unset), 1 (light) or 2 (dark). Any other value, including
        // 0, throws below, so writers of key_theme must keep to these.
        int theme = this.settingsStore.prefs.getInt("key_theme", -1);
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
        // The theme is checked before any theme listener is set below, so this initial selection
        // does not fire the theme handlers. Moving the listeners above this line would make it
        // fire them.
        this.themeGroup.check(resId);
        // On television the selected option takes focus so directional navigation starts there.
        if (DeviceUtils.isTelevision(requireContext()) && getView() != null) {
            View selectedView = getView().findViewById(resId);
            if (selectedView != null) selectedView.requestFocus();
        }

        RadioButton radioButton4 = this.radioDark;
        if (radioButton4 != null) { radioButton4.setOnClickListener(new SettingsClickListener(this, 9)); this.radioDark.setOnCheckedChangeListener(new SettingsCheckListener(12, this)); }
        RadioButton radioButton5 = this.radioDefault;
        if (radioButton5 != null) { radioButton5.setOnClickListener(new SettingsClickListener(this, 1)); this.radioDefault.setOnCheckedChangeListener(new SettingsCheckListener(1, this)); }
        RadioButton radioButton6 = this.radioLight;
        if (radioButton6 != null) { radioButton6.setOnClickListener(new SettingsClickListener(this, 2)); this.radioLight.setOnCheckedChangeListener(new SettingsCheckListener(2, this)); }
        this.themeGroup.setOnCheckedChangeListener(new ThemeRadioListener(this, 0));
        ImageButton imageButton = this.backButton; imageButton.setOnClickListener(new SettingsClickListener(this, 3));
        View view3 = this.helpView; if (view3 != null) view3.setOnClickListener(new SettingsClickListener(this, 4));
        // Each key must match the string its sender uses. With this fragment as lifecycle owner,
        // results are delivered only while it is at least started, and the listener is cleared
        // when it is destroyed.
        getParentFragmentManager().setFragmentResultListener("com.example.tap2free.feature.settings.countries.CountriesFragment.KEY_RESULT", this, new SettingsResultListener(this, 0));
        getParentFragmentManager().setFragmentResultListener("com.example.tap2free.feature.serverlist.KEY_RESULT", this, new SettingsResultListener(this, 1));
    }

    public final void updateBackground(View view, boolean active) { if (active) { view.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_option_active)); } else { view.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_option_inactive)); } }

    /**
     * Disabled dims every theme option to half alpha and enabled restores full opacity. Only alpha
     * changes, so the options stay clickable.
     */
    public final void setOptionsAlpha(boolean enabled) {
        if (this.themeGroup != null) {
            for (int i = 0; i < this.themeGroup.getChildCount(); i++) { this.themeGroup.getChildAt(i).setAlpha(enabled ? 1.0f : 0.5f); }
        }
    }

    public final void updateChecks(boolean resetOptions) {
        // The colour is changed only while the VPN is not connected. Nothing here restores it
        // after a connect.
        if (!DeviceUtils.isVpnConnected()) { TextView textView = this.titleText; if (textView != null) { textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.settings_title_text)); } TextView textView2 = this.serverNameText; if (textView2 != null) { textView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.settings_title_text)); } }
        // setChecked fires the checked-change listeners attached in onViewCreated whenever the
        // state actually changes.
        if (resetOptions) {
            RadioButton radioButton = this.radioTwo; if (radioButton != null) { radioButton.setChecked(false); }
            RadioButton radioButton2 = this.radioOne; if (radioButton2 != null) { radioButton2.setChecked(false); }
        }
    }

    public final void showServer(Server server) {
        // A null server is ignored and the previously shown name stays.
        if (server == null) return;
        TextView textView = this.serverNameText; if (textView != null) { textView.setText(server.getName()); }
    }

    public final void showLoadError() { showToast(R.string.disconnect_first); }
}
