package com.belrorix.camerakit.internal;

/**
 * A component of a lens stream that the stream's visitors notify of its lifecycle: start and
 * finish of the session and the stream, flushes, state refreshes, and release.
 */
public interface ReleasableResource extends ActionTarget {
    void beginFlush();

    void close();

    void detach();

    void endFlush();

    void flush();

    void onFinish();

    void onSessionEnd();

    void onSessionStart();

    void onStart();

    void onStreamClose();

    void onStreamEvent();

    void onStreamFinish();

    void onStreamStart();

    void refreshFlagState();

    void refreshFloatState();

    void release();

    void releaseAll();

    void reset();

    void stop();

    void terminate();
}
