package app.collection.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ca.jalsaro.delist.screens.collection_detail.CollectionDetailFragment;

import d.n.d0;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.screens.base.BaseBindingFragment;

/**
 * Hilt base for the detail fragment: it wraps the context and injects the fragment once before
 * use.
 */
public abstract class CollectionDetailFragmentBase<BINDING_TYPE> extends BaseBindingFragment<BINDING_TYPE> implements g.a.b.b_2 {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public final Object componentLock = new Object();
    public volatile g.a.a.c.c.f_2 componentManager;

    public CollectionDetailFragmentBase() {
        this.injected = false;
    }

    public final void ensureContextWrapper() {
        if(this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.k(), this);
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public void L(Activity activity) {
        // Attaching again with a different activity fails the check, because the cached wrapper
        // would still point at the old context.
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
     * Double-checked locking on a volatile field builds the component manager exactly once, even
     * across threads.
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
        // The flag is set before injecting, so the calls from both L and M inject only once.
        if(!this.injected) {
            this.injected = true;
            ((CollectionDetailInjector)this.e()).inject(((CollectionDetailFragment)this));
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
        // Returns null only while detached and not yet wrapped; otherwise callers always get the
        // Hilt wrapper.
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
