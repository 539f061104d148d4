/*
 * Holds two source observables, a serialized subject, and a lazily built combiner created from
 * this holder. The combiner is wrapped in SafeLazy, so it is built on first access.
 */
package com.belrorix.camerakit.internal;

public final class DualSourceHolder implements ResultHolder2 {

    public final Observable firstStream;
    public final Observable secondStream;
    public final SerializedSubject subject;
    public final SafeLazy buffer;

    public DualSourceHolder(Observable firstStream, Observable secondStream) {
        this.firstStream = firstStream;
        this.secondStream = secondStream;
        this.subject = SubjectFactory.create();

        SourceCombiner combiner = new SourceCombiner(this);

        buffer = new SafeLazy(combiner);
    }

    @Override
    public final Consumer3 getConsumer() {
        ValueRelay relay = this.subject;
        return value -> relay.accept(value);
    }

    @Override
    public final Observable getStateStream() {
        throw null;
    }
}
