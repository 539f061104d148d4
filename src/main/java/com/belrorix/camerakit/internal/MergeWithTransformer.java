/*
 * Merges the upstream events with source, after each item of source is expanded by EventMapper and
 * then mapped by ResultMapper. Items from both streams pass through as they arrive.
 */
package com.belrorix.camerakit.internal;

public final class MergeWithTransformer implements ObservableTransformer {
    public final Observable source;

    public MergeWithTransformer(Observable observable) {
        this.source = observable;
    }

    @Override
    public final EventQueue apply(Observable eventsSubject) {
        Preconditions2.checkNotNull(eventsSubject, "upstream");
        return Observable.merge(eventsSubject, source.flatMap(EventMapper.INSTANCE).map(ResultMapper.INSTANCE));
    }
}
