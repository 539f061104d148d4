/*
 * Assembles the stream work for lens groups from the lens store's hint timer value, a source
 * observable, a retry strategy and the schedulers. getObservable hands this object to
 * CompletableHelper, while getSubscriber builds the chain and returns its Disposable.
 */
package com.belrorix.camerakit.internal;

public final class LensGroupObservable implements ObservableProvider {
    public final DefaultHintTimeoutProvider lensStore;
    public final Observable source;
    public final RetryStrategy retryStrategy;
    public final QualifiedSchedulers schedulers;

    public LensGroupObservable(Observable source, DefaultHintTimeoutProvider lensStore, QualifiedSchedulers schedulers, RetryStrategy retryStrategy) {
        this.source = source;
        this.lensStore = lensStore;
        this.schedulers = schedulers;
        this.retryStrategy = retryStrategy;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.observe(this);
    }

    @Override
    public final Disposable getSubscriber() {
        // The hint timer's value must be an Observable; DelegatingMapper and then the retry
        // strategy are applied to it, in that order.
        Observable data = ((Observable) this.lensStore.hintTimer.getValue()).Q(new DelegatingMapper()).w(this.retryStrategy);
        SameItemComparator comparator = SameItemComparator.INSTANCE;
        // The stream built with SameItemComparator is used twice below: once mapped by
        // CompletableMapper and combined with the source, and once as it is.
        Observable mo = new SourceSubscribeOperator(data, comparator).R();
        // The schedulers object is cast to FeatureToggles to reach lensPolicy; the last call
        // receives IgnoreValueConsumer, the missing-error handler and an empty action.
        return FlowFactory.combine(new CombinedCompletable(this.source, mo.h(CompletableMapper.INSTANCE)), mo).A(((FeatureToggles) this.schedulers).lensPolicy).B(IgnoreValueConsumer.INSTANCE, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }
}
