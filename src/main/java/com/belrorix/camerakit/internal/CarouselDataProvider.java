/*
 * The constructor wires a graph of carousel providers from the repository pair, logger, lens
 * actions, surface predicate, lenses info and carousel UI builder. Later providers take earlier
 * fields as inputs, and each one is stored in a DoubleCheckProvider unless it already is one.
 * getObservable creates an observable from a subscribe action over this object. It subscribes that
 * observable on a layer derived from the session of the first repository element's device info.
 * getSubscriber starts that chain with no-op item and completion handlers.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class CarouselDataProvider implements ObservableProvider {

  public final ConfigPair2 lensesRepository;
  public final Provider3 lensRepositoryProvider;
  public final Provider3 defaultInstanceProvider;
  public final Provider3 backgroundSchedulerProvider;
  public final Provider3 defaultOptionsProvider;
  public final Provider3 carouselPositionProvider;
  public final Provider3 carouselDataProvider;
  public final Provider3 appearanceProvider;
  public final Provider3 presenterProvider;

  public CarouselDataProvider(ConfigPair2 lensesRepository, Observable2 logger, ObserverWrapper lensActions, ErrorPredicate surface, LensesInfoSource lensesInfo, LensesComponent.Carousel.LensesCarouselBuilder carouselUI) {
    this.lensesRepository = lensesRepository;
    FieldValueProvider lensesRepository2 = new FieldValueProvider(lensesRepository);
    LensRepositoryProvider lensRepositoryProvider = new LensRepositoryProvider(lensesRepository2);
    // Every provider here goes through the same step: it is kept as is if it is already a
    // DoubleCheckProvider, and wrapped otherwise, so no provider is wrapped twice.
    this.lensRepositoryProvider = (Object) lensRepositoryProvider instanceof DoubleCheckProvider ? lensRepositoryProvider : new DoubleCheckProvider(lensRepositoryProvider);
    DefaultInstanceFactory defaultInstanceProvider = DefaultInstanceHolder.instance;
    this.defaultInstanceProvider = (Object) defaultInstanceProvider instanceof DoubleCheckProvider ? defaultInstanceProvider : new DoubleCheckProvider(defaultInstanceProvider);
    // Reads the field, not the local, so defaultInstanceProvider must be assigned first; otherwise
    // the scheduler provider would receive null.
    Provider3 schedulerProvider = new BackgroundSchedulerProvider(this.defaultInstanceProvider);
    Provider3 backgroundScheduler = (Object) schedulerProvider instanceof DoubleCheckProvider ? schedulerProvider : new DoubleCheckProvider(schedulerProvider);
    this.backgroundSchedulerProvider = backgroundScheduler;
    Provider3 defaultOptionsProvider = DefaultOptionsHolder.DEFAULT;
    // The local is replaced by its wrapped form, so the field and CarouselPositionProvider both
    // get the same wrapped provider.
    defaultOptionsProvider = (Object) defaultOptionsProvider instanceof DoubleCheckProvider ? defaultOptionsProvider : new DoubleCheckProvider(defaultOptionsProvider);
    this.defaultOptionsProvider = defaultOptionsProvider;
    Provider3 carouselPositionProvider = new CarouselPositionProvider(defaultOptionsProvider);
    this.carouselPositionProvider = (Object) carouselPositionProvider instanceof DoubleCheckProvider ? carouselPositionProvider : new DoubleCheckProvider(carouselPositionProvider);
    InstanceFactory logger2 = InstanceFactory.of(logger);
    InstanceFactory carouselUI2 = InstanceFactory.of(carouselUI);
    // One ProviderWrapper around the repository pair is shared by the carousel state provider and
    // the presenter provider.
    ProviderWrapper lensesRepository3 = new ProviderWrapper(this.lensesRepository);
    // Takes the already wrapped defaultOptionsProvider field, which is the same object passed to
    // CarouselPositionProvider.
    CarouselStateProvider carouselDataProvider = new CarouselStateProvider(logger2, this.defaultOptionsProvider, carouselUI2, lensesRepository3);
    this.carouselDataProvider = (Object) carouselDataProvider instanceof DoubleCheckProvider ? carouselDataProvider : new DoubleCheckProvider(carouselDataProvider);
    InstanceFactory lensActions2 = InstanceFactory.of(lensActions);
    AppearanceProvider appearanceProvider = new AppearanceProvider(lensActions2);
    this.appearanceProvider = (Object) appearanceProvider instanceof DoubleCheckProvider ? appearanceProvider : new DoubleCheckProvider(appearanceProvider);
    InstanceFactory surface2 = InstanceFactory.of(surface);
    InstanceFactory lensesInfo2 = InstanceFactory.of(lensesInfo);
    // Depends on the carousel data, lens repository, appearance and default instance fields
    // assigned above, so it has to be built last. It also shares carouselUI2 and lensesRepository3
    // with the state provider.
    Provider3 presenterProvider = new CarouselPresenterProvider(this.carouselDataProvider, this.lensRepositoryProvider, carouselUI2, this.appearanceProvider, surface2, lensesInfo2, this.defaultInstanceProvider, lensesRepository3);
    this.presenterProvider = (Object) presenterProvider instanceof DoubleCheckProvider ? presenterProvider : new DoubleCheckProvider(presenterProvider);
  }

  @Override
  public final Observable2 getObservable() {
    Observable2 observable = Observable2.create(new CarouselSubscribeAction(this));
    // The first element of the pair must be a LensesComponentImpl; any other type throws
    // ClassCastException here, before the observable is returned.
    SessionBridge deviceInfo = ((LensesComponentImpl) this.lensesRepository.first).getDeviceInfo();
    DottedPath path = new DottedPath("observe");
    LensesDependencies deps = new LensesDependencies(path, deviceInfo.session);
    // Subscription work goes to the first layer of a LensesDependencies built from the path
    // "observe" and the device info session.
    return observable.subscribeOn(deps.firstLayer);
  }

  @Override
  public final Disposable2 getSubscriber() {
    // Each call builds and subscribes a new getObservable chain. Items and completion go to empty
    // handlers, errors go to Functions2.ERROR_CONSUMER, and the caller must keep the returned
    // Disposable2 to stop it.
    return getObservable().subscribe(Functions2.EMPTY_CONSUMER, Functions2.ERROR_CONSUMER, Functions2.EMPTY_ACTION);
  }
}
