/*
 * Passes flash behaviour events on to the CameraLayout. Enable changes update its flag and refresh
 * its controls, and a changed flash replaces the layout's flash type. Colour changes are ignored,
 * and showing a flash returns a closeable that does nothing.
 */
package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.internal.NoOpCloseable
import java.io.Closeable

class FlashListener(private val cameraLayout: CameraLayout) : FlashBehavior.Listener {
    override fun onFlashColorChanged(color: Int) {
    }

    override fun onEnabledChanged(enabled: Boolean) {
        cameraLayout.flashEnabled = enabled
        // The refresh runs after the flag is written so the controls see the new value.
        cameraLayout.refreshControls()
    }

    override fun onFlashShown(flash: FlashBehavior.Flash): Closeable = NoOpCloseable.INSTANCE

    override fun onFlashChanged(flash: FlashBehavior.Flash) {
        cameraLayout.flashType = flash
    }
}
