/*
 * Builds the lens hint integration: a HintView wired to the lenses component when the hints
 * configuration is visible, otherwise NoOpHintIntegration.INSTANCE. In the visible case, each
 * supplied view group that is a View is switched to its hint view stub, and the hint layout is
 * inflated into that stub through an async inflater factory using a themed layout inflater. The
 * inflated views are shared through replay().refCount(), then subscribed and observed on the lens
 * policy of a LensesDependencies built from the component's device info session.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.view.View;

import com.rendaro.wingsforlifeworldrun.R;

public final class HintViewProvider implements Provider3 {
  public final ContextProvider lifecycle;

  public final InstanceFactory componentHolder;

  public final Provider3 viewGroupProvider;

  public final Provider3 hintsConfigProvider;

  public HintViewProvider(
      ContextProvider lifecycle,
      InstanceFactory componentHolder,
      Provider3 viewGroupProvider,
      Provider3 hintsConfigProvider
  ) {
    this.lifecycle = lifecycle;
    this.componentHolder = componentHolder;
    this.viewGroupProvider = viewGroupProvider;
    this.hintsConfigProvider = hintsConfigProvider;
  }

  @Override
  public final Object get() {
    lifecycle.get();

    LensesComponentBase component = (LensesComponentBase) componentHolder.instance;
    Observable viewGroups = (Observable) this.viewGroupProvider.get();
    LensesConfiguration.ToggleControl hintsConfiguration =
        (LensesConfiguration.ToggleControl) this.hintsConfigProvider.get();

    Object integration;

    // All three inputs are checked before any view work; a null one fails with the given name.
    Preconditions2.checkNotNull(component, "component");
    Preconditions2.checkNotNull(viewGroups, "viewGroupProvider");
    Preconditions2.checkNotNull(hintsConfiguration, "hintsConfiguration");

    if (hintsConfiguration.isVisible()) {
      HintView hintView = new HintView();
      integration = hintView;

      hintView.hintCoreComponent = component;
      hintView.lensesComponent = component;

      Context context = ((LensesComponentImpl) component).getContext();
      // Inflation uses the lenses input theme overlay on top of the component's context.
      Integer themeResId = R.style.ThemeOverlay_CameraKit_Lenses_Input;

      ThemedLayoutInflaterProvider resources = new ThemedLayoutInflaterProvider(themeResId, context);
      SafeLazy lazyInflater = new SafeLazy(resources);
      hintView.asyncLayoutInflaterFactory = new AsyncLayoutInflaterFactory(lazyInflater);

      // switchMap moves to the stub of the newest view group each time one is emitted.
      Observable undefinedView = viewGroups.ofType(View.class).switchMap(new FindViewById(R.id.camerakit_hint_view_stub));
      SessionBridge systemDependencies = ((LensesComponentImpl) hintView.getInvoke()).getDeviceInfo();
      DottedPath statsMonitor = new DottedPath("");
      LensesDependencies dependencies = new LensesDependencies(statsMonitor, systemDependencies.session);
      AsyncLayoutInflaterFactory factory = hintView.asyncLayoutInflaterFactory;
      if (factory == null) {
        Preconditions2.throwUninitialized("asyncLayoutInflaterFactory");
        throw null;
      }
      Observable hintViews = undefinedView
              .flatMap(new InflateIntoStub(R.layout.camera_kit_lens_hint_view, HintLayoutView.class, true, factory, null, false, true, false))
              .replay().refCount();
      hintView.hintViews = hintViews.subscribeOn(dependencies.lensPolicy).observeOn(dependencies.lensPolicy);
    } else {
      // When hints are not visible, no view lookup or inflation is set up at all.
      integration = NoOpHintIntegration.INSTANCE;
    }
    return integration;
  }
}
