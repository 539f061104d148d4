/*
 * Decorates another CallFactory so that every task it creates has its emitted values passed
 * through a finishing listener.
 */
package com.belrorix.camerakit.internal;

public final class CriteriaCallFactory implements CallFactory {
    public final CallFactory factory;
    public final OnFinishedListener listener;

    public CriteriaCallFactory(CallFactory factory, OnFinishedListener listener) {
        this.factory = factory;
        this.listener = listener;
    }

    @Override
    public final AbstractEmitterTask create(QueryCriteria queryCriteria) {
        Preconditions2.checkParameterNotNull(queryCriteria, "queryCriteria");
        AbstractEmitterTask task = this.factory.create(queryCriteria);
        OnFinishedListener listener = this.listener;
        // Each value the inner task emits is replaced by what the listener returns for it.
        Mapper mapper = value -> listener.apply(value);
        return new MappedTask(task, mapper);
    }
}
