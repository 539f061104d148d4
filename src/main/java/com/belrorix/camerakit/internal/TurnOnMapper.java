/*
 * Maps each turned-on event to a stream of the LensLoaded requests for that lens. Each of them is
 * converted by a LensTurnOnFunction built from the lens id and the turn-on timestamp.
 */
package com.belrorix.camerakit.internal;

public final class TurnOnMapper implements Mapper {

    public final Observable requests;

    public TurnOnMapper(Observable requests) {
        this.requests = requests;
    }

    @Override
    public final Object apply(Object upstream) {
        TurnedOnEvent turnedOnResponse = (TurnedOnEvent) upstream;
        Preconditions2.checkNotNull(turnedOnResponse, "turnedOn");
        // The timestamp is read once per event, so every loaded event for that lens is paired with
        // the same turn-on time.
        long turnedOnTimestamp = turnedOnResponse.getTimestamp();
        com.belrorix.camerakit.internal.ValidLensId lensId = turnedOnResponse.lensId;
        FilteredStream lensLoaded = requests.ofType(LensLoaded.class)
                .filter(new LensIdFilter(lensId));
        return new ObservableOperator(lensLoaded)
                .map(new LensTurnOnFunction(lensId, turnedOnTimestamp));
    }
}
