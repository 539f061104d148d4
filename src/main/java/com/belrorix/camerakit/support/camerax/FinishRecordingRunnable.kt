package com.belrorix.camerakit.support.camerax

import common.Consumer
import java.io.Closeable
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Finishes a video recording by closing the connection and reporting the file, if there is one
 */
class FinishRecordingRunnable(
    private val connection: Ref.ObjectRef<Closeable?>,
    private val resultFile: Ref.ObjectRef<File?>,
    private val onAvailable: Consumer<File>
) : Runnable {

    override fun run() {
        // This throws if no connection was stored. The file is delivered only after closing, and
        // skipped when null.
        connection.element!!.close()
        resultFile.element?.also(onAvailable::accept)
    }
}
