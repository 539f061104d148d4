/*
 * Sets up the lens request pipeline for a lens core. The constructor checks its inputs for null,
 * creates a session processor and a caching source fed by a configuration key, and creates lazy
 * factories for the request stream and the selectors. It then registers a metrics listener with
 * the core. getRequests takes its stream from the lazy holder.
 */
package com.belrorix.camerakit.internal;

public final class LensRequestsController implements RequestsProvider {

    public final LensCoreContext lensCore;
    public final Unit2 systemUiPositionProvider;
    public final MulticastProcessor sessionTracker;
    public final CachingSource lensesSource;
    public final SafeLazy requests;
    public final LensSelectorFactory lensSelector;


    public LensRequestsController(
            LensCoreContext lensCore,
            Unit2 systemUiElementsPositionProvider,
            ConfigurationRepository configurationRepository
    ) {
        Preconditions2.checkNotNull(lensCore, "lensCore");
        Preconditions2.checkNotNull(systemUiElementsPositionProvider, "systemUiElementsPositionProvider");
        Preconditions2.checkNotNull(configurationRepository, "configurationRepository");

        this.lensCore = lensCore;
        this.systemUiPositionProvider = systemUiElementsPositionProvider;

        // The processor is cancelled right after creation and before it is stored.
        MulticastProcessor multicastProcessor = new MulticastProcessor(AbstractEmitterTask.DEFAULT_CAPACITY);
        multicastProcessor.cancel();
        this.sessionTracker = multicastProcessor;

        // Reads the media picker force-show-all-medias key from the repository, parsed with an
        // empty default; the caching source is fed from this stream.
        Observable configurationUpdated =
                configurationRepository.parse(DefaultEmpty.INSTANCE)
                .select(ConfigurationKey.MEDIA_PICKER_FORCE_SHOW_ALL_MEDIAS);
        ObservableOperator configurationOperator = new ObservableOperator(configurationUpdated);
        CollectPreconditions.checkNonnegative(16, "initialCapacity");
        this.lensesSource = new CachingSource(configurationOperator);


        // The factories receive this controller, and their results are obtained through SafeLazy
        // rather than built directly here.
        PipelineStreamFactory requestsFactory = new PipelineStreamFactory(this);
        this.requests = new SafeLazy(requestsFactory);
        SelectorFactory selectorFactory = new SelectorFactory(this);
        new SafeLazy(selectorFactory);
        this.lensSelector = new LensSelectorFactory(this);

        // The metrics subscription is added to the core's subscriptions, so it is held there
        // together with the core's other subscriptions.
        MetricsEvent tracking = lensCore.subscribeMetrics(new ClientListenerSetter(this));
        lensCore.subscriptions.add(tracking);
    }

    @Override
    public final Observable getRequests() {
        Object o = requests.getValue();
        // A null value from the lazy holder fails here instead of being returned.
        Preconditions2.checkNotNullValue(o, "<get-requests>(...)");
        return (Observable) o;
    }
}
