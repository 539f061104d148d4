/*
 * Adds Hilt injection to the team screen's fragment, which extends a plain Fragment and can take a
 * content layout id. On attach it wraps the base context once, records whether that context is
 * retained, and injects the TeamFragment subclass from a fragment component created on first use.
 * The context, layout inflater and default ViewModel factory it hands out are all Hilt wrappers
 * tied to this fragment.
 */
package com.rendaro.wingsforlifeworldrun.ui.team;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import fragmentcontext.ActivityContextUtil;

import viewmodelfactory.HiltViewModelFactories;

import component.GeneratedComponentManager;

import checks.Preconditions;

import teaminjector.TeamFragmentInjector;

public abstract class Hilt_TeamFragment extends Fragment implements GeneratedComponentManager {

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper componentContext;

  public boolean contextInjected;

  public boolean injected = false;

  public Hilt_TeamFragment() {
  }

  /**
   * Passes the layout id to Fragment, which inflates it as the fragment's view.
   */
  public Hilt_TeamFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Built at most once under the lock; generatedComponent then delegates every call to
          // this manager.
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    // Only the first call builds the wrapper, so the base context seen at first attach is the one
    // kept.
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      // When true, getContext keeps returning the wrapper even after the base context becomes
      // null.
      contextInjected = ActivityContextUtil.isContextRetained(super.getContext());
    }
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((TeamFragmentInjector) generatedComponent()).injectTeamFragment((TeamFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater makes views inflated by this fragment see the Hilt-aware context.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // An attach to a different activity throws here instead of reusing the stale wrapper.
    Preconditions.checkState(wrappedContext == null
        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
