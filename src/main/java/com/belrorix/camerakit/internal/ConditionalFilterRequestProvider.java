/*
 * Builds a LensAdjustmentsTransformer from two ready-made streams, the lens cache of a component,
 * and the session taken from a config provider. Each get call queries both providers and creates a
 * new transformer and a new dependency set.
 */
package com.belrorix.camerakit.internal;

public final class ConditionalFilterRequestProvider implements Provider3 {
  public final InstanceFactory legalPromptAccepted;
  public final InstanceFactory watermarkEnabled;
  public final Provider3 componentProvider;
  public final ConfigProvider configProvider;

  public ConditionalFilterRequestProvider(InstanceFactory legalPromptAccepted, InstanceFactory watermarkEnabled, Provider3 componentProvider, ConfigProvider configProvider) {
    this.legalPromptAccepted = legalPromptAccepted;
    this.watermarkEnabled = watermarkEnabled;
    this.componentProvider = componentProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    // These two values are read straight from the factories' instance fields; no provider method
    // is called.
    Observable accepted = (Observable) this.legalPromptAccepted.instance;
    ModelLookup watermark = (ModelLookup) this.watermarkEnabled.instance;
    CameraKitLensComponent component = (CameraKitLensComponent) this.componentProvider.get();
    SessionBridge bridge = (SessionBridge) this.configProvider.get();
    // The null checks run after both providers have already been called. bridge is not checked, so
    // a null bridge fails at bridge.session.
    Preconditions2.checkNotNullParameter(accepted, "legalPromptAccepted");
    Preconditions2.checkNotNullParameter(watermark, "watermarkEnabled");
    Preconditions2.checkNotNullParameter(component, "lensAdjustmentsComponent");
    // The dotted path gives the dependency set its name.
    DottedPath path = new DottedPath("conditionalFilterRequestSingleTransformer");
    LensesDependencies dependencies = new LensesDependencies(path, bridge.session);
    // lensCache.get() runs on every call, so each transformer receives whatever the cache returns
    // at that moment.
    return new LensAdjustmentsTransformer(accepted, watermark, (CallFactory) component.lensCache.get(), dependencies);
  }
}
