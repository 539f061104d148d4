/*
 * Wires the shared social-login fragment base into Hilt. It creates the fragment component on the
 * first call to a(), wraps the host context once on attach, and injects the fragment as an
 * AbstractSocialFragment through AbstractSocialFragmentInjector. In both onAttach overloads the
 * superclass attach runs first, then the wrapper is built, then injection happens. Layout
 * inflation and getContext both go through FragmentContextWrapper, so the fragment's bindings are
 * reachable from its views.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.social;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import jh.a_2;

import nh.b_2;

import socialinjector.AbstractSocialFragmentInjector;

public abstract class Hilt_AbstractSocialFragment extends Fragment implements b_2 {
  public ContextWrapper contextWrapper;

  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public final void injectContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new FragmentContextWrapper(super.getContext(), this);
      contextReady = a_2.a(super.getContext());
    }
  }

  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((AbstractSocialFragmentInjector) a()).inject((AbstractSocialFragment) this);
    }
  }

  @Override
  public final Object a() {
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
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    injectContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lh.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // A new FragmentContextWrapper is built around the inflater on every call rather than cached,
    // so inflated views get a context tied to this fragment.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
  }

  public Hilt_AbstractSocialFragment() {
    super();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is read before injectContextWrapper runs, so on a first attach it is null and
    // the condition holds. On a later attach, the activity unwrapped from the old wrapper must be
    // the same instance as the new activity.
    ContextWrapper wrapper = contextWrapper;
    s7.b_2.j(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextWrapper();
    injectFragment();
  }

  public Hilt_AbstractSocialFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
