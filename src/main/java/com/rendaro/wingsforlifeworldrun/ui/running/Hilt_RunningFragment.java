/*
 * Gives the running screen's fragment Hilt dependency injection: on attach it wraps the base
 * context, then asks a lazily built fragment component to inject the RunningFragment subclass.
 * getContext, the layout inflater and the default ViewModel factory all route through Hilt
 * wrappers, so views and ViewModels created by the fragment resolve through the same component.
 * Both onAttach overloads follow the same order, wrapper first and injection second, and the
 * injected flag makes the second of them a no-op.
 */
package com.rendaro.wingsforlifeworldrun.ui.running;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.rendaro.wingsforlifeworldrun.ui.permissions.PermissionRequiredFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import fragmentcontext.ActivityContextUtil;

import viewmodelfactory.HiltViewModelFactories;

import component.GeneratedComponentManager;

import checks.Preconditions;

import runninginjector.RunningFragmentInjector;

public abstract class Hilt_RunningFragment extends PermissionRequiredFragment implements GeneratedComponentManager {

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper componentContext;

  public boolean contextInjected;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later callers skip the lock, and the second
    // null test inside it stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null, so this returns null unless an earlier attach found
    // the context retained.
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
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      contextInjected = ActivityContextUtil.isContextRetained(super.getContext());
    }
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so when both onAttach overloads run, only the first one
      // injects.
      injected = true;
      ((RunningFragmentInjector) generatedComponent()).injectRunningFragment((RunningFragment) this);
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
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A second attach must reach the same activity as the one behind the existing wrapper, since
    // the wrapper is never rebuilt.
    Preconditions.checkState(wrappedContext == null
        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
