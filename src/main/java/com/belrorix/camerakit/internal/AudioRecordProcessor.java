/*
 * Attaches audio capture to a frame stream host. attach takes an audio format and an AudioRecord
 * from the factory, then opens a stream on the host with a consumer that reads through a shared
 * reference. It then submits a capture task to the executor. The returned handle bundles the
 * stream handle, the task's future, a kill flag and the recorder for the caller.
 */
package com.belrorix.camerakit.internal;

import android.media.AudioRecord;

import com.belrorix.camerakit.FrameStreamHost;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioRecordProcessor implements ProcessorContracts.ImageProcessorSource {
    public final ExecutorService executorService;
    public final AudioRecordFactory audioRecordFactory;

    public AudioRecordProcessor(ExecutorService executorService) {
        AudioRecordFactory audioRecordFactory = AudioRecordFactory.INSTANCE;
        Preconditions2.checkNotNullParameter(executorService, "executorService");

        this.executorService = executorService;
        this.audioRecordFactory = audioRecordFactory;
    }

    @Override
    public final Closeable attach(ProcessorContracts.Processor processor) {
        // The cast comes before the null check. A processor that is not a FrameStreamHost throws
        // ClassCastException, while null passes the cast and is rejected by the check.
        FrameStreamHost host = (FrameStreamHost) processor;
        Preconditions2.checkNotNullParameter(host, "processor");

        Pair2 audioSetup = (Pair2) this.audioRecordFactory.get();
        AudioFormatConfig audioFormat = (AudioFormatConfig) audioSetup.first;
        AudioRecord audioRecord = (AudioRecord) audioSetup.second;

        // The holder starts with an IgnoringConsumer. The same holder goes to both the
        // AudioFrameConsumer and the capture task, so both see one reference.
        ObjectRef currentConsumer = new ObjectRef();
        currentConsumer.value = new IgnoringConsumer();

        Closeable streamHandle = host.openStream(new AudioFrameConsumer(audioFormat, currentConsumer));

        // The flag starts false. The task and the returned handle share this same instance.
        AtomicBoolean kill = new AtomicBoolean(false);

        AudioCaptureTask captureTask = new AudioCaptureTask(kill, audioRecord, audioFormat, currentConsumer);

        // Capture runs on an executor thread, so attach returns without waiting for it.
        Future captureFuture = this.executorService.submit(captureTask);

        return new AudioCaptureHandle(streamHandle, captureFuture, kill, audioRecord);
    }
}
