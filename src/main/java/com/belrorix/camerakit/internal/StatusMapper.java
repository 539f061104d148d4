/*
 * Maps a ServiceStatus to the work for one lens. ActiveStatus gives a lookup wrapper,
 * EmptyInstance gives a timer followed by a lens transform, and EmptyContent or a missing lens id
 * gives an empty completable. Any other status with a lens id throws UnhandledBranchException.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class StatusMapper implements Mapper {
    public final LensCore eventFactory;
    public final ValidLensId source;
    public final LensCoreManager2 pipeline;

    public StatusMapper(ValidLensId source, LensCore lensEventFactory, LensCoreManager2 pipeline) {
        this.source = source;
        this.eventFactory = lensEventFactory;
        this.pipeline = pipeline;
    }

    @Override
    public final Object apply(Object input) {
        ServiceStatus status = (ServiceStatus) input;
        Completable2 completable;
        Preconditions2.checkParameterNotNull(status, "status");
        ValidLensId source = this.source;
        // Without a lens id, every non-null status, even an unknown one, yields EmptyCompletable.
        if (source != null) {
            // ActiveStatus is matched by type and the other two by equality with their singletons.
            // This branch returns a ForwardingSinkSubscriber directly, not a Completable2.
            if (status instanceof ActiveStatus) {
                ServiceToken token = eventFactory.getTokenProvider().getToken();

                ModelLookup service = LensModelLookups.forLens(token, source);
                return new ForwardingSinkSubscriber(service);
            } else if (status.equals(EmptyInstance.INSTANCE)) {
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // The timer runs in milliseconds on the scheduler from the pipeline's config; both
                // values are null-checked before use.
                TaskScheduler scheduler = pipeline.config.scheduler;
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                TimedObservable timer = new TimedObservable(unit, scheduler);
                LensTransform eventTransform = new LensTransform(eventFactory, source);
                completable = new SubscribeOnTransformer(timer, eventTransform);
            } else {
                if (!status.equals(EmptyContent.INSTANCE)) {
                    throw new UnhandledBranchException();
                }
                completable = EmptyCompletable.INSTANCE;
            }
        } else {
            completable = EmptyCompletable.INSTANCE;
        }
        return completable;
    }
}
