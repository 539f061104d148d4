/*
 * Builds a shared stream that pairs the latest started flag with the latest value of the holder's
 * subject, and maps each pair through CombinedStateMapper.
 */
package com.belrorix.camerakit.internal;

public final class SourceCombiner extends LambdaBase implements Supplier {
    public final DualSourceHolder inputs;

    public SourceCombiner(DualSourceHolder dualSourceHolder) {
        super(0);
        this.inputs = dualSourceHolder;
    }

    @Override
    public final Object get() {
        DualSourceHolder dualSourceHolder = this.inputs;
        SourceSubject subject = dualSourceHolder.subject;
        // FALSE is emitted first so that combineLatest already has a flag value before the second
        // stream emits anything.
        SourceSubscribeOperator started = EventStream.concat(EventStream.ofValue(Boolean.FALSE), dualSourceHolder.secondStream).deduplicate();
        Preconditions2.checkNotNull(subject, "source1");
        return EventStream.combineLatest(PairCombiner.INSTANCE, started, subject).transform(new CombinedStateMapper(dualSourceHolder)).shareStream();
    }
}
