/*
 * Owns one audio capture session: a pending-work map, a buffer pool, a single-thread executor, an
 * AudioRecord and a reader, created by initialize and tracked through a state field that starts as
 * INVALID.
 */
package app.recording;

import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

import com.belrorix.camerakit.support.media.recording.internal.RecorderState;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AudioRecorder {
    public final ConcurrentHashMap pending;
    public final BufferPool bufferPool;
    public final int bufferSize;
    public ExecutorService executor;
    public AudioRecord audioRecord;
    public volatile boolean released;
    public AudioReader reader;
    public RecorderState state;

    public AudioRecorder() {
        this.pending = new ConcurrentHashMap();
        this.bufferPool = new BufferPool(0);
        this.reader = null;
        this.state = RecorderState.INVALID;
        // The buffer size is fixed at 2048 whatever config is later passed to initialize.
        this.bufferSize = 2048;
    }

    public final synchronized void initialize(int config) {
        // Setup runs only from INVALID, so calling initialize again once INITIALIZED does nothing.
        if (this.state == RecorderState.INVALID) {
            com.google.common.base.j_2.d(this.executor == null);
            this.executor = Executors.newSingleThreadExecutor();
            // The config argument becomes AudioRecord's buffer size in bytes; source, rate,
            // channel and format are fixed here.
            this.audioRecord = new AudioRecord(AudioSource.CAMCORDER, 44100, 16, 2, config);
            this.reader = new AudioReader(this);
            // Marked INITIALIZED only after the executor, record and reader exist.
            this.state = RecorderState.INITIALIZED;
        }
    }
}
