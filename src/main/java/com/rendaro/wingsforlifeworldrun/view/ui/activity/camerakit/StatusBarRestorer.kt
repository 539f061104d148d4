/*
 * Closeable that writes the controller's saved status and navigation bar colours back to its
 * window on close; when restoreEnabled is false, closing does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import java.io.Closeable

internal class StatusBarRestorer(val restoreEnabled: Boolean, val controller: FlashColorController) :
    Closeable {
    override fun close() {
        // Each close repeats the restore, so closing twice is harmless.
        if (restoreEnabled) {
            with(controller) {
                window.statusBarColor = originalStatusBarColor
                window.navigationBarColor = originalNavigationBarColor
            }
        }
    }
}
