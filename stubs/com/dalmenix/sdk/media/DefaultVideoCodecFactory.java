/*
 * Stand-in for the lens engine's core SDK (the engine video codec factory), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.media;

/** Keeps the writer factory and the codec settings the engine records with. */
public class DefaultVideoCodecFactory {
    public final VideoWriterFactory videoWriterFactory;
    public final Object codecConfig;
    public final Object fallback;

    public DefaultVideoCodecFactory(VideoWriterFactory videoWriterFactory, Object codecConfig, Object fallback) {
        this.videoWriterFactory = videoWriterFactory;
        this.codecConfig = codecConfig;
        this.fallback = fallback;
    }
}
