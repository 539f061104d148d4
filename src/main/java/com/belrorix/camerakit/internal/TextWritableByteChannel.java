package com.belrorix.camerakit.internal;

import java.nio.channels.WritableByteChannel;

/**
 * A byte channel that also accepts text and returns itself for chaining.
 */
public interface TextWritableByteChannel extends ClosableFlushableSink, WritableByteChannel {

    /**
     * Write the given {@link String} into this channel.
     *
     * @param s string to append
     * @return this channel
     */
    TextWritableByteChannel appendText(String s);
}
