package app.collection.editor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ca.jalsaro.delist.screens.collection_editor.CollectionEditorFragment;

import d.n.d0;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.screens.base.BaseBindingFragment;

/**
 * Hilt base for the editor fragment; it works the same way as the detail base, but injects through
 * CollectionEditorInjector.
 */
public abstract class CollectionEditorFragmentBase<BINDING_TYPE> extends BaseBindingFragment<BINDING_TYPE> implements g.a.b.b_2 {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public final Object componentLock = new Object();
    public volatile g.a.a.c.c.f_2 componentManager;

    public CollectionEditorFragmentBase() {
        this.injected = false;
    }

    public final void ensureContextWrapper() {
        if(this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.k(), this);
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public void L(Activity activity) {
        // A second attach with another activity fails this check, because the cached context
        // wrapper would be stale.
        boolean valid = true;
        this.H = true;
        ContextWrapper wrapper = this.contextWrapper;
        if(wrapper != null && g.a.a.c.c.f_2.b(wrapper) != activity) {
            valid = false;
        }
        f.b.a.a.a_2.n(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override  // androidx.fragment.app.Fragment
    public LayoutInflater V(Bundle bundle) {
        LayoutInflater inflater = this.t();
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking on a volatile field, so only one component manager is ever built.
     */
    @Override  // g.a.b.b_2
    public final Object e() {
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new g.a.a.c.c.f_2(this);
                }
            }
        }
        return this.componentManager.e();
    }

    public void inject() {
        // Setting the flag first makes the attach paths through L and M inject at most once.
        if(!this.injected) {
            this.injected = true;
            ((CollectionEditorInjector)this.e()).inject(((CollectionEditorFragment)this));
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public void M(Context context) {
        super.M(context);
        this.ensureContextWrapper();
        this.inject();
    }

    @Override  // androidx.fragment.app.Fragment
    public Context k() {
        // Stays null while detached; once a base context exists, the same wrapper is always
        // returned.
        if(super.k() == null && this.contextWrapper == null) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override  // androidx.fragment.app.Fragment
    public d0.b_2 l() {
        return f.b.a.a.a_2.K(this, super.l());
    }
}
