/*
 * Switches one protocol option's background between the focused and the inactive drawable whenever
 * focus enters or leaves it; the kind chooses which option.
 */
package settings;

import com.example.tap2free.R;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class SettingsFocusListener implements View.OnFocusChangeListener {

    public final SettingsFragment settings;
    /**
     * Kind 0 restyles openVpnOption and any other kind shadowsocksOption. Focus selects between the two
     * drawables.
     */
    public final int kind;

    public SettingsFocusListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.settings = settingsFragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int required;
        Drawable drawable;
        SettingsFragment fragment = this.settings;
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    required = R.drawable.bg_option_focused;
                }
                else {
                    required = R.drawable.bg_option_inactive;
                }
                // requireContext() throws IllegalStateException if the fragment is no longer
                // attached when focus changes.
                drawable = ContextCompat.getDrawable(fragment.requireContext(), required);
                fragment.openVpnOption.setBackground(drawable);
                return;
            default:
                if (hasFocus) {
                    required = R.drawable.bg_option_focused;
                }
                else {
                    required = R.drawable.bg_option_inactive;
                }
                drawable = ContextCompat.getDrawable(fragment.requireContext(), required);
                fragment.shadowsocksOption.setBackground(drawable);
                return;
        }
    }
}
