/*
 * Gives the remove-ad fragment Hilt dependency injection. On attach it wraps the host context in a
 * component context, then fills the fragment's presenter and userSession from the generated
 * component. getContext and the layout inflater expose that wrapped context, so inflated views see
 * the component. A flag limits injection to once per instance.
 */
package app.removead;

import app.ads.ScreenComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;

import com.example.tap2free.feature.removead.RemoveAdFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;


public abstract class HiltFragmentBase extends BaseFragment {
	public ContextWrapper componentManager;

	public boolean componentContextReady;

	public boolean injected3;

	@Override
	public final Context getContext() {
		// When the base context is gone, the existing wrapper is returned only if the fix was
		// reported disabled when it was made; otherwise null, as for an unattached fragment.
		if (super.getContext() == null && !this.componentContextReady) {
			return null;
		}
		ensureComponentManager();
		return componentManager;
	}

	@Override
	public final void inject() {
		// Both onAttach overloads call inject, so this flag stops a second call from replacing the
		// presenter and session.
		if (injected3) {
			return;
		}
		injected3 = true;
		// The component must implement both the injector and ScreenComponent, and this must be a
		// RemoveAdFragment, or these casts throw ClassCastException.
		RemoveAdFragmentHilt_GeneratedInjector injector =
				((RemoveAdFragmentHilt_GeneratedInjector) this.generatedComponent());
		RemoveAdFragment fragment = (RemoveAdFragment) this;
		ScreenComponent screenComponent = ((ScreenComponent) injector);
		fragment.presenter = (RemoveAdPresenter) screenComponent.removeAdPresenterProvider
				.get();
		fragment.userSession = screenComponent.appComponent
				.configRepositoryProvider.get();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentManager();
		inject();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning the inflater with a component wrapper means views inflated through it get the
		// injected context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public final void ensureComponentManager() {
		if (componentManager == null) {
			// Built once; later attaches reuse this wrapper, which is why onAttach(Activity)
			// checks that the activity still matches.
			componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			componentContextReady = FragmentGetContextFix.
					isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);

		// Fails when a reused fragment is attached to a different activity, since the kept wrapper
		// would still point at the first one.
		Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		ensureComponentManager();
		inject();
	}
}
