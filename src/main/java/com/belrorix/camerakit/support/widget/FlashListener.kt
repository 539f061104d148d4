package com.belrorix.camerakit.support.widget

import java.io.Closeable

class FlashListener(private val cameraLayout: CameraLayout) : FlashBehavior.Callback {
    /**
     * The count is ignored.
     */
    override fun onFlashCount(flashCount: Int) {
    }

    override fun onFlashEnabled(enabled: Boolean) {
        // The flag is set first so refreshControls sees the new value.
        cameraLayout.flashEnabled = enabled
        cameraLayout.refreshControls()
    }

    /**
     * Nothing is held on prepare, so there is nothing to release.
     */
    override fun onFlashPrepared(flashType: FlashBehavior.Flash): Closeable = NoopCloseable

    override fun onFlashSelected(flashType: FlashBehavior.Flash) {
        cameraLayout.flashType = flashType
    }
}
