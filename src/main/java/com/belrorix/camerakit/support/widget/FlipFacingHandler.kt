package com.belrorix.camerakit.support.widget

import android.util.Log
import app.camera.control.ShutterController
import com.belrorix.camerakit.internal.NoOpCloseable

/**
 * Handles the result of flipping the camera: updates the flash behavior for the new facing and,
 * when the processor source is switchable, opens or closes its closeable.
 */
internal class FlipFacingHandler(
    private val layout: CameraLayout
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            // Facing is set on the flash behavior before any flash session is
            // opened or closed.
            layout.flashBehavior.apply {
                frontFlash = layout.isFrontFacing
                // A flash session is opened or closed only when flash is available along with
                // torch or auto flash; otherwise it is left untouched.
                val applyFlash = isFlashAvailable && (isTorchAvailable || isAutoFlashAvailable)
                if (layout.isFrontFacing && applyFlash) {
                    flashSession = openFlashSession()
                } else if (layout.isFrontFacing.not() && applyFlash) {
                    flashSession.close()
                }
            }
            // A source that isn't a ShutterController yields NoOpCloseable, so
            // processorCloseable.close() never needs a null check.
            if (layout.isStarted && layout.isProcessorSwitchable) {
                if (layout.isFrontFacing.not()) {
                    layout.processorCloseable = (layout.activeImageProcessorSource as? ShutterController)
                        ?.open()
                        ?: NoOpCloseable.INSTANCE
                } else {
                    layout.processorCloseable.close()
                }
            }
        } else {
            Log.w("CameraLayout", "Failed to flip camera preview.")
        }
    }
}
