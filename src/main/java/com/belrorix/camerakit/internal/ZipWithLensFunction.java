/*
 * Mapper from a list of lenses to a SessionPairObservable. It zips the stored pair's two lenses
 * into pairs and joins that with a LensFilterMapper over the given list.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class ZipWithLensFunction implements Mapper {
    public final LensPair lensPair;

    public ZipWithLensFunction(LensPair lensPair) {
        this.lensPair = lensPair;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        Preconditions2.checkNotNull(list, "lenses");
        LensPair pair = this.lensPair;
        Lens2 first = pair.first;
        // Both lenses are checked before the zip is built, so a null one fails here rather than
        // later inside the zip.
        Preconditions2.checkParameterNotNull(first, "$this$zipWith");
        Lens2 second = pair.second;
        Preconditions2.checkParameterNotNull(second, "other");
        return new SessionPairObservable(new ZipObservable(new OutputListener[]{first, second}, new PairCombinerMapper(Identity.INSTANCE)), new LensFilterMapper(list));
    }
}
