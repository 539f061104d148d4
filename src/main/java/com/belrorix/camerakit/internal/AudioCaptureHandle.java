/*
 * Groups the parts of one running audio capture so that a single close call tears them all down:
 * an attached input, the background task, a shared closed flag and the AudioRecord. The flag
 * decides whether the recorder still needs stopping, so handles that share the same flag never
 * stop or release the recorder twice.
 */
package com.belrorix.camerakit.internal;

import android.media.AudioRecord;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioCaptureHandle implements Closeable {
    public final Closeable inputAttachment;
    public final Future task;
    public final AtomicBoolean isClosed;
    public final AudioRecord audioRecord;

    public AudioCaptureHandle(Closeable closeable, Future future, AtomicBoolean atomicBoolean, AudioRecord audioRecord) {
        this.inputAttachment = closeable;
        this.task = future;
        this.isClosed = atomicBoolean;
        this.audioRecord = audioRecord;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        Closeable closeable = this.inputAttachment;
        Preconditions2.checkNotNull(closeable, "$inputAttachment");
        AtomicBoolean atomicBoolean = this.isClosed;
        Preconditions2.checkNotNull(atomicBoolean, "$isClosed");
        AudioRecord audioRecord = this.audioRecord;
        Preconditions2.checkNotNull(audioRecord, "$audioRecord");
        closeable.close();
        this.task.cancel(true);
        // Only the first caller to flip the flag from false to true stops and releases the
        // recorder, so later close calls skip both.
        if (atomicBoolean.compareAndSet(false, true)) {
            audioRecord.stop();
            audioRecord.release();
        }
    }
}
