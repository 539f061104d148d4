/*
 * For each Disposable it receives, rejects null and logs an empty message under the
 * EventAggregator tag.
 */
package com.belrorix.camerakit.internal;

public final class LoggingConsumer implements Observer2 {
    
    public static final LoggingConsumer INSTANCE = new LoggingConsumer();

    @Override
    public final void accept(Object obj) {
        Disposable value = (Disposable) obj;
        Preconditions2.checkParameterNotNull(value, "");
        LensLibraryLog.logger.log("EventAggregator", "");
    }
}
