/*
 * Sets up Hilt injection for a binding fragment. It lazily builds one FragmentComponentManager and
 * wraps the host context with it. On attach it injects the fragment once through the component,
 * cast to CollectionListInjector. Both onAttach overloads run initContextWrapper and then inject.
 * getContext and onGetLayoutInflater hand out wrapped contexts instead of the host's. The wrapper,
 * the injected flag and the manager all persist across attaches.
 */
package app.collection.list.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screens.base.BaseBindingFragment;

import app.ui.attrs.Preconditions;

import ca.jalsaro.delist.screens.collection_list.CollectionListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBindingFragment<BINDING_TYPE> extends BaseBindingFragment<BINDING_TYPE> implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the double-checked lock in generatedComponent publish a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    public final Object componentLock = new Object();

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext() because this class's own getContext() calls back into this
            // method and would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = contextWrapper;
        // Passes only when no wrapper exists yet or when the wrapper still belongs to this
        // activity, so a fragment reattached to a different activity fails the condition.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        // The flag is set before injecting, so repeated attaches inject only once. The cast means
        // the instance must be a CollectionListFragment.
        if (!injected) {
            injected = true;
            ((CollectionListInjector) generatedComponent())
                    .inject((CollectionListFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null only before any host context or wrapper exists. Once a wrapper is made, it
        // is returned even after the host context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Preconditions.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
