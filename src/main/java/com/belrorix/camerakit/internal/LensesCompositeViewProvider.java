/*
 * Builds a stream that inflates the lenses composite layout into a ViewGroup from the view stub
 * stream, then replays it so every subscriber gets the same inflated view. Subscription,
 * unsubscription and delivery all run on the LensPolicy scheduler taken from the dependencies
 * object built here.
 */
package com.belrorix.camerakit.internal;

import android.view.ViewGroup;

import com.rendaro.wingsforlifeworldrun.R;

public final class LensesCompositeViewProvider implements Provider3 {
  public final InstanceFactory viewStubHolder;
  public final AppSessionProvider callbackProvider;
  public final SessionBridgeProvider resourceProvider;

  public LensesCompositeViewProvider(
      InstanceFactory viewStubHolder,
      AppSessionProvider callbackProvider,
      SessionBridgeProvider resourceProvider) {
    this.viewStubHolder = viewStubHolder;
    this.callbackProvider = callbackProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public Object get() {
    Observable viewStub = (Observable) viewStubHolder.instance;
    Function12 callback = (Function12) callbackProvider.get();
    SessionBridge session = (SessionBridge) resourceProvider.get();
    LensesDependencies dependencies =
        new LensesDependencies(
            new DottedPath("DefaultLensesComponent.Module#compositeView"), session.session);
    Observable compositeView =
        viewStub.map(
            new ViewInflationMapper(
                R.layout.camera_kit_lenses_composite_layout,
                ViewGroup.class,
                true,
                callback,
                null,
                true,
                false,
                false));
    LensPolicy lensPolicy = dependencies.lensPolicy;
    // Using one policy for subscribeOn, unsubscribeOn and observeOn keeps inflation, teardown and
    // callbacks on the same scheduler; replay with autoConnect connects on the first subscriber
    // and hands later subscribers the cached view instead of inflating again.
    return compositeView
        .subscribeOn(lensPolicy)
        .unsubscribeOn(lensPolicy)
        .replay()
        .autoConnect()
        .observeOn(lensPolicy);
  }
}
