/*
 * Gets the attached processor through awaitAndConsume, snapshots a bitmap at the fitted size, and
 * passes it to the consumer only when snapshotBitmap returns non-null.
 */
package com.belrorix.camerakit.support.arcore

import android.graphics.Bitmap
import android.util.Size
import v8.snapshotBitmap
import common.Consumer
import app.camera.control.awaitAndConsume

class SnapshotTask(
    private val source: ArCoreImageProcessorSource,
    private val size: Size,
    private val onAvailable: Consumer<Bitmap>
) : Runnable {
    override fun run() {
        source.processor.awaitAndConsume { processor ->
            processor.snapshotBitmap(size.width, size.height)?.also { bitmap ->
                onAvailable.accept(bitmap)
            }
        }
    }
}
