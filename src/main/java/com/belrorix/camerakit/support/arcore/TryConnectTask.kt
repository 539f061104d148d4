/*
 * Connects the input with its options to the processor obtained through awaitAndConsume, storing
 * the new connection in the source and closing any connection it replaces.
 */
package com.belrorix.camerakit.support.arcore

import com.belrorix.camerakit.ImageProcessor.Input
import app.camera.control.awaitAndConsume

class TryConnectTask(
    private val source: ArCoreImageProcessorSource,
    private val input: Input.ResumableInput,
    private val inputOptions: Set<Input.Option>
) : Runnable {
    override fun run() {
        source.processor.awaitAndConsume { imageProcessor ->
            source.connection.getAndSet(
                imageProcessor.connectInputWithOptions(
                    input,
                    inputOptions
                )
            )?.close()
        }
    }
}
