/*
 * Consumer that casts each value to a legal processor input result and passes it to the wrapped
 * consumer, which must be non-null at the time of the call.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.LegalProcessor;

import common.Consumer;

public final class ResultForwarder implements Consumer {
    public final Consumer onResult;

    public ResultForwarder(Consumer consumer) {
        this.onResult = consumer;
    }

    @Override
    public final void accept(Object obj) {
        LegalProcessor.Input.Result result = (LegalProcessor.Input.Result) obj;
        Consumer consumer = this.onResult;
        Preconditions2.checkNotNull(consumer, "$onResult");
        consumer.accept(result);
    }
}
