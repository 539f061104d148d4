/*
 * Maps a SessionInitiated event to an observable of SessionEvent items for the lens of its first
 * model state, each mapped through SessionInitiatedMapping with that lens id and the initiation
 * timestamp.
 */
package com.belrorix.camerakit.internal;

public final class SessionInitiatedMapper implements Mapper {

    public final Observable sessionSource;

    public SessionInitiatedMapper(Observable observable) {
        this.sessionSource = observable;
    }

    @Override 
    public final Object apply(Object obj) {
        SessionInitiated sessionInitiated = (SessionInitiated) obj;
        Preconditions2.checkParameterNotNull(sessionInitiated, "initiated");
        // first throws on an empty list, so the initiated event must carry at least one model
        // state.
        ValidLensId lensId = ((ModelState) kotlin.collections.CollectionsKt.first(sessionInitiated.state)).lensId;
        long timestamp = sessionInitiated.timestamp();
        FilteredObservable filtered = this.sessionSource.ofType(SessionEvent.class).filter(new EqualityPredicate(lensId));
        return new ObservableOperator(filtered).map(new SessionInitiatedMapping(lensId, timestamp));
    }
}
