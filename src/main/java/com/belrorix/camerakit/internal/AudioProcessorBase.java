package com.belrorix.camerakit.internal;

import java.nio.ByteBuffer;

/** The common base of ChannelMappingAudioProcessor, FloatAudioConverter, PcmResampleBuffer; each kind gives the members below. */
public abstract class AudioProcessorBase {
    public abstract AudioFormatSpec configure(AudioFormatSpec p0) throws UnhandledFormatException;

    public abstract ByteBuffer drain();

    public abstract void endStream();

    public abstract void flush();

    public abstract boolean isEnded();

    public abstract AudioFormatSpec onConfigure(AudioFormatSpec p0) throws UnsupportedAudioFormatException;

    public abstract void onFlush();

    public abstract void onReset();

    public abstract void process(ByteBuffer p0);

    public abstract void queueInput(ByteBuffer p0);

    public abstract void reset();

    public abstract void write(ByteBuffer p0);
}
