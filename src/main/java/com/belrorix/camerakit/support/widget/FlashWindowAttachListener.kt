/*
 * Shows the front flash when its view attaches to a window and closes the flash handle on detach.
 * Both happen only while the flash is enabled, front-facing and deferred to the window.
 */
package com.belrorix.camerakit.support.widget

import android.view.ViewTreeObserver

internal class FlashWindowAttachListener(
    private val behavior: FlashBehavior
): ViewTreeObserver.OnWindowAttachListener {
    override fun onWindowAttached() {
        if (behavior.enabled && behavior.frontFlash && behavior.deferToWindow) {
            behavior.flashHandle = behavior.showFlash()
        }
    }

    override fun onWindowDetached() {
        if (behavior.enabled && behavior.frontFlash && behavior.deferToWindow) {
            behavior.flashHandle.close()
        }
    }
}
