/*
 * Gives the signup fragment its own Hilt component and injects it when it is attached. a() lazily
 * builds one FragmentComponentManager per fragment and returns its generated component, which
 * injectFragment casts to SignupFragmentInjector. Each onAttach overload builds the
 * FragmentContextWrapper around the host context first and injects second. getContext then returns
 * that wrapper instead of the raw host context. The contextWrapper, contextReady and injected
 * fields hold this attach state across calls.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.signup;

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

import signupinjector.SignupFragmentInjector;

public abstract class Hilt_SignupFragment extends Fragment implements b_2 {
  public ContextWrapper contextWrapper;

  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  /**
   * Lock for the double-checked creation in a(). Together with the volatile field, it lets
   * concurrent first calls create exactly one manager and see it fully built.
   */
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
      ((SignupFragmentInjector) a()).inject((SignupFragment) this);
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
    // contextReady is only set after contextWrapper is assigned, so when it is true the cached
    // wrapper is returned even if the host context is already gone.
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

  public Hilt_SignupFragment() {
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

  public Hilt_SignupFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
