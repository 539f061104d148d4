/*
 * Holds a relay that receives values through getConsumer and a lazily built store whose factory is
 * given this holder.
 */
package com.belrorix.camerakit.internal;

public final class LazyFlowHolder implements ResultHolder2 {

    public final CallFactory provider;
    public final SerializedSubject relay;

    public final SafeLazy store;

    public LazyFlowHolder(CallFactory provider) {
        this.provider = provider;
        relay = SubjectFactory.create();
        store = new SafeLazy(new LazyObservableFactory(this));
    }

    @Override
    public final Observable getStateStream() {
        throw null;
    }

    @Override
    public final Consumer3 getConsumer() {
        // Each value the consumer accepts is passed straight to relay.emit.
        return relay::emit;
    }

}
