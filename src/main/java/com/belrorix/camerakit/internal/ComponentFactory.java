/*
 * Wires a media processing session into one Observable by building a small graph of providers. The
 * session-state and media-picker providers are created first, because the view-stub, repository
 * and use-case providers take them as inputs. Each provider is wrapped in DoubleCheckProvider
 * unless it already is one. getObservable pulls the repository and config builder from those
 * providers and combines them. getSubscriber subscribes to that result with empty callbacks.
 */
package com.belrorix.camerakit.internal;

public final class ComponentFactory implements ObservableProvider {

  public final Provider3 stateProvider;
  public final Provider3 dispatchersProvider;
  public final Provider3 repoProvider;
  public final Provider3 configProvider;

  public ComponentFactory(
          LoggerExtension loggerExtension,
          ObserverWrapper eventsConsumerWrapper,
          MediaProcessorSession session,
          Boolean isInCaptureMode,
          ExtensionHosts.PickerHost setupExtension) {
    Provider3 stateFactory = new SessionStateFactory(InstanceFactory.of(session));
    // The instanceof test keeps a provider that is already a DoubleCheckProvider from being
    // wrapped a second time.
    Provider3 wrapped = stateFactory instanceof DoubleCheckProvider ? stateFactory : new DoubleCheckProvider(stateFactory);
    stateProvider = wrapped;
    Provider3 pickerFactory = new MediaPickerFactory(new LoggerExtensionSource(loggerExtension));
    wrapped = pickerFactory instanceof DoubleCheckProvider ? pickerFactory : new DoubleCheckProvider(pickerFactory);
    dispatchersProvider = wrapped;

    Provider3 provider1 = new ViewStubProvider(InstanceFactory.of(eventsConsumerWrapper), InstanceFactory.of(setupExtension), dispatchersProvider);
    Provider3 provider2 = provider1 instanceof DoubleCheckProvider ? provider1 : new DoubleCheckProvider(provider1);

    // The repository takes the wrapped dispatchers, view-stub and state providers, so those must
    // be built before this line.
    Provider3 provider3 = new RepositoryFactory(dispatchersProvider, provider2, stateProvider);
    this.repoProvider = provider3 instanceof DoubleCheckProvider ? provider3 : new DoubleCheckProvider(provider3);

    LoggerExtensionConfig loggerConfig = new LoggerExtensionConfig(loggerExtension);
    InstanceFactory captureModeInstance = InstanceFactory.of(isInCaptureMode);

    provider3 = new UseCaseProvider(stateProvider, loggerConfig, captureModeInstance);
    this.configProvider = provider3 instanceof DoubleCheckProvider ? provider3 : new DoubleCheckProvider(provider3);
  }

  @Override
  public final Observable getObservable() {
    ProcessingStreamSource repo = (ProcessingStreamSource) repoProvider.get();
    CompletionSource completion = CompletableHelper.from(repo);
    Builder config = (Builder) configProvider.get();
    int bufferSize = StreamDefaults.bufferSize;
    // The repository is turned into a CompletionSource, and the config builder is placed in a
    // one-element set, before Observable.t combines the two.
    return Observable.t(completion, ObservableCombiner.combineAll(new SingletonSet(config)));
  }

  @Override
  public final Disposable getSubscriber() {
    Observable obs = this.getObservable();
    return obs.subscribe(Functions.EMPTY_CONSUMER, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
  }
}
