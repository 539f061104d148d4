/*
 * Function of one argument that casts its input to ThreadSchedulers, rejects null, and pairs it
 * with the stored LensFactory in a new BoundFilter.
 */
package com.belrorix.camerakit.internal;

/**
 * Converts a {@link ThreadSchedulers} into a {@link BoundFilter}.
 */
public final class LensFilterMapper2 extends LambdaBase implements Function12 {

    public final LensFactory lensFactory;

    public LensFilterMapper2(LensFactory lensFactory) {
        // The base is given an arity of one.
        super(1);
        this.lensFactory = lensFactory;
    }

    @Override
    public Object invoke(Object o) {
        ThreadSchedulers filterApplicator = (ThreadSchedulers) o;
        Preconditions2.checkNotNullParameter(filterApplicator, "filterApplicator");
        return new BoundFilter(filterApplicator, this.lensFactory);
    }

}
