/*
 * Gives the collection detail fragment Hilt field injection. On attach it wraps the host context
 * in a Hilt context wrapper, lazily builds one FragmentComponentManager, and has the component it
 * produces inject the concrete CollectionDetailFragment. Both onAttach overloads run the same
 * wrap-then-inject sequence and share contextWrapper and the injected flag. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups made through them reach the fragment's
 * component.
 */
package app.collection.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ca.jalsaro.delist.screens.collection_detail.CollectionDetailFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.screens.base.BaseBindingFragment;
import app.ui.attrs.Preconditions;

public abstract class CollectionDetailFragmentBase<BINDING_TYPE> extends BaseBindingFragment<BINDING_TYPE> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    public CollectionDetailFragmentBase() {
        this.injected = false;
    }

    /**
     * Reads super.getContext() rather than this.getContext(), because the getContext override
     * below calls back into this method and would recurse. The wrapper is built once and kept for
     * later calls.
     */
    public final void ensureContextWrapper() {
        if(this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        boolean valid = true;
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // valid turns false only when a wrapper already exists and its activity is not the one now
        // attaching, which is the retained-fragment reattach case. The flag and the message then
        // go to Preconditions.checkState.
        if(wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            valid = false;
        }
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override  // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override  // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked first read skip the lock
        // once a manager is published, and the second check under componentLock stops two racing
        // threads from each creating a manager.
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void inject() {
        // The flag is set before injecting, so the calls from both onAttach overloads inject only
        // once.
        if(!this.injected) {
            this.injected = true;
            ((CollectionDetailInjector)this.generatedComponent()).inject(((CollectionDetailFragment)this));
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    @Override  // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only while there is neither a host context nor an existing wrapper. Once a
        // wrapper has been built, it is returned even after super.getContext() goes null.
        if(super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override  // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Preconditions.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
