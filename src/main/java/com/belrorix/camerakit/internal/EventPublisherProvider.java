/*
 * Provider that builds a new PublishActionsConsumer on each get call from a trigger signal, a
 * publish-condition observable, a transformer function and a map of publish actions.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class EventPublisherProvider implements Provider3 {

  public final Provider3 triggerSignalProvider;

  public final InstanceFactory publishWhen;

  public final InstanceFactory publishTransformer;

  public final Provider3 publishActionsProvider;

  public EventPublisherProvider(
      InstanceFactory publishWhen,
      InstanceFactory publishTransformer,
      Provider3 triggerSignalProvider,
      Provider3 publishActionsProvider
  ) {
    this.triggerSignalProvider = triggerSignalProvider;
    this.publishWhen = publishWhen;
    this.publishTransformer = publishTransformer;
    this.publishActionsProvider = publishActionsProvider;
  }

  @Override
  public final Object get() {
    // The two Provider3 values are requested again on every get, while the two factories supply
    // their stored instance field directly.
    CameraLifecycleBase triggerSignal = (CameraLifecycleBase) triggerSignalProvider.get();
    Observable triggerPublishWhen = (Observable) publishWhen.instance;
    Function22 triggerPublishTransformer = (Function22) publishTransformer.instance;
    Map publishActions = (Map) publishActionsProvider.get();
    // The consumer's argument order differs from the constructor's, and the new consumer passes
    // through ProvidedValues.check before it is returned.
    return ProvidedValues.check(new PublishActionsConsumer(
        publishActions,
        triggerSignal,
        triggerPublishWhen,
        triggerPublishTransformer
    ));
  }

}
