package com.belrorix.camerakit.internal;

public final class LensRepositoryFactory implements ObservableProvider {
    public final Provider2 combinedSource;
    public final Provider2 groupsSource;
    public final Provider2 lensesSource;

    public LensRepositoryFactory(MediaMarker mediaMarker, Observable observable) {
        InstanceFactory instanceFactoryOf = InstanceFactory.of(observable);
        LensesSourceFactory lensesSourceFactory = new LensesSourceFactory(mediaMarker);
        SignedProducer signedProducer = new SignedProducer(mediaMarker);
        StackSnapshot stackSnapshot = new StackSnapshot(mediaMarker);
        Provider2 hintChannelProvider = new HintChannelProvider(stackSnapshot);
        this.lensesSource = hintChannelProvider instanceof DoubleCheckProvider ? hintChannelProvider : new DoubleCheckProvider(hintChannelProvider);
        Provider2 qualifiedSchedulersFactory = new QualifiedSchedulersFactory(lensesSourceFactory, signedProducer, this.lensesSource);
        this.groupsSource = qualifiedSchedulersFactory instanceof DoubleCheckProvider ? qualifiedSchedulersFactory : new DoubleCheckProvider(qualifiedSchedulersFactory);
        SparkCountProvider sparkCountProvider = new SparkCountProvider(mediaMarker);
        Provider2 configProvider = new ConfigProvider(sparkCountProvider);
        Provider2 provider2 = configProvider instanceof DoubleCheckProvider ? configProvider : new DoubleCheckProvider(configProvider);
        Provider2 hintsViewModelProvider = new HintsViewModelProvider(instanceFactoryOf, this.groupsSource, this.lensesSource, provider2);
        this.combinedSource = hintsViewModelProvider instanceof DoubleCheckProvider ? hintsViewModelProvider : new DoubleCheckProvider(hintsViewModelProvider);
    }

    @Override
    public final Observable getObservable() {
        LensGroupObservable lensGroupObservable = (LensGroupObservable) this.combinedSource.get();
        lensGroupObservable.getClass();
        return CompletableHelper.toObservable(lensGroupObservable);
    }

    @Override
    public final Disposable getSubscriber() {
        return getObservable().B(Functions.EMPTY_CONSUMER, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }
}
