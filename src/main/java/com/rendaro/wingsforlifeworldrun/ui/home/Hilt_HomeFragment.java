/*
 * Base for HomeFragment, built on PermissionRequiredFragment, that wraps its context and inflater
 * for Hilt and injects dependencies on attach. A FragmentComponentManager is created lazily in a()
 * under componentLock. inject() casts that manager's result to the generated injector. Each
 * onAttach overload prepares the context wrapper before it injects, and the injected flag limits
 * injection to one run.
 */
package com.rendaro.wingsforlifeworldrun.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.rendaro.wingsforlifeworldrun.ui.permissions.PermissionRequiredFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import homeinjector.HomeFragment_GeneratedInjector;

public abstract class Hilt_HomeFragment extends PermissionRequiredFragment implements nh.b_2 {
  /**
   * Volatile so that the double-checked creation in a() never hands out a partly built manager to
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set on the first inject(), which turns later calls from either onAttach overload into no-ops.
   */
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
    return componentManager.a();
  }

  // Wrapped context returned by getContext(); created on first use.
  public ContextWrapper componentContext;

  // When set, getContext() returns the wrapper even while the fragment itself has no context.
  public boolean disableContextCheck;

  public final void initializeComponentContext() {
    // The wrapper is made once and keeps the context present at that moment, even across later
    // attaches.
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableContextCheck = jh.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached, unless the flag was set when the wrapper was created.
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
    // Throws if an existing wrapper was made for another activity than the one in this attach
    // call.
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
    // Each call wraps the parent's inflater together with this fragment, so layouts inflate
    // through the wrapped context.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // Flipped before injecting, so reentry during injection is skipped.
      injected = true;
      ((HomeFragment_GeneratedInjector) a()).injectHomeFragment((HomeFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lh.a_2.a(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
