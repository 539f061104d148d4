/*
 * Maps a layer filter holder to its applicator's observable, falling back to the shared
 * EmptyResult when either the applicator or its observable is null.
 */
package com.belrorix.camerakit.internal;

public final class LayerFilterObservableMapper implements Mapper {
    public static final LayerFilterObservableMapper INSTANCE = new LayerFilterObservableMapper();

    @Override
    public final Object apply(Object obj) {
        LayerFilterApplicator filter;
        Observable observable;
        LayerFilterHolder holder = (LayerFilterHolder) obj;
        Preconditions2.checkParameterNotNull(holder, "it");
        filter = holder.filterApplicator;
        // The assignment inside the condition reads the observable only once the applicator is
        // known to exist.
        if (!(filter == null || (observable = filter.observable) == null)) {
            return observable;
        }
        observable = EmptyResult.INSTANCE;
        return observable;
    }
}
