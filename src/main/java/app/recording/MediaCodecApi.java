/*
 * Codec abstraction that exposes the platform MediaCodec operations: buffer dequeue and queue,
 * output format, callbacks, configuration, lifecycle calls, input surface, parameters and name.
 */
package app.recording;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface MediaCodecApi {
    int dequeueInputBuffer(long timeoutUs);

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    MediaFormat getOutputFormat();

    int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs);

    void setCallback(CodecEventListener callback, Handler handler);

    void flush();

    void configure(MediaFormat format);

    void start();

    void stop();

    void release();

    void reset();

    Surface createInputSurface();

    void setParameters(Bundle bundle);

    /**
     * Argument order differs from MediaCodec: time comes first and flags last.
     */
    void queueInputBuffer(long presentationTimeUs, int index, int size, int flags);

    /**
     * Takes only the buffer index, with no render flag or timestamp.
     */
    void releaseOutputBuffer(int index);

    String getName();
}
