package com.belrorix.camerakit.support.arcore

import common.Consumer
import java.io.Closeable
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Closeable that finishes a video recording on the source's executor,
 * cancelling a previously submitted task
 */
class StopRecordingCloseable(
    private val source: ArCoreImageProcessorSource,
    private val connection: Ref.ObjectRef<Closeable>,
    private val resultFile: Ref.ObjectRef<File>,
    private val onAvailable: Consumer<File>
) : Closeable {

    override fun close() {
        val fileDeliveryTask = FileDeliveryTask(connection, resultFile, onAvailable)
        // Swapping the future before cancelling keeps one tracked capture task. Delivery then runs
        // on the executor, not the closing thread.
        source.captureFuture.getAndSet(source.executor.submit(fileDeliveryTask))?.cancel(true)
    }
}
