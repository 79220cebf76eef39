/*
 * Base fragment that builds its component lazily, hands out a context wrapper tied to the
 * component, and binds views with ButterKnife. Either onAttach overload builds the wrapper through
 * initComponentContext and then calls inject, which the injected flag limits to one run.
 * getContext and onGetLayoutInflater both expose the wrapper, so callers and inflated views see
 * the component context. View bindings are made in onViewCreated and released in onDestroyView.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import com.google.android.gms.measurement.internal.p_2;

import component.ScreenComponentManager;

import app.ads.ScreenComponent;

import factory.FragmentEntryPoint;
import factory.InjectingFactory;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;

import dagger.hilt.EntryPoints;

public class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public volatile ScreenComponentManager fragmentComponentManager;
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper even after
     * the host context is gone.
     */
    public boolean contextReady;
    public Unbinder unbinder;
    public boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so only one manager is ever created even
        // with concurrent callers.
        if (fragmentComponentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new ScreenComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.fragmentComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, and after detach unless contextReady is true, there is no context to
        // return; otherwise the wrapper is built on first use.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        ((ScreenComponent) (FragmentEntryPoint) EntryPoints.get(this, FragmentEntryPoint.class)).component.getClass();
        p_2 factoryDelegate = new p_2(21);
        return new InjectingFactory(Objects.requireNonNull(defaultViewModelProviderFactory), factoryDelegate);
    }

    /**
     * Built once; contextReady is taken from FragmentGetContextFix for the host context.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Both onAttach overloads call inject, so the flag keeps the component lookup to a single
        // run per instance.
        if (injected) {
            return;
        }
        injected = true;
        ((BaseFragmentInjector) generatedComponent()).getClass();
    }

    public final void showToast(int stringRId) {
        // requireContext throws IllegalStateException when the fragment has no context, so call
        // this only while attached.
        Toast.makeText(requireContext(), stringRId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public void onDestroyView() {
        Unbinder unbinder = this.unbinder;
        // unbinder is set only once onViewCreated has run, so it can still be null here.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper makes views inflated by this fragment see the
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity; the first attach passes because
        // componentContext is still null.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
