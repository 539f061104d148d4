/*
 * Prepares the post-run fragment for Hilt injection. When the fragment attaches, the host context
 * is wrapped once in a FragmentContextWrapper, then the component from a() is cast to
 * PostRunFragmentInjector and used to inject PostRunFragment. Afterwards, getContext, the layout
 * inflater and the default view model factory all route through this fragment's Hilt setup instead
 * of the bare host.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun;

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

import postruninjector.PostRunFragmentInjector;

public abstract class Hilt_PostRunFragment extends Fragment implements b_2 {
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
      ((PostRunFragmentInjector) a()).inject((PostRunFragment) this);
    }
  }

  @Override
  public final Object a() {
    // Double-checked creation: the unlocked null test skips locking once a manager exists. The
    // second test inside the lock stops two threads that both saw null from building two managers.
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
    // Before the first attach, both the host context and contextReady are unset, so null is
    // returned and no wrapper is built around a missing context.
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
  }

  /**
   * The no-argument constructor is the one the fragment framework uses to recreate the fragment.
   */
  public Hilt_PostRunFragment() {
    super();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    s7.b_2.j(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextWrapper();
    injectFragment();
  }

  public Hilt_PostRunFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
