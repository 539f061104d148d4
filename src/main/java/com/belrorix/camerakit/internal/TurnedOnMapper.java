/*
 * Maps each turned-on event to a transformed source over the main lens repository query for the
 * event's value, using the identity transform.
 */
package com.belrorix.camerakit.internal;

public final class TurnedOnMapper implements Mapper {
    public final LensProcessorImpl dependencies;

    public TurnedOnMapper(LensProcessorImpl dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object apply(Object obj) {
        TurnedOnEvent turnedOnEvent = (TurnedOnEvent) obj;
        Checks.checkNotNull(turnedOnEvent, "turnedOn");
        return new TransformedSource(RepositoryQueries.query(this.dependencies.mainLensRepository,
                turnedOnEvent.value), IdentityTransform.INSTANCE);
    }
}
