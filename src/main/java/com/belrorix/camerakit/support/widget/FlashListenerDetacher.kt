/*
 * Closing removes the window attach and focus listeners from the flash view's ViewTreeObserver. If
 * the flash behavior has no view or observer, closing does nothing.
 */
package com.belrorix.camerakit.support.widget

import android.view.ViewTreeObserver
import java.io.Closeable

internal class FlashListenerDetacher(
    private val flashBehavior: FlashBehavior,
    private val attachListener: FlashWindowAttachListener,
    private val focusChangeListener: ViewTreeObserver.OnWindowFocusChangeListener
) : Closeable {

    override fun close() {
        flashBehavior.view?.viewTreeObserver?.also { observer ->
            observer.removeOnWindowAttachListener(attachListener)
            observer.removeOnWindowFocusChangeListener(focusChangeListener)
        }
    }
}
