/*
 * Fast path for subscribing through a mapper when the source can hand over its single value at
 * once. A return of false means the source offers no such value and the caller must subscribe
 * normally. A return of true means the subscriber has already received onSubscribe and either a
 * result or the inner publisher.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public abstract class ScalarMapper {
    public static boolean subscribeMapped(AbstractEmitterTask source, Subscriber subscriber, Mapper mapper) {
        if (source instanceof Supplier2) {
            Object scalarValue;
            try {
                // A failing source is reported and then signalled to the subscriber. The
                // subscriber always receives onSubscribe before onError.
                scalarValue = ((Supplier2) source).get();
            } catch (Throwable error) {
                ErrorReporter.report(error);
                subscriber.onSubscribe(wv1.INSTANCE);
                subscriber.onError(error);
                return true;
            }

            // A null value means the source is empty, so the subscriber completes without calling
            // the mapper.
            if (scalarValue == null) {
                subscriber.onSubscribe(wv1.INSTANCE);
                subscriber.onComplete();
                return true;
            } else {
                CompletionCallback publisher;
                try {
                    Object mappedPublisher = mapper.apply(scalarValue);
                    // A null mapper result becomes a NullPointerException, which the catch below
                    // turns into onError.
                    Objects.requireNonNull(mappedPublisher, "The mapper returned a null Publisher");
                    publisher = (CompletionCallback) mappedPublisher;
                } catch (Throwable error) {
                    ErrorReporter.report(error);
                    subscriber.onSubscribe(wv1.INSTANCE);
                    subscriber.onError(error);
                    return true;
                }

                // If the mapped publisher can also give its value at once, that value goes
                // straight to the subscriber, and a null value completes it.
                if (publisher instanceof Supplier2) {
                    Object source2Value;
                    try {
                        source2Value = ((Supplier2) publisher).get();
                    } catch (Throwable error) {
                        ErrorReporter.report(error);
                        subscriber.onSubscribe(wv1.INSTANCE);
                        subscriber.onError(error);
                        return true;
                    }

                    if (source2Value == null) {
                        subscriber.onSubscribe(wv1.INSTANCE);
                        subscriber.onComplete();
                        return true;
                    } else {
                        subscriber.onSubscribe(new wv4(subscriber, source2Value));
                        return true;
                    }
                } else {
                    // Otherwise the subscriber is handed to the mapped publisher, which drives it
                    // from then on.
                    publisher.onSubscribe(subscriber);
                    return true;
                }
            }
        } else {
            return false;
        }
    }
}
