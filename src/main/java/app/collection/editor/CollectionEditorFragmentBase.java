/*
 * Gives the collection editor fragment Hilt field injection, following the same steps as the
 * detail fragment base. On attach it builds a Hilt context wrapper around the host context,
 * creates the FragmentComponentManager at most once, and has its component inject the concrete
 * CollectionEditorFragment. contextWrapper, injected and componentManager are shared by both
 * onAttach overloads, by getContext and by generatedComponent.
 */
package app.collection.editor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ca.jalsaro.delist.screens.collection_editor.CollectionEditorFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.screens.base.BaseBindingFragment;
import app.ui.attrs.Preconditions;

public abstract class CollectionEditorFragmentBase<BINDING_TYPE> extends BaseBindingFragment<BINDING_TYPE> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    public CollectionEditorFragmentBase() {
        this.injected = false;
    }

    /**
     * Uses super.getContext(), since the overridden getContext calls this method and would loop.
     * The wrapper is never replaced once it is set.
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
        // An existing wrapper tied to another activity means the fragment is being reattached
        // elsewhere. In that case valid is false when it reaches Preconditions.checkState.
        if(wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            valid = false;
        }
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override  // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The inflater is wrapped so that views inflated through it get a context that resolves
        // this fragment's Hilt component.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override  // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The volatile read lets callers skip the lock after publication, and the recheck under
        // componentLock ensures that only one manager is ever created.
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
        // Setting the flag first makes the attach paths through both onAttach overloads inject at
        // most once.
        if(!this.injected) {
            this.injected = true;
            ((CollectionEditorInjector)this.generatedComponent()).inject(((CollectionEditorFragment)this));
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
