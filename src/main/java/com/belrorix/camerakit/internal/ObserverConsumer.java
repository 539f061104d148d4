/*
 * Consumer adapter that casts each incoming value to a LegalProcessor input result and forwards it
 * unchanged to the wrapped Observer's onNext.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.LegalProcessor;

import common.Consumer;

/** {@link Consumer} intended to forward results to the {@link Observer} */
public final class ObserverConsumer implements Consumer {

    public final Observer observer;

    public ObserverConsumer(Observer observer) {
        this.observer = observer;
    }

    @Override
    public final void accept(Object o) {
        // A value of any other type fails here with ClassCastException before reaching the
        // observer.
        LegalProcessor.Input.Result result = (LegalProcessor.Input.Result) o;
        Observer observer = this.observer;
        Preconditions2.checkNotNullParameter(observer, "$observer");
        Preconditions2.checkNotNullExpressionValue(result, "it");
        observer.onNext(result);
    }
}
