/*
 * Base for LaunchFragment that wraps its context and inflater for Hilt and injects the fragment
 * once it attaches. Unlike the other bases, it keeps no component manager: inject() overrides the
 * superclass method and casts the a() it inherits to the generated injector. Each onAttach
 * overload builds the context wrapper before injecting.
 */
package com.rendaro.wingsforlifeworldrun.ui.launch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.rendaro.wingsforlifeworldrun.ui.login.social.AbstractSocialFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import launchinjector.LaunchFragment_GeneratedInjector;

public abstract class Hilt_LaunchFragment extends AbstractSocialFragment {
  /**
   * Makes inject() a one-time step even if both onAttach overloads run.
   */
  public boolean injected = false;

  // Wrapped context returned by getContext(); created on first use.
  public ContextWrapper componentContext;

  // When set, getContext() returns the wrapper even while the fragment itself has no context.
  public boolean disableContextCheck;

  private void initializeComponentContext() {
    // Private here and created once, so the wrapper keeps the context present at first use.
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableContextCheck = jh.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached, unless the flag was set when the wrapper was made.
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
    // Rejects an attach to a different activity than the one captured in the existing wrapper.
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
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public void inject() {
    // Set before injecting, so repeated calls do nothing.
    if (!injected) {
      injected = true;
      ((LaunchFragment_GeneratedInjector) a()).injectLaunchFragment((LaunchFragment) this);
    }
  }
}
