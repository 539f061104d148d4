/*
 * Returns the name of the codec's thread, read only when invoke runs.
 */
package app.recording;

import kotlin.jvm.functions.Function0;

public final class ThreadNameSupplier implements Function0 {
    public final Codec owner;

    public ThreadNameSupplier(Codec codec) {
        owner = codec;
    }

    @Override
    public final Object invoke() {
        return owner.thread.getName();
    }
}
