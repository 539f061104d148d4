/*
 * Starts a video recording by building a TakeVideoConnectAction from the source, size and facing
 * and handing it to awaitAndConsume on the source's processor.
 */
package com.belrorix.camerakit.support.arcore

import android.util.Size
import app.camera.control.awaitAndConsume
import java.io.Closeable
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Runnable that starts a video recording through the source's processor
 */
class TakeVideoRunnable(
    private val source: ArCoreImageProcessorSource,
    private val connection: Ref.ObjectRef<Closeable>,
    private val size: Size,
    private val facingFront: Boolean,
    private val resultFile: Ref.ObjectRef<File>
) : Runnable {

    override fun run() {
        // The connection and resultFile refs are passed as holders, so anything stored in them is
        // seen by every other holder of the same refs.
        source.processor.awaitAndConsume(TakeVideoConnectAction(source, connection, size, facingFront, resultFile))
    }
}
