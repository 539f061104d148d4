package com.belrorix.camerakit.support.widget

import java.io.Closeable

/**
 * The front flash of a capture: which kind is used and who is told when it shows and changes
 * colour.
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

    /** Registers [listener] until the answer is closed. */
    fun addListener(listener: Listener): Closeable {
        listeners.add(listener)
        return Closeable { listeners.remove(listener) }
    }
}
