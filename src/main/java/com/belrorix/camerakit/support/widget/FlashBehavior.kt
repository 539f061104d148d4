package com.belrorix.camerakit.support.widget

import android.view.View
import com.belrorix.camerakit.internal.NoOpCloseable
import java.io.Closeable

/**
 * The front flash of a capture: which kind is used, whether it is on, and who is told when it
 * shows and changes colour.
 */
class FlashBehavior {

    enum class Flash {
        FRONT_SOLID,
        FRONT_RING,
    }

    interface Listener {
        fun onFlashChanged(flash: Flash)

        fun onFlashColorChanged(color: Int)

        /** The flash shows; closing the answer ends what the listener did for it. */
        fun onFlashShown(flash: Flash): Closeable

        fun onEnabledChanged(enabled: Boolean)
    }

    val listeners = LinkedHashSet<Listener>()

    /** The view the flash is drawn over, once there is one. */
    var view: View? = null

    /** The flash is on; listeners are told when this changes. */
    var enabled = false
        set(value) {
            if (field == value) return
            field = value
            listeners.toList().forEach { it.onEnabledChanged(value) }
        }

    /** The kind of flash; listeners are told when this changes. */
    var flash = Flash.FRONT_SOLID
        set(value) {
            if (field == value) return
            field = value
            listeners.toList().forEach { it.onFlashChanged(value) }
        }

    /** The flash is a front (screen) flash: the camera faces the user. */
    var frontFlash = true

    /** The flash shows only while its view is attached to a window. */
    var deferToWindow = false

    /** A capture that uses the flash runs. */
    var capturing = false

    /** Ends the flash that shows. */
    var flashHandle: Closeable = NoOpCloseable.INSTANCE

    /** What the camera in use offers: a flash, a torch, an automatic flash (none until the camera tells). */
    var isFlashAvailable = false
    var isTorchAvailable = false
    var isAutoFlashAvailable = false

    /** The flash kept on for the camera facing the user; closing it ends the flash. */
    var flashSession: Closeable = NoOpCloseable.INSTANCE

    /** Shows the flash until the answer is closed. */
    fun openFlashSession(): Closeable = showFlash()

    /** Registers [listener] until the answer is closed. */
    fun addListener(listener: Listener): Closeable {
        listeners.add(listener)
        return Closeable { listeners.remove(listener) }
    }

    /** Tells the listeners the flash shows; closing the answer ends what each did for it. */
    fun showFlash(): Closeable {
        val shown = listeners.toList().map { it.onFlashShown(flash) }
        return Closeable { shown.asReversed().forEach(Closeable::close) }
    }

    /** Ends the flash of the capture. */
    fun hideFlash() {
        capturing = false
        flashHandle.close()
        flashHandle = NoOpCloseable.INSTANCE
    }
}
