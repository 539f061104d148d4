package com.belrorix.camerakit.internal;

// Logs the subscription, prefixed with the tag when it is not blank
public final class LogOnSubscribeConsumer implements ValueConsumer {

    public final String tag;

    public LogOnSubscribeConsumer(String tag) {
        this.tag = tag;
    }

    @Override
    public final void accept(Object it) {
        Preconditions2.checkNotNullParameter((Subscription) it, "it");
        // With tag "lenses" this logs "lenses#onSubscribe". The log tag itself is always
        // "GrpcLensRepository".
        SharedState.lock.log("GrpcLensRepository", tag == null || Strings.isBlank(tag) ? "onSubscribe" : tag + "#onSubscribe");
    }
}
