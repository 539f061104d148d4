/*
 * Hosts the Hilt setup for the tab navigation fragment. The fragment's component is created
 * lazily, and only once, in a(). On attach, the host context is replaced by a
 * FragmentContextWrapper, and TabNavigationFragment is then injected through
 * TabNavigationFragmentInjector. getDefaultViewModelProviderFactory returns whatever lh.a_2.a
 * builds from this fragment and the framework's default factory.
 */
package com.rendaro.wingsforlifeworldrun.ui.navigation;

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

import navigationinjector.TabNavigationFragmentInjector;

import nh.b_2;

public abstract class Hilt_TabNavigationFragment extends Fragment implements b_2 {
  public ContextWrapper contextWrapper;

  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public final void injectContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new FragmentContextWrapper(super.getContext(), this);
      // contextReady is taken once, from the host context present when the wrapper is first made.
      // Later attaches do not refresh it, because this block is skipped once the wrapper exists.
      contextReady = a_2.a(super.getContext());
    }
  }

  /**
   * Guarded by injected, so injection runs at most once per fragment instance even though both
   * onAttach overloads call it. Later attaches reuse the first injection.
   */
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((TabNavigationFragmentInjector) a()).inject((TabNavigationFragment) this);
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
  }

  public Hilt_TabNavigationFragment() {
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

  /**
   * Passes the layout id to Fragment, whose default onCreateView inflates that layout.
   */
  public Hilt_TabNavigationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
