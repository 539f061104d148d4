/*
 * Maps a LensCore to a stream of the lens task events from its session. Only events that pass a
 * LensTaskPredicate are kept, and each one is switch-mapped through a LensRequestHandler.
 */
package com.belrorix.camerakit.internal;

public final class LensVmStreamMapper implements Mapper {

    public final LensCoreProvider lensCoreProvider;

    public LensVmStreamMapper(LensCoreProvider lensCoreProvider) {
        this.lensCoreProvider = lensCoreProvider;
    }

    @Override
    public final Object apply(Object input) {
        LensCore lensCore = (LensCore) input;
        Preconditions2.checkNotNull(lensCore, "lensCore");
        EventStream tasks = lensCore.session().events().ofType(AbstractLensTask.class);
        LensCoreProvider provider;
        // The same lensCoreProvider drives both the LensTaskPredicate filter and the
        // LensRequestHandler.
        LensTaskPredicate predicate = new LensTaskPredicate(provider = this.lensCoreProvider);
        return new EventStreamOperator(tasks, predicate).switchMap(new LensRequestHandler(provider));
    }
}
