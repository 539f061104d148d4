/*
 * Closes the recording connection, then passes the result file to the consumer if one was set.
 */
package com.belrorix.camerakit.support.arcore

import java.io.Closeable
import java.io.File
import kotlin.jvm.internal.Ref
import common.Consumer

class FileDeliveryTask(
    private val connection: Ref.ObjectRef<Closeable>,
    private val resultFile: Ref.ObjectRef<File>,
    private val onAvailable: Consumer<File>
) : Runnable {
    override fun run() {
        // Non-null is required here; subscribe seeds the ref with NoOpCloseable7.
        connection.element!!.close()
        resultFile.element?.also {
            onAvailable.accept(it)
        }
    }
}
