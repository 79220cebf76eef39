/*
 * Shows the premium offer screen. It inflates fragment_offer, fills in the price from the
 * ARG_PRICE argument, and attaches a ButtonClickListener with its action code to each button. The
 * cancel and confirm buttons also get FocusStrokeListener outlines, and cancel takes the first
 * focus. The host context is stored during onAttach as DialogListener and OfferCallback when it
 * implements them. The click listeners read those fields later, so attachment must come before any
 * tap. The Hilt setup wraps the context in a component wrapper, created once, and injects only
 * once whichever onAttach overload runs.
 */
package offer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseFragment;
import com.example.tap2free.R;
import app.vpn.util.DeviceUtils;
import callbacks.DialogListener;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import com.google.android.material.button.MaterialButton;

public class OfferFragment extends BaseFragment {

    /**
     * Stays null if the host does not implement DialogListener. ButtonClickListener checks for
     * this before closing the dialog.
     */
    public DialogListener dialogListener;
    public OfferCallback offerCallback;
    /**
     * The view fields stay null if the layout lacks the matching id. Every use in this fragment
     * checks for null.
     */
    public TextView priceText;
    public View websiteView;
    public View removeAdView;
    public View laterButton;
    public MaterialButton cancelButton;
    public MaterialButton confirmButton;
    /**
     * Created lazily by initComponentManager and reused after that. getContext returns it in place
     * of the plain fragment context.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Stops injection from running twice, because both onAttach overloads call inject.
     */
    public boolean injected2 = false;

    @Override
    public final Context getContext() {
        // disableGetContextFix can only be true after initComponentManager has run. So when the
        // fragment is detached, the existing wrapper is returned only if the fix is disabled;
        // otherwise the result is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    public final void initComponentManager() {
        // The wrapper and the fix flag are both read from the first context the fragment sees.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // A second attach to a different activity, after the wrapper exists, fails this check with
        // IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final void inject() {
        if (!injected2) {
            injected2 = true;
            ((OfferFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
        if (context instanceof DialogListener) {
            dialogListener = (DialogListener) context;
        }
        if (context instanceof OfferCallback) {
            offerCallback = (OfferCallback) context;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around the Hilt wrapper, so views inflated through it get the
        // wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager adds it.
        View view = inflater.inflate(R.layout.fragment_offer, container, false);
        priceText = view.findViewById(R.id.price_text);
        websiteView = view.findViewById(R.id.website_view);
        removeAdView = view.findViewById(R.id.remove_ad_view);
        laterButton = view.findViewById(R.id.later_button);
        confirmButton = view.findViewById(R.id.confirm_button);
        cancelButton = view.findViewById(R.id.cancel_button);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            String price = getArguments().getString("ARG_PRICE");
            // The price is placed into the premium_price format string. Nothing is set when the
            // argument or the text view is missing.
            if (priceText != null && price != null) {
                priceText.setText(getString(R.string.premium_price, price));
            }
        }
        if (websiteView != null) {
            websiteView.setOnClickListener(new ButtonClickListener(this, 0));
        }
        if (removeAdView != null) {
            removeAdView.setOnClickListener(new ButtonClickListener(this, 1));
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new ButtonClickListener(this, 2));
            cancelButton.setOnFocusChangeListener(new FocusStrokeListener(0));
            // Initial focus on cancel fires its focus listener, so it starts with the 4-pixel
            // orange outline.
            cancelButton.requestFocus();
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ButtonClickListener(this, 3));
            confirmButton.setOnFocusChangeListener(new FocusStrokeListener(1));
        }
        if (laterButton != null) {
            if (getArguments() != null) {
                // getInt returns 0 when the key is absent. Example: 2 connections on a phone
                // leaves the button visible; 3 hides it, and a TV always hides it.
                int connected = getArguments().getInt("ARG_CONNECTED_TIMES");
                // Hidden on TV devices or once the user has connected three times
                final boolean hide = DeviceUtils.isTelevision(getContext()) || connected >= 3;
                laterButton.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
            // The click listener is attached even when the button is hidden, and also when there
            // are no arguments.
            laterButton.setOnClickListener(new ButtonClickListener(this, 4));
        }
    }
}
