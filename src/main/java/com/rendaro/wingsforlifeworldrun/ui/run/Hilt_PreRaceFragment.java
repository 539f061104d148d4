/*
 * Adds Hilt injection on top of PermissionRequiredFragment for the pre-race fragment. It keeps the
 * usual per-fragment state: a lazily built FragmentComponentManager, a cached
 * FragmentContextWrapper, and flags for context readiness and completed injection. Each onAttach
 * wraps the context first and injects second, through PreRaceFragmentInjector. Here lh.a_2 is
 * imported as a_2, so the view model factory call uses the short name while the context check
 * spells out jh.a_2.
 */
package com.rendaro.wingsforlifeworldrun.ui.run;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.rendaro.wingsforlifeworldrun.ui.permissions.PermissionRequiredFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import lh.a_2;

import nh.b_2;

import preraceinjector.PreRaceFragmentInjector;

public abstract class Hilt_PreRaceFragment extends PermissionRequiredFragment implements b_2 {
  public ContextWrapper contextWrapper;

  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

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
    return a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void injectContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new FragmentContextWrapper(super.getContext(), this);
      contextReady = jh.a_2.a(super.getContext());
    }
  }

  public void injectFragment() {
    // The flag is set ahead of the inject call, so injection is not retried if it throws and not
    // repeated on a second attach.
    if (!injected) {
      injected = true;
      ((PreRaceFragmentInjector) a()).inject((PreRaceFragment) this);
    }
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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds when no wrapper exists yet, or when the activity found by unwrapping the
    // old wrapper is this same activity instance. A fragment retained into a new activity makes it
    // false.
    ContextWrapper wrapper = contextWrapper;
    s7.b_2.j(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextWrapper();
    injectFragment();
  }
}
