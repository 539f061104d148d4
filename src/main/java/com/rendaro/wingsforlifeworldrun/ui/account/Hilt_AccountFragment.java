/*
 * Base for AccountFragment that routes its context and layout inflater through Hilt wrappers and
 * injects the fragment's dependencies once it attaches. a() lazily builds a
 * FragmentComponentManager under componentLock and returns the result of that manager's a(), which
 * inject() casts to the generated injector. Both onAttach overloads create the context wrapper
 * first and then inject.
 */
package com.rendaro.wingsforlifeworldrun.ui.account;

import accountinjector.AccountFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_AccountFragment extends Fragment implements nh.b_2 {
  /**
   * Volatile so that the unlocked check in a() sees a manager published by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject(), so attaching through both onAttach overloads still injects only once.
   */
  public boolean injected = false;

  public Hilt_AccountFragment() {
  }

  public Hilt_AccountFragment(int contentLayoutId) {
    super(contentLayoutId);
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
    return componentManager.a();
  }

  // Wrapped context returned by getContext(); created on first use.
  public ContextWrapper componentContext;

  // When set, getContext() returns the wrapper even while the fragment itself has no context.
  public boolean disableContextCheck;

  public final void initializeComponentContext() {
    // Built only on the first call, from the context the fragment had then; later attaches reuse
    // it.
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableContextCheck = jh.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless jh.a_2.a returned true when the wrapper was
    // built.
    if (super.getContext() == null && !disableContextCheck) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a wrapper from an earlier attach belongs to a different activity than the one now
    // given.
    s7.b_2.j(
        componentContext == null
            || FragmentComponentManager.c(componentContext)
                == activity,
          "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation goes through a fresh wrapper around the parent inflater and this fragment rather
    // than through the plain inflater.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  public void inject() {
    // The flag is set before the call, so a nested inject() during injection does nothing.
    if (!injected) {
      injected = true;
      ((AccountFragment_GeneratedInjector) a()).injectAccountFragment((AccountFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lh.a_2.a(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
