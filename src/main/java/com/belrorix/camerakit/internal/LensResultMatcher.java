/*
 * Mapper from a session event to an Observable<Boolean> that says whether the given lens was
 * removed with the expected value. A LayerRemovedEvent for this lens gives true or false, a
 * removal of some other lens gives EmptyResult, and a FailureEvent gives false.
 */
package com.belrorix.camerakit.internal;

public final class LensResultMatcher implements Mapper {
    public final Prioritized lensFilter;
    public final Object expectedValue;

    public LensResultMatcher(Prioritized prioritized, Object obj) {
        this.lensFilter = prioritized;
        this.expectedValue = obj;
    }

    @Override
    public final Object apply(Object obj) {
        Observable observableJust;
        SessionEvent sessionEvent = (SessionEvent) obj;
        Preconditions2.checkNotNullParameter(sessionEvent, "result");
        // Example: removedId equal to the filter's lensId and value equal to expectedValue gives
        // just(true); the same id with a different value gives just(false); a different id gives
        // nothing.
        if (sessionEvent instanceof LayerRemovedEvent) {
            LayerRemovedEvent layerRemovedEvent = (LayerRemovedEvent) sessionEvent;
            ValidLensId lensId = this.lensFilter.lensId;
            observableJust = Preconditions2.areEqual(layerRemovedEvent.removedId, lensId)
                    ? Observable.just(Boolean.valueOf(layerRemovedEvent.value.equals(this.expectedValue)))
                    : EmptyResult.INSTANCE;
        } else {
            // Any event type other than these two throws UnhandledBranchException instead of being
            // ignored.
            if (!(sessionEvent instanceof FailureEvent)) {
                throw new UnhandledBranchException();
            }
            observableJust = Observable.just(Boolean.FALSE);
        }
        return observableJust;
    }
}
