/*
 * Maps lens tasks to results: a LocationUpdateRequest becomes an Observable that calls into the
 * lenses repository when subscribed, and every other task maps to the shared EmptyResult.
 */
package com.belrorix.camerakit.internal;

public final class LensRequestHandler implements Mapper {

    public final LensesRepository lensesRepository;

    public LensRequestHandler(LensesRepository lensesRepository) {
        this.lensesRepository = lensesRepository;
    }

    @Override public final Object apply(Object value) {
        // A value that is not an AbstractLensTask fails this cast.
        AbstractLensTask request = (AbstractLensTask) value;
        Preconditions2.checkNotNullParameter(request, "request");
        return request instanceof LocationUpdateRequest
                ? Observable.fromCallable(new LensesRepositoryCallable(lensesRepository))
                : EmptyResult.INSTANCE;
    }
}
