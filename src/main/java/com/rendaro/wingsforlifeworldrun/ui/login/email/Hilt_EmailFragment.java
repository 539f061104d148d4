/*
 * Prepares an email-login fragment for field injection. On attach, it wraps the host context once
 * in a FragmentContextWrapper, then injects the fragment by casting the result of a() to
 * EmailFragmentInjector. getContext and onGetLayoutInflater hand out wrapped contexts, so views
 * and lookups go through this fragment's setup rather than the bare host. The wrapper,
 * contextReady and injected fields carry that attach state between calls, and getContext returns
 * null until an attach has supplied a host context.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.rendaro.wingsforlifeworldrun.ui.login.social.AbstractSocialFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import emailinjector.EmailFragmentInjector;

import jh.a_2;

import s7.b_2;

public abstract class Hilt_EmailFragment extends AbstractSocialFragment {
  public ContextWrapper contextWrapper;

  public boolean contextReady;

  public boolean injected = false;

  private void initEmailContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new FragmentContextWrapper(super.getContext(), this);
      contextReady = a_2.a(super.getContext());
    }
  }

  @Override
  public void injectFragment() {
    // The flag is set before injecting, so when both onAttach overloads run for one attach the
    // fragment is injected only once.
    if (!injected) {
      injected = true;
      ((EmailFragmentInjector) a()).inject((EmailFragment) this);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initEmailContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initEmailContextWrapper();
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
    ContextWrapper wrapper = contextWrapper;
    b_2.j(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initEmailContextWrapper();
    injectFragment();
  }
}
