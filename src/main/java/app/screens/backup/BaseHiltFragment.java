/*
 * Hilt plumbing for the backup and restore fragment. It wraps the fragment's context and layout
 * inflater in a Hilt context, builds the fragment component on first use, and injects the fragment
 * when it attaches. Both attach callbacks run the same wrap-then-inject steps, guarded by the
 * injected flag. getContext returns the wrapper instead of the raw context, and view models get
 * Hilt's default factory.
 */
package app.screens.backup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ca.jalsaro.delist.screens.backup_restore.BackupRestoreFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.ui.attrs.Preconditions;

import app.screens.base.BaseBindingFragment;

/**
 * Base class for objects that need to be injected via Hilt.
 *
 * @param <BINDING_TYPE> Type of the ViewBinding for the associated fragment layout
 */
public abstract class BaseHiltFragment<BINDING_TYPE>
    extends BaseBindingFragment<BINDING_TYPE>
    implements GeneratedComponentManager<Object> {
    /**
     * Created lazily by initializeComponentContext and reused afterwards; it is null until the
     * first need.
     */
    public ContextWrapper contextWrapper;
    /**
     * volatile together with componentLock gives double-checked creation, so concurrent callers
     * share one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach is allowed only to the same activity, so a fragment reattached to a
        // different activity fails this check.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the Hilt context, so they can reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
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

    /**
     * Injects this fragment, only once.
     */
    public void injectOnce() {
        // Both attach callbacks call this method, and the flag turns every call after the first
        // into a no-op.
        if (!injected) {
            injected = true;
            // Both casts tie this base class to one screen: the component must implement
            // BackupRestoreInjector and the subclass must be BackupRestoreFragment.
            BackupRestoreInjector injector = (BackupRestoreInjector)generatedComponent();
            injector.inject((BackupRestoreFragment)this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();

        injectOnce();
    }

    @Override
    public Context getContext() {
        // Before attach, while no wrapper exists yet, this returns null as a plain fragment would.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }

        initializeComponentContext();

        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory so that view models with injected constructors can be
        // built.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
